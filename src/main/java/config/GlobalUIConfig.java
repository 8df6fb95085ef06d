/*
 * Supplies app-wide UI colors as public static ints that other code reads directly. Most fields
 * get their value once, when the class initializes, from color resources through the Application
 * in mResources. The rest come from Color.parseColor on literal strings. initProjectColor, through
 * initHarmanDemoColor, then overwrites many fields with a second palette, so a field read before
 * that call gives the default and one read after gives the replacement. Fields that
 * initHarmanDemoColor never assigns keep their first value. Because the fields are plain ints,
 * code that copied a value earlier does not see later changes.
 */
package config;

import android.app.Application;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

/*
项目的颜色设置，通过改变这个类里面的颜色配置就能达到目的；
如果需要用到其他颜色，可以往这个类里面继添加；
 */
public class GlobalUIConfig {

    /**
     * Static initializers run in text order, and every color field below reads mResources. This
     * line must therefore stay first, and ZentaliaApplication.me must already be non-null when the
     * class loads. Otherwise each getColor call throws NullPointerException. Context.getColor(int)
     * requires API level 23.
     */
    private static Application mResources = ZentaliaApplication.me;

	//app theme
	public static @ColorInt int color_app_theme = mResources.getColor(R.color.color_03b18c);

	//navigationbar
	public static @ColorInt int color_navigationbar_title = mResources.getColor(R.color.white);
	/**
	 * Starts from header_bg. initHarmanDemoColor replaces it with the transparent resource and
	 * changes the selected back color to color_E0E0E4.
	 */
	public static @ColorInt int color_navigationbar_bg = mResources.getColor(R.color.header_bg);
	public static @ColorInt int color_navigationbar_back_default = mResources.getColor(R.color.white);
	public static @ColorInt int color_navigationbar_back_select = mResources.getColor(R.color.gray);

	/**
	 * Replaced by the transparent resource after initProjectColor.
	 */
	public static @ColorInt int color_content_bg = mResources.getColor(R.color.content_bg);
	public static @ColorInt int color_small_btn_color = mResources.getColor(R.color.white);
	
	//content/text main color
	public static @ColorInt int color_normal = mResources.getColor(R.color.white);//font main normal color
	/**
	 * Uses the same resource as color_app_theme, color_03b18c. After initProjectColor both become
	 * color_jbl, so they stay equal.
	 */
	public static @ColorInt int color_hight = mResources.getColor(R.color.color_03b18c);//font hight color
	public static @ColorInt int color_gray = mResources.getColor(R.color.gray);//font gray color
	/**
	 * initHarmanDemoColor never assigns this field, so it keeps color_406C63 in both palettes.
	 */
	public static @ColorInt int color_other = mResources.getColor(R.color.color_406C63);//other color


	//btn
	public static @ColorInt int color_btn_normal = mResources.getColor(R.color.color_03b18c);//button normal color
	/**
	 * After initProjectColor, normal buttons become white and pressed ones color_B3B5B7.
	 * color_btn_disable is not reassigned and stays vol_gray.
	 */
	public static @ColorInt int color_btn_press = mResources.getColor(R.color.color_406C63);//button press color
	public static @ColorInt int color_btn_disable = mResources.getColor(R.color.vol_gray);
	/**
	 * initHarmanDemoColor switches this from white to black, the reverse of color_btn_normal,
	 * which moves to white.
	 */
	public static @ColorInt int color_solid_btn_font_color = mResources.getColor(R.color.white);
	


	//Easylink
	public static @ColorInt int color_ez_theme = mResources.getColor(R.color.color_03b18c);//font main theme color
	/**
	 * initHarmanDemoColor gives the Easylink group the same replacements as the main group:
	 * color_jbl for the theme and highlight, transparent backgrounds, and color_E0E0E4 for the
	 * selected back color. After that call the two groups match.
	 */
	public static @ColorInt int color_ez_navigationbar_bg = mResources.getColor(R.color.color_0A232a);//title bg
	public static @ColorInt int color_ez_navigationbar_title = mResources.getColor(R.color.white);//font
	public static @ColorInt int color_ez_navigationbar_back_default = mResources.getColor(R.color.white);//back btn normal
	public static @ColorInt int color_ez_navigationbar_back_select = mResources.getColor(R.color.gray);//back btn select
	public static @ColorInt int color_ez_content_bg = mResources.getColor(R.color.color_14272d);//bg

	public static @ColorInt int color_ez_hight = mResources.getColor(R.color.color_03b18c);//font theme color
	public static @ColorInt int color_ez_normal = mResources.getColor(R.color.white);//font main normal color
	public static @ColorInt int color_ez_gray = mResources.getColor(R.color.gray);//font gray color
	/**
	 * Comes from a platform constant, not a resource, and is never reassigned, so it stays opaque
	 * white in both palettes.
	 */
	public static @ColorInt int colo_ez_subtext = Color.WHITE;

