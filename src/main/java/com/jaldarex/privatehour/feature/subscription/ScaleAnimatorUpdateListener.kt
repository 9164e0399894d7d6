/*
 * Drives a view's scale from a running ValueAnimator: on each frame the animated value is read as
 * a Float and written to both scaleX and scaleY, so the view grows or shrinks evenly about its
 * pivot. The type given at construction picks a branch, but every branch, including else, does the
 * same work.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.ValueAnimator
import android.view.View

class ScaleAnimatorUpdateListener(
    val view: View,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Called once per animation frame. The cast throws ClassCastException unless the animator
     * produces Float values, as one built with ValueAnimator.ofFloat does. An animation from 0.8f
     * to 1.0f moves both scales through the same values together.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(view) {
            when (type) {
                0 -> {
                    val value = animation.animatedValue as Float
                    scaleX = value
                    scaleY = value
                }

                1 -> {
                    val value = animation.animatedValue as Float
                    scaleX = value
                    scaleY = value
                }

                2 -> {
                    val value = animation.animatedValue as Float
                    scaleX = value
                    scaleY = value
                }

                3 -> {
                    val value = animation.animatedValue as Float
                    scaleX = value
                    scaleY = value
                }

                4 -> {
                    val value = animation.animatedValue as Float
                    scaleX = value
                    scaleY = value
                }

                5 -> {
                    val value = animation.animatedValue as Float
                    scaleX = value
                    scaleY = value
                }

                6 -> {
                    val value = animation.animatedValue as Float
                    scaleX = value
                    scaleY = value
                }

                7 -> {
                    val value = animation.animatedValue as Float
                    scaleX = value
                    scaleY = value
                }

                else -> {
                    val value = animation.animatedValue as Float
                    scaleX = value
                    scaleY = value
                }

            }
        }
    }
}
