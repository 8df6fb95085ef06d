/*
 * Runs a firmware update for a V5 device over USB, with BLE used to check the connection, switch
 * the device into its update path, and verify the result by reconnecting. startFlow launches one
 * coroutine on the main-dispatcher scope that steps through BLE check, OTA-path switch, USB open,
 * network confirmation, download or offline file, chunked transfer, a timed install wait and BLE
 * reconnect. Each stage is reported through changeState, and the first failure returns to Idle
 * with an error. USB I/O runs on a private single-thread context and downloads run on the IO
 * dispatcher. exit cancels everything and closes the scope and thread, so an instance is not
 * reused after it.
 */
package com.quavorio.task.partyband

import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.bean.V5Device
import com.quavorio.libusb.USBCommunication
import com.quavorio.log.Logger
import com.quavorio.util.Md5Util
import com.quavorio.v5protocol.V5Package
import com.quavorio.v5protocol.bean.V5OtaNotification
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5PrepareOtaPath
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.V5SendOtaDataCommand
import com.quavorio.v5protocol.command.V5StartOtaCommand
import com.quavorio.v5protocol.command.V5StopOtaCommand
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.impl.runOnUiThread
import com.ralteto.one.configuration.model.Firmware
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * One update session for one device. The device property can be replaced by checkBleConnection
 * with the instance held in DeviceStore, and later stages read whichever instance is current.
 */
