/*
 * Joins a slave speaker to a master speaker's multiroom group and reports the result through
 * callbacks. execute picks one of two paths from the master's A98 flag. The A98 path sends a
 * JoinGroup command to the slave. The other path first fetches the master's Wi-Fi credentials and
 * then sends the slave a ConnectMasterAp command. Once the HTTP command succeeds, both paths start
 * a Single on an IO thread that waits for confirmation in two ways: an RxBus SLAVE_ADD listener
 * whose subscription is held in mDisposable, and a polling loop over WASlaveListDeviceManager
 * bounded by TIMEOUT_A31.
 */
package com.zentalia.mrm

import android.os.SystemClock
import android.text.TextUtils
import com.galsaza.action.SlaveDeviceAction
import com.galsaza.action.deviceaction.DeviceActionConstants
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.DeviceInfoParam
import com.galsaza.model.DeviceItem
import com.galsaza.model.GetNetWorkItems
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.WASlaveListDeviceManager
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.device.IPUtils
import com.galsaza.utils.devmanager.LPDeviceManagerUtil
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpDataUtil
import com.galsaza.utils.rxjava.RxBus
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * 多房间从设备加入主设备 MRM/4版本协议执行加入任务
 */
class MultiRoomMRM4ProtocolJoinTask(master: DeviceItem,slave: DeviceItem) : MultiRoomTask(master, slave) {

    /**
     * 多房间从设备加入主设备 MRM/4版本协议执行加入任务描述
     */
    val info: String
        get() {
            // Joins the slave's and master's names into a label. Every log line and every error
            // Throwable in this class is prefixed with it, so both paths report the same device
            // pair.
            return "" + slave.Name + " 加入 " + master.Name
        }

    /**
     * The choice depends only on the master's A98 flag; the slave's type is never checked. Both
     * callbacks fire later from network or RxJava callbacks, never synchronously here, and
     * onComplete always receives "0" rather than the slave's uuid.
     */
    override fun execute(onComplete: (id: String) -> Unit, onError: (throwable: Throwable) -> Unit) {
        LogsUtil.i("ZentaliaMRM", info)

        // A98 设备使用 JoinGroup 命令，其它设备连接主设备热点
        if (master.devStatus.isA98) {
            a98Join(master, slave, onComplete, onError)
        } else {
            a31Join(master, slave, onComplete, onError)
        }
    }

