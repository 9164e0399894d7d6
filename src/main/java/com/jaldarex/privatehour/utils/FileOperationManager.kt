/*
 * Runs three batch jobs over lists of MediaEntity on a background coroutine. The first copies or
 * moves media into a destination directory and records each item in the local database. The second
 * restores stored copies into the shared MediaStore image or video collections. The third deletes
 * stored copies. Each job walks its list in order and reports progress and per-item errors to the
 * callback on the main thread. It calls onSuccess only when every counted item succeeded. Entries
 * of type 2 are plain files under filesDir/<mediaType> and are handled apart from URI-backed
 * entries.
 */
package com.jaldarex.privatehour.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.jaldarex.privatehour.bean.MediaEntity
import db.AppDatabase
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every public method starts a new CoroutineScope on Dispatchers.IO and returns at once, so
 * results arrive only through the callback and the work is not tied to any caller's lifecycle.
 */
internal class FileOperationManager(private val contentResolver: ContentResolver) {

    /**
     * Lets callers pass a Context; only its ContentResolver is kept.
     */
    constructor(context: Context) : this(context.contentResolver)

    fun restoreFiles(
        fileUris: List<MediaEntity>,
        callback: FileOperationCallback,
        mediaType: String,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Type 2 entries are left out of the loop and out of total, so a list of 5 entries
            // with one of type 2 reports progress as 1/4 through 4/4.
            val mediaFile = fileUris.filter { it.type != 2 }
            val total = mediaFile.size
            var successCount = 0

            mediaFile.forEachIndexed { index, mediaEntity ->
                try {
                    // 更新进度
                    withContext(Dispatchers.Main) {
                        callback.onProgress(index + 1, total, Uri.parse(mediaEntity.originalUri))
                    }

                    val mimeType = mediaEntity.mimeType
                    // Only image and video MIME types map to a collection and a top-level
                    // directory. Any other type throws here and is reported through onError, so
                    // successCount stays below total and onSuccess is not called.
                    val (collection, defaultPath) = when {
                        mimeType.startsWith("image/") ->
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_PICTURES
                        mimeType.startsWith("video/") ->
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_MOVIES
                        // 可在此添加其他类型扩展（如音频等）
                        else -> throw IllegalArgumentException("不支持的媒体类型: $mimeType")
                    }

                    // 校验原路径是否包含默认目录
                    var relativePath = defaultPath
                    // The check is a substring test anywhere in the path. For example,
                    // "Pictures/Trips/" is kept as it is. "DCIM/Camera/" for an image becomes
                    // "Pictures/DCIM". A path that starts with "/" has an empty first segment and
                    // becomes just "Pictures".
                    if (!mediaEntity.relativePath.contains(defaultPath)){
                        val list = mediaEntity.relativePath.split("/")
                        relativePath = if(list.first().isNotEmpty()){
                            defaultPath + "/" + list.first()
                        }else{
                            defaultPath
                        }
                        Log.d(
                            "ERROR_SLOT",
                            "原路径 ${mediaEntity.relativePath} 不合法，已修正为 $relativePath"
                        )
                        // The corrected path is written back into the entity, so the RELATIVE_PATH
                        // below uses it.
                        mediaEntity.relativePath = relativePath
                    }

                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, mediaEntity.name)
                        put(MediaStore.MediaColumns.MIME_TYPE, mediaEntity.mimeType)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, mediaEntity.relativePath)
                    }

                    // Insert creates an empty MediaStore entry to receive the bytes. A null result
                    // throws before any copy is attempted.
                    val newFileUri = contentResolver.insert(collection, values)
                        ?: throw IOException("无法创建媒体文件")
                    // The source is the stored copy at destinationUri, and the target is the new
                    // shared-storage entry.
                    val restoreSuccess = CommonUtils.copyUriContent(
                        contentResolver,
                        Uri.parse(mediaEntity.destinationUri),
                        newFileUri
                    )
                    if (!restoreSuccess) {
                        Log.d("ERROR_SLOT", "还原文件失败: $mediaEntity")
                        throw IOException("还原文件失败: $mediaEntity")
                    }
                    // The stored copy is deleted only after the copy succeeded. The database row
                    // is removed only after both steps succeed, so any earlier failure leaves the
                    // row in place.
                    val deleteRecordSuccess = FileDeleter.delete(mediaEntity.destinationUri)
                    if (!deleteRecordSuccess) {
                        Log.d("ERROR_SLOT", "删除文件失败: $mediaEntity")
                        throw IOException("删除文件失败: $mediaEntity")
                    }

