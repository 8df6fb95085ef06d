/*
 * Shows a Deezer charts screen: a header with a title, back and more buttons, and a four-button
 * tab strip built in code that switches a child container between tracks, albums, artists and
 * playlists fragments. A caller hands in the parent charts entry through setChartsEntry, and on
 * each resume its child entries are matched by id and passed to the matching fragment, with the
 * tracks fragment placed in the container. onCreateView inflates once and then runs initView,
 * bindSlots and initUtils in that order, so the tab group exists before its listener is attached.
 * Checking a tab swaps the container fragment, retitles the header and moves the tinted highlight,
 * and all tabs are disabled for 500 ms after each switch.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

public class FragDeezerCharts extends FragDeezerBase {

    /**
     * 头部区域
     */
    View headerView;
    private TextView vtitle;
    private Button vback, vmore;

    /**
     * chartsEntry is the parent given by setChartsEntry; the other four are children picked from
     * its content.entries and kept so that tab switches can hand them to fragments again.
     */
    private DeezerEntry chartsEntry = null, tracksEntry = null, albumsEntry = null, artistsEntry = null, playlistsEntry = null;
    /**
     * Child fragments are created on first need and reused across tab switches, except tracksFrag,
     * which initTracksFrag creates anew whenever the tracks entry url changes.
     */
    private FragDeezerTracks tracksFrag = null;
    private FragDeezerAlbums albumsFrag = null;
    private FragDeezerArtists artistsFrag = null;
    private FragDeezerPlaylists playlistsFrag = null;

    private RadioGroup tab4;

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the charts entry on every resume, so an entry set after the view was built is
        // picked up on the next resume.
        getChartsEntry();
    }

    private void getChartsEntry() {
        // Does nothing until setChartsEntry has supplied a value, and skips an entry with no
        // children.
        if (chartsEntry == null)
            return;
        if (chartsEntry.content != null && chartsEntry.content.entries != null && chartsEntry.content.entries.size() > 0) {
            setChartsEntries(chartsEntry);
        }
    }

    private void setChartsEntries(DeezerEntry entry) {
        if (entry == null)
            return;
        if (entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0)
            return;
        // Each child is classified by a lower-cased substring test of its id, tried in the order
        // tracks, albums, artists, playlists; an id matching none is ignored, and if several
        // children match one category the last one processed is what the fragment holds.
        for (int i = 0; i < entry.content.entries.size(); i++) {
            DeezerEntry tmp = entry.content.entries.get(i);
            if (tmp == null)
                continue;
            if (tmp.id.toLowerCase().contains("charts.tracks")) {
                initTracksFrag(tmp);
            } else if (tmp.id.toLowerCase().contains("charts.albums")) {
                albumsEntry = tmp;
                if (albumsFrag == null) {
                    albumsFrag = new FragDeezerAlbums();
                }
                albumsFrag.setAlbumsEntry(albumsEntry);
            } else if (tmp.id.toLowerCase().contains("charts.artists")) {
                artistsEntry = tmp;
                if (artistsFrag == null) {
                    artistsFrag = new FragDeezerArtists();
                }
                artistsFrag.setArtistsEntry(artistsEntry);
            } else if (tmp.id.toLowerCase().contains("charts.playlists")) {
                playlistsEntry = tmp;
                if (playlistsFrag == null) {
                    playlistsFrag = new FragDeezerPlaylists();
                }
                playlistsFrag.setPlaylistsEntry(playlistsEntry);
                playlistsFrag.setTracksNum(true);
            }
        }
    }

    private void initTracksFrag(DeezerEntry tmp) {
        if (tmp == null)
            return;
        // Returns early when an entry with the same url is already loaded, so repeated resumes
        // with unchanged data neither rebuild nor re-place the tracks fragment.
        if (tracksEntry != null && tracksEntry.url.equals(tmp.url))
            return;
        tracksEntry = tmp;
        tracksFrag = new FragDeezerTracks();
        tracksFrag.setTracksEntry(tracksEntry);
        // The entry is copied through a GsonCore JSON round trip so the title prefix changes only
        // the copy given to setDBEntry; a title "Top 100" becomes "Deezer Charts Top 100" on the
        // copy while tracksEntry keeps "Top 100".
        DeezerEntry tmpEntry = GsonCore.fromJson(GsonCore.toJson(tmp), DeezerEntry.class);
        tmpEntry.title = "Deezer Charts " + tmp.title;
        tracksFrag.setDBEntry(tmpEntry);
        replaceFrag(getActivity(), R.id.deezer_charts_container, tracksFrag, false, true);
    }

    /**
     * Toggles the enabled state of each direct child rather than the group itself, so the buttons
     * stop reacting to clicks.
     */
    public void enableRadioGroup(RadioGroup testRadioGroup, boolean bln) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            testRadioGroup.getChildAt(i).setEnabled(bln);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in cview; later calls return it without inflating or binding
        // again, so the tab buttons are added only once.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_deezer_charts, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        // The header starts with the top-tracks title to match the tracks tab that initRadioGroup
        // checks.
        vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Tracks"));
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);
        tab4 = cview.findViewById(R.id.rg_tab);
        initRadioGroup();
    }

    @Override
    public void initUtils() {

    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    /**
     * Tinted selection background, built on first use in updateRadioGroup and then shared by
     * whichever tab is highlighted.
     */
    Drawable wrapDraw = null;

    /**
     * Clears the background of children 0 to 3, then sets wrapDraw on the child at index; an index
     * outside 0 to 3 leaves all four cleared. It expects the group to already hold the four
     * buttons added by initRadioGroup.
     */
    private void updateRadioGroup(int index) {
        if (wrapDraw == null) {
            Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            wrapDraw = SkinResourcesUtils.getWrapDrawable(drawable);
            // The drawable is wrapped first and then tinted with the checked colour.
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        }
        tab4.getChildAt(0).setBackground(null);
        tab4.getChildAt(1).setBackground(null);
        tab4.getChildAt(2).setBackground(null);
        tab4.getChildAt(3).setBackground(null);
        if (wrapDraw != null) {
            if (index == 0) {
                tab4.getChildAt(0).setBackground(wrapDraw);
            } else if (index == 1) {
                tab4.getChildAt(1).setBackground(wrapDraw);
            } else if (index == 2) {
                tab4.getChildAt(2).setBackground(wrapDraw);
            } else if (index == 3) {
                tab4.getChildAt(3).setBackground(wrapDraw);
            }
        }
    }

    private void initRadioGroup() {
        if (tab4 == null)
            return;

        // One LayoutParams with weight 1 is shared by all four buttons, so they split the group's
        // space evenly.
        RadioGroup.LayoutParams mRadioParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRadioParams.weight = 1;
        RadioButton radioBtn1 = new RadioButton(getActivity());
        // Removing the button drawable leaves the buttons as text only, coloured by a
        // checked-state list of the main-title and checked colours.
        radioBtn1.setButtonDrawable(null);
        radioBtn1.setChecked(false);
        ColorStateList colorS = SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title),
                LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        radioBtn1.setTextColor(colorS);
        radioBtn1.setSingleLine(true);
        radioBtn1.setEllipsize(TextUtils.TruncateAt.END);
        radioBtn1.setGravity(Gravity.CENTER);
        radioBtn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_16));//字体大小
        radioBtn1.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Tracks"));
        radioBtn1.setLayoutParams(mRadioParams);
        RadioButton radioBtn2 = new RadioButton(getActivity());
        radioBtn2.setButtonDrawable(null);
        radioBtn2.setChecked(false);
        radioBtn2.setTextColor(colorS);
        radioBtn2.setSingleLine(true);
        radioBtn2.setEllipsize(TextUtils.TruncateAt.END);
        radioBtn2.setGravity(Gravity.CENTER);
        radioBtn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_16));//字体大小
        radioBtn2.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Albums"));
        radioBtn2.setLayoutParams(mRadioParams);
        RadioButton radioBtn3 = new RadioButton(getActivity());
        radioBtn3.setButtonDrawable(null);
        radioBtn3.setChecked(false);
        radioBtn3.setTextColor(colorS);
        radioBtn3.setSingleLine(true);
        radioBtn3.setEllipsize(TextUtils.TruncateAt.END);
        radioBtn3.setGravity(Gravity.CENTER);
        radioBtn3.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_16));//字体大小
        radioBtn3.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Artists"));
        radioBtn3.setLayoutParams(mRadioParams);
        RadioButton radioBtn4 = new RadioButton(getActivity());
        radioBtn4.setButtonDrawable(null);
        radioBtn4.setChecked(false);
        radioBtn4.setTextColor(colorS);
        radioBtn4.setSingleLine(true);
        radioBtn4.setEllipsize(TextUtils.TruncateAt.END);
        radioBtn4.setGravity(Gravity.CENTER);
        radioBtn4.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_16));//字体大小
        radioBtn4.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Playlists"));
        radioBtn4.setLayoutParams(mRadioParams);
        // radioBtn1 is checked here, inside initView and before bindSlots attaches the listener,
        // so this first check does not trigger a fragment swap; the first tracks fragment comes
        // from initTracksFrag instead.
        tab4.addView(radioBtn1);
        tab4.addView(radioBtn2);
        tab4.addView(radioBtn3);
        tab4.addView(radioBtn4);
        radioBtn1.setChecked(true);
        updateRadioGroup(0);
    }

    /**
     * Only stores the entry; the child fragments are set up on the next onResume through
     * getChartsEntry.
     */
    public void setChartsEntry(DeezerEntry chartsEntry) {
        this.chartsEntry = chartsEntry;
    }


    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        // The checked id is compared with the ids of children 0 to 3 in order; the buttons are
        // created without explicit ids, so this relies on the ids they hold once added to the
        // group.
        tab4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // block further tab switches briefly to avoid rapid repeated fragment replacement
                enableRadioGroup(tab4, false);
                // Turns the tabs back on through uihd after 500 ms.
                uihd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enableRadioGroup(tab4, true);
                    }
                }, 500);

                if (i == tab4.getChildAt(0).getId()) {
                    updateRadioGroup(0);
                    if (tracksFrag == null) {
                        tracksFrag = new FragDeezerTracks();
                    }
                    tracksFrag.setTracksEntry(tracksEntry);
                    // Unlike initTracksFrag there is no url check here: choosing this tab always
                    // rebuilds the prefixed title copy and places the tracks fragment again.
                    DeezerEntry tmpEntry = GsonCore.fromJson(GsonCore.toJson(tracksEntry), DeezerEntry.class);
                    tmpEntry.title = "Deezer Charts " + tracksEntry.title;
                    tracksFrag.setDBEntry(tmpEntry);
                    replaceFrag(getActivity(), R.id.deezer_charts_container, tracksFrag, false, true);
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Tracks"));
                } else if (i == tab4.getChildAt(1).getId()) {
                    updateRadioGroup(1);
                    if (albumsFrag == null) {
                        albumsFrag = new FragDeezerAlbums();
                    }
                    albumsFrag.setAlbumsEntry(albumsEntry);
                    replaceFrag(getActivity(), R.id.deezer_charts_container, albumsFrag, false, true);
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Albums"));
                } else if (i == tab4.getChildAt(2).getId()) {
                    updateRadioGroup(2);
                    if (artistsFrag == null) {
                        artistsFrag = new FragDeezerArtists();
                    }
                    artistsFrag.setArtistsEntry(artistsEntry);
                    replaceFrag(getActivity(), R.id.deezer_charts_container, artistsFrag, false, true);
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Artists"));
                } else if (i == tab4.getChildAt(3).getId()) {
                    updateRadioGroup(3);
                    if (playlistsFrag == null) {
                        playlistsFrag = new FragDeezerPlaylists();
                    }
                    playlistsFrag.setPlaylistsEntry(playlistsEntry);
                    // Repeats setTracksNum(true) as setChartsEntries does, so the playlists
                    // fragment gets it whichever path creates or reuses it.
                    playlistsFrag.setTracksNum(true);
                    replaceFrag(getActivity(), R.id.deezer_charts_container, playlistsFrag, false, true);
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Playlists"));
                }
            }
        });
    }

}
