// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library does not load off Android.
// A small key-value store with the members the app calls: values live in memory and are written
// through to one properties file per store under <filesDir>/mmkv.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class MMKV {
    private static File rootDir;
    private static MMKV defaultInstance;

    private File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        load(file);
    }

    /** Points this store at file and reads what it holds. */
    private synchronized void load(File file) {
        this.file = file;
        values.clear();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    /** Sets the folder the stores live in; returns its path. */
    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        // A store handed out before keeps working, now over the new folder's file.
        synchronized (MMKV.class) {
            if (defaultInstance != null) defaultInstance.load(new File(rootDir, "mmkv.default"));
        }
        return rootDir.getAbsolutePath();
    }

    /** The default store, or null before {@link #initialize(Context)}. */
    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) return null;
        if (defaultInstance == null) defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        return defaultInstance;
    }

    private synchronized boolean put(String key, String tagged) {
        values.setProperty(key, tagged);
        return save();
    }

    /** The stored text of key when it was written with the given type tag, else null. */
    private synchronized String get(String key, char tag) {
        String v = values.getProperty(key);
        return v != null && v.length() > 1 && v.charAt(0) == tag ? v.substring(2) : null;
    }

    public boolean encode(String key, String value) {
        if (value == null) return removeValueForKey(key);
        return put(key, "s:" + value);
    }

    public boolean encode(String key, boolean value) { return put(key, "b:" + value); }
    public boolean encode(String key, int value) { return put(key, "i:" + value); }
    public boolean encode(String key, long value) { return put(key, "l:" + value); }
    public boolean encode(String key, float value) { return put(key, "f:" + value); }
    public boolean encode(String key, double value) { return put(key, "d:" + value); }

    public boolean encode(String key, byte[] value) {
        if (value == null) return removeValueForKey(key);
        return put(key, "y:" + Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public String decodeString(String key, String defaultValue) {
        String v = get(key, 's');
        return v != null ? v : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = get(key, 'b');
        return v != null ? Boolean.parseBoolean(v) : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        String v = get(key, 'i');
        return v != null ? Integer.parseInt(v) : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        String v = get(key, 'l');
        return v != null ? Long.parseLong(v) : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = get(key, 'd');
        return v != null ? Double.parseDouble(v) : defaultValue;
    }

    public synchronized boolean removeValueForKey(String key) {
        values.remove(key);
        return save();
    }

    private boolean save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
