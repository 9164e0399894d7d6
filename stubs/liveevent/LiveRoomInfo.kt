// Stand-in for a Pangle (bytedance) live-room ad event (the SDK is not served): the room fields its
// event parameters are built from.
package liveevent

import java.util.Locale

class LiveRoomInfo(
    @JvmField val roomId: Long,
    @JvmField val anchorId: String?,
    @JvmField val enterFromMerge: Name,
    @JvmField val enterMethod: Name,
    @JvmField val actionType: Name,
    @JvmField val requestId: String?,
    @JvmField val duration: Long
) {
    /** A named value sent in lower case. */
    class Name(private val value: String) {
        fun lowerName(): String = value.lowercase(Locale.ROOT)
    }
}
