package com.jaldarex.privatehour.utils

import android.content.ContentResolver
import android.net.Uri
import java.io.File

/** Deletes hidden media: a content URI through the content resolver, anything else as a file. */
object FileDeleter {
    @JvmStatic
    fun delete(uriString: String): Boolean {
        val uri = Uri.parse(uriString)
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            AppContext.get().contentResolver.delete(uri, null, null) > 0
        } else {
            deleteFile(File(uri.path ?: uriString))
        }
    }

    @JvmStatic
    fun deleteFile(file: File): Boolean = file.delete()
}
