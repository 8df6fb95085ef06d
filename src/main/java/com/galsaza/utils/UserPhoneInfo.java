/*
 * Reads the device manufacturer, model and current locale, and turns the locale into yes/no
 * language checks and two short language codes. Most checks read Locale.getDefault(), but
 * getCurrLanguage and isUK read the locale of LPMSConfig.sResources' configuration, so the two can
 * differ if the app's resource locale is not the default one. The two code pickers,
 * getCustomLanProfix and getUYeseeCustomLanPrefix, call the checks in a fixed order, return the
 * first match and fall back to English.
 */
package com.galsaza.utils;

import android.os.Build;
import android.text.TextUtils;

import com.zentalia.app.LPMSConfig;
import com.galsaza.action.log.print_log.LogsUtil;

import java.util.Locale;

public class UserPhoneInfo {
    /**
     * Both fields are captured once when the class loads, and isDestPhone compares against these
     * stored values.
     */
    final static public String PhoneName = Build.MANUFACTURER;
    final static public String PhoneModel = Build.MODEL;

    /**
     * Returns the language code of the resources' configuration locale, e.g. "en" for English
     * (United States), and logs it along with the country. LPMSConfig.sResources must be set
     * before this is called.
     */
    public static String getCurrLanguage() {
        Locale l = LPMSConfig.sResources.getConfiguration().locale;
        String currCountry = l.getCountry();
        LogsUtil.d("Log-Tag", "current Language：" + l.getLanguage() + ", current Country：" + currCountry);
        return l.getLanguage();
    }

    /**
     * True only when the language ends in "zh" and the country is "CN" in any case. For example,
     * zh-CN gives true, while zh-TW or a bare zh with no country gives false.
     */
    public static boolean isLanguageZH() {
        if (Locale.getDefault().getLanguage().endsWith("zh")) {
            String language = Locale.getDefault().getCountry().toLowerCase();
            if (TextUtils.isEmpty(language))
                return false;
            if (language.equals("cn"))
                return true;
        }
        return false;
    }

    /**
     * Uses the same language test as isLanguageZH but is true for country TW or HK. A zh locale
     * with no country matches neither check, so both pickers skip it.
     */
    public static boolean isLanguageTW_HK() {
        if (Locale.getDefault().getLanguage().endsWith("zh")) {
            String language = Locale.getDefault().getCountry().toLowerCase();
            if (TextUtils.isEmpty(language))
                return false;
            else if (language.equals("tw") || language.equals("hk"))
                return true;
        }
        return false;
    }

    /**
     * Like the other single-language checks, this tests only the end of the language code and
     * ignores the country, so de-AT and de-DE both give true.
     */
    public static boolean isLanguageDe() {
        if (Locale.getDefault().getLanguage().endsWith("de")) {
            return true;
        }
        return false;
    }

    public static boolean isLanguageJapan() {
        if (Locale.getDefault().getLanguage().endsWith("ja")) {
            return true;
        }
        return false;
    }

    public static boolean isLanguageKorea() {
        if (Locale.getDefault().getLanguage().endsWith("ko")) {
            return true;
        }
        return false;
    }

    public static boolean isLanguageItaly() {
        if (Locale.getDefault().getLanguage().endsWith("it")) {
            return true;
        }
        return false;
    }

    public static boolean isLanguagePortuguese() {
        if (Locale.getDefault().getLanguage().endsWith("pt")) {
            return true;
        }
        return false;
    }

    public static boolean isLanguageEnglish() {
        if (Locale.getDefault().getLanguage().endsWith("en")) {
            return true;
        }
        return false;
    }

    /**
     * Checks the default locale's country rather than its language, so es-US also gives true.
     */
    public static boolean isUS() {
        if (Locale.getDefault().getCountry().contains("US"))
            return true;

        return false;
    }

    /**
     * Unlike the checks around it, this reads the resources' configuration locale and needs both
     * language and country to be present. en-GB gives true and fr-GB gives false.
     */
    public static boolean isUK() {
        Locale locale = LPMSConfig.sResources.getConfiguration().locale;
        String country = locale.getCountry();
        String language = locale.getLanguage();
        if (StringUtils.isEmpty(language) || TextUtils.isEmpty(country))
            return false;
        if ((country.toLowerCase().contains("uk") || country.toLowerCase().contains("gb")) && language.toLowerCase().contains("en")) {
            return true;
        }
        return false;
    }

    /**
     * Upper-cases the language before testing it, so the match does not depend on the case of the
     * language code.
     */
    public static boolean isLanguageSpanish() {
        if (Locale.getDefault().getLanguage().toUpperCase().endsWith("ES")) {
            return true;
        }
        return false;
    }

    public static boolean isLanguagePoland() {
        if (Locale.getDefault().getLanguage().toUpperCase().endsWith("PL")) {
            return true;
        }
        return false;
    }

