/*
 * Keeps an insertion-ordered registry of slave speakers, keyed by UPnP uuid, in one shared
 * instance, and takes one reentrant lock for every read and write. Entries arrive through
 * addDeviceItemByuuid and leave through removeDeviceItemByuuid or clear, and adding or removing
 * notifies MenuRightFragInstaller. Lookups by uuid first match the caller's id to a stored key
 * with LPDeviceManagerUtil.isSameDevice, so a key judged to be the same device is found even when
 * the strings differ. Queries by router or master return fresh lists, while getSlavesAll hands out
 * the live values view.
 */
package com.galsaza.service;

import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

public class WASlaveListDeviceManager {
    /**
     * Eagerly created singleton; with the constructor private, me() is the only way to reach it.
     */
    private static WASlaveListDeviceManager me = new WASlaveListDeviceManager();
    private LinkedHashMap<String, DeviceItem> SlaveDevices = new LinkedHashMap<>();
    /**
     * Reentrant, so a thread that holds it through lockSlaveList can still call the methods below
     * without blocking itself.
     */
    private ReentrantLock lock = new ReentrantLock();

    private WASlaveListDeviceManager() {
    }

    /**
     * Lets a caller hold the list across several calls or while walking getSlavesAll; each call
     * must be matched by UnlockSlaveList on the same thread.
     */
    public void lockSlaveList() {
        lock.lock();
    }

    public void UnlockSlaveList() {
        lock.unlock();
    }

    /**
     * 加入
     */
    public void addDeviceItemByuuid(String devuuid, DeviceItem dItem) {
        lock.lock();
        try {
            // dItem must be non-null, because its fields are logged before any check.
            LogsUtil.i("UPnP", "WASlaveListDeviceManager:addDeviceItemByuuid: add slave into upnpDevices " + dItem.ssidName + ", uuid-> " + devuuid + ", slave " + dItem.pendSlave);
            // An empty uuid returns from inside the try, so the finally still unlocks but the
            // added notification below is skipped.
            if (TextUtils.isEmpty(devuuid)) {
                return;
            }
            // A uuid that is already present is overwritten in place and keeps its original
            // position in the insertion order.
            SlaveDevices.put(devuuid, dItem);
        } finally {
            lock.unlock();
        }
        // Sent after the lock is released, so listeners never run while the slave list is locked.
        MenuRightFragInstaller.getInstance().notifySalave_Added();
    }

