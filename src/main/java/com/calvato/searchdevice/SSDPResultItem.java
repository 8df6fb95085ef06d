package com.calvato.searchdevice;

/**
 * One speaker answer that an SSDP search reports to its ISSDPSearchCallback.
 */
public class SSDPResultItem {
}
