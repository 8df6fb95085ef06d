/*
 * Builds HTTP command URLs for a speaker device and sends nothing itself. Most methods take the
 * device's DeviceInfoParam, ask HttpRequestUtils for the request prefix and append a command name
 * plus any arguments separated by colons. Arguments are concatenated as given, without encoding.
 * Slave commands either address the slave through getSlaveRequestPrefix or send the slave IP to
 * the master as an argument. getSysLogUrl is the exception: it builds a plain file URL from the IP
 * and consults two device managers to pick the port. No method keeps state.
 */
package com.galsaza.action.deviceaction;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.okhttp.HttpRequestUtils;

public class DeviceActionGetRequestPrefix {


	/**
	 * bEnable true gives the EQEnable command and false gives EQDisable; no argument follows.
	 */
	public static String EQEnableSetUrl(DeviceInfoParam info, boolean bEnable) {
		String strActuralCmd = bEnable?"EQEnable":"EQDisable";
		return HttpRequestUtils.getRequestPrefix(info) + strActuralCmd;
	}

    public static String EQAudioCastGetUrl(DeviceInfoParam info) {
        return HttpRequestUtils.getRequestPrefix(info) + "getEqualizer";
    }

    /**
     * eq_n is appended unencoded after setPlayerCmd:equalizer:.
     */
    public static String EQAudioCastSetUrl(DeviceInfoParam info, String eq_n) {
        return HttpRequestUtils.getRequestPrefix(info) + "setPlayerCmd:equalizer:" + eq_n;
    }

