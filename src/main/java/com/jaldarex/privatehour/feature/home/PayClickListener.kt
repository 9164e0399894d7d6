/*
 * On click, passes the hosting activity and the private-space fragment's entry id, handler, status
 * text, selected product, launcher and extras to its pay view model's payByAlipay. The values are
 * read at tap time.
 */
package com.jaldarex.privatehour.feature.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * 私密空间支付按钮：用选中的商品发起支付宝支付，结果交给 PayResultHandler
 */
class PayClickListener(
    val fragment: FEIXIANGPrivateSpaceFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.payViewModel.payByAlipay(
            fragment.requireActivity() as AppCompatActivity,
            fragment.featureEntryId,
            fragment.handler,
            fragment.statusText,
            fragment.selectedProduct,
            fragment.payLauncher,
            fragment.extras
        )
    }
}
