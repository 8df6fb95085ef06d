/*
 * A static toolbox with shared mutable state. It maps device color codes to names and back through
 * a table built in the static initializer. It also generates an 8-digit password and a 4-character
 * group id, and records the current Wi-Fi SSID from a network callback. Further helpers format hex
 * values and device ids, keep a launch sequence number cached in memory and stored in shared
 * preferences, and decide whether to show a What's New page. The public static fields hold device
 * lists, a combination model, chosen devices and flags, all as plain fields with no
 * synchronization.
 */
package com.quavorio.hkone;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quavorio.bean.AuthDevice;
import com.quavorio.hkone.model.CombinationModel;
import com.quavorio.hkone.whatsnew.VersionCompareUtil;
import com.quavorio.hkone.whatsnew.WhatIsNewManager;
import com.quavorio.legallib.utils.SharePreferenceHelper;
import com.raltator.ble.model.HBCommonInfo;
import com.galsaza.app.ApplicationViewModel;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.StringUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Util {

    /**
     * Keys are the decimal strings "1" to "16", filled by the static block below.
     */
    private static Map<String, String> colors = new HashMap<>();
    public static List<AuthDevice> deviceList = null;
    public static CombinationModel combinationModel = null;
    public static List<AuthDevice> selectedDeviceList = null;
    public static AuthDevice goDevice = null;
    public static AuthDevice anchorPointDevice = null;
    public static boolean isFromControlPage = true;
    public static boolean NOT_NOW_SETUP_STEREO = false;
    /**
     * index and colorIndex only drive the numbering in the static block; afterwards colorIndex is
     * left at 17.
     */
    static int index = 1;

    public static boolean noNeedCalibration = false;
    public static boolean skipCalibration = false;
    public static String key_launch_seq="key_launch_seq";
    /**
     * -1 means the value has not yet been loaded from preferences; getSeq fills it lazily.
     */
    static int LAUNCH_SEQ=-1;
    static int colorIndex;

    static {
        // Black takes "1", and colorIndex starts at 2 and post-increments, so Red is "2", Blue
        // "3", and so on up to White Camouflage at "16".
        colorIndex = index + 1;
        colors.put(String.valueOf(index), "Black");
        colors.put(String.valueOf(colorIndex++), "Red");
        colors.put(String.valueOf(colorIndex++), "Blue");
        colors.put(String.valueOf(colorIndex++), "White");
        colors.put(String.valueOf(colorIndex++), "Green");
        colors.put(String.valueOf(colorIndex++), "Mustard Yellow");
        colors.put(String.valueOf(colorIndex++), "Grey");
        colors.put(String.valueOf(colorIndex++), "Sand");
        colors.put(String.valueOf(colorIndex++), "Teal");
        colors.put(String.valueOf(colorIndex++), "Pink");
        colors.put(String.valueOf(colorIndex++), "Blackstar");
        colors.put(String.valueOf(colorIndex++), "Tomorrowland");
        colors.put(String.valueOf(colorIndex++), "Squad");
        colors.put(String.valueOf(colorIndex++), "ECOBLU");
        colors.put(String.valueOf(colorIndex++), "ECOGRN");
        colors.put(String.valueOf(colorIndex++), "White Camouflage");
        // ssid is declared further down without an initializer. Assigning it here is legal in a
        // static block and leaves it empty until the network callback sets it.
        ssid = "";
    }


    public static String getColorNameByCode(String hmDevColor) {

        //0x01 = Black
        if (StringUtils.isEmpty(hmDevColor)) {
            return "Black";
        }

        // A "0x0" prefix is stripped first, then a remaining "0x", and the rest is looked up as a
        // decimal key. So "0x02" gives "2", which maps to Red, and "7" maps to Grey.
        if (hmDevColor.toLowerCase().startsWith("0x0")) {
            hmDevColor = hmDevColor.toLowerCase().replace("0x0", "");
        }
        if (hmDevColor.toLowerCase().startsWith("0x")) {
            hmDevColor = hmDevColor.toLowerCase().replace("0x", "");
        }

        // Empty input, non-digit text or a key outside the table all fall back to Black.
        if (StringUtils.isNumDigits(hmDevColor)) {
            String friendlyColorName = colors.get(hmDevColor);
            if (StringUtils.isEmpty(friendlyColorName)) {
                return "Black";
            } else {
                return friendlyColorName;
            }
        } else {
            return "Black";
        }
    }

    /**
     * Returns null for a code outside 1 to 16.
     */
    public static String getColorNameByCode(Integer color) {
        return colors.get(String.valueOf(color));
    }

    public static int getColorCodeByName(String colorName) {

        if (StringUtils.isEmpty(colorName)) {
            return 1;
        }

        // With a hex prefix, the rest is parsed as base 16, so "0x0B" becomes "b" and then 11.
        // Text that is not hex throws NumberFormatException.
        if (colorName.toLowerCase().startsWith("0x")) {
            if (colorName.toLowerCase().startsWith("0x0")) {
                colorName = colorName.toLowerCase().replace("0x0", "");
            }
            if (colorName.toLowerCase().startsWith("0x")) {
                colorName = colorName.toLowerCase().replace("0x", "");
            }
            return Integer.parseInt(colorName, 16);//十六进制String转int
        }

        Map.Entry<String, String> entry;
        int result = 1;
        // Otherwise the name is matched case-insensitively against the table, and its key is
        // parsed as base 16: "Red" gives "2" and so 2, "White" gives 4. An unknown name keeps the
        // default 1.
        for (Map.Entry<String, String> stringStringEntry : colors.entrySet()) {
            entry = stringStringEntry;
            if (entry.getValue().equalsIgnoreCase(colorName)) {
                result = Integer.parseInt(entry.getKey(), 16);
            }
        }
        return result;
    }

    /**
     * Eight digits, each drawn from 0 to 9 by SecureRandom, for example "40718253". Leading zeros
     * are kept because the digits are appended as text, and the log line leaves out the value.
     */
    public static String getRandomPwd() {
                Random random = new SecureRandom();
        StringBuilder randomPwd = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            randomPwd.append(Integer.toString(random.nextInt(10)));
        }
        Log.d("Util", "getRandomPwd() generated");

        return randomPwd.toString();
    }

    public static String getGroupId() {
        return generateRandomString(4);
    }


    /**
     * Each of the len characters is picked from "abcdef0123456789" at an index of Math.random()
     * scaled to 0 to 15, so a group id is 4 lowercase hex characters such as "3fa0".
     */
    private static String generateRandomString(int len) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < len; i++) {
            double bitNumberf = Math.random() * 16;
            int bitNumber = (int) bitNumberf;
            if (bitNumber < 0 || bitNumber >= 16) {
                stringBuffer.append("0");
            } else {
                stringBuffer.append("abcdef0123456789".charAt(bitNumber));
            }
        }
        return stringBuffer.toString();
    }

    public static String ssid;

    public static void requestNetwork() {
        // Only on Android 12 (API 31) and up. Below that nothing is requested, and ssid keeps its
        // current value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NetworkRequest request =
                    new NetworkRequest.Builder()
                            //设置传输类型为wifi
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .build();
            //创建网络连接回调类
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                //网络切换回调
                @Override
                public void onAvailable(@NonNull Network network) {
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {

                    // Each capability change of the requested Wi-Fi network overwrites ssid with
                    // that network's SSID.
                    WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    ssid = wifiInfo.getSSID();
                    Log.d("###", "2 SSID: " + wifiInfo.getSSID());
                }
            };
            //获取网络连接系统服务
            final ConnectivityManager connectivityManager =
                    WAApplication.me.getSystemService(ConnectivityManager.class);
            //请求网络并注册网络回调
            connectivityManager.requestNetwork(request, callback);
        }
    }

    public static String intToHex(int num) {
        // "%4x" pads to four hex digits with spaces, which are then turned into zeros: 26 becomes
        // "0x  1a" and then "0x001a". Longer values are not cut, so 0x12345 keeps five digits.
        return String.format("0x%4x", num).replace(" ", "0");
    }

    public static String getId(AuthDevice device) {
        if (device == null) {
            return null;
        }
        DeviceItem deviceItem = device.getWifiDevice();
        if (deviceItem == null) {
            return null;
        }
        // Lower-cases the Wi-Fi device's MAC and drops the colons, so "AA:BB:CC:DD:EE:FF" becomes
        // "aabbccddeeff". A null device or Wi-Fi device gives null before this point.
        String id = deviceItem.devStatus.mac.toLowerCase();
        id = id.replace(":", "");
        return id;
    }

    public static int getSeq(){
        // Reads preferences once and caches the value. If nothing is stored, the cache stays -1,
        // so the next call reads again.
        if(LAUNCH_SEQ==-1) {
            LAUNCH_SEQ= SharePreferenceHelper.INSTANCE.getInt(WAApplication.me,key_launch_seq,-1);
        }
        return LAUNCH_SEQ;
    }


    public static void updateSeq(){
        // Increments the stored value, not the cached one, then writes both back. On a first
        // launch nothing is stored, so -1 becomes 0.
        int seq= SharePreferenceHelper.INSTANCE.getInt(WAApplication.me,key_launch_seq,-1);
        LAUNCH_SEQ=seq+1;
        SharePreferenceHelper.INSTANCE.setInt(WAApplication.me,key_launch_seq,LAUNCH_SEQ);
    }


    public static boolean isShowWhatsNewByOneOSVersion(HBCommonInfo commonInfo){

        if(commonInfo==null){
            return false;
        }
        String ver1=commonInfo.getPrev_one_os_ver();
        if(TextUtils.isEmpty(ver1) ){
            return false;
        }

        String ver2=commonInfo.getOne_os_ver();
        if(TextUtils.isEmpty(ver2)){
            return false;
        }

        int result= VersionCompareUtil.compareVersion(ver1,ver2);
        // True only when both versions are non-empty and compareVersion returns exactly -1; any
        // other result, including other negative values, gives false.
        if(result==-1){
            return true;
        }

        return false;
    }



    /**
     * 判断是否显示What's New页
     * 判断条件：
     * 1、设备在线
     * 2、prev_one_os_ver低于one_os_ver
     * 3、What's New文件存在
     */
    public static boolean isShowWhatsNewForUI(AuthDevice authDevice) {

        boolean isOnline = authDevice.isDeviceOnline();
        if (!isOnline) {
            return false;
        }
        // A null device info makes isShowWhatsNewByOneOSVersion return false, so the file check is
        // skipped. A null authDevice throws at the online check above.
        HBCommonInfo commonInfo = ApplicationViewModel.getInstance().getDeviceInfo(authDevice.getDeviceCrc());
        boolean isShowWhatsNewByOneOSVersion = isShowWhatsNewByOneOSVersion(commonInfo);
        if (!isShowWhatsNewByOneOSVersion) {
            return false;
        }
        return isWhatIsNewExist();
    }


    private static boolean isWhatIsNewExist() {
        // Delegates to the WhatIsNewManager singleton's file check.
        WhatIsNewManager manager = WhatIsNewManager.getInstance();
        return manager.isWhatsNewFileExist();
    }

}