    /**
     * 从注册表中移除设备
     */
    private void removeDeviceByRegister(Device dev) {
        // Chooses the removeDevice overload by the device's runtime type; other Device subclasses
        // are ignored, and any exception from the registry is printed rather than thrown.
        Registry registery = ZentaliaApplication.me.upnptempl.getRegistryListener();
        if (registery != null) {
            try {
                if (dev instanceof LocalDevice)
                    registery.removeDevice((LocalDevice) dev);
                else if (dev instanceof RemoteDevice)
                    registery.removeDevice((RemoteDevice) dev);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 删除
     */
    public void removeDeviceItemByuuid(String devuuid) {
        lock.lock();
        try {
            String key = null;
            // Finds the stored key that isSameDevice matches to the given id, so the exact-key
            // remove below still works when the caller writes the uuid differently from the stored
            // one.
            for (Map.Entry<String, DeviceItem> entry : SlaveDevices.entrySet()) {
                key = entry.getKey();
                if (LPDeviceManagerUtil.getInstance().isSameDevice(devuuid, key)) {
                    devuuid = key;
                    break;
                }
            }
            if (SlaveDevices.containsKey(devuuid)) {
                SlaveDevices.remove(devuuid);
                LogsUtil.i("UPnP", "WASlaveListDeviceManager:removeDeviceItemByuuid: remove slave into upnpDevices  , uuid-> " + devuuid);
                // Fires only when an entry was actually removed, and runs while the lock is still
                // held.
                MenuRightFragInstaller.getInstance().notifySalave_Removed();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 根据UUID获取设备信息
     */
    public DeviceItem getDeviceItemByuuid(String devuuid) {
        try {
            lock.lock();
            String key = "";
            for (Map.Entry<String, DeviceItem> entry : SlaveDevices.entrySet()) {
                key = entry.getKey();
                if (LPDeviceManagerUtil.getInstance().isSameDevice(devuuid, key)) {
                    devuuid = key;
                    break;
                }
            }
            // Returns null when no key matched and the given id is not itself a key.
            return SlaveDevices.get(devuuid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 根据IP获取设备信息
     */
    public DeviceItem getDeviceItemByIP(String IP) {
        try {
            lock.lock();
            // Stays empty when no IP matches; addDeviceItemByuuid refuses empty uuids, so the
            // lookup then returns null.
            String key = "";
            for (Map.Entry<String, DeviceItem> entry : SlaveDevices.entrySet()) {
                DeviceItem itmp = entry.getValue();
                if (TextUtils.equals(itmp.IP, IP)) {
                    key = entry.getKey();
                    break;
                }
            }
            return SlaveDevices.get(key);
        } finally {
            lock.unlock();
        }
    }


    /**
     * @param Router 根据Slave绑定的路由器UUID过滤slave列表
     */
    public List<DeviceItem> findSlaveDeviceByRouter(String Router) {
        try {
            List<DeviceItem> listDevices = new ArrayList<DeviceItem>();
            lock.lock();
            Collection<DeviceItem> listTmp = SlaveDevices.values();
            for (DeviceItem itmp : listTmp) {
                // An item matches if either its bound Router or its devStatus.master_uuid is the
                // same device as the argument, so each stored item needs a non-null devStatus.
                if (LPDeviceManagerUtil.getInstance().isSameDevice(itmp.Router, Router) || LPDeviceManagerUtil.getInstance().isSameDevice(itmp.devStatus.master_uuid, Router)) {
                    listDevices.add(itmp);
                }
            }
            return listDevices;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 从 slavedevices 中按主设备UUID取得slave
     */
    public List<DeviceItem> getSlaveDevicesByDeviceUUID(String device_uuid) {
        try {
            List<DeviceItem> listDevices = new ArrayList<DeviceItem>();
            lock.lock();
            Collection<DeviceItem> listTmp = SlaveDevices.values();
            for (DeviceItem itmp : listTmp) {
                if (LPDeviceManagerUtil.getInstance().isSameDevice(itmp.Router, device_uuid) || LPDeviceManagerUtil.getInstance().isSameDevice(itmp.devStatus.master_uuid, device_uuid)) {
                    listDevices.add(itmp);
                }
            }
            return listDevices;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 清除列表
     */
    public void clear() {
        lock.lock();
        try {
            // Drops every slave without sending any removal notification.
            SlaveDevices.clear();
        } finally {
            lock.unlock();
        }
    }

    public Collection<DeviceItem> getSlavesAll() {
        lock.lock();
        try {
            // The returned view is live and shows later changes; the lock covers only fetching it,
            // so hold lockSlaveList while iterating.
            return SlaveDevices.values();
        } finally {
            lock.unlock();
        }
    }

    public int getCount() {
        lock.lock();
        try {
            return SlaveDevices.size();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 获取设备列表
     */
    public List<DeviceItem> getSlaveDeviceList() {
        try {
            lock.lock();
            // A copied snapshot in insertion order; an empty map gives an empty list, never null.
            List<DeviceItem> list = new ArrayList<DeviceItem>();
            Collection<DeviceItem> listTmp = SlaveDevices.values();
            if (listTmp != null && listTmp.size() != 0) {
                for (DeviceItem item : listTmp) {
                    list.add(item);
                }
            }
            return list;
        } finally {
            lock.unlock();
        }
    }

    public boolean hasDeviceItem(DeviceItem dItem) {
        try {
            lock.lock();
            // Exact key lookup on dItem.uuid, without the isSameDevice matching that the uuid
            // lookups use.
            return SlaveDevices.containsKey(dItem.uuid);
        } finally {
            lock.unlock();
        }
    }

    public static WASlaveListDeviceManager me() {
        return me;
    }
}
