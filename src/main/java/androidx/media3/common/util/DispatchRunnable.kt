/*
 * Packs an integer code and up to three untyped operands into one Runnable, so a single class can
 * carry many kinds of deferred work. run() switches on the code and casts target, firstArg and
 * secondArg to the types that branch expects. The fields are set once in a constructor and only
 * read in run(), so operand types are checked only when run() casts them. The branches cover
 * future chaining, media3 event delivery, Room query interception, RecyclerView height sizing,
 * appending to an event file and Retrofit callback delivery.
 */
package androidx.media3.common.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.QueryInterceptorDatabase

import callbacks.CallbackForwarder
import com.czhj.sdk.common.Database.SQLiteBuider
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.jaldarex.privatehour.feature.home.FEIXIANGPrivateVideoActivity
import com.sigmob.sdk.base.models.rtb.BidResponse
import com.sigmob.sdk.mraid.c
import eventlog.EventLogger
import logconfig.LogFileConfig

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DispatchRunnable : Runnable {

  @JvmField val code: Int
  /**
   * The object each branch acts on, such as a future, dispatcher, database, view, logger or
   * callback forwarder.
   */
  @JvmField val target: Any?
  @JvmField val firstArg: Any?
  @JvmField val secondArg: Any?

  constructor(code: Int, target: Any?, firstArg: Any?, secondArg: Any?) {
    this.code = code
    this.target = target
    this.firstArg = firstArg
    this.secondArg = secondArg
  }

  /**
   * Fixes the code at 1 and reorders the operands, so the runnable becomes target, the future
   * firstArg and the value secondArg, matching what branch 1 reads.
   */
  constructor(
    future: SettableFuture<*>?,
    runnable: Runnable?,
    value: Any?
  ) : this(1, runnable, future, value)

  override fun run() {
    // Any code other than 0 to 12 falls to the last branch, which reports secondArg as a failure
    // through the callback's onFailure.
    when (this.code) {
      // Makes the future in firstArg follow the future that Util.transformFutureAsync builds from
      // target and the async function in secondArg.
      0 -> (this.firstArg as SettableFuture<Any>).setFuture(Util.transformFutureAsync(this.target as ListenableFuture<Any>, this.secondArg as AsyncFunction<Any, Any>))
      1 -> {
        // Runs the task, then completes the future with the value, or with the task's failure.
        val future = this.firstArg as SettableFuture<Any?>
        try {
          // A future that is already cancelled skips the task entirely. set is reached only if
          // run() returns normally, so a task that throws IllegalStateException leaves the future
          // failed with that exception.
          if (!future.isCancelled) {
            (this.target as Runnable).run()
            future.set(this.secondArg)
          }
        } catch (e: Throwable) {
          future.setException(e)
        }
      }
      // The reuse evaluation in secondArg may be null; the format in firstArg is cast as non-null.
      2 -> (this.target as AudioRendererEventListener.EventDispatcher).inputFormatChanged(this.firstArg as Format, this.secondArg as DecoderReuseEvaluation?)
      // Reads windowIndex and mediaPeriodId off the dispatcher in target and hands them, with the
      // exception in secondArg, to the listener in firstArg.
      3 -> (this.target as DrmSessionEventListener.EventDispatcher).let { (this.firstArg as DrmSessionEventListener).onDrmSessionManagerError(it.windowIndex, it.mediaPeriodId, this.secondArg as Exception) }
      // This media3 has no preload error listener on BasePreloadManager, so the failure is logged.
      4 -> Log.w("BasePreloadManager", "Preload failed: " + (this.secondArg as MediaSource?) + " of " + (this.target as BasePreloadManager<*>), this.firstArg as PreloadException?)
      // Codes 5 and 6 differ only in whether the bind arguments in secondArg arrive as an array or
      // as a list.
      5 -> QueryInterceptorDatabase.onQuery(this.target as QueryInterceptorDatabase, this.firstArg as String?, this.secondArg as Array<Any?>?)
      6 -> QueryInterceptorDatabase.onQuery(this.target as QueryInterceptorDatabase, this.firstArg as String?, this.secondArg as List<Any?>?)
      // Every item gets a freshly created and bound view holder, so the height covers all items,
      // not only visible ones, and the cost grows with itemCount. Without a LinearLayoutManager
      // nothing changes.
      7 -> {
        val recyclerView = target as RecyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
          var totalHeight = 0
          val adapter = firstArg as RecyclerView.Adapter<RecyclerView.ViewHolder>
          val itemCount = adapter.itemCount
          for (i in 0 until itemCount) {  // 遍历所有项
            val holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i))
            adapter.onBindViewHolder(holder, i)
            // Width is fixed to the RecyclerView's current width and height is unconstrained, so
            // each item reports its natural height; a RecyclerView not yet laid out has width 0.
            holder.itemView.measure(
              View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            totalHeight += holder.itemView.measuredHeight
          }
          if (recyclerView.itemDecorationCount > 0) {  // 添加分隔线高度
            // One dp per gap, truncated to whole pixels: with density 2.75 each gap is 2 px, and 5
            // items add 2 * 4 = 8 px.
            totalHeight += (1 * (secondArg as FEIXIANGPrivateVideoActivity).resources.displayMetrics.density).toInt() * (itemCount - 1)
          }
          val layoutParams = recyclerView.layoutParams
          // Padding is added because the measured heights cover only the item views.
          layoutParams.height = totalHeight + recyclerView.paddingTop + recyclerView.paddingBottom
          recyclerView.layoutParams = layoutParams
          recyclerView.requestLayout() // 通知布局更新
        }
      }
      // Codes 8 to 10 pass target, firstArg and secondArg unchanged as the three arguments of a
      // static call, with target first.
      8 -> com.sigmob.sdk.mraid.a_2.c(this.target as com.sigmob.sdk.mraid.a_2, this.firstArg as String?, this.secondArg as c?)
      9 -> com.sigmob.sdk.nativead.b.b(this.target as com.sigmob.sdk.nativead.b, this.firstArg as BidResponse?, this.secondArg as Context?)
      10 -> com.sigmob.sdk.base.db.a_2.c(this.target as SQLiteDatabase?, this.firstArg as SQLiteBuider.Insert?, this.secondArg as com.sigmob.sdk.base.db.a_2.a_3?)
      // Appends one event record to a file in the external cache directory. It returns without
      // writing if the context is null, the directories or file can't be created, or the file is
      // too large.
      11 -> {
        val event = firstArg as String?
        val params = secondArg as Map<String, String>
        val activity = (target as EventLogger).context
        if (activity != null) {
          val eventFile = File(activity.externalCacheDir.toString() + File.separator + LogFileConfig.FILE_NAME)
          val parentFile = eventFile.parentFile
          if (parentFile != null && !parentFile.exists()) {
            if (!parentFile.mkdirs()) {
              return
            }
          }
          if (!eventFile.exists()) {
            try {
              val file = eventFile.createNewFile()
              if (file) {
              } else {
                return
              }
            } catch (e: IOException) {
              Log.e("FileUtils", "Error creating new file", e)
              return
            }
          }
          // Integer division truncates, so a 10.9 MB file counts as 10 and is still written.
          // Writing stops only from 11 MB (11,534,336 bytes).
          val fileSizeMB = eventFile.length() / (1024 * 1024)
          if (fileSizeMB > 10) {
            Log.e("FileUtils", "File size is larger than 10MB")
            return
          }
          var fileOutputStream: FileOutputStream? = null
          var outputStreamWriter: OutputStreamWriter? = null
          try {
            // Append mode keeps earlier records. An event "play" with {id=7} adds "Event code:
            // play", "Params: ", "id: 7" and a blank line.
            fileOutputStream = FileOutputStream(eventFile, true)
            outputStreamWriter = OutputStreamWriter(fileOutputStream)
            val dataToWrite = StringBuilder()
            dataToWrite.append("Event code: $event").append("\n")
            dataToWrite.append("Params: ").append("\n")
            params.forEach { (key, value) -> dataToWrite.append("$key: $value").append("\n") }
            dataToWrite.append("\n")
            outputStreamWriter.write(dataToWrite.toString())
            outputStreamWriter.flush()
          } catch (e: IOException) {
            Log.e("FileUtils", "Error appending event to file", e)
          } finally {
            try {
              // Closing the writer also closes the FileOutputStream beneath it.
              outputStreamWriter?.close()
            } catch (e: IOException) {
              Log.e("FileUtils", "Error closing OutputStreamWriter", e)
            }
          }
        }
      }
      12 -> {
        // A cancelled call reports IOException("Canceled") through onFailure, and the response in
        // secondArg is dropped.
        val call = (this.target as CallbackForwarder).call as Call<Any?>
        val callback = this.firstArg as Callback<Any?>
        if (call.isCanceled()) callback.onFailure(call, IOException("Canceled")) else callback.onResponse(call, this.secondArg as Response<Any?>)
      }
      else -> {
        // secondArg must be a Throwable here.
        val call = (this.target as CallbackForwarder).call as Call<Any?>
        (this.firstArg as Callback<Any?>).onFailure(call, this.secondArg as Throwable)
      }
    }
  }
}
