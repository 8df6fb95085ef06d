/*
 * Asks the master device to kick out the slave over HTTP, then waits for the slave to show up
 * again in the device manager. The wait starts only after the master accepts the request. It runs
 * on an io thread: it checks every 2 seconds until TIMEOUT_A31 ms have passed. While it waits, an
 * RxBus listener resets the slave's group fields when a SLAVE_RM event names it, and registers the
 * slave again by uuid, which is what the check looks for. The result is "0" through onComplete or
 * a Throwable through onError, and both paths clear the inherited mDisposable.
 */
package com.zentalia.mrm

import android.os.SystemClock
import com.galsaza.action.deviceaction.DeviceActionConstants
import com.galsaza.action.log.print_log.LogsUtil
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

class MultiRoomMRM4ProtocolExitTask constructor(master: DeviceItem, slave: DeviceItem): MultiRoomTask(master, slave) {
    
    /**
     * Built from the slave name, then the master name, and used to prefix log lines and error
     * messages.
     */
    fun getInfo(): String {
        return slave.Name + " 退出 " + master.Name
    }
    
    override fun execute(onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        
        LogsUtil.i("ZentaliaMRM", getInfo())
        
        master.devStatus.isA98
        a98Exit(master, slave, onComplete, onError)
    }
    
    private fun a98Exit(master: DeviceItem, slave: DeviceItem, onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
        val reqUtil = HttpRequestUtils.getRequestUtils(master)
        // The request goes to the master, since reqUtil is built for the master, and the slave is
        // identified only by its IP in the URL.
        val url: String = DeviceActionConstants.SlaveKickoutUrl(master, slave.IP)
        LogsUtil.i("ZentaliaMRM", "a98Exit url :$url")
        val params: MutableList<HttpRequestUtils.Param> = ArrayList()
        params.add(HttpRequestUtils.Param("Accept-Language", HttpHeaderUtil.makeAcceptLanguage()))
        
        reqUtil.get(params, url, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any) {
                // The Single is created only after the master has accepted the kick-out, so a
                // failed request never starts the wait.
                Single.create<String> { emitter ->

                    val beginTime = SystemClock.elapsedRealtime()

                    // 监听从设备移除事件,重置从设备的分组状态
                    mDisposable.add(RxBus.getInstance().asFlowable()
                        .filter { e -> e.eventType == RxBusEventType.SLAVE_RM }
                        .subscribe {
                            when (it.eventType) {
                                RxBusEventType.SLAVE_RM -> {
                                    val (masterUuid, slaveUuid) = it.eventObject as MRMNotifyBean
                                    LogsUtil.i("ZentaliaMRM", getInfo() + " SLAVE_RM masterUuid:${masterUuid}  slaveUuid:${slaveUuid}")
                                    // SLAVE_RM events for other slaves are ignored, so only this
                                    // task's slave is reset.
                                    if (!LPDeviceManagerUtil.getInstance().isSameDevice(slaveUuid, slave.uuid)) return@subscribe
                                    // Setting group to 0 and clearing Router and master_uuid is
                                    // the state that MultiRoomUtils.isGroup reads as not grouped
                                    // with any master.
                                    slave.devStatus.group = 0
                                    slave.Router = ""
                                    slave.devStatus.master_uuid = ""
                                    slave.pendSlave = "master"
                                    // Registering the slave again by uuid is what lets the lookup
                                    // in the loop below return non-null.
                                    WAUpnpDeviceManager.me().addDeviceItemByUuid(slaveUuid, slave)
                                }
                                else -> {}
                            }
                        })

                    // With TIMEOUT_A31 at 30000 and a 2000 ms sleep, this makes about 15 lookups
                    // before it gives up.
                    while (SystemClock.elapsedRealtime() - beginTime < TIMEOUT_A31) {
                        val m = WAUpnpDeviceManager.me().getDeviceItemByuuid(slave.uuid)
                        if (m != null) {
                            emitter.onSuccess(m.uuid)
                            // clear() disposes every subscription in the shared mDisposable,
                            // including the SLAVE_RM listener added above.
                            mDisposable.clear()
                            return@create
                        }
                        Thread.sleep(2000)
                    }
                    // Reached only when no lookup found the slave before the deadline.
                    emitter.onError(Throwable(getInfo() + " timeout"))
                    mDisposable.clear()
                    
                }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe ({
                    LogsUtil.i("ZentaliaMRM", getInfo() + " 成功")
                    // The uuid emitted by the Single is dropped; callers always receive "0" on
                    // success.
                    onComplete("0")
                }, {
                    onError(it)
                })
            }
            
            override fun onFailure(e: Exception) {
                // The exception is wrapped so its message carries the slave and master names.
                onError(Throwable(getInfo() + " exit command failed:" + e.localizedMessage))
            }
        })
        
    }
    
}
