/*
 * Implements many unrelated callback, pool and factory interfaces in one class, and the
 * constructor's kind value picks the behaviour in the methods that branch on it. The interstitial
 * ad listener methods log each event. On load success, load failure and close they also update
 * InterstitialAdManager's counters and notify it, and these calls drive that manager's
 * bookkeeping. The bitmap pool, memory cache, lifecycle and network members pass straight through:
 * bitmaps are made fresh and recycled on put, nothing is cached, and listeners start at once. The
 * companion object holds two nullable shared instances and helpers that encode protocol names and
 * match package signatures.
 */
package app.ads.glue

import U.E_2
import app.ads.InterstitialRoundCallback
import app.ads.InterstitialAdManager
import adbean.AdError
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.fragment.app.FragmentManager
import coil.memory.MemoryCache
import coilinternal.NetworkObserver
import coilinternal.StrongMemoryCache
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.PreferenceUtils
import com.jaldarex.privatehour.utils.ReportUtil.DotAdType
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.models.AdInfo
import converters.AdInfoConverter
import engine.LockedResource
import engine.PoolableDigestContainer
import managers.LifecycleRequestManagerRetriever
import modelloaders.WrappingLoader
import modelloaders.WrappingLoaderFactory
import oaidapi.IdCallback
import okhttp3.Protocol
import okio.Buffer
import session.AdRequestSession
import videodecoder.ByteBufferDataSource
import videodecoder.MediaInitializer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * kind is fixed at construction. 4 and 11 select their own branches in create, initializeExtractor
 * and initializeRetriever, and the ad listener methods run the same steps for 5 as for every other
 * kind.
 */
