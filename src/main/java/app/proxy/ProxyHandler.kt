/*
 * One class plays many small roles. An integer type code, fixed by the constructor, decides what
 * goes into the two untyped slots, and each method casts those slots to the objects it needs, so a
 * method only works on an instance built for its role. The roles include a grouped pool ordered by
 * recency and keyed by Poolable, a per-key write-lock map with a bounded reuse queue, an ordered
 * decoder bucket registry, Glide fetch, encode and decode callbacks, cached kotlinx serializer
 * lookups, a Retrofit converter over Gson, a reflective OAID probe, and ad SDK and permission
 * listeners. Each ad listener holds a controller in primary and forwards load outcomes to a second
 * AdLoadListener in secondary. That second listener completes a CompletableDeferred with true or
 * false and leaves any error in a shared Ref.
 */
package app.proxy

import adapi.AdLoadListener
import adbean.AdError
import controller.InterstitialAdController
import controller.RewardAdController
import controller.SplashAdController

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.util.Log

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import clicks.ActivityClickListener
import clients.ClientBuilder

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.util.ExceptionPassthroughInputStream
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import com.github.gzuliyujiang.oaid.OAIDException
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.jaldarex.jinshida_sdk.ad.kt.support.InterstitialDisplayState
import com.jaldarex.jinshida_sdk.ad.kt.support.RewardedDisplayState
import com.jaldarex.jinshida_sdk.ad.kt.support.SplashDisplayState
import com.jaldarex.privatehour.comman.R
import com.jaldarex.privatehour.feature.home.HomeClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.window.EasyWindow
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAdListener

import decoders.DecoderEntry

import engine.SourceGenerator

import imaging.AnimatedDrawableResource

import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.CompletableDeferred
import kotlinx.serialization.KSerializer

import listeners.ListenerEvent
import listeners.ListenerKey

import locks.WriteLock

import managers.LifecycleTracker
import managers.RetrieverLifecycleListener

import oaidapi.IdCallback
import oaidapi.IdProvider

import okhttp3.ResponseBody

import org.json.JSONObject

import pools.LinkedEntry
import pools.Poolable

import queues.QueueHolder

import registries.Registry

import retrofit2.Converter

import serialcache.CacheEntry
import serialcache.ClassValueStore
import serialcache.ParametrizedEntry
import serialcache.SoftHolder
import serialcache.TypeKey

import treenodes.ChildManagerTreeNode

/**
 * Multi-purpose handler; [type] selects which role an instance plays and
 * how [primary] and [secondary] are interpreted.
 */
