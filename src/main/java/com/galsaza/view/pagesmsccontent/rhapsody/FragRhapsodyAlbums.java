/*
 * Shows albums in a two-column grid and opens an album's detail page when one is tapped.
 * onCreateView builds the view once and caches it in cview, then runs initView, bindSlots and
 * initUtils in that order, because bindSlots needs the grid that initView finds. onActivityCreated
 * chooses the source. With no tag it requests the top albums, with a tag it requests top albums
 * for the tag's first genre, and a list preset through setAlbumList is shown instead of either
 * request. Every path hands albumList to the adapter, so the click handler indexes the list the
 * grid shows.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.List;

public class FragRhapsodyAlbums extends FragRhapsodyBase implements IInitView {
    /**
     * 专辑
     */
    private List<Album> albumList = null;
    /**
     * 标签
     */
    private Tag tag = null;

    private RhapsodyAlbumAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the cached view, so the grid, adapter and listeners are set up only
        // once per fragment instance.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        /**
         * 表格
         */
        mPTRGridView = cview.findViewById(R.id.vgrid);
        // The grid has two columns with a horizontal gap of width_20 and no vertical gap, and the
        // same dimension is used as the left and right padding below.
        mPTRGridView.getRefreshableView().setNumColumns(2);
        mPTRGridView.getRefreshableView().setHorizontalSpacing((int) mResource.getDimensionPixelSize(R.dimen.width_20));
        mPTRGridView.getRefreshableView().setVerticalSpacing((int) 0);
        mPTRGridView.setPadding(mResource.getDimensionPixelSize(R.dimen.width_20), 0, mResource.getDimensionPixelSize(R.dimen.width_20), 0);

        initPageView(cview);
        /**
         * 表格适配器
         */
        adapter = new RhapsodyAlbumAdapter(this);
        adapter.setNeedNum(true);
        mPTRGridView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        /**
         * 表格单击事件
         */
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                FragRhapsodyAlbumDetail detail = new FragRhapsodyAlbumDetail();
                // The grid position maps directly to albumList because that same list is the one
                // handed to the adapter.
                detail.setAlbum(albumList.get(position));
                FragmentTabUtils.addFragment(FragRhapsodyAlbums.this, detail, true);
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview,true);
        super.initUtils();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // There are three cases: no tag loads the overall top albums, a tag with at least one
        // genre loads that genre's top albums, and a tag whose genres are null or empty requests
        // nothing and leaves the grid empty.
        if (tag == null) {
            if (albumList == null || albumList.size() == 0) {
                // The loading dialog opened here is closed by showProgDlg with false in both
                // callbacks of the listener.
                showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000);
                if (topAlbumsListener == null) {
                    topAlbumsListener = new TopAlbumsListener();
                }
                RhapsodyRequestAction.getTopAlbums(100, 0, topAlbumsListener);
            } else {
                adapter.setAlbumList(albumList);
            }
        } else if (tag.genres != null && tag.genres.size() > 0) {
            if (albumList != null && albumList.size() != 0) {
                adapter.setAlbumList(albumList);
            } else {
                showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000);
                if (topAlbumsByGenreListener == null) {
                    topAlbumsByGenreListener = new TopAlbumsByGenreListener();
                }
                // Only the first genre's id is used, even when the tag lists several.
                RhapsodyRequestAction.getTopAlbumsByGenre(tag.genres.get(0).id, 100, topAlbumsByGenreListener);
            }
        }
    }

    TopAlbumsListener topAlbumsListener;

    /**
     * On success this replaces albumList with the returned list and refreshes the adapter. On
     * failure it only closes the dialog, so the grid keeps what it already showed.
     */
    class TopAlbumsListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Album> {
        private int failCount = 0;

        @Override
        public void onSuccess(List<Album> list) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            failCount = 0;

            albumList = list;
            adapter.setAlbumList(albumList);
        }

        @Override
        public void onFailure(Throwable t) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            failCount++;
        }
    }

    TopAlbumsByGenreListener topAlbumsByGenreListener = null;

    /**
     * Both listeners write the shared albumList, so whichever reply arrives decides what the grid
     * and the click handler use.
     */
    class TopAlbumsByGenreListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Album> {
        private int failCount = 0;

        @Override
        public void onSuccess(List<Album> list) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            failCount = 0;

            albumList = list;
            adapter.setAlbumList(albumList);
        }

        @Override
        public void onFailure(Throwable t) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            failCount++;
        }
    }

    /**
     * The list takes effect only if set before onActivityCreated. A non-empty list is shown
     * directly with no request, while a null or empty one still triggers the request.
     */
    public void setAlbumList(List<Album> albumList) {
        this.albumList = albumList;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

}