    /**
     * A98 设备通过 multiroom:JoinGroup 命令加入主设备
     */
    private fun a98Join(master: DeviceItem, slave: DeviceItem, onComplete: (id: String) -> Unit, onError: (throwable: Throwable) -> Unit) {
        // The master's IP and uuid are read once here and embedded in the command to the slave;
        // they tell the slave which device to join.
        val masterDeviceIp: String = master.IP
        val masterUUID: String = master.devStatus.uuid

        // 从设备执行加入命令 multiroom:JoinGroup:IP=DeviceIp:uuid=DeviceUuid
        val param = DeviceInfoParam()
        // The request goes to the slave, not the master, so the prefix is built from the slave's
        // IP and security setting.
        param.IP = slave.IP
        param.security = slave.devStatus.security
        // For a master with IP m and uuid u, the command appended to the slave's prefix reads
        // multiroom:JoinGroup:IP=m:uuid=u.
        val url = (HttpRequestUtils.getRequestPrefix(param)
            + "multiroom:JoinGroup"
            + ":IP=" + masterDeviceIp
            + ":uuid=" + masterUUID)
        LogsUtil.i("ZentaliaMRM", "joinGroup url :$url")
        // Success here only means the slave accepted the command. The join itself is confirmed
        // afterwards by the Single below.
        HttpRequestUtils.getRequestUtils(slave).get(url, object : IOkHttpRequestCallback() {
            override fun onSuccess(response: Any) {
                // The Single blocks its IO thread. It registers the event listener, then loops
                // until the listener path or a poll finds the slave, or until the timeout expires.
                Single.create<String> { emitter ->
                    val start = SystemClock.elapsedRealtime()

                    // The listener path sets this to false after emitting, which ends the polling
                    // loop on its next pass.
                    var isAction = true
                    // 检测主设备中从设备连接结果
                    mDisposable.add(RxBus.getInstance()
                            .asFlowable()
                            .filter { rxBusEvent ->
                                rxBusEvent.eventType == RxBusEventType.SLAVE_ADD
                            }
                            .subscribe({ rxBusEvent ->
                                when (rxBusEvent.eventType) {
                                    // 检查和本次请求 从设备加入主设备命令监听到的结果是否为同一个设备
                                    RxBusEventType.SLAVE_ADD -> {
                                        // The SLAVE_ADD payload is cast to MRMNotifyBean and split
                                        // into the master and slave uuids that reported the join.
                                        val (masterUUID1, slaveUUID) = rxBusEvent.eventObject as MRMNotifyBean
                                        // Both uuids must match through isSameDevice. Events from
                                        // other groups, or from other slaves joining this master,
                                        // are ignored and the listener keeps waiting.
                                        if (LPDeviceManagerUtil.getInstance().isSameDevice(masterUUID1, master.uuid)
                                                && LPDeviceManagerUtil.getInstance().isSameDevice(slaveUUID, slave.uuid)) {
                                            LogsUtil.i("ZentaliaMRM", "$info SLAVE_ADD masterUuid:$masterUUID1  slaveUuid:$slaveUUID")
                                            // 同一个设备触发的上线事件 => 从主设备请求组网结果
                                            SlaveDeviceAction.getSlaveList(master, object : SlaveDeviceAction.ISlaveDevicesRequest {
                                                /**
                                                 * @param devs 获取的从设备列表
                                                 */
                                                override fun onSuccess(devs: List<DeviceItem>) {
                                                    // Takes the first listed slave whose uuid matches
                                                    // this one. If none matches, nothing is emitted and
                                                    // the listener is still cleared, so only polling can
                                                    // finish the Single.
                                                    devs.firstOrNull {
                                                        LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, slave.uuid)
                                                    }?.let {
                                                        LogsUtil.i("ZentaliaMRM", "$info getSlaveList uuid:${it.uuid}  ${it.Name}")
                                                        // A reported IP beginning with 10.10.10 sends the
                                                        // stale entry through the UPnP browse listener. Any
                                                        // other IP removes it from WAUpnpDeviceManager.
                                                        if (it.IP.startsWith("10.10.10")) {
                                                            ZentaliaApplication.upnpBrowseListener.deviceRemove(slave.uuid)
                                                        } else {
                                                            WAUpnpDeviceManager.me().removeDeviceItemByuuid(slave.uuid)
                                                        }
                                                        // 更新恢复从设备的 group uuid
                                                        val groupUuid: String = master.devStatus.uuid
                                                        // Before it is registered, the returned item is
                                                        // marked as a group member: group 1, master_uuid and
                                                        // Router set to the master's uuid, and pendSlave set
                                                        // to "slave".
                                                        it.devStatus.group = 1
                                                        it.devStatus.master_uuid = groupUuid
                                                        it.Router = groupUuid
                                                        it.pendSlave = "slave"
                                                        // 从设备上线
                                                        WASlaveListDeviceManager.me().addDeviceItemByuuid(it.uuid, it)
                                                        // Stops the poll loop, then emits the uuid. A Single
                                                        // keeps only its first result, so a later emission
                                                        // from polling is ignored.
                                                        isAction = false
                                                        emitter.onSuccess(it.uuid)
                                                    }
                                                    // Clearing disposes every subscription held in
                                                    // mDisposable, including the RxBus listener, whether
                                                    // or not the slave was found. Any later SLAVE_ADD
                                                    // event goes unprocessed.
                                                    mDisposable.clear()
                                                }

                                                /**
                                                 * @param arg0 获取从设备失败
                                                 */
                                                override fun onFailure(arg0: Throwable?) {
                                                    // A failed slave-list request also drops the
                                                    // listener, so completion then depends only on the
                                                    // polling loop.
                                                    mDisposable.clear()
                                                }
                                            })
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }))
                    // Polling fallback: each pass checks the elapsed time against TIMEOUT_A31,
                    // then looks the slave up in the slave-list manager. A hit emits success even
                    // if the event path never fired.
                    while (isAction) {
                        if (SystemClock.elapsedRealtime() - start < TIMEOUT_A31) {
                            // The sleep comes before the lookup, so the first check happens 5
                            // seconds after the join command succeeded.
                            Thread.sleep(5 * 1000)
                            // check current selected devices has been online
                            WASlaveListDeviceManager.me().getDeviceItemByuuid(slave.uuid)?.let {
                                emitter.onSuccess(it.uuid)
                                mDisposable.clear()
                                return@create
                            }
                        } else {
                            // Once the elapsed time reaches TIMEOUT_A31, the Single fails with a
                            // timeout Throwable naming the device pair, and that Throwable reaches
                            // onError.
                            emitter.onError(Throwable("$info timeout"))
                            mDisposable.clear()
                            return@create
                        }
                    }
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({
                            LogsUtil.i("ZentaliaMRM", "$info 成功")
                            // The emitted uuid is discarded here; the caller only learns that the
                            // join succeeded.
                            onComplete("0")
                        }, {
                            it.let(onError)
                        })
            }

            override fun onFailure(e: Exception) {
                // If the JoinGroup request fails, the exception message is wrapped with the task
                // label. No listener or polling is started in that case.
                Throwable("$info join command failed:${e.localizedMessage}").let(onError)
            }
        })
    }

    /**
     * 非 A98 设备通过连接主设备热点加入主设备
     */
    private fun a31Join(master: DeviceItem, slave: DeviceItem, onComplete: (id: String) -> Unit, onError: (throwable: Throwable) -> Unit) {
        /**
         * 从设备连接主设备热点
         * 获取主设备的网络信息，如：wifi 密码、wifi名称和密码等
         */
        SlaveDeviceAction.getDevicePwdAndSecuremode(master, object : SlaveDeviceAction.ISlavePwdRequest {
            // Runs only after the master's credentials arrive. The resulting command is sent to
            // the slave, not the master.
            override fun onSucess(workItems: GetNetWorkItems) {
                // 从设备连接主设备 AP , 完成主从设备组网
                val deviceProertyInfo = master.devStatus
                val master_softapssid = deviceProertyInfo.ssid
                val ssidBytes = master_softapssid.toByteArray(Charsets.UTF_8)
                val ssid = ByteIntConverter.bytesToHexString(ssidBytes).uppercase()
                // isPwdNull is true when secureMode is "1" or a password is present, and it
                // selects WPA2PSK with AES. Otherwise the auth is OPEN with NONE; for example,
                // secureMode "0" with an empty pwd yields auth=OPEN:encry=NONE.
                val isPwdNull = TextUtils.equals(workItems.secureMode, "1") || workItems.pwd.isNotEmpty()
                // The password is put into the command in upper case.
                val pwd: String = workItems.pwd.uppercase()
                val auth = if (isPwdNull) {
                    "WPA2PSK"
                } else {
                    "OPEN"
                }
                val encry = if (isPwdNull) {
                    "AES"
                } else {
                    "NONE"
                }
                val master_softapchannel = deviceProertyInfo.WifiChannel
                // When softap_enable is "0", the ssid field is left out entirely and the command
                // begins ConnectMasterAp:ch=...
                var master_softapssid_str = if (TextUtils.equals(workItems.softap_enable, "0")) {
                    ""
                } else {
                    "ssid=$ssid:"
                }
                val master_uuid = deviceProertyInfo.uuid
                val eth_status = deviceProertyInfo.eth2
                val apcli0_statusStr = deviceProertyInfo.apcli0
                // Fields are colon-separated. The JoinGroupMaster segment joins the eth, wifi and
                // uuid values straight onto their labels with no '=' between them. Example with
                // channel 6, pwd abc and the soft AP disabled:
                // ConnectMasterAp:ch=6:auth=WPA2PSK:encry=AES:pwd=ABC:chext=0:JoinGroupMaster:...
                val subCmd = "ConnectMasterAp:$master_softapssid_str" +
                        "ch=$master_softapchannel:" +
                        "auth=$auth:" +
                        "encry=$encry:" +
                        "pwd=$pwd:" +
                        "chext=0:" +
                        "JoinGroupMaster:eth$eth_status:wifi$apcli0_statusStr:uuid$master_uuid"
                // DeviceActionConstants builds the final URL for the slave from this sub-command.
                val url = DeviceActionConstants.ConnectMasterApUrl(slave, subCmd)
                LogsUtil.i("ZentaliaMRM", "a31Join url :$url")
                // Unlike the A98 path, this request passes explicit headers from OkHttpDataUtil.
                HttpRequestUtils.getRequestUtils(slave).get(OkHttpDataUtil.getHeaders(), url, object : IOkHttpRequestCallback() {
                    override fun onSuccess(response: Any) {
                        // Same confirmation scheme as the A98 path: a SLAVE_ADD listener plus a
                        // polling loop bounded by TIMEOUT_A31, both stopped by clearing
                        // mDisposable.
                        Single.create<String> { emitter ->
                            val start = SystemClock.elapsedRealtime()

                            var isAction = true
                            // 检测主设备中从设备连接结果
                            mDisposable.add(RxBus.getInstance()
                                    .asFlowable()
                                    .filter { rxBusEvent ->
                                        rxBusEvent.eventType == RxBusEventType.SLAVE_ADD
                                    }
                                    .subscribe({ rxBusEvent ->
                                        when (rxBusEvent.eventType) {
                                            // 检查和本次请求 从设备加入主设备命令监听到的结果是否为同一个设备
                                            RxBusEventType.SLAVE_ADD -> {
                                                val (masterUUID, slaveUUID) = rxBusEvent.eventObject as MRMNotifyBean
                                                if (LPDeviceManagerUtil.getInstance().isSameDevice(masterUUID, master.uuid)
                                                        && LPDeviceManagerUtil.getInstance().isSameDevice(slaveUUID, slave.uuid)) {
                                                    LogsUtil.i("ZentaliaMRM", "$info SLAVE_ADD masterUuid:$masterUUID  slaveUuid:$slaveUUID")
                                                    // 同一个设备触发的上线事件 => 从主设备请求组网结果
                                                    SlaveDeviceAction.getSlaveList(master, object : SlaveDeviceAction.ISlaveDevicesRequest {
                                                        /**
                                                         * @param devs 获取的从设备列表
                                                         */
                                                        override fun onSuccess(devs: List<DeviceItem>) {
                                                            devs.firstOrNull {
                                                                LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, slave.uuid)
                                                            }?.run {
                                                                LogsUtil.i("ZentaliaMRM", "$info getSlaveList uuid:${uuid}  $Name")
                                                                // The stale entry is removed according to
                                                                // IPUtils.isSameNetWithPhone for the slave's
                                                                // reported IP. A slave on the same network goes
                                                                // through WAUpnpDeviceManager, any other through the
                                                                // browse listener. Unlike the A98 path, the item's
                                                                // group fields are not rewritten before it is added.
                                                                if (IPUtils.isSameNetWithPhone(IP)) {
                                                                    WAUpnpDeviceManager.me().removeDeviceItemByuuid(slave.uuid)
                                                                } else {
                                                                    ZentaliaApplication.upnpBrowseListener.deviceRemove(slave.uuid)
                                                                }
                                                                // 从设备上线
                                                                WASlaveListDeviceManager.me().addDeviceItemByuuid(uuid, this)
                                                                isAction = false
                                                                emitter.onSuccess(uuid)
                                                            }
                                                            // As in the A98 path, the listener is cleared
                                                            // whether or not the slave appeared in the list.
                                                            mDisposable.clear()
                                                        }

                                                        /**
                                                         * @param arg0 获取从设备失败
                                                         */
                                                        override fun onFailure(arg0: Throwable?) {
                                                            mDisposable.clear()
                                                        }
                                                    })
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }))
                            // This loop checks before it sleeps 2 seconds, so a slave that is
                            // already registered is reported on the first pass.
                            while (isAction) {
                                if (SystemClock.elapsedRealtime() - start < TIMEOUT_A31) {
                                    // check current selected devices has been online
                                    WASlaveListDeviceManager.me().getDeviceItemByuuid(slave.uuid)?.let {
                                        emitter.onSuccess(it.uuid)
                                        mDisposable.clear()
                                        return@create
                                    }
                                    Thread.sleep(2 * 1000)
                                } else {
                                    // Timeout is reported the same way as on the A98 path: an
                                    // error Throwable with the task label goes to onError.
                                    emitter.onError(Throwable("$info timeout"))
                                    mDisposable.clear()
                                    return@create
                                }
                            }
                        }
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe({
                                    LogsUtil.i("ZentaliaMRM", "$info 成功")
                                    onComplete("0")
                                }, {
                                    it.let(onError)
                                })
                    }

                    override fun onFailure(e: Exception) {
                        // If the ConnectMasterAp request fails, the error is wrapped with the
                        // label, and no listener or polling is started.
                        Throwable("$info join command failed:${e.localizedMessage}").let(onError)
                    }
                })
            }

            /**
             * @param arg0 获取主设备wifi密码失败
             */
            override fun onFailure(arg0: Throwable) {
                // If the master's credentials cannot be fetched, no command is sent to the slave,
                // and onError receives the cause's message prefixed with "pwd command failed".
                Throwable("$info pwd command failed:${arg0.localizedMessage}").let(onError)
            }
        })
    }
}
