/*
 * Holds token fields (access, refresh, type, expiry) together with session, client and user data,
 * and converts them into the kit's LPAccount through getLPAccount. Only the tokens, the expiry and
 * the user's id and name are carried over.
 */
package com.zentalia.lpmstidal.bean;

import com.zentalia.lpmdpkit.bean.LPAccount;

public class TidalUserInfo {

    private String token_type;
    private String refresh_token;
    private String clientId;
    private String msg;
    private String redirectURI;
    private String sessionId;
    /**
     * Passed unchanged to LPAccount.setExpiredIn; no unit conversion happens here.
     */
    private long expires_in;
    private String access_token;
    private UserBean user;

    /**
     * The source is fixed to "Tidal", and token_type, clientId, sessionId, redirectURI and msg are
     * not copied. When user is null, the account's user id and name stay unset. Otherwise the long
     * id is written as decimal text, so 42 becomes "42".
     */
    public LPAccount getLPAccount() {
        LPAccount lpAccount = new LPAccount();
        lpAccount.setSource("Tidal");
        lpAccount.setExpiredIn(getExpires_in());
        lpAccount.setRefreshToken(getRefresh_token());
        lpAccount.setToken(getAccess_token());
        if (getUser() != null) {
            lpAccount.setUserId(String.valueOf(getUser().getUserId()));
            lpAccount.setUserName(getUser().getUsername());
        }
        return lpAccount;
    }

    public String getRedirectURI() {
        return redirectURI;
    }

    public void setRedirectURI(String redirectURI) {
        this.redirectURI = redirectURI;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public static class UserBean {
        private String countryCode;
        private Object email;
        private String username;
        /**
         * Numeric id; getLPAccount converts it to a String.
         */
        private long userId;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
