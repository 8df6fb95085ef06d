/*
 * Describes one speaker combination: its type, ratings, per-model placements and the ordered list
 * of speaker models with their channel outputs. Ratings and their increases are kept as strings
 * and parsed to int only when read. needCalibration, getGOModel and getCombinationId read the
 * lists by position, so the first model entry and the first placement carry meaning. With
 * anchorPoint set, placements are served as merged copies, one per model name with summed speaker
 * counts, built once and cached in list.
 */
package com.quavorio.hkone.model;

import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CombinationModel implements Serializable {
    private static final long serialVersionUID = 127216729827805833L;
    /**
     * Rating values are numeric strings whose getters call Integer.parseInt, so a null or
     * non-numeric value throws NumberFormatException when read.
     */
    private String combinationType;
    private String rating;
    private String immersiveness;
    private String loudness;
    private String bass;
    private List<PlacementModel> placementList;
    private List<ChModel> modelList;


    private String groupingPointImage;
    private String immersivenessIncreased;
    private String loudnessIncreased;
    private String bassIncreased;
    private boolean anchorPoint;

    public int getImmersivenessIncreased() {
        return Integer.parseInt(immersivenessIncreased);
    }

    public int getLoudnessIncreased() {
        return Integer.parseInt(loudnessIncreased);
    }

    public int getBassIncreased() {
        return Integer.parseInt(bassIncreased);
    }

    /**
     * True only for combination type "2.0", compared without case.
     */
    public boolean isStereo(){
        return "2.0".equalsIgnoreCase(combinationType);
    }


    /**
     * True when any placement's speaker count is exactly the string "2"; "02" or " 2" do not
     * match.
     */
    public boolean hasLeftRight(){
        for(PlacementModel placementModel : placementList){
            if(placementModel.getSpeakerCount().equals("2")){
                return true;
            }
        }
        return  false;
    }

    /**
     * Skips the first model entry and counts later ones whose channel outputs lack the Subwoofer
     * channel name from Member.Channel. Example: entries [first, sub-only, left] count 1, so the
     * result is true; a list with one entry always gives false.
     */
    public boolean needCalibration(){
        int count = 0;
        for(int i = 1; i < modelList.size(); i++){
            ChModel chModel = modelList.get(i);
            if(!chModel.getChannelOutput().contains(Member.Channel.Subwoofer.getChannel())){
                count++;
            }
        }
        boolean need =  count > 0;
        LogsUtil.i(getCombinationId() + " needCalibration = " + need);
        return need;
    }

    /**
     * Case-sensitive exact match against the placement model names.
     */
    public boolean containModel(String modelName){
        List<String> modelNames = placementList.stream().map(PlacementModel::getModelName).collect(Collectors.toList());
        return modelNames.contains(modelName);
    }

    public int getAllSpeakersSize(){
        return modelList.size();
    }

    /**
     * Returns the first model entry's name; an empty list throws IndexOutOfBoundsException.
     */
    public String getGOModel(){
        return modelList.get(0).getModelName();
    }

    /**
     * Compares without case but returns the stored spelling, once per matching entry. Model "x"
     * over ["X", "X", "Y"] gives ["X", "X"], so the list size is that model's speaker count.
     */
    public List<String> getChModelNameList(String model){
        List<String> resList = new ArrayList<>();
        for(ChModel chModel : modelList){
            if(chModel == null){
                continue;
            }
            String modelName = chModel.getModelName();
            if(model.equalsIgnoreCase(modelName)){
                resList.add(chModel.getModelName());
            }
        }
        return resList;
    }

    /**
     * Type plus the first placement's model name, so "5.1" and "ModelA" give "5.1_ModelA"; needs
     * at least one placement.
     */
    public String getCombinationId(){
        return new StringBuffer().append(combinationType).append("_").append(placementList.get(0).getModelName()).toString();
    }

    public int getImmersiveness() {
        return Integer.parseInt(immersiveness);
    }

    public int getLoudness() {
        return Integer.parseInt(loudness);
    }

    public int getBass() {
        return Integer.parseInt(bass);
    }

    public String getCombinationType() {
        return combinationType;
    }

    public String getGroupingPointImage() {
        return groupingPointImage;
    }

    public List<ChModel> getModelList() {
        return modelList;
    }

    public List<PlacementModel> getPlacementList() {
        return placementList;
    }

    public String getRating() {
        return rating;
    }

    public boolean isAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(boolean anchorPoint) {
        this.anchorPoint = anchorPoint;
    }

    public void setBass(String bass) {
        this.bass = bass;
    }

    public void setBassIncreased(String bassIncreased) {
        this.bassIncreased = bassIncreased;
    }

    public void setCombinationType(String combinationType) {
        this.combinationType = combinationType;
    }

    public void setImmersiveness(String immersiveness) {
        this.immersiveness = immersiveness;
    }

    public void setImmersivenessIncreased(String immersivenessIncreased) {
        this.immersivenessIncreased = immersivenessIncreased;
    }

    public void setLoudness(String loudness) {
        this.loudness = loudness;
    }

    public void setLoudnessIncreased(String loudnessIncreased) {
        this.loudnessIncreased = loudnessIncreased;
    }

    public void setModelList(List<ChModel> modelList) {
        this.modelList = modelList;
    }

    public void setPlacementList(List<PlacementModel> placementList) {
        this.placementList = placementList;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Copies each placement so unit can rewrite speaker counts without changing placementList.
     */
    private List<PlacementModel> getCopyList(){
        List<PlacementModel> placementModels = new ArrayList<>();
        for(PlacementModel placementModel : this.placementList){
            placementModels.add(new PlacementModel(placementModel));
        }
        return placementModels;
    }

    /**
     * Merged placements for anchor mode, built on first request and then kept; later
     * setPlacementList or setAnchorPoint calls do not rebuild it.
     */
    List<PlacementModel> list = null;
    /**
     * With anchorPoint set, returns the cached merged copies; otherwise it returns the live
     * placementList itself.
     */
    public List<PlacementModel> getPlacementListforDetailAndChoose(){
        if(anchorPoint){
            if(list == null){
                list = unit(getCopyList());
            }
            return list;
        }
        return this.placementList;
    }

    /**
     * Keeps the first placement per model name and adds later counts into it, so [A "1", B "2", A
     * "2"] becomes A "3" and B "2". Output order follows the HashMap, not the input. Null or empty
     * input gives null, and null entries are skipped.
     */
    private List<PlacementModel> unit(List<PlacementModel> placementList){
        if(placementList != null && !placementList.isEmpty()){
            Map<String, PlacementModel> map = new HashMap<>();
            for(PlacementModel placementModel : placementList){
                if(placementModel != null){
                    String modelName = placementModel.getModelName();
                    PlacementModel placementModelOld = map.get(modelName);
                    if(placementModelOld == null){
                        map.put(placementModel.getModelName(), placementModel);
                    }else {
                        String totalCount = getTotalCount(placementModelOld, placementModel);
                        placementModelOld.setSpeakerCount(totalCount);
                    }
                }
            }

            List<PlacementModel> list = new ArrayList<>();
            Collection<PlacementModel> collection = map.values();
            for(PlacementModel placementModel : collection){
                list.add(placementModel);
            }

            return list;
        }else {
            return null;
        }
    }

    /**
     * Returns the sum of both counts as a string, e.g. "1" and "2" give "3".
     */
    private String getTotalCount(PlacementModel placementModel, PlacementModel placementModel1){
        int total = getInt(placementModel) + getInt(placementModel1);
        return String.valueOf(total);
    }

    /**
     * A null placement or an empty or non-numeric count counts as 0, so "abc" adds nothing to the
     * total.
     */
    private int getInt(PlacementModel placementModel){
        if(placementModel == null){
            return 0;
        }
        String speakerCount = placementModel.getSpeakerCount();
        if (TextUtils.isEmpty(speakerCount)) {
            return 0;
        } else {
            int result = 0;
            try {
                result = Integer.parseInt(speakerCount);
            } catch (NumberFormatException e) {
            }
            return result;
        }
    }

    /**
     * 是否包含Subwoofer
     */
    public boolean hasSubs(){
        List<ChModel> modelList = getModelList();
        if(modelList == null || modelList.isEmpty()) return false;
        for(ChModel chModel : modelList){
            if(chModel == null){
                continue;
            }
            String modelName = chModel.getModelName();
            if("Harman Kardon Enchant Sub".equalsIgnoreCase(modelName)){
                LogsUtil.i("MultiChannelManager ==========findCombinationModelBySubs " + this);
                return true;
            }
        }
        return false;
    }

    /**
     * Omits the image, increase and anchor fields.
     */
    @Override
    public String toString() {
        return "CombinationModel{" +
                "combinationType='" + combinationType + '\'' +
                ", rating='" + rating + '\'' +
                ", immersiveness='" + immersiveness + '\'' +
                ", loudness='" + loudness + '\'' +
                ", bass='" + bass + '\'' +
                ", placementList=" + placementList +
                ", modelList=" + modelList +
                '}';
    }
}
