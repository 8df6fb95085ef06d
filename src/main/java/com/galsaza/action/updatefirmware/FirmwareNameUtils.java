package com.galsaza.action.updatefirmware;

public class FirmwareNameUtils {

    /**
     * Null gives the fixed "10.10.10". For example, "Zentalia.4.2.8020" becomes "4.2.8020" after
     * lowercasing, stripping and dropping the leading dot.
     */
    public static String getFwname(final String fm_ver) {
        if (fm_ver == null) return "10.10.10";
        String fw_name = fm_ver.toLowerCase();
        if (fw_name.contains("wiimu"))
            fw_name = fw_name.replace("wiimu", "");
        if (fw_name.contains("zentalia"))
            fw_name = fw_name.replace("zentalia", "");

        // 去掉开头的.或者-
        if (fw_name.length() > 1 && (fw_name.startsWith(".") || fw_name.startsWith("-"))) {
            fw_name = fw_name.substring(1);
        }


        return fw_name;
    }
}