class PartyBandOtaTask(
    device: V5Device,
    internal val firmware: Firmware?,
    private val isCircleUpdate: Boolean,
    internal val observer: PartyBandOtaObserver,
    private val offlineOtaFilePath: String? = null
) : CoroutineScope {

    companion object {
        const val TAG = "PartyBandOtaTask"

        /**
         * Largest number of firmware bytes put in one data package. Device-requested ranges of
         * this size or more are split into chunks of this size.
         */
        private const val MAX_OTA_BINARY_DATA_SIZE = 1500
        /**
         * Transfer size handed to USBCommunication, leaving 12 bytes beyond the largest data
         * chunk: 1500 + 12 = 1512.
         */
        private const val MTU_SIZE = MAX_OTA_BINARY_DATA_SIZE + 12
        /**
         * Used twice in prepareOtaPath: as the limit for the device's OTA-path report and for the
         * wait for the USB attach callback.
         */
        private const val TIMEOUT_PREPARE_OTA = 15 * 1000L

        /**
         * Pause between writing the start command and reading the device's first transfer request.
         */
        private const val TIME_DELAY_START_OTA_RESPONSE = 2 * 1000L

        private const val USB_INTERFACE_ID = 1
        private const val USB_INTERFACE_ALTERNATE_SETTING = 1
        /**
         * By the USB standard, 0x02 is OUT endpoint 2 and 0x82 (direction bit set) is IN endpoint
         * 2.
         */
        private const val USB_ENDPOINT_OUT_ADDRESS = 0x02
        private const val USB_ENDPOINT_IN_ADDRESS = 0x82
    }

    /**
     * A handler that ignores uncaught exceptions, so a failing child coroutine does not crash the
     * process. This scope is also the class's own coroutineContext, so bare launch and isActive
     * refer to it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ ->
        // do nothing
    })
    /**
     * Created on first use, so the pid and vid come from whichever device instance is current at
     * that moment. In the callback, a true value completes the attach waiter. A false value closes
     * the firmware stream and, only during Transferring, cancels the flow and reports
     * TransferFail.
     */
    private val usbCommunication by lazy {
        USBCommunication(
            Utils.getApp(),
            this.device.pid ?: "",
            this.device.vid ?: "",
            USB_INTERFACE_ID,
            USB_ENDPOINT_IN_ADDRESS,
            USB_ENDPOINT_OUT_ADDRESS,
            MTU_SIZE,
            6000,
            6000
        ) {
            // The completer stays null until prepareOtaPath creates it, so a true signal outside
            // that wait has no effect.
            if (it) usbDeviceAttachedCompleter?.complete(Unit)
            else {
                fileStream?.close()
                when (state) {
                    PartyBandOtaState.Transferring -> {
                        startFlowJob?.cancel()
                        // changeState ignores a repeated Idle, so the flow's own failure report
                        // after this cancellation produces no second callback.
                        changeState(PartyBandOtaState.Idle, PartyBandOtaError.TransferFail)
                    }

                    else -> Unit
                }
            }
        }
    }
    /**
     * Every libusb read and write in startTransfer and stopOta is confined to this one named
     * thread, which keeps them in order. exit closes it last, after stopOta has used it.
     */
    private val partybandOtaCtx by lazy { newSingleThreadContext("partybandOtaCtx_${this.device.uuid}") }

    /**
     * Read by startFlow on the caller's thread and written from coroutines and the USB callback.
     */
    @Volatile
    private var state: PartyBandOtaState = PartyBandOtaState.Idle
    /**
     * Opened by startTransfer, and closed by its finally block, the USB callback and exit.
     */
    private var fileStream: RandomAccessFile? = null
    /**
     * Registered with DeviceScanner only between startInstall and finishInstallCheck.
     */
    private val installScanObserver by lazy { InstallScanObserver(this) }
    /**
     * Created fresh for each install wait. Whatever Boolean completes it becomes startInstall's
     * result.
     */
    var installCheckCompleter: CompletableDeferred<Boolean>? = null
    var usbDeviceAttachedCompleter: CompletableDeferred<Unit>? = null
    /**
     * Directory under the app's files dir, created on first access and pruned by clearCache.
     */
    private val otaFileDir by lazy {
        val file = File(Utils.getApp().filesDir, "PartyBandFirmware")
        if (!file.exists()) {
            file.mkdir()
        }
        file
    }
    /**
     * Cache key built from md5 and version, so a different firmware gets a different file. With a
     * null firmware both parts print as "null".
     */
    private val otaFileName by lazy { "${firmware?.md5}_${firmware?.version}.bin" }
    /**
     * Zero means no earlier progress report since the last reset; calRemainingMills then returns
     * -1.
     */
    private var lastPercentageUpdateTime: Long = 0
    /**
     * Shared by the download, transfer and install stages. Each stage resets or overwrites it, and
     * calRemainingMills reads it.
     */
    var currentPercentage = 0
    /**
     * Held so that exit and the USB callback can cancel the running flow.
     */
    private var startFlowJob: Job? = null
    private var installFakePercentageUpdateJob: Job? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Internal setter so only this module, including checkBleConnection, can swap the device
     * instance.
     */
    var device: V5Device = device
        internal set

    /**
     * Scanning starts at construction and runs until exit stops it, so the device can be found in
     * DeviceStore and the install observer receives scan results.
     */
    init {
        DeviceScanner.startScan(Utils.getApp(), EnumScanPerformance.HIGH)
        clearCache()
    }

    /**
     * Calls made while any stage is active are ignored. Every path out of the launched coroutine
     * ends with a change to Idle, with an error or with null on success.
     */
    fun startFlow() {
        Logger.d(
            TAG,
            "start ota flow,the new firmware is: ${firmware?.version}, device version is: ${device.firmwareVersion}, " +
                    "device ble address is: ${device.bleAddress}"
        )
        if (state != PartyBandOtaState.Idle) {
            Logger.d(TAG, "The OTA process is being executed")
            return
        }
        startFlowJob = scope.launch {
            //ble
            changeState(PartyBandOtaState.BleConnChecking, null)
            Logger.d(TAG, "start ble connect checking.")
            val bleConnectSuccess = checkBleConnection()
            if (!bleConnectSuccess) {
                Logger.e(TAG, "ota failed,ble connect failed")
                changeState(PartyBandOtaState.Idle, PartyBandOtaError.BleConnctFail)
                return@launch
            }

            // iap2
            changeState(PartyBandOtaState.ModeSwitching, null)
            Logger.d(TAG, "start iap2 checking.")
            // Same firmware version outside a circle update: go straight to verification
            if (isCircleUpdate || !TextUtils.equals(device.firmwareVersion, firmware?.version)) {
                // prepareOtaPath has already reported PrepareOtaPathFail and set Idle, so this
                // only returns.
                if (!prepareOtaPath()) return@launch

                // find usb device

                Logger.d(TAG, "start find usb device.")

                changeState(PartyBandOtaState.USBPreparing, null)
                // May find the device only because prepareOtaPath waited for the attach callback
                // after switching the path.
                val isFindUsb = usbCommunication.findUsbDevice()
                if (!isFindUsb) {
                    Logger.e(TAG, "ota failed,Can Not Find Device")
                    changeState(PartyBandOtaState.Idle, PartyBandOtaError.CanNotFindUsbDevice)
                    return@launch
                }

                // check permission usb device

                Logger.d(TAG, "start find auth usb device.")
                val isFindAuthUsb = usbCommunication.checkAndRequestPermission()
                if (!isFindAuthUsb) {
                    Logger.e(TAG, "ota failed,No usb Permission")
                    changeState(PartyBandOtaState.Idle, PartyBandOtaError.NoUsbPermission)
                    return@launch
                }

                // open  usb device

                Logger.d(TAG, "start open usb device.")
                val isOpenedUsbDevice = usbCommunication.openDevice()
                if (!isOpenedUsbDevice) {
                    Logger.e(TAG, "ota failed,Open Device Fail")
                    changeState(PartyBandOtaState.Idle, PartyBandOtaError.OpenUsbDeviceFail)
                    return@launch
                }

                // Selects alternate setting 1 of interface 1 before any bulk transfer. Failure is
                // reported as OpenUsbDeviceFail, the same as an open failure.
                val targetAltSetting = usbCommunication.switchAlternateSetting(
                    USB_INTERFACE_ALTERNATE_SETTING
                )
                if (!targetAltSetting) {
                    Logger.e(TAG, "ota failed,switch usb altsetting fail.")
                    changeState(PartyBandOtaState.Idle, PartyBandOtaError.OpenUsbDeviceFail)
                    return@launch
                }

                // network confirm

                changeState(PartyBandOtaState.NetWorkChecking, null)
                Logger.d(TAG, "start network confirm.")
                // The observer decides whether to go on, given whether Wi-Fi is connected. It is
                // asked even when an offline file path is set.
                val confirm = observer.onDownloadNetworkConfirm(NetworkUtils.isWifiConnected())
                if (!confirm) {
                    Logger.e(TAG, "ota failed,download fail Because the network confirm failed")
                    changeState(PartyBandOtaState.Idle, PartyBandOtaError.ConfirmNetworkFail)
                    return@launch
                }

                // download

                changeState(PartyBandOtaState.Downloading, null)
                Logger.d(TAG, "start downloading.")
                // A non-empty offline path skips download() entirely, including its md5 check.
                val downloadPath = if (offlineOtaFilePath.isNullOrEmpty()) {
                    download()
                } else {
                    offlineOtaFilePath
                }
                if (downloadPath.isNullOrEmpty()) {
                    Logger.e(TAG, "ota failed,download fail")
                    changeState(PartyBandOtaState.Idle, PartyBandOtaError.DownloadFail)
                    return@launch
                }

                // transfer

                changeState(PartyBandOtaState.Transferring, null)
                Logger.d(TAG, "start transfer.")
                val isTransferSuccess = startTransfer(downloadPath)
                if (!isTransferSuccess) {
                    Logger.e(TAG, "ota failed,Transfer Fail")
                    changeState(PartyBandOtaState.Idle, PartyBandOtaError.TransferFail)
                    return@launch
                }

                // install

                changeState(PartyBandOtaState.Installing, null)
                Logger.d(TAG, "start install.")
                val isInstallSuccess = startInstall()
                if (!isInstallSuccess) {
                    Logger.e(TAG, "ota failed,Install Fail")
                    changeState(PartyBandOtaState.Idle, PartyBandOtaError.InstallFail)
                    return@launch
                }
            }

            // Reached both after a successful install and directly when the versions already match
            // outside a circle update. A successful GATT reconnect counts as verified.
            Logger.d(TAG, "install success with ble broadcast. start reconnect to ble.")
            changeState(PartyBandOtaState.Verifying, null)
            val reconnectSuccess =
                device.syncInsecureGattConnectWithTimeout(Utils.getApp() as Context)
            if (!reconnectSuccess) {
                Logger.e(TAG, "ota failed,reconnect fail")
                changeState(PartyBandOtaState.Idle, PartyBandOtaError.VerifyFail)
                return@launch
            }
            //ota completed
            Logger.d(TAG, "ota success!!!")
            changeState(PartyBandOtaState.Idle, null)
        }
    }

    /**
     * @return false if preparing the ota path failed and the flow has been stopped
     */
    private suspend fun prepareOtaPath(): Boolean {
        // Any exception in the block, including a query that returned no path, a timeout or a
        // disabled report, ends in PrepareOtaPathFail and false.
        try {
            val v5GattSession = device.gattSession
            val currentPath = if (v5GattSession == null) {
                null
            } else {
                try {
                    // Asks the device only for the V5PrepareOtaPath feature ID and takes the first
                    // parsed payload. A parse or send failure yields null.
                    val ret = v5GattSession.syncSendCommand(
                        V5GetDeviceInfoCommand(listOf(v5ClzDevInfoFeatIDMap[V5PrepareOtaPath::class]!!)),
                        v5DeviceInfoParser
                    )
                    ret.resp?.first() as? V5PrepareOtaPath
                } catch (e: Exception) {
                    Logger.e(
                        "V5GattSession",
                        "parse device info feature data exception ${V5PrepareOtaPath::class},${e.stackTraceToString()}"
                    )
                    null
                }
            }
            // When no path was read, the non-null assertion throws into the outer catch. An
            // already enabled path skips both the switch and the USB wait.
            if (!currentPath!!.enable) {
                // Asynchronous; the confirmation arrives later through the listener below.
                device.asyncSetDevInfoFeat(V5PrepareOtaPath(true))
                // wait for the device to report the switched ota path
                val otaDevice = device
                val deferred = CompletableDeferred<V5PrepareOtaPath>()
                // Ignores notifications without a V5PrepareOtaPath and unregisters itself on the
                // first one that has it, so it completes the deferred at most once.
                val listener = object : IV5GattListener {
                    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                        val payload = devInfoMap.values.firstOrNull { it is V5PrepareOtaPath }
                        if (payload is V5PrepareOtaPath) {
                            otaDevice.unregisterDeviceListener(this)
                            deferred.complete(payload)
                        }
                    }
                }
                // A timeout becomes null, and onFailure removes the listener because it never
                // fired.
                val preparedPath = runCatching {
                    otaDevice.registerDeviceListener(listener)
                    withTimeout(TIMEOUT_PREPARE_OTA) {
                        deferred.await()
                    }
                }.onFailure {
                    otaDevice.unregisterDeviceListener(listener)
                }.getOrNull()
                // Both a missing report and a report that the path is still disabled are treated
                // as failure.
                if (preparedPath == null || !preparedPath.enable) {
                    throw Exception("prepare ret is wrong")
                }
                // give the usb device time to attach after switching the ota path
                if (!usbCommunication.findUsbDevice()) {
                    // Timing out is not a failure here. startFlow's findUsbDevice runs next and
                    // reports CanNotFindUsbDevice if the device is still absent.
                    withTimeoutOrNull(TIMEOUT_PREPARE_OTA) {
                        usbDeviceAttachedCompleter = CompletableDeferred()
                        usbDeviceAttachedCompleter?.await()
                    }
                }
            }
            return true
        } catch (e: Exception) {
            Logger.e(
                TAG,
                "prepare ota path failed ${e.stackTraceToString()}"
            )
            changeState(PartyBandOtaState.Idle, PartyBandOtaError.PrepareOtaPathFail)
            return false
        }
    }

    /**
     * Scanning stops at once; the rest runs in order inside a coroutine. The flow is cancelled and
     * awaited first. Next, stop is sent over USB and the OTA path is disabled over GATT, then USB
     * is released and the install check, stream, scope and thread are torn down. The thread
     * context is closed last because stopOta runs on it.
     */
    fun exit() {
        DeviceScanner.stopScan(Utils.getApp(), false)
        launch {
            startFlowJob?.cancelAndJoin()
            stopOta()
            usbCommunication.release()
            finishInstallCheck()
            fileStream?.close()
            scope.cancel()
            partybandOtaCtx.close()
        }
    }

    /**
     * Looks the device up by uuid in DeviceStore (an empty string when uuid is null) and returns
     * false if it is absent. Otherwise it adopts that instance as device and returns the outcome
     * of a GATT connect with timeout.
     */
    private suspend fun checkBleConnection(): Boolean {
        val connectionDevice = DeviceStore.find(device.uuid ?: "") as? V5Device
        return if (connectionDevice == null) {
            Logger.d(TAG, "checkBleConnection fail. cannot find device.")
            false
        } else {
            device = connectionDevice
            connectionDevice.syncInsecureGattConnectWithTimeout(Utils.getApp() as Context)
        }
    }

    /**
     * Returns the path of a firmware file whose MD5 matches firmware.md5 (ignoring case), or null
     * on any failure. The lock on the task keeps two downloads from writing the same file at once.
     */
    private suspend fun download(): String? = withContext(Dispatchers.IO) {
        withContext(Dispatchers.Main) {
            currentPercentage = 0
            lastPercentageUpdateTime = 0L
        }
        synchronized(this@PartyBandOtaTask) {
            try {
                val binFile = File(otaFileDir, otaFileName)
                val checkBinFileOk =
                    if (binFile.exists()) {
                        // A cached file from an earlier run is reused when its MD5 matches, with
                        // no network access.
                        val md5 = Md5Util.calculateMD5(binFile.absolutePath)
                        if (md5.equals(firmware?.md5, true)) {
                            Logger.d(TAG, "checkMD5() >>> MD5 match")
                            true
                        } else {
                            // deleteOnExit only schedules removal at VM exit. The FileOutputStream
                            // in httpDownload truncates and overwrites the file anyway.
                            binFile.deleteOnExit()
                            false
                        }
                    } else {
                        false
                    }
                if (!checkBinFileOk) {
                    if (!httpDownload(binFile)) {
                        throw Exception("http download fail")
                    }
                    // A freshly downloaded file is checked too; a mismatch throws and surfaces as
                    // DownloadFail.
                    val md5 = Md5Util.calculateMD5(binFile.absolutePath)
                    if (!md5.equals(firmware?.md5, true)) {
                        binFile.deleteOnExit()
                        throw Exception("check md5 fail")
                    }
                }
                binFile.absolutePath
            } catch (e: Exception) {
                Logger.e(TAG, "download ota exception: ${e.stackTraceToString()}")
                null
            }
        }
    }

    /**
     * @return if success
     */
    @Throws(IOException::class)
    private fun httpDownload(binFile: File): Boolean {
        // Streams the file at the OTA root for the device's pid plus firmware.binPath into
        // binFile, reporting rounded progress on the UI thread. Returns false on any exception,
        // and always closes the streams and disconnects.
        var input: InputStream? = null
        var output: FileOutputStream? = null
        var connection: HttpURLConnection? = null
        try {
            val url = URL(
                "${AppConfigurationUtils.getOtaRootPath(device.pid!!)}${firmware?.binPath}"
            )
            connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            // isActive here is the task scope's property, so it turns false once exit cancels that
            // scope.
            if (!isActive) {
                return false
            }
            input = connection.inputStream
            output = FileOutputStream(binFile)
            // 服务器返回的数据长度
            val binLength = connection.contentLengthLong
            val buffer = ByteArray(10 * 1024)
            var offset = 0L
            var len = input.read(buffer)
            while (len != -1 && isActive) {
                output.write(buffer, 0, len)
                offset += len
                // Rounds half up: 5,120 of 102,400 bytes gives 5.0 + 0.5, so 5.
                val newPercentage = ((offset / binLength.toDouble()) * 100 + 0.5f).toInt()
                // Reports only when the integer percentage changes, so at most one callback per
                // step.
                if (currentPercentage != newPercentage) {
                    currentPercentage = newPercentage
                    runOnUiThread {
                        observer.onDownloadPercentage.invoke(
                            newPercentage, calRemainingMills()
                        )
                    }
                }
                len = input.read(buffer)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            input?.close()
            output?.close()
            connection?.disconnect()
        }
    }


    /**
     * Device-driven transfer on the USB thread. Each response names the next offset and length to
     * send, until the device reports completion. Returns true on completion and false on
     * cancellation or any exception. A stop command is written in every case.
     */
    private suspend fun startTransfer(otaFilePath: String): Boolean = withContext(partybandOtaCtx) {
        return@withContext try {
            withContext(Dispatchers.Main) {
                currentPercentage = 0
                lastPercentageUpdateTime = 0L
            }

            // An initial read whose result is discarded, done before the start command.
            usbCommunication.readWithLibUsb(500)

            usbCommunication.writeWithLibUsb(V5StartOtaCommand().toV5Package().toBytes())

            delay(TIME_DELAY_START_OTA_RESPONSE)

            // The reply to the start command carries the first range the device wants.
            val responseBytes = usbCommunication.readWithLibUsb()!!
            val ret = V5Package.fromDevice(responseBytes).payload!!
            var parsedResp = V5OtaNotification.fromPayload(ret)

            Logger.d(TAG, "ota transferring, $parsedResp")

            fileStream?.close()
            fileStream = RandomAccessFile(otaFilePath, "r")

            var absoluteOffset = parsedResp.absoluteOffset
            var lengthToRead = parsedResp.lengthToRead

            // Exits only through completion, an exception, or the scope becoming inactive, which
            // returns false.
            while (isActive) {
                val fileLength = fileStream!!.length()
                // Rejects ranges outside the file. For example, with a 10,000-byte file, offset
                // 9,000 and length 1,500 fails because 1,500 > 1,000.
                if (absoluteOffset < 0 || lengthToRead < 0 ||
                    absoluteOffset > fileLength || lengthToRead > fileLength - absoluteOffset
                ) {
                    throw IOException("requested range out of file bounds: offset=$absoluteOffset, length=$lengthToRead, fileLength=$fileLength")
                }
                fileStream!!.seek(absoluteOffset)
                val data = ByteArray(lengthToRead)
                fileStream!!.read(data)
                val dataList = mutableListOf<V5Package>()
                // Shorter ranges go as one unsegmented package. Otherwise, for example, length
                // 4,000 gives count 3: chunks of 1,500, 1,500 and 1,000 bytes at offsets +0,
                // +1,500 and +3,000 with indices 0–2. Exactly 1,500 bytes takes this branch with
                // count 1.
                if (lengthToRead < MAX_OTA_BINARY_DATA_SIZE) {
                    dataList.add(V5SendOtaDataCommand(absoluteOffset, data).toV5Package())
                } else {
                    var offset = 0
                    val buffer = ByteBuffer.wrap(data)
                    val count =
                        ceil(lengthToRead.toFloat() / MAX_OTA_BINARY_DATA_SIZE).toInt()
                    var indexOfCount = 0
                    while (buffer.hasRemaining()) {
                        val bufferLength = buffer.remaining()
                        if (bufferLength >= MAX_OTA_BINARY_DATA_SIZE) {
                            val sendData = ByteArray(MAX_OTA_BINARY_DATA_SIZE)
                            buffer.get(sendData)
                            dataList.add(
                                V5SendOtaDataCommand(
                                    absoluteOffset + offset, sendData
                                ).toV5Package(count, indexOfCount++)
                            )
                            offset += MAX_OTA_BINARY_DATA_SIZE
                        } else {
                            val sendData = ByteArray(bufferLength)
                            buffer.get(sendData)
                            dataList.add(
                                V5SendOtaDataCommand(
                                    absoluteOffset + offset, sendData
                                ).toV5Package(count, indexOfCount++)
                            )
                            offset += bufferLength
                        }
                    }
                }

                // Every chunk of the range is written before the single response read that
                // follows.
                for (v5Package in dataList) {
                    val sendData = v5Package.toBytes()
                    usbCommunication.writeWithLibUsb(sendData)
                }

                val responseBytes = usbCommunication.readWithLibUsb()!!
                val ret = V5Package.fromDevice(responseBytes).payload!!
                parsedResp = V5OtaNotification.fromPayload(ret)

                // Completion returns before the progress callback below, so the last transfer
                // percentage reported may be under 100.
                if (parsedResp.percentage >= 10000 || parsedResp.lengthToRead == 0) {
                    return@withContext true
                } else {
                    absoluteOffset = parsedResp.absoluteOffset
                    lengthToRead = parsedResp.lengthToRead
                }
                withContext(Dispatchers.Main) {
                    // The device reports hundredths of a percent; 10000 is complete.
                    currentPercentage = parsedResp.percentage / 100
                    observer.onTransferPercentage.invoke(parsedResp.percentage / 100, calRemainingMills())
                }
            }
            false
        } catch (e: Exception) {
            Logger.e(TAG, "transfer fail ${e.stackTraceToString()}")
            false
        } finally {
            Logger.d(TAG, "finish transfer")
            // Sent after success as well as after failure or cancellation.
            usbCommunication.writeWithLibUsb(V5StopOtaCommand().toV5Package().toBytes())
            fileStream?.close()
        }
    }

    /**
     * Waits up to otaRebootTimeout(pid) seconds for installCheckCompleter, while fake progress
     * runs. A completed value is returned as is, and the observer and progress job are left
     * untouched here. A timeout unregisters both and returns false.
     */
    private suspend fun startInstall(): Boolean {
        installCheckCompleter = CompletableDeferred()
        DeviceScanner.registerObserver(installScanObserver)
        launchInstallPercentageUpdateJob()
        val completeResult =
            withTimeoutOrNull(AppConfigurationUtils.otaRebootTimeout(device.pid ?: "") * 1000L) {
                installCheckCompleter!!.await()
            }
        if (completeResult != null) {
            return completeResult
        }
        finishInstallCheck()
        return false
    }

    /**
     * Called on install timeout and from exit; the observer and the percentage job are both
     * stopped.
     */
    internal fun finishInstallCheck() {
        DeviceScanner.unregisterObserver(installScanObserver)
        installFakePercentageUpdateJob?.cancel()
    }

    /**
     * Writes stop on the USB thread, then asks the device over GATT to disable its OTA path.
     */
    private suspend fun stopOta() {
        withContext(partybandOtaCtx) {
            usbCommunication.writeWithLibUsb(V5StopOtaCommand().toV5Package().toBytes())
        }
        device.asyncSetDevInfoFeat(
            V5PrepareOtaPath(
                false
            )
        )
    }

    /**
     * Progress is based on time, not reported by the device: 0 to 100 in steps of a hundredth of
     * the reboot timeout. For example, 60 s gives 600 ms per step. Any earlier job is cancelled
     * first.
     */
    private fun launchInstallPercentageUpdateJob() {
        installFakePercentageUpdateJob?.cancel()
        installFakePercentageUpdateJob = scope.launch {
            repeat(101) {
                currentPercentage = it
                observer.onInstallPercentage.invoke(currentPercentage, calRemainingMills())
                delay(
                    (AppConfigurationUtils.otaRebootTimeout(device.pid ?: "") * 1000L).div(100)
                )
            }
        }
    }

    /**
     * A repeated state is dropped together with its error, so only the first transition into Idle
     * reaches the observer.
     */
    private fun changeState(state: PartyBandOtaState, error: PartyBandOtaError? = null) {
        if (state == this.state) return
        this.state = state
        observer.onStateChanged.invoke(state, error)
    }

    /**
     * Estimates the time left as the remaining percent times the interval since the previous call.
     * For example, at 40% with 500 ms elapsed, 60 × 500 = 30,000 ms. The first call after a reset
     * returns -1, and every call restarts the interval.
     */
    internal fun calRemainingMills(): Long {
        val currTime = System.currentTimeMillis()
        val duration = if (lastPercentageUpdateTime == 0L) -1L
        else {
            val period = currTime - lastPercentageUpdateTime
            (100 - currentPercentage).times(period)
        }
        lastPercentageUpdateTime = currTime
        return duration
    }

    /**
     * Schedules for deletion at VM exit every file in the firmware directory whose name equals
     * neither the current firmware file name nor offlineOtaFilePath. A null listing is skipped.
     */
    private fun clearCache() {
        otaFileDir.listFiles()?.forEach {
            if (it.name != otaFileName && it.name != offlineOtaFilePath) {
                it.deleteOnExit()
            }
        }
    }
}
