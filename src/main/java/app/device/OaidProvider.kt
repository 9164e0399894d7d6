/*
 * Serves several unrelated roles from one object, each depending on what the untyped context
 * holds: an OAID provider and callback for the Qiku ROM, a JSON text writer on a
 * JsonToStringWriter, and a recycler that either frees a Glide Resource or posts it to a Handler.
 * The useService flag is shared by all roles: it picks service binding over the local SDK in
 * requestId, gates the MediaDrm step in onOAIDGetError, and marks a recycle in progress in
 * recycleOrPost. The primary constructor leaves useService true, the other two set it false, and
 * isSupported may clear it before requestId reads it. Methods that use context cast it, so calling
 * one that does not match what context holds throws ClassCastException.
 */
package app.device

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaDrm
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import androidx.media3.common.C
import com.github.gzuliyujiang.oaid.OAIDException
import com.jaldarex.privatehour.AppVP
import com.bumptech.glide.load.engine.Resource
import engine.ResourceRecyclerCallback
import jsonwriter.JsonToStringWriter
import jsonwriter.StringOps
import oaidapi.IdCallback
import oaidapi.IdProvider
import oaidvendor.OaidService
import oaidvendor.QikuIdCaller
import repeackage.com.qiku.id.QikuIdmanager
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileReader
import java.io.FileWriter
import java.util.UUID

/**
 * Object providing OAIDs.
 */
class OaidProvider(@JvmField val context: Any?) : IdCallback, IdProvider {

    @JvmField
    var useService: Boolean = true

    /**
     * Wraps a main-looper Handler whose callback is ResourceRecyclerCallback, so messages posted
     * by recycleOrPost are handled on the main thread.
     */
    constructor() : this(Handler(Looper.getMainLooper(), ResourceRecyclerCallback())) {
        useService = false
    }

    /**
     * Keeps the AppVP instance as context; useService starts false, so requestId uses the local
     * SDK unless enableService is called.
     */
    constructor(context: AppVP) : this(context as Any?) {
        useService = false
    }

    /**
     * A null or empty OAID falls back to the local lookup in onOAIDGetError().
     */
    override fun onOAIDGetComplete(oaid: String?) {
        // A non-empty OAID needs no action here; only the empty case continues.
        if (TextUtils.isEmpty(oaid)) {
            OAIDException("OAID is empty")
            onOAIDGetError()
        }
    }

    /**
     * use service
     */
    fun enableService() {
        useService = true
    }

