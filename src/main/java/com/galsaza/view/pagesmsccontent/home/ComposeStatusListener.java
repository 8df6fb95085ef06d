/*
 * Callback that receives the combined Chromecast and Alexa status once both device queries have
 * answered.
 */
package com.galsaza.view.pagesmsccontent.home;

public interface ComposeStatusListener {
    void onChanged(ComposeStatus composeStatus);
}
