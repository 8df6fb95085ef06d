/*
 * Holds shared Deezer UI constants: a mutable logout flag, layout spacing in pixels read from
 * dimension resources, color resource ids and link targets.
 */
package com.galsaza.action.deezer;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

public class DeezerConstants {
	/**
	 * Mutable static state shared across the app rather than a constant.
	 */
	public static boolean bLogoutBySelf = false;

	public static final String Deezer_Flow = "Deezer flow";

	/**
	 * Read when the class is first loaded, so ZentaliaApplication.me must already exist.
	 */
	public static final int HorizontalSpacing = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_20);
	public static final int VerticalSpacing = 0;
	public static final int Padding = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_20);

	/**
	 * These are resource ids that must be resolved through Resources, not ARGB values.
	 */
	public static final int TextColor1 = R.color.white;
	public static final int TextColor2 = R.color.percent_40_white;
	public static final int TextColor3 = R.color.blue_txt_normal;

	public static final String DezzerBackgroundColor = "#141414";

	/**
	 * SUBSCRIBE and SIGN_UP_NOW point to the same target.
	 */
	public static final String SUBSCRIBE = "http://dzr.fm/airable";
	public static final String SIGN_UP_NOW = "http://dzr.fm/airable";
}
