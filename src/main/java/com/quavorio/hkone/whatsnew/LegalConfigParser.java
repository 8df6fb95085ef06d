/*
 * Reads the config as a JSON object with the keys "version", "md5" and "file", keeping the values
 * until the next parse.
 */
package com.quavorio.hkone.whatsnew;

import org.json.JSONException;
import org.json.JSONObject;

public class LegalConfigParser implements ConfigParser {
    private String version;
    private String md5;
    private String file;

    @Override
    public void parse(String config) {
        try {
            JSONObject jsonObject = new JSONObject(config);
            // optString gives an empty string for a missing key. Text that is not a JSON object
            // throws, and that exception is rethrown unchecked.
            version = jsonObject.optString("version");
            md5 = jsonObject.optString("md5");
            file = jsonObject.optString("file");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public String parseMd5() {
        return md5;
    }

    @Override
    public String parseTargetFileName() {
        return file;
    }

    @Override
    public String parseVersion() {
        return version;
    }

}
