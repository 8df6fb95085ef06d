/*
 * Holds a music id and album-cover value for a smart configuration, with a fixed serialVersionUID
 * for Java serialization.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLMusic : Serializable {
    var music_id: String? = ""

    var album_cover: String? = ""

    override fun toString(): String {
        return "JBLMusic(music_id=$music_id, album_cover=$album_cover)"
    }

    companion object {
        private const val serialVersionUID = 7903024596489395113L
    }
}
