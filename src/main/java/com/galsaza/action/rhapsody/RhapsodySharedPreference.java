/*
 * Persists account data for a music service in per-source SharedPreferences files, encrypting the
 * password with LPMSUtil.keyStoreEncrypt before writing and decrypting it with keyStoreDecrypt on
 * read. Callers reach the single instance through getInstance, whose public methods forward
 * straight to the static helpers in RhapsodySP. Full user info lives in a file named by the source
 * argument. Username and password login info lives in one of two fixed files, chosen by whether
 * source equals "Rhapsody". The helpers share one static SharedPreferences field that each call
 * reassigns before use.
 */
package com.galsaza.action.rhapsody;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.utils.StringUtils;

public class RhapsodySharedPreference {
	
	/**
	 * Created eagerly when the class loads; getInstance hands out this one instance.
	 */
	private static final RhapsodySharedPreference me = new RhapsodySharedPreference();
	
	private static class RhapsodySP{
		
		/**
		 * Shared by every helper; each method reassigns it first, so it only points at the file
		 * chosen by the most recent call.
		 */
		private static SharedPreferences spref;
		
		private static final String USERNAME = "username";
		private static final String PASSWD = "passwd";
		private static final String CATALOG = "catalog";
		private static final String ACCESS_TOKEN = "access_token";
		private static final String REFRESH_TOKEN = "refresh_token";
		private static final String EXPIRES_IN = "expires_in";
		private static final String GUID = "guid";
		private static final String ISSUSPENDED = "isSuspended";
		private static final String STATE = "state";
		
		private static final String NAPSTER_USER_LOGIN_INFO= "NAPSTER_USER_LOGIN_INFO";
		private static final String ALDILIFE_USER_LOGIN_INFO= "ALDILIFE_USER_LOGIN_INFO";
		
		public static void saveUserInfo( RhapsodyGetUserInfoItem rgu, String UUID ,String source){
			spref = ZentaliaApplication.me.getSharedPreferences( source , Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = spref.edit();
			// clear runs before the puts, so keys from an earlier save vanish, and a null rgu
			// leaves the file empty.
			editor.clear();
			
			if( rgu != null ){
				editor.putString(USERNAME, rgu.username);
				// The password is stored only in keyStoreEncrypt form; getUserInfo and
				// getUserLoginInfo reverse it with keyStoreDecrypt.
				editor.putString(PASSWD, LPMSUtil.keyStoreEncrypt(LPMSConfig.sContext, rgu.passwd));
				editor.putString(CATALOG, rgu.catalog);
				editor.putString(ACCESS_TOKEN, rgu.access_token);
				editor.putString(REFRESH_TOKEN, rgu.refresh_token);
				editor.putString(EXPIRES_IN, rgu.expires_in);
				editor.putString(GUID, rgu.guid);
				editor.putBoolean(ISSUSPENDED, rgu.isSuspended);
				editor.putString(STATE, rgu.state);
			}
			// commit writes synchronously, so a following getUserInfo with the same source sees
			// the new values.
			editor.commit();
		}
		
		/**
		 * Always returns a fresh item, never null; keys that were never written come back as empty
		 * strings, and isSuspended comes back as false.
		 */
		public static RhapsodyGetUserInfoItem getUserInfo( String UUID ,String source ){
			spref = ZentaliaApplication.me.getSharedPreferences( source , Context.MODE_PRIVATE);
			
			RhapsodyGetUserInfoItem rgu = new RhapsodyGetUserInfoItem();
			rgu.username = spref.getString(USERNAME, "");
			rgu.passwd = LPMSUtil.keyStoreDecrypt(LPMSConfig.sContext, spref.getString(PASSWD, ""));
			rgu.catalog = spref.getString(CATALOG, "");
			rgu.access_token = spref.getString(ACCESS_TOKEN, "");
			rgu.refresh_token = spref.getString(REFRESH_TOKEN, "");
			rgu.expires_in = spref.getString(EXPIRES_IN, "");
			rgu.guid= spref.getString(GUID, "");
			rgu.isSuspended = spref.getBoolean(ISSUSPENDED, false);
			rgu.state = spref.getString(STATE, "");
			
			return rgu;
		}
		
		//login info
		
		public static RhapsodyGetUserInfoItem getUserLoginInfo(String source){
			
			// source must be non-null because equals is called on it; only the exact string
			// "Rhapsody" selects the first login file, and every other value, including other
			// casings, selects the second.
			if( source.equals("Rhapsody")){
				spref = ZentaliaApplication.me.getSharedPreferences( NAPSTER_USER_LOGIN_INFO , Context.MODE_PRIVATE);
			}else{
				spref = ZentaliaApplication.me.getSharedPreferences( ALDILIFE_USER_LOGIN_INFO , Context.MODE_PRIVATE);
			}

			String username = spref.getString(USERNAME, "");
			String pass = spref.getString(PASSWD, "");
			
			// Both stored strings must be non-empty, otherwise null is returned; for example, a
			// stored username with no stored password yields null and nothing is decrypted.
			if( !StringUtils.isEmpty(username) && !StringUtils.isEmpty(pass )){
				RhapsodyGetUserInfoItem rgu = new RhapsodyGetUserInfoItem();
				rgu.username = username;
				rgu.passwd = LPMSUtil.keyStoreDecrypt(LPMSConfig.sContext, pass);
				return rgu;
			}
			return null;
		}
		
		
		public static void saveUserLoginInfo( String username, String passwd , String source ){
			
			if( source.equals("Rhapsody")){
				spref = ZentaliaApplication.me.getSharedPreferences( NAPSTER_USER_LOGIN_INFO , Context.MODE_PRIVATE);
			}else{
				spref = ZentaliaApplication.me.getSharedPreferences( ALDILIFE_USER_LOGIN_INFO , Context.MODE_PRIVATE);
			}
			
			// Unlike saveUserInfo there is no clear, so only username and password are overwritten
			// and any other keys in the login file are kept.
			SharedPreferences.Editor editor = spref.edit();
			editor.putString(USERNAME, username);
			editor.putString(PASSWD, LPMSUtil.keyStoreEncrypt(LPMSConfig.sContext, passwd));
			editor.commit();
		}
	
	}
	
	private RhapsodySharedPreference(){
		
	}
	
	public void saveUserInfo( RhapsodyGetUserInfoItem rgu, String UUID ,String source){
		RhapsodySP.saveUserInfo(rgu, UUID, source);
	}
	
	public RhapsodyGetUserInfoItem getUserInfo( String UUID ,String source ){
		return RhapsodySP.getUserInfo(UUID, source);
	}
	
	//login info
	
	public RhapsodyGetUserInfoItem getUserLoginInfo(String source){
		return RhapsodySP.getUserLoginInfo(source);
	}
	
	public void saveUserLoginInfo( String username, String passwd, String source){
		RhapsodySP.saveUserLoginInfo(username, passwd, source);
	}
	
	///*** instance ***////
	public static RhapsodySharedPreference getInstance(){
		return me;
	}
}