                    deleteRecord(mediaEntity)
                    successCount++
                } catch (e: Exception) {
                    Log.d("ERROR_SLOT", "还原文件失败: $mediaEntity e：${e.message}")
                    withContext(Dispatchers.Main) {
                        callback.onError(e, Uri.parse(mediaEntity.originalUri))
                    }
                }
            }
            // 操作完成
            if (successCount == total) {
                // This block runs only when every non-type-2 entry was restored, including the
                // case of zero such entries. A type 2 file that fails to delete is only logged and
                // does not prevent onSuccess.
                withContext(Dispatchers.Main) {
                    val type2File = fileUris.filter { it.type == 2 }
                    type2File.forEach { deleteFile ->
                        val deleteSucess = FileDeleter.deleteFile(
                            File(
                                File(
                                    AppContext.get().filesDir,
                                    mediaType
                                ), deleteFile.name
                            )
                        )
                        if (!deleteSucess) {
                            Log.d("ERROR_SLOT", "删除文件失败: $deleteFile")
                        }
                    }
                    callback.onSuccess()
                }
            }
        }
    }

    fun deleteFiles(
        fileUris: List<MediaEntity>,
        callback: FileOperationCallback,
        mediaType: String = "film_privacy",
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Here total counts all entries, type 2 included, because both kinds are deleted in
            // the loop.
            val total = fileUris.size
            var successCount = 0

            fileUris.forEachIndexed { index, mediaEntity ->
                try {
                    // Type 2 entries live as plain files in filesDir/<mediaType>, as in restore, and
                    // all others are deleted through their destinationUri.
                    val success = if (mediaEntity.type == 2) {
                        val deleteSuccess = FileDeleter.deleteFile(
                            File(
                                File(
                                    AppContext.get().filesDir, mediaType
                                ), mediaEntity.name
                            )
                        )

                        if (deleteSuccess) {
                            true
                        } else {
                            Log.d("ERROR_SLOT", "删除文件失败: $mediaEntity")
                            throw IOException("删除文件失败: $mediaEntity")
                        }
                    } else {
                        val deleteSuccess = FileDeleter.delete(mediaEntity.destinationUri)
                        if (deleteSuccess) {
                            true
                        } else {
                            Log.d("ERROR_SLOT", "删除文件失败: $mediaEntity")
                            throw IOException("删除文件失败: $mediaEntity")
                        }
                    }
                    // The record is removed only after its file deletion succeeded, because a
                    // failed deletion throws before this line.
                    deleteRecord(mediaEntity)
                    successCount++
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        // Errors here are reported with the entry's destinationUri, while restore
                        // and copy report originalUri. fileUris[index] is the same entity as
                        // mediaEntity.
                        callback.onError(e, Uri.parse(fileUris[index].destinationUri))
                    }
                }
            }

            // 操作完成
            if (successCount == total) {
                withContext(Dispatchers.Main) {
                    callback.onSuccess()
                }
            }
        }
    }

    fun performOperation(
        sourceUris: List<MediaEntity>,
        destinationDirUri: Uri,
        isMoveOperation: Boolean, //移動操作
        callback: FileOperationCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val total = sourceUris.size
            var successCount = 0

            sourceUris.forEachIndexed { index, mediaEntity ->
                try {
                    // 更新进度
                    withContext(Dispatchers.Main) {
                        callback.onProgress(index + 1, total, Uri.parse(mediaEntity.originalUri))
                    }

                    // The file name is read from the original URI. A null name throws, and that
                    // entry is reported as a failure.
                    val fileName =
                        CommonUtils.getFileName(Uri.parse(mediaEntity.originalUri), contentResolver)
                            ?: throw IOException("无法获取文件名: $mediaEntity")
                    val destinationUri = destinationDirUri.buildUpon().appendPath(fileName).build()

                    // Sets destinationUri on the entity and stores it before the copy runs, so the
                    // row already points at the target URI.
                    insertRecord(destinationUri, mediaEntity)

                    // 复制文件
                    val copySuccess = CommonUtils.copyUriContent(
                        contentResolver,
                        Uri.parse(mediaEntity.originalUri),
                        destinationUri
                    )
                    if (!copySuccess) {
                        throw IOException("复制文件失败: $mediaEntity")
                    }

                    // 如果是移动操作，删除源文件
                    if (isMoveOperation) {
                        // For a move, the source is deleted through the resolver only after a
                        // successful copy. A result of 0 rows counts as failure even though the
                        // copy already exists.
                        val deleted =
                            contentResolver.delete(Uri.parse(mediaEntity.originalUri), null, null)
                        if (deleted <= 0) {
                            throw IOException("删除原文件失败: $mediaEntity")
                        }
                    }
                    successCount++
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        callback.onError(e, Uri.parse(mediaEntity.originalUri))
                    }
                }
            }

            // 操作完成
            if (successCount == total) {
                // onSuccess fires only if no entry failed. Otherwise the caller has seen one
                // onError per failed entry and never gets onSuccess.
                withContext(Dispatchers.Main) {
                    callback.onSuccess()
                }
            }
        }
    }


    /**
     * This mutates the caller's entity as well as writing the row.
     */
    private suspend fun insertRecord(uri: Uri, entity: MediaEntity) {
        entity.destinationUri = uri.toString()
        AppDatabase.getInstance().getLocalMediaDao().insert(entity)
    }

    /**
     * This deletes the entity's database row only; the files themselves are removed by the
     * callers.
     */
    private suspend fun deleteRecord(entity: MediaEntity) {
        AppDatabase.getInstance().getLocalMediaDao().delete(entity)
    }
}
