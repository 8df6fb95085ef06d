/*
 * Converts a parsed Deezer entry into the app's AlbumInfo shape. convert copies the entry's text
 * fields and turns its composite id strings into numeric ids through getId. It builds the play URI
 * from the PlayUrl prefix plus the numeric track id and picks the cover through
 * DeezerEntry.getImageUrl. It also attaches an LPPlayMusicList built from the same entry and keeps
 * the source entry on the result.
 */
package com.galsaza.model.deezer;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.StringUtils;

public class DeezerAlbumInfo extends AlbumInfo {
    public static final String PlayUrl = "wiimu_search://";
    public int quality = -1;
    public int skiplimit = -1;
    public DeezerEntry deezerEntry;

    /**
     * Returns null for null input. A missing artist or album gives empty names and zero ids
     * instead of failing.
     */
    public static AlbumInfo convert(DeezerEntry src) {
        if (src == null)
            return null;
        DeezerAlbumInfo deezerAlbumInfo = new DeezerAlbumInfo();
        deezerAlbumInfo.deezerEntry = src;
        deezerAlbumInfo.sourceType = "Deezer";

        deezerAlbumInfo.title = src.title;
        deezerAlbumInfo.artist =src.artist==null? "" : src.artist.title;
        deezerAlbumInfo.album = src.album==null?  "" : src.album.title;
        deezerAlbumInfo.playUri = PlayUrl + getId(src.id);
        deezerAlbumInfo.song_id = getId(src.id);
        // Entry durations are in seconds, so this yields milliseconds: 215 becomes 215000.
        deezerAlbumInfo.duration = src.duration * 1000;
        deezerAlbumInfo.Singer_ID = src.artist==null ? 0 : getId(src.artist.id);
        deezerAlbumInfo.album_id = src.album==null ? 0 : getId(src.album.id);
        deezerAlbumInfo.albumArtURI = DeezerEntry.getImageUrl(src.images);

        deezerAlbumInfo.albumArtURI = DeezerEntry.getImageUrl(src.images);
        deezerAlbumInfo.title = src.title;
        deezerAlbumInfo.artist = src.artist==null? "" : src.artist.title;

        LPPlayMusicList list = LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(src, 5, 0);
        deezerAlbumInfo.mMusicList = list;
        return deezerAlbumInfo;
    }


    /**
     * Takes the third comma-separated part and strips quotes, ']' and '[]', so ["a","b","123"]
     * gives 123. Empty input, fewer than three parts, the text null, or a non-numeric part all
     * give 0.
     */
    private static long getId(String src){
        if (StringUtils.isEmpty(src)){
            return 0;
        }
        String[] param = src.split(",");
        if (param == null || param.length < 3) {
            return 0;
        }
        String temp = param[2].replaceAll("\"","").replaceAll("\\]","").replaceAll("\\[]","");
        if (temp.equals("null")){
            return 0;
        }
        long value = 0;
        try {
            value = Long.parseLong(temp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }
}
