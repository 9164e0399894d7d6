/*
 * Receives ad SDK callbacks for interstitial and rewarded video ads and turns them into log lines,
 * analytics events and changes to the shared state in InterstitialAdManager and RewardAdManager.
 * The slot passed to the constructor picks between two behaviours in several interstitial
 * callbacks, so one class can be registered in more than one place. Reward callbacks form a small
 * cycle: a load success may show a pending ad, a load error may start a polling timer, a reward
 * sets a flag, and close hands that flag to the waiting callback, resets state and preloads the
 * next ad. The companion adds a byte-level rule search, a single-child view swap and a
 * feedback-screen launcher.
 */
package app.ads

import adbean.AdError
import listener.AdListenerBase
import request.AdRequestCallback
import request.AdRequestSession
import videodecoder.MediaInitializer
import adapi.AdLoadListener
import state.AdStateListener
import converters.AdInfoConverter
import com.github.gzuliyujiang.oaid.OAIDException
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.feature.mine.feedback.FEIXIANGFeedbackActivity
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.ReportUtil.DotAdType
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardInfo
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Timer

/**
 * Shared listener implementation; [slot] selects which variant of a callback runs.
 */
class AdEventListener(@JvmField val slot: Int) : WMInterstitialAdListener, WMRewardAdListener, AdListenerBase, AdRequestCallback, MediaInitializer<Any>, AdLoadListener, InterstitialRoundCallback, AdStateListener {

    /**
     * Both slot branches count the success before calling onLoadFinished, so that call sees the
     * updated loadedCount. The load-error path does the same with failedCount.
     */
    override fun onInterstitialAdLoadSuccess(placementId: String) {
        when (slot) {
            4 -> {
                InterstitialAdManager.loadedCount++
                InterstitialAdManager.onLoadFinished()
                Log.i("zhbad", "插屏广告加载成功: placementId = $placementId")
            }
            else -> {
                InterstitialAdManager.loadedCount++
                InterstitialAdManager.onLoadFinished()
                Log.i("zhbad", "插屏广告加载成功: placementId = $placementId")
            }
        }
    }

