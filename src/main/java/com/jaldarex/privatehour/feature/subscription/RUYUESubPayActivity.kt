/*
 * Provides the default payment skin on top of SubPayPageActivity, with two SKU cards, an agreement
 * link and a pay button. Each view goes to a numbered case of SubPayDefaultClickListener. The
 * first card's layout changes are reported through LayoutReadyListener. A pulse on the pay button
 * starts after a post and is cancelled in onDestroy, and the companion gives static access to a
 * shared status and to the product refresh.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import app.ad.FileOutDialog
import app.ad.LeaveConfirmDialog
import com.jaldarex.privatehour.databinding.ActivitySubPayBinding

/**
 * 会员支付页 默认样式
 */
class RUYUESubPayActivity : SubPayPageActivity<ActivitySubPayBinding>() {

    /**
     * Page type 7 identifies this skin.
     */
    override val payPageType = 7

    @JvmField
    var scaleAnimator: ValueAnimator? = null
    /**
     * Reads and writes the base class's payTag.
     */
    var orderId: String?
        get() = payTag
        set(value) {
            payTag = value
        }

    // Times the order was sent again after a failed answer (none on this page).
    var retryCount = 0

    // Agreement prompts for an unticked box: LeaveConfirmDialog for sub_style 1, else FileOutDialog.
    val leaveConfirmDialog: Lazy<LeaveConfirmDialog> = lazy { SubPayActionProvider(this, 5).invoke() as LeaveConfirmDialog }
    /**
     * Provider cases 4 and 5 yield the two prompts. Each prompt is created on first .value access,
     * and the cast throws on another type.
     */
    val fileOutDialog: Lazy<FileOutDialog> = lazy { SubPayActionProvider(this, 4).invoke() as FileOutDialog }

    override fun inflateBinding(inflater: LayoutInflater) = ActivitySubPayBinding.inflate(inflater)

    /**
     * The close button is handled by case 2 of SubPayDefaultClickListener.
     */
    override fun closeAction() = SubPayDefaultClickListener(this, 2)

    override fun setupPage() {
        // Cases map to views: 0 and 1 are the two SKU cards, 3 the agreement link and 4 the pay
        // button.
        binding.firstSkuLayout.setOnClickListener(SubPayDefaultClickListener(this, 0))
        binding.secondSkuLayout.setOnClickListener(SubPayDefaultClickListener(this, 1))
        pageView<View>(com.jaldarex.privatehour.R.id.memberProtocolTv).setOnClickListener(SubPayDefaultClickListener(this, 3))
        val button = pageView<View>(com.jaldarex.privatehour.R.id.openTvLayout)
        button.setOnClickListener(SubPayDefaultClickListener(this, 4))
        // Tag 7 marks this skin, and the listener fires on every layout change of the first card.
        binding.firstSkuLayout.addOnLayoutChangeListener(LayoutReadyListener(this, 7))
        // Shrinks the button to 0.95 and restores it over 800 ms.
        scaleAnimator = ValueAnimator.ofFloat(1f, 0.97f, 0.95f, 0.97f, 1f).apply {
            duration = 800
            addUpdateListener(ScaleAnimatorUpdateListener(button, 7))
            addListener(SubPayAnimatorListener(this@RUYUESubPayActivity, 7))
        }
        // Posted so that the start waits until the button is attached.
        button.post(SubPayAnimStarter(this, 0))
    }

    override fun onDestroy() {
        // Listeners are dropped before cancel so that teardown triggers no animator callbacks.
        scaleAnimator?.removeAllListeners()
        scaleAnimator?.cancel()
        scaleAnimator = null
        super.onDestroy()
    }

    companion object {
        /**
         * Held in the companion object, so every instance sees the same value. It starts at 0.
         */
        @JvmField
        var status = 0

        /**
         * A static entry point that re-runs refreshProducts for the given page.
         */
        @JvmStatic
        fun bindProducts(activity: RUYUESubPayActivity) = activity.refreshProducts()
    }
}
