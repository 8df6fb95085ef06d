/*
 * Holds a Deezer play list (account, header and items) and turns it into the generic
 * LPPlayMusicList that playback takes. It also carries over the index kept by the base class.
 */
package com.galsaza.action.lpmsdblib.bean.deezer;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class DeezerLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private DeezerPlayHeader header;
    private List<DeezerPlayItem> list;

    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        // Builds a new LPPlayMusicList on each call, so the result does not keep later changes to
        // this object's fields. The index comes from getIndex(), so the chosen start position
        // survives the conversion.
        LPPlayMusicList toLPPLayMusicList = new LPPlayMusicList();
        toLPPLayMusicList.setAccount(account);
        toLPPLayMusicList.setHeader(header);
        toLPPLayMusicList.setList(list);
        toLPPLayMusicList.setIndex(getIndex());
        return toLPPLayMusicList;
    }

    public LPAccount getAccount() {
        return this.account;
    }

    public DeezerPlayHeader getHeader() {
        return this.header;
    }

    public List<DeezerPlayItem> getList() {
        return this.list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(DeezerPlayHeader header) {
        this.header = header;
    }

    public void setList(List<DeezerPlayItem> list) {
        this.list = list;
    }
}
