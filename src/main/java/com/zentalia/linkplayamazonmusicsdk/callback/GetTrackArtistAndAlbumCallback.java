/*
 * Receives album and artist items; the artist method also returns a boolean.
 */
package com.zentalia.linkplayamazonmusicsdk.callback;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;

public interface GetTrackArtistAndAlbumCallback {
    void onReturnAlbum(AmazonPlayItem item);

    boolean onReturnArtist(AmazonPlayItem item);
}
