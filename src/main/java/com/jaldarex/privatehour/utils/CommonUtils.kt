/*
 * Small shared helpers for Uri content, views, payment launching, ads, JSON, toasts and text. Most
 * of them catch their own failures and return false, null, an empty string or a default object
 * instead of throwing. Two file-level variables are shared by every caller: lastAdShowTime
 * throttles interstitials across all screens, and currentToast lets a new toast replace the one
 * still showing. The CommonUtils object only forwards to these functions so Java can call them as
 * statics.
 */
package com.jaldarex.privatehour.utils

import adapi.AdShowListener
import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.provider.OpenableColumns
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorInt
import androidx.annotation.RawRes
import com.google.gson.Gson
import com.jaldarex.jinshida_sdk.ad.AdHelper
import app.common.AdGlobals
import com.jaldarex.privatehour.SurprisePopupAdListener
import com.jaldarex.privatehour.feature.subscription.PaymentWebActivity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONObject

/**
 * Returns true only when both streams open and the whole copy finishes. A null stream or an
 * IOException gives false, while other exceptions, such as a permission failure, reach the caller.
 * The use blocks close both streams.
 */
fun Uri.copyUriContent(contentResolver: ContentResolver, destination: Uri): Boolean {
    return try {
        contentResolver.openInputStream(this)?.use { input ->
            contentResolver.openOutputStream(destination)?.use { output ->
                input.copyTo(output)
                true
            } ?: false
        } ?: false
    } catch (e: IOException) {
        false
    }
}

fun dpToPx(dp: Int): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5
    // + 0.5 = 28.0, so 28 px.
    val px = dp * displayMetrics.density + 0.5f
    return px.toInt()
}

fun Uri.getFileName(contentResolver: ContentResolver): String? {
    var fileName: String? = null
    // A content Uri asks the provider for its display name and gives null when the cursor is null
    // or empty. Any other scheme takes the text after the last slash, so /storage/a/clip.mp4 gives
    // clip.mp4, and a path with no slash is returned whole.
    when (scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val displayNameIndex =
                            cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                        fileName = cursor.getString(displayNameIndex)
                    }
                }
        }

        else -> {
            fileName = path?.let { it.substringAfterLast('/', it) }
        }
    }
    return fileName
}

fun View.setViewVisible(){
    visibility = View.VISIBLE
}

fun View.setViewGone(){
    visibility = View.GONE
}

fun setViewInvisible(view: View){
    view.visibility = View.INVISIBLE
}

