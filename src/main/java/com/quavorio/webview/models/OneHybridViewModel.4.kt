package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.multichannel.TriggerCastLedUtil
import com.quavorio.nightlistening.NightListeningActivity
import com.quavorio.portalActivity
import com.quavorio.streaming.google.GooglePortalHelper
import com.quavorio.streaming.roon.CampaignResponse
import com.quavorio.streaming.roon.RoonReadyManager
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.CommonHybridActivity
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.json.JSONObject

class OneHybridViewModel(private val device: OneDevice) :
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice>,
    ViewModel() {

    private var campaign: CampaignResponse? = null

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ): Boolean {
        // Events already handled by the interface's default implementation stop here.
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }
        Logger.d("OneHybridViewModel", "onCustomEvent() >>> event[$eventName] ${data?.toString()}")
        when (eventName) {
            "enterProductInfo" -> {
                handleEnterProductInfo(activity, getDevice(), callback)
            }

            "enterProductSupport" -> {
                // `pId` is null when the payload or the key is absent, and the handler receives it
                // as is.
                handleEnterProductSupport(
                    activity,
                    callback,
                    data?.get("pId")?.asString
                )
            }

            "enterMultiRoom" -> {
                handleEnterMultiRoom(activity, callback)
            }

            "enterCoulson" -> {
                handleEnterCoulson(activity, getDevice(), callback)
            }

            "enterColorPicker" -> {
                handleEnterColorPicker(activity, callback)
            }

            "setLightControl" -> {
                handleSetLightControl(data, callback)
            }

            "getCoulsonStatus" -> {
                handleGetCoulsonStatus(getDevice(), callback)
            }

            "enterQSG" -> {
                handleEnterQSG(activity, callback, data?.get("pId")?.asString)
            }

            "enterCreateASystem" -> {
                // `enterCreateASystem`, `connectToSoundbar` and `enterHomeTheatre` all open the
                // same home theatre flow.
                handleEnterHomeTheatre(activity, callback)
            }

            "connectToSoundbar" -> {
                handleEnterHomeTheatre(activity, callback)
            }

            "enterOTA" -> {
                handleEnterOTA(activity, getDevice(), callback)
            }

            "getOTAStatus" -> {
                handleGetOtaStatus(getDevice(), callback)
            }

            "enterRename" -> {
                handleEnterRename(activity, callback)
            }

            "enterRemoteControl" -> {
                handleEnterRemoteControl(activity, callback)
            }

            "ungroup" -> {
                // Like `getDeviceInfo`, the LED events, `showRoonReadyLaterTips` and
                // `clickRoonReadyCard`, this branch never calls `callback`; results reach the page
                // through events or notifications instead.
                sendEvent(OHVMEvent.UnGroup)
            }

            "enterProductSettings" -> {
                handleEnterProductSettings(activity, getDevice(), callback)
            }

            "enterCalibration" -> {
                handleEnterCalibration(callback)
            }

            "getMusicService" -> {
                handleGetMusicService(callback)
            }

            "enterMusicService" -> {
                handleEnterMusicService(data, getDevice(), callback)
            }

            "playFunction" -> {
                handlePlayFunction(getDevice(), data, callback)
            }

            "getPlayInfo" -> {
                handleGetPlayInfo(activity, getDevice(), callback)
            }

            "enterEffectLab" -> {
                handleEffectLabInfo(activity, getDevice(), callback)
            }

            "enterMoment" -> {
                handleEnterMoment(activity, getDevice(), callback)
            }

            "getMomentStatus" -> {
                handleGetMomentStatus(callback)
            }

            "enterFullPlayer" -> {
                handleEnterFullPlayer(getDevice(), activity, callback)
            }

            "enterWiFiStreaming" -> {
                handleEnterWifiStreaming(activity, callback)
            }

            "enterSetupNetwork" -> {
                handleEnterSetupNetwork(callback)
            }

            "getDeviceInfo" -> {
                notifyDeviceInfo()
                handleSecondaryDeviceInfos()
            }

            "getHKStudioLightInfo" -> {
                handleGetHKStudioLightInfo(callback)
            }

            "setHKStudioLightInfo" -> {
                handleSetHKStudioLightInfo(data, callback)
            }

            "getAudioSource" -> {
                handleGetDeviceAudioSource(callback)
            }

            "setAudioSource" -> {
                handleSetDeviceAudioSource(data, callback)
            }

            "volumeChange" -> {
                handleVolumeChange(getDevice(), data, callback)
            }
            "showRoonReadyLaterTips" -> {
                sendEvent(OHVMEvent.ShowRoonReadyLaterTipsDialog)
            }

            "enterTopPannelSettings" -> {
                handleEnterTopPanelSettings(activity, callback)
            }

            "getEQ" -> {
                handleGetEQ(getDevice(), callback)
            }

            "setEQ" -> {
                handleSetEQ(getDevice(), data, callback)
            }

            "enterMicEffects" -> {
                handleEnterMicEffects(activity, callback)
            }

            "getNetworkInfo" -> {
                // A visibility value that has not been set yet counts as hidden.
                notifyNetworkInfo(getNetworkCardVisible().value ?: false)
            }

            "hidePrimaryGreenLED" -> {
                handleGreenLED(getDevice(), false)
            }

            "showPrimaryGreenLED" -> {
                handleGreenLED(getDevice(), true)
            }

            "enableGoogleCast" -> {
                // Runs in its own coroutine, so `onCustomEvent` returns before the cast or
                // assistant flow finishes, and `callback` is never invoked for this event.
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    GooglePortalHelper.portalCastOrVA(
                        getDevice(),
                        activity,
                        "OneHybridViewModel",
                        EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_TOP_BANNER
                    )
                }
            }

            "getSoundbarFeature" -> {
                handleGetSoundbarFeature(callback)
            }

            "setSoundbarFeature" -> {
                handleSetSoundbarFeature(data, callback)
            }
            "getRoonReadyStatus" -> {
                handleGetRoonReadyStatus(activity, callback)
            }
            "redeemToRoonWebsite" -> {
                handleToRoonReadyWeb(activity, callback)
            }

            "getQSymphonyInfo" -> {
                handleGetQSymphonyInfo(data, callback)
            }

            "getBassboostInfo" -> {
                handleGetBassBoostInfo(callback)
            }

            "setBassboostInfo" -> {
                // This event needs a payload: a null `data` throws here instead of reaching the
                // handler.
                handleSetBassBoostInfo(callback, data!!)
            }

            "clickRoonReadyCard" -> {
                handleClickRoonReadyCard()
            }

            "getLightInfo" -> {
                handleGetLightInfo(callback)
            }

            "copyCouponCode" -> {
                handleCopyCouponCode(activity, callback)
            }

            "enterHomeTheatre" -> {
                handleEnterHomeTheatre(activity, callback)
            }

            "getBroadcastingInfo" -> {
                handleGetFlexListeningFeature(callback)
            }

            "setBroadcastingInfo" -> {
                handleSetFlexListeningFeature(data, callback)
            }
            "enterSoundTuning" -> {
                handleEnterSoundTuning(activity, callback)
            }

            "enterPersonalListeningMode" -> {
                handleEnterPersonalListeningMode(activity, callback)
            }
        }
        // Every event name, including ones matched by no branch above, is reported back as
        // handled, so unknown events never fall through to another handler.
        return true
    }

    /**
     * Unlike `handlePrimaryGreenLED`, this holds no job. The LED stays in whatever state was last
     * requested until the opposite event arrives, even after this ViewModel is gone.
     */
    private fun handleGreenLED(device: OneDevice, shouldShow: Boolean) {
        if (shouldShow) {
            TriggerCastLedUtil.start()
            TriggerCastLedUtil.add(device)
        } else {
            TriggerCastLedUtil.stop()
        }
    }

    private var primaryGreenLEDJob: Job? = null

    /**
     * Ties the LED to a coroutine's lifetime, so it is switched off on a hide request and also
     * when `viewModelScope` is cancelled.
     */
    private fun handlePrimaryGreenLED(device: OneDevice, shouldShow: Boolean) {
        if (shouldShow) {
            // At most one LED job runs; a second show request while one is active does nothing.
            if (primaryGreenLEDJob == null) {
                primaryGreenLEDJob = viewModelScope.launch {
                    // Keeps the LED on until the job is cancelled.
                    try {
                        TriggerCastLedUtil.start()
                        TriggerCastLedUtil.add(device)
                        awaitCancellation()
                    } finally {
                        // Runs on cancellation too, so every start is matched by a stop.
                        TriggerCastLedUtil.stop()
                    }
                }
            }
        } else {
            primaryGreenLEDJob?.cancel()
            // Cleared after cancelling so that a later show request can start a new job.
            primaryGreenLEDJob = null
        }
    }

    private fun handleClickRoonReadyCard() {
        viewModelScope.launch {
            RoonReadyManager.hideRoonReadyCard(getDevice().UUID, true)
            // The card is hidden in every case, but the click is reported only when the campaign
            // carries a coupon id. For example, id `42` gives the action item `campaign_click_42`.
            getCampaign()?.couponCampaign?.id?.let {
                FirebaseEventManager.report(
                    "event_action",
                    getDevice(),
                    mapOf(
                        "di_action_type" to EventUtils.Dimension.EnumDiActionType.ACTION_MAIN_SCREEN.getValue(),
                        "di_action_item" to "campaign_click_$it"
                    )
                )
            }
        }
    }

    private fun handleEnterPersonalListeningMode(
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        // Result codes for the page: `"0"` when the activity was opened, `"-1"` otherwise.
        if (portalActivity(activity, NightListeningActivity::class.java, getDevice())) {
            callback("0", null, null)
        } else {
            callback("-1", null, null)
        }
    }

    private fun handleSetLightControl(data: JsonObject?, callback: (String?, String?, JSONObject?) -> Unit) {
        // Launched rather than awaited, so the caller returns before the light is set, and the
        // work is cancelled if the ViewModel is cleared. The payload follows the same format as
        // `setHKStudioLightInfo`.
        viewModelScope.launch {
            handleSetHKStudioLightInfo(data, callback)
        }
    }
}
