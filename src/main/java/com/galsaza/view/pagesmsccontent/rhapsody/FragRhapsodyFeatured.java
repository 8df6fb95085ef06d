/*
 * Shows a titled page with two radio tabs that swap child fragments into R.id.container.
 * onCreateView inflates the layout only once and then runs initView, bindSlots and initUtils in
 * that order, because the later steps use the views found in initView. A caller sets VIEW_TYPE and
 * postsList beforehand through setViewType and setPostsList. Those values decide whether the
 * all-posts child is given the list with view type 2, or gets view type 1 with no list. A single
 * tinted drawable is cached and moved between the two tabs to mark the selected one.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.List;

public class FragRhapsodyFeatured extends FragRhapsodyBase implements IInitView {

    private final static String TAG = FragRhapsodyFeatured.class.getSimpleName();

    private Button vback;
    private TextView vtitle;
    private Button vmore;

    private List<Posts> postsList = null;

    private RadioGroup tab2;
    private RadioButton all_posts_tab;
    private RadioButton staff_picks_tab;
    private FragRhapsodyAllPosts fragAllPosts;
    private FragRhapsodyStaffPicks fragStaffPicks;

    /**
     * Starts at 1. setViewType accepts only 1 or 2. The value is read when the all-posts child is
     * created, so it must be set before onCreateView.
     */
    private int VIEW_TYPE = 1;

    @Override
    public View  onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview, so returning to this fragment reuses it rather than
        // rebuilding the views and the children.
        if (cview == null) {
            LogsUtil.i("MUZO-UI","FragRhapsodyFeatured  onCreateView");
            cview = inflater.inflate(R.layout.frag_rhapsody_featured, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    public FragRhapsodyFeatured() {
        super();
    }

    @Override
    public void initView() {
        super.initView();
        vtitle = cview.findViewById(R.id.vtitle);
        vback = cview.findViewById(R.id.vback);
        vmore = cview.findViewById(R.id.vmore);
        // INVISIBLE hides the unused button but keeps its layout space, unlike GONE.
        vmore.setVisibility(View.INVISIBLE);
        initPageView(cview);

        vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Featured"));
        tab2 = cview.findViewById(R.id.rg_tab);
        all_posts_tab = cview.findViewById(R.id.radio_one);
        staff_picks_tab = cview.findViewById(R.id.radio_two);
        all_posts_tab.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_All_Posts"));
        all_posts_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_18));
        staff_picks_tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_18));
        staff_picks_tab.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Staff_Picks"));

    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        tab2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // initUtils already creates fragAllPosts, so the null branch is usually skipped
                // and the existing child is reused. If it does run, it repeats the same VIEW_TYPE
                // setup.
                if(i == R.id.radio_one){
                    updateRadioGroup(0);
                    if (fragAllPosts == null) {
                        fragAllPosts = new FragRhapsodyAllPosts();
                        if (VIEW_TYPE == 2) {
                            fragAllPosts.setPostsList(postsList);
                            fragAllPosts.setViewType(2);
                        } else {
                            fragAllPosts.setViewType(1);
                        }
                    }
                    FragmentTabUtils.changeTabFrag(FragRhapsodyFeatured.this, fragAllPosts, R.id.container, false);

                } else if(i == R.id.radio_two){
                    updateRadioGroup(1);
                    // The staff-picks child is built only the first time its tab is checked and is
                    // reused after that.
                    if (fragStaffPicks == null) {
                        fragStaffPicks = new FragRhapsodyStaffPicks();
                    }
                    FragmentTabUtils.changeTabFrag(FragRhapsodyFeatured.this, fragStaffPicks, R.id.container, false);
                }
            }
        });

        // Only the back button is wired here. vmore is hidden, and the tabs use the check listener
        // above.
        vback.setOnClickListener(btnListener);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        updateTheme();

        // The all-posts child is created and shown at once, so the first tab has content before
        // any check event fires. updateTheme has already highlighted tab 0.
        fragAllPosts = new FragRhapsodyAllPosts();
        if (VIEW_TYPE == 2) {
            fragAllPosts.setPostsList(postsList);
            fragAllPosts.setViewType(2);
        } else {
            fragAllPosts.setViewType(1);
        }
        FragmentTabUtils.changeTabFrag(FragRhapsodyFeatured.this, fragAllPosts, R.id.container, false);
    }

    private void updateTheme(){
        all_posts_tab.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        staff_picks_tab.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        // Highlights tab 0 so the initial visual state matches the all-posts child shown in
        // initUtils.
        updateRadioGroup(0);
    }

    /**
     * Built once, on the first call to updateRadioGroup, then shared by both tabs.
     */
    Drawable wrapDraw = null;
    private void updateRadioGroup(int position){
        if (wrapDraw == null){
            wrapDraw = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_rhapsody_tab);
            wrapDraw = SkinResourcesUtils.getWrapDrawable(wrapDraw);
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        }
        // Both backgrounds are cleared first so at most one tab shows the highlight. A position
        // other than 0 or 1 leaves both tabs blank.
        all_posts_tab.setBackground(null);
        staff_picks_tab.setBackground(null);
        if(wrapDraw != null){
            if (position == 0){
                all_posts_tab.setBackground(wrapDraw);
            } else if (1 == position){
                staff_picks_tab.setBackground(wrapDraw);
            }
        }
    }

    public void setPostsList(List<Posts> list) {
        // The list is kept by reference. It reaches the child only when VIEW_TYPE is 2.
        this.postsList = list;
    }

    /**
     * For example, setViewType(3) returns early and VIEW_TYPE keeps its previous value, 1 by
     * default.
     */
    public void setViewType(int viewType) {
        if (viewType != 1 && viewType != 2) {
            return;
        }
        VIEW_TYPE = viewType;
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyFeatured.this);
            }
        }
    };

}
