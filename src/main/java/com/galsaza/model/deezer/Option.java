/*
 * Selectable item with an id and name, sorted by lowercase name.
 */
package com.galsaza.model.deezer;

public class Option implements Comparable<Option> {

    public String id;

    public String name;

    public int compareTo(Option another) {
        return this.name.toLowerCase().compareTo(another.name.toLowerCase());
    }
}
