/*
 * Holds a Napster play queue, made of an account, a NapsterPlayHeader and a list of
 * NapsterPlayItem, and converts it to the generic LPPlayMusicList. Callers set the fields first
 * and then convert.
 */
package com.galsaza.action.lpmsdblib.bean.napster;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class NapsterLPPlayMusicList extends BaseLPPlayMusicList {
    private LPAccount account;
    private NapsterPlayHeader header;
    private List<NapsterPlayItem> list;

    /**
     * Creates a fresh LPPlayMusicList each time from the three field references and the inherited
     * index; fields that were never set stay null.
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

    public NapsterPlayHeader getHeader() {
        return header;
    }

    public List<NapsterPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(NapsterPlayHeader header) {
        this.header = header;
    }

    /**
     * The list reference is stored as given, so later changes to it affect the next conversion.
     */
    public void setList(List<NapsterPlayItem> list) {
        this.list = list;
    }
}
