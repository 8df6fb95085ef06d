/*
 * Shows a pull-to-refresh list of "What's New" items and opens a detail page when one is tapped.
 * onCreateView inflates or reuses the root view, then runs initView, bindSlots and initUtils in
 * that order. Each onResume and each pull-down calls searching, which shows a progress dialog and
 * starts TiDalRequestAction.getWhatsNew. The listener closes the dialog and ends the refresh, then
 * posts to the main-thread handler to copy results into mCurrList, the list the adapter also
 * holds. The back button pops this page and the more button pushes the search page.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.adapter.tidal.TiDalWhatsNewAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicMain;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTiDalWhatsNewList extends FragTidalBase implements IInitView, Observer {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Bound to the main looper, so posting through it runs list and view updates on the UI thread,
     * whichever thread delivers the request callback.
     */
    private Handler uihd = new Handler(Looper.getMainLooper());
    private TiDalWhatsNewAdapter adapter = null;
    /**
     * The adapter keeps this same list instance, so results are copied in with clear and addAll
     * rather than by assigning a new list, which would leave the adapter showing stale data.
     */
    private List<TiDalMainBaseItem> mCurrList = new ArrayList<>();
    private TiDalGetUserInfoItem mTidalUserInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view re-creation. If it is still attached to an old parent,
        // it must be detached first, because Android throws IllegalStateException when a view that
        // already has a parent is added to another one.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_home, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup vp = (ViewGroup) cview.getParent();
                vp.removeView(cview);
            }
        }
        // initView must run first, because bindSlots uses the buttons and list it looks up and
        // initUtils reads from the inflated view.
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
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including each return from a detail page.
        searching();
    }

    @Override
    public void initView() {
        vback = (Button)cview.findViewById(R.id.vback);
        vtitle = (TextView)cview.findViewById(R.id.vtitle);
        vmore = (Button)cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);
        vtitle.setText(SkinResourcesUtils.getString("tidal_What_s_New"));
        initPTRBox(cview);
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        adapter = new TiDalWhatsNewAdapter(getActivity());
        adapter.setCurrList(mCurrList);
        vptrList.setAdapter(adapter);
        // Pull-up loading is off, and onLoadMore below only closes its indicator, so this page
        // never loads a second batch.
        vptrList.setCanPullUp(false);
    }
    
    private void searching() {
    	ZentaliaApplication.me.showProgDlg(getActivity(),true, SkinResourcesUtils.getString("tidal_Loading____"));
		// Hides the empty view before the request, so a later empty or failed result decides
		// whether it shows again.
		showEmptyView(false);
    	TiDalRequestAction.getWhatsNew(listener);
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            	searching();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
        });
        vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	FragTiDalWhatsNewDetail main = new FragTiDalWhatsNewDetail();
            	// Tap positions are used directly as indexes into mCurrList, the list the adapter
            	// displays.
            	main.setTiDalMainBaseItem(mCurrList.get(position));
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, main, true);
            }
        });
    }

    TiDalRequestAction.IOnTiDalRequestMainDetailsListener listener = new TiDalRequestAction.IOnTiDalRequestMainDetailsListener(){
		@Override
		public void onSuccess(final List<TiDalMainBaseItem> list) {
			// The refresh end and dialog dismissal run on the callback's own thread; only the list
			// update is posted.
			vptrBox.refreshCompleted();
			ZentaliaApplication.me.showProgDlg(getActivity(),false, null);
			
			uihd.post( new Runnable(){
				public void run(){
					// A null or empty result leaves the previous items on screen and the empty
					// view hidden. For example, if the first load returns zero items, neither
					// items nor the empty text appear.
					if(list != null && list.size() > 0){
						showEmptyView(false);
                        Log.e("getWhatsNew",""+ String.valueOf(list));
						mCurrList.clear();
						mCurrList.addAll(list);
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
		@Override
		public void onFailed(Throwable error) {
			vptrBox.refreshCompleted();
			ZentaliaApplication.me.showProgDlg(getActivity(),false, null);
			uihd.post( new Runnable(){
				public void run(){
					ZentaliaApplication.me.showProgDlg(getActivity(),false, null);
					// On failure the empty text is shown, but any earlier items stay in mCurrList.
					showEmptyView(true);
				}
			});
		}
    };
    
    View.OnClickListener btnListener =  (view) -> {
        // Matches the clicked view by identity against the two buttons bound in bindSlots.
        if (view == vback) {
            FragTabUtils.popBack(getActivity());
        } else if (view == vmore) {

            FragTiDalSearchMain main = new FragTiDalSearchMain();
            FragTabUtils.addFrag(getActivity(), R.id.vfrag, main, true);
            // The search page goes on the back stack and this page is hidden rather than removed,
            // so going back reveals it again.
            FragTabUtils.hide(getActivity(),FragTiDalWhatsNewList.this );
        }
    };

    @Override
    public void initUtils() {
        // Each container is looked up separately and tinted only if the inflated layout has it.
        View headView = this.cview.findViewById(R.id.head_view);
        if(headView != null)
            headView.setBackgroundColor(GlobalUIConfig.color_content_bg);
        View loadMoreView = this.cview.findViewById(R.id.loadmore_view);
        if(loadMoreView != null)
            loadMoreView.setBackgroundColor(GlobalUIConfig.color_content_bg);
        View contentView = this.cview.findViewById(R.id.content_view);
        if(contentView != null)
            contentView.setBackgroundColor(GlobalUIConfig.color_content_bg);
        View refreshView = this.cview.findViewById(R.id.refresh_view);
        if(refreshView != null)
            refreshView.setBackgroundColor(GlobalUIConfig.color_content_bg);
        View prtListBoxView = this.cview.findViewById(R.id.vprt_list_box);
        if(prtListBoxView != null)
            prtListBoxView.setBackgroundColor(GlobalUIConfig.color_content_bg);
    }

    @Override
    public void onDestroyView() {
        // Clears two static lists held by the my-music page whenever this view is destroyed.
        FragTabMyMusicMain.mOneOtherList = null;
        FragTabMyMusicMain.mThreeOtherList = null;
        super.onDestroyView();
    };

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    public void setUserInfo(TiDalGetUserInfoItem item) {
        this.mTidalUserInfo = item;
    }
}
