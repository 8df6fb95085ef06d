package com.zentalia.niosdk.utils;

/**
 * Thread helpers of the speaker link.
 */
public class ThreadUtils {

    /**
     * Waits the given ms; an interrupt ends the wait early and stays set on the thread.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
