/*
 * Holds one placement entry read from JSON by Gson, with helpers that build a count-and-model
 * label and pass the raw placement text and image values to their enum lookups.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class PlacementItem(
    @SerializedName("model_name")
    val modelName: String,

    @SerializedName("pid")
    val pid: String,

    @SerializedName("speaker_count")
    val speakerCount: Int,

    @SerializedName("placement_image")
    val placementImage: String,

    @SerializedName("placement_text")
    val placementText: String
) {

    /**
     * Counts of 1 or below, including 0, return modelName alone, while a count of 3 returns "3 "
     * followed by modelName.
     */
    fun getCountAndModel(): String {
        return if (speakerCount <= 1) {
            modelName
        } else {
            "$speakerCount $modelName"
        }
    }

    fun placementTextToRealStringKey(): String {
        return EnumPlacementText.findByConfigValue(placementText)
    }

    fun placementImageToRealImageName(): String {
        return EnumPlacementImage.findByConfigValue(placementImage)
    }
}
