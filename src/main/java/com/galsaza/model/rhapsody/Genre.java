package com.galsaza.model.rhapsody;

import java.util.List;

/**
 * A Napster genre and its subgenres.
 */
public class Genre {
    public String id;
    public String name;
    public String description;
    public List<Genre> subgenres;
}
