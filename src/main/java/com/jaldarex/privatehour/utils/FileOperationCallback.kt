package com.jaldarex.privatehour.utils

import android.net.Uri

/** Progress and outcome of a FileOperationManager run, called on the main thread. */
interface FileOperationCallback {
    fun onProgress(current: Int, total: Int, uri: Uri)

    fun onError(e: Exception, uri: Uri)

    fun onSuccess()
}
