/*
 * Integer bit indices and text tags for device features. STREAM_, PLM_, CAPABILITY_, CAP1_ and
 * LANGUAGE_ values are bit positions in the matching MenuBar masks, and MenuBarConstantsImpl tests
 * them as 1 << value, so only values 0 to 31 can ever test true. MEDIA_TYPE_ and PLAY_MEDIA_TYPE_
 * strings are play-medium names, several of which convertMediaType2PLM turns into PLM numbers.
 * Fields of an interface are implicitly public static final.
 */
package com.galsaza.model.menubar;

public interface MenuBarConstants {
  /**
   * Stream bit indices for MenuBar.streams; for example, supportStream with STREAM_SPOTIFY (22)
   * tests mask bit 1 << 22 = 4194304.
   */
  public static final int STREAM_P_AIRPLAY = 1;
  
  public static final int STREAM_P_DLNA = 2;
  
  public static final int STREAM_P_QPLAY = 3;
  
  public static final int STREAM_P_BAIDU = 4;
  
  public static final int STREAM_DOUBANFM = 11;
  
  public static final int STREAM_IHEART = 17;
  
  public static final int STREAM_PANDORA = 21;
  
  public static final int STREAM_SPOTIFY = 22;
  
  public static final int STREAM_PRIME = 19;
  
  public static final int STREAM_TIDAL = 18;
  
  public static final int STREAM_QOBUZ = 27;
  
  public static final int STREAM_TUNEIN_NEW = 9;
  
  public static final int STREAM_TUNEIN = 16;
  
  public static final int STREAM_NETEASE = 30;
  
  public static final int STREAM_RADIONET = 29;
  
  public static final int STREAM_DEEZER = 28;
  
  public static final int STREAM_XIAMI = 12;
  
  public static final int STREAM_BAIDU = 13;
  
  public static final int STREAM_XIMALAYA = 15;
  
  public static final int STREAM_QINGTING = 14;
  
  public static final int STREAM_NAPSTER = 23;
  
  public static final int STREAM_QQFM = 24;
  
  public static final int STREAM_ZENTALIA_RADIO = 32;
  
  public static final int STREAM_ZENTALIA_SPOTIFY = 33;
  
  public static final int STREAM__SOUNDMACHINE = 34;
  
  public static final int STREAM__CALM_RADIO = 35;
  
  public static final int STREAM__SOUND_CLOUD = 36;
  
  /**
   * At 39 this index is past 31, so supportStream returns false for it whatever the mask holds.
   */
  public static final int STREAM_ROON_READY = 39;
  
  public static final int STREAM_ALDI = 31;
  
  /**
   * Input-mode indices for MenuBar.plms; supportPLM also needs CAPABILITY_FUNC_PLM_SWITCH set and
   * a non-negative plms.
   */
  public static final int PLM_SWITCH_LINEIN = 1;
  
  public static final int PLM_SWITCH_BT = 2;
  
  /**
   * convertMediaType2PLM returns 3 for external_usb, PCUSB and USB_DAC alike.
   */
  public static final int PLM_SWITCH_EXT_USB = 3;
  
  public static final int PLM_SWITCH_OPTICAL = 4;
  
  public static final int PLM_SWITCH_RCA = 5;
  
  public static final int PLM_SWITCH_COAXIAL = 6;
  
  public static final int PLM_SWITCH_COAXIAL2 = 19;
  
  public static final int PLM_SWITCH_OPTICAL2 = 18;
  
  public static final int PLM_SWITCH_RADIO = 7;
  
  public static final int PLM_SWITCH_LINEIN2 = 8;
  
  public static final int PLM_SWITCH_XLR = 9;
  
  /**
   * 9999 and 9998 fall outside 0 to 31, so supportPLM is false for them; convertMediaType2PLM
   * returns them for songlist-local and songlist-local_tf.
   */
  public static final int PLM_SWITCH_UDISK = 9999;
  
  public static final int PLM_SWITCH_TFCARD = 9998;
  
  /**
   * convertMediaType2PLM returns this value for both TFcard and external_tfcard.
   */
  public static final int PLM_SWITCH_Ext_TFcard = 13;
  
  /**
   * convertMediaType2PLM does not return 14; extern_bluetooth yields the unknown PLM, -1.
   */
  public static final int PLM_SWITCH_EXTERN_BT = 14;
  
  public static final int PLM_SWITCH_PC_USB = 15;
  
  public static final int PLM_SPDIF = 21;
  
  public static final int PLM_PHONO = 16;
  
  public static final int PLM_HDMI = 10;
  
  public static final int PLM_CD = 11;
  
  /**
   * Bit indices for MenuBar.capability, tested by supportCapability and supportShutdownTimer.
   */
  public static final int CAPABILITY_SYSTEM_BATTERY = 1;
  
  public static final int CAPABILITY_SYSTEM_ETHERNET = 2;
  
