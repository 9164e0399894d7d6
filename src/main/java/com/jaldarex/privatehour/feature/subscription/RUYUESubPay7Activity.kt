/*
 * Provides a two-plan payment skin on top of SubPayPageActivity. Clicks go to numbered cases of
 * SubPay7ClickListener, and the agreement prompts come from SubPay7Action. A scale pulse on the
 * pay button starts through a posted task and is cancelled in onDestroy. Unlike the other skins,
 * setupPage adds no layout-change listener here.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import app.ad.FileOutDialog
import app.ad.LeaveConfirmDialog
import com.jaldarex.privatehour.databinding.ActivitySubPay7Binding

/**
 * 会员支付页 样式7
 */
class RUYUESubPay7Activity : SubPayPageActivity<ActivitySubPay7Binding>() {

    /**
     * Page type 5 identifies this skin.
     */
    override val payPageType = 5

    @JvmField
    var pulseAnimator: ValueAnimator? = null
    /**
     * Reads and writes the base class's payTag.
     */
    var alipayResponse: String?
        get() = payTag
        set(value) {
            payTag = value
        }

    // Agreement prompts for an unticked box: LeaveConfirmDialog for sub_style 1, else FileOutDialog.
    val leaveConfirmDialog: Lazy<LeaveConfirmDialog> = lazy { SubPay7Action(this, 5).invoke() as LeaveConfirmDialog }
    /**
     * Uses SubPay7Action cases 4 and 5, not 0 and 1. Each prompt is built on first .value access.
     */
    val fileOutDialog: Lazy<FileOutDialog> = lazy { SubPay7Action(this, 4).invoke() as FileOutDialog }

    override fun inflateBinding(inflater: LayoutInflater) = ActivitySubPay7Binding.inflate(inflater)

    /** The first plan chosen (true) or the second. */
    fun selectPlan(first: Boolean) {
        // Index 0 is the first plan and 1 the second.
        selectedIndex = if (first) 0 else 1
        selectFirstItem(first)
    }

    /**
     * The close button is handled by case 3 of SubPay7ClickListener.
     */
    override fun closeAction() = SubPay7ClickListener(this, 3)

    override fun setupPage() {
        // Cases map to views: 0 is the pay button, 1 and 2 the plans, and 4 the agreement link.
        binding.openTvLayout.setOnClickListener(SubPay7ClickListener(this, 0))
        itemLay1.setOnClickListener(SubPay7ClickListener(this, 1))
        itemLay2.setOnClickListener(SubPay7ClickListener(this, 2))
        pageView<View>(com.jaldarex.privatehour.R.id.memberProtocolTv).setOnClickListener(SubPay7ClickListener(this, 4))
        // The pay button eases down to 0.95 and back to 1 over 800 ms.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.97f, 0.95f, 0.97f, 1f).apply {
            duration = 800
            addUpdateListener(ScaleAnimatorUpdateListener(binding.openTvLayout, 5))
            addListener(SubPayAnimatorListener(this@RUYUESubPay7Activity, 5))
        }
        // Deferred with post until the button is attached.
        binding.openTvLayout.post(SubPay7AnimatorStarter(this, 0))
    }

    override fun onDestroy() {
        // Removing listeners first keeps cancel() from calling SubPayAnimatorListener.
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroy()
    }
}
