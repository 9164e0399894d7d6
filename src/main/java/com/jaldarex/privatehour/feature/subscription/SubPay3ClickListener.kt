/*
 * Handles every tappable control on the subscription screen, with the integer action given at
 * construction choosing the branch: 0 closes, 1 opens the member agreement page, 2 buys, 3 picks
 * the weekly plan and any other value picks the annual plan. Each branch runs in the activity's
 * scope and reads or writes its shared state. The main shared value is selectedProduct:
 * the plan branches set it, and the buy branch passes it to tracking before startPay. The
 * close branch either opens a retention dialog wired back to this activity, or tracks the close
 * and returns a false interceptor result.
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

/**
 * Values other than 0 to 3 all fall into the annual-plan branch.
 */
class SubPay3ClickListener(
    val activity: RUYUESubPay3Activity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                0 -> {
                    // 点击关闭按钮
                    if (EntryChecks.shouldShowPaidContent(entryId) && entryId != Feature.PaymentFailedSub.entryId && subConfig?.retain_sku?.isNotEmpty() == true) {
                        // The dialog is shown only when the entry allows paid content, the entry
                        // is not the payment-failed one, and retain_sku has at least one id. Only
                        // the first id is used.
                        val aliasId = subConfig?.retain_sku?.get(0)
                        // If no product has that id, aliasProduct is null. The selection is then
                        // cleared, the price is formatted with 0, and the daily price falls back
                        // to products[0].
                        val aliasProduct = products.firstOrNull { it.id == aliasId }
                        // This replaces whichever plan the weekly or annual branch selected
                        // earlier.
                        selectedProduct = aliasProduct
                        val totalPriceStr = String.format(
                            getString(R.string.total_price),
                            if (aliasProduct != null) PriceFormat.format(aliasProduct.amount) else 0
                        )
                        // Arguments are attached before showDialog, so the fragment has them when
                        // it is shown.
                        val retentionDialogFragment = RUYUERetentionDialogFragment()
                        retentionDialogFragment.arguments = Bundle().apply {
                            putString("totalPrice", totalPriceStr)
                            putString("everyDayPriceText", "¥0.01")
                        }
                        dailyPrice = (aliasProduct ?: products.firstOrNull())?.let { viewModel.getDailyPrice(it) } ?: "0.01"
                        // Confirm and cancel use SubPay3ActionProvider actions 3 and 4, and the
                        // callback carries tag 7. All three hold this activity.
                        retentionDialogFragment.showDialog(supportFragmentManager,
                            onConfirmCallback = SubPay3ActionProvider(this@with, 3),
                            onCloseCallback = RetentionDialogCallback(
                                7, this@with, retentionDialogFragment
                            ),
                            onSkipCallback = SubPay3ActionProvider(this@with, 4))
                    } else {
                        // In every other case the close is tracked first, and then the interceptor
                        // gets false.
                        viewModel.trackCloseClick(
                            entryId, showEntry, subConfig
                        )
                        viewModel.returnInterceptorResult(this@with, interceptor, false)
                    }
                }


                // The value returned by reportTreatyEnter is only the receiver of let. The
                // agreement page opens whatever it is.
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

                // The weekly plan maps to products[0].
                3 -> {
                    // 点击周付价格
                    selectWeek(true)
                    // The member views are cleared so that only the weekly option looks selected.
                    tvMember.isSelected = false
                    tvMember.setSelectedState(false)
                    binding.radioButton2.isChecked = false
                    // With an empty list the previous selection stays.
                    if (products.isNotEmpty()) {
                        selectedProduct = products[0]
                    }
                    binding.tvWeekTitle.isSelected = true
                    binding.tvAnnualTitle.isSelected = false
                }

                else -> {
                    // 点击年付价格
                    selectWeek(false)
                    tvMember.isSelected = true
                    tvMember.setSelectedState(true)
                    binding.radioButton2.isChecked = true
                    // The annual plan maps to products[1]. With fewer than two products the
                    // previous selection stays, even though the views already show annual as
                    // selected.
                    if (products.size > 1) {
                        selectedProduct = products[1]
                    }
                    binding.tvWeekTitle.isSelected = false
                    binding.tvAnnualTitle.isSelected = true
                }
            }
        }
    }
}
