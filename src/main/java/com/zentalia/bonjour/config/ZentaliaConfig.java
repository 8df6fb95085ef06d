/*
 * Holds three switches for service discovery, created only through the nested Builder and read
 * through getters; a built config has no setters, so its values stay as they were at build time.
 */
package com.zentalia.bonjour.config;

/**
 * LinkPlay類型的mDns服務配置
 */
public class ZentaliaConfig {

    public static boolean bServiceAddByConnectSetup = false;
    public static boolean bResolveFromCache = false;

    /**
     * 发现的service是否通过连接方式过来
     */
    private boolean serviceByConnection;

    /**
     * 是否支持WifiChanged的广播监听
     */
    private boolean wifiChangedListening;

    /**
     * 发现时，是否从cache缓存中获取信息
     */
    private boolean resolveFromCache;

    /**
     * Private so that Builder.build is the only way to create a config.
     */
    private ZentaliaConfig(boolean serviceByConnection, boolean wifiChangedListening, boolean resolveFromCache) {
        this.serviceByConnection = serviceByConnection;
        this.wifiChangedListening = wifiChangedListening;
        this.resolveFromCache = resolveFromCache;
    }

    public boolean isResolveFromCache() {
        return resolveFromCache;
    }

    public boolean isServiceByConnection() {
        return serviceByConnection;
    }

    public boolean isWifiChangedListening() {
        return wifiChangedListening;
    }

    /**
     * Starts from defaults of false, true and false for connection, WiFi-change listening and
     * cache resolving; each setter returns this so calls chain.
     */
    public static class Builder {
        private boolean serviceByConnection = false;
        private boolean wifiChangedListening = true;
        private boolean resolveFromCache = false;

        /**
         * Copies the current flags, so later setter calls on the same builder leave configs
         * already built unchanged.
         */
        public ZentaliaConfig build() {
            return new ZentaliaConfig(serviceByConnection, wifiChangedListening, resolveFromCache);
        }

        public Builder setResolveFromCache(boolean resolveFromCache) {
            this.resolveFromCache = resolveFromCache;
            return this;
        }

        public Builder setServiceByConnection(boolean serviceByConnection) {
            this.serviceByConnection = serviceByConnection;
            return this;
        }

        public Builder setWifiChangedListening(boolean wifiChangedListening) {
            this.wifiChangedListening = wifiChangedListening;
            return this;
        }
    }


}
