package com.quavorio.bar.app;

public final class R {
    public static final class string {
        private string() {}

        public static int text_disable_uppercase = 2131961815;

        public static int text_dismiss = 2131961816;

        public static int text_edit = 2131961817;

        public static int text_enable_uppercase = 2131961818;

        public static int text_here = 2131961819;

        public static int text_light_on = 2131961822;

        public static int text_mhz = 2131961823;

        public static int text_mono = 2131961825;

        public static int text_new = 2131961827;

        public static int text_other_uppercase = 2131961828;

        public static int text_quit_uppercase = 2131961829;

        public static int text_register = 2131961830;

        public static int text_retry_uppercase = 2131961831;

        public static int text_tips = 2131961833;

        public static int text_tm = 2131961834;

        public static int text_tuning = 2131961835;

        public static int text_us = 2131961836;

        public static int the_app_will_guide_to_group_soundbar_and_subwoofer_together_as_a_home_theatre_system = 2131961839;

        public static int the_change_of_ambient_sound_tip = 2131961840;

        public static int the_display_will_switch_to_selected_screen_saver_after_the_product_is_idle_for_10_minutes = 2131961843;

        public static int the_main_soundbar_and_subwoofer_have_been_muted = 2131961844;

        public static int the_mic_and_speaker_should_each_have_over_battery_life_or_plug_into_an_ac_power_outlet = 2131961845;

        public static int the_minimum_number_of = 2131961846;

        public static int the_minimum_number_of_preset_is_one = 2131961847;

        public static int the_new_light_listening_feature_desc = 2131961849;

        public static int the_product_is_already = 2131961850;

        public static int the_product_is_currently_offline_please_reconnect_the_product_and_try_again = 2131961851;

        public static int the_product_is_in_a_stereo_group = 2131961852;

        public static int the_product_is_in_partytogether_mode = 2131961853;

        public static int the_product_is_now_playing_a_tone_press_the_button_to_continue = 2131961854;

        public static int the_speaker_is_in = 2131961855;

        public static int this_phone = 2131961907;

        public static int this_preset_is_in = 2131961908;

        public static int this_product_belongs_to_an_air_touch_instant_stereo_pairing = 2131961909;

        public static int this_will_erase_all = 2131961911;

        public static int thresh_param = 2131961912;

        public static int thunder = 2131961913;

        public static int thunders = 2131961914;

        public static int tidal_connect = 2131961997;

        public static int tidal_music_service_desc = 2131961999;

        public static int time_and_date = 2131962001;

        public static int time_language_rename_supported_service = 2131962002;

        public static int time_param = 2131962004;

        public static int time_signature = 2131962005;

        public static int time_sync = 2131962006;

        public static int title_60_day_free_trial = 2131962007;

        public static int title_bt_pair_guide = 2131962008;

        public static int title_color = 2131962009;

        public static int title_coming_soon = 2131962010;

        public static int title_date = 2131962012;

        public static int title_dev_add = 2131962014;

        public static int title_edit_sound_scape = 2131962017;

        public static int title_format = 2131962019;

        public static int title_guitar_looper = 2131962020;

        public static int title_hymmusic = 2131962021;

        public static int title_hymshop = 2131962022;

        public static int title_pattern_bounce = 2131962028;

        public static int title_pattern_loop = 2131962029;

        public static int title_pattern_neon = 2131962030;

        public static int title_pattern_pulse = 2131962031;

        public static int title_pattern_static = 2131962032;

        public static int title_switch_input_mode = 2131962041;

        public static int title_time = 2131962043;

        public static int title_time_format_12 = 2131962044;

        public static int title_time_format_24 = 2131962045;

        public static int to_authorize_control_of_this_product_please_press_the_button_to_continue = 2131962050;

        public static int to_authorize_control_of_this_product_please_press_the_knob_to_continue = 2131962051;

        public static int to_be_registered = 2131962052;

        public static int to_connect_your_product_to_wi_fi_connect_your_phone_to_a_network_in_phone_settings_and_continue = 2131962053;

        public static int to_continue_using_this = 2131962054;

        public static int to_continue_using_this_app_please_accept = 2131962055;

        public static int to_enable_google_cast_for_music_streaming_and_multi_room_audio_later_select_product_settings_from_product_card_to_continue = 2131962056;

        public static int to_enter_online_diagnosis_mode_desc = 2131962057;

        public static int to_format_mhz = 2131962058;

        public static int to_learn_more_and_access_additional_features_go_to_amazon_alexa_app = 2131962060;

        public static int to_learn_more_and_access_additional_features_go_to_google_home_app = 2131962061;

