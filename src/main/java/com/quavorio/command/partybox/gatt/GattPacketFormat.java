/*
 * Holds only constants, with no methods. It has one-byte command codes, mostly in REQ/SET/RET
 * groups, plus int offsets and lengths, a few String tokens, nested classes of token and ID bytes,
 * and one set of command bytes filled once when the class is loaded. Nothing here builds or checks
 * packets, so what each value means is fixed by the code that reads it. Many byte values repeat
 * across groups: 0x51 is both REQ_LED_PATTERN_INFO and REQ_DJEFFECT_STATUS. A byte alone therefore
 * cannot pick out one constant, and a Java switch cannot use two equal constants as case labels.
 */
package com.quavorio.command.partybox.gatt;

import java.util.HashSet;

public class GattPacketFormat {

    public static final byte REQ_TRIGGER_UPDATE = 0x4D;
    public static final byte RET_TRIGGER_UPDATE = 0x4C;

    public static final byte REQ_DFU_START = 0x43;
    public static final byte RET_DFU_START = 0x45;

    public static final byte SERIAL_NUMBER = 0x40;
    public static final byte REP_VER = 0x42;
    public static final byte REQ_VER = 0x41;

    public static final byte REQ_DFU_VERSION = 0x4A;
    public static final byte RET_DFU_VERSION = 0x4B;

    // RET packets
    public static final byte RET_DEV_BYE_BYE = 2;

    /**
     * Many groups follow the layout REQ, RET = REQ + 1, SET = REQ + 2, as here with 0x75, 0x76 and
     * 0x77. Not all do, so codes should not be derived arithmetically. The cast is not needed for
     * values up to 0x7F, but it is harmless.
     */
    public static final byte REQ_RADIO_INFO = (byte)0x75;
    public static final byte SET_RADIO_INFO = (byte)0x77;
    public static final byte RET_RADIO_INFO = (byte)0x76;

    public static final byte CRC16_TOKEN_ID = (byte)0x44;
    /**
     * 0x41 is also REQ_VER and REQ_PLAYER_INFO, so equality against an incoming byte matches all
     * three.
     */
    public static final byte FIRMWARE_VERSION = (byte)0x41;
    /**
     * The cast is required because 0xA5 is 165, which is above the byte limit of 127. The stored
     * value is 165 - 256 = -91. Comparing with another byte works directly, but comparing with an
     * unsigned int such as 165 fails unless the byte is masked with & 0xFF first.
     */
    public static final byte FACTORY_RESET = (byte)0xA5;

    public static final byte BATTERY_STATUS = 0x33;
    /**
     * 0x9D is stored as 157 - 256 = -99, so the masking rule for FACTORY_RESET applies here too.
     */
    public static final byte REQ_BATTERY_STATUS = (byte)0x9D;
    public static final byte RET_BATTERY_STATUS = (byte)0x9E;

    public static final byte MAC_ADDRESS = 0x37;
    public static final byte ACTIVE_CHANNEL_TOKEN_ID = 0x35;
    public static final byte AUDIO_SOURCE_TOKEN_ID = 0x36;
    public static final byte COLOR_ID = 0x32;
    public static final byte LINKED_DEVICE_COUNT = 0x34;

    /**
     * These are ints for offsets and sizes, not command codes. Changing them shifts every read or
     * write that indexes with them.
     */
    public static final int MAC_ADDRESS_LENGTH = 8;
    public static final int PAYLOAD_START_INDEX = 0;
    public static final int DEVICE_INDEX_END_INDEX = 2;

    public static final byte REQ_DISCONNECT_DEVICE = 0x03;

