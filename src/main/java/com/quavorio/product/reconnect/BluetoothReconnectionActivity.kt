/*
 * Shows a screen for turning automatic Bluetooth reconnection on or off for a single device. The
 * device is parsed from this activity, and a view model built for that device supplies its config.
 * The activity copies the config's auto flag into LiveData that the bound layout reads through
 * binding.activity.
 */
package com.quavorio.product.reconnect

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.quavorio.bar.app.databinding.ActivityBluetoothReconnectionBinding
import com.quavorio.parseAsOneDevice
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.utils.Utils

class BluetoothReconnectionActivity: AppCompatActivity() {

    private val _isAutoBTReconnectionOn: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isAutoBTReconnectionOn: LiveData<Boolean> = _isAutoBTReconnectionOn

    private var viewModel: BTReconnectViewModel?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.decorateHarmanWindow(this)

        val oneDevice = this.parseAsOneDevice()
        // With no device there is nothing to configure, so the screen closes before any view model
        // exists and viewModel stays null.
        if (null == oneDevice) {
            finish()
            return
        }

        val viewModelFactory = BTReconnectViewModelFactory(oneDevice)
        viewModel = ViewModelProvider(this, viewModelFactory)[BTReconnectViewModel::class.java]
        val binding = ActivityBluetoothReconnectionBinding.inflate(layoutInflater)
        // Binding needs a lifecycle owner to observe isAutoBTReconnectionOn.
        binding.lifecycleOwner = this
        binding.activity = this
        this.fitSystemBar()
        setContentView(binding.root)
        // Registered here and removed again in onDestroy.
        viewModel?.let {
            this.lifecycle.addObserver(it)
        }

        viewModel?.config?.observe(this) {
            _isAutoBTReconnectionOn.value = it.isAuto()
        }

        // Requested after the observer is attached so the result reaches the switch.
        viewModel?.refreshBluetoothConfig()

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.let {
            this.lifecycle.removeObserver(it)
        }
    }

    @Suppress("Unused")
    fun onBackBtnClick() {
        finish()
    }

    /**
     * Only asks the view model to switch; the switch redraws once config emits.
     */
    fun onSwitcherClick() {
        viewModel?.switchBluetoothConfig()
    }
}
