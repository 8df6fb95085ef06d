package com.galsaza.model.rhapsody;

import java.util.List;

/**
 * A Napster tag. A tag may have a parent, child tags and the genres it belongs to.
 */
public class Tag {
    public String type;
    public String name;
    public String id;
    public boolean isProtected;
    public String shortcut;
    public Tag parent;
    public List<Tag> children;
    public List<Genre> genres;
}
