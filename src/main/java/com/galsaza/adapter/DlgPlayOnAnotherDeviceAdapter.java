/*
 * Binds DeviceItem entries to RecyclerView rows for choosing a device to play on. Each row shows
 * the device name and, when WASlaveListDeviceManager finds slaves under the device's upnp_uuid, a
 * "+N" badge and a group icon. The row for ZentaliaApplication.me.CurrentDevice is shown in green.
 * A playing indicator appears when the device's DLNA status is "PLAYING". Data comes from setData,
 * and getItemCount reports 0 until a list is set. Taps pass the row position to the listener
 * registered with setPlayOtherDeviceClickListener.
 */
package com.galsaza.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WASlaveListDeviceManager;

import java.util.List;

public class DlgPlayOnAnotherDeviceAdapter extends RecyclerView.Adapter<DlgPlayOnAnotherDeviceAdapter.PlayOnAnotherDeviceViewHolder> {

    private static final String TAG = "TidalSearchHistoryAdapter";

    /**
     * 数据源
     */
    private List<DeviceItem> mDeviceItems;

    /**
     * 监听事件
     */
    private OnPlayOtherDeviceClickListener mClickListener;

    /**
     * 将数据源传递过来
     *
     */
    public void setData(List<DeviceItem> list)
    {
        // No change notification is sent here, so rows only reflect the new list once the
        // RecyclerView is notified or laid out again.
        mDeviceItems = list;

    }

    @Override
    public int getItemViewType(int position) {

        // The layout id doubles as the view type, so onCreateViewHolder can inflate viewType
        // directly; every row uses this one layout.
        return R.layout.item_play_other_device;
    }

    @Override
    public PlayOnAnotherDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 创建设备视图类
        return new PlayOnAnotherDeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayOnAnotherDeviceViewHolder holder, int position) {

        DeviceItem item = mDeviceItems.get(position);
        // A null entry returns early and leaves the recycled holder showing its previous content.
        if (item == null){
            return;
        }

        boolean isCurrentDevice = false;
        // The uuid comparison ignores case; item.uuid is dereferenced here whenever a current
        // device exists.
        if (ZentaliaApplication.me.CurrentDevice != null && item.uuid.equalsIgnoreCase(ZentaliaApplication.me.CurrentDevice.uuid)){
            isCurrentDevice = true;
        }

        holder.mDeviceName.setText(item.Name);
        List<DeviceItem> slaveItems = null;
        int slaveCount = 0;
        // Slaves are looked up by the router's upnp_uuid, so a device with three slaves gets
        // slaveCount 3 and a "+3" badge.
        if (item.devStatus != null && (slaveItems = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(item.devStatus.upnp_uuid)) != null
                && slaveItems.size() > 0){
            slaveCount = slaveItems.size();
        }

        // The icon starts as the plain switch icon and becomes the group icon when there are
        // slaves. For the current device it is then swapped for the matching "_d" variant, so a
        // current device with two slaves ends up with lpms_group_d.
        Drawable deviceDrawable = LPMSConfig.sResources.getDrawable(com.galsaza.R.drawable.lpms_icon_switch_device);
        if (slaveCount > 0) {
            holder.mDeviceNum.setVisibility(View.VISIBLE);
            holder.mDeviceNum.setText("+" + slaveCount);
            deviceDrawable = LPMSConfig.sResources.getDrawable(com.galsaza.R.mipmap.lpms_group_n);
        } else {
            holder.mDeviceNum.setVisibility(View.GONE);
        }

        if (isCurrentDevice) {
            holder.mDeviceName.setTextColor(LPMSConfig.sResources.getColor(com.galsaza.R.color.green_btn_bg));
            if (slaveCount > 0) {
                deviceDrawable = LPMSConfig.sResources.getDrawable(com.galsaza.R.mipmap.lpms_group_d);
            } else {
                deviceDrawable = LPMSConfig.sResources.getDrawable(com.galsaza.R.drawable.lpms_icon_switch_device_d);
            }
        } else {
            // Restores the colours captured when the holder was created, because a recycled holder
            // may still be green from a current-device row.
            holder.mDeviceName.setTextColor(holder.mDefaultNameColors);
        }

        // getDlnaPlayStatus() is dereferenced directly, so it has to return a non-null status
        // whenever devInfoExt is set.
        if (item.devInfoExt != null && item.devInfoExt.getDlnaPlayStatus().equals("PLAYING") ){
            holder.mPlayState.setVisibility(View.VISIBLE);
            // The playing icon is green for the current device and white otherwise, matching the
            // name colour chosen above.
            int deviceIcon = isCurrentDevice ?  R.mipmap.playing_green : R.mipmap.playing_white;
            holder.mPlayState.setImageResource(deviceIcon);
        } else {
            holder.mPlayState.setVisibility(View.GONE);
        }
        holder.mDeviceName.setCompoundDrawablesWithIntrinsicBounds(deviceDrawable, null, null,null);
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Reports the position this row had when it was last bound.
                    mClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return mDeviceItems == null ? 0 : mDeviceItems.size();
    }

    public void setPlayOtherDeviceClickListener(OnPlayOtherDeviceClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * 设备点击事件监听
     */
    public interface OnPlayOtherDeviceClickListener {
        /**
         * item点击
         *
         * @param position 位置
         */
        void onItemClick(int position);

    }

    public static class PlayOnAnotherDeviceViewHolder extends RecyclerView.ViewHolder{

        public View mItem;

        public TextView mDeviceName;

        /**
         * Captured before any binding, so rows that stop being the current device can get the
         * layout's default name colours back.
         */
        private final ColorStateList mDefaultNameColors;

        public TextView mDeviceNum;

        public ImageView mPlayState;

        public PlayOnAnotherDeviceViewHolder(View view){
            super(view);
            mItem = view;
            mDeviceName = view.findViewById(R.id.item_play_other_device_name);
            mDefaultNameColors = mDeviceName.getTextColors();
            mDeviceNum = view.findViewById(R.id.item_play_other_device_num);
            mPlayState = view.findViewById(R.id.item_play_other_device_state);
        }
    }
}