fun isXiaomiChannel(context: Context): Boolean {
    return try {
        val applicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // A missing metaData bundle gives null and a missing CHANNEL key gives the fallback, so
        // both end as false.
        val channelName = applicationInfo.metaData?.getString("CHANNEL", "noflavor")
        channelName == "xiaomi"
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun openPaymentUrl(context: Context, paymentUrl: String, launcher: ActivityResultLauncher<Intent>) {
    val trimmedUrl = paymentUrl.trim().toString()
    // A null cast means the context is not an Activity, so each branch below adds
    // FLAG_ACTIVITY_NEW_TASK, which starting an activity from a non-activity context requires.
    val activity = context as? Activity
    
    try {
        // 判断是HTTP链接还是其他Scheme
        when {
            // Web links open in PaymentWebActivity under the pay_url extra. Anything else is
            // parsed as an intent URI, so an unparsable URI or a missing target app falls to the
            // catch and shows a toast.
            trimmedUrl.startsWith("http://") || trimmedUrl.startsWith("https://") -> {
                // HTTP链接：使用应用内WebView支付
                val webActivityContext = activity ?: context
                val intent = Intent(webActivityContext, PaymentWebActivity::class.java).apply {
                    putExtra("pay_url", trimmedUrl)
                }
                if (activity != null) {
                    activity.startActivity(intent)
                } else {
                    // 如果context不是Activity，使用FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            else -> {
                // 其他Scheme：尝试解析并启动
                val alipayIntent = Intent.parseUri(trimmedUrl, Intent.URI_INTENT_SCHEME)
                if (activity != null) {
                    activity.startActivity(alipayIntent)
                } else {
                    // 如果context不是Activity，使用FLAG_ACTIVITY_NEW_TASK
                    alipayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(alipayIntent)
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        
        Toast.makeText(context, "无法启动支付应用", Toast.LENGTH_SHORT).show()
    }
}


/**
 * Epoch milliseconds of the last interstitial attempt, shared process-wide. Because it starts at
 * 0, the first call always passes the interval check.
 */
var lastAdShowTime = 0L

fun showInterstitialAd(adHelper: AdHelper?, activity: Activity, adShowCallback: AdShowListener,cancelCallback: () -> Unit) {

    val adBean = AdConfig.interstitialAdBean
    // 检查interstitial_time控制
    if (adBean.interstitial_time.length>0) {
        // The interval is a string in seconds, and a non-number or a value of 0 or less skips
        // throttling. With "30", intervalMillis is 30000, so a call 12000 ms after the last
        // attempt runs cancelCallback and shows nothing.
        val intervalSeconds = adBean.interstitial_time.toFloatOrNull()

        if (intervalSeconds!=null&&intervalSeconds > 0) {
            val currentTime = System.currentTimeMillis()
            val intervalMillis = (intervalSeconds * 1000).toLong()

            // 检查是否在指定时间段内
            if (currentTime - lastAdShowTime < intervalMillis) {
                cancelCallback()
                return // 不显示广告
            }
        }
    }

    // 记录当前时间
    lastAdShowTime = System.currentTimeMillis()
    // 显示插页式广告
    adHelper?.showInterstitialAd(activity, adShowCallback)
}

/**
 * Uses a no-op cancel, so a throttled call does nothing visible. The default listener is built
 * fresh on each call that omits it.
 */
fun showInterstitialAdOrDefault(adHelper: AdHelper?, activity: Activity, adShowCallback: AdShowListener = SurprisePopupAdListener(
    3
)) {
    showInterstitialAd(adHelper, activity, adShowCallback) {}
}

/**
 * Null and a Gson failure both give null, so callers cannot tell them apart.
 */
fun Any?.objectToJson():String?{
    if (this == null) return null
    return try {
        Gson().toJson(this)
    }catch (_:Exception){
        null
    }
}

/**
 * Null or empty text and parse failures all return null. The result is Any?, so callers cast it
 * themselves.
 */
fun String?.jsonToObject(clazz:Class<*>):Any?{
    if (isNullOrEmpty()){
        return null
    }
    return try {
        Gson().fromJson(this,clazz)
    }catch (_:Exception){
        null
    }
}

/**
 * Cancels the toast kept in currentToast first, so quick repeated calls replace the message
 * instead of queueing. The new centered toast is stored for the next call.
 */
fun Context.showToast(text:String){
    try {
        currentToast?.let {
            it.cancel()
            currentToast = null
        }
        currentToast = Toast.makeText(this,text, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER,0,0)
            show()
        }
    }catch (e:Exception){
        e.printStackTrace()
    }

}

fun Context.showToastText(text:String){
    showToast(text)
}

fun Context.showToast(resId:Int){
    showToast(resources.getText(resId).toString())
}

fun parseAlipayResult(result: Any?,function: (String)->Unit): PayResult {
    return try {
        if (result != null) {
            // Turns the map's toString form into pairs: "{resultStatus=6001, memo=cancelled,
            // result=}" gives resultStatus 6001, memo cancelled and an empty result. Each entry
            // splits at its first '=', and an entry without one maps to an empty value.
            val resultMap = result.toString().removePrefix("{").removeSuffix("}")
                .split(",").associate {
                val item = it.split("=",limit = 2)
                item[0].trim() to item.getOrElse(1) { "" }.trim()
            }
            val resultStatus = resultMap["resultStatus"]
            // Any status but 9000, including a missing one, sends status, result and memo to the
            // callback as a JSON string.
            if (resultStatus!="9000"){
                val memo = resultMap["memo"]
                val re = resultMap["result"]
                val jsonObject = JSONObject()
                jsonObject.put("resultStatus",resultStatus)
                jsonObject.put("result",re)
                jsonObject.put("meno",memo)
                function(jsonObject.toString())
            }
            // A missing status becomes 4000. A null input or any exception gives a default
            // PayResult.
            PayResult(
                resultStatus = resultStatus ?: "4000"
            )
        } else {
            PayResult()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        PayResult()
    }
}

fun highlightText(@ColorInt highlightColor: Int,@ColorInt baseColor:Int,fullText: String, highlightText: String): SpannableString {
    val spannableString = SpannableString(fullText)
    spannableString.setSpan(
        ForegroundColorSpan(baseColor),
        0,
        spannableString.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // 找到高亮文本的起始位置
    val startIndex = fullText.indexOf(highlightText, ignoreCase = true)
    // Only the first case-insensitive match turns bold in the highlight color over the base color:
    // in "Agree to Terms", "terms" spans indices 9 to 14. With no match, the whole text stays in
    // the base color.
    if (startIndex >= 0) {
        // 计算高亮文本的结束位置
        val endIndex = startIndex + highlightText.length

        // 应用高亮颜色
        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 添加加粗效果
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString
}

fun Application.readRawResource(@RawRes resourceId: Int): String {
    // An IOException while reading is printed and gives an empty string.
    return try {
        // 1. 获取资源输入流
        val inputStream: InputStream = resources.openRawResource(resourceId)

        // 2. 读取文本内容
        val reader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }

        // 3. 关闭流
        inputStream.close()
        stringBuilder.toString()

    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}

// Toast 状态管理
private var currentToast: Toast? = null

/** Analytics entry point: every tracked event goes to the ShuDot sink. */
fun reportEvent(event: String, params: Map<String, Any?>? = null) {
    // A null map is passed on as an empty one, since shuDot requires a non-null map.
    shuDot(event, params ?: emptyMap())
}

/**
 * The helpers above under one name, for callers (Kotlin and Java) that write CommonUtils.x(...).
 */
object CommonUtils {
    @JvmStatic
    @JvmOverloads
    fun reportEvent(event: String, params: Map<String, Any?>? = null) = com.jaldarex.privatehour.utils.reportEvent(event, params)

    @JvmStatic
    fun logEvent(event: String, params: Map<String, Any?>?) = reportEvent(event, params)

    @JvmStatic
    fun copyUriContent(contentResolver: ContentResolver, source: Uri, destination: Uri) =
        source.copyUriContent(contentResolver, destination)

    @JvmStatic
    fun getFileName(uri: Uri, contentResolver: ContentResolver) = uri.getFileName(contentResolver)

    @JvmStatic
    fun dpToPx(dp: Int) = com.jaldarex.privatehour.utils.dpToPx(dp)

    /**
     * dp2px, showView and hideView below are plain aliases of dpToPx, setViewVisible and
     * setViewGone.
     */
    @JvmStatic
    fun dp2px(dp: Int) = com.jaldarex.privatehour.utils.dpToPx(dp)

    @JvmStatic
    fun setViewVisible(view: View) = view.setViewVisible()

    @JvmStatic
    fun setViewGone(view: View) = view.setViewGone()

    @JvmStatic
    fun showView(view: View) = view.setViewVisible()

    @JvmStatic
    fun hideView(view: View) = view.setViewGone()

    @JvmStatic
    fun isXiaomiChannel(context: Context) = com.jaldarex.privatehour.utils.isXiaomiChannel(context)

    @JvmStatic
    fun objectToJson(any: Any?) = any.objectToJson()

    @JvmStatic
    fun highlightText(@ColorInt highlightColor: Int, @ColorInt baseColor: Int, fullText: String, highlightText: String) =
        com.jaldarex.privatehour.utils.highlightText(highlightColor, baseColor, fullText, highlightText)

    @JvmStatic
    fun parseAlipayResult(result: Any?, function: (String) -> Unit) =
        com.jaldarex.privatehour.utils.parseAlipayResult(result, function)

    @JvmStatic
    fun showToastText(context: Context, text: String) = context.showToastText(text)

    /**
     * Takes the resource id before the context, unlike showToastText.
     */
    @JvmStatic
    fun showToastByResId(resId: Int, context: Context) = context.showToast(resId)

    /** The throttled interstitial of the shared ad helper, with the default listener. */
    @JvmStatic
    fun showInterstitialAd(params: Map<String, Any?>, activity: Activity) =
        showInterstitialAdOrDefault(AdGlobals.adHelper, activity)
}
