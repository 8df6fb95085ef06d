/*
 * Holds the MCU pass-through command strings and the last parsed display, source and play-status
 * values of one device. The parsers take a raw reply, remove the RET head and the final character,
 * read the rest as JSON, and convert each hex field with ByteIntConverter.convertHex2GBK. The
 * getters then return the values from the most recent successful parse.
 */
package com.galsaza.utils.mcu;

import com.galsaza.utils.ByteIntConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class MCUCommandMgsStatus {
    /**
     * Outgoing command strings end with "&"; the RET heads below match replies without it.
     */
    public static final String NEXT_STPLY_MCU = "MCU+PAS+NEX+SET&";
    public static final String PREV_STPLY_MCU = "MCU+PAS+PRE+SET&";
    public static final String PLAY_STPLY_MCU = "MCU+PAS+PPS+SET&";
    public static final String PLAYSTATUS_GET_MCU = "MCU+PAS+PPS+GET&";
    public static final String DIS_GET_MCU = "MCU+PAS+DIS+GET&";
    public static final String SRC_STPLY_MCU = "MCU+PAS+PLS+SET&";
    public static final String SRC_GET_MCU = "MCU+PAS+PLS+GET&";
    public static final String DIS_RET_HEAD = "MCU+PAS+DIS+RET";
    public static final String PLS_RET_HEAD = "MCU+PAS+PLS+RET";
    public static final String PLS = "PLS";
    public static final String DIS = "DIS";
    public static final String PPS = "PPS";


    private String type = "";
    private String dis1 = "";
    private String dis2 = "";
    private String source = "";
    private boolean isPlaying = false;
    /**
     * Set only through setUuid; the parsers and toString do not use it.
     */
    private String uuid = "";

    public MCUCommandMgsStatus() {

    }

    public MCUCommandMgsStatus(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "type = " + type + ", dis1 = " + dis1 + " , dis2 = " + dis2 + " , source = " + source + ", isPlaying = " + isPlaying;
    }

    /**
     * Only messages containing "RET" are parsed. For example, "MCU+PAS+DIS+RET{\"dis1\":\"…\"}&"
     * becomes {"dis1":"…"}. Both lines are cleared only after the JSON parses, so a malformed
     * reply keeps the previous values, and a missing key leaves that line empty.
     */
    public void parseDISMsg(String disMsg) {
        if (disMsg.contains("RET")) {
            String json = disMsg.replace(DIS_RET_HEAD, "");
            // Removes exactly one character. A reply made only of the head leaves an empty string,
            // and substring then throws StringIndexOutOfBoundsException, which the catch below
            // does not handle.
            json = json.substring(0, json.length() - 1);
            try {
                JSONObject jsonObject = new JSONObject(json);
                dis1 = "";
                dis2 = "";
                if (jsonObject.has("dis1"))
                    dis1 = ByteIntConverter.convertHex2GBK(jsonObject.getString("dis1"));
                if (jsonObject.has("dis2"))
                    dis2 = ByteIntConverter.convertHex2GBK(jsonObject.getString("dis2"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same layout as the display reply. source is cleared only after the JSON parses, so a
     * malformed reply keeps the old source.
     */
    public void parsePLSMsg(String plsMsg) {
        if (plsMsg.contains("RET")) {
            try {
                String json = plsMsg.replace(PLS_RET_HEAD, "");
                json = json.substring(0, json.length() - 1);
                JSONObject jsonObject = new JSONObject(json);
                source = "";
                if (jsonObject.has("source")) {
                    source = ByteIntConverter.convertHex2GBK(jsonObject.getString("source"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A message containing "001" anywhere sets playing; every other message, including one with no
     * status at all, clears it.
     */
    public void parsePPSMsg(String ppsMsg) {
        if (ppsMsg.contains("001")) {
            isPlaying = true;
        } else {
            isPlaying = false;
        }
    }

    public String getDis1() {
        return dis1;
    }

    public String getDis2() {
        return dis2;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setDis1(String dis1) {
        this.dis1 = dis1;
    }

    public void setDis2(String dis2) {
        this.dis2 = dis2;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
