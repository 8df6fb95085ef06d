/*
 * Describes one product as Gson reads it from JSON, with each field bound to the key named in its
 * SerializedName annotation. Besides plain getters and setters, two methods turn stored resource
 * names into Android resource ids and fall back to bundled defaults, and isSub tests the category.
 * The class is Serializable, so its nested ProductString and ProductImage values, which also
 * implement Serializable, travel with it.
 */
package com.quavorio.hkone.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quavorio.bar.app.R;
import com.galsaza.app.WAApplication;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
    private static final long serialVersionUID = 4064268133496358485L;

    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("modelName")
    private String modelName;
    @SerializedName("pid")
    private String pid;
    @SerializedName("category")
    private String category;
    @SerializedName("platform")
    private String platform;
    @SerializedName("mcuName")
    private String mcuName;
    @SerializedName("fwUid")
    private String fwUid;
    @SerializedName("supportUrl")
    private String supportUrl;
    @SerializedName("qsgUrl")
    private String qsgUrl;
    @SerializedName("faqUrl")
    private String faqUrl;
    @SerializedName("registerUrl")
    private String registerUrl;
    @SerializedName("productString")
    private ProductString productString;
    /**
     * Filled from the singular JSON key "streamService", while the field and its accessors use the
     * plural.
     */
    @SerializedName("streamService")
    private List<String> streamServices;
    @SerializedName("features")
    private List<String> features;
    @SerializedName("functions")
    private List<String> functions;
    @SerializedName("categoryManualAdd")
    private String categoryManualAdd;
    @SerializedName("productImgs")
    private List<ProductImage> productImgs;
    // Resource names of the stereo video (raw) and calibration background (drawable)
    @SerializedName("stereoVideo")
    private String stereoVideo;
    /**
     * Like stereoVideo, this has no setter here, so only Gson or the default written by
     * getCalibrationBgId sets it.
     */
    @SerializedName("calibrationBg")
    private String calibrationBg;

    /**
     * Resolves stereoVideo to a raw resource id. An empty or null name is first replaced in the
     * field itself, so later calls and toString show the default name. getIdentifier returns 0
     * when no raw resource has that name, so an unknown name such as "missing_clip" gives 0 and
     * the method returns the bundled R.raw default instead. A name that is found returns its own
     * positive id.
     */
    public int getStereoVideoId() {
        if (TextUtils.isEmpty(stereoVideo)) {
            stereoVideo = "charege5_stereo_step1";
        }
        // WAApplication.me must be non-null when this runs, since both the resources and the
        // package name come from it.
        int id = WAApplication.me.getResources().getIdentifier(stereoVideo, "raw", WAApplication.me.getPackageName());
        return id > 0 ? id : R.raw.charege5_stereo_step1;
    }

    /**
     * Works like getStereoVideoId but for the drawable type: an empty calibrationBg is overwritten
     * with the default name, and a name with no drawable behind it (id 0) falls back to
     * R.drawable.charge5_calibration_bg.
     */
    public int getCalibrationBgId() {
        if (TextUtils.isEmpty(calibrationBg)) {
            calibrationBg = "charge5_calibration_bg";
        }
        int id = WAApplication.me.getResources().getIdentifier(calibrationBg, "drawable", WAApplication.me.getPackageName());
        return id > 0 ? id : R.drawable.charge5_calibration_bg;
    }

    /**
     * True only when category is exactly "Sub", case included; TextUtils.equals returns false
     * rather than throwing when category is null.
     */
    public boolean isSub() {
        return TextUtils.equals("Sub", category);
    }


    @Override
    public String toString() {
        // Labels the output ProductList and lists every field, including the stereoVideo and
        // calibrationBg names as they stand after any default was written.
        return "ProductList{" +
                "deviceName='" + deviceName + '\'' +
                ", modelName='" + modelName + '\'' +
                ", pid='" + pid + '\'' +
                ", category='" + category + '\'' +
                ", platform='" + platform + '\'' +
                ", mcuName='" + mcuName + '\'' +
                ", fwUid='" + fwUid + '\'' +
                ", features=" + features +
                ", streamServices=" + streamServices +
                ", functions=" + functions +
                ", supportUrl='" + supportUrl + '\'' +
                ", qsgUrl='" + qsgUrl + '\'' +
                ", faqUrl='" + faqUrl + '\'' +
                ", registerUrl='" + registerUrl + '\'' +
                ", productImgs=" + productImgs +
                ", productString=" + productString +
                ", stereoVideo='" + stereoVideo + '\'' +
                ", calibrationBg='" + calibrationBg + '\'' +
                '}';
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryManualAdd() {
        return categoryManualAdd;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public List<String> getFeatures() {
        return features;
    }

    public List<String> getFunctions() {
        return functions;
    }

    public String getFwUid() {
        return fwUid;
    }

    public String getMcuName() {
        return mcuName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPid() {
        return pid;
    }

    public String getPlatform() {
        return platform;
    }

    public List<ProductImage> getProductImgs() {
        return productImgs;
    }

    public ProductString getProductString() {
        return productString;
    }

    public String getQsgUrl() {
        return qsgUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public List<String> getStreamServices() {
        return streamServices;
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryManualAdd(String categoryManualAdd) {
        this.categoryManualAdd = categoryManualAdd;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setFunctions(List<String> functions) {
        this.functions = functions;
    }

    public void setFwUid(String fwUid) {
        this.fwUid = fwUid;
    }

    public void setMcuName(String mcuName) {
        this.mcuName = mcuName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProductImgs(List<ProductImage> productImgs) {
        this.productImgs = productImgs;
    }

    public void setProductString(ProductString productString) {
        this.productString = productString;
    }

    public void setQsgUrl(String qsgUrl) {
        this.qsgUrl = qsgUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }

    public void setStreamServices(List<String> streamServices) {
        this.streamServices = streamServices;
    }

    public void setSupportUrl(String supportUrl) {
        this.supportUrl = supportUrl;
    }

}
