package com.jaldarex.privatehour.feature.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jaldarex.privatehour.dialog.FEIXIANGSurprisePacketDialog
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.PreferenceUtils
import kotlin.random.Random
import kotlinx.coroutines.A_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FEIXIANGHomeViewModel : ViewModel() {

    init {
        MutableLiveData<String>().apply {
            value = "This is home Fragment"
        }
    }

    /**
     * 惊喜礼包
     */
    var surprisePacketDialog: FEIXIANGSurprisePacketDialog? = null

    var progressJob: A_2? = null

    companion object {
        fun loadRewardProgress(taskId: Int): RewardTaskProgress {
            val json = PreferenceUtils.getString("video_task_progress_$taskId", "")
            Log.e("HomeViewModel", json)
            return if (json.isEmpty()) {
                RewardTaskProgress(0, 0.0, 0)
            } else {
                Gson().fromJson(json, RewardTaskProgress::class.java)
            }
        }

        fun updateRewardProgress(taskId: Int) {
            val progress = loadRewardProgress(taskId)

            Log.e("HomeViewModel", "rewardVideoTaskProgress: $progress")
            // 固定进度处理
            val newProgress = when (progress.count + 1) {
                1 -> 50.00
                2 -> 90.00
                3 -> 97.00
                4 -> 99.80
                5 -> 99.99
                6 -> 99.996
                7 -> 99.997
                else -> runBlocking {
                    withContext(Dispatchers.Default) {
                        calculateProgress(progress.progress)
                    }
                }
            }
            val updatedProgress = RewardTaskProgress(
                id = taskId,
                progress = newProgress,
                count = progress.count + 1
            )
            Log.d("HomeViewModel", "rewardVideoTaskProgress: $updatedProgress")
            // 持久化存储
            PreferenceUtils.save(Gson().toJson(updatedProgress), "video_task_progress_$taskId")
        }

        private fun calculateProgress(currentProgress: Double): Double {
            val progressStr = currentProgress.toString()

            val decimalPart = if (progressStr.contains('.')) progressStr.substringAfter('.') else ""
            val integerPart = if (progressStr.contains('.')) progressStr.substringBefore('.') else progressStr

            if (decimalPart.length >= 8) return currentProgress

            return if (decimalPart.isEmpty()) {
                "$integerPart.${Random.Default.nextInt(1, 10)}".toDouble()
            } else {
                val lastDigit = decimalPart.last().toString().toInt()
                if (lastDigit < 9) {
                    val newDecimal = decimalPart.dropLast(1) + (lastDigit + 1).toString()
                    "$integerPart.$newDecimal".toDouble()
                } else {
                    if (decimalPart.length == 7) {
                        currentProgress
                    } else {
                        "$progressStr${Random.Default.nextInt(1, 10)}".toDouble()
                    }
                }
            }
        }

        fun canShowRewardTask(id: Int) =
            AdConfigUtil.isProUser.value == false
                    && EntryChecks.isDisplayed(id)
                    && AdConfigUtil.getEnterProcessBean()?.run {
                reduce_paid_switch && AdConfigUtil.isAdEnabled()
            } ?: false

        fun shouldShowSurpriseDialog() =
            AdConfigUtil.isProUser.value == false
                    && AdConfigUtil.isAutoTimerEnable.value == false
                    && AdConfigUtil.getEnterProcessBean()?.run {
                surprise_ad_switch && AdConfigUtil.isAdEnabled()
            } ?: false
                    && !PreferenceUtils.getBoolean("KEY_SAVE_SHOWED_SURPRISED_DIALOG", false)

    }
}
