/*
 * One loop light entry: title is a string resource id and drawableResId a drawable id; isSelected
 * is false unless the three-argument constructor sets it.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

public class LoopColorLight {

    int drawableResId;
    int title;
    boolean isSelected;

    public LoopColorLight(int title, int drawableResId) {
        this.title = title;
        this.drawableResId = drawableResId;
    }

    public LoopColorLight(int title, int drawableResId, boolean isSelected) {
        this.title = title;
        this.drawableResId = drawableResId;
        this.isSelected = isSelected;
    }
}
