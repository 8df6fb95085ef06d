package com.zentalia.linkplayamazonmusicsdk.model;

/**
 * The Amazon user profile: the user id and name.
 */
public class AMUserInfo {
    private String user_id;
    private String name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }
}
