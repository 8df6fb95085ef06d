package com.galsaza.model.rhapsody;

/**
 * The speaker's reply to a Napster sign-in or sign-out. code and message are set for a refused
 * sign-in.
 */
public class RhapsodyLoginBaseItem {
    public String msg = "";
    public String code = "";
    public String message = "";
}
