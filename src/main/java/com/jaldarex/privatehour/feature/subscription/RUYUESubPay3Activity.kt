/*
 * Provides the weekly and annual skin of the subscription page on top of SubPayPageActivity.
 * setupPage routes the agreement link, the pay button and both cards to numbered cases of
 * SubPay3ClickListener, and watches itemLay1's layout through LayoutReadyListener. A scale pulse
 * on the pay button is started by a posted task and cancelled in onDestroy. The companion offers
 * static access to a shared status value and to the product refresh.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.ValueAnimator
import android.view.LayoutInflater
import app.ad.FileOutDialog
import app.ad.LeaveConfirmDialog
import com.jaldarex.privatehour.databinding.ActivitySubPay3Binding
import com.jaldarex.privatehour.widget.CustomConstraintLayout

/**
 * 会员支付页 样式3：周卡 / 年卡
 */
class RUYUESubPay3Activity : SubPayPageActivity<ActivitySubPay3Binding>() {

    /**
     * Page type 1 identifies this skin.
     */
    override val payPageType = 1

    @JvmField
    var pulseAnimator: ValueAnimator? = null
    var alipayResult: String? = null

    // The annual card.
    val tvMember: CustomConstraintLayout
        get() = pageView(com.jaldarex.privatehour.R.id.itemLay2)

    /**
     * Declared with by lazy, unlike the Lazy fields on some other skins, so callers use these
     * dialogs directly without .value. Each is built on first access.
     */
    val fileOutDialog: FileOutDialog by lazy { SubPay3ActionProvider(this, 0).invoke() as FileOutDialog }
    val leaveConfirmDialog: LeaveConfirmDialog by lazy { SubPay3ActionProvider(this, 1).invoke() as LeaveConfirmDialog }

    override fun inflateBinding(inflater: LayoutInflater) = ActivitySubPay3Binding.inflate(inflater)

    /** The weekly card chosen (true) or not. */
    fun selectWeek(week: Boolean) {
        // Index 0 stands for the weekly card and 1 for the annual one, and the same Boolean is
        // passed on to selectFirstItem.
        selectedIndex = if (week) 0 else 1
        selectFirstItem(week)
    }

    /**
     * The close button is handled by case 0 of SubPay3ClickListener.
     */
    override fun closeAction() = SubPay3ClickListener(this, 0)

    override fun setupPage() {
        // Cases map to views: 1 is the agreement link, 2 the pay button, 3 the weekly card and 4
        // the annual card.
        pageView<android.view.View>(com.jaldarex.privatehour.R.id.memberProtocolTv).setOnClickListener(SubPay3ClickListener(this, 1))
        pageView<android.view.View>(com.jaldarex.privatehour.R.id.openTvLayout).setOnClickListener(SubPay3ClickListener(this, 2))
        itemLay1.setOnClickListener(SubPay3ClickListener(this, 3))
        itemLay2.setOnClickListener(SubPay3ClickListener(this, 4))
        // Fires on every layout change of the first card, with tag 1 naming this skin.
        itemLay1.addOnLayoutChangeListener(LayoutReadyListener(this, 1))
        val button = pageView<android.view.View>(com.jaldarex.privatehour.R.id.openTvLayout)
        // Shrinks the button to 0.95 and back over 800 ms.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.97f, 0.95f, 0.97f, 1f).apply {
            duration = 800
            addUpdateListener(ScaleAnimatorUpdateListener(button, 1))
            addListener(SubPayAnimatorListener(this@RUYUESubPay3Activity, 1))
        }
        // Posted so the animation starts only once the button is attached.
        button.post(SubPay3AnimStarter(this, 0))
    }

    override fun onDestroy() {
        // Listeners are dropped before cancel so that the cancel and end callbacks do not reach
        // SubPayAnimatorListener.
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroy()
    }

    companion object {
        /**
         * Lives in the companion object, so all instances share it. It starts at 0.
         */
        @JvmField
        var status = 0

        /**
         * A static entry point that runs refreshProducts on the given page.
         */
        @JvmStatic
        fun bindProducts(activity: RUYUESubPay3Activity) = activity.refreshProducts()
    }
}
