/*
 * Extends the shared LPPlayItem with listing data: the entry's ActionsBean, action name, text
 * fields and two flags. It overrides two inherited methods. getStepType derives a number from
 * actionName, whether a follow action exists and isCustomUrl, and getTrackArtist falls back to
 * this class's subtitle or description when the inherited artist is empty.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

public class TuneInPlayItem extends LPPlayItem {

    private TuneInItemBean.ActionsBean actions;
    private String actionName;
    private String description;
    private String subTitle;
    private String locationName;
    private String publishTime;
    private boolean isSeeMoreItem;
    /**
     * When true, a Play item returns 0 from getStepType even if it carries a follow action.
     */
    private boolean isCustomUrl;



    public String getActionName() {
        return actionName;
    }

    public TuneInItemBean.ActionsBean getActions() {
        return actions;
    }


    public String getDescription() {
        return description;
    }


    public String getLocationName() {
        return locationName;
    }


    public String getPublishTime() {
        return publishTime;
    }


    /**
     * Example: actionName "PLAY" with a non-null Follow and isCustomUrl false gives 1; the same
     * item with isCustomUrl true falls through to 0. A null actionName gives 0 because
     * equalsIgnoreCase(null) is false.
     */
    @Override
    public int getStepType() {
        // Followable playable items give 1, profile/browse items 2, everything else 0
        if ("Play".equalsIgnoreCase(actionName)){
            if ( actions != null && actions.getFollow() != null && !isCustomUrl){
                return 1;
            }
        }
        if ("Profile".equalsIgnoreCase(actionName)
                ||"Browse".equalsIgnoreCase(actionName) ){
            return 2;
        }
        return 0;
    }


    public String getSubTitle() {
        return subTitle;
    }


    @Override
    public String getTrackArtist() {
       // The inherited artist wins when non-empty; TextUtils.isEmpty treats null and "" alike.
       // Example: super gives "", subTitle is null, description is "News", so the result is
       // "News". If all three are empty, the result is the description itself, possibly null.
       String trackArtist =  super.getTrackArtist();
       if (TextUtils.isEmpty(trackArtist)){
           if (TextUtils.isEmpty(subTitle)){
               return description;
           }else {
               return this.subTitle;
           }
       }
        return trackArtist;
    }


    public boolean isCustomUrl() {
        return isCustomUrl;
    }


    public boolean isSeeMoreItem() {
        return isSeeMoreItem;
    }


    public void setActionName(String actionName) {
        this.actionName = actionName;
    }


    public void setActions(TuneInItemBean.ActionsBean actions) {
        this.actions = actions;
    }


    public void setCustomUrl(boolean customUrl) {
        isCustomUrl = customUrl;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }


    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }


    public void setSeeMoreItem(boolean seeMoreItem) {
        isSeeMoreItem = seeMoreItem;
    }


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
