package com.zentalia.amazonmusic_library.model;

/**
 * The two buttons of a Prime Music question dialog, or the failure of what it asked.
 */
public interface OnGetCheckListener {

    void onCancle();

    void onOption();

    void onError(Exception e);
}
