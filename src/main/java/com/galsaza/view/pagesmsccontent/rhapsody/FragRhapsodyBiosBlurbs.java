/*
 * Shows one artist's image, name and biography, with the biography's links colored and tappable.
 * setInfo must supply the artist and bio text before onActivityCreated, which fills the widgets
 * found in initView. When no artist is set, the page stays empty, and the back button pops the
 * fragment.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.utils.MixTextImg;
import com.galsaza.utils.statusbar.StatusBarUtils;

public class FragRhapsodyBiosBlurbs extends FragRhapsodyBase implements IInitView {
    private String bioText;
    private Artist currArtist;
    private ImageView artistImage;
    private TextView artistName;
    private TextView artistBio;
    private TextView vtitle;
    private Button vback, vmore;

    public FragRhapsodyBiosBlurbs() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired once and then reused.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_bioblurbs, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        mPTRScrollView = (PTRScrollView) (cview.findViewById(R.id.main_view));
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        // INVISIBLE hides the button but keeps its space in the title bar.
        vmore.setVisibility(View.INVISIBLE);
        initPageView(cview);
        artistImage = (ImageView) cview.findViewById(R.id.artist_image);
        artistName = (TextView) cview.findViewById(R.id.artist_name);
        artistBio = (TextView) cview.findViewById(R.id.artist_bio);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        updateTheme();
    }

    private void updateTheme() {
    }

    private void updateThemeFabriq() {
        vtitle.setText(currArtist.name);
        artistBio.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
    }

    private Button.OnClickListener btnListener = new Button.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back button is wired to this listener.
            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyBiosBlurbs.this);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an artist, the widgets stay empty and bioText is not touched.
        if (currArtist == null) {
            return;
        }

        // The image URL is built from the artist id alone.
        String url = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", currArtist.id);
        displayImage(artistImage, url);
        artistName.setText(currArtist.name);

        vtitle.setText(currArtist.name);
        // Converts the highlight color into the text RGB form that a font tag's color attribute
        // takes.
        String str = MixTextImg.RGBA2TxtRGB(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        // wrap each link in a font tag so links use the highlight color
        bioText = bioText.replaceAll("<a", "<font color='" + str + "'><a");
        // For example, "<a href='x'>Bio</a>" becomes "<font color='c'><a href='x'>Bio</a>
        // </font>"; bioText must be non-null whenever an artist is set.
        bioText = bioText.replaceAll("/a>", "/a> </font>");

        // Html.fromHtml turns the markup into styled text, and LinkMovementMethod makes its links
        // respond to taps.
        artistBio.setText(Html.fromHtml(bioText));
        artistBio.setClickable(true);
        artistBio.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stores both values for onActivityCreated; calling this after that point does not update the
     * widgets.
     */
    public void setInfo(Artist artist, String bio) {
        this.currArtist = artist;
        this.bioText = bio;
    }
}
