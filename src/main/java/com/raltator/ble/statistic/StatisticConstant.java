/*
 * Collects constants for BLE setup statistics and the device command protocol, with no methods or
 * state of its own. MODULE, LEVEL and PAYLOAD are the keys BleStatistic.createModule writes, and
 * the LEVEL_ and MODULE_ strings fit under them. The rest are identifiers: advertising types, UUID
 * strings, AES settings, 16-bit command codes grouped in blocks by their high byte, response
 * status codes and platform IDs. A value matters only where other code reads it.
 */
package com.raltator.ble.statistic;

public class StatisticConstant {
    /* action */
    public static final String ACTION = "action";
    public static final String ACTION_BLE_CONNECT_SUCCESS = "BLEConnectSuccess";
    public static final String ACTION_BLE_CONNECT_FAIL = "BLEConnectFail";
    /**
     * Its value "playload" differs from PAYLOAD's "payload", and BleStatistic.createModule stores
     * under PAYLOAD, so maps built there never contain the "playload" key.
     */
    public static final String PLAYLOAD = "playload";

    /**
     * Map keys used by BleStatistic.createModule, one per argument; editing a value here renames
     * that key in every map it returns.
     */
    public static final String MODULE = "module";
    public static final String LEVEL = "level";
    public static final String PAYLOAD = "payload";

    public static final int CONFIG_SOUND_TIMEOUT = 30;
    /**
     * 统计蓝牙功能 debug断点 日志
     */
    /*INFO 里面记录连接进度信息*/
    public static final String LEVEL_INFO = "INFO";
    /*ERROR 记录可能发生的Error 信息*/
    public static final String LEVEL_ERROR = "ERROR";
    /*WARNING 记录可能发生的Warning 信息*/
    public static final String LEVEL_WARNING = "WARNING";
    /**
     * Step names for the MODULE key; they are plain strings, so String.equals treats "WiFiTimeout"
     * and "wifiTimeout" as different steps.
     */
    public static final String MODULE_START_SEARCH = "startSearch";
    public static final String MODULE_NO_BLE_SERVICE= "noBLEService";
    public static final String MODULE_NO_BLE_CHARACTERISTICS = "noBLECharacteristics";
    public static final String MODULE_START_CONECT_BLE = "startConnectBLE";
    public static final String MODULE_WIFI_CONNECTED = "WiFiConnected";
    public static final String MODULE_START_CONNECT_WIFI = "startConnectWiFi";
    public static final String MODULE_CONNECT_WIFI_FAIL = "connectWiFiFail";
    public static final String MODULE_CONNECT_WIFI_SUCCESS = "connectWiFiSuccess";
    public static final String MODULE_WIFI_TIMEOUT = "WiFiTimeout";
    public static final String MODULE_SEND_CONNECT_FAIL = "sendConnectFail";

    /**
     * Walnut BLE AES encryption iv param and KEY
     */
    public static final String IV_PARAM = "0000000000000000";
    public static final String LZK_KDLKSI_KCLKI = "YOUR_BLE_AES_KEY";

    public static final String specificDataStartCharacter = "0f6da118";
    /**
     * 0x16 and 0x03 equal the Bluetooth advertising data type codes for service data with a 16-bit
     * UUID and for a complete list of 16-bit service UUIDs.
     */
    public static final int DATA_TYPE_SERVICE_DATA_16_BIT = 0x16;

    public static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03;

    /**
     * Both UUID tables hold one string each and are static but not final, so the field and its
     * element can be replaced at run time by any code that sees the class; the write
     * characteristic's UUID differs from the service UUID only in its last four digits, 0002
     * against 0000.
     */
    public static String[] serviceUUID = {"65786365-6c70-6f69-6e74-2e636f6d0000"};
    public static String[] characteristicWriteUID = {"65786365-6c70-6f69-6e74-2e636f6d0002"};

    /** command list */

    /** common CMD */
    public static final int WALNUT_RANDOM_CODE = 0x2001;

