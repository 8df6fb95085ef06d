/*
 * Describes a background either by drawable name or by start and end color strings; the fields the
 * chosen constructor skips stay null.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

public class GradientColor {

    String drawableName;
    String startColor;
    String endColor;

    public GradientColor(String drawableName) {
        this.drawableName = drawableName;
    }

    public GradientColor(String startColor, String endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
