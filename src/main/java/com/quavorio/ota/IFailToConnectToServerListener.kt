package com.quavorio.ota

interface IFailToConnectToServerListener {
    /**
     * Called before the dialog dismisses itself on button tap.
     */
    fun onGotItBtnClick()
}
