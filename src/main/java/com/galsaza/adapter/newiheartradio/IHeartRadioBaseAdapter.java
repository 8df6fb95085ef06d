/*
 * Holds the state and helpers that every iHeartRadio list adapter here builds on. Its own
 * BaseAdapter methods return an empty result (count 0, no item, no view), so subclasses must
 * override them to show rows. Subclasses read the shared fields directly while binding rows:
 * onItemClickListener for row taps, onItemMoreClickListener for the add2like icon, and bAlarmMode
 * to hide that icon. isCurrStation lets them highlight the station that the current device is
 * playing.
 */
package com.galsaza.adapter.newiheartradio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.glide.XGlide;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;

import java.util.List;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class IHeartRadioBaseAdapter extends BaseAdapter {
    /**
     * Read by subclasses on each getView; they hide the add2like icon while it is true.
     */
    protected boolean bAlarmMode = false;

    public IHeartRadioBaseAdapter() {
        super();
    }

    @Override
    public int getCount() {
        // Stub values: an instance that is not subclassed shows an empty list.
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return null;
    }
    /**
     * 点击列表事件
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped position together with the adapter's whole backing list, so the handler
     * can index the item itself.
     */
    public interface OnItemClickListener<T> {
        void onItemClicked(int position, List<T> list);
    }
    /**
     * 更多点击列表事件
     */
    public OnItemMoreClickListener onItemMoreClickListener;
    public void setOnItemMoreClickListener(OnItemMoreClickListener onItemMoreClickListener){
        this.onItemMoreClickListener=onItemMoreClickListener;
    }
    public interface OnItemMoreClickListener<T>{
        void onItemcMoreClicked(int position,List<T> list);
    }
    /**
     * 图片加载，默认IHeartRadioConstants.defaultImg
     *
     * @param ivLogo
     * @param logo
     */
    protected void displayImage(Fragment fragment, ImageView ivLogo, String logo) {
        // Loads the logo into ivLogo, showing IHeartRadioConstants.defaultImg as the fallback
        // image.
        XGlide.loadImage(ivLogo,logo, IHeartRadioConstants.defaultImg);
    }

    /**
     * True only when all of these hold: a current device exists, isExtIHeartRadio accepts its
     * track source, its albumInfo is an IHeartRadioAlbumInfo, and that album's StationID equals
     * stationId. For example, StationID "123" matches "123" but not "0123", because the comparison
     * is plain case-sensitive String.equals.
     */
    protected boolean isCurrStation(String stationId) {
        DeviceItem currDevice = ZentaliaApplication.me.CurrentDevice;
        if (currDevice == null) {
            return false;
        }
        DeviceInfoExt me = currDevice.devInfoExt;
        if (IPlayQueueTypeImpl.isExtIHeartRadio(me.getDlnaTrackSource())) {
            IHeartRadioAlbumInfo album = null;
            if (me.albumInfo instanceof IHeartRadioAlbumInfo) {
                album = (IHeartRadioAlbumInfo) me.albumInfo;
            }
            if (album != null && album.StationID.equals(stationId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows change only when they are next bound.
     */
    public void setAlarmMode(boolean b) {
        this.bAlarmMode = b;
    }

}
