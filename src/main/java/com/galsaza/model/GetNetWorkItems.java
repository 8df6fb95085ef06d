package com.galsaza.model;

/**
 * The speaker's own network as its HTTP API reports it: the security mode, the password and
 * whether its soft AP is on.
 */
public class GetNetWorkItems {
    public String secureMode = "";
    public String pwd = "";
    public String softap_enable = "";
}
