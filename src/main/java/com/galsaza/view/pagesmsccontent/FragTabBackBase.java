/*
 * Base fragment for content pages that adds fragment replacement, back navigation, empty-view
 * helpers and a flow for assigning the current item to a preset key on the device. The doPreset
 * methods store the PresetModeItem in mItem, build a DlgPresetKey and call showPresetDlg.
 * showPresetDlg fetches the key mapping through MusicPushHelper and shows the popup over
 * mItem.parent while this fragment is hidden. A key click rewrites the chosen KeyItem, shows a
 * wait dialog and sends the preset; replies reach the dialog on the uihd handler. onCreate and
 * onDestroy register and remove this fragment on five observables, and onAttach records whether it
 * runs inside the alarm music picker and which device UUID applies.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.adapter.KeyPresetAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.model.tidal.obervable.TidalObserInstaller;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.contentview_tintcolor.ContentView;
import com.galsaza.view.contentview_tintcolor.ContentViewImpl;
import com.galsaza.view.dlg.DlgPresetKey;

import config.GlobalUIConfig;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class FragTabBackBase extends LoadingFragment implements Observer, ContentView {
    /**
     * Shared by every caller of replaceFrag: when changeLayoutId is true and layoutId is not -1,
     * it overrides the container id passed in.
     */
    public static int layoutId = -1;
    public static boolean changeLayoutId = false;

    /**
     * True when attached to AlarmMusicSelectActivity; goBack then finishes the activity instead of
     * popping the back stack.
     */
    protected boolean bAlarmMode = false;
    /**
     * UUID of the device this page works on, chosen in onAttach; null when no device is set.
     */
    protected String selectedUUID = null;

    /**
     * Created lazily by initPageView, which delegates to it.
     */
    ContentView contentView = null;
    /**
     * Popup for choosing a key; rebuilt by each doPreset call and read by showPresetDlg and the
     * click callbacks.
     */
    private DlgPresetKey dlgPreset;
    private Resources mResource = null;

    /**
     * Item being preset. addNewTimeStamp may rewrite its queueName, and showPresetDlg and the
     * callbacks read its activity and parent, so it must be set before showPresetDlg runs.
     */
    private PresetModeItem mItem = null;

    /**
     * Replaces the content of fragId with vfrag using left/right slide animations; with needBack
     * the transaction goes on the back stack, so back restores the previous fragment.
     * commitAllowingStateLoss lets it run after the activity state is saved, at the cost of losing
     * the change if the activity is then recreated. A null activity makes it a no-op.
     */
    public static void replaceFrag(FragmentActivity fragAct, int fragId, Fragment vfrag, boolean needBack) {
        if (layoutId != -1 && changeLayoutId) { // 如果要更改布局？
            fragId = layoutId;
        }
        if (fragAct == null) {
            return;
        }
        FragmentTransaction frag = fragAct.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out).replace(fragId, vfrag);
        if (needBack) {
            frag.addToBackStack(null);
        }
        frag.commitAllowingStateLoss();
    }

    public static void replaceFrag(FragmentActivity fragAct, int fragId, Fragment vfrag, boolean needBack, boolean anim) {
        replaceFrag(fragAct, fragId, vfrag, needBack);

    }

    @Override
    public void initPageView(View view) {
        if (contentView == null) {
            contentView = new ContentViewImpl();
        }
        contentView.initPageView(view);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The alarm picker works on ZentaliaApplication.me.deviceItem while other screens use
        // CurrentDevice, so the UUID source depends on the host activity.
        bAlarmMode = (activity instanceof AlarmMusicSelectActivity);
        if (bAlarmMode) {
            selectedUUID = ZentaliaApplication.me.deviceItem != null ? ZentaliaApplication.me.deviceItem.uuid : null;
        } else {
            selectedUUID = ZentaliaApplication.me.CurrentDevice != null ? ZentaliaApplication.me.CurrentDevice.uuid : null;
        }

    }

    /**
     * Loading, empty-URI and failure placeholders all default to the same banner drawable.
     */
    protected int getImgOnLoading() {
        return R.drawable.global_banner;
    }

    protected int getImgForEmptyUri() {
        return R.drawable.global_banner;
    }

    protected int getImgOnFail() {
        return R.drawable.global_banner;

    }

    protected void bindSlotsForBackView(View vback) {
        // Any click on vback runs goBack.
        vback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * Inside the alarm picker the activity is finished; elsewhere FragTabUtils.popBack is asked to
     * pop this fragment.
     */
    protected void goBack() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof AlarmMusicSelectActivity) {
            activity.finish();
            return;
        }
        FragTabUtils.popBack(FragTabBackBase.this);
    }

    /**
     * Shows the sliding-up panel and the play view through mSDKHelper, but only when the host
     * activity is the music content pagers activity.
     */
    protected void withWaiting3sShowing() {
        final FragmentActivity activity = getActivity();
        if (!ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(activity)) {
            return;
        }
        if (ZentaliaApplication.me.mSDKHelper == null) {
            return;
        }

        ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(activity, true);
        ZentaliaApplication.me.mSDKHelper.showTuneInPlayView(activity);
    }

    protected void setPlayStatus() {
        // Lets mSDKHelper refresh the station play status on the host activity.
        ZentaliaApplication.me.mSDKHelper.setStationPlayStatus(getActivity());
    }

    /**
     * Shows the wait dialog and schedules its removal after 5000 ms, so it disappears even if no
     * reply arrives. The wrapper methods below cancel this timer through
     * removeCallbacksAndMessages when a reply comes.
     */
    protected void presetKeyLoadingPreparing() {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("content_Please_wait"));
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 5000);
    }

    /**
     * Runs MusicPushHelper.backUpRadio and hands its result to listener on the uihd handler. If
     * uihd is null the reply is dropped and listener is never called.
     */
    protected void backUpRadio(final PresetModeItem presetItem, final IDlnaQueryListener listener) {
        MusicPushHelper.backUpRadio(presetItem, new IDlnaQueryListener() {
            @Override
            public void onSuccess(final Map datamap) {
                if (uihd == null) {
                    return;
                }
                // Dropping all pending uihd work also cancels the 5000 ms hide from
                // presetKeyLoadingPreparing and the 10 s one from showPresetDlg, so the listener
                // becomes responsible for closing the wait dialog.
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(datamap);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Throwable e) {
                if (uihd == null) {
                    return;
                }
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The stack trace is printed only when a listener is present.
                            e.printStackTrace();
                            listener.onFailure(e);
                        }
                    }
                });
            }
        });

        return;
    }

    /**
     * Same callback routing as backUpRadio, around MusicPushHelper.presetRadio. pos is passed
     * through unchanged, and doPresetRadios gives it the 1-based key number.
     */
    protected void presetKeyMapping(final ListInfoItem infoItem, final List<KeyItem> keyItems, final int pos, final IDlnaQueryListener listener) {
        MusicPushHelper.presetRadio(infoItem, keyItems, pos, new IDlnaQueryListener() {
            @Override
            public void onSuccess(final Map datamap) {
                if (uihd == null) {
                    return;
                }
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(datamap);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Throwable e) {
                if (uihd == null) {
                    return;
                }
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            e.printStackTrace();
                            listener.onFailure(e);
                        }
                    }
                });
            }
        });

        return;
    }

    /**
     * Same callback routing as backUpRadio, around MusicPushHelper.presetMusics with the item's
     * album list; doPresetAlbums relies on its replies arriving on uihd.
     */
    protected void presetMusics(ListInfoItem infoItem, List<AlbumInfo> musicItems, final List<KeyItem> keyItems, final int pos, final IDlnaQueryListener listener) {
        MusicPushHelper.presetMusics(infoItem, musicItems, keyItems, pos, new IDlnaQueryListener() {
            @Override
            public void onSuccess(final Map datamap) {
                if (uihd == null) {
                    return;
                }
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(datamap);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Throwable e) {
                if (uihd == null) {
                    return;
                }
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            e.printStackTrace();
                            listener.onFailure(e);
                        }
                    }
                });
            }
        });

        return;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Registers on five observables. Each must be matched by a deleteObserver in onDestroy, or
        // the observable keeps a reference to this fragment and keeps calling update after it is
        // gone.
        MenuSlideInstaller.me().addObserver(this);
        AlbumMetadataUpdater.me().addObserver(this);
        TidalObserInstaller.me().addObserver(this);
        MenuRightFragInstaller.getInstance().addObserver(this);
        QobuzObervableInstaller.me().addObserver(this);
        mResource = ZentaliaApplication.me.getResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MenuSlideInstaller.me().deleteObserver(this);
        AlbumMetadataUpdater.me().deleteObserver(this);
        TidalObserInstaller.me().deleteObserver(this);
        MenuRightFragInstaller.getInstance().deleteObserver(this);
        QobuzObervableInstaller.me().deleteObserver(this);
        // Runs the same FragTabUtils.reShow that the preset popup calls when it is dismissed.
        FragTabUtils.reShow(getActivity());
    }

    protected void bindListViewOnScrollListener(final ListView vlist) {
        vlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: // 停止
                        int mFirst = vlist.getFirstVisiblePosition();
                        int mLast = vlist.getLastVisiblePosition();
                        int mCount = vlist.getAdapter().getCount();

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    protected void showEmptyView(boolean bShow) {
        // Overloads without a view act on the fragment's cview root.
        showEmptyView(cview, bShow);
    }

    protected void setEmptyText(String strText) {
        setEmptyText(cview, strText);
    }

    protected void setEmptyText(int strResID) {
        setEmptyText(cview, strResID);
    }

    /**
     * The empty-view helpers search only inside the given root and do nothing when the root or the
     * view is missing. A null strText leaves the current text and colour untouched; otherwise the
     * text gets GlobalUIConfig.color_normal.
     */
    protected void setEmptyText(View cview, String strText) {
        if (cview == null) {
            return;
        }
        View vEmpty = cview.findViewById(R.id.emtpy_textview);
        if (vEmpty == null) {
            return;
        }
        TextView tv = (TextView)vEmpty;
        if (strText != null) {
            tv.setText(strText);
            tv.setTextColor(GlobalUIConfig.color_normal);
        }
    }

    /**
     * Returns null when cview is null or has no empty text view, so callers must check the result.
     */
    protected TextView getEmptyTextView(View cview) {
        if (cview != null) {
            View vEmpty = cview.findViewById(R.id.emtpy_textview);
            if (vEmpty != null) {
                return (TextView)vEmpty;
            }
        }
        return null;
    }

    /**
     * Unlike the String overload, this keeps the current text colour.
     */
    protected void setEmptyText(View cview, int strResID) {
        if (cview == null) {
            return;
        }
        View vEmpty = cview.findViewById(R.id.emtpy_textview);
        if (vEmpty != null) {
            TextView tv = (TextView)vEmpty;
            tv.setText(strResID);
        }
    }

    protected void setEmptyViewColor(View cview, int color) {
        if (cview == null) {
            return;
        }
        View vEmpty = cview.findViewById(R.id.emtpy_textview);
        if (vEmpty != null) {
            TextView tv = (TextView)vEmpty;
            tv.setTextColor(color);
        }
    }

    /**
     * Toggles the whole empty layout; GONE rather than INVISIBLE frees its space. The background
     * is reset to GlobalUIConfig.color_content_bg on every call, whether showing or hiding.
     */
    protected void showEmptyView(View cview, boolean bShow) {
        if (cview == null) {
            return;
        }
        View vEmpty = cview.findViewById(R.id.emtpy_layout);
        if (vEmpty == null) {
            return;
        }

        vEmpty.setBackgroundColor(GlobalUIConfig.color_content_bg);

        if (bShow) {
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            vEmpty.setVisibility(View.GONE);
        }
    }

    public void onBackKeyDown() {

    }

    /**
     * Receives notifications from the five observables registered in onCreate; this class ignores
     * them.
     */
    @Override
    public void update(Observable observable, Object data) {
        return;
    }

    /**
     * Preset flow for album or playlist items: builds the key dialog, wires its click handler,
     * then calls showPresetDlg to fetch the keys and show it. A null item sets mItem to null and
     * returns, leaving any earlier dialog in dlgPreset.
     */
    public void doPresetAlbums(PresetModeItem item) {
        mItem = item;
        if (mItem == null)
            return;
        dlgPreset = new DlgPresetKey(mItem.activity);
        dlgPreset.setDlgTitle(mItem.title);
        dlgPreset.setOnItemKeyClickListener(new KeyPresetAdapter.OnItemKeyClickListener() {
            @Override
            public void onItemClick(final int pos, final List<KeyItem> keyItems) {
                // Runs before the duplicate check, so the check compares the already timestamped
                // name.
                addNewTimeStamp();
                // 防止重复preset
                for (int i = 0; i < keyItems.size(); i++) {
                    String queueName = mItem.queueName;
                    // Rejects the click when another key already holds this queue name; presetting
                    // again the key that already has it is allowed. Example: keys [A, B, C],
                    // queueName B, pos 0: i = 1 matches B and key 0 is A, so a toast is shown and
                    // nothing is sent. With pos 1 the second test fails for every i and the preset
                    // goes ahead.
                    if (queueName.equals(keyItems.get(i).Name) && !queueName.equals(keyItems.get(pos).Name)) {
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("mymusic_Songs_already_exists"));
                        return;
                    }
                }
                // Describes the new content for the device; loginUserName and the paging values
                // come from the item.
                final ListInfoItem infoItem = new ListInfoItem(mItem.queueName, mItem.sourceType, mItem.searchUrl);
                infoItem.loginUserName = mItem.loginUserName;
                infoItem.setPages(mItem.search_page, mItem.page_count);

                final String delQueueName = keyItems.get(pos).Name;
                final String strFrontPicUrl = keyItems.get(pos).PicUrl;
                // The key's old name goes to setDelQueueName unless its current source counts as
                // an external radio, in which case an empty name is set.
                if (IPlayQueueTypeImpl.isExtRadios(keyItems.get(pos).Source)) {
                    infoItem.setDelQueueName("");
                } else {
                    infoItem.setDelQueueName(delQueueName);
                }
                // The key is overwritten before the request so the dialog can show the new content
                // on success; onFailure blanks these fields rather than restoring the old values.
                keyItems.get(pos).Name = mItem.queueName;
                keyItems.get(pos).Source = mItem.sourceType;
                keyItems.get(pos).PicUrl = mItem.strImgUrl;
                keyItems.get(pos).isRadioKey = mItem.isRadio;

                presetKeyLoadingPreparing();
                // pos + 1 turns the 0-based list index into the key number, so index 0 is sent as
                // 1. Replies arrive on uihd through presetMusics, so the dialog is updated
                // directly here.
                presetMusics(infoItem, mItem.albumlist, keyItems, pos + 1, new IDlnaQueryListener() {
                    @Override
                    public void onSuccess(Map datamap) {
                        ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Preset_OK"));
                        // Uses the name and picture captured before the key was overwritten.
                        dlgPreset.clearFrontIcon(delQueueName, strFrontPicUrl);
                        dlgPreset.refreshSuccessItems(keyItems.get(pos));
                    }

                    @Override
                    public void onFailure(Throwable e) {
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
        return;
    }

    /**
     * Variant of doPresetAlbums without the duplicate check or loginUserName, which sends the
     * whole key list through a different MusicPushHelper preset call instead of presetMusics.
     */
    public void doPresetAlbumsNoBackup(PresetModeItem item) {
        mItem = item;
        if (mItem == null)
            return;
        dlgPreset = new DlgPresetKey(mItem.activity);
        dlgPreset.setDlgTitle(mItem.title);
        dlgPreset.setOnItemKeyClickListener(new KeyPresetAdapter.OnItemKeyClickListener() {
            @Override
            public void onItemClick(final int pos, final List<KeyItem> keyItems) {
                addNewTimeStamp();
                final ListInfoItem infoItem = new ListInfoItem(mItem.queueName, mItem.sourceType, mItem.searchUrl);
                infoItem.setPages(mItem.search_page, mItem.page_count);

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

                presetKeyLoadingPreparing();
                // Here the helper is called directly rather than through a wrapper, so pending
                // uihd callbacks are not cleared and the dialog updates are posted to uihd
                // explicitly.
                MusicPushHelper.setSpotifyPreset(keyItems, pos + 1, new IDlnaQueryListener() {
                    @Override
                    public void onSuccess(Map datamap) {
                        ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Preset_OK"));

                        if (uihd == null) {
                            return;
                        }

                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                dlgPreset.clearFrontIcon(delQueueName, strFrontPicUrl);
                                dlgPreset.refreshSuccessItems(keyItems.get(pos));
                            }
                        });

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Fail"));

                        if (uihd == null) {
                            return;
                        }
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
        return;
    }

    /**
     * Radio preset flow: the same duplicate check and key rewrite as doPresetAlbums, but it also
     * copies Url and Metadata into the key and sends it through presetKeyMapping.
     */
    public void doPresetRadios(PresetModeItem item) {
        mItem = item;
        if (mItem == null)
            return;
        dlgPreset = new DlgPresetKey(mItem.activity);
        dlgPreset.setDlgTitle(mItem.title);
        dlgPreset.setOnItemKeyClickListener(new KeyPresetAdapter.OnItemKeyClickListener() {
            @Override
            public void onItemClick(final int pos, final List<KeyItem> keyItems) {
                addNewTimeStamp();
                // 防止重复preset
                for (int i = 0; i < keyItems.size(); i++) {
                    String queueName = mItem.queueName;
                    if (queueName.equals(keyItems.get(i).Name) && !queueName.equals(keyItems.get(pos).Name)) {
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("mymusic_Songs_already_exists"));
                        return;
                    }
                }

                final ListInfoItem infoItem = new ListInfoItem(mItem.queueName, mItem.sourceType, mItem.searchUrl);
                infoItem.setPages(mItem.search_page, mItem.page_count);

                // Captured before the rewrite so onSuccess can clear the icon of the content the
                // key held before.
                final String delQueueName = keyItems.get(pos).Name;
                final String strFrontPicUrl = keyItems.get(pos).PicUrl;
                if (IPlayQueueTypeImpl.isExtRadios(keyItems.get(pos).Source)) {
                    infoItem.setDelQueueName("");
                } else {
                    infoItem.setDelQueueName(delQueueName);
                }
                keyItems.get(pos).Url = mItem.Url;
                keyItems.get(pos).Name = mItem.queueName;
                keyItems.get(pos).Source = mItem.sourceType;
                keyItems.get(pos).PicUrl = mItem.strImgUrl;
                keyItems.get(pos).isRadioKey = mItem.isRadio;
                keyItems.get(pos).Metadata = mItem.Metadata;

                presetKeyLoadingPreparing();
                presetKeyMapping(infoItem, keyItems, pos + 1, new IDlnaQueryListener() {
                    @Override
                    public void onSuccess(Map datamap) {
                        ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                        ZentaliaApplication.me.toastMessage(mItem.activity, true, SkinResourcesUtils.getString("preset_Preset_OK"));
                        dlgPreset.clearFrontIcon(delQueueName, strFrontPicUrl);

                        dlgPreset.refreshSuccessItems(keyItems.get(pos));
                    }

                    @Override
                    public void onFailure(Throwable e) {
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
        return;
    }

    /**
     * Ensures the queue name ends in a fresh time string from PresetModeItem.getLocalFormatTime. A
     * name split by "_#~" into exactly two parts, whose second part is 19 characters long and
     * contains both '-' and ':', is rebuilt as the first part plus a new time, which drops the
     * separator. Other names get the time appended when they lack '-' or ':', unless sourceType is
     * empty or one of the two excluded types. Example: "Mix" becomes "Mix" plus the time, while
     * "Mix-1:2" stays as it is. Empty names are left alone.
     */
    private void addNewTimeStamp() {
        if (!TextUtils.isEmpty(mItem.queueName)) {
            String[] s = mItem.queueName.split("_#~");
            if (s.length == 2) {
                if (s[1].length() == 19 && s[1].indexOf("-") != -1 && s[1].indexOf(":") != -1) {
                    mItem.queueName = s[0] + PresetModeItem.getLocalFormatTime();
                }
            } else if (!TextUtils.isEmpty(mItem.sourceType) && !mItem.sourceType.equals("Pandora")&& !mItem.sourceType.equals("Douban")) {
                if (mItem.queueName.indexOf("-") == -1 || mItem.queueName.indexOf(":") == -1) {
                    mItem.queueName = mItem.queueName + PresetModeItem.getLocalFormatTime();
                }
            }
        }
    }

    /**
     * Needs dlgPreset and mItem set by a doPreset method. Shows the wait dialog with a 10 s
     * fallback hide, then asks MusicPushHelper for the current key mapping. On success the
     * fallback is cancelled and, on uihd, the popup is filled and shown centred over mItem.parent
     * while this fragment is hidden.
     */
    void showPresetDlg() {
        ZentaliaApplication.me.showProgDlg(mItem.activity, true, SkinResourcesUtils.getString("content_Please_wait"));
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
            }
        }, 1000 * 10);
        MusicPushHelper.getKeyMapping(new MusicPushHelper.OnGetKeyMappingListener() {
            @Override
            public void onSuccess(final List<KeyItem> items) {
                ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);
                if (uihd == null) {
                    return;
                }
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // dlgPreset is read when the runnable runs, so the dialog from the latest
                        // doPreset call is the one shown.
                        if (dlgPreset == null) {
                            return;
                        }
                        // An already showing popup is left as it is, and a null parent leaves
                        // nothing shown.
                        if (!dlgPreset.isShowing()) {
                            if (mItem.parent == null) {
                                return;
                            }
                            FragTabUtils.hide(getActivity(), FragTabBackBase.this);
                            dlgPreset.setKeyItems(items);
                            dlgPreset.showAtLocation(mItem.parent, Gravity.CENTER, 0, 0);
                        }
                    }
                });
            }

            @Override
            public void onFailed(Throwable e) {
                // Failure only closes the wait dialog and cancels pending uihd work, so no popup
                // appears.
                ZentaliaApplication.me.showProgDlg(mItem.activity, false, null);

                uihd.removeCallbacksAndMessages(null);
            }
        });
        // Every dismissal calls FragTabUtils.reShow to bring back the page hidden before
        // showAtLocation.
        dlgPreset.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragTabUtils.reShow(getActivity());
            }
        });
    }

}
