package com.galsaza.model.deezer;

/**
 * Links to the next and the previous page of a Deezer list; "" when there is none.
 */
public class Pagination {
    public String next = "";
    public String prev = "";
}
