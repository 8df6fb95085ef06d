package com.galsaza.action.lpmsdblib.bean.deezer;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/**
 * The head of a Deezer list: the item it was opened from and the cursor of the next page.
 */
public class DeezerPlayHeader extends LPPlayHeader {
    private DeezerPlayItem fatherPlayItem;
    private String next;

    public DeezerPlayItem getFatherPlayItem() {
        return fatherPlayItem;
    }

    public void setFatherPlayItem(DeezerPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