    /**
     * The Wi-Fi setup values give no ordering cue: START is 0x1005, SEND_SSID_PASSWORD 0x1002, END
     * 0x1006 and SET_WIFI_AP_INFO 0x1102, so any sequence must come from the calling code.
     */
    public static final int LP_WIFI_SETUP_START = 0x1005;
    public static final int LP_SET_WIFI_AP_INFO = 0x1102;
    public static final int LP_SEND_SSID_PASSWORD = 0x1002;
    public static final int LP_WIFI_SETUP_END = 0x1006;

    public static final int LP_GET_DEVICEINFO_CMD = 0x1001;
    public static final int LP_GET_AP_LIST_CMD = 0x1007;
    /**
     * Auth and pairing codes occupy 0x100E to 0x1014; 0x1012 inside that range belongs to
     * GET_BLE_ENCRYPTION_KEY, declared with the audio commands.
     */
    public static final int LP_AUTH_START = 0x100E;
    public static final int LP_AUTH_RESULT = 0x100F;
    public static final int LP_AUTH_CANCEL = 0x1010;
    public static final int GET_FEATURE_SUPPORT = 0x1011;
    public static final int LP_AUTH_PAIR = 0x1013;
    public static final int LP_AUTH_PAIRING = 0x1014;
    public static final int LP_GET_BT_SOURCE_LIST_CMD = 0x1103;
    public static final int LP_SET_BT_MODE = 0x1101;
    public static final int LP_SET_BT_SOURCE_CONN_CMD = 0x1104;
    /**
     * 0x4C50 is 19536 in decimal and fits in 16 bits like the command codes, but it is named as a
     * header tag, not a command.
     */
    public static final int LP_COMMAND_HEADER_TAG = 0x4C50;

    public static final int LP_GET_OTA_STATUS = 0x1306;
    public static final int LP_GET_OTA_ACCESS_POINT = 0x1308;
    public static final int LP_REQ_DEV_OTA = 0x1307;

    /**
     * Hex digits in Java literals ignore case, so 0x1d02 equals 0x1D02; the cast-group block uses
     * 0x1D01 to 0x1D06 here and 0x1D0B and 0x1D0C next, while 0x1D07, 0x1D08, 0x1D0A, 0x1D12,
     * 0x1D13 and 0x1D15 are declared further down.
     */
    public static final int LP_DESTROY_CAST_GROUP = 0x1d02;
    public static final int LP_SET_CAST_GROUP = 0x1D01;
    public static final int LP_GET_GROUP_INFO = 0x1d03;
    public static final int LP_GROUP_CALIBRATION = 0x1D04;
    public static final int LP_RENAME_GROUP = 0x1D05;
    public static final int LP_SWITCH_STEREO_CHANNEL = 0x1D06;
    public static final int LP_GET_GROUP_PARAMETER = 0x1D0B;
    public static final int LP_NOTIFY_GROUP_PARAMETER = 0x1D0C;
    /**
     * Status codes run from 0 to 14 with no gaps; NO_ENOUGH_MEMORY, value 14, ends the run despite
     * lacking the RESPONSE_ prefix.
     */
    public static final int RESPONSE_NO_ERROR = 0;
    public static final int RESPONSE_INVALID_CMD = 1;
    public static final int RESPONSE_INVALID_DATA_PACKET = 2;
    public static final int RESPONSE_PARAM_LEN_OUT_OF_RANGE = 3;
    public static final int RESPONSE_PARAM_LEN_TOO_SHORT = 4;
    public static final int RESPONSE_CMD_HANDLING_FAILED = 5;
    public static final int RESPONSE_WAITING_RSP_TIMEOUT = 6;
    public static final int RESPONSE_DATA_XFER_ALREADY_STARTED = 7;
    public static final int RESPONSE_DATA_XFER_NOT_STARTED_YET = 8;
    public static final int RESPONSE_DATA_SEGMENT_CRC_CHECK_FAILED = 9;
    public static final int RESPONSE_WHOLE_DATA_CRC_CHECK_FAILED = 10;
    public static final int RESPONSE_DATA_XFER_LEN_NOT_MATCHED = 11;
    public static final int RESPONSE_MUSIC_ALREADY_PLAYING = 12;
    public static final int RESPONSE_MUSIC_NOT_PLAYING_YET = 13;
    public static final int NO_ENOUGH_MEMORY = 14;
    /**
     * 0x8000 sets only bit 15 of a 16-bit value; every other int in this class is below it except
     * 0xF001 and 0xfddf.
     */
    public static final int RESPONSE_ACK = 0x8000;

