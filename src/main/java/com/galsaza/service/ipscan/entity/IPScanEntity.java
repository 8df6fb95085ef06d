package com.galsaza.service.ipscan.entity;

public class IPScanEntity {
  private String ip;
  private String uuid;
  private String statUUID;
  private String mac;

  /**
   * Leaves mac null, which the SSDP packet builder treats as "no MAC header".
   */
  public IPScanEntity(String ip, String uuid, String statUUID) {
    this.ip = ip;
    this.uuid = uuid;
    this.statUUID = statUUID;
  }

  /**
   * Used when all four values are known, such as from a broadcast carrying a mac extra.
   */
  public IPScanEntity(String ip, String uuid, String statUUID, String mac) {
    this.ip = ip;
    this.uuid = uuid;
    this.statUUID = statUUID;
    this.mac = mac;
  }

  @Override
  public String toString() {
    return this.ip + "@" + this.uuid + "@" + this.statUUID;
  }

  public String getIp() {
    return ip;
  }

  public String getMac() {
    return mac;
  }

  public String getStatUUID() {
    return statUUID;
  }

  public String getUuid() {
    return uuid;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public void setStatUUID(String statUUID) {
    this.statUUID = statUUID;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
