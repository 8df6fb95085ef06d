/*
 * Saves a list to the default MMKV store as one JSON string per index under arrayKey plus the
 * index, with the count stored under arrayKey plus "size", and reads it back the same way.
 * getArray only reads indexes below the stored count.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class MMKVUtils {
    public static <T> Boolean setArray(Context context, List<T> list, String arrayKey) {
        MMKV mmkv = MMKV.defaultMMKV();
        // Storing a count of 0 makes getArray return an empty list for this key.
        if (list == null || list.size() == 0) {
            mmkv.putInt(arrayKey + "size", 0);
            int size = mmkv.getInt(arrayKey + "size", 0);
            for (int i = 0; i < size; i++) {
                if (mmkv.getString(arrayKey + i, null) != null) {
                    mmkv.remove(arrayKey + i);
                }
            }
        } else {
            // Copies the list so the trimming below never changes the caller's list.
            list = new ArrayList<>(list);

            // 如果条目数大于20, 移除掉最久远的一条
            if (list.size() > 20) {
                // Only one entry is dropped per call: 21 items store 20, but 23 items still store
                // 22.
                list.remove(0);
            }
            mmkv.putInt(arrayKey + "size", list.size());
            for (int i = 0; i < list.size(); i++) {
                mmkv.remove(arrayKey + i);
                Gson gson = new Gson();
                mmkv.remove(gson.toJson(list.get(i)));
                mmkv.putString(arrayKey + i, gson.toJson(list.get(i)));
            }
        }
        return mmkv.commit();
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getArray(Context context, String arrayKey, T beanClass) {
        MMKV mmkv = MMKV.defaultMMKV();
        ArrayList<T> ret = new ArrayList<>();
        int size = mmkv.getInt(arrayKey + "size", 0);
        // Missing or unparsable entries are skipped, so the result can be shorter than the stored
        // count.
        for (int i = 0; i < size; i++) {
            String record = mmkv.getString(arrayKey + i, null);
            if (record != null) {
                try {
                    // Gson parses into the runtime class of the beanClass instance, so callers
                    // pass an object of the element type, not a Class.
                    T bean = (T) new Gson().fromJson(mmkv.getString(arrayKey + i, null),
                            beanClass.getClass());
                    ret.add(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}
