/*
 * Defines the callback a caller implements to receive the callback Uri from a Custom Tabs flow.
 */
package com.zentalia.lpmdpkit;

import android.net.Uri;

public interface LPCustomTabsCallbackProtocol {
    void handlerCallback(Uri callbackUri);
}
