/*
 * Volume reply with an error code, a volume level and a mute flag; the Mute enum maps 0 to unmuted
 * and 1 to muted.
 */
package com.quavorio.bean;

import java.io.Serializable;

public class GetVolumeModel implements Serializable {
    public String error_code;
    public int volume;
    public int mute;

    public enum Mute {
        UnMuted(0),
        Muted(1);

        private int status;

        private Mute(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
