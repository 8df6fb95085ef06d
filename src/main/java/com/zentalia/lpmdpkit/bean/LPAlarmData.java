/*
 * Carries the three strings of an alarm request as a serializable record with unchecked setters,
 * so each stays null until set. It has no serialVersionUID, so changing its fields changes the
 * default one Java computes.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * The data of an alarm request: its key mapping, backup queue and queue name.
 */
public class LPAlarmData implements Serializable {

    private String keyMapping;
    private String backupQueue;
    private String queueName;

    public String getKeyMapping() {
        return keyMapping;
    }

    public String getBackupQueue() {
        return backupQueue;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setKeyMapping(String keyMapping) {
        this.keyMapping = keyMapping;
    }

    public void setBackupQueue(String backupQueue) {
        this.backupQueue = backupQueue;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }
}
