/*
 * Wraps one speaker combination read by Gson from snake_case JSON and answers questions about it:
 * which models or pids it holds, whether it is stereo, whether calibration applies and which
 * pop-up key to use. The image path and Dolby support both look up the first model's first name
 * through AppConfigurationUtils.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName
import com.ralteto.one.configuration.AppConfigurationUtils

data class CombinationItem(

    @SerializedName("combination_id")
    val combinationId: String,
    @SerializedName("combination_type")
    val combinationType: String,
    @SerializedName("anchor_point")
    val anchorPoint: Boolean,
    @SerializedName("group_calibration")
    val groupCalibration: Boolean?,
    @SerializedName("model_list")
    val modelList: List<ModelItem>,
) {

    /**
     * Not filled from JSON, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var enumCombinationStatus: EnumCombinationStatus

    /**
     * Null when modelList is empty or the first item has no names.
     */
    val goModelName: String?
        get() = modelList.getOrNull(0)?.modelName?.getOrNull(0)
    val goModelImagePath: String?
        get() = goModelName?.let {
            AppConfigurationUtils.getModelRenderPathByModelName(it)
        }

    /**
     * False when there is no first name or no config is found for it.
     */
    fun supportDolby(): Boolean {
        return goModelName?.let {
            AppConfigurationUtils.getModelConfigByModelName(it)?.capability?.contains(ProductFeature.DolbyAtmos)
        } ?: false
    }

    fun getChModelNameCount(modelName: String?): Int {
        return modelList.count { it.modelName.contains(modelName) }
    }

    fun getChPidCount(pid: String?): Int {
        return modelList.count { it.pid.contains(pid) }
    }

    /**
     * Keeps the first item for each first name, and items with no names all share the null key, so
     * only one of them survives.
     */
    fun getModelListDistinct(): List<ModelItem> {
        return modelList.distinctBy { it.modelName.getOrNull(0) }
    }

    fun containModelName(modelName: String?): Boolean {
        return modelList.any { it.modelName.contains(modelName) }
    }

    fun containPid(pid: String?): Boolean {
        return modelList.any { it.pid.contains(pid) }
    }

    fun containsBar(): Boolean {
        return modelList.any { modelItem ->
            modelItem.modelName.any { it.startsWith(JBL_BAR_NAME_PRE_FIX) }
        }
    }

    fun isStereo(): Boolean {
        return combinationType.equals(STEREO_TYPE)
    }

    /**
     * A null groupCalibration still counts as needing calibration, since only an explicit false
     * skips it.
     */
    fun needCalibrationResult(): Boolean {
        return !notNeedCalibration() && !isStereo()
    }

    fun notNeedCalibration(): Boolean {
        return groupCalibration == false
    }

    /**
     * For example, type "2.0" or id "5.1.2_211d_214d" returns the combinationId, and any other
     * combination returns "multichannel".
     */
    fun getAutoPopKey(): String {
        return if (isStereo() || isOneCommanderGroup()) {
            this.combinationId
        } else {
            "multichannel"
        }
    }

    fun isOneCommanderGroup(): Boolean {
        return ONE_COMMANDER_BAR_GROUP == combinationId
    }

    companion object {
        private const val JBL_BAR_NAME_PRE_FIX = "JBL BAR"
        private const val STEREO_TYPE = "2.0"

        private const val ONE_COMMANDER_BAR_GROUP = "5.1.2_211d_214d"
        private val NO_NEED_CALIBRATION_ID = arrayOf("5.1_2071_2075", "5.1.2_20DE_20E1", "5.1.2_20DF_20E1")
    }

}
