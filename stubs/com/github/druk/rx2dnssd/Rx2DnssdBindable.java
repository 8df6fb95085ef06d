/*
 * Stand-in for Rx2DNSSD (com.github.druk.rx2dnssd, not served): DNSSD's browse, resolve and address
 * query as RxJava 2 Flowables.
 */
package com.github.druk.rx2dnssd;

import android.content.Context;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.ResolveListener;

import java.net.InetAddress;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public class Rx2DnssdBindable {

    private final DNSSD dnssd;

    public Rx2DnssdBindable(Context context) {
        dnssd = new DNSSDBindable(context);
    }

    public Flowable<BonjourService> browse(final String regType, final String domain) {
        return Flowable.create(emitter -> {
            // The domain argument is not passed on, so browsing always covers local., unlike the
            // library, which browses the domain given.
            DNSSDService browser = dnssd.browse(regType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService b, int flags, int ifIndex, String serviceName, String type, String d) {
                    emitter.onNext(new BonjourService(flags, ifIndex, serviceName, type, d, false));
                }

                @Override
                public void serviceLost(DNSSDService b, int flags, int ifIndex, String serviceName, String type, String d) {
                    emitter.onNext(new BonjourService(flags, ifIndex, serviceName, type, d, true));
                }

                @Override
                public void operationFailed(DNSSDService service, int errorCode) {
                    emitter.onError(new IllegalStateException("browse failed: " + errorCode));
                }
            });
            emitter.setCancellable(browser::stop);
        }, BackpressureStrategy.BUFFER);
    }

    /** Adds host, port and TXT records to each found service; a service that cannot be resolved is dropped. */
    public FlowableTransformer<BonjourService, BonjourService> resolve() {
        return upstream -> upstream.flatMap(service -> service.lost ? Flowable.just(service)
                : Flowable.<BonjourService>create(emitter -> {
            DNSSDService resolver = dnssd.resolve(service.flags, service.ifIndex, service.serviceName, service.regType,
                    service.domain, new ResolveListener() {
                        @Override
                        public void serviceResolved(DNSSDService r, int flags, int ifIndex, String fullName, String hostName,
                                                    int port, Map<String, String> txtRecord) {
                            service.hostname = hostName;
                            service.port = port;
                            service.txtRecords = txtRecord;
                            emitter.onNext(service);
                            emitter.onComplete();
                        }

                        @Override
                        public void operationFailed(DNSSDService r, int errorCode) {
                            emitter.onComplete();
                        }
                    });
            emitter.setCancellable(resolver::stop);
        }, BackpressureStrategy.BUFFER));
    }

    /** Adds the IPv4 address of each resolved service's host. */
    public FlowableTransformer<BonjourService, BonjourService> queryIPRecords() {
        return upstream -> upstream.flatMap(service -> service.lost || service.hostname == null ? Flowable.just(service)
                : Flowable.<BonjourService>create(emitter -> {
            // Asks only for the A record (type 1, class IN), while the library's queryIPRecords
            // also asks for IPv6 addresses.
            DNSSDService query = dnssd.queryRecord(0, service.ifIndex, service.hostname, 1, 1, new QueryListener() {
                @Override
                public void queryAnswered(DNSSDService q, int flags, int ifIndex, String fullName, int rrtype, int rrclass,
                                          byte[] rdata, int ttl) {
                    try {
                        service.inet4Address = InetAddress.getByAddress(rdata);
                    } catch (Exception ignored) {
                        // rdata of an A record is always 4 bytes
                    }
                    emitter.onNext(service);
                    emitter.onComplete();
                }

                @Override
                public void operationFailed(DNSSDService q, int errorCode) {
                    emitter.onNext(service);
                    emitter.onComplete();
                }
            });
            emitter.setCancellable(query::stop);
        }, BackpressureStrategy.BUFFER));
    }
}
