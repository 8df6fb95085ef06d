/*
 * Streaming and voice-assistant services read from JSON through Gson. Each constant holds the same
 * string as its SerializedName, which getService returns.
 */
package com.ralteto.one.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * Describe Stream Service.
 */
public enum StreamService {
    @SerializedName(value="Chromecast")Chromecast("Chromecast"),
    @SerializedName(value="AmazonAlexa")AmazonAlexa("AmazonAlexa"),
    @SerializedName(value="SpotifyConnect")SpotifyConnect("SpotifyConnect"),
    @SerializedName(value="TidalConnect")TidalConnect("TidalConnect"),
    @SerializedName(value="AirPlay")AirPlay("AirPlay"),
    /**
     * Both voice-assistant entries use VA_-prefixed JSON strings, while their constant names put
     * VA at the end.
     */
    @SerializedName(value="VA_Google")GoogleVA("VA_Google"),
    /**
     * This constant is separate from AmazonAlexa; "AmazonAlexa" and "VA_AmazonAlexa" map to
     * different constants.
     */
    @SerializedName(value="VA_AmazonAlexa")AmazonAlexaVA("VA_AmazonAlexa"),
    @SerializedName(value="QPlay")QPlay("QPlay"),
    @SerializedName(value="QobuzConnect")QobuzConnect("QobuzConnect"),
    @SerializedName(value="RoonReady")RoonReady("RoonReady");

    private String service;

    StreamService(String service) {
        this.service = service;
    }

    @Override
    public String toString() {
        return "StreamService{" +
                "service='" + service + '\'' +
                '}';
    }

    /**
     * @return Service String.
     */
    public String getService() {
        return service;
    }
}
