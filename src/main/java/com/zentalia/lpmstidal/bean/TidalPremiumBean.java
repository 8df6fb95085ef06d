package com.zentalia.lpmstidal.bean;

/**
 * Whether the TIDAL account has premium access.
 */
public class TidalPremiumBean {
    private boolean premiumAccess;

    public boolean isPremiumAccess() {
        return premiumAccess;
    }
}
