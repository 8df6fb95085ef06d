/*
 * Shows a debug screen that lists discovered devices. Data binding ties the layout to this
 * activity, its view model and a list adapter. The view model is added as a lifecycle observer, so
 * it follows device scanning only while the screen is active. A tap opens a debug dashboard for
 * the device. A long press either toggles a party light in the multi-selection or opens the WiFi
 * OOBE dialog for a OneDevice. The group OTA action then acts on the party lights that are
 * currently selected.
 */
package com.quavorio

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityDebugBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.oobe.wifi.EnumMode
import com.quavorio.oobe.wifi.WiFiOOBEDialog

class DebugActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "DebugActivity"
    }

    private lateinit var deviceAdapter: DeviceListAdapter
    private val viewModel: DebugActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityDebugBinding>(this, R.layout.activity_debug)
        // A lifecycle owner is required for LiveData used in the layout, such as the device list,
        // to push changes into the bound views.
        binding.lifecycleOwner = this
        binding.activity = this
        binding.viewModel = viewModel

        deviceAdapter = DeviceListAdapter(this, viewModel)
        binding.adapter = deviceAdapter

        // This lets the view model receive onResume and onPause, which is where it subscribes to
        // and unsubscribes from DeviceScanner.
        lifecycle.addObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the screen returns to the foreground.
        deviceAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate.
        lifecycle.removeObserver(viewModel)
    }

    /**
     * 点击设备弹出调试面板弹窗
     */
    fun onDeviceClick(baseDevice: BaseDevice<*, *, *, *, *, *>?) {
        // A row bound with no device passes null here, and the tap is ignored.
        if (baseDevice == null) return
        DebugDashboardDialog.show(supportFragmentManager, baseDevice)
    }

    /**
     * 长按 party light 设备进行多选，用于批量操作；长按 OneDevice 弹出 WiFi OOBE 弹窗
     */
    fun onDeviceLongClick(device: BaseDevice<*, *, *, *, *, *>?): Boolean {
        // Long presses on any other device type do nothing, but they are still reported as
        // handled.
        when (device) {
            is PartyLightDevice -> {
                viewModel.multiSelectedDevices.run {
                    // Toggles selection, so pressing an already selected light again deselects it.
                    if (!contains(device)) {
                        add(device)
                    } else {
                        remove(device)
                    }
                }
            }
            is OneDevice -> {
                WiFiOOBEDialog(
                    this,
                    device,
                    device.displayDeviceName(),
                    EnumMode.FULL,
                    oobeType = EventUtils.Dimension.EnumOOBEType.MANUAL
                ).show()
            }
        }
        // Returning true consumes the long press, so the ordinary click handler does not also run.
        return true
    }

    fun onClickPartyLightGroupOta() {
        // Selected devices that are not party lights are dropped, and with nothing left the method
        // returns without showing a dialog.
        val list = viewModel.multiSelectedDevices.filterIsInstance<PartyLightDevice>()
            .ifEmpty { return }
        show(PartyLightGroupOtaDialog(list))
    }

    private fun show(dialog: AppCompatDialogFragment) {
        dialog.show(supportFragmentManager, TAG)
    }

}
