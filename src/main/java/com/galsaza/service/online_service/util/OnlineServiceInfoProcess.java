/*
 * Converts device discovery results into OnlineResolvedServiceInfoItem records and then feeds a
 * record into the UPnP stack as if it were an SSDP search response. The sources are a
 * ZentaLiaService, an Android NsdServiceInfo, or a JSON document. The parse methods fill
 * nsdTxtRecordItem.apc_ip and bind_port, and getDataPacket later places these in the LOCATION
 * header, so a record needs both set before sendRequest. One ReentrantLock on the shared instance
 * lets only one JSON or NSD parse run at a time. sendRequest is synchronized separately and does
 * its work on a new thread.
 */
package com.galsaza.service.online_service.util;

import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.zentalia.bonjour.model.ZentaLiaService;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.service.online_service.modle.AWSResolvedInfoItem;
import com.galsaza.service.online_service.modle.AWS_SourceInfoItem;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.WifiResultsUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.UpnpService;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;
import org.teleal.cling.transport.spi.DatagramProcessor;
import org.ellelia.LogsUpnpSearchUtil;

public class OnlineServiceInfoProcess {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static OnlineServiceInfoProcess instance = null;
	/**
	 * Held by parseAWSServiceInfo, parseJBLNSDServiceInfo and parseNSDServiceInfo, so only one of
	 * them runs at a time on this instance; parseZentaliaService does not take it.
	 */
	private ReentrantLock lock = new ReentrantLock();

