/*
 * Stand-in for DNSSD (com.github.druk.dnssd, not served): a DNS-SD operation that could not start.
 */
package com.github.druk.dnssd;

public class DNSSDException extends Exception {

    public DNSSDException(String message, Throwable cause) {
        super(message, cause);
    }
}