class MultiCallback(
    @JvmField val kind: Int
) : i0.c, WMInterstitialAdListener, BitmapPool, WrappingLoaderFactory, MediaInitializer<Any?>, E_2,
    ResourceEncoder<GifDrawable>, Lifecycle, a0.f_2, FactoryPools.Factory<Any>, a3.b, NetworkObserver,
    IdCallback, AdRequestSession, InterstitialRoundCallback, StrongMemoryCache, n.b {
    /**
     * Pooled-object factory: kind 4 yields a LockedResource and every other kind a
     * PoolableDigestContainer. Each container wraps its own new SHA-256 MessageDigest, so no two
     * containers share digest state.
     */
    override fun create(): Any {
        return when (this.kind) {
            4 -> LockedResource()
            else -> try {
                PoolableDigestContainer(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }

    /**
     * The when has only an else branch, so every trim level is ignored; this class holds no memory
     * to release.
     */
    override fun trimMemory(level: Int) {
        when (this.kind) {

            else -> {}
        }
    }

    /**
     * Reports empty whatever the state, which matches get(key) returning null for every key.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    override fun j(): y.a_2 {
        throw IllegalStateException("not implemented")
    }

    /**
     * A pool that pools nothing: get and getDirty both allocate a new bitmap of the exact size and
     * config, so getDirty never returns stale pixels.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Recycling frees the pixel memory at once, so a caller must not touch the bitmap after
     * handing it here.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * A zero maximum fits put discarding every bitmap; setSizeMultiplier and clearMemory have
     * nothing to scale or clear.
     */
    override fun getMaxSize(): Long {
        return 0
    }

    override fun setSizeMultiplier(sizeMultiplier: Float) {
    }

    override fun clearMemory() {
    }

    /**
     * Calls onStart at once and keeps no reference, so the listener acts as if its lifecycle had
     * already started. Nothing here delivers onStop or onDestroy, and removeListener has nothing
     * to undo.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    override fun h(f: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun p(): Float {
        return 0f
    }

    override fun C(): Float {
        return 1f
    }

    override fun k(f: Float): Boolean {
        return false
    }

    override fun i(activity: Activity) {
    }

    override fun onOAIDGetError() {
    }

    override fun z() {
    }

    override fun r() {
    }

    /**
     * A memory cache that stores nothing: set drops each entry, so every lookup misses and callers
     * must load again.
     */
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return null
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
    }

    override fun l(bitmap: Bitmap, other: Bitmap) {
    }

    /**
     * Writes the GIF's own encoded bytes rather than re-encoding its frames. The read-only view
     * has its own position, so copying leaves the drawable's buffer position untouched.
     */
    override fun encode(obj: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val drawable = obj.get()
        return try {
            ByteBufferUtil.toFile(drawable.buffer.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // The failure is logged only when warnings are enabled for this tag. The encode then
            // reports false instead of throwing.
            if (Log.isLoggable(
                    "GifEncoder",
                    Log.WARN
                )
            ) Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            false
        }
    }

    /**
     * SOURCE matches encode writing the GIF's source bytes.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    override fun shutdown() {
    }

    override fun x(context: Context, bitmap: Bitmap, f: Float): Boolean {
        return false
    }

    /**
     * Delegates to whatever loader the factory holds for GlideUrl to InputStream, wrapped in a
     * WrappingLoader.
     */
    override fun build(factory: MultiModelLoaderFactory): WrappingLoader {
        return WrappingLoader(factory.build(GlideUrl::class.java, InputStream::class.java), 1)
    }

    /**
     * Kind 11 expects obj to be a ByteBuffer and reads it through ByteBufferDataSource; any other
     * kind expects a ParcelFileDescriptor. Passing the other type throws ClassCastException at the
     * cast.
     */
    override fun initializeExtractor(extractor: MediaExtractor, obj: Any?) {
        when (this.kind) {
            11 -> {
                extractor.setDataSource(ByteBufferDataSource(obj as ByteBuffer))
            }

            else -> extractor.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Uses the same kind split as initializeExtractor, so both the extractor and the retriever
     * read from the same source type.
     */
    override fun initializeRetriever(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any?) {
        when (this.kind) {
            11 -> {
                mediaMetadataRetriever.setDataSource(ByteBufferDataSource(obj as ByteBuffer))
            }

            else -> mediaMetadataRetriever.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun t(error: AdError) {
        when (this.kind) {

            else -> {}
        }
    }

    /**
     * A null id is passed on as the text null, because string concatenation converts it. It goes
     * to PreferenceUtils.putValue together with key_oaid.
     */
    override fun onOAIDGetComplete(adsId: String?) {
        PreferenceUtils.putValue("" + adsId, "key_oaid")
    }

    /**
     * Always reports online, so no caller that checks it waits for connectivity.
     */
    override fun isOnline(): Boolean {
        return true
    }

    fun f(z: Boolean) {
        InterstitialAdManager.logMessage("激励 关闭11111111")
    }

    /**
     * A click goes through reportAdShow with the same feature, ad type and false flag that a close
     * uses. adInfo is converted only when it is non-null, so a null adInfo reports null.
     */
    override fun onInterstitialAdClicked(adInfo: AdInfo?) {
        when (this.kind) {
            5 -> {
                Log.i(
                    "zhbad",
                    "插屏广告被点击: adInfo = ${adInfo}"
                )
                AdReportUtil.reportAdShow(
                    adInfo?.let { AdInfoConverter.convert(it) },
                    Feature.Xiao_ShiPing,
                    DotAdType.Interstitial,
                    false
                )
            }

            else -> {
                Log.i(
                    "zhbad",
                    "插屏广告被点击: adInfo = ${adInfo}"
                )
                AdReportUtil.reportAdShow(
                    adInfo?.let { AdInfoConverter.convert(it) },
                    Feature.Xiao_ShiPing,
                    DotAdType.Interstitial,
                    false
                )
            }
        }
    }

    /**
     * The report is sent first and only then is InterstitialAdManager told that the ad closed.
     */
    override fun onInterstitialAdClosed(adInfo: AdInfo?) {
        when (this.kind) {
            5 -> {
                Log.i(
                    "zhbad",
                    "插屏广告关闭: adInfo = ${adInfo}"
                )
                AdReportUtil.reportAdShow(
                    adInfo?.let { AdInfoConverter.convert(it) },
                    Feature.Xiao_ShiPing,
                    DotAdType.Interstitial,
                    false
                )
                InterstitialAdManager.onAdClosed()
            }

            else -> {
                Log.i(
                    "zhbad",
                    "插屏广告关闭: adInfo = ${adInfo}"
                )
                AdReportUtil.reportAdShow(
                    adInfo?.let { AdInfoConverter.convert(it) },
                    Feature.Xiao_ShiPing,
                    DotAdType.Interstitial,
                    false
                )
                InterstitialAdManager.onAdClosed()
            }
        }
    }

    override fun onDismissed() {
        InterstitialAdManager.logMessage("插屏 关闭3333")
    }

    /**
     * Counts the failure and then signals that the load has finished, so the manager learns the
     * load ended whether it failed here or succeeded in onInterstitialAdLoadSuccess.
     */
    override fun onInterstitialAdLoadError(error: WindMillError, placementId: String) {
        when (this.kind) {
            5 -> {
                Log.i(
                    "zhbad",
                    "插屏广告加载失败: error = $error, placementId = $placementId"
                )
                val errorMessage = error.message
                val itemID = Feature.Xiao_ShiPing
                val adTypeDesc = DotAdType.Interstitial
                // The event carries the feature's entryId, the ad type's description and the SDK
                // error message, each under a fixed key.
                val params = mapOf(
                    "ad_index" to itemID.entryId,
                    "ad_type" to adTypeDesc.description,
                    "fail_reason" to errorMessage
                )
                CommonUtils.reportEvent("ad_fail", params)
                // The counter rises before onLoadFinished, so anything that runs inside that call
                // already sees this failure counted.
                InterstitialAdManager.failedCount++
                InterstitialAdManager.onLoadFinished()
            }

            else -> {
                Log.i(
                    "zhbad",
                    "插屏广告加载失败: error = $error, placementId = $placementId"
                )
                val errorMessage = error.message
                val itemID = Feature.Xiao_ShiPing
                val adTypeDesc = DotAdType.Interstitial
                val params = mapOf(
                    "ad_index" to itemID.entryId,
                    "ad_type" to adTypeDesc.description,
                    "fail_reason" to errorMessage
                )
                CommonUtils.reportEvent("ad_fail", params)
                InterstitialAdManager.failedCount++
                InterstitialAdManager.onLoadFinished()
            }
        }
    }

    override fun onInterstitialAdLoadSuccess(placementId: String) {
        when (this.kind) {
            5 -> {
                // loadedCount rises before onLoadFinished, as on the failure path, so both counts
                // are current when the manager is notified.
                InterstitialAdManager.loadedCount++
                InterstitialAdManager.onLoadFinished()
                Log.i(
                    "zhbad",
                    "插屏广告加载成功: placementId = $placementId"
                )
            }

            else -> {
                InterstitialAdManager.loadedCount++
                InterstitialAdManager.onLoadFinished()
                Log.i(
                    "zhbad",
                    "插屏广告加载成功: placementId = $placementId"
                )
            }
        }
    }

    /**
     * Play end, play error and play start only log: they change no manager state and send no
     * report.
     */
    override fun onInterstitialAdPlayEnd(adInfo: AdInfo?) {
        when (this.kind) {
            5 -> {
                Log.i(
                    "zhbad",
                    "插屏广告播放结束: adInfo = ${adInfo}"
                )
            }

            else -> {
                Log.i(
                    "zhbad",
                    "插屏广告播放结束: adInfo = ${adInfo}"
                )
            }
        }
    }

    override fun onInterstitialAdPlayError(error: WindMillError, placementId: String) {
        when (this.kind) {
            5 -> {
                Log.i(
                    "zhbad",
                    "插屏广告播放失败: error = $error, placementId = $placementId"
                )
            }

            else -> {
                Log.i(
                    "zhbad",
                    "插屏广告播放失败: error = $error, placementId = $placementId"
                )
            }
        }
    }

    override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
        when (this.kind) {
            5 -> {
                Log.i(
                    "zhbad",
                    "插屏广告开始展示: adInfo = ${adInfo}"
                )
            }

            else -> {
                Log.i(
                    "zhbad",
                    "插屏广告开始展示: adInfo = ${adInfo}"
                )
            }
        }
    }

    private fun discardFirst(error: AdError) {
    }

    fun onLoaded() {
        when (this.kind) {
            else -> {}
        }
    }

    private fun discardSecond(error: AdError) {
    }

    fun release() {
    }

    private fun discardThird() {
    }

    private fun discardFourth() {
    }

    private fun discardFifth(value: Int) {
    }

    private fun discardSixth(value: Int) {
    }

    /**
     * Ignores both arguments and sets kind to 16, which falls into every else branch.
     */
    constructor(owner: LifecycleRequestManagerRetriever, manager: FragmentManager) : this(16)

    companion object {
        // Two nullable holders. sharedInstance is volatile, so a write on one thread is seen by
        // reads on others; instance has no such guarantee.
        @JvmField
        var instance: MultiCallback? = null

        @Volatile
        @JvmField
        var sharedInstance: MultiCallback? = null

        // Drops HTTP/1.0 and turns the rest into their names in input order; for example,
        // [http/1.0, http/1.1, h2] gives [http/1.1, h2].
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val result = ArrayList<Protocol>()
            for (protocol in protocols) {
                if (protocol != Protocol.HTTP_1_0) {
                    result.add(protocol)
                }
            }
            val list = ArrayList<String>(result.size)
            for (protocol in result) {
                list.add(protocol.toString())
            }
            return list
        }

        // Length-prefixed encoding: each name is written as one byte holding its length, followed
        // by its UTF-8 bytes. For [h2] the result is the byte 2 and then the two characters h2.
        // The length counts chars, which equals the byte count for these ASCII names, and
        // writeByte keeps only the low 8 bits.
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            val names: List<String> = toProtocolNames(protocols)
            for (name in names) {
                result.writeByte(name.length)
                result.writeUtf8(name)
            }
            return result.readByteArray()
        }

        // Android runtimes report Dalvik as java.vm.name, so this separates Android from a desktop
        // JVM.
        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        // Returns the matching known entry only when the package has exactly one signature. Zero
        // or several signatures, a null array, or no match all give null. Matching uses equality
        // between each SignatureMatcher and a SignatureValue built from the raw signature bytes.
        fun matchSignature(
            packageInfo: PackageInfo,
            vararg knownSigs: SignatureMatcher
        ): SignatureMatcher? {
            val signatures = packageInfo.signatures
            if (signatures != null) {
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                }
                val signatureMatcher = SignatureValue(signatures[0].toByteArray())
                for (i in knownSigs.indices) {
                    if (knownSigs[i] == signatureMatcher) {
                        return knownSigs[i]
                    }
                }
            }
            return null
        }

        // Null info or null signatures give false. For the two listed package names, a package
        // without FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP may match only the first known signature.
        // Any other package, and those two when installed as system or updated system apps, may
        // match any known signature.
        fun isTrustedPackage(packageInfo: PackageInfo?): Boolean {
            var matchAllSignatures = true
            if (packageInfo != null && ("com.android.vending" == packageInfo.packageName || "com.google.android.gms" == packageInfo.packageName)) {
                val applicationInfo = packageInfo.applicationInfo
                // If the package is neither a system app nor an updated one, or has no
                // ApplicationInfo, it is narrowed to the first known signature.
                if (applicationInfo == null || applicationInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    matchAllSignatures = false
                }
            }
            return if (packageInfo == null || packageInfo.signatures == null) {
                false
            } else if (matchAllSignatures) {
                matchSignature(packageInfo, *DateFormatFactory.knownSignatures) != null
            } else {
                matchSignature(packageInfo, DateFormatFactory.knownSignatures[0]) != null
            }
        }
    }
}
