/*
 * Tracks master speakers found over UPnP in an insertion-ordered map keyed by uuid and guarded by
 * a reentrant lock, alongside static concurrent maps from uuid to IP and from status uuid to map
 * key. addDeviceItemByUuid admits only items whose pendSlave contains "master" and whose
 * devStatus.upnp_uuid equals the given key, then notifies MenuRightFragInstaller; updateDeivceItem
 * writes the same maps without notifying. removeDeviceItemByuuid matches ids with
 * LPDeviceManagerUtil.isSameDevice and also clears the side maps. Creating the singleton starts a
 * background thread that, every 8 seconds, snapshots the map under the same lock and tells the
 * menu bar and PlayingStatusController whether any device is playing.
 */
package com.galsaza.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.updatefirmware.FirmwareNewUpdater;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.playstatus.PlayingStatusController;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.device.DeviceStatusManager;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;
import com.galsaza.utils.okhttp.HttpRequestUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

public class WAUpnpDeviceManager {
    public static boolean updateFlag = false;
    public static ConcurrentHashMap<String, String> updateDeviceMap = new ConcurrentHashMap();
    public static ConcurrentHashMap<String, DeviceItem> onlineDevices = new ConcurrentHashMap();
    /**
     * Keyed by DeviceItem.uuid, which may differ from the upnpDevices key, so removal clears both
     * ids.
     */
    public static ConcurrentHashMap<String, String> onlineIPs = new ConcurrentHashMap<String, String>();
    /**
     * Maps devStatus.uuid to the key under which the item is stored in upnpDevices.
     */
    public static ConcurrentHashMap<String, String> uuidMaps = new ConcurrentHashMap();
    private LinkedHashMap<String, DeviceItem> upnpDevices = new LinkedHashMap<String, DeviceItem>();
    private static WAUpnpDeviceManager me = new WAUpnpDeviceManager();
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Started by the constructor and stopped by shutdown.
     */
    PlayingDeviceFinder deviceFinder;

    private WAUpnpDeviceManager() {
        // deviceFinder has no initializer, so the thread is always created and started here, and
        // it shares this same map object rather than a copy.
        if (deviceFinder == null) {
            deviceFinder = new PlayingDeviceFinder(upnpDevices);
            deviceFinder.start();
        }
    }

    /**
     * Exposed so that PlayingDeviceFinder and the MAC and IP lookups can guard the map; every lock
     * needs an unlock on the same thread.
     */
    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    /**
     * 加入设备
     */
    public void addDeviceItemByUuid(String uuid, DeviceItem dItem) {
        if (dItem == null) {
            return;
        }
        // Uses contains, not equals: a pendSlave of "master" passes, while "slave" is rejected and
        // the method returns without touching any map.
        if (!dItem.pendSlave.contains("master")) {
            return;
        }
        // dItem.devStatus must be non-null here; an item whose upnp_uuid differs from the key is
        // dropped, for example key "A" with upnp_uuid "B".
        if (!TextUtils.equals(dItem.devStatus.upnp_uuid, uuid)) {
            return;
        }
        lock.lock();
        DeviceStatusManager.isInDeviceUpdate(uuid);
        try {
            LogsUtil.i("UPnP", "WAUpnpDeviceManager:addDeviceItemByUuid:deviceName=" + dItem.ssidName + ":device add");
            // Returning here skips both notifications; the finally still unlocks.
            if (TextUtils.isEmpty(uuid)) {
                return;
            }
            dItem.bOfflineDevice = false;
            // Stored under the caller's uuid, while onlineIPs below uses dItem.uuid.
            upnpDevices.put(uuid, dItem);
            onlineIPs.put(dItem.uuid, dItem.IP);
            if (dItem.devStatus != null && !TextUtils.isEmpty(dItem.devStatus.uuid)) {
                uuidMaps.put(dItem.devStatus.uuid, uuid);
            }
        } finally {
            lock.unlock();
        }
        // Notifications run after the lock is released.
        MenuRightFragInstaller.getInstance().notifyDevice_Added();
        MenuRightFragInstaller.getInstance().notifyDevice_Added_UUID(dItem.uuid);
    }

    private void setDeviceTimeZone(DeviceItem device) {
        if (device == null || device.devStatus == null) {
            return;
        }
        DeviceSettingAction.setTimezone(device);
    }

