/*
 * Puts a browsed music list onto one of the device's numbered preset keys. doPreset turns the list
 * into play data through the media kit and fills a PresetModeItem. It then takes one of two paths:
 * the radio path maps the key to a URL with metadata, and the album path pushes play info as
 * music. Both paths build a DlgPresetKey and call showPresetDlg, which fetches the device's key
 * mapping and shows the dialog on the main thread. A key tap pushes the preset and reports back
 * through main-looper posts. The item and the dialog sit in static fields that each new preset
 * replaces, and the tap listeners read those fields at the moment they fire.
 */
package com.galsaza.action.lpmslib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmdpkit.LPMDPKitManager;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMediaData;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.tunein.LPMSTuneInAction;
import com.galsaza.adapter.KeyPresetAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.PlayQueueXmlCreator;
import com.galsaza.utils.xml.XmlAlbumInfo;
import com.galsaza.view.dlg.DlgPresetKey;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * Preset工具类
 */
public class LPMSPresetUtil {

    private static final String TAG = "LPMSPresetUtil";
    /**
     * Main-looper handler, so every result listener and dialog update runs on the UI thread; its
     * queue is also cleared before each result is posted.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The dialog and item of the latest preset request, shared by all listeners below; each
     * doPresetRadios or doPresetAlbums call overwrites both.
     */
    private static DlgPresetKey dlgPreset;
    private static PresetModeItem mItem;

    /**
     * preset
     * @param fragment
     * @param musicList
     */
    public static void doPreset(final Fragment fragment, LPPlayMusicList musicList) {
        LogsUtil.i("MUZO-UI","musicList = "+ GsonCore.toJson(musicList));

        // A missing fragment, list or header ends the call before anything is changed or shown.
        if (fragment == null || musicList == null || musicList.getHeader() == null) {
            return;
        }
        // 如果是tunein的话 转为http
        if (musicList.getAccount() != null && "newTuneIn".equalsIgnoreCase(musicList.getAccount().getSource())
                && LPMSTuneInAction.INSTANCE.isSupportA31Play()) {
            String originSearchUrl = musicList.getHeader().getSearchUrl();
            if (!TextUtils.isEmpty(originSearchUrl)) {
                if (originSearchUrl.startsWith("https")) {
                    originSearchUrl = "http" + originSearchUrl.substring("https".length());
                }
            }
            musicList.getHeader().setSearchUrl(originSearchUrl);
        }
        LPAccount account = musicList.getAccount();
        // True only for a newTuneIn account whose first list item exists but has a null or empty
        // track ID. Such a list is later preset as a radio URL rather than as album play data.
        boolean postLoginRequired = account != null && "newTuneIn".equalsIgnoreCase(musicList.getAccount().getSource())
                && musicList.getList() != null && !musicList.getList().isEmpty() && musicList.getList().get(0) != null
                && (musicList.getList().get(0).getTrackId() == null || musicList.getList().get(0).getTrackId().isEmpty());

        // Appends the local time to the caller's own header title before the play data is built,
        // so the stamped name flows into both the kit's output and the queue name.
        musicList.getHeader().setHeadTitle(musicList.getHeader().getHeadTitle() + PresetModeItem.getLocalFormatTime());
        // The kit returns JSON. Only a parsed result with a non-empty playData list leads to a
        // preset; otherwise the method ends without showing anything.
        String playData = LPMDPKitManager.getInstance().playMusicSingleSource(musicList);
        LPPlayMediaData playMediaData = GsonCore.fromJson(playData, LPPlayMediaData.class);
        if (playMediaData != null && playMediaData.getPlayData() != null && !playMediaData.getPlayData().isEmpty()) {
            PresetModeItem itemNew = new PresetModeItem();
            itemNew.activity = fragment.getActivity();
            itemNew.parent = fragment.getView();
            // Search ID and paging are fixed at zero and no album list is kept; the URL, title,
            // image and queue name all come from the header.
            itemNew.search_id = 0;
            itemNew.searchUrl = musicList.getHeader().getSearchUrl();
            itemNew.title = musicList.getHeader().getHeadTitle();
            itemNew.search_page = 0;
            itemNew.page_count = 0;
            itemNew.strImgUrl = musicList.getHeader().getImageUrl();
            itemNew.albumlist = null;
            itemNew.queueName = musicList.getHeader().getHeadTitle();
            // By default only the first play-data entry is pushed to the key.
            String playInfo = playMediaData.getPlayData().get(0);
            if (musicList.getAccount() != null) {
                itemNew.sourceType = musicList.getAccount().getSource();
                itemNew.loginUserName = musicList.getAccount().getUserId();
                // Two source names mark the slot as a radio key; this flag is copied into the
                // KeyItem on every tap.
                itemNew.isRadio = "Zentalia Radio".equalsIgnoreCase(itemNew.sourceType)
                        || "newTuneIn".equalsIgnoreCase(itemNew.sourceType);
                // For CalmRadio, the default play info is replaced by queue XML built from the
                // header and the account's user ID, with -1 passed as the index argument.
                if ("CalmRadio".equalsIgnoreCase(itemNew.sourceType)) {
                    SourceItemBase item = new SourceItemBase();
                    item.Name = musicList.getHeader().getHeadTitle();
                    item.Source = "CalmRadio";
                    item.SearchUrl = musicList.getHeader().getSearchUrl();
                    item.Quality = musicList.getHeader().getQuality();
                    item.userID = musicList.getAccount().getUserId();
                    playInfo = PlayQueueXmlCreator.createXml4CalmRadio(item, -1);
                } else if (postLoginRequired) {
                    itemNew.Url = itemNew.searchUrl;
                    itemNew.Metadata = getRadioMetadata(musicList, itemNew.sourceType);
                    doPresetRadios(fragment, itemNew);
                    return;
                }
            }
            // Every other case, including a list with no account, is preset through the album
            // path.
            doPresetAlbums(fragment, itemNew, playInfo);
        }
    }

