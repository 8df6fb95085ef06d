package com.zentalia.lpmscalmradio.bean;

/**
 * The Calm Radio account as the speaker reports it (user name, password, access token, or msg
 * "not login"), with the number of licenses the license check found.
 */
public class CalmRadioUserInfo {
    private String msg;
    private String userName;
    private String password;
    private String accessToken;
    private int license_count;

    /**
     * An account without a license listens to the free channels only.
     */
    public boolean isFree() {
        return license_count <= 0;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLicense_count(int license_count) {
        this.license_count = license_count;
    }
}
