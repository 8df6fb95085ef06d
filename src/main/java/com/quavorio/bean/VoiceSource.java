/*
 * Lists the voice assistant sources, each paired with the lowercase string that getSource returns.
 */
package com.quavorio.bean;

public enum VoiceSource {
    Alexa("alexa"), Google("google");

    private String source;

    VoiceSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
