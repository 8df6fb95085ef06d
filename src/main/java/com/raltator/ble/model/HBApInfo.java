/*
 * Gson-mapped reply listing nearby access points with a result code. The list has no default, so
 * it stays null if the JSON carries neither ap_list nor aplist.
 */
package com.raltator.ble.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HBApInfo implements Serializable {

    private static final long serialVersionUID = -4848220208361867218L;
    @SerializedName(value = "ap_list", alternate = "aplist")
    private List<HBApItem> aplist;
    /**
     * Read from error_code or res, written as error_code, and left at 0 when both are missing.
     */
    @SerializedName(value = "error_code", alternate = "res")
    private int res;

    public List<HBApItem> getAplist() {
        return aplist;
    }

    public int getRes() {
        return res;
    }

    public void setAplist(List<HBApItem> aplist) {
        this.aplist = aplist;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
