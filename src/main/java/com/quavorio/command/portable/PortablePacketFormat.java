/*
 * Holds the one-byte command codes, hex token identifier strings and length constants for the
 * portable packet format. It has no methods and no instance state. Codes are grouped by feature,
 * mostly as request, set and reply families. The one collection, LONG_BYTES_COMMAND, is filled
 * once in a static block when the class loads. Some names share a byte value, so the code byte
 * alone does not always tell them apart.
 */
package com.quavorio.command.portable;

import java.util.HashSet;

/**
 * Reading a primitive or String constant here is inlined into the caller at compile time and does
 * not load this class, so changing a value means recompiling every user. Only touching
 * LONG_BYTES_COMMAND runs the static block.
 */
public class PortablePacketFormat {
    /**
     * Other Command -- start
     **/
    public static final int PAYLOAD_START_INDEX = 0;
    /**
     * 0x45 is also RET_DFU_START, so a received 0x45 matches both names and the byte alone cannot
     * separate them.
     */
    public static final byte NOTIFY_DFU_STATUS_CHANGE = 0x45;
    public static final byte NOTIFY_DFU_CANCEL = 0x47;
    public static final byte NOTIFY_LED_INTENSITY_LEVEL_CHANGE = 0x54;
    /**
     * Codes above 0x7F need the (byte) cast because Java bytes are signed. 0x87 is stored as -121,
     * so compare it against a byte and not against the int literal 0x87, which is 135.
     */
    public static final byte NOTIFY_LED_PACKAGE_INFO = (byte) 0x87;
    public static final byte NOTIFY_LED_PATTERN_INFO = (byte) 0x88;
    /**
     * Same value as SET_BRIGHTNESS, 0x55.
     */
    public static final byte NOTIFY_LED_PATTERN = 0x55;

    /**
     * Same value as RET_CUSTOM_THEME_COLOR, 0x5A.
     */
    public static final byte NOTIFY_LED_PATTERN_CUSTOM = 0x5A;

    /**
     * Other Command -- end
     **/

    /*
     * device information
     */
    public static final byte REQ_DEV_INFO = 0x11;
    public static final byte RET_DEV_INFO = 0x12;
    public static final byte REQ_DEV_INFO_TOKEN = 0x13;
    public static final byte SET_DEV_INFO = 0x15;

    /*
     * asynchronous message
     */
    public static final byte NOTIFY_LINK_DEV_DROP = 0x22;
    public static final byte REP_VER = 0x42;
    public static final byte REP_HFP_STATUS = 0x69;

    /*
     * mfb status
     */
    public static final byte REQ_MFB_STATUS = 0x33;
    public static final byte SET_MFB_STATUS = 0x32;
    public static final byte RET_MFB_STATUS = 0x34;

    /*
     * dfu status
     */
    public static final byte REQ_DFU_START = 0x43;
    public static final byte RET_DFU_START = 0x45;
    public static final byte SET_DFU_DATA = 0x44;
    /**
     * Here the reply code is one below the request (0x4d then 0x4c), while REQ_DEV_INFO and
     * RET_DEV_INFO go one up and the player settings family runs a8, a7, a6. No single rule
     * derives a reply code from its request code.
     */
    public static final byte REQ_TRIGGER_UPDATE = 0x4d;
    public static final byte RET_TRIGGER_UPDATE = 0x4c;
    public static final byte REQ_DFU_VERSION = 0x4a;
    public static final byte RET_DFU_VERSION = 0x4b;

    public static final byte REQ_LE_AUDIO_STATUS = (byte) 0xa4;
    public static final byte RET_LE_AUDIO_STATUS = (byte) 0xa5;
    public static final byte SET_LE_AUDIO_STATUS = (byte) 0xa3;

    /*
     * device role, led and brightness requests
     */
    public static final byte REQ_LED_PATTERN_INFO = 0x51;
    public static final byte REQ_LED_MOVEMENT_SPEED = (byte) 0x8e;
    public static final byte ROLE_INFO = 0x16;
    public static final byte ROLE_CHECK = 0x17;
    public static final byte REQ_BRIGHTNESS = 0x56;

