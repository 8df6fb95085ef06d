/*
 * Shows the progress of a microphone OTA upgrade and moves to a success or failure screen when it
 * ends. On view creation it loads the device image and subscribes to three LiveData streams of the
 * activity-scoped MicSmartOTAViewModel: a state paired with an error, a percentage, and the
 * remaining milliseconds. It then asks EasySingMicOTAManagerImpl whether the dongle is prepared
 * before calling startOTA. The screen is kept on from onCreate to onDestroy. From onResume the
 * back key is captured by the root view and handed to onBtnBackClick, which never leaves the
 * screen.
 */
package com.quavorio.smartmic

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMicSmartOtaUpgradeBinding
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.log.Logger
import com.galsaza.utils.ClickHelper

class EasySingOTAUpgradeFragment : Fragment() {

    companion object {
        const val TAG = "MicSmartOTAUpgradeFragment"
    }

    /**
     * Inflated once per fragment instance; because the lazy value is kept, a later onCreateView
     * returns the same root view instead of a new inflation.
     */
    private val binding: FragmentMicSmartOtaUpgradeBinding by lazy {
        FragmentMicSmartOtaUpgradeBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so the OTA state and the started upgrade outlive this
     * fragment's view.
     */
    private val otaViewModel: MicSmartOTAViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with clearFlags in onDestroy so the display stays on for the whole upgrade.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DeviceImageUtil.loadAsBitmap(
            binding.imgDevice, otaViewModel.mainDeviceImgPath,
            R.drawable.ic_device_fg_disable,
            R.drawable.ic_device_fg_disable,
            ImageView.ScaleType.CENTER_INSIDE
        )

        // Hidden but still taking its space, so the layout does not shift; back presses go through
        // the key listener set in onResume instead.
        binding.ivBack.visibility = View.INVISIBLE
        otaViewModel.otaStateValue.observe(viewLifecycleOwner) {
            val otaState = it.first
            val error = it.second

            // Any of these three errors ends on the failed screen whatever the state; any other
            // error, or none, falls through to the state handling below.
            if (error != null && (error == OtaError.TransferFail || error == OtaError.InstallFail || error == OtaError.ReconnectFail)) {
                // Skips navigation when the fragment is not attached or not shown.
                if (isAdded && isVisible) {
                    // The failure type passed on is 1 when the dongle is still prepared and 2 when
                    // it is not; initSmartManager also uses 2 for an unprepared dongle.
                    if (EasySingMicOTAManagerImpl.isDonglePrepared()) {
                        safeNavigateFromNavController(this@EasySingOTAUpgradeFragment, EasySingOTAUpgradeFragmentDirections.actionEasySingOTAUpgradeFragmentToEasySingOTAUpgradeFailedFragment(type = 1))
                    }else{
                        safeNavigateFromNavController(this@EasySingOTAUpgradeFragment, EasySingOTAUpgradeFragmentDirections.actionEasySingOTAUpgradeFragmentToEasySingOTAUpgradeFailedFragment(type = 2))
                    }
                }
            }else{
                when (otaState) {
                    OTAState.Transferring -> { // Downloading
                        binding.tvTransferring.text = getString(R.string.jbl_transferring)
                    }

                    OTAState.Installing -> {   // Installing Phase
                        binding.tvTransferring.text = getString(R.string.jbl_Installing)
                        // Resets the bar so the install phase fills from zero instead of keeping
                        // the transfer percentage.
                        binding.tvTransProgress.setProgress(0.0f, "0 %");
                    }

                    OTAState.OTAComplete-> {
                        if (isAdded && isVisible) {
                            safeNavigateFromNavController(this@EasySingOTAUpgradeFragment, EasySingOTAUpgradeFragmentDirections.actionEasySingOTAUpgradeFragmentToEasySingOTAUpgradeSuccessFragment())
                        }
                    }

                    else -> {}
                }
            }
        }

        otaViewModel.progressBarValue.observe(viewLifecycleOwner) {
            updateProgressValue(it)
        }

        otaViewModel.remainingTime.observe(viewLifecycleOwner) {
            updateRemainingTime(it)
        }

        // Runs after the observers are attached, so they are in place before the transfer starts.
        initSmartManager()
    }

