/*
 * Reads and writes skin settings in the private SharedPreferences file skin_sharedPref: the APK
 * copy flag, the skin type, the loaded APK path and the skin package name. Every accessor opens
 * the file through ZentaliaApplication.me, and each write commits synchronously. getSkinPath
 * derives an APK path from a skin type and SkinApplication.BASE_FILE_PATH.
 */
package com.galsaza.action.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.galsaza.app.ZentaliaApplication;

import java.io.Serializable;

public class SkinColorSessions implements Serializable{
	
	final static String  skin_sharedPref="skin_sharedPref";
	final static String CURR_SKIN_TYPE="skin_type";
	static final String SKIN_DIR_PATH="skin_path";
	
	static final String SKIN_PACK_NAME="skin_packname";
	
	public static String APK_COPY_STATES = "apk_copy_states";
	
	/**
	 * Every accessor gets its Context here, so all of them depend on ZentaliaApplication.me.
	 */
	public static ZentaliaApplication getContext(){
		
		return ZentaliaApplication.me;
	}
	
	/** 获取皮肤包路径*/
    public static String getSkinPath(int skinType)
    {
        String skinPathName = null;
        // Maps a skin type to BASE_FILE_PATH plus its APK name, e.g. SKIN_WHITE gives
        // BASE_FILE_PATH + "skin_white.apk"; any other value returns null.
        switch (skinType)
        {
        case SkinApplication.SKIN_BLACK:
            skinPathName = SkinApplication.BASE_FILE_PATH + SkinApplication.APK_BLACK_NAME;
            break;
            
        case  SkinApplication.SKIN_VIOLET:
            skinPathName = SkinApplication.BASE_FILE_PATH + SkinApplication.APK_VIOLET_NAME;
            break;
            
        case SkinApplication.SKIN_WHITE:
            skinPathName = SkinApplication.BASE_FILE_PATH + SkinApplication.APK_WHITE_NAME;
            break;
            
        default:
            break;
        }
        
        return skinPathName;
    }
	
	/** 保存apk包复制状态*/
	public static void saveApkCopyStates(boolean apkFileCopyState)
	{
	    ZentaliaApplication context = getContext();
	    
        SharedPreferences sp = context.getSharedPreferences(skin_sharedPref, context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean(APK_COPY_STATES, apkFileCopyState);
        edit.commit();
	}
	
	/** 读取apk包复制状态*/
	public static boolean getApkCopyStates()
	{
	    ZentaliaApplication context = getContext();
        SharedPreferences sp = context.getSharedPreferences(skin_sharedPref, context.MODE_PRIVATE);
        
        // Stays false until saveApkCopyStates has been called.
        return sp.getBoolean(APK_COPY_STATES, false);
	}
	
	/**
	 * 保存当前皮肤类型
	 */
	public static void saveSkinType(int skinType)
	{
		Context context=getContext();
		SharedPreferences sp=context.getSharedPreferences(skin_sharedPref, context.MODE_PRIVATE);
		Editor edit=sp.edit();
		edit.putInt(CURR_SKIN_TYPE, skinType);
		edit.commit();
		
	}
	
	/**
	 * 获取当前皮肤类型
	 */
	public static int getSkinType()
	{
		Context context=getContext();
		SharedPreferences sp=context.getSharedPreferences(skin_sharedPref, context.MODE_PRIVATE);
		// Returns SKIN_BLACK when no type has been saved.
		int skinPath=sp.getInt(CURR_SKIN_TYPE, SkinApplication.SKIN_BLACK);
		return skinPath;
	}
	
	/**
	 * 保存当前皮肤apk资源包路径
	 */
	public static void saveSkinResourcePath(String skinPath)
	{
		Context context=getContext();
		SharedPreferences sp=context.getSharedPreferences(skin_sharedPref, context.MODE_PRIVATE);
		 Editor edit= sp.edit();
		 edit.putString(SKIN_DIR_PATH, skinPath);
		 edit.commit();
		
	}
	
	/**
	 * 保存当前皮肤包名
	 */
	public static void saveSkinPackName(String skinPackName)
	{
		Context context=getContext();
		SharedPreferences sp=context.getSharedPreferences(skin_sharedPref, context.MODE_PRIVATE);
		 Editor edit= sp.edit();
		 edit.putString(SKIN_PACK_NAME, skinPackName);
		 edit.commit();
		
	}
	
	
	
	/**
	 * 获取当前皮肤包名
	 */
	
	public static String getSkinPackName()
	{
		Context context=getContext();
		SharedPreferences sp=context.getSharedPreferences(skin_sharedPref, context.MODE_PRIVATE);
		// Returns an empty string until saveSkinPackName has stored a name.
		String skinPath=sp.getString(SKIN_PACK_NAME, "");
		return skinPath;
	}
	
	
	/**
	 * 获取当前皮肤apk资源包实际路径
	 */
	public static String getSkinResourcePath()
	{
		Context context=getContext();
		SharedPreferences sp=context.getSharedPreferences(skin_sharedPref, context.MODE_PRIVATE);
		// Returns an empty string until saveSkinResourcePath has stored a path.
		String skinPath=sp.getString(SKIN_DIR_PATH, "");
		return skinPath;
	}
	
}
