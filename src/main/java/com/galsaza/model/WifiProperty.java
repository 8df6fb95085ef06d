package com.galsaza.model;

/**
 * The Wi-Fi state of a speaker as its HTTP API reports it.
 */
public class WifiProperty {
}
