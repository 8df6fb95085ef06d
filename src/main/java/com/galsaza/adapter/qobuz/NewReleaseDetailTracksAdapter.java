/*
 * Shows the tracks of a release as numbered rows with a title, an availability label and a more
 * button. The row whose track matches what the current device reports as playing is highlighted.
 * Taps on a row and on its more button are passed on by position to listeners registered through
 * the two setters. The listeners are read only when a click happens, so registering them after
 * rows are bound still works. Entries must be NewReleaseDetailTracks, since getView casts each
 * one.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;

import java.util.ArrayList;
import java.util.List;

public class NewReleaseDetailTracksAdapter extends QobuzBaseAdapter {
    private Context mContext = null;
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    /**
     * Receives the position of a tapped row; it stays null until setOnItemClickListener is called,
     * and taps do nothing until then.
     */
    NewReleaseDetailTracksAdapter.IOnItemClickedListenerImp itemClickListener;
    NewReleaseDetailTracksAdapter.IOnItemMoreClickedListenerImp moreListener;

    public NewReleaseDetailTracksAdapter(Context context) {
        this.mContext = context;
    }

    public int getCount() {
        return this.mCurrList == null ? 0 : this.mCurrList.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        View view = null;
        if(convertView == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(this.mContext).inflate(R.layout.item_newrelease_detail_tracks, null);
            holderView.vMore = (ImageView)view.findViewById(R.id.vmore);
            holderView.vTitle = (TextView)view.findViewById(R.id.vtitle);
            holderView.vNum = (TextView)view.findViewById(R.id.vnum);
            holderView.vExtract = (TextView)view.findViewById(R.id.vextract);
            // The root view is kept so that a click listener can cover the whole row.
            holderView.contantView = view;
            view.setTag(holderView);
        } else {
            view = convertView;
            holderView = (HolderView)convertView.getTag();
        }

        NewReleaseDetailTracks tracks = (NewReleaseDetailTracks)this.mCurrList.get(position);
        holderView.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holderView.vTitle.setText(tracks.title == null ? "" : tracks.title);
        // Numbers are 1-based from the list position: position 0 shows "1" and position 9 shows
        // "10".
        holderView.vNum.setText(position + 1 + "");
        holderView.vNum.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        // A new listener is attached on every bind so the captured position matches the entry now
        // shown in a recycled row.
        holderView.contantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }

            }
        });
        // Displayability is checked first, so a track that is neither displayable nor streamable
        // shows the first label. Only tracks that are both get no label, and their text is cleared
        // so a reused row shows nothing stale.
        if(!tracks.displayable) {
            holderView.vExtract.setVisibility(View.VISIBLE);
            holderView.vExtract.setText("Unavailale");
        } else if(!tracks.streamable) {
            holderView.vExtract.setVisibility(View.VISIBLE);
            holderView.vExtract.setText("Extract");
        } else {
            holderView.vExtract.setVisibility(View.GONE);
            holderView.vExtract.setText("");
        }

        holderView.vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreListener != null) {
                    moreListener.onMoreClickedOpt(position);
                }

            }
        });
        // Without a current device, the title keeps the main color set above. With one, the row is
        // highlighted only when two conditions hold: the device's album info has a song_id whose
        // string form equals the trimmed track id, and a trimmed title equal to the track's
        // trimmed title, where a null track title counts as empty. For example, id " 123 " and
        // song_id 123 with equal titles match.
        if(ZentaliaApplication.me.CurrentDevice != null) {
            DeviceInfoExt devInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
            int normalColor = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
            boolean isSameDevice = devInfoExt != null && devInfoExt.albumInfo != null
                    && TextUtils.equals(tracks.id.trim(), String.valueOf(((AlbumInfo)devInfoExt.albumInfo).song_id))
                    && TextUtils.equals((tracks.title == null ? "" : tracks.title).trim(), ((AlbumInfo)devInfoExt.albumInfo).title.trim());
            if(isSameDevice) {
                holderView.vTitle.setTextColor(normalColor);
            } else {
                holderView.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            }
        }

        return view;
    }

    public class HolderView {
        public View contantView = null;
        public TextView vNum = null;
        public TextView vExtract = null;
        public TextView vTitle = null;
        public ImageView vMore = null;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> list) {
        this.mCurrList = list;
    }

    public void setOnItemClickListener(NewReleaseDetailTracksAdapter.IOnItemClickedListenerImp listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemMoreClickedListener(NewReleaseDetailTracksAdapter.IOnItemMoreClickedListenerImp listener) {
        this.moreListener = listener;
    }

    public interface IOnItemMoreClickedListenerImp {
        void onMoreClickedOpt(int position);
    }

    public interface IOnItemClickedListenerImp {
        void onItemClick(int position);
    }
}
