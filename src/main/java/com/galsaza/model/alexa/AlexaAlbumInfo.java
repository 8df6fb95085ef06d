package com.galsaza.model.alexa;

import com.galsaza.model.AlbumInfo;

/**
 * A track that the voice assistant plays: the bit mask of the transport buttons it allows
 * (song:controls, -1 when unreadable) and the name of its radio (song:subid).
 */
public class AlexaAlbumInfo extends AlbumInfo {
    public int controls = 0;
    public String radioname = "";
}
