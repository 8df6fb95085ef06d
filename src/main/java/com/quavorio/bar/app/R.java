package com.quavorio.bar.app;

public final class R {
	private R() {}

    public static final class anim {
        private anim() {}

        public static int actionsheet_dialog_in=0x7f01000c;

        public static int actionsheet_dialog_out=0x7f01000d;

        public static int anim_ble_connecting_2=0x7f01000f;

        public static int anim_loading_1=0x7f010016;

        public static int anim_loading_3=0x7f010017;

        public static int anim_loading_fg_primary=0x7f010018;

        public static int animation_left_in=0x7f010019;

        public static int animation_left_out=0x7f01001a;

        public static int animation_right_in=0x7f01001b;

        public static int animation_right_out=0x7f01001c;

        public static int bottom_down_animation=0x7f01001d;

        public static int bottom_up_animation=0x7f01001e;

        public static int dlg_bottom_in=0x7f01002f;

        public static int dlg_bottom_out=0x7f010030;

        public static int dlg_favorite_enter=0x7f010035;

        public static int dlg_favorite_exit=0x7f010036;

        public static int frag_fade_in=0x7f01003f;

        public static int frag_fade_out=0x7f010040;

        public static int push_left_in=0x7f010066;

        public static int push_left_out=0x7f010067;

        public static int push_right_out=0x7f010069;

        public static int slide_down_out=0x7f01006e;

        public static int slide_up_in=0x7f010073;

        public static int sss=0x7f010074;

        public static int translate_to_center=0x7f010075;

        public static int translate_to_top=0x7f010076;

        public static int translate_to_top_2=0x7f010077;

    }

    public static final class array {
        private array() {}

        public static int alarm_Rate_Weeks=0x7f030002;

        public static int array_dj_voice_title=0x7f030003;

        /**
         *compatible speaker name
         */
        public static int compatible_speaker_name=0x7f030012;

        public static int deezer_song_options_array=0x7f030017;

        /**
         *setting
         */
        public static int devicemanage_devicehome_setting=0x7f030018;

        public static int devicemanage_devicehome_shutdown=0x7f030019;

        public static int devicemanage_devicerename_list_002=0x7f03001a;

        public static int iheartradio_song_options_array=0x7f03002f;

        public static int light_show_item=0x7f030031;

        public static int list_setting=0x7f030032;

        /**
         * napster
         */
        public static int napster_mymusic_array=0x7f030036;

        public static int napster_song_options_array=0x7f030037;

        public static int party_pad_item=0x7f030044;

        public static int qasplayer_speaker_list=0x7f030046;

        public static int radionet_custom_cities_api_systemenglish=0x7f030047;

        public static int radionet_custom_cities_display_localized=0x7f030048;

        public static int radionet_custom_countries_api_systemenglish=0x7f030049;

        public static int radionet_custom_countries_display_localized=0x7f03004a;

        public static int radionet_custom_genres_api_systemenglish=0x7f03004b;

        public static int radionet_custom_genres_display_localized=0x7f03004c;

        public static int radionet_custom_languages_api_systemenglish=0x7f03004d;

        public static int radionet_custom_languages_display_localized=0x7f03004e;

        public static int radionet_custom_topics_api_systemenglish=0x7f03004f;

        public static int radionet_custom_topics_display_localized=0x7f030050;

        public static int sboomm_speaker_list=0x7f030051;

        /**
         *song option
         */
        public static int song_options=0x7f030052;

        public static int soundlogic_speaker_list=0x7f030053;

        /**
         * tidal
         */
        public static int tidal_songs_options=0x7f03005c;

        public static int wificontrol_speaker_list=0x7f030065;

        public static int xoro_speaker_list=0x7f030069;

    }

    public static final class attr {
        private attr() {}

        public static int SpinKitViewStyle=0x7f040002;

        public static int SpinKit_Color=0x7f040003;

        public static int SpinKit_Style=0x7f040004;

        public static int back_src=0x7f040097;

        public static int bg_arc_color=0x7f0400d9;

        public static int bg_arc_width=0x7f0400da;

        public static int btn_front_icon_res=0x7f0400f6;

        public static int btn_rear_icon_res=0x7f0400f7;

        public static int btn_text=0x7f0400f8;

        public static int btn_text_color=0x7f0400f9;

        public static int btn_text_font=0x7f0400fa;

        public static int btn_text_size=0x7f0400fb;

        public static int btn_text_visibility=0x7f0400fc;

        public static int btn_type=0x7f0400fd;

        public static int ccs_border_color=0x7f040130;

        public static int ccs_current_value=0x7f040131;

