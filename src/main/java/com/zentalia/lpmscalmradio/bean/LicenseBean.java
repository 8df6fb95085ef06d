package com.zentalia.lpmscalmradio.bean;

/**
 * The answer of the Calm Radio license check.
 */
public class LicenseBean {
    private int license_count;

    public int getLicense_count() {
        return license_count;
    }
}
