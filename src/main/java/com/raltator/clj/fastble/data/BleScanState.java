/*
 * Two scan states, idle and scanning, each with a fixed integer code of -1 or 1.
 */
package com.raltator.clj.fastble.data;

/**
 * <p>描述:搜索状态类</p>
 * 主要功能:用来标识搜索状态，分为空闲和搜索中两种状态。<br>
 */
public enum BleScanState {

    STATE_IDLE(-1),

    STATE_SCANNING(1);

    private int code;

    BleScanState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