    /**
     * These tokens are Strings, not bytes, so they compare with equals against text. A byte from a
     * packet never equals them directly.
     */
    public static final String PLAYER_PLAY_TOKEN_ID = "41";
    public static final String PLAYER_VOL_TOKEN_ID = "42";
    public static final String PLAYER_MUTE_TOKEN_ID = "43";
    public static final String PLAYER_SONG_NAME = "44";
    public static final String PLAYER_ARTIST_NAME = "45";
    public static final String PLAYER_VOL_PRIMARY = "46";
    public static final String PLAYER_VOL_SECONDARY = "47";
    public static final String PLAYER_AUDIO_SOURCE = "36";

    public static final byte REQ_AUTHENTICATION = (byte)0xf5;
    public static final byte RET_AUTHENTICATION = (byte)0xf6;

    /**
     * 0x35 is also ACTIVE_CHANNEL_TOKEN_ID and SET_CUSTOM_LIGHT_PATTERN. It differs from
     * REQ_DISCONNECT_DEVICE (0x03) and from the reason codes in DisconnectDeviceToken.
     */
    public static final byte DISCONNECT_DEVICE = 0x35;

    public static final int PAYLOAD_LENGTH_INDEX = 6;

    public static final byte SEND_DEVICE_ANALYTICS_REQUEST = (byte)0xB1;
    /**
     * 0x82 is also RET_PHONE_MAC_ADDRESS.
     */
    public static final byte RET_ANALYTICS_CMD = (byte)0x82;
    /**
     * 0x01 is also SET_APP_ACK.
     */
    public static final byte SEND_DEVICE_ANALYTICS_CLEAR_REQUEST = (byte)0x01;
    public static final byte SEND_PLAY_ANALYTICS_REQUEST = (byte)0xB3;
    public static final byte DEVICE_PLAY_ANALYTICS_REQUEST = (byte)0xB4;

    public static final int TOKEN_ID_2_BYTE_LENGTH = 4;
    public static final int TOKEN_ID_3_BYTE_LENGTH = 6;

    public static final int DEVICE_INDEX_BYTE_LENGTH = 8;

    public static final byte REQ_ADVANCE_EQ = (byte)0xe1;
    public static final byte SET_ADVANCE_EQ = (byte)0xe3;
    public static final byte RET_ADVANCE_EQ = (byte)0xe2;

    public static final byte REQ_LED_PATTERN_INFO = (byte)0x51;
    public static final byte SET_LED_PATTERN_INFO = (byte)0x53;
    public static final byte RET_LED_PATTERN_INFO = (byte)0x52;

    public static final byte REQ_LIGHT_STATUS = (byte)0x71;
    public static final byte SET_LIGHT_STATUS = (byte)0x73;
    public static final byte RET_LIGHT_STATUS = (byte)0x72;

    public static final byte REQ_LIGHT_INFO = (byte)0x31;
    /**
     * The light-info codes 0x31 to 0x35 overlap IDENT_DEV and PRODUCT_ID (0x31), COLOR_ID (0x32),
     * BATTERY_STATUS (0x33) and DISCONNECT_DEVICE (0x35).
     */
    public static final byte RESP_LIGHT_INFO = (byte)0x32;
    public static final byte SET_LIGHT_INFO = (byte)0x33;
    public static final byte RESP_INACTIVE_LIGHT_PATTERN = (byte)0x34;
    public static final byte SET_CUSTOM_LIGHT_PATTERN = (byte)0x35;

    /**
     * This is the same byte as SET_LIGHT_INFO and BATTERY_STATUS.
     */
    public static final byte REQ_MFB_STATUS = (byte)0x33;

    public static final byte REQ_FEEDBACK_TONE = (byte)0xF1;
    public static final byte SET_FEEDBACK_TONE = (byte)0xF3;
    public static final byte RET_FEEDBACK_TONE = (byte)0xF2;

    public static final int MIN_MTU = 100;
    public static final int MAX_MTU = 250;

    public static final byte REQ_SCREEN_DISPLAY_INFO = (byte)0x86;
    public static final byte SET_SCREEN_DISPLAY_INFO = (byte)0x88;
    public static final byte RET_SCREEN_DISPLAY_INFO = (byte)0x87;

