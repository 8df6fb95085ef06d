/*
 * Copies a device-reported lighting effect list into stateHolder.lightingLoopState and publishes
 * it with updateAll. The whole list is stored first. The first item flagged active then supplies
 * the effect id, color id, loop flag and RGB. The mood sound is marked inactive whether or not any
 * item is active.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoItem
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList

internal suspend fun PortableV5HybridViewModel.onLightingEffectInfoListChanged(effectInfoList: V5LightingEffectInfoList) {
    Logger.info("PortableV5HybridViewModel", "onLightingEffectInfoListChanged() >>> count: ${effectInfoList.effectInfoList.size}")

    // An empty list leaves every stored value untouched, including the mood-sound flag, and skips
    // updateAll.
    if (effectInfoList.effectInfoList.isEmpty()) return

    // Store the list of available effects
    stateHolder.lightingLoopState.setEffectList(effectInfoList.effectInfoList.toList())

    // Find the first active effect
    val activeEffect: V5LightingEffectInfoItem? = effectInfoList.effectInfoList.firstOrNull { it.isActive }

    // With no active item, the effect id, color, loop flag and RGB keep their previous values.
    activeEffect?.let {
        stateHolder.lightingLoopState.setEffectId(it.effectId)
        // colorId 193 is reported as an empty colorId
        stateHolder.lightingLoopState.setColorId(
            if (it.colorId == 193) "" else it.colorId.toString()
        )
        stateHolder.lightingLoopState.setLoopOn(
            when (it.loopInfo) {
                1 -> false // OFF
                2 -> true  // ON
                else -> null
            }
        )

        // Extract custom color RGB if present
        it.customColor?.let { customColor ->
            stateHolder.lightingLoopState.setRed(customColor.red)
            stateHolder.lightingLoopState.setGreen(customColor.green)
            stateHolder.lightingLoopState.setBlue(customColor.blue)
        } ?: run {
            // Nulling all three channels stops a previous effect's custom RGB from lingering.
            stateHolder.lightingLoopState.setRed(null)
            stateHolder.lightingLoopState.setGreen(null)
            stateHolder.lightingLoopState.setBlue(null)
        }

        Logger.info("PortableV5HybridViewModel", "onLightingEffectInfoListChanged() >>> active: effectId=${it.effectId}, colorId=${it.colorId}, loopInfo=${it.loopInfo}")
    }

    setMoodSoundActive(false)

    // Trigger state update
    updateAll()
}
