/*
 * Chains membership-screen animations. When an animation ends, a starter task for the next step is
 * posted to the activity's main handler with an 800 ms delay. The branch picks both the activity
 * type and the starter class, so the listener must be built with the activity that matches its
 * branch, or the cast throws when the animation ends. Every starter is built with 1.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.Animator
import com.jaldarex.privatehour.base.BaseActivity

/**
 * 会员界面动画监听
 *
 */
class SubPayAnimatorListener(val activity: BaseActivity<*>, val branch: Int) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Branches map 0 to RUYUESubPay10Activity, 1 to RUYUESubPay3Activity, 2 to 4, 3 to 5, 4 to
        // 6, 5 to 7, 6 to 9, and any other value to RUYUESubPayActivity.
        when (branch) {
            0 -> {

                (activity as RUYUESubPay10Activity).mainHandler.postDelayed(
                    RetentionAnimStarter(
                        activity, 1
                    ), 800L
                )
            }

            1 -> {
                (activity as RUYUESubPay3Activity).mainHandler.postDelayed(
                    SubPay3AnimStarter(
                        activity, 1
                    ), 800L
                )
            }

            2 -> {
                (activity as RUYUESubPay4Activity).mainHandler.postDelayed(
                    AnimatorStartTask(
                        activity, 1
                    ), 800L
                )
            }

            3 -> {
                (activity as RUYUESubPay5Activity).mainHandler.postDelayed(
                    SubPay5AnimatorStarter(
                        activity, 1
                    ), 800L
                )
            }

            4 -> {
                (activity as RUYUESubPay6Activity).mainHandler.postDelayed(
                    SubPay6AnimatorStarter(
                        activity, 1
                    ), 800L
                )
            }

            5 -> {
                (activity as RUYUESubPay7Activity).mainHandler.postDelayed(
                    SubPay7AnimatorStarter(
                        activity, 1
                    ), 800L
                )
            }

            6 -> {
                (activity as RUYUESubPay9Activity).mainHandler.postDelayed(
                    SubPay9AnimatorStarter(
                        activity, 1
                    ), 800L
                )
            }

            else -> {
                (activity as RUYUESubPayActivity).mainHandler.postDelayed(
                    SubPayAnimStarter(
                        activity, 1
                    ), 800L
                )
            }
        }
    }

    /**
     * Nothing happens here, but Animator calls onAnimationEnd after a cancel, so a cancelled
     * animation still posts the next step.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
