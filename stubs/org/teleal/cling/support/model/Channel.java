/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.Channel (library not served): the
 * RenderingControl channel the app addresses.
 */
package org.teleal.cling.support.model;

public enum Channel {
    Master
}
