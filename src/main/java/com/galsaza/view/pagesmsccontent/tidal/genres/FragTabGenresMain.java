/*
 * Shows the genre catalogue as a list and opens a genre's track view when an entry is tapped.
 * onCreateView builds or reuses the root view, then runs initView, bindSlots and initUtils in that
 * order, since bindSlots needs the adapter that initView creates. Once the activity exists,
 * searching shows a progress dialog and requests the genres. The listener wraps the results into
 * one adapter row, and refreshCurrList posts that row to the UI handler, which also hides the
 * dialog.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.adapter.tidal.TidalRectNoneGroupMainAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTabGenresMain extends FragTidalBase implements IInitView, Observer {
    private Button   vback    = null;
    private Button   vmore    = null;
    private TextView vtitle   = null;
    /**
     * Handler created with the fragment. Adapter updates and dialog hides from the request
     * listener are posted through it, and the delayed dialog hide is scheduled on it.
     */
    private Handler  uihd     = new Handler();
    private Resources mResources = null;
    /**
     * Genres from the last non-empty response; it stays null until then. Item clicks index into
     * it, so it must hold the same items the adapter shows.
     */
    private List<TiDalMainBaseItem> mFeaturedList = null;
    private ListView vlist;
    private TidalRectNoneGroupMainAdapter mMainAdapter;

    public FragTabGenresMain() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept when the view is recreated. A reused view that is still attached
        // to its old parent is detached first, since a view can have only one parent.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_genres_main, null);
        } else {
            ViewGroup parent = (ViewGroup) cview.getParent();
            if (parent != null) {
                parent.removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Runs after onCreateView, so the adapter and empty view that the listener touches already
        // exist.
        searching();

    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);

        initPageView(cview);
        vlist = (ListView) cview.findViewById(R.id.vlist);
        vtitle.setText(SkinResourcesUtils.getString("tidal_Genres"));
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));

        showEmptyView(false);

        mMainAdapter = new TidalRectNoneGroupMainAdapter(getActivity());
        vlist.setAdapter(mMainAdapter);
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);

        mMainAdapter.setOnGridItemListener(new TidalRectNoneGroupMainAdapter.IOnGridViewItemListener() {
            @Override
            public void onGridItemClicked(int position,String type) {
                // position is used as an index into mFeaturedList, whose items were all copied
                // into the single wrapper row. The tapped genre is converted and handed to the
                // track view, which is added in the vfrag container while this fragment is hidden
                // rather than removed.
                FragTidalGenresGroupViewTrack frag = new FragTidalGenresGroupViewTrack();
                TiDalMainBaseItem item = new TiDalMainBaseItem();
                item = TiDalMainBaseItem.covert2This(mFeaturedList.get(position));
                frag.setInitData(item);

                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTabGenresMain.this);
            }

            @Override
            public void onGridMoreClicked(int position, TidalWhatsNewMainItem item) {

            }


        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    Button.OnClickListener btnListener = new Button.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back pops the fragment stack; more opens search over this fragment and hides it.
            if (v == vback) {
                FragTabUtils.popBack(getActivity());
            }
            else if(v == vmore) {
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTabGenresMain.this);
            }
        }
    };

    private void updateTheme() {


    }
    /**
     * Shows the loading dialog, clears the empty view, then posts the genre request to the
     * handler. Either a listener callback or the delayed hide below closes the dialog.
     */
    private void searching() {

        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        // hide the progress dialog after 15 seconds at the latest
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            }
        }, 15 * 1000);

        showEmptyView(false);

        uihd.post(new Runnable() {
            @Override
            public void run() {
                TiDalRequestAction.getGenres("220x146" , listener);
            }
        });

    }
    TiDalRequestAction.IOnTiDalRequestMainDetailsListener listener = new TiDalRequestAction.IOnTiDalRequestMainDetailsListener() {
        @Override
        public void onSuccess(List<TiDalMainBaseItem> dataset) {
            
            if (null == uihd) {
                return;
            }
            // A null or empty dataset counts as no result: the dialog is closed at once and the
            // empty view is shown.
            if (dataset!=null&&dataset.size()>0) {
                showEmptyView(false);
               
                
                mFeaturedList = dataset;

                // All genres go into one adapter row of type genres with mShowNum -1. For example,
                // 12 genres become 1 row holding 12 items.
                List<TidalWhatsNewMainItem> list = new ArrayList<TidalWhatsNewMainItem>();
                if(mFeaturedList!=null){
                	TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
                    item.mShowNum = -1;
                    item.mTrackType = "genres";
                    item.mFeatureList.addAll(mFeaturedList);
                    list.add(item);
                    
                }
                
                refreshCurrList(list);

            } else {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                showEmptyView(true);
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            if (null == uihd) {
                return;
            }
            // A failure keeps existing rows. The empty view appears only when the adapter has
            // nothing to show, so a failed load after an earlier success leaves the old genres
            // visible.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    if (mMainAdapter == null)
                        return;
                    if (mMainAdapter.getCurrList() != null && mMainAdapter.getCurrList().size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }
    };
    /**
     * Swaps the adapter's list and redraws on the handler's thread, then closes the loading
     * dialog, so the dialog stays up until the data is on screen.
     */
    private void refreshCurrList(final List<TidalWhatsNewMainItem> list) {
        if (null == uihd) {
            return;
        }
        uihd.post(new Runnable() {
            @Override
            public void run() {

                mMainAdapter.setCurrList(list);
                mMainAdapter.notifyDataSetChanged();

                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

    }


}
