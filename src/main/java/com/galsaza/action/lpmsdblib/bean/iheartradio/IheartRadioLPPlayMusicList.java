/*
 * Wraps an iHeartRadio play queue, made of an account, a generic LPPlayHeader and a list of
 * LPiHeartPlayItem. Once the setters have filled it, toLPPLayMusicList converts it into an
 * LPPlayMusicList.
 */
package com.galsaza.action.lpmsdblib.bean.iheartradio;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class IheartRadioLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private LPPlayHeader header;
    private List<LPiHeartPlayItem> list;

    /**
     * Each call returns a separate LPPlayMusicList built from the current account, header, list
     * and inherited index; null fields are passed on as null.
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

    public LPPlayHeader getHeader() {
        return header;
    }

    public List<LPiHeartPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(LPPlayHeader header) {
        this.header = header;
    }

    /**
     * Stores the given list reference as it is, without copying.
     */
    public void setList(List<LPiHeartPlayItem> list) {
        this.list = list;
    }
}
