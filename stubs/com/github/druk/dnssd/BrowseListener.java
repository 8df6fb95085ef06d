/*
 * Stand-in for DNSSD (com.github.druk.dnssd, not served): told of service instances found and lost.
 */
package com.github.druk.dnssd;

public interface BrowseListener extends BaseListener {

    void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);

    void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);
}
