/*
 * Holds a serializable catalog of brands, each listing models with an id, name, db and sensitivity
 * value, so the whole tree can be passed at once.
 */
package com.ralteto.one.configuration.model

import java.io.Serializable

data class BandBoxMicModels (
    val brandList: List<Brand>
) : Serializable {
    data class Brand(
        val id: Int,
        val name: String,
        val models: List<Model>
    ) : Serializable {}

    data class Model(
        val id: Int,
        val name: String,
        val db: Float,
        val sensitivity: Float
    ) : Serializable {}
}
