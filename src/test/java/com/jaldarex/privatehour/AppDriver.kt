package com.jaldarex.privatehour

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jaldarex.privatehour.bean.ParamConfig
import com.jaldarex.privatehour.repo.RemoteRepository
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.nio.file.Files
import java.time.Duration
import jsdapp.JsdAppServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Drives the app under Robolectric as a person would: starts the manifest's launcher activity,
 * starts every activity the app asks for in Android's order (the old one pauses, the new one
 * comes up, then the old one stops), hands results back, clicks and types into views found by
 * their id names in the windows of the top activity (dialogs and added windows included).
 */
class AppDriver {
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent)

    companion object {
        /** The server stand-in's port for the whole test JVM: the app's HTTP client keeps its first base URL. */
        @JvmField
        val serverPort: Int = Integer.getInteger("privatehour.serverPort", JsdAppServer.DEFAULT_PORT)

        /**
         * Where the last test left the clock. Each test's clock starts anew while the app's statics
         * (stored times among them) live on in the sandbox, so a test starts past this point.
         */
        private var clockEnd = 0L

        /**
         * The first request of a test JVM loads the whole HTTP stack into Robolectric's sandbox,
         * which takes seconds of real time, longer than the app waits at start on a device: one
         * request before the first start warms it.
         */
        private val warmedUp by lazy {
            runBlocking(Dispatchers.IO) { RemoteRepository.getInstance().getConfig(ParamConfig("", "", "")) }
        }

        /** Serves a copy of the server's data with its config changed by [edit] (undone by [servedDataDone]). */
        fun serveData(edit: (JsonObject) -> Unit) {
            val dir = Files.createTempDirectory("serverdata").toFile()
            File(System.getProperty("privatehour.serverData", "stubs/jsdapp/data")).copyRecursively(dir)
            val file = File(dir, "config.json")
            val config = JsonParser.parseString(file.readText()).asJsonObject
            edit(config)
            file.writeText(config.toString())
            JsdAppServer.stop()
            System.setProperty("privatehour.serverData", dir.path)
        }

        fun servedDataDone() {
            JsdAppServer.stop()
            System.clearProperty("privatehour.serverData")
        }

        /** The config item of one entry id in the server's paid styles. */
        fun entry(config: JsonObject, id: Int): JsonObject =
            config["paid_style"].asJsonObject["sub_config"].asJsonArray.map { it.asJsonObject }.first { it["entry_id"].asInt == id }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Entry>()

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /** Starts the server stand-in and the activity behind the launcher entry of the manifest. */
    fun launch(): AppDriver {
        System.setProperty("privatehour.baseUrl", JsdAppServer.start(serverPort).baseUrl)
        // -Dlog=true prints the app's log lines too.
        if (System.getProperty("log") == "true") ShadowLog.stream = System.out
        warmedUp
        // The phone has the Alipay and WeChat apps the pay pages hand over to.
        val pm = shadowOf(app.packageManager)
        for (scheme in listOf("alipays", "weixin")) {
            pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://")),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "app.$scheme"; name = "Pay" } })
        }
        pm.installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        // Frames run only when settle() moves the clock, so a screen that redraws itself on every
        // frame cannot keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        val behind = clockEnd - SystemClock.uptimeMillis()
        if (behind > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind))
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        start(Intent(main).setClassName(app, info.targetActivity ?: info.name))
        settle()
        return this
    }

    /**
     * Runs the main looper for [ms] of its clock at about real time, so that background work (the
     * server stand-in's answers) keeps pace with the app's timers as on a device.
     */
    fun settle(ms: Long = 1000): AppDriver {
        var left = ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            left -= 20
            Thread.sleep(20)
            startRequested()
            dropFinished()
        } while (left > 0)
        clockEnd = SystemClock.uptimeMillis()
        return this
    }

    /** Launches, agrees, and closes the start entry's pay page (server config), which leads on to main. */
    fun toMain(): AppDriver {
        launch().play("click:submitTv").settle(9_000).play("back").settle(9_000)
        assertEquals(FEIXIANGMainActivity::class.java, top!!.javaClass)
        return this
    }

    /** The text of the shown text view with this id name. */
    fun text(idName: String) = (view(idName) as TextView).text.toString()

    /** Settles in steps until [ok] holds, 15 s of the app's clock at most. */
    fun until(ok: AppDriver.() -> Boolean): AppDriver {
        var left = 15_000L
        while (!ok() && left > 0) { settle(250); left -= 250 }
        return this
    }

    /** Plays one step of the start runner's language: click:id, text:id=value, back, wait:ms, home, resume. */
    fun play(step: String): AppDriver {
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':')) {
            "click" -> view(arg).performClick()
            "text" -> (view(arg.substringBefore('=')) as TextView).text = arg.substringAfter('=')
            "back" -> top?.onBackPressed()
            "wait" -> return settle(arg.toLong())
            "home" -> stack.lastOrNull()?.controller?.pause()?.stop()
            "resume" -> stack.lastOrNull()?.controller?.restart()?.resume()
            else -> error("unknown step: $step")
        }
        return settle()
    }

    /** The shown view with this id name in the top activity's windows, the latest window first. */
    fun find(idName: String): View? {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        if (id == 0) return null
        return windows().asReversed().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }
    }

    fun view(idName: String): View = find(idName) ?: error("no view '$idName' shown on ${top?.javaClass?.simpleName}")

    /** Every shown text of the top activity's windows. */
    fun texts(): List<String> = windows().flatMap { root -> collect(root).filterIsInstance<TextView>().map { it.text.toString() } }

    /** Prints the top activity and, per window, each shown text or id-named view; saves a PNG too in NATIVE graphics mode. */
    fun print(title: String, png: File? = null) {
        println("== $title")
        println("top: ${top?.javaClass?.simpleName}")
        windows().forEachIndexed { i, root ->
            println("  window ${i + 1}:")
            collect(root).forEach { v ->
                val name = if (v.id != View.NO_ID) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
                val text = (v as? TextView)?.text?.toString()?.replace('\n', ' ')
                println("    [${name ?: "-"}] ${text ?: v.javaClass.simpleName}")
            }
        }
        if (png != null && System.getProperty("robolectric.graphicsMode") == "NATIVE") savePng(png)
    }

    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val previous = stack.lastOrNull()?.controller
        previous?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack += Entry(controller, intent)
        previous?.stop()
    }

    private fun startRequested() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
            // Intents without a component leave the app (settings, browser, pay apps).
            if (intent.component?.packageName == app.packageName) start(intent) else println("(leaves the app: $intent)")
        }
    }

    private fun dropFinished() {
        for (entry in stack.toList()) {
            val activity = entry.controller.get()
            if (!activity.isFinishing) continue
            val wasTop = entry === stack.last()
            stack.remove(entry)
            if (!wasTop) {
                entry.controller.stop().destroy()
                continue
            }
            entry.controller.pause()
            stack.lastOrNull()?.let { below ->
                val child = shadowOf(activity)
                shadowOf(below.controller.get()).receiveResult(entry.intent, child.resultCode, child.resultIntent)
                below.controller.restart().resume()
            }
            entry.controller.stop().destroy()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        val top = top ?: return emptyList()
        // An activity's own window has a context over the application: match it by its decor view.
        return (field.get(global) as List<View>).toList()
            .filter { it.isShown && (it === top.window.decorView || activityOf(it.context) === top) }
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    private fun collect(view: View): List<View> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty() || view.id != View.NO_ID && view !is ViewGroup) listOf(view) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { collect(view.getChildAt(it)) } else emptyList()
    }

    private fun savePng(file: File) {
        val roots = windows()
        val base = roots.firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots.forEach { root ->
            canvas.save()
            canvas.translate((base.width - root.width) / 2f, (base.height - root.height) / 2f)
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
