/*
 * Describes which streaming services a device reports, as a list of entries that each carry an id,
 * a version, supported qualities and audio effects, plus top-level encrypt and version strings.
 * Getters and setters let a JSON mapper fill the object. The lookup methods scan the list for the
 * first entry whose id matches ignoring case. A service counts as present when its entry has a
 * non-empty version, and isNewVersion also compares that version against "1.0".
 */
package com.galsaza.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DeviceStreamServices implements Serializable {
    /**
     * encrypt : false
     * streamServices : [{"id":"tunein","version":"1.0","quality":["64k","128k","320k"],"audioSurround":["DTS","Chorus"]},{"id":"tunein","version":"1.0","quality":["64k","128k","320k"],"audioSurround":["DTS","Chorus"]},{"id":"spotify","version":"1.0","quality":["64k","128k","320k"],"audioSurround":["DTS","Chorus"]}]
     * version : 1.0
     */

    private String encrypt;
    /**
     * Null until set; every lookup treats a null list as no services.
     */
    private List<StreamServicesBean> streamServices;
    private String version;

    /**
     * Service ids as they appear in an entry's id field, for passing to the lookups below.
     */
    public static class StreamServices {

        public static final String TUNEIN = "tunein";

        public static final String NEW_TUNEIN = "newTuneIn";
        public static final String IHEARTAUDIO = "iheartaudio";

        public static final String RHAPSODY = "rhapsody";

        public static final String PRIME = "prime";

        public static final String DEEZER = "deezer";

        public static final String ZENTALIA_SPOTIFY = "ZentaliaSpotify";

        public final static String ROON_READY = "Roon";

        public final static String SOUND_MACHINE = "soundmachine";
        public final static String CALM_RADIO = "CalmRadio";

        public final static String SOUND_CLOUD = "SoundCloud";

        public final static String QOBUZ = "Qobuz";

    }



    /**
     * Returns the version of the first entry whose id equals the argument ignoring case, skipping
     * null entries. The result is an empty string when the list is null, the id is empty or
     * nothing matches, and null when the matching entry has no version.
     */
    public String getStreamServiceVersion(String id){
        String versionStr = "";

        List<StreamServicesBean> streamServicesList = this.streamServices;
        if ((streamServicesList != null) && (!TextUtils.isEmpty(id))) {
            for (StreamServicesBean streamService : streamServicesList) {
                if ((streamService != null) && (id.equalsIgnoreCase(streamService.getId()))){
                    versionStr = streamService.getVersion();
                    break;
                }
            }
        }
        return versionStr;
    }

    /**
     * 支持的品质
     *
     * @param id
     * @return
     */
    public List<String> getQuality(String id) {

        // Same first-match scan as getStreamServiceVersion, but the result is null rather than
        // empty when nothing matches, so callers must check for null.
        List<String> qualityList = null;

        List<StreamServicesBean> streamServicesList = this.streamServices;

        if ((streamServicesList != null) && (!TextUtils.isEmpty(id))) {
            for (StreamServicesBean streamService : streamServicesList) {

                if ((streamService != null) && (id.equalsIgnoreCase(streamService.getId()))) {
                    qualityList = streamService.getQuality();
                    break;
                }
            }
        }
        return qualityList;
    }


    /**
     * 支持的音效
     *
     * @param id
     * @return
     */
    public List<String> getAudioSurround(String id) {

        // Returns null when nothing matches, the same as getQuality.
        List<String> audioSurroundList = null;

        List<StreamServicesBean> streamServicesList = this.streamServices;

        if ((streamServicesList != null) && (!TextUtils.isEmpty(id))) {
            for (StreamServicesBean streamService : streamServicesList) {

                if ((streamService != null) && (id.equalsIgnoreCase(streamService.getId()))) {
                    audioSurroundList = streamService.getAudioSurround();
                    break;
                }
            }
        }
        return audioSurroundList;
    }

    /***
     * 获取对应服务的版本，是否是新的服务
     * @param id namely tunein,rhapsody
     * @return
     */
    public boolean isNewVersion(String id) {
        // compareTo compares strings, not numbers: "1.0" gives 0 and "2.1" a positive value, so
        // both count as new, while "0.9" gives a negative value. An empty or missing version is
        // never new.
        boolean isNew = false;
        String version = getStreamServiceVersion(id);

        if ((!TextUtils.isEmpty(version)) && (version.compareTo("1.0") >= 0)) {
            isNew = true;
        }
        return isNew;
    }

    /**
     * 是否支持spotify
     * @return
     */
    public boolean isSupportZentaliaSpotify() {

        // A service counts as supported only when its entry exists with a non-empty version; the
        // other isSupport checks below apply the same rule with their own ids.
        boolean isSupport = false;

        String version = getStreamServiceVersion(StreamServices.ZENTALIA_SPOTIFY);

        if (!TextUtils.isEmpty(version)) {
            isSupport = true;
        }

        return isSupport;
    }



    public boolean isSupportRoonReady() {

        boolean isSupport = false;

        String version = getStreamServiceVersion(StreamServices.ROON_READY);

        if (!TextUtils.isEmpty(version)) {
            isSupport = true;
        }

        return isSupport;
    }

    public boolean isSupportSoundMachine() {

        boolean isSupport = false;

        String version = getStreamServiceVersion(StreamServices.SOUND_MACHINE);

        if (!TextUtils.isEmpty(version)) {
            isSupport = true;
        }

        return isSupport;
    }

    public boolean isSupportCalmRadio() {

        boolean isSupport = false;

        String version = getStreamServiceVersion(StreamServices.CALM_RADIO);

        if (!TextUtils.isEmpty(version)) {
            isSupport = true;
        }

        return isSupport;
    }

    public boolean isSupportSoundCloud() {

        boolean isSupport = false;

        String version = getStreamServiceVersion(StreamServices.SOUND_CLOUD);

        if (!TextUtils.isEmpty(version)) {
            isSupport = true;
        }

        return isSupport;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public List<StreamServicesBean> getStreamServices() {
        return streamServices;
    }

    public String getVersion() {
        return version;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setStreamServices(List<StreamServicesBean> streamServices) {
        this.streamServices = streamServices;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * One entry of the streamServices list. Its fields start null and stay null unless a setter or
     * mapper fills them, and the lookups return them as they are.
     */
    public static class StreamServicesBean implements Serializable {
        /**
         * id : tunein
         * version : 1.0
         * quality : ["64k","128k","320k"]
         * audioSurround : ["DTS","Chorus"]
         */

        private String id;
        private String version;
        private List<String> quality;
        private List<String> audioSurround;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public List<String> getQuality() {
            return quality;
        }

        public List<String> getAudioSurround() {
            return audioSurround;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setQuality(List<String> quality) {
            this.quality = quality;
        }

        public void setAudioSurround(List<String> audioSurround) {
            this.audioSurround = audioSurround;
        }
    }
}