        public static int to_proceed_with_product_control = 2131962062;

        public static int to_setup_voice_control_from_a_google_assistant = 2131962063;

        public static int to_setup_voice_control_from_a_google_assistant_enabled_speaker = 2131962064;

        public static int to_setup_voice_control_from_alexa_enabled_speaker_and_multi_room_groups_tips = 2131962065;

        public static int to_setup_voice_control_from_an_alexa_enabled = 2131962066;

        public static int tone_down = 2131962067;

        public static int tone_down_slightly = 2131962068;

        public static int tone_up = 2131962069;

        public static int tone_up_slightly = 2131962070;

        public static int top_panel = 2131962073;

        public static int top_panel_lock = 2131962074;

        public static int top_panel_lock_des = 2131962075;

        public static int total_playback_time = 2131962078;

        public static int total_power_on_time = 2131962079;

        public static int touch_wah = 2131962080;

        public static int track_setting = 2131962082;

        public static int traffic = 2131962083;

        public static int transfer_unsuccessful = 2131962084;

        public static int transport = 2131962085;

        public static int treble_param = 2131962087;

        public static int try_demo = 2131962089;

        public static int try_saying = 2131962090;

        public static int try_saying_this = 2131962091;

        public static int try_saying_this_desc = 2131962092;

        public static int tune_device_for_optimized_sound_performance = 2131962093;

        public static int tuner = 2131962113;

        public static int tuner_settings = 2131962114;

        public static int tuning = 2131962115;

        public static int tuning_tone_will_come_from_your_products_for_space_detection = 2131962116;

        public static int turn_off = 2131962117;

        public static int turn_off_party_together = 2131962118;

        public static int turn_off_party_together_desc = 2131962119;

        public static int turn_off_pitch_shifter_to_continue = 2131962120;

        public static int turn_off_pitch_shifter_to_continue_explain = 2131962121;

        public static int turn_off_speaker = 2131962122;

        public static int turn_off_the_PartyTogether = 2131962123;

        public static int turn_on = 2131962124;

        public static int turn_on_broadcasting_then_select_preferred_audio_channel_output = 2131962125;

        public static int turn_on_gps_to_discover_nearby_product = 2131962126;

        public static int turn_on_gps_to_discover_nearby_products = 2131962127;

        public static int turn_up_the_volume = 2131962128;

        public static int tv = 2131962129;

        public static int tv_audio = 2131962130;

        public static int tvs_tencent_cancel = 2131962137;

        public static int tvs_tencent_close = 2131962138;

        public static int tvs_tencent_get_information = 2131962139;

        public static int tvs_tencent_login = 2131962140;

        public static int tvs_tencent_logout = 2131962141;

        public static int tvs_tencent_logout_info = 2131962142;

        public static int tvs_tencent_title = 2131962143;

        public static int tvs_tencent_you_have_log_in = 2131962144;

        public static int tvs_tencent_your_device_support = 2131962145;

        public static int two_cast_version = 2131962148;

        public static int two_connect_type = 2131962149;

        public static int two_same = 2131962150;

        public static int txt_empty = 2131962155;

        public static int uk_crunch = 2131962196;

        public static int ukulele = 2131962197;

        public static int unable_to_connect_to_server_make_sure_your_product_is_connected = 2131962199;

        public static int unavailable = 2131962200;

        public static int undo = 2131962201;

        public static int undock_the_rear_speakers_to_continue_audio_calibration = 2131962202;

        public static int ungrouping_cannot_be_done_at_the_moment = 2131962203;

        public static int ungrouping_could_not_be_completed_at_this_time_please_try_again_later = 2131962204;

        public static int unknown_artist = 2131962206;

        public static int unlock_total_access = 2131962208;

        public static int unplug_power_cable_and_plug_in_again_to_restart = 2131962209;

        public static int unwind_to_he_enchanting_rhythm_of_he_rain = 2131962210;

        public static int update_available = 2131962211;

        public static int update_product_software_to_continue = 2131962212;

        public static int update_takes_up_to_15_minutes = 2131962213;

        public static int update_unsuccessful = 2131962214;

        public static int update_your_default_music_service = 2131962215;

        public static int updating_language_dialog_content = 2131962216;

        public static int updating_language_dialog_title = 2131962217;

        public static int upgrade_for_free = 2131962220;

        public static int upgrade_listening_experience_with_stereo_effect = 2131962221;

        public static int us_metal = 2131962223;

        public static int usb = 2131962224;

        public static int use_on_airplay = 2131962225;

        public static int use_on_alexa = 2131962226;

        public static int use_on_dlna = 2131962227;

        public static int use_on_qobuz = 2131962228;

