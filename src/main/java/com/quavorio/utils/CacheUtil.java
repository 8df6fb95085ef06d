package com.quavorio.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Objects kept across starts, one serialized file per key in the app's cache folder.
 */
public class CacheUtil {

    private static final String TAG = "CacheUtil";

    private final File dir;

    private CacheUtil(File dir) {
        this.dir = dir;
    }

    public static CacheUtil get(Context context) {
        File dir = new File(context.getCacheDir(), "CacheUtil");
        dir.mkdirs();
        return new CacheUtil(dir);
    }

    public void put(String key, Serializable value) {
        try (FileOutputStream fileOut = new FileOutputStream(new File(dir, key));
             ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(value);
        } catch (Exception e) {
            Log.w(TAG, "put " + key + " failed: " + e);
        }
    }

    /** The object stored under {@code key}, or null when there is none or it can't be read. */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) return null;
        try (FileInputStream fileIn = new FileInputStream(file);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            return in.readObject();
        } catch (Exception e) {
            Log.w(TAG, "getAsObject " + key + " failed: " + e);
            return null;
        }
    }
}
