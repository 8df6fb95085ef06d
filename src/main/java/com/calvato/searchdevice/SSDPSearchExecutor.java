/*
 * Runs a device search over UDP and turns the replies into device-online notifications.
 * Construction creates one SSDPSearchHandler and calls its init, which submits a datagram IO task
 * to this object's cached pool, so listening begins before start() is called. Replies come back
 * through the two received overloads. The one that takes a bssid matches an HTTP 200 reply's MAC
 * against that bssid. The other looks for EASYLINK fields. Either way a match ends in a
 * notification to SoftApDeviceObservable. The pool and the mSearching flag are shared with the
 * handler.
 */
package com.calvato.searchdevice;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.calvato.EasylinkStopProxy;
import com.calvato.LogAp;
import com.calvato.SoftApDeviceObservable;
import com.calvato.SoftApScanResult;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 所有ip的查询执行器
 * 
 */
public class SSDPSearchExecutor extends Thread {

	/**
	 * Read by maintains before the loop and again before each handler runs. Cleared through
	 * setSearchingStatus.
	 */
	boolean mSearching = true;
	List<SSDPSearchHandler> ssdpSearchs = new ArrayList<SSDPSearchHandler>();
	/**
	 * Shared with the handler through getExec. It runs the IO task and each reply-processing job.
	 */
	ExecutorService exec = Executors.newCachedThreadPool();
	Context context;
	SoftApScanResult mScanWifi;
	
	public void setScanWifi(SoftApScanResult scanWifi) {
		Log.e("WIFI", "SET WIFI: "+scanWifi.getSsid() +" "+scanWifi.getBssid());
		mScanWifi = scanWifi;
	}

	/**
	 * Uses 18983 mode with no bind address. The IO task is submitted during init, here in the
	 * constructor, not in run.
	 */
	public SSDPSearchExecutor(Context context) {
		this.context = context;
		mSearching = true;
		SSDPSearchHandler handler= new SSDPSearchHandler(context,this, true);
		handler.init(null);
		ssdpSearchs.add(handler);
	}
	
	/**
	 * Same as above, but the handler also gets the bssid that replies are matched against.
	 */
	public SSDPSearchExecutor(Context context,String bssid) {
		this.context = context;
		mSearching = true;
		SSDPSearchHandler handler= new SSDPSearchHandler(context,this, true,bssid);
		handler.init(null);
		ssdpSearchs.add(handler);
	}

	@Override
	public void run() {
		super.run();
		maintains();
	}

	public synchronized void setSearchingStatus(boolean search) {
		this.mSearching = search;
	}
	
	/**
	 * Returns false at once if searching is off. Otherwise it calls each handler's run directly on
	 * this thread, without starting it as a new thread.
	 */
	public boolean maintains() {
		if(!isSearching()){
			return false;
		}
		for (SSDPSearchHandler handler : ssdpSearchs) {
			if(isSearching()){
				handler.run();
			}
		}
		return true;
	}

	List<InetAddress> getAvailableAddrs(Context context) {
		WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);
		// discoverBindAddresses must run before getBindAddresses so that the list is filled.
		AndroidNetworkAddressFactory networkAddressFactory = new AndroidNetworkAddressFactory(wifimanager);
		networkAddressFactory.discoverBindAddresses();
		return Arrays.asList(networkAddressFactory.getBindAddresses());
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * 接收非 HTTP/1.0 200 OK的广播
	 * 
	 * @param pack
	 */
	public void received(DatagramPacket pack) {
		// The whole packet buffer is decoded, and the processing moves to the pool. A notification
		// follows only when matchsEasylink finds both an IP and a MES line.
		final String msg = new String(pack.getData());
		LogAp.i(msg);
		exec.execute(new Runnable() {

			@Override
			public void run() {
				LogAp.i(msg);
				Map<String, Object> map = matchsEasylink(msg);
				if(map != null){
					notifyDeviceOnlineTwo(false, map);
				}
			}
		});
	}

	/**
	 * 接收 HTTP/1.0 200 OK的广播
	 * 
	 * @param pack
	 * @param bssid
	 * @return
	 */
	public boolean received(DatagramPacket pack,final String bssid){
		// Matching runs on the calling thread so its result can be returned. Only the notification
		// is handed to the pool.
		final String msg = new String(pack.getData());
		LogAp.i(msg);
		final Map<String, Object> bufs = matchsSoftlink(msg,bssid);
		exec.execute(new Runnable() {

			@Override
			public void run() {
				LogAp.i(msg);
				if (bufs != null) {
					notifyDeviceOnlineTwo(false, bufs);
				} 
			}
		});
		return bufs != null;
	}

