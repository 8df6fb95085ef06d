/*
 * Provides the Deezer actions of the player's "more" menu for the track now playing: checking,
 * adding and removing a favorite, and saving a preset with the track's album art. One lazily
 * created singleton holds the state that all methods share: playMoreInfo, taken from the device
 * passed to setCurrentDevice, and host, filled by getUserInfo from the login reply. The favorite
 * methods need setCurrentDevice to have run first. When host is still empty, they call getUserInfo
 * and send their request from its success callback, so every URL format resolves against the
 * list_url that was just fetched.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galsaza.action.deezer.DeezerLoginRequest;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

/**
 * Shared by callers through getInstance, so playMoreInfo and host carry over from one call to the
 * next.
 */
public class DeezerPlayMoreManager extends PlayMoreManager {

    private final String TAG = "DeezerPlayMoreManager";

    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it,
     * another thread could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile DeezerPlayMoreManager instance;

    private DeezerPlayMoreManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, done under
     * the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static DeezerPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (DeezerPlayMoreManager.class) {
                if (instance == null)
                    instance = new DeezerPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Stays null until setCurrentDevice receives a non-null device. getFavoriteStatus reports that
     * case through onFail, while the add and remove methods return without calling back.
     */
    private PlayMoreInfo playMoreInfo;

    @Override
    public boolean[] supports() {
        // Nine flags, one per "more" action in a fixed order. For Deezer only index 2 and index 5
        // are false.
        return new boolean[]{true, true, false, true, true, false, true, true, true};
    }

    @Override
    public void getUserInfo(MoreCallBack back) {
        // Before it calls back, this method writes the reply to shared preferences and assigns
        // host. Callers that read host inside their onSuccess therefore see the value from this
        // reply.
        DeezerLoginRequest.getInstance().getUserInfo("Deezer", new DeezerLoginRequest.DeezerUserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem infoItem) {
                Log.i(TAG, "infoItem=" + infoItem);
                // Only an "Auto_Define" reply counts as logged in, and its list_url becomes the
                // host for every favorites URL. A msg other than the three tested here is
                // reported through onFail.
                if (infoItem.msg.equals("Auto_Define")) {
                    // The reply is saved before list_url is checked, so a reply with an empty
                    // list_url is still stored even though it ends in onFail.
                    DeezerSharedPreference.getInstance().saveUserInfo(infoItem);
                    host = infoItem.list_url;
                    if (TextUtils.isEmpty(host)) {
                        back.onFail(new Exception("host is empty"));
                    } else {
                        back.onSuccess(true);
                    }
                } else if (infoItem.msg.equals("action timeout")) {
                    back.onFail(new Exception("action timeout"));
                } else if (infoItem.msg.equals("not login")) {
                    back.onFail(new Exception("not login"));
                } else {
                    back.onFail(new Exception(infoItem.msg));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                back.onFail(error);
            }
        });
    }

    @Override
    public void setAlarm() {

    }


    /**
     * An empty host means no login reply has supplied a list URL yet. Each getUserInfo call
     * overwrites it, and an empty list_url can set it back to empty.
     */
    private String host = "";

    /**
     * Placeholders are host, then song id. With host "H" and id "123" this yields
     * "H/../id/deezer/track/123".
     */
    private final String isFav = "%s/../id/deezer/track/%s";

