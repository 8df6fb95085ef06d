/*
 * Sends a stop command to a device's HTTP API and returns whether a reply came back; a null
 * address or any exception yields false.
 */
package com.calvato;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class EasylinkStopProxy {


    public static boolean stopEasylin( String IP) {
        if (IP == null)
            return false;
        String urlplus = "http://" + IP
                + "/httpapi.asp?command=EasyLinkResponseStop";
        try {
            URL mHomeUrl = new URL(urlplus);
            URLConnection con = mHomeUrl.openConnection();
            con.setReadTimeout(20000);
            con.getHeaderFields();
            InputStream in = con.getInputStream();
            try {
                byte[] temp = new byte[100];
                // Up to 100 bytes of the reply are read and discarded, so true means only that a
                // reply arrived, not what it said.
                in.read(temp);
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            Log.e("Error", "Exception  here stopEasylin  " + "");
            e.printStackTrace();
            return false;
        }
    }
}
