/*
 * Gson-mapped description of one product entry with six optional strings; it implements
 * Serializable, so instances can go through Java object serialization.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AuraCastModel(
    @SerializedName("model_name")
    val modelName: String? = null,
    @SerializedName("adv_format")
    val advFormat: String? = null,
    @SerializedName("cmd_format")
    val cmdFormat: String? = null,
    @SerializedName("party_icon")
    val partyIcon: String? = null,
    @SerializedName("bu_type")
    val buType: String? = null,
    @SerializedName("image_version")
    val imageVer: String? = null
) : Serializable {
    /**
     * Unlike the generated data-class text, this output leaves out buType.
     */
    override fun toString(): String {
        return "AuraCastModel(modelName=$modelName, advFormat=$advFormat, cmdFormat=$cmdFormat, partyIcon=$partyIcon, imageVer=$imageVer)"
    }
}