        public static int ccs_debug=0x7f040132;

        public static int ccs_max_value=0x7f040133;

        public static int ccs_segment_count=0x7f040134;

        public static int ccs_type=0x7f040135;

        public static int circle_color=0x7f04015e;

        public static int clipPadding=0x7f040169;

        public static int collapsed_title_appearance=0x7f040180;

        public static int cover=0x7f0401f5;

        public static int cover_height=0x7f0401f6;

        public static int cpb_background_progressbar_color=0x7f0401f7;

        public static int cpb_background_progressbar_color_direction=0x7f0401f8;

        public static int cpb_background_progressbar_color_end=0x7f0401f9;

        public static int cpb_background_progressbar_color_start=0x7f0401fa;

        public static int cpb_background_progressbar_width=0x7f0401fb;

        public static int cpb_indeterminate_mode=0x7f0401fc;

        public static int cpb_progress=0x7f0401fd;

        public static int cpb_progress_direction=0x7f0401fe;

        public static int cpb_progress_max=0x7f0401ff;

        public static int cpb_progressbar_color=0x7f040200;

        public static int cpb_progressbar_color_direction=0x7f040201;

        public static int cpb_progressbar_color_end=0x7f040202;

        public static int cpb_progressbar_color_start=0x7f040203;

        public static int cpb_progressbar_width=0x7f040204;

        public static int cpb_round_border=0x7f040205;

        public static int cpb_start_angle=0x7f040206;

        public static int crpv_debug=0x7f04021e;

        public static int crpv_long_point_height=0x7f04021f;

        public static int crpv_long_point_width=0x7f040220;

        public static int crpv_max=0x7f040221;

        public static int crpv_middle_circle_border_width=0x7f040222;

        public static int crpv_ring_width=0x7f040223;

        public static int crpv_value=0x7f040224;

        public static int csb_btn_type=0x7f040225;

        public static int csv_debug=0x7f040226;

        public static int csv_point_border_width=0x7f040227;

        public static int csv_point_radius=0x7f040228;

        public static int csv_ring_width=0x7f040229;

        public static int csv_text_size=0x7f04022a;

        public static int csv_value=0x7f04022b;

        public static int currentProgress=0x7f04022c;

        public static int current_value=0x7f04022e;

        public static int cursorBitmap=0x7f04022f;

        public static int cursorColor=0x7f040230;

        public static int deb_title=0x7f040243;

        public static int decimalPointLength=0x7f040244;

        public static int degree_color=0x7f04024b;

        public static int delay=0x7f04024c;

        public static int descText=0x7f040251;

        public static int descVisibility=0x7f040252;

        public static int disableAngle=0x7f040257;

        public static int duration=0x7f04027d;

        public static int endIconImage=0x7f04028d;

        public static int endIconImageVisibility=0x7f04028e;

        public static int entries=0x7f040299;

        public static int expanded_title_appearance=0x7f0402b1;

        public static int extraActionText=0x7f0402b9;

        public static int extraActionVisibility=0x7f0402ba;

        public static int focusedBackground=0x7f0402f6;

        public static int footerColor=0x7f040303;

        public static int footerLineHeight=0x7f040304;

        public static int footerTriangleHeight=0x7f040305;

        public static int forwardIconImage=0x7f040309;

        public static int forwardIconImageVisibility=0x7f04030a;

        public static int front_end_color=0x7f04030c;

        public static int front_mid_color=0x7f04030d;

        public static int front_start_color=0x7f04030e;

        public static int front_width=0x7f04030f;

        public static int gif=0x7f040312;

        public static int gifViewStyle=0x7f040313;

        public static int glcb_debug=0x7f040314;

        public static int glcb_type=0x7f040315;

        public static int hds_border_color=0x7f04031b;

        public static int hds_border_visible=0x7f04031c;

        public static int hds_current_value=0x7f04031d;

        public static int hds_debug=0x7f04031e;

        public static int hds_max_value=0x7f04031f;

        public static int hds_min_value=0x7f040320;

        public static int hds_segment_line_visible=0x7f040321;

        public static int hds_type=0x7f040322;

        public static int helpTextStyle=0x7f040326;

        public static int hintTextStyle=0x7f040334;

        public static int hint_color=0x7f040335;

        public static int hsv_debug=0x7f04033c;

        public static int hsv_line_width=0x7f04033d;

        public static int hsv_max=0x7f04033e;

        public static int hsv_scale_size=0x7f04033f;

        public static int hsv_space=0x7f040340;

        public static int hsv_value=0x7f040341;

        public static int image=0x7f04034d;

