/*
 * Gathers static helpers reached through the companion object: bitmap size math, a storage path
 * for an identifier file, ROM detection and labels, crash-key building, ad callback wiring,
 * live-event JSON and a blocking network diagnosis pipeline. The identifier path starts at
 * initRomAdapter, which reuses ProviderCache.provider or else asks pickRomAdapter and a fallback
 * chain for an IdProvider, then calls requestId on it. The diagnosis path starts at
 * runNetworkDiagnosis, which registers DNS server lookups once, records connectivity on the
 * DiagnosisParams, and then calls runDiagnosisStep for each requested type in order.
 * DiagnosisParams is the state shared by the steps: the DNS step writes ip, and the ping and
 * traceroute steps read it, so DNS has to come earlier in the list. The other helpers do not
 * depend on one another.
 */
package app.device

import adcallback.DefaultCallback
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import appconfig.ConfigProvider
import com.bytedance.ji.s.gi
import com.bytedance.sdk.component.utils.j
import com.jaldarex.privatehour.feature.subscription.SubscriptionHelpers
import app.proxy.ProxyHandler
import callback.AdDismissCallback
import com.google.common.base.Preconditions
import com.tencent.qcloud.network.sonar.SonarCallback
import com.tencent.qcloud.network.sonar.SonarResult
import com.tencent.qcloud.network.sonar.SonarType
import com.tencent.qcloud.network.sonar.command.CommandStatus
import coroutinestate.CompletedExceptionally
import coroutinestate.JobStates
import coroutinestate.ScopeCoroutine
import crashconfig.CrashConfig
import crashdata.CrashData
import crashevent.CrashEvent
import diagnosis.DiagnosisParams
import dnsclient.DnsClients
import dnsdiagnosis.ContextServerLookup
import dnsdiagnosis.DnsDetail
import dnsresolve.ResolveResult
import extensions.AdCallbacks
import httpdiagnosis.HttpResult
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import liveevent.LiveRoomInfo
import oaidapi.IdCallback
import oaidapi.IdProvider
import oaidbrand.HonorProvider
import oaidbrand.HuaweiProvider
import oaidbrand.OppoFallbackProvider
import oaidbrand.OppoProvider
import oaidcache.ProviderCache
import oaidfallback.FallbackProvider
import oaidvendor.ServiceOaidProvider
import oaidvendor.VendorOaidProvider
import org.json.JSONException
import org.json.JSONObject
import okhttp3.internal.closeQuietly
import org.minidns.DnsClient
import org.minidns.MiniDnsException
import org.minidns.dnsmessage.DnsMessage
import org.minidns.dnsmessage.Question
import org.minidns.dnsmessage.DnsMessage.RESPONSE_CODE
import org.minidns.dnsname.DnsName
import org.minidns.dnsserverlookup.AndroidUsingExec
import org.minidns.dnsserverlookup.AndroidUsingReflection
import org.minidns.dnsserverlookup.UnixUsingEtcResolvConf
import org.minidns.record.CNAME
import org.minidns.record.Record
import org.minidns.record.Record.TYPE
import pingdiagnosis.PingResult
import romutil.AdInfoConverter
import romutil.SystemProps
import tracediagnosis.TraceHop
import tracediagnosis.TraceNode
import tracediagnosis.TraceResult
import tracediagnosis.TraceTask

/**
 * Subclasses supply the four reflection hooks below. All behavior shown in this class lives in
 * companion members, which need no instance.
 */
abstract class DeviceUtils {

    abstract fun isReflectionAllowed(cls: Class<*>?): Boolean

    abstract fun findConstructor(cls: Class<*>?): Constructor<*>?

    abstract fun findFieldMethod(cls: Class<*>?, field: Field?): Method?

    abstract fun getDeclaredFieldNames(cls: Class<*>?): Array<String?>

