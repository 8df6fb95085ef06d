/*
 * Declares callbacks fired as music service pages change: login, main content, exit.
 */
package com.quavorio.webview.models

interface IMusicServiceEventListener {
    fun onEnterMusicServiceLoginPage()

    fun onExitMusicServicePage()

    fun onEnterMusicServiceMainContentPage()
}
