/*
 * Checks over HTTP that every selected speaker can join a group, then sends the group command to
 * all of them. checkGroupingEnvironment resets the shared fields and starts getGroupInfoForAll,
 * which queries one device at a time. Each group-info reply is validated and the smart button
 * config is fetched; only then does position advance and the next device get queried. After the
 * last device, the list is reordered by makeNewListByMoment and MSG_GROUP_ALL_INFO_READY is
 * posted. setCastGroup is meant to follow, since it builds its payload from the reordered newList.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.jblone;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quavorio.bean.AuthDevice;
import com.quavorio.hkone.model.Group;
import com.quavorio.hkone.model.HttpGroupInfo;
import com.raltator.ble.utils.BLELog;
import com.galsaza.utils.GsonUtil;
import com.galsaza.action.DeviceCustomerSettingAction;
import com.galsaza.action.DeviceSettingActionCallback;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.GsonParseUtil;
import com.galsaza.view.pagesdevcenter.devicesetting.JBLSmartConfigItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHarmanCastUtil1 extends HarmanCastBase {
	/**
	 * Eagerly created shared instance; every caller of getInstance works on the same position,
	 * newList and mHandler.
	 */
	private static HttpHarmanCastUtil1 object = new HttpHarmanCastUtil1();

	public static HttpHarmanCastUtil1 getInstance() {
		return object;
	}

	/**
	 * multi device checkGroupingEnvironment
	 */

	public void checkGroupingEnvironment(List<AuthDevice> devices, Handler handler, Group.Type type) {
		// A null or empty list returns early and leaves any earlier state in place.
		if (devices == null || devices.isEmpty()) {
			return;
		}
		this.mHandler = handler;
		this.mGroupType = type;
		position = 0;
		newList = devices;
		printDeviceInfo(newList, "harmancast1");
		getGroupInfoForAll();
	}

	protected void getGroupInfoForAll() {
		LogsUtil.i("HttpHarmanCastUtil getGroupInfoForAll index = " + position);
		// Stops the walk if it is called after the last device has been handled.
		if (position >= newList.size()) {
			return;
		}
		AuthDevice authDevice = newList.get(position);
		DeviceItem CurrentDevice = authDevice.getWifiDevice();
		// Without a Wi-Fi item nothing is requested, so the chain stops here and no Handler
		// message is sent.
		if (CurrentDevice != null) {

			DeviceCustomerSettingAction.getGroupInfo(CurrentDevice.IP, new DeviceSettingActionCallback() {

				@Override
				public void onSuccess(final String content) {
					LogsUtil.i("HttpHarmanCastUtil getGroupInfo onSuccess content = " + content + " , speakerName = " + CurrentDevice.getSpeakerName() + " , ip = " + CurrentDevice.IP);
					try {
						HttpGroupInfo info = GsonParseUtil.Companion.getInstance().fromJson(content, HttpGroupInfo.class);
						// The p2p MAC is stored before validation, so it is kept even when the
						// device is then rejected.
						authDevice.setP2pMac(info.getP2p_mac());
						// A device in another group mode fails with MSG_GROUP_FAIL_NOT_SINGLE, and
						// one with no p2p MAC fails with MSG_GROUP_FAIL_LOSS_P2P; either case ends
						// the chain.
						if (!(HttpGroupInfo.GroupType.Single.getType().equalsIgnoreCase(info.getGroup_mode()))) {
							Message m = mHandler.obtainMessage(MSG_GROUP_FAIL_NOT_SINGLE);
							m.obj = CurrentDevice.getSpeakerName();
							mHandler.sendMessage(m);
						} else if (TextUtils.isEmpty(info.getP2p_mac())) {
							Message m = mHandler.obtainMessage(MSG_GROUP_FAIL_LOSS_P2P);
							m.obj = CurrentDevice.getSpeakerName();
							mHandler.sendMessage(m);
						} else {
							DeviceCustomerSettingAction.makeDeviceGetSmartBtnConfig(CurrentDevice.IP, new DeviceSettingActionCallback() {
								@Override
								public void onSuccess(String content) {
									LogsUtil.i("HttpHarmanCastUtil GetSmartBtnConfig onSuccess content = " + content + " , speakerName = " + CurrentDevice.getSpeakerName() + " , ip = " + CurrentDevice.IP);
									try {
										JSONObject jsonObject = null;
										try {
											jsonObject = new JSONObject(content);
										} catch (JSONException e1) {
											e1.printStackTrace();
										}
										// A JSON parse error leaves jsonObject null; the device then
										// gets no smart config and the chain continues.
										JBLSmartConfigItem config = jsonObject == null ? null : GsonUtil.parseJsonToBean(jsonObject.optString("smart_config"), JBLSmartConfigItem.class);
										authDevice.setJblSmartConfigItem(config);
										// Recursing from inside the callback keeps the walk
										// strictly sequential: the next request starts only after
										// this device's config has arrived.
										if(position < newList.size() - 1) {
											position ++;
											getGroupInfoForAll();
										} else if(position == newList.size() - 1) {
											printDeviceInfo(newList, "harmancast2");
											newList = makeNewListByMoment(newList);
											printDeviceInfo(newList, "harmancast3");
											Message message = mHandler.obtainMessage(MSG_GROUP_ALL_INFO_READY);
											// The ready message is delayed by 2000 ms, and the
											// reordered newList is already in place by the time it
											// arrives.
											mHandler.sendMessageDelayed(message, 2000);
											BLELog.e("BLEServiceManager", "HttpHarmanCastUtil get all info ready =============================================");
										}
									} catch (Exception e) {
										LogsUtil.i("HttpHarmanCastUtil GetSmartBtnConfig catch:" + (e != null ? e.getLocalizedMessage() : ""));
									}
								}

								@Override
								public void onFailure(Throwable error) {
									LogsUtil.i("HttpHarmanCastUtil GetSmartBtnConfig onFailure:" + (error != null ? error.getLocalizedMessage() : ""));
								}
							});
						}
					} catch (Exception e) {
						// Any exception while parsing or handling the group info reports
						// MSG_GROUP_FAIL with the speaker name and ends the chain.
						LogsUtil.i("HttpHarmanCastUtil getGroupInfo catch:" + (e != null ? e.getLocalizedMessage() : ""));
						Message m = mHandler.obtainMessage(MSG_GROUP_FAIL);
						m.obj = CurrentDevice.getSpeakerName();
						mHandler.sendMessage(m);
					}
				}

				@Override
				public void onFailure(Throwable error) {
					LogsUtil.i("HttpHarmanCastUtil getGroupInfo onFailure:" + (error != null ? error.getLocalizedMessage() : ""));
					Message m = mHandler.obtainMessage(MSG_GROUP_FAIL);
					m.obj = CurrentDevice.getSpeakerName();
					mHandler.sendMessage(m);
				}
			});
		}
	}

	/**
	 * Builds one payload from newList and sends that same payload to every device in turn; the
	 * replies are only logged.
	 */
	public void setCastGroup(Handler handler) {
		this.mHandler = handler;
		String payload = makeGroupCommand(newList);
		LogsUtil.i("HttpHarmanCastUtil:payload: " + payload);
		for (AuthDevice device : newList) {
			DeviceItem deviceItem = device.getWifiDevice();
			DeviceCustomerSettingAction.setCastGroup(deviceItem.IP, payload, new DeviceSettingActionCallback() {
				@Override
				public void onSuccess(String content) {
					LogsUtil.i("HttpHarmanCastUtil setCastGroup content = " + content + " , speakerName = " + deviceItem.getSpeakerName() + " , ip = " + deviceItem.IP);
				}

				@Override
				public void onFailure(Throwable error) {
					LogsUtil.i("HttpHarmanCastUtil setCastGroup onFailure:" + (error != null ? error.getLocalizedMessage() : ""));
				}
			});
		}
	}
}
