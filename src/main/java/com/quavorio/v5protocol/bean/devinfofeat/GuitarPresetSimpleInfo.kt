/*
 * Serializable summary of a guitar preset, with a fixed id and a mutable genre and name.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.io.Serializable

data class GuitarPresetSimpleInfo(val presetId : Int, var genre: Int, var name : String) : Serializable {

}
