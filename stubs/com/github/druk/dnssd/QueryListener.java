/*
 * Stand-in for DNSSD (com.github.druk.dnssd, not served): told of an answered record query.
 */
package com.github.druk.dnssd;

public interface QueryListener extends BaseListener {

    void queryAnswered(DNSSDService query, int flags, int ifIndex, String fullName, int rrtype, int rrclass,
                       byte[] rdata, int ttl);
}
