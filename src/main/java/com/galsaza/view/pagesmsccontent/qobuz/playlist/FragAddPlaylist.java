/*
 * Shows the user's Qobuz playlists so that a track or a whole album can be added to one of them,
 * or put into a new playlist. The caller must pass in the item, the track list and the origin
 * before the view is first built, because initView joins the track ids and loads the playlists at
 * once. Tapping a playlist sends the joined ids to it. The edit button asks for a name and a
 * visibility, then creates the playlist from the album id when there is more than one track, or
 * from the track ids otherwise. Each request result is posted through one Handler and then leaves
 * the page by the rule set by origin.
 */
package com.galsaza.view.pagesmsccontent.qobuz.playlist;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.adapter.qobuz.QobuzAddPlaylistAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.DlgActionSheet;
import com.galsaza.view.dlg.DlgInput;
import com.galsaza.view.dlg.DlgLinkWarningNew;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;

import java.util.ArrayList;
import java.util.List;

public class FragAddPlaylist extends FragQobuzBase implements IInitView {

    private Button vback = null;
    private TextView vtitle = null;
    private Button vEdit = null;
    private ListView vlist = null;
    private TextView vEmpty = null;
    private QobuzAddPlaylistAdapter adapter = null;
    /**
     * Created with the fragment, so every posted Runnable runs on the Looper of the thread that
     * constructed it; all network callbacks reach the views only through this handler.
     */
    private Handler uihd = new Handler();
    /**
     * Comma-joined track ids, built once by setTrackIds; both addTracks and createPlaylist2Tracks
     * send it as it stands.
     */
    StringBuffer stringBuffer = new StringBuffer();
    private Resources mResources = null;
    /**
     * Starts as a non-null empty item so the dialogs and messages can read title and artist_name
     * before setItemData is called; setItemData may replace it with any value, null included.
     */
    private QobuzNewReleasesItem mDataItem=new QobuzNewReleasesItem();

    //1:返回时调起menu菜单，2:返回时跳转到上一个界面，其它:返回时关闭当前Activity
    private int origin;
    /**
     * Filled by setmTracksList; its size picks album or single-track behaviour everywhere below,
     * and an empty list turns every add or create action into a no-op.
     */
    private List<QobuzBaseItem> mTracksList = new ArrayList<>();
    //保存最后一次请求拿到的歌单列表
    private List<QobuzBaseItem> mCurrList=new ArrayList<>();

