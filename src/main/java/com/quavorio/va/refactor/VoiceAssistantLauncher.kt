package com.quavorio.va.refactor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quavorio.EventUtils.Dimension.EnumCoulsonEntry
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.launch

/**
 * Voice assistant entries of a V3 device page: Alexa through the device's sign-in, Google Assistant
 * through the set-up screen of the same speaker.
 */
object VoiceAssistantLauncher {

    fun launchAlexa(activity: AppCompatActivity, device: OneDevice, coulsonEntry: EnumCoulsonEntry?) {
        activity.lifecycleScope.launch {
            VaSettingsNavigator.launch(activity, device, coulsonEntry)
        }
    }

    fun launchGoogleAssistant(activity: AppCompatActivity, device: OneDevice, coulsonEntry: EnumCoulsonEntry?): Boolean {
        return VAActivity.portalGVA(activity, device.UUID?.let { DeviceStore.findOne(it) }, coulsonEntry)
    }
}
