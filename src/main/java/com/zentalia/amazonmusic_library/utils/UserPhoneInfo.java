/*
 * Checks the device's default locale and build identity. Each language test reads the language
 * code of Locale.getDefault() on every call, and the two Chinese tests also look at the country.
 * The brand tests match the manufacturer or model, read once when the class loads.
 */
package com.zentalia.amazonmusic_library.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * <p>Title:手机机型</p>
 */
public class UserPhoneInfo {
    /**
     * Manufacturer and model are read once at class load and used by isDestPhone.
     */
    public static final String PhoneName = Build.MANUFACTURER;

    public static final String PhoneModel = Build.MODEL;

    /**
     * 判断手机语言是否是简体中文,国家是否是中国
     */
    public static boolean isLanguageZH() {
        // E.g. zh_CN gives true, while zh_TW, zh_HK or plain zh with no country give false.
        if (Locale.getDefault().getLanguage().endsWith("zh")) {
            String country = Locale.getDefault().getCountry().toLowerCase();
            if (TextUtils.isEmpty(country)) {
                return false;
            }
            if (country.equals("cn")) {
                // 简体中文
                return true;
            }
        }
        return false;
    }

    /**
     * 判断手机语言是否是繁体中文,地区是否是台湾或香港
     *
     * @return true 为繁体中文
     */
    public static boolean isLanguageTW_HK() {
        // E.g. zh_TW and zh_HK give true; zh_CN and zh without a country give false.
        if (Locale.getDefault().getLanguage().endsWith("zh")) {
            String country = Locale.getDefault().getCountry().toLowerCase();
            if (TextUtils.isEmpty(country)) {
                return false;
            }
            if (country.equals("tw") || country.equals("hk")) {
                // 繁体中文
                return true;
            }
        }
        return false;
    }

    /**
     * @return 判断手机语言是否是德文
     */
    public static boolean isLanguageDe() {
        if (Locale.getDefault().getLanguage().endsWith("de")) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机语言是否是日文
     */
    public static boolean isLanguageJapan() {
        if (Locale.getDefault().getLanguage().endsWith("ja")) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机语言是否是韩语
     */
    public static boolean isLanguageKorea() {
        if (Locale.getDefault().getLanguage().endsWith("ko")) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机语言是否是意大利语
     */
    public static boolean isLanguageItaly() {
        if (Locale.getDefault().getLanguage().endsWith("it")) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机语言是否是葡萄牙语
     */
    public static boolean isLanguagePortuguese() {
        if (Locale.getDefault().getLanguage().endsWith("pt")) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机语言是否是英文
     */
    public static boolean isLanguageEnglish() {
        if (Locale.getDefault().getLanguage().endsWith("en")) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机语言是否是西班牙语
     */
    public static boolean isLanguageSpanish() {
        // Uppercases the language code before the suffix test, so the comparison ignores case.
        if (Locale.getDefault().getLanguage().toUpperCase().endsWith("ES")) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机语言是否是法语
     */
    public static boolean isLanguageFr() {
        // fr and nl are tested with startsWith and the others with endsWith; for two-letter codes
        // both reduce to an exact match.
        if (Locale.getDefault().getLanguage().startsWith("fr")) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机语言是否是荷兰语
     */
    public static boolean isLanguageNl() {
        if (Locale.getDefault().getLanguage().startsWith("nl")) {
            return true;
        }
        return false;
    }


    /**
     * 判断手机是否是三星手机
     */
    public static boolean isSamsung() {
        // Matches a manufacturer containing samsung or a model starting with GT, such as GT-I9300.
        return isDestPhone("samsung", "GT");
    }

    /**
     * 判断手机是否是华为手机
     */
    public static boolean isHuawei() {
        return isDestPhone("HUAWEI", "HUAWEI");
    }

    /**
     * 判断是否为指定手机
     *
     * @param deviceName 厂商名称
     * @param model 机型前缀
     */
    final static boolean isDestPhone(String deviceName, String model) {
        // Both comparisons ignore case and either one alone is enough, e.g. manufacturer HUAWEI
        // with any model makes isHuawei true.
        return PhoneName.toLowerCase().contains(deviceName.toLowerCase()) || PhoneModel.toLowerCase().startsWith(model.toLowerCase());
    }
}