    /**
     * This group breaks the +1/+2 layout. The values are hex, so 0x68 + 2 is 0x6A, which is
     * SET_LINK_MODE, while SET_HFP_STATUS is 0x70.
     */
    public static final byte SET_HFP_STATUS = (byte)0x70;
    public static final byte REQ_HFP_STATUS = (byte)0x68;
    public static final byte REP_HFP_STATUS = (byte)0x69;

    public static final byte REQ_LE_AUDIO = (byte)0xe4;
    public static final byte RET_LE_AUDIO = (byte)0xe5;
    public static final byte SET_LE_AUDIO = (byte)0xe6;
    /**
     * 0xa2 is both REQ_APP_FEATURE_INFO and RET_DEV_FEATURE_INFO. RET_APP_FEATURE_INFO is 0xa4,
     * not 0xa3.
     */
    public static final byte REQ_APP_FEATURE_INFO = (byte)0xa2;
    public static final byte RET_APP_FEATURE_INFO = (byte)0xa4;
    public static final byte REQ_DEV_FEATURE_INFO = (byte)0xa1;
    public static final byte RET_DEV_FEATURE_INFO = (byte)0xa2;

    // dj

    public static final byte REQ_DJEFFECT_STATUS = (byte)0x51;
    /**
     * The DJ effect group reuses the LED pattern group's bytes 0x51, 0x52 and 0x53.
     */
    public static final byte RET_DJEFFECT_STATUS = (byte)0x52;
    public static final byte SET_DJEFFECT_STATUS = (byte)0x53;

    public static final byte REQ_ALARM_INFO = (byte)0x78;
    public static final byte SET_ALARM_INFO = (byte)0x89;
    public static final byte RET_ALARM_INFO = (byte)0x79;

    public static final byte REQ_SLEEP_MODE_INFO = (byte)0x8a;
    public static final byte SET_SLEEP_MODE_INFO = (byte)0x8c;
    public static final byte RET_SLEEP_MODE_INFO = (byte)0x8b;

    public static final byte REQ_AMBIENT_LIGHT_INFO = (byte)0x7a;
    public static final byte SET_AMBIENT_LIGHT_INFO = (byte)0x80;
    public static final byte RET_AMBIENT_LIGHT_INFO = (byte)0x7b;

    public static final byte REQ_PHONE_MAC_ADDRESS = (byte)0x81;
    public static final byte RET_PHONE_MAC_ADDRESS = (byte)0x82;
    public static final byte REQ_PHONE_MAC_ADDRESS_FROM_DEVICE = (byte)0x83;
    public static final byte RET_PHONE_MAC_ADDRESS_TO_DEVICE = (byte)0x84;

    public static final byte REQ_DEV_INFO = (byte)0x11;
    public static final byte REQ_DEV_INFO_TOKEN = (byte)0x13;
    public static final byte SET_DEV_INFO = (byte)0x13;
    public static final byte RESP_DEV_INFO = (byte)0x12;

    public static final byte REQ_BASS_BOOST = (byte)0x61;
    public static final byte SET_BASS_BOOST = (byte)0x63;
    public static final byte RET_BASS_BOOST = (byte)0x62;

    /**
     * In this group SET (0x76) is below RET (0x78). 0x77 and 0x76 are also SET_RADIO_INFO and
     * RET_RADIO_INFO, in the opposite roles.
     */
    public static final byte REQ_BASS_VOLUME = (byte)0x77;
    public static final byte SET_BASS_VOLUME = (byte)0x76;
    public static final byte RET_BASS_VOLUME = (byte)0x78;

    /**
     * These are the same three bytes as the BASS_BOOST group. The SIMPLE_EQ and BASSBOOST_MODE
     * groups likewise share 0x91 to 0x93.
     */
    public static final byte REQ_EQ_MODE_SETTING = (byte)0x61;
    public static final byte SET_EQ_MODE_SETTING = (byte)0x63;
    public static final byte REP_EQ_MODE_SETTING = (byte)0x62;
    public static final byte REP_NOTIFY_EQ_SETTING_CHANGE = (byte)0x64;

