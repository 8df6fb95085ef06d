/*
 * Holds what is known about one scanned device. Identity, IP and UUID come from the Builder, and
 * setSpecificData decodes the advertisement's specific-data bytes during build. Later details,
 * such as device info, are attached through setters. The decoded fields drive the derived checks
 * isSingle, isSender, isA2dpConnected and match, and toString shows more when match holds.
 * Equality and hashing use only the two-byte address CRC, so records with the same CRC collapse
 * together in sets and maps.
 */
package com.raltator.ble.entity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.raltator.ble.model.HBBLEDeviceInfo;
import com.raltator.ble.model.HBCommonInfo;
import com.raltator.ble.statistic.StatisticConstant;
import com.raltator.ble.utils.BLEUtil;
import com.raltator.ble.utils.CRC16;
import com.raltator.ble.utils.HexUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

/**
 * 设备封装bean，此类保存了从解析广播的specific data中得到的字段
 */
@Deprecated
public class HBBluetoothDevice implements Serializable {
  private static final long serialVersionUID = 902203738291364569L;
  private byte[] btAddressCRC;
  private long firstOnlineMillis;
  private String group_id;
  private int group_type;
  private String identification;
  private long lastOnlineMillis;
  private long lastUpdateTimeStamp;
  private byte[] mac;
  private String name;
  /**
   * -1 means no status byte has been decoded yet; setSpecificData copies the status byte here once
   * at least 9 bytes are present.
   */
  private int oobe = -1;
  private String p2p_mac;
  private int role;
  private int rssi;
  private byte[] scanRecord;
  // source devices crc
  private String sourceCRC;
  private int pid;
  private int version;
  private int colorID;
  /**
   * Set only when the specific data starts with the FDDF prefix; otherwise it stays 0, and match
   * compares it against StatisticConstant.HarmanID.
   */
  private int harmanID;
  private int status;

  /**
   * May be null; getBluetoothDevice then looks the device up by identification.
   */
  private BluetoothDevice bluetoothDevice;
  private String ip;
  private String uuid;
  private boolean skipVerify;
  private boolean networkConnected = false; // default is not connected
  private HBBLEDeviceInfo hBBLEDeviceInfo;
  private int auraCastRole = 0;
  private boolean auraCastSupport = false;
  private boolean auraCastPartyOn = false;

  public boolean isSender() {
    // auraCastRole keeps only the low two bits of its byte, so a role byte of 0x05 gives 1 and
    // counts as sender.
    return 1 == getAuraCastRole();
  }

  public boolean isSingle() {
    String group_id = getGroup_id();
    int role = getRole();
    int group_type = getGroup_type();
    // Any one missing or zero grouping field marks the device as standalone; for example, group_id
    // "1a2b" with role 0 is still single.
    return isEmpty(group_id) || "0000".equalsIgnoreCase(group_id) || role == 0 || group_type == 0;
  }

  /**
   * Decodes a fixed layout after the optional prefix: 0 version, 1-2 pid, 3 color, 4-5 source CRC,
   * 6-7 address CRC, 8 status, 9-10 group id, 11 role, 12 group type, 13-15 network and auraCast
   * fields. Each field is read only when the array is long enough, so shorter records leave the
   * earlier values in place.
   */
  private void setSpecificData(byte[] records) {
    if (records == null || records.length == 0) {
      return;
    }
    String recordsStr = HexUtil.byte2HexStr(records);
    if (isEmpty(recordsStr)) {
      return;
    }
    // The prefix test runs on the hex text of the record. On a match, the first two bytes become
    // harmanID and are removed, so the offsets below start after them.
    boolean match = recordsStr.toUpperCase().startsWith("FDDF");
    if (match) {
      harmanID = BLEUtil.byteToInt2(BLEUtil.extractBytes(records, 0, 2));
      records = BLEUtil.extractBytes(records, 2, records.length - 2);
    }
    // Checked again because stripping the prefix from a two-byte record leaves nothing to decode.
    if (records == null || records.length == 0) {
      return;
    }
    // version
    if (records.length >= 1) {
      version = BLEUtil.byteToInt2(BLEUtil.extractBytes(records, 0, 1));
    }
    // pid
    if (records.length >= 3) {
      pid = BLEUtil.byteToInt(BLEUtil.extractBytes(records, 1, 2));
    }
    // color id
    if (records.length >= 4) {
      colorID = BLEUtil.byteToInt2(BLEUtil.extractBytes(records, 3, 1));
    }
    // source crc
    if (records.length >= 6) {
      byte[] dstByte = HexUtil.revert(BLEUtil.extractBytes(records, 4, 2));
      sourceCRC = HexUtil.byte2HexStr(dstByte).toLowerCase(Locale.ROOT);
    }
    if (records.length >= 8) {
      btAddressCRC = BLEUtil.extractBytes(records, 6, 2);
    }
    // device status
    if (records.length >= 9) {
      status = BLEUtil.byteToInt2(BLEUtil.extractBytes(records, 8, 1));
      // oobe mirrors status, replacing its -1 default.
      oobe = status;
    }
    if (records.length >= 11) {
      byte[] dstByte = HexUtil.revert(BLEUtil.extractBytes(records, 9, 2));
      group_id = HexUtil.byte2HexStr(dstByte).toLowerCase(Locale.ROOT);
    }
    if (records.length >= 12) {
      role = BLEUtil.byteToInt2(BLEUtil.extractBytes(records, 11, 1));
    }
    if (records.length >= 13) {
      group_type = BLEUtil.byteToInt2(BLEUtil.extractBytes(records, 12, 1));
    }
    // networkConnected, auraCastRole, auraCastSupport and auraCastPartyOn are decoded together,
    // and only when at least 17 bytes remain; shorter records keep false, 0, false, false.
    if (records.length >= 17) {
      networkConnected = BLEUtil.byteToInt2(BLEUtil.extractBytes(records, 13, 1)) == 1;
      auraCastRole = (BLEUtil.extractBytes(records, 14, 1)[0]) & 3;
      byte flags = BLEUtil.extractBytes(records, 15, 1)[0];
      // Bit 0 is support and bit 1 is party mode: flags 0x02 gives auraCastSupport false and
      // auraCastPartyOn true.
      auraCastSupport = (flags & 0x1) == 1;
      auraCastPartyOn = ((flags >> 1) & 0x1) == 1;
    }
  }

