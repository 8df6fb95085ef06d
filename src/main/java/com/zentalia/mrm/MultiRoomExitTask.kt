/*
 * Removes one slave speaker from its master's group and then waits until the slave shows up again
 * as a standalone device. execute picks the route by model: with an A98 master and A98 slave, the
 * slave itself is told to leave; with any other master, the master is asked to kick the slave by
 * its IP; an A98 master with a non-A98 slave fails at once. After the HTTP command succeeds, a
 * Single on the IO scheduler waits for the slave's uuid to appear in WAUpnpDeviceManager. The A31
 * route also watches RxBus device-add events. The task ends with onComplete carrying the slave's
 * uuid, or with onError.
 */
package com.zentalia.mrm

import android.os.SystemClock
import com.galsaza.action.deviceaction.DeviceActionConstants
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DeviceInfoParam
import com.galsaza.model.DeviceItem
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.HttpHeaderUtil
import com.galsaza.utils.devmanager.LPDeviceManagerUtil
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.rxjava.RxBus
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

class MultiRoomExitTask(master: DeviceItem, slave: DeviceItem) : MultiRoomTask(master, slave) {

    /**
     * Label used in every log line and error message of this task.
     */
    fun getInfo(): String {
        return "${slave.Name} 退出 ${master.Name}"
    }

    override fun execute(onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        LogsUtil.i(TAG, getInfo())
        val masterIsA98 = MultiRoomUtils.isA98(master)

        if (masterIsA98) {
            if (MultiRoomUtils.isA98(slave)) {
                a98Exit(master, slave, onComplete, onError)
            } else {
                // Reported through onError rather than thrown, so executeMultiRoomTasks counts it
                // as a failed task.
                onError(Throwable("A31 can not exit from A98!!!"))
            }
        } else {
            a31Exit(master, slave, onComplete, onError)
        }
    }

    private fun a98Exit(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        val slaveUtils = HttpRequestUtils.getRequestUtils(slave)
        // The URL prefix is built from the slave's own IP and security setting, so the leave
        // command goes to the slave, not the master.
        val s = DeviceInfoParam()
        s.IP = slave.IP
        s.security = slave.devStatus.security
        val url = HttpRequestUtils.getRequestPrefix(s) + "multiroom:LeaveGroup"
        LogsUtil.i(TAG, "a98Exit url :$url")
        slaveUtils.get(url, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any) {
                // subscribeOn(Schedulers.io()) keeps this blocking sleep-and-poll loop off the
                // caller's thread.
                val single = Single.create<kotlin.String> { emitter ->
                    val startTime = SystemClock.elapsedRealtime()
                    // Sleeps 2 seconds before each lookup, so the earliest success comes after
                    // about 2 seconds; if the slave is not found before TIMEOUT elapses, the
                    // Single fails with a timeout message.
                    while ((SystemClock.elapsedRealtime() - startTime) < TIMEOUT) {
                        Thread.sleep(2000L)
                        val find = WAUpnpDeviceManager.me().getDeviceItemByuuid(slave?.uuid)
                        if (find != null) {
                            emitter.onSuccess(find.uuid)
                            return@create
                        }
                    }
                    emitter.onError(Throwable("${getInfo()} timeout"))
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

                single.subscribe(
                    { uuid ->
                        LogsUtil.i(TAG, "${getInfo()} 成功")
                        onComplete(uuid)
                    },
                    { throwable -> onError(throwable) }
                )
            }

            // A failed HTTP command is reported at once, with no polling.
            override fun onFailure(e: Exception) {
                onError(Throwable("${getInfo()} exit command failed:${e.localizedMessage}"))
            }

        })
    }

    private fun a31Exit(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        val masterUtils = HttpRequestUtils.getRequestUtils(master)
        // The kick request is sent to the master and names the slave by IP.
        val url = DeviceActionConstants.SlaveKickoutUrl(master, slave.IP)
        LogsUtil.i(TAG, "a31Exit url :$url")
        val header = arrayListOf<HttpRequestUtils.Param>()
        header.add(HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()))
        masterUtils.get(header, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any) {
                val single = Single.create<kotlin.String> { emitter ->
                    val startTime = SystemClock.elapsedRealtime()
                    // Shared between the RxBus subscriber and the poll loop below; the subscriber
                    // clears it once it sees the slave, which stops the loop.
                    val retry = AtomicBoolean(true)

                    // 监听添加设备回调事件
                    mDisposable.add(
                        RxBus.getInstance().asFlowable()
                            .filter { event -> event.eventType == RxBusEventType.DEVICE_ADD || event.eventType == RxBusEventType.SLAVE_RM }
                            .subscribe { event ->
                                when (event.eventType) { // DEVICE_ADD SLAVE_RM
                                    RxBusEventType.DEVICE_ADD -> {
                                        val find = event.eventObject as DeviceItem
                                        // A device-add event for the slave ends the wait. If the
                                        // poll loop also emits, the second onSuccess is ignored
                                        // because a Single emitter delivers only its first
                                        // terminal signal.
                                        if (LPDeviceManagerUtil.getInstance().isSameDevice(find.uuid, slave?.uuid)) {
                                            LogsUtil.i(TAG, "${getInfo()} DEVICE_ADD:${find.Name}")
                                            mDisposable.clear()
                                            emitter.onSuccess(find.uuid)
                                            retry.set(false)
                                        }
                                    }

                                    // Only logged; a slave-removed notice does not end the wait.
                                    RxBusEventType.SLAVE_RM -> {
                                        val data = event.eventObject as MRMNotifyBean
                                        val (masterUuid, slaveUuid) = data
                                        LogsUtil.i(TAG, "${getInfo()} SLAVE_RM masterUuid:$masterUuid  slaveUuid:$slaveUuid")
                                    }

                                    else -> {

                                    }
                                }
                            }
                    )

                    // 轮询 WAUpnpDeviceManager 获取设备
                    while (retry.get()) {
                        // Unlike the A98 route, this loop looks the slave up before sleeping, so a
                        // slave that is already listed succeeds at once.
                        if ((SystemClock.elapsedRealtime() - startTime) < TIMEOUT_A31) {
                            val find = WAUpnpDeviceManager.me().getDeviceItemByuuid(slave?.uuid)
                            if (find != null) {
                                emitter.onSuccess(find.uuid)
                                mDisposable.clear()
                                break
                            } else {
                                // 每两秒发现一次
                                Thread.sleep(2000L)
                            }
                        } else {
                            // tryOnError sends nothing if the Single has already ended through the
                            // RxBus path, so no error is raised after a success.
                            emitter.tryOnError(Throwable("${getInfo()} timeout"))
                            mDisposable.clear()
                            break
                        }
                    }
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

                single.subscribe(
                    { uuid ->
                        LogsUtil.i(TAG, "${getInfo()} 成功")
                        onComplete(uuid)
                    },
                    { throwable -> onError(throwable) }
                )
            }

            override fun onFailure(e: Exception) {
                onError(Throwable("${getInfo()} exit command failed:${e.localizedMessage}"))
            }

        })
    }

}