        public static int use_on_spotify = 2131962229;

        public static int use_on_tidal = 2131962230;

        public static int valid_for_new_roon = 2131962231;

        public static int varo_easy_link_txt_002 = 2131962233;

        public static int varo_easy_link_txt_048 = 2131962280;

        public static int verified = 2131962282;

        public static int version_with_num = 2131962283;

        public static int vestapol = 2131962284;

        public static int vintage_drive = 2131962291;

        public static int vocal = 2131962292;

        public static int voice_assistants_ready_to_setup = 2131962293;

        public static int voice_language = 2131962295;

        public static int voice_language_sub_title = 2131962296;

        public static int voice_settings = 2131962304;

        public static int volume_param = 2131962306;

        public static int vtuner_desc = 2131962308;

        public static int wake_up = 2131962309;

        public static int wake_up_at = 2131962310;

        public static int wander_through_the_vibrant_energy_of_city_streets = 2131962311;

        public static int want_to_quit_the_group = 2131962312;

        public static int wave = 2131962313;

        public static int waves = 2131962314;

        public static int we_need_your_verifcation_on_the_product = 2131962315;

        public static int we_need_your_verifcation_on_the_product_2 = 2131962316;

        public static int weekday = 2131962318;

        public static int weekend = 2131962319;

        public static int what_is_the_weather = 2131962320;

        public static int whats_app_us = 2131962321;

        public static int where_did_you_buy_the_product = 2131962322;

        public static int which_product_is_go = 2131962323;

        public static int which_product_is_lighting = 2131962324;

        public static int wi_fi = 2131962325;

        public static int wifi = 2131962326;

        public static int wifi_is_not_connected = 2131962327;

        public static int wifi_strength = 2131962338;

        public static int will_be_reconnected_back_to_the_system_when_software_update_is_finished = 2131962343;

        public static int wind_chime = 2131962344;

        public static int with_chromecast_built_in = 2131962345;

        public static int with_google_cast = 2131962346;

        public static int with_the_upgraded_equalizer_design_you_can_now_further = 2131962347;

        public static int works_with_google_home = 2131962348;

        public static int works_with_ok_google = 2131962349;

        public static int would_you_like_to_log_out = 2131962350;

        public static int x_product_is_missing = 2131962352;

        public static int x_product_is_missing_from_your_group = 2131962353;

        public static int x_product_missing = 2131962354;

        public static int ximalaya_ANCHOR = 2131962355;

        public static int ximalaya_Album = 2131962356;

        public static int ximalaya_All = 2131962357;

        public static int ximalaya_City = 2131962358;

        public static int ximalaya_Country = 2131962360;

        public static int ximalaya_Find_your_favorite_voice = 2131962363;

        public static int ximalaya_Have_no_result = 2131962366;

        public static int ximalaya_Network = 2131962371;

        public static int ximalaya_No_Results = 2131962372;

        public static int ximalaya_No_search_result = 2131962373;

        public static int ximalaya_Other_Albums = 2131962374;

        public static int ximalaya_Person = 2131962375;

        public static int ximalaya_Play__count___s__updated__at___s = 2131962376;

        public static int ximalaya_Search_for_albums_people_voice = 2131962382;

        public static int ximalaya_Voice = 2131962386;

        public static int yellow_tweed = 2131962397;

        public static int you_are_ready_to_start_casting = 2131962398;

        public static int you_can_always_make_changes_in_product_settings = 2131962399;

        public static int you_can_cast_music_from_your_favourite_mobile_apps_to_your_device = 2131962400;

        public static int you_can_perform_a_calibration_from_the_control_page_later = 2131962402;

        public static int you_cannot_delete_this = 2131962403;

        public static int you_cannot_delete_this2 = 2131962404;

        public static int you_need_to_have = 2131962407;

        public static int your_device_is_compatible_with_the_International = 2131962408;

        public static int your_music = 2131962409;

        public static int your_partystage_settings_are_not_complete_yet = 2131962410;

        public static int your_phone_could_not_connect_to_your_product_at_the_moment = 2131962411;

        public static int your_product_has_been_added = 2131962412;

        public static int your_product_has_been_added_and_time_automatically_synced = 2131962413;

        public static int your_product_has_been_tuned_tips = 2131962414;

        public static int your_product_will_play_music_and_broadcast_in_ = 2131962415;

        public static int your_product_will_reboot_after_updating_is_finished = 2131962416;

        public static int your_products_are_about_to_start_grouping = 2131962417;

        public static int your_products_are_grouped_successfully_however_calibration_cannot_be_done_at_the_moment_you_can_perform_a_calibration_from_the_control_page_later = 2131962418;

