/*
 * Publishes a UHD support flag to OnePlayerViewModel's _isSupportUHD.
 */
package com.quavorio.music.player

private class OnUhdAction(
    val model: OnePlayerViewModel,
    val support: Boolean
) {
    fun run(){
        model._isSupportUHD.value = support
    }
}
