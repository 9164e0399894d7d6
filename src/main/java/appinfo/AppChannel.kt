package appinfo

import android.content.pm.PackageManager
import com.jaldarex.privatehour.utils.AppContext

/**
 * The app's version and distribution channel, read from the installed package; the channel is
 * the manifest's application meta-data "CHANNEL" ("" when there is none).
 */
object AppChannel {
    private val packageInfo
        get() = AppContext.get().let { it.packageManager.getPackageInfo(it.packageName, 0) }

    @Suppress("DEPRECATION")
    val versionCode: Int
        get() = packageInfo.versionCode

    val versionName: String
        get() = packageInfo.versionName ?: ""

    val channel: String
        get() = AppContext.get().let {
            it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("CHANNEL")?.toString() ?: ""
        }
}
