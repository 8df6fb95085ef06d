/*
 * Records audio from a USB Audio Class device into a raw PCM cache file, and on stop returns that
 * file's path with a matching WAVE header. startRecording first reads V5PrepareOtaPath over the
 * GATT session. If that value is enabled, it writes enable=false and waits up to 15 seconds for
 * the device to report the change. It then finds the USB device, gets permission, opens it, reads
 * its UAC1 format, selects the recording alternate setting and starts isochronous transfers with
 * this object as the data callback. Each received buffer passes through a shared flow to a
 * coroutine that trims channels when needed and appends the result to the file. stopRecording
 * cancels that writer, stops the USB stream and builds the header from the file length and the
 * format, while release also frees the USB connection and cancels the scope.
 */
package com.quavorio.partyband.output

import com.blankj.utilcode.util.Utils
import com.quavorio.discover.bean.V5Device
import com.quavorio.libusb.LibUsb
import com.quavorio.libusb.UACAudioFormatInfo
import com.quavorio.libusb.USBCommunication
import com.quavorio.log.Logger
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5PrepareOtaPath
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import java.io.File
import java.io.RandomAccessFile
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Serves as its own coroutine scope, backed by an IO-dispatcher scope, so the writer launched here
 * runs on Dispatchers.IO and is cancelled by release().
 */
