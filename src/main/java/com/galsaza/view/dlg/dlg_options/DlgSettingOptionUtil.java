/*
 * Shared constants for the settings options menu: three integer status codes and a set of string
 * keys that name options.
 */
package com.galsaza.view.dlg.dlg_options;

public class DlgSettingOptionUtil {
    /**
     * Status codes held in DlgPopupOptionsItemBase.status, which starts at InVisible (3). The
     * three values are distinct, so callers can compare them with ==.
     */
    public static final int Enable = 1;
    public static final int DisEnable = 2;
    public static final int InVisible = 3;

    /**
     * Option keys. Each key's value is identical to its constant name, so a logged or serialized
     * key reads the same as the code that names it, and equals against the constant matches it.
     */
    public static final String rename = "rename";
    public static final String preset_content = "preset_content";
    public static final String register_device = "register_device";
    public static final String speaker_info = "speaker_info";
    public static final String setting_time = "setting_time";
    public static final String bass_treble = "bass_treble";
    public static final String device_light_mode = "device_light_mode";
    public static final String amazon_alexa_settings = "amazon_alexa_settings";
    public static final String quick_tips = "quick_tips";
    public static final String audio_prompts = "audio_prompts";
    public static final String bluetooth_speakers_setting = "bluetooth_speakers_setting";
    public static final String light_control = "light_control";
    public static final String energy_saving_mode = "energy_saving_mode";
    public static final String eq_setting = "eq_setting";
    public static final String send_us_feedback = "send_us_feedback";
    public static final String setting_color = "setting_color";
    public static final String favorites_playlists = "favorites_playlists";
    public static final String alarm_clock = "alarm_clock";
    public static final String sleep_timer = "sleep_timer";
    public static final String discovery = "discovery";
    public static final String wifi_strength = "wifi_strength";
    public static final String alexa_account = "alexa_account";
    public static final String amazon_alexa_test = "amazon_alexa_test";
    public static final String battery_saving_mode = "battery_saving_mode";
    public static final String device_status_light = "device_status_light";
    public static final String device_status_ovrride_volume_buttons = "device_status_ovrride_volume_buttons";
}