    public static boolean isLanguageDa() {
        if (Locale.getDefault().getLanguage().toUpperCase().endsWith("DA")) {
            return true;
        }
        return false;
    }

    public static boolean isLanguageHungary() {
        if (Locale.getDefault().getLanguage().toUpperCase().endsWith("HU")) {
            return true;
        }
        return false;
    }

    /**
     * Uses startsWith rather than endsWith; for a two-letter language code both give the same
     * result.
     */
    public static boolean isLanguageFr() {
        if (Locale.getDefault().getLanguage().startsWith("fr")) {
            return true;
        }
        return false;
    }

    public static boolean isLanguageNl() {
        if (Locale.getDefault().getLanguage().startsWith("nl")) {
            return true;
        }
        return false;
    }

    public static boolean isSamsung() {
        return isDestPhone("samsung", "GT");
    }

    public static boolean isHuawei() {
        return isDestPhone("HUAWEI", "HUAWEI");
    }

    /**
     * True when the manufacturer contains phoneType or the model starts with phoneModel, both
     * compared in lower case. For example, isSamsung matches a manufacturer of "samsung", or a
     * model such as "GT-I9300" whatever the manufacturer.
     */
    final static boolean isDestPhone(String phoneType, String phoneModel) {
        if (PhoneName.toLowerCase().contains(phoneType.toLowerCase())
                || PhoneModel.toLowerCase().startsWith(phoneModel.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Tests languages in a fixed order and returns a two-letter code. zh-CN gives "cn" and zh-TW
     * gives "tw". Anything unmatched falls back to "en", including Spanish and zh without a
     * country.
     */
    final public static String getCustomLanProfix() {
        if (UserPhoneInfo.isLanguageEnglish())
            return "en";
        else if (UserPhoneInfo.isLanguageZH())
            return "cn";
        else if (UserPhoneInfo.isLanguageTW_HK())
            return "tw";
        else if (UserPhoneInfo.isLanguageDe())
            return "de";
        else if (UserPhoneInfo.isLanguageFr())
            return "fr";
        else if (UserPhoneInfo.isLanguageJapan())
            return "ja";
        else if (UserPhoneInfo.isLanguageKorea())
            return "ko";
        else if (UserPhoneInfo.isLanguageDa())
            return "da";

        return "en";
    }

    /**
     * A plain prefix test on the default language, used for the languages that have no dedicated
     * check.
     */
    private static boolean hasCustomLan(String prefix) {
        if (Locale.getDefault().getLanguage().startsWith(prefix)) {
            return true;
        }
        return false;
    }

    /**
     * Maps the default language to a three-letter code for the languages with dedicated checks,
     * then returns the raw prefix for the others. The first match wins, so order matters: English
     * is tried first, and a language matching nothing returns "eng".
     */
    final public static String getUYeseeCustomLanPrefix() {
        if (UserPhoneInfo.isLanguageEnglish())
            return "eng";
        else if (UserPhoneInfo.isLanguageDe())
            return "deu";
        else if (UserPhoneInfo.isLanguageFr())
            return "fra";
        else if (UserPhoneInfo.isLanguageSpanish()) {
            return "spa";
        } else if (UserPhoneInfo.isLanguageHungary()) {
            return "hun";
        } else if (UserPhoneInfo.isLanguageItaly()) {
            return "ita";
        } else if (UserPhoneInfo.isLanguageJapan()) {
            return "jpn";
        } else if (UserPhoneInfo.isLanguageKorea()) {
            return "kor";
        } else if (UserPhoneInfo.isLanguageNl()) {
            return "nld";
        } else if (UserPhoneInfo.isLanguagePortuguese()) {
            return "por";
        } else if (UserPhoneInfo.isLanguageZH()) {
            return "zhs";
        } else if (UserPhoneInfo.isLanguageTW_HK()) {
            return "zht";
        } else if (UserPhoneInfo.isLanguagePoland()) {
            return "pol";
        } else if (hasCustomLan("bs")) {
            return "bs";
        } else if (hasCustomLan("cs")) {
            return "cs";
        } else if (hasCustomLan("da")) {
            return "da";
        } else if (hasCustomLan("el")) {
            return "el";
        } else if (hasCustomLan("fi")) {
            return "fi";
        } else if (hasCustomLan("hu")) {
            return "hu";
        } else if (hasCustomLan("nl")) {
            return "nl";
        } else if (hasCustomLan("no")) {
            return "no";
        } else if (hasCustomLan("pl")) {
            return "pl";
        } else if (hasCustomLan("ru")) {
            return "ru";
        } else if (hasCustomLan("sv")) {
            return "sv";
        } else if (hasCustomLan("th")) {
            return "th";
        }
        return "eng";
    }
}
