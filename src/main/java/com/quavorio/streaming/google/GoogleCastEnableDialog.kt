/*
 * Shows a bottom pop-up that takes the user through turning on Google Cast for one device, and
 * acts as the data-bound handler and state source for its layout. onCreate binds the layout to
 * this dialog and sets the state to AVAILABLE. The title is derived from that state, so it changes
 * whenever the state changes. Tapping enable sends the permission to the device, or to its group,
 * and moves the state to HELP_IMPROVE. The opt-in choice or the close button then notifies the
 * listener and dismisses the dialog.
 */
package com.quavorio.streaming.google

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import android.view.LayoutInflater
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogGoogleCastAvailableBinding
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.GroupDeviceAction
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.flow.ChromeCastUIState
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.isOneCommanderGroup
import com.quavorio.portalUrl
import com.galsaza.utils.AssetsProjectConfigParse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GoogleCastEnableDialog(
    private val activity: FragmentActivity,
    private val device: OneDevice,
    private val listener: IGoogleCastEnableDialogListener?
) : BottomPopUpDialog(activity, R.style.SlideDialogAnim), IGoogleCastDialog {
    companion object {
        private const val TAG = "GoogleCastEnableDialog"
    }


    /**
     * A fixed image resource; nothing in this class changes it.
     */
    override val chromecastImgRes: LiveData<Int> = MutableLiveData(R.drawable.ic_google_cast_with_text_fg_primary)

    private val _chromeCastUIStatus = MutableLiveData<ChromeCastUIState>()
    override val chromeCastUIStatus: LiveData<ChromeCastUIState> get() = _chromeCastUIStatus

    /**
     * The mapped LiveData emits only once a state has been set, so the title stays empty until
     * onCreate sets AVAILABLE. Within this class, only AVAILABLE and HELP_IMPROVE are ever set.
     */
    override val chromecastTitle = chromeCastUIStatus.map {
        when (it) {
            ChromeCastUIState.AVAILABLE -> context.resources.getString(R.string.activate_google_cast)
            ChromeCastUIState.HELP_IMPROVE -> context.resources.getString(R.string.help_improve_google_cast)
            ChromeCastUIState.YOU_ARE_READY_TO_START_CASTING -> context.resources.getString(R.string.you_are_ready_to_start_casting)
        }
    }

    override val closeBtnVisible = true
    override var enableLaterVisible = false
        private set

    override val enableBtnTextRes = R.string.jbl_Enable

    override val dialogBackgroundRes = R.drawable.radius_large_top_bg_card

    /****************************************************************************************************
                                                Override methods
     ****************************************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside taps are blocked. In this class, the dialog closes only through
        // onChromeCastOpt or onCloseBtnClick, and both notify the listener before dismissing.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val dataBinding = DialogGoogleCastAvailableBinding
            .inflate(LayoutInflater.from(context)).apply {
                // The dialog must be the lifecycle owner so the binding observes
                // chromeCastUIStatus and chromecastTitle. Without it, the bound views would not
                // update when the state changes.
                lifecycleOwner = this@GoogleCastEnableDialog
                iGoogleCast = this@GoogleCastEnableDialog
            }
        setContentView(dataBinding.root)
        // The state is set after setContentView so the bound views receive the first state.
        _chromeCastUIStatus.value = ChromeCastUIState.AVAILABLE
        Logger.d(TAG, "onCreate() >>> ")
    }


    override fun onGoogleTOSClick() {
        // The link URL comes from the project config. A missing or blank key makes the tap do
        // nothing, and the privacy and learn-more handlers below follow the same rule.
        AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_terms_url")?.let {
            if (it.isNotBlank()) {
                activity.portalUrl(it)
            }
        }

    }

    override fun onGooglePrivacyPolicyClick() {
        AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_privacy_url")?.let {
            if (it.isNotBlank()) {
                activity.portalUrl(it)
            }
        }
    }

    override fun onEnableServiceClick() {
        val isCommander = device.isOneCommanderGroup()
        Logger.d(TAG, "onEnableServiceClick() >>> isCommander:${isCommander}")
        // A commander group gets the enable command as a group action. A single device gets its
        // permission set directly.
        if (isCommander) {
            device.setGroupDevicesAction(GroupDeviceAction.makeGoogleCastCmd(EnumC4aPermissionStatus.ON))
            // This runs in the activity's lifecycle scope, so it continues after the dialog is
            // dismissed but stops if the activity is destroyed. It waits 150 ms on the main
            // dispatcher before requesting the group flags.
            activity.lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                delay(150L)
                device.getGroupDevicesFlag()
            }
        } else {
            device.setC4aPermissionStatus(EnumC4aPermissionStatus.ON)
        }
        // The dialog moves on to the opt-in step right away, without waiting for any reply from
        // the device.
        _chromeCastUIStatus.value = ChromeCastUIState.HELP_IMPROVE
    }

    override fun onLearnMoreClick() {
        AssetsProjectConfigParse.getInstance().getValueByKey("raltator_learn_more_url")?.let {
            if (it.isNotBlank()) {
                activity.portalUrl(it)
            }
        }
    }

    override fun onChromeCastOpt(optIn: Boolean) {
        Logger.d(TAG, "onChromeCastOpt() >>> optIn[${optIn}]")
        // Opting in makes two calls with ON. Opting out makes only the onChromeCastOptIn call,
        // with OFF.
        if(optIn) {
            device.setChromeCastOptIn(ChromeCastOpt.ON)
        }
        device.onChromeCastOptIn(if(optIn) ChromeCastOpt.ON else ChromeCastOpt.OFF)
        listener?.onChromeCastOpt(optIn)
        dismiss()
    }

    override fun onCloseBtnClick() {
        listener?.onGoogleCastLater()
        dismiss()
    }
}
