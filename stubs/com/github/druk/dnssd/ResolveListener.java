/*
 * Stand-in for DNSSD (com.github.druk.dnssd, not served): told of a resolved service instance.
 */
package com.github.druk.dnssd;

import java.util.Map;

public interface ResolveListener extends BaseListener {

    void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port,
                         Map<String, String> txtRecord);
}
