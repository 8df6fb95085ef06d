package com.galsaza.model.tidal.search;

import com.galsaza.model.tidal.TiDalTracksBaseItem;

/**
 * An artist found by the older TIDAL search.
 */
public class TiDalSearchArtistItem extends TiDalTracksBaseItem {
}
