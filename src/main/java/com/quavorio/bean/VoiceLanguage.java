/*
 * Describes one voice-assistant language entry built from a locale string that may list several
 * comma-separated tags. The locale constructor maps each known tag to a language name and a
 * country name through getLanguageCountry, drops unknown tags, and joins the rest with " / " into
 * language and countries. Equality and hashing use only locale, so source and the selected flag do
 * not affect matching. Source starts as the Alexa value.
 */
package com.quavorio.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * @Description: 语音助手语言模型
 */
public class VoiceLanguage implements Serializable {
    private static final long serialVersionUID = -2498385894718168101L;

    private String source = VoiceSource.Alexa.getSource();
    private String locale;
    private String countries;
    private String language;

    private boolean isSelected = false;

    /**
     * Leaves locale, language and countries null, so isEmpty returns true until setters fill them.
     */
    public VoiceLanguage() {
    }

    public VoiceLanguage(String locale) {
        this.locale = locale;

        setCountryAndLanguage();
    }

    /**
     * True when either display string is null or empty; for example a locale of only unknown tags
     * such as "xx" leaves the filtered list empty, both joins give "", and this returns true.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getLanguage()) || TextUtils.isEmpty(getCountries());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VoiceLanguage language = (VoiceLanguage) o;
        return Objects.equals(locale, language.locale);
    }

    @Override
    public int hashCode() {
        return Objects.hash(locale);
    }

    @Override
    public String toString() {
        return "VoiceLanguage{" +
                "source='" + source + '\'' +
                ", locale='" + locale + '\'' +
                ", countries='" + countries + '\'' +
                ", language='" + language + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    private void setCountryAndLanguage() {
        // A null or empty locale leaves language and countries as they are, which is null right
        // after the locale constructor.
        if (TextUtils.isEmpty(locale)) {
            return;
        }
        // For "en-US,es-US" this gives language "English / Español" and countries "United States /
        // United States". Tags are not trimmed, so in "en-US, es-US" the second tag " es-US"
        // matches no case and is dropped.
        List<LanguageCountry> collect = Arrays.stream(locale.split(","))
                .map(VoiceLanguage.this::getLanguageCountry)
                .filter(LanguageCountry::isNotEmpty)
                .collect(Collectors.toList());
        this.setLanguage(collect.stream().map(LanguageCountry::getLan).collect(Collectors.joining(" / ")));
        this.setCountries(collect.stream().map(LanguageCountry::getCounts).collect(Collectors.joining(" / ")));
    }

    public LanguageCountry getLanguageCountry(String langStr) {
        String counts = "";
        String lan = "";
        // Matching is exact and case-sensitive; a tag with no case leaves both strings empty,
        // which LanguageCountry.isNotEmpty then rejects.
        switch (langStr) {
            case "ar-SA":
                counts = "Saudi Arabia";
                lan = "Arabic";
                break;
            case "de-DE":
                counts = "Deutschland";
                lan = "Deutsch";
                break;
            case "en-AU":
                counts = "Australia";
                lan = "English";
                break;
            case "en-CA":
                counts = "Canada";
                lan = "English";
                break;
            case "en-GB":
                counts = "Great Britain";
                lan = "English";
                break;
            case "en-IN":
                counts = "India";
                lan = "English";
                break;
            case "en-US":
                counts = "United States";
                lan = "English";
                break;
            case "es-ES":
                counts = "España";
                lan = "Español";
                break;
            case "es-MX":
                counts = "Mexican";
                lan = "Español";
                break;
            case "es-US":
                counts = "United States";
                lan = "Español";
                break;
            case "fr-CA":
                counts = "Canada";
                lan = "French";
                break;
            case "fr-FR":
                counts = "France";
                lan = "French";
                break;
            case "hi-IN":
                counts = "India";
                lan = "Hindi";
                break;
            case "it-IT":
                counts = "Italy";
                lan = "Italian";
                break;
            case "ja-JP":
                counts = "Japan";
                lan = "Japanese";
                break;
            case "pt-BR":
                counts = "Brazil";
                lan = "Portuguese";
                break;
        }
        return new LanguageCountry(lan, counts);
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing VoiceLanguage;
     * it pairs one language name with one country name.
     */
    public class LanguageCountry {
        String counts;
        String lan;

        public LanguageCountry(String lan, String counts) {
            this.lan = lan;
            this.counts = counts;
        }

        /**
         * Both names must be non-empty for the tag to count as recognised.
         */
        public boolean isNotEmpty() {
            return !(TextUtils.isEmpty(lan) || TextUtils.isEmpty(counts));
        }

        public String getCounts() {
            return counts;
        }

        public String getLan() {
            return lan;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public void setLan(String lan) {
            this.lan = lan;
        }
    }

    public String getCountries() {
        return countries;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocale() {
        return locale;
    }

    public String getSource() {
        return source;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Does not call setCountryAndLanguage, so changing the locale here leaves language and
     * countries as they were, while equals and hashCode follow the new locale at once.
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