  @Override
  public String toString() {
    // Only devices whose harmanID matches show the name and address CRC.
    if (match()) {
      return "{"
          + " name="
          + getName()
          + " identification="
          + getIdentification()
          + ", btAddressCRC="
          + getCRCString()
          + '}';
    }
    return "{" + "identification=" + getIdentification() + '}';
  }

  public BluetoothDevice getBluetoothDevice() {
    // Not cached: each call made without a stored device asks the default adapter again.
    // identification must then be a valid Bluetooth address string, or getRemoteDevice throws
    // IllegalArgumentException.
    if (bluetoothDevice == null) {
      return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(getIdentification());
    }
    return bluetoothDevice;
  }

  public String getCRCString() {
    byte[] macCrc = getBtAddressCRC();
    // Returns an empty string rather than null when no address CRC was decoded.
    if (macCrc == null || macCrc.length == 0) {
      return "";
    }
    byte[] reverse = HexUtil.revert(macCrc);
    return HexUtil.byte2HexStr(reverse).toLowerCase(Locale.ROOT);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    HBBluetoothDevice that = (HBBluetoothDevice) o;
    // Two devices are equal when their address CRC bytes match, whatever their identification or
    // name; two records with no CRC are also equal.
    return Arrays.equals(btAddressCRC, that.btAddressCRC);
  }

  @Override
  public int hashCode() {
    // Hashes the same CRC bytes that equals compares, so the two stay consistent.
    return Arrays.hashCode(btAddressCRC);
  }

  public HBBluetoothDevice() {}

  private HBBluetoothDevice(
      String identification, BluetoothDevice bluetoothDevice, String ip, String uuid) {
    this.identification = identification;
    this.bluetoothDevice = bluetoothDevice;
    this.ip = ip;
    this.uuid = uuid;
  }

  /**
   * True only when the device info, its common info and a non-empty system mode are all present
   * and the mode contains lowercase "demo".
   */
  public boolean isDemoMode() {
    if (hBBLEDeviceInfo == null) {
      return false;
    }
    HBCommonInfo commonInfo = hBBLEDeviceInfo.getCommonInfo();
    if (commonInfo == null) {
      return false;
    }
    String system_mode = commonInfo.getSystem_mode();
    if (isEmpty(system_mode)) {
      return false;
    }
    return system_mode.contains("demo");
  }

  /**
   * Compares the source CRC decoded from the advertisement with the CRC16 value derived from the
   * phone's name, ignoring case; returns false if either is empty.
   */
  public boolean isA2dpConnected() {
    String sourceCrc = getSourceCRC();
    if (isEmpty(sourceCrc)) {
      return false;
    }
    String phoneCrc = CRC16.getCrcFromPhoneName();
    if (isEmpty(phoneCrc)) {
      return false;
    }

    return phoneCrc.equalsIgnoreCase(sourceCrc);
  }

  private boolean isEmpty(String string) {
    return string == null || string.isEmpty();
  }

  public int getAuraCastRole() {
    return auraCastRole;
  }

  public byte[] getBtAddressCRC() {
    return btAddressCRC;
  }

  public int getColorID() {
    return colorID;
  }

  public long getFirstOnlineMillis() {
    return firstOnlineMillis;
  }

  public String getGroup_id() {
    return group_id;
  }

  public int getGroup_type() {
    return group_type;
  }

  public HBBLEDeviceInfo getHBBLEDeviceInfo() {
    return hBBLEDeviceInfo;
  }

  public String getIdentification() {
    return identification;
  }

