/*
 * Handles taps on the L10 membership screen: the two payment methods, closing, the membership
 * agreement, the pay button and the two product items. The branch fixed at construction picks the
 * case. Most cases write straight into the activity's state (selectedProduct, selectedPosition,
 * priceText) or call its view model. Closing may first show a retention dialog, which replaces the
 * selected product with the configured retain SKU before the dialog opens.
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
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.H5Activity

/**
 * 会员界面L10 Activity点击
 *
 */
class SubPay10ClickListener(val activity: RUYUESubPay10Activity, val branch: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {

            // 支付方式选择 - 支付宝
            0 -> {
                activity.viewModel.setPayWay(YunyingPayWay.ALIPAY)
            }
            // 支付方式选择 - 微信
            1 -> {
                activity.viewModel.setPayWay(YunyingPayWay.WECHAT)
            }
            //关闭
            2 -> {
                // Retention is offered only when the entry check allows it and the entry is not
                // the payment-failed one. In every other case, and also when no retain SKU is
                // configured, the close falls through to tracking and returning.
                if (EntryChecks.shouldShowPaidContentRetention(activity.entryId) && activity.entryId != Feature.PaymentFailedSub.entryId) {
                    val retainSku = activity.subConfig?.retain_sku

                    // isNullOrEmpty covers both a missing config and an empty list, so the get(0)
                    // below cannot go out of range.
                    if (!retainSku.isNullOrEmpty()) {
                        // 1. 取挽留商品ID并找到对应商品
                        val targetProductId = activity.subConfig?.retain_sku?.get(0)

                        // If no product matches the first retain id, selectedProduct becomes null
                        // and the total price shows 0. The daily price then uses the first
                        // product, if there is one.
                        val chosen = activity.products.firstOrNull { it.id == targetProductId }
                        // The user's earlier product choice is not kept once this runs.
                        activity.selectedProduct = chosen

                        // 2. 显示挽留弹窗
                            val totalPriceText = String.format(
                                activity.getString(R.string.total_price),
                                if (chosen != null) PriceFormat.format(chosen.amount) else 0)

                            RUYUERetentionDialogFragment().apply {
                                arguments = Bundle().apply {
                                    putString("totalPrice", totalPriceText)
                                    putString("everyDayPriceText", "¥0.01")
                                }
                                // priceText is set on the activity rather than passed in the
                                // bundle. If nothing is chosen and products is empty, it falls
                                // back to the literal 0.01.
                                this@SubPay10ClickListener.activity.priceText =
                                    (chosen ?: this@SubPay10ClickListener.activity.products.firstOrNull())?.let { this@SubPay10ClickListener.activity.viewModel.getDailyPrice(it) } ?: "0.01"
                                // The dialog gets SubPay10ActionProvider branches 3 and 4, plus a
                                // RetentionDialogCallback with branch 6 that also holds this
                                // dialog.
                                showDialog(
                                    this@SubPay10ClickListener.activity.supportFragmentManager,
                                    SubPay10ActionProvider(this@SubPay10ClickListener.activity, 3),
                                    RetentionDialogCallback(
                                        6,this@SubPay10ClickListener.activity,this
                                    ),SubPay10ActionProvider(this@SubPay10ClickListener.activity, 4)
                                )

                            }
                        // Returning here means the close is neither tracked nor returned to the
                        // interceptor while the dialog is up.
                        return
                    }
                }

                // The close is tracked first. The interceptor then gets false.
                activity.viewModel.trackCloseClick(activity.entryId,activity.showEntry, activity.subConfig)
                activity.viewModel.returnInterceptorResult(activity, activity.interceptor, false)
            }
            //会员协议
            3 -> {
                // The report is sent before the agreement page starts. The page is chosen by the
                // url_type extra.
                AdReportUtil.reportTreatyEnter()
                activity.startActivity(
                    Intent(
                        activity,
                        H5Activity::class.java
                    ).putExtra("url_type", "MEMBER_AGREEMENT")
                )

            }

            //支付按钮
            4 -> {
                // Without the agreement checked, a prompt is shown instead of paying. sub_style 1
                // selects the leave-confirm dialog, and any other value, including null, selects the
                // file-out one. The Lazy builds it on first use.
                if (!activity.radioButtonMember.isChecked) {
                    if (activity.subConfig?.sub_style==1){
                        activity.leaveConfirmDialog.value.show()
                    }else{
                        activity.fileOutDialog.value.show()
                    }

                } else {
                    // The button click is tracked with the product selected at this moment, before
                    // payment starts.
                    activity.viewModel.trackButtonClick(activity.entryId,activity.showEntry,activity.subConfig,activity.selectedProduct)
                    activity.startPay(
                        activity.entryId,
                        activity.showEntry,
                        activity.subConfig,
                    )
                }
            }
            //第一个商品
            5 -> {
                // Position and highlight change even when products is empty. In that case
                // selectedProduct keeps its old value.
                activity.selectedPosition = 0
                activity.setItem1Selected(true)
                activity.setItem2Selected(false)

                if (activity.products.isNotEmpty()) {

                    activity.selectedProduct = activity.products[0]
                }
            }
            //第二个商品
            else -> {
                // With fewer than two products, the second item is still highlighted and
                // selectedPosition becomes 1, but selectedProduct is left unchanged.
                activity.selectedPosition = 1
                activity.setItem1Selected(false)
                activity.setItem2Selected(true)

                if (activity.products.size > 1) {
                    activity.selectedProduct = activity.products[1]
                }
            }
        }
    }
}
