/*
 * Holds a music service account as a mutable, serializable record whose getters and setters copy
 * values without any check. Fields stay null, or 0 for expiredIn, until set. It declares no
 * serialVersionUID, so adding or removing a field changes the UID Java computes and breaks reading
 * copies serialized before.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * A music service account: its source, user and tokens.
 */
public class LPAccount implements Serializable {

    private String source;
    private String userName;
    private String userPassword;
    private String userId;
    private String token;
    private String refreshToken;
    /**
     * The class converts nothing, so the unit is whatever the caller passes to setExpiredIn.
     */
    private long expiredIn;

    public String getSource() {
        return source;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiredIn() {
        return expiredIn;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setExpiredIn(long expiredIn) {
        this.expiredIn = expiredIn;
    }
}