    companion object {

        // Set only by the first runNetworkDiagnosis call and never cleared here. Once it is
        // non-null, that method skips registering the DNS server lookup mechanisms again.
        @JvmField
        var appContext: Context? = null

        // Reports the bitmap's allocation size in bytes. If allocationByteCount throws, the size
        // is estimated as width times height times bytes per pixel, chosen by the bitmap's config.
        @JvmStatic
        fun getBitmapSize(bitmap: Bitmap): Int {
            // A recycled bitmap fails here with IllegalStateException before any size is read. The
            // message carries its dimensions and config.
            check(!bitmap.isRecycled) { "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}" }
            try {
                return bitmap.allocationByteCount
            } catch (e: Exception) {
                // Example: a 100 x 50 bitmap in RGB_565 gives 100*50*2 = 10000. A null or other
                // config counts as 4 bytes per pixel, or 8 for RGBA_F16 on API 26 and later.
                return bitmap.width * bitmap.height * when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                    else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.RGBA_F16) 8 else 4
                }
            }
        }

        // Returns a fixed hidden path under the external storage root. It returns null when any
        // precondition fails: API 30 or higher, a null context, WRITE_EXTERNAL_STORAGE not
        // granted, or storage not in the mounted state. The file is neither created nor checked
        // for existence here.
        @JvmStatic
        fun getGuidFile(context: Context?): File? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || context == null || context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) return null

            return File(Environment.getExternalStorageDirectory(), "Android/.GUID_uuid")
        }

        // Picks the IdProvider at most once per cache lifetime and then calls requestId on it with
        // the given callback. A provider already in ProviderCache.provider is reused as it is,
        // without checking isSupported again.
        @JvmStatic
        fun initRomAdapter(application: Application?, appInfo: IdCallback?) {
            var adapter = ProviderCache.provider
            if (adapter == null) {
                val picked = pickRomAdapter(application)
                ProviderCache.provider = picked
                // The pick is written to the cache before its support is tested. An unsupported
                // pick is therefore cached briefly and then replaced by whichever fallback is
                // chosen below. A null pick takes the same fallback path.
                if (picked != null && picked.isSupported()) {
                    adapter = ProviderCache.provider
                } else {
                    // No supported ROM provider: try the generic ones, then the last-resort one.
                    var fallback: IdProvider = VendorOaidProvider(application, 7)
                    if (!fallback.isSupported()) {
                        fallback = ServiceOaidProvider(application, 5)
                        if (!fallback.isSupported()) {
                            // FallbackProvider is taken without a support check, so the fallback
                            // chain always ends with a provider.
                            fallback = FallbackProvider(13)
                        }
                    }
                    adapter = fallback
                    ProviderCache.provider = adapter
                }
            }
            // On each path above, adapter is non-null when one thread runs this. There is no lock,
            // so two threads that both find the cache empty may each pick and store a provider.
            adapter!!.requestId(appInfo)
        }

        /** Picks the provider matching the device's manufacturer, brand and ROM properties; null if none fits. */
        private fun pickRomAdapter(application: Application?): IdProvider? {
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            // Checks run top to bottom, and the first matching branch returns. A device that
            // matches several manufacturer or brand tests gets the provider of the earliest one.
            // Most comparisons ignore case, and some are substring tests on an uppercased value
            // instead of equality.
            if (manufacturer.equals(
                    "LENOVO",
                    ignoreCase = true
                ) || brand.equals("LENOVO", ignoreCase = true) || brand.equals(
                    "ZUK",
                    ignoreCase = true
                ) || manufacturer.uppercase(Locale.getDefault())
                    .contains("MOTO") || brand.uppercase(Locale.getDefault())
                    .contains("MOTO") || brand.equals("MOTOROLA", ignoreCase = true)
            ) {
                // The integer passed to VendorOaidProvider and ServiceOaidProvider differs per
                // branch. Its meaning is defined by those classes.
                return VendorOaidProvider(application, 6)
            } else if (manufacturer.equals(
                    "MEIZU",
                    ignoreCase = true
                ) || brand.equals("MEIZU", ignoreCase = true) || Build.DISPLAY.uppercase(Locale.getDefault()).contains("FLYME")
            ) {
                return ServiceOaidProvider(application, 6)
            } else if (manufacturer.equals("NUBIA", ignoreCase = true) || brand.equals(
                    "NUBIA",
                    ignoreCase = true
                )
            ) {
                return ServiceOaidProvider(application, 7)
            } else if (manufacturer.equals(
                    "XIAOMI",
                    ignoreCase = true
                ) || brand.equals("XIAOMI", ignoreCase = true) || brand.equals(
                    "REDMI",
                    ignoreCase = true
                ) || manufacturer.equals(
                    "BLACKSHARK",
                    ignoreCase = true
                ) || brand.equals("BLACKSHARK", ignoreCase = true) || !TextUtils.isEmpty(
                    SystemProps.get("ro.miui.ui.version.name", "")
                )
            ) {
                // Global builds (GMS present or non-CN region with a *_global device) use the generic provider.
                return if (!TextUtils.isEmpty(SystemProps.get("ro.com.google.gmsversion", ""))
                    || !SystemProps.get("ro.miui.region", "").equals("CN", ignoreCase = true)
                    && SystemProps.get("ro.product.mod_device", "").endsWith("_global")
                ) {
                    // Kotlin's && binds tighter than ||. This branch is taken when the
                    // services-version property is non-empty, or when the region property is not
                    // CN and the mod-device property ends in _global. A missing region property
                    // reads as empty and so counts as not CN.
                    ServiceOaidProvider(application, 5)
                } else {
                    ConfigProvider(application)
                }
            } else if (manufacturer.equals(
                    "SAMSUNG",
                    ignoreCase = true
                ) || brand.equals("SAMSUNG", ignoreCase = true)
            ) {
                return VendorOaidProvider(application, 8)
            } else if (manufacturer.equals(
                    "VIVO",
                    ignoreCase = true
                ) || brand.equals("VIVO", ignoreCase = true) || !TextUtils.isEmpty(
                    SystemProps.get("ro.vivo.os.version", "")
                )
            ) {
                return ServiceOaidProvider(application, 8)
            } else if (manufacturer.equals(
                    "ASUS",
                    ignoreCase = true
                ) || brand.equals("ASUS", ignoreCase = true)
            ) {
                return VendorOaidProvider(application, 4)
            } else if (brand.equals("HONOR", ignoreCase = true) && TextUtils.isEmpty(
                    SystemProps.get("ro.build.version.emui", "")
                )
            ) {
                // If HonorProvider reports no support, or the version property was non-empty,
                // control falls through rather than returning. The next test matches the same
                // brand and returns HuaweiProvider.
                val honorImpl = HonorProvider(application)
                if (honorImpl.isSupported()) {
                    return honorImpl
                }
            }
            if (manufacturer.equals("HUAWEI", ignoreCase = true) || brand.equals(
                    "HUAWEI",
                    ignoreCase = true
                ) || brand.equals("HONOR", ignoreCase = true)
            ) {
                return HuaweiProvider(application)
            }

            // Reflection probe: if a BuildEx class with a static getOsBrand method exists and
            // returns a non-empty value, HuaweiProvider is chosen. Any failure, such as a missing
            // class or method, is swallowed, and the property checks below run instead.
            try {
                val cls = Class.forName("com.huawei.system.BuildEx")
                val invoke = cls.getMethod("getOsBrand").invoke(cls)
                if (invoke != null && invoke.toString().length > 0) {
                    return HuaweiProvider(application)
                }
            } catch (th: Throwable) {
            }

            if (!TextUtils.isEmpty(
                    SystemProps.get("ro.build.version.emui", "")
                ) || !TextUtils.isEmpty(
                    SystemProps.get("ro.build.version.magic", "")
                )
            ) {
                return HuaweiProvider(application)
            } else if (manufacturer.equals(
                    "OPPO",
                    ignoreCase = true
                ) || brand.equals("OPPO", ignoreCase = true)
                || brand.equals("REALME", ignoreCase = true) || !TextUtils.isEmpty(
                    SystemProps.get("ro.build.version.opporom", "")
                )
                || manufacturer.equals(
                    "ONEPLUS",
                    ignoreCase = true
                ) || brand.equals("ONEPLUS", ignoreCase = true)
            ) {
                // OppoProvider is preferred when it is supported. Otherwise OppoFallbackProvider
                // is returned unchecked, so this branch never yields null.
                val oppoImpl = OppoProvider(application)
                if (oppoImpl.isSupported()) {
                    return oppoImpl
                }
                return OppoFallbackProvider(application)
            }
            // A manufacturer, brand or model containing COOL skips this block and gets the default
            // ServiceOaidProvider at the end.
            if (!(manufacturer.uppercase(Locale.getDefault())
                    .contains("COOL") || brand.uppercase(Locale.getDefault())
                    .contains("COOL") || Build.MODEL.uppercase(Locale.getDefault()).contains("COOL"))
            ) {
                // The package lookup only tests for presence. If the package is installed, nothing
                // throws and control reaches the default provider. Only when the lookup throws,
                // including the NullPointerException from a null application, are the remaining
                // ODM and label properties consulted. If none of them is set, the method returns
                // null.
                try {
                    application!!.packageManager.getPackageInfo("com.coolpad.deviceidsupport", 0)
                } catch (th2: Throwable) {
                    if (SystemProps.get("ro.odm.manufacturer", "").equals(
                            "PRIZE",
                            ignoreCase = true
                        )
                    ) {
                        return ProxyHandler(application, 19)
                    } else if (!TextUtils.isEmpty(SystemProps.get("ro.build.freeme.label", ""))) {
                        return VendorOaidProvider(application, 5)
                    } else if (!TextUtils.isEmpty(SystemProps.get("ro.build.uiversion", ""))) {
                        return OaidProvider(application)
                    } else {
                        return null
                    }
                }
            }
            // Default for every device that no branch above returned for.
            return ServiceOaidProvider(application)
        }

        // Returns the significand of d as a long. The mask keeps the low 52 stored fraction bits.
        // For normal values, bit 52 is set back in as the implicit leading bit. For zero and
        // subnormals, whose exponent reads as -1023, the fraction is shifted left once instead.
        // Example: 1.0 has exponent 0 and a zero fraction, so the result is 1 shl 52.
        @JvmStatic
        fun getDoubleSignificand(d: Double): Long {
            // NaN and infinities fail this check with IllegalArgumentException.
            Preconditions.checkArgument(isNormalDouble(d), "not a normal value")
            val exponent = Math.getExponent(d)
            val doubleToRawLongBits = java.lang.Double.doubleToRawLongBits(
                d
            ) and 4503599627370495L
            return if (exponent == -1023) (doubleToRawLongBits shl 1) else 4503599627370496L or doubleToRawLongBits
        }

        // Math.getExponent returns 1024 only for NaN and infinities. This is therefore true for
        // every finite value, zero and subnormals included.
        @JvmStatic
        fun isNormalDouble(d: Double): Boolean {
            return Math.getExponent(d) <= 1023
        }

        // The HARDWARE config exists only from API 26. Older devices always get false, as does a
        // null config.
        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
        }

        // Builds a ROM label from the first matching family, in the order below. Each family joins
        // system properties and build fields with underscores. A device that matches none falls
        // back to Build.DISPLAY, which may itself be empty.
        @JvmStatic
        val romName: String?
            get() {
                if (AdInfoConverter.isMiui()) {
                    return if (AdInfoConverter.isMiui())
                        "miui_" + getSystemProperty("ro.miui.ui.version.name") + "_" + Build.VERSION.INCREMENTAL
                    else
                        ""
                }
                val display = Build.DISPLAY
                // Either test can enter this branch, but a value is returned only when the display
                // text contains the marker, ignoring case. A match by Build.USER alone returns an
                // empty string, and the later checks are not tried.
                if (display.contains("Flyme") || Build.USER == "flyme") {
                    return if (display != null && display.lowercase(Locale.getDefault())
                            .contains("flyme")
                    ) display else ""
                } else {
                    val manufacturer = Build.MANUFACTURER
                    if (!TextUtils.isEmpty(manufacturer) && manufacturer.lowercase(Locale.getDefault())
                            .contains("oppo")
                    ) {
                        return "coloros_" + getSystemProperty("ro.build.version.opporom") + "_" + display
                    }
                    // The string from AdInfoConverter.getEmuiVersion is used only when it contains
                    // the marker, ignoring case, and then gets the display appended. Otherwise it
                    // is blanked so that the checks continue.
                    var emuiVersion = AdInfoConverter.getEmuiVersion()
                    if (emuiVersion != null && emuiVersion.lowercase(Locale.getDefault()).contains("emotionui")) {
                        emuiVersion = emuiVersion + "_" + display
                    } else {
                        emuiVersion = ""
                    }
                    if (!TextUtils.isEmpty(emuiVersion)) {
                        return emuiVersion
                    }
                    // getSystemProperty starts a separate getprop process on each call, so a
                    // matching branch reads the same key twice. A null value never reaches the !!,
                    // because TextUtils.isEmpty is true for null.
                    val systemProperty = getSystemProperty("ro.vivo.os.build.display.id")
                    if (!TextUtils.isEmpty(systemProperty) && systemProperty!!.lowercase(Locale.getDefault()).contains("funtouch")) {
                        return getSystemProperty("ro.vivo.os.build.display.id") + "_" + getSystemProperty("ro.vivo.product.version")
                    }
                    if ((!TextUtils.isEmpty(display)) && display.lowercase(Locale.getDefault()).contains("amigo")
                    ) {
                        return StringBuilder(display).append("_").append(getSystemProperty("ro.gn.sv.version")).toString()
                    }
                    // Manufacturer and brand are joined without a separator before the substring
                    // tests. A marker can therefore be found across the join.
                    val manufacturerAndBrand = StringBuilder().append(manufacturer).append(Build.BRAND).toString()
                    if (!TextUtils.isEmpty(manufacturerAndBrand)) {
                        val lowerCase = manufacturerAndBrand.lowercase(Locale.getDefault())
                        if (lowerCase.contains("360") || lowerCase.contains("qiku")) {
                            return getSystemProperty("ro.build.uiversion") + "_" + display
                        }
                    }
                    var euiVersion = ""
                    // An empty release-version property leaves euiVersion empty, and the display is
                    // returned.
                    if (!TextUtils.isEmpty(getSystemProperty("ro.letv.release.version"))) {
                        // Taken only when the release-version property is non-empty. The label is
                        // then that value between the fixed prefix and the display text.
                        euiVersion = "eui_" + getSystemProperty("ro.letv.release.version") + "_" + display
                    }
                    return if (!TextUtils.isEmpty(euiVersion)) euiVersion else display
                }
            }

        // Runs the getprop command for key and returns only the first output line. If starting the
        // process or reading from it throws, the result is the empty string. If readLine reaches
        // end of stream first, the result is null, which string templates elsewhere render as the
        // text null.
        @JvmStatic
        fun getSystemProperty(key: String): String? {
            var value: String? = ""
            var bufferedReader: BufferedReader? = null
            try {
                val exec: Process = Runtime.getRuntime().exec("getprop $key")
                bufferedReader = BufferedReader(
                    InputStreamReader(exec.inputStream),
                    1024
                )
                value = bufferedReader.readLine()
                exec.destroy()
            } catch (th: Throwable) {
                bufferedReader?.closeQuietly()
                return value
            }
            bufferedReader?.closeQuietly()
            return value
        }

        // Adds unique_key to the event JSON only when every input is usable. If any piece is
        // missing, it returns silently and leaves the event unchanged. The payload must be a
        // JSONObject or null, and a null payload or a null gi returns at once.
        @JvmStatic
        fun addCrashUniqueKey(crashData: CrashData, crashEvent: CrashEvent, gi: gi?) {
            val crashJson = crashData.payload as JSONObject?
            if (crashJson == null || gi == null) {
                return
            }
            // optLong yields 0 when crash_time is absent or not numeric, and 0 fails the positive
            // check below.
            val crashTime: Long = crashJson.optLong("crash_time")
            val configProvider: ConfigProvider? = CrashConfig.configProvider
            var aid: String? = null
            // aid is read from the CrashConfig provider's params and kept only if it is a String.
            // Any other type leaves it null, and no key is built.
            if (configProvider != null) {
                val obj = configProvider.getParams().get("aid")
                if (obj is String) {
                    aid = obj
                }
            }
            var aidNumber = 0
            if (!TextUtils.isEmpty(aid)) {
                try {
                    // An unparsable aid leaves aidNumber at 0, which fails the positive check
                    // below.
                    aidNumber = Integer.parseInt(aid)
                } catch (numberFormatException: NumberFormatException) {
                    CrashConfig.context
                }
            }
            val deviceId: String? = CrashConfig.getDeviceInfo().getDeviceId()
            // Guard: crash time and aid must be positive, the device ID must be non-empty and not
            // the literal 0, and gi.ji() must return non-empty text.
            if (crashTime <= 0 || aidNumber <= 0 || TextUtils.isEmpty(deviceId) || "0" == deviceId || TextUtils.isEmpty(
                    gi.ji()
                )
            ) {
                return
            }
            try {
                // Example: aid 1234, device ID abc and crash_time 42 give android_1234_abc_42_,
                // followed by the string form of gi itself, not the gi.ji() value tested above.
                val uniqueKey = "android_" + aidNumber + "_" + deviceId + "_" + crashTime + "_" + gi
                // If crashEvent.json is null, nothing is written. A JSONException from put is
                // handed to j.ji instead of propagating.
                val json: JSONObject? = crashEvent.json
                json?.put("unique_key", uniqueKey)
            } catch (jsonException: JSONException) {
                j.ji(jsonException)
            }
        }

        // Uses an exact, case-sensitive comparison. Every method other than GET and HEAD returns
        // true, including lowercase get or an empty string.
        @JvmStatic
        fun requiresRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        // Runs the requested checks one after another on the calling thread. It blocks for the
        // whole DNS lookup, ping process, traceroute and HTTP request, and reports each outcome
        // through callback as the step finishes.
        @JvmStatic
        fun runNetworkDiagnosis(
            context: Context,
            networkAnalysisParams: DiagnosisParams,
            supportSonarList: ArrayList<*>,
            callback: SonarCallback
        ) {
            // The class lock lets only the first caller register, even when calls arrive
            // concurrently. The four lookup mechanisms are added in this order, and later calls
            // skip the block because appContext is already set.
            synchronized(DeviceUtils::class.java) {
                if (appContext == null) {
                    appContext = context
                    DnsClient.addDnsServerLookupMechanism(AndroidUsingExec.INSTANCE)
                    DnsClient.addDnsServerLookupMechanism(AndroidUsingReflection.INSTANCE)
                    DnsClient.addDnsServerLookupMechanism(UnixUsingEtcResolvConf.INSTANCE)
                    DnsClient.addDnsServerLookupMechanism(ContextServerLookup(context))
                }
            }

            // A network counts as available only if the active network has a Wi-Fi, cellular,
            // Ethernet or Bluetooth transport. No active network, null capabilities or any
            // exception leave it false. Internet and validation capabilities are not consulted.
            var isNetworkAvailable = false
            try {
                val cm =
                    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val net = cm.activeNetwork
                if (net != null) {
                    val caps = cm.getNetworkCapabilities(net)
                    isNetworkAvailable = caps != null && (
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                            )
                }
            } catch (e: Exception) {
                isNetworkAvailable = false
            }
            // Stored on the params so that every step can return an immediate failure result when
            // the network is down.
            networkAnalysisParams.isNetworkAvailable = isNetworkAvailable

            val diagnosisResultList = ArrayList<SonarResult>()

            var i = 0
            // Steps run in list order, and an empty list triggers no callbacks at all, not even
            // onFinish. Each element must be a SonarType, or the cast throws. It must also be one
            // of the four handled types, because runDiagnosisStep returns null for any other and
            // the !! then throws.
            while (i < supportSonarList.size) {
                val sonarType: SonarType = supportSonarList[i] as SonarType
                callback.onStart(sonarType)
                val diagnosisResult: SonarResult? = runDiagnosisStep(sonarType, networkAnalysisParams)
                if (diagnosisResult!!.isSuccess) {
                    callback.onSuccess(diagnosisResult)
                } else {
                    callback.onFail(diagnosisResult)
                }
                // onFinish receives this same list, holding one result per step in request order.
                diagnosisResultList.add(diagnosisResult)

                // 如果当前检测是最后一项检测，则传输 diagnosisResultList 集合
                if (i == supportSonarList.size - 1) callback.onFinish(diagnosisResultList)

                i++
            }
        }

        /** Formats a JSON map into a StringBuilder. */
        @JvmStatic
        fun appendJsonMap(builder: StringBuilder, map: HashMap<String?, String?>?) {
            // Copies keys and values verbatim between quotes. A null value becomes a bare null,
            // and a null key becomes the quoted text null. Example: a=1 and b=null give
            // {"a":"1","b":null}, in the map's iteration order. An empty map gives {}, and a null
            // map throws at the !!.
            builder.append("{")
            var isFirst = true
            for (key in map!!.keys) {
                if (!isFirst) {
                    builder.append(",")
                }
                val value = map[key]
                builder.append("\"").append(key).append("\":")
                if (value == null) {
                    builder.append("null")
                } else {
                    builder.append("\"").append(value).append("\"")
                }
                isFirst = false
            }
            builder.append("}")
        }

        /** Creates an [AdCallbacks] with the given reward event callbacks. */
        @JvmStatic
        fun createRewardListener(
            inlineAd: AdDismissCallback,
            afterOnDismissed: Function0<Unit>,
            afterOnShown: Function1<Any?, Unit>,
            afterOnFailedToShow: Function1<Any?, Unit>,
            afterOnClicked: Function1<Any?, Unit>,
            afterOnRewarded: Function1<Any?, Unit>
        ): AdCallbacks {
            // Each event reaches the wrapped listener first, then its after-callback.
            return AdCallbacks(
                { inlineAd.onAdShow(it); afterOnShown(it) },
                { inlineAd.onAdClicked(it); afterOnClicked(it) },
                { inlineAd.onAdRewarded(it); afterOnRewarded(it) },
                { inlineAd.onDismissed(); afterOnDismissed() },
                { inlineAd.onAdFailed(it); afterOnFailedToShow(it) }
            )
        }

        /** Creates an [AdCallbacks]; bits 1 and 2 of [defaultsMask] replace the shown and failed-to-show callbacks with defaults. */
        @JvmStatic
        fun createRewardListenerWithDefaults(
            inlineAd: AdDismissCallback,
            afterOnShown: Function1<Any?, Unit>?,
            afterOnFailedToShow: Function1<Any?, Unit>?,
            afterOnDismissed: Function0<Unit>,
            defaultsMask: Int
        ): AdCallbacks {
            // The integer values 1 and 2 are the mask bits. Example: mask 3 replaces both optional
            // callbacks, so both may be null. Mask 0 uses the given ones and throws at the !! if
            // either is null. Clicked and rewarded always get DefaultCallback(0), afterOnDismissed
            // passes through unchanged, and higher bits are ignored.
            return createRewardListener(
                inlineAd,
                afterOnDismissed,
                if ((defaultsMask and 1) != 0) DefaultCallback(0) else afterOnShown!!,
                if ((defaultsMask and 2) != 0) DefaultCallback(1) else afterOnFailedToShow!!,
                DefaultCallback(0),
                DefaultCallback(0)
            )
        }

        /** 构建直播事件参数的 JSON */
        @JvmStatic
        fun buildLiveEventJson(
            roomInfo: LiveRoomInfo,
            jsonMap: MutableMap<String, Any?>
        ): JSONObject {
            // Writes the room fields into the caller's map, overwriting any values already under
            // these keys, so the map stays changed after return. Room ID and duration are stored
            // as strings by concatenating them onto an empty string.
            jsonMap["room_id"] = "" + roomInfo.roomId
            jsonMap["anchor_id"] = roomInfo.anchorId
            jsonMap["enter_from_merge"] = roomInfo.enterFromMerge.lowerName()
            jsonMap["enter_method"] = roomInfo.enterMethod.lowerName()
            jsonMap["action_type"] = roomInfo.actionType.lowerName()
            jsonMap["request_id"] = roomInfo.requestId
            jsonMap["duration"] = "" + roomInfo.duration
            // Always the constant union_ad, whatever the map held under this key before.
            jsonMap["is_other_channel"] = "union_ad"
            val obj = JSONObject()
            try {
                // Entries are copied in the map's iteration order. A null value adds no key,
                // because the platform JSONObject.put removes the mapping for null. If put throws,
                // the exception goes to j.ji, and the object is returned with only the entries
                // copied before the failure.
                for ((key, value) in jsonMap) {
                    obj.put(key, value)
                }
            } catch (e: Exception) {
                j.ji(e)
            }
            return obj
        }

        // Each handled type returns a failure result without detail when the network flag is false
        // or its input is empty. PING and TRACEROUTE need param.ip, normally written by a
        // successful DNS step earlier in the same run. HTTP needs param.host, and any unhandled
        // type gives null.
        private fun runDiagnosisStep(sonarType: SonarType, param: DiagnosisParams): SonarResult? {
            when (sonarType) {
                SonarType.DNS -> {
                    val result = if (!param.isNetworkAvailable) {
                        Exception("Network is not available")
                        SonarResult(SonarType.DNS)
                    } else {
                        resolveDns(param)
                    }
                    // Only a successful DNS result writes param.ip. A failed lookup leaves any
                    // earlier ip value in place for the later steps.
                    if (result.isSuccess) {
                        param.ip = (result.data as DnsDetail).ip
                    }
                    return result
                }

                SonarType.PING -> {
                    if (!param.isNetworkAvailable) {
                        Exception("Network is not available")
                        return SonarResult(SonarType.PING)
                    }
                    if (TextUtils.isEmpty(param.ip)) {
                        Exception("request ip is null")
                        return SonarResult(SonarType.PING)
                    }
                    return runPing(param)
                }

                SonarType.TRACEROUTE -> {
                    if (!param.isNetworkAvailable) {
                        Exception("Network is not available")
                        return SonarResult(SonarType.TRACEROUTE)
                    }
                    if (TextUtils.isEmpty(param.ip)) {
                        Exception("request ip is null")
                        return SonarResult(SonarType.TRACEROUTE)
                    }
                    return runTraceroute(param)
                }

                SonarType.HTTP -> {
                    if (!param.isNetworkAvailable) {
                        Exception("Network is not available")
                        return SonarResult(SonarType.HTTP)
                    }
                    val httpTarget = param.host
                    if (TextUtils.isEmpty(httpTarget)) {
                        Exception("request host is null")
                        return SonarResult(SonarType.HTTP)
                    }
                    return runHttp(httpTarget!!)
                }

                else -> return null
            }
        }

        // Resolves an A record for param.host through the resolver held by DnsClients.instance.
        // Any exception, including a null query result turned into NullResultException, produces a
        // failure DNS result with no detail.
        private fun resolveDns(param: DiagnosisParams): SonarResult {
            val detail = DnsDetail()
            try {
                val start = System.currentTimeMillis()
                val clients: DnsClients = DnsClients.instance
                val client: DnsClient = clients.resolver.client
                // Turns off the library's hardcoded fallback servers, so only the lookup
                // mechanisms registered in runNetworkDiagnosis supply servers. The setting is made
                // on the client object obtained from DnsClients.instance.
                client.setUseHardcodedDnsServers(false)
                val domain = param.host
                val question = Question(DnsName.from(domain as CharSequence?), TYPE.A)
                val iterationResult: ResolveResult = clients.resolver.resolve(question)
                val authorityServers = iterationResult.servers
                val result = iterationResult.queryResult
                if (result == null) {
                    val builder = DnsMessage.builder()
                    builder.setQuestions(ArrayList(1))
                    builder.addQuestion(question)
                    throw MiniDnsException.NullResultException(builder.build())
                }
                val response = result.response
                val responseCode: RESPONSE_CODE = response.responseCode
                val answers = response.getAnswersFor<org.minidns.record.Data>(question)
                if (answers == null) {
                    Collections.emptySet<Any>()
                } else {
                    Collections.unmodifiableSet(answers)
                }
                if (authorityServers != null) {
                    Collections.unmodifiableSet(authorityServers).isEmpty()
                }

                // 初始化地址结果
                val address = ArrayList<String>()
                val alias = ArrayList<String>()
                // Only A and CNAME records in the answer section are kept. Each A payload's string
                // form is taken as an address, each CNAME contributes its target name, and other
                // record types are skipped.
                for (record in response.answerSection) {
                    val dnsRecord = record as Record<*>
                    val type: TYPE = dnsRecord.type
                    val payload = dnsRecord.payloadData
                    if (type == TYPE.A) {
                        address.add(payload.toString())
                    } else if (type == TYPE.CNAME) {
                        alias.add((payload as CNAME).name.toString())
                    }
                }
                // 封装解析结果
                detail.addresses = SubscriptionHelpers.join(address)
                detail.aliases = SubscriptionHelpers.join(alias)
                detail.response = response.toString()

                val startLocal: Long = System.currentTimeMillis()
                val hostsDetail: MutableList<String?> = ArrayList()
                // 通过BufferReader读取hosts文件内容
                try {
                    val br = BufferedReader(FileReader("/system/etc/hosts"))
                    while (true) {
                        val line = br.readLine() ?: break
                        hostsDetail.add(line)
                    }
                    br.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Spans from before the resolver was fetched until just after the answers were
                // parsed. The hosts-file read above falls outside this measurement.
                detail.elapsedTime = startLocal - start
                if (address.isNotEmpty()) {
                    // With several A records, the last one in answer order becomes the ip. With
                    // none, detail.ip is left unset.
                    detail.ip = address[address.size - 1]
                }
                return SonarResult(SonarType.DNS, detail)
            } catch (e: Exception) {
                return SonarResult(SonarType.DNS)
            }
        }

        // Runs the system ping, or ping6 when the ip contains a colon, with numeric output, a 0.2
        // s interval, a 56-byte payload and 10 packets. Locale.US keeps a decimal point in the %f
        // interval, which formats as 0.200000. The command therefore reads as ping -n -i 0.200000
        // -s 56 -c 10 followed by the ip.
        private fun runPing(arg: DiagnosisParams): SonarResult {
            val startTimeMillis = System.currentTimeMillis()
            val targetIp = arg.ip
            val detectCmdFormat: String =
                if (targetIp != null && targetIp.contains(":")) "ping6" else "ping"
            val interval = 0.2
            val packetSize = 56
            val sendSize = 10

            val cmdStr: String = String.format(
                Locale.US,
                "%s -n -i %f -s %d -c %d %s",
                detectCmdFormat,
                interval,
                packetSize,
                sendSize,
                arg.ip,
            )
            val sb = StringBuilder()
            var proc: Process? = null
            var bufferedReader: BufferedReader? = null
            try {
                try {
                    proc = Runtime.getRuntime().exec(cmdStr)
                    if (proc == null) {
                        Exception("ping process is null")
                        return SonarResult(SonarType.PING)
                    }

                    // 获取输出结果
                    bufferedReader = BufferedReader(InputStreamReader(proc.inputStream))
                    val bufError = BufferedReader(InputStreamReader(proc.errorStream))
                    // Standard output is read to its end first, with a newline after each line.
                    // Only then is the error stream read, and its lines are appended without
                    // separators. The combined text becomes the PingResult output.
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        sb.append(line)
                        sb.append("\n")
                    }

                    // 获取错误信息
                    while (true) {
                        val line = bufError.readLine() ?: break
                        sb.append(line)
                    }

                    // 关闭流
                    bufferedReader.close()
                    bufError.close()

                    // 等待命令执行完成
                    proc.waitFor()
                } catch (e: Exception) {
                    // Any Exception while starting, reading or waiting destroys the process and
                    // returns a failure result. Other Throwables close the reader, destroy the
                    // process and are rethrown.
                    proc?.destroy()
                    return SonarResult(SonarType.PING)
                } catch (e: Throwable) {
                    try {
                        bufferedReader?.close()
                        proc?.destroy()
                    } catch (ignore: Exception) {
                    }
                    throw e
                }
                // On the normal path, the reader is closed again and the process destroyed after
                // waitFor. Exceptions from this cleanup are ignored by the outer catch.
                bufferedReader?.close()
                proc?.destroy()
            } catch (ignore: Exception) {
            }
            // A run that could not be started or read returns a failure result above; an empty
            // run still returns a PING result built from whatever output was read. elapsedTime
            // includes the whole process run.
            val result = sb.toString()
            val resultData = PingResult(result, arg.host, arg.ip)
            resultData.elapsedTime = System.currentTimeMillis() - startTimeMillis
            return SonarResult(SonarType.PING, resultData)
        }

        // Probes hops by running a one-packet ping with the TTL rising from 1 to 32, with one
        // TraceTask per hop, and collects a TraceNode for each completed hop. The returned
        // TraceResult is always marked successful, with startTime in epoch seconds and elapsedTime
        // in milliseconds since the method began.
        private fun runTraceroute(param: DiagnosisParams): SonarResult {
            val startTimeMs: Long = System.currentTimeMillis()
            Thread.currentThread().id
            Thread.currentThread().name
            // 构建traceroute的结果结构
            val traceNodes = ArrayList<TraceNode>()
            val startTimeSec: Long = System.currentTimeMillis() / 1000L
            SystemClock.elapsedRealtime()

            var threeIpAnonymousNum = 0
            for (ttl in 1..32) {
                val target = param.ip
                val tracert = TraceTask(target, ttl)
                tracert.isRunning = true
                // In standard ping, -c 1 sends one packet, -W 1 waits one second for a reply, and
                // -t sets the TTL to the hop number.
                tracert.command = String.format("ping -c 1 -W 1 -t %d %s", ttl, target)
                val results = ArrayList<TraceHop>()
                var attempt = 0
                // Up to tracert.count attempts run while the task stays running. An IOException or
                // InterruptedException in one attempt is dropped but still counts as an attempt,
                // so a hop can end with fewer results than attempts.
                while (tracert.isRunning && attempt < tracert.count) {
                    try {
                        val tmpStart: Long = SystemClock.elapsedRealtime()
                        val output = tracert.execute(tracert.command)
                        // Wall time around the whole ping process, from elapsedRealtime in whole
                        // milliseconds. It replaces the parsed delay only for results that
                        // succeeded without a timeout.
                        val tmpElapsed = (SystemClock.elapsedRealtime() - tmpStart).toInt()
                        val completeCommandElapsedTime = tmpElapsed - 0.0f
                        String.format(
                            "[traceroute delay]:%d [COMMAND_ELAPSED_TIME]:%f [tmpElapsed]%f",
                            tmpElapsed, 0.0f, 0.0f
                        )
                        val delay = completeCommandElapsedTime.toInt()
                        val commandResult = tracert.parse(output)
                        // 此处修改traceroute的耗时
                        if (!commandResult.isTimeout && commandResult.status == CommandStatus.CMD_STATUS_SUCCESSFUL) {
                            commandResult.delay = delay
                        }
                        results.add(commandResult)
                    } catch (e: IOException) {
                        String.format("traceroute[%d]: %s occur error: %s", attempt, tracert.command, e.message)
                    } catch (e: InterruptedException) {
                        String.format("traceroute[%d]: %s occur error: %s", attempt, tracert.command, e.message)
                    }
                    attempt++
                }

                // 生成实例对象，封装检测结果
                val item = TraceNode(target)
                item.hop = ttl
                item.reachedTarget = false
                item.ip = "*"
                item.results = results
                // The node's ip is the first non-* address among the attempts. reachedTarget is
                // true only if that address equals the target, and later attempts are not examined
                // once one has answered.
                for (result: TraceHop in results) {
                    if (!TextUtils.equals("*", result.ip)) {
                        item.ip = result.ip
                        item.reachedTarget = TextUtils.equals(item.targetIp, result.ip)
                        break
                    }
                }
                // After a cancel, do not include the last item.
                val node: TraceNode? = if (tracert.isRunning) item else null
                String.format(
                    "[thread]:%d, [trace node]:%s", Thread.currentThread().id,
                    if (node == null) "null" else node.toString()
                )

                // Drop an incomplete last item (eg. tracert stopped early due to a cancel).
                if (node == null) {
                    continue
                }
                traceNodes.add(node)

                val START_UNKNOWN_NODES = 10 // Start giving up after 10 nodes in a row.
                // Reaching the target ends the loop after its node has been added, so the last
                // node collected is the target hop.
                if (node.reachedTarget) {
                    break
                }
                ///////////// 特殊的场景，未知节点过多。
                if (TextUtils.equals("*", node.ip)) {
                    threeIpAnonymousNum++
                } else {
                    threeIpAnonymousNum = 0
                }
                // Example: if hops 3 through 12 all give * and none reached the target, the
                // counter reaches 10 at hop 12 and probing stops. One answering hop in between
                // resets the count to 0.
                if (threeIpAnonymousNum == START_UNKNOWN_NODES) {
                    break
                }
            }

            val targetIp = param.ip
            val elapsedMillis = System.currentTimeMillis() - startTimeMs
            val result = TraceResult()
            result.targetIp = targetIp
            result.startTime = startTimeSec
            result.status = CommandStatus.CMD_STATUS_SUCCESSFUL
            result.host = param.host
            result.elapsedTime = elapsedMillis
            result.nodes = ArrayList<TraceNode>()
            // nodes gets a fresh list holding the collected nodes in hop order, without the hops
            // dropped above.
            result.nodes.addAll(traceNodes)
            return SonarResult(SonarType.TRACEROUTE, result)
        }

        private fun runHttp(target: String): SonarResult {
            var conn: HttpURLConnection? = null
            val diaInfo = HttpResult()
            diaInfo.host = target
            diaInfo.isRedirected = false

            try {
                val url = URL("https://$target")
                diaInfo.url = url.toString()
                conn = url.openConnection() as HttpURLConnection
                conn.connectTimeout = 15000
                conn.readTimeout = 15000
                conn.requestMethod = "HEAD"

                // 获取 HTTP 响应
                val startTime = System.currentTimeMillis()
                conn.connect()
                val responseCode = conn.responseCode
                val endTime = System.currentTimeMillis()
                val httpDelay = endTime - startTime
                diaInfo.responseCode = responseCode
                diaInfo.elapsedTime = httpDelay
                diaInfo.headers = conn.headerFields
            } catch (e: Exception) {
                // Any Exception produces a failure HTTP result without detail. Other Throwables
                // are rethrown, and the connection is disconnected on every path.
                conn?.disconnect()
                return SonarResult(SonarType.HTTP)
            } catch (e: Throwable) {
                conn?.disconnect()
                throw e
            }
            conn?.disconnect()
            return SonarResult(SonarType.HTTP, diaInfo)
        }

        /** Like [CoroutineStart.UNDISPATCHED], runs the block like a coroutine in the current frame  */
        @JvmStatic
        fun startUndispatched(
            coroutine: ScopeCoroutine,
            receiver: ScopeCoroutine,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            // An exception from the block is caught and passed on as a value, so it goes through
            // coroutine.makeCompletingOnce like a normal result.
            val result: Any? = try {
                // The receiver is the block's first argument and the coroutine its second.
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                CompletedExceptionally(e, false)
            }
            // If the block suspended, COROUTINE_SUSPENDED is returned unchanged, so the caller
            // suspends too. Any other result is offered to coroutine.makeCompletingOnce.
            var state: Any? = COROUTINE_SUSPENDED
            if (result !== state) {
                val completed = coroutine.makeCompletingOnce(result)
                // When completion has to wait for child jobs, the suspended marker stays as the
                // return value, and the caller suspends until the children finish.
                if (completed !== JobStates.COMPLETING_WAITING_CHILDREN) {
                    // A completion that is a CompletedExceptionally rethrows its cause to the caller.
                    if (completed is CompletedExceptionally) throw completed.cause
                    // Otherwise the final job state is unboxed into the plain value returned to
                    // the caller.
                    state = JobStates.unboxState(completed)
                }
            }
            return state
        }
    }
}
