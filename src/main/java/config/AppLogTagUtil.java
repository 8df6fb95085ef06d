/*
 * Gathers log tag names into one list: this class's constants, a run of string literals, and the
 * tags from LogTags. getTagsList builds a new list on each call, so a caller can change what it
 * gets back without affecting later calls.
 */
package config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppLogTagUtil implements Serializable {
    public static final String LogTag = "MUZO-UI";
    public static final String ALEXA_TAG = "AMAZON-ALEXA";
    public static final String DIRECT_TAG = "DIRECT-LINK";
    public static final String UPNPSearch_TAG = "UPNP-SEARCH";
    public static final String Firmware_TAG = "FIRMWARE-UPDATE";
    public static final String IPScan_Tag = "IPSCAN";
    public static final String BLE_TAG = "BLE-SETUP";
    public static final String AWSService_TAG = "AWS-TAG";
    public static final String NSDService_TAG = "NSD-SERVICE";
    public static final String DEVICE_TAG = "Device-Setting";
    public static final String BT_TAG = "BLUETOOTH";
    public static final String FEEDBACK = "Feedback";
    public static final String BONJOUR_TAG = "BonjourSDK";
    public static final String LP_BLE_TAG = "LPBLEServiceManager";
    public static final String MRM_TAG = "ZentaliaMRM";
    public static final String ALARM_TAG = "ZentaliaALARM";
    public static final String EZLink_TAG = "EZLINK";
    public static final String Dueros_TAG = "DUEROS_TAG";
    public static final String IOT_SERVICE = "IOT_SERVICE";
    public static final String XIAODUZHIJIA_TAG = "XIAODUZHIJIA_LINK";
    public static final String TVS_TAG = "TVS_TAG";
    /**
     * Returns 53 entries in this order: 14 constants, 16 literals, MRM_TAG and ALARM_TAG, then the
     * 21 tags from LogTags.getNewTags. The order is not quite declaration order, because
     * NSDService_TAG comes before AWSService_TAG.
     */
    public static List<String> getTagsList(){
        List<String> tags = new ArrayList<>();
        tags.add(LogTag);
        tags.add(ALEXA_TAG);
        tags.add(DIRECT_TAG);
        tags.add(UPNPSearch_TAG);
        tags.add(Firmware_TAG);
        tags.add(IPScan_Tag);
        tags.add(BLE_TAG);
        tags.add(NSDService_TAG);
        tags.add(AWSService_TAG);
        tags.add(DEVICE_TAG);
        tags.add(BT_TAG);
        tags.add(FEEDBACK);
        tags.add(BONJOUR_TAG);
        tags.add(LP_BLE_TAG);
        // These tags exist only as literals here and have no matching constant. Most come in pairs
        // of a plain name and its UI form, and the last two stand alone.
        tags.add("LPMSTidal");
        tags.add("LPMSTidalUI");
        tags.add("ZentaliaRadio");
        tags.add("ZentaliaRadioUI");
        tags.add("LPMSSpotify");
        tags.add("LPMSSpotifyUI");
        tags.add("LPMSSoundMachine");
        tags.add("LPMSSoundMachineUI");
        tags.add("LPMSAmazonMusic");
        tags.add("LPMSAmazonMusicUI");
        tags.add("LPMSTuneIn");
        tags.add("LPMSTuneInUI");
        tags.add("LPMSCalmRadio");
        tags.add("LPMSCalmRadioUI");
        tags.add("LPMDPKit");
        tags.add("UartPresenter");
        // EZLink_TAG, Dueros_TAG, IOT_SERVICE, XIAODUZHIJIA_TAG and TVS_TAG are declared above but
        // are never added to this list.
        tags.add(MRM_TAG);
        tags.add(ALARM_TAG);
        tags.addAll(LogTags.getNewTags());
        return tags;
    }
}
