/*
 * Handles clicks on the subscription screen that offers a choice of pay way, one handler per
 * caseIndex: picking Alipay or WeChat, closing, opening the member agreement, paying, and choosing
 * one of two product cards. Closing returns a false interceptor result, unless a retention SKU
 * applies; then that product is selected and a retention dialog opens, wired to SubPay6Action
 * cases 2 and 3. Card taps update selectedIndex, both card views and selectedProduct together.
 */
package com.jaldarex.privatehour.feature.subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import callbacks.RetentionDialogCallback
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.YunyingPayWay
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.H5Activity
import com.jaldarex.privatehour.utils.EntryChecks

/**
 * Click handlers of [RUYUESubPay6Activity]; [caseIndex] selects which one this instance runs.
 */
class SubPay6ClickListener(
    val activity: RUYUESubPay6Activity,
    val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                // This only sets the pay way on the view model; no view on the screen is changed
                // here.
                activity.viewModel.setPayWay(YunyingPayWay.ALIPAY)
            }
            1 -> {
                activity.viewModel.setPayWay(YunyingPayWay.WECHAT)
            }
            2 -> activity.run {
                // Goes straight back when retention is not allowed for this entry, when the entry
                // is the payment-failed one, or when no retain SKU exists. Because of that last
                // check, the get(0) below always has an element to read.
                if (!EntryChecks.shouldShowPaidContentRetention(entryId) || entryId == Feature.PaymentFailedSub.entryId || subConfig?.retain_sku.isNullOrEmpty()) {
                    viewModel.trackCloseClick(entryId, showEntry, subConfig)
                    viewModel.returnInterceptorResult(activity, interceptor, false)
                } else {
                    val retainSkuId = subConfig?.retain_sku?.get(0)
                    val retainProduct = products.find { it.id == retainSkuId }
                    // If the SKU matches no product, this clears selectedProduct and the total
                    // price falls back to 0.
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
                    // Falls back to the first product, or 0.01 with no products. The value is kept
                    // in firstItemPrice on this screen.
                    firstItemPrice = (retainProduct ?: products.firstOrNull())?.let { viewModel.getDailyPrice(it) } ?: "0.01"
                    retentionDialogFragment.showDialog(
                        supportFragmentManager,
                        SubPay6Action(activity, 2),
                        RetentionDialogCallback(10, activity, retentionDialogFragment),
                        SubPay6Action(activity, 3)
                    )
                }
            }
            3 -> {
                AdReportUtil.reportTreatyEnter()
                activity.startActivity(Intent(activity, H5Activity::class.java).putExtra("url_type", "MEMBER_AGREEMENT"))
            }
            4 -> activity.run {
                // Payment starts only when the member box is checked. Otherwise sub_style 1 shows
                // leaveConfirmDialog, and any other style or a missing config shows fileOutDialog.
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

            5 -> activity.run {
                selectedIndex = 0
                selectFirstItem(true)
                // Both cards are set each time, so exactly one of them shows as selected.
                selectSecondItem(false)
                if (products.isNotEmpty()) {
                    selectedProduct = products[0]
                }
            }

            else -> activity.run {
                selectedIndex = 1
                selectFirstItem(false)
                selectSecondItem(true)
                // With a single product, the second card is highlighted but the product chosen
                // earlier stays in selectedProduct.
                if (products.size > 1) {
                    selectedProduct = products[1]
                }
            }
        }
    }
}
