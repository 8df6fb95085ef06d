/*
 * Stand-in for DNSSD (com.github.druk.dnssd, not served): told when an operation fails.
 */
package com.github.druk.dnssd;

public interface BaseListener {

    void operationFailed(DNSSDService service, int errorCode);
}
