/*
 * Keeps a singleton, insertion-ordered map of online devices keyed by the UPnP form of each uuid,
 * guarded by one reentrant lock that callers can also hold through lock and unlock. filterDevices
 * reads every device's slave list, merges it with WASlaveListDeviceManager, and marks each device
 * as master or slave. It then moves the device into WAUpnpDeviceManager or
 * WASlaveListDeviceManager to match.
 */
package com.galsaza.service;

import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class WAOnlineDeviceListManager {
	private static WAOnlineDeviceListManager me = new WAOnlineDeviceListManager();
	private LinkedHashMap<String, DeviceItem> upnpDevices = new LinkedHashMap<String, DeviceItem>();
	/**
	 * Reentrant, so a thread that already holds it through lock() can still call the methods below
	 * without deadlocking.
	 */
	private ReentrantLock lock = new ReentrantLock();
	
	public void lock() {
		lock.lock();
	}
	
	public void unlock() {
		lock.unlock();
	}
	
	
	/**
	 * The uuid is converted to the UPnP form first, and an empty result stores nothing. An
	 * existing key is replaced in its original position. Exceptions are swallowed and the lock is
	 * always released.
	 */
	public void addDeviceItemByUuid(String devuuid, DeviceItem dev) {
		lock();
		try {
			devuuid = LPDeviceManagerUtil.getInstance().uuid2UpnpUUID(devuuid);
			if (TextUtils.isEmpty(devuuid)) {
				return;	
			}
			LogsUtil.i("UPnP","WAOnlineDeviceListManager:addDeviceItemByUuid: " + devuuid);
			upnpDevices.put(devuuid, dev);
		} catch (Exception e) {
		} finally {
			unlock();
		}
	}
	
	/**
	 * Returns a new list holding only entries whose pendSlave is "master", in insertion order.
	 */
	public List<DeviceItem> getUpnpDeviceMasterList()
	{
		List<DeviceItem> list = new ArrayList<DeviceItem>();
		lock.lock();
		
		Set<String> keys = upnpDevices.keySet();
		Iterator<String> itor = keys.iterator();
		
		while (itor.hasNext()) {
			DeviceItem itm = upnpDevices.get(itor.next());
			if(itm.pendSlave.equals("master"))
				list.add(itm);
		}
		

		lock.unlock();
		
		return list;
	}
	
	/**
	 * Finds the stored key that isSameDevice matches, so a uuid in another form still hits. With
	 * no match, it falls back to a plain get and returns null if that misses.
	 */
	public DeviceItem getDeviceItemByuuid(String devuuid) {
		lock();
		try {

			Set<Map.Entry<String, DeviceItem>> set = upnpDevices.entrySet();
			for (Map.Entry<String, DeviceItem> entry : set) {
				String key = entry.getKey();
				if (LPDeviceManagerUtil.getInstance().isSameDevice(devuuid, key)) {
					devuuid = key;
					break;
				}
			}
			return upnpDevices.get(devuuid);
		} finally {
			unlock();
		}
	}
	
	/**
	 * Uses the same key matching as the lookup above, then removes that entry.
	 */
	public void removeDeviceItemByuuid(String devuuid) {
		lock();
		try {

			Set<Map.Entry<String, DeviceItem>> set = upnpDevices.entrySet();
			for (Map.Entry<String, DeviceItem> entry : set) {
				String key = entry.getKey();
				if (LPDeviceManagerUtil.getInstance().isSameDevice(devuuid, key)) {
					devuuid = key;
					break;
				}
			}
			DeviceItem itm = upnpDevices.remove(devuuid);

		} finally{
			unlock();
		}
	}
	

	
	
	public int getCount() {
		lock.lock();
		try {
			return this.upnpDevices.size();
		} finally {
			lock.unlock();
		}
	}
	
	public void filterDevices()
	{
		lock();
		try {
			if (upnpDevices == null || upnpDevices.size() == 0)
				return;
			
			List<DeviceItem> itemList = new ArrayList<DeviceItem>();
			itemList.addAll(upnpDevices.values());
			
			List<DeviceItem> slavelist1 = new ArrayList<DeviceItem>();
			for (DeviceItem item : itemList) {
				// Each device's slave list JSON is parsed, and every listed slave gets Router set
				// to the parent's uuid.
				List<DeviceItem> list = LPDeviceManagerUtil.getInstance().getSlaveListDevices(item.slaveListJson);	
				if(list != null)
				{
					for(DeviceItem i : list)
					{
						i.Router = item.uuid;
						slavelist1.add(i);
					}
				}
			}
			
			
			List<DeviceItem> slavelist2 = WASlaveListDeviceManager.me().getSlaveDeviceList();
			
			List<DeviceItem> slavelist = new ArrayList<DeviceItem>();
			
			// A slave already known to WASlaveListDeviceManager keeps its object but takes the
			// freshly parsed volume and channel; otherwise the parsed item is used.
			for (DeviceItem item1 : slavelist1) {
				String devuuid1 = item1.uuid;
				boolean flagIs = false;
				for (DeviceItem item2 : slavelist2) {
					String devuuid2 = item2.uuid;
					if (LPDeviceManagerUtil.getInstance().isSameDevice(devuuid1, devuuid2)) {
						// 共有
						item2.devInfoExt.setDlnaCurrentVolume(item1.devInfoExt.getDlnaCurrentVolume());
						item2.devInfoExt.setDlnaChannel(item1.devInfoExt.getDlnaChannel());
						slavelist.add(item2);
						flagIs = true;
						break;
					}
				}
				if(!flagIs)
				{
					slavelist.add(item1);
				}
			}
			
			// 更新slavelist2
			WASlaveListDeviceManager.me().clear();
			for (DeviceItem itm : slavelist) {
				WASlaveListDeviceManager.me().addDeviceItemByuuid(itm.uuid, itm);
			}
			
			
			// Example: if A's slave list names B, then B matches, becomes "slave" with A's uuid as
			// Router, and leaves WAUpnpDeviceManager. A matches nothing and becomes "master".
			// itemList is a copy, so the puts below do not disturb this loop.
			for (DeviceItem item1 : itemList) {
				String devuuid1 = item1.uuid;
				
				boolean foundit1 = false;
				for (DeviceItem slave : slavelist) {
					String devuuid2 = slave.uuid;
					if (LPDeviceManagerUtil.getInstance().isSameDevice(devuuid1, devuuid2)) {
						// A matched slave takes its router, IP, channel and volume from the merged
						// slave entry.
						item1.Router = slave.Router;
						item1.IP = slave.IP;
						item1.devStatus.apcli0 = slave.IP;
						item1.devInfoExt.setDlnaChannel(slave.devInfoExt.getDlnaChannel());
						item1.devInfoExt.setDlnaCurrentVolume(slave.devInfoExt.getDlnaCurrentVolume());
						foundit1 = true;
						break;
					}
				}
				
				if(foundit1)
				{
					item1.pendSlave = "slave";
					upnpDevices.put(LPDeviceManagerUtil.getInstance().uuid2UpnpUUID(item1.uuid), item1);
					
					WAUpnpDeviceManager.me().removeDeviceItemByuuid(devuuid1);
					WASlaveListDeviceManager.me().addDeviceItemByuuid(devuuid1, item1);
				}
				else
				{
					item1.pendSlave = "master";
					upnpDevices.put(LPDeviceManagerUtil.getInstance().uuid2UpnpUUID(item1.uuid), item1);
					
					WASlaveListDeviceManager.me().removeDeviceItemByuuid(devuuid1);
					WAUpnpDeviceManager.me().addDeviceItemByUuid(devuuid1, item1);
				}
			}
		
		} finally {
			unlock();
		}
	}
	
	/**
	 * The instance is created eagerly when the class loads, so every caller shares one map and
	 * lock.
	 */
	public static WAOnlineDeviceListManager getInstance() {
		return me;
	}
}
