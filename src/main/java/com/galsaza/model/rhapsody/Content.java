package com.galsaza.model.rhapsody;

/**
 * One block of a Napster editorial post and its media type.
 */
public class Content {
    public String content;
    public String mediaType;
}
