package com.galsaza.model.newiheartradio;

/**
 * The stream of a custom iHeartRadio station and the skips left for the day and the hour.
 */
public class NIHeartRadioStreamUrlItem {
    public String streamUrl = "";
    public int daySkipsRemaining;
    public int hourSkipsRemaining;
}
