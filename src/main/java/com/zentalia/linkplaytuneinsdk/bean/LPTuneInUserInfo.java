/*
 * Holds a user's token set, where values may sit either on this object or inside a nested auth
 * object of the same type. The access token, refresh token and expiry getters fall back to the
 * nested auth when their own value is missing, while the token type and username getters do not.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import android.text.TextUtils;

public class LPTuneInUserInfo {
  private String access_token;
  private LPTuneInUserInfo auth;
  private long expires;
  private String refresh_token;
  private String token_type;
  /**
   * Starts as an empty string rather than null, so getUsername returns "" until a setter changes
   * it.
   */
  private String username = "";


  public String getAccess_token() {
    // TextUtils.isEmpty treats both null and "" as missing. The fallback reads the nested object's
    // field directly, so it goes only one level deep and never consults auth's own auth.
    if (TextUtils.isEmpty(access_token) && auth != null) {
      return auth.access_token;
    }
    return access_token;
  }

  public String getRefresh_token() {
    if (TextUtils.isEmpty(refresh_token) && auth != null) {
      return auth.refresh_token;
    }
    return refresh_token;
  }

  public long getExpires() {
    long expires_in = expires;
    // A zero or negative expiry counts as missing. For example, expires 0 with auth.expires 3600
    // returns 3600, while expires 120 returns 120 whatever auth holds.
    if (expires <= 0 && auth != null) {
      expires_in = auth.expires;
    }
    return expires_in;
  }

  public LPTuneInUserInfo getAuth() {
    return auth;
  }

  public String getToken_type() {
    return token_type;
  }

  public String getUsername() {
    return username;
  }


  public void setAccess_token(String access_token) {
    this.access_token = access_token;
  }

  public void setAuth(LPTuneInUserInfo auth) {
    this.auth = auth;
  }

  public void setExpires(long expires) {
    this.expires = expires;
  }

  public void setRefresh_token(String refresh_token) {
    this.refresh_token = refresh_token;
  }

  public void setToken_type(String token_type) {
    this.token_type = token_type;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