  public static final int CAPABILITY_SYSTEM_USB = 3;
  
  public static final int CAPABILITY_SYSTEM_RECORD = 4;
  
  public static final int CAPABILITY_KEY_WPS = 9;
  
  public static final int CAPABILITY_KEY_RADIO = 10;
  
  public static final int CAPABILITY_FUNC_AIRPLAY = 17;
  
  public static final int CAPABILITY_FUNC_WAC = 18;
  
  /**
   * supportPLM checks this bit first; without it, every input mode reads as unsupported.
   */
  public static final int CAPABILITY_FUNC_PLM_SWITCH = 19;
  
  public static final int CAPABILITY_FUNC_WIS = 20;
  
  public static final int CAPABILITY_ALARM_TIMER = 21;
  
  public static final int CAPABILITY_TIMER_SHUTDOWN = 22;
  
  /**
   * Bit indices for MenuBar.cap1, tested by supportBTTransmitter and supportSettingTime, which
   * both read cap1.
   */
  public static final int CAP1_BT_SOURCE_AV = 17;
  
  public static final int CAP1_SETTING_TIME = 25;
  
  /**
   * Bit indices for MenuBar.languages; for example, LANGUAGE_EN_US (2) tests bit 1 << 2 = 4.
   */
  public static final int LANGUAGE_ZH_CN = 1;
  
  public static final int LANGUAGE_EN_US = 2;
  
  public static final int LANGUAGE_GER_DE = 3;
  
  public static final int LANGUAGE_SPANISH = 5;
  
  public static final int LANGUAGE_FRENCH = 6;
  
  public static final int LANGUAGE_PORTUGUESE = 7;
  
  public static final int LANGUAGE_ITALIAN = 8;
  
  public static final int LANGUAGE_JAPANESE = 12;
  
  /**
   * Media type names. convertMediaType2PLM lowercases its input first, so FM and fm both give 7,
   * and BLUETOOTH and bluetooth both give 2.
   */
  public static final String MEDIA_TYPE_RADIO_re = "FM";
  
  public static final String MEDIA_TYPE_RADIO_ad = "fm";
  
  public static final String MEDIA_TYPE_LINEIN = "line-in";
  
  public static final String MEDIA_TYPE_WIFI = "wifi";
  
  public static final String MEDIA_TYPE_BLUE_TOOTH = "bluetooth";
  
  public static final String MEDIA_TYPE_BLUETOOTH = "BLUETOOTH";
  
  public static final String MEDIA_TYPE_COAXIAL = "co-axial";
  
  public static final String MEDIA_TYPE_COAXIAL2 = "co-axial2";
  
  public static final String MEDIA_TYPE_OPTICAL = "optical";
  
  public static final String MEDIA_TYPE_OPTICAL2 = "optical2";
  
  public static final String MEDIA_TYPE_EXTERNAL_USB = "external_usb";
  
  public static final String MEDIA_TYPE_EXTERNAL_TFCard = "external_tfcard";
  
  public static final String MEDIA_TYPE_TFCARD = "TFcard";
  
  public static final String MEDIA_TYPE_UDISK = "udisk";
  
  public static final String MEDIA_TYPE_PHONO = "phono";
  
  public static final String MEDIA_TYPE_RCA = "RCA";
  
  public static final String MEDIA_TYPE_XLR = "XLR";
  
  public static final String MEDIA_TYPE_LINEIN2_re = "line-in2";
  
  /**
   * secord_linein is the form that convertMediaType2PLM maps to 8.
   */
  public static final String MEDIA_TYPE_LINEIN2_ad = "secord_linein";
  
  public static final String MEDIA_TYPE_HDMI = "HDMI";
  
  public static final String MEDIA_TYPE_USB_DAC = "USB_DAC";
  
  public static final String MEDIA_TYPE_CD = "CD";
  
  public static final String MEDIA_TYPE_UNKNOWN = "none";
  
  public static final String extern_bluetooth = "extern_bluetooth";
  
  public static final String PCUSB = "PCUSB";
  
  /**
   * Play-medium names that convertMediaType2PLM maps to the PLMs 9999 and 9998.
   */
  public static final String PLAY_MEDIA_TYPE_UDISK = "songlist-local";
  
  public static final String PLAY_MEDIA_TYPE_TFCARD = "songlist-local_tf";
  
  /**
   * Language name strings, separate from the LANGUAGE_ bit indices; nothing in these files
   * converts between them, and plain equals on them is case-sensitive.
   */
  public static final String Str_Zh_cn = "zh_cn";
  
  public static final String Str_En_us = "en_us";
  
  public static final String Str_Ger_de = "Ger_de";
  
  public static final String Str_Spanish = "spanish";
  
  public static final String Str_French = "french";
  
  public static final String Str_Portuguese = "portuguese";
  
  public static final String Str_Italian = "italian";
  
  public static final String Str_Japanese = "ja_jp";
}