        public static int your_products_will_automatically_regroup = 2131962419;

        public static int your_soundbar_is_turned_off = 2131962420;

        public static int your_system_is_ready = 2131962421;

        public static int your_system_is_ready_let_s_name_it = 2131962422;

        public static int your_voice_assistants = 2131962423;

        public static int your_voice_assistants_are_ready_just_say = 2131962424;

        public static int yyyy_mm_dd = 2131962425;
    }

    public static final class style {
        private style() {}

        public static int ActionOperateGroupDialogStyle = 2132017155;

        public static int ActionSheetDialogStyle = 2132017156;

        public static int ActionSheetDialogStyle1 = 2132017157;

        public static int ActionSheetDlgAnimation = 2132017158;

        public static int ActionTimeDialogStyle = 2132017159;

        public static int AlphaInAndOutDialogAnimation = 2132017163;

        public static int AnimBottom = 2132017164;

        public static int AppBaseTheme = 2132017179;

        public static int AppLandscapeTheme = 2132017180;

        public static int AppTheme = 2132017181;

        public static int AppTheme_Base = 2132017183;

        public static int AppTheme_Compat = 2132017184;

        public static int AppTheme_Home = 2132017185;

        public static int AppTheme_Local_Setting = 2132017186;

        public static int AppTheme_Play_Control = 2132017187;

        public static int BaseBottomDialogStyle = 2132017464;

        public static int BottomDialogAnimation = 2132017465;

        public static int BottomSheetDialog = 2132017466;

        public static int Button_Disable = 2132017467;

        public static int Button_Negative = 2132017468;

        public static int Button_Negative_ConstraintLayout_Single = 2132017469;

        public static int Button_Neutral = 2132017470;

        public static int Button_Non_Emphasis = 2132017471;

        public static int Button_Positive = 2132017472;

        public static int Button_Regular = 2132017473;

        public static int Button_Warning = 2132017474;

        public static int CustomDialog = 2132017478;

        public static int CustomDialog_CanClose = 2132017479;

        public static int DashBoardAppTheme = 2132017480;

        public static int Dialog_Full_Radius = 2132017482;

        public static int Dialog_Top_Radius = 2132017483;

        public static int EditText_PartyBox_Tws_Set_Group_Name = 2132017484;

        public static int Imageview_Aura = 2132017486;

        public static int InputLayout_EditText = 2132017487;

        public static int InputLayout_HelpText = 2132017488;

        public static int InputLayout_HintText = 2132017489;

        public static int InputLayout_HintText_Center = 2132017490;

        public static int LoadingBarStyle = 2132017494;

        public static int LockScreenTheme = 2132017495;

        public static int Middle_Button_Normal = 2132017524;

        public static int Middle_Button_Strong = 2132017525;

        public static int MyWidget = 2132017526;

        public static int MyWidget_ListView = 2132017527;

        public static int MyWidget_TabText = 2132017528;

        public static int MyWidget_TabText_MUZO2 = 2132017529;

        public static int NoActionBarTheme = 2132017530;

        public static int ShareDialog = 2132017624;

        public static int SlideAnimation = 2132017636;

        public static int SlideDialogAnim = 2132017637;

        public static int Small_Button_Disabled = 2132017638;

        public static int Small_Button_Enabled = 2132017639;

        public static int SpinKitView = 2132017640;

        public static int SpinKitView_ThreeBounce = 2132017641;

        public static int TextProgressBarStyle = 2132017794;

        public static int Text_Body_Medium = 2132017795;

        public static int Text_Body_Regular = 2132017796;

        public static int Text_Body_Strong = 2132017797;

        public static int Text_Brand_Feature = 2132017798;

        public static int Text_Brand_Heading = 2132017799;

        public static int Text_Brand_Title = 2132017800;

        public static int Text_Button = 2132017801;

        public static int Text_Caption_1_Regular = 2132017802;

        public static int Text_Caption_1_Strong = 2132017803;

        public static int Text_Caption_2_Regular = 2132017804;

        public static int Text_Caption_2_Strong = 2132017805;

        public static int Text_Display_1 = 2132017806;

        public static int Text_Effect_Lab_Effect_Part = 2132017807;

        public static int Text_Effect_Lab_Lab_Part = 2132017808;

        public static int Text_Heading_1 = 2132017809;

        public static int Text_Heading_2 = 2132017810;

        public static int Text_Title_1 = 2132017811;

        public static int Text_Title_2 = 2132017812;

        public static int ThemeWindowTranslucent = 2132018037;

        public static int Theme_AppCompat_Translucent = 2132017835;

