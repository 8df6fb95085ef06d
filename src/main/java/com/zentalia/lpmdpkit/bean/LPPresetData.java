package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * The data of a preset request: the preset index, the key mapping and the backup queue.
 */
public class LPPresetData implements Serializable {

    private String index;
    private String keyMapping;
    private String backupQueue;

    public String getIndex() {
        return index;
    }

    public String getKeyMapping() {
        return keyMapping;
    }

    public String getBackupQueue() {
        return backupQueue;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setKeyMapping(String keyMapping) {
        this.keyMapping = keyMapping;
    }

    public void setBackupQueue(String backupQueue) {
        this.backupQueue = backupQueue;
    }
}
