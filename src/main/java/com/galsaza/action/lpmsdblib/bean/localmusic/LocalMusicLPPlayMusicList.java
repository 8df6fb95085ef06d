/*
 * Packages a local-music play queue, made of an account, an LPPlayHeader and plain LPPlayItem
 * entries, so it can be handed on as an LPPlayMusicList. The setters fill the fields, and
 * toLPPLayMusicList assembles them with the base-class index.
 */
package com.galsaza.action.lpmsdblib.bean.localmusic;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class LocalMusicLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private LPPlayHeader header;
    private List<LPPlayItem> list;

    /**
     * Nothing is validated: an empty or null list is forwarded unchanged, and the index is taken
     * from getIndex() when the call is made.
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

    public List<LPPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(LPPlayHeader header) {
        this.header = header;
    }

    public void setList(List<LPPlayItem> list) {
        this.list = list;
    }
}
