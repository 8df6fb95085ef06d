package com.galsaza.model.qobuz.purchases;

import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.List;

/**
 * The user's Qobuz purchases: bought albums and bought tracks.
 */
public class QobuzPurchasesItem extends QobuzBaseItem {
    public List<QobuzBaseItem> mPurchasesAlbumList;
    public List<QobuzBaseItem> mPurchasesTrackList;
}
