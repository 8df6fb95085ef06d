/*
 * Extends LPPlayMusicList with an alarm's settings, so an alarm is also a play list and is
 * accepted wherever LPPlayMusicList is. It carries that list's own data beside these fields, and
 * every setter stores its value without checks.
 */
package com.zentalia.lpmdpkit.bean;


/**
 * An alarm of the speaker: the play list it plays and when, how loud and how often.
 */
public class LPAlarmList extends LPPlayMusicList {

    private String alarmName;
    /**
     * time, trigger and repeat are kept as raw strings; nothing here parses them or checks their
     * format.
     */
    private String time;
    private String trigger;
    private String repeat;
    private String type;
    private String context;
    /**
     * No range check: any int is stored, and it is 0 until set.
     */
    private int volume;
    /**
     * Defaults to false, so a newly built alarm is off until setEnable(true) is called.
     */
    private boolean enable;

    public String getAlarmName() {
        return alarmName;
    }

    public String getTime() {
        return time;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getType() {
        return type;
    }

    public String getContext() {
        return context;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
