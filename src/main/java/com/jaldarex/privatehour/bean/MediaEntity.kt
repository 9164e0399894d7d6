package com.jaldarex.privatehour.bean

/**
 * One hidden item: where it came from ([originalUri]), its private copy ([destinationUri]) and the
 * vault folder it is filed under ([directoryPath]). [type] is a [MediaEntityType] value. [select]
 * is list state only and is not stored.
 */
data class MediaEntity(
    var id: Long = 0,
    var type: Int = MediaEntityType.IMAGE.value,
    var originalUri: String = "",
    var destinationUri: String = "",
    var mimeType: String = "",
    var relativePath: String = "",
    var name: String = "",
    var directoryPath: String = "",
    var bucket: String = "",
    /** Length in ms (audio and video). */
    var duration: Int = 0,
    var size: Long = 0,
    /** When it was hidden, ms. */
    var date: Long = 0,
    var isFolder: Boolean = false,
    var select: Boolean = false,
) {
    /** The list view type: the media type. */
    fun ItemType(): Int = type
}
