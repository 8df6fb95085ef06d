/*
 * Exposes a device's Bluetooth config as observable state and lets callers change it. Once
 * registered on a lifecycle, onCreate attaches a listener whose config callbacks feed the
 * LiveData, refreshBluetoothConfig asks the device to report its config, and updates write the
 * LiveData before sending to the device.
 */
package com.quavorio.product.reconnect

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.launch

class BTReconnectViewModel(private val device: OneDevice) : ViewModel(), DefaultLifecycleObserver {

    private val _config = MutableLiveData<EnumBluetoothConfig>()

    private val deviceListener = object : IOneDeviceListener {
        override fun onBluetoothConfig(config: EnumBluetoothConfig) {
            // LiveData.value must be set on the main thread, so the callback posts through this
            // dispatcher.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _config.value = config
            }
        }
    }

    val config: LiveData<EnumBluetoothConfig>
        get() = _config

    fun refreshBluetoothConfig() {
        device.getBluetoothConfig()
    }

    fun updateBluetoothConfig(config: EnumBluetoothConfig) {
        // Setting the value first shows the choice before the device replies; callers must be on
        // the main thread.
        _config.value = config
        device.setBluetoothConfig(config)
    }

    fun switchBluetoothConfig(){
        // Reads the device's own config, not the LiveData: AUTO becomes MANUAL, while null or any
        // other value becomes AUTO.
        val config = when (device.bluetoothConfigExt?.config) {
            EnumBluetoothConfig.AUTO -> EnumBluetoothConfig.MANUAL
            else -> EnumBluetoothConfig.AUTO
        }
        updateBluetoothConfig(config)
    }

    override fun onCreate(owner: LifecycleOwner) {
        device.registerDeviceListener(deviceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        device.unregisterDeviceListener(deviceListener)
    }

}
