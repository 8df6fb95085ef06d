package com.quavorio.bar.app;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Builds the static lookup table that maps each layout resource id to its internal binding id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 346 equals the number of put calls in the static block, which store values 1
   * through 346, so filling the table never makes the backing arrays grow. Adding a layout without
   * raising this number still works, because SparseIntArray grows on demand; it only costs one
   * extra reallocation during class initialization.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(346);

  static {
    // Numbering starts at 1, not 0. SparseIntArray.get(key) returns 0 for a key it does not hold,
    // so keeping 0 out of the value range means a zero result can only stand for a layout with no
    // entry here. Each value must stay unique, or two layouts would be indistinguishable to
    // anything reading the table. Keys are resource ids taken from R.layout, not these numbers.
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // calls does not change any lookup, only how much array shifting each put causes. The values
    // rise by one per line, in alphabetical order of layout name, so inserting a layout in the
    // middle renumbers every entry after it. If the same R.layout id were put twice, the later put
    // would replace the earlier value and the table would end up with fewer than 346 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_account, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_ambient_sound_transfer, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_aura_cast, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_auracast_broadcast_quality, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_bluetooth_reconnection, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_bt_stereo_pair, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_calibration, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_customer_service, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_debug, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_develop_configuration, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_diagnosis_report, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_drum_setting, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_effect_lab, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_group_rename, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_home_pages, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_horizon_sleep_ambient_sound, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_hybird, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_language, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_moment, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_multichannel2, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_one_ota, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_one_player, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_partybox_ota, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_partybox_tws, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_partylight_ota, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_product_info, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_product_settings, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_quick_start_guide_web, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_radio, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_radio_station_list, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_redirect_app, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_remote_controller, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_rename_device, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_soundtuning, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_amazon_alexa, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_google_cast, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_roon_ready, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_spotify, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_streaming_tidal, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_va, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_va_alexa, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_va_google, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.activity_wifi_streaming_detail, 43);
    // The dialog_ layouts continue the sequence with no gap: the last activity_ entry is 43, so
    // this one is 44.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_adjust_frequency, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_airtouch_save_group, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_amazon_alexa_setup, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ambient_sound_file_error_tip, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auracast_guide, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auracast_tips, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auto_moment_off, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auto_player_off, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auto_power_off_timer, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_auto_standby, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ble_group_fail_tip, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ble_oobe, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ble_stereo_setup_wifi_tips, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_calibration_guide, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_calibration_result_detail, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_calibration_tip, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_cant_find_the_other_spk, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_connecting_fail, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_custom_loading, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_custom_moment_elements, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_customize_moment, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_debug_dashboard, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_deep_sleep_tips, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_disable_auracast_sq_confirm, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_disconnected_during_tuning, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_double_confirm, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_effect_lab_pitch_shifter_confirm, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_exit_partylight_ota, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fail_connect_to_server, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_account_session_expired_tip, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_alarms_light_tip, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_alarms_number_tip, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_alarms_sound_changed_tip, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_bluetooth_setting, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_bottom_alert, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_date_picker, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_fragment_purchase_source, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_google_cast_available, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_google_cast_reminder, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_grant_permissions, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_auto_popup, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_calibration_fail_tip, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_calibration_negative_tip, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_devices_ota_tips_dialog, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_group_fail_tip, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_how_to_exit_auracast, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ir_learning_guide, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_ir_learning_start, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_loading, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_moment_ota_guide, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_moment_playlist_leave_double_confirm, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_moment_playlist_tips, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_more_nearby_device_popup, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_multi_channel_stereo_switch_channel, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_music_player_moment, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_music_service_double_confirm, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_music_service_list, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_online_diagnosis_double_confirm, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_online_iagnosis, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_pairing_fail, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_partylight_group_ota, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_pb_bottom_confirm, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_permission_above_s, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_permission_rationale, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_phone_number, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_player_more, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_power_off_confirm, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_preset_station, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_queue, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_quit_calibration_confirm, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_radio_scan_all_stations, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_rear_speakers_swapped, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_restore_factory_confirm, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_roon_ready_later_tips, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_select_device, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_set_device_info, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_sod_calibration_fail, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_sound_tuning_fail_tip, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_stereo_guide_auto_popup, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_stereo_switch_channel, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_switch_source_confirm, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_undock_the_rear_speakers, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_upgroup, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_va_guide, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.dialog_wifi_oobe, 128);
    // The frag_ layouts come before fragment_ because '_' (0x5F) sorts before 'm' (0x6D) at the
    // fifth character, so frag_about_you gets 129 and fragment_app_settings, further down, gets
    // 143.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_about_you, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_account_signed_in, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_check_your_inbox, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_create_password, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_edit_profile, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_enter_password, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_other_register_product, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_privacy_details_txt, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_product_registered, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_register_my_product, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_register_product_detail, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_reset_password, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_setting_faq_detail, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.frag_sign_in_or_sign_up, 142);
    // The fragment_ layouts start at 143, one past frag_sign_in_or_sign_up at 142.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_app_settings, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_add_speakers, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_device_detail, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_empty, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_no_playing, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_playing, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_tips_listening, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_auracast_tips_sharing, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_flash_calibrating, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_grouping, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_placement, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_rename, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_pair_select_ble, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_bt_stereo_tone_calibrating, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_calibration_demo, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_legal_setting, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_anchorpoint, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_calibrating, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_demo, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_grouping, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_placement, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_rename, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_select_ble, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_stereo_pairing_calibrating, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_multichannel_type_list, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_my_products, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_one_cloud_report_local_fragment, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_one_moment, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_one_player, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_va_alexa, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.fragment_va_google, 173);
    // The include_ layouts take 174 and 175, directly after fragment_va_google at 173.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.include_mini_players_container, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.include_redirection_container, 175);
    // The item_ layouts start at 176. Where one name is a prefix of another, the shorter name
    // sorts first, so item_horizon_alarms_details_adapter gets 181 and
    // item_horizon_alarms_details_adapter_2 gets 182.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_auracast_guide, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_auracast_nearby_device, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_auracast_quality, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_calibration_result_detail, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_dialog_queue, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_horizon_alarms_details_adapter, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_horizon_alarms_details_adapter_2, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_horizon_alarms_repeat_type_adapter, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_horizon_alarms_repeat_weekday_adapter, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_layout_moment_music, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_layout_moment_v1, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_layout_moment_v2, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_looper_bars_layout, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_mic_effect_view, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_mini_moment, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_mini_player, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_mini_radio, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_partylight_ota, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_partylight_up_to_date, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_partylight_update_available, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_phone_number, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_placement, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_preset_station, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_divider, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_auto_power_off, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_backward_screen, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_battery_saving, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_bluetooth_reconnection, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_deep_sleep, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_feedback_tones, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_ir_learning, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_rename, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_smart_mode, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_gs_top_panel_lock, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_n_wifi, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_n_wifi_strength, 211);
    // The layout_ group is the largest, running from 226 to 334. Any layout added with this prefix
    // shifts every list_item_, mc_ and recycler_ value below it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_restore_factory_settings, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_va_alexa, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_va_google_assistant, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_product_setting_ws_general, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_remote_controller_bt_hdmi, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_remote_controller_common, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_remote_controller_tv_bt, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_remote_controller_volume, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_scan_station, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_select_device, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_select_device_ble, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_select_device_ble_bt_stereo_pair, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_supported_moment_service, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.item_supported_music_service, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_alexa_mrm_login, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_alexa_row_support, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_auth, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_fail, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_product, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_auth_success, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_fail, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_connect_product, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_found_new_product, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_ble_oobe_new_product, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_result, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_dots, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_first_placement_step_one, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_first_placement_step_two, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_first_tuning, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_second_placement, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_sod_second_tuning, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_calibration_tuning, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_device_item, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_one_dashboard, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_partybox_dashboard, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_partylight_dashboard, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_portable_dashboard, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_debug_wifi_oobe_ota_percent_dialog, 249);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_fullscreen_loading, 250);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_google_cast, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_google_cast_available, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_google_cast_help_improve, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_google_cast_you_are_ready_to_start, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_hk_remote_controller, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_in_party_device_side2, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_content_faq_detail, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_diagnosis_report, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_general, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_one, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_one_multichannel, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_one_stereo, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_partyband, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_partybox_stereo, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_my_product_partylight, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_item_setting_language, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_more_nearby_device_item, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_my_products_abnormal, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_nearby_device_item, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_checking, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_install, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_ready, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_reconnect_err, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_success, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_trans, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_trans_err, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_one_ota_update_fail, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_ap_item, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_ap_list, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_different_ssid, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_first_ota, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_ota_percenting, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_ota_percenting_guide_item, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_other_network, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_other_network_item, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_security_item, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_security_list, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_self_tuning, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network_confirm, 290);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network_error_common, 291);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network_error_pwd, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_set_network_success, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_setup_wifi, 294);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_setup_wifi_main, 295);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_oobe_wifi_guide, 296);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_install, 297);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_ready, 298);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_reconnect_err, 299);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_success, 300);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_trans, 301);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_trans_err, 302);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_ota_update_fail, 303);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_stereo_select_channel, 304);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_cant_find_device_to_pair, 305);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_checking_compatible_speakers, 306);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_finish, 307);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_pair_progress, 308);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_pair_tips, 309);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_select_device_to_pair, 310);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_set_group_name, 311);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partybox_tws_switch_channel, 312);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partylight_ota_item, 313);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partylight_ota_list, 314);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_partylight_ota_loading, 315);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_preset_radio_slot, 316);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_radio_dab, 317);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_radio_fm, 318);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_radio_loading, 319);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_secure_ble_pairing, 320);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_single_mini_player, 321);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_stereo_device, 322);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_unpair_bt_dialog, 323);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_va_guide_step_one, 324);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_va_guide_step_two, 325);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth, 326);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_fail, 327);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_product, 328);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_auth_success, 329);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_connect_fail, 330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_connect_product, 331);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_found_new_product, 332);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_new_product, 333);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.layout_wifi_oobe_unpair, 334);
    // The list_item_ layouts take 335 and 336 and sort after every layout_ name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.list_item_select_device_to_pair, 335);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.list_item_tws_connect, 336);
    // The mc_ layouts run from 337 to 343. The bare mc_item_bottom_tip sorts ahead of its _ble and
    // _ble_bt_stereo_pair variants because it is their prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_item_bottom_tip, 337);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble, 338);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_item_bottom_tip_ble_bt_stereo_pair, 339);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_type_list_item, 340);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_type_list_item_header, 341);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_type_list_item_header_bt_stereo_pair, 342);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.mc_type_list_item_title, 343);
    // The recycler_ layouts close the sequence at 344 to 346.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.recycler_item_dj_voice_title, 344);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.recycler_item_sound_tone, 345);
    // This last value, 346, equals the capacity given to the table where it is declared. The two
    // numbers should move together when layouts are added or removed, so the table keeps being
    // sized exactly to its contents.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavorio.bar.app.R.layout.recycler_item_usb_output_audios, 346);
  }
}