	//DeviceInfo
	public static @ColorInt int color_info_navigationbar_bg = mResources.getColor(R.color.color_03b18c);//title bg
	/**
	 * The info screens start with a white background and black text. initHarmanDemoColor changes
	 * them to a transparent background and white text.
	 */
	public static @ColorInt int color_info_navigationbar_title = mResources.getColor(R.color.white);//title font
	public static @ColorInt int color_info_navigationbar_back_default = mResources.getColor(R.color.white);//back btn normal
	public static @ColorInt int color_info_navigationbar_back_select = mResources.getColor(R.color.gray);//back btn select

	public static @ColorInt int color_info_content_bg = mResources.getColor(R.color.white);
	public static @ColorInt int color_info_normal = mResources.getColor(R.color.black);//font main normal color
	public static @ColorInt int color_info_gray = mResources.getColor(R.color.gray);//font gray color
	
	//device list
	public static int device_select_bg_color = Color.parseColor("#B2003240");
	/**
	 * Selected and unselected rows start from the same parsed string. initHarmanDemoColor gives
	 * both color_3E4355, so the two are equal in both palettes.
	 */
	public static int device_unselect_bg_color =  Color.parseColor("#B2003240");
	/**
	 * parseColor accepts #RRGGBB or #AARRGGBB, and a six-digit value such as this one gets full
	 * alpha. A malformed string would throw IllegalArgumentException during class initialization,
	 * and then the whole class would fail to load.
	 */
	public static int device_noplay_selected_bg_color = Color.parseColor("#054351");
	/**
	 * initHarmanDemoColor never assigns this field, nor device_noplay_selected_bg_color, so both
	 * keep these parsed values.
	 */
	public static int device_txt_selected_color = Color.parseColor("#ffffff");

	//top_tab
	public static int tab_bg_start_color = Color.parseColor("#052B30");
	/**
	 * initHarmanDemoColor sets start, center and end to the same whole_color resource, so all
	 * three become equal.
	 */
	public static int tab_bg_center_color = Color.parseColor("#021F23");
	public static int tab_bg_end_color = Color.parseColor("#031419");

	//Dialog
	public static int dlg_bg_start_color = Color.parseColor("#08242B");
	/**
	 * Each dialog triple holds one shared literal by default and one shared resource,
	 * color_3E4355, after initProjectColor. In both palettes the three values in a triple are
	 * equal, and the two triples match each other.
	 */
	public static int dlg_bg_center_color = Color.parseColor("#08242B");
	public static int dlg_bg_end_color = Color.parseColor("#08242B");

	public static int dlg_ble_bg_start_color = Color.parseColor("#08242B");
	public static int dlg_ble_bg_center_color = Color.parseColor("#08242B");
	public static int dlg_ble_bg_end_color = Color.parseColor("#08242B");
	
	/**
	 * The checked color follows the theme, moving from color_03b18c to color_jbl. The unchecked
	 * color moves from white to normal_title. tab_item_disable_color is not reassigned.
	 */
	public static @ColorInt int tab_item_uncheck_color = mResources.getColor(R.color.white);
	public static @ColorInt int tab_item_check_color = mResources.getColor(R.color.color_03b18c);
	public static @ColorInt int tab_item_disable_color = mResources.getColor(R.color.vol_gray);
	/**
	 * Never reassigned, so it keeps this parsed value in both palettes.
	 */
	public static int minibar_bg_color = Color.parseColor("#092128");

	//Device Upgrade

	public static @ColorInt int color_upgrade_navigationbar_bg = mResources.getColor(R.color.color_0A232a);
	/**
	 * In the upgrade group, only the navigation background and title, hight, normal and the
	 * progress colors are reassigned. The back, content, other and dialog colors keep these
	 * defaults.
	 */
	public static @ColorInt int color_upgrade_navigationbar_title = mResources.getColor(R.color.white);
	public static @ColorInt int color_upgrade_navigationbar_back_default = mResources.getColor(R.color.white);
	public static @ColorInt int color_upgrade_navigationbar_back_select = mResources.getColor(R.color.gray);
	public static @ColorInt int color_upgrade_content_bg = mResources.getColor(R.color.white);
	public static @ColorInt int color_upgrade_hight = mResources.getColor(R.color.color_03b18c);
	/**
	 * Starts equal to color_upgrade_hight, since both use color_03b18c. Both become white, so they
	 * stay equal.
	 */
	public static @ColorInt int color_upgrade_normal = mResources.getColor(R.color.color_03b18c);
	public static @ColorInt int color_upgrade_other = mResources.getColor(R.color.gray);
	public static @ColorInt int color_upgrade_dlg_other = mResources.getColor(R.color.color_acacac);
	public static @ColorInt int color_upgrade_dlg_normal = mResources.getColor(R.color.color_1e87f6);
	/**
	 * These two have no initializer, so Java leaves them at 0 until initHarmanDemoColor sets both
	 * to color_jbl. As an ARGB int, 0 is fully transparent black.
	 */
	public static @ColorInt int color_upgrade_progress_start_color;
	public static @ColorInt int color_upgrade_progress_end_color;
	/**
	 * Replaced by normal_title after initProjectColor.
	 */
	public static @ColorInt int color_upgrade_progress_normal_color = mResources.getColor(R.color.color_4dffffff);