    /**
     * Starts the transfer only when the dongle is prepared: it resets the bar to 0 %, sets the
     * transferring label, clears the remaining time and calls startOTA; otherwise it goes straight
     * to the failed screen with type 2.
     */
    private fun initSmartManager() {
        Logger.d(TAG, "initSmartManager")
        if (EasySingMicOTAManagerImpl.isDonglePrepared()) {

            initShowFillingCircle()

            binding.tvTransferring.text = getString(R.string.jbl_transferring)
            binding.tvRemainingMinutes.text = ""
            startTransferJob()
        } else {
            safeNavigateFromNavController(this@EasySingOTAUpgradeFragment, EasySingOTAUpgradeFragmentDirections.actionEasySingOTAUpgradeFragmentToEasySingOTAUpgradeFailedFragment(type = 2))
        }
    }

    private fun startTransferJob() {
        Logger.d(TAG, "startTransferJob")
        otaViewModel.startOTA()
    }

    /**
     * Progress Bar Filing Update
     */
    private fun updateProgressValue(value: Int) {
        Logger.d(
            TAG,
            "OTA_UPGRADE updateProgressValue() Download Length UI update current $value"
        )

        // Negative values are shown as 0, so -1 gives a label of "0 %"; values above 100 pass
        // through unchanged.
        val progress = if (value < 0) 0 else value
        binding.tvTransProgress.setProgress(progress.toFloat(), "$progress %");
    }

    /**
     * Converts milliseconds to whole seconds, or to whole minutes once at least 60 seconds remain,
     * truncating each time: 125000 gives 125 s, shown as 2 with the minute unit; 45000 gives 45
     * with the second unit; anything under 1000 gives 0 and clears the label.
     */
    private fun updateRemainingTime(remainTime: Long){
        val remainTimeSecond = remainTime / 1000
        var tmpRemainTime = remainTimeSecond
        var tmpStr = if (remainTimeSecond < 60) {
            getString(R.string.str_time_unit_sec)
        } else {
            tmpRemainTime = remainTimeSecond / 60
            getString(R.string.str_time_unit_min)
        }
        if (tmpRemainTime > 0) {
            tmpStr = "${tmpRemainTime} ${tmpStr}"
            binding.tvRemainingMinutes.text = getString(R.string.str_time_remain, tmpStr)
        } else {
            binding.tvRemainingMinutes.text = ""
        }
    }

    /**
     * Progress Bar Initializing Circle
     */
    private fun initShowFillingCircle() {
        // Skips the reset when the fragment is not attached to an activity.
        activity ?: return
        updateProgressValue(0)
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "MicSmartOTAUpgradeFragment  onResume START")
        // The root view must be focusable and focused to receive key events, which lets the
        // listener below catch the back key.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                Logger.d(TAG, "restart back press !!!")
                onBtnBackClick()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        Logger.d(TAG, "MicSmartOTAUpgradeFragment  onResume END")
    }


    fun onBtnBackClick(){
        // Ignores presses within 1000 ms of the previous one, as judged by ClickHelper.
        if(ClickHelper.isFastClick(1000)){
            return
        }
        if(!isAdded || !isVisible){
            return
        }

        // While transferring or complete the method returns silently; for the other states, or a
        // null state, it only logs.
        val state = otaViewModel.otaStateValue.value?.first
        when(state){
            OTAState.Idle -> {}
            OTAState.Transferring -> {return}
            OTAState.Verifying -> {}
            OTAState.Installing -> {}
            OTAState.OTAComplete -> {return}
            else -> {}
        }
        Logger.d(TAG, "onBtnBackClick, state = $state, so cannot back")
    }

    override fun onDestroy() {
        Logger.d(TAG, "MicSmartOTAUpgradeFragment  onDestroy")
        // Undoes the flag set in onCreate.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

}
