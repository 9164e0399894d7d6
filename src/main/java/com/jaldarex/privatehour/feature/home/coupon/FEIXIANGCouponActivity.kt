/*
 * Coupon page whose two buttons run CouponActionFunction with kind 0 and 1. startPay turns an
 * entry id into a Feature and opens the VIP page through EntryChecks. Whatever that page returns,
 * payLauncher refreshes the VIP state in a coroutine.
 */
package com.jaldarex.privatehour.feature.home.coupon

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.databinding.ActivityCouponBinding
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.EntryChecks
import kotlinx.coroutines.launch

/**
 * 优惠券页：用券开通会员；第二张券可直接使用或看视频领取
 */
class FEIXIANGCouponActivity : BaseActivity<ActivityCouponBinding>() {

    /**
     * startPay takes its own paySource parameter, which shadows this field inside that method.
     */
    @JvmField
    var paySource: String = "coupon"

    @JvmField
    var couponDialog: EasyWindow<*>? = null

    /**
     * Registered while the activity is constructed, as the result API requires. The result itself
     * is ignored and only the VIP refresh runs.
     */
    private val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch { AdConfigUtil.refreshVipState() }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityCouponBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCouponUse.setOnClickListener { CouponActionFunction(this, 0).invoke() }
        binding.tvCouponMore.setOnClickListener { CouponActionFunction(this, 1).invoke() }
    }

    /**
     * 打开对应入口的订阅页
     */
    fun startPay(entryId: Int, paySource: String) {
        // Unknown entry ids fall back to coupon_pay_one, e.g. an id no Feature carries.
        val feature = Feature.values().firstOrNull { it.entryId == entryId } ?: Feature.coupon_pay_one
        EntryChecks.launchVip(this, payLauncher, VipInterceptor(feature, paySource))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
