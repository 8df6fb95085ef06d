/*
 * Shows a dialog for storing the current album, playlist or radio station on one of the device's
 * preset keys, then sends the chosen assignment to the device. Each of the three public entry
 * points saves the item in mItem, builds a DlgPresetKey whose click listener fills in the chosen
 * key, and ends with showPresetDlg. showPresetDlg fetches the current key mapping and opens the
 * dialog only once that mapping arrives. The listener overwrites the clicked key in place, makes
 * the remote call, and then either confirms the new key or blanks it again.
 */
package com.galsaza.view.pagesmsccontent.preset;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.adapter.KeyPresetAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.view.dlg.DlgPresetKey;
import com.galsaza.view.pagesmsccontent.FragTabFavoriteBase;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class PubPresetFuc extends FragTabFavoriteBase implements IInitView{
    /**
     * The dialog built by the most recent entry call; showPresetDlg and every result callback use
     * this field.
     */
    private DlgPresetKey dlgPreset;

    private Resources mResource = null;

    /**
     * Listeners read this field when they fire, not when they are created, so a later entry call
     * also changes what an earlier dialog's listener uses.
     */
    private PresetModeItem mItem = null;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * this object; the 10-second progress timeout and the dialog updates go through it.
     */
    private Handler uihd = new Handler();

    public PubPresetFuc() {
        mResource = ZentaliaApplication.me.getResources();
    }

    @Override
    public void doPresetAlbums(PresetModeItem item) {
        mItem = item;
        // A null item shows no dialog and changes nothing else, although mItem has already been
        // cleared.
        if (mItem == null) return;

        dlgPreset = new DlgPresetKey(mItem.activity);
        dlgPreset.setDlgTitle(mItem.title);
        dlgPreset.setOnItemKeyClickListener(new KeyPresetAdapter.OnItemKeyClickListener() {

            @Override
            public void onItemClick(final int pos, final List<KeyItem> keyItems) {
                // The timestamp is added before the key and list are built, so the stored key name
                // and the pushed queue name match.
                addNewTimeStamp();
                final ListInfoItem listItem = new ListInfoItem(mItem.queueName, mItem.sourceType, mItem.searchUrl);
                listItem.loginUserName = mItem.loginUserName;
                listItem.requestQuality = mItem.requestQuality;
                // 原始source
                listItem.originSource = mItem.originSource;

                listItem.setPages(mItem.search_page, mItem.page_count);
                final String delQueueName = keyItems.get(pos).Name;
                final String strFrontPicUrl = keyItems.get(pos).PicUrl;
                // When the key being replaced holds an external radio, the delete name is left
                // empty; any other previous entry is sent as the queue to delete.
                if (IPlayQueueTypeImpl.isExtRadios(keyItems.get(pos).Source)){
                    listItem.setDelQueueName("");
                } else {
                    listItem.setDelQueueName(delQueueName);
                }

                // The clicked entry is overwritten before the call so the request carries the new
                // values; onFailure blanks it again.
                keyItems.get(pos).Name = mItem.queueName;
                keyItems.get(pos).Source = mItem.sourceType;
                keyItems.get(pos).PicUrl = mItem.strImgUrl;
                keyItems.get(pos).isRadioKey = mItem.isRadio;
                presetKeyLoadingPreparing();
                // Keys are 1-based on this call, so list position 0 is sent as key 1.
                presetMusics(listItem, mItem.albumlist, keyItems, pos + 1, new IDlnaQueryListener() {

                    @Override
                    public void onSuccess(@SuppressWarnings("rawtypes") Map datamap) {
                        ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Preset_OK"));
                        // The old name and picture were saved before the overwrite, so
                        // clearFrontIcon can clear what the key showed before.
                        dlgPreset.clearFrontIcon(delQueueName, strFrontPicUrl);
                        dlgPreset.refreshSuccessItems(keyItems.get(pos));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Fail"));
                        // The key is left empty rather than restored, because the old values were
                        // overwritten before the call.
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
                // Clearing a key goes straight to MusicPushHelper and does not touch mItem or the
                // timestamp.
                MusicPushHelper.presetClearKey();
            }
        });

        showPresetDlg();
    }

    @Override
    public void doPresetAlbumsNoBackup(PresetModeItem item) {
        mItem = item;
        if (mItem == null) return;

        dlgPreset = new DlgPresetKey(mItem.activity);
        dlgPreset.setDlgTitle(mItem.title);
        dlgPreset.setOnItemKeyClickListener(new KeyPresetAdapter.OnItemKeyClickListener() {

            @Override
            public void onItemClick(final int pos, final List<KeyItem> keyItems) {
                addNewTimeStamp();
                // Rejects the click when another key already holds this queue name; re-storing it
                // on the key that already has it is allowed. Example: keys ["A", "B"], queueName
                // "B": clicking key 0 is rejected, clicking key 1 goes ahead.
                for(int i = 0; i < keyItems.size(); i++) {
                    String key = mItem.queueName;
                    String name = keyItems.get(i).Name;
                    if (key.equals(name) && !key.equals(keyItems.get(pos).Name)) {
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_This_playlist_already_exists"));
                        return;
                    }
                }

                // Unlike doPresetAlbums, the list item gets no login name, quality or origin
                // source, and is built only for its delete name.
                final ListInfoItem listItem = new ListInfoItem(mItem.queueName, mItem.sourceType, mItem.searchUrl);
                listItem.setPages(mItem.search_page, mItem.page_count);
                final String delQueueName = keyItems.get(pos).Name;
                final String strFrontPicUrl = keyItems.get(pos).PicUrl;
                if (IPlayQueueTypeImpl.isExtRadios(keyItems.get(pos).Source)){
                    listItem.setDelQueueName("");
                } else {
                    listItem.setDelQueueName(delQueueName);
                }

                keyItems.get(pos).Name = mItem.queueName;
                keyItems.get(pos).Source = mItem.sourceType;
                keyItems.get(pos).PicUrl = mItem.strImgUrl;
                keyItems.get(pos).isRadioKey = mItem.isRadio;
                presetKeyLoadingPreparing();
                // Goes through setSpotifyPreset with the whole key list instead of presetMusics,
                // so the album list is not sent.
                MusicPushHelper.setSpotifyPreset(keyItems, pos + 1, new IDlnaQueryListener() {

                    @Override
                    public void onSuccess(@SuppressWarnings("rawtypes") Map datamap) {
                        ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Preset_OK"));
                        if (uihd == null) return;
                        // The dialog refresh is posted through uihd so that it runs on that
                        // handler's looper.
                        uihd.post(new Runnable() {

                            @Override
                            public void run() {
                                dlgPreset.clearFrontIcon(delQueueName, strFrontPicUrl);
                                dlgPreset.refreshSuccessItems(keyItems.get(pos));
                            }
                        });

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Fail"));
                        if (uihd == null) return;

                        keyItems.get(pos).Name = "";
                        keyItems.get(pos).PicUrl = "";
                        keyItems.get(pos).Source = "";
                        keyItems.get(pos).isRadioKey = false;
                        uihd.post(new Runnable() {

                            @Override
                            public void run() {
                                dlgPreset.refreshFailedItems(keyItems.get(pos), pos);
                            }
                        });
                    }
                });
            }

            @Override
            public void onCliear() {
                MusicPushHelper.presetClearKey();
            }
        });

        showPresetDlg();
    }

    @Override
    public void doPresetRadios(PresetModeItem item) {
        mItem = item;
        if (mItem == null) return;

        // These two source types use the constructor that also takes the source type.
        if (item.sourceType.equals("Rhapsody") || item.sourceType.equals("AldiLife")) {
            dlgPreset = new DlgPresetKey(mItem.activity, item.sourceType);
        } else {
            dlgPreset = new DlgPresetKey(mItem.activity);
        }
        dlgPreset.setDlgTitle(mItem.title);
        dlgPreset.setOnItemKeyClickListener(new KeyPresetAdapter.OnItemKeyClickListener() {

            @Override
            public void onItemClick(final int pos, final List<KeyItem> keyItems) {
                addNewTimeStamp();
                for(int i = 0; i < keyItems.size(); i++) {
                    String key = mItem.queueName;
                    String name = keyItems.get(i).Name;
                    if (key.equals(name) && !key.equals(keyItems.get(pos).Name)) {
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_This_playlist_already_exists"));
                        return;
                    }
                }

                final ListInfoItem listItem = new ListInfoItem(mItem.queueName, mItem.sourceType, mItem.searchUrl);
                // Radio presets also carry the station id and login name, and further down the
                // stream URL and metadata on the key.
                listItem.StationId = mItem.stationId;
                listItem.loginUserName = mItem.loginUserName;
                listItem.setPages(mItem.search_page, mItem.page_count);
                final String delQueueName = keyItems.get(pos).Name;
                final String strFrontPicUrl = keyItems.get(pos).PicUrl;
                if (IPlayQueueTypeImpl.isExtRadios(keyItems.get(pos).Source)){
                    listItem.setDelQueueName("");
                } else {
                    listItem.setDelQueueName(delQueueName);
                }
                keyItems.get(pos).Url = mItem.Url;
                keyItems.get(pos).Name = mItem.queueName;
                keyItems.get(pos).Source = mItem.sourceType;
                keyItems.get(pos).PicUrl = mItem.strImgUrl;
                keyItems.get(pos).isRadioKey = mItem.isRadio;
                keyItems.get(pos).Metadata = mItem.Metadata;

                presetKeyLoadingPreparing();
                // Uses presetKeyMapping, which gets no album list, instead of presetMusics.
                presetKeyMapping(listItem, keyItems, pos + 1, new IDlnaQueryListener() {

                    @Override
                    public void onSuccess(@SuppressWarnings("rawtypes") Map datamap) {
                    ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                    ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Preset_OK"));

                    dlgPreset.clearFrontIcon(delQueueName, strFrontPicUrl);
                    dlgPreset.refreshSuccessItems(keyItems.get(pos));
                }

                    @Override
                    public void onFailure(Throwable error) {
                    ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                    ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Fail"));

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
        
        showPresetDlg();
    }

    /**
     * Makes the queue name unique per preset by adding the local time, and replaces an existing
     * time rather than stacking a second one.
     */
    private void addNewTimeStamp() {
        if(!TextUtils.isEmpty(mItem.queueName)) {
            // A name already stamped is expected to be "base_#~time", which splits into exactly
            // two parts.
            String[] str = mItem.queueName.split("_#~");
            if(str != null && str.length == 2) {
                // The second part counts as a time when it has the 19-character length of
                // "yyyy-MM-dd HH:mm:ss" and contains both '-' and ':'; the name then becomes the
                // base part followed by a new time.
                if(str[1].length() == "2019-04-23 15:45:30".length() && str[1].indexOf("-") != -1 && str[1].indexOf(":") != -1) {
                    mItem.queueName = str[0] + PresetModeItem.getLocalFormatTime();
                }
            } else {
                if (!TextUtils.isEmpty(mItem.sourceType)) {
                    // Pandora and Douban names are never changed, and neither is any name when the
                    // source type is empty.
                    if (mItem.sourceType.equals("Pandora") || mItem.sourceType.equals("Douban")) {

                    } else if(mItem.queueName.indexOf("-") == -1 || mItem.queueName.indexOf(":") == -1) {
                        // A name with no '-' or no ':' gets the time added. Example: "Rock-Hits"
                        // has no ':', so it becomes "Rock-Hits" plus the time.
                        mItem.queueName += PresetModeItem.getLocalFormatTime();
                    }
                }
            }
        }
    }

    /**
     * Needs dlgPreset and mItem set first, and each entry method calls it last, after the click
     * listener is in place.
     */
    void showPresetDlg() {

        ZentaliaApplication.me.showProgDlg(mItem.activity, true, SkinResourcesUtils.getString("preset_Loading____"));
        // Hides the progress dialog after 10 seconds if neither mapping callback has hidden it
        // yet.
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);

            }
        }, 10000);

        // The dialog opens only from this callback, so if the mapping never arrives the user sees
        // the progress dialog until the timeout.
        MusicPushHelper.getKeyMapping(new MusicPushHelper.OnGetKeyMappingListener() {

            @Override
            public void onSuccess(final List<KeyItem> keyItems) {
                ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);

                if (uihd == null) return;
                // Removes all pending callbacks and messages on uihd, the 10-second timeout among
                // them, before posting the dialog.
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {

                    @Override
                    public void run() {
                        // The isShowing check keeps a second mapping result from reopening a
                        // dialog that is already open; with no parent view the dialog is not shown
                        // at all.
                        if (dlgPreset != null && !dlgPreset.isShowing()) {
                            if (mItem.parent == null) return;
                            dlgPreset.showAtLocation(mItem.parent, Gravity.CENTER, 0, 0);
                            // Keys are loaded after the window is shown, so the adapter fills the
                            // visible dialog.
                            dlgPreset.setKeyItems(keyItems);
                        }
                    }
                });

            }

            @Override
            public void onFailed(Throwable error) {
                ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);

                // On failure no dialog is shown; the progress dialog is hidden and the timeout is
                // cancelled.
                uihd.removeCallbacksAndMessages(null);
            }
        });

        // Set right away, not in the mapping callback, so it is already in place whenever the
        // dialog is dismissed; dismissing it re-shows the hosting screen through FragTabUtils.
        dlgPreset.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                FragTabUtils.reShow(getActivity());
            }
        });
    }
}
