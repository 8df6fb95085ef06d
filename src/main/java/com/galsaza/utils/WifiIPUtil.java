/*
 * Turns WifiManager data into strings: the DHCP gateway and this device's IPv4 address as dotted
 * quads, and the current SSID as reported.
 */
package com.galsaza.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.galsaza.app.ZentaliaApplication;

public class WifiIPUtil {

	@Deprecated
	public static String makeDHCPIP(Context paramContext) {
		// paramContext is ignored; a null singleton or null DhcpInfo gives "".
		if (ZentaliaApplication.me == null)
			return "";

		WifiManager wifiManager = (WifiManager) ZentaliaApplication.me
				.getApplicationContext().getSystemService(
						Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		if (dhcpInfo == null) {
			return "";
		}

		int ip = dhcpInfo.gateway;

		// Lowest byte first, so 0x0101A8C0 gives 192.168.1.1. >> binds tighter than &, and the
		// mask drops the sign bits that >> 24 copies in.
		return new StringBuffer().append((ip & 255) + ".").append(((ip >> 8) & 255) + ".")
				.append(((ip >> 16) & 255) + ".").append(ip >> 24 & 255).toString();
	}

	@Deprecated
	public static String makeIPV4IP(Context paramContext) {
		WifiManager wifiManager = (WifiManager) paramContext
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifiManager
				.getConnectionInfo();
		int i = wifiinfo
				.getIpAddress();
		// Same byte order; an address of 0 gives 0.0.0.0.
		String str = String.format("%d.%d.%d.%d", new Object[] {
				Integer.valueOf(i & 0xff), Integer.valueOf(0xff & i >> 8),
				Integer.valueOf(0xff & i >> 16),
				Integer.valueOf(0xff & i >> 24) });
		return str;
	}
	
	public static String getConnectWifiSSID(Context paramContext) {
		if ( paramContext == null)
			return null;
		WifiManager wifiManager = (WifiManager) paramContext
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		
		WifiInfo wifiinfo = wifiManager.getConnectionInfo();
		
		if( wifiinfo != null )
		{
			// Returned without the quote stripping that WifiResultsUtil.getWiFiSSID applies.
			String result = wifiinfo.getSSID();
			
			return result;
		}
		else
			return null;
	}
}
