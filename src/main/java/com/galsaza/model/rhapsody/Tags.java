package com.galsaza.model.rhapsody;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a Napster album.
 */
public class Tags {
    public List<String> tags = new ArrayList<String>();
}
