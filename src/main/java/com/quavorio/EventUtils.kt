/*
 * Holds the string constants for analytics events. EventName gives the event names, Dimension
 * gives the parameter keys sent with an event, and the enums inside Dimension give fixed string
 * values for some of those keys. Each enum keeps its string in `value`, and in several entries
 * that string differs from the entry name. For example, BR_EDR becomes EDR, TRY_AGAIN becomes "try
 * again" and WIFI_STREAMING becomes Wi_Fi_Streaming. CAMPAIGN_CLICK_PREFIX sits apart from both
 * groups as a bare prefix.
 */
package com.quavorio

object EventUtils {

    /**
     * Names of the events themselves, kept apart from the parameter keys in Dimension; each value
     * is the constant name in lower case.
     */
    object EventName {
        const val EVENT_ACTION_OOBE = "event_action_oobe"
        const val EVENT_ACTION = "event_action"
        const val EVENT_DEVICE_MAIN_SCREEN = "event_device_main_screen"
        const val EVENT_OFFLINE_DEVICE_MAIN_SCREEN = "event_offline_device_main_screen"
        const val EVENT_CAMPAIGN_BANNER = "event_campaign_banner"
    }

    /**
     * Parameter keys, each starting with di_ and equal to its constant name in lower case
     * (DI_DEVICE_WLAN0_MAC gives di_device_wlan0_mac).
     */
    object Dimension {
        const val DI_OOBE_TYPE = "di_oobe_type"
        const val DI_DEVICE_UID_SHA256 = "di_device_uid_sha256"
        const val DI_DEVICE_WLAN0_MAC = "di_device_wlan0_mac"
        const val DI_DEVICE_BT_MAC = "di_device_bt_mac"
        const val DI_MODEL_NAME = "di_model_name"
        const val DI_FIRMWARE_VERSION = "di_firmware_version"
        const val DI_CONNECT_PROTOCOL = "di_connect_protocol"
        const val DI_AVAILABLE_SERVICE = "di_available_service"
        const val DI_OOBE_UID = "di_oobe_uid"
        const val DI_CONNECT_TIME_DURATION = "di_connect_time_duration"
        const val DI_CONNECT_RESULT = "di_connect_result"
        const val DI_AUTH_TIME_DURATION = "di_auth_time_duration"
        const val DI_AUTH_RESULT = "di_auth_result"
        const val DI_GVA_SETUP_START = "di_gva_setup_start"
        const val DI_GVA_SETUP_DURATION = "di_gva_setup_duration"
        const val DI_GVA_CANCEL = "di_gva_cancel"
        const val DI_GVA_SETUP_END = "di_gva_setup_end"
        const val DI_ALEXA_SETUP_START = "di_alexa_setup_start"
        const val DI_ALEXA_SETUP_DURATION = "di_alexa_setup_duration"
        const val DI_ALEXA_CANCEL = "di_alexa_cancel"
        const val DI_ALEXA_SETUP_END = "di_alexa_setup_end"
        const val DI_WIFI_SETUP_TIME_DURATION = "di_wifi_setup_time_duration"
        const val DI_ACTION_TYPE = "di_action_type"
        const val DI_ACTION_ELEMENT_LEVEL = "di_action_element_level"
        const val DI_ACTION_ITEM = "di_action_item"
        const val DI_ACTION_THEME = "di_action_theme"
        const val DI_CAMPAIGN_IDS = "di_campaign_ids"
        const val DI_LAUNCH_SEQ = "di_launch_seq"
        const val DI_IS_SINGLE_DEVICE = "di_is_single_device"
        const val DI_COULSON_SEQ = "di_coulson_seq"
        const val DI_COULSON_SETUP_START_TIME = "di_coulson_setup_start_time"
        const val DI_COULSON_ENTRY = "di_coulson_entry"
        const val DI_VA_SETUP_OPTION = "di_va_setup_option"
        const val DI_VA_SETUP_RESULT = "di_va_setup_result"
        const val DI_WIFI_SETUP_CONNECT_NOTE = "di_wifi_setup_connect_note"
        const val DI_LAND_ON_SERVICE = "di_land_on_service"
        const val DI_LAND_ON_SERVICE_VA = "di_land_on_service_va"
        const val DI_REGION_CODE = "di_region_code"
        const val DI_DEVICE_PID = "di_device_pid"

        /**
         * Values are the lower-cased entry names, auto and manual.
         */
        enum class EnumOOBEType(val value: String) {
            AUTO("auto"),
            MANUAL("manual")
        }

        /**
         * TRY_AGAIN and GET_HELP use a space rather than an underscore in their value, so
         * lower-casing name() does not give these strings; read value.
         */
        enum class EnumOOBEActionItem(val value: String) {
            LATER("later"),
            CONNECT("connect"),
            EXIT("exit"),
            RETRY("retry"),
            AUTH("auth"),
            CONTINUE("continue"),
            TRY_AGAIN("try again"),
            GET_HELP("get help"),
            CLOSE("close")
        }

        /**
         * EnumConnectResult and EnumAuthResult hold identical strings but are separate types, so
         * one cannot be passed where the other is expected.
         */
        enum class EnumConnectResult(val value: String) {
            SUCCESS("success"),
            FAIL("fail")
        }

        enum class EnumAuthResult(val value: String) {
            SUCCESS("success"),
            FAIL("fail")
        }