	//color
	public static int color_sub = Color.parseColor("#B3B5B7");

	/**
	 * Only color_playctrl_hight actually changes, moving from color_03b18c to color_E5000000.
	 * initHarmanDemoColor sets the other three to the same white and gray resources they already
	 * held.
	 */
	public static @ColorInt int color_playctrl_btn_normal = mResources.getColor(R.color.white);
	public static @ColorInt int color_playctrl_btn_press = mResources.getColor(R.color.gray);
	public static @ColorInt int color_playctrl_hight = mResources.getColor(R.color.color_03b18c);
	public static @ColorInt int color_playctrl_normal = mResources.getColor(R.color.white);

	//各个项目不同颜色配置在这里
	public static void initProjectColor(){
		// Calling this loads the class first if needed. Views should call it before they read
		// colors meant to come from the second palette. Calling it again reassigns the same
		// resources.
		initHarmanDemoColor();
	}

	/**
	 * Assigns each listed field with one getColor call, in order. If a call throws partway
	 * through, the fields before it are already changed and the later ones keep their defaults.
	 */
	private static void initHarmanDemoColor(){

		color_app_theme = mResources.getColor(R.color.color_jbl);

		color_navigationbar_bg = mResources.getColor(R.color.transparent);
		color_navigationbar_back_default = mResources.getColor(R.color.white);
		color_navigationbar_back_select = mResources.getColor(R.color.color_E0E0E4);
		color_navigationbar_title = mResources.getColor(R.color.white);


		color_gray = mResources.getColor(R.color.gray);
		color_normal = mResources.getColor(R.color.white);
		color_hight = mResources.getColor(R.color.color_jbl);

		color_content_bg = mResources.getColor(R.color.transparent);

		color_small_btn_color = mResources.getColor(R.color.white);

		color_ez_theme = mResources.getColor(R.color.color_jbl);
		color_ez_navigationbar_bg = mResources.getColor(R.color.transparent);
		color_ez_navigationbar_title = mResources.getColor(R.color.white);
		color_ez_navigationbar_back_default = mResources.getColor(R.color.white);
		color_ez_navigationbar_back_select = mResources.getColor(R.color.color_E0E0E4);

		color_ez_hight = mResources.getColor(R.color.color_jbl);
		color_ez_gray = mResources.getColor(R.color.gray);
		color_ez_normal = mResources.getColor(R.color.white);
		color_ez_content_bg = mResources.getColor(R.color.transparent);


		color_info_navigationbar_title = mResources.getColor(R.color.white);
		color_info_content_bg = mResources.getColor(R.color.transparent);
		color_info_navigationbar_bg = mResources.getColor(R.color.transparent);
		color_info_navigationbar_back_default = mResources.getColor(R.color.white);
		color_info_navigationbar_back_select = mResources.getColor(R.color.color_E0E0E4);
		color_info_normal = mResources.getColor(R.color.white);
		color_info_gray = mResources.getColor(R.color.gray);


		color_upgrade_navigationbar_bg = mResources.getColor(R.color.transparent);
		color_upgrade_navigationbar_title = mResources.getColor(R.color.white);
		color_upgrade_hight = mResources.getColor(R.color.white);
		color_upgrade_normal = mResources.getColor(R.color.white);


		color_btn_normal = mResources.getColor(R.color.white);
		color_btn_press = mResources.getColor(R.color.color_B3B5B7);
		color_solid_btn_font_color = mResources.getColor(R.color.black);

		color_playctrl_btn_normal = mResources.getColor(R.color.white);
		color_playctrl_normal = mResources.getColor(R.color.white);
		color_playctrl_hight = mResources.getColor(R.color.color_E5000000);
		color_playctrl_btn_press = mResources.getColor(R.color.gray);


		tab_bg_start_color = mResources.getColor(R.color.whole_color);
		tab_bg_center_color = mResources.getColor(R.color.whole_color);
		tab_bg_end_color = mResources.getColor(R.color.whole_color);

		dlg_bg_start_color = mResources.getColor(R.color.color_3E4355);
		dlg_bg_center_color = mResources.getColor(R.color.color_3E4355);
		dlg_bg_end_color = mResources.getColor(R.color.color_3E4355);

		dlg_ble_bg_start_color = mResources.getColor(R.color.color_3E4355);
		dlg_ble_bg_center_color = mResources.getColor(R.color.color_3E4355);
		dlg_ble_bg_end_color = mResources.getColor(R.color.color_3E4355);

		tab_item_uncheck_color = mResources.getColor(R.color.normal_title);
		tab_item_check_color = mResources.getColor(R.color.color_jbl);
		device_select_bg_color = mResources.getColor(R.color.color_3E4355);
		device_unselect_bg_color = mResources.getColor(R.color.color_3E4355);

		color_upgrade_progress_normal_color = mResources.getColor(R.color.normal_title);
		color_upgrade_progress_start_color = mResources.getColor(R.color.color_jbl);
		color_upgrade_progress_end_color = mResources.getColor(R.color.color_jbl);
	}


}