    public static final byte REQ_BASSBOOST_MODE_SETTING = (byte)0x91;
    public static final byte SET_BASSBOOST_MODE_SETTING = (byte)0x93;
    public static final byte REP_BASSBOOST_MODE_SETTING = (byte)0x92;

    public static final byte REQ_SIMPLE_EQ = (byte)0x91;
    public static final byte SET_SIMPLE_EQ = (byte)0x93;
    public static final byte RET_SIMPLE_EQ = (byte)0x92;


    /**
     * 0x41 to 0x43 are also REQ_VER, REP_VER and USB_STATUS (0x42), and REQ_DFU_START and
     * MIC_STATUS (0x43).
     */
    public static final byte REQ_PLAYER_INFO = (byte)0x41;
    public static final byte SET_PLAYER_INFO = (byte)0x43;
    public static final byte RESP_PLAYER_INFO = (byte)0x42;

    public static final byte NOTIFY_LINK_DEV_DROP = (byte)0x22;
    public static final byte SET_LINK_MODE = (byte)0x6a;
    public static final byte RET_LINK_MODE = (byte)0x6b;
    public static final byte SYNC_ON_OFF = 0x3d;

    public static final byte TWS_STEREO_GROUP_NAME = 0x3A;
    public static final byte ROLE_TOKEN_ID = 0x38;
    public static final byte AURACAST_SQ_BROADCAST = 0X53;

    public static final byte TWS_STEREO_GROUP_ID = 0x3B;
    public static final byte ROLE_INFO = 0x16;
    public static final byte PARTY_CONNECT_MODE_TOKEN_ID = 0x39;

    public static final byte REQ_FEEDBACK_STATUS = 0x65;
    public static final byte SET_FEEDBACK_STATUS = 0x67;
    public static final byte REP_FEEDBACK_STATUS = 0x66;

    public static final byte RET_ONE_TOUCH_MUSIC_BUTTON = 0x7e;
    public static final byte RET_ONE_TOUCH_MUSIC_TRIGGERED = 0x7f;

    public static final byte SET_ONE_TOUCH_MUSIC_BUTTON = 0x7c;
    public static final byte  REQ_ONE_TOUCH_MUSIC_BUTTON = 0x7d;
    //one touch music

    public static final byte SET_ONE_TOUCH_MUSIC_NO_TRIGGER = 0;
    /**
     * Two separate value sets share 0 to 2: NO_TRIGGER, LIGHT and PLAY, and NO_ACTION, LONG_PRESS
     * and DOUBLE_PRESS. For example, NO_TRIGGER and NO_ACTION are both 0, so the field being read
     * decides which set applies.
     */
    public static final byte SET_ONE_TOUCH_MUSIC_LIGHT = 1;
    public static final byte SET_ONE_TOUCH_MUSIC_PLAY = 2;
    public static final byte SET_ONE_TOUCH_MUSIC_NO_ACTION = 0;

    public static final byte SET_ONE_TOUCH_MUSIC_LONG_PRESS = 1;
    public static final byte SET_ONE_TOUCH_MUSIC_DOUBLE_PRESS = 2;

    /**
     * 0x71 to 0x73 are also the LIGHT_STATUS group, and 0x74 is also LINKED_DEVICE_COUNT's
     * neighbour range-free value used only here.
     */
    public static final byte REQ_KARAOKE_STATUS = 0x71;
    public static final byte RET_KARAOKE_STATUS = 0x72;
    public static final byte SET_KARAOKE_STATUS = 0x73;
    public static final byte NOTIFY_KARAOKE_STATUS = 0x74;

