/*
 * Reads a fixed set of text and background colour values from the application's resources once,
 * when the class is first loaded, and holds a changeable flag for whether a blurred background is
 * shown.
 */
package config.ui_color_config.iheartradio;

import android.content.res.Resources;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

public class IHeartRadioUIConfig {
	
	/**
	 * ZentaliaApplication.me must already be set before this class is first touched, or class
	 * loading fails.
	 */
	private static Resources mResources = ZentaliaApplication.me.getResources() ;

	public static final int TEXT_COLOR_NORMAL = mResources.getColor(R.color.percent_100_white) ;
	
	public static final int TEXT_COLOR_SUB = mResources.getColor(R.color.percent_40_white) ;
	
	public static final int TEXT_COLOR_HIGHLIGHTED = mResources.getColor(R.color.red) ;
	
	public static final int TEXT_BACKGROUD = mResources.getColor(R.color.percente_30_white) ;
	
	public static final int DEFAULT_BACKGROUND = mResources.getColor(R.color.black_141414) ;
	
	/**
	 * Not final, so any code can switch it at run time; it starts as false.
	 */
	public static boolean showBlurBackground = false ;
	
}
