/*
 * Routes many unrelated callbacks through one object. mode picks the branch, and owner, data and
 * extra are untyped slots that each branch casts to the types it needs, so a mode paired with the
 * wrong arguments fails with ClassCastException at the first cast. Dialog taps arrive through
 * onClick: modes 0 to 2 drive the discount, reward-unlock and surprise-packet dialogs, and every
 * other mode renames the folder or file held in extra. onAddExtra forwards its value to one static
 * method for each of modes 7 to 11, or to a default, while accept and onCancel ignore mode and
 * read the slots directly. The handler keeps no state of its own; it only changes the dialogs,
 * entities and fragment it was given.
 */
package app.ad

import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition
import app.file.FileRenameCallback
import app.file.FolderRenameErrorCallback
import app.file.FolderOperationCallback
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.MediaEntity
import com.jaldarex.privatehour.dialog.FEIXIANGNewDiscountDialog
import com.jaldarex.privatehour.dialog.FEIXIANGRewardAdDialog
import com.jaldarex.privatehour.dialog.FEIXIANGSurprisePacketDialog
import com.jaldarex.privatehour.feature.home.ActionCallback
import com.jaldarex.privatehour.feature.home.PrivateVideoActionFunction
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaFoldersFragment
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.reportEvent
import com.jaldarex.privatehour.utils.setViewGone
import com.jaldarex.privatehour.utils.CommonUtils.showToastText
import com.hjq.window.EasyWindow
import com.sigmob.sdk.base.common.ae
import com.sigmob.sdk.base.common.z
import com.sigmob.sdk.base.models.BaseAdUnit
import com.sigmob.sdk.base.models.ClickCommon
import com.windmill.sdk.custom.WMAdBaseAdapter
import org.json.JSONObject

