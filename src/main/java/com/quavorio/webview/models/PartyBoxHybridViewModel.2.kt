/*
 * Relays PartyBox device events for the device identified by uuid to the hybrid web view. An
 * anonymous IPartyBoxDeviceListener receives each callback and does light work inline, such as
 * logging, building radio or alarm payloads, or requesting player or radio info. It then launches
 * a coroutine that runs the matching ...Action routine. Most actions run on DISPATCHER_FAST_MAIN
 * in viewModelScope, so they stop when the view model is cleared. The exception is the
 * Horizon-category GATT disconnect action, which is launched in GlobalScope. The two nullable
 * status listeners are invoked synchronously inside the callback, before any hybrid action is
 * launched.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.BLEProtocol
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.aimic.EasySingMicInfo
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.isHorizonCategory
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.webview.Alarm
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsGetHorizon3FeatureInfo
import com.quavorio.webview.repository.CustomEQRepository
import com.quavorio.webview.repository.HKStudioRepository
import com.galsaza.utils.SeekBarDebouncer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * View model that forwards PartyBox device events to the hybrid web view.
 */
class PartyBoxHybridViewModel constructor(
  private val weakActivity: WeakReference<DeviceControlHybridActivity?>,
  private val uuid: String,
  private val launcher: ActivityResultLauncher<Intent>?
) : ViewModel(), IHybridViewModel<
  PartyBoxBusinessSession,
  PartyBoxSppBusiness,
  PartyBoxBTDevice,
  GeneralRole,
  GeneralRole,
  PartyBoxBTDevice,
  PartyBoxDevice
