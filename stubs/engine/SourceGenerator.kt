// Stand-in for Glide's SourceGenerator (package-private there): the state its data callback reads.
package engine

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader

class SourceGenerator(
    @JvmField val helper: Helper,
    @JvmField val callback: Callback,
    @JvmField val originalKey: Key
) {
    /** Glide's fetcher-ready callback (package-private there): the decode job. */
    interface Callback {
        fun reschedule()

        fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key)

        fun onDataFetcherFailed(attemptedKey: Key, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
    }

    /** The decode settings the generator reads. */
    class Helper(@JvmField val diskCacheStrategy: DiskCacheStrategy)

    /** The load in flight; a callback from any other load is dropped. */
    @Volatile
    @JvmField
    var loadingData: ModelLoader.LoadData<*>? = null

    /** Data parked for the disk cache before the job is rescheduled. */
    @JvmField
    var dataToCache: Any? = null
}
