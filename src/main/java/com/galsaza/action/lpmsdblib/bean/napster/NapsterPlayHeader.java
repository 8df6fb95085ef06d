package com.galsaza.action.lpmsdblib.bean.napster;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/**
 * The head of a Napster list with the item it was opened from.
 */
public class NapsterPlayHeader extends LPPlayHeader {
    private NapsterPlayItem fatherPlayItem;

    public NapsterPlayItem getFatherPlayItem() {
        return fatherPlayItem;
    }

    public void setFatherPlayItem(NapsterPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }
}
