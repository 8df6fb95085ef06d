/*
 * Holds a single locale string behind a getter and setter.
 */
package com.quavorio.bean;

public class VoiceLocale {
    String locale;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
