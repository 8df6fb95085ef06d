/*
 * Shows albums in a two-column grid, either the general new releases or, when a Tag was set,
 * releases for that tag's first genre. A tap opens the album's detail page. onCreateView builds
 * the view once. Loading happens in onActivityCreated: a list that is already present, whether
 * preset with setNewReleasesList or kept from an earlier load, goes straight to the adapter.
 * Otherwise a loading dialog appears and a request is sent. NewReleasesListener fills the adapter
 * on success, or shows the empty message once three failures have built up.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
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

public class FragRhapsodyNewReleases extends FragRhapsodyBase implements IInitView {
    View header;

    private List<Album> newReleasesList = null;

    private RhapsodyAlbumAdapter adapter = null;

    private RelativeLayout emtpyLayout = null;
    private TextView emtpyText = null;

    private Tag tag;
    private Button vback = null;
    private TextView vtitle = null;

    private Button vmore = null;

    /**
     * The listener is kept in a field and reused by later onActivityCreated calls, so its
     * failedCount carries over between requests.
     */
    NewReleasesListener newReleasesListener = null;

    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyNewReleases.this);
            } else if (v == vmore) {
                FragmentTabUtils.addFragment(FragRhapsodyNewReleases.this, new FragRhapsodySearch(), true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only while cview is null. On later calls the cached grid
        // comes back.
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {

        emtpyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emtpyText = (TextView) cview.findViewById(R.id.emtpy_textview);

        header = cview.findViewById(R.id.vheader);
        header.setVisibility(View.VISIBLE);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_New_Releases"));
        vmore.setVisibility(View.INVISIBLE);
        initPageView(cview);
        
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        // Two columns, a width_20 gap between them and width_20 padding on the left and right.
        // Rows have no vertical spacing.
        mPTRGridView.getRefreshableView().setNumColumns(2);
        mPTRGridView.getRefreshableView().setHorizontalSpacing(mResource.getDimensionPixelSize(R.dimen.width_20));
        mPTRGridView.getRefreshableView().setVerticalSpacing(0);
        mPTRGridView.getRefreshableView().setPadding(mResource.getDimensionPixelSize(R.dimen.width_20), 0,
                mResource.getDimensionPixelSize(R.dimen.width_20), 0);
        adapter = new RhapsodyAlbumAdapter(this);
        adapter.setNeedNum(true);
        adapter.setNeedTag(true);
        mPTRGridView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragRhapsodyAlbumDetail fragObj = new FragRhapsodyAlbumDetail();
                // The position indexes newReleasesList directly, because the grid shows that same
                // list with no header offset.
                fragObj.setAlbum(newReleasesList.get(position));
                FragmentTabUtils.addFragment(FragRhapsodyNewReleases.this, fragObj, true);
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null or empty list counts as not loaded and leads to a request. Only a non-empty list
        // skips the network call.
        if (newReleasesList != null && newReleasesList.size() != 0) {
            adapter.setAlbumList(newReleasesList);
        } else {
            // Both listener callbacks close this dialog by calling showProgDlg with false.
            this.showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000L);
            if (newReleasesListener == null) {
                newReleasesListener = new NewReleasesListener();
            }
            // With no tag, the general call is made with 20 and 0. With a tag, the id of the tag's
            // first genre is sent with 100, so tag.genres must hold at least one entry or get(0)
            // throws.
            if (tag == null) {
                RhapsodyRequestAction.getNewReleases(20, 0, newReleasesListener);
            } else {
                RhapsodyRequestAction.getNewReleaseAlbumsByGenre(tag.genres.get(0).id, 100, newReleasesListener);
            }
        }
    }

    class NewReleasesListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Album> {
        private int failedCount = 0;

        @Override
        public void onSuccess(List<Album> list) {
            ZentaliaApplication.me.showProgDlg(FragRhapsodyNewReleases.this.getActivity(), false, null);
            // A success resets the failure count and hides any empty message left from earlier
            // failures.
            failedCount = 0;
            showEmpty(false, null);
            newReleasesList = list;
            adapter.setAlbumList(newReleasesList);
        }

        @Override
        public void onFailure(Throwable error) {
            ZentaliaApplication.me.showProgDlg(FragRhapsodyNewReleases.this.getActivity(), false, null);
            // Failures are counted since the last success. The first two only close the dialog.
            // The third and every later one show the no-result text.
            failedCount++;
            if (failedCount >= 3) {
                showEmpty(true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_NO_Result"));
            }
        }

    }

    private void showEmpty(boolean show, String strInfo) {
        if (show) {
            emtpyLayout.setVisibility(View.VISIBLE);
            emtpyText.setText(strInfo);
        } else {
            emtpyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Setting a non-empty list before the activity is created makes onActivityCreated show it
     * without a request.
     */
    public void setNewReleasesList(List<Album> newReleasesList) {
        this.newReleasesList = newReleasesList;
    }

    /**
     * The tag is read only in onActivityCreated, so it must be set before that point to choose the
     * genre request.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
    }

}
