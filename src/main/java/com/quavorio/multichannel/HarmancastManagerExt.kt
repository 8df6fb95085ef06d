/*
 * Matches connected devices against the configured multichannel combinations by pid. For each
 * distinct model of a combination, it counts the connected devices whose pid is in that model's
 * pid list and compares that count with the channel count looked up by the model's first pid.
 * Listing keeps every combination where each count is at least the required number, while the
 * second check demands exact equality.
 */
package com.quavorio.multichannel

import com.quavorio.discover.bean.OneDevice
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.CombinationItem

fun HarmancastManager.getCombinationByPid(deviceList: List<OneDevice>?): List<CombinationItem> {

    // A null or empty device list, or a missing or empty combination config, yields an empty list.
    if (deviceList.isNullOrEmpty()) return emptyList()
    val itemList = AppConfigurationUtils.getMultichannelCombinationConfig()?.combinationList
    if (itemList.isNullOrEmpty()) return emptyList()
    val completeCombinationModelList = mutableListOf<CombinationItem>()
    for (item in itemList) {
        val modelList = item.getModelListDistinct()
        var isMatch = true
        for (model in modelList) {
            // An empty pid list passes null to getChPidCount.
            val chCount = item.getChPidCount(model.pid.firstOrNull())
            val connectedModels = deviceList.filter { model.pid.contains(it.pid) }
            // If a model needs 2 channels and only 1 device matches, the combination is dropped; 3
            // matching devices still keep it.
            if(chCount > connectedModels.size) {
                isMatch = false
                break
            }
        }
        if(isMatch) {
            completeCombinationModelList.add(item)
        }
    }
    return completeCombinationModelList
}

fun HarmancastManager.sameComCombinationModelByPid(combinationItem: CombinationItem, deviceList: List<OneDevice>): Boolean {
    val modelList = combinationItem.getModelListDistinct()

    for (model in modelList) {
        val chCount = combinationItem.getChPidCount(model.pid.firstOrNull())
        val connectedModels = deviceList.filter { model.pid.contains(it.pid) }
        // Exact match: 3 connected devices against 2 required returns false here, although
        // getCombinationByPid would accept it. An empty model list returns true.
        if(chCount != connectedModels.size) {
            return false
        }
    }
    return true
}
