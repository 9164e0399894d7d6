/*
 * Handles taps on the RUYUESubPayActivity page, with type naming the control. Types 0 and 1 pick
 * the first or second product, 3 opens the member agreement, and 2 closes the page or first offers
 * a retention dialog. Any other type starts payment once the agreement box is checked. The flow
 * matches SubPay9ClickListener, but the chosen product is marked through the isSelected state of
 * two layouts, and the retention path writes dailyPrice.
 */
package com.jaldarex.privatehour.feature.subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import callbacks.RetentionDialogCallback
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.PaidSkuBean
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.H5Activity

class SubPayDefaultClickListener(
    val activity: RUYUESubPayActivity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (type) {
                0 -> {
                    // The two layouts' isSelected flags are set opposite each other, so only one
                    // item looks chosen. selectedProduct only moves when that index exists in
                    // products, while selectedIndex is set regardless.
                    binding.firstSkuLayout.isSelected = true
                    binding.secondSkuLayout.isSelected = false
                    if (products.isNotEmpty()) {
                        selectedProduct = products[0]
                    }
                    selectedIndex = 0
                }

                1 -> {
                    binding.firstSkuLayout.isSelected = false
                    binding.secondSkuLayout.isSelected = true
                    if (products.size > 1) {
                        selectedProduct = products[1]
                    }
                    selectedIndex = 1
                }

                3 -> {
                    AdReportUtil.reportTreatyEnter()
                    startActivity(Intent(this, H5Activity::class.java).putExtra("url_type", "MEMBER_AGREEMENT"))
                }

                2 -> {
                    // Offer the retention dialog before leaving when a retention SKU is configured
                    if (EntryChecks.shouldShowPaidContentRetention(entryId) && entryId != Feature.PaymentFailedSub.entryId) {
                        val retainSku = subConfig?.retain_sku
                        if(retainSku != null && retainSku.isNotEmpty()) {
                            // Only the first retain_sku entry is matched against product ids. If
                            // no product matches, selectedProduct becomes null and the total price
                            // shows 0.
                            val firstRetain = subConfig?.retain_sku?.get(0)
                            var defaultProduct: PaidSkuBean.Product? = null
                            for (product in products) {
                                if (firstRetain != null && firstRetain == product.id) {
                                    defaultProduct = product
                                    break;
                                }
                            }
                            selectedProduct = defaultProduct
                            val text = String.format(
                                getString(R.string.total_price),
                                if (defaultProduct != null) PriceFormat.format(defaultProduct.amount) else 0
                            )
                            val priceText = "¥0.01"
                            val dialog = RUYUERetentionDialogFragment()
                            val bundle = Bundle()
                            bundle.putString("totalPrice", text)
                            bundle.putString("everyDayPriceText", priceText)
                            dialog.arguments = bundle
                            // The daily price comes from the retention product, or else the first
                            // product. With no products at all it falls back to the literal
                            // "0.01", so this path always sets dailyPrice.
                            dailyPrice = (defaultProduct ?: products.firstOrNull())?.let { viewModel.getDailyPrice(it) } ?: "0.01"
                            // SubPayActionProvider types 0 and 1 serve as the dialog's confirm and
                            // skip actions. Returning here skips close tracking and the
                            // interceptor result.
                            val onConfirm = SubPayActionProvider(this,0)
                            val onClose = RetentionDialogCallback(13,this,dialog)
                            val onSkip = SubPayActionProvider(this,1)
                            dialog.showDialog(supportFragmentManager,onConfirm,onClose,onSkip)
                            return
                        }
                    }
                    // Reached when retention is off for this entry, the entry is the
                    // payment-failed one, or no retention SKU is set. The page then closes with
                    // the interceptor result false.
                    viewModel.trackCloseClick(entryId, showEntry, subConfig)
                    viewModel.returnInterceptorResult(this, interceptor, false)
                }

                else -> {
                    // Payment is gated on agreementCheckBox. When it is unchecked, a sub_style of
                    // 1 gives leaveConfirmDialog, and any other style or a null subConfig gives
                    // fileOutDialog.
                    if (binding.agreementCheckBox.isChecked) {
                        viewModel.trackButtonClick(entryId, showEntry, subConfig, selectedProduct)
                        startPay(entryId, showEntry, subConfig)
                    } else {
                        val conf = subConfig
                        if (conf != null && conf.sub_style == 1) {
                            leaveConfirmDialog.value.show()
                        } else {
                            fileOutDialog.value.show()
                        }
                    }
                }
            }
        }
    }
}
