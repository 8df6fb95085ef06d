/*
 * Stand-in for DNSSD (com.github.druk.dnssd, not served): the embedded responder; here, like
 * DNSSDBindable, mDNS is done by jmDNS (see DNSSD).
 */
package com.github.druk.dnssd;

import android.content.Context;

public class DNSSDEmbedded extends DNSSD {

    public DNSSDEmbedded(Context context, long stopTimeout) {
        super(context);
    }
}