    private void setSilenceUpdate(DeviceItem device) {
        // Delays the check by 2000 ms on the main looper, so the null checks run when the task
        // fires, not when it is posted.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(() -> {
            if (device == null || device.devStatus == null) {
                return;
            }
            // Only these two hardware strings get the silent-upgrade settings, and hardware must
            // be non-null; the result is only logged.
            if (device.devStatus.hardware.equals("AmlogicA113") || device.devStatus.hardware.equals("ALLWINNER-R328")) {
                FirmwareNewUpdater.onSetSilenceUpgrade(device, "2:0", "5:0", new HttpRequestUtils.ResultCallback() {
                    @Override
                    public void onSuccess(Object json) {
                        LogsUtil.d("MUZO-UI", "onSetSilenceUpgrade: onSuccess");
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogsUtil.d("MUZO-UI", "onSetSilenceUpgrade: onFailure");
                    }
                });
            }
        }, 2000);
    }

    /**
     * 加入设备
     */
    public void updateDeivceItem(DeviceItem dItem) {
        if (dItem == null) {
            return;
        }
        // Unlike addDeviceItemByUuid, the item is keyed by its own uuid with no upnp_uuid check,
        // and no UI notification is sent.
        if (!dItem.pendSlave.contains("master")) {
            return;
        }
        lock.lock();
        try {
            dItem.bOfflineDevice = false;
            upnpDevices.put(dItem.uuid, dItem);
            onlineIPs.put(dItem.uuid, dItem.IP);
            if (dItem.devStatus != null && !TextUtils.isEmpty(dItem.devStatus.uuid)) {
                uuidMaps.put(dItem.devStatus.uuid, dItem.uuid);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 删除设备
     */
    public void removeDeviceItemByuuid(String uuid) {
        lock.lock();
        try {
            String key = null;
            boolean hadDevice = false;
            // Matches the argument to a stored key through isSameDevice; the log line needs that
            // entry's devStatus to be non-null.
            for (Map.Entry<String, DeviceItem> entry : upnpDevices.entrySet()) {
                key = entry.getKey();
                if (LPDeviceManagerUtil.getInstance().isSameDevice(uuid, key)) {
                    LogsUtil.d("Device-Setting", "find removeDeviceItemByuuid: " + entry.getValue().devStatus.DeviceName);
                    hadDevice = true;
                    uuid = key;
                    break;
                }
            }
            DeviceItem device = upnpDevices.remove(uuid);
            // Removed under both the matched key and the item's own uuid, since onlineIPs is keyed
            // by DeviceItem.uuid while upnpDevices may use another id.
            onlineIPs.remove(uuid);
            if (device != null && device.uuid != null) {
                onlineIPs.remove(device.uuid);
            }

            if (device != null && device.devStatus != null && !TextUtils.isEmpty(device.devStatus.uuid)) {
                uuidMaps.remove(device.devStatus.uuid);
            }
            // Notifies only when a key matched, and does so while still holding the lock.
            if (hadDevice) {
                MenuRightFragInstaller.getInstance().notifyDevice_Removed();
            }
        } finally {
            lock.unlock();
        }
    }

    private void removeDeviceByRegister(Device dev) {
        Registry registery = ZentaliaApplication.me.upnptempl.getRegistryListener();
        if (registery != null) {
            try {
                if (dev instanceof LocalDevice) {
                    registery.removeDevice((LocalDevice) dev);
                } else if (dev instanceof RemoteDevice) {
                    registery.removeDevice((RemoteDevice) dev);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 删除设备
     */
    public void removeDeviceItemWithNoUiNotify(String uuid) {
        lock.lock();
        try {
            // Exact key only: there is no isSameDevice matching, and onlineIPs is cleared under
            // this uuid alone.
            DeviceItem device = upnpDevices.remove(uuid);
            onlineIPs.remove(uuid);
            if (device != null && device.devStatus != null && !TextUtils.isEmpty(device.devStatus.uuid)) {
                uuidMaps.remove(device.devStatus.uuid);
            }
        } finally {
            lock.unlock();
        }
    }

    public List<DeviceItem> getUpnpDeviceMasterList() {
        List<DeviceItem> list = new ArrayList<DeviceItem>();
        lock.lock();
        try {
            for (DeviceItem dev : upnpDevices.values()) {
                // Exact match, so an item that addDeviceItemByUuid admitted because its pendSlave
                // merely contains "master" is left out here.
                if (dev.pendSlave.equals("master")) {
                    list.add(dev);
                }
            }
        } finally {
            lock.unlock();
        }
        return list;
    }

    public boolean hasDeviceItem(DeviceItem dItem) {
        lock.lock();
        try {
            return upnpDevices.containsKey(dItem.uuid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 根据UUID返回设备
     */
    public DeviceItem getDeviceItemByuuid(String uuid) {
        lock.lock();
        try {
            String key = null;
            for (Map.Entry<String, DeviceItem> entry : upnpDevices.entrySet()) {
                key = entry.getKey();
                if (LPDeviceManagerUtil.getInstance().isSameDevice(uuid, key)) {
                    uuid = key;
                    break;
                }
            }
            return upnpDevices.get(uuid);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Strips every "uuid:" and "-", so "uuid:12-ab" becomes "12ab"; null or empty input gives "".
     */
    public String filterUUID(String source) {
        if (StringUtils.isEmpty(source)) {
            return "";
        }

        if (source.contains("uuid:")) {
            source = source.replaceAll("uuid:", "");
        }

        if (source.contains("-")) {
            source = source.replaceAll("-", "");
        }

        return source;
    }

    /**
     * 返回设备
     */
    public List<DeviceItem> getAllDevices() {
        List<DeviceItem> list = null;
        lock.lock();
        try {
            // The copy is taken under the lock, so callers can iterate it freely.
            list = new ArrayList<DeviceItem>();
            list.addAll(upnpDevices.values());
        } finally {
            lock.unlock();
        }
        return list;
    }

    public int getCount() {
        lock.lock();
        try {
            return upnpDevices.size();
        } finally {
            lock.unlock();
        }
    }

    public boolean hasDevices() {
        if (upnpDevices.size() > 0)
            return true;
        else
            return false;
    }

    public void clear() {
        lock.lock();
        try {
            // Only upnpDevices is cleared; onlineIPs and uuidMaps keep their entries, and no
            // notification is sent.
            upnpDevices.clear();
        } finally {
            lock.unlock();
        }
    }

    public static WAUpnpDeviceManager me() {
        return me;
    }

    public void shutdown() {
        // Only flips the flag; the thread finishes its current sleep and one more scan before the
        // loop sees it.
        if (deviceFinder != null)
            deviceFinder.shutdown();
    }

    public DeviceItem getDeviceItemByMac(String MAC) {
        if (TextUtils.isEmpty(MAC))
            return null;
        DeviceItem fitem = null;
        lock();
        for (Map.Entry<String, DeviceItem> entry : upnpDevices.entrySet()) {
            DeviceItem itmp = entry.getValue();

            String mac = null;
            String macFound = null;
            // Both sides are converted to upper case with '-' turned into ':', so "aa-bb" matches
            // a stored "AA:BB". An item without a MAC compares as "", which never equals the
            // non-empty argument.
            if (itmp.devStatus != null && !TextUtils.isEmpty(itmp.devStatus.mac)) {
                macFound = itmp.devStatus.mac.replace("-", ":").toUpperCase();
                mac = MAC.replace("-", ":").toUpperCase();
            } else {
                macFound = "";
                mac = MAC.toUpperCase();
            }

            if (macFound.equals(mac)) {
                fitem = itmp;
                break;
            }
        }

        // Returns the first match in insertion order, or null.
        unlock();
        return fitem;
    }

    public DeviceItem getDeviceItemByIP(String ip) {
        if (TextUtils.isEmpty(ip))
            return null;
        DeviceItem fitem = null;
        lock();
        // Picks the first item in insertion order whose IP equals ip; returns null if there is
        // none.
        for (Map.Entry<String, DeviceItem> entry : upnpDevices.entrySet()) {
            DeviceItem itmp = entry.getValue();
            if (TextUtils.equals(itmp.IP, ip)) {
                fitem = itmp;
                break;
            }
        }
        unlock();
        return fitem;
    }

    public void restartSearchDevice() {
        ZentaliaApplication.me.researchDevice();
    }

    private static class PlayingDeviceFinder extends Thread {
        private LinkedHashMap<String, DeviceItem> upnpDevices;
        private volatile boolean isRunning = true;

        public PlayingDeviceFinder(LinkedHashMap<String, DeviceItem> upnpDevices) {
            this.upnpDevices = upnpDevices;
        }

        @Override
        public void run() {
            super.run();
            // The loop ends only when shutdown clears isRunning; an interrupt just cuts the
            // current sleep short, and the scan still runs.
            while (isRunning) {
                try {
                    sleep(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                doFind();
            }
        }

        private void doFind() {
            boolean isHasPlayingDevice = false;
            Collection<DeviceItem> deviceItemCollection = upnpDevices.values();
            DeviceItem[] deviceItems;
            WAUpnpDeviceManager.me().lock();
            try {
                // Copies the values under the manager's lock, so the scan below runs without
                // holding it.
                deviceItems = deviceItemCollection.toArray(new DeviceItem[0]);
            } finally {
                WAUpnpDeviceManager.me().unlock();
            }
            for (DeviceItem deviceItem : deviceItems) {
                // Stops at the first device whose DLNA status is "PLAYING"; each item needs a
                // non-null devInfoExt.
                if (deviceItem != null && deviceItem.devInfoExt.getDlnaPlayStatus() != null && deviceItem.devInfoExt.getDlnaPlayStatus().equals("PLAYING")) {
                    isHasPlayingDevice = true;
                    break;
                }
            }
            MenuSlideInstaller.me().getMenuBarConfigure().setPlayingOrPauseAllByTimer(isHasPlayingDevice);
            // A playing device leads to notifyPauseAllDevice, and no playing device leads to
            // notifyPlayingAllDevice.
            if (isHasPlayingDevice) {
                PlayingStatusController.me().notifyPauseAllDevice();
            } else {
                PlayingStatusController.me().notifyPlayingAllDevice();
            }
        }


        public void shutdown() {
            isRunning = false;
        }
    }

}
