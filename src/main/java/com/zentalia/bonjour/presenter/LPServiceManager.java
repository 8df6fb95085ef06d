/*
 * Watches an mDNS service type over DNS-SD and keeps a cache of reachable devices in
 * ServiceManager. The caller drives it through foreground/background and Wi-Fi events, and
 * browsing runs only while the app is in the foreground and Wi-Fi is connected. Each found service
 * is resolved for its host, port and TXT record, then queried for its IPv4 address; only then is
 * it cached and reported as online, ready or updated. A lost service, or each cached service when
 * the app returns or Wi-Fi comes back, gets a delayed TCP probe that removes it unless it answers.
 * Browse, resolve and query handles share one lock so that stopping browsing also cancels
 * in-flight lookups.
 */
package com.zentalia.bonjour.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;
import com.zentalia.bonjour.config.ZentaliaConfig;
import com.zentalia.bonjour.manage.ServiceManager;
import com.zentalia.bonjour.model.ZentaLiaService;
import com.zentalia.bonjour.utils.BonjourLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 感知服务和 WiFi 的状态, 前后台、网络断开、连接变化判断是否需要重新发起 mDNS 连接
 * 1. APP切前后台
 * 2. WIFI 断开连接
 * 3. WIFI 切换
 * 
 */
public class LPServiceManager{

    private static final String TAG = "BonjourSDK";

    /**
     * The Wi-Fi and app-state constants share the values 0 and 1 but are stored in separate
     * fields, so they never compare against each other.
     */
    private static final int WIFI_DISCONNECTED = 0x00;
    private static final int WIFI_CONNECTED = 0x01;
    private static final int APP_BACKGROUND = 0x00;
    private static final int APP_FOREGROUND = 0x01;



    /**
     * Optional listeners, each possibly null and checked before every call; the first gets add,
     * ready, update and remove events, the other two only add or remove.
     */
    private LPServiceCallback iZentaLiaService;
    private LPServiceRemoveCallback iServiceRemove;
    private LPServiceAddCallback iServiceAdd;

    private Application applicationContext;
    /**
     * Set once in the constructor and never replaced, so the same DNS-SD backend serves every
     * browse, resolve, query and reconfirm.
     */
    private DNSSD dnssd;
    /**
     * Non-null exactly while a browse is active; startBonjour, resolve and queryRecord use it as
     * the running flag.
     */
    private DNSSDService browseService;
    /**
     * Resolve and query handles not yet answered; accessed only inside synchronized methods and
     * stopped in bulk by stopBonjour.
     */
    private final Set<DNSSDService> pendingOperations = new HashSet<>();

    /**
     * Maps a service name to the uuid from its TXT record, filled on resolve and consumed on loss,
     * because the loss event carries only the name.
     */
    private Map<String, String> uuidMap = new HashMap<>();

    /**
     * Default type, replaced by start(type); also used as a substring filter on every browse
     * callback.
     */
    private String registerType = "_zentalia._tcp";

