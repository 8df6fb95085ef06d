/*
 * Shows the signed-in user's Qobuz playlists in a pull-to-refresh grid, with a text filter, a sort
 * popup, an edit mode for deleting or unsubscribing, and a flow to create a new playlist. Data
 * enters through searchQobuzPlaylists, whose shared callback stores the server result in
 * mCurrList. Each later change goes through refreshList, which copies mCurrList on a single-thread
 * executor, sorts it by the stored order, filters it by the keyword and hands the result to the
 * adapter on the UI thread. The adapter list is therefore a derived copy, and its positions do not
 * match mCurrList, so the delete, unsubscribe and observer paths remove from mCurrList by object.
 * Button and adapter callbacks post Bundle messages, keyed by the Key constants, to the
 * main-looper handler uihd, which switches the header buttons and the per-item delete flags.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.playlist;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.utils.LPMSCommonUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.QobuzOptionPlaylistsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.FragQobuzSortBase;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.QobuzSortPopupWindow;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.utils.QobuzSourceUtil;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.DlgActionSheet;
import com.galsaza.view.dlg.DlgInput;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * cview, mPTRGridView, initPageView and the onSortChanged and update hooks are used here without
 * being declared, so they come from FragQobuzSortBase.
 */
public class FragOptionsPlaylist extends FragQobuzSortBase {
    private TextView vTitle = null;
    private Button vBack = null;
    private Button vMore = null;
    private Button vCreate = null;
    private TextView vFinish = null;

    private EditText mFilterET = null;
    private ImageView mFilterDel = null;
    private ImageView mSort = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;
 private Resources mResources;
    /**
     * Full, unfiltered list from the last successful fetch. It is null until the first success and
     * is replaced by the list the callback receives, not by a copy. The adapter only ever gets
     * filtered copies of it.
     */
    private List<QobuzBaseItem> mCurrList = null;
    private QobuzOptionPlaylistsAdapter mAdapter = null;

    /**
     * Position in the adapter's sorted and filtered list of the playlist last opened in the detail
     * page. update uses it to find that item again when a delete notification arrives.
     */
    int mSelectIndex = 0;   //点击的pos


    /**
     * Key is the bundle entry whose string value picks the handler branch, and Curr_Index carries
     * an adapter position with it.
     */
    private static final String Key = "Key";
    private static final String Curr_Index = "Curr_Index";
    private static final String Edit = "Edit";
    private static final String Del = "Del_Status";
    private static final String Remove = "Remove_Item";
    private static final String Refresh = "Refresh";

    /**
     * Created lazily on the first refreshList call. Being single-threaded, it runs the
     * sort-and-filter jobs one at a time in submission order, so the job submitted last is the one
     * whose list ends up in the adapter.
     */
    private ExecutorService mSortThread;
    /**
     * Null until the filter box first changes. Both null and empty mean no filtering in
     * refreshList.
     */
    private String mCurrentKeyword;

