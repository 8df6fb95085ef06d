package com.quavorio.webview.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.connect.syncGetGroupParameterWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

private const val TAG = "OneCommanderGroupHybridViewModel"

/**
 * Hybrid page view model for a One device acting as group commander. It turns web page events into
 * device actions, native screens and callback results.
 */
class OneCommanderGroupHybridViewModel : ViewModel(), IHybridViewModel<
        OneBusiness, DefaultSppBusinessSession, OneBTDevice,
        OneRole, OneAuracastRole, DeviceItem, OneDevice> {
    private lateinit var scanObserver: IHmDeviceObserver
    private lateinit var eventStream: MutableSharedFlow<OHVMEvent>
    private lateinit var device: OneDevice
    private var jblOneDeviceListener: OneDeviceListenerProxy? = null

    private var campaign: CampaignResponse? = null

    private fun updateMetadata(owner: LifecycleOwner) {
        getDevice().getDeviceInfo()
        getDevice().getGroupDevicesFlag()
        // The group parameter is only requested while groupParameterExt is still null, so later
        // calls skip the query.
        if(getDevice().groupParameterExt == null) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                syncGetGroupParameterWithTimeout(getDevice(), TAG, 3, 3000L)
            }
        }

        // The observer is bound to the owner's lifecycle, so it stops receiving values once that
        // owner is destroyed.
        getNetworkCardVisible().observe(owner) { isVisible ->
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyNetworkInfo(isVisible)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        notifyDeviceInfo()
        handleSecondaryDeviceInfos()
        checkOtaStatus()

    }

    /**
     * scanObserver is lateinit, so it must be assigned before destroy or reading it here throws
     * UninitializedPropertyAccessException.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        getDevice().unregisterDeviceListener(jblOneDeviceListener)
        DeviceScanner.unregisterObserver(scanObserver)
        // Stops the cast LED so it does not keep running after the page is gone.
        TriggerCastLedUtil.stop()
    }

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ): Boolean {
        // Events the base class already handled stop here, so they are never dispatched twice.
        if (super.onCustomEvent(activity, eventName, data, callback))
            return true

        Logger.d(TAG, "onCustomEvent() >>> event[$eventName] ${data?.toString()}")
        when (eventName) {
            "getDeviceInfo" -> {
                notifyDeviceInfo()
                handleSecondaryDeviceInfos()
            }

            "getNetworkInfo" -> notifyNetworkInfo(getNetworkCardVisible().value ?: false)
            "enterOTA" -> handleEnterOTA(activity, getDevice(), callback)
            "getOTAStatus" -> handleGetOtaStatus(getDevice(), callback)
            "volumeChange" -> handleVolumeChange(getDevice(), data, callback)
            "enterProductInfo" -> handleEnterProductInfo(activity, getDevice(), callback)
            "enterProductSettings" -> handleEnterProductSettings(activity, getDevice(), callback)
            "enterCalibration" -> handleEnterCalibration(callback)
            "enterRemoteControl" -> handleEnterRemoteControl(activity, callback)
            "enterProductSupport" -> handleEnterProductSupport(activity, callback, data?.get("pId")?.asString)
            "ungroup" -> eventStream.tryEmit(OHVMEvent.UnGroup)
            "showPrimaryGreenLED" -> handleGreenLED(getDevice(), true)
            "enterQSG" -> handleEnterQSG(activity,callback,data?.get("pId")?.asString)
            "enableGoogleCast" -> {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    GooglePortalHelper.portalCastOrVA(getDevice(),activity, TAG, EventUtils.Dimension.EnumCoulsonEntry.POST_OOBE_TOP_BANNER)
                }
            }
            "getPlayInfo" -> {
                handleGetPlayInfo(activity,getDevice(),callback)
            }
            "hidePrimaryGreenLED" -> handleGreenLED(getDevice(), false)
            "getRoonReadyStatus" -> {
                handleGetRoonReadyStatus(activity, callback)
            }
            "redeemToRoonWebsite" -> {
                handleToRoonReadyWeb(activity, callback)
            }
            "copyCouponCode" -> {
                handleCopyCouponCode(activity, callback)
            }
            "showRoonReadyLaterTips" -> eventStream.tryEmit(OHVMEvent.ShowRoonReadyLaterTipsDialog)
            "clickRoonReadyCard" -> {
                handleClickRoonReadyCard()
            }
            "getSoundbarFeature" -> {
                handleGetSoundbarFeature(callback)
            }
            "setSoundbarFeature" -> {
                handleSetSoundbarFeature(data,callback)
            }
            "setBroadcastingInfo" -> {
                handleSetFlexListeningFeature(data,callback)
            }
            "getBroadcastingInfo" -> {
                handleGetFlexListeningFeature(callback)
            }
            "setEQ" -> {
                handleSetEQ(getDevice(), data, callback)
            }
            "getEQ" -> {
                handleGetEQ(getDevice(),callback)
            }
            "enterPersonalListeningMode" -> {
                handleEnterPersonalListeningMode(activity, callback)
            }
        }
        // Returns true even for event names not listed above, so every event that reaches this
        // point counts as handled.
        return true
    }

    /**
     * Showing starts the LED helper and then adds this device to it. Hiding stops the helper as a
     * whole rather than removing only this device.
     */
    private fun handleGreenLED(device: OneDevice, showLED: Boolean) {
        if (showLED) {
            TriggerCastLedUtil.start()
            TriggerCastLedUtil.add(device)
        } else {
            TriggerCastLedUtil.stop()
        }
    }


    /**
     * The Roon Ready card is always hidden. The click is reported only when the campaign has a
     * coupon campaign id; for example, id 42 gives the action item "campaign_click_42".
     */
    private fun handleClickRoonReadyCard(){
        viewModelScope.launch {
            RoonReadyManager.hideRoonReadyCard(getDevice().uuid,true)
            getCampaign()?.couponCampaign?.id?.let {
                FirebaseEventManager.report(
                    event = "event_action",
                    dimensionDevice = getDevice(),
                    dimensionExtra = mapOf(
                        "di_action_type" to EventUtils.Dimension.EnumDiActionType.ACTION_MAIN_SCREEN.value,
                        "di_action_item" to "campaign_click_$it"
                    )
                )
            }
        }
    }

    /**
     * Calls back with "0" when the night listening screen was opened and "-1" when it was not.
     */
    private fun handleEnterPersonalListeningMode(
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val isPortaled = activity.portalActivity(
            NightListeningActivity::class.java,device = getDevice()
        )
        if(isPortaled){
            callback("0",null,null)
        }else{
            callback("-1",null,null)
        }
    }

    /**
     * After the feature is set, the cached soundbar feature takes the "soundMode" string from the
     * request. It becomes null when data is null or has no such key.
     */
    private fun handleSetSoundbarFeature(
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        viewModelScope.launch {
            runSetSoundbarFeature(data,callback,this@OneCommanderGroupHybridViewModel,
                multiChannelInfo = null, soundbarFeatureUpdate = {
                        _soundbarFeature.value = data?.get("soundMode")?.asString
                    })
        }
    }


}
