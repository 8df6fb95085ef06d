/*
 * Binds radio-station models to rows showing the station's large image, its name, an optional
 * artist line and an overflow button. setStationList feeds getCount and getView. setNeedArtist
 * toggles the artist line, setAlarmMode hides the overflow button, and setOnImtemMoreClickListener
 * receives overflow taps with the row position and the full list. While binding, isCurrStation
 * checks the application's current device so that the station it is playing is highlighted.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Station;

import java.util.List;

public class RhapsodyStationAdapter extends RhapsodyBaseAdadpter {
    private List<Station> stationList;
    /**
     * Controls the artist line. When false the line is set to GONE, which also removes its space.
     */
    private boolean needArtist = true;
    /**
     * When true, the overflow button is made invisible but keeps its space.
     */
    private boolean bAlarmMode = false;
    private LayoutInflater inflater = null;

    private RhapsodyStationAdapterImtemMoreClickListener onImtemMoreClickListener;
    private Fragment fragment;

    public RhapsodyStationAdapter(Fragment fragment) {
        inflater = LayoutInflater.from(ZentaliaApplication.me);
        this.fragment = fragment;
    }

    public void setStationList(List<Station> stationList) {
        this.stationList = stationList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.stationList == null ? 0 : stationList.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public Object getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holderView = null;
        if (null == view) {
            // Inflation and child lookup happen only when no recycled view is offered.
            view = inflater.inflate(R.layout.rhapsody_station_item, null);
            holderView = new ViewHolder();
            holderView.vimg = (ImageView) view.findViewById(R.id.vimg);
            holderView.vtxt1 = (TextView) view.findViewById(R.id.tv_name);
            holderView.vtxt2 = (TextView) view.findViewById(R.id.tv_artist);
            holderView.vmore  = (ImageView) view.findViewById(R.id.item_more);
            view.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
        }

        if (needArtist) {
            holderView.vtxt2.setVisibility(View.VISIBLE);
        } else {
            holderView.vtxt2.setVisibility(View.GONE);
        }
        Station station = stationList.get(i);

        // Reads images.large directly, so every station in the list must carry an images object.
        String imgUrl = station.images.large;
        showImage(fragment, imgUrl, holderView.vimg);
        holderView.vtxt1.setText(station.name);


        // Only the name color differs for the playing station; the subtitle uses the same color in
        // both branches.
        if (isCurrStation(station.id)) {
            holderView.vtxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
            holderView.vtxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        } else {
            holderView.vtxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            holderView.vtxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        }

        holderView.vtxt2.setText(station.artists);
        // The position is captured at bind time, while stationList is read when the tap happens,
        // so the listener gets the list that is current at that moment.
        holderView.vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onImtemMoreClickListener != null){
                    onImtemMoreClickListener.onItemMoreClicked(i,stationList);
                }
            }
        });
        holderView.vmore.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);

        return view;
    }

    // True when the current device is playing this station from this source
    private boolean isCurrStation(String stationId) {
        // With no current device nothing can be playing, so no row is highlighted.
        DeviceItem did = ZentaliaApplication.me.CurrentDevice;
        if (null == did)
            return false;
        DeviceInfoExt curSource = did.devInfoExt;
        // Two checks must pass. The device's track source must contain the source reported by
        // getSource, and its album info must be a RhapsodyAlbumInfo. Only then is StationId
        // compared with the row's station id.
        if (curSource.getDlnaTrackSource().contains(getSource()) && curSource.albumInfo instanceof RhapsodyAlbumInfo) {
            RhapsodyAlbumInfo raif = (RhapsodyAlbumInfo) curSource.albumInfo;
            if (null != raif && raif.StationId.equals(stationId))
                return true;
        }

        return false;
    }

    /**
     * Takes effect on the next bind, because no redraw is triggered here.
     */
    public void setAlarmMode(boolean bmode) {
        this.bAlarmMode = bmode;
    }

    /**
     * Like setAlarmMode, this is read only when rows are next bound.
     */
    public void setNeedArtist(boolean b) {
        this.needArtist = b;
    }

    /**
     * Child views cached once per inflated row.
     */
    class ViewHolder {
        public ImageView vimg;
        public TextView vtxt1;
        public TextView vtxt2;
        public TextView vtxt3;
        ImageView vmore;
    }
    /**
     * Receives the tapped position together with the list it indexes.
     */
    public interface RhapsodyStationAdapterImtemMoreClickListener{
        void onItemMoreClicked(int position, List<Station> list);
    }

    public void setOnImtemMoreClickListener(RhapsodyStationAdapterImtemMoreClickListener onImtemMoreClickListener) {
        this.onImtemMoreClickListener = onImtemMoreClickListener;
    }
}
