/*
 * Holds mix identifiers parsed from JSON, one for each of four mix kinds, with hasMix reporting
 * whether any is present.
 */
package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class TidalMixBean {

    /**
     * Each field is bound to its upper-case JSON key by SerializedName, so renaming a Java field
     * does not change which key fills it.
     */
    @SerializedName("MASTER_TRACK_MIX")
    private String mASTER_TRACK_MIX;
    @SerializedName("TRACK_MIX")
    private String tRACK_MIX;
    @SerializedName("MASTER_ARTIST_MIX")
    private String mASTER_ARTIST_MIX;
    @SerializedName("ARTIST_MIX")
    private String aRTIST_MIX;

    /**
     * True when at least one identifier is neither null nor empty; TextUtils.isEmpty treats both
     * alike.
     */
    public boolean hasMix() {
        return !TextUtils.isEmpty(mASTER_TRACK_MIX)
                || !TextUtils.isEmpty(tRACK_MIX)
                || !TextUtils.isEmpty(mASTER_ARTIST_MIX)
                || !TextUtils.isEmpty(aRTIST_MIX);
    }

    public String getARTIST_MIX() {
        return aRTIST_MIX;
    }

    public String getMASTER_ARTIST_MIX() {
        return mASTER_ARTIST_MIX;
    }

    public String getMASTER_TRACK_MIX() {
        return mASTER_TRACK_MIX;
    }

    public String getTRACK_MIX() {
        return tRACK_MIX;
    }

    public void setARTIST_MIX(String aRTIST_MIX) {
        this.aRTIST_MIX = aRTIST_MIX;
    }

    public void setMASTER_ARTIST_MIX(String mASTER_ARTIST_MIX) {
        this.mASTER_ARTIST_MIX = mASTER_ARTIST_MIX;
    }

    public void setMASTER_TRACK_MIX(String mASTER_TRACK_MIX) {
        this.mASTER_TRACK_MIX = mASTER_TRACK_MIX;
    }

    public void setTRACK_MIX(String tRACK_MIX) {
        this.tRACK_MIX = tRACK_MIX;
    }
}
