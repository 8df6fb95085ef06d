/*
 * Describes a recently played station and turns it into a play item. It supplies the station ID
 * and image path to IHeartRadioBaseItem through overrides. The two paths read different fields:
 * getStationID uses radioType, while covert2PlayItem uses type.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

/**
 * 最近播放的电台
 */
public class RecentItem extends IHeartRadioBaseItem {
    public String id = "";
    public String title = "";
    public String radioType = "";
    public String seedId = "";
    public String type = "";// LR,CR
    public String imagePath = "";
    public String subLabel = "";
    public String searchurl = "";
    public boolean isChecked = false;

    @Override
    protected String getStationID() {
        // Case-insensitive substring test: a radioType of "live" or "LIVE_STATION" returns id. Any
        // other value, including an empty one, returns seedId.
        if (radioType.toUpperCase().contains("LIVE")) {
            return id;
        } else {
            return seedId;
        }
    }

    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(title);
        playItem.setTrackArtist(subLabel);
        playItem.setTrackImage(imagePath);
        // LR takes id and the live URL, and CR takes seedId and the artist URL. The test is
        // case-sensitive and LR is checked first. An empty type, or one with neither code, sets no
        // track id or URL.
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("LR")) {
                playItem.setTrackId(id);
                playItem.setTrackUrl(String.format(IHeartRadioConstants.LiveSearchUrl(), id));
            } else if (type.contains("CR")) {
                // Only CR entries are flagged as radio on this path.
                playItem.setRadio(true);
                playItem.setTrackId(seedId);
                playItem.setTrackUrl(String.format(IHeartRadioConstants.ArtistSearchUrl(), seedId));
            }
        }
        playItem.setItemRealName("RecentItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }
}
