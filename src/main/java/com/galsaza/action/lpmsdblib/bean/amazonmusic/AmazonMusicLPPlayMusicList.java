/*
 * Carries an Amazon Music play queue, made of an account, an Amazon header and a list of Amazon
 * items, and turns it into the generic LPPlayMusicList. Callers fill it through the setters, then
 * call toLPPLayMusicList, which also adds the index held by the base class.
 */
package com.galsaza.action.lpmsdblib.bean.amazonmusic;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class AmazonMusicLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private AmazonPlayHeader header;
    private List<AmazonPlayItem> list;

    /**
     * Builds a new LPPlayMusicList on each call and passes the fields through unchecked, so a
     * field that was never set arrives as null.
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

    public AmazonPlayHeader getHeader() {
        return this.header;
    }

    public List<AmazonPlayItem> getList() {
        return this.list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(AmazonPlayHeader header) {
        this.header = header;
    }

    public void setList(List<AmazonPlayItem> list) {
        this.list = list;
    }

}
