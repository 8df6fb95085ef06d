/*
 * Stores the bookmarked custom radio list as one Gson JSON string in a private SharedPreferences
 * file, behind a lazily created singleton. saveCustomRadio and getCustomRadios just delegate to
 * the nested SharedPrefer helper, which opens the preferences through ZentaliaApplication.me on
 * each call.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tunein.TuneCustomRadioItem;

import java.util.ArrayList;
import java.util.List;

public class TuneCustomRadioSharedP {

    private static TuneCustomRadioSharedP instance = null;

    private TuneCustomRadioSharedP() {}

    /**
     * Creates the instance on the first call. The second null check inside the synchronized block
     * stops two threads that both saw null from each building one.
     */
    public static TuneCustomRadioSharedP getInstance() {
        if (instance == null) {
            synchronized (TuneCustomRadioSharedP.class) {
                if (instance == null) {
                    instance = new TuneCustomRadioSharedP();
                }
            }
        }

        return instance;
    }

    public void saveCustomRadio(List<TuneCustomRadioItem> list) {
        SharedPrefer.saveData(list);
    }

    public List<TuneCustomRadioItem> getCustomRadios() {
        return SharedPrefer.getDatas();
    }


    private static class SharedPrefer {
        private static final String SP_Name = "custom_radio";

        private static final String custom_radio = "custom_radio_info";

        public static void saveData(List<TuneCustomRadioItem> list) {
            SharedPreferences preferences =
                    ZentaliaApplication.me.getSharedPreferences(SP_Name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // A null or empty list clears the whole preferences file instead of storing "[]", so a
            // later getDatas finds no string and returns a new empty list.
            if (list == null || list.size() == 0) {
                editor.clear();
                editor.commit();
                return;
            }
            // commit writes synchronously before returning, so a read right after sees the saved
            // list.
            String jsonList = new Gson().toJson(list);
            editor.putString(custom_radio, jsonList);
            editor.commit();
        }

        public static List<TuneCustomRadioItem> getDatas() {
            SharedPreferences preferences =
                    ZentaliaApplication.me.getSharedPreferences(SP_Name, Context.MODE_PRIVATE);
            String jsonList = preferences.getString(custom_radio, null);
            // A missing key means nothing was saved, or the list was cleared; the caller still
            // gets a non-null empty list.
            if (jsonList == null) {
                return new ArrayList<TuneCustomRadioItem>();
            }
            // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
            // lose, so Gson builds TuneCustomRadioItem objects rather than generic maps.
            TypeToken<List<TuneCustomRadioItem>> token = new TypeToken<List<TuneCustomRadioItem>>() {};

            return new Gson().fromJson(jsonList, token.getType());
        }
    }
}