	private OnlineServiceInfoProcess() {
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static OnlineServiceInfoProcess getInstance() {
		if (instance == null) {
			instance = new OnlineServiceInfoProcess();
		}
		return instance;
	}
	
	/**
	 * 解析linkplayservice
	 * @param zentaLiaDevice
	 * @return
	 */
	public OnlineResolvedServiceInfoItem parseZentaliaService(ZentaLiaService zentaLiaDevice){
		// A null device yields null, whereas parseNSDServiceInfo returns an empty item for null
		// input.
		if(zentaLiaDevice == null)
			return null ;
		OnlineResolvedServiceInfoItem item = new OnlineResolvedServiceInfoItem() ;
		item.nsdTxtRecordItem.apc_ip = zentaLiaDevice.getIp();
		item.nsdTxtRecordItem.bind_port = String.valueOf(zentaLiaDevice.getPort());
		item.ServiceName = zentaLiaDevice.getServiceName();
		item.uuid = zentaLiaDevice.getUuid();
		item.security = zentaLiaDevice.getSecurity();
		item.bootid = zentaLiaDevice.getBootid();
		// The source tag is written out later as the DEVICE-SOURCE header by getDataPacket.
		item.source = "mDNS";
		return item ;
	}
	
	
	/**
	 * 获取设备的OnlineServiceItem
	 * @param item
	 * @return
	 */
	public OnlineResolvedServiceInfoItem getOnlineServiceItem(OnlineResolvedServiceInfoItem item) {
		// Copies the identity fields, but takes the address from item.host rather than the
		// txt-record apc_ip, and fixes the port at 59152, so the LOCATION URL uses that port
		// whatever port the input carried.
		OnlineResolvedServiceInfoItem onlineResolvedServiceInfoItem = new OnlineResolvedServiceInfoItem();
		onlineResolvedServiceInfoItem.nsdTxtRecordItem.apc_ip = item.host;
		onlineResolvedServiceInfoItem.nsdTxtRecordItem.bind_port = "59152";
		onlineResolvedServiceInfoItem.ServiceName = item.ServiceName;
		onlineResolvedServiceInfoItem.uuid = item.uuid;
		onlineResolvedServiceInfoItem.security = item.security;
		onlineResolvedServiceInfoItem.source = item.source;
		onlineResolvedServiceInfoItem.bootid = item.bootid;
		return onlineResolvedServiceInfoItem;
	}

	/**
	 * 解析AWS service info
	 * @param aws_json
	 * @return
	 */
	public OnlineResolvedServiceInfoItem parseAWSServiceInfo(String aws_json) {
		// The lock is released after the try/catch; a JSONException is printed and the partly
		// filled item is still returned, with any missing fields left at their defaults.
		lock.lock() ;
		AWSResolvedInfoItem item = new AWSResolvedInfoItem() ;
		try {
			JSONObject jsonObject = new JSONObject(aws_json) ;
			if(jsonObject.has("_index")) {
				item._index = jsonObject.getString("_index") ;
			}
			if(jsonObject.has("_type")) {
				item._type = jsonObject.getString("_type") ;
			}
			if(jsonObject.has("_id")) {
				item._id = jsonObject.getString("_id");
			}
			if(jsonObject.has("_version")) {
				item._version = jsonObject.getString("_version");
			}
			if(jsonObject.has("found")) {
				item.found = jsonObject.getBoolean("found") ;
				if(item.found) {
					if(jsonObject.has("_source")) {
						// getString on a nested object yields its JSON text, which parseAWS_Source
						// parses a second time.
						AWS_SourceInfoItem sourceInfoItem = parseAWS_Source(jsonObject.getString("_source")) ;
						item.sourceInfoItem = sourceInfoItem ;
						item.nsdTxtRecordItem.apc_ip = sourceInfoItem.apcli0 ;
						item.nsdTxtRecordItem.bind_port = sourceInfoItem.listen_port ;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		lock.unlock();
		return item ;
	}

	/**
	 * 解析AWS_Source
	 * @param sourceinfo
	 * @return
	 */
	private AWS_SourceInfoItem parseAWS_Source(String sourceinfo) {
		// Each key is copied only if present. A parse error is printed and the item is returned
		// with the fields not yet read left at their defaults.
		AWS_SourceInfoItem item = new AWS_SourceInfoItem();
		try {
			JSONObject jsonObject = new JSONObject(sourceinfo);
			if(jsonObject.has("date")) 			item.date = jsonObject.getString("date");
			if(jsonObject.has("firmware")) 		item.firmware = jsonObject.getString("firmware");
			if(jsonObject.has("hardware")) 		item.hardware = jsonObject.getString("hardware");
			if(jsonObject.has("build_type")) 	item.build_type = jsonObject.getString("build_type");
			if(jsonObject.has("project_name")) 	item.project_name = jsonObject.getString("project_name");
			if(jsonObject.has("uuid")) 			item.uuid = jsonObject.getString("uuid");
			if(jsonObject.has("essid")) 		item.essid = jsonObject.getString("essid");
			if(jsonObject.has("apcli0")) 		item.apcli0 = jsonObject.getString("apcli0");
			if(jsonObject.has("eth2")) 			item.eth2 = jsonObject.getString("eth2");
			if(jsonObject.has("temp_uuid")) 	item.temp_uuid = jsonObject.getString("temp_uuid");
			if(jsonObject.has("a01controller_crash")) item.a01controller_crash = jsonObject.getString("a01controller_crash");
			if(jsonObject.has("asr_tts_crash")) item.asr_tts_crash = jsonObject.getString("asr_tts_crash");
			if(jsonObject.has("power_ticks")) 	item.power_ticks = jsonObject.getString("power_ticks");
			if(jsonObject.has("listen_port")) 	item.listen_port = jsonObject.getString("listen_port");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * 解析NsdServiceInfo 获取OnlineResolvedServiceInfoItem
	 * @param nsdServiceInfo
	 * @return
	 */
	public OnlineResolvedServiceInfoItem parseJBLNSDServiceInfo(NsdServiceInfo nsdServiceInfo) {


		// The try/finally releases the lock even when getHost() returns null and the call below
		// throws.
		lock.lock() ;
		try {
		OnlineResolvedServiceInfoItem onlineResolvedServiceInfoItem = new OnlineResolvedServiceInfoItem();
		onlineResolvedServiceInfoItem.nsdTxtRecordItem.apc_ip = nsdServiceInfo.getHost().getHostAddress();
		onlineResolvedServiceInfoItem.nsdTxtRecordItem.bind_port = String.valueOf(nsdServiceInfo.getPort());
		onlineResolvedServiceInfoItem.ServiceName = nsdServiceInfo.getServiceName();
		onlineResolvedServiceInfoItem.host = nsdServiceInfo.getHost().getHostAddress();
		onlineResolvedServiceInfoItem.port = nsdServiceInfo.getPort();
		// Txt values are scraped from the toString text. Because the test is indexOf > 0, a match
		// at index 0 is not taken.
		String str = nsdServiceInfo.toString();
		if (str.indexOf("txtRecord") > 0) {
			int i1 ;
			i1 = str.indexOf("MAC=");
			if (i1 > 0) {
				String str1 = str.substring(i1 + 4, i1 + 21);
			}
			// Takes exactly 41 characters after "uuid="; if fewer follow, substring throws and the
			// exception leaves the method after the lock is released.
			i1 = str.indexOf("uuid=");
			if (i1 > 0) {
				String str1 = str.substring(i1 + 5, i1 + 46);
				onlineResolvedServiceInfoItem.uuid = str1;
			}
			// Takes everything after "security=" up to the end of the toString text, including any
			// fields printed after it.
			i1 = str.indexOf("security=");
			if (i1 > 0) {
				String str1 = str.substring(i1 + 9);
				onlineResolvedServiceInfoItem.security = str1;
			}

		}

		onlineResolvedServiceInfoItem.source = "mDNS";
		return onlineResolvedServiceInfoItem;
		} finally {
			lock.unlock();
		}
	}
	/**
	 * 解析NsdServiceInfo 获取NsdServiceInfo
	 * @param nsdServiceInfo
	 * @return
	 */
	public OnlineResolvedServiceInfoItem parseNSDServiceInfo(NsdServiceInfo nsdServiceInfo) {
		// Each exit unlocks exactly once: the early returns and the normal return unlock
		// explicitly, and the catch unlocks before rethrowing any RuntimeException.
		lock.lock() ;
		try {
		
		OnlineResolvedServiceInfoItem item = new OnlineResolvedServiceInfoItem() ;
		if(nsdServiceInfo == null) {
			lock.unlock();
			return item ;
		}
		String str = nsdServiceInfo.toString() ;
		int i1 = str.indexOf("txtRecord");
		if(i1 > 0) {
			String substr = str.substring(i1+"txtRecord".length() + 1) ;
			String [] split = substr.split(",");
			i1 = split[0].indexOf("apc_ip=");
			if(i1>=0) {
				// When isWiimuWifi() is true, the fixed address replaces whatever apc_ip value was
				// parsed.
				if(WifiResultsUtil.isWiimuWifi()){
					item.nsdTxtRecordItem.apc_ip = "10.10.10.254";
				}else {
					item.nsdTxtRecordItem.apc_ip = split[0].substring(i1 + "apc_ip=".length()) ;
				}
			}
			int size = split.length;
			// With only one comma-separated piece, the item is returned with just apc_ip set;
			// ServiceName, host and port stay empty.
			if(size < 2) {
				lock.unlock();
				return item;
			}
			
			i1 = split[1].indexOf("eth_ip=");
			if(i1>=0) {
				item.nsdTxtRecordItem.eth_ip = split[1].substring(i1 + "eth_ip=".length()) ;
			}
			// The size check avoids reading a third piece when there are exactly two.
			i1 = size > 2 ? split[2].indexOf("bind_port=") : -1;
			if(i1>=0) {
				item.nsdTxtRecordItem.bind_port = split[2].substring(i1 + "bind_port=".length()) ;
			}
		}
		
		
		
		// Also reached when no txtRecord appears, in which case only name, type, host and port are
		// filled.
		item.ServiceName = nsdServiceInfo.getServiceName().trim();
		item.ServiceType = nsdServiceInfo.getServiceType();
		
			item.host = nsdServiceInfo.getHost().getHostAddress();
			item.port = nsdServiceInfo.getPort() ;
		
		lock.unlock();
		return item ;
		} catch (RuntimeException e) {
			lock.unlock();
			throw e;
		}
	}

	/**
	 * 获取发送的数据包
	 * @param item
	 * @return
	 */
	private String getDataPacket(OnlineResolvedServiceInfoItem item) {//发的数据包
		// Builds an SSDP-style HTTP 200 response, each header ending in CRLF. LOCATION is built
		// from apc_ip and bind_port, Bootid is added only when non-empty, and the service name is
		// hex encoded behind a ##hexStr## marker.
		StringBuffer str = new StringBuffer();
		str.append("HTTP/1.1 200 OK").append("\r\n");
		str.append("CACHE-CONTROL: max-age=1800").append("\r\n");
		str.append("LOCATION: http://" + item.nsdTxtRecordItem.apc_ip + ":" + item.nsdTxtRecordItem.bind_port + "/description.xml").append("\r\n");
		if (!TextUtils.isEmpty(item.bootid)) {
			str.append("Bootid.upnp.org: " + item.bootid).append("\r\n");
		}
		str.append("ServiceName: ##hexStr##" + StringUtils.str2HexStr(item.ServiceName)).append("\r\n");
		str.append("SERVER: Linux/2.6.21 " + item.security).append("\r\n");
		str.append("ST: urn:schemas-upnp-org:device:MediaRenderer:1").append("\r\n");
		str.append("USN: " + item.uuid + "::urn:schemas-upnp-org:device:MediaRenderer:1").append("\r\n");
		str.append("DEVICE-SOURCE: " + item.source).append("\r\n");
		return str.toString();
	}
	
	/**
	 * 发送请求
	 * @param item
	 */
	public synchronized void sendRequest(OnlineResolvedServiceInfoItem item) {
		// The thread lets the caller return at once; synchronized covers only creating and
		// starting it, not the delivery.
		Thread th = new Thread(() -> {
			// Each missing layer of the UPnP service logs an error and drops the packet.
			if(ZentaliaApplication.me.upnpservice == null){
				LogsUpnpSearchUtil.e("UPNP-SEARCH", "OnlineServiceInfoProcess ZentaliaApplication.me.upnpservice is Null return");
				return ;
			}
			UpnpService upnpService = ZentaliaApplication.me.upnpservice.getUpnpService();
			if(upnpService == null){
				LogsUpnpSearchUtil.e("UPNP-SEARCH", "OnlineServiceInfoProcess ZentaliaApplication.me.upnpservice.getUpnpService() is Null return");
				return ;
			}
			Router router = upnpService.getRouter();
			if(router == null){
				LogsUpnpSearchUtil.e("UPNP-SEARCH", "OnlineServiceInfoProcess upnpService.getRouter() is Null return");
				return ;
			}



			byte data1[] = getDataPacket(item).getBytes();
			DatagramPacket incomingPacket = new DatagramPacket(data1, data1.length);
			DatagramProcessor datagramProcessor = new DatagramProcessorImpl();
			try {
				// The packet is handed to the router's received method as if it had arrived from
				// apc_ip. An IP literal is parsed without a DNS lookup, and an unresolvable host
				// is logged with nothing delivered.
				router.received(datagramProcessor.read(InetAddress.getByName(item.nsdTxtRecordItem.apc_ip),	incomingPacket));
			}  catch (UnknownHostException e) {
				LogsUpnpSearchUtil.e("UPNP-SEARCH", "OnlineServiceInfoProcess sendRequest Exception: " + e.getLocalizedMessage()) ;
				e.printStackTrace();
			}
		});
		th.start();
	}
}
