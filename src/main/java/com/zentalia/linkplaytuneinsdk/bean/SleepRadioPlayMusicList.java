/*
 * A serializable holder for an account, a header, a position index and a list of TuneIn play
 * items. getLPPlayMusicList hands these four values to a new LPPlayMusicList.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import android.util.Log;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.io.Serializable;
import java.util.List;

public class SleepRadioPlayMusicList implements Serializable {
    private static final String TAG = "LPPlayMusicList";
    LPAccount account;
    TuneInHeader header;
    int index;
    List<TuneInPlayItem>  list;

    /**
     * Sets only the index. The account, header and list stay null until their setters run.
     */
    public SleepRadioPlayMusicList(int index) {
        this.index = index;
    }

    public SleepRadioPlayMusicList() {
    }

    /**
     * Each call builds a fresh LPPlayMusicList from the current field values, passing along any of
     * them that are still null.
     */
    public LPPlayMusicList getLPPlayMusicList() {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        lpPlayMusicList.setAccount(account);
        lpPlayMusicList.setHeader(header);
        lpPlayMusicList.setList(list);
        lpPlayMusicList.setIndex(index);
        return lpPlayMusicList;
    }

    /**
     * Accepts a list of any TuneInPlayItem subtype and stores it through an unchecked cast.
     * Because generic types are erased, this cast does no per-element check.
     */
    public void setList(List<? extends TuneInPlayItem> list) {
        try {
            this.list = (List<TuneInPlayItem>) list;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setList error = "+e.getMessage());
        }
    }

    public LPAccount getAccount() {
        return account;
    }

    public TuneInHeader getHeader() {
        return header;
    }

    public int getIndex() {
        return index;
    }

    public List<TuneInPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(TuneInHeader header) {
        this.header = header;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
