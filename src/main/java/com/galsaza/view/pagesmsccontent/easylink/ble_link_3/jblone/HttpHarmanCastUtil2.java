/*
 * Runs the same sequential HTTP check as its parent, but accepts a device as soon as its group
 * info is in single mode with a p2p MAC, without fetching any smart button config. The go device
 * is then chosen by model name rather than by music id. The class keeps its own shared instance,
 * separate from the parent's, and inherits checkGroupingEnvironment and setCastGroup, which call
 * these overrides.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.jblone;

import android.os.Message;
import android.text.TextUtils;

import com.quavorio.bean.AuthDevice;
import com.quavorio.hkone.Util;
import com.quavorio.hkone.model.HttpGroupInfo;
import com.raltator.ble.utils.BLELog;
import com.galsaza.action.DeviceCustomerSettingAction;
import com.galsaza.action.DeviceSettingActionCallback;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.GsonParseUtil;

import java.util.List;

public class HttpHarmanCastUtil2 extends HttpHarmanCastUtil1 {
	/**
	 * A separate instance: getInstance here hides the parent's static method, so each class hands
	 * out its own object with its own state.
	 */
	private static HttpHarmanCastUtil2 object2 = new HttpHarmanCastUtil2();

	public static HttpHarmanCastUtil2 getInstance() {
		return object2;
	}

	@Override
	protected void getGroupInfoForAll() {
		LogsUtil.i("HttpHarmanCastUtil2 getGroupInfoForAll index = " + position);
		if (position >= newList.size()) {
			return;
		}
		AuthDevice authDevice = newList.get(position);
		DeviceItem CurrentDevice = authDevice.getWifiDevice();
		if (CurrentDevice != null) {

			DeviceCustomerSettingAction.getGroupInfo(CurrentDevice.IP, new DeviceSettingActionCallback() {

				@Override
				public void onSuccess(final String content) {
					LogsUtil.i("HttpHarmanCastUtil2 getGroupInfo onSuccess content = " + content + " , speakerName = " + CurrentDevice.getSpeakerName() + " , ip = " + CurrentDevice.IP);
					try {
						HttpGroupInfo info = GsonParseUtil.Companion.getInstance().fromJson(content, HttpGroupInfo.class);
						authDevice.setP2pMac(info.getP2p_mac());
						if (!(HttpGroupInfo.GroupType.Single.getType().equalsIgnoreCase(info.getGroup_mode()))) {
							Message m = mHandler.obtainMessage(MSG_GROUP_FAIL_NOT_SINGLE);
							m.obj = CurrentDevice.getSpeakerName();
							mHandler.sendMessage(m);
						} else if (TextUtils.isEmpty(info.getP2p_mac())) {
							Message m = mHandler.obtainMessage(MSG_GROUP_FAIL_LOSS_P2P);
							m.obj = CurrentDevice.getSpeakerName();
							mHandler.sendMessage(m);
						} else {
							// Advances straight to the next device after a valid reply; the last
							// device triggers the reordering and the delayed ready message.
							if(position < newList.size() - 1) {
								position ++;
								getGroupInfoForAll();
							} else if(position == newList.size() - 1) {
								printDeviceInfo(newList, "harmancast3");
								newList = makeNewListByMoment(newList);
								printDeviceInfo(newList, "harmancast4");
								Message message = mHandler.obtainMessage(MSG_GROUP_ALL_INFO_READY);
								mHandler.sendMessageDelayed(message, 2000);
								BLELog.e("BLEServiceManager", "HttpHarmanCastUtil2 get all info ready =============================================");
							}
						}
					} catch (Exception e) {
						LogsUtil.i("HttpHarmanCastUtil2 getGroupInfo catch:" + (e != null ? e.getLocalizedMessage() : ""));
						Message m = mHandler.obtainMessage(MSG_GROUP_FAIL);
						m.obj = CurrentDevice.getSpeakerName();
						mHandler.sendMessage(m);
					}
				}

				@Override
				public void onFailure(Throwable error) {
					LogsUtil.i("HttpHarmanCastUtil2 getGroupInfo onFailure:" + (error != null ? error.getLocalizedMessage() : ""));
					Message m = mHandler.obtainMessage(MSG_GROUP_FAIL);
					m.obj = CurrentDevice.getSpeakerName();
					mHandler.sendMessage(m);
				}
			});
		}
	}

	@Override
	protected AuthDevice findGo(List<AuthDevice> devices) {
		for (AuthDevice s : devices) {
			if (s.getModelName().equalsIgnoreCase(Util.combinationModel.getGOModel())) {
				LogsUtil.i("HttpHarmanCastUtil2 findGo device : " + s);
				return s;
			}
		}
		return null;
	}
}