    public static final int LP_SET_SPRINT_NETWORK_STATE = 0xF001;
    public static final int GET_PRODUCT_USAGE = 0x1703;
    public static final int SET_WIFI_COUNTRY_CODE = 0x1704;

    /** audio spec commands */
    public static final int LP_SET_COUNTRY_CODE = 0x1003;

    /** audio commands */
    public static final int GET_SLEEP_TIMER = 0x1808;
    /**
     * GET_DEVICE_AUDIO_SOURCE and GET_MEDIA_SOURCE share 0x1806, as NOTIFY_DEVICE_AUDIO_SOURCE and
     * NOTIFY_MEDIA_SOURCE_STATUS share 0x181C; Java rejects two case labels with one value, so a
     * switch can name only one of each pair.
     */
    public static final int GET_DEVICE_AUDIO_SOURCE = 0x1806;
    public static final int GET_DEVICE_AUDIO_SOURCE_LIST = 0x1837;
    public static final int GET_MEDIA_SOURCE = 0x1806;
    public static final int GET_VOLUME_LEVEL = 0x1818;
    public static final int GET_MEDIA_SOURCE_STATUS = 0x1819;
    public static final int GET_BLE_ENCRYPTION_KEY = 0x1012;
    public static final int GET_BATTERY = 0x1815;
    /**
     * The battery status code is GET_BATTERY plus one, 0x1815 to 0x1816, whereas
     * RESPONSE_REAR_SPEAKER_STATUS (0x182A) is not adjacent to GET_REAR_SPEAKER_STATUS (0x1825).
     */
    public static final int RESPONSE_BATTERY_STATUS = 0x1816;

    /** analog IR command */
    public static final int SEND_APP_CONTROLLER = 0x1812;
    /**
     * In every SET/GET pair with the same suffix in this class, the SET code is one below the GET
     * code, for example SET_BLUETOOTH_CONFIG 0x1813 and GET_BLUETOOTH_CONFIG 0x1814, or SET_EQ
     * 0x1901 and GET_EQ 0x1902.
     */
    public static final int GET_BLUETOOTH_CONFIG = 0x1814;
    public static final int SET_BLUETOOTH_CONFIG = 0x1813;
    public static final int SET_SMART_BUTTON_CONFIG = 0x180B;
    public static final int GET_SMART_BUTTON_CONFIG = 0x180C;
    public static final int GET_REAR_SPEAKER_STATUS = 0x1825;
    public static final int GET_REAR_SPEAKER_VOLUME = 0x1810;
    public static final int SET_REAR_SPEAKER_VOLUME = 0x180F;
    public static final int SET_IR_LEARN = 0x180A;
    /** eq equalizer commands */
    public static final int SET_EQ = 0x1901;
    public static final int GET_EQ = 0x1902;
    public static final int GET_EQ_LIST = 0x1917;
    public static final int SET_ACTIVE_EQ = 0x1916;

    public static final int SET_SMART_MODE = 0x1828;
    public static final int NOTIFY_SMART_MODE = 0x1838;
    public static final int NOTIFY_LIGHT_INFO = 0x1835;
    public static final int SET_LIGHT_WAND_EFFECT = 0x183B;



    public static final int NOTIFY_META_DATA = 0x181b;

