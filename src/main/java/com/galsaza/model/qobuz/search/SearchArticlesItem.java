package com.galsaza.model.qobuz.search;

import com.galsaza.model.qobuz.QobuzBaseItem;

/**
 * An article of a Qobuz search or album. local_type -1 leaves the row type to the class.
 */
public class SearchArticlesItem extends QobuzBaseItem {
    public int local_type = -1;
    public String label = "";
    public String price = "";
    public String itemType = "";
    public String url = "";
    public String description = "";
    public String currency = "";
}
