/*
 * Turns a tap on a home-screen feature tile into the matching action on the given
 * FEIXIANGHomeFragment, with the action code fixed when the listener is built. Most branches set
 * the key_NO_first_show_flow preference to true and then pass a VipInterceptor for one Feature to
 * the fragment's onFeatureClick. Action 3 and action 5 report a main_function event and route the
 * entry themselves. Action 4 opens the contact service.
 */
package com.jaldarex.privatehour.feature.home

import android.view.View
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.PreferenceUtils
import kotlin.collections.mapOf
import navigation.HotVideoListLauncher
import app.common.AdGlobals

/**
 * Holds the fragment and a fixed action code, so one instance is created for each tappable view
 * and the code alone decides which feature a tap opens.
 */
class FeatureClickListener(
    val fragment: FEIXIANGHomeFragment,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is never read and only action picks the branch. Branches that call
     * requireContext throw IllegalStateException if the fragment is not attached.
     */
    override fun onClick(view: View) {
        val c = fragment
        when (action) {
            0 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                c.onFeatureClick(VipInterceptor(Feature.PrivacyAudio))
            }
            1 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                c.onFeatureClick(VipInterceptor(Feature.ReplaceAppIcon))
            }
            2 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                c.onFeatureClick(VipInterceptor(Feature.VideoList))
            }
            // Hot video tile: this makes the same choice as a tapped list item in
            // HomeCallbackHandler, but with an empty extra and start index 0, because no
            // particular video was picked.
            3 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                val feature = Feature.HotVideo
                CommonUtils.reportEvent(
                    "main_function",
                    mapOf("sub_function" to feature.entryId)
                )
                // The flag only ever goes from false to true. Once it is set, later clicks leave
                // it as it is.
                if (!PreferenceUtils.get(
                        "key_click_function",
                        false
                    )
                ) {
                    PreferenceUtils.put(true, "key_click_function")
                }
                // An unlocked entry opens directly through secondLauncher. A locked entry that is
                // VIP-gated goes to onFeatureClick. Anything else starts the hot video list
                // through hotVideoLauncher at index 0.
                val isUnlocked = EntryChecks.isEntryUnlocked(feature.entryId)
                if (isUnlocked) {
                    EntryChecks.openEntry(
                        c.requireContext(),
                        c.secondLauncher,
                        VipInterceptor(feature, "")
                    )
                } else {
                    val isVip = EntryChecks.isEntryVip(feature.entryId)
                    if (isVip) {
                        c.onFeatureClick(
                            VipInterceptor(
                                feature,
                                ""
                            )
                        )
                    } else {
                        HotVideoListLauncher.start(
                            c.requireContext(),
                            c.hotVideoLauncher,
                            0
                        )
                    }
                }
            }
            4 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                val context = c.requireContext()
                // initialises the lazily created view model
                c.mineViewModel
                // Passes the stored has_feedback flag, which is false when it was never written,
                // together with the constant 2.
                AdGlobals.openContactService(
                    context,
                    PreferenceUtils.get("has_feedback", false),
                    2
                )
            }
            5 -> {
                // Unlike the other actions, this one does not write key_NO_first_show_flow and
                // skips the unlock and VIP checks. It always calls openEntry with an interceptor
                // that has no extra.
                val feature = Feature.MainScreenButton
                CommonUtils.reportEvent(
                    "main_function",
                    mapOf("sub_function" to feature.entryId)
                )
                EntryChecks.openEntry(
                    c.requireContext(),
                    c.secondLauncher,
                    VipInterceptor(feature)
                )
            }
            6 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                c.onFeatureClick(VipInterceptor(Feature.CodeBook))
            }
            7 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                c.onFeatureClick(VipInterceptor(Feature.PrivacyFilm))
            }
            8 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                c.onFeatureClick(VipInterceptor(Feature.PrivacyGallery))
            }
            9 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                c.onFeatureClick(VipInterceptor(Feature.PrivacyDocAndTxt))
            }
            10 -> {
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                c.onFeatureClick(VipInterceptor(Feature.PrivacyAudio))
            }
            else -> {
                // Any code outside 0 to 10, negatives included, lands here and opens
                // PlayerEncrypt.
                PreferenceUtils.put(
                    true,
                    "key_NO_first_show_flow"
                )
                c.onFeatureClick(VipInterceptor(Feature.PlayerEncrypt))
            }
        }
    }
}
