/*
 * Stand-in for MMKV (com.tencent.mmkv; served, but it loads only Android native code): a key-value
 * store per id, kept in memory and written through to a properties file under
 * <files dir>/mmkv/<id> on every change. A null key holds nothing: reads give the default, writes fail.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /** Sets the store's folder to <files dir>/mmkv and returns its path. */
    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    /**
     * The mode is ignored here. In MMKV, MULTI_PROCESS_MODE keeps one store in step across
     * processes. Here each process keeps its own copy in memory and reads the file only when it
     * first opens that id, so one process does not see another's later writes.
     */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV mmkv = instances.get(mmapID);
        if (mmkv == null) {
            mmkv = new MMKV(new File(rootDir, mmapID));
            instances.put(mmapID, mmkv);
        }
        return mmkv;
    }

    private synchronized boolean put(String key, Object value) {
        if (key == null) {
            return false;
        } else if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, String.valueOf(value));
        }
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private synchronized String get(String key) {
        return key == null ? null : values.getProperty(key);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int decodeInt(String key, int defaultValue) {
        String value = get(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        String value = get(key);
        try {
            return value == null ? defaultValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String value = get(key);
        return value == null ? defaultValue : value;
    }

    // SharedPreferences-style access to the same values

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    public MMKV putString(String key, String value) {
        put(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        put(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        put(key, value);
        return this;
    }

    public MMKV remove(String key) {
        put(key, null);
        return this;
    }

    /** Values are written on every change, so there is nothing left to write. */
    public boolean commit() {
        return true;
    }
}
