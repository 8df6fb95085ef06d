/*
 * Mutable pair of on/off flags, Chromecast permission and Alexa login. ComposeStatusViewModel
 * builds it from two device queries and hands it to a listener; toString prints both flags for the
 * logs.
 */
package com.galsaza.view.pagesmsccontent.home;

public class ComposeStatus {
    @Override
    public String toString() {
        return "ComposeStatus{" +
                "chromecastEnable=" + chromecastEnable +
                ", alexaEnable=" + alexaEnable +
                '}';
    }

    /**
     * Chromecast comes first and Alexa second; both are plain booleans, so swapped arguments still
     * compile.
     */
    public ComposeStatus(boolean chromecastEnable, boolean alexaEnable) {
        this.chromecastEnable = chromecastEnable;
        this.alexaEnable = alexaEnable;
    }

    private boolean chromecastEnable;//是否开启
    private boolean alexaEnable;

    public boolean isAlexaEnable() {
        return alexaEnable;
    }

    public boolean isChromecastEnable() {
        return chromecastEnable;
    }

    public void setAlexaEnable(boolean alexaEnable) {
        this.alexaEnable = alexaEnable;
    }

    public void setChromecastEnable(boolean chromecastEnable) {
        this.chromecastEnable = chromecastEnable;
    }
}