    // Walnut Platform
    public static final int PLATFORM_A88 = 0x10;
    /**
     * Platform IDs differ in the high nibble except A98 (0x20) and A98L (0x21), which share 0x2
     * and differ only in the low bit.
     */
    public static final int PLATFORM_A98 = 0x20;
    public static final int PLATFORM_A98L = 0x21;
    public static final int PLATFORM_A118 = 0x30;
    public static final int PLATFORM_WALNUT = 0x40;

    public static final int HarmanID = 0xfddf;
    public static final int CBL_LOGOUT = 0x120A;
    public static final int GET_CBL_STATUS = 0x1209;
    public static final int SET_LIGHT_INFO = 0x1833;
    public static final int LP_CANCEL_DEMO_SOUND = 0x1911;
    public static final int GET_STREAMING_STATUS = 0x1912;
    public static final int GET_CALIBRATION_STATE = 0x1913;
    public static final int CANCEL_CALIBRATION =0x190F;
    public static final int LP_PLAY_DEMO_SOUND = 0x1910;
    public static final int SET_CALIBRATION = 0x1905;
    /**
     * The soundscape V2 codes fill 0x182C to 0x1832 without gaps: control, state get and notify,
     * config set and get, then the two monitor codes.
     */
    public static final int GET_SOUNDSCAPE_V2_CONFIG = 0x1830;
    public static final int GET_SOUNDSCAPE_V2_STATE = 0x182D;