    // Delayed offline check: the service is removed if its TCP port no longer answers
    private Handler serviceHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the network probe is moved to a new thread; Android rejects
        // socket I/O on the main thread.
        @Override
        public void handleMessage(Message msg) {
            final ZentaLiaService service = (ZentaLiaService)msg.obj;
            final String uuid = ((ZentaLiaService)msg.obj).getUuid();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // connectTCP catches connect errors itself, so the IOException branch
                        // below is reached only when closing the socket fails.
                        Boolean result = false;
                        result = connectTCP(service.getIp());
                        BonjourLog.i(TAG, logThreadId() + "deviceName=" + service.getServiceName() + " tcp connected status=" + result);
                        if (result) {
                            // Any successful connection means the device is still there, so
                            // nothing is removed or reported.
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    BonjourLog.i(TAG, logThreadId() + "deviceName=" + service.getServiceName() + ":device offline");
                    // Removal and both remove callbacks run on this worker thread, not on the main
                    // thread.
                    ServiceManager.remove(uuid, service.getIp());
                    if (iZentaLiaService != null) {
                        iZentaLiaService.LPServiceRemove(service);
                    }
                    if (iServiceRemove != null) {
                        iServiceRemove.LPServiceRemove(service);
                    }
                }
            }).start();
        }
    };

    /**
     * Elapsed-realtime milliseconds of the last browse start, or 0 before the first one;
     * serviceLost measures the 5-second restart rule from it.
     */
    private long startTimestamp = 0;

    /**
     * Both flags start in the off state, so nothing browses until runningForeGround and
     * onWiFiAvailable have each been called once.
     */
    private int APP_STATE = APP_BACKGROUND;
    private int WIFI_CONNECT_STATE = WIFI_DISCONNECTED;

    /**
     * Creates a manager with no service callback; listeners can be attached later through the
     * setters.
     */
    public LPServiceManager(Context context) {
      this(context, null);
    }

    public LPServiceManager(Context context, LPServiceCallback callback) {

        // A null context or any non-Application context, such as an Activity, is rejected with an
        // exception.
        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be your ApplicationContext");
        }
        this.applicationContext = (Application) context;
        this.iZentaLiaService = callback;

        // One named Samsung model and all devices on API 31 or later get the embedded DNS-SD
        // engine; all others bind to the system service.
        if (Build.BRAND.equals("samsung") && Build.MODEL.equals("SM-C7100")) {
            dnssd = new DNSSDEmbedded(context, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            dnssd = new DNSSDEmbedded(context, 0);
        } else {
            dnssd = new DNSSDBindable(context);
        }

    }


    public void setLogCallback(BonjourLog.BonjourLogCallback bonjourLogCallback) {
        BonjourLog.setLogCallback(bonjourLogCallback);
    }


    /**
     * Only records the type; browsing does not start here. Changing it while a browse runs changes
     * the callback filter but not the active browse.
     */
    public void start(final String type) {
        registerType = type;
    }

    /**
     * Cancels browsing, every pending offline probe and both caches, but leaves the app and Wi-Fi
     * flags as they are, so browsing resumes only after a later transition into foreground or
     * Wi-Fi connected.
     */
    public void stop() {
        stopBonjour();
        serviceHandler.removeCallbacksAndMessages(null);
        ServiceManager.clear();
        uuidMap.clear();
    }

    /**
     * Stops the browse first and then each pending lookup; clearing the set and nulling
     * browseService lets the next startBonjour run again.
     */
    private synchronized void stopBonjour() {
        if (browseService == null) {
            return;
        }
        try {
            BonjourLog.i(TAG, logThreadId() + "mDNS stop");
            browseService.stop();
            for (DNSSDService operation : pendingOperations) operation.stop();
            pendingOperations.clear();
            browseService = null;
        } catch (Exception e) {
            e.printStackTrace();
            BonjourLog.e(TAG, logThreadId() + "mDNS stop Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Probes a fixed port 443 on the given address, not the resolved service port; the connect and
     * read timeouts are both 5 seconds, so one probe can block its thread for about 5 seconds.
     */
    private Boolean connectTCP(String ip) throws IOException {
        boolean result = false;
        Socket socket = new Socket();
        try {
            socket.setSoTimeout(5*1000);
            socket.connect(new InetSocketAddress(ip, 443), 5000);
            result = socket.isConnected();
        } catch (Exception e) {
            result = false;
        }finally {
            socket.close();
        }
        return result;
    }

    /**
     * Starts at most one browse, and only when both flags are on; all three guards return
     * silently, so callers can invoke it on every state change.
     */
    private synchronized void startBonjour() {
        if (browseService != null) {
            return;
        }
        if (APP_STATE != APP_FOREGROUND) {
            return;
        }
        if (WIFI_CONNECT_STATE != WIFI_CONNECTED) {
            return;
        }
        try {
            BonjourLog.i(TAG, logThreadId() + "mDNS start");
            // Recorded before browse is called, so the timestamp is updated even if browse then
            // throws.
            startTimestamp = SystemClock.elapsedRealtime();
            browseService = dnssd.browse(registerType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService browser, int flags, int ifIndex, final String serviceName, final String regType, final String domain) {
                    // contains() accepts the reported type with a trailing dot, e.g.
                    // "_zentalia._tcp." for "_zentalia._tcp".
                    if (!regType.contains(registerType)) {
                        return;
                    }
                    // Carries only the browse fields; host, port, TXT data and address are filled
                    // in by resolve and queryRecord.
                    ZentaLiaService service = new ZentaLiaService.Builder(flags, ifIndex, serviceName, regType, domain).build();
                    BonjourLog.i(TAG, logThreadId() + "deviceName=" + serviceName + service + ":device find");
                    resolve(service);
                }

                @Override
                public void serviceLost(DNSSDService browser, final int flags, final int ifIndex, final String serviceName, final String regType, final String domain) {
                    if (!regType.contains(registerType)) {
                        return;
                    }
                    // Removing the entry makes a repeated loss for the same name return early
                    // until the service is resolved again.
                    String serviceUuid = uuidMap.remove(serviceName);
                    // Returns for names never resolved (null) and for services whose TXT record
                    // had no uuid (empty string).
                    if (TextUtils.isEmpty(serviceUuid)){
                        return;
                    }
                    BonjourLog.i(TAG, logThreadId() + "deviceName=" + serviceName + ",flags=" + flags  +": device serviceLost ");
                    // Restarts the browse only if it has run for at least 5 seconds. Example:
                    // started at 10,000 ms, loss at 16,000 ms gives 6,000 ≥ 5,000, so it restarts;
                    // a loss at 13,000 ms does not.
                    if (startTimestamp > 0 && SystemClock.elapsedRealtime() - startTimestamp >= 5 * 1000) {
                        BonjourLog.i(TAG, logThreadId() + "restart mdns: the interval between both `start` is more than 5s");
                        stopBonjour();
                        startBonjour();
                    }
                    // Prefers the cached entry, which holds the IP the probe needs; the fallback
                    // built from the loss event has only the name fields and the uuid.
                    ZentaLiaService service = ServiceManager.get(serviceUuid);
                    if (service == null) {
                        service = new ZentaLiaService.Builder(flags, ifIndex, serviceName, regType, domain).uuid(serviceUuid).build();
                    }
                    // Pending probes are keyed by the uuid's hash code, so this replaces any
                    // earlier probe for the same device and restarts the 15-second delay.
                    serviceHandler.removeMessages(serviceUuid.hashCode());
                    Message message = serviceHandler.obtainMessage(serviceUuid.hashCode());
                    message.obj = service;
                    serviceHandler.sendMessageDelayed(message, 15000);
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    BonjourLog.e(TAG, logThreadId() + "browse operationFailed errorCode:" + errorCode + "  " + service.toString());
                }
            });
        } catch (DNSSDException e) {
            e.printStackTrace();
            BonjourLog.e(TAG, logThreadId() + "mDNS start DNSSDException: " + e.getLocalizedMessage());
        }
    }

    /**
     * Drops the handle from the pending set before stopping it, under the same lock that
     * stopBonjour uses.
     */
    private synchronized void finishOperation(DNSSDService operation) {
        pendingOperations.remove(operation);
        operation.stop();
    }

    /**
     * Does nothing after stopBonjour has cleared browseService, so late browse results start no
     * new lookups.
     */
    private synchronized void resolve(final ZentaLiaService service) {
        if (browseService == null) {
            return;
        }
        try {
            pendingOperations.add(dnssd.resolve(service.getFlags(), service.getIfIndex(), service.getServiceName(), service.getRegType(), service.getDomain(), new ResolveListener() {
                // Guards against handling more than one outcome; the first result or failure wins
                // and stops the resolver.
                private AtomicBoolean executed = new AtomicBoolean(false);

                @Override
                public void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port, Map<String, String> txtRecord) {
                    if (executed.compareAndSet(false, true)) {
                        finishOperation(resolver);
                        // A TXT record without a uuid yields "", which is still stored under the
                        // service name and later makes serviceLost ignore the device.
                        String uuid = "";
                        if (txtRecord != null && txtRecord.containsKey("uuid")) {
                            uuid = txtRecord.get("uuid");
                        }
                        uuidMap.put(service.getServiceName(),uuid);
                        // The device answered again, so any pending offline probe for its uuid is
                        // cancelled before the probe can remove it.
                        serviceHandler.removeMessages(uuid.hashCode());
                        String security = (txtRecord != null && txtRecord.containsKey("security")) ? txtRecord.get("security") : "";
                        String bootid = (txtRecord != null && txtRecord.containsKey("bootid")) ? txtRecord.get("bootid") : "";
                        ZentaLiaService serviceBuilder = new ZentaLiaService.Builder(service)
                                .fullName(fullName)
                                .hostName(hostName).port(port)
                                .txtRecord(txtRecord)
                                .uuid(uuid)
                                .security(security)
                                .bootid(bootid)
                                .build();
                        // The resolved host name still needs an address lookup; the device is
                        // reported only after that query answers.
                        queryRecord(serviceBuilder);
                    }
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    if (executed.compareAndSet(false, true)) {
                        finishOperation(service);
                        BonjourLog.e(TAG, logThreadId() + "resolve operationFailed errorCode:" + errorCode + "  " + service.toString());
                    }
                }
            }));
        } catch (DNSSDException e) {
            e.printStackTrace();
            BonjourLog.e(TAG, logThreadId() + "resolve DNSSDException:" + e.getLocalizedMessage());
        }
    }

    /**
     * Cancels the pending offline probe for the given uuid, but only if a service with that uuid
     * is in the cache; the first match ends the search.
     */
    public  void removeHandlerMessage(String uuid){
        List<ZentaLiaService> services = ServiceManager.getAll();
        if (services ==null || services.size()<=0){
            return;
        }
        for (int i =0;i<services.size();i++){
            ZentaLiaService zentaLiaService = services.get(i);
            if (TextUtils.equals(uuid,zentaLiaService.getUuid())){
                serviceHandler.removeMessages(zentaLiaService.getUuid().hashCode());
                break;
            }
        }
    }

    private synchronized void queryRecord(final ZentaLiaService service) {
        if (browseService == null) {
            return;
        }
        try {
            // Asks for the host's record of DNS type 1 and class 1, the IPv4 address record in the
            // internet class, with no flags.
            pendingOperations.add(dnssd.queryRecord(0, service.getIfIndex(), service.getHostName(), 1, 1, new QueryListener() {
                private AtomicBoolean executed = new AtomicBoolean(false);

                @Override
                public void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata, int ttl) {
                    if (executed.compareAndSet(false, true)) {
                        finishOperation(query);
                        String remoteAddress = "";
                        try {
                            // rdata of an IPv4 answer is 4 bytes; a length that InetAddress
                            // rejects leaves the address as "", and the service is still cached.
                            remoteAddress = InetAddress.getByAddress(rdata).getHostAddress();
                        } catch (UnknownHostException e1) {
                            e1.printStackTrace();
                            BonjourLog.e(TAG, logThreadId() + "queryAnswered getByAddress Exception: " + e1.getLocalizedMessage());
                        }
                        ZentaLiaService.Builder builder = new ZentaLiaService.Builder(service);
                        builder.fullName(fullName).rrtype(rrtype).rrclass(rrclass).rdata(rdata).ttl(ttl).ip(remoteAddress).time(new Date());
                        final ZentaLiaService updatedService = builder.build();
                        BonjourLog.i(TAG, logThreadId() + "deviceName=" + updatedService.getServiceName() + updatedService + ":device resolved");

                        // A non-null result means this uuid was already cached; the new entry
                        // replaces it either way.
                        ZentaLiaService oldService = ServiceManager.add(updatedService.getUuid(), updatedService);
                        if (oldService != null) {
                            if ((TextUtils.isEmpty(oldService.getIp()) || oldService.getIp().equals(updatedService.getIp())) &&
                                    (oldService.getPort() == updatedService.getPort()) &&
                                    (TextUtils.isEmpty(oldService.getSecurity()) || oldService.getSecurity().equals(updatedService.getSecurity())) &&
                                    (TextUtils.isEmpty(oldService.getBootid()) || oldService.getBootid().equals(updatedService.getBootid()))) {
                                BonjourLog.i(TAG, logThreadId() + "deviceName=" + updatedService.getServiceName() + updatedService + ":device ready");
                                if (iZentaLiaService != null) {
                                    iZentaLiaService.LPServiceReady(updatedService);
                                }
                            } else {
                                BonjourLog.i(TAG, logThreadId() + "deviceName=" + updatedService.getServiceName() + updatedService + ":device update");
                                if (iZentaLiaService != null) {
                                    iZentaLiaService.LPServiceUpdate(updatedService);
                                }
                            }
                        } else {
                            BonjourLog.i(TAG, logThreadId() + "deviceName=" + updatedService.getServiceName() + updatedService + ":device online");
                            if (iZentaLiaService != null) {
                                iZentaLiaService.LPServiceAdd(updatedService);
                            }
                        }
                        // Fires for every answer, whether the device was new, unchanged or
                        // changed.
                        if (iServiceAdd != null) {
                            iServiceAdd.LPServiceAdd(updatedService);
                        }
                    }
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    if (executed.compareAndSet(false, true)) {
                        finishOperation(service);
                        BonjourLog.i(TAG, logThreadId() + "queryRecord operationFailed errorCode: " + errorCode + "  " + service.toString());
                    }
                }
            }));
        } catch (DNSSDException e) {
            e.printStackTrace();
            BonjourLog.i(TAG, logThreadId() + "queryRecord DNSSDException: " + e.getLocalizedMessage());
        }
    }

    /**
     * Puts every cached device on a 15-second probe after the app or Wi-Fi comes back; a device
     * that resolves again in time cancels its own probe in serviceResolved.
     */
    private void confirmServices() {
        if (APP_STATE != APP_FOREGROUND || WIFI_CONNECT_STATE != WIFI_CONNECTED) {
            return;
        }
        List<ZentaLiaService> services = ServiceManager.getAll();
        if (services == null || services.size() <= 0) {
            return;
        }
        for (int i = 0; i < services.size(); i++) {
            ZentaLiaService zentaLiaService = services.get(i);
            serviceHandler.removeMessages(zentaLiaService.getUuid().hashCode());
            Message message = serviceHandler.obtainMessage(zentaLiaService.getUuid().hashCode());
            message.obj = zentaLiaService;
            serviceHandler.sendMessageDelayed(message, 15000);
        }
    }

    /**
     * Asks the DNS-SD layer to re-verify the record using the flags, interface, full name, type,
     * class and data stored when the query answered; skipped if dnssd is null.
     */
    private int reconfirmRecord(ZentaLiaService service) {
        synchronized (this) {
            if (dnssd != null) {
                dnssd.reconfirmRecord(service.getFlags(), service.getIfIndex(), service.getFullName(), service.getRrtype(), service.getRrclass(), service.getRdata());
            }
        }
        return -1;
    }

    /**
     * Unknown uuids are ignored.
     */
    public void reconfirmRecord(String uuid) {
        ZentaLiaService service = ServiceManager.get(uuid);
        if (service != null) {
            reconfirmRecord(service);
        }
    }

    /**
     * Sends a reconfirm for each cached service in turn.
     */
    public void reconfirmRecord() {
        List<ZentaLiaService> zentaLiaServiceList = ServiceManager.getAll();
        if (zentaLiaServiceList == null || zentaLiaServiceList.size() <= 0) {
            return;
        }
        for (int i = 0; i < zentaLiaServiceList.size(); i++) {
            ZentaLiaService zentaLiaService = zentaLiaServiceList.get(i);
            int err = reconfirmRecord(zentaLiaService);
            if (err == -65541) {
                ServiceManager.remove(zentaLiaService.getUuid(), zentaLiaService.getIp());
                if (iZentaLiaService != null) {
                    iZentaLiaService.LPServiceRemove(zentaLiaService);
                }
                if (iServiceRemove != null) {
                    iServiceRemove.LPServiceRemove(zentaLiaService);
                }
            }
        }
    }


    /**
     * Ignored if already in the foreground; otherwise schedules probes for cached devices and
     * tries to start browsing, which still needs Wi-Fi to be marked connected.
     */
    public void runningForeGround() {
        if (APP_STATE == APP_FOREGROUND) {
            return;
        }
        APP_STATE = APP_FOREGROUND;
        confirmServices();
        startBonjour();
    }


    /**
     * Also marks Wi-Fi as disconnected, so after returning to the foreground browsing waits for a
     * fresh onWiFiAvailable call.
     */
    public void runningBackGround() {
        if (APP_STATE == APP_BACKGROUND) {
            return;
        }
        APP_STATE = APP_BACKGROUND;
        WIFI_CONNECT_STATE = WIFI_DISCONNECTED;
        stopBonjour();
    }

    /**
     * Only the connected-to-disconnected transition stops browsing; cached devices stay in
     * ServiceManager.
     */
    public void onWiFiLost() {
        if (WIFI_CONNECT_STATE == WIFI_DISCONNECTED) {
            return;
        }
        WIFI_CONNECT_STATE = WIFI_DISCONNECTED;
        runningWiFiLost();
    }

    /**
     * Only the first call after a disconnect acts; repeated calls while connected return without
     * doing anything.
     */
    public void onWiFiAvailable(String oriSSID, String currentSSID) {

        if (WIFI_CONNECT_STATE == WIFI_CONNECTED) {
            return;
        }
        WIFI_CONNECT_STATE = WIFI_CONNECTED;
        runningWiFiAvailable();
    }

    private void runningWiFiLost() {
        stopBonjour();
    }

    private void runningWiFiAvailable() {
        confirmServices();
        startBonjour();
    }


    private String logThreadId() {
        return "";
    }

    /**
     * Copies the settings into static ZentaliaConfig fields, so they apply to every manager in the
     * process; null is ignored.
     */
    public void setLPServiceConfig(ZentaliaConfig zentaliaConfig) {
        if (zentaliaConfig == null) {
            return;
        }
        ZentaliaConfig.bServiceAddByConnectSetup = zentaliaConfig.isServiceByConnection();
        ZentaliaConfig.bResolveFromCache = zentaliaConfig.isResolveFromCache();
    }

    public void setServiceAddCallback(LPServiceAddCallback iServiceFound) {
        this.iServiceAdd = iServiceFound;
    }

    public void setServiceCallback(LPServiceCallback serviceCallback) {
        this.iZentaLiaService = serviceCallback;
    }

    public void setServiceRemoveCallback(LPServiceRemoveCallback iServiceLost) {
        this.iServiceRemove = iServiceLost;
    }

    /**
     * Replays LPServiceAdd to the main callback for each cached device, without sending anything
     * to the separate add listener; an empty cache sends nothing.
     */
    public void syncronizeDevices() {
        List<ZentaLiaService> zentaLiaServiceList = ServiceManager.getAll();
        if (zentaLiaServiceList == null) {
            return;
        }

        for (ZentaLiaService zentaLiaService : zentaLiaServiceList) {
            if (iZentaLiaService != null) {
                iZentaLiaService.LPServiceAdd(zentaLiaService);
            }
        }
    }
}
