package com.galsaza.service.online_service.modle;

/**
 * A speaker found outside SSDP (mDNS or the cloud): its service name and type, address, uuid,
 * security mode, boot id, where it was found, and the address its UPnP description is served on.
 */
public class OnlineResolvedServiceInfoItem {

    /**
     * The values of the service's TXT record: the speaker's IPs and the UPnP port.
     */
    public static class NsdTxtRecordItem {
        public String apc_ip = "";
        public String eth_ip = "";
        public String bind_port = "";
    }

    public NsdTxtRecordItem nsdTxtRecordItem = new NsdTxtRecordItem();
    public String ServiceName = "";
    public String ServiceType = "";
    public String host = "";
    public int port;
    public String uuid = "";
    public String security = "";
    public String bootid = "";
    public String source = "";
}
