package state

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * 会员状态：setPremium 在支付成功后设置；attach 的支付页在成为会员后关闭。
 */
object PremiumState {

    val premium = MutableLiveData(false)

    val isPremium: Boolean
        get() = premium.value == true

    @JvmStatic
    fun setPremium(value: Boolean) {
        premium.value = value
    }

    /**
     * The page observes the state for its lifetime and finishes once the user is premium.
     */
    @JvmStatic
    fun attach(activity: Activity) {
        val owner = activity as? androidx.lifecycle.LifecycleOwner ?: return
        premium.observe(owner) { if (it == true && !activity.isFinishing) activity.finish() }
    }
}