    /*
     * led and brightness replies
     */
    public static final byte RET_LED_PATTERN_INFO = 0x52;
    public static final byte RET_LED_MOVEMENT_SPEED = (byte) 0x8f;
    public static final byte RET_LED_BRIGHTNESS = (byte) 0x8c;
    public static final byte RET_BRIGHTNESS = 0x57;
    /**
     * Shares 0x57 with RET_BRIGHTNESS.
     */
    public static final byte RET_COLOR_SNIFFER = 0x57;
    public static final byte RET_CUSTOM_THEME_COLOR = 0x5A;

    public static final byte RET_SET_LED_VALUE = 0x58;
    public static final byte SET_AURA_CAST_GROUP = (byte) 0xa0;
    public static final byte REQ_AURA_CAST_GROUP = (byte) 0xa1;
    public static final byte RET_AURA_CAST_GROUP = (byte) 0xa2;
    public static final byte SET_LIGHT_STATUS = 0x73;

    /* volume */
    public static final byte REQ_BASS_VOLUME = 0x77;
    public static final byte SET_BASS_VOLUME = 0x76;
    public static final byte RET_BASS_VOLUME = 0x78;
    public static final byte REQ_LIGHT_STATUS = 0x71;
    public static final byte RET_LIGHT_STATUS = 0x72;
    public static final byte REQ_PLAYER_SETTINGS_STATUS = (byte) 0xa8;
    public static final byte SET_PLAYER_SETTINGS_STATUS = (byte) 0xa7;
    public static final byte RET_PLAYER_SETTINGS_STATUS = (byte) 0xa6;
    public static final byte RET_DEVICE_USAGE_BATTERY_STATUS = (byte) 0x9e;
    public static final byte REQ_DEVICE_USAGE_BATTERY_STATUS = (byte) 0x9d;

    /*
     * set led command
     */
    public static final byte SWITCH_LED_PACKAGE = (byte) 0x90;
    public static final byte PREVIEW_PATTERN = (byte) 0x91;
    public static final byte PREVIEW_CANVAS_PATTERN = (byte) 0x92;
    public static final byte SET_LED_BRIGHTNESS = (byte) 0x8a;
    public static final byte REQ_LED_BRIGHTNESS = (byte) 0x8b;
    public static final byte SET_LED_MOVEMENT_SPEED = (byte) 0x8d;
    public static final byte SET_LED_PATTERN_INFO = 0x53;
    public static final byte SET_LED_PATTERN_INFO_CUSTOM = 0x59;
    public static final byte SET_BRIGHTNESS = 0x55;
    public static final byte REQ_LED_PACKAGE_INFO = (byte) 0x83;
    public static final byte RET_LED_PACKAGE_INFO = (byte) 0x84;
    public static final byte SET_LED_PACKAGE = (byte) 0x85;
    public static final byte SET_LED_CANVAS_PACKAGE = (byte) 0x86;
    public static final byte REQ_ANALYTICS_DATA = (byte) 0x81;
    public static final byte RET_ANALYTICS_CMD = (byte) 0x82;
    public static final byte REQ_ANALYTICS_DATA_BR_EDR = (byte) 0x93;
    public static final byte RET_ANALYTICS_DATA_BR_EDR = (byte) 0x94;
    public static final byte REQ_PLAY_ANALYTICS_DATA_BR_EDR = (byte) 0x95;
    public static final byte RET_PLAY_ANALYTICS_DATA_BR_EDR = (byte) 0x96;

    /**
     * EQ mode
     */
    public static final byte REQ_EQ_MODE_SETTING = 0x61;
    public static final byte SET_EQ_MODE_SETTING = 0x63;
    public static final byte REP_EQ_MODE_SETTING = 0x62;
    public static final byte REP_NOTIFY_EQ_SETTING_CHANGE = 0x64;

