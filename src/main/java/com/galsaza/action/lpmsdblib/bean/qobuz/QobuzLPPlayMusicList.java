/*
 * Holds a Qobuz play queue (account, QobuzPlayHeader and a list of QobuzPlayItem) and converts it
 * to LPPlayMusicList. QobuzSourceUtil reads the first list entry to choose a detail page, or plays
 * the whole queue through toLPPLayMusicList.
 */
package com.galsaza.action.lpmsdblib.bean.qobuz;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class QobuzLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private QobuzPlayHeader header;
    private List<QobuzPlayItem> list;

    /**
     * Returns a new LPPlayMusicList on each call, built from the current fields and the inherited
     * index; nothing is checked for null.
     */
    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        lpPlayMusicList.setAccount(account);
        lpPlayMusicList.setHeader(header);
        lpPlayMusicList.setList(list);
        lpPlayMusicList.setIndex(getIndex());
        return lpPlayMusicList;
    }

    public LPAccount getAccount() {
        return account;
    }

    public QobuzPlayHeader getHeader() {
        return header;
    }

    public List<QobuzPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(QobuzPlayHeader header) {
        this.header = header;
    }

    public void setList(List<QobuzPlayItem> list) {
        this.list = list;
    }
}
