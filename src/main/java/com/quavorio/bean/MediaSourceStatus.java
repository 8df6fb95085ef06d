/*
 * Media source reply with source, status and error code strings; MediaStatus lists the lowercase
 * status strings playing, paused and stopped.
 */
package com.quavorio.bean;

public class MediaSourceStatus {
    public String media_source;
    public String media_status;
    public String error_code;

    public enum MediaStatus {
        Playing("playing"),
        Paused("paused"),
        Stopped("stopped");

        private String status;

        private MediaStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}
