/*
 * A dialog that shows which of two paired speakers plays the left and which the right stereo
 * channel, swaps the channels on request, and makes a tapped speaker identify itself. onCreate
 * inflates the binding, hands this dialog to it, and fills the left and right label LiveData from
 * the primary device's current channel. The label, swap and identify paths each branch on whether
 * the primary is a V2BaseDevice or a PortableV5Device. Other device types get empty labels or
 * NONE_CHANNEL, or write nothing. Swaps go through launchIfIdle and switchJob, so at most one swap
 * job runs at a time.
 */
package com.quavorio.control

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.BaseDialog
import com.quavorio.DeviceImagePair
import com.quavorio.connect.syncSetPrimaryChannelWithTimeout
import com.quavorio.deviceProtocol
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.V2BaseDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.util.Tools
import com.quavorio.getProductId
import com.quavorio.log.Logger
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyChannelType
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableIdentifyDevice
import com.quavorio.bar.app.databinding.StereoSwitchDialogBinding
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.quavorio.bar.app.R.string as ResourceIds

class PortableStereoSwitchChannelDialog(
    context: Context,
    primaryDevice: BaseDevice<*, *, *, *, *, *>,
    secondaryDevice: BaseDevice<*, *, *, *, *, *>?,
) : BaseDialog(context) {
    val primaryDevice: BaseDevice<*, *, *, *, *, *> = primaryDevice
    private val secondaryDevice: BaseDevice<*, *, *, *, *, *>? = secondaryDevice
    /**
     * Written only in onCreate and exposed read-only through getLeftName and getRightName.
     */
    private val leftNameData = MutableLiveData<String>()
    private val rightNameData = MutableLiveData<String>()
    val titleResId = ResourceIds.stereoSwitchTitle

    /**
     * Null until onCreate runs, which is why the swap path calls showLinked through a safe call.
     */
    private var imageViews: DeviceImagePair? = null
    /**
     * Holds the latest swap job so launchIfIdle can tell whether one is still running.
     */
    private var switchJob: Job? = null

    /**
     * Calls block only when the previous job is no longer active according to Tools.isJobActive,
     * so no coroutine is launched for a tap that is ignored.
     */
    private fun launchIfIdle(block: () -> Job) {
        if (Tools.isJobActive(switchJob)) return
        switchJob = block()
    }

    /**
     * Unknown device types give a "" name; a null productId makes the let return null without
     * calling getProductName, and callers turn that into "".
     */
    private fun getPrimaryLabel(): String? = when (val device = primaryDevice) {
        is V2BaseDevice -> device.deviceName.orEmpty()
        is PortableV5Device -> device.deviceName.orEmpty()
        else -> ""
    }.let { name -> ProductCatalog.getProductName(name, primaryDevice.productId ?: return@let null) }

    // Missing values fall back to the secondary info reported by the primary device.
    private fun getSecondaryLabel(): String? {
        val name: String?
        val pid: String?

        when (val second = secondaryDevice) {
            is V2BaseDevice -> {
                // The fallback casts primaryDevice to the secondary's type, so this branch
                // requires both devices to be the same kind.
                name = second.deviceName
                    ?: (primaryDevice as V2BaseDevice).getPortableSecondaryInfo()?.pid.orEmpty()
                pid = second.getColorIdentifier()
                    ?: (primaryDevice as V2BaseDevice).getPortableSecondaryInfo()?.colorID
            }

            is PortableV5Device -> {
                name = second.deviceName
                    ?: (primaryDevice as PortableV5Device).secondaryInfo?.pid.orEmpty()
                pid = second.getColorIdentifier()
                    ?: (primaryDevice as PortableV5Device).secondaryInfo?.colorID
            }

            else -> {
                // Reached for a null secondary or an unknown type; empty strings still go to
                // getProductName.
                name = ""
                pid = ""
            }
        }
        return ProductCatalog.getProductName(name, pid)
    }

    fun getLeftName(): LiveData<String> = leftNameData

    fun getRightName(): LiveData<String> = rightNameData

    private suspend fun switchChannel(): Boolean { // Only one below is called
        val newChannel = when (val device = primaryDevice) {
            is V2BaseDevice -> {
                // A null channel defaults to STEREO_RIGHT rather than to an opposite.
                device.channel?.opposite() ?: AudioChannel.STEREO_RIGHT
            }

            is PortableV5Device -> {
                // Compares the raw channelType number with the enum values; anything other than
                // left or right becomes NONE_CHANNEL, which is still written below.
                when (device.channelType) {
                    AudioChannel.STEREO_LEFT.value -> {
                        AudioChannel.STEREO_RIGHT
                    }

                    AudioChannel.STEREO_RIGHT.value -> {
                        AudioChannel.STEREO_LEFT
                    }

                    else -> {
                        AudioChannel.NONE_CHANNEL
                    }
                }
            }

            else -> {
                AudioChannel.NONE_CHANNEL
            }
        }

        // Unknown device types fall through to the false at the end without writing anything.
        when (val device = primaryDevice) {
            is V2BaseDevice -> {
                return device.syncSetPrimaryChannelWithTimeout(
                    newChannel,
                    device.deviceProtocol(),
                )
            }

            is PortableV5Device -> {
                val response = device.writeV5(
                    arrayOf<IV5Write>(V5PartyChannelType(newChannel)),
                    isTwsConnected = device.isTwsConnected(),
                )
                // A null response counts as failure, and so does any status code other than 0.
                return response?.getStatusCode() == 0
            }
        }
        return false
    }

    fun close() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so close() is the way to dismiss
        // it.
        setCancelable(false)

        val inflater = LayoutInflater.from(context)
        val viewBinding = StereoSwitchDialogBinding.inflate(inflater)
        // The layout binding receives this dialog as both its click handler and its state handler.
        viewBinding.clickHandler = this
        viewBinding.stateHandler = this
        setContentView(viewBinding.root)

        imageViews = DeviceImagePair(viewBinding.ivLeftDeviceImage, viewBinding.ivRightDeviceImage)

        // A V2 device with no channel maps to 0.
        val channel = when (val device = primaryDevice) {
            is V2BaseDevice -> device.channel?.value ?: 0
            is PortableV5Device -> device.channelType
            else -> 0
        }
        // Only an exact STEREO_LEFT value puts the primary on the left; 0, right or any other
        // value places the primary on the right.
        if (channel == AudioChannel.STEREO_LEFT.value) {
            leftNameData.value = getPrimaryLabel().orEmpty()
            rightNameData.value = getSecondaryLabel().orEmpty()
        } else {
            leftNameData.value = getSecondaryLabel().orEmpty()
            rightNameData.value = getPrimaryLabel().orEmpty()
        }
    }

    fun onFlashLightClick(isLeft: Boolean) {
        // The V2 channel is passed through as is and may be null, which makes both comparisons
        // below fail.
        val channel = when (val device = primaryDevice) {
            is V2BaseDevice -> {
                device.channel
            }

            is PortableV5Device -> {
                when (device.channelType) {
                    AudioChannel.STEREO_LEFT.value -> {
                        AudioChannel.STEREO_LEFT
                    }

                    AudioChannel.STEREO_RIGHT.value -> {
                        AudioChannel.STEREO_RIGHT
                    }

                    else -> {
                        AudioChannel.NONE_CHANNEL
                    }
                }
            }

            else -> {
                AudioChannel.NONE_CHANNEL
            }
        }
        // 0 when the primary device plays the tapped side, otherwise 1
        val deviceIndex = if (isLeft) {
            // Example: a tap on left while the primary plays STEREO_RIGHT gives index 1, which
            // addresses the other speaker.
            if (AudioChannel.STEREO_LEFT == channel) 0 else 1
        } else {
            if (AudioChannel.STEREO_RIGHT == channel) 0 else 1
        }
        Logger.log(TAG, "onFlashLightClick() >>> isLeft[$isLeft] deviceIndex[$deviceIndex]]")

        // Runs on the IO dispatcher, and the result of the identify write is ignored.
        lifecycleScope.launch(AppDispatchers.io()) {
            when (val device = primaryDevice) {
                is V2BaseDevice -> {
                    device.identify(device.deviceProtocol(), deviceIndex)
                }

                is PortableV5Device -> {
                    device.writeV5WithIdentifier(
                        arrayOf<IV5Write>(V5PortableIdentifyDevice(true)),
                        identifier = if (deviceIndex > 0) V5Identifier.Forward else V5Identifier.Direct,
                        isTwsConnected = device.isTwsConnected(),
                    )
                }
            }
        }
    }

    fun onTwsSwitchChannelClick() {
        launchIfIdle {
            // Runs on the main dispatcher so showLinked can update views, while switchChannel
            // suspends for the device write.
            lifecycleScope.launch(AppDispatchers.main()) {
                if (switchChannel()) {
                    imageViews?.showLinked()
                    // Keeps the job active for one more second after a successful swap, so
                    // launchIfIdle ignores taps during that time; after a failure the job ends at
                    // once.
                    delay(1000)
                }
            }
        }
    }

    companion object {
        /**
         * Tag used by the log call in onFlashLightClick.
         */
        private const val TAG = "PortableStereoSwitchChannelDialog"
    }
}
