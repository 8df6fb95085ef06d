package com.galsaza.action.lpmsdblib.bean.qobuz;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/**
 * The head of a Qobuz list with the item it was opened from.
 */
public class QobuzPlayHeader extends LPPlayHeader {
    private QobuzPlayItem fatherPlayItem;

    public QobuzPlayItem getFatherPlayItem() {
        return fatherPlayItem;
    }

    public void setFatherPlayItem(QobuzPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }
}
