/*
 * Routes custom events from a hybrid web page to native handlers for one portable device, and
 * builds radio display labels for that device. onCustomEvent first offers each event to the
 * interface's default handling, then stores the reply callback and dispatches on the event name,
 * passing the activity, the event's JSON data and the callback along. GATT and BR/EDR session
 * listeners are stored through setters and read back through matching getters. The two radio
 * extensions read the device's current station and pick FM or DAB text from the portable radio
 * type.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.google.gson.JsonObject
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.DiscoverListener
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PortableAudioSource
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.music.MusicApp
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.portable.FeatureDialog
import com.quavorio.portable.FeedbackDialog
import com.quavorio.portable.PortableDialog
import com.quavorio.portable.PortableSessionState
import com.quavorio.portable.radio.PortableRadioActivity
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.WebViewBridge
import com.galsaza.app.ZentaliaApplication
import com.quavorio.connect.session.ProtocolSession
import com.quavorio.bar.app.R.string as StringRes
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Locale

class PortableHybridViewModel : ViewModel(), IHybridViewModel<ProtocolSession, Any, V2BTDevice, GeneralRole, GeneralRole, V2BTDevice, DiscoverDevice> {
  private val activityRef: WeakReference<DeviceControlHybridActivity>

  private val activityLauncher: ActivityResultLauncher<Intent>

  /**
   * Volatile makes a write from one thread visible to reads on other threads, without any locking.
   */
  @Volatile
  private var remoteUpdateModel: RemoteUpdateModel? = null

  private var dialog: PortableSessionState? = null
  private val deviceUuid: String
  private val discoverListener: DiscoverListener
  private var portableDialog: PortableDialog? = null
  private var portableConnector: FeedbackDialog? = null
  private var featureDialog: FeatureDialog? = null

  private var hybridCallback: WebViewBridge? = null

  /**
   * Set by setConnectionStatusCallback and handed out by getGattSessionListener; null means no
   * GATT status listener is registered.
   */
  private var connectionStatusCallback: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
  private var brEdrSessionCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

  /** Last callback received with a custom event */
  private var pendingCallback: ((String, String, Any?) -> Unit)? = null

  fun getBrEdrSessionListener(): ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? {
    return brEdrSessionCallback
  }

  fun getGattSessionListener(): ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? {
    return connectionStatusCallback
  }

  override fun getHybridCallback(): WebViewBridge? {
    return hybridCallback
  }

  /**
   * Looked up in DeviceStore by deviceUuid on every call rather than cached, so the result is
   * nullable and callers must handle a device missing from the store.
   */
  override fun getDiscoverDevice(): DiscoverDevice? = DeviceStore.getDiscoverDevice(deviceUuid)

  override fun getDiscoverListener(): DiscoverListener = discoverListener

  override fun setConnectionStatusCallback(callback: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)?) {
    connectionStatusCallback = callback
  }

  override fun setBrEdrSessionCallback(callback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)?) {
    brEdrSessionCallback = callback
  }

  override suspend fun onCustomEvent(
    activity: CommonHybridActivity?,
    eventName: String?,
    data: JsonObject?,
    callback: ((String, String, Any?) -> Unit)?,
  ): Boolean {
    // When the default handling consumes the event, the method returns at once and pendingCallback
    // keeps its earlier value.
    if (super.onCustomEvent(activity, eventName, data, callback)) return true
    // Overwritten on every event that reaches this point, even with a null callback.
    pendingCallback = callback
    Logger2.f(TAG) {"onCustomEventMessage $eventName"}
    // Handlers that need the device-control screen get this cast reference, while some handlers
    // still receive the original activity parameter.
    val controlActivity = activity as DeviceControlHybridActivity
    // An event name that matches no branch does nothing here, yet the method still reports it as
    // handled.
    when (eventName) {
      "enterQSG" -> launchQsg(activity, callback, data?.get("pId")?.asString)
      "enterProductInfo" -> handleEnterProductInfo2(controlActivity, callback)

      "onEasySingMicDisabledCardClick" -> showFeedbackDialog(controlActivity, callback)
      "onDisabledPBCardClick" -> showSecondaryDialog(controlActivity, callback)
      "onDisabledEQCardClick" -> showFeatureDialog(controlActivity, callback)

      "enterProductSettings" -> handleProductSetting2(controlActivity, callback)
      "enterTuner3Feature" -> handleTuner3Feature2(controlActivity, data, callback)
      "enterCreateASystem" -> handleEnterCreateASystem2(activity, callback)
      "ungroup" -> showGroupDialog(controlActivity, callback)

      "getDeviceInfo" -> getDeviceInfo(callback)

      "enterRename" -> openRenameDevice(activity, callback)
      "getPlayInfo" -> handleGetPlayInfo2()
      "playFunction" -> handlePlayFunction2(data, callback)

      "getEQ" -> handleGetEQ2(controlActivity, callback)
      "setEQ" -> handleSetEq(data, callback, controlActivity)
      "getTuner3Feature" -> handleGetTuner3Feature2(activity, data, callback)
      "setTuner3Feature" -> handleSetTuner3Feature2(activity, data, callback)
      "enterOTA" -> handleEnterOta(controlActivity, callback)
      "getOTAStatus" -> handleGetOtaStatus(controlActivity, callback)
      "channelAssignmentClicked" -> showStereoSwitchDialog(controlActivity, callback)
      "showStereoStandalonePopup" -> showStereoStandalonePopup2(controlActivity, callback)
      // Playtimeboost START
      "showPlaytimeBoostInfo" -> showPortableDialog(controlActivity, callback)
      "getPlaytimeBoostInfo" -> {
        Logger2.a(TAG) { "getPlaytimeBoostInfo" }
        getPlayTimeBoost2(controlActivity, callback)
      }

      "setPlaytimeboostInfo" -> handlePlaytimeBoost2(data, callback, controlActivity)
      // Playtimeboost END

      "enterProductSupport" -> handleEnterProductSupport2(activity, callback, data?.get("pId")?.asString)

      "enterFullPlayer" -> {
        // getDiscoverDevice is called again in each branch, so each use reads the store afresh.
        val device = getDiscoverDevice()
        // FM or DAB devices open the radio screen through activityLauncher, and every other
        // device, including a null one, goes to the full player.
        if (device?.isFmOrDab() == true) {
          PortableRadioActivity.start(controlActivity, activityLauncher, getDiscoverDevice())
        } else {
          handleEnterFullPlayer2(getDiscoverDevice(), activity, callback)
        }
      }

      "getMicEffectInfo" -> handleGetMicEffectInfo2(callback)

      "setMicEffectInfo" -> handleSetMicEffectInfo2(data, callback)
      "getEasySingMicStatus" -> {
        // The command runs in viewModelScope, so onCustomEvent returns before it finishes, and the
        // coroutine is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
          handleJsonCommand(data, callback)
        }
      }

      "switchFeedbackTone" -> handleSwitchFeedbackTone2(data, callback)
    }
    // Returned for every event that gets past the default handling, whether or not a branch
    // matched.
    return true
  }

  companion object {
    private const val TAG = "PortableHybridViewModel"

    /**
     * The message carries the device uuid so a failed lookup can be traced to the device it was
     * made for.
     */
    private fun getDeviceNotFoundMessage(model: PortableHybridViewModel) =
      "handlerGetTuner3ScreenDisplay >>> cant find device instance by uuid[${model.deviceUuid}]"

    private fun getLoadingUrlMessage(url: String?) =
      "loadingUrlInAppWebView Url: $url"
  }

  /**
   * FM yields the current frequency put into the localized template, DAB yields the station name,
   * possibly replaced by a generic one, and any other type yields null.
   */
  fun DiscoverDevice.getRadioStationLabel(): String? {
    val frequency = getPortableRadioInfo()
      ?.currentStation
      ?.frequency
      ?.toString()
    val fmTemplate = ZentaliaApplication.instance.getString(StringRes.fmFrequencyFormat)
    var sourceName: String? = getPortableRadioInfo()
      ?.currentStation
      ?.stationName

    // An empty or placeholder station name on DAB gets a generic label when the source name is valid
    var isAddName = sourceName == null || sourceName != StringUtils.getString(StringRes.placeholderStationName)
    // An empty name also clears the flag. For example, an empty name gives true on the line above
    // and false here, so a DAB device whose source name passes the validity check shows
    // dabStationName. A null name keeps the flag true and stays null.
    isAddName = isAddName && (sourceName == null || sourceName.isNotEmpty())
    if (!isAddName && getAudioSource() == PortableAudioSource.DAB_AUDIO) {
      if (getSourceName()?.let { Tools.isValidStationName(it) } == true) {
        Logger2.d(TAG) { "FM/DAB Play Info >>> default stationName:$sourceName sourceName:${getSourceName()}" }
        sourceName = StringUtils.getString(StringRes.dabStationName)
      }
    }
    // The label type comes from getPortableRadioType, which is a separate check from the
    // audio-source test above, so a replaced name is returned only in the DAB branch.
    return when (MusicApp.instance.getPortableRadioType(this)) {
      PortableRadioInfo.Type.FM -> {
        // Locale.ROOT keeps the frequency digits and separators the same whatever the user's
        // locale is.
        String.format(Locale.ROOT, fmTemplate, frequency)
      }

      PortableRadioInfo.Type.DAB -> {
        sourceName
      }

      else -> {
        null
      }
    }
  }

  /**
   * Uses the same radio-type switch as getRadioStationLabel, so the type label and the station
   * label always agree on FM, DAB or null.
   */
  fun DiscoverDevice.getRadioTypeLabel(): String? {
    return when (MusicApp.instance.getPortableRadioType(this)) {
      PortableRadioInfo.Type.FM -> {
        ZentaliaApplication.instance.getString(StringRes.radioTypeFm)
      }

      PortableRadioInfo.Type.DAB -> {
        ZentaliaApplication.instance.getString(StringRes.radioTypeDab)
      }

      else -> {
        null
      }
    }
  }
}