    /**
     * The view is inflated and set up only once and then cached in cview, so a later call returns
     * the same views with their state and does not reload the playlists; initView must run before
     * bindSlots because bindSlots registers a listener on the adapter that initView creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_addplaylist, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * Looks up the views, applies the skin tint to the add button, builds the adapter, and only
     * then joins the track ids and starts the playlist request, so the track list must already be
     * set at this point.
     */
    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vlist = (ListView) cview.findViewById(R.id.vlist);
        vEmpty = (TextView) cview.findViewById(R.id.vempty);
        vEdit = (Button) cview.findViewById(R.id.vmore);
        vEmpty.setText(SkinResourcesUtils.getString("qobuz_No_Results"));
        vtitle.setText(SkinResourcesUtils.getString("tidal_Add_to_Playlist").trim());
        initPageView(cview);
        vEdit.setVisibility(View.VISIBLE);
        Drawable uDrawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_add);
        uDrawable = SkinResourcesUtils.getWrapDrawable(uDrawable);
        // The tint list comes from two config colors: the header icon tint is the normal state and
        // the stress color is the pressed state. The drawable and text are only tinted when both
        // helpers return non-null.
        ColorStateList uColorStateList = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint), LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
        if (uColorStateList != null && uDrawable != null) {
            Drawable tintListDrawable;
            tintListDrawable = SkinResourcesUtils.getTintListDrawable(uDrawable, uColorStateList);
            vEdit.setTextColor(uColorStateList);
            vEdit.setBackground(tintListDrawable);
        }
        adapter = new QobuzAddPlaylistAdapter(getActivity(), this);
        // Must run before any add or create call, since stringBuffer is not rebuilt later; a list
        // set after the view exists leaves the ids empty.
        setTrackIds();
        searching();

    }

    @Override
    public void bindSlots() {
        vEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPlaylistDlg();
            }
        });

        // With origin 1 and back-stack entries present, the first branch does not return, so the
        // code falls through to finishing the activity; with an empty back stack it only opens the
        // menu when the host is the music content pager.
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (origin == 1) {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                        if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(FragAddPlaylist.this.getActivity())) {
                            ZentaliaApplication.me.mSDKHelper.openMenu(FragAddPlaylist.this.getActivity(), true);
                        }
                        return;
                    }
                } else if (origin == 2){
                    FragmentTabUtils.popBack(FragAddPlaylist.this);
                    return;
                }
                getActivity().finish();
            }
        });

        // pos indexes mCurrList, which refreshAdapter sets to the same list it hands to the
        // adapter, so the position and the playlist stay in step; each entry is cast to
        // QobuzPlaylistItem.
        adapter.setOnItemClickedListener(new QobuzAddPlaylistAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                if (mTracksList == null || mTracksList.isEmpty()) {
                    return;
                }

                String playListId = ((QobuzPlaylistItem) mCurrList.get(pos)).id;
                String msg = "";
                if(mTracksList.size()>1){//说明此时添加的是专辑
                    msg=((QobuzNewReleasesItem)mDataItem).title+" "+SkinResourcesUtils.getString("qobuz_added_to")+" "+((QobuzPlaylistItem) mCurrList.get(pos)).name;
                }else {
                    // For a single track, a null entry still gives a message: the title part
                    // becomes empty and the text starts with a space before the added-to phrase.
                    QobuzBaseItem dataItem= mTracksList.get(0);
                    msg=(dataItem!=null?dataItem.title:"")+" "+SkinResourcesUtils.getString("qobuz_added_to")+" "+((QobuzPlaylistItem) mCurrList.get(pos)).name;
                }
                // The message is built here but shown only after the add request succeeds; a
                // failure navigates without it.
                addTracks(playListId,msg);
            }
        });
    }

    DlgInput dlg = null;
    /**
     * The name field is prefilled as artist name, " - ", album title, taken from mDataItem, for
     * example "Artist - Album". The dialog is dismissed before the input is checked, so an empty
     * name just closes it and does nothing more.
     */
    private void AddPlaylistDlg() {
        dlg = new DlgInput(getActivity(), R.style.CustomDialog, false);

        dlg.setTitle(SkinResourcesUtils.getString("qobuz_New_playlist"));
        dlg.setMessage(SkinResourcesUtils.getString("qobuz_Enter_a_name_for_this_playlist"));
        dlg.setEditText(mDataItem.artist_name + " - " + ((QobuzNewReleasesItem)mDataItem).title);
        dlg.setCancelTextColor(SkinResourcesUtils.getString("qobuz_Cancel"), LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        dlg.setDoneTextColor(SkinResourcesUtils.getString("qobuz_Create"), LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        dlg.setConfirmEnabled(true);
        dlg.setPwdInputListener(new DlgInput.DlgInputListener() {
            @Override
            public void onCancel() {
                dlg.dismiss();
            }

            @Override
            public void onConfirm(String input) {
                dlg.dismiss();
                if(StringUtils.isEmpty(input)){
                    return;
                }
                // A non-empty name goes on to the visibility sheet; no request is sent until one
                // of its items is picked.
                setPlaylistAuthOption(input);
            }
        });
        // Registered with an empty body, so text edits do not change the confirm button, which
        // setConfirmEnabled left enabled.
        dlg.setOnEditListener(new DlgInput.DlgInputEditListener() {
            @Override
            public void textChanged(CharSequence s, Button vConfirm) {
            }
        });
        dlg.show();
    }

    DlgLinkWarningNew dlgLinkWarningNew;

    /**
     * Another naming dialog built on DlgLinkWarningNew, with the same default "artist - title"
     * text and the same hand-off to setPlaylistAuthOption.
     */
    private void AddPlaylistDlgForZolo() {
        dlgLinkWarningNew = new DlgLinkWarningNew(getActivity());
        dlgLinkWarningNew.setDlgTitle(SkinResourcesUtils.getString("qobuz_New_playlist"));
        dlgLinkWarningNew.setDlgHinter(SkinResourcesUtils.getString("qobuz_Enter_a_name_for_this_playlist"));
        dlgLinkWarningNew.showEditView(true);
        dlgLinkWarningNew.setBtnText(SkinResourcesUtils.getString("qobuz_Create"), SkinResourcesUtils.getString("qobuz_Cancel"));
        dlgLinkWarningNew.setEditTxt(mDataItem.artist_name + " - " + ((QobuzNewReleasesItem)mDataItem).title);
        dlgLinkWarningNew.setLinkWarningListener(new DlgLinkWarningNew.ILinkWarningListener() {
            @Override
            public void onConfirm(Dialog dlg) {
                dlg.dismiss();
            }

            @Override
            public void onCancel(Dialog dlg) {
                Editable input=dlgLinkWarningNew.getEditText();
                // If the edit text is null or the name is empty, the handler returns before
                // dismiss, so the dialog stays on screen.
                if (input == null) {
                    return;
                }
                String playlistName=input.toString();
                if(StringUtils.isEmpty(playlistName)){
                    return;
                }
                setPlaylistAuthOption(playlistName);
                dlg.dismiss();
            }
        });
        dlgLinkWarningNew.show();
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        updeTheme();
    }

    /**
     * Offers three visibility choices for a playlist named content. They map to the (publicAuth,
     * coll) pair passed to the create calls: Private is (0,0), Public is (1,0), Collaborative is
     * (0,1). Each choice checks again that there are tracks, then follows the album or
     * single-track path.
     */
    private void setPlaylistAuthOption(final String content) {
        int color = mResources.getColor(R.color.color_44a1dc);

        DlgActionSheet dlgActionSheet = new DlgActionSheet(getActivity()).build().setCancelable(true).setCancelTextColor(color).setCanceledOnTouchOutside(true);
        dlgActionSheet.setTitle("");
        dlgActionSheet.setCancelText(SkinResourcesUtils.getString("qobuz_Cancel"));
        dlgActionSheet.addActionSheetItem(SkinResourcesUtils.getString("qobuz_Private"), mResources.getColor(R.color.color_44a1dc), new DlgActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (mTracksList == null || mTracksList.size() <= 0) {
                    return;
                }
                if(mTracksList.size()>1){
                    String msg=((QobuzNewReleasesItem)mDataItem).title+" "+SkinResourcesUtils.getString("qobuz_added_to")+" "+content;
                    // The album path sends mDataItem's id, not the joined track ids, and names the
                    // album in the message.
                    createPlaylist2Albums(((QobuzNewReleasesItem)mDataItem).id, content, 0,0,msg);
                }else {
                    QobuzBaseItem dateItem= mTracksList.get(0);
                    String msg=(dateItem!=null?dateItem.title:"")+" "+SkinResourcesUtils.getString("qobuz_added_to")+" "+content;
                    // The single-track path sends stringBuffer, which for one track is just that
                    // track's id, for example "42".
                    createPlaylist2Tracks(stringBuffer.toString(),content,0,0,msg);
                }

            }
        });
        dlgActionSheet.addActionSheetItem(SkinResourcesUtils.getString("qobuz_Public"), mResources.getColor(R.color.color_44a1dc), new DlgActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (mTracksList == null || mTracksList.size() <= 0) {
                    return;
                }
                if(mTracksList.size()>1){
                    String msg=((QobuzNewReleasesItem)mDataItem).title+" "+SkinResourcesUtils.getString("qobuz_added_to")+" "+content;
                    createPlaylist2Albums(((QobuzNewReleasesItem)mDataItem).id, content, 1,0,msg);
                }else {
                    QobuzBaseItem dateItem= mTracksList.get(0);
                    String msg=(dateItem!=null?dateItem.title:"")+" "+SkinResourcesUtils.getString("qobuz_added_to")+" "+content;
                    createPlaylist2Tracks(stringBuffer.toString(),content,1,0,msg);
                }
            }
        });

        dlgActionSheet.addActionSheetItem(SkinResourcesUtils.getString("qobuz_Collaborative"), mResources.getColor(R.color.color_44a1dc), new DlgActionSheet.OnSheetItemClickListener() {
            @Override
            public void onItemClick(int which) {
                if (mTracksList == null || mTracksList.size() <= 0) {
                    return;
                }
                if(mTracksList.size()>1){
                    String msg=((QobuzNewReleasesItem)mDataItem).title+" "+SkinResourcesUtils.getString("qobuz_added_to")+" "+content;
                    createPlaylist2Albums(((QobuzNewReleasesItem)mDataItem).id, content, 0,1,msg);
                }else {
                    QobuzBaseItem dateItem= mTracksList.get(0);
                    String msg=(dateItem!=null?dateItem.title:"")+" "+SkinResourcesUtils.getString("qobuz_added_to")+" "+content;
                    createPlaylist2Tracks(stringBuffer.toString(),content,0,1,msg);
                }
            }
        });
        // Cancelling the sheet leaves the page by the same origin rule as the back button, so
        // cancelling here exits the screen too, not just the sheet.
        dlgActionSheet.setOnCancelClickedListener(new DlgActionSheet.IOnCancelClickedListener() {
            @Override
            public void onCancelClickListener() {
                if (origin == 1) {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                        if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(FragAddPlaylist.this.getActivity())) {
                            ZentaliaApplication.me.mSDKHelper.openMenu(FragAddPlaylist.this.getActivity(), true);
                        }
                        return;
                    }
                } else if (origin == 2) {
                    FragmentTabUtils.popBack(FragAddPlaylist.this);
                    return;
                }
                getActivity().finish();

            }
        });
        dlgActionSheet.show();
    }

    /**
     * Creates a playlist holding the album albumId, with an empty description and the given
     * visibility flags. Both outcomes are posted to uihd and dropped if the fragment has no
     * activity by then. Success shows showDlgMsg as a toast and failure does not, but both then
     * leave the page the same way: origin 1 opens the menu (on the content pager) and then the
     * play view, origin 2 pops this fragment, and any other value finishes the activity.
     */
    private void createPlaylist2Albums(String albumId, String title, int publicAuth, int coll,final String showDlgMsg) {
        QobuzRequestAction.createPlaylist2Albums(title, "", publicAuth, coll, albumId, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        ZentaliaApplication.me.toastMessage(getActivity(), true, showDlgMsg);
                        if (origin == 1) {
                            if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(FragAddPlaylist.this.getActivity())) {
                                ZentaliaApplication.me.mSDKHelper.openMenu(FragAddPlaylist.this.getActivity(), true);
                            }
                            openPlayview();
                        } else if (origin == 2) {
                            FragmentTabUtils.popBack(FragAddPlaylist.this);
                            return;
                        } else {
                            getActivity().finish();
                        }
                    }
                });
            }

            @Override
            public void onFailed(Throwable error, int type) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        if (origin == 1) {
                            if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(FragAddPlaylist.this.getActivity())) {
                                ZentaliaApplication.me.mSDKHelper.openMenu(FragAddPlaylist.this.getActivity(), true);
                            }
                            openPlayview();
                        } else if (origin == 2) {
                            FragmentTabUtils.popBack(FragAddPlaylist.this);
                            return;
                        } else {
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }


    /**
     * Same flow as createPlaylist2Albums, but the playlist is created from trackId, a
     * comma-separated id string such as "11,23", through the track request.
     */
    private void createPlaylist2Tracks(String trackId, String title, int publicAuth, int coll,final String showDlgMsg) {
        QobuzRequestAction.createPlaylist2Trackss(title, "", publicAuth, coll, trackId, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        ZentaliaApplication.me.toastMessage(getActivity(), true, showDlgMsg);
                        if (origin == 1) {
                            if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(FragAddPlaylist.this.getActivity())) {
                                ZentaliaApplication.me.mSDKHelper.openMenu(FragAddPlaylist.this.getActivity(), true);
                            }
                            openPlayview();
                        } else if (origin == 2) {
                            FragmentTabUtils.popBack(FragAddPlaylist.this);
                            return;
                        } else {
                            getActivity().finish();
                        }
                    }
                });
            }

            @Override
            public void onFailed(Throwable error, int type) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        if (origin == 1) {
                            if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(FragAddPlaylist.this.getActivity())) {
                                ZentaliaApplication.me.mSDKHelper.openMenu(FragAddPlaylist.this.getActivity(), true);
                            }
                            openPlayview();
                        } else if (origin == 2) {
                            FragmentTabUtils.popBack(FragAddPlaylist.this);
                            return;
                        } else {
                            getActivity().finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Joins the ids of mTracksList with commas and no spaces. Null entries and empty ids are
     * skipped without leaving an empty slot: entries with ids 11, null and 23 give "11,23". With
     * an empty list it returns early and keeps the current buffer.
     */
    private void setTrackIds() {
        if (mTracksList == null || mTracksList.size() <= 0) {
            return;
        }

        // A fresh buffer is needed so that a second call does not append to ids joined earlier.
        stringBuffer = new StringBuffer();
        for (int i = 0; i < mTracksList.size(); i++) {
            QobuzBaseItem dataItem = mTracksList.get(i);
            String id = dataItem != null ? dataItem.id : "";
            if (StringUtils.isEmpty(id)) {
                continue;
            }
            // The comma goes in before each id after the first, which avoids both a leading and a
            // trailing separator.
            if (stringBuffer.length() > 0) {
                stringBuffer.append(",");
            }
            stringBuffer.append(id);
        }
    }


    /**
     * Adds every joined track id to the playlist id in one request, for one track or for a whole
     * album alike. On success it shows showDlgTxt as a toast; on either outcome it then leaves the
     * page by origin, but only when the fragment still has an activity.
     */
    private void addTracks(String id,final String showDlgTxt) {
        if (mTracksList == null || mTracksList.size() <= 0) {
            return;
        }
        QobuzRequestAction.addTrackstoPlaylist(id, stringBuffer.toString(), new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                // Only the success path checks the handler for null; the failure path posts
                // without that check.
                if (uihd == null) {
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ZentaliaApplication.me.toastMessage(getActivity(), true, showDlgTxt);
                            if (origin == 1) {
                                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(FragAddPlaylist.this.getActivity())) {
                                    ZentaliaApplication.me.mSDKHelper.openMenu(FragAddPlaylist.this.getActivity(), true);
                                }
                                openPlayview();
                            } else if (origin == 2) {
                                FragmentTabUtils.popBack(FragAddPlaylist.this);
                                return;
                            } else {
                                getActivity().finish();
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailed(Throwable error, int type) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            if (origin == 1) {
                                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(FragAddPlaylist.this.getActivity())) {
                                    ZentaliaApplication.me.mSDKHelper.openMenu(FragAddPlaylist.this.getActivity(), true);
                                }
                                openPlayview();
                            } else if (origin == 2) {
                                FragmentTabUtils.popBack(FragAddPlaylist.this);
                                return;
                            } else {
                                getActivity().finish();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * One shared callback for the playlist-list request. Success passes the list on to
     * refreshAdapter, which does its own posting to the handler. Failure hides the progress dialog
     * and shows the empty-state text, leaving the list as it was.
     */
    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(List<QobuzBaseItem> list) {
            refreshAdapter(list);

        }

        @Override
        public void onFailed(Throwable error, int type) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    vEmpty.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    /**
     * The progress dialog shown here is hidden only by refreshAdapter or by the failure callback,
     * so every path through the request must reach one of them.
     */
    private void searching() {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Please_wait"));
        vEmpty.setVisibility(View.GONE);
        QobuzRequestAction.getUserPlaylists(true, callBack);

    }


    /**
     * Called from the request callback, so the view work is posted to uihd. If the adapter or the
     * handler is missing, it only hides the progress dialog and drops the list.
     */
    private void refreshAdapter(List<QobuzBaseItem> list) {
        final List<QobuzBaseItem> _list = list;
        if (adapter == null) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        if (uihd == null) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        uihd.post(new Runnable() {

            @Override
            public void run() {
                // Replacing mCurrList here, on the same posted run that updates the adapter, keeps
                // click positions matched to the rows on screen.
                mCurrList=_list;
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                // A null or empty result shows the empty-state text; the adapter still gets the
                // same list, null included.
                vEmpty.setVisibility(_list == null || _list.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setCurrList(_list);
                adapter.notifyDataSetChanged();
                // The adapter is attached to the list view on every refresh rather than once in
                // initView.
                vlist.setAdapter(adapter);
            }
        });
    }

    private void updeTheme() {
    }


    /**
     * Opens the play view through the SDK helper; it is reached only on the origin 1 exit path,
     * after the menu has been opened.
     */
    private void openPlayview() {
        ZentaliaApplication.me.mSDKHelper.openPlayview(getActivity());

    }

    /**
     * Supplies the album or release that the dialog defaults, the album-level messages and album
     * creation read from; call this before the view is created.
     */
    public void setItemData(QobuzNewReleasesItem itemData) {
        this.mDataItem = itemData;
    }

    /**
     * Chooses the exit rule for back, cancel and request results; a value other than 1 or 2
     * finishes the activity.
     */
    public void setOrigin(int origin) {
        this.origin = origin;
    }

    /**
     * Must be set before onCreateView, since setTrackIds reads it only once in initView. A list
     * with more than one entry turns on the album behaviour, and an empty or null list disables
     * every add and create action.
     */
    public void setmTracksList(List<QobuzBaseItem> list) {
        this.mTracksList = list;
    }


}
