package com.galsaza.model.amazon;

import java.io.Serializable;

/**
 * The Alexa (AVS) profile a speaker reports: its product name, the LWA client id and secret, the
 * device serial number (dsn, the device uuid) and the redirect url chosen from the product name.
 * It travels between screens as an intent extra.
 */
public class AlexaProfileInfo implements Serializable {
    public String dsn = "";
    public String name = "";
    public String client_id = "";
    /** the client secret (the field keeps the spelling its callers use) */
    public String client_secert = "";
    public String url = "";
}
