package com.galsaza.model.deezer;

import java.util.List;

/**
 * The content of a Deezer entry: its child entries and, for long lists, the page links and sizes.
 */
public class DeezerContent {
    public List<DeezerEntry> entries = null;
    public Pagination pagination = null;
    public Collection collection = null;
}
