/*
 * Listens to UPnP registry callbacks and turns discovered media renderers into DeviceItem records
 * that the rest of the app reads. When a renderer appears, its IP is parsed from the identity's
 * description URL and an item is put into WAUpnpDeviceManager.onlineDevices. A
 * GetControlDeviceInfoTask then queries the device over DLNA on a new thread. On success the task
 * classifies the device as master or slave, fills in its status, registers it through updateDlna
 * or updateSlaveList, and posts add events. Updates rerun the same task unless it is mid-retry.
 * Removals go through deviceRemove, which clears the uuid from the managers, caches and current
 * selection while holding upnplock.
 */
package com.galsaza.service;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.quatetia.PingUtil;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.deviceaction.DeviceActionGetRequestPrefix;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceStreamServices;
import com.galsaza.model.DlnaPlayerData;
import com.galsaza.model.IPCacheItem;
import com.galsaza.model.event_bus.DeviceAddMessage;
import com.galsaza.model.event_bus.DeviceStatusEventMessage;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.service.offlinedevice.OfflineDeviceManager;
import com.galsaza.utils.GsonUtil;
import com.galsaza.utils.device.DeviceStatusManager;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.utils.device.UdpClientThread;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.rxjava.RxBus;
import com.galsaza.utils.rxjava.RxBusEvent;
import com.galsaza.utils.rxjava.RxBusEventType;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.model.UpnpDeviceUtils;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.protocol.UpnpUDNManager;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;

/**
 * Remote and local devices feed the same deviceAdded and deviceRemoved paths. The add, update and
 * discovery-failed callbacks hold sourceLock, deviceAdded and deviceUpdate are synchronized on the
 * instance, and deviceRemove holds upnplock.
 */
public class UpnpBrowseRegistryListener extends DefaultRegistryListener {
    public static final String TAG = "UpnpRegistryListener";
    /**
     * Held for the whole of deviceRemove, so the teardown steps for one uuid do not interleave
     * with another. Because it is reentrant, a thread already inside deviceRemove can enter it
     * again without blocking.
     */
    private ReentrantLock upnplock = new ReentrantLock();
    /**
     * Time in milliseconds of the latest getStatusEx failure. It starts at 0 and is overwritten on
     * each failure.
     */
    private Long lastGetStatusFailTime = 0L;
    /**
     * Project names that isValidDevice accepts. When the list is null or empty, which is the
     * default, every device is accepted.
     */
    private List<String> onlineDeviceProjects = new ArrayList<>();
    /**
     * Monitor held by the add, update and discovery-failed callbacks, so that these never run
     * concurrently with each other.
     */
    private final Object sourceLock = new Object();

    public UpnpBrowseRegistryListener(Application app) {
    }

    /**
     * A device whose discovery failed is torn down like a removed one, so any partial entry kept
     * under its uuid is cleared.
     */
    @Override
    public void remoteDeviceDiscoveryFailed(Registry registry, final RemoteDevice device, final Exception ex) {
        synchronized (sourceLock) {
            deviceRemoved(device);

        }
    }

