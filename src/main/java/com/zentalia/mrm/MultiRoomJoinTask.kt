/*
 * Adds a slave device to a master device's multiroom group and reports the slave's uuid through
 * onComplete, or a Throwable through onError. execute picks the join path from whether each device
 * passes MultiRoomUtils.isA98. Both paths send one HTTP command to the slave. Once that request
 * succeeds, a Single on the io scheduler waits for confirmation in two ways at once: a SLAVE_ADD
 * listener on RxBus that is checked against the master's slave list, and a loop that polls
 * WASlaveListDeviceManager every 2 seconds until a timeout. Both ways share the inherited
 * mDisposable and the same emitter, and each of them clears mDisposable when it finishes.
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
import com.galsaza.model.DeviceProperty
import com.galsaza.model.GetNetWorkItems
import com.galsaza.model.MRMNotifyBean
import com.galsaza.service.WASlaveListDeviceManager
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.devmanager.LPDeviceManagerUtil
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpDataUtil
import com.galsaza.utils.rxjava.RxBus
import com.galsaza.utils.rxjava.RxBusEventType
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

class MultiRoomJoinTask(master: DeviceItem, slave: DeviceItem) : MultiRoomTask(master, slave) {

	/**
	 * Prefix for every log line and error message of this task, built from the slave's and the
	 * master's Name.
	 */
	val info: String
		get() = "${slave.Name} 加入 ${master.Name}"

	override fun execute(
		onComplete: (String) -> Unit,
		onError: (Throwable) -> Unit
	) {
		LogsUtil.i("ZentaliaMRM", info)
		// An A98 master with a non-A98 slave fails at once. Two A98 devices use a98Join. Any
		// non-A98 master uses a31Join, whatever the slave is.
		val a98 = MultiRoomUtils.isA98(master)
		if (a98 && !MultiRoomUtils.isA98(slave)) {
			onError(Throwable("$info A31 can not join to A98!!!"))
		} else if (a98) {
			a98Join(master, slave, onComplete, onError)
		} else {
			a31Join(master, slave, onComplete, onError)
		}
	}

	private fun a98Join(
		master: DeviceItem,
		slave: DeviceItem,
		onComplete: (String) -> Unit,
		onError: (Throwable) -> Unit
	) {
		val masterIp = master.IP
		val masterUuid = master.devStatus.uuid
		// The command goes to the slave, so the request prefix is built from the slave's IP and
		// security, while the URL carries the master's IP and uuid.
		val param = DeviceInfoParam().apply {
			IP = slave.IP
			security = slave.devStatus.security
		}
		val url = HttpRequestUtils.getRequestPrefix(param) +
            "multiroom:JoinGroup:IP=$masterIp:uuid=$masterUuid"
		LogsUtil.i("ZentaliaMRM", "a98Join url :$url")
		HttpRequestUtils.getRequestUtils(slave)
			.get(url, object : IOkHttpRequestCallback() {
				override fun onSuccess(response: Any) {
					// The wait blocks with Thread.sleep, so it runs on Schedulers.io instead of
					// inside the HTTP callback.
					Single.create(SingleOnSubscribe<String> { emitter ->
						var run = true
						val startTime = SystemClock.elapsedRealtime()
						// The listener is kept in mDisposable so that any later clear() stops it;
						// the success, failure and timeout paths all call clear().
						mDisposable.add(
							RxBus.getInstance()
								.asFlowable()
								.filter { it.eventType == RxBusEventType.SLAVE_ADD }
								.subscribe { event ->
									when (event.eventType) {
										RxBusEventType.SLAVE_ADD -> {
											val (masterUuid, slaveUuid) = event.eventObject as MRMNotifyBean
											// Events for other device pairs are ignored, and uuids
											// are compared with isSameDevice rather than plain
											// equality.
											if (LPDeviceManagerUtil.getInstance()
													.isSameDevice(masterUuid, master.uuid)
												&& LPDeviceManagerUtil.getInstance()
													.isSameDevice(slaveUuid, slave.uuid)
											) {
												LogsUtil.i("ZentaliaMRM", "$info SLAVE_ADD masterUuid:$masterUuid  slaveUuid:$slaveUuid")
												// The event alone does not end the wait. The slave
												// must also appear in the master's slave list, and
												// if it does not, the listener is cleared without
												// emitting, so only the polling loop can still
												// finish the task.
												SlaveDeviceAction.getSlaveList(master,
													object : SlaveDeviceAction.ISlaveDevicesRequest {
														override fun onSuccess(devs: List<DeviceItem>) {
															val item = devs.find { dev ->
																LPDeviceManagerUtil.getInstance()
																	.isSameDevice(dev.uuid, slave.uuid)
															}
															if (item != null) {
																LogsUtil.i("ZentaliaMRM", "$info getSlaveList uuid:${item.uuid}  ${item.Name}")
																// Storing the slave here means the polling loop's
																// next lookup also finds it.
																WASlaveListDeviceManager.me()
																	.addDeviceItemByuuid(slave.uuid, slave)
																run = false
																emitter.onSuccess(slave.uuid)
															}
															mDisposable.clear()
														}

														override fun onFailure(arg0: Throwable) {
															mDisposable.clear()
														}
													})
											}
										}
										else -> {
										}
									}
								}
						)
						// The time is checked before each 2-second sleep and the lookup happens
						// after it, so the first check comes 2 s after the start and the last
						// sleep can run up to 2 s past TIMEOUT.
						while (SystemClock.elapsedRealtime() - startTime < TIMEOUT) {
							Thread.sleep(2000L)
							val item = WASlaveListDeviceManager.me().getDeviceItemByuuid(slave.uuid)
							if(item != null) {
								emitter.onSuccess(item.uuid)
								mDisposable.clear()
								return@SingleOnSubscribe
							}
						}
						// Reached only when no entry for the slave appeared before TIMEOUT ran
						// out.
						emitter.onError(Throwable("$info timeout"))
						mDisposable.clear()
					}).subscribeOn(Schedulers.io())
						.observeOn(Schedulers.io())
						.subscribe({
							LogsUtil.i("ZentaliaMRM", "$info 成功")
							onComplete(it)
						}, {
							onError(it)
						})
				}

				// A failed join request ends the task at once, without waiting.
				override fun onFailure(e: Exception) {
					onError(Throwable("$info join command failed:${e.localizedMessage}"))
				}

			})
	}

	/**
	 * Gets the master's password and secure mode, then sends ConnectMasterAp to the slave. If that
	 * lookup fails, it connects as an open network with an empty password.
	 */
	private fun a31Join(
		master: DeviceItem,
		slave: DeviceItem,
		onComplete: (String) -> Unit,
		onError: (Throwable) -> Unit
	) {
		SlaveDeviceAction.getDevicePwdAndSecuremode(master, object :
			SlaveDeviceAction.ISlavePwdRequest {

			override fun onSucess(workItems: GetNetWorkItems) {
				val dest = master.devStatus
				// The SSID is sent as uppercase hex of its bytes in the platform's default
				// charset; for example "AB" becomes "4142".
				val ssidHex = dest.ssid
					.toByteArray()
					.run {
						ByteIntConverter.bytesToHexString(this)
							.uppercase()
					}
				// Security counts as on when secureMode is "1" or the password is non-empty; it
				// then selects WPA2PSK/AES, and otherwise OPEN/NONE.
				val security = TextUtils.equals(workItems.secureMode, "1")
                    || workItems.pwd.isNotEmpty()
				val pwd = workItems.pwd.uppercase()
				// The ssid segment is left out only when softap_enable is exactly "0". chext is
				// always "0".
				a31ConnectMasterAp(dest,
					if (!TextUtils.equals(workItems.softap_enable, "0")) "ssid=${ssidHex}:" else "",
					dest.WifiChannel,
					if (security) "WPA2PSK" else "OPEN", if (security) "AES" else "NONE",
					pwd, "0", onComplete, onError)
			}

			override fun onFailure(arg0: Throwable) {
				LogsUtil.i("ZentaliaMRM", "a31Join $info pwd command failed:${arg0.localizedMessage}")
				val dest = master.devStatus
				a31ConnectMasterAp(dest, "", dest.WifiChannel, "OPEN", "NONE", "", "0", onComplete, onError)
			}

		})
	}

	private fun a31ConnectMasterAp(
		destStatus: DeviceProperty,
		strSSID: String,
		channel: String,
		auth: String,
		encry: String,
		pwd: String,
		extch: String,
		onComplete: (String) -> Unit,
		onError: (Throwable) -> Unit
	) {
		// Example with an empty SSID segment:
		// "ConnectMasterAp:ch=6:auth=OPEN:encry=NONE:pwd=:chext=0:JoinGroupMaster:eth…:wifi…:uuid…".
		val content = "ConnectMasterAp:${strSSID}ch=${channel}:auth=${auth}:encry=${encry}:" +
			"pwd=${pwd}:chext=${extch}:JoinGroupMaster:eth${destStatus.eth2}:" +
			"wifi${destStatus.apcli0}:uuid${destStatus.uuid}"
		val url = DeviceActionConstants.ConnectMasterApUrl(slave, content)
		// the password is masked in the log output
		LogsUtil.i("ZentaliaMRM", "a31Join url :" + if (pwd.isEmpty()) url else url.replace(pwd, "***"))
		// Same confirmation scheme as a98Join, but this request sends the OkHttpDataUtil headers.
		HttpRequestUtils.getRequestUtils(slave)
			.get(OkHttpDataUtil.getHeaders(), url,
				object : IOkHttpRequestCallback() {
					override fun onSuccess(response: Any) {
						Single.create(SingleOnSubscribe<String> { emitter ->
							var run = true
							val startTime = SystemClock.elapsedRealtime()
							mDisposable.add(
								RxBus.getInstance()
									.asFlowable()
									.filter { it.eventType == RxBusEventType.SLAVE_ADD }
									.subscribe { event ->
										when (event.eventType) {
											RxBusEventType.SLAVE_ADD -> {
												val (masterUuid, slaveUuid) = event.eventObject as MRMNotifyBean
												if (LPDeviceManagerUtil.getInstance()
														.isSameDevice(masterUuid, master.uuid)
													&& LPDeviceManagerUtil.getInstance()
														.isSameDevice(slaveUuid, slave.uuid)
												) {
													LogsUtil.i("ZentaliaMRM", "$info SLAVE_ADD masterUuid:$masterUuid  slaveUuid:$slaveUuid")
													SlaveDeviceAction.getSlaveList(master,
														object : SlaveDeviceAction.ISlaveDevicesRequest {
															override fun onSuccess(devs: List<DeviceItem>) {
																// This path matches uuids with plain equality, not
																// isSameDevice.
																val item = devs.find { dev ->
																	dev.uuid == slave.uuid
                                                                }
																if (item != null) {
																	LogsUtil.i("ZentaliaMRM", "$info getSlaveList uuid:${item.uuid}  ${item.Name}")
																	//修改实例
																	ZentaliaApplication.upnpBrowseListener
                                                                        .deviceRemove(slave.uuid)
																	WASlaveListDeviceManager.me()
																		.addDeviceItemByuuid(item.uuid, item)
																	run = false
																	emitter.onSuccess(item.uuid)
																}
																mDisposable.clear()
															}

															override fun onFailure(arg0: Throwable) {
																mDisposable.clear()
															}
														})
												}
											}
											else -> {
											}
										}
									}
							)
                            // The loop stops when the event path sets run to false, when the slave
                            // is found, or at TIMEOUT_A31. It checks before sleeping, so the first
                            // lookup happens at once.
                            while (run) {
								if (SystemClock.elapsedRealtime() - startTime >= TIMEOUT_A31) {
									emitter.onError(Throwable("$info timeout"))
									mDisposable.clear()
									break
								}
                                val item = WASlaveListDeviceManager.me().getDeviceItemByuuid(slave.uuid)
                                if (item != null) {
                                    emitter.onSuccess(item.uuid)
                                    mDisposable.clear()
                                    break
                                }
								Thread.sleep(2000L)
							}
						}).subscribeOn(Schedulers.io())
							.observeOn(Schedulers.io())
							.subscribe({
								LogsUtil.i("ZentaliaMRM", "$info 成功")
								onComplete(it)
							}, {
								onError(it)
							})
					}

					// As in a98Join, a failed request reports the error without waiting.
					override fun onFailure(e: Exception) {
						onError(Throwable("$info join command failed:${e.localizedMessage}"))
					}

				})
	}
}