    /**
     * 0x55 is also LOCK_TOP_PANEL and SET_BRIGHTNESS, and 0x56 and 0x57 are also REQ_BRIGHTNESS
     * and RET_BRIGHTNESS.
     */
    public static final byte SET_DJEFFECT_FILTER_STATUS = 0x57;
    public static final byte SET_DJEFFECT_TONE_STATUS = 0x55;
    public static final byte SET_DJEFFECT_VOICE_STATUS = 0x56;


    public static final byte SET_SECONDARY_SPEAKER_ADDRESS = (byte) 0X85;
    // auracast & le audio

    public static final byte SET_AURACAST_ASSISTANT_CONNECTION = (byte)0xEC;

    public static final byte SET_AURACAST_ASSISTANT_BROADCASTER = (byte)0xED;

    public static final byte REQ_AURACAST_ASSISTANT_SOURCE = (byte)0xe7;
    public static final byte RET_AURACAST_ASSISTANT_SOURCE = (byte)0xe8;


    public static final byte IDENTIFY_DEVICE = (byte) 0xf4;
    /**
     * 0xc1 is also REQ_MIC_INFO_STATUS.
     */
    public static final byte DEVICE_NAME = (byte) 0xc1;

    /**
     * Zero here equals STATUS_CODE_SUCCESS and SET_ONE_TOUCH_MUSIC_NO_TRIGGER.
     */
    public static final byte DEV_ACK = (byte) 0;
    public static final byte SET_APP_ACK = (byte) 0x01;

    /**
     * A char cast to byte keeps its character code, so 'T' is 84 (0x54).
     * NOTIFY_LED_INTENSITY_LEVEL_CHANGE is also 'T'.
     */
    public static final byte NOTIFY_DJEFFECT_STATUS = (byte) 'T';

    public static final byte AI_VOCAL_REMOVAL_SWITCH = (byte) 0x5A;
    public static final byte AI_VOCAL_REMOVAL_VALUE = (byte) 0x5B;

    public static final byte INSTANT_PAIR = (byte) 0x63;
    public static final byte PLAYTIME_BOOST = (byte) 0x62;

    public static final byte NOTIFY_LED_INTENSITY_LEVEL_CHANGE = (byte) 'T';
    public static final byte NOTIFY_LED_PATTERN = (byte) 'U';
    /**
     * 'Z' is 0x5A, the same as AI_VOCAL_REMOVAL_SWITCH and RET_CUSTOM_THEME_COLOR. 'U' (0x55)
     * matches LOCK_TOP_PANEL.
     */
    public static final byte NOTIFY_LED_PATTERN_CUSTOM = (byte) 'Z';

    public static final byte GUITAR_STATUS = (byte)0x5D;
    public static final byte GUITAR_VOLUME = (byte)0x5E;
    public static final byte KNOB_MENU_RESET_TIME = (byte)0x5F;

    /**
     * 'G', 'D' and 'E' are 0x47, 0x44 and 0x45. 'D' equals CRC16_TOKEN_ID, and 'E' equals
     * RET_DFU_START.
     */
    public static final byte NOTIFY_DFU_CANCEL = (byte) 'G';
    public static final byte SET_DFU_DATA = (byte) 'D';
    public static final byte NOTIFY_DFU_STATUS_CHANGE = (byte) 'E';

    public static final byte REQ_AUTO_STANDBY_TIMER = (byte) 0xb8;
    public static final byte RET_AUTO_STANDBY_TIMER = (byte) 0xb9;
    public static final byte SET_AUTO_STANDBY_TIMER = (byte) 0xba;
    public static final byte REQ_AUTO_OFF_TIMER = (byte) 0xb5;
    public static final byte RET_AUTO_OFF_TIMER = (byte) 0xb6;
    public static final byte SET_AUTO_OFF_TIMER = (byte) 0xb7;

    public static final byte REQ_MIC_INFO_STATUS = (byte) 0xc1;
    public static final byte RET_MIC_INFO_STATUS = (byte) 0xc2;
    public static final byte SET_MIC_UPDATE_STATUS = (byte) 0xc4;
    public static final byte RET_MIC_UPDATE_RESULT = (byte) 0xc5;

