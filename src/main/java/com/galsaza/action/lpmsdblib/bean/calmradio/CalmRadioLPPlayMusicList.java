/*
 * Holds a Calm Radio play queue (account, Calm Radio header and item list) and converts it to the
 * shared LPPlayMusicList form. The setters fill the three fields; toLPPLayMusicList then passes
 * them, with the inherited index, into a new object.
 */
package com.galsaza.action.lpmsdblib.bean.calmradio;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class CalmRadioLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private CalmRadioHeader header;
    private List<CalmRadioPlayItem> list;

    /**
     * The index is read from the base class through getIndex() at the moment of the call, so it
     * has to be set before converting.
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

    public CalmRadioHeader getHeader() {
        return header;
    }

    public List<CalmRadioPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(CalmRadioHeader header) {
        this.header = header;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show up in
     * the next conversion.
     */
    public void setList(List<CalmRadioPlayItem> list) {
        this.list = list;
    }
}