	@SuppressWarnings("unchecked")
	private synchronized void notifyDeviceOnlineTwo(boolean useEasylink,
			Object uuid) {
		// In the true branch, the "IP" entry is used to stop the device's easylink and the map is
		// passed along. In the false branch, the notification carries no payload.
		if (useEasylink) {
			EasylinkStopProxy.stopEasylin(((Map<String, Object>) uuid).get("IP") // 停设备的easylink
					.toString());
			SoftApDeviceObservable.me().notifyDeviceOnline(uuid);
		} else {
			SoftApDeviceObservable.me().notifyDeviceOnline();
		}
	}

	
	private synchronized Map<String, Object> matchsSoftlink(String msg,final String bssid) {
		// Splits on spaces. For example, "HTTP/1.1 200 OK\r\nMAC: AA:BB:CC\r\n" gives the tokens
		// "HTTP/1.1", "200", "OK\r\nMAC:" and "AA:BB:CC\r\n". The token after the one containing
		// "MAC:" is cut at CRLF, which yields "AA:BB:CC".
		String[] split2 = msg.split(" ");
		String device_mac = null;
		// Integer.valueOf throws NumberFormatException if the second token is not a number, and
		// the exception reaches the caller.
		if ((split2[0].contains("HTTP/1.") && Integer.valueOf(split2[1]) == 200)) {
			for (int i = 0; i < split2.length; i++) {
				if (split2[i].contains("MAC:")) {
					device_mac = split2[i + 1].split("\r\n")[0];
					break;
				}
			}
		}
		if(device_mac == null ) return null;
		
		Log.i("MAC_RESULT", "IS_SAME: "+"bssid: "+bssid + " mac: "+device_mac+" THE_SAME: "+device_mac.toUpperCase().contains(bssid.toUpperCase()));
		Map<String, Object> map = null;
		// The comparison ignores case, and a match means the bssid is contained in the MAC. On a
		// match the method returns an empty map, and on a mismatch it returns null.
		if(device_mac != null&&device_mac.toUpperCase().contains(bssid.toUpperCase())){
			map = new HashMap<String, Object>();
			Log.i("MAC_RESULT", "THE_SAME: ");
		}
		return map;
	}
	
	private Map<String, Object> matchsEasylink(String msg) {
		synchronized (this) {
			String buf = msg;
			// The reply is scanned line by line. Only the first EASYLINK line whose value is "1"
			// decides the result, because that branch always returns.
			String[] split = buf.split("\r\n");
			
			boolean mes = false;
			boolean loca = false;
			Map<String, Object> map = new HashMap<String, Object>();
			for (String string : split) {
				if (string.startsWith("EASYLINK:")) {
					// substring(10) skips "EASYLINK:" plus one separator character, so "EASYLINK:
					// 1" gives "1".
					if (string.substring(10).trim().equals("1")) {
						map.put("EASYLINK", "1");
						try {
							String location = null;
							String mode = null;
							for (String line : split) {
								if (line.startsWith("LOCATION")) {
									location = line.substring(10);
									String host = new URL(location).getHost();
									map.put("IP", host);
									continue;
								}
								if (line.startsWith("MES")) {
									// substring(5) skips "MES: ", so "MES: x" stores "x".
									mode = line.substring(5);
									map.put("MES", mode);
									continue;
								}
							}
							if (map.containsKey("IP")) {
								mes = true;
							}
							if (map.containsKey("MES")) {
								loca = true;
							}
							// A map is returned only when both "IP" and "MES" were found. A
							// LOCATION value that is not a valid URL gives null.
							if (mes && loca) {
								return map;
							}
							return null;
						} catch (MalformedURLException e) {
							e.printStackTrace();
							return null;
						}
					}
				}
			}
			return null;
		}
	}

	public void execute(Runnable searchTask) {
		exec.execute(searchTask);
	}

	public ExecutorService getExec() {
		return exec;
	}


	public SoftApScanResult getScanWifi() {
		return mScanWifi;
	}

	public boolean isSearching() {
		return mSearching;
	}

}
