/*
 * Reads resources from the skin package by name: each getter turns the name into an id using
 * lookups inherited from SkinResourcesID, reads it through getSkinResources, and swallows any
 * failure. Failures come back as sentinels: Integer.MIN_VALUE for colors and dimensions, an empty
 * string for strings, and null for the rest. SkinResourcesUtils checks these sentinels to choose
 * its fallbacks.
 */
package com.zalsabex;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentalia.app.LPMSConfig;

public class SkinResourcesValue extends SkinResourcesID {

	/**
	 * 获取颜色值
	 */
	public static int getColor(String colorResName) {
		// Stays Integer.MIN_VALUE when the id lookup or the read throws.
		int colorValue = Integer.MIN_VALUE;
		try {
			colorValue = getSkinResources().getColor(
					getColorId(colorResName));
		} catch (Exception notfound) {
		}
		return colorValue;
	}

	public static String getString(String strResName) {
		// Stays empty on any failure; SkinResourcesUtils.getKeyValue treats empty as not found and
		// moves on to the next key.
		String strResult = "";
		try {
			strResult = getSkinResources().getString(
					getStringId(strResName));
		} catch (Exception notfound) {
		}
		return strResult;
	}

	public static Drawable getMipMapDrawable(String drawName){
		Drawable drawable = null;
		try {
			drawable = getSkinResources().getDrawable(getMipmapId(drawName));
		}catch (Exception e){
		}
		return drawable;
	}

	public static Drawable getDrawable(String drawResName) {
		Drawable drawable = null;
		try {
			drawable = getSkinResources().getDrawable(
					getDrawableId(drawResName));
		} catch (Exception notfound) {
		}

		return drawable;
	}

	public static Animation getAnim(String animResName) {
		Animation anim = null;
		try {
			// Loads through LPMSConfig.sContext, not getSkinResources, using the id from
			// getAnimId; failure gives null.
			anim = AnimationUtils.loadAnimation(LPMSConfig.sContext,
					getAnimId(animResName));
		} catch (Exception notfound) {
		}

		return anim;
	}

	public static float getDimens(String dimenResName) {
		// The float form of Integer.MIN_VALUE marks a dimension as not found.
		float dimens = (float) Integer.MIN_VALUE;
		try {
			dimens = getSkinResources().getDimension(
					getDimensId(dimenResName));
		} catch (Exception notfound) {
		}
		return dimens;
	}

	public static int[] getIntArray(int int_arr_resId) {
		int[] integers;
		// There is no try here, so a bad id's exception reaches the caller, unlike in the
		// name-based overloads.
		integers = getSkinResources().getIntArray(int_arr_resId);
		if(integers == null || integers.length == 0)
			return null;
		else
			return integers;
	}
	
	public static int[] getIntegerArray(String int_arr_resName) {
		int[] integers = null;
		try
		{
			integers = getSkinResources().getIntArray(getIntegerArrayId(int_arr_resName));
		}catch (Exception e) {
		}
		
		return integers;		
	}
	
	public static String[] getStringArray(int str_arr_resId) {
		
		String[] strings;
		strings = getSkinResources().getStringArray(str_arr_resId);
		if(strings == null || strings.length == 0)
			return null;
		else
			return strings;
	}

	public static String[] getStringArray(String str_arr_resName) {
		String[] strings = null;
		try
		{
			strings = getSkinResources().getStringArray(getStringArrayId(str_arr_resName));
		}catch (Exception e) {
		}
		
		return strings;		
	}

	public static Menu getMenu(String menuResName, Menu menu) {
		Menu color_menu = null;
		try {
			// Returns the filled menu on success and null if inflation throws, which
			// SkinResourcesUtils.getMenu uses to fall back to the app menu.
			MenuInflater menuInforter = new MenuInflater(LPMSConfig.sContext);
			menuInforter.inflate(getMenuId(menuResName), menu); // pass menu object to be inflated

			color_menu = menu;
		} catch (Exception notfound) {
		}

		return color_menu;
	}

	public static Object getXml(String xmlResName) {
		return null;
	}

	public static Object getStyle(String styleName) {

		return  null;
	}

}
