package com.galsaza.model.arp;

/**
 * One row of the phone's ARP table: IP, MAC and the flags column.
 */
public class ARPHotSpotItem {
    public String ip = "";
    public String mac = "";
    public String flag = "";
}