    override fun isSupported(): Boolean {
        // A null context means no Qiku support.
        val c = context as Context? ?: return false
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // a missing Qiku id package ends in the catch and yields false rather than reaching
            // the else branch.
            if (c.packageManager.getPackageInfo("com.qiku.id", 0) != null) {
                // Default to using service if available
                true
            } else {
                // Clearing the flag here makes a later requestId call QikuIdmanager directly
                // instead of binding.
                useService = false
                QikuIdmanager().isSupported
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * forbid use service
     */
    fun disableService() {
        useService = false
    }

    override fun requestId(getter: IdCallback) {
        val c = context as Context? ?: return
        // The flag is read at call time, so enableService, disableService or isSupported must run
        // first to pick the path.
        if (useService) {
            val intent = Intent("qiku.service.action.id")
            intent.setPackage("com.qiku.id")
            // The getter is passed on to OaidService.bind, so the result reaches it from there and
            // not through a return value.
            OaidService.bind(c, intent, getter, QikuIdCaller())
        } else {
            try {
                val oaid = QikuIdmanager().oaid
                if (!oaid.isNullOrEmpty()) {
                    getter.onOAIDGetComplete(oaid)
                    return
                }
                // This throw is caught immediately, so an empty OAID and a failing SDK call both
                // end in getter.onOAIDGetError().
                throw OAIDException("OAID/AAID acquire failed")
            } catch (ex: Exception) {
                getter.onOAIDGetError()
            }
        }
    }

    /**
     * reset service status
     */
    fun resetService() {
        // Same effect as disableService: the flag returns to false, not to the true set by the
        // primary constructor.
        useService = false
    }

    /**
     * 写入字节
     */
    fun writeByte(value: Byte) {
        (context as JsonToStringWriter).write(value.toInt().toString())
    }

    /**
     * 写入字符（直接写入缓冲区）
     */
    fun writeChar(value: Char) {
        (context as JsonToStringWriter).let { writer ->
            writer.ensureTotalCapacity(writer.size, 1)
            // The capacity check reserves one slot at the current size; the post-increment stores
            // value there and advances size in one step.
            writer.array[writer.size++] = value
        }
    }

    /**
     * 写入整数
     */
    fun writeInt(value: Int) {
        (context as JsonToStringWriter).write(value.toString())
    }

    /**
     * 写入长整数
     */
    fun writeLong(value: Long) {
        (context as JsonToStringWriter).write(value.toString())
    }

    /**
     * 写入字符串（直接拼接，无额外处理）
     */
    fun writeString(value: String) {
        (context as JsonToStringWriter).write(value)
    }

    /**
     * 写入短整数
     */
    fun writeShort(value: Short) {
        (context as JsonToStringWriter).write(value.toString())
    }

    /**
     * 写入 JSON 字符串（处理转义字符）
     */
    fun writeJsonString(value: String) {
        (context as JsonToStringWriter).let { writer ->
            // 确保缓冲区容量（左右各 1 个双引号）
            writer.ensureTotalCapacity(writer.size, value.length + 2)
            // chars is the buffer after reserving value.length + 2 slots; the copy starts one past
            // size, leaving startPosition for the opening quote.
            val chars = writer.array
            val startPosition = writer.size
            val currentPos = startPosition + 1

            // 写入起始双引号
            chars[startPosition] = '"'
            // 复制字符串内容
            val length = value.length
            // The whole string is copied raw first, so a string with nothing to escape finishes
            // with only the closing quote.
            value.toCharArray(chars, currentPos, 0, length)
            val endPos = currentPos + length

            // 扫描特殊字符（需要转义的字符）
            var k = currentPos
            while (k < endPos) {
                val need = chars[k].code
                // A character needs escaping only if its code lies inside ESCAPE_MARKERS and its
                // marker is non-zero; codes at or above the table size are always copied as they
                // are.
                if (need >= StringOps.ESCAPE_MARKERS.size || StringOps.ESCAPE_MARKERS[need].toInt() == 0) {
                    k++
                    continue
                }

                // 从第一个特殊字符起重新写入剩余内容并转义
                for (index in k - currentPos until value.length) {
                    // From here output can grow past the reserved value.length + 2, so room is
                    // checked before every character; index starts at k - currentPos, the first
                    // flagged character, and earlier characters stay as copied while k runs ahead
                    // of index once escapes are written.
                    writer.ensureTotalCapacity(k, 2)
                    val c = value[index]
                    if (c.code < StringOps.ESCAPE_MARKERS.size) {
                        val escapeType = StringOps.ESCAPE_MARKERS[c.code].toInt()
                        if (escapeType != 0) {
                            // Marker 1 means a full replacement string from ESCAPE_STRINGS; any
                            // other non-zero marker is itself the char written after a backslash.
                            if (escapeType == 1) {
                                // 特殊转义字符（如 \n, \t），使用替换映射
                                val replacement = StringOps.ESCAPE_STRINGS[c.code]!!
                                writer.ensureTotalCapacity(k, replacement.length)
                                replacement.toCharArray(writer.array, k, 0, replacement.length)
                                k += replacement.length
                                writer.size = k
                                continue
                            }
                            // 常规转义（如 \"）
                            val buffer = writer.array
                            // For a 3-char value whose middle char takes this path, the output is
                            // quote, first char, backslash, marker char, third char, quote: 6
                            // chars instead of 5.
                            buffer[k] = '\\'
                            buffer[k + 1] = escapeType.toChar()
                            k += 2
                            writer.size = k
                            continue
                        }
                    }
                    // 无需转义，直接复制
                    writer.array[k] = c
                    k++
                }

                // 确保容量并写入结束双引号
                writer.ensureTotalCapacity(k, 1)
                writer.array[k] = '"'
                // size is set here, since plain copies in the loop do not advance it.
                writer.size = k + 1
                return
            }

            // No character needed escaping: the closing quote goes straight after the copied text
            // and size moves past it, so writing ab grows size by 4.
            chars[endPos] = '"'
            writer.size = endPos + 1
        }
    }

    @Synchronized
    fun recycleOrPost(resource: Resource<*>, forcePost: Boolean) {
        // forcePost always posts message 1 with the resource to the Handler held in context;
        // otherwise useService doubles as an in-progress flag.
        if (useService || forcePost) {
            (context as Handler).obtainMessage(1, resource).sendToTarget()
        } else {
            // Holding the flag true while recycle runs makes any nested recycleOrPost from inside
            // it take the posting branch instead of recycling recursively; @Synchronized is
            // reentrant for the same thread, so such a nested call is not blocked.
            useService = true
            resource.recycle()
            useService = false
        }
    }

    fun clearState() {}
    fun onReset() {}

    override fun onOAIDGetError() {
        // The MediaDrm step runs only when useService is true; otherwise the lookup starts at the
        // Android ID.
        if (useService) {
            // 1. MediaDrm (Widevine) device id
            var drm: MediaDrm? = null
            var drmId = ""
            try {
                // Creating a Widevine MediaDrm can throw on devices without it; any Throwable
                // leaves drmId empty and the finally still releases an instance that was created.
                drm = MediaDrm(C.WIDEVINE_UUID)
                val idBytes = drm.getPropertyByteArray("deviceUniqueId")
                if (idBytes != null) {
                    val builder = StringBuilder()
                    for (value in idBytes) {
                        // %02x on a Byte prints its unsigned value as two lowercase hex digits,
                        // e.g. -1 gives ff and 10 gives 0a, so N bytes always make 2N characters.
                        builder.append(String.format("%02x", value))
                    }
                    drmId = builder.toString()
                }
            } catch (e: Throwable) {
                drmId = ""
            } finally {
                drm?.release()
            }
            // A non-empty DRM id ends the lookup; none of the later steps run.
            if (!TextUtils.isEmpty(drmId)) {
                return
            }
        }

        // 2. Android ID
        val ctx = context as Application?
        var id: String? = if (ctx == null) null else Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
        // That fixed value is treated the same as a missing Android ID, and a non-empty ID ends
        // the lookup.
        if (id == null || "9774d56d682e549c" == id) id = ""

        if (TextUtils.isEmpty(id)) {
            // 3. System Settings GUID
            var guid: String? = if (ctx == null) "" else Settings.System.getString(ctx.contentResolver, "GUID_uuid")

            // Each source below is tried only when every earlier one gave an empty value.
            if (TextUtils.isEmpty(guid)) {
                // 4. File GUID (first line of the file)
                guid = ""
                if (ctx != null) {
                    val f = DeviceUtils.getGuidFile(ctx)
                    if (f != null) {
                        try {
                            // readLine returns null for an empty file, which TextUtils.isEmpty
                            // treats as empty; read errors are ignored and fall through the same
                            // way.
                            BufferedReader(FileReader(f)).use { reader -> guid = reader.readLine() }
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            // 5. SharedPreferences GUID
            val storedGuid = if (TextUtils.isEmpty(guid)) {
                if (ctx != null) ctx.getSharedPreferences("GUID", Context.MODE_PRIVATE).getString("uuid", "") else ""
            } else {
                guid
            }

            // Only when settings, file and preferences all come up empty is a new UUID made, then
            // saved to all three so a later lookup finds it in the first store it tries.
            if (TextUtils.isEmpty(storedGuid)) {
                // 6. Generate New
                val newGuid = UUID.randomUUID().toString()
                if (ctx != null) {
                    ctx.getSharedPreferences("GUID", Context.MODE_PRIVATE).edit().putString("uuid", newGuid).apply()
                }

                // Write System
                if (ctx != null && Settings.System.canWrite(ctx)) {
                    // Reached only when canWrite grants settings access; a failed write is
                    // ignored, leaving the preference and file copies.
                    try {
                        Settings.System.putString(ctx.contentResolver, "GUID_uuid", newGuid)
                    } catch (e: Exception) {
                    }
                }

                // Write File
                if (ctx != null) {
                    val f = DeviceUtils.getGuidFile(ctx)
                    if (f != null) {
                        try {
                            // FileWriter truncates the file, so the new UUID replaces any earlier
                            // content as its single first line, which the read step above takes.
                            BufferedWriter(FileWriter(f)).use { bw ->
                                if (!f.exists()) f.createNewFile()
                                bw.write(newGuid)
                                bw.flush()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reads the OAID with the provider that fits this ROM and hands it to the callback:
         * onOAIDGetComplete with the id, or onOAIDGetError when none could be read.
         */
        @JvmStatic
        fun getOaid(context: Context, callback: IdCallback) {
            // The callback is handed on with the application context, not the given one;
            // applicationContext must be an Application or the cast throws.
            DeviceUtils.initRomAdapter(context.applicationContext as Application, callback)
        }
    }
}
