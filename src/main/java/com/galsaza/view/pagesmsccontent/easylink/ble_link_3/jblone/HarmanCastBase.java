/*
 * Builds the JSON group command for a set of speakers and holds the state that the grouping flows
 * in its subclasses share. A device chosen by findGo is moved to the head of the list, and
 * makeGroupCommand treats the head as the group owner. It turns every device into a Member,
 * assigns channels from Util.combinationModel, moves the anchor point device onto the left
 * channel, serializes the GroupParam and trims it for stereo. Callers fill position, newList,
 * mHandler and mGroupType before makeGroupCommand runs, and that method also records the head
 * device in Util.goDevice.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.jblone;

import android.os.Handler;
import android.text.TextUtils;

import com.quavorio.bean.AuthDevice;
import com.quavorio.hkone.DeviceImageUtil;
import com.quavorio.hkone.Util;
import com.quavorio.hkone.model.ChModel;
import com.quavorio.hkone.model.Group;
import com.quavorio.hkone.model.GroupInfo;
import com.quavorio.hkone.model.GroupParam;
import com.quavorio.hkone.model.Member;
import com.quavorio.hkone.model.SupportModel;
import com.raltator.ble.utils.BLELog;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.utils.GsonParseUtil;
import com.galsaza.view.pagesdevcenter.devicesetting.JBLMusic;
import com.galsaza.view.pagesdevcenter.devicesetting.JBLSmartConfigItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class HarmanCastBase {
	/**
	 * Message codes sent to the caller's Handler; the HTTP subclasses put the speaker name in
	 * Message.obj for MSG_GROUP_FAIL, MSG_GROUP_FAIL_NOT_SINGLE and MSG_GROUP_FAIL_LOSS_P2P.
	 */
	public static final int MSG_DISMISS = 100;
	public static final int MSG_TOAST_FAIL = 101;
	public static final int MSG_DIFF_CAST = 102;
	public static final int MSG_CHECK_ENV_TIMEOUT = 103;
	public static final int MSG_GROUP_SUCCESS = 1;
	public static final int MSG_GROUP_INFO_TEXT = 2;
	public static final int MSG_GROUP_FAIL = 3;
	public static final int MSG_GROUP_FAIL_NOT_SINGLE = 4;
	public static final int MSG_GROUP_FAIL_LOSS_P2P = 5;
	public static final int MSG_GROUP_ALL_INFO_READY = 6;
	public static final int MSG_GROUP_FAIL_LOSS_WLAN0MAC = 7;
	public static final int GROUP_Period = 10;
	public static final int GROUP_DELAY = 20;
	public static int GROUP_TIMEOUT = 62;
	/**
	 * Index in newList of the device currently being queried; subclasses reset it to 0 when a
	 * check starts.
	 */
	public int position = 0;
	/**
	 * Devices being grouped; replaced by the reordered list once every device has answered.
	 */
	public List<AuthDevice> newList;
	public Handler mHandler = null;
	/**
	 * Must be set before makeGroupCommand runs, because that method reads its type string.
	 */
	public Group.Type mGroupType;

	/**
	 * Returns a new list with the go device first and the others after it in their original order,
	 * e.g. [A, B, C] with B as go gives [B, A, C]. When no device qualifies, the input list itself
	 * is returned unchanged.
	 */
	protected List<AuthDevice> makeNewListByMoment(List<AuthDevice> devices) {
		AuthDevice firstDevice = findGo(devices);
		if (firstDevice == null) {
			BLELog.i("BLEServiceManager", "HarmanCastBase makeNewListByMoment: no moment for all device");
			return devices;
		}
		BLELog.i("BLEServiceManager", "HarmanCastBase makeNewListByMoment: first moment " + firstDevice);
		List<AuthDevice> newDevices = new ArrayList<>();
		newDevices.add(firstDevice);
		// Any other entry with the same CRC as the go device is dropped as well; an empty go CRC
		// turns that check off.
		for (AuthDevice s : devices) {
			// The identity and CRC comparisons keep the go device from being added a second time.
			if (s != firstDevice && (TextUtils.isEmpty(firstDevice.getDeviceCrc()) || !firstDevice.getDeviceCrc().equalsIgnoreCase(s.getDeviceCrc()))) {
				newDevices.add(s);
			}
		}
		return newDevices;
	}

	/**
	 * Picks the first device whose smart config has a non-empty music id; subclasses may override
	 * this with another rule.
	 */
	protected AuthDevice findGo(List<AuthDevice> devices) {
		for (AuthDevice s : devices) {
			if (!TextUtils.isEmpty(getMusicId(s.getJblSmartConfigItem()))) {
				LogsUtil.i("HarmanCastBase findGo device :" + s);
				return s;
			}
		}
		return null;
	}

	/**
	 * Null-safe lookup that returns null when either the config or its music entry is missing.
	 */
	public String getMusicId(JBLSmartConfigItem config) {
		if (config == null) {
			return null;
		} else {
			JBLMusic music = config.getMusic();
			if (music == null) {
				return null;
			} else {
				return music.getMusic_id();
			}
		}
	}

	/**
	 * Assigns channels to each member, plus latency and volume outside stereo, then swaps the
	 * anchor point device onto the left channel. It works on a copy of the model list, so entries
	 * can be removed without touching the list held by Util.combinationModel.
	 */
	private void updateMembersChannel(List<Member> members) {
		List<ChModel> models = Util.combinationModel.getModelList();
		List<ChModel> copyModel = new ArrayList<>();
		copyModel.addAll(models);
		Member anchorPointMember = null;
		Member leftChannelMember = null;
		for (Member member : members) {
			// Each matched model entry is removed from copyModel, so two members with the same
			// device name receive different entries.
			List<String> list = getChannelListByConfig(member, copyModel);
			if (list != null && !list.isEmpty()) {
				member.addChannel(list);
			}
			if (!Util.combinationModel.isStereo()) {
				member.setLatency(getLatency(member));
				member.setVolume(getVolume(member));
			}
			if (Util.anchorPointDevice != null) {
				if (member.getId().equalsIgnoreCase(Util.getId(Util.anchorPointDevice))) {
					anchorPointMember = member;
				}
			}
			// Matches only a member whose channels are exactly the single left channel; if several
			// members match, the last one wins.
			if (isSameChannel(member.getChannel(), getLeftChannelList())) {
				leftChannelMember = member;
			}
		}
		// the anchor point device takes the left channel, swapping with the member that had it
		if (anchorPointMember != null && leftChannelMember != null && !anchorPointMember.getId().equalsIgnoreCase(leftChannelMember.getId())) {
			LogsUtil.i("HarmanCastBase anchor anchorPointMember:" + anchorPointMember);
			LogsUtil.i("HarmanCastBase anchor leftChannelMember:" + leftChannelMember);
			// A snapshot of the anchor's channels, taken before the anchor is reassigned, so that
			// the former left member receives them.
			List<String> anchorPointList = new ArrayList<>(anchorPointMember.getChannel());
			anchorPointMember.addChannel(getLeftChannelList());
			leftChannelMember.addChannel(anchorPointList);
			LogsUtil.i("HarmanCastBase anchor anchorPointMember:" + anchorPointMember);
			LogsUtil.i("HarmanCastBase anchor leftChannelMember:" + leftChannelMember);
		}
	}

	/**
	 * Order-insensitive comparison: true when each list contains every element of the other, e.g.
	 * [Left] against [Left, Left] is true.
	 */
	private boolean isSameChannel(List<String> leftChannel, List<String> memberChannel) {
		return leftChannel.containsAll(memberChannel) && memberChannel.containsAll(leftChannel);
	}

	private List<String> getLeftChannelList() {
		List<String> leftChannelList = new ArrayList<>();
		leftChannelList.add(Member.Channel.Left.getChannel());
		return leftChannelList;
	}

	/**
	 * Returns 0.0 when the member has no support model or its latency string is not a valid float;
	 * getVolume follows the same rules for volume.
	 */
	private float getLatency(Member member) {
		SupportModel item = getSupportModel(member);
		if (item == null) {
			return 0.0f;
		}
		String latencyStr = item.getLatency();
		float latency = 0.0f;
		try {
			latency = Float.parseFloat(latencyStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return latency;
	}

	private float getVolume(Member member) {
		SupportModel item = getSupportModel(member);
		if (item == null) {
			return 0.0f;
		}
		String volumeStr = item.getVolume();
		float volume = 0.0f;
		try {
			volume = Float.parseFloat(volumeStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return volume;
	}

	private SupportModel getSupportModel(Member member) {
		return null;
	}

	/**
	 * Scans the whole list, so when several entries share a model name the last one is taken and
	 * removed; returns null when none match.
	 */
	private List<String> getChannelListByConfig(Member member, List<ChModel> copyModel) {
		int removeIndex = -1;
		List<String> temp = null;
		for (int i = 0; i < copyModel.size(); i++) {
			ChModel m = copyModel.get(i);
			if (m.getModelName().equalsIgnoreCase(member.getDevice_name())) {
				temp = m.getChannelOutput();
				removeIndex = i;
			}
		}
		if (removeIndex != -1) {
			copyModel.remove(removeIndex);
		}
		return temp;
	}

	/**
	 * Expects a non-empty list whose head is the go device, since the first entry supplies the
	 * group's id, p2p MAC and name.
	 */
	protected String makeGroupCommand(List<AuthDevice> devices) {
		AuthDevice lastDevice = devices.get(0);
		GroupParam param = new GroupParam();
		param.setPassword(Util.getRandomPwd());

		GroupInfo info = new GroupInfo();
		info.setDisabled(false);

		Group group = new Group();
		group.setGroup_id(Util.getGroupId());
		// Group and member ids are the Wi-Fi MAC lowercased with every colon removed.
		group.setId(lastDevice.getWlanMac().toLowerCase().replace(":", ""));
		group.setType(mGroupType.getType());
		group.setP2p_mac(lastDevice.getP2pMac());
		ArrayList<Member> members = new ArrayList<>();
		for (int i = 0; i < devices.size(); i++) {
			AuthDevice device = devices.get(i);
			Member member = new Member();
			member.setFriendly_name(device.getFriendlyName());
			member.setId(device.getWlanMac().toLowerCase().replace(":", ""));
			member.setColor_id(device.getColorId());
			member.setCrc(device.getDeviceCrc());
			member.setDevice_name(device.getModelName());

			members.add(member);
		}
		updateMembersChannel(members);
		// An editable name is derived from the combination, either "Stereo" or "Immersive " plus
		// the combination type; otherwise the owner's display name is used.
		if (lastDevice.isName_editable()) {
			if (Util.combinationModel.isStereo()) {
				group.setName("Stereo");
			} else {
				String name2 = Util.combinationModel.getCombinationType();
				group.setName("Immersive " + name2);
			}
		} else {
			group.setName(lastDevice.getDisplayName(false, false));
		}
		info.setGroup(group);
		info.setMembers(members);
		param.setGroup_info(info);
		String cmd = GsonParseUtil.Companion.getInstance().toJson(param);
		BLELog.i("BLEServiceManager", "HarmanCastBase makeGroupCommand1: length = " + cmd.length() + " cmd = " + cmd);
		if(Util.combinationModel.isStereo()) {
			// Removes latency and volume pairs that are both 0.0 from every member, matching
			// either key order.
			cmd = cmd.replaceAll(",\"latency\":0.0,\"volume\":0.0", "").replaceAll(",\"volume\":0.0,\"latency\":0.0", "");
			BLELog.i("BLEServiceManager", "HarmanCastBase makeGroupCommand2: length = " + cmd.length() + " cmd = " + cmd);
			if (cmd.length() > 504 && lastDevice.isBLEDevice()) {
				// cmd too long to send as one ble data, make it short by shortening the member friendly names
				GroupParam result = GsonParseUtil.Companion.getInstance().fromJson(cmd, GroupParam.class);
				ArrayList<Member> members2 = result.getGroup_info().getMembers();
				handleMembers(members2);
				cmd = GsonParseUtil.Companion.getInstance().toJson(result);
				cmd = cmd.replaceAll(",\"latency\":0.0,\"volume\":0.0", "").replaceAll(",\"volume\":0.0,\"latency\":0.0", "");
				BLELog.i("BLEServiceManager", "HarmanCastBase makeGroupCommand3: length = " + cmd.length() + " cmd = " + cmd);
			}
		}
		// Side effect: the head device is published as Util.goDevice for later steps.
		Util.goDevice = lastDevice;
		return cmd;
	}

	private void handleMembers(ArrayList<Member> members2) {
		for (Member m : members2) {
			String friendlyName = getFriendlyNameByModel(m.getDevice_name());
			m.setFriendly_name(friendlyName);
		}
	}

	/**
	 * Three recognised models map to fixed short names; any other model has the two literal
	 * substrings removed.
	 */
	private String getFriendlyNameByModel(String model) {
		if (DeviceImageUtil.INSTANCE.isJBLCharge5Pro(model)) {
			return "Charge5";
		}
		if (DeviceImageUtil.INSTANCE.isJBLBOOMBOX(model)) {
			return "Bb3";
		}
		if (DeviceImageUtil.INSTANCE.isJBLPartyBoxUlitmate(model)) {
			return "Ultimate";
		}
		model = model.replaceAll("JBL ", "");
		model = model.replaceAll(" Wi-Fi", "");
		return model;
	}

	protected void printDeviceInfo(List<AuthDevice> list, String prefix) {
		// Joins each device's getInfo text with commas into one log line.
		String name = list.stream().map(AuthDevice::getInfo).collect(Collectors.joining(","));
		LogsUtil.i(("printDeviceInfo==========" + name + "   " + prefix));
	}
}
