/*
 * Gson fills the four string fields from the JSON keys "128", "192", "320" and "64" through
 * SerializedName, because those keys cannot be Java identifiers; the getters and setters are plain
 * accessors.
 */
package com.zentalia.lpmscalmradio.bean;

import com.google.gson.annotations.SerializedName;

public class CalmRadioStreamsBean {

    @SerializedName("128")
    private String _$128;
    @SerializedName("192")
    private String _$192;
    @SerializedName("320")
    private String _$320;
    @SerializedName("64")
    private String _$64;

    public String get_$128() {
        return _$128;
    }

    public String get_$192() {
        return _$192;
    }

    public String get_$320() {
        return _$320;
    }

    public String get_$64() {
        return _$64;
    }

    public void set_$128(String _$128) {
        this._$128 = _$128;
    }

    public void set_$192(String _$192) {
        this._$192 = _$192;
    }

    public void set_$320(String _$320) {
        this._$320 = _$320;
    }

    public void set_$64(String _$64) {
        this._$64 = _$64;
    }
}