    /**
     * Returns an XML description of the list's first item, or an empty string when the list is
     * null, empty or starts with a null item.
     */
    private static String getRadioMetadata(LPPlayMusicList musicList, final String source) {
        if (musicList.getList() == null || musicList.getList().isEmpty()) {
            return "";
        }
        LPPlayItem mItem = musicList.getList().get(0);
        if (mItem == null) {
            return "";
        }
        return XmlAlbumInfo.convert2Xml(mItem);
    }

    /**
     * Radio path: builds the key dialog, whose tap handler writes the URL and metadata into the
     * chosen slot and maps it through presetRadio.
     */
    private static void doPresetRadios(Fragment fragment, PresetModeItem item) {
        mItem = item;
        if (mItem == null) {
            return;
        }
        dlgPreset = new DlgPresetKey(mItem.activity);
        dlgPreset.setDlgTitle(mItem.title);
        dlgPreset.setOnItemKeyClickListener(new KeyPresetAdapter.OnItemKeyClickListener() {
            @Override
            public void onItemClick(final int pos, final List<KeyItem> keyItems) {
                // Restamps the queue name on every tap before it is copied into the ListInfoItem
                // and the slot.
                addNewTimeStamp();
                final ListInfoItem infoItem = new ListInfoItem(mItem.queueName,
                        mItem.sourceType, mItem.searchUrl);
                infoItem.setPages(mItem.search_page,
                        mItem.page_count);
                // The slot's previous name and picture are captured before being overwritten, so
                // the success branch can clear the old front icon.
                final String delQueueName = keyItems.get(pos).Name;
                final String strFrontPicUrl = keyItems.get(pos).PicUrl;
                // A slot that holds an external radio sends an empty delete-queue name; any other
                // slot passes its previous name.
                if (IPlayQueueTypeImpl.isExtRadios(keyItems.get(pos).Source)) {
                    infoItem.setDelQueueName("");
                } else {
                    infoItem.setDelQueueName(delQueueName);
                }
                // The slot is filled before the request completes, so success only refreshes it.
                // On failure its name, picture and source are blanked and the radio flag is
                // cleared.
                keyItems.get(pos).Url = mItem.Url;
                keyItems.get(pos).Name = mItem.queueName;
                keyItems.get(pos).Source = mItem.sourceType;
                keyItems.get(pos).PicUrl = mItem.strImgUrl;
                keyItems.get(pos).isRadioKey = mItem.isRadio;
                keyItems.get(pos).Metadata = mItem.Metadata;
                presetKeyLoadingPreparing(mItem.activity);
                // keyPos is one-based: the first slot, pos 0, is sent as key 1.
                presetKeyMapping(infoItem, keyItems, pos + 1, new IDlnaQueryListener() {
                    @Override
                    public void onSuccess(Map datamap) {
                        LPMSCommonUtils.closeProgDlg(mItem.activity);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true,
                                SkinResourcesUtils.getString("preset_Preset_OK"));
                        dlgPreset.clearFrontIcon(delQueueName, strFrontPicUrl);
                        dlgPreset.refreshSuccessItems(keyItems.get(pos));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LPMSCommonUtils.closeProgDlg(mItem.activity);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true,
                                SkinResourcesUtils.getString("preset_Fail"));
                        keyItems.get(pos).Name = "";
                        keyItems.get(pos).PicUrl = "";
                        keyItems.get(pos).Source = "";
                        keyItems.get(pos).isRadioKey = false;
                        dlgPreset.refreshFailedItems(keyItems.get(pos), pos);
                    }
                });
            }

            // Clearing a key goes straight to presetClearKey, with no wait dialog or result
            // handling.
            @Override
            public void onCliear() {
                MusicPushHelper.presetClearKey();
            }
        });
        // The dialog is shown only after the device's key mapping has been fetched.
        showPresetDlg(fragment);
    }

    /**
     * Album path: the same dialog flow as the radio path, but the tap pushes playInfo through
     * presetMusics and also passes the login user name. It does not restamp the queue name or set
     * a URL and metadata.
     */
    private static void doPresetAlbums(Fragment fragment, PresetModeItem item, String playInfo) {
        mItem = item;
        if (mItem == null) {
            return;
        }
        dlgPreset = new DlgPresetKey(mItem.activity);
        dlgPreset.setDlgTitle(mItem.title);
        dlgPreset.setOnItemKeyClickListener(new KeyPresetAdapter.OnItemKeyClickListener() {
            @Override
            public void onItemClick(final int pos, final List<KeyItem> keyItems) {
                final ListInfoItem infoItem = new ListInfoItem(mItem.queueName,
                        mItem.sourceType, mItem.searchUrl);
                infoItem.loginUserName = mItem.loginUserName;
                infoItem.setPages(mItem.search_page,
                        mItem.page_count);
                final String delQueueName = keyItems.get(pos).Name;
                final String strFrontPicUrl = keyItems.get(pos).PicUrl;
                if (IPlayQueueTypeImpl.isExtRadios(keyItems.get(pos).Source)) {
                    infoItem.setDelQueueName("");
                } else {
                    infoItem.setDelQueueName(delQueueName);
                }
                keyItems.get(pos).Name = mItem.queueName;
                keyItems.get(pos).Source = mItem.sourceType;
                keyItems.get(pos).PicUrl = mItem.strImgUrl;
                keyItems.get(pos).isRadioKey = mItem.isRadio;
                presetKeyLoadingPreparing(mItem.activity);
                // Uses the same one-based key number as the radio path. playInfo is either the
                // first play-data entry or the CalmRadio XML built in doPreset.
                presetMusics(infoItem, playInfo, keyItems, pos + 1, new IDlnaQueryListener() {
                    @Override
                    public void onSuccess(Map datamap) {
                        LPMSCommonUtils.closeProgDlg(mItem.activity);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true,
                                SkinResourcesUtils.getString("preset_Preset_OK"));
                        dlgPreset.clearFrontIcon(delQueueName, strFrontPicUrl);
                        dlgPreset.refreshSuccessItems(keyItems.get(pos));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LPMSCommonUtils.closeProgDlg(mItem.activity);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true,
                                SkinResourcesUtils.getString("preset_Fail"));
                        keyItems.get(pos).Name = "";
                        keyItems.get(pos).PicUrl = "";
                        keyItems.get(pos).Source = "";
                        keyItems.get(pos).isRadioKey = false;
                        dlgPreset.refreshFailedItems(keyItems.get(pos), pos);
                    }
                });
            }

            @Override
            public void onCliear() {
                MusicPushHelper.presetClearKey();
            }
        });
        showPresetDlg(fragment);
    }

    /**
     * Restamps mItem.queueName. A name that splits on "_#~" into exactly two parts keeps its first
     * part and gets the current time when the second part is 19 characters long and contains both
     * '-' and ':'. For example, "Jazz_#~" plus a 19-character stamp becomes "Jazz" plus the
     * current local time.
     */
    private static void addNewTimeStamp() {
        if (TextUtils.isEmpty(mItem.queueName))
            return;

        String[] names = mItem.queueName.split("_#~");
        // Two parts that do not look like a stamp leave the name unchanged, and the source check
        // below is skipped for them.
        if (names.length == 2) {
            String name = names[0];
            String sLocalTime = names[1];
            boolean isTimeStamp = sLocalTime.length() == 19
                    && sLocalTime.indexOf("-") != -1
                    && sLocalTime.indexOf(":") != -1;
            if (isTimeStamp)
                mItem.queueName = name + PresetModeItem.getLocalFormatTime();
        } else if (!TextUtils.isEmpty(mItem.sourceType)
                && !mItem.sourceType.equals("Pandora")
                && !mItem.sourceType.equals("Douban")) {
            // For a non-empty source other than Pandora or Douban, the time is appended only when
            // the name lacks either '-' or ':'.
            if (mItem.queueName.indexOf("-") == -1
                    || mItem.queueName.indexOf(":") == -1) {
                mItem.queueName += PresetModeItem.getLocalFormatTime();
            }
        }
    }

    /**
     * Opens the wait dialog, with 5000 passed, that both result branches of every key push close.
     */
    private static void presetKeyLoadingPreparing(Activity activity) {
        LPMSCommonUtils.showWaitDlg(activity, 5000);
    }

    /**
     * Pushes a radio preset to key keyPos and relays the result to listener on the main thread.
     * Pending handler messages are removed first, which also drops a dialog-show task from
     * showPresetDlg that has not run yet.
     */
    private static void presetKeyMapping(final ListInfoItem infoItem, final List<KeyItem> items,
                                  final int keyPos, final IDlnaQueryListener listener) {
        MusicPushHelper.presetRadio(infoItem, items, keyPos, new IDlnaQueryListener() {
            @Override
            public void onSuccess(final Map map) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(map);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Throwable error) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The stack trace is printed only when a listener is present to
                            // receive the failure.
                            error.printStackTrace();
                            listener.onFailure(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Album counterpart of presetKeyMapping, with the same main-thread relay and queue clearing.
     */
    private static void presetMusics(ListInfoItem infoItem, String playInfo,
                              final List<KeyItem> items, final int keyPos,
                              final IDlnaQueryListener listener) {
        MusicPushHelper.presetMusics(infoItem, playInfo, items, keyPos, new IDlnaQueryListener() {
            @Override
            public void onSuccess(final Map map) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(map);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Throwable error) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            error.printStackTrace();
                            listener.onFailure(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens a wait dialog with 10000 passed, then fetches the key mapping. On success the wait
     * dialog is closed and a main-thread task shows the preset dialog centred over mItem.parent.
     */
    private static void showPresetDlg(final Fragment fragment) {
        LPMSCommonUtils.showWaitDlg(mItem.activity, 10000);
        MusicPushHelper.getKeyMapping(new MusicPushHelper.OnGetKeyMappingListener() {
            @Override
            public void onSuccess(final List<KeyItem> items) {
                LPMSCommonUtils.closeProgDlg(mItem.activity);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Does nothing when the dialog is already showing or the parent view is
                        // null. Otherwise the fragment's tab is hidden first, and the dismiss
                        // listener shows it again.
                        if (dlgPreset != null && !dlgPreset.isShowing()) {
                            if (mItem.parent == null)
                                return;

                            FragTabUtils.hide(fragment.getActivity(), fragment);
                            dlgPreset.setKeyItems(items);
                            dlgPreset.showAtLocation(mItem.parent,
                                    Gravity.CENTER, 0, 0);
                        }
                    }

                });
            }

            @Override
            public void onFailed(Throwable e) {
                LPMSCommonUtils.closeProgDlg(mItem.activity);
                // On failure no dialog is shown, and any queued posts are dropped.
                mHandler.removeCallbacksAndMessages(null);
            }

        });
        // Relies on the caller having created dlgPreset before this method runs; the dismiss
        // listener restores the tabs hidden when the dialog opened.
        dlgPreset.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragTabUtils.reShow(fragment.getActivity());
            }
        });
    }
}
