/*
 * Publishes pay results through one shared LiveData. post uses postValue, so it can be called from
 * any thread.
 */
package event

import androidx.lifecycle.MutableLiveData

/**
 * 支付结果事件："1" 成功，"0" 失败。最近一次结果放在 [latest]，页面观察它即可收到。
 */
data class PayEvent(val status: String) {
    companion object {
        val latest = MutableLiveData<PayEvent>()

        fun post(event: PayEvent) {
            latest.postValue(event)
        }
    }
}
