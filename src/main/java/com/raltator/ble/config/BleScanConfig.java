/*
 * Read-only scan settings made through the nested Builder. The Builder starts at scan mode 1 with
 * an empty service UUID, setScanmode rejects values outside -1..2, and build copies the mode and
 * UUID into a new config. The config's private constructor means the Builder is the only way to
 * create one. from seeds a builder from an existing config so one field can be changed and the
 * config rebuilt.
 */
package com.raltator.ble.config;

public class BleScanConfig {
    private int scanmode;
    private String serviceUUID;

    /**
     * These defaults match the Builder's, but build overwrites both fields right after
     * construction.
     */
    private BleScanConfig(){
        scanmode = 1;
        serviceUUID = "";
    }

    public int getScanMode() {
        return scanmode;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public static class Builder {
        private int scanmode;
        private boolean bFastbleScan;
        private String serviceUUID;

        public Builder() {
            scanmode = 1;
            bFastbleScan = true;
            serviceUUID = "";
        }

        public Builder setScanmode(int scanmode) {
            // valid scan modes range from -1 to 2
            if (scanmode < -1 || scanmode > 2) {
                throw new IllegalArgumentException("invalid scan mode " + scanmode);
            }
            this.scanmode = scanmode;
            return this;
        }

        public BleScanConfig build() {
            BleScanConfig ret = new BleScanConfig();
            ret.scanmode = scanmode;
            ret.serviceUUID = serviceUUID;
            return ret;
        }

        /**
         * Copies the mode without re-running the range check; a null b throws
         * NullPointerException.
         */
        public Builder from(BleScanConfig b) {
            scanmode = b.scanmode;
            serviceUUID = b.serviceUUID;
            return this;
        }

        public Builder setFastbleScan(boolean bFastbleScan){
            this.bFastbleScan = bFastbleScan;
            return this;
        }

        public Builder setServiceUUID(String serviceUUID){
            this.serviceUUID = serviceUUID;
            return this;
        }
    }

}