    /**
     * Nothing is recorded until discovery completes; remoteDeviceAdded does the work.
     */
    @Override
    public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
    }

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
        // The superclass runs first, and the add itself then runs under sourceLock.
        super.remoteDeviceAdded(registry, device);
        synchronized (sourceLock) {
            deviceAdded(device, true);
        }

    }

    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteDevice device) {
        synchronized (sourceLock) {
            // Devices without an identity are skipped, because the uuid is read from the identity.
            if (device != null && device.getIdentity() != null) {
                String uuid = device.getIdentity().getUdn().toString();
                // The IP is null if the description URL cannot be parsed; deviceUpdate then keeps
                // the previously stored IP.
                String IP = getIPFromDevice(device);
                LogsUtil.i("UPnP", "UpnpRegistryListener:remoteDeviceUpdated:uuid=" + uuid + ",IP=" + IP);
                // Only renderers are refreshed, because only renderers have an info task in
                // infoTaskMap.
                if (UpnpDeviceUtils.isMediaRendererType(device.getType().toString())) {
                    LogsUtil.i("UPnP", "UpnpRegistryListener:remoteDeviceUpdated:MediaRenderer");
                    // deviceUpdate does nothing unless deviceAdded has already created a task for
                    // this uuid.
                    deviceUpdate(uuid, IP);
                }
            }
        }

    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        super.remoteDeviceRemoved(registry, device);
        // Removal runs without sourceLock; deviceRemove takes upnplock itself.
        deviceRemoved(device);


    }

    @Override
    public void localDeviceAdded(Registry registry, LocalDevice device) {
        super.localDeviceAdded(registry, device);
        synchronized (sourceLock) {
            // A local renderer follows the same path as a network one and gets a DeviceItem and an
            // info task.
            deviceAdded(device, true);
            //这个也算设备
            LogsUtil.i("UPnP", "UpnpRegistryListener:localDeviceAdded");
        }


    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice device) {
        super.localDeviceRemoved(registry, device);
        // Teardown is the same as for a remote device and is keyed by the UDN.
        deviceRemoved(device);
        LogsUtil.i("UPnP", "UpnpRegistryListener:localDeviceRemoved");
    }

    /**
     * Returns the host of the description URL, or null on any exception. The marker is 10
     * characters long, so the URL is read from the marker's index plus 11, which skips one
     * separator character. If the marker is absent, indexOf gives -1 and reading starts at index
     * 10 of the identity string.
     */
    public String getIPFromDevice(final RemoteDevice device) {
        String IP = null;
        try {
            // The identity string carries the description URL right after "Descriptor"
            String desc = device.getIdentity().toString();
            String dev_str_head = "Descriptor";
            int descLoc = desc.indexOf(dev_str_head);
            String descUrl = desc.substring(descLoc + dev_str_head.length() + 1);
            URL url = new URL(descUrl);
            IP = url.getHost();
        } catch (Exception ex) {
            // Failures are only logged, and the method returns null.
            LogsUtil.d("UPnP", "UpnpRegistryListener:getIPFromDevice: Exception : " + ex);
        }
        return IP;

    }


    /**
     * Renderers get a DeviceItem keyed by uuid and a fresh info task, while media servers are only
     * added to the player's server list. Being synchronized alongside deviceUpdate keeps the
     * changes to infoTaskMap from overlapping.
     */
    public synchronized void deviceAdded(final Device device, boolean isShare) {
        if (device == null) return;

        if (UpnpDeviceUtils.isMediaRendererType(device.getType().toString())) {
            // The renderer is registered in DlnaPlayerData before parsing, so it is kept there
            // even when no DeviceItem is created below.
            DlnaPlayerData.me().addMediaRenderer(device);
            String IP = null;
            String uuid = null;
            // Same parsing as getIPFromDevice. An exception leaves uuid or IP null, and item
            // creation is then skipped.
            try {
                DeviceIdentity deviceIdentity = device.getIdentity();
                uuid = deviceIdentity.getUdn().toString();
                String desc = deviceIdentity.toString();
                String dev_str_head = "Descriptor";
                int descLoc = desc.indexOf(dev_str_head);
                String descUrl = desc.substring(descLoc + dev_str_head.length() + 1);
                URL url = new URL(descUrl);
                IP = url.getHost();
            } catch (Exception ex) {
                ex.printStackTrace();
                LogsUtil.i("UPnP", "UpnpRegistryListener:deviceAdded: Exception : " + ex);
            }

            LogsUtil.i("UPnP", "UpnpRegistryListener:deviceAdded: IP=" + IP + ": device online");
            // Both values are required: uuid keys every map below, and IP is needed for the ping
            // and the DLNA queries.
            if (uuid != null && IP != null) {
                final DeviceItem deviceItem = new DeviceItem();
                deviceItem.IP = IP;
                deviceItem.uuid = uuid;
                // The item starts as SSDP-online; its status fields stay empty until the info task
                // succeeds.
                deviceItem.bSSDPOnline = true;
                // Name order: the UDN manager's service name first, then a cached name unless that
                // is empty or the literal "null". If the cache holds only such a name, Name gets
                // the empty UDN-manager value; if there is no cache entry, Name stays unset.
                String serviceName = UpnpUDNManager.getIntance().getServiceName(uuid);
                if (!TextUtils.isEmpty(serviceName)) {
                    deviceItem.Name = serviceName;
                } else {
                    IPCacheItem cacheItem = IPCacheUtil.INSTANCE.getCacheItem(deviceItem.uuid);
                    if (cacheItem != null) {
                        String name = cacheItem.getServiceName();
                        if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, "null")) {
                            serviceName = name;
                            deviceItem.Name = serviceName;
                        } else {
                            deviceItem.Name = serviceName;
                        }

                    }

                }
                // When the app is waiting for the grouped slave with this uuid to come back, it is
                // flagged as seen again through UPnP.
                if (ZentaliaApplication.me.mSDKHelper.getFragMenuContentRTExitGrouping() && uuid.equals(ZentaliaApplication.me.mSDKHelper.getFragMenuContentRTSlaveGroupUUID())) {
                    ZentaliaApplication.me.mSDKHelper.setFragMenuContentRTOnlineFromUPNP(true);
                }
                // The item is visible in onlineDevices before the query finishes; the main device
                // list is only updated by updateDlna after a successful query.
                WAUpnpDeviceManager.onlineDevices.put(uuid, deviceItem);
                // Starts pinging this IP under the uuid; a successful info query stops the ping
                // again.
                PingUtil.ping(IP, uuid);
                // Clears the in-update flag; deviceUpdate sets it again for later refreshes.
                DeviceStatusManager.setInDeviceUpdate(uuid, false);
                // A re-added uuid replaces its old task. Stopping the old task makes its pending
                // callbacks return early, so only the new task's results are applied.
                GetControlDeviceInfoTask task = infoTaskMap.remove(uuid);
                if (task != null) {
                    task.stop();
                }
                task = new GetControlDeviceInfoTask(device, deviceItem);
                // The DLNA query runs off the registry callback thread. The task is stored so that
                // deviceUpdate can run it again.
                new Thread(task).start();
                infoTaskMap.put(uuid, task);
            }

        } else if (device.isMediaServer()) {
            // Media servers get no DeviceItem or info task; the friendly name is only logged.
            DlnaPlayerData.me().addMediaServer(device);
            DeviceDetails d = device.getDetails();
            if (d != null) {
                LogsUtil.i("UPnP", "UpnpRegistryListener:deviceAdded:friendlyName=" + d.getFriendlyName() + ": add MediaServer ");
            }

        }
    }

    /**
     * Maps each renderer uuid to its latest task. It is written in deviceAdded and read in
     * deviceUpdate, and both methods are synchronized.
     */
    private Map<String, GetControlDeviceInfoTask> infoTaskMap = new HashMap<>();
    final String DevDescriptor = "Descriptor";

    /**
     * Reruns the existing task on a new thread, reusing its DeviceItem. It is skipped while the
     * task is querying or retrying, so this method starts no second query chain for a uuid that is
     * already busy.
     */
    public synchronized void deviceUpdate(String uuid, String IP) {

        GetControlDeviceInfoTask infoTask = infoTaskMap.get(uuid);
        if (infoTask == null) {
            return;
        }
        boolean inProcess = infoTask.inRetry;
        LogsUtil.d("UPnP", "UpnpRegistryListener:deviceUpdate: infoTask inRetry:" + inProcess);
        //任务在队列
        if (inProcess) {
            return;
        }
        // An empty or null IP keeps the last known address on the item.
        if (!TextUtils.isEmpty(IP)) {
            infoTask.devItem.IP = IP;
        }

        // Marks the device as updating; the success path of the task clears the flag again.
        DeviceStatusManager.setInDeviceUpdate(uuid, true);
        new Thread(infoTask).start();

    }

    /**
     * Fetches control information for one renderer and applies it to devItem. Callbacks write the
     * fields with no locking. The stop flag cancels later callbacks, and inRetry prevents
     * deviceUpdate from starting a concurrent run.
     */
    private class GetControlDeviceInfoTask implements Runnable {
        Device device;
        DeviceItem devItem;
        /**
         * Set by stop(). Callbacks that arrive after it return without making changes.
         */
        private boolean stop = false;
        /**
         * Counts failures over the whole life of the task; only the first failure triggers
         * getStatusEx.
         */
        int failCount = 0;
        /**
         * True from the start of a query until its callback resolves it or retrying ends;
         * deviceUpdate reads it.
         */
        boolean inRetry = false;

        public GetControlDeviceInfoTask(Device device, DeviceItem item) {
            this.device = device;
            this.devItem = item;
        }

        @Override
        public void run() {
            getControlDeviceInfo();

        }

        private void getControlDeviceInfo() {
            LogsUtil.i("UPnP", "UpnpRegistryListener:getControlDeviceInfo: IP=" + devItem.IP + ": getControlDeviceInfo ++++");
            // Each run clears the stop flag, so running a stopped task again lets its new
            // callbacks take effect.
            stop = false;
            inRetry = true;
            DlnaServiceProvider.makeDlnaGetControlDeviceInfo(device, new IDlnaQueryListener() {


                @Override
                public void onSuccess(Map datamap) {
                    // The query is finished, so deviceUpdate may start a new one from now on.
                    inRetry = false;
                    if (stop) {
                        LogsUtil.d("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onSuccess but task is stop");
                        return;
                    }

                    // A reply shows the device is reachable, so the ping task started in
                    // deviceAdded is ended.
                    PingUtil.stopTask(devItem.uuid);
                    LogsUtil.i("UPnP", "UpnpRegistryListener:getControlDeviceInfo: IP=" + devItem.IP + ": getControlDeviceInfo Success ----");
                    LogsUtil.i("UPnP", "UpnpRegistryListener:getControlDeviceInfo: " + datamap);

                    // MultiType decides between master and slave. Without it the reply is only
                    // logged and no events are sent.
                    if (datamap != null && datamap.containsKey("MultiType")) {
                        String MultiType = datamap.get("MultiType").toString();
                        // SlaveMask is read with no containsKey check, so a reply that carries
                        // MultiType is expected to carry SlaveMask as well.
                        String SlaveMask = datamap.get("SlaveMask").toString();


                        if (datamap.containsKey("CurrentMute")) {
                            devItem.devInfoExt.setDlnaDesireMute(datamap.get("CurrentMute").toString());
                        }

                        if (MultiType.equals("1")) {
                            if (ZentaliaApplication.me.isWifiConnectAP) {
                                devItem.pendSlave = "master";
                            } else {
                                if (devItem.IP.equals("10.10.10.254")) {
                                    devItem.pendSlave = "master";
                                } else {
                                    devItem.pendSlave = "slave";
                                }
                            }

                        } else if (MultiType.equals("0")) {
                            devItem.pendSlave = "slave";

                        } else {
                            LogsUtil.w("UPnP", "UpnpRegistryListener:getControlDeviceInfo: multiType not 0 || 1");
                            return;
                        }


                        // Without a Status key the item keeps its earlier status and goes straight
                        // to the master or slave registration below.
                        if (datamap.containsKey("Status")) {
                            String statusData = datamap.get("Status").toString();
                            // An empty status drops the UDN from the manager and stops here, so
                            // the device must be found again before it is registered.
                            if (TextUtils.isEmpty(statusData)) {
                                LogsUtil.i("UPnP", "Status JSON Error, GetControlDeviceInfo:statusData=" + statusData);
                                UpnpUDNManager.getIntance().removeUDN(devItem.uuid);
                                return;
                            }

                            DeviceProperty deviceProperty = DeviceProperty.withJsonConvert(statusData);
                            // The reported upnp_uuid must match this UPnP uuid. Otherwise the item
                            // is put on the offline list and not registered.
                            if (!LPDeviceManagerUtil.getInstance().isSameDevice(devItem.uuid, deviceProperty.upnp_uuid)) {
                                OfflineDeviceManager.INSTANCE.add(devItem);
                                return;
                            }
                            // The capability query is asynchronous, and the registration below
                            // does not wait for it. Its result is set later on the same devItem.
                            // Each failed check goes to onFailure, which only prints the trace.
                            if (deviceProperty.hasVersionControl()) {
                                DlnaServiceProvider.makeDlnaStreamServicesCapability(device, new IDlnaQueryListener() {
                                    @Override
                                    public void onSuccess(Map datamap) {
                                        if (datamap != null) {
                                            if (datamap.containsKey("StreamCapability")) {
                                                Object capalility = datamap.get("StreamCapability");
                                                if (capalility != null) {
                                                    LogsUtil.d("UPnP", "deviceName = " + devItem.Name + " StreamCapability : " + capalility);
                                                    DeviceStreamServices services = GsonCore.fromJson(capalility.toString(), DeviceStreamServices.class);
                                                    if (services != null && !TextUtils.isEmpty(services.getVersion())) {
                                                        devItem.setServicesCapability(services);
                                                    } else {
                                                        onFailure(new Exception("getStreamServicesCapability error"));
                                                    }
                                                } else {
                                                    onFailure(new Exception("getStreamServicesCapability error"));
                                                }
                                            } else {
                                                onFailure(new Exception("getStreamServicesCapability error"));
                                            }

                                        } else {
                                            onFailure(new Exception("getStreamServicesCapability error"));
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        e.printStackTrace();
                                    }
                                });
                            }

                            LogsUtil.i("UPnP", "UpnpRegistryListener:getControlDeviceInfo: Device status: " + statusData);
                            if (TextUtils.isEmpty(statusData)) {
                                UpnpUDNManager.UpnpUDNInstance instance = UpnpUDNManager.getIntance().getUDN(devItem.uuid);
                                if (instance != null) {
                                    getStatusEx(devItem.IP, instance.getSecurity(), devItem.uuid);
                                }


                            }

                            // A project outside onlineDeviceProjects removes the device through
                            // deviceRemoved and ends processing here.
                            if (!UpnpBrowseRegistryListener.this.isValidDevice(deviceProperty, device)) {
                                return;
                            }
                            DeviceStatusManager.INSTANCE.setDeviceGetCtrlSuccess(devItem.uuid);
                            devItem.devStatus = deviceProperty;
                            // Internet is set to 1 for every device that answered this query.
                            devItem.devStatus.setInternet(1);
                            // SlaveMask "1" maps to "mask"; any other value maps to "unmask".
                            devItem.pendMask = (SlaveMask.equals("1")) ? "mask" : "unmask";
                            devItem.devStatus.deviceStatus = statusData;
                            devItem.deviceInfoDictionary = GsonUtil.parseJsonToMap(statusData);
                            devItem.ssidName = deviceProperty.ssid;
                            devItem.Name = deviceProperty.DeviceName;
                            devItem.groupName = deviceProperty.GroupName;
                            devItem.project = deviceProperty.project;
                            // upnp_version must be a decimal integer string. Otherwise
                            // Integer.parseInt throws and this callback ends before registration
                            // and events.
                            devItem.devInfoExt.upnp_version = Integer.parseInt(deviceProperty.upnp_version);
                            // The stored item for this uuid may be a different object from
                            // devItem, so its status is refreshed as well.
                            DeviceItem tmp = WAUpnpDeviceManager.me().getDeviceItemByuuid(devItem.uuid);
                            if (tmp != null) {
                                tmp.devStatus = deviceProperty;
                            }
                            // When the selected device is this one, the slide menu is told to
                            // recheck what the new status supports.
                            DeviceItem currentDevice = ZentaliaApplication.me.CurrentDevice;
                            if (currentDevice != null && currentDevice.uuid.equals(devItem.uuid)) {
                                MenuSlideInstaller.me().notifySupportMenu();
                            }
                        }
                        if (MultiType.equals("1")) // Master
                        {
                            // A master is first removed from the slave list and from stale master
                            // entries, then registered; after that its slaves are read.
                            WASlaveListDeviceManager.me().removeDeviceItemByuuid(devItem.uuid);
                            removeDeviceByStatusUUID(devItem);
                            updateDlna(devItem); // master

                            if (datamap.containsKey("SlaveList")) {
                                String slvastr = datamap.get("SlaveList").toString();
                                try {
                                    JSONObject jsonobj = new JSONObject(slvastr);
                                    if (jsonobj.has("slaves")) {
                                        // Slaves are read only when the count is positive. Each
                                        // slave_list entry becomes an item whose Router is this
                                        // master's uuid.
                                        if (jsonobj.getInt("slaves") > 0) {

                                            JSONArray jsonarr;
                                            jsonarr = jsonobj.getJSONArray("slave_list");
                                            for (int i = 0; i < jsonarr.length(); i++) {
                                                JSONObject jtmpobj = jsonarr.getJSONObject(i);
                                                final DeviceItem tmpitem = DeviceItem.withJsonConvert(jtmpobj);
                                                tmpitem.Router = devItem.uuid;

                                                // The slave status and its dictionary are filled in
                                                // by this callback; the item is added to the slave
                                                // list right after the call.
                                                SlaveDeviceAction.getSlaveStatusSYNC(devItem, tmpitem, new IOkHttpRequestCallback() {
                                                    @Override
                                                    public void onSuccess(Object obj) {
                                                        if (obj == null) {
                                                            return;
                                                        }
                                                        OkHttpResponseItem prop = (OkHttpResponseItem) obj;
                                                        if (prop == null) {
                                                            return;
                                                        }
                                                        DeviceProperty deviceProperty = DeviceProperty.withJsonConvert(prop.body);
                                                        tmpitem.devStatus = deviceProperty;
                                                        tmpitem.devStatus.deviceStatus = prop.body;
                                                        tmpitem.deviceInfoDictionary = GsonUtil.parseJsonToMap(prop.body);
                                                    }

                                                    @Override
                                                    public void onFailure(Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                });
                                                // RouterAlias holds the master's Name as set from
                                                // its status above.
                                                tmpitem.RouterAlias = devItem.Name;

                                                updateSlaveList(tmpitem); // slaves
                                                // When the phone is not on the device's AP, the
                                                // stored master entry gets itself as Router and its
                                                // own name as RouterAlias.
                                                if (!ZentaliaApplication.me.isWifiConnectAP) {
                                                    DeviceItem routerItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(devItem.uuid);
                                                    if (routerItem != null) {
                                                        routerItem.Router = devItem.uuid;
                                                        routerItem.RouterAlias = devItem.Name;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // A JSON error stops the remaining slaves from being read but
                                    // still lets the events below run.
                                    e.printStackTrace();
                                }

                            }
                        } else if (MultiType.equals("0")) // Slave
                        {
                            if (ZentaliaApplication.me.isWifiConnectAP)// device
                            // self
                            // connect
                            {
                                // When the phone is connected to this slave's own AP, the slave is
                                // registered as it is, with no router chosen.
                                updateDlna(devItem); // slave
                            } else {
                                // Choose a master move this speaker into
                                List<DeviceItem> list = WAUpnpDeviceManager.me().getUpnpDeviceMasterList();
                                if (list.size() > 0) {
                                    DeviceItem tmpmaster = list.get(0);
                                    devItem.Router = tmpmaster.uuid;
                                    devItem.RouterAlias = tmpmaster.Name;
                                    updateDlna(devItem); // slave
                                } else {
                                    updateDlna(devItem); // slave
                                }
                            }
                        }
                        DeviceItem currentDevice = ZentaliaApplication.me.CurrentDevice;
                        // update current device to the newest
                        if (currentDevice != null && LPDeviceManagerUtil.getInstance().isSameDevice(currentDevice.uuid, devItem.uuid)) {
                            // The selected device is swapped for this newer item, so readers of
                            // CurrentDevice see the fresh status.
                            ZentaliaApplication.me.CurrentDevice = devItem;
                        }
                        // Add notices go out through EventBus, the right-menu installer and RxBus.
                        // The pending-update entry, the global update flag and the in-update flag
                        // are cleared along the way.
                        EventBus.getDefault().post(new DeviceAddMessage(devItem.uuid));
                        WAUpnpDeviceManager.updateDeviceMap.remove(devItem.uuid);
                        WAUpnpDeviceManager.updateFlag = false;
                        MenuRightFragInstaller.getInstance().notifyDevice_Added();
                        RxBus.Companion.getInstance().send(new RxBusEvent(RxBusEventType.DEVICE_ADD, devItem));
                        DeviceStatusManager.setInDeviceUpdate(devItem.uuid, false);
                        return;
                    } else {
                        LogsUtil.w("UPnP", "UpnpRegistryListener:getControlDeviceInfo: data == null || no MultiType ");
                    }
                }


                @Override
                public void onFailure(Throwable error) {
                    // A stopped task ignores late failures, so a replaced task does not retry or
                    // ping.
                    if (stop) {
                        LogsUtil.d("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure but task is stop");
                        return;
                    }
                    // A device that came from the IP cache is not retried: its UDN is dropped and
                    // the task is stopped.
                    String source = UpnpUDNManager.getIntance().getSource(devItem.uuid);
                    if (TextUtils.equals(source, "IP-Cache")) {
                        LogsUtil.d("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure ip cache get failed.");
                        UpnpUDNManager.getIntance().removeUDN(devItem.uuid);
                        stop();
                        return;
                    }
                    LogsUtil.w("UPnP", "UpnpRegistryListener:getControlDeviceInfo: IP=" + devItem.IP + ": getControlDeviceInfo Fail ---- " + error);
                    ZentaliaApplication.me.reconfirmRecord(devItem.uuid);
                    failCount++;
                    // A UDP message is sent to port 8822 of the device on every failure.
                    new UdpClientThread(devItem.IP, 8822, "zentalia").start();
                    UpnpUDNManager.UpnpUDNInstance instance = UpnpUDNManager.getIntance().getUDN(devItem.uuid);
                    if (instance != null) {
                        // getStatusEx runs only on the first failure of this task, and only when
                        // the UDN is still known.
                        if (failCount == 1) {
                            LogsUtil.i("UPnP", "UpnpRegistryListener OnlineAssist getStatusEx UND : " + instance);
                            getStatusEx(devItem.IP, instance.getSecurity(), devItem.uuid);
                        }
                    }

                    // Retrying and the ping check happen only while the app is in the foreground.
                    boolean front = AppUtils.isAppForeground();
                    LogsUtil.d("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure, appForeground:" + front);
                    if (!front) {
                        return;
                    }
                    // Waits 2 seconds on the callback thread, then retries only if the task is not
                    // stopped and the UDN's description URL still contains this IP. For example,
                    // an item whose IP no longer appears in that URL stops retrying and clears
                    // inRetry.
                    try {
                        Thread.sleep(2000);
                        if (!stop && instance != null && !TextUtils.isEmpty(devItem.IP) && instance.getDescriptionUrl().contains(devItem.IP)) {
                            inRetry = true;
                            getControlDeviceInfo();
                        } else {
                            inRetry = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The ping result is recorded only while Wi-Fi is connected.
                    if (!NetworkUtils.isWifiConnected()) {
                        return;
                    }
                    boolean pingStatus = PingUtil.isAvailableByPing(devItem.IP);
                    LogsUtil.i("UPnP", "UpnpRegistryListener:getControlDeviceInfo: onFailure, pingDevice: " + pingStatus);

                    DeviceStatusManager.INSTANCE.setDeviceStatusPing(devItem.uuid, pingStatus);
                }
            });
        }

        /**
         * Cancels the task: pending callbacks return early, and deviceUpdate may run the task
         * again.
         */
        public void stop() {
            inRetry = false;
            stop = true;
        }

    }

    /**
     * Requests the extended status URL built from IP and security. Success only logs the body;
     * failure marks the uuid in DeviceStatusManager and stores the failure time.
     */
    private void getStatusEx(final String IP, String security, final String uuid) {
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(security);
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = IP;
        param.security = security;
        String url = DeviceActionGetRequestPrefix.getStatusExUrl(param);
        LogsUtil.i("UPnP", "UpnpRegistryListener:getStatusEx: getStatusEx url:" + url);
        httpRequestUtils.get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    // A null response is treated as a failure.
                    onFailure(new Exception("error"));
                } else {
                    OkHttpResponseItem item = (OkHttpResponseItem) obj;
                    LogsUtil.i("UPnP", "UpnpRegistryListener:getStatusEx: onSuccess result:" + item.body);
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                LogsUtil.i("UPnP", "UpnpRegistryListener:getStatusEx: onFailure--->" + e);
                DeviceStatusManager.INSTANCE.setGetStatusExFail(uuid);
                // Records the current time in milliseconds for this failure.
                long curTime = System.currentTimeMillis();
                if (curTime - lastGetStatusFailTime < 10 * 1000) {
                    lastGetStatusFailTime = curTime;
                } else {
                    lastGetStatusFailTime = curTime;
                }

            }
        });
    }

    /**
     * Tears down by UDN first, then removes media servers from the player's server list. Renderers
     * are removed from DlnaPlayerData inside deviceRemove, and only while their UDN is still
     * known.
     */
    public void deviceRemoved(final Device device) {
        if (device == null) return;
        String udn;
        udn = device.getIdentity().getUdn().toString();
        if (udn != null) {
            deviceRemove(udn);

        }
        DeviceType type = device.getType();
        // A missing type or type string ends the call after the UDN teardown has already run.
        if (type == null) {
            return;
        }
        String dtype = type.toString();
        if (dtype == null) {
            return;
        }

        if (UpnpDeviceUtils.isMediaServerType(dtype)) {
            DlnaPlayerData.me().removeMediaServer(device);
        }

    }

    /**
     * Clears one uuid from every store. The steps before the UDN check run for any uuid; the rest
     * run only while the UDN manager still knows it, and since it removes the UDN, a second
     * removal for the same uuid skips them.
     */
    public void deviceRemove(String devuuid) {
        upnplock.lock();
        try {
        DeviceItem item = WAUpnpDeviceManager.me().getDeviceItemByuuid(devuuid);
        if (item != null) {
            DeviceItem currentDevice = ZentaliaApplication.me.CurrentDevice;
            boolean currentDeviceRemoved = false;
            // CurrentDevice is cleared and a "device losed" broadcast is sent when the selection
            // is this device, and also when nothing is selected.
            if (currentDevice != null && LPDeviceManagerUtil.getInstance().isSameDevice(currentDevice.uuid, devuuid)) {
                currentDeviceRemoved = true;
            }
            if (currentDevice == null || currentDeviceRemoved) {
                ZentaliaApplication.me.CurrentDevice = null;
                ZentaliaApplication.me.selectedUUID = "";

                Intent intent = new Intent("device losed");
                ZentaliaApplication.me.sendBroadcast(intent);
            }
            WAUpnpDeviceManager.me().removeDeviceItemByuuid(devuuid);
            LogsUtil.i("UPnP", "UpnpRegistryListener:deviceRemoved:deviceName=" + item.ssidName + ":device offline ++++");
        }
        // The device status is dropped whether or not a DeviceItem existed.
        DeviceStatusManager.INSTANCE.removeDeviceStatus(devuuid);
        boolean existUDN = UpnpUDNManager.getIntance().isExistUDN(devuuid);
        if (existUDN == false) {
            return;
        }
        LogsUtil.d("UPnP", "UpnpRegistryListener:deviceRemoved:existUDN=" + existUDN + ": exist in UDN");

        Device d1 = DlnaPlayerData.me().getMediaRenderByuuid(devuuid);
        // The registry entry is removed only when the template object exists, because
        // removeDeviceByRegister reads its registry.
        if (d1 != null && ZentaliaApplication.me.upnptempl != null)
            removeDeviceByRegister(d1);

        // The DLNA provider goes before the renderer and the UDN, so no provider remains for a
        // uuid that is no longer known.
        DlnaServiceProviderPool.me().removeDlnaHelper(devuuid);

        DlnaPlayerData.me().removeMediaRenderByuuid(devuuid);

        UpnpUDNManager.getIntance().removeUDN(devuuid);

        WAUpnpDeviceManager.me().removeDeviceItemByuuid(devuuid);
        // A slave entry is removed only when its status reports isA98.
        DeviceItem slaveItem = WASlaveListDeviceManager.me().getDeviceItemByuuid(devuuid);
        if (slaveItem != null) {
            final DeviceProperty devstatus = slaveItem.devStatus;
            if (devstatus.isA98()) {
                WASlaveListDeviceManager.me().removeDeviceItemByuuid(devuuid);
            }
        }
        MenuRightFragInstaller.getInstance().notifyDevice_Removed();
        // Posts a status message with event value 1 for this uuid.
        DeviceStatusEventMessage msg = new DeviceStatusEventMessage();
        msg.setUuid(devuuid);
        msg.setEvent_dev_status(1);
        EventBus.getDefault().post(msg);

        PingUtil.stopTask(devuuid);
        if (item != null) {
            // The IP cache entry is keyed by the status uuid, not by the UPnP uuid.
            IPCacheUtil.INSTANCE.removeSaveDevice(item.devStatus.uuid);
            LogsUtil.i("UPnP", "UpnpRegistryListener:deviceRemoved:deviceName=" + item.ssidName + ":device offline ----");
        }
        if (item != null) {
            // The removed item is kept on the offline list.
            OfflineDeviceManager.INSTANCE.add(item);
        }
        // The observer is notified even when item is null.
        ZentaliaApplication.me.deviceManagerObserver.LPDeviceOffline(item);
        } finally {
            // Releasing in finally keeps the lock from staying held if any step throws.
            upnplock.unlock();
        }
    }

    /**
     * Removes the device from the registry that the template's getRegistryListener returns,
     * choosing the local or remote overload by type. Other types do nothing, and errors are only
     * logged.
     */
    private void removeDeviceByRegister(Device device) {
        Registry registry = ZentaliaApplication.me.upnptempl.getRegistryListener();
        if (registry != null) {
            try {
                if (device instanceof LocalDevice) {
                    LogsUtil.i("UPnP", "UpnpRegistryListener:removeDeviceByRegister: Remove LocalDevice" + device.getIdentity().getUdn().toString());
                    registry.removeDevice((LocalDevice) device);
                } else if (device instanceof RemoteDevice) {
                    LogsUtil.d("UPnP", "UpnpRegistryListener:removeDeviceByRegister: Remove RemoteDevice: " + ((RemoteDevice) device).getIdentity().getUdn().toString());
                    registry.removeDevice((RemoteDevice) device);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogsUtil.w("UPnP", "UpnpRegistryListener:removeDeviceByRegister: remove device error: " + e);
            }
        }
    }


    /**
     * Registers a device as online. It stores or updates the item in WAUpnpDeviceManager, replaces
     * its DLNA provider with a new one that subscribes and fetches media info, and saves an IP
     * cache record. devStatus must already be set, because the cache record reads its fields.
     */
    public void updateDlna(DeviceItem devItem) {
        if (devItem == null) return;
        LogsUtil.d("UPnP", "UpnpRegistryListener:updateDlna: " + devItem.ssidName + " updateDlna");
        devItem.devInfoExt.setDeviceUUID(devItem.uuid);
        DeviceItem list = WAUpnpDeviceManager.me().getDeviceItemByuuid(devItem.uuid);
        if (list == null) {
            WAUpnpDeviceManager.me().addDeviceItemByUuid(devItem.uuid, devItem);
        } else {
            WAUpnpDeviceManager.me().updateDeivceItem(devItem);
        }

        final DlnaServiceProvider myDlanHelper = DlnaServiceProviderPool.me().getDlanHelper(devItem.uuid);

        if (myDlanHelper != null) {
            // An old provider is dropped first, so only one provider exists per uuid.
            DlnaServiceProviderPool.me().removeDlnaHelper(devItem.uuid);
        }
        DlnaServiceProvider mediaRender = new DlnaServiceProvider(devItem);
        DlnaServiceProviderPool.me().addDlnaHelper(devItem.uuid, mediaRender);
        mediaRender.makeDlnaSubscriptionAll();
        mediaRender.makeDlnaMediaInfo();
        // IP-Cache
        final DeviceProperty devstatus = devItem.devStatus;
        // Name for the cache record: the UDN service name, else a cached name unless it is empty
        // or "null", else devItem.Name.
        String bootId = UpnpUDNManager.getIntance().getBootIdByUuid(devItem.uuid);
        String serviceName = UpnpUDNManager.getIntance().getServiceName(devItem.uuid);
        String deviceName = devItem.Name;
        if (!TextUtils.isEmpty(serviceName)) {
            deviceName = serviceName;
        } else {
            IPCacheItem cacheItem = IPCacheUtil.INSTANCE.getCacheItem(devItem.uuid);
            if (cacheItem != null) {
                String name = cacheItem.getServiceName();
                if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, "null")) {
                    serviceName = name;
                    deviceName = serviceName;
                }


            }

        }
        IPCacheItem item = new IPCacheItem(devItem.IP, devstatus.uuid, devstatus.upnp_uuid, devstatus.security, bootId, deviceName);
        IPCacheUtil.INSTANCE.saveNewDevice(item);
        // The online item is also stored with OfflineDeviceManager.
        OfflineDeviceManager.INSTANCE.add(devItem);
        ZentaliaApplication.me.deviceManagerObserver.LPDeviceOnline(devItem);
    }

    /**
     * Returns true when no filter is set or the project is in the list. A mismatch removes the
     * device and returns false.
     */
    private boolean isValidDevice(DeviceProperty deviceProperty, Device device) {
        if (null == onlineDeviceProjects || onlineDeviceProjects.size() == 0)
            return true;
        for (int i = 0; i < onlineDeviceProjects.size(); i++) {
            if (TextUtils.equals(onlineDeviceProjects.get(i), deviceProperty.project)) {
                return true;
            }
        }
        deviceRemoved(device);
        return false;
    }

    public void updateSlaveList(DeviceItem tmpitem) {
        if (tmpitem == null) return;
        // The extension info is tagged with the slave's own uuid before the item is stored.
        tmpitem.devInfoExt.setDeviceUUID(tmpitem.uuid);


        WASlaveListDeviceManager.me().addDeviceItemByuuid(tmpitem.uuid, tmpitem);
    }

    /**
     * Walks the master list in order and performs at most one removal. The first entry with the
     * same uuid is removed without a UI notice and its provider is dropped. The first entry with
     * the same status uuid instead goes through full deviceRemove. Example: list [A with uuid u1,
     * status s1] and item u2 with status s1 gives deviceRemove(u1).
     */
    private void removeDeviceByStatusUUID(final DeviceItem deviceItem) {
        List<DeviceItem> upnpList = WAUpnpDeviceManager.me().getUpnpDeviceMasterList();
        if (upnpList != null && !upnpList.isEmpty()) {
            for (int i = 0; i < upnpList.size(); i++) {
                if (deviceItem.uuid.equals(upnpList.get(i).uuid)) {
                    WAUpnpDeviceManager.me().removeDeviceItemWithNoUiNotify(deviceItem.uuid);
                    DlnaServiceProviderPool.me().removeDlnaHelper(deviceItem.uuid);
                    return;
                }
                if (deviceItem.devStatus.uuid.equals(upnpList.get(i).devStatus.uuid)) {
                    deviceRemove(upnpList.get(i).uuid);
                    return;
                }

            }
        }
    }

    /**
     * The list is kept by reference, so later changes made by the caller affect isValidDevice.
     */
    public void setOnlineDeviceProjects(List<String> onlineDeviceProjects) {
        this.onlineDeviceProjects = onlineDeviceProjects;
    }

}