@Suppress("UNCHECKED_CAST")
class ProxyHandler : Converter<ResponseBody, Any?>,
    WMInterstitialAdListener,
    WMRewardAdListener,
    WMSplashAdListener,
    DataFetcher.DataCallback<Any?>,
    ResourceEncoder<Any?>,
    Downsampler.DecodeCallbacks,
    IdProvider,
    AdLoadListener,
    OnPermissionCallback {

    /**
     * Fixed at construction. It picks the containers the constructors place in the slots, and the
     * branch taken by toString, getSerializer and getParametrizedSerializer.
     */
    @JvmField
    val type: Int

    /**
     * First slot, whose meaning depends on the role: the head sentinel for type 8, the lock map
     * for type 9, the ordered bucket names for type 22, a serializer factory, an ad controller, a
     * CompletableDeferred, or a result lambda for permission callbacks.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, paired with primary per role: the key-to-entry index for type 8, the reuse
     * queue holder for type 9, the bucket map for type 22, a serializer cache, an encoder, or the
     * AdLoadListener that receives load outcomes.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both slots as given, so the caller must pass objects matching what the methods for
     * this type cast them to.
     */
    constructor(type: Int, primary: Any?, secondary: Any?) : super() {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves both slots null and ignores the Boolean; getInstance builds the shared instance
     * through this with type 0.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(type: Int, primary: Boolean) : super() {
        this.type = type
    }

    /**
     * Takes its values in swapped order: the first argument lands in secondary and the third in
     * primary, and the Boolean is not stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(primary: Any?, type: Int, secondary: Any?, along: Boolean) {
        this.type = type
        this.secondary = primary
        this.primary = secondary
    }

    /**
     * Always type 26, with the builder in primary and a fixed API name string in secondary; the
     * factory argument is not kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(builder: ClientBuilder, factory: RequestManagerRetriever.RequestManagerFactory?) : super() {
        this.type = 26
        this.secondary = "ClientTelemetry.API"
        this.primary = builder
    }

    constructor(type: Int) : super() {
        this.type = type
        // Builds the empty containers a role needs. Type 8 gets a head sentinel and key index for
        // get, put and removeLast. Type 9 gets the lock map and queue holder used by release. Type
        // 22 gets the name list and bucket map used by getOrAddBucket and getResourceClasses. Any
        // other code gets two HashMaps.
        when (type) {
            8 -> {
                primary = LinkedEntry<Any?, Any?>(null)
                secondary = HashMap<Any?, Any?>()
            }

            9 -> {
                primary = HashMap<Any?, Any?>()
                secondary = QueueHolder(2)
            }

            21 -> {
                this.primary = AtomicReference<Any?>()
                this.secondary = ArrayMap<Any?, Any?>()
            }

            22 -> {
                this.primary = ArrayList<Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }

            else -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Type 20: primary maps each Lifecycle to its RequestManager for getOrCreateRequestManager,
     * and secondary keeps the factory.
     */
    constructor(factory: RequestManagerRetriever.RequestManagerFactory?) : super() {
        this.type = 20
        this.primary = HashMap<Any?, Any?>()
        this.secondary = factory
    }

    constructor(context: Context?, type: Int) : super() {
        this.type = type
        // Type 19 pairs the context with the keyguard service for isSupported and requestId; any
        // other code stores the context with a fixed disk cache name string.
        when (type) {
            // The keyguard service may be null; isSupported and requestId handle that case.
            19 -> {
                this.primary = context
                this.secondary =
                    context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
            }

            else -> {
                this.primary = context
                this.secondary = "image_manager_disk_cache"
            }
        }
    }

    constructor(type: Int, factory: (KClass<*>) -> KSerializer<*>?) : super() {
        this.type = type
        // Type 16 caches in a ConcurrentHashMap and every other code in a ClassValueStore.
        // getSerializer reads the store only for type 14 and the map otherwise, so the code chosen
        // here must agree with that split.
        when (type) {
            16 -> {
                this.primary = factory
                this.secondary = ConcurrentHashMap<Any?, Any?>()
            }

            else -> {
                this.primary = factory
                this.secondary = ClassValueStore()
            }
        }
    }

    constructor(factory: (KClass<*>, List<*>) -> KSerializer<*>?, type: Int) : super() {
        this.type = type
        // Same split for parametrized lookups: type 17 gets the map and other codes the store,
        // while getParametrizedSerializer uses the store only for type 15.
        when (type) {
            17 -> {
                this.primary = factory
                this.secondary = ConcurrentHashMap<Any?, Any?>()
            }

            else -> {
                this.primary = factory
                this.secondary = ClassValueStore()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(location: String, folder: String, screen: Array<String>) : super() {
        this.type = 24
        this.primary = location
        this.secondary = screen
    }

    /**
     * Records the bucket name once and returns the live list for that bucket, creating an empty
     * one on first use. Callers add entries straight into the returned list. The method runs under
     * the instance monitor, which getResourceClasses shares.
     */
    @Synchronized
    fun getOrAddBucket(bucket: String): MutableList<DecoderEntry> {
        val names = primary as ArrayList<String>
        // The name list keeps first-insertion order, and getResourceClasses walks buckets in that
        // order.
        if (!names.contains(bucket)) {
            names.add(bucket)
        }
        val buckets = secondary as HashMap<String, MutableList<DecoderEntry>>
        var list = buckets[bucket]
        if (list == null) {
            list = ArrayList()
            buckets[bucket] = list
        }
        return list
    }

    /**
     * Walks buckets in registration order and collects each distinct resource class that an entry
     * can produce from dataClass and that is a subtype of resourceClass. Example: an entry
     * InputStream to Bitmap matches a query of FileInputStream and Object, because InputStream
     * accepts FileInputStream and Object accepts Bitmap. A second matching entry yielding Bitmap
     * adds nothing.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val arrayList = ArrayList<Class<*>>()
        val names = primary as ArrayList<String>
        for (name in names) {
            // A name with no bucket in the map is skipped rather than failing.
            val list = (secondary as HashMap<String, List<DecoderEntry>>)[name] ?: continue
            for (entry in list) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !arrayList.contains(
                        entry.resourceClass
                    )
                ) {
                    arrayList.add(entry.resourceClass)
                }
            }
        }
        return arrayList
    }

    /**
     * Delegates to the encoder in secondary, so the strategy matches that of the encoder that
     * encode hands the bitmap to.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return (secondary as ResourceEncoder<Any?>).getEncodeStrategy(options)
    }

    /**
     * Runs after a decode. If the pass-through stream recorded a read failure, the downsampled
     * bitmap goes back to the pool before the error is rethrown. A bitmap built from a partly read
     * stream is therefore never returned, and its memory stays reusable.
     */
    override fun onDecodeComplete(bitmapPool: BitmapPool, downsampled: Bitmap?) {
        val exception = (secondary as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            if (downsampled != null) {
                bitmapPool.put(downsampled)
            }
            throw exception
        }
    }

    /**
     * Calls fixMarkLimit on the buffered stream in primary when the downsampler reports it is
     * about to read bounds.
     */
    override fun onObtainBounds() {
        (primary as RecyclableBufferedInputStream).fixMarkLimit()
    }

    /**
     * Looks up the group for key, creating it when absent, and moves it just after the head
     * sentinel so it counts as most recently used. It then pops the value added last. Example:
     * put(k, a), put(k, b), then get(k) returns b, the next get returns a, and a third returns
     * null while k's group stays linked.
     */
    fun get(key: Poolable): Any? {
        val entries = secondary as HashMap<Poolable, LinkedEntry<Any?, Any?>>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entries[key] = entry
        } else {
            // The index already holds an equal key, so the passed key is not stored and offer is
            // called on it.
            key.offer()
        }
        // unlink the entry, then move it right after the head
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        val head = primary as LinkedEntry<Any?, Any?>
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        // A group whose values list was never created counts as empty.
        val size = entry.values?.size ?: 0
        return if (size > 0) {
            entry.values!!.removeAt(size - 1)
        } else {
            null
        }
    }

    /**
     * Appends value to key's group. A new group is linked just before the head, at the least
     * recently used end that removeLast examines first. An existing group keeps its position,
     * since put does not change recency.
     */
    fun put(key: Poolable, value: Any?) {
        val entries = secondary as HashMap<Poolable, LinkedEntry<Any?, Any?>>

        var entry = entries[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.next = entry
            entry.prev = entry
            // link the new entry right before the head
            val head = primary as LinkedEntry<Any?, Any?>
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            key.offer()
        }
        // The values list is created lazily on the first put for a group.
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values!!.add(value)
    }

    override fun toString(): String {
        when (type) {
            8 -> {
                // Lists groups from head.next onward, most recently used first, as key and value
                // count. Example: k with two values and j with none give "GroupedLinkedMap( {k:2},
                // {j:0} )". An empty map gives "GroupedLinkedMap(  )" with two spaces.
                val stringBuilder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as LinkedEntry<Any?, Any?>
                var entry = head.next
                var hasEntries = false
                while (entry != head) {
                    hasEntries = true
                    stringBuilder.append('{')
                    stringBuilder.append(entry.key)
                    stringBuilder.append(':')
                    stringBuilder.append(entry.values?.size ?: 0)
                    stringBuilder.append("}, ")
                    entry = entry.next
                }
                if (hasEntries) {
                    // Drops the trailing comma and space left after the last group.
                    stringBuilder.delete(stringBuilder.length - 2, stringBuilder.length)
                }
                stringBuilder.append(" )")
                return stringBuilder.toString()
            }
            // Type 25 formats the two slots as a name and version pair, so both must hold Strings.
            25 -> return "RomInfo{name=" + (primary as String) + ", version=" + (secondary as String) + "}"
        }
        return super.toString()
    }

    /**
     * Releases one holder of the write lock registered under safeKey. When the count reaches zero,
     * the lock leaves the map and is queued for reuse, keeping at most 10, and the lock is then
     * unlocked. Example: with interestedThreads at 2, one call leaves 1 and the map unchanged; the
     * next call reaches 0 and removes the entry.
     */
    fun release(safeKey: String) {
        val writeLock: WriteLock
        synchronized(this) {
            val found = (primary as HashMap<String, Any?>)[safeKey]
            // A key with no lock fails here with Glide's null check, before any count changes.
            Preconditions.checkNotNull(found, "Argument must not be null")
            writeLock = found as WriteLock
            val held = writeLock.interestedThreads
            // A count below 1 means this key was released more often than it was acquired, so the
            // call fails without changing state.
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: " + writeLock.interestedThreads
                )
            }
            val remaining = held - 1
            writeLock.interestedThreads = remaining
            if (remaining == 0) {
                val removed: WriteLock =
                    (primary as HashMap<String, Any?>).remove(safeKey) as WriteLock
                // The removed map value must be the same lock that was counted down; otherwise the
                // exception is raised and nothing is pooled.
                if (removed == writeLock) {
                    val pool = secondary as QueueHolder
                    val queue = pool.queue as ArrayDeque<WriteLock>
                    // The queue is guarded by its own monitor, separate from this handler's.
                    synchronized(queue) {
                        // keep at most 10 locks for reuse
                        if (queue.size < 10) {
                            queue.offer(removed)
                        }
                    }

                } else {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
            }
        }
        // The unlock happens after the synchronized block, so the handler's monitor is not held
        // while the lock is released.
        writeLock.lock.unlock()
    }

    /**
     * Evicts from the least recently used end by taking the last value of the rearmost group. Each
     * group found empty on the way is unlinked, dropped from the index and has its key offered,
     * and the walk moves to the group in front. Returns null when it reaches the head, meaning no
     * group held a value.
     */
    fun removeLast(): Any? {
        val head = primary as LinkedEntry<Any?, Any?>
        var last = head.prev
        while (true) {
            if (last == head) {
                return null
            }
            val values = last.values
            val size = values?.size ?: 0
            var removed: Any? = null
            if (size > 0) {
                removed = values!!.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // the entry is empty: unlink and drop it
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            (secondary as HashMap<Any?, Any?>).remove(last.key)
            (last.key as Poolable).offer()
            // The unlinked entry still points at its old predecessor, so the walk continues from
            // there.
            last = last.prev
        }
    }

    /**
     * Reads one value with the type adapter, then requires the reader to be at the end of the
     * document, so trailing content is rejected. Example: for a body of {"a":1} 2, the object is
     * read, peek then sees a number, and JsonIOException is thrown.
     */
    override fun convert(value: ResponseBody): Any? {
        val jsonReader = (primary as Gson).newJsonReader(value.charStream())
        try {
            val obj =
                (secondary as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return obj
            }
            throw JsonIOException("JSON document was not fully consumed.")
        } finally {
            // The body is closed on every path, including parse failures and the trailing-content
            // exception.
            value.close()
        }
    }

    /**
     * Takes the bitmap out of a BitmapDrawable resource, wraps it with the pool from primary, and
     * encodes it with the bitmap encoder in secondary. A resource holding any other drawable type
     * fails the cast.
     */
    override fun encode(data: Resource<Any?>, file: File, options: Options): Boolean {
        val drawable = data.get() as BitmapDrawable
        return (secondary as ResourceEncoder<Bitmap>).encode(
            BitmapResource(
                drawable.bitmap,
                primary as BitmapPool
            ), file, options
        )
    }

    /**
     * Forwards a fetch failure only while this load is still the generator's current one, compared
     * by identity. A late failure from a superseded load is dropped.
     */
    override fun onLoadFailed(e: Exception) {
        val generator = secondary as SourceGenerator
        val loadData = primary as ModelLoader.LoadData<*>
        val current = generator.loadingData
        if (current != null && current === loadData) {
            generator.callback.onDataFetcherFailed(generator.originalKey, e, loadData.fetcher, loadData.fetcher.dataSource)
        }
    }

    /**
     * Ignores data from a load that is no longer the generator's current one, by the same identity
     * check as onLoadFailed.
     */
    override fun onDataReady(data: Any?) {
        val generator = secondary as SourceGenerator
        val loadData = primary as ModelLoader.LoadData<*>
        val current = generator.loadingData
        if (current == null || current !== loadData) {
            return
        }
        // Non-null data from a source the disk strategy allows to cache is parked in dataToCache,
        // and the job is rescheduled so it is written to cache first. Null data, or data from a
        // source that is not cacheable, goes straight to onDataFetcherReady together with the
        // original key.
        val strategy = generator.helper.diskCacheStrategy
        if (data != null && strategy.isDataCacheable(loadData.fetcher.dataSource)) {
            generator.dataToCache = data
            generator.callback.reschedule()
        } else {
            generator.callback.onDataFetcherReady(loadData.sourceKey, data, loadData.fetcher, loadData.fetcher.dataSource, generator.originalKey)
        }

    }

    /**
     * Reports support by reflectively invoking an isSupported method on the keyguard service. A
     * missing context, a missing service, a missing method or any invocation failure all give
     * false.
     */
    override fun isSupported(): Boolean {
        val context = primary as Context?
        if (context == null) {
            return false
        }
        val keyguardManager = secondary as KeyguardManager? ?: return false
        try {
            // getDeclaredMethod only finds methods declared on the runtime class itself, not
            // inherited ones.
            val method = keyguardManager.javaClass.getDeclaredMethod("isSupported")
            return method.invoke(keyguardManager) as Boolean
        } catch (e: Exception) {

            return false
        }

    }

    /**
     * Asks the keyguard service for the id through a reflective obtainOaid call and passes its
     * string form to the callback. With no context it returns without calling back; with no
     * service it reports onOAIDGetError.
     */
    override fun requestId(callback: IdCallback) {
        val context = primary as Context?
        if (context == null) {
            return
        }

        val keyguardManager = secondary as KeyguardManager?
        if (keyguardManager == null) {
            OAIDException("KeyguardManager not found")
            callback.onOAIDGetError()
            return
        }
        try {
            val method = keyguardManager.javaClass.getDeclaredMethod("obtainOaid")
            val result = method.invoke(keyguardManager)
            if (result == null) {
                throw OAIDException("OAID obtain failed")
            }
            callback.onOAIDGetComplete(result.toString())
        } catch (e: java.lang.Exception) {
            // A failed lookup or a null id reports failure.
            callback.onOAIDGetError()
        }

    }

    /**
     * Returns the cached serializer for kclass and builds it with the factory in primary on first
     * request. Type 14 keeps one soft-referenced entry per class, so the factory runs again only
     * after the garbage collector clears that entry. Other codes use the ConcurrentHashMap, where
     * getOrPut may run the factory in racing threads but keeps only one stored entry.
     */
    fun getSerializer(kclass: KClass<*>): KSerializer<*>? {
        when (type) {

            14 -> {
                val holder = (secondary as ClassValueStore).get(kclass.java) as SoftHolder
                // The fast path reads the soft reference without locking; null means the entry was
                // never built or has been cleared.
                var cached = holder.reference.get()
                if (cached == null) {
                    synchronized(holder) {
                        // Checks again under the holder's lock, in case another thread filled it
                        // in the meantime.
                        cached = holder.reference.get()
                        if (cached == null) {
                            // The entry wraps the result, so a null serializer is cached too and
                            // the factory is not asked again for that class while the entry lives.
                            cached = CacheEntry((primary as (KClass<*>) -> KSerializer<*>?).invoke(kclass))
                            holder.reference = SoftReference(cached)
                        }
                    }
                }
                return (cached as CacheEntry).serializer

            }
            else -> {
                val concurrentHashMap = secondary as ConcurrentHashMap<Class<*>, CacheEntry>
                val entry = concurrentHashMap.getOrPut(kclass.java) {
                    CacheEntry((primary as (KClass<*>) -> KSerializer<*>?).invoke(kclass))
                }
                return entry.serializer
            }
        }
    }

    /**
     * A two-level cache. The class selects a ParametrizedEntry, soft-referenced per class for type
     * 15 and held in the map otherwise, and the type arguments wrapped as TypeKeys select the
     * result. Example: List with [String] and List with [Int] share one entry but hold two
     * separate results.
     */
    fun getParametrizedSerializer(kclass: KClass<*>, list: ArrayList<*>): Result<KSerializer<*>?> {
        when (type) {

            15 -> {
                val holder = (secondary as ClassValueStore).get(kclass.java) as SoftHolder
                var cached = holder.reference.get()
                if (cached == null) {
                    synchronized(holder) {
                        cached = holder.reference.get()
                        if (cached == null) {
                            val entry = ParametrizedEntry()
                            holder.reference = SoftReference(entry)
                            cached = entry
                        }
                    }
                }

                val entry = cached as ParametrizedEntry
                // Each list element must be a KType, or this cast fails.
                val keys = list.map { TypeKey(it as KType) }
                val serializers = entry.serializers as ConcurrentHashMap<List<TypeKey>, Result<KSerializer<*>?>>
                // runCatching stores a factory exception as a failed Result, so the same arguments
                // return that cached failure instead of calling the factory again.
                return serializers.getOrPut(keys) {
                    runCatching { (primary as (KClass<*>, List<*>) -> KSerializer<*>?).invoke(kclass, list) }
                }

            }
            else -> {
                val concurrentHashMap = secondary as ConcurrentHashMap<Class<*>, ParametrizedEntry>
                val entry = concurrentHashMap.getOrPut(kclass.java) {
                    ParametrizedEntry()
                }
                val keys = list.map { TypeKey(it as KType) }
                val serializers = entry.serializers as ConcurrentHashMap<List<TypeKey>, Result<KSerializer<*>?>>
                return serializers.getOrPut(keys) {
                    runCatching { (primary as (KClass<*>, List<*>) -> KSerializer<*>?).invoke(kclass, list) }
                }
            }
        }
    }

    /**
     * Returns the one RequestManager kept per Lifecycle and creates it when absent. A new manager
     * gets a tracker for the lifecycle, a tree node over the child fragment manager, and a
     * RetrieverLifecycleListener registered on that tracker.
     */
    fun getOrCreateRequestManager(context: Context, glide: Glide, lifecycle: Lifecycle, childFragmentManager: FragmentManager, isParentVisible: Boolean): RequestManager {
        // Throws off the main thread, which confines the unsynchronized HashMap to a single
        // thread.
        Util.assertMainThread()
        val managers = primary as HashMap<Lifecycle, RequestManager>

        var manager = managers[lifecycle]
        if (manager == null) {
            val tracker = LifecycleTracker(lifecycle)
            val treeNode = ChildManagerTreeNode(this, childFragmentManager)
            val created = RequestManager(glide, tracker, treeNode, context)
            managers.put(lifecycle, created)
            manager = created
            tracker.addListener(RetrieverLifecycleListener(this, lifecycle))
            // A new manager is started at once only when the parent is visible.
            if (isParentVisible) {
                manager.onStart()
            }

        }
        return manager
    }

    /**
     * Removes the key in primary from the registry in secondary; the event argument is not used.
     */
    @Suppress("UNUSED_PARAMETER")
    fun unregister(event: ListenerEvent) {
        (secondary as Registry).entries.remove(primary as ListenerKey)
    }

    /**
     * Reports a reward load failure to the waiting listener. A null SDK error becomes code -1 with
     * an empty message, so onFailed always gets a non-null AdError here.
     */
    override fun onVideoAdLoadError(error: WindMillError?, placementId: String?) {
        Log.e(
            TAG_REWARD,
            "激励广告加载失败: error = $error, placementId = $placementId"
        )

        val loadError = error?.message

        val params = mapOf(
            "ad_type" to "reward",
            "fail_reason" to loadError
        )

        JSONObject(params)

        val adError = AdError(
            error?.errorCode ?: -1,
            error?.message ?: "")

        (secondary as AdLoadListener).onFailed(adError)
    }

    /**
     * Completes the waiting deferred with true. Between this and onFailed only the first call
     * decides the result; a later one is ignored.
     */
    override fun onLoaded() {
        val continuation = primary as CompletableDeferred<Boolean>
        continuation.complete(true)
    }

    /**
     * Marks the reward as granted on the controller, passing the ad info along.
     */
    override fun onVideoRewarded(adInfo: AdInfo?, reward: WMRewardInfo?) {
        Log.d(
            TAG_REWARD,
            "激励广告发放奖励: adInfo = $adInfo, rewardInfo = $reward"
        )
        (primary as RewardAdController).updateDisplayState(
            RewardedDisplayState.Rewarded,
            adInfo
        )
    }

    /**
     * Forwards a reward ad click to the controller as Clicked.
     */
    override fun onVideoAdClicked(adInfo: AdInfo?) {
        Log.d(
            TAG_REWARD,
            "激励广告被点击: adInfo = $adInfo"
        )
        (primary as RewardAdController).updateDisplayState(
            RewardedDisplayState.Clicked,
            adInfo
        )
    }

    /**
     * A closed reward ad becomes Close on the controller; the ad info is only logged.
     */
    override fun onVideoAdClosed(adInfo: AdInfo?) {
        Log.d(
            TAG_REWARD,
            "激励广告关闭: adInfo = $adInfo"
        )
        (primary as RewardAdController).updateDisplayState(
            RewardedDisplayState.Close
        )
    }

    /**
     * Reward load success: stamps the controller's load time, then signals the waiting listener.
     */
    override fun onVideoAdLoadSuccess(placementId: String?) {
        Log.d(
            TAG_REWARD,
            "激励广告加载成功: placementId = $placementId"
        )
        val controller = (primary as RewardAdController)
        // elapsedRealtime is monotonic and keeps counting during sleep, so loadTime does not move
        // when the wall clock changes.
        controller.loadTime = SystemClock.elapsedRealtime()
        val listener = (secondary as AdLoadListener)
        // The listener is signalled after loadTime is set, so the field is already updated when
        // the deferred completes.
        listener.onLoaded()
    }


    /**
     * Marks the reward ad as Shown; the log line also prints the eCPM from the ad info.
     */
    override fun onVideoAdPlayStart(adInfo: AdInfo?) {
        Log.d(
            TAG_REWARD,
            "激励广告开始展示: adInfo = $adInfo" + "adInfo=${adInfo?.geteCPM()}"
        )

        (primary as RewardAdController).updateDisplayState(
            RewardedDisplayState.Shown,
            adInfo
        )
    }

    override fun onVideoAdPlayEnd(adInfo: AdInfo?) {

    }

    /**
     * A play failure is reported to the controller as Failed with the SDK error rather than the ad
     * info.
     */
    override fun onVideoAdPlayError(error: WindMillError?, placementId: String?) {
        Log.e(
            TAG_REWARD,
            "激励广告播放失败: error = $error, placementId = $placementId"
        )

        (primary as RewardAdController).updateDisplayState(
            RewardedDisplayState.Failed,
            error = error
        )
    }

    override fun onFailed(error: AdError?) {
        val errorRef = secondary as Ref.ObjectRef<AdError?>
        val continuation = primary as CompletableDeferred<Boolean>
        // The error is stored before completing, so the waiting coroutine finds it in the ref.
        errorRef.element = error

        continuation.complete(false)
    }

    /**
     * Forwards a splash click to the controller as Clicked.
     */
    override fun onSplashAdClicked(adInfo: AdInfo?) {
        Log.d(TAG_SPLASH, "开屏广告被点击: adInfo = $adInfo")
        (primary as SplashAdController).updateDisplayState(
            SplashDisplayState.Clicked,
            adInfo
        )
    }

    /**
     * Interstitial load failure. The controller keeps the error in lastError, and the waiting
     * listener gets an AdError with the same code and message; the SDK passes a non-null error
     * here.
     */
    override fun onInterstitialAdLoadError(error: WindMillError, placementId: String) {
        Log.e(
            TAG_INTERSTITIAL,
            "插屏广告加载失败: error = $error, placementId = $placementId"
        )

        val loadError = error.message
        val controller = primary as InterstitialAdController

        val params = mapOf(
            "ad_type" to "interstitial",
            "fail_reason" to loadError
        )

        JSONObject(params)
        controller.lastError = AdError(error.errorCode, error.message)
        val adError = AdError(
            error.errorCode,
            error.message)

        val listener = (secondary as AdLoadListener)
        listener.onFailed(adError)
    }

    /**
     * Splash load failure: clears isLoading, records the error, and reports it to the waiting
     * listener.
     */
    override fun onSplashAdFailToLoad(error: WindMillError?, placementId: String?) {
        Log.e(
            TAG_SPLASH,
            "开屏广告加载失败: error = $error, placementId = $placementId"
        )
        val controller = (primary as SplashAdController)
        controller.isLoading = false

        var adError: AdError? = null
        val loadError = error?.message

        val params = mapOf(
            "ad_type" to "splash",
            "fail_reason" to loadError
        )
        JSONObject(params)

        // A null SDK error leaves adError null, so lastError becomes null and the waiter completes
        // with false and no error in its ref.
        if (error != null) {
            adError = AdError(
                error.errorCode,
                error.message
            )
        }

        controller.lastError = adError
        val listener = secondary as AdLoadListener
        listener.onFailed(adError)
    }

    /**
     * Marks the splash as Shown on the controller.
     */
    override fun onSplashAdSuccessPresent(adInfo: AdInfo?) {
        Log.d(
            TAG_SPLASH,
            "开屏广告展示: adInfo = $adInfo"
        )
        (primary as SplashAdController).updateDisplayState(
            SplashDisplayState.Shown,
            adInfo
        )
    }

    override fun onSplashAdFailToPresent(error: WindMillError?, placementId: String?) {
        Log.d(
            TAG_SPLASH,
            "开屏广告展示: onSplashAdFailToPresent = $error"
        )
        // The show has ended: the controller tells the waiting show callback.
        (primary as SplashAdController).updateDisplayState(
            SplashDisplayState.Failed,
            error = error
        )
    }

    /**
     * Splash load success clears isLoading and stamps loadTime before notifying the listener, as
     * the other formats do.
     */
    override fun onSplashAdSuccessLoad(placementId: String?) {
        Log.d(
            TAG_SPLASH,
            "开屏广告加载成功: placementId = $placementId"
        )
        val controller = (primary as SplashAdController)
        controller.isLoading = false
        controller.loadTime = SystemClock.elapsedRealtime()
        val listener = secondary as AdLoadListener
        listener.onLoaded()
    }

    /**
     * A closed splash becomes Close on the controller; the eye ad is only logged.
     */
    override fun onSplashClosed(adInfo: AdInfo?, eyeAd: IWMSplashEyeAd?) {
        Log.d(
            TAG_SPLASH,
            "开屏广告关闭 adInfo = $adInfo, splashEyeAd = $eyeAd"
        )
        (primary as SplashAdController).updateDisplayState(
            SplashDisplayState.Close
        )
    }

    /**
     * An interstitial play failure becomes Failed on the controller, carrying the SDK error.
     */
    override fun onInterstitialAdPlayError(error: WindMillError, placementId: String) {
        Log.e(
            TAG_INTERSTITIAL,
            "插屏广告播放失败: error = $error, placementId = $placementId"
        )
        (primary as InterstitialAdController).updateDisplayState(
            InterstitialDisplayState.Failed,
            error = error
        )
    }

    /**
     * Forwards an interstitial click to the controller as Clicked.
     */
    override fun onInterstitialAdClicked(adInfo: AdInfo?) {
        Log.d(
            TAG_INTERSTITIAL,
            "插屏广告被点击: adInfo = $adInfo"
        )
        (primary as InterstitialAdController).updateDisplayState(
            InterstitialDisplayState.Clicked,
            adInfo
        )

    }

    /**
     * A closed interstitial becomes Close on the controller, with its ad info.
     */
    override fun onInterstitialAdClosed(adInfo: AdInfo?) {
        Log.d(
            TAG_INTERSTITIAL,
            "插屏广告关闭: adInfo = $adInfo"
        )

        (primary as InterstitialAdController).updateDisplayState(
            InterstitialDisplayState.Close,
            adInfo
        )
    }

    /**
     * Interstitial load success stamps loadTime and then completes the waiting load with true
     * through the listener.
     */
    override fun onInterstitialAdLoadSuccess(placementId: String) {
        Log.d(
            TAG_INTERSTITIAL,
            "插屏广告加载成功: placementId = $placementId"
        )
        val controller = (primary as InterstitialAdController)
        controller.loadTime = SystemClock.elapsedRealtime()
        val listener = (secondary as AdLoadListener)
        listener.onLoaded()

    }

    /**
     * Marks the interstitial as Shown on the controller.
     */
    override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
        Log.d(
            TAG_INTERSTITIAL,
            "插屏广告开始展示: adInfo = $adInfo"
        )

        (primary as InterstitialAdController).updateDisplayState(
            InterstitialDisplayState.Shown
            , adInfo
        )

    }

    /**
     * Play end is only logged; the display state changes when the ad is closed.
     */
    override fun onInterstitialAdPlayEnd(adInfo: AdInfo?) {
        Log.d(
            TAG_INTERSTITIAL,
            "插屏广告播放结束: adInfo = $adInfo"
        )
    }

    /**
     * Passes allGranted through, so a partial grant reports false even though onGranted was
     * called.
     */
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        (primary as (Boolean) -> Unit).invoke(allGranted)
    }

    /**
     * Every denial reports false to the lambda. When the user chose not to be asked again, a
     * dialog with settings and cancel buttons is shown first.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            val activity = secondary as Activity
            val easyWindow = EasyWindow.with(activity)
            easyWindow.setContentView(R.layout.dialog_permissions_denied)
            // Touches outside the window do not dismiss it, and the content behind it is dimmed by
            // half.
            easyWindow.setOutsideTouchable(false)
            easyWindow.setBackgroundDimAmount(0.5f)
            easyWindow.setOnClickListener(
                R.id.settingsTv,
                ActivityClickListener(
                    activity as FragmentActivity,
                    26
                )
            )
            easyWindow.setOnClickListener(
                R.id.cancelTv,
                HomeClickListener(
                    8
                )
            )
            easyWindow.show()
        }

        (primary as (Boolean) -> Unit).invoke(false)
    }

    companion object {

        private const val TAG_INTERSTITIAL = "ACME_SDK_AD_InterstitialAdController"
        private const val TAG_REWARD = "ACME_SDK_AD_RewardAdController"
        private const val TAG_SPLASH = "ACME_SDK_AD_SplashAdController"

        @Volatile
        @JvmField
        var instance: ProxyHandler? = null

        /**
         * Double-checked locking on the class object. Once the instance is set, the outer read
         * skips the lock, and the inner check stops two racing threads from each creating one.
         */
        @JvmStatic
        fun getInstance(): ProxyHandler? {
            if (instance == null) {
                synchronized(ProxyHandler::class.java) {
                    if (instance == null) {
                        instance = ProxyHandler(0, false)
                    }
                }
            }
            return instance
        }

        /**
         * Decodes through the platform ImageDecoder, letting the header listener apply the
         * requested size and options, and accepts only an AnimatedImageDrawable. Any other
         * drawable, such as one from a still image, raises IOException with the drawable in the
         * message.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, options: Options): AnimatedDrawableResource {
            val decodeDrawable = ImageDecoder.decodeDrawable(
                source,
                DefaultOnHeaderDecodedListener(width, height, options)
            )
            if (decodeDrawable is AnimatedImageDrawable) {
                return AnimatedDrawableResource(decodeDrawable, 2)
            }
            throw IOException("Received unexpected drawable type for animated image, failing: $decodeDrawable")
        }
    }
}
