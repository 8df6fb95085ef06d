package com.galsaza.model;

import java.util.List;

/**
 * The countries where the voice assistant is offered.
 */
public class AVSSupportCountryItem {
    private List<String> countries;

    public List<String> getCountries() {
        return countries;
    }
}