    /**
     * Slot 4 reports the impression here, when playback starts. Other slots report it from
     * onInterstitialAdClicked and onInterstitialAdClosed instead.
     */
    override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
        when (slot) {
            4 -> {
                Log.i("zhbad", "插屏广告开始展示: adInfo = $adInfo")
                // A null adInfo is passed on as a null converted record, so the impression is
                // still reported without ad details.
                AdReportUtil.reportAdShow(if (adInfo != null) AdInfoConverter.convert(adInfo) else null, Feature.Xiao_ShiPing, DotAdType.Interstitial, false)
            }
            else -> {
                Log.i("zhbad", "插屏广告开始展示: adInfo = $adInfo")
            }
        }
    }

    override fun onInterstitialAdClicked(adInfo: AdInfo?) {
        when (slot) {
            4 -> {
                Log.i("zhbad", "插屏广告被点击: adInfo = $adInfo")
            }
            else -> {
                Log.i("zhbad", "插屏广告被点击: adInfo = $adInfo")
                AdReportUtil.reportAdShow(if (adInfo != null) AdInfoConverter.convert(adInfo) else null, Feature.Xiao_ShiPing, DotAdType.Interstitial, false)
            }
        }
    }

    override fun onInterstitialAdPlayEnd(adInfo: AdInfo?) {
        when (slot) {
            4 -> {
                Log.i("zhbad", "插屏广告播放结束: adInfo = $adInfo")
            }
            else -> {
                Log.i("zhbad", "插屏广告播放结束: adInfo = $adInfo")
            }
        }
    }

    /**
     * Both branches end with onAdClosed after logging. The non-4 branch reports the impression
     * before that call.
     */
    override fun onInterstitialAdClosed(adInfo: AdInfo?) {
        when (slot) {
            4 -> {
                Log.i("zhbad", "插屏广告关闭: adInfo = $adInfo")
                InterstitialAdManager.onAdClosed()
            }
            else -> {
                Log.i("zhbad", "插屏广告关闭: adInfo = $adInfo")
                AdReportUtil.reportAdShow(if (adInfo != null) AdInfoConverter.convert(adInfo) else null, Feature.Xiao_ShiPing, DotAdType.Interstitial, false)
                InterstitialAdManager.onAdClosed()
            }
        }
    }

    override fun onInterstitialAdPlayError(windMillError: WindMillError, placementId: String) {
        when (slot) {
            4 -> {
                Log.i("zhbad", "插屏广告播放失败: error = $windMillError, placementId = $placementId")
                // The failure event carries the feature's entry id, the interstitial type
                // description and the SDK message as fail_reason.
                val message: String = windMillError.message
                CommonUtils.reportEvent("ad_fail", mapOf(Pair("ad_index", Feature.Xiao_ShiPing.entryId), Pair("ad_type", DotAdType.Interstitial.description), Pair("fail_reason", message)))
            }
            else -> {
                Log.i("zhbad", "插屏广告播放失败: error = $windMillError, placementId = $placementId")
            }
        }
    }

    override fun onInterstitialAdLoadError(windMillError: WindMillError, placementId: String) {
        when (slot) {
            4 -> {
                Log.i("zhbad", "插屏广告加载失败: error = $windMillError, placementId = $placementId")
                val message: String = windMillError.message
                CommonUtils.reportEvent("ad_fail", mapOf(Pair("ad_index", Feature.Xiao_ShiPing.entryId), Pair("ad_type", DotAdType.Interstitial.description), Pair("fail_reason", message)))
                // failedCount is raised before onLoadFinished, so that call sees the updated
                // count.
                InterstitialAdManager.failedCount++
                InterstitialAdManager.onLoadFinished()
            }
            else -> {
                Log.i("zhbad", "插屏广告加载失败: error = $windMillError, placementId = $placementId")
                val message: String = windMillError.message
                CommonUtils.reportEvent("ad_fail", mapOf(Pair("ad_index", Feature.Xiao_ShiPing.entryId), Pair("ad_type", DotAdType.Interstitial.description), Pair("fail_reason", message)))
                InterstitialAdManager.failedCount++
                InterstitialAdManager.onLoadFinished()
            }
        }
    }

    override fun onVideoAdClicked(adInfo: AdInfo?) {
        Log.i("zhbad", "激励广告被点击: adInfo = $adInfo")
        if (adInfo != null) {
            AdInfoConverter.convert(adInfo)
        }
    }

    override fun onVideoAdPlayStart(adInfo: AdInfo?) {
        // eCPM is read only for the log line. The report below uses the converted adInfo.
        val str = adInfo?.geteCPM()
        Log.i("zhbad", "激励广告开始展示: adInfo = " + adInfo + "adInfo=" + str)
        AdReportUtil.reportAdShow(if (adInfo != null) AdInfoConverter.convert(adInfo) else null, Feature.Xiao_ShiPing, DotAdType.Reward, false)
    }

    override fun onVideoAdClosed(adInfo: AdInfo?) {
        // The callback gets the rewarded flag before it is cleared below. Moving the reset above
        // this line would always pass false.
        RewardAdManager.callback?.onResult(RewardAdManager.rewarded)
        if (RewardAdManager.rewarded) {
            Log.i("zhbad", "激励广告关闭 并且已经得到了奖励")
        }
        // Resets all show state so the next request starts from scratch, then preloads another ad
        // right away.
        RewardAdManager.showState = 0
        RewardAdManager.pendingShow = false
        RewardAdManager.rewarded = false
        RewardAdManager.rewardAd = null
        RewardAdManager.ready = true
        RewardAdManager.pollCount = 0
        RewardAdManager.loadRewardAd()
    }

    override fun onVideoRewarded(adInfo: AdInfo?, windmillRewardInfo: WMRewardInfo?) {
        // Only sets the flag. The result reaches the caller later, when onVideoAdClosed passes it
        // to the callback.
        RewardAdManager.rewarded = true
        Log.i("zhbad", "激励广告发放奖励: adInfo = $adInfo, rewardInfo = $windmillRewardInfo")
        if (adInfo != null) {
            AdInfoConverter.convert(adInfo)
        }
    }

    override fun onVideoAdPlayEnd(adInfo: AdInfo?) {
    }

    override fun onVideoAdPlayError(windMillError: WindMillError?, placementId: String?) {
        Log.i("zhbad", "激励广告播放失败: error = $windMillError, placementId = $placementId")
        val message = windMillError?.message ?: ""
        CommonUtils.reportEvent("ad_fail", mapOf(Pair("ad_index", Feature.Xiao_ShiPing.entryId), Pair("ad_type", DotAdType.Reward.description), Pair("fail_reason", message)))
    }

    override fun onVideoAdLoadSuccess(placementId: String?) {
        // State 2 marks a loaded ad. If a show was requested while loading, the ad is shown at
        // once with the interstitial manager's extras. The !! throws if no ad object is held at
        // that moment.
        RewardAdManager.showState = 2
        if (RewardAdManager.pendingShow) {
            RewardAdManager.rewardAd!!.show(RewardAdManager.activity, InterstitialAdManager.extras)
        }
        Log.i("zhbad", "激励广告加载成功: placementId = " + placementId + " " + RewardAdManager.pendingShow)
    }

    override fun onVideoAdLoadError(windMillError: WindMillError?, placementId: String?) {
        // State 1 marks a failed load.
        RewardAdManager.showState = 1
        if (RewardAdManager.ready) {
            // Polling only runs while ready is set. Once pollCount exceeds 1 the timer stops;
            // otherwise an AdPollTask(1) runs every 2000 ms after a first delay of 2000 ms.
            // Example: pollCount 0 or 1 schedules a task, and pollCount 2 stops the timer.
            if (RewardAdManager.pollCount > 1) {
                RewardAdManager.stopTimer()
            } else {
                // The Timer is created lazily and reused, so each further error in this range adds
                // another task to the same timer.
                if (RewardAdManager.timer == null) {
                    RewardAdManager.timer = Timer()
                }
                RewardAdManager.timer?.schedule(AdPollTask(1), 2000L, 2000L)
            }
        }
        Log.i("zhbad", "激励广告加载失败11: error = $windMillError, placementId = $placementId")
        // Only when a show was requested does the user see a toast and the callback receive the
        // current rewarded value.
        if (RewardAdManager.requested) {
            Toast.makeText(RewardAdManager.activity, "广告加载失败，请稍后重试", Toast.LENGTH_LONG).show()
            RewardAdManager.callback?.onResult(RewardAdManager.rewarded)
        }
        // A null error is reported with an empty fail_reason.
        val message = windMillError?.message ?: ""
        CommonUtils.reportEvent("ad_fail", mapOf(Pair("ad_index", Feature.Xiao_ShiPing.entryId), Pair("ad_type", DotAdType.Reward.description), Pair("fail_reason", message)))
    }

    override fun isAdReady(): Boolean {
        return false
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        // The cast throws ClassCastException for any other source type. Passing startOffset and
        // length limits reading to this asset's region, because an asset descriptor can point into
        // a larger file.
        val assetFileDescriptor = source as AssetFileDescriptor
        extractor.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        // Same rule as initializeExtractor: source must be an AssetFileDescriptor, read only within
        // its offset and length.
        val assetFileDescriptor = source as AssetFileDescriptor
        retriever.setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
    }

    override fun onDismissed() {
        // Slot 22 logs its own message, and every other slot shares the second one.
        when (slot) {
            22 -> InterstitialAdManager.logMessage("插屏 关闭11111111")
            else -> InterstitialAdManager.logMessage("插屏 关闭3333")
        }
    }

    override fun onLoaded() {
    }

    override fun onFailed(adError: AdError?) {
    }

    override fun onRequestFailed(adRequestProcess: AdRequestSession) {
        OAIDException("Unsupported")
        adRequestProcess.abort()
    }

    override fun onAdLoaded(ad: Any?) {
    }

    private fun onAdLoadFailed(adError: AdError?) {
    }

    private fun onAdShowFailed(adError: AdError?) {
    }

    private fun onAdLoadSuccess() {
    }

    private fun onAdShown() {
    }

    companion object {
        @JvmField
        var instance: AdEventListener? = null

        /**
         * Binary search over newline-separated rules in [bytes] for the domain made of
         * [labels] starting at [labelIndex]; returns the matching rule or null.
         */
        @JvmStatic
        fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // Rules must be sorted by unsigned byte order. low and high are byte offsets into
            // bytes, not line numbers, so each step first has to find the line around the
            // midpoint.
            var low = 0
            var high = bytes.size
            while (low < high) {
                // If the midpoint falls in the first line, the scan stops at -1, which makes
                // lineStart 0.
                var lineBreak = (low + high) / 2
                // Back up to the newline before the middle entry.
                while (lineBreak > -1 && bytes[lineBreak] != '\n'.code.toByte()) {
                    lineBreak--
                }
                val lineStart = lineBreak + 1
                // lineEnd starts one byte past lineStart, so every line needs at least one byte
                // and must end with '\n', including the last. Otherwise the scan runs past the
                // array.
                var end = 1
                var lineEnd: Int
                while (true) {
                    lineEnd = lineStart + end
                    if (bytes[lineEnd] == '\n'.code.toByte()) {
                        break
                    }
                    end++
                }
                val lineLength = lineEnd - lineStart

                // Compares the labels from labelIndex onward as one string joined by '.', byte by
                // byte against the rule. Masking with 0xff makes the bytes compare as unsigned
                // values.
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var byteIndex = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    val ruleByte = bytes[lineStart + byteIndex].toInt() and 0xff
                    compareResult = labelByte - ruleByte
                    if (compareResult != 0) {
                        break
                    }
                    byteIndex++
                    labelByteIndex++
                    if (byteIndex == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByteIndex) {
                        continue
                    }
                    // Stops when the last label is used up and leaves compareResult at 0, so the
                    // length check below decides.
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // Set to -1 so that the increment after the dot comparison brings it back to 0
                    // for the next label's first byte.
                    labelByteIndex = -1
                }

                // A positive result means the domain sorts after this rule, so the search moves
                // past it. A negative result falls through and searches before it.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // On an equal prefix, the counts of unread bytes decide: equal counts mean an
                    // exact match, more label bytes mean the domain sorts later, and fewer mean it
                    // sorts earlier. Example: bytes ab\ncd\n and labels [cd]: midpoint 3 backs up
                    // to the newline at 2, the line spans 3 to 5, both bytes match, both counts
                    // are 0, and cd is returned.
                    val ruleBytesLeft = lineLength - byteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    if (labelBytesLeft >= ruleBytesLeft) {
                        if (labelBytesLeft <= ruleBytesLeft) {
                            return String(bytes, lineStart, lineLength, StandardCharsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                // Moves high to the newline before this line so the line is excluded. A value of
                // -1 ends the loop.
                high = lineBreak
            }
            // Returns null when no line matches exactly.
            return null
        }

        /** Makes [view] the only child of [group], or clears [group] when [view] is null. */
        @JvmStatic
        fun showStateView(group: ViewGroup, view: View?) {
            if (view == null) {
                group.removeAllViews()
            } else if (group.childCount != 1 || group.getChildAt(0) != view) {
                val parent = view.parent
                // Android refuses to add a view that still has a parent, so the view is detached
                // first.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
                // Only views without layout params get wrap-content, centred FrameLayout params.
                // Existing params are kept.
                if (view.layoutParams == null) {
                    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.CENTER
                    view.layoutParams = params
                }
                group.removeAllViews()
                group.addView(view)
            }
        }

        /**
         * Opens the feedback screen with both flags and the position id in the extras under fixed
         * keys. isVipDialog has a default but comes before positionId, so Kotlin callers must name
         * positionId to skip it. Without JvmOverloads, Java sees only the four-argument form.
         */
        @JvmStatic
        fun startFeedbackActivity(context: Context, hasFeedback: Boolean, isVipDialog: Boolean = false, positionId: Int) {
            val intent = Intent(context, FEIXIANGFeedbackActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("has_feedback_flag", hasFeedback)
            bundle.putBoolean("is_vip_dialog", isVipDialog)
            bundle.putInt("position_id", positionId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
