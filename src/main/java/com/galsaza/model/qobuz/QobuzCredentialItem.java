/*
 * Plain field holder: strings start as "" and each streaming permission flag starts false, so a
 * flag stays false unless the reply sets it.
 */
package com.galsaza.model.qobuz;

/**
 * The subscription of a Qobuz account and what it allows to stream.
 */
public class QobuzCredentialItem {
    public String id = "";
    /**
     * Kept with this spelling, since readers refer to the field by name.
     */
    public String lable = "";
    public String description = "";
    public boolean parameters_lossy_streaming = false;
    public boolean parameters_lossless_streaming = false;
    public boolean parameters_hires_streaming = false;
    public boolean parameters_hires_purchases_streaming = false;
    public boolean parameters_mobile_streaming = false;
    public boolean parameters_offline_streaming = false;
    public boolean parameters_hfp_purchase = false;
    public String parameters_label = "";
    public String parameters_short_label = "";
}
