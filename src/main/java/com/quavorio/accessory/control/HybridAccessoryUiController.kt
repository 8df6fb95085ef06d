/*
 * Turns view-model events into screens, dialogs and web-view reloads for the hybrid accessory
 * activity. Creating the controller attaches it to the activity's lifecycle. On create it collects
 * the view model's event flow in the owner's lifecycle scope and passes each event to handleEvent.
 * Every resume asks the view model to fetch OTA status. Answers from the settings dialog go back
 * through the event's callback.
 */
package com.quavorio.accessory.control

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavorio.launchActivity
import com.quavorio.ota.partybox.PartyBoxOtaActivity
import com.quavorio.partybox.PartyBoxToneShifterDialog
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.product.setting.ConfirmDialog
import com.quavorio.product.setting.ConfirmDialogListener
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.RedirectionAppInfo
import com.quavorio.webview.models.AccessoryHybridViewModel
import com.quavorio.webview.models.HybridEvent
import kotlinx.coroutines.launch

/**
 * UI Controller for hybrid accessory control interface
 */
class HybridAccessoryUiController(
    private val activity: DeviceControlHybridActivity,
    private val viewmodel: AccessoryHybridViewModel
) : DefaultLifecycleObserver {

    /**
     * Registering here means constructing the controller is enough to receive lifecycle callbacks.
     * If the activity is already past CREATED, the lifecycle replays onCreate at once, so
     * collection still starts.
     */
    init {
        // Register as lifecycle observer
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Observe UI events
        owner.lifecycleScope.launch {
            // The collection is cancelled when the owner's lifecycle scope ends on destroy.
            // lifecycleScope runs on the main thread, so handleEvent can start activities and show
            // dialogs directly.
            viewmodel.eventFlow.collect { event ->
                handleEvent(event)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Fetch OTA status
        activity.lifecycleScope.launch {
            // This runs on every resume, including a return from a screen started through
            // resultLauncher such as the OTA activity. OTA status is therefore fetched again each
            // time the activity returns to the foreground.
            viewmodel.fetchOtaStatus(true)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Remove lifecycle observer
        activity.lifecycle.removeObserver(this)
    }

    /**
     * Handle UI events from ViewModel
     */
    private fun handleEvent(event: HybridEvent) {
        when (event) {
            is HybridEvent.ShowProductInfo -> {
                ProductInfoActivity.launch(
                    activity,
                    event.content,
                    activity.resultLauncher
                )
            }
            is HybridEvent.ShowRename -> {
                activity.launchActivity(
                    RenameDeviceActivity::class.java,
                    event.device
                )
            }
            is HybridEvent.ShowSettingDialog -> {
                val dialogCallback = DialogCallback(event)
                val dialog = ConfirmDialog(activity, dialogCallback)
                // This makes the callback get one result even without a button press. Dismissing
                // by back or an outside touch leaves answered false, so false is reported. If a
                // positive tap set answered first, a later dismiss reports nothing more.
                dialog.setOnDismissListener { 
                    if (!dialogCallback.answered) event.callback.onResult(false) 
                }
                dialog.show()
            }
            is HybridEvent.ShowToneShifter -> {
                val toneShifterDialog = PartyBoxToneShifterDialog(
                    activity,
                    event.jsBridge
                )
                toneShifterDialog.showDialog(activity.dialogHost, null)
            }
            is HybridEvent.StartOta -> {
                PartyBoxOtaActivity.launch(
                    activity,
                    activity.resultLauncher,
                    event.currentVersion,
                    event.newVersion,
                    false
                )
            }

            is HybridEvent.Redirect -> {
                when (event.appName) {
                    RedirectionAppInfo.AppName.AppSettings_bluetooth -> {
                        // runCatching swallows any exception from startActivity, such as no
                        // activity handling the settings intent, so a failed redirect is silently
                        // dropped. Other app names do nothing.
                        activity.runCatching {
                            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                        }
                    }
                    else -> {}
                }
            }
            is HybridEvent.Reload -> {
                // Reload and Refresh are handled the same way. A null web view makes either one a
                // no-op.
                activity?.webView?.reload()
            }

            is HybridEvent.Refresh -> {
                activity.webView?.reload()
            }

        }
    }

    /**
     * Callback implementation for dialog confirmations
     */
    private class DialogCallback(
        private val event: HybridEvent.ShowSettingDialog
    ) : ConfirmDialogListener {
        /**
         * This is set before the callback runs in both handlers. The dismiss listener reads it to
         * avoid reporting a second result.
         */
        var answered = false

        override fun onNegative() {
            answered = true
            event.callback.onResult(false)
        }

        override fun onPositive() {
            answered = true
            event.callback.onResult(true)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    companion object
}
