/*
 * Single-argument callback whose branch is picked by kind. Kind 0 sends filtered chat messages to
 * a session fragment's adapter. Kind 1 reacts to a FeedbackEvent by showing or cancelling the host
 * activity's easyWindow. Any other kind sends feedback history to a history fragment's adapter.
 * Each branch casts both the fragment and the argument without checking, so the caller must pair
 * them correctly.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jaldarex.privatehour.bean.FeedbackHistory
import com.jaldarex.privatehour.bean.Message

class FeedbackCallback(
    val fragment: Fragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val chats = p1 as List<*>
                // Only messages with text or an image are shown
                val filterChats = ArrayList<Message>()
                for (element in chats) {
                    // Every element is cast to Message. A null content counts as empty, so a
                    // message with content null and imageUrl "a.png" is kept, while one with both
                    // blank is dropped.
                    if (((element as Message).content ?: "").isNotEmpty() || element.imageUrl?.isNotEmpty() == true) {
                        filterChats.add(element)
                    }
                }
                (fragment as FEIXIANGFeedbackSessionFragment).adapter.submitList(filterChats.map { it.toFEIXIANGChatDataBean(fragment.problemType) })
                (fragment as FEIXIANGFeedbackSessionFragment).binding!!.recyclerview.scrollToPosition(filterChats.size - 1)
            }

            1 -> {
                val event: FeedbackEvent = p1 as FeedbackEvent
                val sessionFragment = fragment as FEIXIANGFeedbackSessionFragment
                when (event) {
                    is FailedState -> {
                        (sessionFragment.requireActivity() as FEIXIANGFeedbackActivity)
                            .easyWindow.value.cancel()
                        Toast.makeText(
                            sessionFragment.requireContext(),
                            "发送失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    FeedbackIdleState.Instance -> {
                    }

                    is SendingState -> {
                        (sessionFragment.requireActivity() as FEIXIANGFeedbackActivity)
                            .easyWindow.value.show()
                    }

                    is SuccessState -> {
                        (sessionFragment.requireActivity() as FEIXIANGFeedbackActivity)
                            .easyWindow.value.cancel()
                    }
                }
            }

            else -> {
                // Elements that are not FeedbackHistory are skipped quietly here, unlike kind 0,
                // which casts every element.
                val history = p1 as List<*>
                (fragment as FEIXIANGFeedbackHistoryFragment).adapter.submitList(history.filterIsInstance<FeedbackHistory>())
            }
        }
    }

}
