/*
 * Handles every tappable control on the subscription screen, with the integer action choosing
 * close (0), the member agreement (1), buy (2), the weekly plan (3) or, for any other value, the
 * annual plan. Branches run in the activity's scope and share its state. The plan branches set
 * selectedProduct, and the buy branch then tracks it and calls startPay. The close
 * branch either opens a retention dialog wired back to this activity through SubPay4Supplier, or
 * tracks the close and returns a false interceptor result.
 */
package com.jaldarex.privatehour.feature.subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import callbacks.RetentionDialogCallback
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.H5Activity

class SubPay4ClickListener(
    val activity: RUYUESubPay4Activity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                0 -> {
                    // 点击关闭按钮
                    if (EntryChecks.shouldShowPaidContent(entryId) && entryId != Feature.PaymentFailedSub.entryId && subConfig?.retain_sku?.isNotEmpty() == true) {
                        // This runs only when paid content is allowed, the entry is not the
                        // payment-failed one and retain_sku is non-empty. Only its first id is
                        // used.
                        val aliasId = subConfig?.retain_sku?.get(0)
                        // When no product matches, the selection becomes null, the price is
                        // formatted with 0, and dailyPrice uses products[0].
                        val aliasProduct = products.firstOrNull { it.id == aliasId }
                        selectedProduct = aliasProduct
                        val totalPriceStr = String.format(
                            getString(R.string.total_price),
                            if (aliasProduct != null) PriceFormat.format(aliasProduct.amount) else 0
                        )
                        val retentionDialogFragment = RUYUERetentionDialogFragment()
                        // Arguments are set before showDialog so that the fragment can read them.
                        retentionDialogFragment.arguments = Bundle().apply {
                            putString("totalPrice", totalPriceStr)
                            putString("everyDayPriceText", "¥0.01")
                        }
                        dailyPrice = (aliasProduct ?: products.firstOrNull())?.let { viewModel.getDailyPrice(it) } ?: "0.01"
                        // Confirm and cancel are SubPay4Supplier actions 3 and 4, and the callback
                        // tag is 8.
                        retentionDialogFragment.showDialog(supportFragmentManager,
                            onConfirmCallback = SubPay4Supplier(this@with, 3),
                            onCloseCallback = RetentionDialogCallback(
                                8, this@with, retentionDialogFragment
                            ),
                            onSkipCallback = SubPay4Supplier(this@with, 4))
                    } else {
                        // Otherwise the close is tracked, and then the interceptor is told false.
                        viewModel.trackCloseClick(
                            entryId, showEntry, subConfig
                        )
                        viewModel.returnInterceptorResult(this@with, interceptor, false)
                    }
                }


                1 -> AdReportUtil.reportTreatyEnter().let {
                    startActivity(Intent(this, H5Activity::class.java).putExtra("url_type", "MEMBER_AGREEMENT"))
                }

                2 ->
                    if (radioButtonMember.isChecked) {
                        viewModel.trackButtonClick(
                            entryId,
                            showEntry,
                            subConfig,
                            selectedProduct
                        )
                        startPay(entryId, showEntry, subConfig)
                    } else
                        if (subConfig?.sub_style == 1) leaveConfirmDialog.show()
                        else fileOutDialog.show()

                3 -> {
                    // 点击周付价格
                    selectWeek(true)
                    // Selection views are updated through updateAnnualSelection rather than set
                    // one by one.
                    updateAnnualSelection(false)
                    // With an empty list the earlier selection is kept.
                    if (products.isNotEmpty()) {
                        selectedProduct = products[0]
                    }
                }

                else -> {
                    // 点击年付价格
                    selectWeek(false)
                    updateAnnualSelection(true)
                    // Index 1 is the annual product. With fewer than two products the earlier
                    // selection stays while the annual views are shown as selected.
                    if (products.size > 1) {
                        selectedProduct = products[1]
                    }
                }
            }
        }
    }
}
