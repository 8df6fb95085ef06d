package com.galsaza.model.rhapsody;

/**
 * The type of a Napster album, such as main release or single.
 */
public class Type {
    public String id;
    public String name;
}
