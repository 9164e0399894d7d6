/*
 * Applies values pushed back to RUYUESubPay9Activity, with type choosing how the untyped value is
 * cast and used. Type 0 lays out the pay-way views for a show type, and type 1 redraws the chosen
 * pay way and rebinds products. Type 2 handles a payment result, type 3 stores an id in payTag,
 * and any other type returns the interceptor result without reading the value.
 */
package com.jaldarex.privatehour.feature.subscription

import android.view.View
import com.jaldarex.privatehour.bean.YunyingPayShowType
import com.jaldarex.privatehour.bean.YunyingPayWay

class SubPay9CallbackHandler(
    val activity: RUYUESubPay9Activity,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        with(activity) {
            when (type) {
                0 -> {
                    // INVISIBLE rather than GONE keeps llPw's space in the layout for
                    // ALIPAY_BEFORE_WECHAT. pwzfb is hidden only for WECHAT, and pwwx only for
                    // ALIPAY.
                    val showType = value as YunyingPayShowType
                    with(binding) {
                        llPw.visibility =
                            if (showType == YunyingPayShowType.ALIPAY_BEFORE_WECHAT) View.INVISIBLE else View.VISIBLE
                        pwzfb.visibility =
                            if (showType == YunyingPayShowType.WECHAT) View.GONE else View.VISIBLE
                        pwwx.visibility =
                            if (showType == YunyingPayShowType.ALIPAY) View.GONE else View.VISIBLE
                    }
                    // A show type with a single method forces the matching pay way; the other show
                    // types leave the current choice as it is.
                    when (showType) {
                        YunyingPayShowType.WECHAT -> {
                            viewModel.setPayWay(YunyingPayWay.WECHAT)
                        }

                        YunyingPayShowType.ALIPAY -> {
                            viewModel.setPayWay(YunyingPayWay.ALIPAY)
                        }

                        else -> {}
                    }
                }

                1 -> {
                    val way = value as YunyingPayWay
                    with(binding) {
                        pwzfb.setSelectedState(way == YunyingPayWay.ALIPAY)
                        pwwx.setSelectedState(way == YunyingPayWay.WECHAT)
                    }
                    // The products of the pay way are bound after the selection is redrawn.
                    refreshProducts()
                }

                2 -> {
                    val success = value as Boolean
                    // A failed payment does nothing here, so the page stays open. On success the
                    // purchase is saved before the interceptor result false is returned.
                    if (success) {
                        viewModel.savePaySuccessData(this, selectedProduct, subConfig)
                        viewModel.returnInterceptorResult(this, interceptor, false)
                    }
                }
                3 -> {
                    val id = value as String
                    payTag = id
                }
                else -> {
                    viewModel.returnInterceptorResult(this, interceptor, false)
                }
            }
        }
    }
}
