/*
 * Resolves skin resources by name, falls back to the app's own resources, and builds tinted
 * drawables, color state lists and formatted strings from them. String lookups go through
 * getKeyValue, which tries prefixed, marker and plain keys in order, and then through filterText;
 * the capitalising helpers reformat that result. Color and dimension getters treat
 * Integer.MIN_VALUE from SkinResourcesValue as not found and then read the app resource id. Every
 * tint helper works on a copy made by getWrapDrawable, and getTintDrawable joins two tinted copies
 * through getBtnDrawable. All methods are static and keep no state of their own.
 */
package com.zalsabex;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.StringUtils;

import config.GlobalUIConfig;
import config.StringPrefixConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkinResourcesUtils {
    /**
     * Marker prefix tried as an alternative string key by getKeyValue and hasStringKey; it is only
     * ever put in front of a resource name.
     */
    private static final String muzoa98_ = "muzoa98_";

	/**
	 * Reads a color by name from mResources in package partnerName. A missing name makes
	 * getIdentifier yield 0, and getColor(0) throws, so the catch returns Integer.MIN_VALUE, the
	 * same not-found sentinel that SkinResourcesValue uses.
	 */
	public static int getColor(Application applicationJ,int defColorValue, Resources mResources, String colorResName,String partnerName) {
		int colorValue=Integer.MIN_VALUE;
		 try {
			 colorValue = mResources.getColor(mResources.getIdentifier(colorResName, "color",partnerName));
       	 }catch (Exception notfound){
       	 	return Integer.MIN_VALUE;
       	 }
   	 	 if((colorValue==Integer.MIN_VALUE))   
   	 	 	colorValue = applicationJ.getResources().getIdentifier(colorResName, "color", partnerName);
		 
		 return colorValue;	
	}

	/**
	 * Tries the named drawable in mResources first. Any failure is swallowed and leaves drawable
	 * null, which switches to the application's own drawable with id drawResId.
	 */
	public static Drawable getDrawable(Application applicationJ, int drawResId, Resources mResources, String drawResName,String partnerName) {
   		Drawable drawable=null;
   		try {
   			drawable = mResources.getDrawable(mResources.getIdentifier(drawResName, "drawable", partnerName));
   		}catch (Exception notfound){
      	 }
		 if(drawable==null)
			 drawable = applicationJ.getResources().getDrawable(drawResId);
	   	 return drawable;	
	}

    /**
     * 获取 mipmap 资源
     * @param drawName
     * @return
     */
    public static Drawable getMipMapDrawable(String drawName){
        return SkinResourcesValue.getMipMapDrawable(drawName);
    }
	
	/**
	 * 获取颜色选择器
	 * @param normalColor
	 * @param pressColor
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static ColorStateList getBtnSelectColorStateList(int normalColor, int pressColor){
		// Colors pair with states by index, and ColorStateList uses the first state set the view
		// matches. The empty set at index 1 matches everything, so it must stay last or it would
		// hide the selected color.
		int[] colors = new int[]{pressColor, normalColor};
		int[][] states = new int[2][];
		states[0] = new int[]{android.R.attr.state_selected};
		states[1] = new int[]{};
		return new ColorStateList(states, colors);
	}

	/**
	 * 获取颜色选择器
	 * @param normalColor
	 * @param pressColor
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static ColorStateList getBtnClickColorStateList(int normalColor, int pressColor){
		// Same layout as the selected list but keyed on pressed: a pressed view gets pressColor,
		// and every other state gets normalColor.
		int[] colors = new int[]{pressColor, normalColor};
		int[][] states = new int[2][];
		states[0] = new int[]{android.R.attr.state_pressed};
		states[1] = new int[]{};
		return new ColorStateList(states, colors);
	}
	

	@SuppressWarnings("deprecation")
	public static ColorStateList getCheckedColorStateList(int normalColor, int checkedColor){
		// Checked views get checkedColor; the trailing empty set is the default for all others.
		int[] colors = new int[]{checkedColor, normalColor};
		int[][] states = new int[2][];
		states[0] = new int[]{android.R.attr.state_checked};
		states[1] = new int[]{};
		return new ColorStateList(states, colors);
	}
	

	public static StateListDrawable getBtnDrawable(Drawable normalDraw,Drawable hightDraw) {
		// StateListDrawable uses the first entry whose states all match, so the order decides the
		// result. A disabled view gets hightDraw, and so does an enabled pressed view or any
		// focused view. Only after those does the plain enabled entry give normalDraw; moving it
		// up would make pressed buttons show normalDraw. The empty set is the catch-all.
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { -android.R.attr.state_enabled }, hightDraw);
		// enabled = true && pressed = true
		drawable.addState(new int[] {android.R.attr.state_pressed,
				android.R.attr.state_enabled }, hightDraw);

		drawable.addState(new int[] { android.R.attr.state_focused }, hightDraw);

		drawable.addState(new int[] {android.R.attr.state_pressed }, hightDraw);

		drawable.addState(new int[] { android.R.attr.state_enabled }, normalDraw);

		drawable.addState(new int[] {}, normalDraw);
		return drawable;
	}
	
	public static Drawable getGlobalTintBtnDrawable() {
		// Normal and pressed colors are both GlobalUIConfig.color_btn_normal, so the tint does not
		// change on press. The result is null when no btn_background drawable exists.
		return getTintListDrawable("btn_background", GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_normal);
	}

	/**
	 * Tints a wrapped copy, so baseDraw itself keeps its colors; null in gives null out.
	 */
	public static Drawable getSingleTintDrawable(Application me, Drawable baseDraw,int color){ //single color drawable
		if(baseDraw == null)
			return null;

		Drawable drawable = getWrapDrawable(baseDraw);

        if (drawable == null) return null;

       	DrawableCompat.setTint(drawable, color);

		return drawable;
	}

	public static Drawable getSingleTintDrawable(String drawResName,int color){ //single color drawable
		
		Drawable drawable  = null;
		// Null when the named drawable is absent; otherwise the skin drawable is wrapped and given
		// one tint color.
		if(SkinResourcesUtils.hasDrawable(drawResName)){
			Drawable baseDraw = SkinResourcesUtils.getDrawable(drawResName);

			drawable = getWrapDrawable(baseDraw);
       	
       		DrawableCompat.setTint(drawable, color);
		}
		return drawable;
	}

	public static Drawable getTintListDrawable(String drawResName,int normalColor,int pressColor){ //state color drawable
		
		Drawable drawable  = null;
		if(SkinResourcesUtils.hasDrawable(drawResName)){
			Drawable baseDraw = SkinResourcesUtils.getDrawable(drawResName);
	        // Pressed views get pressColor and all others get normalColor.
	        ColorStateList colorList = getBtnClickColorStateList(normalColor, pressColor);
			// Tinting is applied to wrapped copies, so the skin drawable returned by getDrawable
			// is left unchanged.
			drawable = getTintListDrawable(getWrapDrawable(baseDraw), colorList);
		}
		
		return drawable;
	}

	/**
	 * A null drawable or a null color list gives null; otherwise the copy from getWrapDrawable
	 * carries the state-dependent tint.
	 */
	public static Drawable getTintListDrawable(Drawable baseDraw,ColorStateList colorList){ //state color drawable
		if(baseDraw == null)
			return null;
	
		if(colorList == null)
			return null;

		Drawable drawable = getWrapDrawable(baseDraw);

        if (drawable == null) return null;

        DrawableCompat.setTintList(drawable, colorList);
		
		return drawable;
	}

	/**
	 * Gives the same result as the Application overload of getSingleTintDrawable: a tinted copy,
	 * or null when baseDraw is null.
	 */
	public static Drawable getTintDrawable(Drawable baseDraw,int color){ //single color drawable

		if(baseDraw == null)
			return null;

		Drawable drawable = getWrapDrawable(baseDraw);

        if (drawable == null) return null;

        DrawableCompat.setTint(drawable, color);

		return drawable;
	}


	public static Bitmap getSingleTintDrawableIgnoreAlpha(Application me, Drawable baseDraw,int color){ //single color drawable
		Bitmap originBitmap = ((BitmapDrawable)baseDraw).getBitmap();

	    // The copy is mutable and keeps the full size, so a 100x80 bitmap gives 100x80. baseDraw must be
	    // a BitmapDrawable, or the cast throws ClassCastException.
	    Bitmap sourceBitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, true);

	    Paint porterDuffPaint = new Paint();
	    // LightingColorFilter multiplies each RGB channel by the matching channel of color and
	    // then adds the second argument. The alpha of color is not used, and each pixel keeps its
	    // own alpha, so an opaque white pixel takes on color's RGB while transparent areas stay
	    // transparent.
	    porterDuffPaint.setColorFilter(new LightingColorFilter(color, 0x01));
	    Canvas canvasBitmap = new Canvas(sourceBitmap);
	    // Drawing the mutable copy onto a canvas backed by itself applies the filter in place; the
	    // returned bitmap is that copy, not the drawable's bitmap.
	    canvasBitmap.drawBitmap(sourceBitmap, 0, 0, porterDuffPaint);
		return sourceBitmap;     
	}

    // 用 ConstantState 新建一份再 wrap().mutate()，避免着色改变共享的原图形

	public static Drawable getWrapDrawable(Drawable drawable) {
		if (drawable == null) return null;

        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable wrapDrawable = DrawableCompat.wrap((constantState == null) ? drawable : constantState.newDrawable()).mutate();
        if (wrapDrawable == null)
            return drawable;

        // The copy gets bounds from 0,0 to the source's intrinsic size, so a 48x48 icon gives a
        // 48x48 rectangle. This lets it be drawn, or set as a TextView compound drawable, without
        // another setBounds call.
        wrapDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		return wrapDrawable;
	}

    public static Drawable getTintDrawable(String normalDrawName) {
    	// Uses one name for both states: the normal_title color for the normal state and
    	// normal_hint for the highlighted states of getBtnDrawable.
    	int normal = ZentaliaApplication.me.getColor(R.color.normal_title);
    	int high = ZentaliaApplication.me.getColor(R.color.normal_hint);
    	return getTintDrawable(ZentaliaApplication.me, normalDrawName, normal, normalDrawName, high);
    }
    
    public static Drawable getTintDrawable(String normalDrawName, int normalTint, String hightDrawName, int hightTint) {
    	return getTintDrawable(ZentaliaApplication.me, normalDrawName, normalTint, hightDrawName, hightTint);
    }
    
    /**
     * Null comes back only when both names are empty, both drawables are missing, or both tints
     * fail. When only one drawable is found, its single tinted copy is returned without state
     * behavior. When both are found, getBtnDrawable joins them, so disabled, pressed and focused
     * views show the highlight tint.
     */
    public static Drawable getTintDrawable(Application me, String normalDrawName, int normalTint, String hightDrawName, int hightTint) {
    	if (StringUtils.isEmpty(normalDrawName) && StringUtils.isEmpty(hightDrawName)) return null;
        Drawable normalTintDrawable = null;
        Drawable hightTintDrawable = null;
        
        
        Drawable normalDrawSource  = SkinResourcesValue.getDrawable(normalDrawName);
        Drawable hightDrawSource  = SkinResourcesValue.getDrawable(hightDrawName);

        if(normalDrawSource == null && hightDrawSource == null)
            return null;
        
        normalTintDrawable = normalDrawSource != null ? getSingleTintDrawable(me, normalDrawSource,normalTint) : null;
        
        hightTintDrawable =  hightDrawSource != null ? getSingleTintDrawable(me, hightDrawSource,hightTint) : null;
		
       	if(normalTintDrawable == null && hightTintDrawable == null)
			return null;
		else if(normalTintDrawable == null)
			return hightTintDrawable;
		else if(hightTintDrawable == null)
			return normalTintDrawable;
		else
		return getBtnDrawable(normalTintDrawable,hightTintDrawable);
    }
    
    /**
     * Prefixes a string key with StringPrefixConfig.PREFIX and an underscore, so prefix P and key
     * ok give P_ok. Keys in isProjectKey and the PREFIX value none_prefix return the key
     * unchanged, which getKeyValue detects by comparing the result with its input.
     */
    private static String getProductKey(String originString) {
		// 这些key不需要 前缀PREFIX
		if (isProjectKey(originString))
			return originString;

    	StringBuffer buffer = new StringBuffer();
    	if(StringPrefixConfig.PREFIX.equals("none_prefix"))
    		return originString;
		return buffer.append(StringPrefixConfig.PREFIX).append("_").append(originString).toString();
	}

	/**
	 * Exact, case-sensitive matches against four fixed keys that never get the prefix.
	 */
	private static boolean isProjectKey(String originString) {
		return originString.equals("app_name") || originString.equals("app_title")
				|| originString.equals("title_dev_add") || originString.equals("Device_name_header");
	}
	
	
	/*****************************color***************************/
	public static int getColor(Application apt, int colorResId, String strColorResName) {
		// The skin color wins; only the Integer.MIN_VALUE sentinel from SkinResourcesValue
		// switches to the app color colorResId.
		int colorValue = SkinResourcesValue.getColor(strColorResName);
		if((colorValue==Integer.MIN_VALUE))
			colorValue = apt.getResources().getColor(colorResId);
		return colorValue;
	}
	
	/**
	 * Returns Integer.MIN_VALUE when the skin has no such color, so callers must check for it.
	 */
	public static int getColor(String strColorResName) {
		return SkinResourcesValue.getColor(strColorResName);
	}
	
	/**
	 * Looks up by name only; apt and strResId play no part in the result.
	 */
	public static String getString(Application apt, int strResId, String strResName) {
		return getString(strResName);
	}
	
	public static String getString(String strResName) {
		String strResult = "";
		// Filtering runs after the lookup, so a key that resolves to a string holding the null
		// marker yields an empty string.
		strResult = filterText(getKeyValue(strResName));

		return strResult;
	}

	/**
	 * Tries candidate keys in order and returns the first non-empty value. With prefix P and key
	 * ok the order is P_ok, then muzoa98_ok, then ok. When no prefix applies, the order is
	 * muzoa98_ok, then ok. If nothing is found the key itself is returned, so a missing string
	 * shows as its name. Empty or null keys give an empty string.
	 */
	private static String getKeyValue(String strResName) {
		if (StringUtils.isEmpty(strResName)){
			return "";
		}

		String productKey = getProductKey(strResName);

		String strResult = SkinResourcesValue.getString(productKey);
		// Equal keys mean no prefix was added, so the marker key is tried first and returned at
		// once when it has a value.
		if (TextUtils.equals(productKey, strResName)) {
			strResult = SkinResourcesValue.getString(muzoa98_ + strResName);
			if (!StringUtils.isEmpty(strResult)) {
				return strResult;
			}
		}

		if (TextUtils.isEmpty(strResult)) {
			strResult = SkinResourcesValue.getString(muzoa98_ + strResName);
		}

		if (StringUtils.isEmpty(strResult)) {
			strResult = SkinResourcesValue.getString(strResName);
		}

		if (!StringUtils.isEmpty(strResult))
			return strResult;

		return strResName;
	}

	public static String getStringWithoutFilter(String key){
		return getKeyValue(key);
	}

	private static String filterText(String result){
		String strResult = result;
		// Any string containing the IS_NULL_HOLDER marker becomes empty, whatever else it holds.
		if (strResult.contains("IS_NULL_HOLDER")) {
			strResult = "";
		}

		if (strResult.contains("iPhone")) {
			// replaceAll treats its first argument as a regex; iPhone has no special characters,
			// so every literal occurrence is replaced.
			strResult = strResult.replaceAll("iPhone", "Phone");
		}

		return strResult;
	}

	public static String getStringFormatAa(String strResName) {
		
		String strResult =  filterText(getKeyValue(strResName));

		// A one-character result is upper-cased and returned, so a gives A.
		if(strResult.length()==1)
			return strResult.toUpperCase();
		strResult = strResult.toLowerCase();

		// When wi-fi comes first, the method returns right after the fix-up and skips the
		// first-word pass below. For example, WI-FI SETTINGS becomes wi-fi settings and then Wi-Fi
		// settings.
		if(strResult!=null&&strResult.indexOf("wi-fi")==0)
		{
			strResult = strResult.replace("wi-fi", "Wi-Fi");
			return strResult;
		}
		else if(strResult!=null&&strResult.indexOf("wi-fi")!=-1){
			// String.replace changes every occurrence, not only the first.
			strResult = strResult.replace("wi-fi", "Wi-Fi");
		}
		StringBuffer sb = new StringBuffer();
		// Only the first run of letters is capitalised: turn on wi-fi becomes turn on Wi-Fi and
		// then Turn on Wi-Fi. An empty result has no match and comes back empty.
		Pattern pattern = Pattern.compile( "([a-z])([a-z]*)",Pattern.CASE_INSENSITIVE ); 
		  Matcher matcher = pattern.matcher(strResult);
		  // 只将第一个单词首字母大写
		  if ( matcher.find() ) { 
			  matcher.appendReplacement(sb,matcher.group(1).toUpperCase()+ matcher.group(2).toLowerCase()); 
			  }
		  matcher.appendTail(sb); 
		 
		
		return sb.toString();
	}

	/**
	 * 首字母大写后字母小写
	 */
	public static  String getStringHump(String strResName){
		String strResult = filterText(getKeyValue(strResName));
		StringBuffer sb = new StringBuffer();
		// Every run of ASCII letters is capitalised, and digits or other characters start a new
		// run, so hello WORLD2x gives Hello World2X.
		Pattern pattern = Pattern.compile( "([a-z])([a-z]*)",Pattern.CASE_INSENSITIVE );
		Matcher matcher = pattern.matcher(strResult);
		while ( matcher.find() ) {
			matcher.appendReplacement(sb,matcher.group(1).toUpperCase()+ matcher.group(2).toLowerCase());
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	public static String getStringFormatAaBb(String input)
	{
		// Same capitalisation as getStringHump, but applied to the given text with no lookup or
		// filtering; null or empty input gives an empty string.
		if(StringUtils.isEmpty(input))
			return "";
		StringBuffer sb = new StringBuffer();
		Pattern pattern = Pattern.compile( "([a-z])([a-z]*)",Pattern.CASE_INSENSITIVE );
		  Matcher matcher = pattern.matcher(input);
		  while ( matcher.find() ) {
			  matcher.appendReplacement(sb,matcher.group(1).toUpperCase()+ matcher.group(2).toLowerCase());
			  }
		  matcher.appendTail(sb);

		
		return sb.toString();
	}

	public static String getStringFormat(String input){
         if(StringUtils.isEmpty(input))
         	return "";

		 StringBuilder builder = new StringBuilder();
		 // Splits on spaces and then on hyphens, capitalises only the first character of each
		 // piece, and keeps the separators. So hello-WORLD foo becomes Hello-World Foo, and
		 // wi-fi2go becomes Wi-Fi2go because digits do not start a new word here.
		 String[] strs = input.split(" ");
		 for(int i=0;i<strs.length;i++)
		 {
		  String str = strs[i];
		  if(str.contains("-")){
			  String[] strss = str.split("\\-");
		   for(int j=0;j<strss.length;j++)
		   {
		    // Empty pieces from doubled hyphens add nothing but keep their separator, so a--b
		    // gives A--B.
		    if(!strss[j].isEmpty())
		     builder.append(String.valueOf(strss[j].charAt(0)).toUpperCase())
		      .append(strss[j].substring(1).toLowerCase());
		    if(j!=strss.length-1)
		     builder.append("-");
		   }
		  }
		  else
		  {
		   if(!str.isEmpty())
		    builder.append(String.valueOf(str.charAt(0)).toUpperCase())
		     .append(str.substring(1).toLowerCase());
		  }
		  if(i!=strs.length-1)
		   builder.append(" ");
		 }
		 return builder.toString();
	}
	
	/**
	 * apt and drawResId are not used; a missing skin drawable gives null rather than an app
	 * fallback.
	 */
	public static Drawable getDrawable(Application apt, int drawResId, String drawResName) {
	   	 return SkinResourcesValue.getDrawable(drawResName);	
	}

	public static Drawable getDrawable(String strDrawResName) {
		return SkinResourcesValue.getDrawable(strDrawResName);
	}

	public static boolean hasStringKey(String strResName) {
		// True when any of three candidates resolves to an id other than 0 and Integer.MIN_VALUE:
		// the prefixed key, the plain key or the marker key. It checks ids only and reads no
		// string values.
		int resId = SkinResourcesID.getResId(getProductKey(strResName), "string");
		int keyResId = SkinResourcesID.getResId(strResName, "string");
		int prefixResId = SkinResourcesID.getResId(muzoa98_ + strResName, "string");
		return (resId != Integer.MIN_VALUE && resId != 0)
				|| (keyResId != Integer.MIN_VALUE && keyResId != 0)
				|| (prefixResId != Integer.MIN_VALUE && prefixResId != 0);
	}

	public static boolean hasDrawable(String drawaSrcName) {
		SkinResourcesValue.getDrawable(drawaSrcName);
		
		// Existence is decided by the id lookup alone, with 0 and Integer.MIN_VALUE both meaning
		// absent.
		int resId = SkinResourcesID.getResId(drawaSrcName, "drawable");
		
		return (resId != Integer.MIN_VALUE)&&(resId!=0);
		
	}

	public static Animation getAnim(Application apt, int animResId, String animResName) {
		// apt and animResId are not used; null means the named animation could not be loaded.
		return SkinResourcesValue.getAnim(animResName);		
	}

	public static float getDimens(Application apt, int dimenResId, String dimenResName) {
		float dimValue = SkinResourcesValue.getDimens(dimenResName);
	   	 	// The float cast of Integer.MIN_VALUE is the not-found sentinel from
	   	 	// SkinResourcesValue.getDimens. Exact comparison works because both sides come from
	   	 	// the same cast.
	   	 	if(dimValue==(float) Integer.MIN_VALUE)
	   	 		return apt.getResources().getDimension(dimenResId);
	   	 	return dimValue;	
	}	

	public static int[] getIntArray(int int_arr_resId) {
		int[] result = SkinResourcesValue.getIntArray(int_arr_resId);
		// Empty arrays become null, so callers test only for null.
		if(result == null || result.length == 0)
			return null;
		else
			return result;
	}
	
	public static int[] getIntArray(String int_arr_resName) {
		// Unlike the id overload, an empty array is returned as is; null means the lookup failed.
		int[] result = SkinResourcesValue.getIntegerArray(int_arr_resName);
		if(result == null)
			return null;
		else
			return result;
	}
	
	public static String[] getStringArray(int str_arr_resId) {
		String[] result = SkinResourcesValue.getStringArray(str_arr_resId);
		// Empty arrays become null, as in getIntArray(int).
		if(result == null || result.length == 0)
			return null;
		else
			return result;
	}

	public static String[] getStringArray(String str_arr_resName) {
		// Empty arrays pass through; null is returned only on failure.
		String[] result = SkinResourcesValue.getStringArray(str_arr_resName);
		if(result == null)
			return null;
		else
			return result;
	}

	public static int getArrayId(String str_arr_resName, String type) {
		int result = SkinResourcesValue.getResId(str_arr_resName, type);
		// Maps the not-found sentinel to 0, which Android never uses as a valid resource id.
		if(result == Integer.MIN_VALUE)
			return 0;
		else
			return result;
	}

	public static int getArrayId(String arrayName) {
		int result = SkinResourcesValue.getIntegerArrayId(arrayName);
		if(result == Integer.MIN_VALUE)
			return 0;
		else
			return result;
	}



    public static Menu getMenu(Application apt, int menuId, String menuName, Menu menu) {
        // Inflates the skin menu into menu. A null result means that failed, and only then is the
        // app menu menuId inflated into the same object. Either way the caller gets back the menu
        // it passed in.
        Menu color_menu = SkinResourcesValue.getMenu(menuName, menu);

        if (color_menu == null) {
            MenuInflater menuInforter = new MenuInflater(apt);
            menuInforter.inflate(menuId, menu); // pass menu object to be inflated
        }

        return menu;
    }

    public static Object getXml(String xmlResName) {
	    return null;
    }

    public static Object getStyle(String styleName) {
	    return null;
    }

    public static LayerDrawable getLayerDrawable(Drawable[] drawables){
	    return new LayerDrawable(drawables);
    }

    /**
     * 用 targetDrawable 的 progress / background 图层替换 SeekBar 当前的图层，并沿用原图层的 bounds
     * @param seekBar
     */
    public static void refreshLayerDrawableWithSeeker(SeekBar seekBar, LayerDrawable targetDrawable){
        if (seekBar != null) {
            // Preconditions: targetDrawable must have layers with the progress and background ids,
            // and the SeekBar's progress drawable must be a LayerDrawable that has both, or the
            // cast or a null layer throws. Bounds are read from the current layers before those
            // layers are replaced.
            Drawable volumeBackground = targetDrawable.findDrawableByLayerId(android.R.id.progress);
            Drawable channelBackground = targetDrawable.findDrawableByLayerId(android.R.id.background);

            LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
            Drawable channelProgress = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            Drawable volumeProgress = layerDrawable.findDrawableByLayerId(android.R.id.background);

            Rect channelProgressBounds = channelProgress.getBounds();
            Rect channelBackgroundBounds = volumeProgress.getBounds();

            volumeBackground.setBounds(channelProgressBounds);
            channelBackground.setBounds(channelBackgroundBounds);

            layerDrawable.setDrawableByLayerId(android.R.id.progress, volumeBackground);
            layerDrawable.setDrawableByLayerId(android.R.id.background, channelBackground);
            // postInvalidate schedules a redraw and may be called from any thread.
            seekBar.postInvalidate();
        }
    }

    public static void setHeaderTitleStyle(TextView titleView){
    }


    // alpha 0-1
    public static int getColorWithAlpha(float alpha, int color){
        // alpha is truncated and clamped to 0..255, so 0.5 gives 127 (0x7F) and 2.0 gives 255; the
        // result is shifted into the top byte.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & color;
        // The alpha and RGB parts share no bits, so adding them equals OR: alpha 0.5 with
        // 0xFF336699 gives 0x7F336699.
        return a + rgb;
    }
}
