/*
 * Holds one flag that tells whether a login check found the user logged in.
 */
package com.galsaza.action.lpmslib.bean;

public class MSLoginCheckResult {
    private boolean isLogged;

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean logged) {
        isLogged = logged;
    }
}
