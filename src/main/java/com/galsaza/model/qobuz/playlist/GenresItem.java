package com.galsaza.model.qobuz.playlist;

import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A Qobuz genre. bChecked marks the genres the user keeps in the genre filter; path holds the ids
 * from the top genre down to this one.
 */
public class GenresItem extends QobuzBaseItem {
    public String percent = "";
    public String name = "";
    public String slug = "";
    public String color = "";
    public List<Integer> path = new ArrayList<>();
    public boolean bChecked = false;
}