    public static final byte SET_GENERAL_MIC_INFO_STATUS = (byte) 0xD3;
    public static final byte REQ_GENERAL_MIC_INFO_STATUS = (byte) 0xD1;
    /**
     * This code sits between RET_MIC_INFO_STATUS (0xc2) and SET_MIC_UPDATE_STATUS (0xc4), not in
     * the 0xD1 to 0xD3 general mic group.
     */
    public static final byte RET_WIRELESS_MIC_INFO_STATUS = (byte) 0xC3;
    public static final byte RET_GENERAL_MIC_INFO_STATUS = (byte) 0xD2;


    /**
     * 'X' is 0x58.
     */
    public static final byte RET_SET_LED_VALUE = (byte) 'X';

    public static final byte IDENT_DEV = (byte) 0x31;
    public static final byte PRODUCT_ID = 0x31;

    public static final int LIGHT_DEV_INDEX = 0x06;

    public final static int LIGHT_SUBCOMMAND_LENGTH = 13;
    public final static byte STATUS_CODE_SUCCESS = 0;

    /**
     * This is the outer constant, 0x55. Inside DeviceFeatureInfo the simple name LOCK_TOP_PANEL
     * means that class's 0xAE instead, so qualify the name when both are in scope.
     */
    public static final byte LOCK_TOP_PANEL = 0x55;

    public static final byte REQ_ONE_DEVICE_ANALYTICS = (byte)0xac;
    public static final byte RET_ONE_DEVICE_ANALYTICS = (byte)0xad;
    public static final byte RET_DEVICE_DELAY_DURATION = (byte)0xeb;

    /**
     * This has the same value as DeviceFeatureInfo.USER_EQ.
     */
    public static final byte USER_EQ = (byte)0xA3;

    public static final byte MIC_EQUALIZER = 7;

    public static final byte EASYSING_MIC_SENSITIVITY = 13;

    /**
     * No cast is needed because 'Y' is a constant whose code (89) fits in a byte, so Java narrows
     * it at compile time.
     */
    public static final byte SET_LED_PATTERN_INFO_CUSTOM = 'Y';

    public static final byte RET_COLOR_SNIFFER = (byte)'W';


    public static final byte MIC_1_SENSITIVITY = (byte)0x60;

    public static final byte MIC_2_SENSITIVITY = (byte)0x61;

    public static final byte REQ_BRIGHTNESS = (byte)0x56;

    public static final byte RET_BRIGHTNESS = (byte)0x57;

    /**
     * SET (0x55) is below REQ (0x56) and RET (0x57) here, another break from the +1/+2 layout.
     */
    public static final byte SET_BRIGHTNESS = (byte)0x55;

    public static final byte RET_CUSTOM_THEME_COLOR = (byte)0x5A;

    public static final byte USB_STATUS = (byte)0x42;

    public static final byte USB_PORT_WORKING_MODE = (byte)0x5C;

    public static final byte MIC_STATUS = (byte)0x43;

    public static final byte PITCH_SHIFTER_LEVEL = (byte)0x59;

    public static final byte LE_AUDIO_HEART_BEAT = (byte) 0xEA;

    /**
     * The leading zero does not change the hex value, which is 0x64 (100). This is the same as
     * REP_NOTIFY_EQ_SETTING_CHANGE.
     */
    public static final byte AIR_TOUCH_GROUP_STATUS = (byte)0x064;

    public static final byte AURACAST_MODE = (byte)0x3C;

    /**
     * The set holds boxed Byte values. Lookups must pass a byte or Byte: an int argument boxes to
     * Integer, which never equals a Byte, so contains always returns false for it.
     */
    public static final HashSet<Byte> LONG_BYTES_COMMAND_LE = new HashSet<>();