> {

  private val tag: String = "PartyBoxHybridViewModel"

  // Assigned by the owner to observe BR/EDR and GATT status. While null, the callbacks skip the
  // invocation and only launch the hybrid action.
  override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
  override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
  private var hkStudioRepository: HKStudioRepository = HKStudioRepository()
  private var customEQRepository: CustomEQRepository = CustomEQRepository()
  // Uses a 1000 ms debounce window bound to viewModelScope. In this listener it is only read, to
  // log whether the seek bar is being tracked.
  private val seekBarDebouncer: SeekBarDebouncer = SeekBarDebouncer(1000L, viewModelScope)

  // Holds every device callback. Each one forwards to the web view by launching coroutines instead
  // of running the actions inline.
  private val deviceListener = object : IPartyBoxDeviceListener {

      override fun onGattStatusChanged(
          status: EnumConnectionStatus,
          session: BaseGattSession<*, *, *>
      ) {
          Logger.i(tag, "onGattStatusChanged() >>> status:" + status)
          // The external listener sees the status first. The hybrid refresh is queued as a
          // coroutine after it.
          gattConnectStatusListener?.invoke(status, session)
          viewModelScope.launch(DISPATCHER_FAST_MAIN) {
              onGattStatusChangedAction()
          }
          // Only a DISCONNECTED status on a Horizon-category device runs the disconnect action; a
          // null device fails the == true check and is skipped. GlobalScope is not cancelled when
          // viewModelScope is, so this work is not tied to the view model's lifetime.
          if (device?.isHorizonCategory() == true && status == EnumConnectionStatus.DISCONNECTED) {
              GlobalScope.launch(Dispatchers.IO){
                  onGattDisconnectedAction()
              }
          }
      }

      override fun onBrEdrStatusChanged(
          status: EnumConnectionStatus,
          session: BaseBrEdrSession<*, *, *>
      ) {
          brEdrConnectStatusListener?.invoke(status, session)
          viewModelScope.launch(DISPATCHER_FAST_MAIN) {
              onBrEdrStatusChangedAction()
          }
      }


    override fun onDeviceInfoUpdate() {
        // With no bound device the method returns here, so no request is sent and neither action
        // runs.
        val partyBoxDevice = device ?: return
        // Player sources request player info over the device's BLE protocol, and radio sources
        // request the last station. Any other source sends no request but still runs both actions
        // below.
        if (AudioSource.isPlayerSource(partyBoxDevice.audioSource)) {
            // Player 音源，请求 Player 信息
            partyBoxDevice.reqPlayerInfo(partyBoxDevice.BLEProtocol)
        } else if (AudioSource.isRadioSource(partyBoxDevice.audioSource)) {
            // Radio 音源，请求Radio信息
            partyBoxDevice.reqRadioInfo(2, ReqRadioInfoCommand(RadioInfo.RequestType.LastStation))
        }
        // The main-dispatcher refresh and the IO work are separate coroutines, so their relative
        // completion order is not fixed.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            onDeviceInfoUpdateAction()
        }
        // The captured non-null device is passed in, so the IO action does not re-read device.
        viewModelScope.launch(DISPATCHER_IO){
            onDeviceInfoUpdateIoAction(partyBoxDevice)
        }
    }

    override fun onPartyConnectStatusChanged(status: PartyConnectStatus) {
        // Runs the interface's own handling before the web view refresh is queued.
        super.onPartyConnectStatusChanged(status)
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            onPartyConnectStatusChangedAction()
        }
    }

    override fun onDeviceFeatureUpdate() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            onDeviceFeatureUpdateAction()
        }
    }

    override fun onLightInfoUpdate() {
        // Logs whether the seek bar is being dragged when the light info arrives.
        Logger.i(
            tag,
            "onLightInfoUpdate() >>> LIGHT_INFO_RELATED uuid[$uuid] seekBar isTracking:${seekBarDebouncer.isTracking()}"
        )
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            onLightInfoUpdateAction()
        }
    }

    override fun onAdvanceEQUpdate() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            onAdvanceEQUpdateAction()
        }
    }

    override fun onFeedbackTone() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            onFeedbackToneAction()
        }
    }

    override fun onDeviceNameUpdated(name: String) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            onDeviceNameUpdatedAction()
        }
    }

    override fun onStereoGroupNameUpdated(groupName: String) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            onStereoGroupNameUpdatedAction()
        }
    }

    override fun onRadioInfo(radioInfo: RadioInfo?, functionality: RadioInfo.Command?) {
          Logger.i(tag, "notifyHorizon3Feature >>> device audioSource ${device?.audioSource}")
          Logger.i(tag, "notifyHorizon3Feature >>> radioInfo $radioInfo")

          // The payload is built even when radioInfo or its preset list is null; radios is then
          // left at its default. Each preset maps stationIndex to Int (null becomes 0), and state
          // is true only for Playing. Example: presets (3, Playing) and (null, any other state)
          // become (3, true) and (0, false).
          val horizon3FeatureInfo =
              JsGetHorizon3FeatureInfo().apply {
                  radioInfo?.presetStationList?.let { preSetList ->
                      radios =
                          preSetList.map { radio ->
                              com.quavorio.webview.Radio(
                                  stationIndex = radio.stationIndex?.toInt() ?: 0,
                                  state = radio.state == RadioInfo.State.Playing
                              )
                          }
                  }
              }
          viewModelScope.launch(DISPATCHER_FAST_MAIN) {
              onRadioInfoAction(horizon3FeatureInfo)
          }
      }

    override fun onAlarmInfo(alarmInfo: AlarmInfo?) {
          Logger.i(tag, "ALARM_RELATED notifyHorizon3Feature >>> onAlarmInfo $alarmInfo")
          // When alarmInfo or its list is null, nothing is built and no action is launched.
          alarmInfo?.alarmList?.let { alarmList ->
              val horizon3FeatureInfo =
                  JsGetHorizon3FeatureInfo().apply {
                      // Alarms whose isActiveAlarm is false or null are dropped. Time is
                      // zero-padded with Locale.ROOT to keep ASCII digits, so hour 7 and minute 5
                      // give "07:05". A null alarmID becomes 0, and a null isLightActive becomes
                      // false.
                      alarms =
                          alarmList
                              .filter { alarm -> alarm.isActiveAlarm == true }
                              .map { alarm ->
                                  val hour = String.format(Locale.ROOT, "%02d", alarm.alarmTime?.hour)
                                  val minute =
                                      String.format(Locale.ROOT, "%02d", alarm.alarmTime?.minute)
                                  Alarm(
                                      id = alarm.alarmID ?: 0,
                                      alarmTime = "$hour:$minute",
                                      isOpen = alarm.isLightActive ?: false
                                  )
                              }
                  }

              // Launched inside let, so it runs only when an alarm list was present, even if
              // filtering left it empty.
              viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                  onAlarmInfoAction(horizon3FeatureInfo)
              }
          }
      }


      // Analytics are forwarded synchronously on the callback's thread, with no coroutine and no
      // null check here.
      override fun onHomeDeviceAnalytics(analyticsData: Map<String, Int>?) {
          Logger.i(tag, "ANALYTICS_RELATED onHomeDeviceAnalytics >>> uuid[$uuid] analyticsData $analyticsData")
          reportAnalyticsData(analyticsData)
      }

      override fun onScreenDisplayInfo() {
          Logger.i(tag, "onScreenDisplayInfo >>>")
          viewModelScope.launch(DISPATCHER_FAST_MAIN) {
              onScreenDisplayInfoAction()
          }
      }

      override fun onAmbientLightInfo() {
          Logger.i(tag, "onAmbientLightInfo >>>")
          viewModelScope.launch(DISPATCHER_FAST_MAIN) {
              onAmbientLightInfoAction()
          }
      }

      override fun onSleepModeInfo(sleepModeInfo: SleepModeInfo?) {
          Logger.i(tag, "onSleepModeInfo >>> $sleepModeInfo")
          viewModelScope.launch(DISPATCHER_FAST_MAIN) {
              onSleepModeInfoAction()
          }
      }

      // The three mic callbacks share notifyMicEffectInfo. Their payload arguments are only
      // logged, not passed on.
      override fun onMicInfoUpdate(wirelessMicInfo: WirelessMicInfo) {
          Logger.i(tag, "onMicInfoUpdate >>> wirelessMicInfo $wirelessMicInfo")
          notifyMicEffectInfo()
      }

      override fun onEasySingMicInfoUpdate(easySingMicInfo: EasySingMicInfo) {
          Logger.i(tag, "onEasySingMicInfoUpdate >>> easySingMicInfo $easySingMicInfo")
          notifyMicEffectInfo()
      }

      override fun onKaraokeUpdate(karaokeMicEQInfo: KaraokeMicEQInfo) {
          Logger.i(tag, "onKaraokeUpdate >>> karaokeMicEQInfo $karaokeMicEQInfo")
          notifyMicEffectInfo()
      }

      override fun onBassBoostUpdate(bassBoost: DeviceMiscInfo.BassBoost) {
          // No dispatcher is given, so this uses viewModelScope's default main dispatcher, and the
          // bassBoost value is passed through.
          viewModelScope.launch {
              onBassBoostUpdateAction(bassBoost)
          }
      }

      // Like the other UI refreshes, this is queued on the fast main dispatcher and cancelled with
      // viewModelScope.
      override fun onStandByModeChanged() {
          viewModelScope.launch(DISPATCHER_FAST_MAIN) {
              onStandByModeChangedAction()
          }
      }

  }

}
