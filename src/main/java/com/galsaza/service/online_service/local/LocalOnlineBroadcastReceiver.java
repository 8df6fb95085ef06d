/*
 * Turns a local broadcast about a device into a UPnP discovery result. onReceive reads the ip,
 * uuid, statUUID and mac extras, treating any missing extra as an empty string. When all four are
 * present, it first queries the device status by IP and uses the returned properties. Otherwise it
 * goes straight to makeDeviceOnline with the ip and uuid. makeDeviceOnline builds an HTTP 200 OK
 * search response and feeds it to the UPnP router on a new thread, as if the device had answered a
 * search.
 */
package com.galsaza.service.online_service.local;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.ipscan.entity.IPScanEntity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.teleal.cling.UpnpService;
import org.teleal.cling.transport.Router;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;
import org.teleal.cling.transport.spi.DatagramProcessor;

public class LocalOnlineBroadcastReceiver extends BroadcastReceiver {

    /**
     * Only intents carrying exactly this action are handled; null intents and other actions return
     * early.
     */
    public static final String IP_LOC_ONLINE_ACTION = "LOCAL_ONLINE_NOTIFY_DEVICE";

    @Override
    public void onReceive(Context context, Intent intent) {

        LogsUtil.i("MUZO-UI", "LocalOnlineBroadcastReceiver receive++" );

        if(intent == null || intent.getAction() == null || !intent.getAction().equals(IP_LOC_ONLINE_ACTION)) return;


        final String ip;
        if(intent.hasExtra("ip")) ip = intent.getStringExtra("ip");
        else ip = "";

        final String uuid;
        if(intent.hasExtra("uuid")) uuid = intent.getStringExtra("uuid");
        else uuid = "";

        final String statUUID;
        if(intent.hasExtra("statUUID")) statUUID = intent.getStringExtra("statUUID");
        else statUUID = "";

        final String mac;
        if(intent.hasExtra("mac")) mac = intent.getStringExtra("mac");
        else mac = "";

        // Example: with ip and uuid set but mac missing, the else branch runs, so the device is
        // announced without a status query and with an empty statUUID.
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(uuid)
                && !TextUtils.isEmpty(statUUID) && !TextUtils.isEmpty(mac)) {

            IPScanEntity infoEntity = new IPScanEntity(ip, uuid, statUUID, mac);
            getStatusByEntity(infoEntity);

        } else {

            IPScanEntity infoEntity = new IPScanEntity(ip, uuid, "");
            makeDeviceOnline(infoEntity);
        }
    }

    /**
     * Asks the device at the entity's IP for its properties and rewrites the entity's uuid,
     * statUUID and mac from the answer before announcing it. A device that reports no upnp_uuid,
     * or one WAUpnpDeviceManager already holds under that uuid, is not announced. Failed queries
     * are dropped without notice.
     */
    private void getStatusByEntity(final IPScanEntity infoEntity) {

        if (TextUtils.isEmpty(infoEntity.getIp())) return;
        DeviceSettingAction.getStatusEx(infoEntity.getIp(), true, new DeviceSettingAction.IDevicePropertyRequest() {
            @Override
            public void onSuccess(String ip, final DeviceProperty deviceProperty) {

                //no upnp_uuid遗弃该设备， has upnp_uuid 并且当放列表中可以找到 不再重新添加
                if (!TextUtils.isEmpty(deviceProperty.upnp_uuid) && WAUpnpDeviceManager.me().getDeviceItemByuuid(deviceProperty.upnp_uuid) == null) {

                    // The UPnP uuid from the device replaces the one from the intent, and the USN
                    // line of the packet is built from it.
                    infoEntity.setUuid(deviceProperty.upnp_uuid);
                    infoEntity.setStatUUID(deviceProperty.uuid);
                    infoEntity.setMac(deviceProperty.mac);

                    makeDeviceOnline(infoEntity);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                //忽略 没必要提示用户
            }
        });
    }

    /**
     * 将局域网搜索到的设备信息交给upnp服务
     * @param infoEntity
     */
    private void makeDeviceOnline(final IPScanEntity infoEntity) {
        // Without a uuid there is nothing to put in the USN line, and without the UPnP service
        // there is no router to feed, so both cases return before any thread starts.
        if (TextUtils.isEmpty(infoEntity.getUuid())) return;
        if (ZentaliaApplication.me.upnpservice == null) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                //发现一个新的设备, 交给upnp服务
                UpnpService alxplaySdkMgr = ZentaliaApplication.me.upnpservice.getUpnpService();
                if(alxplaySdkMgr == null) return;

                Router mRouter = alxplaySdkMgr.getRouter();
                if(mRouter == null) return;

                String string = getDataPacket(infoEntity);
                byte[] content = string.getBytes();
                // The packet's sender is set to the device ip, and read() is given the local
                // address that leads to it, so the router treats the response as coming from that device.
                DatagramPacket packet = new DatagramPacket(content, content.length);
                DatagramProcessor reader = new DatagramProcessorImpl();
                try {

                    LogsUtil.i("DeviceLifecycle", "LocalOnlineBroadcastReceiver:run:makeDeviceOnline: " + infoEntity.getIp() + " " + infoEntity.getUuid());
                    InetAddress deviceAddress = InetAddress.getByName(infoEntity.getIp());
                    packet.setAddress(deviceAddress);
                    // Connecting a UDP socket sends no data; it only makes the system pick the
                    // local address on the route to the device. The socket is closed in finally
                    // even if connect throws.
                    DatagramSocket probe = new DatagramSocket();
                    InetAddress localAddress;
                    try {
                        probe.connect(deviceAddress, 59152);
                        localAddress = probe.getLocalAddress();
                    } finally {
                        probe.close();
                    }
                    mRouter.received(reader.read(localAddress, packet));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                catch (AssertionError error) {
                    error.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * 组装一个响应包
     * @param infoEntity
     * @return
     */
    private String getDataPacket(IPScanEntity infoEntity) {
        StringBuffer sb = new StringBuffer();
        sb.append("HTTP/1.1 200 OK\r\n");
        sb.append("CACHE-CONTROL: max-age=1800\r\n");
        sb.append("LOCATION: " + "http://" + infoEntity.getIp() + ":59152/description.xml\r\n");
        sb.append("SERVER: Linux/2.6.21 HTTPS 1.0\r\n");
        sb.append("ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n");
        // The MAC header is written only when a mac is known, and it is upper-cased.
        if (!TextUtils.isEmpty(infoEntity.getMac())) {
            sb.append("MAC: " + infoEntity.getMac().toUpperCase() + "\r\n");
        }
        sb.append("USN: " + infoEntity.getUuid() + "::" + "urn:schemas-upnp-org:device:MediaRenderer:1" + "\r\n");
        sb.append("\r\n");
        return sb.toString();
    }


}
