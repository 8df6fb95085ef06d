/*
 * Forwards tagged log messages to one LPPrintLogCallback installed through init; until a non-null
 * callback is set, every logging call does nothing. Each level method turns a null or empty
 * message into "" before forwarding, so the callback never receives null content, while the tag is
 * passed through unchecked. The string constants are tag values grouped per module, meant as the
 * first argument, for example LP_MDP_KIT in the Custom Tabs helper.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.callback.LPPrintLogCallback;

public class LPLogUtil {

    /**
     * Public and static, so any assignment, through init or directly, redirects every later log
     * call; the last assignment wins.
     */
    public static LPPrintLogCallback printLogCallback;

    /**
     * Tag constants; each module logs under its own name, with a UI variant where one exists.
     */
    public static final String LP_MDP_KIT = "LPMDPKit";
    public static final String LP_MS_NAS = "LPMSNAS";

    public static final String LP_MS_COMMON_UI = "lpmscommonui";

    public static final String LP_MS_TUNEIN = "LPMSTuneIn";
    public static final String LP_MS_TUNEIN_UI = "LPMSTuneInUI";

    public static final String LP_MS_SOUND_CLOUD = "LPMSSoundCloud";
    public static final String LP_MS_SOUND_CLOUD_UI = "LPMSSoundCloudUI";

    public static final String LP_MS_SOUND_MACHINE = "LPMSSoundMachine";
    public static final String LP_MS_SOUND_MACHINE_UI = "LPMSSoundMachineUI";

    public static final String LP_MS_CALM_RADIO = "LPMSCalmRadio";
    public static final String LP_MS_CALM_RADIO_UI = "LPMSCalmRadioUI";

    public static final String LP_MS_AMAZON_MUSIC = "LPMSAmazonMusic";
    public static final String LP_MS_AMAZON_MUSIC_UI = "LPMSAmazonMusicUI";

    public static final String LP_RADIO = "ZentaliaRadio";
    public static final String LP_RADIO_UI = "ZentaliaRadioUI";

    public static final String LP_MUSIC_KIT = "LPMusicKit";

    public static final String LP_MS_PANDORA = "LPMSPandora";
    public static final String LP_MS_PANDORA_UI = "LPMSPandoraUI";

    public static final String LP_MS_SPOTIFY = "LPMSSpotify";
    public static final String LP_MS_SPOTIFY_UI = "LPMSSpotifyUI";

    public static final String LP_MS_TIDAL = "LPMSTidal";
    public static final String LP_MS_TIDAL_UI = "LPMSTidalUI";

    public static final String LP_MS_DEEZER = "LPMSDeezer";
    public static final String LP_MS_DEEZER_UI = "LPMSDeezerUI";

    public static final String LP_MS_DB_KIT = "LPMSDBKit";

    public static final String LP_MS_MEDIA_LIBRARY = "LPMSMediaLibrary";

    /**
     * Debug level; e, i, v and w below follow the same normalize-then-forward steps and differ
     * only in the callback method they call.
     */
    public static void d(String tag, String logContent) {
        // isEmpty covers both null and "", so a null message reaches the callback as "".
        if(TextUtils.isEmpty(logContent)){
            logContent = "";
        }
        if (printLogCallback != null) {
            printLogCallback.d(tag, logContent);
        }
    }

    public static void e(String tag, String logContent) {
        if(TextUtils.isEmpty(logContent)){
            logContent = "";
        }
        if (printLogCallback != null) {
            printLogCallback.e(tag, logContent);
        }
    }

    public static void i(String tag, String logContent) {
        if(TextUtils.isEmpty(logContent)){
            logContent = "";
        }
        if (printLogCallback != null) {
            printLogCallback.i(tag, logContent);
        }
    }

    public static void v(String tag, String logContent) {
        if(TextUtils.isEmpty(logContent)){
            logContent = "";
        }
        if (printLogCallback != null) {
            printLogCallback.v(tag, logContent);
        }
    }

    public static void w(String tag, String logContent) {
        if(TextUtils.isEmpty(logContent)){
            logContent = "";
        }
        if (printLogCallback != null) {
            printLogCallback.w(tag, logContent);
        }
    }

    /**
     * Replaces any previously installed callback; passing null turns logging off again.
     */
    public static void init(LPPrintLogCallback pdPrintLogCallback) {
        printLogCallback = pdPrintLogCallback;
    }
}