    /**
     * feedback and hfp reporting
     */
    public static final byte REQ_FEEDBACK_STATUS = 0x65;
    public static final byte SET_FEEDBACK_STATUS = 0x67;
    public static final byte REQ_HFP_STATUS = 0x68;
    public static final byte SET_HFP_STATUS = 0x70;
    public static final byte REP_FEEDBACK_STATUS = 0x66;

    /**
     * Simple EQ
     */
    public static final byte REQ_SIMPLE_EQ = 0x6C;
    public static final byte RET_SIMPLE_EQ = 0x6D;
    public static final byte SET_SIMPLE_EQ = 0x6E;

    /**
     * Advance EQ
     */
    public static final byte REQ_ADVANCE_EQ = (byte) 0x98;
    public static final byte RET_ADVANCE_EQ = (byte) 0x99;
    public static final byte SET_ADVANCE_EQ = (byte) 0x97;

    /*
     * device link mode status
     */
    public static final byte SET_LINK_MODE = 0x6A;
    public static final byte RET_LINK_MODE = 0x6B;

    /**
     * Each value is twice the byte count in its name.
     */
    public static final int TOKEN_ID_2_BYTE_LENGTH = 4;
    public static final int TOKEN_ID_3_BYTE_LENGTH = 6;

    public static final byte DEV_ACK = 0x00;
    public static final byte SET_APP_ACK = 0x01;
    public static final byte RET_DEV_BYE_BYE = 0x02;
    public static final byte IDENT_DEV = 0x31;

    public static final byte DISCONNECT_DEVICE = 0x35;

    public static final byte ENABLE_NOTIFY_LED_PATTERN_INFO = (byte)0x89;

    public static final byte REQ_SERIAL_NUMBER = 0x7A;
    public static final byte RET_SERIAL_NUMBER = 0x7B;
    /**
     * As a byte, 0xEE is -18.
     */
    public static final byte RET_UNSUPPORTED_CMD = (byte) 0xEE;

    public static final byte REQ_VER = 0x41;


    /**
     * Holds boxed Byte values, so contains must be given a byte or Byte. For example,
     * contains(0x94) boxes an Integer and returns false even though RET_ANALYTICS_DATA_BR_EDR is
     * present, while contains((byte) 0x94) returns true.
     */
    public static final HashSet<Byte> LONG_BYTES_COMMAND = new HashSet<>();

    static {
        // Filled with three reply codes at class initialization; nothing in this class removes
        // entries.
        LONG_BYTES_COMMAND.add(RET_ANALYTICS_DATA_BR_EDR);
        LONG_BYTES_COMMAND.add(RET_PLAY_ANALYTICS_DATA_BR_EDR);
        LONG_BYTES_COMMAND.add(RET_ADVANCE_EQ);
    }

    public static final byte STATUS_CODE_SUCCESS = (byte) 0x00;
    /**
     * Token identifiers are two-character hex strings written in lowercase, such as "c1" and "4a".
     * String.equals is case-sensitive, so text such as "C1" or "4A" does not match them.
     */
    public static final String MODEL_ID = "43";
    public static final String DEVICE_NAME = "c1";
    public static final String ACTIVE_CHANNEL_TOKEN_ID = "46";
    public static final String MAC_ADDRESS_TOKEN_ID = "48";
    public static final String BATTERY_STATUS = "44";
    public static final String LINKED_DEVICE_COUNT = "45";
    public static final String AUDIO_SOURCE_TOKEN_ID = "47";

    public static final String CRC16_MAC_ADDRESS_TOKEN_ID = "4a";
    public static final String STEREO_LOCK_TOKEN_ID = "49";
    public static final String AI_OTA_STATUS_TOKEN_ID = "4b";
    public static final String SUPPORT_AURACAST = "4c";

    public static final String PRODUCT_ID = "42";
    public static final int MAC_ADDRESS_LENGTH = 14;
    public static final int DEVICE_INDEX_END_INDEX = 2;

}
