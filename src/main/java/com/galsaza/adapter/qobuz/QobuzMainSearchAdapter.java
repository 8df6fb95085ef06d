/*
 * Feeds a list that mixes a search box, group header and footer rows, and album, track, artist,
 * article and playlist results, all taken from one shared list of QobuzBaseItem. getItemViewType
 * picks a row type from each item's class and its local_type. getView inflates the matching layout
 * once per recycled view, caches its child views in a HolderView tag, and then binds that item's
 * fields for its type. Row taps and the track 'more' button go to listeners set from outside, by
 * position; those listeners read items through getCurrList because getItem returns only the
 * position. Until setCurrList supplies a list, the adapter reports zero rows.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.model.qobuz.search.SearchBoxItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.Time2StringFormat;

import java.util.List;

public class QobuzMainSearchAdapter extends QobuzBaseAdapter {
    
    /**
     * Value in an item's local_type meaning no override: the row then takes its class's default
     * result type.
     */
    public static final int Type_None = -1;
    public static final int Type_Search_Box = 0;
    public static final int Type_Group_Begin = 1;
    public static final int Type_Group_End = 2;
    public static final int Type_Albums = 3;
    public static final int Type_Tracks = 4;
    public static final int Type_Artists = 5;
    public static final int Type_Articles = 6;
    public static final int Type_Playlists = 7;
    /**
     * Returned by getViewTypeCount, so it must stay one more than the largest type value, because
     * Android requires every returned type to lie in 0..count-1.
     */
    public static final int Type_Count = 8;
    
    
    
    /**
     * Held by reference from setCurrList, not copied; null means no rows.
     */
    private List<QobuzBaseItem> mCurrList = null;
    private Context mContext;
    private Fragment fragment;
    
    /**
     * Optional callbacks, read only when a click happens, so setting them after rows are built
     * still takes effect.
     */
    IOnItemClickedListenerImp itemClickListener;
    IOnItemMoreClickedListenerImp moreListener;
    
    public QobuzMainSearchAdapter(Context context, Fragment frag) {
        mContext = context;
        fragment = frag;
    }
    
    @Override
    public int getCount() {
        return null == mCurrList ? 0 : mCurrList.size();
    }
    
    /**
     * Returns the position rather than the item; callers look the item up in getCurrList().
     */
    @Override
    public Object getItem(int position) {
        return position;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * An item whose local_type is Type_None becomes a normal result row of its class; any other
     * local_type is returned as is, which lets a result object act as a Type_Group_Begin or
     * Type_Group_End row. For example, a SearchTracksItem with local_type -1 gives Type_Tracks
     * (4), and with local_type 1 it gives Type_Group_Begin. Any local_type used must lie in 0..7
     * to fit getViewTypeCount. Search box items always map to Type_Search_Box.
     */
    @Override
    public int getItemViewType(int position) {
        QobuzBaseItem item = mCurrList.get(position);
        
        if (item instanceof SearchAlbumsItem) {
            SearchAlbumsItem it = (SearchAlbumsItem) item;
            return it.local_type == Type_None ? Type_Albums : it.local_type;
        } else if (item instanceof SearchArticlesItem) {
            SearchArticlesItem it = (SearchArticlesItem) item;
            return it.local_type == Type_None ? Type_Articles : it.local_type;
        } else if (item instanceof SearchArtistsItem) {
            SearchArtistsItem it = (SearchArtistsItem) item;
            return it.local_type == Type_None ? Type_Artists : it.local_type;
        } else if (item instanceof SearchTracksItem) {
            SearchTracksItem it = (SearchTracksItem) item;
            return it.local_type == Type_None ? Type_Tracks : it.local_type;
        } else if (item instanceof SearchPlaylistsItem) {
            SearchPlaylistsItem it = (SearchPlaylistsItem) item;
            return it.local_type == Type_None ? Type_Playlists : it.local_type;
        } else if (item instanceof SearchBoxItem) {
            return Type_Search_Box;
        }
        
        // Classes not tested above fall back to the base adapter's choice.
        return super.getItemViewType(position);
    }
    
    @Override
    public int getViewTypeCount() {
        return Type_Count;
    }
    
    /**
     * The ListView only hands back a convertView that was built for the same view type, so a
     * holder taken from its tag has exactly the fields that this type's branch below fills in.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        int itemType = getItemViewType(position);
        
        if (convertView == null) {
            
            // The button first shows the localised search word, which is also set as its hint; the
            // bind step later replaces the text with searchText, and the gray hint appears
            // whenever that text is empty.
            if (itemType == Type_Search_Box) {
                holder = new HolderView();
                View targetView = LayoutInflater.from(mContext).inflate(R.layout.item_ttpod_search_box, null);
                holder.contentView = targetView;
                holder.relativeLayout = (RelativeLayout) targetView.findViewById(R.id.vsearch_box);
                ((Button) targetView.findViewById(R.id.vearch_btn)).setText(SkinResourcesUtils.getString("search_Search"));
                holder.vSearchBtnIcon = (Button) targetView.findViewById(R.id.vearch_btn);
                if (null != holder.vSearchBtnIcon) {
                    holder.vSearchBtnIcon.setTextColor(Color.BLACK);
                    holder.vSearchBtnIcon.setHintTextColor(ZentaliaApplication.me.getResources().getColor(R.color.gray));
                    holder.vSearchBtnIcon.setHint(SkinResourcesUtils.getString("search_Search"));
                }
                convertView = targetView;
            } else if (itemType == Type_Group_Begin || itemType == Type_Group_End) {
                // Header and footer rows share one layout and only use vTxt1, but they remain
                // separate view types, so a header's gray background is never carried into a
                // recycled footer.
                holder = new HolderView();
                View targetView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_group, null);
                holder.contentView = targetView;
                holder.vTxt1 = (TextView) targetView.findViewById(R.id.vtxt1);
                convertView = targetView;
            } else if (itemType == Type_Albums) {
                holder = new HolderView();
                View targetView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_album, null);
                holder.contentView = targetView;
                holder.vIcon = (ImageView) targetView.findViewById(R.id.vicon);
                holder.vTxt1 = (TextView) targetView.findViewById(R.id.vtxt1);
                holder.vTxt2 = (TextView) targetView.findViewById(R.id.vtxt2);
                holder.vTxt3 = (TextView) targetView.findViewById(R.id.vtxt3);
                holder.vTxt4 = (TextView) targetView.findViewById(R.id.vtxt4);
                holder.vHi_Res = (ImageView) targetView.findViewById(R.id.hi_res);
                convertView = targetView;
            } else if (itemType == Type_Tracks) {
                holder = new HolderView();
                View targetView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_tracks, null);
                holder.contentView = targetView;
                holder.vIcon = (ImageView) targetView.findViewById(R.id.vicon);
                holder.vTxt1 = (TextView) targetView.findViewById(R.id.vtxt1);
                holder.vTxt2 = (TextView) targetView.findViewById(R.id.vtxt2);
                holder.vTxt3 = (TextView) targetView.findViewById(R.id.vtxt3);
                holder.vTxt4 = (TextView) targetView.findViewById(R.id.vtxt4);
                holder.vTxt5 = (TextView) targetView.findViewById(R.id.vtxt5);
                holder.vHi_Res = (ImageView) targetView.findViewById(R.id.hi_res);
                holder.vMore = (ImageView) targetView.findViewById(R.id.vmore);
                convertView = targetView;
            } else if (itemType == Type_Artists) {
                holder = new HolderView();
                View targetView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_artist, null);
                holder.contentView = targetView;
                holder.vIcon = (ImageView) targetView.findViewById(R.id.vicon);
                holder.vTxt1 = (TextView) targetView.findViewById(R.id.vtxt1);
                holder.vTxt2 = (TextView) targetView.findViewById(R.id.vtxt2);
                convertView = targetView;
            } else if (itemType == Type_Articles) {
                // Article rows inflate their layout but have no child views looked up and nothing
                // bound.
                holder = new HolderView();
                View targetView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_articles, null);
                holder.contentView = targetView;
                convertView = targetView;
            } else if (itemType == Type_Playlists) {
                holder = new HolderView();
                View targetView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_playlists, null);
                holder.contentView = targetView;
                holder.vIcon = (ImageView) targetView.findViewById(R.id.vicon);
                holder.vTxt1 = (TextView) targetView.findViewById(R.id.vtxt1);
                holder.vTxt2 = (TextView) targetView.findViewById(R.id.vtxt2);
                holder.vTxt3 = (TextView) targetView.findViewById(R.id.vtxt3);
                holder.vTxt4 = (TextView) targetView.findViewById(R.id.vtxt4);
                holder.contentView = targetView;
                convertView = targetView;
            }
            
            // Storing the holder on the view lets later recycled calls skip inflation and
            // findViewById.
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        
        // Both colours are reset on every bind because a recycled view may still carry a colour
        // set for an earlier row, such as a header's subtitle colour or a playing-track highlight;
        // the type branches below then override them where needed.
        QobuzBaseItem item = mCurrList.get(position);
        if (null != holder.vTxt1) {
            holder.vTxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        if (null != holder.vTxt2) {
            holder.vTxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        }

        // Header rows get a gray background, a subtitle-coloured title and the title field of
        // whichever result class carries them.
        if (itemType == Type_Group_Begin) {
            holder.contentView.setBackgroundColor(mContext.getResources().getColor(com.galsaza.R.color.vlist_sperator_gray_a60));
            holder.vTxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

            if (item instanceof SearchAlbumsItem) {
                SearchAlbumsItem it = (SearchAlbumsItem) item;
                holder.vTxt1.setText(it.title);
            } else if (item instanceof SearchTracksItem) {
                SearchTracksItem it = (SearchTracksItem) item;
                holder.vTxt1.setText(it.title);
            } else if (item instanceof SearchArtistsItem) {
                SearchArtistsItem it = (SearchArtistsItem) item;
                holder.vTxt1.setText(it.title);
            } else if (item instanceof SearchArticlesItem) {
                SearchArticlesItem it = (SearchArticlesItem) item;
                holder.vTxt1.setText(it.title);
            } else if (item instanceof SearchPlaylistsItem) {
                SearchPlaylistsItem it = (SearchPlaylistsItem) item;
                holder.vTxt1.setText(it.title);
            }
        } else if (itemType == Type_Albums) {
            SearchAlbumsItem it = (SearchAlbumsItem) item;
            holder.vTxt1.setText(it.title);
            holder.vTxt2.setText(it.artist_name);
            // Visibility is set both ways on each bind, since a recycled row keeps whatever state
            // the previous album left.
            if (it.hires) {
                holder.vHi_Res.setVisibility(View.VISIBLE);
            } else {
                holder.vHi_Res.setVisibility(View.GONE);
            }
            // An empty genre hides the field and clears its text, so no earlier genre stays
            // behind.
            if (!StringUtils.isEmpty(it.genre_name)) {
                holder.vTxt4.setVisibility(View.VISIBLE);
                holder.vTxt4.setText(it.genre_name);
            } else {
                holder.vTxt4.setVisibility(View.GONE);
                holder.vTxt4.setText("");
            }
            displayImage(fragment, holder.vIcon, it.image_large);
        } else if (itemType == Type_Artists) {
            SearchArtistsItem it = (SearchArtistsItem) item;
            holder.vTxt1.setText(it.name);
            // An empty albums_count counts as 0; otherwise it is parsed as a decimal int. Counts
            // of 0 and 1 take the singular word: "1" shows as "1 album", "12" as "12 albums", both
            // in lower case.
            int num = StringUtils.isEmpty(it.albums_count) ? 0 : Integer.parseInt(it.albums_count);

            holder.vTxt2.setText(num + " " + (num <= 1 ? SkinResourcesUtils.getString("qobuz_album").toLowerCase() : SkinResourcesUtils.getString("qobuz_Albums").toLowerCase()));
            
            displayImage(fragment, holder.vIcon, it.picture);
        } else if (itemType == Type_Tracks) {
            SearchTracksItem it = (SearchTracksItem) item;
            holder.vTxt1.setText(it.title);
            holder.vTxt2.setText(it.album_artist_name);
            // Not displayable takes priority over not streamable: a track that is neither shows
            // only the first label, and a track that is both displayable and streamable hides the
            // label.
            if (!it.displayable) {
                holder.vTxt3.setVisibility(View.VISIBLE);
                holder.vTxt3.setText("Unavailale");
            } else if (!it.streamable) {
                holder.vTxt3.setVisibility(View.VISIBLE);
                holder.vTxt3.setText("Extract");
            } else {
                holder.vTxt3.setVisibility(View.GONE);
                holder.vTxt3.setText("");
            }
            
            if (it.hires) {
                holder.vHi_Res.setVisibility(View.VISIBLE);
            } else {
                holder.vHi_Res.setVisibility(View.GONE);
            }
            
            holder.vTxt5.setText(it.album_genre_name);
            
            // The highlight is applied only while a device is selected; with none, the title keeps
            // the main-title colour reset above.
            if (ZentaliaApplication.me.CurrentDevice != null) {
                int color = mContext.getResources().getColor(R.color.song_title_fg);
                if (isPlayingTrack(it)) {
                    holder.vTxt1.setTextColor(color);
                } else {
                    holder.vTxt1.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
            
            displayImage(fragment, holder.vIcon, it.album_image_large);
            
            // A new listener is attached on each bind so that the captured position matches the
            // row this recycled view now shows.
            holder.vMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (moreListener != null) {
                        moreListener.onMoreClickedOpt(position);
                    }
                }
            });
        } else if (itemType == Type_Articles) {
            // do nothing
        } else if (itemType == Type_Playlists) {
            SearchPlaylistsItem it = (SearchPlaylistsItem) item;
            holder.vTxt1.setText(it.name);
            holder.vTxt2.setText("By " + it.owner_name);
            holder.vTxt3.setText(it.tracks_count);
            holder.vTxt3.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

            // A zero duration leaves the field blank instead of formatting it.
            if (it.duration != 0) {
                holder.vTxt4.setText(Time2StringFormat.ss2HhMMFormat(it.duration));
            } else {
                holder.vTxt4.setText("");
            }

            holder.vTxt4.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            // Both small icons are tinted with the main-title colour; if a drawable cannot be
            // loaded, the text keeps whatever left drawable it already had.
            Drawable leftDrawable_track = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_015_default", LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            if (leftDrawable_track != null) {
                holder.vTxt3.setCompoundDrawables(leftDrawable_track, null, null, null);
            }
            
            Drawable leftDrawable_time = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_016_default", LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            if (leftDrawable_time != null) {
                holder.vTxt4.setCompoundDrawables(leftDrawable_time, null, null, null);
            }
            
            // Only the first entry of image_300 is shown; with none, the icon is cleared so a
            // recycled row does not keep the previous playlist's cover.
            if (it.image_300 != null && it.image_300.length > 0) {
                displayImage(fragment, holder.vIcon, it.image_300[0]);
            } else {
                holder.vIcon.setImageDrawable(null);
            }
        } else if (itemType == Type_Search_Box) {
            // The bound searchText replaces the button text set at inflation.
            SearchBoxItem qit = (SearchBoxItem) item;
            holder.vSearchBtnIcon.setText(qit.searchText);
        } else if (itemType == Type_Group_End) {
            // Footer rows only set the title text and, unlike headers, leave the background as
            // inflated.
            if (item instanceof SearchAlbumsItem) {
                SearchAlbumsItem it = (SearchAlbumsItem) item;
                holder.vTxt1.setText(it.title);
            } else if (item instanceof SearchTracksItem) {
                SearchTracksItem it = (SearchTracksItem) item;
                holder.vTxt1.setText(it.title);
            } else if (item instanceof SearchArtistsItem) {
                SearchArtistsItem it = (SearchArtistsItem) item;
                holder.vTxt1.setText(it.title);
            } else if (item instanceof SearchArticlesItem) {
                SearchArticlesItem it = (SearchArticlesItem) item;
                holder.vTxt1.setText(it.title);
            } else if (item instanceof SearchPlaylistsItem) {
                SearchPlaylistsItem it = (SearchPlaylistsItem) item;
                holder.vTxt1.setText(it.title);
            }
        }
        
        // Every row, headers, footers and the search box included, reports its tap by position to
        // itemClickListener.
        if (holder.contentView != null) {
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        
        return convertView;
    }
    
    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }
    
    /**
     * Stores the caller's list as is; nothing here refreshes the list view, so the caller has to
     * trigger that after changing the list.
     */
    public void setCurrList(List<QobuzBaseItem> list) {
        mCurrList = list;
    }
    
    public void setOnItemClickListener(IOnItemClickedListenerImp listener) {
        this.itemClickListener = listener;
    }
    
    public void setOnItemMoreClickedListener(IOnItemMoreClickedListenerImp listener) {
        this.moreListener = listener;
    }
    
    /**
     * Fields that a row type does not use stay null; each bind branch only touches the fields its
     * own inflation branch filled, and the null checks before the shared colour reset cover the
     * rest.
     */
    public class HolderView {
        public RelativeLayout relativeLayout = null;
        public View contentView = null;
        public ImageView vIcon = null;
        public TextView vTxt1 = null;
        public TextView vTxt2 = null;
        public TextView vTxt3 = null;
        public TextView vTxt4 = null;
        public TextView vTxt5 = null;
        public ImageView vHi_Res = null;
        public ImageView vMore = null;
        public Button vSearchBtnIcon = null;
    }
    
    /**
     * Receives the adapter position of a tapped row; the item is found at that index of
     * getCurrList().
     */
    public interface IOnItemClickedListenerImp {
        void onItemClick(int position);
    }
    
    /**
     * Receives the position of the track row whose 'more' button was tapped.
     */
    public interface IOnItemMoreClickedListenerImp {
        void onMoreClickedOpt(int position);
    }
    
}
