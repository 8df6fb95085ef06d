/*
 * Stand-in for Login with Amazon (closed SDK, not served): the error an authorization ends with.
 */
package com.amazon.identity.auth.device;

public class AuthError extends Exception {

    public AuthError(String message) {
        super(message);
    }
}
