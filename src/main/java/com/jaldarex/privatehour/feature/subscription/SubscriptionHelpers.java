/*
 * Stateless static helpers used by unrelated callers: single steps of XML pull parsing and
 * serializing, string concatenation for log text, and forwarding that text to several logging
 * calls. A few one-call wrappers build or fill an object and return it. No helper keeps state
 * between calls, and any StringBuilder passed in is changed in place and stays changed for the
 * caller.
 */
package com.jaldarex.privatehour.feature.subscription;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.czhj.sdk.common.utils.ResourceUtil;
import com.czhj.sdk.logger.SigmobLog;
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.windmill.sdk.base.WMLogUtil;
import com.windmill.sdk.widget.InterstitialBaseView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import okio.Path;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/** Small shared routines for parsing, string building and logging. */
public abstract class SubscriptionHelpers {
    /**
     * Moves the parser one event forward and parses that event's text, so the parser must sit just
     * before a text event. A non-text event yields null text and a NullPointerException, and
     * malformed text throws NumberFormatException.
     */
    public static float readFloatValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.next();
        return Float.parseFloat(parser.getText());
    }

    /**
     * Uses the same one-step read as readFloatValue: text "12" gives 12, while "1.5" or a value
     * beyond int range throws NumberFormatException.
     */
    public static int readIntValue(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.next();
        return Integer.parseInt(parser.getText());
    }

    public static View findViewByResName(InterstitialBaseView baseView, String name, View parent) {
        return parent.findViewById(ResourceUtil.getId(baseView.a(), name));
    }

    public static SplashMonitorInfo createMonitorInfo(int status) {
        return new SplashMonitorInfo().setStatus(status);
    }

    public static com.tencent.beacon.pack.a_2.a_3 parsePacket(com.tencent.beacon.pack.a_2 pack) {
        com.tencent.beacon.pack.a_2.a_3 result = new com.tencent.beacon.pack.a_2.a_3();
        pack.a(result);
        return result;
    }

    /**
     * Replaces any earlier entry for key, and ConcurrentHashMap rejects a null key or value with
     * NullPointerException. The returned Integer is just result boxed and does not depend on the
     * map.
     */
    public static Integer cacheHashedId(String value, ConcurrentHashMap map, Integer key, int result) {
        map.put(key, com.tencent.qimei.b.b.a(value));
        return Integer.valueOf(result);
    }

    /**
     * Uses the runtime class name, so a subclass gives its own fully qualified name after the
     * prefix.
     */
    public static String prefixWithBindingName(ViewBinding binding, String prefix) {
        return prefix.concat(binding.getClass().getName());
    }

    /**
     * Appends File.toString, which is the path as given and not an absolute path.
     */
    public static String joinWithFile(String prefix, File file, String suffix) {
        return new StringBuilder(prefix).append(file).append(suffix).toString();
    }

    /**
     * The suffix comes first in the parameters but is appended after the class name, so suffix "
     * x" with number 3 gives "java.lang.Integer x".
     */
    public static String prefixWithNumberClassName(String suffix, Number number) {
        return number.getClass().getName().concat(suffix);
    }

    /**
     * Separates items with a bare comma and adds no trailing comma: an empty list gives "" and
     * ["a","b"] gives "a,b". Each element is cast to CharSequence, so a non-text element throws
     * ClassCastException.
     */
    public static String join(ArrayList list) {
        StringBuilder sb = new StringBuilder();
        Iterator it = list.iterator();
        if (it.hasNext()) {
            while (true) {
                sb.append((CharSequence) it.next());
                if (!it.hasNext()) {
                    break;
                }
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static String appendPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    public static void logIntWithTag(int value, String prefix, String tag) {
        com.kwad.sdk.core.d.c.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Writes lowercase hex without a 0x prefix, and negative values appear in two's complement: -1
     * appends "ffffffff".
     */
    public static void appendHexAndLog(int value, StringBuilder sb, String tag) {
        sb.append(Integer.toHexString(value));
        com.kwad.sdk.core.d.c.d(tag, sb.toString());
    }

    /**
     * Writes only the text and the end tag, so the caller must already have opened a tag with the
     * same namespace and name.
     */
    public static void writeIntTag(int value, XmlSerializer serializer, String namespace, String name) throws IOException {
        serializer.text(String.valueOf(value));
        serializer.endTag(namespace, name);
    }

    public static void logAdTitle(TTFeedAd ad, StringBuilder sb, String tag) {
        sb.append(ad.getTitle());
        WMLogUtil.d(tag, sb.toString());
    }

    /**
     * Throws ClassCastException for any non-null value, so only null passes.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void logConcatenated(String prefix, String value, String tag) {
        com.kwad.sdk.core.d.c.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logConcatenatedBool(String prefix, String tag, boolean value) {
        com.kwad.sdk.core.d.c.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logJsonToListener(String prefix, JSONObject json, String suffix, com.sigmob.sdk.mraid2.d target) {
        target.a(new StringBuilder(prefix).append(json).append(suffix).toString());
    }

    /**
     * String.valueOf turns null text into the string "null" instead of failing.
     */
    public static void writeTextTag(String text, XmlSerializer serializer, String namespace, String name) throws IOException {
        serializer.text(String.valueOf(text));
        serializer.endTag(namespace, name);
    }

    public static void logAppendedInt(StringBuilder sb, int value, String tag) {
        sb.append(value);
        com.kwad.sdk.core.d.c.d(tag, sb.toString());
    }

    public static void logSigmobAppended(StringBuilder sb, String text) {
        sb.append(text);
        SigmobLog.i(sb.toString());
    }

    /**
     * The two strings are appended back to back with no separator before logging.
     */
    public static void logSigmobPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        SigmobLog.i(sb.toString());
    }
}
