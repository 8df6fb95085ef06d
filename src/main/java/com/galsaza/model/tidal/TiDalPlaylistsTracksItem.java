package com.galsaza.model.tidal;

/**
 * A TIDAL playlist: its uuid, type, when it was last updated and whether it is public.
 */
public class TiDalPlaylistsTracksItem extends TiDalTracksBaseItem {
    public String uuid = "";
    public String mtype = "";
    public String lastUpdated = "";
    public boolean publicPlaylist = false;
}
