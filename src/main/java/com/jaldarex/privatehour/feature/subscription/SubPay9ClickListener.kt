/*
 * Handles taps on the RUYUESubPay9Activity page, with type saying which control the listener is
 * attached to. Types 1 and 2 pick the first or second product, and 0 pays. Type 5 closes the page
 * or first offers a retention dialog, 4 and 3 set the WECHAT or ALIPAY pay way, and any other type
 * opens the member agreement in H5Activity. Every branch works on the activity's shared state,
 * such as selectedIndex, selectedProduct, subConfig and viewModel.
 */
package com.jaldarex.privatehour.feature.subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import callbacks.RetentionDialogCallback
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.PaidSkuBean
import com.jaldarex.privatehour.bean.YunyingPayWay
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.H5Activity

class SubPay9ClickListener(
    val activity: RUYUESubPay9Activity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (type) {
                1 -> {
                    // selectedIndex and the highlight change even when products is empty.
                    // selectedProduct only changes when products[0] exists; otherwise it keeps its
                    // earlier value.
                    selectedIndex = 0
                    setItem1Selected(true)
                    setItem2Selected(false)
                    if (products.isNotEmpty()) {
                        selectedProduct = products[0]
                    }
                }

                2 -> {
                    selectedIndex = 1
                    setItem1Selected(false)
                    setItem2Selected(true)
                    // With a single product, tapping this item sets selectedIndex to 1 but leaves
                    // selectedProduct on whatever was chosen before.
                    if (products.size > 1) {
                        selectedProduct = products[1]
                    }
                }

                0 -> {
                    // Payment needs the agreement box checked. If it is unchecked, sub_style 1
                    // shows the leave-confirm dialog and anything else, including a null config,
                    // shows the file-out dialog.
                    if (radioButtonMember.isChecked) {
                        // The click is tracked with the product selected at that moment, before
                        // payment starts.
                        viewModel.trackButtonClick(entryId, showEntry, subConfig, selectedProduct)
                        pay(entryId, showEntry, subConfig)
                    } else {
                        val conf = subConfig
                        if (conf != null && conf.sub_style == 1) {
                            leaveConfirmDialog.value.show()
                        } else {
                            fileOutDialog.value.show()
                        }
                    }
                }

                5 -> {
                    // Offer the retention dialog before leaving when a retention SKU is configured
                    if (EntryChecks.shouldShowPaidContentRetention(entryId) && entryId != Feature.PaymentFailedSub.entryId) {
                        val retainSku = subConfig?.retain_sku
                        if(retainSku != null && retainSku.isNotEmpty()) {
                            // The loop keeps the first product whose id equals the first
                            // retain_sku entry. With retain_sku ["b"] and products with ids a, b,
                            // c, defaultProduct is b. With no match it stays null, selectedProduct
                            // is cleared and the total price is formatted from 0.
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
                            // priceText takes the daily price of the retention product, or of the
                            // first product when none matched. With an empty product list it is
                            // left unchanged.
                            products.firstOrNull()?.let { activity.priceText = viewModel.getDailyPrice(defaultProduct ?: it) }
                            // SubPay9Action types 2 and 3 are handed to the dialog as its confirm
                            // and skip actions. The early return skips close tracking, so the page
                            // stays open until the dialog acts.
                            val onConfirm = SubPay9Action(this,2)
                            val onClose = RetentionDialogCallback(12,this,dialog)
                            val onSkip = SubPay9Action(this,3)
                            dialog.showDialog(supportFragmentManager,onConfirm,onClose,onSkip)
                            return
                        }
                    }
                    // Reached when retention is off for this entry, the entry is the
                    // payment-failed one, or no retention SKU is set. The close is tracked and the
                    // interceptor gets false.
                    viewModel.trackCloseClick(entryId, showEntry, subConfig)
                    viewModel.returnInterceptorResult(this, interceptor, false)
                }

                4 -> viewModel.setPayWay(YunyingPayWay.WECHAT)
                3 -> viewModel.setPayWay(YunyingPayWay.ALIPAY)
                else -> {
                    // Any type not matched above lands here, not just one value, and reports the
                    // agreement entry before opening the agreement page.
                    AdReportUtil.reportTreatyEnter()
                    startActivity(Intent(this, H5Activity::class.java).putExtra("url_type", "MEMBER_AGREEMENT"))
                }
            }
        }
    }
}
