package com.jaldarex.privatehour.bean

import android.net.Uri

/**
 * One evidence picture of the feedback form.
 */
data class FeedbackEvidenceItemBean(
    val uri: Uri,
    val type: EvidenceType,
) {
    enum class EvidenceType { IMAGE }
}
