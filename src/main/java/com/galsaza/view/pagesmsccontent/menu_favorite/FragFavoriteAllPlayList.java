/*
 * Lists the items of the favorites directory named "Playlists" and shows an empty-state view when
 * it has none. onCreateView reuses one cached root view, then runs initView, bindSlots and
 * initUtils in that order. bindSlots needs the button and adapter that initView creates, and
 * initUtils fills that adapter. Through the base class this fragment observes the album metadata
 * updater, and a "refresh" notification reloads the list. Tapping an item pushes a details
 * fragment; the create entry only shows a toast.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.adapter.menuFavorite.FavoriteCreatePlayListAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragFavoriteAllPlayList extends FragFavoriteBase implements Observer, IInitView {
    private View cview;
    private View headerlayout;
    private Button back_btn;
    private TextView title_tv;
    private RecyclerView rv_fav;
    private FavoriteCreatePlayListAdapter adapter;

    private final String TAG = "FragFavoriteAddPlayList";

    private RelativeLayout menu_content_fav_nomsg;

    public FragFavoriteAllPlayList() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and kept across view re-creation. When reused, it is
        // detached from its old parent, because returning a view that still has a parent makes the
        // framework throw IllegalStateException.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_favorite_seeall_list, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // All three steps rerun on each view creation, so each time a new adapter is built and
        // listeners are bound again on the cached views.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }


    @Override
    public void initView() {
        headerlayout = cview.findViewById(R.id.vheader);
        if (headerlayout != null) {
            headerlayout.setBackground(null);
        }

        back_btn = (Button) headerlayout.findViewById(R.id.vback);
        title_tv = (TextView) headerlayout.findViewById(R.id.vtitle);
        title_tv.setText("Playlists");

        rv_fav = cview.findViewById(R.id.rv_fav);
        menu_content_fav_nomsg = (RelativeLayout) cview.findViewById(R.id.menu_content_fav_nomsg);

        adapter = new FavoriteCreatePlayListAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_fav.setLayoutManager(manager);

        rv_fav.setAdapter(adapter);

    }

    @Override
    public void bindSlots() {

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTabUtils.popBack(FragFavoriteAllPlayList.this);
            }
        });

        adapter.setOnItemClickListener(new FavoriteCreatePlayListAdapter.OnItemClickListener() {
            @Override
            public void onitemClick(ContentBean contentBean) {
                // The tapped ContentBean is handed to the details fragment before it is added, and
                // true is passed to addFragment.
                FragFavoritePlaylistDetails fragFavoritePlaylistDetails = new FragFavoritePlaylistDetails();
                fragFavoritePlaylistDetails.setContentBean(contentBean);
                FragmentTabUtils.addFragment(FragFavoriteAllPlayList.this, fragFavoritePlaylistDetails, true);
            }

            @Override
            public void onCreateClick() {
                // Creating a playlist is not handled here; only a fixed toast is shown.
                ZentaliaApplication.me.toastMessage(getActivity(),true,"去创建playlist");
            }
        });

    }

    @Override
    public void initUtils() {
        // Pads the page top to clear the status bar.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);

        List<ContentBean> result = getData();
        adapter.setData(result);
        adapter.notifyDataSetChanged();
    }


    /**
     * Scans every favorites directory, skipping null entries and those without a name, and takes
     * the items of the last one named exactly "Playlists", compared case-sensitively. For example,
     * directories [null, "Albums", "Playlists" with 3 items] give 3 items and hide the empty view.
     * With no match the result is an empty list, but getItems may still return null.
     */
    private List<ContentBean> getData() {
        List<DirectoryDetailsBean> directoryDetailsBeans = LPSourceCacheManager.getInstance().selectFavoritesAllDirectory();
        List<ContentBean> dirResult = new ArrayList<>();
        for (int i = 0; i < directoryDetailsBeans.size(); i++) {
            DirectoryDetailsBean directoryDetailsBean = directoryDetailsBeans.get(i);
            if (directoryDetailsBean == null) {
                continue;
            }
            if (directoryDetailsBean.getName() == null) {
                continue;
            }
            if (directoryDetailsBean.getName().equals("Playlists")) {
                dirResult = directoryDetailsBean.getItems();
            }
        }

        // The empty-state view is shown when the result is null or empty and hidden otherwise. The
        // null check covers the view not having been looked up yet.
        if (menu_content_fav_nomsg != null) {
            if (dirResult != null && dirResult.size() > 0) {
                menu_content_fav_nomsg.setVisibility(View.GONE);
            } else {
                menu_content_fav_nomsg.setVisibility(View.VISIBLE);
            }
        }
        return dirResult;
    }


    @Override
    public void update(Observable observable, Object arg) {
        // Only the string argument "refresh" reloads the list; other notifications are ignored.
        // java.util.Observable delivers update on whichever thread called notifyObservers.
        if (arg instanceof String && arg.toString().equals("refresh")) {
            List<ContentBean> result = getData();
            adapter.setData(result);
            adapter.notifyDataSetChanged();
        }
    }
}
