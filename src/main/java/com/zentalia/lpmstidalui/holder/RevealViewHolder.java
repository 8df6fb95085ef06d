package com.zentalia.lpmstidalui.holder;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.adapter.TidalCommonAdapter;
import com.zentalia.lpmstidalui.page.FragTidalArtistBioWeb;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.type.ListTypeFactory;
import com.zentalia.lpmstidalui.utils.TidalSourceUtil;

import java.util.Collections;

public class RevealViewHolder extends BetterViewHolder {
    private final static String TAG = RevealViewHolder.class.getSimpleName();
    private RelativeLayout mHeadLess;
    private ImageView mHeaderIcon;
    private TextView mHeadLessTitle;
    private TextView mArtistBio;
    private TextView mHeadLessMore;
    private RecyclerView mChildrenRV;

    /**
     * Host fragment handed to the nested adapter's type factory and used as the parent for
     * navigation.
     */
    private Fragment mFragment;
    private TextView mRelease;
    private TextView mCopyright;


    public RevealViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        mFragment = fragment;
        mHeadLess = itemView.findViewById(R.id.item_tidal_reveal_header_rl);
        mHeaderIcon = itemView.findViewById(R.id.item_tidal_reveal_header_icon);
        mHeadLessTitle = itemView.findViewById(R.id.item_tidal_reveal_header_title);
        mArtistBio = itemView.findViewById(R.id.item_tidal_reveal_artist_bio);
        mHeadLessMore = itemView.findViewById(R.id.item_tidal_reveal_header_more);
        mChildrenRV = itemView.findViewById(R.id.item_tidal_reveal_header_rv);
        mRelease = itemView.findViewById(R.id.item_tidal_reveal_release);
        mCopyright = itemView.findViewById(R.id.item_tidal_reveal_copyright);
    }

    /**
     * Copies account, header and index and keeps at most the first four entries, e.g. 10 entries
     * become entries 0 to 3. subList returns a view over the source list, not a copy. A null input
     * gives a new list object with no list set.
     */
    private LPPlayMusicList getCut4Playlist(LPPlayMusicList playMusicList){
        LPPlayMusicList result = new LPPlayMusicList();
        if(playMusicList != null){
            result.setAccount(playMusicList.getAccount());
            result.setHeader(playMusicList.getHeader());
            if(playMusicList.getList() != null){
                if(playMusicList.getList().size() > 4){
                    result.setList(playMusicList.getList().subList(0, 4));
                }else {
                    result.setList(playMusicList.getList());
                }
            }
            result.setIndex(playMusicList.getIndex());
        }
        return result;
    }

    @Override
    public void bindItem(LPPlayMusicList result, int position) {
        if (result == null) {
            return;
        }
        final TidalHeader header = (TidalHeader) result.getHeader();
        if (header == null) {
            return;
        }

        // An empty header-less title hides the whole header row, More text included.
        if (TextUtils.isEmpty(header.getHeadLessTitle())) {
            mHeadLess.setVisibility(View.GONE);
        } else {
            mHeadLess.setVisibility(View.VISIBLE);
            mHeadLessTitle.setText(header.getHeadLessTitle());
        }

        // Both lines start hidden on every bind and are shown again only for a type 2 parent
        // below.
        mRelease.setVisibility(View.GONE);
        mCopyright.setVisibility(View.GONE);
        // With a biography, the row shows only the converted HTML text. The header row loses its
        // click handler, and the More link and nested list are hidden.
        if (!TextUtils.isEmpty(header.getArtistBio())) {
            mArtistBio.setVisibility(View.VISIBLE);
            mHeadLess.setOnClickListener(null);
            mHeadLess.setClickable(false);

            mHeadLessMore.setVisibility(View.GONE);
            mChildrenRV.setVisibility(View.GONE);

            mArtistBio.setText(Html.fromHtml(formatHtml(header.getArtistBio())));
            mArtistBio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web page gets the raw biography, not the formatted text, along with the
                    // header title.
                    FragTidalArtistBioWeb fragTidalArtistBioWeb = new FragTidalArtistBioWeb();
                    fragTidalArtistBioWeb.setHtmlBodyData(header.getArtistBio(), header.getHeadTitle());
                    FragmentTabUtils.addFragment(mFragment, fragTidalArtistBioWeb, true);
                }
            });

        } else {
            TidalPlayItem playItem = header.getFatherPlayItem();
            if(playItem != null && result.getList() != null && !result.getList().isEmpty()){
                // The extra handling applies only when a parent item exists, the list is non-empty
                // and its first entry is type 5.
                if(((LPPlayItem)result.getList().get(0)).getItemType() == 5){
                    if(playItem.getItemType() == 2){
                        // Joins the non-empty parts into one line; with no release date and 12
                        // tracks it reads "12 tracks" plus the formatted duration in parentheses.
                        // The line stays hidden when nothing was added.
                        StringBuilder builder = new StringBuilder();
                        if(!TextUtils.isEmpty(playItem.getReleaseDate())){
                            builder.append(playItem.getReleaseDate()).append(" ");
                        }
                        if(playItem.getNumberOfTracks() > 0){
                            builder.append(playItem.getNumberOfTracks()).append(" ").append(LPMSConfig.getSafeString(R.string.new_tidal_tracks));
                        }
                        if(playItem.getTrackDuration() > 0){
                            builder.append(" (").append(TidalSourceUtil.toTime(playItem.getTrackDuration())).append(")");
                        }
                        if(builder.length() > 0){
                            mRelease.setVisibility(View.VISIBLE);
                            mRelease.setText(builder.toString());
                        }
                        if(!TextUtils.isEmpty(playItem.getCopyright())){
                            mCopyright.setVisibility(View.VISIBLE);
                            mCopyright.setText(playItem.getCopyright());
                        }
                    } else if(playItem.getItemType() == 3){
                        // For a type 3 parent, the nested list shows only its first four entries.
                        result = getCut4Playlist(result);
                    }
                }
            }

            mArtistBio.setVisibility(View.GONE);

            mHeadLessMore.setVisibility(View.VISIBLE);
            mChildrenRV.setVisibility(View.VISIBLE);

            mHeadLessMore.setText(LPMSConfig.getSafeString(R.string.new_tidal_More));
            // "Gallery" and "Artists_Gallery", matched ignoring case, use a two-column grid; any
            // other value, null included, uses a single column.
            boolean isGalleryLayout = "Gallery".equalsIgnoreCase(header.getLayoutType()) || "Artists_Gallery".equalsIgnoreCase(header.getLayoutType());

            // A new adapter and layout manager are set on every bind, and the whole section is
            // passed to the adapter as a single list element.
            TidalCommonAdapter tidalCommonAdapter = new TidalCommonAdapter(new ListTypeFactory(mFragment), true);
            mChildrenRV.setLayoutManager(
                    isGalleryLayout ? new GridLayoutManager(LPMSConfig.sContext, 2) :
                            new LinearLayoutManager(LPMSConfig.sContext));
            tidalCommonAdapter.setData(Collections.singletonList(result));
            mChildrenRV.setAdapter(tidalCommonAdapter);

            // Sets the header row's handler again, replacing the null one a recycled biography row
            // may have left.
            mHeadLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragTidalIndex fragTidalIndex = new FragTidalIndex();
                    fragTidalIndex.setTidalPlayItem(header.getFatherPlayItem());
                    FragmentTabUtils.addFragment(mFragment, fragTidalIndex, true);
                }
            });
        }

    }

    /**
     * Turns bracket link markup into italic tags so Html.fromHtml shows link text in italics, e.g.
     * [wimpLink a="x"]Name[/wimpLink] becomes <i a="x">Name</i>. Every "] in the body is replaced,
     * not only those closing a link. Empty or null input gives an empty string.
     */
    private String formatHtml(String body) {
        if (TextUtils.isEmpty(body)) return "";
        String formatData = body.replace("[wimpLink", "<i")
                .replace("[/wimpLink]", "</i>").replace("\"]", "\">");
        Log.e(TAG, "body data = " + formatData);
        return formatData;
    }
}
