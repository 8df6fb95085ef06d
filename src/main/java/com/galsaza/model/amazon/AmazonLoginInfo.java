package com.galsaza.model.amazon;

import java.io.Serializable;

/**
 * The answer of an Amazon login request: either the tokens of an authorization_code grant
 * (requestType "access_token") or the speaker's login state in msg ("login" / "not login").
 */
public class AmazonLoginInfo implements Serializable {
    public String requestType = "";
    public String msg = "";
    public String access_token = "";
    public String refresh_token = "";
    public String token_type = "";
    public String expires_in = "";
}