    /**
     * Bound to the main looper, so senders on any thread get their view changes applied on the UI
     * thread, in the order the messages were sent.
     */
    private Handler uihd = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            // Each message sent to this handler sets Key, and the branch is chosen by comparing
            // its value with the constants.
            String value = b.getString(Key);
            // Reads bEdit at handling time, after the click listener has already toggled it. In
            // edit mode Finish is shown and More and Create are hidden; INVISIBLE keeps their
            // layout space, so the header does not shift.
            if (value.equals(Edit)) {
                if (bEdit) {
                    vFinish.setVisibility(View.VISIBLE);
                    vMore.setVisibility(View.INVISIBLE);
                    vCreate.setVisibility(View.INVISIBLE);
                } else {
                    vFinish.setVisibility(View.INVISIBLE);
                    vMore.setVisibility(View.VISIBLE);
                    vCreate.setVisibility(View.VISIBLE);
                }
            } else if (value.equals(Del)) {
                // Marks only the item at Curr_Index and clears every other one, so at most one row
                // shows its delete control. For pos 2 in a five-item list, item 2 becomes true and
                // items 0, 1, 3 and 4 false. The adapter list holds the same objects as mCurrList,
                // so the flags are visible through both.
                List<QobuzBaseItem> items = mAdapter.getCurrList();
                int curr = b.getInt(Curr_Index);
                for (int i = 0; i < items.size(); i++) {
                    QobuzBaseItem item = items.get(i);
                    if (item instanceof QobuzPlaylistItem) {
                        QobuzPlaylistItem play = (QobuzPlaylistItem) item;
                        if (i == curr) {
                            play.bClickedDel = true;
                        } else {
                            play.bClickedDel = false;
                        }
                        items.set(i, play);
                    }
                }
                mAdapter.setCurrList(items);
                mAdapter.notifyDataSetChanged();

            } else if (value.equals(Remove)) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                try {
                    mCurrList.remove(b.getInt(Curr_Index));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == mCurrList || mCurrList.size() <= 0) {
                    toastEmptyView(true);
                    return;
                }
                toastEmptyView(false);
                for (int i = 0; i < mCurrList.size(); i++) {
                    QobuzBaseItem item = mCurrList.get(i);
                    if (item instanceof QobuzPlaylistItem) {
                        QobuzPlaylistItem play = (QobuzPlaylistItem) item;
                        play.bClickedDel = false;
                        mCurrList.set(i, play);
                    }
                }
                refreshList();
            } else if (value.equals(Refresh)) {
                // An adapter item click clears every pending delete flag on the master list.
                // Curr_Index is sent with the message but not read in this branch.
                for (int i = 0; i < mCurrList.size(); i++) {
                    QobuzBaseItem item = mCurrList.get(i);
                    if (item instanceof QobuzPlaylistItem) {
                        QobuzPlaylistItem play = (QobuzPlaylistItem) item;
                        play.bClickedDel = false;
                        mCurrList.set(i, play);
                    }
                }
                // This branch redraws through refreshList, so the current sort order and filter
                // keyword still apply to the adapter list.
                refreshList();
            }
        }
    };

    /**
     * True while the grid is in edit mode. The More and Finish buttons toggle it, and the Edit
     * branch of uihd reads it to pick which header buttons to show.
     */
    private boolean bEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so returning to this fragment reuses it without re-binding
        // or re-fetching. bindSlots must follow initView because it attaches listeners to the
        // views and to the mAdapter that initView creates.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_option_playlist, null);
            initView();
            bindSlots();
            initUtils();

        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the non-edit grid settings from initView: pull only from the end, white
        // loading text, scrolling cache off.
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(0xFFFFFFFF));
        mPTRGridView.getRefreshableView().setScrollingCacheEnabled(false);
    }

    @Override
    public void initView() {
        // Application resources, kept for the colors used later in setPlaylistAuthOption.
        mResources =ZentaliaApplication.me.getResources();

        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vBack = (Button) cview.findViewById(R.id.vback);
        vMore = (Button) cview.findViewById(R.id.vmore);
        vCreate = (Button) cview.findViewById(R.id.create_playlist);

        vFinish = (TextView) cview.findViewById(R.id.vfinish);
        emptyContent = cview.findViewById(R.id.vinfolayout);
        emptyText = cview.findViewById(R.id.vemptyHint);
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(0xFFFFFFFF));
        mPTRGridView.getRefreshableView().setScrollingCacheEnabled(false);

        mFilterET = cview.findViewById(R.id.qobuz_favorite_filter_et);
        mFilterET.setHint("Filter my playlists");
        mFilterDel = cview.findViewById(R.id.qobuz_favorite_filter_del);
        mSort = cview.findViewById(R.id.qobuz_favorite_sort);

        vFinish.setText(SkinResourcesUtils.getString("qobuz_Finish"));
        vTitle.setText(SkinResourcesUtils.getString("qobuz_Playlists"));
        vTitle.setEllipsize(TextUtils.TruncateAt.END);
        initPageView(cview);

        vMore.setVisibility(View.VISIBLE);
        // The edit icon is wrapped and tinted with a pressed-state color list built from the
        // header tint and stress colors. If either is null, the button keeps its layout default.
        Drawable drawableNormal2 = SkinResourcesUtils.getWrapDrawable(
                ZentaliaApplication.me.getResources().getDrawable(R.drawable.selector_icon_edit));
        ColorStateList clsNormal2 = SkinResourcesUtils.getBtnClickColorStateList(
                LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint),
                LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
        if (clsNormal2 != null && drawableNormal2 != null) {
            drawableNormal2 = SkinResourcesUtils.getTintListDrawable(drawableNormal2, clsNormal2);
            vMore.setTextColor(clsNormal2);
            vMore.setBackground(drawableNormal2);
        }

        Drawable drawableNormal3 = SkinResourcesUtils.getWrapDrawable(
                ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_add));
        ColorStateList clsNormal3 = SkinResourcesUtils.getBtnClickColorStateList(
                LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint),
                LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
        if (clsNormal3 != null && drawableNormal3 != null) {
            drawableNormal3 = SkinResourcesUtils.getTintListDrawable(drawableNormal3, clsNormal3);
            vCreate.setTextColor(clsNormal3);
            vCreate.setBackground(drawableNormal3);
        }

        // The adapter is created and attached before bindSlots registers its listeners. mCurrList
        // is still null the first time initView runs, so the first creation always starts a fetch.
        mAdapter = new QobuzOptionPlaylistsAdapter(getActivity(), this);
        mPTRGridView.setAdapter(mAdapter);
        if (null == mCurrList || mCurrList.size() <= 0) {
            searchQobuzPlaylists();
        }
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        // Hides the keyboard before popping, so it does not stay open over the previous page.
        vBack.setOnClickListener(v -> {
            LPMSCommonUtils.hideSoftKeyboard(getActivity());
            FragmentTabUtils.popBack(this);
        });
        vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                // Edit mode cannot be entered until at least one fetch has succeeded and set
                // mCurrList.
                if (null == mCurrList) {
                    return;
                }
                // Entering edit mode switches the grid to a single-column list with assist-colored
                // loading text. The Edit branch hides vMore while editing, so in practice this
                // toggle goes from false to true.
                bEdit = !bEdit;
                if (bEdit) {
                    mAdapter.setCurrStatus(true);
                    mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    mPTRGridView.getRefreshableView().setNumColumns(1);
                    mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(
                            LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
                    mPTRGridView.getRefreshableView().setScrollingCacheEnabled(false);
                }
                // Sent after the toggle, so the handler sees the new value of bEdit.
                Message msg1 = new Message();
                Bundle b1 = new Bundle();
                b1.putString(Key, Edit);
                msg1.setData(b1);
                uihd.sendMessage(msg1);
            }
        });

        vCreate.setOnClickListener(v -> {
            LPMSCommonUtils.hideSoftKeyboard(getActivity());
            AddPlaylistDlg();
        });

        vFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                // Leaving edit mode restores the two-column grid and white loading text, clears
                // all delete flags, asks QobuzRequestAction to reload the user playlists, and
                // redraws from mCurrList.
                bEdit = !bEdit;
                if (!bEdit) {
                    mAdapter.setCurrStatus(false);
                    mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    mPTRGridView.getRefreshableView().setNumColumns(2);
                    mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(0xFFFFFFFF));
                    mPTRGridView.getRefreshableView().setScrollingCacheEnabled(false);
                }

                for (int i = 0; i < mCurrList.size(); i++) {
                    QobuzBaseItem item = mCurrList.get(i);
                    if (item instanceof QobuzPlaylistItem) {
                        QobuzPlaylistItem play = (QobuzPlaylistItem) item;
                        play.bClickedDel = false;
                        mCurrList.set(i, play);
                    }
                }
                refreshDateForLocalDBQ();
                refreshList();

                Message msg1 = new Message();
                Bundle b1 = new Bundle();
                b1.putString(Key, Edit);
                msg1.setData(b1);
                uihd.sendMessage(msg1);
            }
        });

        // pos is an index into the adapter's filtered list. The Del branch uses it against that
        // same list.
        mAdapter.setIOnDelItemClickedListener(new QobuzOptionPlaylistsAdapter.IOnDelItemClickedListener() {
            @Override
            public void onDelClicked(int pos) {
                Message msg1 = new Message();
                Bundle b1 = new Bundle();
                b1.putString(Key, Del);
                b1.putInt(Curr_Index, pos);
                msg1.setData(b1);
                uihd.sendMessage(msg1);
            }
        });

        // Delete goes through a confirmation dialog first; the owner check made there decides
        // between deleting and unsubscribing.
        mAdapter.setIOnRemoveItemClickedListener(new QobuzOptionPlaylistsAdapter.IOnRemoveItemClickedListener() {
            @Override
            public void onRemoveClicked(int pos) {
                showDeleteOptions(pos);
            }
        });

        // A row click posts Refresh, which clears the delete flags.
        mAdapter.setIOnItemClickedListener(new QobuzOptionPlaylistsAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                Message msg1 = new Message();
                Bundle b1 = new Bundle();
                b1.putString(Key, Refresh);
                b1.putInt(Curr_Index, pos);
                msg1.setData(b1);
                uihd.sendMessage(msg1);
            }
        });

        // Only pulling from the end is enabled. A pull-up reloads the whole list through
        // searchQobuzPlaylists, not a next page, and the shared callback ends the pull animation
        // with onRefreshComplete.
        mPTRGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                searchQobuzPlaylists();
            }
        });

        // position indexes the adapter's sorted and filtered list. It is kept in mSelectIndex so
        // that a later delete notification from the detail page can find the same item.
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                List<QobuzBaseItem> items = mAdapter.getCurrList();
                if (items != null && items.size() > position) {
                    mSelectIndex = position;
                    QobuzPlaylistItem playlistItem = (QobuzPlaylistItem) items.get(position);
                    FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
                    fragQobuzDetail.setFromMyPlaylist(true);
                    fragQobuzDetail.setDetailItem(playlistItem);
                    FragmentTabUtils.addFragment(FragOptionsPlaylist.this, fragQobuzDetail, true);
                }
            }
        });

        mSort.setOnClickListener(v -> {
            LPMSCommonUtils.hideSoftKeyboard(getActivity());
            // Opens the sort popup with the same preference key that refreshList reads through
            // QobuzSourceUtil.getOrder.
            QobuzSortPopupWindow.show(this, "qobuz_favorite_playlists_order");
        });

        mFilterDel.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, which hides this icon and redraws the
            // unfiltered list.
            mFilterET.setText("");
        });

        mFilterET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only closes the keyboard, because filtering already happens on
                // every text change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LPMSCommonUtils.hideSoftKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });

        mFilterET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit queues one sort-and-filter job. The clear icon is shown only while
                // there is text.
                mCurrentKeyword = editable.toString();
                mFilterDel.setVisibility(TextUtils.isEmpty(mCurrentKeyword) ? View.GONE : View.VISIBLE);
                refreshList();
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        // Pads the page below the status bar and colors the Finish label like the header title.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        if (null != vFinish) {
            vFinish.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_header_title_normal));
        }
    }

    /**
     * Kept as fields so the dialog listeners can dismiss them, and so showDeleteOptions can close
     * a confirmation that is still open before opening a new one.
     */
    DlgInput dlg = null;
    MessageDialog messageDlg = null;

    /**
     * Asks for a playlist name. Confirming dismisses the dialog; empty input stops there, and any
     * other text (passed in as ipaddress) goes on to the visibility choice.
     */
    private void AddPlaylistDlg() {
        dlg = new DlgInput(getActivity(), R.style.CustomDialog, false);
        dlg.setTitle(SkinResourcesUtils.getString("qobuz_New_playlist"));
        dlg.setMessage(SkinResourcesUtils.getString("qobuz_Enter_a_name_for_this_playlist"));
        dlg.setCancelTextColor(SkinResourcesUtils.getString("qobuz_Cancel"), GlobalUIConfig.color_hight);
        dlg.setDoneTextColor(SkinResourcesUtils.getString("qobuz_Create"), GlobalUIConfig.color_hight);
        dlg.setConfirmEnabled(true);
        dlg.setPwdInputListener(new DlgInput.DlgInputListener() {
            @Override
            public void onConfirm(String ipaddress) {
                dlg.dismiss();
                if (StringUtils.isEmpty(ipaddress)) {
                    return;
                }
                setPlaylistAuthOption(ipaddress);
            }

            @Override
            public void onCancel() {
                dlg.dismiss();
            }
        });
        dlg.setOnEditListener(new DlgInput.DlgInputEditListener() {
            @Override
            public void textChanged(CharSequence s, Button vConfirm) {

            }
        });
        dlg.show();

    }

    //set Playlist Auth option
    private void setPlaylistAuthOption(final String content) {
        // If the fragment is no longer attached to an activity, it returns without showing
        // anything.
        int colorScanner = mResources.getColor(R.color.color_44a1dc);
        if (null == getActivity()) {
            return;
        }
        DlgActionSheet actionSheet = new DlgActionSheet(getActivity()).build()
            .setCancelable(true)
            .setCancelTextColor(colorScanner)
            .setCanceledOnTouchOutside(true);
        actionSheet.setTitle("");
        actionSheet.setCancelText(SkinResourcesUtils.getString("qobuz_Cancel"));
        // Each choice maps to the (pub, collab) pair sent to createPlaylist: Private is (0, 0),
        // Public is (1, 0), Collaborative is (0, 1).
        actionSheet.addActionSheetItem( SkinResourcesUtils.getString("qobuz_Private"), mResources.getColor(R.color.color_44a1dc),
            new DlgActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    createPlaylist(content, 0, 0);
                }
            });
        actionSheet.addActionSheetItem( SkinResourcesUtils.getString("qobuz_Public"), mResources.getColor(R.color.color_44a1dc),
            new DlgActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    createPlaylist(content, 1, 0);
                }
            });

        actionSheet.addActionSheetItem(SkinResourcesUtils.getString("qobuz_Collaborative"), mResources.getColor(R.color.color_44a1dc),
            new DlgActionSheet.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    createPlaylist(content, 0, 1);
                }
            });

        actionSheet.setOnCancelClickedListener(new DlgActionSheet.IOnCancelClickedListener() {
            @Override
            public void onCancelClickListener() {

            }
        });
        actionSheet.show();
    }

    /**
     * Shows a progress dialog and sends the title with an empty description. On success it reloads
     * through searchQobuzPlaylists, whose callback hides the dialog. On failure it only hides the
     * dialog, and the list stays as it was.
     */
    private void createPlaylist(String title, int pub, int collab) {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        QobuzRequestAction.createPlaylist(title, "", pub, collab, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> result) {
                searchQobuzPlaylists();
            }

            @Override
            public void onFailed(Throwable error, int errcode) {
                LPMSCommonUtils.runOnUiThread(() -> {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                });
            }
        });
    }

    /**
     * Calls initUserPlaylists with a null callback, so no result comes back to this fragment.
     */
    private void refreshDateForLocalDBQ() {
        QobuzRequestAction.initUserPlaylists(false, null);
    }

    /**
     * Any confirmation still showing is closed first, so only one is open at a time. pos indexes
     * the adapter list, and the item is captured when the dialog opens, so the owner check uses
     * the playlist that was shown at that moment.
     */
    private void showDeleteOptions(final int pos) {
        if (null != messageDlg && messageDlg.isShowing()) {
            messageDlg.dismiss();
            messageDlg = null;
        }
        List<QobuzBaseItem> items = mAdapter.getCurrList();
        if (items != null && items.size() > pos) {
            QobuzPlaylistItem item = (QobuzPlaylistItem) items.get(pos);
            int white = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
            messageDlg = new MessageDialog(getActivity(), R.style.CustomDialog);
            messageDlg.show();
            messageDlg.setTitle(SkinResourcesUtils.getString("qobuz_Please_note"));
            messageDlg.setMessage(SkinResourcesUtils.getString("qobuz_Are_you_sure_want_to_delete_this_playlist_"));
            messageDlg.setCancelText(SkinResourcesUtils.getString("qobuz_Cancel"), white);
            messageDlg.setOptionText(SkinResourcesUtils.getString("qobuz_Delete"), white);
            messageDlg.setDoubleVisible(true);
            messageDlg.setCanceledOnTouchOutside(false);
            messageDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
                @Override
                public void clickOption() {
                    messageDlg.dismiss();
                    if (mCurrList.size() > 0 && QobuzSharedPreference.getInstance().getUserInfo() != null) {
                        // The current user counts as the owner when their username or login
                        // equals owner_name, or their id equals owner_id. Owners get the
                        // playlist deleted; anyone else
                        // is only unsubscribed. Nothing happens when mCurrList is empty or no user
                        // info is stored.
                        if (QobuzSharedPreference.getInstance().getUserInfo().username.equals(item.owner_name) || QobuzSharedPreference.getInstance().getUserInfo().login.equals(item.owner_name)
                                || ((QobuzGetUserInfoItem) QobuzSharedPreference.getInstance().getUserInfo()).id.equals(item.owner_id)) {
                            //删除
                            delPlaylist(pos);
                        } else {
                            //取消收藏
                            unsubscribe(pos);
                        }
                    }
                }

                @Override
                public void clickCancel() {
                    messageDlg.dismiss();
                }

            });
        }
    }
    //取消收藏
    private void unsubscribe(final int pos) {
        // Looks up the item at pos in the adapter list when confirmed. On success it is removed
        // from mCurrList by object, since the two lists order items differently, and the view is
        // redrawn. On failure the list is left unchanged.
        List<QobuzBaseItem> items = mAdapter.getCurrList();
        if (items != null && items.size() > pos) {
            QobuzBaseItem item = items.get(pos);
            if (!(item instanceof QobuzPlaylistItem)) {
                return;
            }
            QobuzPlaylistItem playlistItem = (QobuzPlaylistItem) item;
            QobuzRequestAction.Unsubscribe(playlistItem.id, new QobuzRequestAction.IRequestCallBack() {
                @Override
                public void onSuccess(List<QobuzBaseItem> result) {
                    LPMSCommonUtils.runOnUiThread(() -> {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        mCurrList.remove(playlistItem);
                        refreshList();
                    });
                }

                @Override
                public void onFailed(Throwable error, int errcode) {
                    LPMSCommonUtils.runOnUiThread(() -> {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    });
                }
            });
        }
    }
    //删除歌单
    private void delPlaylist(final int pos) {
        // Same lookup as unsubscribe, but with a progress dialog shown while the request runs.
        // Both success and failure hide the dialog on the UI thread, and only success removes the
        // playlist from mCurrList.
        List<QobuzBaseItem> items = mAdapter.getCurrList();
        if (items != null && items.size() > pos) {
            QobuzBaseItem item = items.get(pos);
            if (!(item instanceof QobuzPlaylistItem)) {
                return;
            }
            QobuzPlaylistItem playlistItem = (QobuzPlaylistItem) item;
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Please_wait"));
            QobuzRequestAction.delPlaylist(playlistItem.id, new QobuzRequestAction.IRequestCallBack() {
                @Override
                public void onSuccess(List<QobuzBaseItem> result) {
                    LPMSCommonUtils.runOnUiThread(() -> {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        mCurrList.remove(playlistItem);
                        refreshList();
                    });
                }

                @Override
                public void onFailed(Throwable error, int errcode) {
                    LPMSCommonUtils.runOnUiThread(() -> {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    });
                }
            });
        }
    }

    @Override
    public void onSortChanged() {
        refreshList();
    }

    /**
     * Hides the empty hint and shows progress before the request starts. The shared callback hides
     * the progress dialog when the request ends.
     */
    private void searchQobuzPlaylists() {
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        QobuzRequestAction.getUserPlaylists(false,callBack);

    }
    /**
     * Shared by the initial load, pull-up, create and rename reloads. Success replaces mCurrList
     * with the server list. Failure keeps the previous list but still redraws, so the current sort
     * and filter stay applied. Both end the pull animation and run on the UI thread, so mCurrList
     * is only assigned there.
     */
    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> result) {
            LPMSCommonUtils.runOnUiThread(() -> {
                mPTRGridView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                mCurrList = result;
                refreshList();
            });
        }

        @Override
        public void onFailed(final Throwable error, final int errcode) {
            LPMSCommonUtils.runOnUiThread(() -> {
                mPTRGridView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                refreshList();
            });
        }
    };

    /**
     * Example: mCurrList [Rock, jazz, Ambient], order 1, keyword "a". The sort gives Ambient,
     * Rock, jazz, because uppercase letters come before lowercase. The filter uppercases both
     * sides, so AMBIENT and JAZZ contain "A" and ROCK does not. The adapter gets [Ambient, jazz].
     */
    private void refreshList() {
        if (mSortThread == null) {
            mSortThread = Executors.newSingleThreadExecutor();
        }
        mSortThread.execute(() -> {
            // Working on a copy means sorting never reorders mCurrList, and the adapter gets a
            // list separate from the master.
            List<QobuzBaseItem> baseItems = new ArrayList<>();
            if (mCurrList != null && !mCurrList.isEmpty()) {
                baseItems.addAll(mCurrList);
            }
            // The order is read on every run, so a sort change takes effect on the next refresh.
            int order = QobuzSourceUtil.getOrder("qobuz_favorite_playlists_order");
            if (order != 0) {
                // Order 0 keeps the server order. Order 2 puts the newest getUpdateAt first; a
                // non-playlist item counts as 0 and sinks to the end. Any other nonzero order
                // sorts by name with String.compareTo, which is case-sensitive, so "Zed" sorts
                // before "abc". Empty names sort before all non-empty names.
                baseItems.sort((i1, i2) -> {
                    if (2 == order) {
                        long u1 = i1 instanceof QobuzPlaylistItem ? ((QobuzPlaylistItem) i1).getUpdateAt() : 0;
                        long u2 = i2 instanceof QobuzPlaylistItem ? ((QobuzPlaylistItem) i2).getUpdateAt() : 0;
                        return Long.compare(u2, u1);
                    }
                    String n1 = i1.name;
                    String n2 = i2.name;
                    if (!TextUtils.isEmpty(n1) && !TextUtils.isEmpty(n2)) {
                        return n1.compareTo(n2);
                    } else {
                        return Boolean.compare(!TextUtils.isEmpty(n1), !TextUtils.isEmpty(n2));
                    }
                });
            }
            List<QobuzBaseItem> filterList = new ArrayList<>();
            // With a keyword set, the match is a case-insensitive substring test on name using
            // Locale.ROOT, and null items or items with empty names are left out. Without a
            // keyword, every item passes.
            if (TextUtils.isEmpty(mCurrentKeyword)) {
                filterList.addAll(baseItems);
            } else {
                for (QobuzBaseItem item : baseItems) {
                    if (null != item) {
                        if (!TextUtils.isEmpty(item.name) && item.name.toUpperCase(Locale.ROOT).contains(mCurrentKeyword.toUpperCase(Locale.ROOT))) {
                            filterList.add(item);
                        }
                    }
                }
            }
            // The empty hint follows the filtered count, so "No Results" shows both when nothing
            // has loaded and when nothing matches the keyword.
            LPMSCommonUtils.runOnUiThread(() -> {
                toastEmptyView(filterList.size() == 0);
                if (null == mAdapter) {
                    return;
                }
                mAdapter.setCurrList(filterList);
                mAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * Shows the empty panel with the No Results text when empty is true, and hides the panel
     * completely otherwise.
     */
    private void toastEmptyView(boolean empty) {
        if (empty) {
            emptyContent.setVisibility(View.VISIBLE);
            String txt = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(txt);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) data;
            if (messageItem.getType() == MessageType.Type_Edit_Playlist_Name) {
                searchQobuzPlaylists();
            } else if (messageItem.getType() == MessageType.Type_Delete_Playlist) {
                if (uihd == null) {
                    return;
                }
                if (mAdapter == null) {
                    return;
                }
                // mSelectIndex points into the sorted/filtered adapter list, not into mCurrList
                List<QobuzBaseItem> shown = mAdapter.getCurrList();
                // Checks that the list exists and that mSelectIndex is still in range before the
                // lookup; otherwise nothing is removed, and the view is still redrawn.
                if (null != mCurrList && mCurrList.size() > 0 && shown != null && shown.size() > mSelectIndex) {
                    mCurrList.remove(shown.get(mSelectIndex));
                }
                refreshList();
            }
        }
    }
}
