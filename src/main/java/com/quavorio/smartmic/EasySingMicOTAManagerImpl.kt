/*
 * Drives a firmware update of a USB microphone dongle, from finding and opening the dongle through
 * file transfer to confirming that it comes back after installing. initManager stores the IDs and
 * paths, registers the permission and attach/detach receivers, and starts checkDongleConnect,
 * which finds the dongle by hex product and vendor ID, asks for permission, opens it through
 * LibUsb and sets state to USBPrepared. Once prepared, readAndUpdateSmartMicInfo fills
 * generalMicInfo by request/reply pairs on the bulk endpoints, and startOTA runs startTransfer,
 * closes the device, then startInstall waits for onUsbAttached to reopen the dongle and complete
 * installCheckCompleter. The object shares state, conn, generalMicInfo, currentPercentage and
 * lastPercentageUpdateTime across coroutines on Dispatchers.Default, while each USB exchange runs
 * on its own single-thread context.
 */
package com.quavorio.smartmic

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Build
import com.blankj.utilcode.util.Utils
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.mic.BatteryInfo
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import com.quavorio.libusb.LibUsb
import com.quavorio.log.Logger
import com.quavorio.smartmic.command.ReqDfuCancelCommand
import java.nio.ByteBuffer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@OptIn(ExperimentalStdlibApi::class)
object EasySingMicOTAManagerImpl : UsbStateCallback, EasySingMicOTAInterface,
            CoroutineScope by CoroutineScope(Dispatchers.Default) {
            const val TAG = "MicSmartOTAManager"
            /**
             * Prefix for the name of the single-thread context built per USB exchange; devicePid
             * is appended to it.
             */
            const val OtaCtx = "EasySingOtaCtx_"

            const val OTA_FAIL_REASON_TRANSFER_FAIL = 1
            const val OTA_FAIL_REASON_DONGLE_DISCONNECTED = 2

            const val MILLISEC_TO_SEC = 1000
            const val SEC_TO_MIN = 60

            private const val TRANSFER_TIMEOUT = 1000L
            /**
             * How long startInstall waits for the dongle to reattach and reopen: 360 000 ms, that
             * is 6 minutes.
             */
            private const val INSTALL_S_TIMEOUT = 360_000L
            /**
             * LibUsb.init claims this interface in openDevice, switchAlternateSetting then selects
             * the alternate setting below on it, and closeDevice releases it.
             */
            private const val USB_INTERFACE_ID = 1
            private const val USB_INTERFACE_ALTERNATE_SETTING = 1
            /**
             * Bulk endpoint addresses: bit 7 set (0x82) marks the IN endpoint 2 that
             * readWithLibUsb reads, and 0x02 is the OUT endpoint 2 that writeWithLibUsb writes.
             */
            private const val USB_ENDPOINT_IN_ADDRESS = 0x82
            private const val USB_ENDPOINT_OUT_ADDRESS = 0x02
            /**
             * Size of the buffer for each bulk read, so one read returns at most 64 bytes.
             */
            private const val MTU_SIZE = 64
            private const val MAX_OTA_BINARY_DATA_SIZE = 57
            /**
             * enableOTA accepts a battery level at or above this value when the mic is neither on
             * AC without a battery nor charging.
             */
            private const val MIN_BATTERY_ALLOW_OTA = 30

            /**
             * Volatile because it is written by changeState on the caller's thread and read from
             * coroutines on Dispatchers.Default and on the per-exchange single-thread contexts.
             */
            @Volatile
            internal var state: USBState = USBState.Idle

            /**
             * Set only by initManager; reading it before initManager runs throws
             * UninitializedPropertyAccessException, as do the other lateinit fields below.
             */
            internal lateinit var remoteVer: String

            private lateinit var deviceVid: String
            /**
             * Compared case-insensitively with the 4-digit hex form of each device's product ID in
             * findUsbDevice, onUsbAttached and onUsbDetached; it also names the USB context.
             */
            internal lateinit var devicePid: String
            private lateinit var deviceMid: String
            private lateinit var whatsNewBean: Map<String, RemoteOTAConfig.WhatsNew>
            internal lateinit var localPath: String

            private val usbManager: UsbManager by lazy {
                Utils.getApp().getSystemService(UsbManager::class.java) as UsbManager
            }

            /**
             * The same action string is used for the PendingIntent and for the receiver's
             * IntentFilter, so the permission result broadcast reaches usbPermissionReceiver.
             */
            private val actionUsbPermission = "${Utils.getApp().packageName}.USB_PERMISSION"

            /**
             * Awaited by checkAndRequestPermission; the receiver completes it on any broadcast of
             * the action, grant or deny, and the caller then reads the real result from
             * hasPermission.
             */
            private var usbPermissionReqCompleter: CompletableDeferred<Unit>? = null
            private val usbPermissionReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    usbPermissionReqCompleter?.complete(Unit)
                }
            }

            /**
             * Registered in initUSBDeviceReceiver with this object as its UsbStateCallback, which
             * delivers onUsbAttached and onUsbDetached.
             */
            private val usbReceiver = UsbReceiver()

            /**
             * Non-null from a successful openDevice until closeDevice or stopCheckAndCloseDevice;
             * openDevice skips opening while it is set.
             */
            private var conn: UsbDeviceConnection? = null
            /**
             * Cache filled by readAndUpdateSmartMicInfo: versions and battery info are queried
             * only while null, and clear() in initManager and stopCheckAndCloseDevice forces a
             * fresh read.
             */
            internal val generalMicInfo = GeneralMicInfo()
            private var checkInfoJob: Job? = null
            /**
             * Runs the whole transfer-then-install sequence of startOTA; replaced on each startOTA
             * and cancelled in onDestroy.
             */
            internal var transferJob: Job? = null

            /**
             * Listeners set by the setters; changeState, readWithLibUsb and writeWithLibUsb invoke
             * them through runOnUiThread.
             */
            private var onStateChanged: ((USBState, USBError?) -> Unit)? = null
            private var onDataSent: ((Boolean, ByteArray) -> Unit)? = null
            private var onDataReceived: ((ByteArray) -> Unit)? = null
            /**
             * When true, isDongleAndTwoMicConnected returns true whatever the mic flags say;
             * ignoreMicBatteryInfo does the same for isSmartMicBatteryReady.
             */
            private var ignoreMicConnection: Boolean = false
            private var ignoreMicBatteryInfo: Boolean = false

            /**
             * Created by startInstall and completed with true or false by onUsbAttached, or with
             * false by finishInstallCheck; null when no install check is pending.
             */
            internal var installCheckCompleter: CompletableDeferred<Boolean>? = null
            private var installFakePercentageUpdateJob: Job? = null
            /**
             * Time of the last calRemainingMills call; 0 means no earlier call, which makes the
             * next estimate -1.
             */
            private var lastPercentageUpdateTime = 0L
            /**
             * Percent shown to the caller, first set from transfer progress, then stepped by the
             * install ticker.
             */
            internal var currentPercentage = 0

            /**
             * init Manager
             */
            override fun initManager(
                context: Context,
                devicePid: String,
                deviceVid: String,
                deviceMid: String,
                remoteVer: String,
                localPath: String,
                whatsNewBean: Map<String, RemoteOTAConfig.WhatsNew>
            ) {
                Logger.d(
                    TAG,
                    "initManager callled, devicePid = $devicePid, deviceVid = $deviceVid, remoteVer = $remoteVer"
                )
                // Stored before any receiver or coroutine starts, because findUsbDevice and the
                // attach/detach handlers read devicePid and deviceVid.
                this.devicePid = devicePid
                this.deviceVid = deviceVid
                this.deviceMid = deviceMid
                this.remoteVer = remoteVer
                this.localPath = localPath
                this.whatsNewBean = whatsNewBean
                // changeState drops a call whose state equals the current one, so a re-init while
                // already Idle notifies no listener.
                changeState(USBState.Idle)
                generalMicInfo.clear()
                initUSBDeviceReceiver(context)
                initPermissionReceiver(context)
                // Runs asynchronously; the resulting USBPrepared or Stopped state with its error
                // reaches the listener later through changeState.
                checkDongleConnect { state, e ->
                    changeState(state, e)
                }
            }

            override fun getRemoteVer() = remoteVer

            override fun getDevicePid() = devicePid

            override fun getDeviceMid() = deviceMid

            override fun getWhatsNew() = whatsNewBean

            /**
             * Cancel any running info check and read the mic info from the dongle again.
             */
            override fun updateSmartMicInfo(onEasySingMicInfoUpdate: (GeneralMicInfo) -> Unit) {
                // Cancelling the previous job first keeps one info query at a time writing
                // generalMicInfo and using the dongle.
                checkInfoJob?.cancel()
                checkInfoJob = null
                checkInfoJob = launch {
                    try {
                        // The callback is invoked here, on the scope's thread, only when the
                        // status read succeeded; a failed read reports nothing.
                        if (readAndUpdateSmartMicInfo(onEasySingMicInfoUpdate)) {
                            onEasySingMicInfoUpdate(generalMicInfo)
                        }
                    } catch (e: Throwable) {
                        // A cancellation caused by the next updateSmartMicInfo, startOTA or
                        // stopCheckAndCloseDevice is only logged; any other throwable is rethrown
                        // into the scope.
                        if (e is CancellationException) {
                            Logger.d(
                                TAG,
                                "checkDongleInfoAsync job was cancelled, isActive = $isActive"
                            )
                        } else {
                            throw e
                        }
                    }
                }
            }

            override fun isDonglePrepared(): Boolean {
                Logger.d(TAG, "isDonglePrepared state = $state")
                // True only after checkDongleConnect opened the dongle and before a detach or
                // stopCheckAndCloseDevice path sets the state back.
                return state == USBState.USBPrepared
            }

            override fun isDongleAndTwoMicConnected(): Boolean {
                Logger.d(
                    TAG,
                    "isDongleAndTwoMicConnected dongleConnectStatus = ${generalMicInfo?.easySingDongleConnectStatus}, " +
                            "mic1Enable = ${generalMicInfo.easySingMic1Enable} , mic2Enable = ${generalMicInfo.easySingMic2Enable} "
                )
                // && binds tighter than ||, so the ignore flag alone yields true; otherwise the
                // dongle flag and both mic flags must all be true, e.g. dongle true, mic1 true,
                // mic2 false gives false.
                return ignoreMicConnection || generalMicInfo.easySingDongleConnectStatus
                        && generalMicInfo.easySingMic1Enable
                        && generalMicInfo.easySingMic2Enable
            }

            /**
             * Return whether the SmartMic's battery is ready to do update.
             *
             * **@return**
             * [Boolean] Whether the microphone's battery is in the good condition to do OTA.
             */
            override fun isSmartMicBatteryReady(): Boolean {
                Logger.d(
                    TAG,
                    "isSmartMicBatteryReady dongleConnectStatus = ${generalMicInfo?.easySingDongleConnectStatus}, " +
                            "mic1BatteryInfo = ${generalMicInfo.easySingMic1Info?.micBatteryInfo} , " +
                            "mic2BatteryInfo = ${generalMicInfo.easySingMic2Info?.micBatteryInfo} "
                )
                // A mic whose battery info was never read counts as not ready, since
                // null?.enableOTA() == true is false; both mics must pass enableOTA unless the
                // ignore flag is set.
                return (ignoreMicBatteryInfo || generalMicInfo.easySingDongleConnectStatus
                        && generalMicInfo.easySingMic1Info?.micBatteryInfo?.enableOTA() == true
                        && generalMicInfo.easySingMic2Info?.micBatteryInfo?.enableOTA() == true)
            }

            /**
             * start ota flow
             * progress is reported through [onTransferPercentage] and [onInstallPercentage]
             */
            override fun startOTA(
                onStateChanged: (OTAState, OtaError?) -> Unit,
                onTransferPercentage: (percentage: Int, remainingMills: Long) -> Unit,
                onInstallPercentage: (percentage: Int, remainingMills: Long) -> Unit,
            ) {
                Logger.d(TAG, "start ota flow,the new firmware is: $remoteVer")
                // Returns without invoking onStateChanged, so a caller that starts while not
                // prepared gets no callback at all.
                if (state != USBState.USBPrepared) {
                    Logger.w(TAG, "device is not opened, The OTA process is cannot being executed")
                    return
                } else {
                    Logger.d(TAG, "start ota flow,the state is: $state")
                }
                // The info job is cancelled so its USB reads do not interleave with the transfer;
                // stopOta then sends ReqDfuCancelCommand while conn is still open.
                checkInfoJob?.cancel()
                checkInfoJob = null
                transferJob?.cancel()
                transferJob = null
                stopOta()
                transferJob = launch {
                    // True when runStartTransfer reports success; a null conn also makes it false,
                    // which ends as TransferFail.
                    val finishedState = startTransfer(localPath) { percentage, remainingMills ->
                        onTransferPercentage(percentage, remainingMills)
                    }
                    if (finishedState) {
                        // conn must be null when the dongle reattaches, because onUsbAttached
                        // reopens it through checkDongleConnect and openDevice only opens when
                        // conn is null.
                        closeDevice()
                    } else {
                        onStateChanged(OTAState.Idle, OtaError.TransferFail)
                        return@launch
                    }
                    // installCheckCompleter is created only after this pause, so an attach
                    // arriving within these 5 s reopens the device but completes no install check.
                    delay(5_000)
                    val installCheckCompleter = startInstall { percentage, remainingMills ->
                        onInstallPercentage(percentage, remainingMills)
                    }
                    // True only when onUsbAttached reopened the dongle as USBPrepared within
                    // INSTALL_S_TIMEOUT; a timeout, a failed reopen or finishInstallCheck give
                    // ReconnectFail.
                    if (installCheckCompleter) {
                        onStateChanged(OTAState.OTAComplete, null)
                    } else {
                        onStateChanged(OTAState.Idle, OtaError.ReconnectFail)
                    }
                }
            }

            override fun cancelOTA() {
                Logger.d(TAG, "cancelOTA called")
                launch {
                    // The cancel command is sent first while the connection may still be open;
                    // after 2 s any pending install wait is completed with false, so startOTA
                    // reports ReconnectFail, and then the device is closed.
                    stopOta()
                    delay(2_000)
                    finishInstallCheck()
                    stopCheckAndCloseDevice()
                }
            }

            override fun onDestroy() {
                Logger.d(TAG, "onDestroy called")
                // Listeners are cleared before changeState(Idle), so this final state change
                // reaches no listener.
                checkInfoJob?.cancel()
                checkInfoJob = null
                transferJob?.cancel()
                transferJob = null
                finishInstallCheck()
                setOnStateChanged(null)
                setOnDataReceived(null)
                setOnDataSent(null)
                changeState(USBState.Idle)
                // Both unregister helpers catch the IllegalArgumentException unregisterReceiver
                // throws for a receiver that is not registered, e.g. onDestroy without
                // initManager.
                unRegisterPermissionReceiver()
                unRegisterUSBDeviceReceiver()
                // stopOta inside this call still sends the cancel command if conn is open, before
                // closeDevice releases it.
                stopCheckAndCloseDevice()
            }

            override fun sendCommand(hexContent: String) {
                launch {
                    // True only when the write succeeded and a non-empty reply came back;
                    // writeWithLibUsb has already reported the raw write itself to onDataSent on
                    // the UI thread.
                    val finished = writeCustomMessage(hexContent)
                    if (finished) {
                        // This second report carries the outcome of the whole exchange and is
                        // invoked on the scope's thread, not through runOnUiThread.
                        onDataSent?.invoke(true, hexContent.hexStr2Bytes())
                    } else {
                        onDataSent?.invoke(false, hexContent.hexStr2Bytes())
                    }
                }
            }

            /**
             * regist usb permission receiver
             */
            private fun initPermissionReceiver(context: Context) {
                // RECEIVER_NOT_EXPORTED is available from API 33 (TIRAMISU); older versions use
                // the overload without flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(
                        usbPermissionReceiver,
                        IntentFilter(actionUsbPermission),
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    context.registerReceiver(
                        usbPermissionReceiver,
                        IntentFilter(actionUsbPermission)
                    )
                }
            }

            /**
             * register USB receiver
             */
            private fun initUSBDeviceReceiver(context: Context) {
                val filter = IntentFilter().apply {
                    // The standard UsbManager attach and detach actions; usbReceiver turns them
                    // into onUsbAttached and onUsbDetached calls.
                    addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED")
                    addAction("android.hardware.usb.action.USB_DEVICE_DETACHED")
                }
                // The callback is registered before the receiver, so the first broadcast already
                // finds this object as its target.
                usbReceiver.registerUsbCallback(this)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED)

                } else {
                    context.registerReceiver(usbReceiver, filter)
                }
            }

            /**
             * unregist usb permission receiver
             */
            private fun unRegisterPermissionReceiver() = try {
                // Unregisters through the application context from Utils, whatever context
                // initManager was given.
                Utils.getApp().unregisterReceiver(usbPermissionReceiver)
            } catch (e: Throwable) {
                Logger.e(TAG, "unRegisterPermissionReceiver error, message = ${e.message}")
            }

            /**
             * unregist usb attach/detach receiver
             */
            private fun unRegisterUSBDeviceReceiver() = try {
                usbReceiver.unregisterUsbCallback(this)
                Utils.getApp().unregisterReceiver(usbReceiver)
            } catch (e: Throwable) {
                Logger.e(TAG, "unRegisterUSBDeviceReceiver error, message = ${e.message}")
            }

            /**
             * @return [UsbDevice] instance matched partyBox Device [Pair.second]
             */
            internal fun findUsbDevice(): UsbDevice? {
                Logger.d(TAG, "findUsbDevice:partyBoxDevice-> $devicePid")
                // deviceList maps device names to devices; each device's 16-bit IDs are written
                // big-endian into 2 bytes and hex-encoded, so productId 0x0042 becomes "0042" and
                // matches a devicePid of "0042" in any letter case but not "42".
                return usbManager.deviceList.toList().find { (_, usbDevice) ->
                    val pidString = ByteBuffer.allocate(2).putShort(usbDevice.productId.toShort())
                        .array().toHexString()
                    val vendorIdString = ByteBuffer.allocate(2)
                        .putShort(usbDevice.vendorId.toShort()).array().toHexString()
                    Logger.d(
                        TAG,
                        "findUsbDevice deviceList.toList().find  pidString = $pidString, vendorIdString = $vendorIdString"
                    )
                    // Both IDs must match; the first matching entry wins and null means the dongle
                    // is not attached.
                    pidString.equals(devicePid, true)
                            && vendorIdString.equals(deviceVid, true)
                }?.second
            }

            /**
             * @param usbDevice the device to do check and request
             *
             * @return [Boolean] True if the permission is granted.
             */
            internal suspend fun checkAndRequestPermission(usbDevice: UsbDevice): Boolean {
                if (!usbManager.hasPermission(usbDevice)) {
                    // The intent carries the app's package so the broadcast is explicit; request
                    // code 0 and FLAG_IMMUTABLE are fixed for every request.
                    val permissionIntent = PendingIntent.getBroadcast(
                        Utils.getApp(),
                        0,
                        Intent(actionUsbPermission).setPackage(Utils.getApp().packageName),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                    usbManager.requestPermission(usbDevice, permissionIntent)
                    usbPermissionReqCompleter = CompletableDeferred<Unit>()
                    // Suspends until usbPermissionReceiver sees the broadcast for the user's
                    // answer, whether the permission was granted or denied.
                    usbPermissionReqCompleter?.await()
                }
                // The outcome is read again from UsbManager rather than from the broadcast's
                // extras.
                return if (usbManager.hasPermission(usbDevice)) {
                    true
                } else {
                    false
                }
            }

            /**
             * @return [Boolean] indicate what happened
             */
            internal fun openDevice(usbDevice: UsbDevice): Boolean {
                return try {
                    // An existing connection is reused and reported as success without checking
                    // it.
                    if (conn == null) {
                        val connection = usbManager.openDevice(usbDevice)
                        if (connection == null) {
                            throw Exception("open device failed")
                        } else {
                            // A non-zero LibUsb result is a failure; each failure path undoes the
                            // steps already done, closing the connection and, after the alternate
                            // setting fails, also releasing the interface.
                            if (LibUsb.init(connection.fileDescriptor, USB_INTERFACE_ID) != 0) {
                                connection.close()
                                throw Exception("LibUsb init failed")
                            }
                            if (LibUsb.switchAlternateSetting(
                                    USB_INTERFACE_ID,
                                    USB_INTERFACE_ALTERNATE_SETTING
                                ) != 0
                            ) {
                                LibUsb.release(USB_INTERFACE_ID)
                                connection.close()
                                throw Exception("LibUsb switchAlternateSetting failed")
                            } else {
                                conn = connection
                                // Returns from openDevice directly; conn is set only when both
                                // LibUsb steps succeeded.
                                return true
                            }
                        }
                    }
                    true
                } catch (e: Exception) {
                    Logger.e(TAG, "openDevice fail ${e.stackTraceToString()}")
                    false
                }
            }

            /**
             * check if dongle can be controlled.
             */
            private fun checkDongleConnect(onStateChanged: (USBState, USBError?) -> Unit) {
                // Maps the three outcomes to states: dongle found, permission granted and opened
                // gives USBPrepared; a failed open, a denied permission or no matching device each
                // give Stopped with its own USBError.
                launch {
                    val usbDevice = findUsbDevice()
                    if (usbDevice != null) {
                        checkAndRequestPermission(usbDevice).let {
                            if (it) {
                                if (openDevice(usbDevice)) {
                                    onStateChanged(USBState.USBPrepared, null)
                                } else {
                                    onStateChanged(USBState.Stopped, USBError.OpenUsbDeviceFail)
                                }
                            } else {
                                onStateChanged(USBState.Stopped, USBError.NoUsbPermission)
                            }
                        }
                    } else {
                        onStateChanged(USBState.Stopped, USBError.CanNotFindUsbDevice)
                    }
                }
            }

            /**
             * set state value and invoke [onStateChanged]
             */
            private fun changeState(state: USBState, error: USBError? = null) {
                Logger.d(
                    TAG,
                    "changeState old.state = ${this.state}, new.state = $state, error = $error"
                )
                // A repeated state is dropped together with its error, e.g. Stopped with
                // NoUsbPermission after Stopped with CanNotFindUsbDevice is not reported.
                if (state == this.state) return
                this.state = state
                // The listener is read when the UI thread runs this block, so a listener cleared
                // in between is not called.
                runOnUiThread {
                    onStateChanged?.invoke(state, error)
                }
            }

            private fun BatteryInfo.enableOTA(): Boolean {
                // Any one condition is enough: AC without battery, charging, or a level of at
                // least 30; a level of 29 while not charging, or a null level, gives false.
                return acWithoutBattery || isCharging || (batteryLevel?.let { it >= MIN_BATTERY_ALLOW_OTA } == true)
            }

            /**
             * get and update mic info.
             */
            internal suspend fun readAndUpdateSmartMicInfo(onEasySingMicInfoUpdate: (GeneralMicInfo) -> Unit): Boolean {
                try {
                    Logger.d(TAG, "getAndUpdateSmartMicInfo called")
                    // Both guards return false before any USB traffic, so generalMicInfo keeps its
                    // old values.
                    if (state != USBState.USBPrepared) {
                        Logger.e(
                            TAG,
                            "getSmartMicInfo failed,state not correct, state = $state"
                        ); return false
                    }
                    // Local copy of conn, so the exchanges below keep using this connection even
                    // if the field is set to null meanwhile.
                    val conn = conn
                    if (conn == null) {
                        Logger.e(
                            TAG,
                            "getSmartMicInfo failed,conn == null"
                        ); return false
                    }
                    // Every exchange runs on a fresh single-thread context named from OtaCtx and
                    // devicePid; use closes that context when the block ends.
                    return newSingleThreadContext("$OtaCtx$devicePid").use { otaContext -> withContext(otaContext) {
                        var connectionStatusRead = false
                        // dongle and mic connection status
                        run {
                            // The result of this read is discarded, emptying whatever the IN
                            // endpoint already holds (up to 64 bytes, waiting up to 1000 ms)
                            // before the status request is written.
                            readWithLibUsb(conn)
                            val data = MicConnectionStatusCommand().toDataArray()
                            if (writeWithLibUsb(conn, data)) {
                                val result = readWithLibUsb(conn)
                                // A reply counts only if it has at least 10 bytes and starts with
                                // the command header plus the status feedback command set and ID;
                                // anything else leaves connectionStatusRead false.
                                if (result != null && result.size >= 10) {
                                    val header = CommandConstants.CMD_HEADER
                                        .plus(CommandConstants.MIC_CONNECTION_STATUS_FEEDBACK_CMD_SET)
                                        .plus(CommandConstants.MIC_CONNECTION_STATUS_FEEDBACK_CMD_ID)
                                    val receiveHeader = result.take(header.size).toByteArray()
                                    if (receiveHeader.contentEquals(header)) {
                                        connectionStatusRead = true
                                        //todo 匹配具体值
                                        val commandBean = CommandParse.parse(result)
                                        // A matching header whose parsed type differs throws; the
                                        // outer catch turns that into a false result.
                                        if (commandBean is MicConnectionStatusFeedback) {
                                            generalMicInfo.run {
                                                easySingDongleConnectStatus =
                                                    commandBean.easySingDongleConnectStatus
                                                easySingMic1Enable = commandBean.mic1Enable
                                                easySingMic2Enable = commandBean.mic2Enable
                                            }
                                        } else throw Exception("micConnectionStatusCommand ,feedBack is not correct")
                                    }
                                }
                            }
                        }
                        // Without a status reply the call returns false and skips the version and
                        // battery queries.
                        if (!connectionStatusRead) {
                            return@withContext false
                        }
                        // Easy sing device version
                        if ((generalMicInfo.efuseVersion == null) || generalMicInfo.aiMicVersion == null || generalMicInfo.micTopVersion == null) {
                            val data = EasySingVersionCommand().toDataArray()
                            if (writeWithLibUsb(conn, data)) {
                                val result = readWithLibUsb(conn)
                                if (result != null && result.size >= 10) {
                                    val header = CommandConstants.CMD_HEADER
                                        .plus(CommandConstants.EASY_SING_VERSION_FEEDBACK_CMD_SET)
                                        .plus(CommandConstants.EASY_SING_VERSION_FEEDBACK_CMD_ID)
                                    val receiveHeader = result.take(header.size).toByteArray()
                                    if (receiveHeader.contentEquals(header)) {
                                        val commandBean = CommandParse.parse(result)
                                        if (commandBean is EasySingVersionFeedback) {
                                            generalMicInfo.run {
                                                efuseVersion = commandBean.efuseVersion
                                                aiMicVersion = commandBean.aiMicVersion
                                                micTopVersion = commandBean.micTopVersion
                                            }
                                        } else throw Exception("micConnectionStatusCommand ,efuseVersion is not correct")
                                    }
                                }
                            }
                        }
                        // EasySing Battery

                        if ((generalMicInfo.easySingMic1Info?.micBatteryInfo == null) || (generalMicInfo.easySingMic2Info?.micBatteryInfo == null)) {
                            if (this@EasySingMicOTAManagerImpl.generalMicInfo.easySingMic1Enable == true) {
                                run {
                                    val data =
                                        MicBatteryInfoCommand(MicDestination.Mic1).toDataArray()
                                    if (writeWithLibUsb(conn, data)) {
                                        val result = readWithLibUsb(conn)
                                        if (result != null && result.size >= 10) {
                                            val header = CommandConstants.CMD_HEADER
                                                .plus(CommandConstants.MIC_BATTERY_INFO_FEEDBACK_CMD_SET)
                                                .plus(CommandConstants.MIC_BATTERY_INFO_FEEDBACK_CMD_ID)
                                            val receiveHeader =
                                                result.take(header.size).toByteArray()
                                            if (receiveHeader.contentEquals(header)) {
                                                val commandBean = CommandParse.parse(result)
                                                if (commandBean is MicBatteryInfoFeedback) {
                                                    generalMicInfo.run {
                                                        easySingMic1Info = commandBean
                                                    }
                                                } else throw Exception("micConnectionStatusCommand ,easySingMic1Info is not correct")
                                            }
                                        }
                                    }
                                }
                            }
                            if (this@EasySingMicOTAManagerImpl.generalMicInfo.easySingMic2Enable == true) {
                                run {
                                    val data =
                                        MicBatteryInfoCommand(MicDestination.Mic2).toDataArray()
                                    if (writeWithLibUsb(conn, data)) {
                                        val result = readWithLibUsb(conn)
                                        if (result != null && result.size >= 10) {
                                            val header = CommandConstants.CMD_HEADER
                                                .plus(CommandConstants.MIC_BATTERY_INFO_FEEDBACK_CMD_SET)
                                                .plus(CommandConstants.MIC_BATTERY_INFO_FEEDBACK_CMD_ID)
                                            val receiveHeader =
                                                result.take(header.size).toByteArray()
                                            if (receiveHeader.contentEquals(header)) {
                                                val commandBean = CommandParse.parse(result)
                                                if (commandBean is MicBatteryInfoFeedback) {
                                                    generalMicInfo.run {
                                                        easySingMic2Info = commandBean
                                                    }
                                                } else throw Exception("micConnectionStatusCommand ,easySingMic2Info is not correct")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // True means the status was read; the version and battery steps may still
                        // have left fields null.
                        return@withContext true
                    } }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return false
            }

            /**
             * write a custom hex message to the dongle.
             */
            internal suspend fun writeCustomMessage(hexContent: String): Boolean {
                try {
                    Logger.d(TAG, "writeCustomMessage called")
                    if (state != USBState.USBPrepared) {
                        Logger.e(
                            TAG,
                            "writeCustomMessage failed,state not correct, state = $state"
                        ); return false
                    }
                    val conn = conn
                    if (conn == null) {
                        Logger.e(
                            TAG,
                            "writeCustomMessage failed,conn == null"
                        ); return false
                    }
                    return newSingleThreadContext("$OtaCtx$devicePid").use { otaContext -> withContext(otaContext) {
                        // Discards whatever is pending on the IN endpoint before the custom
                        // message goes out.
                        readWithLibUsb(conn)
                        // The whole decoded message goes out in one bulk write.
                        val data = hexContent.hexStr2Bytes()
                        if (writeWithLibUsb(conn, data)) {
                            val feedData = readWithLibUsb(conn)
                            // Any non-empty reply counts as success; its contents are not checked.
                            if (feedData != null && feedData.isNotEmpty()) {
                                return@withContext true
                            }
                        }
                        return@withContext false
                    } }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return false
            }

            /**
             * release usb device interface and close device
             */
            private fun closeDevice() {
                Logger.d(TAG, "closeDevice called")
                // The interface is released before the connection's descriptor is closed.
                conn?.let {
                    LibUsb.release(USB_INTERFACE_ID)
                    it.close()
                }
                conn = null
            }

            fun stopCheckAndCloseDevice() {
                Logger.d(TAG, "stopCheckAndCloseDevice called")
                try {
                    checkInfoJob?.cancel()
                    checkInfoJob = null
                    // stopOta runs before closeDevice so the cancel command still has an open
                    // connection.
                    stopOta()
                    closeDevice()
                } catch (e: Throwable) {
                    Logger.e(TAG, "exitOTA called, message = ${e.message}")
                } finally {
                    // The finally block resets the cache, connection, permission wait and progress
                    // counters even when a step above threw.
                    generalMicInfo.clear()
                    conn = null
                    usbPermissionReqCompleter = null
                    // Zeroing these also affects a running install ticker, which then counts from
                    // 0 and reports -1 remaining on its next tick.
                    lastPercentageUpdateTime = 0L
                    currentPercentage = 0
                }
            }

            /**
             * after transfer check the fireware is install successfully.
             *
             * @return [Boolean] **true** if check pass.
             */
            internal suspend fun startInstall(onInstallPercentage: (percentage: Int, remainingMills: Long) -> Unit): Boolean {
                // A new completer replaces any earlier one; onUsbAttached completes it when the
                // dongle reattaches.
                installCheckCompleter = CompletableDeferred()
                launchInstallPercentageUpdateJob(onInstallPercentage)

                // Yields the completer's result, e.g. true when the dongle reattaches at 40 s and
                // reopens; on timeout, or if the completer was already cleared, the null branch
                // ends the check and returns false.
                return withTimeoutOrNull(INSTALL_S_TIMEOUT) {
                    installCheckCompleter?.await()
                } ?: run {
                    finishInstallCheck()
                    false
                }
            }

            private fun finishInstallCheck() {
                // complete(false) does nothing to a completer already completed, so a true result
                // from onUsbAttached is kept; the ticker is stopped either way.
                installCheckCompleter?.complete(false)
                installCheckCompleter = null
                installFakePercentageUpdateJob?.cancel()
                installFakePercentageUpdateJob = null
            }

            private fun launchInstallPercentageUpdateJob(onInstallPercentage: (percentage: Int, remainingMills: Long) -> Unit) {
                installFakePercentageUpdateJob?.cancel()
                installFakePercentageUpdateJob = launch {
                    // Every 1.4 s reports currentPercentage, then adds 1 until 100; from 0, 100
                    // ticks take about 140 s and 100 is then repeated until the job is cancelled.
                    do {
                        if (isActive) {
                            // calRemainingMills gives -1 on the first tick after a reset, then
                            // about (100 - p) × 1400 ms, e.g. 70 000 ms at 50%.
                            onInstallPercentage(currentPercentage, calRemainingMills())
                            if (currentPercentage < 100) {
                                currentPercentage += 1
                            }
                        } else {
                            // delay also throws CancellationException, so the loop ends at
                            // whichever of the check or the delay sees the cancellation first.
                            break
                        }
                        delay(1_400L)
                    } while (true)
                }
            }

            internal fun stopOta() {
                // Sends ReqDfuCancelCommand only while a connection is open; the write result is
                // ignored and nothing happens without conn.
                conn?.let { conn ->
                    writeWithLibUsb(conn, ReqDfuCancelCommand().toDataArray())
                }
            }

            // region binary transfer
            /**
             * start transfer file on path [otaFilePath]
             */
            internal suspend fun startTransfer(
                otaFilePath: String,
                onTransferPercentage: (percentage: Int, remainingMills: Long) -> Unit
            ): Boolean {
                Logger.d(TAG, "startTransfer called")
                // A missing connection fails at once without any progress report.
                val conn = conn ?: return false.also {
                    Logger.d(TAG, "startTransfer called, conn == null")
                }
                return newSingleThreadContext("$OtaCtx$devicePid").use { otaContext -> withContext(otaContext) {
                    // The page gets the time remaining, estimated at each whole percent as the
                    // install does (not the clock the transfer hands on); the install then counts
                    // from 0 again.
                    return@withContext runStartTransfer(conn, otaFilePath) { percentage, _ ->
                        if (percentage != currentPercentage || lastPercentageUpdateTime == 0L) {
                            // Set before calRemainingMills because the estimate uses it.
                            currentPercentage = percentage
                            onTransferPercentage(percentage, calRemainingMills())
                        }
                    }.also { currentPercentage = 0; lastPercentageUpdateTime = 0L }
                } }
            }

            // endregion

            override fun getEasySingInfo() = generalMicInfo

            override fun getOnDataReceived() = onDataReceived

            override fun getOnDataSent() = onDataSent

            override fun getOnStateChanged() = onStateChanged

            /**
             * Read by isSmartMicBatteryReady on its next call; nothing is re-queried when the flag
             * changes.
             */
            override fun setIgnoreMicBatteryInfo(value: Boolean) {
                ignoreMicBatteryInfo = value
            }

            internal fun isIgnoreMicBatteryInfo() = ignoreMicBatteryInfo

            internal fun isIgnoreMicConnection() = ignoreMicConnection

            /**
             * Read by isDongleAndTwoMicConnected on its next call.
             */
            override fun setIgnoreMicConnection(value: Boolean) {
                ignoreMicConnection = value
            }

            /**
             * Replaces or clears the listener; readWithLibUsb and writeWithLibUsb check it again
             * on the UI thread before invoking it.
             */
            override fun setOnDataReceived(onDataReceived: ((ByteArray) -> Unit)?) {
                this.onDataReceived = onDataReceived
            }

            override fun setOnDataSent(onDataSent: ((Boolean, ByteArray) -> Unit)?) {
                this.onDataSent = onDataSent
            }

            override fun setOnStateChanged(onStateChanged: ((USBState, USBError?) -> Unit)?) {
                this.onStateChanged = onStateChanged
            }

            internal fun calRemainingMills(): Long {
                val now = System.currentTimeMillis()
                // Assumes each remaining percent takes as long as the time since the previous
                // call, e.g. at 40% with 2000 ms elapsed: (100 - 40) × 2000 = 120 000 ms.
                val remainingMills = if (lastPercentageUpdateTime == 0L) {
                    -1L
                } else {
                    (100 - currentPercentage) * (now - lastPercentageUpdateTime)
                }
                // Every call moves the timestamp, so it should be called once per reported step or
                // the next estimate shrinks.
                lastPercentageUpdateTime = now
                return remainingMills
            }

            // region USB communicate utils
            internal fun readWithLibUsb(
                conn: UsbDeviceConnection,
                timeout: Int = 1000,
            ): ByteArray? {
                // A descriptor of -1 is treated as unusable and yields null without any transfer.
                if (conn.fileDescriptor == -1) {
                    return null
                } else {
                    var result: ByteArray? = null
                    val data = ByteArray(MTU_SIZE)
                    // Reads at most MTU_SIZE bytes from the IN endpoint; a length of 0 or below,
                    // from a timeout or an error, leaves the result null.
                    val length = LibUsb.bulkTransferRead(
                        conn.fileDescriptor,
                        USB_ENDPOINT_IN_ADDRESS,
                        data,
                        data.size,
                        timeout
                    )
                    if (length > 0) {
                        // Trimmed to the bytes actually received, so callers see the true reply
                        // length.
                        result = data.take(length).toByteArray()
                    }
                    if (result != null) {
                        val received: ByteArray = result
                        // Only non-null reads are reported; the listener is invoked on the UI
                        // thread with this trimmed copy.
                        onDataReceived?.run {
                            runOnUiThread {
                                onDataReceived?.invoke(received)
                            }
                        }
                    }
                    return result
                }
            }

            internal fun writeWithLibUsb(
                conn: UsbDeviceConnection,
                data: ByteArray,
                timeout: Int = 1000
            ): Boolean {
                if (conn.fileDescriptor == -1) {
                    return false
                } else {
                    // Any non-negative return from LibUsb counts as a successful write.
                    val ret = LibUsb.bulkTransferWrite(
                        conn.fileDescriptor,
                        USB_ENDPOINT_OUT_ADDRESS,
                        data,
                        data.size,
                        timeout,
                    ) >= 0
                    // Both successful and failed writes are reported, with the bytes that were
                    // sent.
                    onDataSent?.run {
                        runOnUiThread {
                            onDataSent?.invoke(ret, data)
                        }
                    }
                    return ret
                }
            }
            // endregion

            override fun onUsbAttached(usbDevice: UsbDevice) {
                Logger.i(TAG, "onUsbAttached")
                // Same big-endian hex matching as findUsbDevice; other USB devices are ignored.
                val pidString = ByteBuffer.allocate(2).putShort(usbDevice.productId.toShort())
                    .array().toHexString()
                val vendorIdString = ByteBuffer.allocate(2)
                    .putShort(usbDevice.vendorId.toShort()).array().toHexString()
                if (pidString.equals(devicePid, true) && vendorIdString.equals(
                        deviceVid,
                        true
                    )
                ) {
                    // The reopen outcome sets the state and completes a pending install check with
                    // true only for USBPrepared; with no install pending it only reconnects.
                    checkDongleConnect { state, e ->
                        changeState(state, e)
                        installCheckCompleter?.complete(state == USBState.USBPrepared)
                        // Cleared before finishInstallCheck, so that call's complete(false) hits
                        // nothing and it only stops the install ticker.
                        installCheckCompleter = null
                        finishInstallCheck()
                    }
                }
            }

            override fun onUsbDetached(usbDevice: UsbDevice) {
                Logger.i(TAG, "onUsbDetached")
                val pidString = ByteBuffer.allocate(2).putShort(usbDevice.productId.toShort())
                    .array().toHexString()
                val vendorIdString = ByteBuffer.allocate(2)
                    .putShort(usbDevice.vendorId.toShort()).array().toHexString()
                if (pidString.equals(devicePid, true) && vendorIdString.equals(
                        deviceVid,
                        true
                    )
                ) {
                    // Cleans up and closes first, then goes to Idle; a pending install check stays
                    // open until the dongle reattaches or startInstall times out.
                    stopCheckAndCloseDevice()
                    changeState(USBState.Idle)
                }
            }
        }
