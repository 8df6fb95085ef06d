/*
 * Builds the Tidal home page as a fixed list of seven rows: six section entries plus an account
 * row filled from the user info passed in before the view is built. Tapping a section row adds
 * that section's fragment into the R.id.vfrag container and then hides this one, so the home page
 * stays underneath. The search button does the same for the search page. Logout sends a request
 * through TiDalLoginRequest while a progress dialog shows. On success the login fragment replaces
 * this page and the fragment stack is cleared. Two static listeners store playlist and album
 * results in FragTabMyMusicMain's static lists, and onDestroyView empties those lists.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalLoginRequest;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.adapter.tidal.TiDalMainAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.discovery.FragTidalDiscovery;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresMain;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicMain;
import com.galsaza.view.pagesmsccontent.tidal.playlists.FragTabPlayLists;
import com.galsaza.view.pagesmsccontent.tidal.rising.FragTidalRising;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;
import com.galsaza.view.pagesmsccontent.tidal.whatnew.FragTiDalWhatsNewList;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTiDalMain extends FragTidalBase implements IInitView, Observer {
    /**
     * Receives the favourite playlists requested by refreshAlbumPlayListValue and stores them in
     * FragTabMyMusicMain.mOneOtherList. Failures are ignored, so the list keeps whatever value it
     * already had.
     */
    public static TiDalRequestAction.IOnTiDalRequestTracksDetailListener playlistListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(String itemType, int totalCount, List<TiDalTracksBaseItem> items) {
            FragTabMyMusicMain.mOneOtherList = items;
        }

        @Override
        public void onFailed(Throwable error) {
        }
    };
    /**
     * Receives the albums requested by refreshAlbumPlayListValue and stores them in
     * FragTabMyMusicMain.mThreeOtherList. As with the playlist listener, a failure leaves the list
     * unchanged.
     */
    public static TiDalRequestAction.IOnTiDalRequestTracksDetailListener albumListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(String itemType, int totalCount, List<TiDalTracksBaseItem> items) {
            FragTabMyMusicMain.mThreeOtherList = items;
        }

        @Override
        public void onFailed(Throwable error) {
        }
    };
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;

    /**
     * Bound to the thread that constructs the fragment. It runs the deferred logout call, the
     * dialog timeout and the logout result handling.
     */
    private Handler uihd = new Handler();
    private TiDalMainAdapter adapter = null;
    /**
     * The adapter is given this same instance, so its contents are rebuilt in place rather than
     * replaced.
     */
    private List<TiDalMainBaseItem> mCurrList = new ArrayList<TiDalMainBaseItem>();
    private Resources mResources = null;
    /**
     * Read only by loadListData, so it must be set through setUserInfo before initView runs for
     * the account row to show a name and picture.
     */
    private TiDalGetUserInfoItem mTidalUserInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once. When it is reused, it is first detached from its old
        // parent, because a View with a parent cannot be added to another container.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_home, null);
        } else {

            ViewGroup parent = (ViewGroup) cview.getParent();
            if (parent != null) {
                parent.removeView(cview);
            }

        }
        // The order matters: initView creates the adapter and the pull-to-refresh views that
        // bindSlots attaches listeners to.
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        vtitle.setText("Tidal");

        initPTRBox(cview);
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        // The list always holds seven rows, so the empty view is hidden from the start.
        showEmptyView(false);

        adapter = new TiDalMainAdapter(getActivity());
        // initView runs on every onCreateView while mCurrList lives on, so without this clear a
        // second view creation would show 14 rows.
        mCurrList.clear();
        loadListData();
        adapter.setCurrList(mCurrList);
        vptrList.setAdapter(adapter);
        // The rows are fixed, so there is nothing further to load when pulling up.
        vptrList.setCanPullUp(false);

    }

    /**
     * Appends the rows in display order. onClick identifies rows by these same localized names, so
     * a renamed row must be renamed there too.
     */
    private void loadListData() {
        TiDalMainBaseItem item0 = new TiDalMainBaseItem();
        item0.name = SkinResourcesUtils.getString("tidal_What_s_New");
        item0.img_id = R.drawable.sourcemanage_tidalhome_002;
        mCurrList.add(item0);

        TiDalMainBaseItem item1 = new TiDalMainBaseItem();
        item1.name = SkinResourcesUtils.getString("tidal_TIDAL_Rising");
        item1.img_id = R.drawable.sourcemanage_tidalhome_003;
        mCurrList.add(item1);

        TiDalMainBaseItem item2 = new TiDalMainBaseItem();
        item2.name = SkinResourcesUtils.getString("tidal_TIDAL_Discovery");
        item2.img_id = R.drawable.sourcemanage_tidalhome_004;
        mCurrList.add(item2);

        TiDalMainBaseItem item3 = new TiDalMainBaseItem();
        item3.name = SkinResourcesUtils.getString("tidal_Playlists");
        item3.img_id = R.drawable.sourcemanage_tidalhome_005;
        mCurrList.add(item3);

        TiDalMainBaseItem item5 = new TiDalMainBaseItem();
        item5.name = SkinResourcesUtils.getString("tidal_Genres");
        item5.img_id = R.drawable.sourcemanage_tidalhome_006;
        mCurrList.add(item5);

        TiDalMainBaseItem item6 = new TiDalMainBaseItem();
        item6.name = SkinResourcesUtils.getString("tidal_My_Music");
        item6.img_id = R.drawable.sourcemanage_tidalhome_007;
        mCurrList.add(item6);

        TiDalMainBaseItem item7 = new TiDalMainBaseItem();
        // The account row is always added. When no user info is set, its fields are left as the
        // item's defaults and it is not marked with bLogitem.
        if (mTidalUserInfo != null) {
            item7.name = mTidalUserInfo.username;
            item7.imgUrl = mTidalUserInfo.picture;
            item7.bLogitem = true;
        }
        mCurrList.add(item7);
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);

        adapter.setOnLogoutListener(new TiDalMainAdapter.IOnLogoutClickListener() {

            @Override
            public void onItemClicked(int pos) {
                // Posting defers onLogout until the current click dispatch has finished.
                uihd.post(new Runnable() {

                    @Override
                    public void run() {
                        onLogout();
                    }
                });
            }
        });

        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Both gestures complete at once because there is no remote data to reload.
                pullToRefreshLayout.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
        });

        vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // List positions include header views, so the header count is subtracted. For
                // example, with one header, position 0 gives index -1 and is ignored, and position
                // 1 opens the first row.
                int index = pos - vptrList.getHeaderViewsCount();
                if (index < 0) {
                    return;
                }

                if (index >= mCurrList.size()) {
                    return;
                }

                TiDalMainBaseItem item = mCurrList.get(index);
                onClick(item);

            }
        });
    }

    private void onLogout() {
        // The dialog is dismissed by either logout callback. The posted runnable hides it after 20
        // * 1000 = 20000 ms in case no callback arrives, and it may still fire after a callback
        // has already hidden it.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Logging_out___"));
        // time out callback for the progress dialog
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 20 * 1000);

        // The result arrives in logoutListener, which hides the dialog and then posts its UI work
        // to uihd.
        TiDalLoginRequest.getInstance().getUserLogout(selectedUUID, "Tidal", logoutListener);
    }

    private void onClick(TiDalMainBaseItem item) {
        // Matches the tapped row's name against the same localized strings used in loadListData.
        if (item.name.equals(SkinResourcesUtils.getString("tidal_What_s_New"))) {
            FragTiDalWhatsNewList fragMain = new FragTiDalWhatsNewList();
            FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMain, true);
        } else if (item.name.equals(SkinResourcesUtils.getString("tidal_TIDAL_Rising"))) {
            FragTidalRising fragMain = new FragTidalRising();
            FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMain, true);
        } else if (item.name.equals(SkinResourcesUtils.getString("tidal_TIDAL_Discovery"))) {
            FragTidalDiscovery fragMain = new FragTidalDiscovery();
            FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMain, true);
        } else if (item.name.equals(SkinResourcesUtils.getString("tidal_Playlists"))) {
            FragTabPlayLists fragMain = new FragTabPlayLists();
            FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMain, true);
        } else if (item.name.equals(SkinResourcesUtils.getString("tidal_Genres"))) {
            FragTabGenresMain fragMain = new FragTabGenresMain();
            FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMain, true);
        } else if (item.name.equals(SkinResourcesUtils.getString("tidal_My_Music"))) {
            FragTabMyMusicMain fragMain = new FragTabMyMusicMain();
            FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMain, true);
        } else {
            // Unmatched rows, such as the account row, open nothing and leave this page visible.
            return;
        }
        // Hiding rather than removing keeps this page and its state in place for when the user
        // comes back.
        FragTabUtils.hide(getActivity(), this);

    }

    @Override
    public void initUtils() {
        // Each part of the pull-to-refresh layout is null-checked and painted with the shared
        // content background.
        View head = cview.findViewById(R.id.head_view);
        if (head != null) {
            head.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        View vprt = cview.findViewById(R.id.loadmore_view);
        if (vprt != null) {
            vprt.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        View vcon = cview.findViewById(R.id.content_view);
        if (vcon != null) {
            vcon.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        View vref = cview.findViewById(R.id.refresh_view);
        if (vref != null) {
            vref.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }

        View vbox = cview.findViewById(R.id.vprt_list_box);
        if (vbox != null) {
            vbox.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }

    }

    @Override
    public void onDestroyView() {
        // Clears the lists that the static listeners fill, so a later page does not show results
        // fetched during this view's lifetime.
        FragTabMyMusicMain.mOneOtherList = null;
        FragTabMyMusicMain.mThreeOtherList = null;
        super.onDestroyView();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    /**
     * Back calls goBack. More opens the search page in R.id.vfrag and hides this page, the same
     * way onClick opens a section.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                goBack();
            } else if (v == vmore) {
                FragTiDalSearchMain searchPage = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, searchPage, true);
                FragTabUtils.hide(getActivity(), FragTiDalMain.this);
            }

        }
    };

    public static void refreshAlbumPlayListValue() {
        // Uses the user id and session id saved by TiDalSharedPrefer.
        TiDalGetUserInfoItem userInfo = TiDalSharedPrefer.getInstance().getUserInfo();
        // Requests the first 40 favourite playlists from offset 0 with a 320x214 image size, and
        // the first 40 other albums with a 160x160 image size. Results reach the static listeners
        // asynchronously.
        TiDalRequestAction.getMMFavorites(userInfo.userId, "playlists", userInfo.sessionId,
                "320x214", 0, 40, playlistListener);
        TiDalRequestAction.getMMOthers(userInfo.userId, "albums", userInfo.sessionId,
                "160x160", 0, 40, albumListener);
    }

    TiDalLoginRequest.IUserLoginListener logoutListener = new TiDalLoginRequest.IUserLoginListener() {

        @Override
        public void onSuccess(TiDalLoginBaseItem item) {
            // Hides the dialog before the UI work runs on the handler.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (uihd == null) {
                return;
            }
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    // The flag is set before the activity check, so it is recorded even when the
                    // fragment has already been detached.
                    isMeLogout = true;
                    if (getActivity() == null) {
                        return;
                    }
                    FragTiDalLogin fragMain = new FragTiDalLogin();
                    // Shows the login fragment in the same container, passing false to
                    // FragTabUtils.replaceFrag.
                    FragTabUtils.replaceFrag(getActivity(), R.id.vfrag, fragMain, false);

                    // In alarm mode the alarm music selection activity clears its own stack.
                    // Otherwise the stack is cleared only when the activity is the music content
                    // pager.
                    if (bAlarmMode) {
                        ((AlarmMusicSelectActivity) getActivity()).clearFragmentStack();
                    } else {
                        if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity()))
                            FragTabUtils.clearFragmentStack(getActivity());// 退出之前需要将 堆栈中的内容清空
                    }

                    // Hides this page in addition to the replacement, once the stack work is done.
                    FragTabUtils.hide(getActivity(), FragTiDalMain.this);
                }
            });
        }

        @Override
        public void onFailure(Throwable error) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (uihd == null) {
                return;
            }
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    // On failure the page stays as it is, the flag is reset, and a toast reports
                    // the failed logout.
                    isMeLogout = false;
                    ZentaliaApplication.me.toastMessage(getActivity(), true,
                            SkinResourcesUtils.getString("tidal_Log_out_failed"));
                }
            });
        }
    };

    /**
     * Only stores the value. The account row picks it up the next time initView rebuilds the list.
     */
    public void setUserInfo(TiDalGetUserInfoItem userInfo) {
        mTidalUserInfo = userInfo;
    }
}
