/*
 * Bridges a hybrid web page to one party-box speaker: each private handler looks up the speaker
 * through getDevice(), then opens a native screen or dialog or sends BLE light, info or
 * feedback-tone commands, and reports through a callback. Results go back as a string code, "0"
 * when the work was done and "-1" when it was skipped, with JSON only in the light-info reply.
 * Extension helpers turn the speaker's audio source or radio type into the integer codes and
 * PlayInfo the page reads. The launcher, the last seen audio source and both dialog fields live on
 * the view model, so they outlive a single request.
 */
package com.quavorio.webview.models

import android.app.Dialog
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.btstereopair.BTStereoPairActivity
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.partybox.gatt.light.Color
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.connect.syncGetLightInfoWithTimeout
import com.quavorio.control.GroupRenameActivity
import com.quavorio.control.StereoSwitchChannelDialog
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.effectlab.EffectLabActivity
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.multichannel.UngroupDialog
import com.quavorio.music.Tools
import com.quavorio.partybox.EnumTwsMode
import com.quavorio.partybox.PartyBoxTwsActivity
import com.quavorio.portalActivity
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.webview.BeanMap
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.PlayInfo
import com.quavorio.webview.SwitchFeedbackToneReq
import com.quavorio.widget.ColorPickerDialog
import com.galsaza.utils.GsonUtil
import org.json.JSONObject

class PartyBoxHybridViewModel : ViewModel(), IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    companion object {
        private const val TAG = "PartyBoxHybridViewModel"