  public String getIp() {
    return ip;
  }

  public long getLastOnlineMillis() {
    return lastOnlineMillis;
  }

  public long getLastUpdateTimeStamp() {
    return lastUpdateTimeStamp;
  }

  public byte[] getMac() {
    return mac;
  }

  public String getName() {
    return name;
  }

  public int getOobe() {
    return oobe;
  }

  public String getP2p_mac() {
    return p2p_mac;
  }

  public int getPid() {
    return pid;
  }

  public int getRole() {
    return role;
  }

  public int getRssi() {
    return rssi;
  }

  public byte[] getScanRecord() {
    return scanRecord;
  }

  public String getSourceCRC() {
    return sourceCRC;
  }

  public int getStatus() {
    return status;
  }

  public String getUuid() {
    return uuid;
  }

  public int getVersion() {
    return version;
  }

  public boolean isAuraCastPartyOn() {
    return auraCastPartyOn;
  }

  public boolean isAuraCastSupport() {
    return auraCastSupport;
  }

  public boolean isNetworkConnected() {
    return networkConnected;
  }

  public boolean isSkipVerify() {
    return skipVerify;
  }

  /**
   * This depends on setSpecificData having seen the FDDF prefix; without it harmanID is 0.
   */
  public boolean match() {
    return harmanID == StatisticConstant.HarmanID;
  }

  public void setAuraCastPartyOn(boolean auraCastPartyOn) {
    this.auraCastPartyOn = auraCastPartyOn;
  }

  public void setAuraCastRole(int auraCastRole) {
    this.auraCastRole = auraCastRole;
  }

  public void setAuraCastSupport(boolean auraCastSupport) {
    this.auraCastSupport = auraCastSupport;
  }

  public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
    this.bluetoothDevice = bluetoothDevice;
  }

  public void setColorID(int colorID) {
    this.colorID = colorID;
  }

  public void setFirstOnlineMillis(long firstOnlineMillis) {
    this.firstOnlineMillis = firstOnlineMillis;
  }

  public void setGroup_id(String group_id) {
    this.group_id = group_id;
  }

  public void setGroup_type(int group_type) {
    this.group_type = group_type;
  }

  public void setHBBLEDeviceInfo(HBBLEDeviceInfo hbbleDeviceInfo) {
    hBBLEDeviceInfo = hbbleDeviceInfo;
  }

  public void setLastOnlineMillis(long lastOnlineMillis) {
    this.lastOnlineMillis = lastOnlineMillis;
  }

  public void setLastUpdateTimeStamp(long lastUpdateTimeStamp) {
    this.lastUpdateTimeStamp = lastUpdateTimeStamp;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNetworkConnected(boolean networkConnected) {
    this.networkConnected = networkConnected;
  }

  public void setP2p_mac(String p2p_mac) {
    this.p2p_mac = p2p_mac;
  }

  public void setPid(int pid) {
    this.pid = pid;
  }

  public void setRole(int role) {
    this.role = role;
  }

  public void setRssi(int rssi) {
    this.rssi = rssi;
  }

  public void setScanRecord(byte[] scanRecord) {
    this.scanRecord = scanRecord;
  }

  public void setSkipVerify(boolean skipVerify) {
    this.skipVerify = skipVerify;
  }

  public static class Builder {
    private BluetoothDevice bluetoothDevice;
    private String identification;
    private String ip;
    private int rssi;
    private byte[] scanRecord;
    private byte[] specificData;
    private String uuid;

    /**
     * Creates a new device on each call. The specific data is decoded into fields and not kept,
     * and a null or empty array leaves every decoded field at its default.
     */
    public HBBluetoothDevice build() {
      HBBluetoothDevice hbBluetoothDevice = new HBBluetoothDevice();
      hbBluetoothDevice.identification = identification;
      hbBluetoothDevice.bluetoothDevice = bluetoothDevice;
      hbBluetoothDevice.ip = ip;
      hbBluetoothDevice.uuid = uuid;
      hbBluetoothDevice.setSpecificData(specificData);
      hbBluetoothDevice.setScanRecord(scanRecord);
      hbBluetoothDevice.setRssi(rssi);
      return hbBluetoothDevice;
    }

    public Builder setBluetoothDevice(BluetoothDevice bluetoothdevice) {
      bluetoothDevice = bluetoothdevice;
      return this;
    }

    public Builder setIdentification(String identicaltion) {
      identification = identicaltion;
      return this;
    }

    public Builder setIp(String ip) {
      this.ip = ip;
      return this;
    }

    public Builder setRssi(int rssi) {
      this.rssi = rssi;
      return this;
    }

    public Builder setScanRecord(byte[] scanRecord) {
      this.scanRecord = scanRecord;
      return this;
    }

    public Builder setSpecificData(byte[] specificData) {
      this.specificData = specificData;
      return this;
    }

    public Builder setUuid(String uuid) {
      this.uuid = uuid;
      return this;
    }
  }
}
