/*
 * Stores the ids of the open music sources as one JSON array string in the
 * app_music_service_manager preferences file, converting with Gson in both directions. The public
 * methods only forward to the private holder, whose preferences are opened on its first use.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.galsaza.app.ZentaliaApplication;

import java.util.ArrayList;

import rxhttp.wrapper.utils.GsonUtil;

public class MusicServiceManagerSharedPreference {

    public static void saveOpenSources(ArrayList<Integer> list){
        MusicServiceManager.saveOpenSources(list);
    }

    public static ArrayList<Integer> getOpenSources(){
        return MusicServiceManager.getOpenSources();
    }

    private static  class MusicServiceManager{
        static final String APP_Shared = "app_music_service_manager";
        static final String MUSIC_SERVICE_ENABLE_ID = "music_service_enable_id";
        static final String OPEN_MUSIC_SOURCES = "open music sources";

        static final SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(APP_Shared, Context.MODE_PRIVATE);

        public static void saveEnableSource(String name,boolean bEnable){
            SharedPreferences.Editor editor = pref.edit();
            // Within one editor, removals are applied before puts at commit, so this remove does
            // not cancel the put and the stored value ends as bEnable.
            editor.remove(MUSIC_SERVICE_ENABLE_ID+name);
            editor.putBoolean(MUSIC_SERVICE_ENABLE_ID+name, bEnable);
            editor.commit();
        }

        public static  boolean getEnableSource(String name){
            // A name that was never saved reads as false.
            return pref.getBoolean(MUSIC_SERVICE_ENABLE_ID+name, false);
        }

        public static void saveOpenSources(ArrayList<Integer> sourceIDs) {
            // For example, the list [1, 3] is saved as the string "[1,3]".
            String beans = GsonUtil.toJson(sourceIDs);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString(OPEN_MUSIC_SOURCES, beans);
            edit.commit();
        }

        public static ArrayList<Integer> getOpenSources(){
            ArrayList<Integer> items = new ArrayList<>();
            String musicSource = pref.getString(OPEN_MUSIC_SOURCES, "");
            // When nothing is stored, a new empty list is returned without parsing.
            if(TextUtils.isEmpty(musicSource)) return items;
            items = GsonUtil.fromJson(musicSource, new TypeToken<ArrayList<Integer>>(){}.getType());
            return items;
        }
    }
}
