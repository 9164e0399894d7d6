/*
 * Home screen state: it loads the hot video list, keeps the current surprise dialog and tracks
 * per-task reward progress saved as JSON in preferences. updateRewardProgress moves a task's
 * progress toward 100 in fixed steps, then in single-digit decimal increments. createTaskTarget
 * turns the saved count and progress into a display type and value. showSurprisePacketDialog waits
 * until the owner is resumed, checks shouldShowSurpriseDialog, and then hands off to
 * SurprisePacketDialogShower.
 */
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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withStateAtLeast
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.HotVideoInfo
import com.jaldarex.privatehour.repo.RemoteRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

    /**
     * Exposed as a plain public field to Java callers.
     */
    @JvmField
    var progressJob: Job? = null

    /** 首页热门视频入口 */
    val hotVideoEntries = MutableLiveData<List<HotVideoInfo>>(emptyList())

    fun loadHotVideoEntries() {
        viewModelScope.launch {
            // runCatching turns any exception from getVideoList into an empty list. The value is
            // set on the main thread because viewModelScope runs there.
            hotVideoEntries.value = runCatching { RemoteRepository.getInstance().getVideoList() }.getOrDefault(emptyList())
        }
    }

    /**
     * 惊喜礼包弹窗（热门视频提示）：只保留最新一次
     */
    fun showHotVideoTipDialog(
        owner: LifecycleOwner,
        activity: FragmentActivity,
        feature: Feature,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {
        ShowSurprisePacketTask(this, owner, activity, feature, ActionCallback(onConfirm), ActionCallback(onCancel)).run()
    }

    /**
     * 等页面可见后再判断并显示惊喜礼包
     */
    fun showSurprisePacketDialog(
        owner: LifecycleOwner,
        activity: FragmentActivity,
        feature: Feature,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ): Job = viewModelScope.launch {
        // Suspends until the owner is RESUMED and throws if the lifecycle is destroyed first.
        // Callers can cancel the returned Job to drop a pending show.
        owner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            // The gate is checked when the page becomes visible, not when the call was made, so a
            // flag saved in between still blocks the dialog.
            if (shouldShowSurpriseDialog()) {
                SurprisePacketDialogShower(owner, this@FEIXIANGHomeViewModel, activity, feature, onConfirm, onCancel).show()
            }
        }
    }

    /**
     * 任务进度：没看过视频为 0；看过一次按次数(1)，两次按比例(2)，之后按剩余百分比
     */
    fun createTaskTarget(taskId: Int): TaskTarget {
        val progress = loadRewardProgress(taskId)
        // Counts 0, 1 and 2 keep their own type, and every higher count becomes type 3.
        val type = when (progress.count) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 3
        }
        // For example, count 1 gives TaskTarget(1, 1.0) and count 2 with saved progress 90.0 gives
        // TaskTarget(2, 90.0). A task that was never saved gives TaskTarget(0, 0.0).
        return TaskTarget(type, if (type == 1) progress.count.toDouble() else progress.progress)
    }

    fun hotVideoAt(index: Int): RewardTaskProgress = loadRewardProgress(index)

    data class TaskTarget(val type: Int, val value: Double)

    companion object {
        fun loadRewardProgress(taskId: Int): RewardTaskProgress {
            // Each task id has its own key. An empty result means no progress has been saved yet,
            // and a zeroed record is returned.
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

        // Raises progress by working on its decimal text. For example, 99.997 becomes 99.998,
        // while 99.999 ends in 9 and gets a random digit 1 to 9 added, such as 99.9994. The result
        // keeps rising toward 100 without reaching it.
        private fun calculateProgress(currentProgress: Double): Double {
            val progressStr = currentProgress.toString()

            val decimalPart = if (progressStr.contains('.')) progressStr.substringAfter('.') else ""
            val integerPart = if (progressStr.contains('.')) progressStr.substringBefore('.') else progressStr

            // With eight or more decimal digits the value stays as it is.
            if (decimalPart.length >= 8) return currentProgress

            return if (decimalPart.isEmpty()) {
                "$integerPart.${Random.Default.nextInt(1, 10)}".toDouble()
            } else {
                val lastDigit = decimalPart.last().toString().toInt()
                if (lastDigit < 9) {
                    val newDecimal = decimalPart.dropLast(1) + (lastDigit + 1).toString()
                    "$integerPart.$newDecimal".toDouble()
                } else {
                    // When the seventh decimal digit is 9, the value stays as it is, so growth
                    // stops at seven decimals.
                    if (decimalPart.length == 7) {
                        currentProgress
                    } else {
                        "$progressStr${Random.Default.nextInt(1, 10)}".toDouble()
                    }
                }
            }
        }

        // All three checks must hold. A null isProUser value counts as not false, and a missing
        // enter-process bean gives false.
        fun canShowRewardTask(id: Int) =
            AdConfigUtil.isProUser.value == false
                    && EntryChecks.isDisplayed(id)
                    && AdConfigUtil.getEnterProcessBean()?.run {
                reduce_paid_switch && AdConfigUtil.isAdEnabled()
            } ?: false

        // Elvis binds tighter than &&, so the bean check falls back to false and the saved flag is
        // still tested. After SurprisePacketDialogShower saves that flag, this returns false from
        // then on.
        fun shouldShowSurpriseDialog() =
            AdConfigUtil.isProUser.value == false
                    && AdConfigUtil.isAutoTimerEnable.value == false
                    && AdConfigUtil.getEnterProcessBean()?.run {
                surprise_ad_switch && AdConfigUtil.isAdEnabled()
            } ?: false
                    && !PreferenceUtils.getBoolean("KEY_SAVE_SHOWED_SURPRISED_DIALOG", false)

    }
}
