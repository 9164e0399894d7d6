/*
 * Provides the weekly and annual payment skin on top of SubPayPageActivity, handling both the
 * close button and the system back press. Back presses go to case 0 of SubPay4CallbackFunction,
 * and clicks go to numbered cases of SubPay4ClickListener. setupPage also watches the first card's
 * layout and prepares a scale pulse on the pay button, which onDestroy cancels. The companion
 * holds a status value shared by all instances.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.ValueAnimator
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import app.ad.FileOutDialog
import app.ad.LeaveConfirmDialog
import com.jaldarex.privatehour.databinding.ActivitySubPay4Binding

/**
 * 会员支付页 样式4：周付 / 年付
 */
class RUYUESubPay4Activity : SubPayPageActivity<ActivitySubPay4Binding>() {

    /**
     * Page type 2 identifies this skin.
     */
    override val payPageType = 2

    /**
     * Holds the pay-button pulse until onDestroy clears it.
     */
    @JvmField
    var animator: ValueAnimator? = null

    // The Alipay answer of a failed payment, sent with the next order.
    var payOrderId: String?
        get() = payTag
        set(value) {
            // Reads and writes the base class's payTag, so both names hold the same value.
            payTag = value
        }

    /**
     * Built on first access, and the cast throws if the supplier returns another type.
     */
    val fileOutDialog: FileOutDialog by lazy { SubPay4Supplier(this, 0).invoke() as FileOutDialog }
    val leaveConfirmDialog: LeaveConfirmDialog by lazy { SubPay4Supplier(this, 1).invoke() as LeaveConfirmDialog }

    override fun inflateBinding(inflater: LayoutInflater) = ActivitySubPay4Binding.inflate(inflater)

    /** The weekly card chosen (true) or the annual one. */
    fun selectWeek(week: Boolean) {
        // Index 0 is the weekly card and 1 the annual card.
        selectedIndex = if (week) 0 else 1
        selectFirstItem(week)
    }

    /**
     * Forwards to the base class's selection of the second item.
     */
    fun updateAnnualSelection(annual: Boolean) = selectSecondItem(annual)

    /**
     * The close button is handled by case 0 of SubPay4ClickListener.
     */
    override fun closeAction() = SubPay4ClickListener(this, 0)

    /**
     * Each back press runs case 0 of SubPay4CallbackFunction with the callback.
     */
    override fun backAction(callback: OnBackPressedCallback) = SubPay4CallbackFunction(this, 0).invoke(callback)

    override fun setupPage() {
        // Cases map to views: 1 is the agreement link, 2 the pay button, 3 and 4 the two cards.
        pageView<android.view.View>(com.jaldarex.privatehour.R.id.memberProtocolTv).setOnClickListener(SubPay4ClickListener(this, 1))
        binding.openTvLayout.setOnClickListener(SubPay4ClickListener(this, 2))
        itemLay1.setOnClickListener(SubPay4ClickListener(this, 3))
        itemLay2.setOnClickListener(SubPay4ClickListener(this, 4))
        // Tag 2 tells LayoutReadyListener which skin reported the layout change.
        itemLay1.addOnLayoutChangeListener(LayoutReadyListener(this, 2))
        // Scales through 0.97 down to 0.95 and back to 1 in 800 ms.
        animator = ValueAnimator.ofFloat(1f, 0.97f, 0.95f, 0.97f, 1f).apply {
            duration = 800
            addUpdateListener(ScaleAnimatorUpdateListener(binding.openTvLayout, 2))
            addListener(SubPayAnimatorListener(this@RUYUESubPay4Activity, 2))
        }
        // The start is posted until the button is attached.
        binding.openTvLayout.post(AnimatorStartTask(this, 0))
    }

    override fun onDestroy() {
        // Listeners are removed before cancel, so no callbacks fire during teardown.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        super.onDestroy()
    }

    companion object {
        /**
         * Shared by all instances and starting at 0.
         */
        @JvmField
        var status = 0

        /**
         * A static entry point that re-runs refreshProducts for the given page.
         */
        @JvmStatic
        fun bindProducts(activity: RUYUESubPay4Activity) = activity.refreshProducts()
    }
}
