/*
 * Holds one optional string function identifier and defines the known identifier values as
 * constants; functionId is nullable and is not checked against them.
 */
package com.quavorio.webview

data class JsBandBoxFunction(val functionId: String?) {
    companion object {
        const val ID_LOOPER = "looper"
        const val ID_DRUM = "drum"
        const val ID_METRONOME = "metronome"
        const val ID_TUNER = "tuner"
        const val ID_TONE = "tone"
        const val ID_OUTPUT = "output"

        const val ID_MY_FAVORITE_PRESSET = "my_favorite_presset"
        const val ID_ON_PRODUCT_PRESSET = "on_product_presset"
        const val ID_SCALE_PRACTICE = "scale_practice"
    }
}
