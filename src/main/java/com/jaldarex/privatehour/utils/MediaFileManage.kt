/*
 * Moves stored media records from one folder name to another in the local database, through a
 * media DAO that is created on first use. Both folder methods map the folder's media type string
 * to a numeric type, load the records that match the old folder name and that type, then set each
 * record's directoryPath to the new name and save it.
 */
package com.jaldarex.privatehour.utils

import android.util.Log
import com.jaldarex.privatehour.bean.MediaEntity
import db.AppDatabase
import db.MediaDao

class MediaFileManage {
    companion object {
        /**
         * The DAO is fetched from AppDatabase only on first access, so the database singleton must
         * be ready before any method here runs.
         */
        private val mediaDao: MediaDao by lazy { AppDatabase.getInstance().getLocalMediaDao() }

        /**
         * 获取MediaDao实例
         */
        private fun getDao(): MediaDao {
            return mediaDao
        }

        /**
         * 更新指定文件夹下所有媒体文件的目录路径
         * @param oldFolderName 原文件夹名称
         * @param newFolderName 新文件夹名称
         * @param folderMediaType 文件夹关联的媒体类型（"film_privacy"对应类型1，"audio_privacy"对应类型3，其余对应类型0）
         */
        suspend fun updateDirectoryPathForFolder(oldFolderName: String, newFolderName: String, folderMediaType: String) {
            Log.d("DEBUG_SLOT", "MediaFileManage updateDirectoryPathForFolder oldFolderName:${oldFolderName}, newFolderName:${newFolderName}, folderMediaType:${folderMediaType}")
            // 根据文件夹媒体类型确定查询的媒体类型
            val targetMediaType = when (folderMediaType) { "film_privacy" -> 1; "audio_privacy" -> 3; else -> 0 }

            val records = getDao().getFolderMedia(oldFolderName, targetMediaType)

            // Each record is saved with its own update call, not in one transaction, so a failure
            // partway leaves some records already moved.
            records.forEach { record ->
                record.directoryPath = newFolderName
                getDao().update(record)
            }

        }

        /**
         * Runs the same query and per-record update as updateDirectoryPathForFolder; an empty
         * result changes nothing.
         */
        suspend fun renameFolderInDatabase(oldFolderName: String, newFolderName: String, folderMediaType: String) {
            Log.d("DEBUG_SLOT", "MediaFileManage renameFolderInDatabase oldFolderName:${oldFolderName}, newFolderName:${newFolderName}, folderMediaType:${folderMediaType}")
            // 根据文件夹媒体类型确定查询的媒体类型
            val targetMediaType = when (folderMediaType) { "film_privacy" -> 1; "audio_privacy" -> 3; else -> 0 }

            val records = getDao().getFolderMedia(oldFolderName, targetMediaType)

            records.forEach { record ->
                record.directoryPath = newFolderName
                getDao().update(record)
            }
        }

        suspend fun getMediaRecordsByType(mediaType: Int): List<MediaEntity> {
            Log.d("DEBUG_SLOT", "MediaFileManage getMediaRecordsByType  type:${mediaType}")
            // Passes the type straight to the DAO with no mapping, unlike the folder methods.
            return getDao().getMediaRecordsByType(mediaType)
        }
    }
}
