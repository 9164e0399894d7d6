/*
 * Handles clicks on the subscription screen, one handler per caseIndex: closing, opening the
 * member agreement, paying, and choosing one of two product cards. Closing returns a false
 * interceptor result, unless a retention SKU applies; then that product is selected and a
 * retention dialog opens. The card handlers update selectedIndex, the card views and
 * selectedProduct together. The pay handler tracks selectedProduct before it starts payment.
 */
package com.jaldarex.privatehour.feature.subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import callbacks.RetentionDialogCallback
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.H5Activity
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.setViewGone
import com.jaldarex.privatehour.utils.setViewVisible

/**
 * Click handlers of [RUYUESubPay5Activity]; [caseIndex] selects which one this instance runs.
 */
class SubPay5ClickListener(
    val activity: RUYUESubPay5Activity,
    val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> activity.run {
                // The retention dialog is skipped when the entry does not allow it, when the entry
                // is the payment-failed one, or when no retain SKU is set. The last check also
                // means the get(0) below always finds an element.
                if (!EntryChecks.shouldShowPaidContentRetention(entryId) || entryId == Feature.PaymentFailedSub.entryId || subConfig?.retain_sku.isNullOrEmpty()) {
                    viewModel.trackCloseClick(entryId, showEntry, subConfig)
                    viewModel.returnInterceptorResult(activity, interceptor, false)
                } else {
                    val retainSkuId = subConfig?.retain_sku?.get(0)
                    // If no product matches the SKU, selectedProduct becomes null and the total
                    // price is formatted from 0.
                    val retainProduct = products.find { it.id == retainSkuId }
                    selectedProduct = retainProduct
                    val totalPrice = String.format(
                        activity.getString(R.string.total_price),
                        if (retainProduct != null) PriceFormat.format(retainProduct.amount) else 0
                    )
                    val retentionDialogFragment = RUYUERetentionDialogFragment()
                    val args = Bundle()
                    args.putString("totalPrice", totalPrice)
                    args.putString("everyDayPriceText", "¥0.01")
                    retentionDialogFragment.arguments = args
                    // Uses the retained product's daily price, then the first product's, then
                    // "0.01". For example, an empty product list with no match gives "0.01".
                    dailyPrice = (retainProduct ?: products.firstOrNull())?.let { viewModel.getDailyPrice(it) } ?: "0.01"
                    retentionDialogFragment.showDialog(
                        supportFragmentManager,
                        SubPay5Action(activity, 4),
                        RetentionDialogCallback(9, activity, retentionDialogFragment),
                        SubPay5Action(activity, 5)
                    )
                }
            }

            1 -> {
                AdReportUtil.reportTreatyEnter()
                activity.startActivity(Intent(activity, H5Activity::class.java).putExtra("url_type", "MEMBER_AGREEMENT"))
            }

            2 -> activity.run {
                // An unchecked member box shows a dialog instead of paying. A sub_style of 1 picks
                // leaveConfirmDialog; any other value, or a null config, picks fileOutDialog.
                if (!radioButtonMember.isChecked) {
                    if (subConfig?.sub_style == 1) {
                        leaveConfirmDialog.value.show()
                    } else {
                        fileOutDialog.value.show()
                    }
                } else {
                    viewModel.trackButtonClick(entryId, showEntry, subConfig, selectedProduct)
                    activity.pay(entryId, showEntry, subConfig)
                }
            }

            3 -> activity.run {
                selectedIndex = 0
                selectFirstItem(true)
                playView.setViewVisible()
                itemLay2.isSelected = false
                itemLay2.setSelectedState(false)
                binding.radioButton2.isChecked = false
                // With an empty list, selectedProduct keeps its earlier value even though the
                // first card now looks selected.
                if (products.isNotEmpty()) {
                    selectedProduct = products[0]
                }
            }

            else -> activity.run {
                // Kept so that a reload of the products (a new pay way) keeps this card.
                selectedIndex = 1
                selectFirstItem(false)
                playView.setViewGone()
                itemLay2.isSelected = true
                itemLay2.setSelectedState(true)
                binding.radioButton2.isChecked = true
                // With only one product, the second card is shown as selected but selectedProduct
                // is not changed.
                if (products.size > 1) {
                    selectedProduct = products[1]
                }
            }
        }
    }
}
