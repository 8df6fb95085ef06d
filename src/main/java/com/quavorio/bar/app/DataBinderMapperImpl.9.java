package com.quavorio.bar.app;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Data binding mapper. Its nested lookup tables map layout file names to layout resource IDs and
 * binding IDs to binding names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * This holder's static block runs the first time sKeys is touched, not when the outer mapper
   * class is loaded. The JVM's class initialization rules guarantee that it runs once and finishes
   * before any thread reads the array. The two lookups are held in separate classes, so loading
   * one does not fill the other.
   */
  private static class InnerBrLookup {
    /**
     * The capacity 42 equals the entry count below, IDs 0 through 41, so the backing arrays are
     * sized once and do not grow while the static block runs. A new variable needs this raised to
     * 43. If it is left at 42 the put still succeeds, but SparseArray has to reallocate and copy
     * its arrays.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // In androidx data binding, ID 0 is the "_all" key, which stands for every bindable property
      // at once rather than for one variable. A change notified with this ID refreshes all of
      // them. It must stay at 0 and must not be shared with a named variable, or a change to that
      // variable would be read as a change to everything.
      sKeys.put(/* _all */ 0, "_all");
      // Keys go in strictly ascending order. SparseArray keeps its keys sorted and binary-searches
      // on put, so each ascending key lands at the end with nothing shifted. An out-of-order key
      // still works, but it moves every later entry. The IDs are dense, 0 through 41 with no gaps,
      // so an ID here equals its index. For example, get(20) returns "item", while get(42) or
      // get(-1) returns null. Each inline comment repeats the name in the string; if the two ever
      // disagree, the string is what a lookup returns. Two entries with the same number would
      // leave only the later name.
      sKeys.put(/* activity */ 1, "activity");
      sKeys.put(/* adapter */ 2, "adapter");
      sKeys.put(/* apItem */ 3, "apItem");
      sKeys.put(/* apListAdapter */ 4, "apListAdapter");
      sKeys.put(/* bean */ 5, "bean");
      sKeys.put(/* command */ 6, "command");
      sKeys.put(/* content */ 7, "content");
      sKeys.put(/* current */ 8, "current");
      sKeys.put(/* descRes */ 9, "descRes");
      sKeys.put(/* device */ 10, "device");
      sKeys.put(/* dialog */ 11, "dialog");
      sKeys.put(/* divider */ 12, "divider");
      sKeys.put(/* djVoiceAdapter */ 13, "djVoiceAdapter");
      sKeys.put(/* drawableRes */ 14, "drawableRes");
      sKeys.put(/* elementDataChangeListener */ 15, "elementDataChangeListener");
      sKeys.put(/* faqItem */ 16, "faqItem");
      sKeys.put(/* flow */ 17, "flow");
      sKeys.put(/* fragment */ 18, "fragment");
      sKeys.put(/* iGoogleCast */ 19, "iGoogleCast");
      sKeys.put(/* item */ 20, "item");
      sKeys.put(/* listener */ 21, "listener");
      sKeys.put(/* loading */ 22, "loading");
      sKeys.put(/* mainItem */ 23, "mainItem");
      sKeys.put(/* model */ 24, "model");
      sKeys.put(/* momentItem */ 25, "momentItem");
      sKeys.put(/* multichannelTypeUIModel */ 26, "multichannelTypeUIModel");
      sKeys.put(/* number */ 27, "number");
      sKeys.put(/* pageChangeCallback */ 28, "pageChangeCallback");
      sKeys.put(/* playerItem */ 29, "playerItem");
      sKeys.put(/* position */ 30, "position");
      sKeys.put(/* progress */ 31, "progress");
      sKeys.put(/* radioItem */ 32, "radioItem");
      sKeys.put(/* securityAdapter */ 33, "securityAdapter");
      sKeys.put(/* securityViewModel */ 34, "securityViewModel");
      sKeys.put(/* selectedPresetStation */ 35, "selectedPresetStation");
      sKeys.put(/* self */ 36, "self");
      sKeys.put(/* slotPresetStation */ 37, "slotPresetStation");
      sKeys.put(/* soundToneAdapter */ 38, "soundToneAdapter");
      sKeys.put(/* step */ 39, "step");
      sKeys.put(/* titleRes */ 40, "titleRes");
      // This is the highest ID, 41. A new variable takes 42, and because the keys must stay
      // ascending and dense, it goes after this line. The capacity given to the array above must
      // then grow by one as well.
      sKeys.put(/* viewModel */ 41, "viewModel");
    }
  }

  /**
   * This map goes from a root-view tag string to the layout resource ID for that file. A missing
   * tag makes HashMap.get return null, so unboxing that result straight into an int throws
   * NullPointerException. Callers need a null check before treating the value as a layout ID. A
   * null key also returns null, because HashMap accepts null keys and none is stored here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity 346 equals the number of puts in the static block below. HashMap rounds the
     * requested capacity up to a power of two, 512, and resizes once it holds more than 0.75 of
     * that, 384 entries. All 346 entries therefore fit with no rehash, and 38 more could be added
     * before the first resize. A larger list should raise this number to match, though an
     * undersized value still works, only with a rehash during loading.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(346);

    static {
      // Each key is "layout/" + layout file name + "_0", and the value is the R.layout constant
      // for that same file. The "layout/" prefix and "_0" suffix match the tag that androidx data
      // binding puts on the root view of a binding layout, so a lookup must use that exact string.
      // "activity_account" alone or "layout/activity_account" finds nothing. Keys are
      // case-sensitive. Every key here uses the unqualified "layout/" folder, so a tag naming a
      // qualified folder such as "layout-land/" matches no entry. Insertion order has no effect on
      // lookup. The entries are in key order, which makes a duplicate easy to spot; a duplicate
      // key would silently keep only the later resource ID.
      sKeys.put("layout/activity_account_0", com.quavorio.bar.app.R.layout.activity_account);
      sKeys.put("layout/activity_ambient_sound_transfer_0", com.quavorio.bar.app.R.layout.activity_ambient_sound_transfer);
      sKeys.put("layout/activity_aura_cast_0", com.quavorio.bar.app.R.layout.activity_aura_cast);
      sKeys.put("layout/activity_auracast_broadcast_quality_0", com.quavorio.bar.app.R.layout.activity_auracast_broadcast_quality);
      sKeys.put("layout/activity_bluetooth_reconnection_0", com.quavorio.bar.app.R.layout.activity_bluetooth_reconnection);
      sKeys.put("layout/activity_bt_stereo_pair_0", com.quavorio.bar.app.R.layout.activity_bt_stereo_pair);
      sKeys.put("layout/activity_calibration_0", com.quavorio.bar.app.R.layout.activity_calibration);
      sKeys.put("layout/activity_customer_service_0", com.quavorio.bar.app.R.layout.activity_customer_service);
      sKeys.put("layout/activity_debug_0", com.quavorio.bar.app.R.layout.activity_debug);
      sKeys.put("layout/activity_develop_configuration_0", com.quavorio.bar.app.R.layout.activity_develop_configuration);
      sKeys.put("layout/activity_diagnosis_report_0", com.quavorio.bar.app.R.layout.activity_diagnosis_report);
      sKeys.put("layout/activity_drum_setting_0", com.quavorio.bar.app.R.layout.activity_drum_setting);
      sKeys.put("layout/activity_effect_lab_0", com.quavorio.bar.app.R.layout.activity_effect_lab);
      sKeys.put("layout/activity_group_rename_0", com.quavorio.bar.app.R.layout.activity_group_rename);
      sKeys.put("layout/activity_home_pages_0", com.quavorio.bar.app.R.layout.activity_home_pages);
      sKeys.put("layout/activity_horizon_sleep_ambient_sound_0", com.quavorio.bar.app.R.layout.activity_horizon_sleep_ambient_sound);
      sKeys.put("layout/activity_hybird_0", com.quavorio.bar.app.R.layout.activity_hybird);
      sKeys.put("layout/activity_language_0", com.quavorio.bar.app.R.layout.activity_language);
      sKeys.put("layout/activity_moment_0", com.quavorio.bar.app.R.layout.activity_moment);
      // The trailing "2" belongs to the file name, not to the suffix. Only the final "_0" is the
      // tag suffix, so the layout file this key names is "activity_multichannel2".
      sKeys.put("layout/activity_multichannel2_0", com.quavorio.bar.app.R.layout.activity_multichannel2);
      sKeys.put("layout/activity_one_ota_0", com.quavorio.bar.app.R.layout.activity_one_ota);
      sKeys.put("layout/activity_one_player_0", com.quavorio.bar.app.R.layout.activity_one_player);
      sKeys.put("layout/activity_partybox_ota_0", com.quavorio.bar.app.R.layout.activity_partybox_ota);
      sKeys.put("layout/activity_partybox_tws_0", com.quavorio.bar.app.R.layout.activity_partybox_tws);
      sKeys.put("layout/activity_partylight_ota_0", com.quavorio.bar.app.R.layout.activity_partylight_ota);
      sKeys.put("layout/activity_product_info_0", com.quavorio.bar.app.R.layout.activity_product_info);
      sKeys.put("layout/activity_product_settings_0", com.quavorio.bar.app.R.layout.activity_product_settings);
      sKeys.put("layout/activity_quick_start_guide_web_0", com.quavorio.bar.app.R.layout.activity_quick_start_guide_web);
      sKeys.put("layout/activity_radio_0", com.quavorio.bar.app.R.layout.activity_radio);
      sKeys.put("layout/activity_radio_station_list_0", com.quavorio.bar.app.R.layout.activity_radio_station_list);
      sKeys.put("layout/activity_redirect_app_0", com.quavorio.bar.app.R.layout.activity_redirect_app);
      sKeys.put("layout/activity_remote_controller_0", com.quavorio.bar.app.R.layout.activity_remote_controller);
      sKeys.put("layout/activity_rename_device_0", com.quavorio.bar.app.R.layout.activity_rename_device);
      sKeys.put("layout/activity_soundtuning_0", com.quavorio.bar.app.R.layout.activity_soundtuning);
      sKeys.put("layout/activity_streaming_amazon_alexa_0", com.quavorio.bar.app.R.layout.activity_streaming_amazon_alexa);
      sKeys.put("layout/activity_streaming_google_cast_0", com.quavorio.bar.app.R.layout.activity_streaming_google_cast);
      sKeys.put("layout/activity_streaming_roon_ready_0", com.quavorio.bar.app.R.layout.activity_streaming_roon_ready);
      sKeys.put("layout/activity_streaming_spotify_0", com.quavorio.bar.app.R.layout.activity_streaming_spotify);
      sKeys.put("layout/activity_streaming_tidal_0", com.quavorio.bar.app.R.layout.activity_streaming_tidal);
      sKeys.put("layout/activity_va_0", com.quavorio.bar.app.R.layout.activity_va);
      sKeys.put("layout/activity_va_alexa_0", com.quavorio.bar.app.R.layout.activity_va_alexa);
      sKeys.put("layout/activity_va_google_0", com.quavorio.bar.app.R.layout.activity_va_google);
      sKeys.put("layout/activity_wifi_streaming_detail_0", com.quavorio.bar.app.R.layout.activity_wifi_streaming_detail);
      sKeys.put("layout/dialog_adjust_frequency_0", com.quavorio.bar.app.R.layout.dialog_adjust_frequency);
      sKeys.put("layout/dialog_airtouch_save_group_0", com.quavorio.bar.app.R.layout.dialog_airtouch_save_group);
      sKeys.put("layout/dialog_amazon_alexa_setup_0", com.quavorio.bar.app.R.layout.dialog_amazon_alexa_setup);
      sKeys.put("layout/dialog_ambient_sound_file_error_tip_0", com.quavorio.bar.app.R.layout.dialog_ambient_sound_file_error_tip);
      sKeys.put("layout/dialog_auracast_guide_0", com.quavorio.bar.app.R.layout.dialog_auracast_guide);
      sKeys.put("layout/dialog_auracast_tips_0", com.quavorio.bar.app.R.layout.dialog_auracast_tips);
      sKeys.put("layout/dialog_auto_moment_off_0", com.quavorio.bar.app.R.layout.dialog_auto_moment_off);
      sKeys.put("layout/dialog_auto_player_off_0", com.quavorio.bar.app.R.layout.dialog_auto_player_off);
      sKeys.put("layout/dialog_auto_power_off_timer_0", com.quavorio.bar.app.R.layout.dialog_auto_power_off_timer);
      sKeys.put("layout/dialog_auto_standby_0", com.quavorio.bar.app.R.layout.dialog_auto_standby);
      sKeys.put("layout/dialog_ble_group_fail_tip_0", com.quavorio.bar.app.R.layout.dialog_ble_group_fail_tip);
      sKeys.put("layout/dialog_ble_oobe_0", com.quavorio.bar.app.R.layout.dialog_ble_oobe);
      sKeys.put("layout/dialog_ble_stereo_setup_wifi_tips_0", com.quavorio.bar.app.R.layout.dialog_ble_stereo_setup_wifi_tips);
      sKeys.put("layout/dialog_calibration_guide_0", com.quavorio.bar.app.R.layout.dialog_calibration_guide);
      sKeys.put("layout/dialog_calibration_result_detail_0", com.quavorio.bar.app.R.layout.dialog_calibration_result_detail);
      sKeys.put("layout/dialog_calibration_tip_0", com.quavorio.bar.app.R.layout.dialog_calibration_tip);
      sKeys.put("layout/dialog_cant_find_the_other_spk_0", com.quavorio.bar.app.R.layout.dialog_cant_find_the_other_spk);
      sKeys.put("layout/dialog_connecting_fail_0", com.quavorio.bar.app.R.layout.dialog_connecting_fail);
      sKeys.put("layout/dialog_custom_loading_0", com.quavorio.bar.app.R.layout.dialog_custom_loading);
      sKeys.put("layout/dialog_custom_moment_elements_0", com.quavorio.bar.app.R.layout.dialog_custom_moment_elements);
      sKeys.put("layout/dialog_customize_moment_0", com.quavorio.bar.app.R.layout.dialog_customize_moment);
      sKeys.put("layout/dialog_debug_dashboard_0", com.quavorio.bar.app.R.layout.dialog_debug_dashboard);
      sKeys.put("layout/dialog_deep_sleep_tips_0", com.quavorio.bar.app.R.layout.dialog_deep_sleep_tips);
      sKeys.put("layout/dialog_disable_auracast_sq_confirm_0", com.quavorio.bar.app.R.layout.dialog_disable_auracast_sq_confirm);
      sKeys.put("layout/dialog_disconnected_during_tuning_0", com.quavorio.bar.app.R.layout.dialog_disconnected_during_tuning);
      sKeys.put("layout/dialog_double_confirm_0", com.quavorio.bar.app.R.layout.dialog_double_confirm);
      sKeys.put("layout/dialog_effect_lab_pitch_shifter_confirm_0", com.quavorio.bar.app.R.layout.dialog_effect_lab_pitch_shifter_confirm);
      sKeys.put("layout/dialog_exit_partylight_ota_0", com.quavorio.bar.app.R.layout.dialog_exit_partylight_ota);
      sKeys.put("layout/dialog_fail_connect_to_server_0", com.quavorio.bar.app.R.layout.dialog_fail_connect_to_server);
      sKeys.put("layout/dialog_fragment_account_session_expired_tip_0", com.quavorio.bar.app.R.layout.dialog_fragment_account_session_expired_tip);
      sKeys.put("layout/dialog_fragment_alarms_light_tip_0", com.quavorio.bar.app.R.layout.dialog_fragment_alarms_light_tip);
      sKeys.put("layout/dialog_fragment_alarms_number_tip_0", com.quavorio.bar.app.R.layout.dialog_fragment_alarms_number_tip);
      sKeys.put("layout/dialog_fragment_alarms_sound_changed_tip_0", com.quavorio.bar.app.R.layout.dialog_fragment_alarms_sound_changed_tip);
      sKeys.put("layout/dialog_fragment_bluetooth_setting_0", com.quavorio.bar.app.R.layout.dialog_fragment_bluetooth_setting);
      sKeys.put("layout/dialog_fragment_bottom_alert_0", com.quavorio.bar.app.R.layout.dialog_fragment_bottom_alert);
      sKeys.put("layout/dialog_fragment_date_picker_0", com.quavorio.bar.app.R.layout.dialog_fragment_date_picker);
      sKeys.put("layout/dialog_fragment_purchase_source_0", com.quavorio.bar.app.R.layout.dialog_fragment_purchase_source);
      sKeys.put("layout/dialog_google_cast_available_0", com.quavorio.bar.app.R.layout.dialog_google_cast_available);
      sKeys.put("layout/dialog_google_cast_reminder_0", com.quavorio.bar.app.R.layout.dialog_google_cast_reminder);
      sKeys.put("layout/dialog_grant_permissions_0", com.quavorio.bar.app.R.layout.dialog_grant_permissions);
      sKeys.put("layout/dialog_group_auto_popup_0", com.quavorio.bar.app.R.layout.dialog_group_auto_popup);
      sKeys.put("layout/dialog_group_calibration_fail_tip_0", com.quavorio.bar.app.R.layout.dialog_group_calibration_fail_tip);
      sKeys.put("layout/dialog_group_calibration_negative_tip_0", com.quavorio.bar.app.R.layout.dialog_group_calibration_negative_tip);
      sKeys.put("layout/dialog_group_devices_ota_tips_dialog_0", com.quavorio.bar.app.R.layout.dialog_group_devices_ota_tips_dialog);
      sKeys.put("layout/dialog_group_fail_tip_0", com.quavorio.bar.app.R.layout.dialog_group_fail_tip);
      sKeys.put("layout/dialog_how_to_exit_auracast_0", com.quavorio.bar.app.R.layout.dialog_how_to_exit_auracast);
      sKeys.put("layout/dialog_ir_learning_guide_0", com.quavorio.bar.app.R.layout.dialog_ir_learning_guide);
      sKeys.put("layout/dialog_ir_learning_start_0", com.quavorio.bar.app.R.layout.dialog_ir_learning_start);
      sKeys.put("layout/dialog_loading_0", com.quavorio.bar.app.R.layout.dialog_loading);
      sKeys.put("layout/dialog_moment_ota_guide_0", com.quavorio.bar.app.R.layout.dialog_moment_ota_guide);
      sKeys.put("layout/dialog_moment_playlist_leave_double_confirm_0", com.quavorio.bar.app.R.layout.dialog_moment_playlist_leave_double_confirm);
      sKeys.put("layout/dialog_moment_playlist_tips_0", com.quavorio.bar.app.R.layout.dialog_moment_playlist_tips);
      sKeys.put("layout/dialog_more_nearby_device_popup_0", com.quavorio.bar.app.R.layout.dialog_more_nearby_device_popup);
      sKeys.put("layout/dialog_multi_channel_stereo_switch_channel_0", com.quavorio.bar.app.R.layout.dialog_multi_channel_stereo_switch_channel);
      sKeys.put("layout/dialog_music_player_moment_0", com.quavorio.bar.app.R.layout.dialog_music_player_moment);
      sKeys.put("layout/dialog_music_service_double_confirm_0", com.quavorio.bar.app.R.layout.dialog_music_service_double_confirm);
      sKeys.put("layout/dialog_music_service_list_0", com.quavorio.bar.app.R.layout.dialog_music_service_list);
      sKeys.put("layout/dialog_online_diagnosis_double_confirm_0", com.quavorio.bar.app.R.layout.dialog_online_diagnosis_double_confirm);
      sKeys.put("layout/dialog_online_iagnosis_0", com.quavorio.bar.app.R.layout.dialog_online_iagnosis);
      sKeys.put("layout/dialog_pairing_fail_0", com.quavorio.bar.app.R.layout.dialog_pairing_fail);
      sKeys.put("layout/dialog_partylight_group_ota_0", com.quavorio.bar.app.R.layout.dialog_partylight_group_ota);
      sKeys.put("layout/dialog_pb_bottom_confirm_0", com.quavorio.bar.app.R.layout.dialog_pb_bottom_confirm);
      sKeys.put("layout/dialog_permission_above_s_0", com.quavorio.bar.app.R.layout.dialog_permission_above_s);
      sKeys.put("layout/dialog_permission_rationale_0", com.quavorio.bar.app.R.layout.dialog_permission_rationale);
      sKeys.put("layout/dialog_phone_number_0", com.quavorio.bar.app.R.layout.dialog_phone_number);
      sKeys.put("layout/dialog_player_more_0", com.quavorio.bar.app.R.layout.dialog_player_more);
      sKeys.put("layout/dialog_power_off_confirm_0", com.quavorio.bar.app.R.layout.dialog_power_off_confirm);
      sKeys.put("layout/dialog_preset_station_0", com.quavorio.bar.app.R.layout.dialog_preset_station);
      sKeys.put("layout/dialog_queue_0", com.quavorio.bar.app.R.layout.dialog_queue);
      sKeys.put("layout/dialog_quit_calibration_confirm_0", com.quavorio.bar.app.R.layout.dialog_quit_calibration_confirm);
      sKeys.put("layout/dialog_radio_scan_all_stations_0", com.quavorio.bar.app.R.layout.dialog_radio_scan_all_stations);
      sKeys.put("layout/dialog_rear_speakers_swapped_0", com.quavorio.bar.app.R.layout.dialog_rear_speakers_swapped);
      sKeys.put("layout/dialog_restore_factory_confirm_0", com.quavorio.bar.app.R.layout.dialog_restore_factory_confirm);
      sKeys.put("layout/dialog_roon_ready_later_tips_0", com.quavorio.bar.app.R.layout.dialog_roon_ready_later_tips);
      sKeys.put("layout/dialog_select_device_0", com.quavorio.bar.app.R.layout.dialog_select_device);
      sKeys.put("layout/dialog_set_device_info_0", com.quavorio.bar.app.R.layout.dialog_set_device_info);
      sKeys.put("layout/dialog_sod_calibration_fail_0", com.quavorio.bar.app.R.layout.dialog_sod_calibration_fail);
      sKeys.put("layout/dialog_sound_tuning_fail_tip_0", com.quavorio.bar.app.R.layout.dialog_sound_tuning_fail_tip);
      sKeys.put("layout/dialog_stereo_guide_auto_popup_0", com.quavorio.bar.app.R.layout.dialog_stereo_guide_auto_popup);
      sKeys.put("layout/dialog_stereo_switch_channel_0", com.quavorio.bar.app.R.layout.dialog_stereo_switch_channel);
      sKeys.put("layout/dialog_switch_source_confirm_0", com.quavorio.bar.app.R.layout.dialog_switch_source_confirm);
      sKeys.put("layout/dialog_undock_the_rear_speakers_0", com.quavorio.bar.app.R.layout.dialog_undock_the_rear_speakers);
      sKeys.put("layout/dialog_upgroup_0", com.quavorio.bar.app.R.layout.dialog_upgroup);
      sKeys.put("layout/dialog_va_guide_0", com.quavorio.bar.app.R.layout.dialog_va_guide);
      sKeys.put("layout/dialog_wifi_oobe_0", com.quavorio.bar.app.R.layout.dialog_wifi_oobe);
      sKeys.put("layout/frag_about_you_0", com.quavorio.bar.app.R.layout.frag_about_you);
      sKeys.put("layout/frag_account_signed_in_0", com.quavorio.bar.app.R.layout.frag_account_signed_in);
      sKeys.put("layout/frag_check_your_inbox_0", com.quavorio.bar.app.R.layout.frag_check_your_inbox);
      sKeys.put("layout/frag_create_password_0", com.quavorio.bar.app.R.layout.frag_create_password);
      sKeys.put("layout/frag_edit_profile_0", com.quavorio.bar.app.R.layout.frag_edit_profile);
      sKeys.put("layout/frag_enter_password_0", com.quavorio.bar.app.R.layout.frag_enter_password);
      sKeys.put("layout/frag_other_register_product_0", com.quavorio.bar.app.R.layout.frag_other_register_product);
      sKeys.put("layout/frag_privacy_details_txt_0", com.quavorio.bar.app.R.layout.frag_privacy_details_txt);
      sKeys.put("layout/frag_product_registered_0", com.quavorio.bar.app.R.layout.frag_product_registered);
      sKeys.put("layout/frag_register_my_product_0", com.quavorio.bar.app.R.layout.frag_register_my_product);
      sKeys.put("layout/frag_register_product_detail_0", com.quavorio.bar.app.R.layout.frag_register_product_detail);
      sKeys.put("layout/frag_reset_password_0", com.quavorio.bar.app.R.layout.frag_reset_password);
      sKeys.put("layout/frag_setting_faq_detail_0", com.quavorio.bar.app.R.layout.frag_setting_faq_detail);
      sKeys.put("layout/frag_sign_in_or_sign_up_0", com.quavorio.bar.app.R.layout.frag_sign_in_or_sign_up);
      sKeys.put("layout/fragment_app_settings_0", com.quavorio.bar.app.R.layout.fragment_app_settings);
      sKeys.put("layout/fragment_auracast_add_speakers_0", com.quavorio.bar.app.R.layout.fragment_auracast_add_speakers);
      sKeys.put("layout/fragment_auracast_device_detail_0", com.quavorio.bar.app.R.layout.fragment_auracast_device_detail);
      sKeys.put("layout/fragment_auracast_empty_0", com.quavorio.bar.app.R.layout.fragment_auracast_empty);
      sKeys.put("layout/fragment_auracast_no_playing_0", com.quavorio.bar.app.R.layout.fragment_auracast_no_playing);
      sKeys.put("layout/fragment_auracast_playing_0", com.quavorio.bar.app.R.layout.fragment_auracast_playing);
      sKeys.put("layout/fragment_auracast_tips_listening_0", com.quavorio.bar.app.R.layout.fragment_auracast_tips_listening);
      sKeys.put("layout/fragment_auracast_tips_sharing_0", com.quavorio.bar.app.R.layout.fragment_auracast_tips_sharing);
      sKeys.put("layout/fragment_bt_stereo_flash_calibrating_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_flash_calibrating);
      sKeys.put("layout/fragment_bt_stereo_pair_grouping_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_grouping);
      sKeys.put("layout/fragment_bt_stereo_pair_placement_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_placement);
      sKeys.put("layout/fragment_bt_stereo_pair_rename_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_rename);
      sKeys.put("layout/fragment_bt_stereo_pair_select_ble_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_select_ble);
      sKeys.put("layout/fragment_bt_stereo_tone_calibrating_0", com.quavorio.bar.app.R.layout.fragment_bt_stereo_tone_calibrating);
      sKeys.put("layout/fragment_calibration_demo_0", com.quavorio.bar.app.R.layout.fragment_calibration_demo);
      sKeys.put("layout/fragment_legal_setting_0", com.quavorio.bar.app.R.layout.fragment_legal_setting);
      sKeys.put("layout/fragment_multichannel_anchorpoint_0", com.quavorio.bar.app.R.layout.fragment_multichannel_anchorpoint);
      sKeys.put("layout/fragment_multichannel_calibrating_0", com.quavorio.bar.app.R.layout.fragment_multichannel_calibrating);
      sKeys.put("layout/fragment_multichannel_demo_0", com.quavorio.bar.app.R.layout.fragment_multichannel_demo);
      sKeys.put("layout/fragment_multichannel_grouping_0", com.quavorio.bar.app.R.layout.fragment_multichannel_grouping);
      sKeys.put("layout/fragment_multichannel_placement_0", com.quavorio.bar.app.R.layout.fragment_multichannel_placement);
      sKeys.put("layout/fragment_multichannel_rename_0", com.quavorio.bar.app.R.layout.fragment_multichannel_rename);
      sKeys.put("layout/fragment_multichannel_select_ble_0", com.quavorio.bar.app.R.layout.fragment_multichannel_select_ble);
      sKeys.put("layout/fragment_multichannel_stereo_pairing_calibrating_0", com.quavorio.bar.app.R.layout.fragment_multichannel_stereo_pairing_calibrating);
      sKeys.put("layout/fragment_multichannel_type_list_0", com.quavorio.bar.app.R.layout.fragment_multichannel_type_list);
      sKeys.put("layout/fragment_my_products_0", com.quavorio.bar.app.R.layout.fragment_my_products);
      sKeys.put("layout/fragment_one_cloud_report_local_fragment_0", com.quavorio.bar.app.R.layout.fragment_one_cloud_report_local_fragment);
      sKeys.put("layout/fragment_one_moment_0", com.quavorio.bar.app.R.layout.fragment_one_moment);
      sKeys.put("layout/fragment_one_player_0", com.quavorio.bar.app.R.layout.fragment_one_player);
      sKeys.put("layout/fragment_va_alexa_0", com.quavorio.bar.app.R.layout.fragment_va_alexa);
      sKeys.put("layout/fragment_va_google_0", com.quavorio.bar.app.R.layout.fragment_va_google);
      sKeys.put("layout/include_mini_players_container_0", com.quavorio.bar.app.R.layout.include_mini_players_container);
      sKeys.put("layout/include_redirection_container_0", com.quavorio.bar.app.R.layout.include_redirection_container);
      sKeys.put("layout/item_auracast_guide_0", com.quavorio.bar.app.R.layout.item_auracast_guide);
      sKeys.put("layout/item_auracast_nearby_device_0", com.quavorio.bar.app.R.layout.item_auracast_nearby_device);
      sKeys.put("layout/item_auracast_quality_0", com.quavorio.bar.app.R.layout.item_auracast_quality);
      sKeys.put("layout/item_calibration_result_detail_0", com.quavorio.bar.app.R.layout.item_calibration_result_detail);
      sKeys.put("layout/item_dialog_queue_0", com.quavorio.bar.app.R.layout.item_dialog_queue);
      sKeys.put("layout/item_horizon_alarms_details_adapter_0", com.quavorio.bar.app.R.layout.item_horizon_alarms_details_adapter);
      // This layout's own name ends in "_2", so its key ends in "_2_0". Cutting the key at its
      // last underscore gives the correct file name, "item_horizon_alarms_details_adapter_2".
      // Stripping every trailing "_<digits>" group would turn it into the key of the layout on the
      // previous line and map both to one resource.
      sKeys.put("layout/item_horizon_alarms_details_adapter_2_0", com.quavorio.bar.app.R.layout.item_horizon_alarms_details_adapter_2);
      sKeys.put("layout/item_horizon_alarms_repeat_type_adapter_0", com.quavorio.bar.app.R.layout.item_horizon_alarms_repeat_type_adapter);
      sKeys.put("layout/item_horizon_alarms_repeat_weekday_adapter_0", com.quavorio.bar.app.R.layout.item_horizon_alarms_repeat_weekday_adapter);
      sKeys.put("layout/item_layout_moment_music_0", com.quavorio.bar.app.R.layout.item_layout_moment_music);
      sKeys.put("layout/item_layout_moment_v1_0", com.quavorio.bar.app.R.layout.item_layout_moment_v1);
      sKeys.put("layout/item_layout_moment_v2_0", com.quavorio.bar.app.R.layout.item_layout_moment_v2);
      sKeys.put("layout/item_looper_bars_layout_0", com.quavorio.bar.app.R.layout.item_looper_bars_layout);
      sKeys.put("layout/item_mic_effect_view_0", com.quavorio.bar.app.R.layout.item_mic_effect_view);
      sKeys.put("layout/item_mini_moment_0", com.quavorio.bar.app.R.layout.item_mini_moment);
      sKeys.put("layout/item_mini_player_0", com.quavorio.bar.app.R.layout.item_mini_player);
      sKeys.put("layout/item_mini_radio_0", com.quavorio.bar.app.R.layout.item_mini_radio);
      sKeys.put("layout/item_partylight_ota_0", com.quavorio.bar.app.R.layout.item_partylight_ota);
      sKeys.put("layout/item_partylight_up_to_date_0", com.quavorio.bar.app.R.layout.item_partylight_up_to_date);
      sKeys.put("layout/item_partylight_update_available_0", com.quavorio.bar.app.R.layout.item_partylight_update_available);
      sKeys.put("layout/item_phone_number_0", com.quavorio.bar.app.R.layout.item_phone_number);
      sKeys.put("layout/item_placement_0", com.quavorio.bar.app.R.layout.item_placement);
      sKeys.put("layout/item_preset_station_0", com.quavorio.bar.app.R.layout.item_preset_station);
      sKeys.put("layout/item_product_setting_divider_0", com.quavorio.bar.app.R.layout.item_product_setting_divider);
      sKeys.put("layout/item_product_setting_gs_auto_power_off_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_auto_power_off);
      sKeys.put("layout/item_product_setting_gs_backward_screen_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_backward_screen);
      sKeys.put("layout/item_product_setting_gs_battery_saving_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_battery_saving);
      sKeys.put("layout/item_product_setting_gs_bluetooth_reconnection_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_bluetooth_reconnection);
      sKeys.put("layout/item_product_setting_gs_deep_sleep_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_deep_sleep);
      sKeys.put("layout/item_product_setting_gs_feedback_tones_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_feedback_tones);
      sKeys.put("layout/item_product_setting_gs_ir_learning_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_ir_learning);
      sKeys.put("layout/item_product_setting_gs_rename_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_rename);
      sKeys.put("layout/item_product_setting_gs_smart_mode_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_smart_mode);
      sKeys.put("layout/item_product_setting_gs_top_panel_lock_0", com.quavorio.bar.app.R.layout.item_product_setting_gs_top_panel_lock);
      sKeys.put("layout/item_product_setting_n_wifi_0", com.quavorio.bar.app.R.layout.item_product_setting_n_wifi);
      sKeys.put("layout/item_product_setting_n_wifi_strength_0", com.quavorio.bar.app.R.layout.item_product_setting_n_wifi_strength);
      sKeys.put("layout/item_product_setting_restore_factory_settings_0", com.quavorio.bar.app.R.layout.item_product_setting_restore_factory_settings);
      sKeys.put("layout/item_product_setting_va_alexa_0", com.quavorio.bar.app.R.layout.item_product_setting_va_alexa);
      sKeys.put("layout/item_product_setting_va_google_assistant_0", com.quavorio.bar.app.R.layout.item_product_setting_va_google_assistant);
      sKeys.put("layout/item_product_setting_ws_general_0", com.quavorio.bar.app.R.layout.item_product_setting_ws_general);
      sKeys.put("layout/item_remote_controller_bt_hdmi_0", com.quavorio.bar.app.R.layout.item_remote_controller_bt_hdmi);
      sKeys.put("layout/item_remote_controller_common_0", com.quavorio.bar.app.R.layout.item_remote_controller_common);
      sKeys.put("layout/item_remote_controller_tv_bt_0", com.quavorio.bar.app.R.layout.item_remote_controller_tv_bt);
      sKeys.put("layout/item_remote_controller_volume_0", com.quavorio.bar.app.R.layout.item_remote_controller_volume);
      sKeys.put("layout/item_scan_station_0", com.quavorio.bar.app.R.layout.item_scan_station);
      sKeys.put("layout/item_select_device_0", com.quavorio.bar.app.R.layout.item_select_device);
      sKeys.put("layout/item_select_device_ble_0", com.quavorio.bar.app.R.layout.item_select_device_ble);
      sKeys.put("layout/item_select_device_ble_bt_stereo_pair_0", com.quavorio.bar.app.R.layout.item_select_device_ble_bt_stereo_pair);
      sKeys.put("layout/item_supported_moment_service_0", com.quavorio.bar.app.R.layout.item_supported_moment_service);
      sKeys.put("layout/item_supported_music_service_0", com.quavorio.bar.app.R.layout.item_supported_music_service);
      sKeys.put("layout/layout_alexa_mrm_login_0", com.quavorio.bar.app.R.layout.layout_alexa_mrm_login);
      sKeys.put("layout/layout_alexa_row_support_0", com.quavorio.bar.app.R.layout.layout_alexa_row_support);
      sKeys.put("layout/layout_ble_oobe_auth_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_auth);
      sKeys.put("layout/layout_ble_oobe_auth_fail_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_fail);
      sKeys.put("layout/layout_ble_oobe_auth_product_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_product);
      sKeys.put("layout/layout_ble_oobe_auth_success_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_success);
      sKeys.put("layout/layout_ble_oobe_connect_fail_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_fail);
      sKeys.put("layout/layout_ble_oobe_connect_product_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_product);
      sKeys.put("layout/layout_ble_oobe_found_new_product_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_found_new_product);
      sKeys.put("layout/layout_ble_oobe_new_product_0", com.quavorio.bar.app.R.layout.layout_ble_oobe_new_product);
      sKeys.put("layout/layout_calibration_result_0", com.quavorio.bar.app.R.layout.layout_calibration_result);
      sKeys.put("layout/layout_calibration_sod_dots_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_dots);
      sKeys.put("layout/layout_calibration_sod_first_placement_step_one_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_first_placement_step_one);
      sKeys.put("layout/layout_calibration_sod_first_placement_step_two_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_first_placement_step_two);
      sKeys.put("layout/layout_calibration_sod_first_tuning_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_first_tuning);
      sKeys.put("layout/layout_calibration_sod_second_placement_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_second_placement);
      sKeys.put("layout/layout_calibration_sod_second_tuning_0", com.quavorio.bar.app.R.layout.layout_calibration_sod_second_tuning);
      sKeys.put("layout/layout_calibration_tuning_0", com.quavorio.bar.app.R.layout.layout_calibration_tuning);
      sKeys.put("layout/layout_debug_device_item_0", com.quavorio.bar.app.R.layout.layout_debug_device_item);
      sKeys.put("layout/layout_debug_one_dashboard_0", com.quavorio.bar.app.R.layout.layout_debug_one_dashboard);
      sKeys.put("layout/layout_debug_partybox_dashboard_0", com.quavorio.bar.app.R.layout.layout_debug_partybox_dashboard);
      sKeys.put("layout/layout_debug_partylight_dashboard_0", com.quavorio.bar.app.R.layout.layout_debug_partylight_dashboard);
      sKeys.put("layout/layout_debug_portable_dashboard_0", com.quavorio.bar.app.R.layout.layout_debug_portable_dashboard);
      sKeys.put("layout/layout_debug_wifi_oobe_ota_percent_dialog_0", com.quavorio.bar.app.R.layout.layout_debug_wifi_oobe_ota_percent_dialog);
      sKeys.put("layout/layout_fullscreen_loading_0", com.quavorio.bar.app.R.layout.layout_fullscreen_loading);
      sKeys.put("layout/layout_google_cast_0", com.quavorio.bar.app.R.layout.layout_google_cast);
      sKeys.put("layout/layout_google_cast_available_0", com.quavorio.bar.app.R.layout.layout_google_cast_available);
      sKeys.put("layout/layout_google_cast_help_improve_0", com.quavorio.bar.app.R.layout.layout_google_cast_help_improve);
      sKeys.put("layout/layout_google_cast_you_are_ready_to_start_0", com.quavorio.bar.app.R.layout.layout_google_cast_you_are_ready_to_start);
      sKeys.put("layout/layout_hk_remote_controller_0", com.quavorio.bar.app.R.layout.layout_hk_remote_controller);
      sKeys.put("layout/layout_in_party_device_side2_0", com.quavorio.bar.app.R.layout.layout_in_party_device_side2);
      sKeys.put("layout/layout_item_content_faq_detail_0", com.quavorio.bar.app.R.layout.layout_item_content_faq_detail);
      sKeys.put("layout/layout_item_diagnosis_report_0", com.quavorio.bar.app.R.layout.layout_item_diagnosis_report);
      sKeys.put("layout/layout_item_my_product_general_0", com.quavorio.bar.app.R.layout.layout_item_my_product_general);
      sKeys.put("layout/layout_item_my_product_one_0", com.quavorio.bar.app.R.layout.layout_item_my_product_one);
      sKeys.put("layout/layout_item_my_product_one_multichannel_0", com.quavorio.bar.app.R.layout.layout_item_my_product_one_multichannel);
      sKeys.put("layout/layout_item_my_product_one_stereo_0", com.quavorio.bar.app.R.layout.layout_item_my_product_one_stereo);
      sKeys.put("layout/layout_item_my_product_partyband_0", com.quavorio.bar.app.R.layout.layout_item_my_product_partyband);
      sKeys.put("layout/layout_item_my_product_partybox_stereo_0", com.quavorio.bar.app.R.layout.layout_item_my_product_partybox_stereo);
      sKeys.put("layout/layout_item_my_product_partylight_0", com.quavorio.bar.app.R.layout.layout_item_my_product_partylight);
      sKeys.put("layout/layout_item_setting_language_0", com.quavorio.bar.app.R.layout.layout_item_setting_language);
      sKeys.put("layout/layout_more_nearby_device_item_0", com.quavorio.bar.app.R.layout.layout_more_nearby_device_item);
      sKeys.put("layout/layout_my_products_abnormal_0", com.quavorio.bar.app.R.layout.layout_my_products_abnormal);
      sKeys.put("layout/layout_nearby_device_item_0", com.quavorio.bar.app.R.layout.layout_nearby_device_item);
      sKeys.put("layout/layout_one_ota_checking_0", com.quavorio.bar.app.R.layout.layout_one_ota_checking);
      sKeys.put("layout/layout_one_ota_install_0", com.quavorio.bar.app.R.layout.layout_one_ota_install);
      sKeys.put("layout/layout_one_ota_ready_0", com.quavorio.bar.app.R.layout.layout_one_ota_ready);
      sKeys.put("layout/layout_one_ota_reconnect_err_0", com.quavorio.bar.app.R.layout.layout_one_ota_reconnect_err);
      sKeys.put("layout/layout_one_ota_success_0", com.quavorio.bar.app.R.layout.layout_one_ota_success);
      sKeys.put("layout/layout_one_ota_trans_0", com.quavorio.bar.app.R.layout.layout_one_ota_trans);
      sKeys.put("layout/layout_one_ota_trans_err_0", com.quavorio.bar.app.R.layout.layout_one_ota_trans_err);
      sKeys.put("layout/layout_one_ota_update_fail_0", com.quavorio.bar.app.R.layout.layout_one_ota_update_fail);
      sKeys.put("layout/layout_oobe_ap_item_0", com.quavorio.bar.app.R.layout.layout_oobe_ap_item);
      sKeys.put("layout/layout_oobe_ap_list_0", com.quavorio.bar.app.R.layout.layout_oobe_ap_list);
      sKeys.put("layout/layout_oobe_different_ssid_0", com.quavorio.bar.app.R.layout.layout_oobe_different_ssid);
      sKeys.put("layout/layout_oobe_first_ota_0", com.quavorio.bar.app.R.layout.layout_oobe_first_ota);
      sKeys.put("layout/layout_oobe_ota_percenting_0", com.quavorio.bar.app.R.layout.layout_oobe_ota_percenting);
      sKeys.put("layout/layout_oobe_ota_percenting_guide_item_0", com.quavorio.bar.app.R.layout.layout_oobe_ota_percenting_guide_item);
      sKeys.put("layout/layout_oobe_other_network_0", com.quavorio.bar.app.R.layout.layout_oobe_other_network);
      sKeys.put("layout/layout_oobe_other_network_item_0", com.quavorio.bar.app.R.layout.layout_oobe_other_network_item);
      sKeys.put("layout/layout_oobe_security_item_0", com.quavorio.bar.app.R.layout.layout_oobe_security_item);
      sKeys.put("layout/layout_oobe_security_list_0", com.quavorio.bar.app.R.layout.layout_oobe_security_list);
      sKeys.put("layout/layout_oobe_self_tuning_0", com.quavorio.bar.app.R.layout.layout_oobe_self_tuning);
      sKeys.put("layout/layout_oobe_set_network_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network);
      sKeys.put("layout/layout_oobe_set_network_confirm_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network_confirm);
      sKeys.put("layout/layout_oobe_set_network_error_common_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network_error_common);
      sKeys.put("layout/layout_oobe_set_network_error_pwd_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network_error_pwd);
      sKeys.put("layout/layout_oobe_set_network_success_0", com.quavorio.bar.app.R.layout.layout_oobe_set_network_success);
      sKeys.put("layout/layout_oobe_setup_wifi_0", com.quavorio.bar.app.R.layout.layout_oobe_setup_wifi);
      sKeys.put("layout/layout_oobe_setup_wifi_main_0", com.quavorio.bar.app.R.layout.layout_oobe_setup_wifi_main);
      sKeys.put("layout/layout_oobe_wifi_guide_0", com.quavorio.bar.app.R.layout.layout_oobe_wifi_guide);
      sKeys.put("layout/layout_partybox_ota_install_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_install);
      sKeys.put("layout/layout_partybox_ota_ready_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_ready);
      sKeys.put("layout/layout_partybox_ota_reconnect_err_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_reconnect_err);
      sKeys.put("layout/layout_partybox_ota_success_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_success);
      sKeys.put("layout/layout_partybox_ota_trans_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_trans);
      sKeys.put("layout/layout_partybox_ota_trans_err_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_trans_err);
      sKeys.put("layout/layout_partybox_ota_update_fail_0", com.quavorio.bar.app.R.layout.layout_partybox_ota_update_fail);
      sKeys.put("layout/layout_partybox_stereo_select_channel_0", com.quavorio.bar.app.R.layout.layout_partybox_stereo_select_channel);
      sKeys.put("layout/layout_partybox_tws_cant_find_device_to_pair_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_cant_find_device_to_pair);
      sKeys.put("layout/layout_partybox_tws_checking_compatible_speakers_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_checking_compatible_speakers);
      sKeys.put("layout/layout_partybox_tws_finish_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_finish);
      sKeys.put("layout/layout_partybox_tws_pair_progress_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_pair_progress);
      sKeys.put("layout/layout_partybox_tws_pair_tips_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_pair_tips);
      sKeys.put("layout/layout_partybox_tws_select_device_to_pair_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_select_device_to_pair);
      sKeys.put("layout/layout_partybox_tws_set_group_name_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_set_group_name);
      sKeys.put("layout/layout_partybox_tws_switch_channel_0", com.quavorio.bar.app.R.layout.layout_partybox_tws_switch_channel);
      sKeys.put("layout/layout_partylight_ota_item_0", com.quavorio.bar.app.R.layout.layout_partylight_ota_item);
      sKeys.put("layout/layout_partylight_ota_list_0", com.quavorio.bar.app.R.layout.layout_partylight_ota_list);
      sKeys.put("layout/layout_partylight_ota_loading_0", com.quavorio.bar.app.R.layout.layout_partylight_ota_loading);
      sKeys.put("layout/layout_preset_radio_slot_0", com.quavorio.bar.app.R.layout.layout_preset_radio_slot);
      sKeys.put("layout/layout_radio_dab_0", com.quavorio.bar.app.R.layout.layout_radio_dab);
      sKeys.put("layout/layout_radio_fm_0", com.quavorio.bar.app.R.layout.layout_radio_fm);
      sKeys.put("layout/layout_radio_loading_0", com.quavorio.bar.app.R.layout.layout_radio_loading);
      sKeys.put("layout/layout_secure_ble_pairing_0", com.quavorio.bar.app.R.layout.layout_secure_ble_pairing);
      sKeys.put("layout/layout_single_mini_player_0", com.quavorio.bar.app.R.layout.layout_single_mini_player);
      sKeys.put("layout/layout_stereo_device_0", com.quavorio.bar.app.R.layout.layout_stereo_device);
      sKeys.put("layout/layout_unpair_bt_dialog_0", com.quavorio.bar.app.R.layout.layout_unpair_bt_dialog);
      sKeys.put("layout/layout_va_guide_step_one_0", com.quavorio.bar.app.R.layout.layout_va_guide_step_one);
      sKeys.put("layout/layout_va_guide_step_two_0", com.quavorio.bar.app.R.layout.layout_va_guide_step_two);
      sKeys.put("layout/layout_wifi_oobe_auth_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth);
      sKeys.put("layout/layout_wifi_oobe_auth_fail_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_fail);
      sKeys.put("layout/layout_wifi_oobe_auth_product_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_product);
      sKeys.put("layout/layout_wifi_oobe_auth_success_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_success);
      sKeys.put("layout/layout_wifi_oobe_connect_fail_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_connect_fail);
      sKeys.put("layout/layout_wifi_oobe_connect_product_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_connect_product);
      sKeys.put("layout/layout_wifi_oobe_found_new_product_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_found_new_product);
      sKeys.put("layout/layout_wifi_oobe_new_product_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_new_product);
      sKeys.put("layout/layout_wifi_oobe_unpair_0", com.quavorio.bar.app.R.layout.layout_wifi_oobe_unpair);
      sKeys.put("layout/list_item_select_device_to_pair_0", com.quavorio.bar.app.R.layout.list_item_select_device_to_pair);
      sKeys.put("layout/list_item_tws_connect_0", com.quavorio.bar.app.R.layout.list_item_tws_connect);
      sKeys.put("layout/mc_item_bottom_tip_0", com.quavorio.bar.app.R.layout.mc_item_bottom_tip);
      sKeys.put("layout/mc_item_bottom_tip_ble_0", com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble);
      sKeys.put("layout/mc_item_bottom_tip_ble_bt_stereo_pair_0", com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble_bt_stereo_pair);
      sKeys.put("layout/mc_type_list_item_0", com.quavorio.bar.app.R.layout.mc_type_list_item);
      sKeys.put("layout/mc_type_list_item_header_0", com.quavorio.bar.app.R.layout.mc_type_list_item_header);
      sKeys.put("layout/mc_type_list_item_header_bt_stereo_pair_0", com.quavorio.bar.app.R.layout.mc_type_list_item_header_bt_stereo_pair);
      sKeys.put("layout/mc_type_list_item_title_0", com.quavorio.bar.app.R.layout.mc_type_list_item_title);
      sKeys.put("layout/recycler_item_dj_voice_title_0", com.quavorio.bar.app.R.layout.recycler_item_dj_voice_title);
      sKeys.put("layout/recycler_item_sound_tone_0", com.quavorio.bar.app.R.layout.recycler_item_sound_tone);
      // This is the last entry. The number of puts in this block must stay equal to the capacity
      // passed to the map above: 346 now, counting every line from the first put to this one.
      // Removing a layout leaves a little unused room. Adding layouts beyond 384 in total triggers
      // a resize, and the map still works after it.
      sKeys.put("layout/recycler_item_usb_output_audios_0", com.quavorio.bar.app.R.layout.recycler_item_usb_output_audios);
    }
  }
}
