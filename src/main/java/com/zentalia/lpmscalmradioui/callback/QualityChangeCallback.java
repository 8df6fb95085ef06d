/*
 * Single-method listener called with no arguments through onChanged.
 */
package com.zentalia.lpmscalmradioui.callback;

public interface QualityChangeCallback {


    void onChanged();
}
