/*
 * Carries a Tidal play queue, made of an account, a TidalHeader and a list of TidalPlayItem. Once
 * callers have filled it through the setters, it converts to the generic LPPlayMusicList.
 */
package com.galsaza.action.lpmsdblib.bean.tidal;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class TidalLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private TidalHeader header;
    private List<TidalPlayItem> list;

    /**
     * Each call builds a new LPPlayMusicList from the current fields plus the index read from the
     * base class through getIndex(); null fields are forwarded as null.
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
        return this.account;
    }

    public TidalHeader getHeader() {
        return this.header;
    }

    public List<TidalPlayItem> getList() {
        return this.list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(TidalHeader header) {
        this.header = header;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setList(List<TidalPlayItem> list) {
        this.list = list;
    }
}
