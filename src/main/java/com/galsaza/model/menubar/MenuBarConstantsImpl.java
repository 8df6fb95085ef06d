/*
 * Answers feature queries against a MenuBar by testing single bits of its masks, parses hex
 * strings to non-negative 31-bit values, and maps play-medium names to PLM numbers. Each support
 * method builds the mask 1 << index and returns true only when that bit is set.
 */
package com.galsaza.model.menubar;

import com.galsaza.model.menuslide.MenuSlideInstaller;

public class MenuBarConstantsImpl implements MenuBarConstants {
  private static final boolean YES = true;
  
  private static final boolean NO = false;
  
  private static final int UI8 = 32;
  
  static boolean supportCapability(MenuBar menuBar, int capability) {
    // Java masks an int shift count to 5 bits, so 1 << 32 equals 1 and 1 << 33 equals 2. Rejecting
    // 32 and up stops high indices from testing a low bit.
    if (capability >= 32)
      return false; 
    int bl = 1 << capability;
    return ((menuBar.capability & bl) == bl);
  }
  
  public static boolean supportStream(MenuBar menuBar, int kind) {
    if (kind >= 32)
      return false; 
    int bl = 1 << kind;
    return ((menuBar.streams & bl) == bl);
  }
  
  public static boolean supportPLM(MenuBar menuBar, int plm) {
    // A negative plms has bit 31 set; such a mask reads as supporting nothing.
    if (menuBar.plms < 0)
      return false; 
    if (plm >= 32)
      return false; 
    if (!supportCapability(menuBar, 19))
      return false; 
    int bl = 1 << plm;
    return ((menuBar.plms & bl) == bl);
  }
  
  public static boolean supportBTTransmitter(MenuBar menuBar, int cap1) {
    if (cap1 >= 32)
      return false; 
    int bl = 1 << cap1;
    return ((menuBar.cap1 & bl) == bl);
  }
  
  public static boolean supportShutdownTimer(MenuBar menuBar, int capability) {
    if (capability >= 32)
      return false; 
    int bl = 1 << capability;
    return ((menuBar.capability & bl) == bl);
  }
  
  public static boolean supportSettingTime(MenuBar menuBar, int cap1) {
    if (cap1 >= 32)
      return false; 
    int bl = 1 << cap1;
    return ((menuBar.cap1 & bl) == bl);
  }
  
  public static boolean supportLanguage(MenuBar menuBar, int lang) {
    if (lang >= 32)
      return false; 
    int bl = 1 << lang;
    return ((menuBar.languages & bl) == bl);
  }
  
  public static long hexToLong(String data) {
    long r;
    try {
      // Drops a leading 0x or 0X and every double quote, then parses base 16; a null or non-hex
      // string throws, and the method falls back to 0x7ffffffe. The result is masked to 31 bits,
      // so "0x8000000A" gives 10.
      r = Long.parseLong(data.replaceAll("^0[x|X]", "").replaceAll("\"", ""), 16);
    } catch (Exception e) {
      r = Long.parseLong("7ffffffe", 16);
    } 
    return r & Long.parseLong("7FFFFFFF", 16);
  }
  
  public static int convertMediaType2PLM(String sPlayMedium) {
    // Starts from getUnknownPLM, -1, which is returned for null or any unmatched name.
    int plm = MenuSlideInstaller.me().getMenuBarConfigure().getUnknownPLM();
    if (sPlayMedium == null)
      return plm; 
    // The input is lowercased, so the equals branches match any case; for example, "Line-In"
    // becomes "line-in" and gives 1.
    String plyStr = sPlayMedium.toLowerCase();
    if (plyStr.equals("line-in")) {
      plm = 1;
    } else if (plyStr.equals("bluetooth")) {
      plm = 2;
    } else if (plyStr.equals("secord_linein")) {
      plm = 8;
    } else if (plyStr.equals("fm")) {
      plm = 7;
    } else if (plyStr.equals("songlist-local")) {
      plm = 9999;
    } else if (plyStr.equals("songlist-local_tf")) {
      plm = 9998;
    } else if (plyStr.equalsIgnoreCase("TFcard")) {
      plm = 13;
    } else if (plyStr.equals("optical")) {
      plm = 4;
    } else if (plyStr.equalsIgnoreCase("external_usb")) {
      plm = 3;
    } else if (plyStr.equalsIgnoreCase("external_tfcard")) {
      plm = 13;
    } else if (plyStr.equalsIgnoreCase("RCA")) {
      plm = 5;
    } else if (plyStr.equalsIgnoreCase("CO_AXIAL")) {
      plm = 6;
    } else if (plyStr.equalsIgnoreCase("XLR")) {
      plm = 9;
    } else if (plyStr.equalsIgnoreCase("HDMI")) {
      plm = 10;
    } else if (plyStr.equalsIgnoreCase("CD")) {
      plm = 11;
    } else if (plyStr.equals("phono")) {
      plm = 16;
    } else if (plyStr.equalsIgnoreCase("extern_bluetooth")) {
      // external bluetooth keeps the unknown PLM
    } else if (plyStr.equalsIgnoreCase("PCUSB")) {
      plm = 3;
    } else if (plyStr.equalsIgnoreCase("BLUETOOTH")) {
      plm = 2;
    } else if (plyStr.equalsIgnoreCase("USB_DAC")) {
      plm = 3;
    } else if (plyStr.equalsIgnoreCase("SECOND_OPTICAL")) {
      plm = 18;
    } else if (plyStr.equalsIgnoreCase("SECOND_CO_AXIAL")) {
      plm = 19;
    } 
    return plm;
  }
}
