/*
 * Shows a bottom pop-up dialog for a stereo speaker pair that places each device's render image on
 * the left or right according to the primary device's audio channel, and lets the user swap
 * channels or make one side identify itself. onCreate binds the layout to this dialog, fills the
 * image and icon LiveData, and picks an identify mode from the primary device's remote
 * configuration. Click handlers then launch coroutines on lifecycleScope that send channel or
 * identify commands through the primary device. A stored job stops channel switches from
 * overlapping, and onStop sends NORMAL identify status to both devices.
 */
package com.quavorio.control

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.quavorio.BottomPopUpDialog
import com.quavorio.StereoSwitchAnimationHelper
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogStereoSwitchChannelBinding
import com.quavorio.btstereopair.EnumStereoIdentifyStyle
import com.quavorio.colorId
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.connect.syncSetPrimaryChannelWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.remoteConfigStereoIdenStyle
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StereoSwitchChannelDialog(
    context: Context,
    val primaryDevice: PartyBoxDevice,
    private val secondaryDevice: PartyBoxDevice?
) : BottomPopUpDialog(context) {

    companion object {
        private const val TAG = "StereoSwitchChannelDialog"
    }

    /**
     * Each mode supplies the status sent to the side being identified, the status sent to the
     * other side, and the icon shown for the identify action.
     */
    sealed class IdentifyMode {

        abstract fun identifyOnStatus(): EnumIdentifyDevice

        /**
         * Nullable because tuning mode has no off status, which changes how opposite() pairs the
         * two statuses.
         */
        abstract fun identifyOffStatus(): EnumIdentifyDevice?

        abstract fun identifyIconResInt(): Int
    }

    object FlashIdentifyMode : IdentifyMode() {
        override fun identifyOnStatus(): EnumIdentifyDevice = EnumIdentifyDevice.ONCE_ON

        override fun identifyOffStatus(): EnumIdentifyDevice = EnumIdentifyDevice.ONCE_OFF

        override fun identifyIconResInt(): Int = R.drawable.sound_tuning_light
    }

    object TuningIdentifyMode : IdentifyMode() {
        override fun identifyOnStatus(): EnumIdentifyDevice = EnumIdentifyDevice.ONYX_9_TONE

        override fun identifyOffStatus(): EnumIdentifyDevice? = null

        override fun identifyIconResInt(): Int = R.drawable.sound_tuning_play
    }

    var animationHelper: StereoSwitchAnimationHelper? = null

    /**
     * Holds the latest channel-switch coroutine, so debounce() can ignore clicks while it is still
     * active.
     */
    private var channelDebounceJob: Job? = null

    private val _leftDeviceImgPath = MutableLiveData<String>()
    val leftDeviceImgPath: LiveData<String>
        get() = _leftDeviceImgPath

    private val _rightDeviceImgPath = MutableLiveData<String>()
    val rightDeviceImgPath: LiveData<String>
        get() = _rightDeviceImgPath

    private var identifyMode: IdentifyMode? = null

    private val _identifyIcon = MutableLiveData<Int>()
    val identifyIcon: LiveData<Int>
        get() = _identifyIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)

        val binding = DialogStereoSwitchChannelBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        // Setting a lifecycle owner lets the data-bound layout observe the LiveData fields of this
        // dialog.
        binding.lifecycleOwner = this
        setContentView(binding.root)

        val mainIv = binding.ivLeftDeviceImage
        val deputyIv = binding.ivRightDeviceImage

        animationHelper = StereoSwitchAnimationHelper(mainIv, deputyIv)

        // Initialize left or right channel device.
        if (primaryDevice.audioChannel == AudioChannel.STEREO_LEFT) {
            // The primary image goes left only for STEREO_LEFT; any other channel, null included,
            // puts it on the right.
            _leftDeviceImgPath.value = getMainDeviceImgPath()
            _rightDeviceImgPath.value = getSecondaryDeviceImgPath()
        } else {
            _leftDeviceImgPath.value = getSecondaryDeviceImgPath()
            _rightDeviceImgPath.value = getMainDeviceImgPath()
        }

        val identifyStyle = primaryDevice.remoteConfigStereoIdenStyle()
        // Any style other than FLASH, null included, falls back to tuning mode.
        identifyMode = when (identifyStyle) {
            EnumStereoIdentifyStyle.FLASH -> FlashIdentifyMode
            else -> TuningIdentifyMode
        }
        _identifyIcon.value = identifyMode?.identifyIconResInt()
    }

    private fun getMainDeviceImgPath(): String? {
        // Gives null when pid or colorId is missing, so the LiveData then holds null.
        val pid = primaryDevice.pid ?: return null
        val colorId = primaryDevice.colorId() ?: return null
        return AppConfigurationUtils.getModelRenderPath(pid, colorId)
    }

    private fun getSecondaryDeviceImgPath(): String? {
        // Prefers the passed secondary device and falls back to the primary's secondaryInfo, so
        // pid and colorId may each come from a different source.
        val pid = secondaryDevice?.pid ?: primaryDevice.secondaryInfo?.pid ?: return null
        val colorId = secondaryDevice?.cid ?: primaryDevice.secondaryInfo?.colorID ?: return null
        return AppConfigurationUtils.getModelRenderPath(pid, colorId)
    }

    override fun onStop() {
        lifecycleScope.launch {
            primaryDevice.identifyDevice(
                primaryDevice.getBLEProtocol(),
                EnumIdentifyDevice.NORMAL,
                EnumIdentifyDevice.NORMAL
            )
        }
        super.onStop()
    }

    fun onCloseBtnClick() {
        dismiss()
    }

    /**
     * Starts a new job only when the stored one is not active; otherwise the click is dropped.
     */
    private fun debounce(block: ()-> Job) {
        if (Tools.isActive(channelDebounceJob)) {
            return
        }
        channelDebounceJob = block()
    }

    fun onTwsSwitchChannelClick() {
        debounce {
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                val success = switchChannel()
                if (success) {
                    animationHelper?.startSwitchAnim()
                    // Keeps the job active for one second after the animation starts, so
                    // debounce() rejects clicks during that time.
                    delay(1000)
                }
            }
        }
    }

    private suspend fun switchChannel(): Boolean {

        val primaryUUid = primaryDevice.uuid
        val primaryChannel = primaryDevice.audioChannel?.channelName

        val secondaryUUid = secondaryDevice?.uuid
        val secondaryChannel = secondaryDevice?.audioChannel?.channelName

        Logger.d(TAG, "switchChannel() >>> primary[$primaryUUid $primaryChannel] secondary[$secondaryUUid $secondaryChannel]")

        // Asks for the opposite of the current channel; with no channel known it asks for
        // STEREO_RIGHT.
        val targetChannel = primaryDevice.audioChannel?.opposite() ?: AudioChannel.STEREO_RIGHT

        // The returned success flag decides whether the swap animation runs.
        return primaryDevice.syncSetPrimaryChannelWithTimeout(
            targetChannel,
            secondaryDevice,
            primaryDevice.getBLEProtocol()
        )
    }

    fun onFlashLightClick(isLeft: Boolean) {

        val _identify = identifyMode ?: return

        // The tapped side gets the on status only when it matches the primary's channel. For
        // example, tapping left while the primary is STEREO_RIGHT sends the off status to the
        // primary.
        val mainStatus = if (isLeft && AudioChannel.STEREO_LEFT == primaryDevice.audioChannel) {
            _identify.identifyOnStatus()
        } else if (!isLeft && AudioChannel.STEREO_RIGHT == primaryDevice.audioChannel) {
            _identify.identifyOnStatus()
        } else {
            _identify.identifyOffStatus()
        }

        // The other device gets the paired status, so exactly one side identifies itself.
        val coStatus = mainStatus.opposite()

        Logger.d(TAG, "onFlashLightClick() >>> isLeft[$isLeft] main[$mainStatus] co[$coStatus]")

        lifecycleScope.launch(DISPATCHER_DEFAULT) {
            primaryDevice.identifyDevice(
                primaryDevice.getBLEProtocol(),
                mainStatus, coStatus
            )
        }
    }

    /**
     * In tuning mode, ONYX_9_TONE maps to null, and null maps back to ONYX_9_TONE because the off
     * status is null. Tapping the secondary's side therefore sends null to the primary and the
     * tone to the secondary.
     */
    private fun EnumIdentifyDevice?.opposite(): EnumIdentifyDevice? {
        return when (this) {
            identifyMode?.identifyOnStatus() -> identifyMode?.identifyOffStatus()
            identifyMode?.identifyOffStatus() -> identifyMode?.identifyOnStatus()
            else -> null
        }
    }
}
