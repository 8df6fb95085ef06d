/*
 * Maps the source name of a favorites-list entry to the resource ID of the icon shown for it, or
 * -1 when nothing matches. It is a single static lookup with no shared state.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.text.TextUtils;

import com.galsaza.R;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class MenuFavoriteUtils {

    /**
     * 返回列表item 标示图片ID
     */
    public static int getViewSourceIcon(String source) {
        // This stays -1 for a null or empty source, or for a name that no branch matches.
        int srcIcon = -1;
        // TextUtils.isEmpty covers both null and "", so the string calls below never run on null.
        if (!TextUtils.isEmpty(source)) {
            // Only this branch needs an exact, case-insensitive match. The later checks are
            // case-sensitive substring tests. They are tried top to bottom and the first hit wins,
            // so a name containing both "Tidal" and "Prime" reaches the Tidal branch first.
            if (source.equalsIgnoreCase("RadioNet")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_025_selected;
            } else if (source.contains(IPlayQueueType.ExtTianTianMusic)) {
                // Both play-queue constants lead to the same icon.
                srcIcon = R.drawable.sourcemanage_sourcehome_004_selected;
            } else if (source.contains(IPlayQueueType.ExtTTPodSearch)) {
                srcIcon = R.drawable.sourcemanage_sourcehome_004_selected;
            } else if (source.contains("TuneIn")) {
                srcIcon = R.mipmap.tunein_more_logo;
            } else if (source.contains("Douban")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_007_selected;
            } else if (source.contains("Pandora")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_005_selected;
            } else if (source.contains("Ximalaya")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_009_selected;
            } else if (source.toUpperCase().contains("SPOTIFY")) {
                srcIcon = R.drawable.spotify_logo;
            } else if (source.contains("iHeartRadio")) {
                srcIcon = R.mipmap.iheartradio_more_logo;
            } else if (IPlayQueueTypeImpl.isExtQPlay(source)) {
                srcIcon = R.drawable.sourcemanage_sourcehome_012_selected;

            } else if (source.contains("Qingtingfm")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_011_selected;

            } else if (source.contains("QPLAY")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_012_selected;
            } else if (source.contains("QQFM")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_015_selected;

            } else if (source.contains("Tidal")) {
                srcIcon = R.drawable.tidal_more_logo;
            } else if (source.contains("Rhapsody")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_016_selected;
            } else if (source.contains("AldiLife")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_aldi_selected;
            } else if (source.contains("Qobuz")) {
                srcIcon = R.mipmap.qobuz_more_logo;
            } else if (source.contains("Deezer")) {
                srcIcon = R.mipmap.deezer_more_logo;
            } else if (source.contains("SoundMachine")) {
                srcIcon = R.drawable.sourcemanage_sourcehome_049;
            } else if (source.contains("Prime")) {
                srcIcon = R.mipmap.prime_more_logo;
            }

        }

        return srcIcon;
    }

}