        /**
         * Sent as the callback's first argument when a handler stops early, for example on a
         * missing device or unparsable JSON, or when a navigation call reports that its screen was
         * not opened.
         */
        private const val ERR_CODE_SKIP = "-1"
        private const val ERR_CODE_OK = "0"
    }

    //---------------------- OTHERS ----------------------/

    val uuid: String

    /**
     * Handed to the product info screen so that its result comes back through this launcher.
     */
    private val launcher: ActivityResultLauncher<Intent>

    /**
     * Holds the audio source from the previous onAudioSourceChanged call. It stays null until that
     * first call, so isAudioSourceChanged reports no change the first time.
     */
    private var lastAudioSource: AudioSource? = null

    /**
     * Assigned only in handleUnGroup; as a lateinit property, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUngroupDialog: Dialog

    /**
     * Kept so that a second channel-change request can dismiss the dialog from the first before it
     * shows a new one.
     */
    private var stereoSwitchChannelDialog: StereoSwitchChannelDialog? = null

    /**
     * Builds the play state for radio playback. The source code comes from the radio type, so FM
     * or an unknown type gives 7 and DAB gives 8. Progress and duration are fixed at 0, and the
     * volume is the mute-aware value.
     */
    private fun PartyBoxDevice.toRadioInfo(): PlayInfo {

        return PlayInfo(
            sourceCode = Tools.radioType(this).toHybridMusicSourceInt(),
            0,
            status = if (Tools.isRadioPlay(this)) {
                // 1 means playing and 2 means paused, the same codes toStatus uses for ordinary
                // sources.
                1
            } else {
                2
            },
            name = Tools.getRadioTitle(this),
            roomName = Tools.getRadioSubTitle(this),
            progress = 0,
            duration = 0,
            volume = volumeWithMute,
        )

    }

    /**
     * The check has to run before lastAudioSource is overwritten at the end; with the order
     * swapped it would compare against the new source. A switch to USB clears the song and artist,
     * so track text from the previous source is not shown.
     */
    private fun PartyBoxDevice.onAudioSourceChanged() {
        if (isAudioSourceChanged()) {
            if (AudioSource.USB == audioSource) {
                songName = null
                artistName = null
            }
        }

        lastAudioSource = audioSource
    }

    /**
     * Returns false until a source has been recorded. After that, any difference between the
     * current device's source and the recorded one counts as a change, including a device that
     * getDevice() no longer finds, because null differs from a recorded source.
     */
    private fun isAudioSourceChanged(): Boolean {
        if (null == lastAudioSource) {
            return false
        }
        return getDevice()?.audioSource != lastAudioSource
    }

    /**
     * Maps a source to the page's play status. Wi-Fi gives 3, and TWS, FM or a missing source give
     * 0. Every other source gives 1 when playing or 2 when not, so BT while paused gives 2.
     */
    private fun AudioSource?.toStatus(isPlaying: Boolean): Int {
        return when (this) {
            AudioSource.WIFI -> 3

            AudioSource.TWS,
            AudioSource.FM,
            null,
            -> 0

            else -> {
                if (isPlaying) {
                    1
                } else {
                    2
                }
            }
        }
    }

    /**
     * Any unlisted source, including null, becomes 0; for example BT gives 2 and Wi-Fi gives 6.
     */
    private fun AudioSource?.toHybridMusicSourceInt(): Int {
        // the three line-ins map to 7, 8 and 9
        return when (this) {
            AudioSource.WIFI -> 6
            AudioSource.TWS -> 4
            AudioSource.BT -> 2
            AudioSource.LineIn -> 3
            AudioSource.AUX -> 7
            AudioSource.AUX_2 -> 8
            AudioSource.AUX_3 -> 9

            else -> 0
        }
    }

    /**
     * Every type other than DAB, null included, falls back to 7, so FM and unknown radio types
     * share one code.
     */
    private fun RadioInfo.Type?.toHybridMusicSourceInt(): Int {
        return when (this) {
            RadioInfo.Type.FM -> 7
            RadioInfo.Type.DAB -> 8
            else -> 7
        }
    }

    //----------------------handlers of hybrid actions----------------------/

    private fun handleEnterTwsStereo(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {

        // Like most handlers here, this answers "-1" and stops when no device is found.
        val device = getDevice()
        if (null == device) {
            Logger.w(TAG, "handleEnterTwsStereo() >>> device is null")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // portalActivity reports whether the pairing screen was opened, and that Boolean chooses
        // between "0" and "-1".
        if (portalActivity(
                activity = activity,
                target = BTStereoPairActivity::class.java,
                device = device,
            )
        ) {
            callback(ERR_CODE_OK, null, null)
        } else {
            callback(ERR_CODE_SKIP, null, null)
        }

    }

    private fun handleEnterTwsStereoPrevious(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {

        val device = getDevice()
        if (null == device) {
            Logger.w(TAG, "handleEnterTwsStereoPrevious() >>> device is null")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // This launch returns nothing, so the handler answers "0" as soon as the call returns. The
        // mixed-generation TWS mode is fixed here.
        PartyBoxTwsActivity.launchTwsPage(
            activity = activity,
            device = device,
            twsMode = EnumTwsMode.GEN2_GEN3_MIX,
        )

        callback(ERR_CODE_OK, null, null)
    }

    private fun handleUnGroup(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {

        val device = getDevice()
        if (null == device) {
            Logger.w(TAG, "handleUnGroup() >>> device is null")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // Each call puts a new dialog in the field; any earlier one is not dismissed here.
        mUngroupDialog = UngroupDialog(
            currentSpeaker = device,
            activity = activity,
        )

        mUngroupDialog.show()

        callback(ERR_CODE_OK, null, null)
    }

    private fun handleGroupRename(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {

        // The device is passed even when it is null, leaving GroupRenameActivity.portal to decide.
        // Its Boolean result picks the code.
        val intent = GroupRenameActivity.portal(
            activity = activity,
            speaker = getDevice(),
        )

        callback(if (intent) {
            ERR_CODE_OK
        } else {
            ERR_CODE_SKIP
        }, null, null)
    }

    private fun handleGroupChannelChange(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val device = getDevice()
        if (null == device) {
            Logger.w(TAG, "handleGroupChannelChange() >>> device is null")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // Closes the dialog from an earlier request, so only the newest one stays on screen.
        stereoSwitchChannelDialog?.dismiss()

        // The third argument says whether a secondary device is online. It is worked out once,
        // when the dialog is built.
        stereoSwitchChannelDialog = StereoSwitchChannelDialog(
            activity,
            speaker = device,
            com.quavorio.discover.util.Tools.foundSecondaryDeviceOnline(device)
        )
        // Non-null here because the field was assigned just above.
        stereoSwitchChannelDialog!!.show()

        callback(ERR_CODE_OK, null, null)
    }

    private fun handleGetDeviceInfo(
        callback: (String, String?, JSONObject?) -> Unit,
    ) {

        val device = getDevice()
        if (null == device) {
            Logger.w(TAG, "handleGetDeviceInfo() >>> device is null")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // Device info is requested on every call. Feature info is requested only when none is
        // cached on the device yet.
        val protocol = device.getBLEProtocol()
        device.reqDeviceInfo(protocol)

        if (null == device.deviceFeature) {
            device.reqDeviceFeatureInfo(protocol)
        }

        // The reply goes out before notifyDeviceInfos runs, so the page gets its answer first.
        callback(ERR_CODE_OK, null, null)

        notifyDeviceInfos()
    }

    private fun handleEffectLabInfo(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {

        val device = getDevice()
        if (null == device) {
            Logger.w(TAG, "handleEffectLabInfo() >>> device is null")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // Answers "0" once the effect lab is launched, without waiting for any result from that
        // screen.
        EffectLabActivity.launchEffectLab(activity, device)

        callback(ERR_CODE_OK, null, null)
    }

    /**
     * Applies up to four separate light changes from one request, in a fixed order: main switch,
     * pattern, element switch, then color. Each is sent only when its field parsed to a usable
     * value, so one request may set any subset.
     */
    private fun handleSetLightControl(
        data: JsonObject?,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val tag = "handleSetLightControl()"

        val asStr = data?.toString()
        Logger.d(TAG, "$tag >>> \n$asStr")

        // Null data and blank text both stop here. "{}" passes this check and goes on to the
        // parser.
        if (asStr.isNullOrBlank()) {
            Logger.w(TAG, "$tag >>> missing json content")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // parse to bean

        val bean = GsonUtil.parseJsonToBean(asStr, SetLightControl::class.java)
        if (null == bean) {
            Logger.w(TAG, "$tag >>> fail to unmarshall as json bean")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        val device = getDevice()
        if (null == device) {
            Logger.w(TAG, "$tag >>> device is null")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        val bleProtocol = device.getBLEProtocol()

        // main switch

        bean.enable?.also {
            Logger.i(TAG, "$tag >>> set main switch[$it]")
            device.setLightMainSwitch(bleProtocol, it)
        }

        // pattern

        EnumLightPattern.getByValue(bean.realPatternId)?.also {
            // A pattern id with no matching EnumLightPattern is skipped silently, with no error
            // code.
            Logger.i(TAG, "$tag >>> set light pattern[$it]")
            device.setLightPattern(bleProtocol, it)
        }

        // element light switch

        bean.lightToken?.also { token ->

            Logger.i(TAG, "$tag >>> set light token. [${token.tokenId}][${token.state}]")

            // A missing token id falls back to element 0, and a missing or false state turns the
            // element off. For example, a token with id 3 and no state disables element 3.
            device.setLightElementSwitch(
                protocol = bleProtocol,
                id = token.tokenId?.toByte() ?: 0,
                isEnable = true == token.state,
            )
        }

        // solid color and loop

        val keyList = data?.keySet()
        // The raw JSON keys are checked so an absent color can be told apart from one that was
        // given. With no "color" key the color is left alone. A "color" that toRGBColor cannot
        // turn into a Color starts the pattern loop instead.
        if (null != keyList && keyList.contains("color")) {
            val color = bean.toRGBColor()
            if (null == color) {
                Logger.i(TAG, "$tag >>> open light pattern loop")
                device.openLightPatternLoop(bleProtocol)
            } else {
                Logger.i(TAG, "$tag >>> set color:$color")
                device.setLightColor(bleProtocol, color)
            }
        }

        // Answers "0" once parsing and the device lookup pass, whichever of the steps above
        // actually ran.
        callback(ERR_CODE_OK, null, null)
    }

    /**
     * Suspends while light info is fetched from the speaker with a timeout, then builds the reply
     * from what BeanMap.collectLightInfo finds on the device. A null result there is logged as
     * incomplete light info and answered with "-1".
     */
    private suspend fun handleGetLightInfo(
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val tag = "handleGetLightInfo()"
        val device = getDevice()

        if (null == device) {
            Logger.e(TAG, "$tag >>> cant find device instance by uuid[$uuid]")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        val protocol = device.getBLEProtocol()
        device.syncGetLightInfoWithTimeout(TAG, protocol)

        val lightInfo = BeanMap.collectLightInfo(device)
        if (null == lightInfo) {
            Logger.w(TAG, "$tag >>> fail to fetch full light info")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // parse string to json

        val jsonString = GsonUtil.parseBeanToJson(lightInfo)
        Logger.i(TAG, "$tag >>> passback:\n$jsonString")
        // The Gson string is parsed again into org.json's JSONObject because that is the type the
        // callback takes. This is the only handler here that returns data.
        val json = JSONObject(jsonString)

        // callback

        callback(ERR_CODE_OK, null, json)
    }

    private fun handleEnterColorPicker(
        activity: CommonHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val tag = "handleEnterColorPicker()"

        val device = getDevice()

        if (null == device) {
            Logger.e(TAG, "$tag >>> cant find device instance by uuid[$uuid]")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // Splits a packed color int into channels and drops the top byte. For example, 0xFF3366CC
        // gives r=0x33 (51), g=0x66 (102) and b=0xCC (204). Each pick is sent straight to the
        // speaker as its light color.
        val clrChangeLsn: (Int) -> Unit = { clrInt: Int ->

            val r = clrInt shr 16 and 0xFF
            val g = clrInt shr 8 and 0xFF
            val b = clrInt and 0xFF
            ColorPicker(0, r, g, b)
            device.setLightColor(device.getBLEProtocol(), Color(r, g, b))
        }

        // Seeds the picker with the speaker's current color. With no light info or no color, the
        // dialog gets null.
        val clrInt = device.lightInfo?.color?.let {
            android.graphics.Color.rgb(it.red, it.green, it.blue)
        }

        // The answer "0" comes once the dialog is shown, not when a color is chosen.
        ColorPickerDialog(activity, clrChangeLsn, clrInt).show()

        callback(ERR_CODE_OK, null, null)
    }

    private fun handleEnterRename(
        activity: CommonHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val tag = "handleEnterRename()"

        val device = getDevice()
        if (null == device) {
            Logger.e(TAG, "$tag >>> cant find device instance by uuid[$uuid]")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // Opens the rename screen, and the Boolean from portalActivity picks the code.
        if (portalActivity(
                activity = activity,
                target = RenameDeviceActivity::class.java,
                device = device,
            )
        ) {
            callback(ERR_CODE_OK, null, null)
        } else {
            callback(ERR_CODE_SKIP, null, null)
        }

    }

    private fun handleEnterCreateASystem(
        activity: CommonHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val tag = "handleEnterCreateASystem()"

        val device = getDevice()
        if (null == device) {
            Logger.e(TAG, "$tag >>> cant find device instance by uuid[$uuid]")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        // Targets the same pairing screen as handleEnterTwsStereo, with the same result codes.
        if (portalActivity(
                activity = activity,
                target = BTStereoPairActivity::class.java,
                device = device,
            )
        ) {
            callback(ERR_CODE_OK, null, null)
        } else {
            callback(ERR_CODE_SKIP, null, null)
        }
    }

    /**
     * Reads isOn from the request and writes it to the speaker as the feedback tone setting.
     * Unparsable JSON and a missing isOn both produce "-1".
     */
    private fun handleSwitchFeedbackTone(
        data: JsonObject?,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val tag = "handleSwitchFeedbackTone()"

        val asStr = data?.toString()

        if (asStr.isNullOrBlank()) {
            Logger.w(TAG, "$tag >>> cannot parse json:$asStr")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        val req = GsonUtil.parseJsonToBean(asStr, SwitchFeedbackToneReq::class.java)
        val bIsOn = if(null != req) {
            req.isOn
        } else {
            null
        }

        if (null == bIsOn) {
            Logger.w(TAG, "$tag >>> cannot parse json:$asStr")
            callback(ERR_CODE_SKIP, null, null)
            return
        }

        val speaker = getDevice()
        if (null == speaker) {
            Logger.e(TAG, "$tag >>> cant find device instance by uuid[$uuid]")
            return
        }

        speaker.setFeedbackTone(speaker.getBLEProtocol(), bIsOn)
        Logger.i(TAG, "$tag >>> set[$bIsOn]")
        callback(ERR_CODE_OK, null, null)
    }

    private fun handleEnterProductInfo(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val tag = "handleEnterProductInfo()"

        val device = getDevice()
        if (null == device) {
            Logger.e(TAG, "$tag >>> cant find device instance by uuid[$uuid]")
            return
        }

        Logger.d(TAG, "$tag >>> ")

        // Passes the launcher so the product info screen reports back through it. The code is "0"
        // once the launch call returns.
        ProductInfoActivity.launchProductInfoPage(activity, device, launcher)
        callback(ERR_CODE_OK, null, null)
    }

}
