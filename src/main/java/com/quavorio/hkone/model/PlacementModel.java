/*
 * Holds one placement entry: a model name, a speaker count kept as text, an animation and a
 * reminder string, all set through constructors or setters and read back through getters.
 * getCountAndModel builds the display label from the count and the name. The copy constructor
 * duplicates an entry through the same four getters that the all-field constructor takes.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;

public class PlacementModel implements Serializable {
    private static final long serialVersionUID = 7604527257048190768L;

    private String modelName;
    private String speakerCount;
    private String animation;
    private String reminderString;

    // <editor-fold desc="public">
    public String getCountAndModel() {
        // Builds the label: a count of exactly "1" gives the bare name, so "1" and "Flip" give
        // "Flip", while "3" and "Flip" give "3 Flip". The count must be non-null because equals is
        // called on it, and a count such as "01" is not treated as one.
        if (getSpeakerCount().equals("1"))
            return modelName;
        return getSpeakerCount() + " " + modelName;
    }

    @Override
    public String toString() {
        return "PlacementModel{" +
                "modelName='" + modelName + '\'' +
                ", animation='" + animation + '\'' +
                ", reminderString='" + reminderString + '\'' +
                '}';
    }

    public PlacementModel() {
    }

    /**
     * Copy constructor.
     *
     * @param mode model to copy
     */
    public PlacementModel(PlacementModel mode) {
        this(mode.getModelName(), mode.getSpeakerCount(), mode.getAnimation(), mode.getReminderString());
    }

    public PlacementModel(String modelName, String speakerCount, String animation, String reminderString) {
        this.modelName = modelName;
        this.speakerCount = speakerCount;
        this.animation = animation;
        this.reminderString = reminderString;
    }

    // </editor-fold>
    // <editor-fold desc="get">
    public String getAnimation() {
        return animation;
    }

    public String getModelName() {
        return modelName;
    }

    public String getReminderString() {
        return reminderString;
    }

    public String getSpeakerCount() {
        return speakerCount;
    }
    // </editor-fold>
    // <editor-fold desc="set">

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setReminderString(String reminderString) {
        this.reminderString = reminderString;
    }

    public void setSpeakerCount(String speakerCount) {
        this.speakerCount = speakerCount;
    }

    // </editor-fold>
}
