/*
 * TuneIn directory entry whose string fields default to empty rather than null. audioList nests
 * child entries of the same type, and toString prints only the size of that list.
 */
package com.galsaza.model.tunein;

import java.util.ArrayList;
import java.util.List;

public class TuneRadioItem {
    public String type = "";
    public String text = "";
    public String URL = "";
    public String key = "";
    public String guide_id = "";
    public String image = "";
    public List<TuneRadioItem> audioList = new ArrayList();

    @Override
    public String toString() {
        return "TuneRadioItem [type=" + type + ", text=" + text + ", URL="
                + URL + ", key=" + key + ", guide_id=" + guide_id + ", image=" + image + " , audioList.size=" + audioList.size() + " ]";
    }
}
