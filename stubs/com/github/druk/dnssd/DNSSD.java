/*
 * Stand-in for DNSSD (com.github.druk.dnssd, not served; its engine is native code): DNS-SD browse,
 * resolve and address queries done by jmDNS (served) on the first up IPv4 network interface
 * (loopback if there is no other).
 */
package com.github.druk.dnssd;

import android.content.Context;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public abstract class DNSSD {

    /** kDNSServiceErr_Unknown */
    private static final int ERROR_UNKNOWN = -65537;
    private static final long RESOLVE_TIMEOUT_MILLIS = 6000;

    private static JmDNS jmdns;

    /** Addresses of the hosts met while resolving, by host name, for queryRecord. */
    private final Map<String, Inet4Address[]> hostAddresses = new ConcurrentHashMap<>();

    protected DNSSD(Context context) {
    }

    private static synchronized JmDNS jmdns() throws DNSSDException {
        if (jmdns == null) {
            try {
                jmdns = JmDNS.create(localAddress());
            } catch (IOException e) {
                throw new DNSSDException("mDNS cannot start", e);
            }
        }
        return jmdns;
    }

    private static InetAddress localAddress() throws IOException {
        for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!iface.isUp() || iface.isLoopback()) {
                continue;
            }
            for (InetAddress address : Collections.list(iface.getInetAddresses())) {
                if (address instanceof Inet4Address) {
                    return address;
                }
            }
        }
        return InetAddress.getLoopbackAddress();
    }

    private static String jmdnsType(String regType, String domain) {
        return (regType.endsWith(".") ? regType : regType + ".") + (domain == null || domain.isEmpty() ? "local." : domain);
    }

    public DNSSDService browse(final String regType, final BrowseListener listener) throws DNSSDException {
        final JmDNS mdns = jmdns();
        final String type = jmdnsType(regType, "local.");
        final DNSSDService[] browser = new DNSSDService[1];
        final ServiceListener serviceListener = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent event) {
                // Flags and interface index are always 0 here and the domain always local.,
                // whereas the library passes on what the responder reports.
                listener.serviceFound(browser[0], 0, 0, event.getName(), regType + ".", "local.");
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
                listener.serviceLost(browser[0], 0, 0, event.getName(), regType + ".", "local.");
            }

            @Override
            public void serviceResolved(ServiceEvent event) {
            }
        };
        browser[0] = () -> mdns.removeServiceListener(type, serviceListener);
        mdns.addServiceListener(type, serviceListener);
        return browser[0];
    }

    public DNSSDService resolve(final int flags, final int ifIndex, final String serviceName, final String regType,
                                final String domain, final ResolveListener listener) throws DNSSDException {
        final JmDNS mdns = jmdns();
        final Operation resolver = new Operation();
        resolver.start(() -> {
            ServiceInfo info = mdns.getServiceInfo(jmdnsType(regType, domain), serviceName, RESOLVE_TIMEOUT_MILLIS);
            if (resolver.stopped) {
                return;
            }
            if (info == null || info.getPort() == 0) {
                listener.operationFailed(resolver, ERROR_UNKNOWN);
                return;
            }
            hostAddresses.put(info.getServer(), info.getInet4Addresses());
            Map<String, String> txtRecord = new HashMap<>();
            for (Enumeration<String> names = info.getPropertyNames(); names.hasMoreElements(); ) {
                String name = names.nextElement();
                txtRecord.put(name, info.getPropertyString(name));
            }
            listener.serviceResolved(resolver, flags, ifIndex, info.getQualifiedName(), info.getServer(), info.getPort(), txtRecord);
        });
        return resolver;
    }

    /** Answers address (A, rrtype 1) queries for a host met while resolving. */
    public DNSSDService queryRecord(final int flags, final int ifIndex, final String fullName, final int rrtype,
                                    final int rrclass, final QueryListener listener) throws DNSSDException {
        final Operation query = new Operation();
        query.start(() -> {
            Inet4Address[] addresses = hostAddresses.get(fullName);
            // Unlike the library, which sends the record query onto the network, this stub answers
            // only A queries, only for hosts this instance saw while resolving, and always with a
            // TTL of 120.
            if (rrtype != 1 || addresses == null || addresses.length == 0) {
                listener.operationFailed(query, ERROR_UNKNOWN);
                return;
            }
            for (Inet4Address address : addresses) {
                if (!query.stopped) {
                    listener.queryAnswered(query, flags, ifIndex, fullName, rrtype, rrclass, address.getAddress(), 120);
                }
            }
        });
        return query;
    }

    /** jmDNS re-checks its cached records by their TTL itself, so there is nothing to ask for. */
    public void reconfirmRecord(int flags, int ifIndex, String fullName, int rrtype, int rrclass, byte[] rdata) {
    }

    /** A one-shot operation on its own thread; stop() drops a result still to come. */
    private static final class Operation implements DNSSDService {

        volatile boolean stopped;

        void start(Runnable work) {
            new Thread(work, "dnssd").start();
        }

        @Override
        public void stop() {
            stopped = true;
        }
    }
}
