/*
 * Wraps the chosen source item and its tracks in an AlarmInstance under the source name "Deezer",
 * copies the item's name and picture URL onto it for display, and hands the result to the picker
 * activity; a null activity or item does nothing.
 */
package com.galsaza.view.alarm.util;

import com.galsaza.model.AlarmInstance;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Hands a Deezer list chosen in the alarm music picker to the alarm being set.
 */
public class DeezerSetAlarmUtil {

    public static void setAlarm(AlarmMusicSelectActivity activity, SourceItemBase item, List<AlbumInfo> albumInfos) {
        if (activity == null || item == null) return;
        AlarmContextItem alarmContext = new AlarmContextItem("Deezer", new AlarmInstance(item, albumInfos));
        alarmContext.setName(item.Name);
        alarmContext.setAlbum_Cover(item.PicUrl);
        activity.setAlarContextItem(alarmContext);
    }
}
