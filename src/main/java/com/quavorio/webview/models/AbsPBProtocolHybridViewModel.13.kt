package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.btstereopair.BTStereoPairActivity
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.partybox.gatt.light.Color
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.isPBCategory
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.connect.syncGetLightInfoWithTimeout
import com.quavorio.control.StereoSwitchChannelDialog
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.jsIdToLightToken
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.effectlab.EffectLabActivity
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.portalActivity
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.webview.BeanMap
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.widget.ColorPickerDialog
import com.galsaza.utils.GsonUtil
import org.json.JSONObject

/**
 * Every handler replies through the callback with code "0" for success or "-1" for failure, and
 * never sets msg. Only handleGetLightInfo returns data. When getDevice() gives null, a handler
 * replies "-1" and stops.
 */
abstract class AbsPBProtocolHybridViewModel constructor(private val uuid: String) : ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    private var stereoSwitchChannelDialog: StereoSwitchChannelDialog? = null

    private fun handleGroupChannelChange(activity: DeviceControlHybridActivity, callback: (code: String?,
                                                                                           msg: String?,
                                                                                           data: JSONObject?) -> Unit) {

        getDevice().apply {
            if (this == null) {
                Logger.w(TAG, "handleGroupChannelChange() >>> device is null")
                callback("-1", null, null)
                return
            }

            // Any earlier dialog is closed first, so at most one channel dialog is held and shown.
            stereoSwitchChannelDialog?.dismiss()
            stereoSwitchChannelDialog = StereoSwitchChannelDialog(
                activity,
                this,
                Tools.foundSecondaryDeviceOnline(this)
            ).apply {
                show()
            }
        }

        // Success means the dialog was shown, not that a channel was switched.
        callback("0", null, null)
    }

    private fun handleGetDeviceInfo(callback: (code: String?,
                                               msg: String?,
                                               data: JSONObject?) -> Unit) {

        getDevice().apply {
            if (this == null) {
                Logger.w(TAG, "handleGetDeviceInfo() >>> device is null")
                callback("-1", null, null)
                return
            }

            // Device info is always requested. Feature info is requested only while deviceFeature
            // is still unknown.
            this.reqDeviceInfo(getBLEProtocol(this))

            Logger.w(TAG, "handleGetDeviceInfo() >>> device.deviceFeature[${this.deviceFeature}]")
            if (deviceFeature == null) {
                this.reqDeviceFeatureInfo(getBLEProtocol(this))
            }
        }
        // Success is reported as soon as the requests are issued. notifyDeviceInfos() then pushes
        // whatever values the device currently holds.
        callback("0", null, null)

        notifyDeviceInfos()
    }

    private fun handleEffectLabInfo(activity: DeviceControlHybridActivity, callback: (code: String?,
                                                                                      msg: String?,
                                                                                      data: JSONObject?) -> Unit) {

        getDevice().apply {
            if (this == null) {
                Logger.w(TAG, "handleEffectLabInfo() >>> device is null")
                callback("-1", null, null)
                return
            }

            EffectLabActivity.launchEffectLab(activity, this)
        }

        // Success only means the activity launch was requested.
        callback("0", null, null)
    }

    private fun handleSetLightControl(data: JsonObject?, callback: (code: String?,
                                                                    msg: String?,
                                                                    data: JSONObject?) -> Unit) {

        // A null body fails here. An empty object "{}" passes and sends nothing except what its
        // keys request.
        if (data?.toString().isNullOrBlank()) {
            Logger.w(TAG, "handleSetLightControl() >>> missing json content")
            callback("-1", null, null)
            return
        }

        getDevice().apply {
            if (this == null) {
                Logger.w(TAG, "handleSetLightControl() >>> device is null")
                callback("-1", null, null)
                return
            }

            val device = this
            val bleProtocol = getBLEProtocol(device)

            var partyBoxBtSetLightControl: PartyBoxBtSetLightControl? = null
            if (this.isPBCategory()) {
                partyBoxBtSetLightControl = GsonUtil.parseJsonToBean(data.toString(), PartyBoxBtSetLightControl::class.java)

                if (partyBoxBtSetLightControl == null) {
                    Logger.w(TAG, "handleSetLightControl() >>> fail to unmarshall as json bean")
                    callback("-1", null, null)
                    return
                }

                // An unknown or missing pattern id maps to null, and then the pattern is left
                // unchanged.
                EnumLightPattern.getByValue(partyBoxBtSetLightControl.realPatternId)?.let {
                    Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set light pattern[$it]")
                    device.setLightPattern(bleProtocol, it)
                }

                partyBoxBtSetLightControl.lightToken?.let {
                    Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set light token. [${it.tokenId}][${it.state}]")
                    // A missing tokenId is sent as 0x00. The element is switched on only when
                    // state is exactly true.
                    device.setLightElementSwitch(bleProtocol, it.tokenId?.toByte() ?: 0x00, it.state == true)
                }
            } else {
                val setLightControl = GsonUtil.parseJsonToBean(data.toString(), SetLightControl::class.java)
                if (setLightControl == null) {
                    Logger.w(TAG, "handleSetLightControl() >>> fail to unmarshall as json bean")
                    callback("-1", null, null)
                    return
                }

                EnumLightPattern.getByValue(setLightControl.patternId)?.apply {
                    Logger.i(TAG, "handleSetLightControl() >>> set light pattern[$this]")
                    setLightPattern(bleProtocol, this)
                }

                setLightControl.lightToken?.let {
                    Logger.i(TAG, "handleSetLightControl() >>> set light token. [${it.id}][${it.state}]")
                    // Non-PB payloads carry a JS-side id that is mapped to a light token. A
                    // missing id falls back to 0x00.
                    this.setLightElementSwitch(getBLEProtocol(this), it.id?.let { tmp -> jsIdToLightToken(tmp) } ?: 0x00, it.state ?: false)
                }
            }

            // The main switch is set only on PB-category devices, because the bean is null on the
            // other branch. Here it is applied after the pattern and the token.
            partyBoxBtSetLightControl?.apply {
                this.enable?.let {
                    Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set main switch[$it]")
                    device.setLightMainSwitch(bleProtocol, it)
                }
            }

            // Only the presence of the "color" key is checked, not its value. When toRGBColor()
            // yields null, the light pattern loop is opened instead of setting a color. In the
            // non-PB branch partyBoxBtSetLightControl stays null, so any "color" key opens the
            // loop.
            if (data?.keySet()?.contains("color") == true) {
                partyBoxBtSetLightControl?.toRGBColor().apply {
                    if (this == null) {
                        Logger.i(TAG, "handleSetLightControl() >>> open light pattern loop")
                        device.openLightPatternLoop(bleProtocol)
                    } else {
                        Logger.i(TAG, "handleSetLightControl() >>> set color:$this")
                        device.setLightColor(bleProtocol, this)
                    }
                }
            }
        }

        callback("0", null, null)
    }

    /**
     * This variant applies the main switch first, then the pattern, the token and the color. A
     * null lightCtrl sends nothing unless "color" is present, and then it opens the pattern loop.
     */
    private fun handleSetPartyBoxBtLightControl(data: JsonObject, callback: (code: String?,
                                                                             msg: String?,
                                                                             data: JSONObject?) -> Unit, lightCtrl: PartyBoxBtSetLightControl?) {
        getDevice().apply {
            if (this == null) {
                Logger.w(TAG, "handleSetPartyBoxBtLightControl() >>> device is null")
                callback("-1", null, null)
                return
            }

            val device = this
            val bleProtocol = getBLEProtocol(device)

            lightCtrl?.apply {
                this.enable?.let {
                    Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set main switch[$it]")
                    device.setLightMainSwitch(bleProtocol, it)
                }
            }

            EnumLightPattern.getByValue(lightCtrl?.realPatternId)?.apply {
                Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set light pattern[$this]")
                setLightPattern(bleProtocol, this)
            }

            lightCtrl?.lightToken?.let {
                Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set light token. [${it.tokenId}][${it.state}]")
                this.setLightElementSwitch(bleProtocol, it.tokenId?.toByte() ?: 0x00, it.state ?: false)
            }

            if (data.keySet()?.contains("color") == true) {
                lightCtrl?.toRGBColor().apply {
                    if (this == null) {
                        Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> open light pattern loop")
                        device.openLightPatternLoop(bleProtocol)
                    } else {
                        Logger.i(TAG, "handleSetPartyBoxBtLightControl() >>> set color:$this")
                        device.setLightColor(bleProtocol, this)
                    }
                }
            }
        }

        callback("0", null, null)
    }

    private suspend fun handleGetLightInfo(callback: (code: String?,
                                                      msg: String?,
                                                      data: JSONObject?) -> Unit) {

        val passback: Any?
        getDevice().apply {
            if (this == null) {
                Logger.e(TAG, "handleGetLightInfo() >>> cant find device instance by uuid[$uuid]")
                callback("-1", null, null)
                return
            }

            // The call suspends until light info arrives or the timeout expires, so the values
            // collected next may be incomplete.
            syncGetLightInfoWithTimeout(this, TAG, getBLEProtocol(this))

            passback = if (this.isPBCategory()) {
                BeanMap.collectPartyBoxBtLightInfo(this)
            } else {
                BeanMap.collectLightInfo(this)
            }
        }

        // A null result from the collector is reported as failure, not as empty data.
        if (passback != null) {
            val passbackString = GsonUtil.parseBeanToJson(passback)
            Logger.i(TAG, "handleGetLightInfo() >>> passback:\n$passbackString")
            callback("0", null, JSONObject(passbackString))
        } else {
            Logger.w(TAG, "handleGetLightInfo() >>> fail to fetch full light info")
            callback("-1", null, null)
        }
    }

    private fun handleEnterColorPicker(activity: CommonHybridActivity, callback: (
        code: String?, msg: String?, data: JSONObject?
    ) -> Unit) {

        getDevice().apply {
            if (this == null) {
                Logger.e(TAG, "handleEnterColorPicker() >>> cant find device instance by uuid[$uuid]")
                callback("-1", null, null)
                return
            }

            ColorPickerDialog(activity, { color ->

                val red = (color shr 16) and 0xFF
                // The picker gives a packed ARGB int. Shifting and masking splits it into
                // channels, and alpha is dropped. For example, 0xFF336699 gives red 51, green 102
                // and blue 153.
                val green = (color shr 8) and 0xFF
                val blue = color and 0xFF

                // 通知设备颜色改变
                ColorPicker(0, red, green, blue)
                this.setLightColor(getBLEProtocol(this), Color(red, green, blue))
            },
            lightInfo?.color?.let {
                // This is the picker's starting color, taken from the last known light info. It is
                // null when no color has been read yet.
                android.graphics.Color.rgb(it.red, it.green, it.blue)
            }).show()
        }

        callback("0", null, null)
    }

    private fun handleEnterRename(activity: CommonHybridActivity, callback: (
        code: String?, msg: String?, data: JSONObject?
    ) -> Unit){

        getDevice().apply {
            if (this == null) {
                Logger.e(TAG, "handleEnterRename() >>> cant find device instance by uuid[$uuid]")
                callback("-1", null, null)
                return
            }

            portalActivity(activity,
                RenameDeviceActivity::class.java,
                this).also {
                // The boolean from portalActivity decides the code, so a failed launch reports
                // "-1".
                if (it) {
                    callback("0", null, null)
                } else {
                    callback("-1", null, null)
                }
            }
        }
    }

    private fun handleEnterCreateASystem(activity: CommonHybridActivity, callback: (
        code: String?, msg: String?, data: JSONObject?
    ) -> Unit){

        getDevice().apply {
            if (this == null) {
                Logger.e(TAG, "handleEnterCreateASystem() >>> cant find device instance by uuid[$uuid]")
                callback("-1", null, null)
                return
            }

            portalActivity(activity,
                BTStereoPairActivity::class.java,
                this).also {
                if (it) {
                    callback("0", null, null)
                } else {
                    callback("-1", null, null)
                }
            }
        }
    }

    companion object {
        private const val TAG = "AbsPBHybridViewModel"
    }
}
