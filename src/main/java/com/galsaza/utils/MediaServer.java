/*
 * Static media-server state: a created flag and a port that starts at defaultPort, 11234, because
 * constant fields are inlined.
 */
package com.galsaza.utils;

public class MediaServer {

    public static boolean serverCreated = false;
    public static int port = MediaServer.defaultPort;
    public static final int defaultPort = 11234;



}
