/*
 * Shows a stereo pair of speakers, lets the user swap which one plays left and right, and flashes
 * one speaker so it can be identified. onCreate reads the primary device's audio channel and
 * places the two labels into the left and right LiveData. onTwsSwitchChannelClick writes the
 * opposite channel to the primary device and animates the images when the write returns status 0.
 * onFlashLightClick turns the tapped side into primary or secondary and sends an identify command,
 * either direct or forwarded. Device types other than the three V5 subclasses get empty labels, a
 * false switch result and no identify command.
 */
package com.quavorio.ota.v5

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.BaseDialog
import com.quavorio.DeviceImagePair
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.CamV5Device
import com.quavorio.discover.bean.HomeBTV5Device
import com.quavorio.discover.bean.LuxuryV5Device
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.util.Tools
import com.quavorio.getLabelSuffix
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyChannelType
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableIdentifyDevice
import com.quavorio.bar.app.R.drawable as Drawables
import com.quavorio.bar.app.databinding.StereoSwitchChannelBinding
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.ralteto.one.configuration.ProductCatalog

class V5StereoSwitchChannelDialog(
    context: Context,
    val primaryDevice: BaseDevice<*, *, *, *, *, *>,
    private val secondaryDevice: BaseDevice<*, *, *, *, *, *>?
): BaseDialog(context) {

    /**
     * Set in onCreate and null before it, which is why the click handler reaches it through a safe
     * call.
     */
    private var deviceImages: DeviceImagePair? = null

    val defaultLabelRes = Drawables.defaultLabel

    /**
     * The most recent switch coroutine, which launchIfIdle checks before starting another one.
     */
    private var switchJob: Job? = null

    /**
     * Despite the name, this holds the primary device's label only when the primary plays the left
     * channel. Otherwise it holds the secondary's label, as set in onCreate.
     */
    private val primaryLabelData = MutableLiveData<String?>()
    private val secondaryLabelData = MutableLiveData<String?>()

    val primaryLabel: LiveData<String?> get() = primaryLabelData
    val secondaryLabel: LiveData<String?> get() = secondaryLabelData

    /**
     * The block runs only when switchJob is not reported active, so a tap during a running switch
     * is dropped and no new coroutine is launched.
     */
    private fun launchIfIdle(block: () -> Job) {
        if (Tools.isActiveSafely(switchJob)) {
            return
        }
        switchJob = block()
    }

    private fun buildPrimaryLabel(): String? {
        // Other device types get an empty pid.
        val pid = when (val device = primaryDevice) {
            is HomeBTV5Device -> device.pid.orEmpty()
            is LuxuryV5Device -> device.pid.orEmpty()
            is CamV5Device -> device.pid.orEmpty()
            else -> ""
        }
        // A null suffix returns null, and onCreate turns that into an empty label.
        val suffix = getLabelSuffix(primaryDevice) ?: return null
        return ProductCatalog.buildLabel(pid, suffix)
    }

    private fun buildSecondaryLabel(): String? {
        val pid: String
        val suffix: String?
        when (val d = secondaryDevice) {
            is HomeBTV5Device -> {
                // When the secondary's own pid or colorId is null, the value comes from the
                // primary's secondaryInfo. This cast relies on the primary being the same subclass
                // as the secondary.
                pid = d.pid ?: (primaryDevice as HomeBTV5Device).secondaryInfo?.pid.orEmpty()
                suffix = d.colorId ?: (primaryDevice as HomeBTV5Device).secondaryInfo?.colorID
            }
            is LuxuryV5Device -> {
                pid = d.pid ?: (primaryDevice as LuxuryV5Device).secondaryInfo?.pid.orEmpty()
                suffix = d.colorId ?: (primaryDevice as LuxuryV5Device).secondaryInfo?.colorID
            }

            is CamV5Device -> {
                pid = d.pid ?: (primaryDevice as CamV5Device).secondaryInfo?.pid.orEmpty()
                suffix = d.colorId ?: (primaryDevice as CamV5Device).secondaryInfo?.colorID
            }
            else -> {
                // Also reached when secondaryDevice is null.
                pid = ""
                suffix = ""
            }
        }
        return ProductCatalog.buildLabel(pid, suffix)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps do not dismiss the dialog, so it closes only through
        // dismiss, as in close().
        setCancelable(false)
        val binding = StereoSwitchChannelBinding.inflate(LayoutInflater.from(context))
        binding.handler = this
        binding.lifecycleOwner = this
        val view = binding.root
        setContentView(view)
        deviceImages = DeviceImagePair(binding.ivLeftDeviceImage, binding.ivRightDeviceImage)

        //get current audio channel
        val currentAudioChannel = when (val device = primaryDevice) {
            is HomeBTV5Device -> device.audioChannelValue
            is LuxuryV5Device -> device.audioChannelValue
            is CamV5Device -> device.audioChannelValue
            else -> 0
        }
        Logger2.debug(TAG) {
            "onCreate() >>> current audio channel: ${AudioChannel.fromValue(currentAudioChannel)}"
        }

        val primaryLabel = buildPrimaryLabel().orEmpty()
        // A null or blank secondary label falls back to the primary's label, so both slots then
        // show the same text.
        val secondaryLabel = buildSecondaryLabel()?.takeIf { it.isNotBlank() } ?: primaryLabel
        // For example, a primary on STEREO_LEFT shows its own label in the primary slot. Any other
        // value, including the 0 used for unknown types, swaps the two labels.
        if (currentAudioChannel == AudioChannel.STEREO_LEFT.value) {
            primaryLabelData.value = primaryLabel
            secondaryLabelData.value = secondaryLabel
        } else {
            primaryLabelData.value = secondaryLabel
            secondaryLabelData.value = primaryLabel
        }
    }

    fun close() {
        dismiss()
    }

    fun onTwsSwitchChannelClick() {
        launchIfIdle {
            lifecycleScope.launch(AppDispatchers.main()) {
                //swap device image after successfully switching channel
                if (switchChannel()) {
                    deviceImages?.playAnimation()
                    // The delay keeps switchJob active for a second after the animation starts, so
                    // launchIfIdle ignores taps while it plays.
                    delay(1000)
                }
            }
        }
    }

    private suspend fun switchChannel(): Boolean {
        // For example, a primary on STEREO_LEFT gets STEREO_RIGHT as its target. An unknown or
        // null channel gets NONE_CHANNEL.
        val targetPrimaryChannel = when (val device = primaryDevice) {
            is HomeBTV5Device -> device.audioChannelValue.toOppositeChannel()
            is LuxuryV5Device -> device.audioChannelValue.toOppositeChannel()
            is CamV5Device -> device.audioChannelValue.toOppositeChannel()
            else -> AudioChannel.NONE_CHANNEL
        }
        Logger2.debug(TAG) {
            "switchChannel() >>> targetPrimaryChannel: $targetPrimaryChannel"
        }
        // Only the primary device is written to. A null response or any nonzero status code counts
        // as failure, and then no animation is played.
        return when (val device = primaryDevice) {
            is HomeBTV5Device, is LuxuryV5Device, is CamV5Device -> {
                (device as V5Device).sendWrites(
                    arrayOf(V5PartyChannelType(targetPrimaryChannel)),
                    (primaryDevice as V5Device).isSecure
                )?.statusCode == 0
            }
            else -> false
        }
    }

    // left and right swap, any other value maps to no channel
    private fun Int?.toOppositeChannel(): AudioChannel = when (this) {
        AudioChannel.STEREO_LEFT.value -> AudioChannel.STEREO_RIGHT
        AudioChannel.STEREO_RIGHT.value -> AudioChannel.STEREO_LEFT
        else -> AudioChannel.NONE_CHANNEL
    }

    fun onFlashLightClick(isLeft: Boolean) {
        val primaryChannel = when (val device = primaryDevice) {
            is HomeBTV5Device -> {
                AudioChannel.fromValue(device.audioChannelValue)
            }
            is LuxuryV5Device -> {
                AudioChannel.fromValue(device.audioChannelValue)
            }
            is CamV5Device -> {
                AudioChannel.fromValue(device.audioChannelValue)
            }
            else -> AudioChannel.NONE_CHANNEL
        }
        // The tapped side is the primary when it matches the primary's channel. For example, a
        // primary on the right with isLeft false gives index 0 and a Direct identify. An unknown
        // channel always picks the secondary and sends Forward.
        val isPrimary = when (primaryChannel) {
            AudioChannel.STEREO_LEFT -> {
                isLeft
            }
            AudioChannel.STEREO_RIGHT -> !isLeft
            else -> false
        }
        // 0 = primary, 1 = secondary
        val index = if (isPrimary) 0 else 1
        Logger.debug(TAG, "onFlashLightClick() >>> isLeft[$isLeft] deviceIndex[$index] audioChannel[$primaryChannel]")
        // Runs on the io dispatcher, and the identify result is not checked.
        lifecycleScope.launch(AppDispatchers.io()) {
            when (val device = primaryDevice) {
                is HomeBTV5Device, is LuxuryV5Device, is CamV5Device -> (device as V5Device).sendIdentify(
                    arrayOf(V5PortableIdentifyDevice(true)),
                    if (index > 0) V5Identifier.Forward else V5Identifier.Direct,
                    (primaryDevice as V5Device).isSecure
                )
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "V5StereoSwitchChannelDialog"
    }
}
