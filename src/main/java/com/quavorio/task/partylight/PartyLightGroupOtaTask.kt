/*
 * Runs a firmware OTA update over a group of party light devices, one device at a time, from a
 * shared concurrent queue. start() peeks the head task and picks a CRC type from the device's pid.
 * It attaches the group listeners and starts the OTA flow. It then scans BLE advertisements until
 * that device reappears with the target firmware version or the wait times out, and sends a cancel
 * on failure. The working flag lets only one start() loop run at a time. offer() adds devices and
 * launches start() when the queue was empty, while cancel() and cancelCurrent() poll tasks off the
 * queue and cancel them.
 */
package com.quavorio.task.partylight

import android.content.Context
import com.quavorio.discover.BLEScanner
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

class PartyLightGroupOtaTask(
    devices: Collection<PartyLightDevice>,
    private val remoteFirmwareVersion: String,
    private val otaFilePath: String
) {

    /**
     * Set by start() through getAndSet and cleared in its finally block, so an exception cannot
     * leave it stuck at true.
     */
    private val working = AtomicBoolean(false)
    /**
     * The head is the task in progress, because start() peeks and removes only after a device
     * finishes; offer(), exists() and cancelCurrent() therefore see the running task.
     */
    private val taskQueue: Queue<PartyLightOtaTask> = ConcurrentLinkedQueue()
    /**
     * A copy-on-write list can be iterated in the loops below while other threads register or
     * unregister; addIfAbsent keeps each listener in it once.
     */
    private val listeners: CopyOnWriteArrayList<IPartyLightDfuTaskListener> = CopyOnWriteArrayList()

    init {
        Tools.offerAll(taskQueue, toTasks(devices))
    }

    val isWorking: Boolean get() = working.get()

    fun registerListener(listener: IPartyLightDfuTaskListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregisterListener(listener: IPartyLightDfuTaskListener) {
        listeners.remove(listener)
    }

    suspend fun start(context: Context) {
        // The atomic swap means a second concurrent caller sees true and returns without touching
        // the queue.
        if (working.getAndSet(true)) {
            Logger.w(TAG, "start() >>> already working")
            return
        }
        Logger.i(TAG, "start() >>> total tasks[${taskQueue.size}]")
        var task: PartyLightOtaTask? = null
        try {
        val fileLength = Tools.safetyFileLength(otaFilePath)
        while (taskQueue.peek().also { task = it } != null) {
            task!!
            val otaResult = task!!.run {
                // A null pid gives a null CRC type, so crcSigned is also null and the OTA flow
                // gets no checksum.
                val crcType = device.pid?.let { pid ->
                    EnumOtaCrcType.from(AppConfigurationUtils.otaCrcType(pid = pid))
                }
                val crcSigned = crcType?.crc(otaFilePath)?.toInt()
                // Listeners are attached only for the duration of this task and detached after it.
                registerListeners(this, listeners)
                if (prepareAndStartOtaFlow(context, crcType, crcSigned, fileLength)) {
                    // The scan starts only after the OTA flow is started, so the rebooted device's
                    // advertisement can be caught.
                    BLEScanner.startScan(context)
                    val listenResult = try {
                        // A null from the repeated check counts as failure through the elvis
                        // below, as does an observer resume(false).
                        Tools.repeatWithTimeout(timeoutMills = BLE_ADV_WAIT_TIMEOUT_MILLS) {
                        checkBLEAdv(
                            context, task!!, device, remoteFirmwareVersion
                        )
                    } ?: false.also { Logger.e(TAG, "start() >>> fail to check ble adv") }
                    } finally {
                        // Placed in finally so the scan stops even when the wait throws or is
                        // cancelled.
                        BLEScanner.stopScan(context, false)
                    }
                    Logger.i(TAG, "start() >>> check ble adv result[$listenResult]")
                    notifyBLEAdvReceived(listeners, this, listenResult)
                    listenResult
                } else false.also { Logger.e(TAG, "start() >>> fail to prepare or start ota flow") }
            }
            // Any failure, whether prepare/start or the advertisement check, sends a cancel to
            // that device before moving on.
            if (!otaResult) {
                Logger.e(TAG, "start() >>> send cancel ota to [${task!!.device.uuid}]")
                task!!.cancelOta()
            }
            unregisterListeners(task!!, listeners)
            // If cancel() or cancelCurrent() already polled this task, this remove finds nothing
            // and does nothing.
            taskQueue.remove(task)
            Logger.d(TAG, "start() >>> [${task!!.device.uuid}] success[$otaResult] lasts[${taskQueue.size}]")
        }
        } finally {
            // After an early exit the current task is detached and dropped so a later start() can run.
            task?.let {
                unregisterListeners(it, listeners)
                taskQueue.remove(it)
            }
            working.set(false)
        }
        Logger.i(TAG, "start() >>> done")
        // A task offered while this loop was finishing is picked up here.
        if (taskQueue.isNotEmpty()) start(context)
    }

    /**
     * for UI showing
     * @param listeners UI
     * @param task contains device scanned
     */
    private fun notifyBLEAdvReceived(
        listeners: MutableList<IPartyLightDfuTaskListener>,
        task: PartyLightOtaTask,
        listenResult: Boolean
    ) {
        for (listener in listeners) {
            listener.onBLEAdvReceived(task, match = listenResult)
        }
    }

    private fun toTasks(devices: Collection<PartyLightDevice>) = devices.map { toTask(it) }

    private fun toTask(device: PartyLightDevice) =
        PartyLightOtaTask(
            device = device,
            remoteFirmwareVersion = remoteFirmwareVersion,
            otaFilePath = otaFilePath
        )

    /**
     * Drains the whole queue, including the task start() is running. That loop keeps its own
     * reference and finishes its current step, then peek() returns null and the loop ends.
     */
    fun cancel() {
        while (taskQueue.isNotEmpty()) {
            taskQueue.poll()?.run {
                cancelOta()
                unregisterListeners(this, listeners)
                Logger.d(TAG, "cancelOta() >>> ${device.uuid}")
            }
        }
    }

    /**
     * Polls only the head, which during a run is the task start() is working on. The loop then
     * moves on to the next task once the current step returns.
     */
    fun cancelCurrent() {
        if (taskQueue.isNotEmpty()) {
            taskQueue.poll()?.run {
                cancelOta()
                unregisterListeners(this, listeners)
                Logger.d(TAG, "cancelCurrent() >>> ${device.uuid}")
            }
        }
    }

    /**
     * Completes only on a version match or a Bluetooth service failure; otherwise it waits until
     * the caller's timeout cancels it. The firmware comparison ignores case, e.g. "v1.2" matches
     * "V1.2".
     */
    private suspend fun checkBLEAdv(
        context: Context,
        task: PartyLightOtaTask,
        targetDevice: PartyLightDevice,
        targetFirmwareVersion: String
    ): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
        Logger.i(TAG, "checkBLEAdv() >>> device[${targetDevice.uuid}] firmware ver.[$targetFirmwareVersion]")
        val listener = object : IHmDeviceObserver {
            override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
                Logger.d(TAG, "onDeviceOnline() >>> UUID[${device.uuid}]")
                if (device is PartyLightDevice && device.uuid == targetDevice.uuid) {
                    Logger.d(TAG, "onDeviceOnline() >>> firmware ver.[${device.firmwareVersion}]")
                    if (targetFirmwareVersion.equals(device.firmwareVersion, true)) {
                        // The task's device is replaced with the freshly advertised instance, so
                        // later calls such as cancelOta() use the updated device.
                        task.device = device
                        DeviceScanner.unregisterObserver(this)
                        continuation.resume(true)
                    }
                }
            }

            override fun onBluetoothServiceFailed(errorCode: Int) {
                Logger.e(TAG, "waitBLEAdv.onBluetoothServiceFailed() >>> [$errorCode]")
                DeviceScanner.unregisterObserver(this)
                continuation.resume(false)
            }
        }
        // Cancellation by the timeout removes the observer, so a stale listener does not outlive
        // the wait.
        continuation.invokeOnCancellation {
            DeviceScanner.unregisterObserver(listener)
        }
        // Registered after the cancellation handler, so any cancellation from this point on cleans
        // it up.
        DeviceScanner.registerObserver(listener)
        Logger.i(TAG, "checkBLEAdv() >>> start ble scan")
    }

    private fun registerListeners(task: PartyLightOtaTask, listeners: List<IPartyLightDfuTaskListener>) {
        for (listener in listeners) {
            task.registerListener(listener)
        }
    }

    private fun unregisterListeners(task: PartyLightOtaTask, listeners: List<IPartyLightDfuTaskListener>) {
        for (listener in listeners) {
            task.unregisterListener(listener)
        }
    }

    /**
     * 将指定 party light 添加到任务中
     */
    fun offer(
        device: PartyLightDevice,
        context: Context,
        scope: CoroutineScope
    ): Boolean {
        // Duplicates are checked with device equality across every queued task, the running one
        // included.
        if (exists(taskQueue, device)) {
            Logger.w(
                TAG, "offer() >>> device[${device.uuid}] was in queue[${taskQueue.size}]"
            )
            return false
        }
        // A non-empty queue means a loop already owns the queue, so the task is only appended
        // behind the others.
        if (taskQueue.isNotEmpty()) {
            Logger.i(
                TAG,
                "offer() >>> offer device[${device.uuid}] into running queue[${taskQueue.size}]"
            )
            taskQueue.offer(toTask(device))
            return true
        }
        // If a loop is still running, the start() launched below returns at once and that loop
        // takes the new task.
        taskQueue.offer(toTask(device))
        Logger.i(TAG, "offer() >>> offer device[${device.uuid}] and restart")
        // Runs start() in the caller's scope on the default dispatcher, so offer() returns without
        // waiting for the OTA.
        scope.launch(DISPATCHER_DEFAULT) {
            Logger.i(TAG, "offer() >>> start")
            start(context)
        }
        return true
    }

    private fun exists(queue: Queue<PartyLightOtaTask>, target: PartyLightDevice) = queue.any { it.device == target }

    companion object {
        /**
         * Each device gets 30000 ms, i.e. 30 seconds, to advertise the new firmware version after
         * its OTA flow starts.
         */
        private const val BLE_ADV_WAIT_TIMEOUT_MILLS = 30000L
        private const val TAG = "PartyLightGroupOtaTask"
    }
}
