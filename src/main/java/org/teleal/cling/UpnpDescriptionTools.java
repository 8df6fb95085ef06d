/*
 * Decides from the BSSID of the current Wi-Fi connection whether the phone is linked directly to a
 * device, then probes that device's TCP port 8819 and records the outcome in static flags and
 * logs. The Server header of a UPnP response is reduced to a security label for logging. Wi-Fi
 * info is reached through the device manager's context, so its init must have run first.
 */
package org.teleal.cling;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.braretro.LPDeviceManager;
import org.teleal.cling.model.message.UpnpHeaders;
import org.ellelia.LogsUpnpSearchUtil;

public class UpnpDescriptionTools {
    public static boolean bChange59152Port = false;
    public static boolean bSelectFirmwareLog = true;

    /**
     * On a direct link, the port flag is set and the port is probed in the calling thread, which
     * can block for up to 5 seconds. Otherwise the flag is cleared and only a log line is written.
     */
    public static void connect8819(String ip, UpnpHeaders upnpHeaders) {
        if (isDirectLink()) {
            bChange59152Port = true;
            getSecurity(upnpHeaders);
            tcp8819(ip, 8819);
            if (bSelectFirmwareLog) {
                bSelectFirmwareLog = false;
            }
        } else {
            bChange59152Port = false;
            LogsUpnpSearchUtil.i("UPNP-SEARCH", "UpnpDescriptionTools:connect8819: try to getStatus & getDebugInfo ... " + getSecurity(upnpHeaders));
        }
    }

    private static String getUSN(UpnpHeaders upnpHeaders) {
        if (upnpHeaders.containsKey("Usn")) {
            return upnpHeaders.get("Usn").get(0).substring(0, 30).trim();
        }
        return "UNKOWN";
    }

    /**
     * Checks run from most to least specific, since "https" alone would also match the versioned
     * strings. For a Server value of "Linux HTTPS 2.0 x", the lowercased text fails the first
     * check, hits the second and gives "https 2.0". Null headers or a missing Server key give an
     * empty string.
     */
    private static String getSecurity(UpnpHeaders upnpHeaders) {
        if (upnpHeaders == null || !upnpHeaders.containsKey("Server")) {
            return "";
        }
        String serverString = upnpHeaders.get("Server").get(0);
        if (serverString == null)
            return "http";
        if (serverString.toLowerCase().contains("https 3.0"))
            return "https 3.0";
        if (serverString.toLowerCase().contains("https 2.0"))
            return "https 2.0";
        if (serverString.toLowerCase().contains("https"))
            return "https";
        return "http";
    }

    private static boolean isDirectLink() {
        WifiInfo wifiInfo = getCurrentWifiInfo();
        if (wifiInfo == null) {
            return false;
        }
        String bssid = wifiInfo.getBSSID();
        if (bssid == null) {
            return false;
        }
        // Each prefix is matched in both its two-digit and its one-digit first-octet form.
        if ((bssid.startsWith("00:22:6c")) || (bssid.startsWith("00:25:92")) || (bssid.startsWith("0:22:6c")) || (bssid.startsWith("0:25:92"))) {
            return true;
        }
        return false;
    }

    private static void tcp8819(String deviceIP, int port8819) {
        Socket socket = null;
        boolean socketStatus = false;
        String socketStatusString = "Failed";

        InetSocketAddress endPoint = new InetSocketAddress(deviceIP, port8819);
        try {
            socket = new Socket();
            socket.setSoTimeout(5000);
            socket.connect(endPoint, 5000);
            // The socket is closed in the finally block right after connecting, so only whether
            // the connect succeeded is logged.
            socketStatus = socket.isConnected();
        } catch (IOException e) {
            socketStatus = false;
            e.printStackTrace();
        } finally {
            if (socket != null)
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (socketStatus)
                socketStatusString = "Success";
            LogsUpnpSearchUtil.d("UPNP-SEARCH", "Connect " + deviceIP + ":8819 " + socketStatusString);
        }
    }

    public static WifiInfo getCurrentWifiInfo() {
        WifiManager wifiManager = (WifiManager) LPDeviceManager.getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
