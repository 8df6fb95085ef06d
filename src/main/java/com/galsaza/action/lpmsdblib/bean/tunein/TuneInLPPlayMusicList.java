/*
 * A bean that holds a source's account, header and play-item list, and converts them into the
 * kit's generic music list while keeping the index stored in the base class.
 */
package com.galsaza.action.lpmsdblib.bean.tunein;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class TuneInLPPlayMusicList extends BaseLPPlayMusicList {
    private LPAccount account;
    private TuneInHeader header;
    private List<TuneInPlayItem> list;

    /**
     * Builds a new generic list on every call and fills it through the kit's setters with the
     * account, header, item list and the inherited index from getIndex(), so the caller always
     * gets a fresh object.
     */
    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        lpPlayMusicList.setAccount(this.account);
        lpPlayMusicList.setHeader(this.header);
        lpPlayMusicList.setList(this.list);
        lpPlayMusicList.setIndex(this.getIndex());
        return lpPlayMusicList;
    }

    public LPAccount getAccount() {
        return this.account;
    }

    public TuneInHeader getHeader() {
        return this.header;
    }

    public List<TuneInPlayItem> getList() {
        return this.list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(TuneInHeader header) {
        this.header = header;
    }

    public void setList(List<TuneInPlayItem> list) {
        this.list = list;
    }
}
