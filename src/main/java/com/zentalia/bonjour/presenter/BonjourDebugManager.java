/*
 * Discovers DNS-SD services of one type and reports each one as a ZentaLiaService through the
 * callback after three stages. Browsing finds a service name, resolve adds host, port and TXT
 * record, and an address-record query adds the IP. Each resolve or query handle stays in
 * pendingOperations until its first answer or failure, so stopBonjour can stop the ones still
 * outstanding. A non-null browseService marks a running session; resolve and queryRecord return
 * early without it, and every method touching this shared state is synchronized on the manager.
 */
package com.zentalia.bonjour.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;
import com.zentalia.bonjour.model.ZentaLiaService;
import com.zentalia.bonjour.utils.BonjourLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class BonjourDebugManager {
    private static final String TAG = "BonjourDebug";

    private DNSSD dnssd;
    private Application applicationContext;

    /**
     * Type browsed by startBonjour and matched in serviceFound and serviceLost; start replaces it.
     */
    private String registerType = "_zentalia._tcp";
    /**
     * May be null, in which case resolved services are only logged.
     */
    private LPServiceCallback iZentaLiaService;
    private DNSSDService browseService;
    /**
     * Resolve and query handles that have not answered or failed yet, guarded by this object's
     * monitor.
     */
    private final Set<DNSSDService> pendingOperations = new HashSet<>();

    public BonjourDebugManager(Context context) {
        this(context, null);
    }

    /**
     * Throws unless given the Application itself, then picks the DNS-SD engine by device brand and
     * model.
     */
    public BonjourDebugManager(Context context, LPServiceCallback iZentaLiaService) {
        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be your ApplicationContext");
        }
        applicationContext = (Application) context;
        this.iZentaLiaService = iZentaLiaService;
        // SM-C7100 使用嵌入式 DNSSD
        if (Build.BRAND.equals("samsung") && Build.MODEL.equals("SM-C7100")) {
            dnssd = new DNSSDEmbedded(context, 0);
        } else {
            dnssd = new DNSSDBindable(context);
        }
    }

    /**
     * 开始扫描，扫描完成后回调到 LPServiceCallback 对象
     */
    public void start(String type) {
        // A browse of the same type that is already running is kept, and startBonjour returns early.
        if (!type.equals(registerType)) stopBonjour();
        // When the type differs, the old browse is stopped before the new type is stored, so
        // startBonjour sees browseService as null and starts a fresh browse.
        registerType = type;
        startBonjour();
    }

    public void stop() {
        stopBonjour();
    }

    /**
     * 停止扫描
     */
    private synchronized void stopBonjour() {
        // A no-op when nothing is browsing, so stop can be called repeatedly.
        if (browseService == null) return;
        try {
            BonjourLog.i(TAG, regType() + "mDNS stop");
            browseService.stop();
            // Stops each resolve and query still in flight along with the browse.
            for (DNSSDService operation : pendingOperations) operation.stop();
            pendingOperations.clear();
            // Clearing this keeps new resolve and query steps from starting, since both
            // return early while it is null.
            browseService = null;
        } catch (Exception e) {
            e.printStackTrace();
            BonjourLog.e(TAG, regType() + "mDNS stop Exception:" + e.getLocalizedMessage());
        }
    }

    /**
     * Prefix added to every log line so entries can be told apart by type.
     */
    private String regType() {
        return "(regType:" + registerType + ") ";
    }

    /**
     * Reached at most once per handle, because each listener guards its callbacks with
     * compareAndSet.
     */
    private synchronized void finishOperation(DNSSDService operation) {
        pendingOperations.remove(operation);
        operation.stop();
    }

    /**
     * browse this service,解析成功回调到 LPServiceCallback 对象
     */
    private synchronized void startBonjour() {
        // Returns early while a browse is running, so repeated starts with the same type do not
        // open a second browse.
        if (browseService != null) return;
        try {
            BonjourLog.i(TAG, regType() + "mDNS start");
            browseService = dnssd.browse(registerType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService browser, int flags, int ifIndex, final String serviceName, String regType, String domain) {
                    // The reported type only has to contain the browsed type, e.g.
                    // "_zentalia._tcp." contains "_zentalia._tcp".
                    if (regType.contains(registerType)) {
                        // Carries the browse fields that resolve passes back to the DNS-SD resolve
                        // call.
                        ZentaLiaService service = new ZentaLiaService.Builder(flags, ifIndex, serviceName, regType, domain).build();
                        BonjourLog.i(TAG, regType() + "deviceName=" + serviceName + service + ":device find");
                        resolve(service);
                    }
                }

                @Override
                public void serviceLost(DNSSDService browser, final int flags, final int ifIndex, final String serviceName, final String regType, final String domain) {
                    // Uses the same containment test as serviceFound, so only services of the
                    // browsed type are logged as lost.
                    if (!regType.contains(registerType)) return;
                    BonjourLog.i(TAG, regType() + "deviceName=" + serviceName + ":device offline");
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    BonjourLog.e(TAG, regType() + "browse operationFailed errorCode:" + errorCode + "  " + service.toString());
                }
            });
        } catch (DNSSDException e) {
            e.printStackTrace();
            BonjourLog.e(TAG, regType() + "mDNS start DNSSDException: " + e.getLocalizedMessage());
        }
    }

    private synchronized void resolve(final ZentaLiaService service) {
        // Skips resolving once stopBonjour has run, so a late browse result starts nothing.
        if (browseService == null) return;
        try {
            pendingOperations.add(dnssd.resolve(service.getFlags(), service.getIfIndex(), service.getServiceName(), service.getRegType(), service.getDomain(), new ResolveListener() {
                // Lets only the first of serviceResolved or operationFailed act; any later answer
                // is ignored, so the handle is stopped once and at most one query follows.
                private AtomicBoolean resolveResult = new AtomicBoolean(false);

                @Override
                public void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName,
                                            String hostName, int port, Map<String, String> txtRecord) {
                    if (resolveResult.compareAndSet(false, true)) {
                        finishOperation(resolver);
                        // Copies the browse fields and adds the resolved ones, giving queryRecord
                        // the host name it needs.
                        ZentaLiaService service1 = new ZentaLiaService.Builder(service)
                                .fullName(fullName)
                                .hostName(hostName)
                                .port(port)
                                .txtRecord(txtRecord).build();
                        queryRecord(service1);
                    }
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    if (resolveResult.compareAndSet(false, true)) {
                        finishOperation(service);
                        BonjourLog.e(TAG, regType() + "resolve operationFailed errorCode:" + errorCode + "  " + service.toString());
                    }
                }
            }));
        } catch (DNSSDException e) {
            e.printStackTrace();
            BonjourLog.e(TAG, regType() + "resolve DNSSDException:" + e.getLocalizedMessage());
        }
    }

    private synchronized void queryRecord(final ZentaLiaService service) {
        if (browseService == null) return;
        try {
            // Queries the resolved host name with record type 1 and class 1, the DNS A record in
            // the IN class, so rdata carries an IPv4 address.
            pendingOperations.add(dnssd.queryRecord(0, service.getIfIndex(), service.getHostName(), 1, 1, new QueryListener() {
                // Same first-answer-wins guard as in resolve, so a host answering several times is
                // reported once.
                private AtomicBoolean queryResult = new AtomicBoolean(false);

                @Override
                public void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName,
                                          int rrtype, int rrclass, byte[] rdata, int ttl) {
                    if (queryResult.compareAndSet(false, true)) {
                        finishOperation(query);
                        // If getByAddress rejects rdata, which it does for lengths other than 4 or
                        // 16 bytes, ip keeps this initial value and the service is still reported.
                        String ip = "";
                        try {
                            InetAddress address = InetAddress.getByAddress(rdata);
                            ip = address.getHostAddress();
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                            BonjourLog.e(TAG, regType() + "queryAnswered getByAddress Exception: " + e.getLocalizedMessage());
                        }
                        ZentaLiaService.Builder builder = new ZentaLiaService.Builder(service);
                        builder.fullName(fullName)
                                .rrtype(rrtype)
                                .rrclass(rrclass)
                                .rdata(rdata)
                                .ttl(ttl)
                                .ip(ip)
                                .time(new Date());
                        ZentaLiaService service1 = builder.build();
                        BonjourLog.i(TAG, regType() + "deviceName=" + service1.getServiceName() + service1 + ":device resolved");
                        // The field is read when the answer arrives, so a callback set later
                        // through setServiceCallback receives results from then on.
                        if (iZentaLiaService != null)
                            iZentaLiaService.LPServiceAdd(service1);

                    }
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    if (queryResult.compareAndSet(false, true)) {
                        finishOperation(service);
                        BonjourLog.i(TAG, regType() + "queryRecord operationFailed errorCode: " + errorCode + "  " + service.toString());
                    }
                }
            }));
        } catch (DNSSDException e) {
            e.printStackTrace();
            BonjourLog.i(TAG, regType() + "queryRecord DNSSDException: " + e.getLocalizedMessage());
        }
    }

    /**
     * Replaces or clears the callback for results that arrive after this call.
     */
    public void setServiceCallback(LPServiceCallback serviceCallback) {
        iZentaLiaService = serviceCallback;
    }
}
