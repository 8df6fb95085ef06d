package com.galsaza.model.tidal;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the older TIDAL pages: its kind (mTrackType), how many entries it shows (mShowNum, -1
 * all) and its entries, tracks or featured sections.
 */
public class TidalWhatsNewMainItem {
    public String mTrackType = "";
    public int mShowNum = -1;
    public List<TiDalTracksBaseItem> mCurrList = new ArrayList<>();
    public List<TiDalMainBaseItem> mFeatureList = new ArrayList<>();
}
