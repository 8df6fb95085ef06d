/*
 * Fetches a list of iHeartRadio activities, shows them in a pull-to-refresh grid and opens a
 * detail fragment for a tapped cell. The view is inflated once and cached in cview. It is then
 * wired by initView, bindSlots, initUtils and initPageView in that order, because each later step
 * uses the grid, adapter or resources set up by the ones before it. Once the host activity is
 * created, a request runs only if no list is held yet. Its listener either fills the adapter and
 * the activities field together, or clears both and shows an empty view.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.adapter.newiheartradio.IHeartRadioPerfectForAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.model.IHeartRadioActivity;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;

import java.util.List;

public class IHeartRadioPerfectFor extends IHeartRadioBase {
    private IHeartRadioPerfectForAdapter adapterPerfectFor = null;
    /**
     * Mirrors the list given to the adapter so a clicked grid position indexes the same item; null
     * whenever nothing is loaded.
     */
    private List<IHeartRadioActivity> activities = null;
    /**
     * Created lazily in searchingPerfect and reused for every later request.
     */
    PerfectForListener perfectForListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing cview keeps the setup calls from running again when the view is requested a
        // second time.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_listview, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        adapterPerfectFor = new IHeartRadioPerfectForAdapter(this);
        mPTRGridView.setAdapter(adapterPerfectFor);
    }

    @Override
    public void bindSlots() {
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridViewItemClicked(position);
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        // Horizontal padding uses the same dimension as the cell spacing so the outer margins
        // match the gaps between cells.
        mPTRGridView.setPadding((int) mResources.getDimension(R.dimen.width_20), 0, (int) mResources.getDimension(R.dimen.width_20), 0);
        mPTRGridView.getRefreshableView().setVerticalSpacing((int) mResources.getDimension(R.dimen.width_20));
        mPTRGridView.getRefreshableView().setHorizontalSpacing((int) mResources.getDimension(R.dimen.width_20));
    }

    private void onGridViewItemClicked(final int pos) {
        IHeartRadioActivityDetail detail = new IHeartRadioActivityDetail();
        // Relies on activities holding the same list as the adapter, since onSuccess sets both
        // together.
        detail.setActivity(activities.get(pos));
        detail.setIHeartItem(mIHeartItemInfo);
        FragmentTabUtils.addFragment(IHeartRadioPerfectFor.this, detail, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null list and an empty list both trigger a fetch, while a non-empty list is kept and
        // no request is made.
        if (activities == null || activities.size() == 0) {
            searchingPerfect();
        }
    }

    private void searchingPerfect() {
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Loading____"), true, 10000L);
        if (perfectForListener == null) {
            perfectForListener = new PerfectForListener();
        }
        // The response arrives through perfectForListener, which updates the grid and the empty
        // view.
        IHeartRadioRequestAction.getPerfectFor(perfectForListener);
    }

    private void showLoadFailToast() {
        // The failure toast appears only while mCurrCheckedType equals 2; otherwise a failure just
        // leaves the empty view.
        if (NFragPrivateMainContent.mCurrCheckedType == 2) {
            String fail = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail");
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, fail);
        }
    }

    class PerfectForListener implements IHeartRadioRequestAction.IHeartRadioListener<IHeartRadioActivity> {
        @Override
        public void onSuccess(List<IHeartRadioActivity> activit, boolean loadFromDB) {
            // A null list and an empty list are handled the same way: both go to the no-results
            // branch.
            if (activit != null && activit.size() != 0) {
                adapterPerfectFor.setActivities(activit);
                activities = activit;
                showEmptyView(cview, false, null);
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            } else {
                adapterPerfectFor.setActivities(null);
                activities = null;
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            }
        }

        @Override
        public void onFailure(Throwable e) {
            // Clears the data exactly like an empty result, then also shows the failure toast.
            adapterPerfectFor.setActivities(null);
            activities = null;
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
            showLoadFailToast();
        }
    }

    @Override
    protected int getDefaultBackGroud() {
        // Returns 0 as the default background value.
        return 0;
    }

    @Override
    protected boolean showBlurBackground() {
        // Returns false, so no blurred background is requested.
        return false;
    }
}
