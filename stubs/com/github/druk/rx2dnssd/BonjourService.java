/*
 * Stand-in for Rx2DNSSD (com.github.druk.rx2dnssd, not served): a found service instance, filled in
 * step by step by browse, resolve and queryIPRecords.
 */
package com.github.druk.rx2dnssd;

import java.net.InetAddress;
import java.util.Map;

public class BonjourService {

    final int flags;
    final int ifIndex;
    final String serviceName;
    final String regType;
    final String domain;
    final boolean lost;
    String hostname;
    int port;
    Map<String, String> txtRecords;
    InetAddress inet4Address;

    BonjourService(int flags, int ifIndex, String serviceName, String regType, String domain, boolean lost) {
        this.flags = flags;
        this.ifIndex = ifIndex;
        this.serviceName = serviceName;
        this.regType = regType;
        this.domain = domain;
        this.lost = lost;
    }

    @Override
    public String toString() {
        return "BonjourService{" + serviceName + " " + regType + domain + (lost ? " lost" : "") + ", host=" + hostname
                + ":" + port + ", address=" + inet4Address + ", txt=" + txtRecords + "}";
    }
}