        public static int Theme_NoBackgroundAndTitleMain = 2132017916;

        public static int TurtorsDlgTheme = 2132018039;

        public static int Widget_GifView = 2132018465;

        public static int activityAnimation = 2132018466;

        public static int activityAnimation_Home = 2132018467;

        public static int activityAnimation_Local_Setting = 2132018468;

        public static int activityAnimation_Play_Control = 2132018469;

        public static int bottomSheetStyleWrapper = 2132018470;

        public static int collapsed_title_appearance = 2132018471;

        public static int dlg_current_queue_anim_style = 2132018475;

        public static int dlg_favorite_anim_style = 2132018476;

        public static int dlg_musiclist_anim_style = 2132018477;

        public static int dlg_slidemenu_anim_style = 2132018478;

        public static int expanded_title_appearance = 2132018479;

        public static int guitarPresetSlot1 = 2132018484;

        public static int guitarPresetSlot2 = 2132018485;

        public static int guitarPresetSlot3 = 2132018486;

        public static int pull_down_menu_style = 2132018497;

        public static int radionet_gridview = 2132018499;

        public static int radionet_gridview_local = 2132018500;

        public static int wifi_strength_progress = 2132018501;
    }

    public static final class styleable {
        public static int CircleProgressView_circle_color;

        public static int CircleProgressView_cpvBlockAngle = 1;

        public static int CircleProgressView_cpvCapRound = 2;

        public static int CircleProgressView_cpvCirclePadding = 3;

        public static int CircleProgressView_cpvDuration = 4;

        public static int CircleProgressView_cpvLabelPaddingBottom = 5;

        public static int CircleProgressView_cpvLabelPaddingLeft = 6;

        public static int CircleProgressView_cpvLabelPaddingRight = 7;

        public static int CircleProgressView_cpvLabelPaddingTop = 8;

        public static int CircleProgressView_cpvLabelText = 9;

        public static int CircleProgressView_cpvLabelTextColor = 10;

        public static int CircleProgressView_cpvLabelTextSize = 11;

        public static int CircleProgressView_cpvMax = 12;

        public static int CircleProgressView_cpvNormalColor = 13;

        public static int CircleProgressView_cpvProgress = 14;

        public static int CircleProgressView_cpvProgressColor = 15;

        public static int CircleProgressView_cpvShowLabel = 16;

        public static int CircleProgressView_cpvShowTick = 17;

        public static int CircleProgressView_cpvStartAngle = 18;

        public static int CircleProgressView_cpvStrokeWidth = 19;

        public static int CircleProgressView_cpvSweepAngle = 20;

        public static int CircleProgressView_cpvTickSplitAngle = 21;

        public static int CircleProgressView_cpvTurn = 22;

        public static int CircleProgressView_maxValue = 23;

        public static int CircleProgressView_max_circle_color = 24;

        public static int CircleProgressView_min_circle_radio = 25;

        public static int CircleProgressView_ring_color_select = 26;

        public static int CircleProgressView_ring_normal_color = 27;

        public static int CircleProgressView_ring_width = 28;

        public static int CircleProgressView_value = 29;

        public static int CircleProgress_currentProgress;

        public static int CircleProgress_decimalPointLength = 1;

        public static int CircleProgress_disableAngle = 2;

        public static int CircleProgress_duration = 3;

        public static int CircleProgress_innerCircleColor = 4;

        public static int CircleProgress_innerTextColor = 5;

        public static int CircleProgress_innerTextSize = 6;

        public static int CircleProgress_isClockwise = 7;

        public static int CircleProgress_isDecimal = 8;

        public static int CircleProgress_isRound = 9;

        public static int CircleProgress_isShowPercentText = 10;

        public static int CircleProgress_maxProgress = 11;

        public static int CircleProgress_ringColor = 12;

        public static int CircleProgress_ringProgressColor = 13;

        public static int CircleProgress_ringRadius = 14;

        public static int CircleProgress_ringWidth = 15;

        public static int CircleProgress_startAngle = 16;

        public static int CircleProgress_useAnimation = 17;

        public static int CircleSliderView_csv_debug;

        public static int CircleSliderView_csv_point_border_width = 1;

        public static int CircleSliderView_csv_point_radius = 2;

        public static int CircleSliderView_csv_ring_width = 3;

        public static int CircleSliderView_csv_text_size = 4;

        public static int CircleSliderView_csv_value = 5;

        public static int CircularProgressBar_cpb_background_progressbar_color;

        public static int CircularProgressBar_cpb_background_progressbar_color_direction = 1;

        public static int CircularProgressBar_cpb_background_progressbar_color_end = 2;
    }
}
