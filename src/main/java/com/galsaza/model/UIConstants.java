/*
 * Shared string keys for the UI: setting screen and title tags, BLE and direct AP setup steps, OTA
 * backup, no-internet notice, video ID, Spotify login and display name, an intent target and a
 * data info key. Each is a plain text constant.
 */
package com.galsaza.model;

/**
 * 
 * UI 缓存常量
 *
 */
public interface UIConstants {
    String SETTING_FRAGMENT = "setting_fragment";
    String SETTING_TITLE = "setting_title";
    String FORM_SETTING = "form_setting";
    String BLE_VERIFY_DEVICE = "ble_verify_device";
    String DIRECT_AP_MODE_SETUP = "direct_ap_mode_setup";
    String BLE_APLIST = "ble_aplist";
    String BLE_PASSWORD = "ble_password";
    String BLE_CONNECTING = "ble_connecting";
    String BLE_CONNECT_PRODUCT = "ble_connect_product";
    String BACKUP_OTA = "backup_ota";
    String WIFI_NO_INTERNET = "wifi_nointernet";
    String VIDEO_ID = "video_id";
    String SPOTIFY_LOGIN = "spotify_login";
    String INTENT_TARGET = "target";
    String SPOTIFY_LOGIN_NAME = "display_name";
    String DATA_INFO = "data_info";
}
