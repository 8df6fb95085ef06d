/*
 * Bridges a web page's light-effect requests to a PartyBoxDevice. Reads collect the device's
 * studio light state into a JSHKStudioLightInfo. Writes parse such an object from JSON and turn
 * each setting into a separate device command. Reads hand back cached state first and then fresh
 * state after a timed BLE sync, so callers can receive two results. Writes report "0" when the
 * request was applied and "-1" when the JSON was missing or could not be parsed.
 */
package com.quavorio.webview.repository

import com.google.gson.JsonObject
import com.quavorio.connect.syncGetStudioLightInfoWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.webview.BeanMap
import com.quavorio.webview.JSHKStudioLightInfo
import com.galsaza.utils.GsonUtil

class HKStudioRepository {
    companion object {
        const val TAG = "HKStudioRepository"
    }

    /**
     * Get HK studio related light effects (used for get list on the web).
     *
     * @param logTag
     * @param callback receives the collected HKStudioLightInfo
     */
    suspend fun getStudioLightInfo(device: PartyBoxDevice, logTag: String, callback: (JSHKStudioLightInfo?) -> Unit) {
        //get lighting info
        Logger.d(logTag, "$TAG getStudioLightInfo light info:${device.studioLightInfo}")
        // Cached info is delivered at once so the page can render without waiting for the sync
        // below; in that case the callback fires twice, otherwise once.
        if (with(BeanMap) { device.isStudioInfoNotEmpty() }) {
            val lightInfo = with(BeanMap) { device.collectStudioLightInfo() }
            callback(lightInfo)
        }
        val bleProtocol = getBLEProtocol(device)
        // The outcome of this sync is not returned; it is read back from the device's state on the
        // next line.
        device.syncGetStudioLightInfoWithTimeout(logTag, bleProtocol)
        val lightInfo = with(BeanMap) { device.collectStudioLightInfo() }
        callback(lightInfo)
    }

    /**
     * Set HKStudioLightInfo light info.
     *
     * @param data
     */
    fun setStudioLightInfo(device: PartyBoxDevice, logTag: String, data: JsonObject?, callback: (String) -> Unit) {
        // A null data and one whose text is blank both take the else branch and report "-1".
        if (!data?.toString().isNullOrBlank()) {
            val lightInfo = GsonUtil.parseJsonToBean(
                data.toString(), JSHKStudioLightInfo::class.java
            )
            if (lightInfo == null) {
                Logger.w(logTag, "$TAG handleSetHKStudioLightInfo() >>> content to bean error")
                callback("-1")
                return
            }
            Logger.i(logTag, "$TAG handleSetHKStudioLightInfo() >>> lightInfo:$lightInfo")

            //turn on/off light switch
            lightInfo.enable?.let {
                Logger.i(logTag, "$TAG handleSetHKStudioLightInfo() >>> set main switch[$it]")
                // When enable arrives together with an active pattern, only the pattern is sent
                // and "0" is reported at once, so the switch value and every later field in the
                // same request are skipped. An enable without a pattern toggles the switch and
                // processing continues.
                if (lightInfo.activePattern != null) {
                    val id = lightInfo.activePattern.id ?: ""
                    val level = lightInfo.activePattern.level ?: 0
                    device.setPattern(getBLEProtocol(device), id, level)
                    callback("0")
                    return
                } else {
                    device.enableLightSwitch(getBLEProtocol(device), it)
                }
            }
            //switch pattern with level
            lightInfo.activePattern?.let {
                Logger.i(logTag, "$TAG handleSetHKStudioLightInfo() >>> set light pattern[$it]")
                val id = it.id ?: ""
                // Missing parts of the pattern are defaulted; for example, a pattern without a
                // level is sent with level 0.
                val level = it.level ?: 0
                device.setPattern(getBLEProtocol(device), id, level)
            }

            // The remaining settings are sent one command each, in this fixed order, and only for
            // fields present in the request; numeric ones are narrowed with toInt().
            lightInfo.brightness?.let {
                Logger.i(logTag, "$TAG handleSetHKStudioLightInfo() >>> set light brightness[$it]")
                device.setBrightness(getBLEProtocol(device), it.toInt())
            }
            lightInfo.dynamicLevel?.let {
                Logger.i(logTag, "$TAG handleSetHKStudioLightInfo() >>> set light dynamicLevel[$it]")
                device.setDynamicLevel(getBLEProtocol(device), it.toInt())
            }
            lightInfo.lightElement?.let {
                Logger.i(logTag, "$TAG handleSetHKStudioLightInfo() >>> set light lightElement[$it]")
                device.setLightElement(getBLEProtocol(device), it.toInt())
            }
            lightInfo.projectionLightingStatus?.let {
                Logger.i(logTag, "$TAG handleSetHKStudioLightInfo() >>> set projection[$it]")
                device.setProjection(getBLEProtocol(device), it)
            }
            lightInfo.moodStatus?.let {
                Logger.i(logTag, "$TAG handleSetHKStudioLightInfo() >>> set moodStatus[$it]")
                device.setMoodStatus(getBLEProtocol(device), it.toInt())
            }
            lightInfo.resetPatternColorId?.let {
                Logger.i(logTag, "$TAG handleSetHKStudioLightInfo() >>> set resetPatternID[$it]")
                device.resetPatternColor(getBLEProtocol(device), it)
            }
            // Success is reported once all present fields are dispatched, even when the request
            // carried none.
            callback("0")
        } else {
            Logger.w(logTag, "$TAG handleSetHKStudioLightInfo() >>> missing json content")
            callback("-1")
        }
    }
}