class ThisPhoneRecorder(
    private val device: V5Device?,
    private val usbAttachChangedListener: ((Boolean) -> Unit)? = null
) : CoroutineScope, LibUsb.DataCallback {
    companion object {
        private const val TAG = "ThisPhoneRecorder"
        private const val EP_IN_ADDRESS = 0x81
        private const val INTERFACE_ID = 2
        private const val ALT_SETTING_STOP_RECORD = 0
        private const val ALT_SETTING_START_RECORD = 1
        /**
         * Milliseconds passed to withTimeout while waiting for the device to report the
         * V5PrepareOtaPath change.
         */
        private const val TIME_DELAY_PREPARE_UAC = 15000L
        private const val ISO_PACK_NUM = 10
        private const val ISO_TRANSFER_NUM = 20
        private const val CHANNEL_MAX = 4
        private const val CHANNEL_STEREO = 2
        /**
         * Extra buffer slots of the shared flow: once 1024 buffers are waiting for the writer,
         * newly emitted ones are dropped.
         */
        private const val PCM_STREAM_HANDLE_CAPACITY = 1024

        /**
         * Generate the WAVE file header
         */
        fun waveHead(
            wavFileSampleRate: Int,
            wavFileChannel: Int,
            wavFileBitRate: Int, // bits per sample (ie 8, or 16)
            pcmLen: Long
        ): ByteArray {
            // Builds the 44-byte PCM WAVE header, writing each multi-byte field little-endian
            // through successive 8-bit shifts.
            val h = ByteArray(44)
            h[0] = 'R'.code.toByte() // RIFF
            h[1] = 'I'.code.toByte()
            h[2] = 'F'.code.toByte()
            h[3] = 'F'.code.toByte()

            // The RIFF size counts everything after the first 8 bytes: 1000 PCM bytes give 44 +
            // 1000 - 8 = 1036, and only its low 32 bits are stored.
            val fileLen = 44.toLong() + pcmLen.toLong() - 8
            h[4] = (fileLen and 0xFF).toByte() // file size minus first 8 bytes (int)
            h[5] = (fileLen shr 8 and 0xFF).toByte()
            h[6] = (fileLen shr 16 and 0xFF).toByte()
            h[7] = (fileLen shr 24 and 0xFF).toByte()

            h[8] = 'W'.code.toByte()
            h[9] = 'A'.code.toByte()
            h[10] = 'V'.code.toByte()
            h[11] = 'E'.code.toByte()

            h[12] = 'f'.code.toByte()
            h[13] = 'm'.code.toByte()
            h[14] = 't'.code.toByte()
            h[15] = ' '.code.toByte()

            h[16] = 16 // subChunkSize
            h[17] = 0
            h[18] = 0
            h[19] = 0
            h[20] = 1 // pcm=1
            h[21] = 0
            h[22] = wavFileChannel.toByte() // channels
            h[23] = 0

            h[24] = (wavFileSampleRate and 0xFF).toByte()
            h[25] = (wavFileSampleRate shr 8 and 0xFF).toByte()
            h[26] = (wavFileSampleRate shr 16 and 0xFF).toByte()
            h[27] = (wavFileSampleRate shr 24 and 0xFF).toByte()

            // For 48000 Hz, 2 channels and 24 bits this is 48000 * 2 * 24 / 8 = 288000 bytes per
            // second.
            val byteRate = wavFileSampleRate * wavFileChannel * wavFileBitRate / 8
            h[28] = (byteRate and 0xFF).toByte() // byteRate
            h[29] = (byteRate shr 8 and 0xFF).toByte()
            h[30] = (byteRate shr 16 and 0xFF).toByte()
            h[31] = (byteRate shr 24 and 0xFF).toByte()

            // Bytes per frame: 2 channels of 24-bit samples give 2 * 24 / 8 = 6.
            val blockAlign = (wavFileChannel * wavFileBitRate / 8).toShort()
            h[32] = (blockAlign.toInt() and 0xFF).toByte() // block align
            h[33] = (blockAlign.toInt() shr 8 and 0xff).toByte()
            h[34] = wavFileBitRate.toByte()
            h[35] = 0

            h[36] = 'd'.code.toByte()
            h[37] = 'a'.code.toByte()
            h[38] = 't'.code.toByte()
            h[39] = 'a'.code.toByte()

            // Holds only the raw PCM length, without the 44 header bytes.
            h[40] = (pcmLen and 0xFF).toByte() // pcm data size (int)
            h[41] = (pcmLen shr 8 and 0xFF).toByte()
            h[42] = (pcmLen shr 16 and 0xFF).toByte()
            h[43] = (pcmLen shr 24 and 0xFF).toByte()

            return h
        }
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Set only after every USB step has succeeded; it blocks a second start, makes stopRecording a
     * no-op when idle and freezes trioSeparateChannel.
     */
    private var isRecording = false
    /**
     * A fixed path that each start deletes and reuses, so the next recording overwrites a path
     * returned earlier.
     */
    private val mPcmFilePath =
        "${Utils.getApp().cacheDir.absolutePath}${File.separator}audio_record_cache.pcm"
    /**
     * Opened by the writer coroutine, its length is read by wavHeader, and stopRecording closes
     * it.
     */
    internal var pcmFileOutputStream: RandomAccessFile? = null

    private val usbCommunication: USBCommunication
    /**
     * Filled in step 5 of startRecording, it drives both channel clipping and the header, and it
     * keeps the last successful format.
     */
    private var uacAudioFormatInfo: UACAudioFormatInfo? = null

    /**
     * With no replay and DROP_LATEST, tryEmit from the USB callback never suspends, and while no
     * collector is subscribed, emitted buffers are not kept.
     */
    private val pcmDataStream =
        MutableSharedFlow<ByteArray>(0, PCM_STREAM_HANDLE_CAPACITY, BufferOverflow.DROP_LATEST)
    private var recordingFileWriteJob: Job? = null

    /**
     * Changes are refused while recording so that the clipping decision used for the written data
     * and for the header stays the same.
     */
    var trioSeparateChannel: Boolean = false
        set(value) {
            if (isRecording) {
                Logger.e(
                    TAG,
                    "recording. Modifying the value of trioSeparateChannel is not allowed." +
                            "now is " +
                            "$field. target is $value"
                )
                return
            }
            field = value
        }

    private var channelCount = 4
    private var finalChannelCount = 2

    private var deviceChannelCount = -1

    init {
        // Falls back to empty pid/vid strings when there is no device, and on attach changes it
        // stops any recording before forwarding the attached state.
        usbCommunication = USBCommunication(
            Utils.getApp(),
            device?.pid ?: "",
            device?.vid ?: "",
            INTERFACE_ID,
            EP_IN_ADDRESS,
            isoPackNum = ISO_PACK_NUM,
            isoTransferNum = ISO_TRANSFER_NUM,
            attachChangedListener = {
                stopRecording()
                usbAttachChangedListener?.invoke(it)
            }
        )
    }

    /**
     * Called from the USB transfer path, so it uses the non-suspending tryEmit instead of emit.
     */
    override fun onDataReceived(data: ByteArray) {
        data?.let { pcmDataStream.tryEmit(it) }
    }

    /**
     * Returns false at the first failing step and leaves isRecording false, and steps that already
     * succeeded are left as they are.
     */
    suspend fun startRecording(): Boolean {
        Logger.i(TAG, "startRecording")
        if (isRecording) {
            return false
        }
        // 1. check prepare
        val switchSuccess = this.checkAndSwitchUsbMode()
        if (!switchSuccess) {
            Logger.i(TAG, "check and switch usb mode fail.")
            return false
        }
        // 2. find usb device
        val findDevice = usbCommunication.findUsbDevice()
        if (!findDevice) {
            Logger.i(TAG, "can not find usb device.")
            return false
        }
        // 3. check permission
        val permission = usbCommunication.checkAndRequestPermission()
        if (!permission) {
            Logger.i(TAG, "usb permission deni.")
            return false
        }
        // 4. open device
        val openDeviceSuccess = usbCommunication.openDevice()
        if (!openDeviceSuccess) {
            Logger.i(TAG, "open usb device fail.")
            return false
        }
        // 5. get uac audio format info
        val uacAudioFormatInfo = usbCommunication.getUAC1AudioFormatInfo()
        if (uacAudioFormatInfo == null) {
            Logger.i(TAG, "get device audio format info fail.")
            return false
        }
        // The local value shadows the field and is stored only once it is known to be non-null.
        this.uacAudioFormatInfo = uacAudioFormatInfo
        // 6. switch alt setting
        val switchAltSuccess = usbCommunication.switchAlternateSetting(ALT_SETTING_START_RECORD)
        if (!switchAltSuccess) {
            Logger.i(TAG, "switch alt setting fail.")
            return false
        }
        // 7. start iso transfer
        val startISOTransferSuccess = usbCommunication.startIsoTransfer(this)
        if (!startISOTransferSuccess) {
            Logger.i(TAG, "start iso transfer fail.")
            return false
        }
        // Starts the file writer only after the transfers have begun.
        launchReadPcmDataJob()
        // 8. set recording status
        isRecording = true
        return true
    }

    /**
     * Returns true when V5PrepareOtaPath is already disabled; otherwise it asks the device to
     * disable it and succeeds only if the device reports enable=false in time.
     */
    private suspend fun checkAndSwitchUsbMode(): Boolean {
        // read the current V5PrepareOtaPath state over the gatt session
        val currProfile: V5PrepareOtaPath? = device?.let { dev ->
            val gattSession = dev.gattSession ?: return@let null
            try {
                // A missing map entry makes `!!` throw, which the catch below turns into a null
                // read.
                val id = v5ClzDevInfoFeatIDMap[V5PrepareOtaPath::class]!!
                val resp = gattSession.syncSendCommand(
                    V5GetDeviceInfoCommand(listOf(id)),
                    v5DeviceInfoParser
                ).resp as List<*>?
                resp?.first() as? V5PrepareOtaPath
            } catch (e: Exception) {
                Logger.e(
                    "V5GattSession",
                    "parse device info feature data exception ${V5PrepareOtaPath::class},${e.stackTraceToString()}"
                )
                null
            }
        }
        val prepareEnable = currProfile?.enable
        // Null covers a missing device, a missing GATT session, an exception and an unexpected
        // payload.
        if (prepareEnable == null) {
            Logger.i(TAG, "get prepare ota path fail.")
            return false
        }
        Logger.i(TAG, "startRecording V5PrepareOtaPath=$prepareEnable")
        // uac profile
        if (!prepareEnable) {
            return true
        }
        // bt profile
        device?.setDevInfoFeat(V5PrepareOtaPath(enable = false))
        // send set bt profile, wait for response data, if it takes more than 15 seconds, it will cancel
        device ?: kotlin.run {
            Logger.i(TAG, "switch to uac mode fail.")
            return false
        }
        val deferrable = CompletableDeferred<V5PrepareOtaPath>()
        // Completes the deferred with the first reported V5PrepareOtaPath and unregisters itself,
        // so later notifications are ignored.
        val listener = object : IV5GattListener {
            override fun onDevFeat(
                devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                isNotify: Boolean
            ) {
                super.onDevFeat(devInfoMap, isNotify)
                val data = devInfoMap.entries.firstOrNull { it.value is V5PrepareOtaPath }?.value
                val otaData = data as? V5PrepareOtaPath
                otaData?.let {
                    device.unregisterDeviceListener(this)
                    deferrable.complete(otaData)
                }
            }
        }
        try {
            device.registerDeviceListener(listener)
            // After 15000 ms this throws a timeout exception, which is caught, unregisters the
            // listener and yields null.
            withTimeout(TIME_DELAY_PREPARE_UAC) {
                deferrable.await()
            }
        } catch (e: Throwable) {
            device.unregisterDeviceListener(listener)
            null
        }?.also {
            // Succeeds only when the reported value has enable=false, and a reported true falls
            // through to the failure log.
            if (!it.enable) {
                return true
            }
        }
        Logger.i(TAG, "switch to uac mode fail.")
        return false
    }

    /**
     * Cancels any earlier writer, deletes the old file and opens a fresh one at position 0, then
     * appends every buffer in order until the job is cancelled.
     */
    private fun launchReadPcmDataJob() {
        recordingFileWriteJob?.cancel()
        recordingFileWriteJob = launch {
            // 1. delete existing file
            File(mPcmFilePath).delete()
            // 2.create file
            pcmFileOutputStream?.close()
            pcmFileOutputStream = RandomAccessFile(mPcmFilePath, "rw")

            pcmDataStream.collect {
                // Trimming works per buffer, so each buffer must hold whole frames for the channel
                // layout to stay aligned.
                val data = processPcmData(it)
                pcmFileOutputStream?.write(data)
            }
        }
    }

    /**
     * Clips to stereo whenever the reported channel count is at least 4 and the device is a solo,
     * or a trio without trioSeparateChannel; for example, a trio with 4 channels and
     * trioSeparateChannel set keeps all 4.
     */
    private fun needClipChannel(): Boolean {
        val uacFormatInfo = uacAudioFormatInfo ?: return false
        val uacChannelCount = uacFormatInfo.channels
        if ((device?.isTrio == true && !trioSeparateChannel && uacChannelCount >= CHANNEL_MAX) ||
            (device?.isSolo == true && uacChannelCount >= CHANNEL_MAX)
        ) {
            return true
        }
        return false
    }

    internal fun processPcmData(pcmData: ByteArray): ByteArray {
        // Before any format is known, buffers are written unchanged.
        val uacAudioFormatInfo = uacAudioFormatInfo ?: kotlin.run {
            return pcmData
        }
        if (needClipChannel()) {
            val bytesPerFrame = uacAudioFormatInfo.bitResolution / 8 * uacAudioFormatInfo.channels
            // 数据有效检查
            if (pcmData.size % bytesPerFrame != 0) {
                Logger.e(TAG, "processPcmData fail, data is incomplete. size is ${pcmData.size}")
                return pcmData
            }
            // 数据裁剪
            val keepBytes = uacAudioFormatInfo.bitResolution / 8 * CHANNEL_STEREO
            // The output size is the frame count times the kept bytes: a 120-byte buffer of
            // 12-byte frames gives 10 * 6 = 60 bytes.
            val finalPcmData = ByteArray(pcmData.size / bytesPerFrame * keepBytes)
            var index = 0
            // Each frame keeps only the bytes of its first 2 channels. With 4 channels of 24-bit
            // samples a frame is 12 bytes, so the 6 kept bytes are channels 1 and 2 and the output
            // is half the input.
            for (i in pcmData.indices step bytesPerFrame) {
                for (j in 0 until keepBytes) {
                    finalPcmData[index++] = pcmData[i + j]
                }
            }
            return finalPcmData
        }
        return pcmData
    }

    /**
     * Must run while the file is still open, because length() on it supplies the data size, and it
     * uses the same needClipChannel decision as the writer so the header matches the data.
     */
    private fun wavHeader(): ByteArray? {
        val pcmFile = pcmFileOutputStream
        val pcmFileSize = pcmFile?.length() ?: 0
        if (pcmFileSize <= 0) {
            Logger.e(TAG, "pcm data is empty.")
            return null
        }
        val uacAudioFormatInfo = uacAudioFormatInfo ?: return null
        val finalChannelCount = if (needClipChannel()) {
            CHANNEL_STEREO
        } else {
            uacAudioFormatInfo.channels
        }
        return waveHead(
            uacAudioFormatInfo.sampleRate,
            finalChannelCount,
            uacAudioFormatInfo.bitResolution,
            pcmFileSize
        )
    }

    /**
     * The PCM file itself holds no header, so the header is returned alongside the path.
     */
    fun stopRecording(): ThisPhoneRecordResult? {
        if (!isRecording) {
            return null
        }
        isRecording = false
        // Blocks the calling thread until the writer has finished, so no write can follow the
        // length read in wavHeader.
        runBlocking { recordingFileWriteJob?.cancelAndJoin() }
        usbCommunication.switchAlternateSetting(ALT_SETTING_STOP_RECORD)
        usbCommunication.stopIsoTransfer()
        try {
            val wavHeader = wavHeader()
            if (wavHeader != null) {
                return ThisPhoneRecordResult(mPcmFilePath, wavHeader)
            }
            // Sends a missing header down the same failure path, and the finally block closes the
            // file in every case.
            throw Exception("wav header is null.")
        } catch (e: Exception) {
            Logger.e(TAG, "record fail. $e")
            return null
        } finally {
            pcmFileOutputStream?.close()
        }
    }

    /**
     * Once the scope is cancelled, a later launch from startRecording never runs its writer, so
     * this object cannot record again.
     */
    fun release() {
        stopRecording()
        usbCommunication.release()
        scope.cancel()
    }

    /**
     * Delegates to the IO scope, so launch in this class runs on Dispatchers.IO.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
