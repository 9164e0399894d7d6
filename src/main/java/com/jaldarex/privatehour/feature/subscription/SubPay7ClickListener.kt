/*
 * Handles the clicks on RUYUESubPay7Activity, and type picks the action: 0 pays, 1 and 2 pick the
 * first or second card, 3 closes or first offers a retention dialog, and any other value opens the
 * member agreement page. The listener reads and writes the activity's fields directly, so the
 * selectedProduct set by a card or retention click is the one a later pay click tracks.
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

class SubPay7ClickListener(
    private val activity: RUYUESubPay7Activity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Paying needs radioButtonMember checked. If it is unchecked, one of the two
                // dialogs is shown and nothing is tracked or paid.
                if (!activity.radioButtonMember.isChecked) {
                    if (activity.subConfig?.sub_style == 1) {
                        activity.leaveConfirmDialog.value.show()
                    } else {
                        activity.fileOutDialog.value.show()
                    }
                    return
                }
                // The click is tracked before pay runs, so it is recorded even when pay stops
                // early, for example with no selected product.
                activity.viewModel.trackButtonClick(
                    featureType = activity.entryId,
                    isNewUser = activity.showEntry,
                    subConfig = activity.subConfig,
                    product = activity.selectedProduct,
                )
                activity.pay(
                    activity.entryId,
                    activity.showEntry,
                    activity.subConfig,
                )
            }

            1 -> {
                activity.selectPlan(true)
                // The second card's highlight and radio button are set here, before the product
                // lookup, so they change even when the lookup fails.
                activity.itemLay2.isSelected = false
                activity.binding.radioButton2.setChecked(false)
                // With an empty list this returns early, and selectedProduct keeps its earlier
                // value while the first card already looks chosen.
                val product = activity.products.getOrNull(0)
                if (product == null) {
                    return
                }
                activity.selectedProduct = product
            }

            2 -> {
                activity.selectPlan(false)
                activity.itemLay2.isSelected = true
                activity.binding.radioButton2.setChecked(true)
                // With only one product, the second card looks selected but selectedProduct still
                // holds the earlier product.
                val product = activity.products.getOrNull(1)
                if (product == null) {
                    return
                }
                activity.selectedProduct = product
            }

            3 -> {
                // The retention offer is skipped in three cases: the entry does not allow it, the
                // entry is PaymentFailedSub, or retain_sku is null or empty. In those cases the
                // close is tracked and a false interceptor result is returned.
                if (!EntryChecks.shouldShowPaidContentRetention(activity.entryId) ||
                    activity.entryId == Feature.PaymentFailedSub.entryId ||
                    activity.subConfig
                        ?.retain_sku
                        .isNullOrEmpty()
                ) {
                    activity.viewModel
                        .trackCloseClick(activity.entryId, activity.showEntry, activity.subConfig)
                    activity.viewModel
                        .returnInterceptorResult(
                            activity,
                            activity.interceptor,
                            false,
                        )
                } else {
                    // Only the first retention SKU id is used, and it can be null when that
                    // element is null.
                    val retentionSkuId =
                        activity.subConfig
                            ?.retain_sku
                            ?.getOrNull(0)
                    val retentionProduct =
                        activity.products
                            .firstOrNull { retentionSkuId == it.id }
                    // If no product has that id, selectedProduct becomes null.
                    activity.selectedProduct = retentionProduct
                    val totalPriceText =
                        activity
                            .getString(R.string.total_price)
                            .format(
                                if (retentionProduct != null) PriceFormat.format(retentionProduct.amount) else 0,
                            )
                    // The per-day text passed to the dialog is this fixed string and is not
                    // computed from the product.
                    val everyDayPriceText = "¥0.01"
                    val retentionDialog = RUYUERetentionDialogFragment()
                    val bundle =
                        Bundle().apply {
                            putString("totalPrice", totalPriceText)
                            putString("everyDayPriceText", everyDayPriceText)
                        }
                    retentionDialog.arguments = bundle
                    // The daily price falls back to the first product and then to "0.01". For
                    // example, an empty product list gives "0.01" without throwing.
                    activity.dailyPrice = (retentionProduct ?: activity.products.firstOrNull())?.let { activity.viewModel.getDailyPrice(it) } ?: "0.01"
                    // This branch only shows the dialog. No close event is tracked and no
                    // interceptor result is sent here, so the page stays open.
                    retentionDialog.showDialog(
                        activity.supportFragmentManager,
                        SubPay7Action(activity, 2),
                        RetentionDialogCallback(11, activity, retentionDialog),
                        SubPay7Action(activity, 3),
                    )
                }
            }

            else -> {
                // The agreement entry is reported before the web page is started with url_type
                // MEMBER_AGREEMENT.
                AdReportUtil.reportTreatyEnter()
                activity.startActivity(
                    Intent(activity, H5Activity::class.java).putExtra(
                        "url_type",
                        "MEMBER_AGREEMENT",
                    ),
                )
            }
        }
    }
}
