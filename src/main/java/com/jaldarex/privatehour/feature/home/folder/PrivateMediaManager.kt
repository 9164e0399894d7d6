/*
 * Keeps the folders of one privacy type. load reads the records of mediaTypes, groups them by
 * directoryPath and caches the map in folders. The rename methods update records in the database
 * on the given scope and then run finish, which reloads the cache, calls onChanged and invokes the
 * callback. hide turns each picked Uri into a MediaEntity with entityOf and copies the files into
 * filesDir/<privacyType>/<folder> through FileOperationManager. The folder accessors only return
 * the cache, so load must run first for them to hold data.
 */
package com.jaldarex.privatehour.feature.home.folder

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.jaldarex.privatehour.bean.MediaEntity
import com.jaldarex.privatehour.bean.MediaEntityType
import com.jaldarex.privatehour.utils.FileOperationCallback
import com.jaldarex.privatehour.utils.FileOperationManager
import com.jaldarex.privatehour.utils.MediaFileManage
import db.AppDatabase
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 私密文件夹管理：按隐私类型（privacyType）把记录分到文件夹里，负责隐藏、重命名
 */
class PrivateMediaManager(
    private val context: Context,
    private val privacyType: String,
    private val scope: CoroutineScope,
    private val onChanged: () -> Unit
) {

    /** 文件夹名 -> 该文件夹里的文件 */
    private var folders: Map<String, List<MediaEntity>> = emptyMap()

    /** 这个隐私类型存放的记录类型 */
    val mediaTypes: List<Int> = when (privacyType) {
        "film_privacy" -> listOf(MediaEntityType.VIDEO.value)
        "gallery_privacy" -> listOf(MediaEntityType.IMAGE.value)
        "audio_privacy" -> listOf(MediaEntityType.AUDIO.value)
        else -> listOf(MediaEntityType.DOC.value, MediaEntityType.TXT.value)
    }

    suspend fun load(): Map<String, List<MediaEntity>> {
        val records = mediaTypes.flatMap { MediaFileManage.getMediaRecordsByType(it) }
        // Records with an empty directoryPath fall into DEFAULT_FOLDER; with no records at all,
        // the map still holds one empty default folder.
        folders = records.groupBy { it.directoryPath.ifEmpty { DEFAULT_FOLDER } }
            .let { if (it.isEmpty()) mapOf(DEFAULT_FOLDER to emptyList()) else it }
        return folders
    }

    /**
     * All three accessors return the same cached map, which is empty until load has run.
     */
    fun filmFolders() = folders

    fun audioFolders() = folders

    fun defaultFolders() = folders

    /**
     * The three rename variants behave the same; finish invokes the callback only if it is a
     * function with no parameters and ignores anything else.
     */
    fun renameFilmFolder(oldName: String, newName: String, callback: Any?) = renameFolder(oldName, newName, callback)

    fun renameAudioFolder(oldName: String, newName: String, callback: Any?) = renameFolder(oldName, newName, callback)

    fun renameDefaultFolder(oldName: String, newName: String, callback: Any?) = renameFolder(oldName, newName, callback)

    /** 文件夹改名：把该文件夹下每条记录的目录改成新名字（所有媒体类型） */
    private fun renameFolder(oldName: String, newName: String, callback: Any?) {
        // Records come from the cache as it is now. An unknown oldName yields none, but finish
        // still reloads and calls back. A newName that already exists merges the two folders on
        // the next load.
        val records = folders[oldName].orEmpty()
        scope.launch {
            records.forEach {
                it.directoryPath = newName
                AppDatabase.getInstance().getLocalMediaDao().update(it)
            }
            finish(callback)
        }
    }

    /** 文件改名（entity.name 已是新名字），留在 folder 文件夹 */
    fun renameFile(entity: MediaEntity, folder: String, callback: Any?) {
        // The entity is also moved into folder; finish reloads only after the update is written.
        entity.directoryPath = folder
        scope.launch {
            AppDatabase.getInstance().getLocalMediaDao().update(entity)
            finish(callback)
        }
    }

    /**
     * Runs after the database writes, so the reload sees the new directory paths before the
     * listener and the callback run.
     */
    private suspend fun finish(callback: Any?) {
        load()
        onChanged()
        @Suppress("UNCHECKED_CAST")
        (callback as? () -> Any?)?.invoke()
    }

    /**
     * 把选中的文件复制进私密目录 filesDir/<privacyType>/<folder>，并写入记录
     */
    fun hide(uris: List<Uri>, folder: String, callback: FileOperationCallback) {
        // mkdirs creates both levels if they are missing; the folder name becomes a path segment.
        val dir = File(File(context.filesDir, privacyType), folder).apply { mkdirs() }
        val entities = uris.map { uri -> entityOf(uri, folder) }
        // hide itself calls neither load nor onChanged.
        FileOperationManager(context).performOperation(entities, Uri.fromFile(dir), false, callback)
    }

    private fun entityOf(uri: Uri, folder: String): MediaEntity {
        val resolver = context.contentResolver
        // The fallbacks are the last path segment (or file) as the name and 0 as the size; each is
        // replaced only when the provider returns that column.
        var name = uri.lastPathSegment ?: "file"
        var size = 0L
        resolver.query(uri, null, null, null, null)?.use { c ->
            if (c.moveToFirst()) {
                c.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { name = c.getString(it) ?: name }
                c.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 }?.let { size = c.getLong(it) }
            }
        }
        // The MIME type comes from the resolver, then from the name's extension, and is otherwise
        // empty, which maps to DOC below.
        val mime = resolver.getType(uri) ?: URLConnection.guessContentTypeFromName(name) ?: ""
        // Example: video/mp4 guesses VIDEO. On gallery_privacy, where mediaTypes is [IMAGE], the
        // next step stores it as IMAGE, while on the document page text/plain stays TXT.
        val guessed = when {
            mime.startsWith("image/") -> MediaEntityType.IMAGE.value
            mime.startsWith("video/") -> MediaEntityType.VIDEO.value
            mime.startsWith("audio/") -> MediaEntityType.AUDIO.value
            mime.startsWith("text/") -> MediaEntityType.TXT.value
            else -> MediaEntityType.DOC.value
        }
        // 选择器只给出本页的类型，认不出的按本页的第一种类型存
        val type = if (guessed in mediaTypes) guessed else mediaTypes.first()
        // date is the time of hiding, not the file's own date.
        return MediaEntity(
            type = type,
            originalUri = uri.toString(),
            mimeType = mime,
            name = name,
            directoryPath = folder,
            size = size,
            date = System.currentTimeMillis()
        )
    }

    companion object {
        const val DEFAULT_FOLDER = "默认文件夹"
    }
}
