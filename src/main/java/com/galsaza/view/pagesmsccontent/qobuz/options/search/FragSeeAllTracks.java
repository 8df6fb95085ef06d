/*
 * Shows a growing list of track search results for a query set through setQueryData, loading up to
 * LIMIT rows per request. The first search runs after the entry animation, and each pull at the
 * list's end asks for the next batch from mOffset. The shared callback appends results to the
 * inherited songList, then either refreshes the adapter or shows the empty hint. Tapping a row
 * builds a SourceItemBase that describes the search page holding that row. Depending on mode and
 * service version, it then sets an alarm, plays through LPMSHelperImpl, or pushes a queue through
 * MusicPushHelper.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.search;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.utils.LPMSCommonUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.action.lpmslib.LPMSHelperImpl;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.DataUtils;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.QobuzSeeAllTracksAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragSeeAllTracks extends FragQobuzBase {

    /**
     * Used both as the request size and as the page size that maps a list position to a page. For
     * example, position 637 falls in the page starting at 500, at index 137 within it.
     */
    private static final int LIMIT = 500;

    private Handler uihd = new Handler();

    private TextView vTitle = null;
    private Button vBack = null;
    private Button vMore = null;

    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;

    private QobuzSeeAllTracksAdapter mAdapter = null;


    /**
     * Start index of the next search request. It stays 0 until a pull sets it to the number of
     * loaded rows, and getSearchUrl reads it too.
     */
    private int mOffset = 0;
    private String mStrQuery = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bNPTRListViewRefresh = false;
    }

    @Override
    protected void onFragAnimationEnd() {
        // Loading starts only after the fragment animation ends, posted 100 ms later on the UI
        // handler.
        uihd.postDelayed(this::searchTracks,100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and kept in cview, so later calls return the same view and
        // initView, bindSlots and initUtils run only once.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_see_all_tracks, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView(){
        emptyContent = cview.findViewById(R.id.vinfolayout);
        emptyText = cview.findViewById(R.id.vemptyHint);

        vTitle = cview.findViewById(R.id.vtitle);
        vBack = cview.findViewById(R.id.vback);
        vMore = cview.findViewById(R.id.vmore);

        mPTRListView = cview.findViewById(R.id.vlist);
        // Only a pull at the bottom of the list triggers the refresh listener, which loads the
        // next batch.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(cview);

        vMore.setVisibility(View.INVISIBLE);
        vMore.setBackgroundResource(R.drawable.select_icon_more);

        // The title shows the query held at initView time, so setQueryData must be called before
        // the view is created for the title to match.
        vTitle.setText(mStrQuery == null ? "" : mStrQuery);
        vTitle.setEllipsize(TextUtils.TruncateAt.END);

        // The empty hint stays hidden until a callback decides whether any rows were loaded.
        toastEmptyView(false);

        mAdapter = new QobuzSeeAllTracksAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots(){
        vBack.setOnClickListener(view -> FragmentTabUtils.popBack(this));
        mPTRListView.setOnRefreshListener(base -> {
            // The next offset is the count of rows already loaded: with 500 rows the next request
            // starts at 500. With no rows, mOffset keeps its previous value.
            if(songList != null && songList.size()>0){
                mOffset = songList.size();
            }
            searchTracks();
        });

        mAdapter.setOnItemClickListener(this::doPlayTracks);
        mAdapter.setOnItemMoreClickedListener(mSelectSongOptionIndex -> {
            // A tap that isFastClick(1000) reports as too quick is dropped.
            if (LPMSCommonUtils.isFastClick(1000)) return;
            // Stores the row index in the inherited field that doSongMoreInfo reads.
            this.mSelectSongOptionIndex = mSelectSongOptionIndex;
            doSongMoreInfo();
        });
    }


    private void doPlayTracks(final int pos) {
        if (songList == null || songList.size() <= 0)
            return;
		SourceItemBase sourceItemBase = new SourceItemBase();
        LPPlayItem playItem = null;
        // pos must be a valid index into songList, otherwise get throws.
        SearchTracksItem item = songList.get(pos);

        String strQuery = mStrQuery;
        if (null != item) {
            playItem = item.covert2PlayItem();
            sourceItemBase.PicUrl = item.album_image_large;

            // The query-plus-title name is used only for alarms; normal playback keeps the bare
            // query as Name.
            strQuery += "-" + item.title;
            // A track marked not displayable only shows the rights message, formatted with its
            // title, and nothing is played or set.
            if(!item.displayable){
                String text = SkinResourcesUtils.getString("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ");
                text = String.format(text, item.title);
                ZentaliaApplication.me.toastMessage(getActivity(),true,text);
                return;
            }
        }

        sourceItemBase.Source = "Qobuz";
        sourceItemBase.Name = mStrQuery;

        sourceItemBase.Quality =  QobuzSharedPreference.getInstance().getStreamingQuality() + "";
        sourceItemBase.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();
        // Rounds the position down to the start of its page: 637 becomes 500 and 42 becomes 0.
        sourceItemBase.SearchUrl = DataUtils.getSearchUrl(LIMIT, pos - pos % LIMIT, mStrQuery);
        // isLogin is 1 only when user info exists and its msg equals "Auto_Define"; missing user
        // info leaves userID unset.
        if(QobuzSharedPreference.getInstance().getUserInfo() != null){
            sourceItemBase.userID = QobuzSharedPreference.getInstance().getUserInfo().username;
            if(QobuzSharedPreference.getInstance().getUserInfo().msg != null
                    && QobuzSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")){
                sourceItemBase.isLogin = 1;
            }else{
                sourceItemBase.isLogin = 0;
            }
        }else{
            sourceItemBase.isLogin = 0;
        }
        //0:资源属于非登录用户  1:资源属于登录用户
        sourceItemBase.sourceVersion = "1.0";
        // One-based within the page of the search URL: the first row of a page is sent as "1".
        sourceItemBase.LastPlayIndex = String.valueOf(pos % LIMIT + 1);

        // In alarm mode the source is handed to setAlarm and nothing plays.
        if (bAlarmMode) {
            sourceItemBase.Name = strQuery;
            setAlarm(sourceItemBase);
            return;
        }

        // From service version 1.2 on, a converted item is played directly by its track id, and
        // the queue push below is skipped.
        if (LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2") && playItem != null) {
            LPMSHelperImpl.getInstance().play(getActivity(),LPMSQobuzAction.INSTANCE.covert2SearchPlayList(playItem),playItem.getTrackId());
            return;
        }

        // One empty AlbumInfo per loaded track. The start index is counted within the page of
        // the search URL, like LastPlayIndex.
        List<AlbumInfo> albumlist = new ArrayList<>();
        for(int i=0;i<songList.size();i++){
            AlbumInfo tempitem = new AlbumInfo();
            albumlist.add(tempitem);
        }
        // The start index is relative to the page, matching the page-start offset in SearchUrl.
        MusicPushHelper.playQueueWithSegment(sourceItemBase,albumlist,pos % LIMIT);
        withWaiting3sShowing();
    }

    @Override
    protected String getSearchUrl() {
        // Built from the current mOffset, so after a pull it describes the most recently requested
        // batch.
        return DataUtils.getSearchUrl(LIMIT,mOffset,mStrQuery);
    }

    private void searchTracks() {
        // The progress dialog shown here is hidden by both onSuccess and onFailed.
        ZentaliaApplication.me.showProgDlg(getActivity(),true, SkinResourcesUtils.getString("qobuz_Loading____"));
		QobuzRequestAction.searchAllTracks(mStrQuery,mOffset,LIMIT,callBack);
    }

    /**
     * Shared by every search request. Results are added to songList rather than replacing it, so
     * the list grows batch by batch.
     */
    QobuzRequestAction.IRequestCallBack callBack= new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(List<QobuzBaseItem> list) {
            // The dialog is hidden before the checks below, so it closes even when no UI update is
            // posted.
            ZentaliaApplication.me.showProgDlg(getActivity(),false, null);
            if(uihd == null)return;
            if(mAdapter == null) return;
            uihd.post(() -> {
                // Ends the pull indicator for both the first load and later batches.
                mPTRListView.onRefreshComplete();
                if(list != null && list.size()>0){
                    // Only the first element is read, and it must be a SearchTracksData or the
                    // cast throws.
                    List<SearchTracksItem> mDatalist = ((SearchTracksData) list.get(0)).mTracksItemList;
                    if(songList == null) songList = new ArrayList();
                    if(mDatalist != null && mDatalist.size()>0){
                        songList.addAll(mDatalist);
                    }
                }
                // The empty hint appears only when nothing has been loaded at all. An empty later
                // batch keeps the rows already shown.
                if(songList != null && songList.size() != 0){
                    toastEmptyView(false);
                    mAdapter.setCurrList(songList);
                    mAdapter.notifyDataSetChanged();
                }else{
                    toastEmptyView(true);
                }
            });
        }

        @Override
        public void onFailed(Throwable e, int errCode) {
            // A failed request keeps the rows loaded so far and shows the empty hint only if there
            // are none.
            uihd.post(() -> {
                if(songList != null && songList.size() != 0){
                    toastEmptyView(false);
                    mAdapter.setCurrList(songList);
                    mAdapter.notifyDataSetChanged();
                }else{
                    toastEmptyView(true);
                }
                mPTRListView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(),false, null);
            });
        }
    };

    /**
     * Shows or hides the inline empty layout carrying the "No Results" string; no toast is raised.
     */
    private void toastEmptyView(boolean isEmpty){
        if(isEmpty){
            emptyContent.setVisibility(View.VISIBLE);

            String text = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(text);
        }else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Redraws the rows when a fragment-hide menu message arrives.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if(uihd==null)return;
            uihd.post(() -> {
                if(mAdapter!=null) mAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Sets the query used for the title, every search request and the playback source name.
     */
    public void setQueryData(String query){
        mStrQuery = query;
    }
}
