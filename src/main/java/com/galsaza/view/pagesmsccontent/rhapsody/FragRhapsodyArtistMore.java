/*
 * Shows one artist's tracks, albums or similar artists as three radio tabs over a shared
 * container, with a back button and a title that follows the chosen tab. The caller fills in the
 * artist, the lists and the starting tab through the setters before the view is first created,
 * because onCreateView builds the layout only once and initView reads those fields at that point.
 * initView shows the starting tab's child fragment directly. bindSlots then wires the tab listener
 * that swaps child fragments on later taps, and initUtils tints the tab text and marks the
 * starting tab's background.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.List;

public class FragRhapsodyArtistMore extends FragRhapsodyBase
{   
    private Button vback = null;
    private TextView vtitle = null;
    
    private Button vmore = null;
    
    private TextView artistName = null;
    
    /**
     * Data for the three tabs. Each item is handed to its child fragment only when that fragment
     * is created, so a later setter call does not reach a child that already exists.
     */
    private Artist currArtist;
    private List<Tracks> artistTracks;
    private List<Album> artistAlbums;
    private SimilarArtist similarArtist;
    
    private RadioGroup tab3;

    /**
     * Child fragments are created the first time their tab is shown and reused after that, so
     * switching back to a tab shows the same instance with the same data.
     */
    private FragRhapsodyArtist_Tracks trackFrag = null;
    private FragRhapsodyArtist_Albums albumsFrag = null;
    private FragRhapsodyArtist_SimilarArtist similarArtistFrag = null;
    
    private RadioButton tracks_tab;
    private RadioButton albums_tab;
    private RadioButton artists_tab;
    
    /**
     * Starting tab: 0 is tracks, 1 is albums and 2 is similar artists. The default -1 checks no
     * tab, shows no child fragment and leaves every tab background cleared.
     */
    private int selectedPos = -1;
    
    private FrameLayout contaioner = null;
    
    public FragRhapsodyArtistMore()
    {
        super();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // cview is kept across calls, so coming back to this fragment reuses the built view
        // instead of inflating and setting it up again.
        if (cview == null)
        {
            cview = inflater.inflate(R.layout.frag_rhapsody_artist_more, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }
    
    @Override
    public void initView()
    {
        vback = (Button)cview.findViewById(R.id.vback);
        vtitle = (TextView)cview.findViewById(R.id.vtitle);
        
        vmore = (Button)cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.INVISIBLE);
        
        initPageView(cview);
        contaioner = (FrameLayout) cview.findViewWithTag("artist_more_container");
        // give the container a runtime id so the child fragments can be placed into it
        contaioner.setId((int) SystemClock.uptimeMillis());
        artistName = (TextView)cview.findViewById(R.id.artist_name);
        // The artist name is filled in but hidden, so the page names itself only through the tab
        // title written into vtitle below.
        artistName.setVisibility(View.GONE);
        if (currArtist != null) 
        {
            artistName.setText(currArtist.name);
        }
        
        View customerView = cview.findViewById(R.id.rhapsody_artist_more_tab);
        customerView.setVisibility(View.GONE);
        
        tab3 = (RadioGroup) cview.findViewById(R.id.rg_tab);
        tracks_tab = (RadioButton) cview.findViewById(R.id.radio_one);
        albums_tab = (RadioButton) cview.findViewById(R.id.radio_two);
        artists_tab = (RadioButton) cview.findViewById(R.id.radio_three);
        tracks_tab.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Tracks"));
        albums_tab.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Albums"));
        artists_tab.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Similar_Artists"));
        
        // The tab is checked here before bindSlots sets the listener, so no change callback fires.
        // That is why each branch adds its child fragment itself and initUtils sets the highlight.
        if (selectedPos == 0) {
            tab3.check(R.id.radio_one);
            vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Tracks"));
            trackFrag = new FragRhapsodyArtist_Tracks();
            trackFrag.setCurrArtist(currArtist);
            trackFrag.setTracksList(artistTracks);
            FragmentTabUtils.changeTabFrag(this, trackFrag, contaioner.getId(), false);
        } else if (selectedPos == 1) {
            tab3.check(R.id.radio_two);
            vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Albums"));
            albumsFrag = new FragRhapsodyArtist_Albums();
            albumsFrag.setAlbumList(artistAlbums);
            FragmentTabUtils.changeTabFrag(this, albumsFrag, contaioner.getId(), false);
        } else if (selectedPos == 2) {
            tab3.check(R.id.radio_three);
            vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Similar_Artists"));
            similarArtistFrag = new FragRhapsodyArtist_SimilarArtist();
            similarArtistFrag.setSimilarArtist(similarArtist);
            FragmentTabUtils.changeTabFrag(this, similarArtistFrag, contaioner.getId(), false);
        }
    }
    
    
    @Override
    public void bindSlots()
    {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        tab3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // index stays 0 if checkedId matches none of the three buttons, which would put
                // the highlight on the tracks tab.
                int index = 0;
                if (checkedId == R.id.radio_one) {
                    index = 0;
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Tracks"));
                    if (trackFrag == null) {
                        trackFrag = new FragRhapsodyArtist_Tracks();
                        trackFrag.setCurrArtist(currArtist);
                        trackFrag.setTracksList(artistTracks);
                    }
                    FragmentTabUtils.changeTabFrag(FragRhapsodyArtistMore.this, trackFrag, contaioner.getId(), false);
                } else if (checkedId == R.id.radio_two) {
                    index = 1;
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Albums"));
                    if (albumsFrag == null) {
                        albumsFrag = new FragRhapsodyArtist_Albums();
                        albumsFrag.setAlbumList(artistAlbums);
                    }
                    FragmentTabUtils.changeTabFrag(FragRhapsodyArtistMore.this, albumsFrag, contaioner.getId(), false);
                } else if (checkedId == R.id.radio_three) {
                    index = 2;
                    vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Similar_Artists"));
                    if (similarArtistFrag == null) {
                        similarArtistFrag = new FragRhapsodyArtist_SimilarArtist();
                        similarArtistFrag.setSimilarArtist(similarArtist);
                    }
                    FragmentTabUtils.changeTabFrag(FragRhapsodyArtistMore.this, similarArtistFrag, contaioner.getId(), false);
                }

                // Moves the tinted background to the tab just chosen; the text colour already
                // follows the checked state through updateRadioTextColor.
                updateRadioGroup(index);
            }
        });
    }
    
    /**
     * Tinted tab background, built on first use and then reused. One Drawable instance moves
     * between the tabs rather than one being made per tab.
     */
    Drawable wrapDraw = null;
    private void updateRadioGroup(int index)
    {
        if (wrapDraw == null) {
            Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_rhapsody_tab));
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDrawable ,LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        }
        
        // All three backgrounds are cleared first so only the tab for index keeps the drawable. An
        // index outside 0 to 2, such as the default -1, leaves every tab bare.
        tracks_tab.setBackground(null);
        albums_tab.setBackground(null);
        artists_tab.setBackground(null);
      
        if (wrapDraw != null) {
            if (index == 0) {
                tracks_tab.setBackground(wrapDraw);
            } else if (1 == index) {
                albums_tab.setBackground(wrapDraw);
            } else if (2 == index) {
                artists_tab.setBackground(wrapDraw);
            }
        }
    }
    
    @Override
    public void initUtils()
    {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        updateRadioTextColor();
        // Needed because the check in initView happened before the listener existed, so nothing
        // else has highlighted the starting tab yet.
        updateRadioGroup(selectedPos);
    }
    
    /**
     * Each tab gets a colour state list built from the main-title colour and the checked colour,
     * so its text colour changes with the checked state without any code in the listener.
     */
    private void updateRadioTextColor() {
        tracks_tab.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        albums_tab.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
        artists_tab.setTextColor(SkinResourcesUtils.getCheckedColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
    }

    private View.OnClickListener btnListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v == vback)
            {
                FragmentTabUtils.popBack(FragRhapsodyArtistMore.this);
            }
            else if (v == vmore)
            {
                // vmore is hidden in initView, so this branch runs only if the button is made
                // visible later; the search page is added on top of this one.
                FragmentTabUtils.addFragment(FragRhapsodyArtistMore.this,
                        new FragRhapsodySearch(), true);
            }
        }
    };

    /**
     * These setters must run before onCreateView, because initView and the tab listener read the
     * fields rather than receiving them as arguments.
     */
    public void setArtist(Artist artist) {
        this.currArtist = artist;
    }
    
    public void setArtistAlbums(List<Album> albums) {
        this.artistAlbums = albums;
    }
    
    public void setArtistTracks(List<Tracks> tracks) {
        this.artistTracks = tracks;
    }
    
    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
    }

    public void setSimilarArtist(SimilarArtist similarArtist) {
        this.similarArtist = similarArtist;
    }
}
