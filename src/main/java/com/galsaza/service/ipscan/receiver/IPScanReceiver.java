/*
 * Listens for IPSCAN_NOTIFY_DEVICE broadcasts and asks the device at the given IP for its status
 * through DeviceSettingAction.getStatusEx. When the reply carries a UPnP uuid that
 * WAUpnpDeviceManager does not know yet, an IPScanEntity is filled from the reply and handed to
 * makeDeviceOnline. That method records the entity in IPScanUtils.ssdpScanMap and builds a text
 * SSDP search response for it. It then feeds the response to the Cling router as a datagram from
 * the device's address, so the device enters the usual UPnP discovery path. Failed status requests
 * are dropped silently.
 */
package com.galsaza.service.ipscan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.ipscan.entity.IPScanEntity;
import com.galsaza.service.ipscan.util.IPScanUtils;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;

import org.teleal.cling.UpnpService;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;
import org.teleal.cling.transport.spi.DatagramProcessor;

public class IPScanReceiver extends BroadcastReceiver {
  public static final String IP_SCAN_ACTION = "IPSCAN_NOTIFY_DEVICE";

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent == null || intent.getAction() == null) {
      return;
    }
    if (intent.getAction().equals(IP_SCAN_ACTION)) {
      String ip = intent.getStringExtra("ip");
      String uuid = intent.getStringExtra("uuid");
      String statUUID = intent.getStringExtra("statUUID");
      String mac = intent.getStringExtra("mac");
      // If either the ip or the uuid extra is missing, only the ip is used and every identifier
      // comes from the device's reply; with no ip at all, getStatusByIp returns at once.
      if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(uuid)) {
        getStatusByIp(ip);
      } else {
        getStatusByEntity(new IPScanEntity(ip, uuid, statUUID, mac));
      }
    }
  }

  private void getStatusByEntity(final IPScanEntity entity) {
    if (TextUtils.isEmpty(entity.getIp())) {
      return;
    }
    DeviceSettingAction.getStatusEx(
        entity.getIp(), true, new DeviceSettingAction.IDevicePropertyRequest() {
          @Override
          public void onSuccess(String content, DeviceProperty deviceProperty) {
            // Uuids and MAC from the broadcast are replaced by the device's own reply values, so
            // the reply is what identifies the device.
            if (!TextUtils.isEmpty(deviceProperty.upnp_uuid)) {
              DeviceItem item =
                  WAUpnpDeviceManager.me()
                      .getDeviceItemByuuid(deviceProperty.upnp_uuid);
              // Devices already known to the UPnP manager are skipped, so no duplicate
              // announcement is made.
              if (item == null) {
                entity.setUuid(deviceProperty.upnp_uuid);
                entity.setStatUUID(deviceProperty.uuid);
                entity.setMac(deviceProperty.mac);
                makeDeviceOnline(entity);
              }
            }
          }

          @Override
          public void onFailed(Throwable error) {
          }
        });
  }

  private void getStatusByIp(final String devIp) {
    if (TextUtils.isEmpty(devIp)) {
      return;
    }
    DeviceSettingAction.getStatusEx(
        devIp, true, new DeviceSettingAction.IDevicePropertyRequest() {
          @Override
          public void onSuccess(String content, DeviceProperty deviceProperty) {
            // This path also requires the reported uuid to contain "uuid", a check the entity path
            // does not make.
            if (!TextUtils.isEmpty(deviceProperty.upnp_uuid)
                && deviceProperty.upnp_uuid.contains("uuid")) {
              DeviceItem item =
                  WAUpnpDeviceManager.me()
                      .getDeviceItemByuuid(deviceProperty.upnp_uuid);
              if (item == null) {
                IPScanEntity entity =
                    new IPScanEntity(
                        devIp, deviceProperty.upnp_uuid, deviceProperty.uuid, deviceProperty.mac);
                makeDeviceOnline(entity);
              }
            }
          }

          @Override
          public void onFailed(Throwable error) {
          }
        });
  }

  private void makeDeviceOnline(IPScanEntity entity) {
    if (TextUtils.isEmpty(entity.getUuid())) {
      return;
    }
    // The entity is stored before the UPnP service checks, so it stays in the shared map even when
    // no announcement can be sent.
    ConcurrentHashMap<String, IPScanEntity> currentHashMap = IPScanUtils.ssdpScanMap;
    // Keyed by UPnP uuid, so a later scan of the same device overwrites the earlier entry.
    currentHashMap.put(entity.getUuid(), entity);

    if (ZentaliaApplication.me.upnpservice == null) return;
    UpnpService upnpService = ZentaliaApplication.me.upnpservice.getUpnpService();
    if (upnpService == null) return;
    Router router = upnpService.getRouter();
    if (router == null) {
      return;
    }
    String message = getDataPacket(entity);
    byte[] bytes = message.getBytes();
    DatagramPacket dp = new DatagramPacket(bytes, bytes.length);
    DatagramProcessor datagramProcessor = new DatagramProcessorImpl();
    try {
      LogsUtil.i("IPSCAN", "makeDeviceOnline: " + entity.getIp() + " " + entity.getUuid());
      // The datagram processor parses the bytes as an incoming UPnP message whose sender is the
      // device's IP, and the router processes it as if it came from the network. Both exceptions
      // and AssertionError are caught and printed, so a bad packet never reaches the broadcast
      // thread.
      router.received(datagramProcessor.read(InetAddress.getByName(entity.getIp()), dp));
    } catch (Exception exception) {
      exception.printStackTrace();
    } catch (AssertionError assertionError) {
      assertionError.printStackTrace();
    }
  }

  private String getDataPacket(IPScanEntity entity) {
    StringBuffer buffer = new StringBuffer("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\n");
    buffer.append("LOCATION: http://" + entity.getIp() + ":" + "59152" + "/description.xml\r\n");
    buffer.append(
        "SERVER: Linux/2.6.21 HTTPS 1.0\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
    if (!TextUtils.isEmpty(entity.getMac())) {
      buffer.append(
          "MAC: " + entity.getMac().toUpperCase() + "\r\n");
    }
    buffer.append(
        "USN: " + entity.getUuid() + "::urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
    buffer.append("\r\n");
    return buffer.toString();
  }
}
