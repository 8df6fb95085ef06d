/*
 * Holds one station as read from the service and turns it into a play item for the player.
 * covert2PlayItem copies the name, id and image, picks a track URL from kind, and tags the item
 * with its class name and this whole object as JSON.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

public class IHeartRadioStation {
    // 直播电台或热门电台
    public static final String LIVE = "live";
    public static final String FEATURED = "featured";
    public String description = "";//描述
    public String link = "";//跳转链接
    public String name = "";//电台名称
    public String kind = "";//类型
    public String img = "";//logo
    public String id = "";

    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(name);
        playItem.setTrackId(id);
        playItem.setTrackImage(img);
        // The match is a lower-cased substring test, so a kind of "Live Station" gets the live
        // URL. "live" is tested first, so a kind holding both words also gets the live URL. An
        // empty kind, or one with neither word, leaves the item with no track URL.
        if (!TextUtils.isEmpty(kind)) {
            if (kind.toLowerCase().contains(LIVE)) {
                playItem.setTrackUrl(String.format(IHeartRadioConstants.LiveSearchUrl(), id));
            } else if (kind.toLowerCase().contains(FEATURED)) {
                playItem.setTrackUrl(String.format(IHeartRadioConstants.FeaturedSearchUrl(), id));
            }
        }
        playItem.setItemRealName("IHeartRadioStation");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
