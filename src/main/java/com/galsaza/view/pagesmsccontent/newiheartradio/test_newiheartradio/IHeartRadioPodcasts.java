/*
 * Shows podcasts for one genre at a time in a pull-to-refresh grid, with a drop-down menu to
 * switch genre. At setup the genre list is read from a local store; if that is empty it is
 * requested, and PodcastsGenresListener passes the result to optionType. optionType builds the
 * menu labels and loads genre 0 through search, which records currPos and requests that genre's
 * podcasts by categoryId. PodcastRadioByGenreListener drops replies whose id no longer matches the
 * genre at currPos, then fills the adapter or shows an empty view. Tapping a grid item opens a
 * detail fragment, and the header buttons open search or pop back.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.adapter.newiheartradio.IHeartRadioBaseAdapter;
import com.galsaza.adapter.newiheartradio.IHeartRadioPodcastAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.model.IHeartRadioType;
import com.galsaza.model.newiheartradio.model.PodcastRadio;
import com.galsaza.view.pagesmsccontent.rhapsody.dlg.PullDownMenu;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class IHeartRadioPodcasts extends IHeartRadioBase {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    
    /**
     * headerView is tinted in initUtils; vForegroundLayout is hidden at setup, shown while the
     * genre menu is open, and hidden again on dismiss.
     */
    View headerView, vForegroundLayout;

    private RelativeLayout rlPullDown = null;
    private TextView tvType = null;
    private ImageView imgRotate = null;
    private PullDownMenu pullDownMenu = null;
    private RelativeLayout container = null;
    /**
     * Index into types and currList of the genre last requested by search; both reply listeners
     * compare incoming ids against types.get(currPos).
     */
    private int currPos;

    /**
     * Genre names built by getCurrList from types, used as menu labels and as the selector text.
     */
    private List<String> currList = null;
    private List<IHeartRadioType> types = null;

    /**
     * Holds the last non-empty podcast result for the current genre, reset to null on an empty or
     * failed reply.
     */
    private List<PodcastRadio> podcastRadioList = null;
    private IHeartRadioPodcastAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showContentView(true);
        if (cview == null) {

            cview = inflater.inflate(R.layout.frag_niheartradio_liveradio, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    @Override
    public void initView() {
    	headerView = cview.findViewById(R.id.vheader);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setText(SkinResourcesUtils.getString("iheartradio_Podcasts"));
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        vmore.setBackgroundResource(R.drawable.select_icon_navigation_search);
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);

        mPTRGridView.setPadding(mResources.getDimensionPixelSize(R.dimen.width_20), 0, mResources.getDimensionPixelSize(R.dimen.width_20), 0);
        mPTRGridView.getRefreshableView().setVerticalSpacing(0);
        mPTRGridView.getRefreshableView().setHorizontalSpacing(mResources.getDimensionPixelSize(R.dimen.width_20));

        rlPullDown = (RelativeLayout) cview.findViewById(R.id.pull_down);
        tvType = (TextView) cview.findViewById(R.id.type);
        tvType.setTextColor(Color.WHITE);
        imgRotate = (ImageView) cview.findViewById(R.id.iv_arrow);
        container = (RelativeLayout) cview.findViewById(R.id.layout_content);
        vForegroundLayout = cview.findViewById(R.id.view_forground);
        vForegroundLayout.setVisibility(View.GONE);

        adapter = new IHeartRadioPodcastAdapter(this);
        mPTRGridView.setAdapter(adapter);

        pullDownMenuOption();
    }

    /**
     * Created lazily and reused, so repeated binding or requests share one listener instance per
     * role.
     */
    PodcastsGenresListener podcastsGenresListener = null;
    PodcastRadioByGenreListener podcastRadioByGenreListener = null;
    PodcastItemClickListener podcastItemClickListener = null;

    @Override
    public void bindSlots() {
        // The search icon set in initView opens IHeartRadioSearch on top of this page, handing
        // over the same item info.
        vmore.setOnClickListener(v -> {
            IHeartRadioSearch search = new IHeartRadioSearch();
            search.setIHeartItem(mIHeartItemInfo);
            FragmentTabUtils.addFragment(IHeartRadioPodcasts.this, search, true);
        });
        vback.setOnClickListener(v -> FragmentTabUtils.popBack(IHeartRadioPodcasts.this));

        if (podcastItemClickListener == null) {
            podcastItemClickListener = new PodcastItemClickListener();
        }

        adapter.setOnItemClickListener(podcastItemClickListener);

        rlPullDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mview) {
                int left = rlPullDown.getLeft();
                int mheight = container.getHeight() * 5 / 6;
                int[] location = new int[2];
                rlPullDown.getLocationOnScreen(location);
                int y = location[1];
                int h = rlPullDown.getHeight();
                if (mview == rlPullDown) {
                    if (pullDownMenu == null) {
                        // The menu is built once, as wide as the selector and five sixths as tall
                        // as the content container at first click; for example a 600 px container
                        // gives a 500 px menu.
                        pullDownMenu = new PullDownMenu(mIHeartItemInfo.getFragmentActivity(), rlPullDown.getWidth(), container.getHeight() * 5 / 6);
                        pullDownMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                rlPullDown.setBackgroundResource(R.drawable.icon_libg_f);
                                vForegroundLayout.setVisibility(View.GONE);
                                rotate(false);
                            }
                        });
                        pullDownMenu.setCurrList(currList);
                        // This starting position is replaced with currPos before every show.
                        pullDownMenu.setCurrPos(0);
                        pullDownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Positions are shifted down by one before use: a click at
                                // position 3 selects genre index 2, while a click at 0 or past the
                                // last genre is ignored and leaves the menu open.
                                position = position - 1;
                                if (position >= 0 && position < types.size()) {
                                    search(position);
                                    pullDownMenu.setCurrPos(position);
                                    pullDownMenu.dismiss();
                                }
                            }
                        });
                    }

                    // Each click toggles the menu: when hidden it is refreshed with the current
                    // labels and selection and shown; otherwise it is dismissed, which runs the
                    // dismiss listener that restores the background and arrow.
                    if (!pullDownMenu.isShowing()) {
                        vForegroundLayout.setVisibility(View.VISIBLE);
                        pullDownMenu.setCurrList(currList);
                        pullDownMenu.setCurrPos(currPos);
                        pullDownMenu.showAsDropDown(rlPullDown, 0, 0, 0);
                        rlPullDown.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
                        rotate(true);
                    } else {
                        vForegroundLayout.setVisibility(View.GONE);
                        pullDownMenu.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Spins the arrow around its centre in 100 ms, 0 to 180 when opening and 180 to 360 when
     * closing. setFillAfter keeps the final angle, so the arrow stays flipped while the menu is
     * open and returns to its starting look after closing.
     */
    private void rotate(boolean isUp) {
        RotateAnimation rotateAnimation;
        if (isUp) {
            rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(100);
        rotateAnimation.setFillAfter(true);
        imgRotate.startAnimation(rotateAnimation);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        headerView.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
        Drawable xml = mResources.getDrawable(R.drawable.sourcemanage_iheartliveradio_001_default);
        xml = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, xml, LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        if (xml != null) {
            imgRotate.setImageDrawable(xml);
        }
        tvType.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        Drawable drawable = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(R.drawable.select_icon_menu_back));
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(R.color.white), mResources.getColor(R.color.gray));
        drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
        if (vback != null && drawable != null) {
            vback.setBackground(drawable);
        }
    }

    private void pullDownMenuOption() {
        // Stored genres are used at once; otherwise they are requested, and the listener later
        // calls optionType or hides the selector.
        types = IHeartRadioRequestAction.getPodcastsGenresFromDB();
        if (types == null || types.size() == 0) {
            if (podcastsGenresListener == null) {
                podcastsGenresListener = new PodcastsGenresListener();
            }
            IHeartRadioRequestAction.getPodcastsGenres(selectedUUID, false, podcastsGenresListener);
        } else {
            optionType();
        }
    }

    /**
     * Shows the first genre name and loads genre 0. Any exception is printed and swallowed, so a
     * failure leaves the label and grid unchanged.
     */
    private void optionType() {
        try {
            currList = getCurrList(types);
            if (currList != null && currList.size() > 0) {
                tvType.setText(currList.get(0));
            }
            search(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null or empty list, otherwise the names in order with null entries
     * skipped; for example three types with a null middle entry give two names.
     */
    private List<String> getCurrList(List<IHeartRadioType> types) {
        if (types == null || types.size() == 0) {
            return null;
        } else {
            List<String> mList = new ArrayList<String>();
            IHeartRadioType radioType = null;
            for (int i = 0; i < types.size(); i++) {
                radioType = types.get(i);
                if (radioType == null) {
                    continue;
                }
                mList.add(radioType.name);
            }
            return mList;
        }
    }

    /**
     * An out-of-range pos returns early without touching currPos or starting a request.
     */
    private void search(int pos) {
        if (types == null || types.size() == 0) {
            return;
        }
        if (pos < 0 || pos >= types.size()) {
            return;
        }
        // currPos is set before the request, so the listener can tell replies for this genre from
        // replies for earlier picks.
        currPos = pos;
        tvType.setText(currList.get(pos));
        // The loading dialog is shown with a 10000 limit; each reply path in
        // PodcastRadioByGenreListener hides the progress dialog again.
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Loading____"), true, 10000);
        if (podcastRadioByGenreListener == null) {
            podcastRadioByGenreListener = new PodcastRadioByGenreListener();
        }
        IHeartRadioRequestAction.getPodcastsRadioGenreByCategory(selectedUUID, types.get(pos).categoryId, true, podcastRadioByGenreListener);
    }

    class PodcastItemClickListener implements IHeartRadioBaseAdapter.OnItemClickListener<PodcastRadio> {

        @Override
        public void onItemClicked(int pos, List<PodcastRadio> mList) {
            PodcastRadio mRadio = mList.get(pos);
            if (mRadio == null) {
                return;
            }
            IHeartRadioPodcastDetail mFragment = new IHeartRadioPodcastDetail();
            mFragment.setPodcast(mRadio);
            mFragment.setIHeartItem(mIHeartItemInfo);
            FragmentTabUtils.addFragment(IHeartRadioPodcasts.this, mFragment, true);
        }
    }

    class PodcastRadioByGenreListener implements IHeartRadioRequestAction.IHeartRadioListener2<PodcastRadio, String> {

        @Override
        public void onSuccess(String categoryId, List<PodcastRadio> result, boolean loadFromDB) {
            if (!categoryId.equals(types.get(currPos).categoryId)) {
                return;
            }
            if (result != null && result.size() != 0) {
                podcastRadioList = result;
                adapter.setPodcastRadioList(podcastRadioList);
                showEmptyView(cview, false, null);
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            } else {
                adapter.setPodcastRadioList(null);
                podcastRadioList = null;
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            }
        }

        @Override
        public void onFailure(String stamp, Throwable error) {
            if (!stamp.equals(types.get(currPos).categoryId)) {
                return;
            }
            adapter.setPodcastRadioList(null);
            podcastRadioList = null;
            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail"));
        }
    }

    class PodcastsGenresListener implements IHeartRadioRequestAction.IHeartRadioListener<IHeartRadioType> {

        @Override
        public void onSuccess(List<IHeartRadioType> result, boolean loadFromDB) {
            if (result == null || result.size() == 0) {
                rlPullDown.setVisibility(View.GONE);
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
            } else {
                rlPullDown.setVisibility(View.VISIBLE);
                showEmptyView(cview, false, null);
                types = result;
                optionType();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            rlPullDown.setVisibility(View.GONE);
            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
        }

    }
}
