package com.galsaza.action.prime.bean;

/**
 * The track definition of a Prime station as Amazon answers it; it is handed on whole.
 */
public class StationsTrackDefintion {
}
