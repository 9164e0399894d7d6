/*
 * Provides one skin of the subscription page on top of SubPayPageActivity by supplying its
 * binding, page type, close action and setupPage. setupPage sends each button to a numbered case
 * of SubPay10ClickListener. It also feeds the view model's show-type and pay-way outputs into
 * SubPay10ActionHandler. A shrink-and-return scale animation is prepared for the pay button and is
 * torn down in onDestroy.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.ValueAnimator
import android.view.LayoutInflater
import app.ad.FileOutDialog
import app.ad.LeaveConfirmDialog
import com.jaldarex.privatehour.databinding.ActivitySubPay10Binding

/**
 * 会员支付页 样式10
 */
class RUYUESubPay10Activity : SubPayPageActivity<ActivitySubPay10Binding>() {

    /**
     * Page type of this skin. The skins in this package use 0, 1, 2, 3, 5 and 7, one value each.
     */
    override val payPageType = 0

    @JvmField
    var scaleAnimator: ValueAnimator? = null
    var alipayResult: String? = null
    var orderId: String? = null

    /**
     * An alias that reads and writes the base class's dailyPrice, so both names refer to the same
     * value.
     */
    var priceText: String
        get() = dailyPrice
        set(value) {
            dailyPrice = value
        }

    /**
     * An alias for the base class's selectedIndex.
     */
    var selectedPosition: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    // Agreement prompts for an unticked box: LeaveConfirmDialog for sub_style 1, else FileOutDialog.
    val leaveConfirmDialog: Lazy<LeaveConfirmDialog> = lazy { SubPay10ActionProvider(this, 1).invoke() as LeaveConfirmDialog }
    /**
     * Both prompts are built only on their first .value access, so a page that never shows a
     * prompt never creates it. The cast throws if the provider returns another type.
     */
    val fileOutDialog: Lazy<FileOutDialog> = lazy { SubPay10ActionProvider(this, 0).invoke() as FileOutDialog }

    override fun inflateBinding(inflater: LayoutInflater) = ActivitySubPay10Binding.inflate(inflater)

    /**
     * These are thin wrappers that forward to the base class's selection and product refresh.
     */
    fun setItem1Selected(isSelected: Boolean) = selectFirstItem(isSelected)

    fun setItem2Selected(isSelected: Boolean) = selectSecondItem(isSelected)

    fun refreshPayState() = refreshProducts()

    /**
     * The close button is handled by case 2 of SubPay10ClickListener.
     */
    override fun closeAction() = SubPay10ClickListener(this, 2)

    override fun setupPage() {
        // Case numbers map to views: 3 is the agreement link, 4 the pay button, 5 and 6 the two
        // items, and 0 and 1 the pwzfb and pwwx views.
        pageView<android.view.View>(com.jaldarex.privatehour.R.id.memberProtocolTv).setOnClickListener(SubPay10ClickListener(this, 3))
        binding.openTvLayout.setOnClickListener(SubPay10ClickListener(this, 4))
        binding.itemLay1.setOnClickListener(SubPay10ClickListener(this, 5))
        binding.itemLay2.setOnClickListener(SubPay10ClickListener(this, 6))
        binding.pwzfb.setOnClickListener(SubPay10ClickListener(this, 0))
        binding.pwwx.setOnClickListener(SubPay10ClickListener(this, 1))
        // Each emission creates a new handler, with case 2 taking show-type values and case 3
        // taking pay-way values. Both observers are tied to this activity's lifecycle.
        viewModel.showTypeLiveData.observe(this) { SubPay10ActionHandler(this, 2).invoke(it) }
        viewModel.payWayOutput.observe(this) { SubPay10ActionHandler(this, 3).invoke(it) }
        // The keyframes 1 → 0.97 → 0.95 → 0.97 → 1 over 800 ms shrink the button by 5% and bring
        // it back.
        scaleAnimator = ValueAnimator.ofFloat(1f, 0.97f, 0.95f, 0.97f, 1f).apply {
            duration = 800
            addUpdateListener(ScaleAnimatorUpdateListener(binding.openTvLayout, 0))
            addListener(SubPayAnimatorListener(this@RUYUESubPay10Activity, 0))
        }
        // post queues the start on the UI thread until the button is attached.
        binding.openTvLayout.post(RetentionAnimStarter(this, 0))
    }

    override fun onDestroy() {
        // Listeners are removed first so that cancel() does not deliver cancel and end callbacks
        // to SubPayAnimatorListener. Clearing the field then drops the animator along with its
        // activity-bound listeners.
        scaleAnimator?.removeAllListeners()
        scaleAnimator?.cancel()
        scaleAnimator = null
        super.onDestroy()
    }
}
