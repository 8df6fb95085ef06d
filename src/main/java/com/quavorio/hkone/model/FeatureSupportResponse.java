/*
 * Holds a feature-support response: an error code plus a nested feature_support object, which Gson
 * fills through the @SerializedName keys. isFeatureSupport walks featureSupport, then
 * remoteController, then support, and treats any missing level as "not supported".
 */
package com.quavorio.hkone.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FeatureSupportResponse {
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("feature_support")
    private FeatureSupport featureSupport;

    /**
     * Every level of the chain is null-checked, so a partial response yields false instead of
     * throwing. equals is case-sensitive, so only the exact string "true" counts; "TRUE" or "1"
     * give false.
     */
    public boolean isFeatureSupport() {
        if (featureSupport != null && featureSupport.remoteController != null && !TextUtils.isEmpty(featureSupport.remoteController.support))
            return "true".equals(featureSupport.remoteController.support);
        return false;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public FeatureSupport getFeatureSupport() {
        return featureSupport;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFeatureSupport(FeatureSupport featureSupport) {
        this.featureSupport = featureSupport;
    }

    /**
     * Non-static inner class. isFeatureSupport reads only support; version is just stored for
     * callers.
     */
    public class RemoteController {
        private String support;
        private String version;

        public String getSupport() {
            return support;
        }

        public String getVersion() {
            return version;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Has no accessor for remoteController. isFeatureSupport reads the private field directly,
     * which Java permits inside the same outer class.
     */
    public class FeatureSupport {
        @SerializedName("remote_controller")
        private RemoteController remoteController;
    }
}
