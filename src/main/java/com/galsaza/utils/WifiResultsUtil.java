/*
 * Static helpers for Wi-Fi and network state; those that query system services reach them through
 * ZentaliaApplication.me, which must be set. They scan access points, report connection state and
 * the current SSID, and read the kernel ARP table. They also test the connected BSSID against
 * fixed prefixes and compare the SSID with devices from WAUpnpDeviceManager. A signal level string
 * is turned into a 0–100 score or a coloured label.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.arp.ARPHotSpotItem;
import com.galsaza.service.WAUpnpDeviceManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WifiResultsUtil {

	/**
	 * Blocks the calling thread for paramInt milliseconds between startScan and getScanResults; an
	 * interrupt only shortens the wait.
	 */
	public static List<ScanResult> searchWifis(long paramInt) {
		WifiManager wifiManager = (WifiManager) ZentaliaApplication.me
				.getSystemService(Context.WIFI_SERVICE);
		wifiManager.startScan();
		try {
			Thread.sleep(paramInt);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return wifiManager.getScanResults();
	}

	public static WifiManager getWifiManager() {
		return (WifiManager) ZentaliaApplication.me
				.getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Only Name is filled; other fields keep their defaults.
	 */
	public static DeviceItem makeScanResultAdapted(ScanResult scanRst) {
		DeviceItem apitem = new DeviceItem();
		apitem.Name = ZentaliaApplication.makeSSIDNoneQuoted(scanRst.SSID);
		return apitem;
	}

	/**
	 * 取得当前wifi连接信息
	 * 
	 * @return
	 */
	public static WifiInfo getCurrentWifiInfo() {
		WifiInfo wifiinfo = ((WifiManager) ZentaliaApplication.me
				.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();

		return wifiinfo;
	}

	/**
	 * check 是否有网络处于连接状态
	 * 
	 * @return
	 */
	public static boolean isMobileNetEnabled() {
		Context localContext = ZentaliaApplication.me
				.getApplicationContext();

		ConnectivityManager manager = (ConnectivityManager) localContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Despite the name, any network of any type in the CONNECTED state makes this true, Wi-Fi
		// included.
		if (manager != null) {
			NetworkInfo[] infoa = manager.getAllNetworkInfo();
			if ((infoa != null) && (infoa.length > 0)) {
				for (int i = 0; i < infoa.length; i++) {
					if (infoa[i].getState() == State.CONNECTED) {
						return true;
					}
				}
			}
		}
		LogsUtil.i("MUZO-UI", "移动网络未开启++");
		return false;

	}

	public static boolean isMobileNetContected() {
		Context localContext = ZentaliaApplication.me
				.getApplicationContext();
		ConnectivityManager connMgr = (ConnectivityManager) localContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isConnectMoble;
		// Only the mobile network counts; Wi-Fi is ignored.
		if (connMgr != null && mobNetInfo != null && mobNetInfo.isConnected()) {
			isConnectMoble = true;
		} else {
			isConnectMoble = false;
		}

		return (isConnectMoble);
	}

	// 从ARP表得到所有设备的IP地址集合
	public static List<ARPHotSpotItem> readARP() {
		List<ARPHotSpotItem> resultList = new ArrayList<ARPHotSpotItem>();
		BufferedReader br = null;
		try {
			// The first line is a header. Later lines split on runs of spaces give IP, hardware
			// type, flags, hardware address, mask and device, hence tokens 0, 3 and 2, and lines
			// with fewer than six tokens are skipped.
			br = new BufferedReader(new FileReader("/proc/net/arp"));
			String line;
			br.readLine();// skip the first line
			while ((line = br.readLine()) != null) {
				String[] tokens = line.split("[ ]+");
				if (tokens.length < 6) {
					continue;
				}

				String ip = tokens[0];
				String mac = tokens[3];
				String status = tokens[2];
				LogsUtil.i("MUZO-UI", "移动网络热点信息: ip=" + ip + ", mac=" + mac + ", flag=" + status);
				ARPHotSpotItem spotItem = new ARPHotSpotItem();
				spotItem.ip = ip;
				spotItem.mac = mac;
				spotItem.flag = status;
				resultList.add(spotItem);
			}

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}

		// Read errors are swallowed, so this holds the rows read so far, possibly none, and is
		// never null.
		return resultList;
	}

	public static String getWiFiSSID() {
		String wifiName = "";
		WifiInfo info = getCurrentWifiInfo();
		if (info != null) {
			wifiName = info.getSSID();
		}

		// "" instead of null when there is no connection info or SSID.
		if (wifiName != null) {
			wifiName = ZentaliaApplication.makeSSIDNoneQuoted(wifiName);
		} else
			wifiName = "";

		return wifiName;
	}

	/**
	 * Takes SSID name and trims double quotation marks off both sides
	 * 
	 * @param ssid
	 *            String ssid to be trimmed
	 * @return String trimmed ssid
	 */
	public static String trimQuotation(String ssid) {
		if (ssid == null)
			return null;

		// At most one quote per side, checked independently: "\"home\"" gives home, and a lone
		// "\"" becomes "".
		if (ssid.startsWith("\""))
			ssid = ssid.substring(1);
		if (ssid.endsWith("\""))
			ssid = ssid.substring(0, ssid.length() - 1);

		return ssid;
	}

	/**
	 * 当前wifi是否直接断开
	 * @return
     */
	public static boolean isCurrentWifiDisconnected() {
		ConnectivityManager connectManager = (ConnectivityManager) ZentaliaApplication.me.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only DISCONNECTED counts; CONNECTING and other states give false.
		State wifi = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		return wifi == NetworkInfo.State.DISCONNECTED;
	}

	public static boolean isCurrentWifiConnected() {
		ConnectivityManager localConnectivityManager = (ConnectivityManager) ZentaliaApplication.me.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (localConnectivityManager == null)
			return false;
		else
			return localConnectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED;
	}

	public static boolean isWiimuWifi() {
		WifiInfo input = getCurrentWifiInfo();
		// Null connection info gives false.
		return input != null ? isWiimuDevice(input.getBSSID()) : false;
	}

	public static boolean isWiimuDevice(String mac_address) {
		// Case-sensitive test against five lowercase prefixes; an uppercase BSSID gives false.
		return mac_address != null && ( mac_address.startsWith("00:22:6c") || mac_address.startsWith("00:25:92") 
				|| mac_address.startsWith("0:22:6c") || mac_address.startsWith("0:25:92")
				|| mac_address.startsWith("02:22:6c"));
	}

	public static boolean isDirectDevice() {
		List<DeviceItem> deviceItems = WAUpnpDeviceManager.me().getAllDevices();
		// True only with exactly one device whose normalised ssidName equals the current SSID;
		// zero or several devices give false without reading Wi-Fi.
		if (deviceItems == null || deviceItems.size() <= 0) {
			return false;
		}

		if (deviceItems.size() > 1)
			return false;

		DeviceItem deviceItem = deviceItems.get(0);
		WifiInfo wifiInfo = WifiResultsUtil.getCurrentWifiInfo();

		String currentSsid = ZentaliaApplication.makeSSIDNoneQuoted(wifiInfo.getSSID());
		String deviceSsid = ZentaliaApplication.makeSSIDNoneQuoted(deviceItem.ssidName);

		if (deviceSsid.equals(currentSsid)) {
			LogsUtil.i("MUZO-UI", "deviceItem ssidName= " + deviceItem.ssidName);
			return true;
		} else
			return false;

	}
	
	public static  boolean isDirectDeviceInternetEnable() {
	   
	    List<DeviceItem> deviceItems = WAUpnpDeviceManager.me().getUpnpDeviceMasterList();
	    if (deviceItems == null || deviceItems.size() == 0) {
	        return false;
	    }
	    
	    DeviceItem firstItem = deviceItems.get(0);
	    if (firstItem == null) {
	        return false;
	    }
	    
	    String log = "";
	    for (DeviceItem deviceItem : deviceItems) {
	        log += deviceItem.ssidName + ":" + deviceItem.devStatus.netstat + ",    ";
	    }
	    // Only the first master device decides, through devStatus.netstat equal to 2.
	    return firstItem.devStatus.netstat == 2;
	}

	public static int getRSSIDB(String rssidb) {
		// Empty or -50 and above give 100. From -80 to -51 the score is 24 + (dBm+80)*26/10, so
		// -60 gives 76. From -90 to -81 it is (dBm+90)*26/10, so -85 gives 13, and below that 0.
		// Non-numeric input makes Integer.parseInt throw.
		if (rssidb.isEmpty())
			return 100;
		int rssidb_int = Integer.parseInt(rssidb);
		if (rssidb_int >= -50)
			return 100;
		else if (rssidb_int >= -80)
			return 24 + (rssidb_int + 80) * 26 / 10;
		else if (rssidb_int >= -90) {
			return (rssidb_int + 90) * 26 / 10;
		} else
			return 0;
	}

	public static void setssiStyle(String ssi, String desc, TextView tvssi, TextView ssitips) {
		if (tvssi == null || ssitips == null) {
            return;
        } else {
            // Does nothing for an empty ssi or one StringUtils.isNumDigits rejects.
            if (TextUtils.isEmpty(ssi)) {
                return;
            }
            if (!StringUtils.isNumDigits(ssi)) {
                return;
            }
            
            Integer ssiInt = Integer.parseInt(ssi);
            String ssitip = SkinResourcesUtils.getString("Excellent");
            int ssicolor = Color.parseColor("#01B28E");

            // Strict bands: above -30 Excellent, -31 to -66 Very Good, -67 to -69 Okay, -70 and
            // below Weak; -68 gives Okay.
            if (ssiInt > -30) {
            	ssitip = SkinResourcesUtils.getString("Excellent");
            	ssicolor = Color.parseColor("#01B28E");
            } else if (ssiInt > -67) {
            	ssitip = SkinResourcesUtils.getString("Very Good");
            	ssicolor = Color.parseColor("#5CFF89");
            } else if (ssiInt > -70) {
            	ssitip = SkinResourcesUtils.getString("Okay");
            	ssicolor = Color.parseColor("#F3A021");
            } else {
            	ssitip = SkinResourcesUtils.getString("Weak");
            	ssicolor = Color.parseColor("#FF3B30");
            }
            // desc is a format string whose placeholder receives the coloured HTML label.
            tvssi.setText(Html.fromHtml(String.format(desc, "<font color="+ssicolor+">" + ssitip + "</font>")));
            ssitips.setText(SkinResourcesUtils.getString("Please your device close to router"));
            // The hint shows only in the Weak band; INVISIBLE keeps its layout space.
            if (ssiInt <= -70) {
                ssitips.setVisibility(View.VISIBLE);
            }else{
                ssitips.setVisibility(View.INVISIBLE);
            }
        }	
	}

	public static void setssiStyle(String ssi, TextView tvssi) {
		if (tvssi == null) {
            return;
        } else {
            // Same bands, but ssi is not checked first, so it must parse as an int or
            // Integer.parseInt throws NumberFormatException.
            Integer ssiInt = Integer.parseInt(ssi);
            String ssitip = SkinResourcesUtils.getString("Excellent");
            int ssicolor = Color.parseColor("#01B28E");

            if (ssiInt > -30) {
            	ssitip = SkinResourcesUtils.getString("Excellent");
            	ssicolor = Color.parseColor("#01B28E");
            } else if (ssiInt > -67) {
            	ssitip = SkinResourcesUtils.getString("Very Good");
            	ssicolor = Color.parseColor("#5CFF89");
            } else if (ssiInt > -70) {
            	ssitip = SkinResourcesUtils.getString("Okay");
            	ssicolor = Color.parseColor("#F3A021");
            } else {
            	ssitip = SkinResourcesUtils.getString("Weak");
            	ssicolor = Color.parseColor("#FF3B30");
            }
            tvssi.setText(Html.fromHtml("<font color="+ssicolor+">" + ssitip + "</font>"));
        }	
	}

}