        public static int indicator=0x7f040357;

        public static int indicatorSize=0x7f04035d;

        public static int indicatorSpace=0x7f04035e;

        public static int innerCircleColor=0x7f040362;

        public static int innerTextColor=0x7f040363;

        public static int innerTextSize=0x7f040364;

        public static int inputTextStyle=0x7f040365;

        public static int isClockwise=0x7f040368;

        public static int isConvertDaysToHours=0x7f040369;

        public static int isDecimal=0x7f04036a;

        public static int isHideTimeBackground=0x7f04036b;

        public static int isRound=0x7f040370;

        public static int isShowDay=0x7f040371;

        public static int isShowHour=0x7f040372;

        public static int isShowMillisecond=0x7f040373;

        public static int isShowMinute=0x7f040374;

        public static int isShowPercentText=0x7f040375;

        public static int isShowSecond=0x7f040376;

        public static int isShowTimeBgBorder=0x7f040377;

        public static int isShowTimeBgDivisionLine=0x7f040378;

        public static int isSuffixTextBold=0x7f040379;

        public static int isTimeTextBold=0x7f04037a;

        public static int is_need_content=0x7f04037b;

        public static int is_need_dial=0x7f04037c;

        public static int is_need_gradient=0x7f04037d;

        public static int is_need_title=0x7f04037e;

        public static int is_need_unit=0x7f04037f;

        public static int is_seek_enable=0x7f040380;

        public static int leftBottomRadius=0x7f040407;

        public static int leftTopRadius=0x7f04040a;

        public static int littleWidth=0x7f040424;

        public static int maxHeight=0x7f04047a;

        public static int maxProgress=0x7f04047e;

        public static int maxScaleValue=0x7f04047f;

        public static int maxShowItem=0x7f040480;

        public static int maxValue=0x7f040481;

        public static int max_circle_color=0x7f040484;

        public static int max_value=0x7f040486;

        public static int minScaleValue=0x7f0404a0;

        public static int min_circle_radio=0x7f0404a5;

        public static int msv_enabled=0x7f0404db;

        public static int msv_showLow=0x7f0404dc;

        public static int msv_showTitle=0x7f0404dd;

        public static int msv_showUp=0x7f0404de;

        public static int msv_showValue=0x7f0404df;

        public static int msv_title=0x7f0404e0;

        public static int msv_type=0x7f0404e1;

        public static int negativeButtonText=0x7f0404eb;

        public static int next_src=0x7f0404ef;

        public static int onErrorBackground=0x7f0404f5;

        public static int oneScaleValue=0x7f0404fc;

        public static int paused=0x7f040514;

        public static int pb_text=0x7f040515;

        public static int pb_text_color=0x7f040516;

        public static int pb_text_cross_color=0x7f040517;

        public static int pb_text_font=0x7f040518;

        public static int pb_text_size=0x7f040519;

        public static int pb_text_uppercase=0x7f04051a;

        public static int positiveButtonText=0x7f040533;

        public static int progress_color=0x7f040543;

        public static int pstsDividerColor=0x7f04054a;

        public static int pstsDividerPadding=0x7f04054b;

        public static int pstsIndicatorColor=0x7f04054c;

        public static int pstsIndicatorHeight=0x7f04054d;

        public static int pstsScrollOffset=0x7f04054e;

        public static int pstsShouldExpand=0x7f04054f;

        public static int pstsTabBackground=0x7f040550;

        public static int pstsTabPaddingLeftRight=0x7f040551;

        public static int pstsTextAllCaps=0x7f040552;

        public static int pstsUnderlineColor=0x7f040553;

        public static int pstsUnderlineHeight=0x7f040554;

        public static int radius=0x7f04056f;

        public static int rightBottomRadius=0x7f04058e;

        public static int rightTopRadius=0x7f040590;

        public static int ringColor=0x7f040596;

        public static int ringProgressColor=0x7f040597;

        public static int ringRadius=0x7f040598;

        public static int ringWidth=0x7f040599;

        public static int ring_color_select=0x7f04059a;

        public static int ring_normal_color=0x7f04059b;

        public static int ring_width=0x7f04059c;

        public static int rpb_bg_color=0x7f0405a2;

        public static int rpb_color=0x7f0405a3;

        public static int rpb_colors=0x7f0405a4;

        public static int rpb_rotation_speed=0x7f0405a5;

        public static int rpb_strokewidth=0x7f0405a6;

        public static int rpb_sweep_max=0x7f0405a7;

        public static int rpb_sweep_min=0x7f0405a8;

        public static int rpb_sweep_speed=0x7f0405a9;

