package com.galsaza.model.qobuz.search;

import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of article results of a Qobuz search.
 */
public class SearchArticlesData extends QobuzBaseItem {
    public int limit = 0;
    public int offset = 0;
    public int total = 0;
    public List<SearchArticlesItem> mArticlesItemList = new ArrayList<>();
}
