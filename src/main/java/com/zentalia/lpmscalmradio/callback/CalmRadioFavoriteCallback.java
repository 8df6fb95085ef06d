/*
 * Callback for a favourites request: success receives favourite channel IDs, failure an exception.
 */
package com.zentalia.lpmscalmradio.callback;

import java.util.List;

public interface CalmRadioFavoriteCallback {
    void onSuccess(List<Integer> favoriteChannelIDList);
    void onError(Exception e);
}
