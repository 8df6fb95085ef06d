package com.galsaza.model.playviewmore;

/**
 * One choice of the sleep timer list: its title, its length in seconds, its kind (0 off, 1 a fixed
 * time, 2 custom) and whether it is the selected one.
 */
public class PlayMoreSleepTimerItem {
    private String title = "";
    private int seconds = 0;
    private int type = 0;
    private boolean selected = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
