package com.galsaza.model;

/**
 * What the player may offer for the current track, read from the JSON of song:guibehavior: for
 * prev, next and seek whether it is enabled and an optional message.
 */
public class GuiBehavior {

    public static class Action {
        private boolean enabled = true;
        private String message;

        public boolean getEnabled() {
            return enabled;
        }

        public String getMessage() {
            return message;
        }
    }

    private Action prev;
    private Action next;
    private Action seek;

    public Action getPrev() {
        return prev;
    }

    public Action getNext() {
        return next;
    }

    public Action getSeek() {
        return seek;
    }
}