        /**
         * Values here are upper case, unlike most enums in this file, and BR_EDR maps to EDR
         * rather than to its own name.
         */
        enum class EnumDiConnectProtocol(val value: String) {
            BLE("BLE"),
            BR_EDR("EDR"),
            WIFI("WIFI")
        }

        /**
         * Each value is action_ followed by the lower-cased entry name. The two ACTION_ entries do
         * not double the prefix, so ACTION_MAIN_SCREEN gives action_main_screen and OOBE_SUCCESS
         * gives action_oobe_success.
         */
        enum class EnumDiActionType(val value: String) {
            OOBE_CONNECTION("action_oobe_connection"),
            OOBE_DEVICE_CONNECT_RESULT("action_oobe_device_connect_result"),
            OOBE_DEVICE_AUTH("action_oobe_device_auth"),
            OOBE_DEVICE_AUTH_RESULT("action_oobe_device_auth_result"),
            OOBE_WIFI_SETUP("action_oobe_wifi_setup"),
            OOBE_SUCCESS("action_oobe_success"),
            ACTION_COULSON_SETUP("action_coulson_setup"),
            ACTION_MAIN_SCREEN("action_main_screen"),
            CUSTOMER_SERVICE_SCREEN_VIEWED("action_customer_service_screen_viewed"),
            CUSTOMER_SERVICE_OPTION_SELECTED("action_customer_service_option_selected"),
            SOUNDSCAPE("action_soundscape"),
            SOUNDSCAPE_CHANGED("action_soundscape_changed"),
            SOUNDSCAPE_MIX_SETUP("action_soundscape_mix_setup")
        }

        /**
         * Theme values are the plain lower-cased names.
         */
        enum class EnumSoundScapeTheme(val value: String) {
            FOREST("forest"),
            RAIN("rain"),
            OCEAN("ocean"),
            CITY("city")
        }

        /**
         * Values are the lower-cased entry names.
         */
        enum class EnumSoundScape(val value: String) {
            CLICK_MIX_ICON("click_mix_icon"),
            CLICK_ELEMENT_EDITOR("click_element_editor")
        }

        /**
         * Each option value here reappears after success_ in EnumVaSetupResult (gva gives
         * success_gva). SUCCESS_NONE has no option counterpart.
         */
        enum class EnumVaSetupOption(val value: String) {
            GVA("gva"),
            ALEXA("alexa"),
            GVA_ALEXA("gva_alexa")
        }

        enum class EnumVaSetupResult(val value: String) {
            SUCCESS_GVA_ALEXA("success_gva_alexa"),
            SUCCESS_GVA("success_gva"),
            SUCCESS_ALEXA("success_alexa"),
            SUCCESS_NONE("success_none")
        }

        /**
         * Values are the lower-cased entry names; every entry except OOBE starts with post_oobe_.
         */
        enum class EnumCoulsonEntry(val value: String) {
            OOBE("oobe"),
            POST_OOBE_TOP_BANNER("post_oobe_top_banner"),
            POST_OOBE_BANNER_GVA("post_oobe_banner_gva"),
            POST_OOBE_BANNER_ALEXA("post_oobe_banner_alexa"),
            POST_OOBE_BANNER_GVA_ALEXA("post_oobe_banner_gva_alexa"),
            POST_OOBE_WIFI_STREAMING("post_oobe_wifi_streaming"),
            POST_OOBE_DEVICE_SETTING("post_oobe_device_setting")
        }

        /**
         * A yes or no outcome is carried as the strings true and false rather than as a Boolean.
         */
        enum class EnumVAResult(val value: String) {
            TRUE("true"),
            FALSE("false")
        }

        /**
         * Values are the lower-cased entry names, each starting with a verb such as enter,
         * generate, copy or launch.
         */
        enum class EnumCustomServiceOptionSelected(val value: String) {
            ENTER_DIAGNOSIS_REPORT("enter_diagnosis_report"),
            GENERATE_DIAGNOSIS_REPORT("generate_diagnosis_report"),
            COPY_DIAGNOSIS_REPORT("copy_diagnosis_report"),
            LAUNCH_EMAIL_SERVICE("launch_email_service"),
            LAUNCH_PHONE_SERVICE("launch_phone_service"),
            LAUNCH_WHATSAPP_SERVICE("launch_whatsapp_service"),
            LAUNCH_SMS_SERVICE("launch_sms_service")
        }

        /**
         * Values are not all lower case: EQ stays upper case and WIFI_STREAMING becomes
         * Wi_Fi_Streaming. Compare against value exactly, not against a case-folded name.
         */
        enum class EnumMainScreenActionItem(val value: String) {
            MUSIC_CONTROL("music_control"),
            IN_APP_MUSIC("in_app_music"),
            EQ("EQ"),
            MOMENT("moment"),
            PRODUCT_SETTINGS("product_settings"),
            PRODUCT_INFO("product_info"),
            WIFI_STREAMING("Wi_Fi_Streaming"),
            VA_SETUP("va_setup"),
            MULTI_ROOM_SETUP("multi_room_setup"),
            GROUPING("grouping"),
            ROON_READY_FREE_TRIAL("roon_ready_free_trial")
        }
    }

    /**
     * Kept outside EventName and Dimension; since it ends in an underscore it is not a complete
     * name on its own.
     */
    const val CAMPAIGN_CLICK_PREFIX = "campaign_click_"
}
