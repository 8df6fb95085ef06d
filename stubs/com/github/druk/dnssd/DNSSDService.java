/*
 * Stand-in for DNSSD (com.github.druk.dnssd, not served): a running browse, resolve or query.
 */
package com.github.druk.dnssd;

public interface DNSSDService {

    void stop();
}