        public static int sc_scale_factor=0x7f0405ab;

        public static int scaleColor=0x7f0405ac;

        public static int scaleItemSize=0x7f0405ae;

        public static int scaleSpace=0x7f0405af;

        public static int scaleTextColor=0x7f0405b0;

        public static int scaleValueStep=0x7f0405b1;

        public static int selectIndex=0x7f0405c8;

        public static int selectedColor=0x7f0405cb;

        public static int speed=0x7f040603;

        public static int src=0x7f040613;

        public static int startAngle=0x7f040617;

        public static int startIconImage=0x7f04061c;

        public static int startIconVisibility=0x7f040621;

        public static int start_angle_value=0x7f040623;

        public static int stop=0x7f040630;

        public static int string_title=0x7f040631;

        public static int string_unit=0x7f040632;

        public static int style=0x7f040635;

        public static int suffix=0x7f040641;

        public static int suffixDay=0x7f040642;

        public static int suffixDayLeftMargin=0x7f040643;

        public static int suffixDayRightMargin=0x7f040644;

        public static int suffixGravity=0x7f040645;

        public static int suffixHour=0x7f040646;

        public static int suffixHourLeftMargin=0x7f040647;

        public static int suffixHourRightMargin=0x7f040648;

        public static int suffixLRMargin=0x7f040649;

        public static int suffixMillisecond=0x7f04064a;

        public static int suffixMillisecondLeftMargin=0x7f04064b;

        public static int suffixMinute=0x7f04064c;

        public static int suffixMinuteLeftMargin=0x7f04064d;

        public static int suffixMinuteRightMargin=0x7f04064e;

        public static int suffixSecond=0x7f04064f;

        public static int suffixSecondLeftMargin=0x7f040650;

        public static int suffixSecondRightMargin=0x7f040651;

        public static int suffixTextColor=0x7f040654;

        public static int suffixTextSize=0x7f040655;

        public static int sweep_angle_value=0x7f040657;

        public static int text=0x7f040680;

        public static int textAllCaps=0x7f040681;

        public static int textSizeNormal=0x7f0406c3;

        public static int textSizeSelected=0x7f0406c4;

        public static int text_font=0x7f0406c7;

        public static int thumb=0x7f0406cf;

        public static int timeBgBorderColor=0x7f0406e5;

        public static int timeBgBorderRadius=0x7f0406e6;

        public static int timeBgBorderSize=0x7f0406e7;

        public static int timeBgColor=0x7f0406e8;

        public static int timeBgDivisionLineColor=0x7f0406e9;

        public static int timeBgDivisionLineSize=0x7f0406ea;

        public static int timeBgRadius=0x7f0406eb;

        public static int timeBgSize=0x7f0406ec;

        public static int timeTextColor=0x7f0406ed;

        public static int timeTextSize=0x7f0406ee;

        public static int title=0x7f0406f2;

        public static int titlePadding=0x7f0406fc;

        public static int titleText=0x7f0406fe;

        public static int totalCount=0x7f04070e;

        public static int triggerButton=0x7f040727;

        public static int tsv_debug=0x7f04072b;

        public static int tsv_max=0x7f04072c;

        public static int tsv_text_size=0x7f04072d;

        public static int tsv_viewport_show_count=0x7f04072e;

        public static int umanoAnchorPoint=0x7f040731;

        public static int umanoClipPanel=0x7f040732;

        public static int umanoDragView=0x7f040733;

        public static int umanoFadeColor=0x7f040734;

        public static int umanoFlingVelocity=0x7f040735;

        public static int umanoInitialState=0x7f040736;

        public static int umanoOverlay=0x7f040737;

        public static int umanoPanelHeight=0x7f040738;

        public static int umanoParalaxOffset=0x7f040739;

        public static int umanoShadowHeight=0x7f04073a;

        public static int unfocusedBackground=0x7f04073b;

        public static int unselectedColor=0x7f04073c;

        public static int useAnimation=0x7f04073f;

        public static int value=0x7f040744;

        public static int voiceLineColor=0x7f040752;

        public static int voiceLineCount=0x7f040753;

        public static int voiceLineRefreshInterval=0x7f040754;

        public static int voiceLineWidth=0x7f040755;

        public static int voiceSpaceLineWidth=0x7f040756;

        public static int vsv_debug=0x7f040757;

        public static int vsv_max=0x7f040758;

        public static int vsv_value=0x7f040759;

        public static int wave_color=0x7f040761;

        public static int wave_coreImageRadius=0x7f040762;

        public static int wave_width=0x7f040763;

    }

}
