package com.galsaza.model;

/**
 * Address of one speaker's HTTP API: its IP and the security mode that picks http or https.
 */
public class DeviceInfoParam {
    public String IP = "";
    public String security = "";
}
