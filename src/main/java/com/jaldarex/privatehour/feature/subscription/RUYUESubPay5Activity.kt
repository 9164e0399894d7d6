/*
 * Provides a video-backed payment skin on top of SubPayPageActivity. The close button runs case 0
 * of SubPay5ClickListener, which may show a retention dialog. A back press runs case 0 of
 * SubPay5Callback, which returns the interceptor result with false directly. Selecting the first
 * card shows playView and selecting the second hides it. A pulse on the pay button starts after a
 * post and is cancelled in onDestroy.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import app.ad.FileOutDialog
import app.ad.LeaveConfirmDialog
import com.jaldarex.privatehour.databinding.ActivitySubPay5Binding
import com.jaldarex.privatehour.widget.CustomConstraintLayout

/**
 * 会员支付页 样式5
 */
class RUYUESubPay5Activity : SubPayPageActivity<ActivitySubPay5Binding>() {

    /**
     * Page type 3 identifies this skin.
     */
    override val payPageType = 3

    @JvmField
    var pulseAnimator: ValueAnimator? = null

    /**
     * Overridden so that the base class and SubPay5ClickListener act on this layout's second card
     * when they mark it selected or not.
     */
    override val itemLay2: CustomConstraintLayout
        get() = binding.itemLay2

    /**
     * SubPay5ClickListener makes this video visible for the first card and gone for the second.
     */
    val playView: VideoView
        get() = binding.playView

    // Agreement prompts for an unticked box: FileOutDialog, or LeaveConfirmDialog for sub_style 1.
    val fileOutDialog: Lazy<FileOutDialog> = lazy { SubPay5Action(this, 0).invoke() as FileOutDialog }
    /**
     * Built on first .value access. Case 1 returns the LeaveConfirmDialog, and the cast throws on
     * another type.
     */
    val leaveConfirmDialog: Lazy<LeaveConfirmDialog> = lazy { SubPay5Action(this, 1).invoke() as LeaveConfirmDialog }

    override fun inflateBinding(inflater: LayoutInflater) = ActivitySubPay5Binding.inflate(inflater)

    /**
     * The close button is handled by case 0 of SubPay5ClickListener.
     */
    override fun closeAction() = SubPay5ClickListener(this, 0)

    override fun backAction(callback: OnBackPressedCallback) = SubPay5Callback(this, 0).invoke(callback)

    override fun setupPage() {
        // Cases map to views: 1 is the agreement link, 2 the pay button, 3 the first card and 4
        // the second card.
        pageView<android.view.View>(com.jaldarex.privatehour.R.id.memberProtocolTv).setOnClickListener(SubPay5ClickListener(this, 1))
        binding.openTvLayout.setOnClickListener(SubPay5ClickListener(this, 2))
        itemLay1.setOnClickListener(SubPay5ClickListener(this, 3))
        itemLay2.setOnClickListener(SubPay5ClickListener(this, 4))
        // Tag 3 marks this skin for LayoutReadyListener.
        itemLay1.addOnLayoutChangeListener(LayoutReadyListener(this, 3))
        // Over 800 ms the button shrinks to 0.95 and returns to full size.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.97f, 0.95f, 0.97f, 1f).apply {
            duration = 800
            addUpdateListener(ScaleAnimatorUpdateListener(binding.openTvLayout, 3))
            addListener(SubPayAnimatorListener(this@RUYUESubPay5Activity, 3))
        }
        // Posted so the animation starts once the button is attached.
        binding.openTvLayout.post(SubPay5AnimatorStarter(this, 0))
    }

    override fun onDestroy() {
        // Listeners are cleared before cancel, so SubPayAnimatorListener receives no end callback.
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroy()
    }

    companion object {
        /**
         * A static entry point that re-runs refreshProducts for the given page.
         */
        @JvmStatic
        fun bindProducts(activity: RUYUESubPay5Activity) = activity.refreshProducts()
    }
}
