package app.ad

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Work posted to a view once it is laid out; [kind] picks the action. Kind 19: the retention
 * dialog's continue button pulses while the dialog's view lives.
 */
class DelayedViewAction(val kind: Int, val owner: Any, val view: View) : Runnable {
    override fun run() {
        when (kind) {
            19 -> {
                val pulse = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.06f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.06f)
                ).apply {
                    duration = 600
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                }
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) = pulse.cancel()
                })
                if ((owner as? Fragment)?.isAdded != false) pulse.start()
            }
        }
    }
}
