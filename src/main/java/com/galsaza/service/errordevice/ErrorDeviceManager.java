/*
 * Keeps a synchronized registry of error devices, keyed by the uuid after uuid2UpnpUUID conversion
 * so that add, remove and get agree on the key whichever form callers pass. Adding an entry starts
 * its ErrorDeviceInfo timer, and the entry only counts in hasDevices() and getAll() once that
 * timer has flagged it. Removing or clearing an entry stops its timer. Only remove notifies the
 * menu fragment; the timer itself sends the add notification.
 */
package com.galsaza.service.errordevice;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ErrorDeviceManager {
  /**
   * Insertion order is kept, so getAll() lists flagged devices in the order they were added.
   */
  private LinkedHashMap<String, ErrorDeviceInfo> errorDeviceList;

  private static ErrorDeviceManager instance = new ErrorDeviceManager();

  private ErrorDeviceManager() {
    errorDeviceList = new LinkedHashMap<>();
  }

  /**
   * A key that is already present is ignored, so a repeat report neither replaces the item nor
   * restarts its 15-second check. A new item is marked offline before it is stored.
   */
  public synchronized void add(String uuid, DeviceItem item) {
    String upnpUuid =
        LPDeviceManagerUtil.getInstance()
            .uuid2UpnpUUID(uuid);
    if (!errorDeviceList.containsKey(upnpUuid)) {
      LogsUtil.i("MUZO-UI", "ErrorDeviceManager.add:" + uuid);
      ErrorDeviceInfo deviceInfo = new ErrorDeviceInfo();
      item.bOnlineDevice = false;
      deviceInfo.deviceItem = item;
      errorDeviceList.put(upnpUuid, deviceInfo);
      deviceInfo.execute();
    }
  }

  /**
   * Unknown keys do nothing, so no remove notification is sent for a device that was never added.
   */
  public synchronized void remove(String uuid) {
    String upnpUuid =
        LPDeviceManagerUtil.getInstance()
            .uuid2UpnpUUID(uuid);
    if (errorDeviceList.containsKey(upnpUuid)) {
      ErrorDeviceInfo deviceInfo = errorDeviceList.remove(upnpUuid);
      LogsUtil.i("MUZO-UI", "ErrorDeviceManager.remove:" + uuid);
      deviceInfo.stop();
      MenuRightFragInstaller.getInstance().notifyErrorDeviceRemove();
    }
  }

  /**
   * Returns true only if at least one entry has passed its delayed check; an empty map gives
   * false.
   */
  public boolean hasDevices() {
    synchronized (this) {
      if (errorDeviceList == null || errorDeviceList.size() <= 0) return false;
      for (ErrorDeviceInfo v : errorDeviceList.values()) {
        if (v.isShowErrorDev) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Unlike getAll(), this returns the stored item even while its check is still pending, and null
   * when the key is absent.
   */
  public DeviceItem get(String uuid) {
    synchronized (this) {
      String upnpUuid =
          LPDeviceManagerUtil.getInstance()
              .uuid2UpnpUUID(uuid);
      if (!errorDeviceList.containsKey(upnpUuid)) {
        return null;
      }
      ErrorDeviceInfo v = errorDeviceList.get(upnpUuid);
      LogsUtil.i("MUZO-UI", "ErrorDeviceManager.get:" + uuid);
      return v.deviceItem;
    }
  }

  public synchronized List<DeviceItem> getAll() {
    List<DeviceItem> list = new ArrayList<>();
    for (ErrorDeviceInfo v : errorDeviceList.values()) {
      if (v.isShowErrorDev) {
        list.add(v.deviceItem);
      }
    }
    return list;
  }

  /**
   * Stops every pending timer before dropping the entries, so no check fires for a device that is
   * no longer listed.
   */
  public synchronized void clear() {
    for (ErrorDeviceInfo v : errorDeviceList.values()) {
      v.stop();
    }
    LogsUtil.i("MUZO-UI", "ErrorDeviceManager.clear");
    errorDeviceList.clear();
  }

  /**
   * Eagerly created singleton, so every caller shares one registry and one lock.
   */
  public static ErrorDeviceManager getInstance() {
    return instance;
  }
}
