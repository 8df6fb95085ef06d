/*
 * Hosts three child pages, for tracks, albums and artists, in R.id.container, and switches between
 * them with a radio group. initView fills in the labels and applies the tag and favorite settings.
 * bindSlots links each radio button to its child. initUtils themes the tabs and shows the tracks
 * child first. Each child is created when first needed, gets the tag and, for albums, the album
 * list at that moment, and is reused afterwards. setTag, setAlbumList and setFromFavorite must be
 * called before the view is built or the relevant tab is first opened, because their values are
 * read only at those points.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.List;

public class FragRhapsodyPopular extends FragRhapsodyBase implements IInitView {

    private Tag tag = null;
    private TextView tagName;
    private View mTab;
    private List<Album> albumList = null;

    private RadioButton tracks_tab;
    private RadioButton albums_tab;
    private RadioButton artists_tab;

    private Button vback;
    private TextView vtitle;
    private Button vmore;
    private RadioGroup tab3;

    private FragRhapsodyTracks fragTracks;
    private FragRhapsodyAlbums fragAlbums;
    private FragRhapsodyArtists fragArtists;
    /**
     * When true, initView hides the popular_tab view. initUtils still shows the tracks child.
     */
    private boolean isFromFavorite;
    /**
     * A tinted tab background that is built on first use and then moved between the three buttons.
     * Only one button holds it at a time.
     */
    Drawable wrapDraw = null;

    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyPopular.this);
            } else if (v == vmore) {
                FragmentTabUtils.addFragment(FragRhapsodyPopular.this, new FragRhapsodySearch(), true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while cview is null, so the children and the tab state survive a repeat
        // view creation.
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_rhapsody_popular, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        tagName = (TextView) cview.findViewById(R.id.vtxt_tag_name);
        mTab = cview.findViewById(R.id.popular_tab);

        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        // The title starts as Tracks to match the tracks child that initUtils shows first.
        vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Tracks"));
        vback = (Button) cview.findViewById(R.id.vback);

        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.INVISIBLE);

        initPageView(cview);

        tab3 = (RadioGroup) cview.findViewById(R.id.rg_tab);
        tracks_tab = (RadioButton) cview.findViewById(R.id.radio_one);
        albums_tab = (RadioButton) cview.findViewById(R.id.radio_two);
        artists_tab = (RadioButton) cview.findViewById(R.id.radio_three);

        tracks_tab.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Tracks"));
        albums_tab.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Albums"));
        artists_tab.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Artists"));

        if (isFromFavorite) {
            mTab.setVisibility(View.GONE);
        }
        // The tag label is filled in and made visible only when a tag was set. Otherwise it keeps
        // the visibility set in the layout.
        if (tag != null) {
            tagName.setVisibility(View.VISIBLE);
            tagName.setText(tag.name);
        }
    }

    @Override
    public void bindSlots() {
        tab3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch does the same four steps for its tab: highlight the button, set the
                // title, create the child if needed, then swap it into the container.
                if (checkedId == R.id.radio_one) {
                    updateRadioGroup(0);
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Tracks"));
                    // The tag is passed only when a child is created. A later setTag call does not
                    // reach a child that already exists.
                    if (null == fragTracks) {
                        fragTracks = new FragRhapsodyTracks();
                        if (tag != null) {
                            fragTracks.setTag(tag);
                        }
                    }
                    FragmentTabUtils.changeTabFrag(FragRhapsodyPopular.this, fragTracks, R.id.container, false);
                } else if (checkedId == R.id.radio_two) {
                    updateRadioGroup(1);
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Albums"));
                    if (null == fragAlbums) {
                        fragAlbums = new FragRhapsodyAlbums();
                        if (tag != null) {
                            fragAlbums.setTag(tag);
                        }
                        // Only the albums child gets the preset list, and only when it is created.
                        if (albumList != null) {
                            fragAlbums.setAlbumList(albumList);
                        }
                    }
                    FragmentTabUtils.changeTabFrag(FragRhapsodyPopular.this, fragAlbums, R.id.container, false);
                } else if (checkedId == R.id.radio_three) {
                    updateRadioGroup(2);
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Artists"));
                    if (null == fragArtists) {
                        fragArtists = new FragRhapsodyArtists();
                        if (tag != null) {
                            fragArtists.setTag(tag);
                        }
                    }
                    FragmentTabUtils.changeTabFrag(FragRhapsodyPopular.this, fragArtists, R.id.container, false);
                }
            }
        });
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        // updateTheme colours the tabs and highlights tab 0 before the tracks child is shown.
        updateTheme();

        // This fragTracks instance is the one reused when radio_one is checked later, because its
        // null check will then fail.
        fragTracks = new FragRhapsodyTracks();
        if (tag != null) {
            fragTracks.setTag(tag);
        }
        FragmentTabUtils.changeTabFrag(FragRhapsodyPopular.this, fragTracks, R.id.container, false);
    }

    private void updateTheme() {
        updateGroupTextColor();
        updateRadioGroup(0);
    }

    private void updateGroupTextColor() {
        // Each tab shows the main title colour normally and the checked colour when it is checked.
        tracks_tab.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        albums_tab.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        artists_tab.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        tagName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
    }

    /**
     * All three backgrounds are cleared first, so only the chosen tab keeps the highlight. For
     * example, updateRadioGroup(1) leaves tracks and artists with no background and gives albums
     * wrapDraw. A checkId outside 0 to 2 leaves every tab cleared.
     */
    private void updateRadioGroup(int checkId) {
        if (wrapDraw == null) {
            // The wrapped, tinted drawable is built only once, on the first call, and kept in
            // wrapDraw. Later tab switches reuse it.
            wrapDraw = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_rhapsody_tab));
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        }
        tracks_tab.setBackground(null);
        albums_tab.setBackground(null);
        artists_tab.setBackground(null);

        // If building the drawable returned null, no tab gets a highlight, but the cleared
        // backgrounds stay cleared.
        if (wrapDraw != null) {
            if (0 == checkId) {
                tracks_tab.setBackground(wrapDraw);
            } else if (1 == checkId) {
                albums_tab.setBackground(wrapDraw);
            } else if (2 == checkId) {
                artists_tab.setBackground(wrapDraw);
            }
        }
    }

    /**
     * The list is read only when the albums child is first created.
     */
    public void setAlbumList(List<Album> albums) {
        this.albumList = albums;
    }

    public void setFromFavorite(boolean isFromFavorite) {
        this.isFromFavorite = isFromFavorite;
    }

    /**
     * The tag is read in initView and whenever a child is created, so set it before the view
     * exists.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
    }

}
