/*
 * Gathers three station lists (local radio, popular stations and iHeartRadio stations) that arrive
 * through separate setResult calls. Once three calls have come in, it collects the non-null lists
 * in a fixed order, saves them through the shared LPMSTuneInManager, and passes them to the
 * callback.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInMusicListCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SleepRadioResult implements Serializable {
    public static final int LOCAL_RADIO = 0;
    public static final int MUSIC_POPULAR_STATIONS = 1;
    public static final int MUSIC_IHEARTRADIO_STATIONS = 2;
    public LPPlayMusicList localRadio;
    public LPPlayMusicList musicPopularStations;
    public LPPlayMusicList musicIHeartRadioStations;
    /**
     * Counts calls, not distinct types, so every call adds one to the count.
     */
    private int mCount = 0;


    /**
     * Synchronized so that results arriving on different threads cannot lose an increment or read
     * half-set fields.
     */
    public synchronized void setResult(int type, LPPlayMusicList playMusicList,
        LPTuneInMusicListCallback callback) {
        // The count rises before the type is checked. An unknown type, or a repeat of a type,
        // still counts toward three. For example, two LOCAL_RADIO calls and one popular call
        // trigger the result with the later local list and the popular list.
        ++mCount;
        if (type == LOCAL_RADIO) {
            localRadio = playMusicList;
        } else if (MUSIC_POPULAR_STATIONS == type) {
            musicPopularStations = playMusicList;
        } else if (MUSIC_IHEARTRADIO_STATIONS == type) {
            musicIHeartRadioStations = playMusicList;
        }

        // Uses >= rather than ==, so a fourth or later call saves again and calls the callback
        // again.
        if (mCount >= 3) {
            // The order is always local, popular, then iHeartRadio, whatever order the results
            // arrived in. A null result is left out, so the list can hold fewer than three
            // entries.
            List<LPPlayMusicList> list = new ArrayList<>();
            if (localRadio != null) {
                list.add(localRadio);
            }
            if (musicPopularStations != null) {
                list.add(musicPopularStations);
            }
            if (musicIHeartRadioStations != null) {
                list.add(musicIHeartRadioStations);
            }
            LPMSTuneInManager.getInstance().saveLocalSleepRadio(list);
            if (callback!=null) {
                callback.onSuccess(list);
            }
        }
    }
}
