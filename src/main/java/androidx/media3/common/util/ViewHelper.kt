/*
 * Static helpers, exposed to Java through @JvmStatic, that each run a short fixed sequence on
 * their arguments: putting pairs into maps or SparseArrays, building layout params with rules,
 * chaining StringBuilder appends into a string, configuring an animator, and forwarding built
 * values to logging or SDK calls. The object keeps no state of its own between calls. The
 * file-level Suppress lets the code reference members that Kotlin would otherwise report as
 * invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.media3.common.util

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.mobads.sdk.internal.c
import com.bytedance.msdk.ji.c.gi
import com.bytedance.sdk.component.adexpress.dynamic.gi.jk
import com.bytedance.sdk.openadsdk.core.x.x_2
import com.bytedance.sdk.openadsdk.v.qm
import com.czhj.sdk.logger.SigmobLog

import java.util.HashMap

import values.ValueSet
import values.ValueSetBuilder

object ViewHelper {

    @JvmStatic
    fun putEntries(map: HashMap<String, Any?>, keyA: String, valA: Int?, valB: Int, keyB: String) {
        // keyB is written second, so if keyA equals keyB the map ends with valB.
        map[keyA] = valA
        map[keyB] = valB
    }

    @JvmStatic
    fun hasType(source: jk, type: String): Boolean {
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(source.q().type, type)
    }

    @JvmStatic
    fun createRelativeParams(
        width: Int,
        height: Int,
        alignLeft: Int,
        alignRight: Int
    ): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(width, height).apply {
            // The single-argument addRule sets each verb to true, with no anchor view.
            addRule(alignLeft)
            addRule(alignRight)
        }
    }

    @JvmStatic
    fun setColorAndGetSize(colorHex: String, drawable: GradientDrawable, context: Context, scale: Float): Int {
        // A string Color.parseColor can't parse throws IllegalArgumentException before the size
        // call runs.
        drawable.setColor(Color.parseColor(colorHex))
        return x_2.gi(context, scale)
    }

    @JvmStatic
    fun combineHash(flag: Boolean, base: Int, multiplier: Int): Int {
        // Boolean.hashCode is 1231 for true and 1237 for false, so (true, 0, 31) gives 1231 * 31 =
        // 38161. Larger products wrap around in Int.
        return (flag.hashCode() + base) * multiplier
    }

    @JvmStatic
    fun createSparseArray(port: Int, serverClass: Class<*>): SparseArray<*> {
        val builder = qm.ji()
        // The same chain as getQueryBuilder, ending with s() to produce the SparseArray.
        return builder.ji(port).ji(serverClass).s()
    }

    @JvmStatic
    fun setIdAndCreateParams(
        target: TextView,
        id: Int,
        width: Int,
        height: Int
    ): LinearLayout.LayoutParams {
        // Setting the id is a side effect on target; the returned params are not attached to it.
        target.id = id
        return LinearLayout.LayoutParams(width, height)
    }

    @JvmStatic
    fun createRuleParams(width: Int, height: Int, rule: Int, anchor: Int): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(width, height).apply {
            // Places the view relative to the sibling whose id is anchor.
            addRule(rule, anchor)
        }
    }

    @JvmStatic
    fun getQueryBuilder(baseUrl: Int, serverClass: Class<*>): qm {
        val builder = qm.ji()
        return builder.ji(baseUrl).ji(serverClass)
    }

    @JvmStatic
    fun getBundleValue(bundle: Bundle, alternate: String?, type1: String, type2: String?, dataKey: String?): Any? {
        // Only dataKey is read; a missing key gives null.
        return bundle[dataKey]
    }

    @JvmStatic
    fun fetchValue(namespace: String): Any? {
        return c.a().a(namespace).a()
    }

    @JvmStatic
    fun concatWithChar(tail: Char, head: String, base: String): String {
        // The order is head, base, then tail: ("ab", "cd", '!') gives "abcd!".
        return StringBuilder(head).append(base).append(tail).toString()
    }

    @JvmStatic
    fun appendExceptionLabel(manager: RecyclerView, extra: StringBuilder): String {
        // The same label RecyclerView adds to its own exceptions, from its public getters.
        return extra.append(" ").append(manager.toString()).append(", adapter:").append(manager.adapter)
            .append(", layout:").append(manager.layoutManager).append(", context:").append(manager.context).toString()
    }

    @JvmStatic
    fun appendViewLabel(scope: com.bytedance.sdk.component.widget.recycler.RecyclerView, target: StringBuilder): String {
        return target.append(scope.ji()).toString()
    }

    @JvmStatic
    fun appendExceptionMessage(error: Exception, target: StringBuilder): String {
        // A null message is appended as the text "null".
        return target.append(error.message).toString()
    }

    @JvmStatic
    fun replaceAndAppend(target: StringBuilder, start: Int, end: Int, value: String, tail: Char): String {
        // Uses StringBuilder.replace, so an end past the length is clamped: "hello" with (1, 3,
        // "EY") and '!' gives "hEYlo!".
        return target.replace(start, end, value).append(tail).toString()
    }

    @JvmStatic
    fun appendBoolean(seed: StringBuilder, value: Boolean, tail: Char): String {
        return seed.append(value).append(tail).toString()
    }

    @JvmStatic
    fun appendThrowableMessage(thrown: Throwable, target: StringBuilder): String {
        return target.append(thrown.message).toString()
    }

    @JvmStatic
    fun wrapSparseArray(map: SparseArray<Any?>): ValueSet {
        return ValueSetBuilder(map).build()
    }

    /**
     * Always throws the saved-state "key not found" error, so this never returns a value.
     */
    @JvmStatic
    fun throwKeyNotFound(key: String): Nothing {
        throw IllegalArgumentException("No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type.")
    }

    @JvmStatic
    fun putIntPair(valA: Int, map: SparseArray<Any?>, keyA: Int, valB: Int, keyB: Int) {
        // The same rule for duplicate keys holds in the SparseArray helpers: when keyA equals
        // keyB, the later put wins.
        map.put(keyA, valA)
        map.put(keyB, valB)
    }

    @JvmStatic
    fun putIntClassPair(port: Int, map: SparseArray<Any?>, keyA: Int, keyB: Int, serverClass: Class<*>) {
        map.put(keyA, port)
        map.put(keyB, serverClass)
    }

    @JvmStatic
    fun putIntStringPair(port: Int, map: SparseArray<Any?>, keyA: Int, keyB: Int, hostName: String) {
        map.put(keyA, port)
        map.put(keyB, hostName)
    }

    @JvmStatic
    fun logWarning(port: Int, message: String, tag: String) {
        // Nothing separates message from port: "port=" and 8080 log "port=8080".
        Log.w(tag, StringBuilder(message).append(port).toString())
    }

    @JvmStatic
    fun putIntEntries(valA: Int, map: HashMap<String, Any?>, keyA: String, valB: Int, keyB: String) {
        map[keyA] = valA
        map[keyB] = valB
    }

    @JvmStatic
    fun configureAnimator(animator: ObjectAnimator, duration: Long, repeatCount: Int, repeatMode: Int) {
        // Only sets the three properties; the animator is not started.
        animator.duration = duration
        animator.repeatCount = repeatCount
        animator.repeatMode = repeatMode
    }

    @JvmStatic
    fun appendMixed(seed: StringBuilder, valA: Int, midA: String, valB: Int, midB: String) {
        // The result stays in seed and nothing is returned: (3, "x", 4, "") appends "3x4".
        seed.append(valA).append(midA).append(valB).append(midB)
    }

    @JvmStatic
    fun appendAndSend(seed: StringBuilder, message: String, filepath: String) {
        seed.append(message)
        // seed keeps the appended message after the call.
        gi.ji(filepath, seed.toString())
    }

    @JvmStatic
    fun logErrorMessage(cause: Throwable, seed: StringBuilder) {
        // A null cause message is appended as "null" before logging.
        seed.append(cause.message)
        SigmobLog.e(seed.toString())
    }
}
