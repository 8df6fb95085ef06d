/*
 * Builds an Accept-Language header value from the phone's language by checking UserPhoneInfo's
 * language tests in a fixed order.
 */
package com.galsaza.utils;

public class HttpHeaderUtil {
    /**
     * The first matching test wins, so this order decides the result if two tests are both true.
     * Any language not listed falls back to en-us.
     */
    public static String makeAcceptLanguage() {
        String lan = "en-us";
        if ((UserPhoneInfo.isLanguageZH())) {
            lan = "zh-cn";
        } else if ((UserPhoneInfo.isLanguageTW_HK())) {
            lan = "zh-tw";
        } else if ((UserPhoneInfo.isLanguageDe())) {
            lan = "de-de";
        } else if ((UserPhoneInfo.isLanguageJapan())) {
            lan = "ja-jp";
        } else if ((UserPhoneInfo.isLanguageKorea())) {
            lan = "ko-kr";
        } else if ((UserPhoneInfo.isLanguageItaly())) {
            lan = "it-it";
        } else if ((UserPhoneInfo.isLanguagePortuguese())) {
            lan = "pt-pt";
        } else if ((UserPhoneInfo.isLanguageFr())) {
            lan = "fr-fr";
        } else if ((UserPhoneInfo.isLanguageNl())) {
            lan = "nl-nl";
        } else if ((UserPhoneInfo.isLanguageSpanish())) {
            lan = "es-es";
        } else {
            lan = "en-us";
        }
        return lan;
    }
}
