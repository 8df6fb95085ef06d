/*
 * Describes one discovered service: identity fields fixed at build time plus optional resolve
 * results such as host, port, address and record data. Instances have no setters and are made only
 * through the nested Builder, whose copy constructor lets a caller take an existing service,
 * change a few fields and build a new one. getTimeStr turns the optional time into text with one
 * formatter shared by all instances, guarded by a lock on that formatter.
 */
package com.zentalia.bonjour.model;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public class ZentaLiaService {

    /**
     * Static, so every instance shares it; SimpleDateFormat keeps internal state while formatting,
     * hence the lock in getTimeStr.
     */
    private static SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Identity fields, final here and in the Builder, set only by the Builder's constructors.
     */
    private final int flags;
    private final int ifIndex;
    private final String serviceName;
    private final String regType;
    private final String domain;
    /**
     * Remaining fields are optional; unset ones are null for objects and zero for numbers.
     */
    private String fullName;
    private String hostName;
    private int port;
    private Map<String, String> txtRecord;
    private int rrtype;
    private int rrclass;
    private byte[] rdata;
    private int ttl;

    private String ip;

    private String uuid;
    private String security;

    private String bootid;
    /**
     * Optional; the database stores it as text and restores it by parsing.
     */
    private Date time;

    /**
     * Returns empty text when no time is set, otherwise the time in the pattern above, nineteen
     * characters long.
     */
    public String getTimeStr() {
        if (time == null) {
            return "";
        }
        synchronized (formater) {
            return formater.format(time);
        }
    }

    /**
     * Lists each field except security and bootid; rdata is shown element by element and time
     * through getTimeStr.
     */
    @Override
    public String toString() {
        return " ZentaLiaService{" +
                "flags=" + flags +
                ", ifIndex=" + ifIndex +
                ", serviceName='" + serviceName + '\'' +
                ", regType='" + regType + '\'' +
                ", domain='" + domain + '\'' +
                ", fullName='" + fullName + '\'' +
                ", hostName='" + hostName + '\'' +
                ", port=" + port +
                ", txtRecord=" + txtRecord +
                ", rrtype=" + rrtype +
                ", rrclass=" + rrclass +
                ", rdata=" + Arrays.toString(rdata) +
                ", ttl=" + ttl +
                ", ip='" + ip + '\'' +
                ", uuid='" + uuid + '\'' +
                ", time=" + (time == null ? "null" : getTimeStr()) +
                '}' + " ";
    }

    /**
     * Protected, so outside the package and subclasses an instance comes only from Builder.build.
     * Fields take the builder's references directly, so txtRecord and rdata are the same objects
     * the builder holds.
     */
    protected ZentaLiaService(Builder builder) {
        this.flags = builder.flags;
        this.ifIndex = builder.ifIndex;
        this.serviceName = builder.serviceName;
        this.regType = builder.regType;
        this.domain = builder.domain;
        this.fullName = builder.fullName;
        this.hostName = builder.hostName;
        this.port = builder.port;
        this.txtRecord = builder.txtRecord;
        this.rrtype = builder.rrtype;
        this.rrclass = builder.rrclass;
        this.rdata = builder.rdata;
        this.ttl = builder.ttl;
        this.ip = builder.ip;
        this.uuid = builder.uuid;
        this.security = builder.security;
        this.bootid = builder.bootid;
        this.time = builder.time;
    }

    public String getBootid() {
        return bootid;
    }

    public String getDomain() {
        return domain;
    }

    public int getFlags() {
        return flags;
    }

    public String getFullName() {
        return fullName;
    }

    public String getHostName() {
        return hostName;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * Returns the stored array itself; writes to it change this service.
     */
    public byte[] getRdata() {
        return rdata;
    }

    public String getRegType() {
        return regType;
    }

    public int getRrclass() {
        return rrclass;
    }

    public int getRrtype() {
        return rrtype;
    }

    public String getSecurity() {
        return security;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Date getTime() {
        return time;
    }

    public int getTtl() {
        return ttl;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public Map<String, String> getTxtRecord() {
        return txtRecord;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Mirrors the service's fields; each setter returns this so calls chain before build.
     */
    public static class Builder {
        private final int flags;
        private final int ifIndex;
        private final String serviceName;
        private final String regType;
        private final String domain;
        private String fullName;
        private String hostName;
        private int port;
        private Map<String, String> txtRecord;
        private int rrtype;
        private int rrclass;
        private byte[] rdata;
        private int ttl;

        private String ip;

        private String uuid;

        private String security;

        private String bootid;

        private Date time;

        /**
         * Takes the five identity fields, which cannot change afterwards; all others start unset.
         */
        public Builder(int flags, int ifIndex, String serviceName, String regType, String domain) {
            this.flags = flags;
            this.ifIndex = ifIndex;
            this.serviceName = serviceName;
            this.regType = regType;
            this.domain = domain;
        }

        /**
         * Seeds every field from an existing service; the array and map are shared with it, not
         * copied. The database's get uses this to lay stored columns over a passed-in service.
         */
        public Builder(ZentaLiaService zentaLiaService) {
            this.flags = zentaLiaService.flags;
            this.ifIndex = zentaLiaService.ifIndex;
            this.serviceName = zentaLiaService.serviceName;
            this.regType = zentaLiaService.regType;
            this.domain = zentaLiaService.domain;
            this.fullName = zentaLiaService.fullName;
            this.hostName = zentaLiaService.hostName;
            this.port = zentaLiaService.port;
            this.txtRecord = zentaLiaService.txtRecord;
            this.rrtype = zentaLiaService.rrtype;
            this.rrclass = zentaLiaService.rrclass;
            this.rdata = zentaLiaService.rdata;
            this.ttl = zentaLiaService.ttl;
            this.ip = zentaLiaService.ip;
            this.uuid = zentaLiaService.uuid;
            this.security = zentaLiaService.security;
            this.bootid = zentaLiaService.bootid;
            this.time = zentaLiaService.time;
        }

        /**
         * Each call makes a new instance from the current values, and the builder stays usable.
         */
        public ZentaLiaService build() {
            return new ZentaLiaService(this);
        }

        public Builder bootid(String bootid) {
            this.bootid = bootid;
            return this;
        }

        public Builder fullName(String fullName) {
            this.fullName = fullName;
            return this;
        }

        public Builder hostName(String hostName) {
            this.hostName = hostName;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder rdata(byte[] rdata) {
            this.rdata = rdata;
            return this;
        }

        public Builder rrclass(int rrclass) {
            this.rrclass = rrclass;
            return this;
        }

        public Builder rrtype(int rrtype) {
            this.rrtype = rrtype;
            return this;
        }

        public Builder security(String security) {
            this.security = security;
            return this;
        }

        public Builder time(Date time) {
            this.time = time;
            return this;
        }

        public Builder ttl(int ttl) {
            this.ttl = ttl;
            return this;
        }

        public Builder txtRecord(Map<String, String> txtRecord) {
            this.txtRecord = txtRecord;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }
}