    /** Analysis commands*/
    public static final int SET_DEVICE_NAME = 0x1801;
    public static final int GET_DEVICE_NAME = 0x1802;
    public static final int SET_DEVICE_AUDIO_SOURCE = 0x1805;
    /**
     * The 0x1Fxx codes in this class run from 0x1F01 to 0x1F0D without gaps; 0x1F08 to 0x1F0D are
     * declared further down.
     */
    public static final int ENTER_AURACAST = 0x1F01;
    public static final int EXIT_AURACAST = 0x1f02;
    public static final int SET_AURACAST_SQ_MODE = 0x1F03;
    public static final int GET_AURACAST_SQ_MODE = 0x1F04;
    public static final int NOTIFY_AURACAST_SQ_MODE = 0x1F05;
    public static final int SET_AURA_CAST_GROUP = 0x1F06;
    public static final int DESTROY_AURA_CAST_GROUP = 0x1F07;
    /**
     * The 0x17xx codes here are 0x1703, 0x1704, 0x1707, 0x1708, 0x1709 and 0x170A, so 0x1707 sits
     * just below the product-setting SET, GET and NOTIFY run.
     */
    public static final int CLEAR_HISTORY_ONE_OS_VERSION = 0x1707;
    public static final int LP_TRIGGER_CAST_LED = 0x1D07;
    public static final int LP_SET_CAST_GROUP_RESULT = 0x1D08;
    public static final int PLAY_TONE = 0x1D15;
    public static final int GET_GROUP_DEVICES_FLAG = 0x1D13;
    public static final int GET_GROUP_DEVICES_OTA_STATUS = 0x1D12;
    public static final int RESPONSE_REAR_SPEAKER_STATUS  = 0x182A;
    public static final int GET_AUTO_POWER_OFF_TIMER = 0x181E;
    public static final int SET_AUTO_POWER_OFF_TIMER = 0x181D;
    public static final int PREVIEW_SOUND_SCAPE = 0x1821;
    public static final int GET_FEED_BACK_TONE_CONFIG = 0x1820;
    public static final int SET_FEED_BACK_TONE_CONFIG = 0x181F;
    public static final int SET_BATTERY_SAVING_MODE = 0x1823;
    public static final int GET_PERSONAL_LISTENING_MODE = 0x1827;
    public static final int NOTIFY_PERSONAL_LISTENING_MODE = 0x182B;
    public static final int SET_PERSONAL_LISTENING_MODE = 0x1826;
    public static final int SET_SLEEP_TIMER = 0x1807;
    public static final int SET_VOLUME_LEVEL =0x1817;
    public static final int SET_FACTORY_RESTORE = 0x1809;
    public static final int GET_Q_SYMPHONY_INFO = 0x1839;
    public static final int NOTIFY_Q_SYMPHONY_INFO = 0x183A;
    public static final int SWITCH_AURACAST_STEREO_CHANNEL = 0x1F0D;
    /**
     * 0x1E09 completes a gapless block from 0x1E01 to 0x1E09, following the general-config SET
     * 0x1E01 and GET 0x1E02.
     */
    public static final int NOTIFY_GENERAL_CONFIG = 0x1E09;
    public static final int GET_AURA_CAST_GROUP_INFO = 0x1F08;
    public static final int GET_AURA_CAST_GROUP_PARAMETER = 0x1F09;
    public static final int RENAME_AURA_CAST_GROUP_NAME = 0x1F0A;
    public static final int CONTROL_SOUNDSCAPE_V2 = 0x182C;
    public static final int NOTIFY_DEVICE_AUDIO_SOURCE = 0x181C;
    public static final int NOTIFY_MEDIA_SOURCE_STATUS = 0x181C;
    public static final int NOTIFY_VOLUME_LEVEL = 0x181A;
    public static final int NOTIFY_AURA_CAST_GROUP_INFO = 0x1F0B;
    public static final int NOTIFY_AURA_CAST_GROUP_PARAMETER = 0x1F0C;
    public static final int SET_DJ_PAD = 0x1E04;
    public static final int GET_DJ_PAD = 0x1E05;
    public static final int GET_GENERAL_CONFIG = 0x1E02;
    public static final int SET_GENERAL_CONFIG = 0x1E01;
    public static final int SET_DJ_EVENT = 0x1E06;
    public static final int GET_BATTERY_SAVING_MODE = 0x1824;
    public static final int MONITOR_SOUNDSCAPE_V2_DEMO_TRACK = 0x1831;
    public static final int SET_PLAY_PARTY_SOUND = 0x1E03;
    public static final int SET_LIGHT_COLOR_PICKER = 0x1E07;
    public static final int GET_LIGHT_COLOR_PICKER = 0x1E08;
    public static final int GET_PROD_SETTING = 0x1709;
    public static final int SET_PROD_SETTING = 0x1708;
    /**
     * The 0x1Bxx codes form two SET/GET pairs: 0x1B03 and 0x1B04 here, and 0x1B01 and 0x1B02 just
     * below.
     */
    public static final int GET_CHROME_CAST_OPT_IN = 0x1B04;
    public static final int SET_CHROME_CAST_OPT_IN = 0x1B03;
    public static final int SET_C4A_PERMISSION_STATUS = 0x1B01;
    public static final int GET_C4A_PERMISSION_STATUS = 0x1B02;
    public static final int CANCEL_SOUND_SCAPE = 0x1822;
    public static final int MONITOR_SOUNDSCAPE_V2_SETTINGS = 0x1832;
    public static final int GET_SMART_MODE = 0x1829;
    public static final int NOTIFY_SOUNDSCAPE_V2_STATE = 0x182E;
    public static final int NOTIFY_EQ_CHANGED = 0x1915;
    public static final int SET_SOUNDSCAPE_V2_CONFIG = 0x182F;
    /**
     * Unlike LP_PLAY_DEMO_SOUND (0x1910) and LP_CANCEL_DEMO_SOUND (0x1911), the skip code sits in
     * the 0x1Dxx block.
     */
    public static final int LP_SKIP_DEMO_SOUND = 0x1D0A;
    public static final int GET_LIGHT_INFO = 0x1834;
    public static final int RESET_LIGHT_PATTERN_COLOR = 0x1836;
    public static final int NOTIFY_PROD_SETTING = 0x170A;

    // Use for protocol
    public static final int LP_COMMAND_PRODUCT_ID[] = new int[]{0x2071, 0x2072, 0x2073, 0x2074, 0x2075, 0x208C};
}
