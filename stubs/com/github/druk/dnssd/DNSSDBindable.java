/*
 * Stand-in for DNSSD (com.github.druk.dnssd, not served): the system daemon binding; here mDNS is
 * done by jmDNS (see DNSSD).
 */
package com.github.druk.dnssd;

import android.content.Context;

public class DNSSDBindable extends DNSSD {

    public DNSSDBindable(Context context) {
        super(context);
    }
}
