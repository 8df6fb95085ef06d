/*
 * Forwards tagged log messages to one shared callback and drops them while none is set; it also
 * throttles repeated entries per key, keeping each key's last accepted time in a static map.
 */
package org.ellelia;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LogsUpnpSearchUtil {
    public static final String UPNPSearch_TAG = "UPNP-SEARCH";
    /**
     * Last accepted time in milliseconds per key; it grows with each new key and nothing removes
     * entries.
     */
    private static Map<String, Long> stringIntegerMap = new HashMap<String, Long>();
    private static IElleLiaCallback logCallback;

    /**
     * Each level method silently drops the message while no callback has been registered.
     */
    public static void i(String tag, String msg){
        if(logCallback!=null) {
            logCallback.log_i(tag, msg);
        }
    }

    public static void d(String tag, String msg){
        if(logCallback!=null){
            logCallback.log_d(tag, msg);
        }
    }

    public static void e(String tag, String msg){
        if(logCallback!=null){
            logCallback.log_e(tag, msg);
        }
    }

    public static void v(String tag, String msg){
        if(logCallback!=null){
            logCallback.log_v(tag, msg);
        }
    }

    public static void w(String tag, String msg){
        if(logCallback!=null){
            logCallback.log_w(tag, msg);
        }
    }

    // Returns true for a key at most once per 100 ms, throttling repeated log entries.
    public static boolean isAddLog(String key){
        try {
            // Null or empty keys are always rejected.
            if(TextUtils.isEmpty(key)) return false;
            if(stringIntegerMap == null){
                stringIntegerMap = new HashMap<String, Long>();
            }
            long now = System.currentTimeMillis();
            boolean isAdd = true;
            if (stringIntegerMap.containsKey(key)){
                // The stored time moves only on acceptance, so calls at 0, 50 and 101 ms accept
                // the first and last: 50 - 0 is not over 100, but 101 - 0 is.
                if(now - stringIntegerMap.get(key) > 100){
                    isAdd =  true;
                    stringIntegerMap.put(key,now);
                }else{
                    isAdd = false;
                }
            }else{
                isAdd =  true;
                stringIntegerMap.put(key,now);
            }
            return isAdd;
        }catch (Throwable t){
            return false;
        }
    }

    public static void setElleLiaCallback(IElleLiaCallback callback){
        logCallback = callback;
    }
}
