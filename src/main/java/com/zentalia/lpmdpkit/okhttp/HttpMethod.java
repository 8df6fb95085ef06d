package com.zentalia.lpmdpkit.okhttp;

/**
 * The HTTP method of a command sent to the speaker.
 */
public enum HttpMethod {
    GET,
    POST
}
