/*
 * Bottom-sheet dialog that shows one volume slider per device and, when the list holds a group
 * master, an extra header slider that moves every device at once. setDeviceItems must run before
 * show(View): it stores the list and picks the master, and show builds the header only when a
 * master was found, then attaches the adapter. Slider moves from the header or from a row pass
 * through VolumeSeekListenerImpl to an ISendVolumeListener. That listener calls
 * sendVolumeToDevice, which reaches the device over DLNA or through its master. From construction
 * until dismiss the dialog observes MenuRightFragInstaller and re-reads volumes when a drag-volume
 * message arrives.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.model.rightfrag_obervable.MessageMenuRightFragObject;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DlgVolumeSetting extends Dialog implements Observer {
    private Context context;
    private View cview = null;
    private View headView = null;

    private TextView groupName = null;
    private SeekBar groupVolumeSeek = null;
    /**
     * Row text size in pixels; stays -1 until initView sets it.
     */
    private float textSize = -1;

    private VolumeSettingAdapter adapter;
    private ListView vlist;
    private List<DeviceItem> deviceItems;
    private DeviceItem groupDev = null;

    /**
     * Header slider position that the last group send was based on; sendVolume adds each new
     * move's difference from it to every device.
     */
    private int groupVolume = 0;
    /**
     * True while the user drags a row slider; update() then skips rebuilding rows, because every
     * bind resets a row's progress from the stored volume.
     */
    boolean dragBySelf = false;

    public void setDeviceItems(List<DeviceItem> deviceItems) {
        this.deviceItems = deviceItems;
        // With zero or one device there is no group, so no header slider is shown. Otherwise the
        // first item whose pendSlave is "master" becomes the group device; if none matches,
        // groupDev keeps its earlier value.
        if (deviceItems == null || deviceItems.size() <= 1) {
            groupDev = null;
        } else {
            for (DeviceItem dev : deviceItems) {
                if (dev.pendSlave.equals("master")) {
                    groupDev = dev;
                    break;
                }
            }
        }
    }

    public DlgVolumeSetting(Context _ctx) {
        super(_ctx, R.style.ShareDialog);
        context = _ctx;
        cview = LayoutInflater.from(_ctx).inflate(R.layout.dlg_song_options, null);
        setContentView(cview);
        initView();
        // A click that reaches the root view dismisses the dialog.
        bindSlots();

        // Full-width window, as tall as its content, pinned to the bottom of the screen.
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);

        // Registered here and removed in dismiss(); update() receives the installer's messages in
        // between.
        MenuRightFragInstaller.getInstance().addObserver(this);
    }

    private void initView() {
        vlist = cview.findViewById(R.id.vlist);
        vlist.setBackgroundResource(com.galsaza.R.drawable.devicemanage_dashboard_023);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vlist.getLayoutParams();
        params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.width_10);
        params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.width_10);
        params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.width_5);
        vlist.setLayoutParams(params);
        vlist.setSelector(R.drawable.transparent);


        // 13dp converted to pixels, applied later with COMPLEX_UNIT_PX; at density 2.0 this is
        // 26px.
        textSize = 13 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Must follow setDeviceItems: the header exists only when groupDev is set, and the adapter
     * reads deviceItems.
     */
    public void show(View row) {
        if (groupDev != null) {
            headView = LayoutInflater.from(this.context).inflate(R.layout.item_volume_setting, null);
            headView.findViewById(R.id.vline).setVisibility(View.VISIBLE);
            groupName = headView.findViewById(R.id.dev_name);
            groupName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            groupName.getPaint().setFakeBoldText(true);
            // Falls back to the device name when the group has no name.
            groupName.setText(TextUtils.isEmpty(groupDev.groupName) ? groupDev.Name : groupDev.groupName);
            groupVolumeSeek = headView.findViewById(R.id.vdevice_select_volseeker);
            // Seeds the header slider with the average volume before its listener is attached.
            updateGroupVolume();
            ISendVolumeListener iSend = new ISendVolumeListener() {
                @Override
                public void sendVolume(int volume) {
                    // Relative move: every device shifts by the same step from groupVolume and is
                    // clamped to 0..100. Example: groupVolume 40, slider at 50, devices at 95 and
                    // 20 become 100 and 30. Reaching either end of the slider forces every device
                    // to that end.
                    int addDiff = volume - groupVolume;
                    for(DeviceItem device: deviceItems) {
                        int devVol = device.devInfoExt.getDlnaCurrentVolume() + addDiff;
                        if (devVol <= 0) {
                            devVol = 0;
                        }
                        if(devVol >= 100) {
                            devVol = 100;
                        }
                        if(volume <= 0) {
                            devVol = 0;
                        }
                        if (volume >= 100) {
                            devVol = 100;
                        }
                        sendVolumeToDevice(device, devVol);
                    }
                    // The next callback measures its difference from this position, so repeated
                    // callbacks during one drag don't apply the same step twice.
                    groupVolume = volume;
                }

                @Override
                public void onSeekChanged() {
                    for(DeviceItem device: deviceItems) {
                        if (null != device) {
                            // Puts each device's delayed-volume timer into refreshing mode and
                            // restarts its start time while the slider moves.
                            device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                            device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        }
                    }
                }

                @Override
                public void onSeekStart() {
                    for(DeviceItem device: deviceItems) {
                        if (null != device) {
                            device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                            device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        }
                    }
                    // Rebases on the slider's position when the drag starts, so the first
                    // difference is measured from where the thumb began.
                    groupVolume = groupVolumeSeek.getProgress();
                }

                @Override
                public void onSeekStop() {
                    for(DeviceItem device: deviceItems) {
                        if (null != device) {
                            // Leaves refreshing mode; the broadcast then tells receivers that
                            // volumes changed.
                            device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                            device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        }
                    }

                    WAApplication.me.sendBroadcast(new Intent("volume update "));
                }
            };

            groupVolumeSeek.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(iSend));
            // Header is not selectable and is added before setAdapter, which older Android
            // versions require.
            vlist.addHeaderView(headView, null, false);
        }

        // Rows cover every device, including the master already shown in the header.
        adapter = new VolumeSettingAdapter(deviceItems);
        vlist.setAdapter(adapter);
        this.show();
    }

    /**
     * Integer mean of all device volumes; for example, 30 and 61 give 45. headView exists only
     * after a group of at least two devices was set up.
     */
    private void updateGroupVolume() {
        if (headView == null) return;
        int size = this.deviceItems.size();
        int volSum = 0;
        for(DeviceItem device: this.deviceItems) {
            volSum += device.devInfoExt.getDlnaCurrentVolume();
        }
        int vol = volSum / size;
        groupVolumeSeek.setProgress(vol);
    }

    private void bindSlots() {
        cview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DlgVolumeSetting.this.dismiss();
            }
        });
    }

    /**
     * Routes one volume value to one device. A master, or a slave when isWifiConnectAP is false,
     * is set directly through the DLNA helper for its uuid. Otherwise a slave is set through its
     * master, found by device.Router, on the uihd handler. The locally cached volume is updated
     * before each send.
     */
    private void sendVolumeToDevice(DeviceItem device, int volume) {
        String deviceUdn = device.uuid;

        if (device != null) {
            LogsUtil.v("MUZO-UI", "seekvol entry:" + device);
            if (device.pendSlave.equals("master")) {
                DlnaServiceProvider helper = DlnaServiceProviderPool.me().getDlanHelper(deviceUdn);
                if (helper != null) {
                    device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    helper.makeDlnaSetVolume(volume);
                }
            } else if (device.pendSlave.equals("slave")) {
                if (!WAApplication.me.isWifiConnectAP) {
                    DlnaServiceProvider helper = DlnaServiceProviderPool.me().getDlanHelper(deviceUdn);
                    if (helper != null) {
                        device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                        helper.makeDlnaSetVolume(volume);
                    }
                } else {
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            DeviceItem masterDev = WAUpnpDeviceManager.me().getDeviceItemByuuid(device.Router);
                            LogsUtil.v("MUZO-UI", "masterDev=" + masterDev);
                            if (masterDev != null) {
                                device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                                SlaveDeviceAction.setSlaveVolume(masterDev, device, volume);
                            }
                        }
                    });
                }
                // Also updates the entry with the same uuid held by WASlaveListDeviceManager.
                DeviceItem deviceItem = WASlaveListDeviceManager.me().getDeviceItemByuuid(device.uuid);
                if (deviceItem != null) {
                    deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                }
            }
            // The broadcast goes out even when no helper or master was found.
            WAApplication.me.sendBroadcast(new Intent("volume update "));
        }
    }

    /**
     * Shared by all instances; the no-argument constructor binds it to the looper of the thread
     * that first initialises this class.
     */
    static Handler uihd = new Handler();

    /**
     * 适配器
     */
    class VolumeSettingAdapter extends BaseAdapter {
        private List<DeviceItem> deviceItems;

        public VolumeSettingAdapter(List<DeviceItem> deviceItems) {
            this.deviceItems = deviceItems;
        }

        public void setDeviceItems(List<DeviceItem> deviceItems) {
            this.deviceItems = deviceItems;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return deviceItems == null ? 0 : deviceItems.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ViewHolder pattern: a recycled row reuses its looked-up views through the tag.
            HolderView holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(DlgVolumeSetting.this.context).inflate(R.layout.item_volume_setting, null);
                holder = new HolderView();
                holder.devName = convertView.findViewById(R.id.dev_name);
                holder.devVolumeSeek = convertView.findViewById(R.id.vdevice_select_volseeker);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }

            DeviceItem dev = deviceItems.get(position);
            holder.devName.setText(dev.Name);
            holder.devName.setTextColor(context.getResources().getColor(R.color.fg_primary));
            holder.devName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.devVolumeSeek.setProgress(dev.devInfoExt.getDlnaCurrentVolume());
            // A new listener bound to this position's device replaces any listener left from the
            // row's earlier use, so a recycled slider controls the device it now shows.
            SendVolumeListener iSend = new SendVolumeListener(dev);
            holder.devVolumeSeek.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(iSend));
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class HolderView {
            TextView devName;
            SeekBar devVolumeSeek;
        }

    }

    /**
     * Per-row listener that sends the slider value straight to its own device, with none of the
     * header's relative math.
     */
    class SendVolumeListener implements ISendVolumeListener {
        private DeviceItem deviceItem;

        public SendVolumeListener(DeviceItem deviceItem) {
            this.deviceItem = deviceItem;
        }

        @Override
        public void sendVolume(int volume) {
            sendVolumeToDevice(deviceItem, volume);
        }

        @Override
        public void onSeekChanged() {
            if (null != deviceItem) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

        @Override
        public void onSeekStart() {
            if (null != deviceItem) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }

            // Blocks row rebuilds in update() until onSeekStop clears the flag.
            dragBySelf = true;
        }

        @Override
        public void onSeekStop() {
            if (null != deviceItem) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            WAApplication.me.sendBroadcast(new Intent("volume update "));
            dragBySelf = false;
        }
    }


    @Override
    public void dismiss() {
        // Without this the installer would keep a reference to the closed dialog and keep
        // delivering updates to it.
        MenuRightFragInstaller.getInstance().deleteObserver(this);
        super.dismiss();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only drag-volume messages are handled. The header refresh runs at once; the row refresh
        // is posted to uihd and skipped while a row is being dragged.
        if (data == null) return;
        if (data instanceof MessageMenuRightFragObject) {
            MessageMenuRightFragObject msg = (MessageMenuRightFragObject) data;
            if (msg.getType().mCurrType.equals("Action_Update_DragUI_Volume")) {
                updateGroupVolume();

                if (dragBySelf)
                    return;

                if (adapter != null) {
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            // Setting the same list again calls notifyDataSetChanged, which
                            // rebinds every row's slider from the stored volumes.
                            adapter.setDeviceItems(deviceItems);
                        }
                    });
                }
            }
        }
    }
}
