/*
 * Serializable holder for a play queue, combining a header, an account, an index parameter and the
 * list of play items. Its public fields are mirrored by getters and setters. setList accepts a
 * list of any LPPlayItem subtype and stores that same list object under the wider element type.
 */
package com.zentalia.lpmdpkit.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.List;

public class LPPlayMusicList implements Serializable {

    private static final String TAG = "LPPlayMusicList";

    /** 列表头 */
    public LPPlayHeader header;
    /** 账号 */
    public LPAccount account;
    /** 列表播放参数 */
    public int index;
    /** 播放列表 */
    public List<LPPlayItem> list;

    public LPPlayMusicList() {
    }

    /**
     * Sets only the index; header, account and list stay null until their setters run.
     */
    public LPPlayMusicList(int index) {
        this.index = index;
    }

    /**
     * Generics are erased, so the cast does no runtime check and keeps the caller's list
     * reference, so later changes through either reference are shared.
     */
    public void setList(List<? extends LPPlayItem> list) {
        try {
            this.list = (List<LPPlayItem>) list;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setList error = " + e.getMessage());
        }
    }

    public LPAccount getAccount() {
        return account;
    }

    public LPPlayHeader getHeader() {
        return header;
    }

    public int getIndex() {
        return index;
    }

    public List<LPPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(LPPlayHeader header) {
        this.header = header;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
