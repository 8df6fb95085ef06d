/*
 * Registers itself on the hybrid activity's lifecycle when constructed, then, while the activity
 * is resumed, collects the view model's event stream and turns each event into UI work. That work
 * is a color picker, a stage guide dialog, or an activity launch that passes the device uid in the
 * extras. Every resume also calls the view model's OTA status check. Both stage guide paths run in
 * view-model coroutines and share one dialog field, so a newer guide dismisses the previous one
 * before it is shown.
 */
package com.quavorio.partylight.control

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.quavorio.log.Logger
import com.quavorio.ota.partylight.PLOtaActivity
import com.quavorio.partylight.productinfo.PLProdInfoActivity
import com.quavorio.partylight.stage.DismissStageActivity
import com.quavorio.partylight.stage.StageActivity
import com.quavorio.partylight.stage.StageGuideDialog
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.models.PLVMEvent
import com.quavorio.webview.models.PartyLightHybridViewModel
import com.quavorio.widget.ColorPickerDialog
import kotlinx.coroutines.launch

class HybridPartyLightUiController(private val activity: DeviceControlHybridActivity, private val viewmodel: PartyLightHybridViewModel) : DefaultLifecycleObserver {

    init {
        Logger.d(TAG, "init")
        // If the activity is already created or resumed, the lifecycle registry replays onCreate
        // and onResume to this observer, so collection starts even when the controller is built
        // late.
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.d(TAG, "onCreate() >>> before collect")
        // repeatOnLifecycle cancels the collect when the owner leaves RESUMED and starts a fresh
        // collect on the next resume.
        owner.lifecycleScope.launch {
            // Events are only handled while the owner is resumed
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                Logger.d(TAG, "onCreate() >>> viewmodel.eventStream.collect")
                viewmodel.eventStream.collect {
                    onEvent(it)
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing the observer here lets the registry drop its reference to this controller.
        activity.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        viewmodel.checkOtaStatusAndNotify2JS()
    }

    /**
     * The last guide dialog shown, kept so that a newer guide can dismiss it first; it is never
     * set back to null.
     */
    private var stageGuideDialog: StageGuideDialog? = null

    private fun onEvent(event: PLVMEvent) {
        when (event) {
            is PLVMEvent.ChooseColor -> {
                // The picker may report null, and only a non-null color reaches the event's
                // callback.
                ColorPickerDialog(activity, { it?.let(event.onPickedColor) }, event.currentColor).show()
            }

            is PLVMEvent.EnterProductInfo -> {
                val intent = Intent(activity, PLProdInfoActivity::class.java)
                intent.putExtras(bundleOf("uid" to event.uid))
                activity.startActivity(intent)
            }

            is PLVMEvent.EnterOta -> {
                val intent = Intent(activity, PLOtaActivity::class.java)
                intent.putExtras(bundleOf("uid" to event.uid))
                activity.startActivity(intent)
            }

            is PLVMEvent.EnterPartyStage -> {
                // The launch is wrapped in a lambda so it can run either at once or later from the
                // guide dialog's callback.
                val enterActivity: () -> Unit = {
                    val intent = Intent(activity, StageActivity::class.java)
                    intent.putExtras(bundleOf("uid" to event.uid, "groupSize" to event.groupSize))
                    activity.startActivity(intent)
                }

                // This runs in the view model's scope, so it is not tied to the activity lifecycle
                // scope.
                viewmodel.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    if (event.showGuideFirst) {
                        Logger.d(TAG, "onEvent() >>> EnterPartyStage with showGuideFirst")
                        stageGuideDialog?.dismiss()
                        StageGuideDialog(activity) {
                            enterActivity.invoke()
                        }.also {
                            it.show()
                            stageGuideDialog = it
                        }
                        // Called right after show(), before the user closes the guide or the stage
                        // screen opens.
                        event.onGuideAppeared()
                    } else {
                        enterActivity.invoke()
                    }
                }
            }

            is PLVMEvent.EnterDismissPartyStage -> {
                val intent = Intent(activity, DismissStageActivity::class.java)
                intent.putExtras(bundleOf("uid" to event.uid))
                activity.startActivity(intent)
            }

            is PLVMEvent.ShowPartyStageGuide -> {
                viewmodel.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    Logger.d(TAG, "onEvent() >>> ShowPartyStageGuide")
                    stageGuideDialog?.dismiss()
                    StageGuideDialog(activity).also {
                        it.show()
                        stageGuideDialog = it
                    }
                    event.onGuideAppeared()
                }
            }
        }
    }

    companion object {
        private const val TAG = "HybridPartyLightUiController"
    }

}
