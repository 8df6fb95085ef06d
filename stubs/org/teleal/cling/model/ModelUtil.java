/*
 * Stand-in for Cling 1.x org.teleal.cling.model.ModelUtil (library not served): the time-string
 * helpers hand on to jUPnP's ModelUtil; toLong is the vendor's number parser.
 */
package org.teleal.cling.model;

public class ModelUtil {

    /** "H+:MM:SS" for a number of seconds. */
    public static String toTimeString(long seconds) {
        return org.jupnp.model.ModelUtil.toTimeString(seconds);
    }

    /** Seconds of a "H+:MM:SS[.F]" time string. */
    public static long fromTimeString(String s) {
        return org.jupnp.model.ModelUtil.fromTimeString(s);
    }

    public static long toLong(String s) {
        return Long.parseLong(s.trim());
    }
}