	public static String EQGetUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "EQGet";
	}
	
	/**
	 * The bass value is written in decimal, so -3 gives EQSet:Bass:-3.
	 */
	public static String setEQBassUrl(DeviceInfoParam info, int bass) {
		return HttpRequestUtils.getRequestPrefix(info) + "EQSet:Bass:" + Integer.toString(bass);
	}
	
	/**
	 * The command key is Treble, so 4 gives EQSet:Treble:4.
	 */
	public static String setEQTrembleUrl(DeviceInfoParam info, int tremble) {
		return HttpRequestUtils.getRequestPrefix(info) + "EQSet:Treble:" + Integer.toString(tremble);
	}

	/**
	 * Float.toString always prints a decimal part, so 5.5 gives setTimezone:5.5 and 8 gives
	 * setTimezone:8.0.
	 */
	public static String setTimezoneUrl(DeviceInfoParam info, float timezone) {
		return HttpRequestUtils.getRequestPrefix(info) + "setTimezone:" + Float.toString(timezone);
	}
	
	/**
	 * Only mode 0 gives devConnected; every other value, negatives included, gives
	 * routerConnected.
	 */
	public static String orderSpeakerForEufyHomeUrl(DeviceInfoParam info, int mode) {
		String strActuralCmd = (mode == 0)?"devConnected":"routerConnected";
		return HttpRequestUtils.getRequestPrefix(info) + strActuralCmd;
	}

	public static String setMasterAlarmToneUrl(DeviceInfoParam info, int toneid) {
		return HttpRequestUtils.getRequestPrefix(info) + "talksetAlarmTone:" + Integer.toString(toneid);
	}

	/**
	 * A colon goes between the slave prefix and the command, while the master form appends
	 * talksetAlarmTone directly. Tone 2 gives the slave prefix followed by :talksetAlarmTone:2.
	 */
	public static String setSlaveAlarmToneUrl(DeviceInfoParam info, String slaveIP, int toneid) {
		return HttpRequestUtils.getSlaveRequestPrefix(info, slaveIP) + ":talksetAlarmTone:" + Integer.toString(toneid);
	}
	
	public static String getMasterAlexaAlarmUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "alertget";
	}

	/**
	 * Same slave-prefix-plus-colon layout as setSlaveAlarmToneUrl, using the alertget command.
	 */
	public static String getSlaveAlexaAlarmUrl(DeviceInfoParam info, String slaveIP) {
		return HttpRequestUtils.getSlaveRequestPrefix(info, slaveIP) + ":alertget";
	}
	
	public static String getZipCodeUrl(DeviceInfoParam info) {
		String strActuralCmd = "getWeatherInfo";
		return HttpRequestUtils.getRequestPrefix(info) + strActuralCmd;
	}
	
	public static String setZipCodeUrl(DeviceInfoParam info, String zipCode) {
		// The zip code sits between two colons, so 12345 gives setWeatherLocation:12345: with a
		// trailing colon.
		String strActuralCmd = "setWeatherLocation:" + zipCode + ":";
		return HttpRequestUtils.getRequestPrefix(info) + strActuralCmd;
	}
	
	public static String setGroupNameUrl(DeviceInfoParam info, String groupName) {
		return HttpRequestUtils.getRequestPrefix(info) + "setGroupName:" + groupName;
	}
	
	public static String makeDeviceSettingTimeUrl(DeviceInfoParam info, String timedate) {
		return HttpRequestUtils.getRequestPrefix(info) + "timeSync:" + timedate;
	}
	
	public static String getShutdownTimeUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getSleepTimer";
	}
	
	/**
	 * Returns only the alternate prefix from getRequestPrefixHttpApiAsp, with no command appended.
	 */
	public static String getHttpApiASPRequest(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefixHttpApiAsp(info);
	}
	
	/**
	 * The whole command comes from the caller. wlanConnectApExUrl, ConnectMasterApUrl and
	 * ConnnectAPUrl below build the same prefix-plus-string URL.
	 */
	public static String getHttpCusCommandRequest(DeviceInfoParam info, String command) {
		return HttpRequestUtils.getRequestPrefix(info) + command;
	}
	
	public static String makeDeviceShutdownAtUrl(DeviceInfoParam info, int seconds) {
		// The prefix becomes part of the format pattern and %d takes the seconds, so 300 gives
		// setSleepTimer:sleep_timer=300.
		return String.format(HttpRequestUtils.getRequestPrefix(info)+ "setSleepTimer:sleep_timer=%d", Integer.valueOf(seconds));
	}
	
	public static String setDeviceSsidUrl(DeviceInfoParam info, String newSsid) {
		return HttpRequestUtils.getRequestPrefix(info)+ "setSSID:"+newSsid;
	}
	
	public static String startPlayPresetUrl(DeviceInfoParam info, int nPos) {
		// nPos is the short-click key number, so 1 gives MCUKeyShortClick:1.
		return HttpRequestUtils.getRequestPrefix(info)+ "MCUKeyShortClick:"+ nPos;
	}
	
	public static String startCheckUpdateUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info)+ "StartCheck";
	}

	
	public static String switchModeUrl(DeviceInfoParam info, String strMedia) {
		return HttpRequestUtils.getRequestPrefix(info)+"setPlayerCmd:switchmode:" + strMedia;
	}
	
	/**
	 * The key number and password are joined by a colon, so key 1 with abc gives setNetwork:1:abc.
	 * setNetworkExAESUrl below uses the same layout under its own command.
	 */
	public static String setDevicePasswordUrl(DeviceInfoParam info, int nkey, String password) {
		return HttpRequestUtils.getRequestPrefix(info)+"setNetwork:" +nkey + ":"+ password;
	}

	public static String setNetworkExAESUrl(DeviceInfoParam info, int nkey, String password) {
		return HttpRequestUtils.getRequestPrefix(info)+"setNetworkExAES:" +nkey + ":"+ password;
	}
	
	public static String setDeviceLanguageUrl(DeviceInfoParam info, String strLan) {
		return HttpRequestUtils.getRequestPrefix(info)+"setLanguage:" +strLan;
	}

	public static String requestDeviceAplistUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info)+ "getApList";
	}
	
	public static String makeDeviceRefactoryUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "setFactoryRestore";
	}
	
	public static String makeDeviceRebootUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info )+ "reboot";
	}
	
	public static String makeDevicePlayerUrl(DeviceInfoParam info, String strUrl) {
		return HttpRequestUtils.getRequestPrefix(info) + "setPlayerCmd:play:"+ strUrl;
	}
	
	public static String getStatusExUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info )+ "getStatusEx";
	}

	public static String getSlaveStatusExUrl(DeviceInfoParam info, String slaveIP) {
		// Asks the master, through the normal prefix, for a slave's status by passing the slave IP
		// as an argument, unlike the slave-prefix methods above.
		return HttpRequestUtils.getRequestPrefix(info )+ "getStatus:ip:" + slaveIP;
	}
	
	public static String getDebugInfoUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getDebugInfo";
	}

	public static String setDeviceNameUrl(DeviceInfoParam info, String newName) {
		return HttpRequestUtils.getRequestPrefix(info) + "setDeviceName:" + newName;
	}

	public static String setHexDeviceNameUrl(DeviceInfoParam info, String newName) {
		return HttpRequestUtils.getRequestPrefix(info) + "setHexDeviceName:" + newName;
	}

	public static String getNetworkUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getNetwork";
	}
	
	public static String setHideSSIDUrl(DeviceInfoParam info, String newName) {
		return HttpRequestUtils.getRequestPrefix(info) + "setHideSSID:" + newName;
	}

	public static String setSlaveDeviceNameUrl(DeviceInfoParam info, String ip, String newName) {
		// The slave IP and the new name follow multiroom:SlaveDeviceName:, separated by a colon.
		return HttpRequestUtils.getRequestPrefix(info) + "multiroom:SlaveDeviceName:"+ip+":" + newName;
	}

	public static String SlaveUnMaskUrl(DeviceInfoParam info, String slaveIP) {
		return HttpRequestUtils.getRequestPrefix(info) + "multiroom:SlaveUnMask:" + slaveIP;
	}

	public static String SlaveMaskUrl(DeviceInfoParam info, String slaveIP) {
		return HttpRequestUtils.getRequestPrefix(info) + "multiroom:SlaveMask:" + slaveIP;
	}

	public static String SlaveKickoutUrl(DeviceInfoParam info, String slaveIP) {
		return HttpRequestUtils.getRequestPrefix(info) + "multiroom:SlaveKickout:" + slaveIP;
	}

	public static String setUnGroupUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "multiroom:Ungroup";
	}

	public static String getSlaveListUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "multiroom:getSlaveList";
	}

	public static String setSlaveChannelUrl(DeviceInfoParam info, String slaveIP, int channel) {
		// Slave IP then channel, so channel 1 gives multiroom:SlaveChannel:, the IP, :1.
		// setSlaveVolumeUrl builds the volume command the same way.
		return HttpRequestUtils.getRequestPrefix(info) + "multiroom:SlaveChannel:" + slaveIP+":" + channel;
	}

	public static String setSlaveVolumeUrl(DeviceInfoParam info, String slaveIP, int volume) {
		return HttpRequestUtils.getRequestPrefix(info) + "multiroom:SlaveVolume:" + slaveIP + ":" + volume;
	}

	public static String wlanConnectApExUrl(DeviceInfoParam info, String requestString) {
		return HttpRequestUtils.getRequestPrefix(info) + requestString;
	}

	public static String ConnectMasterApUrl(DeviceInfoParam reqModel, String requestString) {
		return HttpRequestUtils.getRequestPrefix(reqModel) + requestString;
	}

	public static String ConnnectAPUrl(DeviceInfoParam info, String requestString) {
		return HttpRequestUtils.getRequestPrefix(info) + requestString;
	}

	public static String getConnectStateUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "wlanGetConnectState";
	}

	/**
	 * Produces the same URL as getUpdaterServerUrl further down.
	 */
	public static String UpdateServerUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "GetUpdateServer";
	}

	public static String getPrivateSysLogUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getsyslog";
	}

	public static String getSlavePrivateSysLogUrl(DeviceInfoParam info, String slaveIP) {
		// Like getSlaveStatusExUrl, this goes through the master with the slave IP as the
		// argument.
		return HttpRequestUtils.getRequestPrefix(info) + "getsyslog:ip:" + slaveIP;
	}

	public static String getSysLogUrl(DeviceInfoParam info) {
		// The device is looked up by IP among UPnP devices first, then among slave-list devices.
		// If neither knows it, the URL without an explicit port is used.
		DeviceItem deviceItem = WAUpnpDeviceManager.me().getDeviceItemByIP(info.IP);
		if(deviceItem == null) {
			deviceItem = WASlaveListDeviceManager.me().getDeviceItemByIP(info.IP);
		}

		// Devices flagged bHasgc4aVer serve the log on port 4443. Others get the bare IP, which
		// uses the scheme's default port. The scheme comes from getHttpXHeader and depends on
		// info.security.
		if(deviceItem != null && deviceItem.devStatus.bHasgc4aVer) {
			return HttpRequestUtils.getHttpXHeader(info.security) + info.IP + ":4443/data/sys.log";
		}
		else {
			return HttpRequestUtils.getHttpXHeader(info.security) + info.IP + "/data/sys.log";
		}
	}

	public static String SilenceUpdateUrl(DeviceInfoParam info, String starTime, String endTime) {
		// Start and end are joined with an underscore, so a and b give
		// setMvRemoteSilenceUpdateTime:a_b.
		return HttpRequestUtils.getRequestPrefix(info) + "setMvRemoteSilenceUpdateTime:" + starTime + "_" + endTime;
	}

	public static String UpdateStartUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getMvRemoteUpdateStart";
	}

	public static String DownloadStatusUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getOtaStatus";
	}

	public static String UpdateStatusUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getMvRemoteUpdateStatus";
	}

	public static String BurnPercentUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getMvRomBurnPrecent";
	}

	public static String SilenceOTATimeUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "setMvRemoteSilenceOTATime:";
	}

	public static String AutoPlayGetUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "AutoPlayGet";
	}

	public static String AutoPlaySetUrl(DeviceInfoParam info, String value) {
		return HttpRequestUtils.getRequestPrefix(info) + "AutoPlaySet:" + value;
	}

	public static String getUpdaterServerUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "GetUpdateServer";
	}

	public static String setUpdaterServerUrl(DeviceInfoParam info, String server) {
		return HttpRequestUtils.getRequestPrefix(info) + "SetUpdateServer:" + server;
	}

	public static String setTalksetPrivacyModeUrl(DeviceInfoParam info, boolean bON) {
		// The state is folded into the command name, giving talksetPrivacyOn or talksetPrivacyOff.
		return HttpRequestUtils.getRequestPrefix(info) + "talksetPrivacy" + (bON?"On":"Off");
	}

	public static String yamahaDataGetUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "YAMAHA_DATA_GET";
	}

	public static String yamahaDataSetUrl(DeviceInfoParam info, String cmd) {
		return HttpRequestUtils.getRequestPrefix(info) + "YAMAHA_DATA_SET:" + cmd;
	}

	public static String amazonAlexaEnableBetaIdUrl(DeviceInfoParam info, int account_id) {
		return HttpRequestUtils.getRequestPrefix(info) + "alexaEnableBetaId:" + account_id;
	}

	public static String getMvRemoteSilenceUpdateTimeUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getMvRemoteSilenceUpdateTime";
	}

	public static String getMvRemoteUpdateStartCheck(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getMvRemoteUpdateStartCheck";
	}

	public static String setMvRemoteSilenceUpdateTime(DeviceInfoParam info, String time) {
		return HttpRequestUtils.getRequestPrefix(info) + "setMvRemoteSilenceUpdateTime:" + time;
	}

	public static String getBatteryVal(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getbatteryval";
	}

	public static String getHandshakeCode(DeviceInfoParam info, String token) {
		// Builds a setHandshakeCode command that carries the token, not a read.
		return HttpRequestUtils.getRequestPrefix(info) + "setHandshakeCode:" + token;
	}

	public static String getSerialNumber(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getSerialNumber";
	}

	public static String getPromptStatus(DeviceInfoParam info, boolean isOn) {
		// Builds a set command: PromptEnable when isOn is true and PromptDisable otherwise.
		return HttpRequestUtils.getRequestPrefix(info) + (isOn? "PromptEnable":"PromptDisable");
	}

	public static String getMasterJoinStart(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "master_join_start";
	}

	public static String setAccessPinUrl(DeviceInfoParam info,String pin) {
		// The PIN is placed inside a small JSON object, so 1234 gives setAccessPIN:{"PIN":"1234"}.
		return HttpRequestUtils.getRequestPrefix(info) + "setAccessPIN:{\"PIN\":\""+pin+"\"}";
	}

	public static String checkAccessPinUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "checkAccessPIN";
	}
	public static String getBTStatusUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getbtstatus";
	}

	/**
	 * ser is appended as a decimal number; stopbtserver and startbtdiscovery below take it the
	 * same way.
	 */
	public static String getBTStartServiceUrl(DeviceInfoParam info,int ser) {
		return HttpRequestUtils.getRequestPrefix(info) + "startbtserver:"+ser;
	}

	public static String getBTStopServiceUrl(DeviceInfoParam info,int ser) {
		return HttpRequestUtils.getRequestPrefix(info) + "stopbtserver:"+ser;
	}

	public static String getBTHistoryUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getbthistory";
	}

	public static String getDelBTHistoryUrl(DeviceInfoParam info,String name) {
		// name is appended unencoded after delbthistory:.
		return HttpRequestUtils.getRequestPrefix(info) + "delbthistory:"+name;
	}

	public static String getStartBTDiscoveryUrl(DeviceInfoParam info,int ser) {
		return HttpRequestUtils.getRequestPrefix(info) + "startbtdiscovery:"+ser;
	}

	public static String getBTDiscoveryUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getbtdiscoveryresult";
	}

	public static String getStopBTDiscoveryUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "stopbtdiscovery";
	}

	public static String getClearBTDiscoveryUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "clearbtdiscoveryresult";
	}

	public static String getConnectBTUrl(DeviceInfoParam info,String ad) {
		// ad is appended after connectbta2dpsynk:. getDisConnectBTUrl takes the same argument for
		// the disconnect command.
		return HttpRequestUtils.getRequestPrefix(info) + "connectbta2dpsynk:"+ad;
	}

	public static String getDisConnectBTUrl(DeviceInfoParam info,String ad) {
		return HttpRequestUtils.getRequestPrefix(info) + "disconnectbta2dpsynk:"+ad;
	}

	public static String getBTPairUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getbtpairstatus";
	}

	public static String getBTPairDevUrl(DeviceInfoParam info) {
		// Sends startgetbtPairDevStat, while getBTPairDevstatUrl below sends the plain
		// getbtPairDevStat command.
		return HttpRequestUtils.getRequestPrefix(info) + "startgetbtPairDevStat";
	}

	public static String getBTPairDevstatUrl(DeviceInfoParam info) {
		return HttpRequestUtils.getRequestPrefix(info) + "getbtPairDevStat";
	}

}