    static {
        // This static block must stay after the field's declaration. Naming the field earlier by
        // its simple name is an illegal forward reference, and the initializer on the field must
        // run first so that the set is not null. The set ends up with five entries: 0xe2, 0xe3,
        // 0xad, 0xac and 0xB4.
        LONG_BYTES_COMMAND_LE.add(GattPacketFormat.RET_ADVANCE_EQ);
        LONG_BYTES_COMMAND_LE.add(GattPacketFormat.SET_ADVANCE_EQ);

        LONG_BYTES_COMMAND_LE.add(GattPacketFormat.RET_ONE_DEVICE_ANALYTICS);
        LONG_BYTES_COMMAND_LE.add(GattPacketFormat.REQ_ONE_DEVICE_ANALYTICS);

        LONG_BYTES_COMMAND_LE.add(GattPacketFormat.DEVICE_PLAY_ANALYTICS_REQUEST);
    }

    /**
     * The reason codes run 0 to 5 in sequence. A byte field that was never assigned holds 0, which
     * reads as UNKNOWN.
     */
    public static final class DisconnectDeviceToken {

        public static final byte UNKNOWN = 0;
        public static final byte DEVICE_POWER_OFF_APP_QUIT = 1;
        public static final byte PARTYBOX_ESTABLISHED_THAT_NEED_DROP_ONE_OF_APP_CONNECTIONS = 2;

        public static final byte APP_SENDS_DISCONNECT_DEVICE_COMMAND_TO_INDICATE_APP_IS_CLOSED = 3;
        public static final byte APP_SENDS_POWER_OFF_COMMAND_TO_DEVICE_FOR_DEVICE_POWER_OFF = 4;
        public static final byte APP_SENDS_POWER_ON_COMMAND_TO_DEVICE_FOR_DEVICE_POWER_ON = 5;

    }

    /**
     * Every value here is 0xA1 or above, so each needs the cast and is negative as a byte. Several
     * names shadow outer constants with different values, for example USB_PORT_WORKING_MODE, which
     * is 0xB9 here and 0x5C outside. VERSION (0xA1) equals REQ_DEV_FEATURE_INFO.
     */
    public static class DeviceFeatureInfo {

        public static final byte SUPPORT_GENERAL_MIC_CMD = (byte)0XBA;
        public static final byte AURACAST_SQ = (byte)0XA9;
        public static final byte VERSION = (byte)0XA1;
        public static final byte AUTO_STANDBY = (byte)0XB2;
        public static final byte AUTO_OFF = (byte)0XB1;
        public static final byte LE_AUDIO = (byte)0XB0;
        public static final byte PITCH_SHIFTER = (byte)0XAF;
        public static final byte LOCK_TOP_PANEL = (byte)0XAE;
        public static final byte RADIO = (byte)0XAC;
        public static final byte USER_EQ = (byte)0XA3;
        public static final byte FEEDBACK_TONE = (byte)0XA5;
        public static final byte DEVICE_ANALYTICS_INFO = (byte)0XA4;
        public static final byte CROSS_TWS = (byte)0XA8;
        public static final byte PARTYLIGHT_STAGE = (byte)0XA6;
        public static final byte BATTERY_SAVING_MODE = (byte)0XA7;
        public static final byte PROJECTION = (byte)0XB4;
        public static final byte AI_VOCAL_REMOVAL = (byte)0XB5;
        public static final byte LIGHT_ELEMENT = (byte)0XB7;
        public static final byte AURACAST_ASSISTANT = (byte)0xB8;
        public static final byte RESET_PATTERN_COLOR = (byte)0XB3;
        public static final byte TWS_VOLUME_SYNC = (byte)0XA2;
        public static final byte SUPPORT_EASYSING_MIC = (byte)0XB6;
        public static final byte USB_PORT_WORKING_MODE = (byte)0XB9;
    }


    /**
     * These tokens are character codes, so PATTERN_ID '1' is 49 (0x31), not 1. MAIN_SWITCH is the
     * only value given as a number. SUPPORT_LIGHT_PATTERN and LIGHT_ELEMENT compile without a cast
     * for the same reason as SET_LED_PATTERN_INFO_CUSTOM.
     */
    public static class DevLightToken {

