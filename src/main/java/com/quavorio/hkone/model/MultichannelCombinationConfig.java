/*
 * Stores a multichannel combination configuration: a version, a combination resource version, a
 * list of SupportModel and a list of CombinationModel. It only holds and prints these values;
 * nothing is validated or derived.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;
import java.util.List;

public class MultichannelCombinationConfig implements Serializable {
    private static final long serialVersionUID = -50841818606250089L;
    private String version;
    private String combinationResVersion;
    private List<SupportModel> supportList;
    private List<CombinationModel> combinationList;

    /**
     * Prints each list through the list's own toString, which prints "null" when a list is unset.
     */
    @Override
    public String toString() {
        return "MultichannelCombinationConfig{" +
                "version='" + version + '\'' +
                ", combinationResVersion='" + combinationResVersion + '\'' +
                ", supportList=" + supportList +
                ", combinationList=" + combinationList +
                '}';
    }

    public List<CombinationModel> getCombinationList() {
        return combinationList;
    }

    public String getCombinationResVersion() {
        return combinationResVersion;
    }

    public List<SupportModel> getSupportList() {
        return supportList;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The setters store the given list references as they are, and the getters return those same
     * references, so changing a returned list changes the config.
     */
    public void setCombinationList(List<CombinationModel> combinationList) {
        this.combinationList = combinationList;
    }

    public void setCombinationResVersion(String combinationResVersion) {
        this.combinationResVersion = combinationResVersion;
    }

    public void setSupportList(List<SupportModel> supportList) {
        this.supportList = supportList;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
