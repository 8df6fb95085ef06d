package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList
import com.quavorio.webview.ElementControlInfo
import com.quavorio.webview.LightControlInfo
import com.quavorio.webview.LightPattern
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class LuxuryV5HybridViewModel : ViewModel(),
  IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, DeviceInfo2> {
  private var bridge: WebViewBridge? = null
  private var gattCallback: ((EnumConnectionStatus,  BaseGattSession<*,*,*>) -> Unit)? = null
  private var brEdrCallback: ((EnumConnectionStatus,  BaseBrEdrSession<*,*,*>) -> Unit)? = null

  private var isEnabled = false
  private var eqInfo: V5EqInfo? = null
  private lateinit var device: DeviceInfo2

  private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

  /**
   * Fetches the lighting state from the device, answers the web callback once with "0" or "-1",
   * and mirrors the result into lightModel.
   */
  private fun getLightControlInfo(callbackFunc: (code: String, msg: String?, info: Any?) -> Unit) {
    viewModelScope.launch {
      resetLightShowRequest()
      resetLightEffectRequest()
      resetLightLoopRequest()
      try {
        val devInStub = device()

        devInStub.requestDevInfo(
          listOf(
            V5DevInfoFeatID.LightingEffectInfoList,
            V5DevInfoFeatID.LightBrightness,
            V5DevInfoFeatID.LightingSpeed,
            V5DevInfoFeatID.LightingGroupID,
            V5DevInfoFeatID.LightingLoopInfo,
          ).toTypedArray(),
          devInStub.getDeviceListener(),
        )

        // Register a temporary listener to wait for the effect list response
        val effectListDeferred = CompletableDeferred<IV5Payload>()
        val loopInfoListener = LightingEffectInfoListener(devInStub, effectListDeferred)

        // Wait for the effect list with 6-second timeout
        val resolvedInfo = runCatching {
          // Registering inside runCatching means a failed registration also takes the cleanup path
          // below.
          devInStub.registerListener(loopInfoListener)
          // On timeout, withTimeout throws, runCatching turns that into null, and the caller then
          // gets the "-1" failure callback.
          withTimeout(6_000) { effectListDeferred.await() }
        }.getOrElse {
          // Timeout or error - proceed without the effect list
          devInStub.unregisterListener(loopInfoListener)
          null
        }

        // A payload of another type throws here and is reported through the outer catch as "-1".
        val effectList = resolvedInfo as V5LightingEffectInfoList?
        val brightLv = lightModel.getLightingState().getBrightness()
        val powerOn = lightModel.getLightingLoopState().isPowerOn()
        val groupId = lightModel.getLightingLoopState().getGroupId()

        // Only the effect list and brightness are required; power and group ID are passed on even
        // when null.
        if (effectList == null || brightLv == null) {
          Logger.w(TAG, "getLightControlInfo() >>> failed to get light info - effectInfoList: ${effectList != null}, lightBrightness: ${brightLv != null}")
          callbackFunc.invoke("-1", "Failed to get light control info", null)
          }else {
          // Log all effects for debugging
          val allEffectsInfo = effectList.effectInfoList.map { effect ->
            "effectId=${effect.effectId}, isActive=${effect.isActive()}, colorId=${effect.colorId}, loopInfo=${effect.loopInfo}"
          }

          Logger.i(TAG, "getLightControlInfo() >>> All effects: $allEffectsInfo")

          // The first active effect wins; if none is active, every effect field below is null and
          // the light show is requested at the end.
          val effect = effectList.effectInfoList.find { it.isActive() }
          val effectId = effect?.effectId
          val effectColorId = effect?.colorId
            val activeState = effect?.isActive()
            val loopInfo = effect?.loopInfo
            val customColor = effect?.customColor

          Logger.i(TAG, "getLightControlInfo() >>> Active effect: effectId=$effectId, colorId=$effectColorId, isActive=$activeState, loopInfo=$loopInfo, customColor=$customColor")

          // Convert to JS-expected shape
          val effectsForJs = effectList.effectInfoList.map { effectInfoItem ->
            val hexColor = effectInfoItem.customColor?.let { colorInfo ->
              "#%02X%02X%02X".format(colorInfo.red, colorInfo.green, colorInfo.blue)
            }
            // colorId 0x0c1 (193) is sent as an empty colorId.
            val colorId = if(effectInfoItem.colorId == 0x0c1) "" else effectInfoItem.colorId.toString()
            // Map loopInfo: 1 -> false, 2 -> true, anything else -> null
            val lightingLoopInfo = effectInfoItem.loopInfo.let { loopInfoValue ->
              when (loopInfoValue) {
                1 -> false
                2 -> true
                else -> null
              }
            }
            LightPattern(
              effectItemLightSortId = effectInfoItem.effectId.toString(),
              effectItemLightPower = effectInfoItem.isActive(),
              effectItemLightColorId = colorId,
              effectItemLightHexColor = hexColor,
              effectItemLightLoopInfo = lightingLoopInfo,
            )
          }
          Logger.i(TAG, "getLightControlInfo() >>> Converted ${effectsForJs.size} effects to LightPattern list")

          val controlInfo = LightControlInfo(
            power = powerOn,
            lightPatterns = effectsForJs,
            lightBrightness = brightLv,
            lightGroupId = groupId,
            loopInfo = mutableListOf(
              ElementControlInfo(elementId = "1", enable = lightModel.getLightingLoopState().isLoopOneEnabled()),
              ElementControlInfo(elementId = "2", enable = lightModel.getLightingLoopState().isLoopTwoEnabled()),
            )
          )
          // Also store the current light state in the light model
          lightModel.getLightingLoopState().setEffectId(effect?.effectId)
          lightModel.getLightingLoopState().setBrightness(brightLv)
          lightModel.getLightingLoopState().setGroupId(groupId)
          // The stored colour is only replaced when the active effect has a custom colour;
          // otherwise the previous red, green and blue stay.
          effect?.customColor?.let { activeColor ->
            lightModel.getLightingLoopState().setRed(activeColor.red)
            lightModel.getLightingLoopState().setGreen(activeColor.green)
            lightModel.getLightingLoopState().setBlue(activeColor.blue)
          }
          // The stored colorId is the raw number, so 193 is kept as "193" here; the empty-string
          // mapping applies only to the list sent to JS.
          lightModel.getLightingLoopState().setColorId(if (effect != null) effect.colorId.toString() else "")
          // Same loopInfo mapping as the JS list: 1 is off, 2 is on, anything else is unknown.
          lightModel.getLightingLoopState().setLoopEnabled(
            when (effect?.loopInfo) {
              1 -> false
              2 -> true
              else -> null
            }
          )
          // toList stores a separate list, so the model does not share the payload's list.
          lightModel.getLightingLoopState().setEffectList(effectList.effectInfoList.toList())
          Logger.i(TAG, "getLightControlInfo() >>> success: active effect ID=${effect?.effectId}, colorId=${effect?.colorId}")
          Logger.i(TAG, "getLightControlInfo() >>> Sending to JS: ${Tools.toJson(controlInfo)}")
          // Code "0" means success; the info is sent as a JSON string, not as an object.
          callbackFunc.invoke("0", null, Tools.toJson(controlInfo))
          if (effect == null) device().requestDevInfo(listOf(V5DevInfoFeatID.LightShow).toTypedArray(), device().getDeviceListener())
        }
      } catch (e: Throwable) {
        // Catches every Throwable from this block, including a failed cast, and answers "-1" with
        // the error text.
        Logger.e(TAG, "getLightControlInfo() >>> error: $e")
        callbackFunc.invoke("-1", "getLightControlInfo failed: $e", null)
      }
    }
  }

  private fun onLeftDeviceBatteryStatus(battery: V5LeftDeviceBatteryStatus) {
    // The battery update runs on the IO dispatcher rather than the main thread.
    viewModelScope.launch(AppDispatchers.io()) {
      leftDeviceBatteryUpdate(battery, this@LuxuryV5HybridViewModel)
    }
  }

  private suspend fun reportDeviceStatus(callbackFunc: (code: String, msg: String?, info: Any?) -> Unit) {
    // The callback is answered with success before the device update is emitted.
    callbackFunc.invoke("0", null, null)
    stateFlow.b(LightControlState.DeviceUpdate(device()))
  }

  companion object {
    private const val TAG = "LuxuryV5HybridViewModel"
  }
}