        public static final byte STROBE_LIGHT = (byte) '3';
        public static final byte SIDE_2_RING_LIGHT = (byte) '9';
        public static final byte CURRENT_COLOR = (byte) '2';
        public static final byte BRIGHTNESS = (byte) 'E';
        public static final byte PROJECTION = (byte)'Q';
        public static final byte EDGE_PATTERN = (byte) 'D';
        public static final byte STROBE_UP_PATTERN = (byte) 'B';
        public static final byte STROBE_DOWN_PATTERN = (byte) 'C';
        public static final byte STAR_LIGHT_PATTERN = (byte) 'A';
        public static final byte SOLO_PATTERN = (byte) '5';
        public static final byte SOLO_SPEED = (byte) '4';
        public static final byte ACTIVE_PATTERN = (byte) 'O';
        public static final byte FIGURE_8_LIGHT = (byte) '8';
        public static final byte RESET_PATTERN_COLOR = (byte) 'P';
        public static final byte DYNAMIC_LEVEL = (byte) 'M';
        public static final byte STRIPE_LIGHT_PATTERN =  (byte) '@';
        public static final byte SUPPORT_LIGHT_PATTERN = 'J';
        public static final byte LIGHT_ELEMENT = 'K';
        public static final byte LIGHT_PATTERN_ACTIVE = (byte) '7';
        public static final byte PATTERN_ID = (byte) '1';
        public static final byte PATTERN_LOOPING = (byte) '6';
        public static final byte MAIN_SWITCH = (byte)0x99;

        public static final byte PATTERN_COLOR = (byte)'L';

    }

    /**
     * Unlike DevLightToken these are plain numbers: SOLO_PATTERN_1 is 1, not '1'. The values skip
     * from 9 to 20.
     */
    public static class SoloPatternID {

        public static final byte OFF = 0;
        public static final byte SOLO_PATTERN_1 = 1;
        public static final byte SOLO_PATTERN_2 = 2;
        public static final byte SOLO_PATTERN_3 = 3;
        public static final byte SOLO_PATTERN_4 = 4;
        public static final byte SOLO_PATTERN_5 = 5;
        public static final byte SOLO_PATTERN_6 = 6;
        public static final byte SOLO_PATTERN_7 = 7;
        public static final byte SOLO_PATTERN_8 = 8;
        public static final byte SOLO_PATTERN_9 = 9;
        public static final byte TWS_SOLO_FLASH = 20;

    }


    /**
     * These are ints, with a gap between 121 and 129. Values from 129 up do not fit a signed byte:
     * (byte)129 widens back to -127. A byte read from a packet must therefore be masked with &
     * 0xFF before it is compared with them.
     */
    public static class RadioToken {
        public static final int FUNCTIONALITY = 113;
        public static final int RADIO_TYPE = 114;
        public static final int STATION_FREQUENCY = 115;
        public static final int STATION_NAME = 116;
        public static final int IS_PRESET_STATION = 117;
        public static final int PRESET_STATION_INDEX = 118;
        public static final int IS_ACTIVE_STATION = 119;
        public static final int DAB_RADIO_STATION_ID = 120;
        public static final int PLAY_STATE = 121;
        public static final int STARTING_RADIO_FREQUENCY = 129;
        public static final int ENDING_RADIO_FREQUENCY = 130;
        public static final int SEEK_STEP = 131;
        public static final int MANUAL_SEEK_STEP = 132;
        public static final int IS_SCAN_BEFORE = 133;
        public static final int STATION_SCAN_STATUS = 134;

    }

    /**
     * 0XB2 is stored as -78 and equals DeviceFeatureInfo.AUTO_STANDBY, but it is declared in the
     * outer class, not the nested one.
     */
    public static final byte DEVICE_ANALYTICS_RESPONSE = (byte)0XB2;

}
