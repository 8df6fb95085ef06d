/*
 * Holds a volume notification as three strings and is serializable so it can be passed whole.
 */
package com.quavorio.bean;

import java.io.Serializable;

public class NotifyVolumeModel implements Serializable {
    //静音状态
    public String mute_status;
    //音量级别
    public String volume_level;
    public String error_code;

    /**
     * String codes for mute states: "0" for UnMuted and "1" for Muted, read through getStatus().
     */
    public enum Mute {
        UnMuted("0"),
        Muted("1");

        private String status;

        Mute(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}
