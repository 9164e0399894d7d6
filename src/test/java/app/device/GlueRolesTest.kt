package app.device

import adbean.AdError
import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.util.DispatchRunnable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.proxy.ProxyHandler
import com.jaldarex.privatehour.AppDriver
import eventlog.EventLogger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import logconfig.LogFileConfig
import oaidcache.ProviderCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlin.jvm.internal.Ref

/** The reachable roles of the multi-role helper classes: device id, reward-load wait, list height, event log. */
@RunWith(RobolectricTestRunner::class)
class GlueRolesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearProviderCache() {
        ProviderCache.provider = null
    }

    /** Agreeing to the terms looks up the device id; with no OAID source and no usable ANDROID_ID a GUID is made and kept. */
    @Test
    fun agreeingKeepsAGuidWhenTheDeviceHasNoId() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        AppDriver().launch().play("click:submitTv")
        assertTrue(app.getSharedPreferences("GUID", 0).getString("uuid", "")!!.isNotEmpty())
    }

    @Test
    fun aUsableAndroidIdMakesNoGuid() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        OaidProvider.getOaid(app, OaidProvider(app as com.jaldarex.privatehour.AppVP))
        assertEquals("", app.getSharedPreferences("GUID", 0).getString("uuid", ""))
    }

    /** A vendor manager whose id lookup fails reports no OAID, so the callback's own fallback keeps a GUID. */
    @Test
    fun failedVendorLookupFallsBackToAGuid() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        ProxyHandler(app, 19).requestId(OaidProvider(app as com.jaldarex.privatehour.AppVP))
        assertTrue(app.getSharedPreferences("GUID", 0).getString("uuid", "")!!.isNotEmpty())
    }

    /** A failed reward load ends the wait with false and leaves its error for showRewardAd to report. */
    @Test
    fun rewardLoadWaitEndsWithTheLoadResult() {
        val failed = CompletableDeferred<Boolean>()
        val error = Ref.ObjectRef<AdError?>()
        val noFill = AdError(3, "no fill")
        ProxyHandler(27, failed, error).onFailed(noFill)
        assertFalse(runBlocking { failed.await() })
        assertSame(noFill, error.element)

        val loaded = CompletableDeferred<Boolean>()
        ProxyHandler(27, loaded, Ref.ObjectRef<AdError?>()).onLoaded()
        assertTrue(runBlocking { loaded.await() })
    }

    /** The recommend list takes the height of all its items plus its padding. */
    @Test
    fun recommendListTakesTheHeightOfItsItems() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        list.setPadding(0, 5, 0, 5)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 40 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        DispatchRunnable(7, list, list.adapter, activity).run()
        assertEquals(130, list.layoutParams.height)
    }

    /** A reported event is appended to the debug event log. */
    @Test
    fun reportedEventIsAppendedToTheLog() {
        DispatchRunnable(11, EventLogger(app), "vip_click", mapOf("page" to "1")).run()
        val log = File(app.externalCacheDir, LogFileConfig.FILE_NAME).readText()
        assertTrue(log.contains("Event code: vip_click\nParams: \npage: 1\n"))
    }
}
