/*
 * Runs a stereo-pairing flow for a party box device. It parses a PartyBoxDevice for the activity
 * and passes it to the view model. It shows one fragment at a time through a LiveData given to the
 * layout binding, and the goto methods swap that fragment. A GROUP_SUCCESS status from the view
 * model moves to renaming, while GROUP_FAIL opens a dialog whose OK button returns to selection.
 * Leaving by the back key or the back button first sends an identify reset if calibration is on
 * screen.
 */
package com.quavorio.btstereopair

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import com.quavorio.bar.app.databinding.ActivityBtStereoPairBinding
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.multichannel.EnumMultichannelStatus
import com.quavorio.multichannel.GroupFailTipDialog
import com.quavorio.multichannel.IDialogEvent
import com.quavorio.parseAsPartyBoxDevice
import com.quavorio.utils.Utils

class BTStereoPairActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "BTStereoPairActivity"
    }

    /**
     * Close only dismisses the dialog; OK also sends the user back to device selection so grouping
     * can be retried.
     */
    private inner class GroupFailTipDialogEvent : IDialogEvent {
        override fun onCloseBtnClick() {
            groupFailTipDialog?.dismiss()
        }

        override fun onOKBtnClick() {
            groupFailTipDialog?.dismiss()
            gotoSelectionFragment()
        }

    }

    private val viewModel: BTStereoPairViewModel by viewModels()

    /**
     * distinctUntilChanged stops observers from being notified again when the same fragment
     * instance is set twice in a row.
     */
    val topFragment: LiveData<Fragment> get() = _topFragment.distinctUntilChanged()

    private val _topFragment = MediatorLiveData<Fragment>()

    private val fragmentHelper = BTStereoPairFragmentHelper(this)

    private var groupFailTipDialog: GroupFailTipDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.decorateHarmanWindow(this)
        val partyBoxDevice = parseAsPartyBoxDevice()
        // With no device there is nothing to pair, so the activity closes before any layout is
        // inflated.
        if (partyBoxDevice == null) {
            finish()
            return
        }

        viewModel.updatePrimaryDevice(partyBoxDevice)

        val binding = ActivityBtStereoPairBinding.inflate(layoutInflater)
        // Without a lifecycle owner the binding could not observe LiveData such as topFragment.
        binding.lifecycleOwner = this
        binding.activity = this
        setContentView(binding.root)

        // Device selection is always the first screen shown.
        _topFragment.value = fragmentHelper.btStereoPairSelectBLEFragment

        viewModel.multichannelStatus.observe(this) {
            Logger.d(TAG, "group result item = $it")
            when (it) {
                EnumMultichannelStatus.GROUP_FAIL -> {
                    showGroupFailTipDialog()
                }
                EnumMultichannelStatus.GROUP_SUCCESS -> {
                    gotoRenameFragment()
                }
                else -> {
                }
            }
        }
    }

    private fun showGroupFailTipDialog() {
        // Dismissing any earlier dialog keeps at most one on screen and keeps the field pointing
        // at the visible one.
        groupFailTipDialog?.dismiss()
        val dialog = GroupFailTipDialog(this, GroupFailTipDialogEvent())
        dialog.show()
        groupFailTipDialog = dialog
    }

    fun setTopFragment(fragment: Fragment) {
        _topFragment.value = fragment
    }

    fun gotoSelectionFragment() {
        setTopFragment(fragmentHelper.btStereoPairSelectBLEFragment)
    }

    fun gotoPlacementFragment() {
        setTopFragment(fragmentHelper.btStereoPairPlacementFragment)
    }

    fun gotoGroupingFragment() {
        setTopFragment(fragmentHelper.btStereoPairGroupingFragment)
    }

    fun gotoCalibratingFragment() {
        setTopFragment(fragmentHelper.btStereoPairCalibratingFragment)
    }

    fun gotoRenameFragment() {
        setTopFragment(fragmentHelper.btStereoPairRenameFragment)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //close green led before exit page.
            hideGreenLED()
        }
        // The back key still gets the default handling after the LED reset.
        return super.onKeyDown(keyCode, event)
    }

    private fun hideGreenLED() {
        // Only the calibrating screen needs the reset, so every other screen returns without
        // sending anything.
        if (topFragment.value !is BTStereoPairCalibratingFragment) {
            return
        }
        val currentDevice = parseAsPartyBoxDevice()
        // Sends NORMAL for both identify arguments over the device's BLE protocol; nothing is sent
        // if no device parses.
        currentDevice?.identifyDevice(
            currentDevice.getBLEProtocol(),
            EnumIdentifyDevice.NORMAL,
            EnumIdentifyDevice.NORMAL
        )
    }

    fun onBackBtnClick() {
        hideGreenLED()
        finish()
    }

}
