/*
 * Stores hidden-media records in one SQLite table through SQLiteOpenHelper and exposes them
 * through MediaDao. getInstance keeps one helper per application object. The single shared
 * MediaDao looks up that helper on every call, so a DAO kept by a caller follows a replaced
 * instance. Every DAO method switches to Dispatchers.IO and maps MediaEntity fields to columns by
 * name. Queries return rows newest first by date.
 */
package db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.jaldarex.privatehour.bean.MediaEntity
import com.jaldarex.privatehour.utils.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The local database of hidden-media records (one table, "media"). */
class AppDatabase private constructor(private val context: Context) :
    SQLiteOpenHelper(context, "private_media.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The id column is AUTOINCREMENT and every other column is NOT NULL, so each put in
        // values() must supply a non-null value for the insert to succeed.
        db.execSQL(
            "CREATE TABLE media (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, " +
                "original_uri TEXT NOT NULL, destination_uri TEXT NOT NULL, mime_type TEXT NOT NULL, " +
                "relative_path TEXT NOT NULL, name TEXT NOT NULL, directory_path TEXT NOT NULL, " +
                "bucket TEXT NOT NULL, duration INTEGER NOT NULL, size INTEGER NOT NULL, " +
                "date INTEGER NOT NULL, is_folder INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Returns the shared companion DAO, not a DAO tied to this particular instance.
     */
    fun getLocalMediaDao(): MediaDao = mediaDao

    companion object {
        /**
         * Read and written only inside the synchronized block of getInstance.
         */
        private var instance: AppDatabase? = null

        /** One DAO for callers that keep it (MediaFileManage holds it lazily): it works on the current database. */
        private val mediaDao = MediaDao { getInstance() }

        /** The database of the running application (a new one if the application changed). */
        @JvmStatic
        fun getInstance(): AppDatabase = synchronized(this) {
            val app = AppContext.get()
            // Reuses the cached helper only when it was built with the very same application
            // object, checked by identity. Otherwise it builds and caches a new one.
            instance?.takeIf { it.context === app } ?: AppDatabase(app).also { instance = it }
        }
    }
}

/** Reads and writes [MediaEntity] records; every call runs on the IO dispatcher. */
class MediaDao(private val database: () -> SQLiteOpenHelper) {

    suspend fun insert(entity: MediaEntity): Long = withContext(Dispatchers.IO) {
        // insert returns the new row id, or -1 on failure, and that value is written into
        // entity.id in either case.
        database().writableDatabase.insert("media", null, values(entity)).also { entity.id = it }
    }

    suspend fun update(entity: MediaEntity): Int = withContext(Dispatchers.IO) {
        // Matches by entity.id, so the entity must carry the id set by insert or read back from a
        // query. Returns the number of updated rows, 0 if none matched.
        database().writableDatabase.update("media", values(entity), "id = ?", arrayOf(entity.id.toString()))
    }

    suspend fun delete(entity: MediaEntity): Int = withContext(Dispatchers.IO) {
        // Returns the number of deleted rows, where 0 means no row had this id.
        database().writableDatabase.delete("media", "id = ?", arrayOf(entity.id.toString()))
    }

    suspend fun getFolderMedia(folder: String, type: Int): List<MediaEntity> =
        query("directory_path = ? AND type = ?", arrayOf(folder, type.toString()))

    suspend fun getMediaRecordsByType(type: Int): List<MediaEntity> =
        query("type = ?", arrayOf(type.toString()))

    private suspend fun query(where: String, args: Array<String>) = withContext(Dispatchers.IO) {
        // A null column list selects every column. use closes the cursor even if mapping a row
        // throws.
        database().readableDatabase.query("media", null, where, args, null, null, "date DESC").use { c ->
            val list = ArrayList<MediaEntity>()
            while (c.moveToNext()) list.add(entity(c))
            list
        }
    }

    private fun values(e: MediaEntity) = ContentValues().apply {
        put("type", e.type)
        put("original_uri", e.originalUri)
        put("destination_uri", e.destinationUri)
        put("mime_type", e.mimeType)
        put("relative_path", e.relativePath)
        put("name", e.name)
        put("directory_path", e.directoryPath)
        put("bucket", e.bucket)
        put("duration", e.duration)
        put("size", e.size)
        put("date", e.date)
        // SQLite has no boolean type, so isFolder is stored as 1 or 0 and read back as != 0.
        put("is_folder", if (e.isFolder) 1 else 0)
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing from the
     * result.
     */
    private fun entity(c: Cursor) = MediaEntity(
        id = c.getLong(c.getColumnIndexOrThrow("id")),
        type = c.getInt(c.getColumnIndexOrThrow("type")),
        originalUri = c.getString(c.getColumnIndexOrThrow("original_uri")),
        destinationUri = c.getString(c.getColumnIndexOrThrow("destination_uri")),
        mimeType = c.getString(c.getColumnIndexOrThrow("mime_type")),
        relativePath = c.getString(c.getColumnIndexOrThrow("relative_path")),
        name = c.getString(c.getColumnIndexOrThrow("name")),
        directoryPath = c.getString(c.getColumnIndexOrThrow("directory_path")),
        bucket = c.getString(c.getColumnIndexOrThrow("bucket")),
        duration = c.getInt(c.getColumnIndexOrThrow("duration")),
        size = c.getLong(c.getColumnIndexOrThrow("size")),
        date = c.getLong(c.getColumnIndexOrThrow("date")),
        isFolder = c.getInt(c.getColumnIndexOrThrow("is_folder")) != 0,
    )
}