    @Override
    public void getFavoriteStatus(MoreCallBack back) {
        if (playMoreInfo == null) {
            back.onFail(new Exception("playMoreInfo is null"));
            return;
        }
        // The host is resolved lazily. The entry request is sent only from getUserInfo's
        // onSuccess, which runs only after host has been set to a non-empty value.
        if (TextUtils.isEmpty(host)) {
            getUserInfo(new MoreCallBack() {
                @Override
                public void onSuccess(boolean t) {
                    DeezerRequestAction.getEntry(String.format(isFav, host, playMoreInfo.getSongid()), new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
                        @Override
                        public void onSuccess(DeezerEntry entry) {
                            if (entry == null || entry.actions == null) {
                                back.onFail(new Exception("DeezerEntry or its actions is null"));
                                return;
                            }
                            // Starts as false, so an entry whose actions mention neither favorite
                            // operation is reported as not a favorite.
                            boolean b = false;
                            // The first action that matches decides the answer. If insert is on
                            // offer, the track is not a favorite yet; if remove is on offer, it
                            // already is. Matching is a case-insensitive substring test, so
                            // actions ["play", "Favorite.Remove"] give true.
                            for (int i = 0; i < entry.actions.size(); i++) {
                                if (entry.actions.get(i).id.toLowerCase().contains("favorite.insert")) {
                                    b = false;
                                    break;
                                } else if (entry.actions.get(i).id.toLowerCase().contains("favorite.remove")) {
                                    b = true;
                                    break;
                                }
                            }
                            back.onSuccess(b);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            back.onFail(error);
                        }
                    });
                }

                @Override
                public void onFail(Throwable error) {
                    back.onFail(error);
                }
            });
        } else {
            // The same request and parsing as the branch above, used when host is already known
            // and no login lookup is needed.
            DeezerRequestAction.getEntry(String.format(isFav, host, playMoreInfo.getSongid()), new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
                @Override
                public void onSuccess(DeezerEntry entry) {
                    if (entry == null || entry.actions == null) {
                        back.onFail(new Exception("DeezerEntry or its actions is null"));
                        return;
                    }
                    boolean b = false;
                    for (int i = 0; i < entry.actions.size(); i++) {
                        if (entry.actions.get(i).id.toLowerCase().contains("favorite.insert")) {
                            b = false;
                            break;
                        } else if (entry.actions.get(i).id.toLowerCase().contains("favorite.remove")) {
                            b = true;
                            break;
                        }
                    }
                    back.onSuccess(b);
                }

                @Override
                public void onFailure(Throwable error) {
                    back.onFail(error);
                }
            });
        }
    }

    /**
     * The song id fills two placeholders: the action path and the r parameter. With "H" and "123"
     * this gives "H/../actions/deezer/track/123/favorites/insert?r=/id/deezer/track/123".
     */
    private final String addFav = "%s/../actions/deezer/track/%s/favorites/insert?r=/id/deezer/track/%s";

    @Override
    public void AddToFavorites(MoreCallBack back) {
        // Returns without invoking back, so the caller gets no callback at all when no track has
        // been set.
        if (playMoreInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(host)) {
            getUserInfo(new MoreCallBack() {
                @Override
                public void onSuccess(boolean t) {
                    DeezerRequestAction.getEntry(String.format(addFav, host, playMoreInfo.getSongid(), playMoreInfo.getSongid()), new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
                        @Override
                        public void onSuccess(DeezerEntry entry) {
                            // Any successful reply, including a null entry, is reported as added.
                            // The entry's content is not examined.
                            back.onSuccess(true);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            back.onFail(error);
                        }
                    });
                }

                @Override
                public void onFail(Throwable error) {
                    back.onFail(error);
                }
            });
        } else {
            DeezerRequestAction.getEntry(String.format(addFav, host, playMoreInfo.getSongid(), playMoreInfo.getSongid()), new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
                @Override
                public void onSuccess(DeezerEntry entry) {
                    back.onSuccess(true);
                }

                @Override
                public void onFailure(Throwable error) {
                    back.onFail(error);
                }
            });
        }
    }

    /**
     * Same shape as addFav, with remove in place of insert. Both placeholders take the song id.
     */
    private final String refFav = "%s/../actions/deezer/track/%s/favorites/remove?r=/id/deezer/track/%s";

    @Override
    public void RemoveFromFavorites(MoreCallBack back) {
        // As in AddToFavorites, a missing track ends the call with no callback.
        if (playMoreInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(host)) {
            getUserInfo(new MoreCallBack() {
                @Override
                public void onSuccess(boolean t) {
                    DeezerRequestAction.getEntry(String.format(refFav, host, playMoreInfo.getSongid(), playMoreInfo.getSongid()), new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
                        @Override
                        public void onSuccess(DeezerEntry entry) {
                            // The removal is reported as successful whatever the returned entry
                            // holds.
                            back.onSuccess(true);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            back.onFail(error);
                        }
                    });
                }

                @Override
                public void onFail(Throwable error) {
                    back.onFail(error);
                }
            });
        } else {
            DeezerRequestAction.getEntry(String.format(refFav, host, playMoreInfo.getSongid(), playMoreInfo.getSongid()), new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
                @Override
                public void onSuccess(DeezerEntry entry) {
                    back.onSuccess(true);
                }

                @Override
                public void onFailure(Throwable error) {
                    back.onFail(error);
                }
            });
        }
    }

    @Override
    public void getMyMusicStatus(MoreCallBack back) {
        // Always answers synchronously that the track is not in My Music.
        back.onSuccess(false);
    }

    @Override
    public void AddToMyMusic(MoreCallBack back) {
    }

    @Override
    public void RemoveFromMyMusic(MoreCallBack back) {
    }

    @Override
    public void setCurrentDevice(DeviceItem deviceItem) {
        // A null device is ignored, so the playMoreInfo from the previous device is kept.
        if (deviceItem != null) {
            playMoreInfo = getPlayMoreInfo(deviceItem);
        }
    }

    @Override
    public void setSleepTimer() {
    }

    @Override
    public void PlayTrackRadio(MoreCallBack back) {
    }

    @Override
    public void getPlayListStatus(MoreCallBack back) {

    }

    @Override
    public void RemoveFromPlayList(MoreCallBack back) {
        // Always fails, with the method's own name as the exception message.
        back.onFail(new Exception("RemoveFromPlayList"));
    }

    private final String playlist = "%s/../actions/deezer/track/%s/playlist/choose/insert";

    @Override
    public void AddToPlayList(Activity activity) {
    }

    @Override
    public boolean musicsupports() {
        return true;
    }

    private final String artist = "%s/../id/deezer/artist/%s";

    @Override
    public void ViewArtist(Activity activity) {
    }

    private final String album = "%s/../id/deezer/album/%s";

    @Override
    public void ViewAlbum(Activity activity) {
    }

    @Override
    public void setPreset(Activity activity, View parent, String searchUrl, String title) {
        // search_id, search_page and page_count are zero, and Url and Metadata are null. The
        // preset therefore relies only on searchUrl and title for its content.
        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = parent;
        item.search_id = 0;
        item.searchUrl = searchUrl;
        item.title = title;
        item.search_page = 0;
        item.page_count = 0;
        // Requires setCurrentDevice to have supplied a device, because playMoreInfo and its album
        // info are dereferenced here without a null check.
        item.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        // The queue name is the title followed by the local formatted time string from
        // PresetModeItem.
        item.queueName = title + PresetModeItem.getLocalFormatTime();
        item.sourceType = "Deezer";
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        // The user name comes from the info saved by getUserInfo. When nothing is stored,
        // loginUserName keeps PresetModeItem's default.
        DeezerUserInfoItem infoItem = DeezerSharedPreference.getInstance().getUserInfo();
        if (null != infoItem) {
            item.loginUserName = infoItem.user_name;
        }
        PubPresetFuc fuc = new PubPresetFuc();
        // The completed item is passed to PubPresetFuc, which does the preset work.
        fuc.doPresetAlbums(item);
    }
}