// 多用途回调，按mode分发到对应的处理逻辑
class ClickActionHandler(
    val mode: Int,
    val owner: Any?,
    val data: Any?,
    val extra: Any?
) : EasyWindow.OnClickListener<View>, Consumer<Any?>,
    CancellationSignal.OnCancelListener, ae.a_2, com.windmill.sdk.utils.i_2.a_2 {
    /**
     * Ignores mode: owner must be an EventDispatcher, data a MediaPeriodId and extra a
     * MediaLoadData, and the listener passed in as t receives the dispatcher's window index with
     * them.
     */
    override fun accept(t: Any) {
        val loadData = extra as MediaLoadData
        val listener = t as MediaSourceEventListener
        // media3's upstream-discarded event, delivered to one listener.
        val dispatcher = owner as MediaSourceEventListener.EventDispatcher
        listener.onUpstreamDiscarded(
            dispatcher.windowIndex,
            data as MediaSource.MediaPeriodId,
            loadData
        )
    }

    // media3's text-track factory (DefaultTrackSelector.TrackInfo.Factory); its track-info
    // classes are package-private in media3, so no track list can be built outside it.
    fun create(
        rendererIndex: Int,
        group: TrackGroup,
        trackIndices: IntArray
    ): List<Nothing> {
        // A non-Parameters owner fails here with ClassCastException; otherwise the next line
        // throws, so callers never receive a list.
        owner as DefaultTrackSelector.Parameters
        throw UnsupportedOperationException("text track info is package-private in media3")
    }

    /**
     * Each branch passes createValue through unchanged. Nullable casts let null through, so modes
     * 9 and 10 accept null in every slot, while the non-null owner casts in modes 7, 8, 11 and the
     * default throw on a null owner.
     */
    override fun onAddExtra(createValue: Any?) {
        when (mode) {
            7 -> {
                com.sigmob.sdk.base.m_2.a(
                    owner as com.sigmob.sdk.base.m_2,
                    data as String?,
                    extra as z?,
                    createValue
                )
            }

            8 -> {
                com.sigmob.sdk.manager.b.f(
                    owner as com.sigmob.sdk.manager.b,
                    data as List<*>?,
                    extra as BaseAdUnit?,
                    createValue
                )
            }

            9 -> {
                com.sigmob.sdk.manager.e.b(
                    owner as String?,
                    data as BaseAdUnit?,
                    extra as String?,
                    createValue
                )
            }

            10 -> {
                com.sigmob.sdk.mraid2.s_2.q(
                    owner as BaseAdUnit?,
                    data as ClickCommon?,
                    extra as JSONObject?,
                    createValue
                )
            }

            11 -> {
                com.sigmob.sdk.nativead.b.a(
                    owner as com.sigmob.sdk.nativead.b,
                    data as String?,
                    extra as String?,
                    createValue
                )
            }

            else -> {
                // Any mode outside 7 to 11, including the click modes 0 to 2, lands here, so owner
                // must be a WMAdBaseAdapter; the map's key and value types are erased and not
                // checked by the cast.
                WMAdBaseAdapter.a(
                    owner as WMAdBaseAdapter,
                    data as String?,
                    extra as MutableMap<String?, String?>?,
                    createValue
                )
            }
        }
    }

    /**
     * Mode is not consulted; a non-null owner must be a Runnable, and with both slots null the
     * call does nothing.
     */
    override fun onCancel() {
        // FragmentTransitionSupport's cancel hook: the cancel action runs, or without one the
        // transition's completion runs (Transition.cancel is not public in androidx.transition).
        if (owner != null) (owner as Runnable).run() else (extra as Runnable?)?.run()
    }

    /**
     * dialog is the tapped EasyWindow; mode 1 and the rename branch cancel it here, mode 0 passes
     * it on to handleUseClick on one path, and mode 2 leaves it open.
     */
    override fun onClick(dialog: EasyWindow<*>, v: View) {
        when (mode) {
            0 -> {
                //折扣弹窗
                (owner as FEIXIANGNewDiscountDialog).let { discountDialog ->
                    discountDialog.countDownTimer?.cancel()
                    // Cleared after cancelling so later safe calls on countDownTimer skip the
                    // stopped timer.
                    discountDialog.countDownTimer = null
                    // A null config, or a switch that is null or false, takes the else branch
                    // straight to handleUseClick; only a true switch can reach the interstitial.
                    val entry = AdConfigUtil.getEnterProcessBean()
                    val callback = extra as ActionCallback?
                    if (entry?.reduce_ad_switch == true) {
                        // With the switch on, this picks between the discount path and reporting
                        // ad_click and then showing the interstitial on data's activity, which may
                        // be null.
                        if (FEIXIANGNewDiscountDialog.shouldShowGetDiscount()) {
                            FEIXIANGNewDiscountDialog.handleUseClick(callback, dialog)
                        } else {
                            reportEvent("ad_click", null)
                            discountDialog.showInterstitialAd(data as FragmentActivity?)
                        }
                    } else {
                        FEIXIANGNewDiscountDialog.handleUseClick(callback, dialog)
                    }
                }
            }

            // Stops the countdown and hides its label before reporting; data must be a Feature,
            // whose entryId is sent as sub_function.
            1 -> {
                //激励广告解锁弹窗
                owner as FEIXIANGRewardAdDialog
                owner.countDownTimer?.cancel()
                owner.countDownTimer = null
                owner.findViewById<View>(R.id.tv_countdown).setViewGone()
                reportEvent(
                    "ad_unlock",
                    mapOf("sub_function" to (data as Feature).entryId)
                )
                // The dialog is closed before extra's callback runs, and the callback always gets
                // isCountdown = false on this path.
                dialog.cancel()
                (extra as (isCountdown: Boolean) -> Unit).invoke(false)
            }

            2 -> {
                //惊喜红包弹窗
                reportEvent("surprise_click", null)
                // Unlike mode 1, this branch does not cancel dialog; it reports first, stops the
                // timer, then hands data's activity and extra's action to showRewardAd.
                owner as FEIXIANGSurprisePacketDialog
                owner.countDownTimer?.cancel()
                owner.countDownTimer = null
                owner.showRewardAd(
                    data as FragmentActivity,
                    extra as PrivateVideoActionFunction
                )
            }

            else -> {
                // Empty or whitespace-only input only shows a toast and leaves the dialog open;
                // otherwise the dialog closes before any rename, so later conflicts surface
                // through callbacks.
                val nameInput = owner as EditText
                (data as FEIXIANGMediaFoldersFragment).apply {
                    if (nameInput.text.isNullOrBlank()) {
                        showToastText(
                            requireContext(),
                            "请输入合法文件名"
                        )
                    } else {
                        dialog.cancel()
                        var newName = nameInput.text.toString()
                        val entity = extra as MediaEntity
                        if (entity.isFolder) {
                            //重命名文件夹操作
                            val oldName = entity.name
                            // Folders are compared by exact name; an unchanged name does nothing
                            // and no callback fires.
                            if (oldName != newName) {
                                val callback = FolderRenameErrorCallback(
                                    this,
                                    entity
                                )
                                // The map checked for duplicates follows privacyType:
                                // film_privacy, audio_privacy, or any other value falls back to
                                // the default folders. A clash goes to the error callback without
                                // calling the manager.
                                if ((if (this.privacyType == "film_privacy") this.mediaManager().filmFolders()
                                    else if (this.privacyType == "audio_privacy") this.mediaManager().audioFolders()
                                    else this.mediaManager().defaultFolders()).containsKey(newName)
                                ) {
                                    callback.onError(
                                        IllegalArgumentException(
                                            "Folder with name '$newName' already exists."
                                        )
                                    )
                                } else {
                                    // The same privacyType test picks the manager's rename call,
                                    // and the last FolderOperationCallback argument differs per
                                    // branch: 0 for film, 1 for audio, 2 for any other type.
                                    if (this.privacyType == "film_privacy") {
                                        (this.mediaManager()).renameFilmFolder(
                                            oldName,
                                            newName,
                                            FolderOperationCallback(
                                                this,
                                                oldName,
                                                newName,
                                                callback,
                                                0
                                            )
                                        )
                                    } else if (this.privacyType == "audio_privacy") {
                                        (this.mediaManager()).renameAudioFolder(
                                            oldName,
                                            newName,
                                            FolderOperationCallback(
                                                this,
                                                oldName,
                                                newName,
                                                callback,
                                                1
                                            )
                                        )
                                    } else {
                                        (this.mediaManager()).renameDefaultFolder(
                                            oldName,
                                            newName,
                                            FolderOperationCallback(
                                                this,
                                                oldName,
                                                newName,
                                                callback,
                                                2
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            //重命名文件操作
                            if (entity.name != newName || entity.name.contains(".")) {
                                // 保留原文件的扩展名
                                val originalExtension =
                                    if (entity.name.lastIndexOf(".") > 0 && entity.name.lastIndexOf(".") < entity.name.length - 1) {
                                        // An extension is kept only when the last dot is neither
                                        // the first nor the last character: "clip.mp4" gives
                                        // "mp4", while ".nomedia" and "clip." give "".
                                        entity.name.substring(entity.name.lastIndexOf(".") + 1)
                                    } else ""
                                if (originalExtension.length > 0) {
                                    // Example: old name "clip.mp4" with input "holiday" gives
                                    // "holiday.mp4".
                                    newName = "$newName.$originalExtension"
                                }
                                //检测重名
                                val currentFiles =
                                    mediaAdapter().items.filter { it.type != 2 && it != entity }
                                Log.d(
                                    "MediaFoldersActivity",
                                    "fixFilename: currentFiles = $currentFiles"
                                )
                                // Names come only from the adapter's current items, excluding
                                // entity itself and items of type 2, so the file's own old name
                                // never counts as a clash.
                                val currentNames = currentFiles.map { it.name }
                                if (currentNames.contains(newName)) {
                                    // Splits at the last dot, so "a.b.mp4" gives namePart "a.b"
                                    // and extension "mp4".
                                    val dotIndex = newName.lastIndexOf('.')
                                    val (namePart, extension) = if (dotIndex == -1) {
                                        Pair(newName, "")
                                    } else {
                                        Pair(
                                            newName.substring(0, dotIndex),
                                            newName.substring(dotIndex + 1)
                                        )
                                    }
                                    // Tries counters from 1 upward: if "holiday.mp4" and
                                    // "holiday(1).mp4" are taken, the result is "holiday(2).mp4".
                                    // The list is finite, so the loop ends.
                                    var counter = 1
                                    while (true) {
                                        newName = if (extension.isNotEmpty()) {
                                            "$namePart($counter).$extension"
                                        } else {
                                            "$namePart($counter)"
                                        }
                                        if (!currentNames.contains(newName)) break
                                        counter++
                                    }
                                }
                                // The entity carries the final name into renameFile together with
                                // the fragment's currentFolder.
                                entity.name = newName
                                mediaManager().renameFile(
                                    entity,
                                    currentFolder,
                                    FileRenameCallback(0, this, entity)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
