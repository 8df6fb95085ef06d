/*
 * Declares 21 log tag strings as interface constants, which Java makes public static final, and
 * collects them in getNewTags. AppLogTagUtil.getTagsList appends that list to its own tags.
 */
package config;

import java.util.ArrayList;

public interface LogTags {

    /**
     * Builds a new ArrayList on each call, so callers may change it. Its 21 entries follow the
     * order of the add calls, which matches declaration order.
     */
    static ArrayList<String> getNewTags(){

        ArrayList<String> tags = new ArrayList<>();

        tags.add(DeviceLife);
        tags.add(UPnP);
        tags.add(Subscribe);
        tags.add(AVTransport);
        tags.add(RenderingControl);
        tags.add(PlayQueue);
        tags.add(OTA_TAG);
        tags.add(Media_Server);
        tags.add(Log);
        tags.add(UI);
        tags.add(WiFi);
        tags.add(MCU);
        tags.add(Location);
        tags.add(DirectConnect);
        tags.add(Device);
        tags.add(ExtraBonjour);
        tags.add(Ping);
        tags.add(Volume);
        tags.add(IP_CACHE);
        tags.add(ARP);
        tags.add(Search);

        return tags;
    }

    String DeviceLife = "DeviceLifecycle";//DeviceLife
    String UPnP = "UPnP";//UPnP
    String Subscribe = "Subscribe";//Subscribe
    String AVTransport = "AVTransport";//AVTransport
    String RenderingControl = "RenderingControl";//RenderingControl
    String PlayQueue = "PlayQueue";//PlayQueue
    String OTA_TAG = "OTA";//OTA
    String Media_Server = "Media-Server";//Media-Server
    /**
     * Any type that implements LogTags inherits this field. Under Java's obscuring rule, the
     * simple name Log in such a type then means this String, not a class named Log.
     */
    String Log = "Log-Tag";//Log-Tag
    String UI = "UI";//UI；
    String WiFi = "Wi-Fi";//Wi-Fi
    String MCU = "MCU";//MCU
    String Location = "Location";//Location
    String DirectConnect = "DirectConnect";//DirectConnect
    String Device = "Device";//Device
    String ExtraBonjour = "ExtraBonjour";//ExtraBonjour
    String Ping = "Ping";//Ping
    String Volume = "Volume";//Volume
    String IP_CACHE = "IP_Cache";//IP_Cache
    String ARP = "ARP";//ARP
    String Search = "Music-Search";//Search
}
