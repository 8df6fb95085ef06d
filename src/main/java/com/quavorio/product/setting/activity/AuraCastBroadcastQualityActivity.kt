/*
 * Shows a device's Auracast standard-quality (SQ) broadcast setting and lets the user toggle it,
 * with the state kept in a view model that holds the device, an SQ-enabled flag and a cancellable
 * job. onCreate looks up the device from the UUID extra through DeviceStore and inflates the
 * data-bound layout. It then reads the starting SQ state: a blocking GATT device-info query for V5
 * devices, or the cached Auracast info for PartyBox devices. After that, device listener callbacks
 * post SQ changes to the view model on the main dispatcher. Turning SQ off from this screen goes
 * through a confirmation dialog, and pausing or destroying the screen cancels the job and
 * dismisses that dialog.
 */
package com.quavorio.product.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.databinding.ActivityAuracastBroadcastQualityBinding
import com.quavorio.command.one.bean.AuraCastSqModelResponse
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.product.setting.DisableAuraCastSqConfirmDialog
import com.quavorio.product.setting.IDisableAuraCastSqConfirm
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import com.quavorio.v5protocol.V5WriteResponse
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastStandardQuality
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.quavorio.widget.AppCompatBaseActivity
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.WAApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuraCastBroadcastQualityActivity : AppCompatBaseActivity() {

  /**
   * Holds at most one dialog, because onDisableAuraCastSq dismisses the previous one before it
   * shows a new one.
   */
  private var disableAuraCastSqConfirmDialog: DisableAuraCastSqConfirmDialog? = null
  /**
   * parseBundle is the first code to touch this, before setContentView, so the factory is built
   * with the activity at that point.
   */
  internal val viewModel by lazy {
    ViewModelProvider(this, AuraCastBroadcastQualityViewModelFactory(this))
      .get(AuraCastBroadcastQualityViewModel::class.java)
  }
  /**
   * Set once in onCreate from the intent. If the lookup fails it stays null and the activity
   * finishes.
   */
  internal var targetDevice: BaseDevice<*, *, *, *, *, *>? = null

  private val deviceListener = object : IOneDeviceListener {
    override fun onAuraCastSqMode(response: AuraCastSqModelResponse) {
      Logger.d(TAG, "onAuraCastSqMode() >>>> $response")
      super.onAuraCastSqMode(response)
      CoroutineScope(DISPATCHER_FAST_MAIN).launch {
        viewModel.updateSqMode(response.isSqOn())
      }
    }
  }

  // Start the job only once per enabled period; re-armed when SQ gets disabled.
  private var execStartJob = true

  private val devicePartyBoxListener = object : IPartyBoxDeviceListener {
    override fun onSetDeviceInfo() {
      CoroutineScope(DISPATCHER_FAST_MAIN).launch {
        // The cast holds because this listener is registered only in the PartyBoxDevice branch of
        // onCreate. A null anywhere in the chain counts as SQ off.
        val isSqOn = (targetDevice as PartyBoxDevice).bleDevice?.auracastInfo?.auracastSQBroadcast == true
        Logger.d(TAG, "onAuraCastSqMode=$isSqOn execStartJob=$execStartJob")
        viewModel.updateIsSqEnabled(isSqOn)
        // Example: two reports with SQ on start the job once. A report with SQ off cancels it and
        // re-arms the flag, so the next report with SQ on starts it again.
        if (isSqOn && execStartJob) {
          viewModel.startJob()
          execStartJob = false
        }
        if (!isSqOn) {
          viewModel.cancelJob()
          execStartJob = true
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
      // On a null device the activity finishes and the coroutine returns, so no layout is set and
      // no listener is registered.
      targetDevice = parseBundle(intent).apply {
        if (this == null) {
          finish()
          return@launch
        }
      }

      Utils.decorateHarmanWindow(this@AuraCastBroadcastQualityActivity)

      setContentView(uiBinding().root)

      // Registered for every device type. PartyBox devices also get devicePartyBoxListener below.
      targetDevice?.registerDeviceListener(deviceListener)
      when (targetDevice) {
        is V5Device -> {
          val gattSession = (targetDevice as? V5Device)?.gattSession ?: return@launch
          var sq: V5AuracastStandardQuality? = null
          try {
            // Asks the device for only the standard-quality feature and casts the first entry of
            // the response. A failure in the ID lookup, the send, an empty list or a cast is
            // logged and leaves sq null, so the view model keeps its current value.
            val dev1Id = v5ClzDevInfoFeatIDMap[V5AuracastStandardQuality::class] as V5DevInfoFeatID
            val cmd = V5GetDeviceInfoCommand(listOf(dev1Id))
            val resp = gattSession.syncSendCommand(cmd, v5DeviceInfoParser) as V5WriteResponse
            sq = (resp.resp?.first() as? V5AuracastStandardQuality?)
          } catch (e: Exception) {
            Logger.e(
              "V5GattSession",
              "parse device info feature data exception ${V5AuracastStandardQuality::class},${e.stackTraceToString()}"
            )
          }
          sq?.let {
            viewModel.updateSqMode(it.isOn)
          }
        }

        is PartyBoxDevice -> {
          targetDevice?.registerDeviceListener(devicePartyBoxListener)
          val isSqOn = (targetDevice as? PartyBoxDevice)?.bleDevice?.auracastInfo?.auracastSQBroadcast == true
          viewModel.updateSqMode(isSqOn)
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    disableAuraCastSqConfirmDialog?.dismiss()
    targetDevice?.unregisterDeviceListener(deviceListener)
    targetDevice?.unregisterDeviceListener(devicePartyBoxListener)
    viewModel.cancelJob()
  }

  /**
   * The job runs only while the screen is visible, and nothing here restarts it on resume.
   */
  override fun onPause() {
    super.onPause()
    viewModel.cancelJob()
    disableAuraCastSqConfirmDialog?.dismiss()
  }

  private fun uiBinding(): ActivityAuracastBroadcastQualityBinding {
    return ActivityAuracastBroadcastQualityBinding.inflate(layoutInflater).also {
      it.activity = this
      it.lifecycleOwner = this
      it.viewModel = viewModel
    }
  }

  /**
   * Wraps the base context with the app's chosen language and stores that context on the
   * application before attaching it.
   */
  override fun attachBaseContext(newBase: Context?) {
    if (newBase == null) {
      super.attachBaseContext(newBase)
    } else {
      val updatedContext = LocaleLanConfigUtil.changeAppLan(newBase)
      WAApplication.me.mAppLanguageContext = updatedContext
      super.attachBaseContext(updatedContext)
    }
  }

  override fun handleBackPressed(): Boolean {
    backPressed()
    return true
  }

  /**
   * When SQ is enabled, back opens the confirmation to turn it off instead of leaving the screen.
   */
  fun backPressed() {
    if (viewModel.isSqEnabled.value == true) {
      onDisableAuraCastSq()
    } else {
      finish()
    }
  }

  fun onChangeAuraCastBroadcastQuality() {
    Logger.d(TAG, "onChangeAuraCastBroadcastQuality=${viewModel.isSqEnabled.value}")

    if (viewModel.isSqEnabled.value == true) {
      onDisableAuraCastSq()
    } else {
      // PartyBox and V5 devices pass true explicitly, and other types use the view model's default
      // argument.
      when (targetDevice) {
        is PartyBoxDevice, is V5Device -> {
          viewModel.onChangeAuraCastBroadcastQuality(true)
        }

        else -> {
          viewModel.onChangeAuraCastBroadcastQuality()
        }
      }
    }
  }

  private fun onDisableAuraCastSq() {
    disableAuraCastSqConfirmDialog?.dismiss()
    val dialog = DisableAuraCastSqConfirmDialog(
      this,
      object : IDisableAuraCastSqConfirm {
        // Requests SQ off and stops the job. The dialog is not dismissed in this callback.
        override fun onDisableAuraCastSq() {
          viewModel.onChangeAuraCastBroadcastQuality(false)
          viewModel.cancelJob()
        }

        override fun onCancelClick() {
          disableAuraCastSqConfirmDialog?.dismiss()
        }
      },
    )
    dialog.show()
    disableAuraCastSqConfirmDialog = dialog
  }

  /**
   * Returns null for a missing intent, a missing UUID or an unknown device. On success it seeds
   * the view model with the device and SQ disabled until the real state arrives.
   */
  private fun parseBundle(intent: Intent?): BaseDevice<*, *, *, *, *, *>? {
    intent ?: return null
    val uuid = intent.getStringExtra(BUNDLE_UUID)
    if (null == uuid) {
      Logger.e(TAG, "parseBundle() >>> missing UUID")
      return null
    }
    val device = DeviceStore.find(uuid)
    if (device == null) {
      Logger.e(TAG, "parseBundle() >>> fail to get dummy from online or DB [$uuid]")
      return null
    }
    Logger.w(TAG, "parseBundle() >>> targetDevice: $device")
    viewModel.updateDevice(device)
    viewModel.updateIsSqEnabled(false)
    return device
  }

  companion object {
    private const val TAG = "AuraCastBroadcastQualityActivity"
    private const val BUNDLE_UUID = "Bundle_UUID"

    /**
     * Only the UUID is passed, so the target device must still be in DeviceStore when the activity
     * starts.
     */
    fun portal(context: Context, device: BaseDevice<*, *, *, *, *, *>) {
      val intent = Intent(context, AuraCastBroadcastQualityActivity::class.java)
      intent.putExtra(BUNDLE_UUID, device.UUID)
      context.startActivity(intent)
    }
  }
}
