/*
 * Builds and runs a bottom-anchored dialog that lists a master device and its group members in one
 * of four modes chosen by setType: picking speakers to join, opening one member's settings, or
 * setting volume for each member and for the whole group. Callers chain build(), the setters and
 * listeners, then call show(), which rebuilds the item list in setDeviceItems, inflates one row
 * per item in addLayoutView, then themes and shows the dialog. Volume rows pass slider moves
 * through VolumeSeekListenerImpl to sendVolumeToDevice, and the group row spreads each step over
 * every member via calDaltVolume. EventBus events, subscribed in the constructor and dropped in
 * dismissDlg, refresh volumes and channels or re-run show() when the slave set changes.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.multidev.GroupVolumeEventItem;
import com.galsaza.model.multidev.MultiDeviceEventItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;
import com.galsaza.utils.DeviceVolumeLayerManager;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.ViewUtil;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.custom_view.MaxHeightScrollView;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;

import config.GlobalConstant;
import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * dismissDlg clears mContext and mDialog and unregisters from EventBus, and the constructor is the
 * only place that registers, so the dialog's lifetime is tied to one instance from construction
 * until dismissDlg.
 */
public class DlgOperateGroupDevice {

    /**
     * Marker stored in pendSlave of the synthetic group-volume DeviceItem. sendVolume,
     * onSeekStart, updateDeviceVolumes and setOperateVolumeItem compare against it to tell the
     * group row from real devices, whose pendSlave is "master" or "slave".
     */
    private static final String GROUP_VOLUME = "group volume";
    /**
     * Drag state shared by every instance because it is static: 0 after construction, 1 from
     * onSeekStart while a slider is held, 2 after onSeekStop. onGroupDeviceEvent drops volume
     * events while it is 1.
     */
    public static int bOperateVolume = 0;
    private Context mContext = null;
    private Dialog mDialog = null;
    private LinearLayout vLinearContext = null;
    private MaxHeightScrollView vScrollContext = null;
    private TextView vTitle = null;
    private TextView vDone = null;
    private Display mDisplay = null;
    /**
     * One ItemInfo per row, in the same order as the children of vLinearContext.
     * updateDeviceVolumes and updateDeviceChannel pair row i with currList.get(i), so both lists
     * have to be built from the same membership.
     */
    private List<ItemInfo> currList = new ArrayList<>();
    private DeviceItem currDeviceItem;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog. Its
     * posts run the UI work of this class, and dismissDlg removes any that are still pending.
     */
    private Handler uihd = new Handler();
    /**
     * Group slider value used as the baseline for the next group step. It is set from the slider
     * at drag start and replaced by the sent value after each group send.
     */
    private int groupDownVolume = 0;
    /**
     * Time of the last accepted group-slider send, used to drop group steps that arrive within 50
     * ms of it.
     */
    private long sendVolumeDelay = 0;
    /**
     * True between onSeekStart and onSeekStop; while it is set, incoming volume events do not move
     * any slider.
     */
    private boolean touchSeekbarVolume = false;
    private TextView tv_sub_title;
    private ImageView iv_icon;
    private TextView vtitle2;
    private LinearLayout root_layout;
    private LinearLayout title_layout;
    private LinearLayout end_layout;
    private View v_header_line;
    private GROUP_TYPE groupType;
    /**
     * Time of the last seek start or stop. Volume events arriving within 5000 ms of it are
     * ignored, so remote reports that come in shortly after a drag do not move the sliders.
     */
    long updateVolumeDelayTime = 0;
    /**
     * Uuids of the slaves last seen under currDeviceItem. onGroupVolumeEvent compares it with a
     * fresh slave list to detect a change in membership.
     */
    List<String> uuidList = new ArrayList<>();
    //vol
    Drawable chanvolMute, chanvolNormal;

    /**
     * Called only in SETTING_GROUP mode, when a row is tapped, just before the dialog is
     * dismissed.
     */
    public IOnGroupDeviceItemClickedListener itemClickedListener = null;
    private IOnDoneClickedListener onDoneClickedListener = null;

    /**
     * Chooses which devices setDeviceItems lists, which row layout addLayoutView inflates and
     * which header parts are shown. If setType is never called, groupType is null: only the master
     * item is built and no rows are inflated.
     */
    public enum GROUP_TYPE {

        JOIN_GROUP, /* multi join setting to call speakers join or logout. */
        SETTING_GROUP,  /** group setting  call to list group speakers. */
        DEVICE_LIST_VOLUME_GROUP, /* devicelist page to set multi speakers vol. */
        PLAY_CONTROL_VOLUME_GROUP;  /* play control page to set speakers vol. */
    }


    /**
     * Takes the default display for the layout's minimum width, resets the shared drag flag and
     * registers for EventBus once, so the subscriber methods below start receiving events before
     * show().
     */
    public DlgOperateGroupDevice(Context context) {
        mContext = context;
        bOperateVolume = 0;
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Has to run before any setter that touches mDialog or the cached views, since setTitle,
     * setCancelable, setDoneTextColor and the others dereference them without checks. The dialog
     * is anchored bottom-left, stretched to the phone width stored by the application, and has its
     * decor padding removed so the layout reaches the screen edges.
     */
    public DlgOperateGroupDevice build() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dlg_operate_group_device, null);
        layout.setMinimumWidth(mDisplay.getWidth());
        root_layout = (LinearLayout) layout.findViewById(R.id.root_layout);
        end_layout = (LinearLayout) layout.findViewById(R.id.end_layout);
        v_header_line = layout.findViewById(R.id.v_header_line);
        title_layout = (LinearLayout) layout.findViewById(R.id.title_layout);
        vScrollContext = (MaxHeightScrollView) layout.findViewById(R.id.vscrollview1);
        vLinearContext = (LinearLayout) layout.findViewById(R.id.vlinearlayout1);
        vTitle = (TextView) layout.findViewById(R.id.vtitle);
        vtitle2 = (TextView) layout.findViewById(R.id.vtitle2);
        vDone = (TextView) layout.findViewById(R.id.vcancel);
        iv_icon = (ImageView) layout.findViewById(R.id.iv_icon);
        tv_sub_title = (TextView) layout.findViewById(R.id.tv_sub_title);
        mDialog = new Dialog(mContext, R.style.ActionOperateGroupDialogStyle);
        // The listener is called before dismissDlg, which clears mContext and the dialog, so it
        // still runs while the dialog exists.
        vDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onDoneClickedListener)
                    onDoneClickedListener.onDoneClickedListener("ok");
                dismissDlg();
            }
        });
        mDialog.setContentView(layout);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ZentaliaApplication.me.PhoneScreenWidth;
        dialogWindow.setAttributes(lp);
        return this;
    }


    /**
     * Row state. bChecked is the selection state shown by the toggle; canChecked false locks the
     * row. That holds for the master, the group-volume row, and slaves that belong to another
     * master.
     */
    public class ItemInfo {
        public DeviceItem deviceItem;
        public boolean bChecked = false;
        public boolean canChecked = true;
    }

    /**
     * Copies each row's bChecked into devStatus.bChecked and returns every listed device: the
     * master first and, in volume modes, the synthetic group row last. It returns null rather than
     * an empty list when currList is empty, for example before show() has built the list.
     */
    public List<DeviceItem> getSelectDevices() {
        if (currList == null || currList.size() == 0) {
            return null;
        }
        List<DeviceItem> tempList = new ArrayList<>();
        for (ItemInfo info : currList) {
            info.deviceItem.devStatus.bChecked = info.bChecked;
            tempList.add(info.deviceItem);
        }
        return tempList;
    }

    /**
     * Returns only the rows whose toggle is on. The master row is built with bChecked true, so it
     * is included whenever the list was built. It returns null when currList is empty.
     */
    public List<DeviceItem> getCheckedDevices() {
        if (currList == null || currList.size() == 0) {
            return null;
        }
        List<DeviceItem> tempList = new ArrayList<>();
        for (ItemInfo info : currList) {
            if (info.bChecked) {
                tempList.add(info.deviceItem);
            }
        }
        return tempList;
    }

    /**
     * An empty title collapses the view by zeroing its minimum height and padding instead of
     * changing its visibility. In JOIN_GROUP mode, show() later overwrites the text with the album
     * title when one is known.
     */
    public DlgOperateGroupDevice setTitle(String strTitle) {
        if (StringUtils.isEmpty(strTitle)) {
            vTitle.setMinHeight(0);
            vTitle.setPadding(0, 0, 0, 0);
        } else {
            vTitle.setVisibility(View.VISIBLE);
            vTitle.setText(strTitle);
        }
        return this;
    }


    public DlgOperateGroupDevice setSubTitle(String strSubTitle) {
        if (null != tv_sub_title) {
            tv_sub_title.setText(strSubTitle);
        }
        return this;
    }

    /**
     * Requires build() first, since mDialog is created there.
     */
    public DlgOperateGroupDevice setCancelable(boolean bCance) {
        mDialog.setCancelable(bCance);
        return this;
    }

    public DlgOperateGroupDevice setDoneTextColor(int color) {
        vDone.setTextColor(color);
        return this;
    }

    /**
     * An empty or null string keeps the text defined in the layout.
     */
    public DlgOperateGroupDevice setDoneText(String strCancel) {
        if (!TextUtils.isEmpty(strCancel)) {
            vDone.setText(strCancel);
        }
        return this;
    }

    public DlgOperateGroupDevice setCanceledOnTouchOutside(boolean bCance) {
        mDialog.setCanceledOnTouchOutside(bCance);
        return this;
    }

    /**
     * Takes a snapshot of the slave uuids under currDeviceItem each time show() runs, which
     * onGroupVolumeEvent later compares against. currDeviceItem has to be set, because its
     * devStatus is dereferenced.
     */
    private void initSlaveDeviceUUIDList() {
        if (uuidList == null) {
            uuidList = new ArrayList<>();
        }
        if (null != uuidList) {
            uuidList.clear();
        }
        List<DeviceItem> deviceItems = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(currDeviceItem.devStatus.uuid);
        if (deviceItems != null && deviceItems.size() != 0 && uuidList.size() == 0) {
            for (DeviceItem item : deviceItems) {
                uuidList.add(item.devStatus.uuid);
            }
        }
    }

    /**
     * The order matters. The volume icons are created before the rows that use them, the item list
     * is rebuilt before views are inflated from it, and visibility and theme are applied to the
     * new rows before the dialog appears. onGroupVolumeEvent also calls this method to rebuild an
     * open dialog, which re-inflates every row and re-attaches the listeners.
     */
    public void show() {
        initSlaveDeviceUUIDList();
        initVolumeIcon();//for init volume icon color
        if (groupType == GROUP_TYPE.JOIN_GROUP) {
            updateHeaderInfo();
        }
        setDeviceItems();
        addLayoutView();
        updateRootLayoutVisible();
        updateTheme();
        mDialog.show();
        // Routes every dismissal, including a back press or an outside touch, through dismissDlg
        // so the EventBus registration and pending posts are cleared. When dismissDlg itself
        // triggers this, the second pass finds mDialog null or no longer showing and skips
        // dismiss.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDlg();
            }
        });

        if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            // Posted so it runs after the new rows are laid out; scrolling to the bottom brings
            // the group-volume row, which is always added last, into view.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (null != vScrollContext)
                        vScrollContext.fullScroll(View.FOCUS_DOWN);
                }
            });

            // On ACTION_DOWN, back dismisses the dialog and any other key goes to
            // DeviceVolumeLayerManager.adjustDeviceVolume with GlobalConstant.deltaVolume. A key
            // that method does not handle returns false so the dialog's default handling applies.
            // Every other action, such as ACTION_UP, is consumed by returning true.
            mDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dismissDlg();
                            return true;

                        }else{
                            boolean result = DeviceVolumeLayerManager.getInstance(mContext).adjustDeviceVolume(keyCode, GlobalConstant.deltaVolume, event);
                            if (result) {
                                return result;
                            }
                        }
                        return false;
                    }
                    return true;
                }
            });
        }
    }

    public boolean isShowingDlg() {
        return (null != mDialog && mDialog.isShowing());
    }

    /**
     * Resets the static RUDY_ViewPagerCompat.bScrollLeftRight flag, unregisters the EventBus
     * subscriber, and clears mContext so late image callbacks return early. It also removes
     * pending uihd posts, which include deferred slave volume sends in AP mode and row refreshes
     * not yet run, so those are dropped.
     */
    public void dismissDlg() {
        RUDY_ViewPagerCompat.bScrollLeftRight = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mContext = null;
        if (uihd != null)
            uihd.removeCallbacksAndMessages(null);
        if ((null != mDialog) && (mDialog.isShowing())) {
            mDialog.dismiss();
        }
        mDialog = null;
    }


    /**
     * Stops silently as soon as the device, its devInfoExt or its albumInfo is missing. An empty
     * album title leaves the existing title, and an empty artist hides the second line.
     */
    private void updateHeaderInfo() {
        if (null == currDeviceItem)
            return;
        DeviceInfoExt devInfoExt = currDeviceItem.devInfoExt;
        if (null == devInfoExt)
            return;

        AlbumInfo aInfo = devInfoExt.albumInfo;
        if (null == aInfo) {
            return;
        }

        if (null != vTitle) {
            if (!TextUtils.isEmpty(aInfo.title)) {
                vTitle.setText(aInfo.title);
            }
        }

        if (null != vtitle2) {
            String strArtist = aInfo.artist;
            if (!TextUtils.isEmpty(strArtist)) {
                vtitle2.setVisibility(View.VISIBLE);
                vtitle2.setText(strArtist);
            } else {
                vtitle2.setVisibility(View.GONE);
            }
        }
        updateIcon(aInfo.albumArtURI);
    }

    /**
     * Only URLs that start with "http" are fetched, through the HTTP client tied to deviceItem.
     * Any other URL shows failedBgID at once. A response that is not an OkHttpResponseItem or that
     * has no bytes leaves the icon unchanged. Bytes that BitmapFactory cannot decode give a null
     * bitmap, which refreshAlbumImage turns into the fallback image.
     */
    private void requestBitmap(final Context context, DeviceItem deviceItem, String url, final ImageView finalTarget, final int failedBgID) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            HttpRequestUtils.getRequestUtils(deviceItem).get(url, new HttpRequestUtils.ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (response instanceof OkHttpResponseItem) {
                        OkHttpResponseItem item = (OkHttpResponseItem) response;
                        if (null != item.bytes) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(item.bytes, 0, item.bytes.length);
                            refreshAlbumImage(context, bitmap, finalTarget, failedBgID);
                        }
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    BigPictureLoader.loadImage(finalTarget, context, failedBgID);
                }
            });
        } else {
            BigPictureLoader.loadImage(finalTarget, context, failedBgID);
        }
    }

    /**
     * The HTTP callback may arrive off the UI thread, so the image is set through uihd. context is
     * the value captured when the request started; if it was null then, nothing is drawn.
     */
    private void refreshAlbumImage(final Context context, final Bitmap bitmap, final ImageView target, final int failedBgID) {
        if (null != target && null != context) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (null == bitmap) {
                        BigPictureLoader.loadImage(target, context, failedBgID);
                    } else {
                        target.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    /**
     * Chooses one of three paths: an empty URL shows the placeholder. When devInfoExt.isROON() is
     * true, the albumInfo URL is fetched through requestBitmap with the device's own HTTP client.
     * Any other URL goes through XGlide after host rewriting.
     */
    private void updateIcon(String strImgUrl) {
        final int failedBgID = R.drawable.global_images;
        if (TextUtils.isEmpty(strImgUrl)) {
            iv_icon.setImageResource(failedBgID);
            return;
        }

        if (null != currDeviceItem) {
            DeviceInfoExt devInfoExt = currDeviceItem.devInfoExt;
            if (null != devInfoExt && devInfoExt.isROON()) {
                requestBitmap(mContext, currDeviceItem, devInfoExt.albumInfo.albumArtURI, iv_icon, failedBgID);
                return;
            }
        }


        // napster music.
        if (strImgUrl != null && (strImgUrl.contains("direct.rhapsody.com") || strImgUrl.contains("direct.napster.com") || strImgUrl.contains("direct-ns.rhapsody.com"))) {
            // The chained replace calls move any of the three listed image hosts to a single API
            // host. A URL that contains none of them passes through unchanged.
            strImgUrl = strImgUrl.replace("direct.rhapsody.com", "api.napster.com")
                    .replace("direct.napster.com", "api.napster.com")
                    .replace("direct-ns.rhapsody.com","api.napster.com");
        }


        // XGlide may deliver its result off the UI thread, so both callbacks post through
        // Activity.runOnUiThread. For that, the context given to the constructor has to be an
        // Activity. After dismissDlg, mContext is null, so onSuccess returns before drawing.
        XGlide.loadBitmap(strImgUrl, new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(final Bitmap data) {
                DeviceItem slaveDevice = ZentaliaApplication.me.CurrentDevice;

                if (null == currDeviceItem
                        || null == slaveDevice) {
                    return;
                }

                Activity act = (Activity) mContext;
                if (null == act) {
                    return;
                }

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_icon.setImageBitmap(data);
                    }
                });
            }

            // Each guard returns without touching the view: no current device in the application,
            // a current device or currDeviceItem with an empty uuid, or a dialog that has already
            // been dismissed.
            @Override
            public void onFailure(Throwable error) {

                if (ZentaliaApplication.me.CurrentDevice == null) {
                    return;
                }

                if (TextUtils.isEmpty(ZentaliaApplication.me.CurrentDevice.uuid)) {
                    return;
                }

                if (TextUtils.isEmpty(currDeviceItem.uuid)) {
                    return;
                }

                if (null == mContext) {
                    return;
                }

                Activity act = (Activity) mContext;
                if (null == act) {
                    return;
                }

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_icon.setImageResource(failedBgID);
                    }
                });
            }
        });


    }

    /**
     * Colors come from GlobalUIConfig. The Done button gets the skin's "btn_background" drawable
     * tinted with a normal/pressed color list and is left unchanged if the tinting gives null.
     */
    private void updateTheme() {
        if (null != tv_sub_title) {
            tv_sub_title.setTextColor(GlobalUIConfig.color_app_theme);
        }

        if (null != vTitle)
            vTitle.setTextColor(GlobalUIConfig.color_normal);

        if (null != vtitle2)
            vtitle2.setTextColor(GlobalUIConfig.color_gray);

        if (null != vDone) {
            Drawable drawBg = SkinResourcesUtils.getDrawable("btn_background");
            Drawable drawWrapBg = SkinResourcesUtils.getWrapDrawable(drawBg);
            ColorStateList csl = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press);
            Drawable drawWrapBg2 = SkinResourcesUtils.getTintListDrawable(drawWrapBg, csl);

            if (null != drawWrapBg2) {
                vDone.setBackground(drawWrapBg2);
            }

            vDone.setTextColor(GlobalUIConfig.color_solid_btn_font_color);
        }
        setLayoutBackground();
    }

    /**
     * The root background has to be a GradientDrawable for the casts here and in
     * setDlgGradientBackground. PLAY_CONTROL_VOLUME_GROUP makes it transparent; every other mode
     * gets the three-color dialog gradient.
     */
    private void setLayoutBackground() {
        // modify background.
        if (null == root_layout) {
            return;
        }

        if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            GradientDrawable gradientDrawable = (GradientDrawable) root_layout.getBackground();
            if (null != gradientDrawable) {
                gradientDrawable.setColor(Color.TRANSPARENT);
            }
        } else {
            setDlgGradientBackground();
        }
    }

    private void setDlgGradientBackground() {
        GradientDrawable gradientDrawable = (GradientDrawable) root_layout.getBackground();
        if (null == gradientDrawable)
            return;

        // The gradient runs start, center, end, using the dialog colors from GlobalUIConfig.
        gradientDrawable.setColors(new int[]{GlobalUIConfig.dlg_bg_start_color, GlobalUIConfig.dlg_bg_center_color, GlobalUIConfig.dlg_bg_end_color});
        root_layout.setBackground(gradientDrawable);
    }

    /**
     * Only views named for the current mode are changed; the others keep the visibility set in the
     * layout. PLAY_CONTROL_VOLUME_GROUP hides the title, footer, Done button, subtitle and header
     * line, leaving only the volume rows.
     */
    private void updateRootLayoutVisible() {

        if (groupType == GROUP_TYPE.JOIN_GROUP) {
            if (null != title_layout)
                title_layout.setVisibility(View.VISIBLE);
        } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
            if (null != title_layout)
                title_layout.setVisibility(View.GONE);
        } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP) {
            if (null != title_layout)
                title_layout.setVisibility(View.GONE);
        } else if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            if (null != title_layout)
                title_layout.setVisibility(View.GONE);

            if (null != end_layout)
                end_layout.setVisibility(View.GONE);

            if (null != vDone)
                vDone.setVisibility(View.GONE);

            if (null != tv_sub_title)
                tv_sub_title.setVisibility(View.GONE);

            if (null != v_header_line)
                v_header_line.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the rows in a fixed order. The master comes first, checked and locked. In JOIN_GROUP
     * it is followed by every other master that has no slaves, unchecked and selectable. Then come
     * the slaves routed to this master, checked and selectable, and finally, in the volume modes,
     * the synthetic group row. Example in JOIN_GROUP: master A with slaves B and C, lone master D,
     * and master E with slave F gives A, D, B, C. It also runs on each volume or channel refresh,
     * rebuilding currList without re-inflating rows.
     */
    private void setDeviceItems() {
        if (null == currDeviceItem)
            return;

        if (null == currList) {
            currList = new ArrayList<>();
        } else {
            currList.clear();
        }

        ItemInfo item = new ItemInfo();
        item.deviceItem = currDeviceItem;
        item.bChecked = true;
        item.canChecked = false;
        currList.add(item);

        if (groupType == GROUP_TYPE.JOIN_GROUP) {
            List<DeviceItem> upnpDevList = WAUpnpDeviceManager.me().getUpnpDeviceMasterList();
            if (upnpDevList != null) {
                for (DeviceItem devItem : upnpDevList) {
                    // all the others that are: not current device, not grouped other devices.
                    if (LPDeviceManagerUtil.getInstance().isSameDevice(devItem.uuid, currDeviceItem.uuid))
                        continue;

                    // A master with any slave under it is already grouped, so it is left out of
                    // the join candidates.
                    List<DeviceItem> list = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(devItem.uuid);  // slaves already grouped under this device.
                    if (list == null || list.size() == 0) {
                        item = new ItemInfo();
                        item.deviceItem = devItem;
                        item.bChecked = false;
                        item.canChecked = true;
                        currList.add(item);
                    }
                }
            }
        }

        List<DeviceItem> groupList = null;
        if (groupType == GROUP_TYPE.JOIN_GROUP) {
            // In JOIN_GROUP the whole slave list is read, and the Router check below keeps only
            // slaves of this master. The other modes ask for this master's slaves directly.
            groupList = WASlaveListDeviceManager.me().getSlaveDeviceList();
        } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP
                || groupType == GROUP_TYPE.SETTING_GROUP
                || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            groupList = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(currDeviceItem.uuid);
        }

        if (groupList != null) {
            for (DeviceItem devItem : groupList) {
                item = new ItemInfo();
                item.deviceItem = devItem;
                // A slave's Router holds its master's uuid. Slaves of other masters end up with
                // canChecked false and are therefore not added.
                if (LPDeviceManagerUtil.getInstance().isSameDevice(devItem.Router, currDeviceItem.uuid)) {
                    item.bChecked = true;
                    item.canChecked = true;
                } else {
                    item.bChecked = false;
                    item.canChecked = false;
                }
                if (item.canChecked) {
                    currList.add(item);
                }
            }
        }

        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            // add group volume control interface.
            ItemInfo itemGroup = new ItemInfo();
            // This DeviceItem only carries the marker and a display name. Its slider starts from
            // this new item's own stored volume, and its moves are spread over the real members in
            // sendVolume.
            DeviceItem dvNew = new DeviceItem();
            dvNew.pendSlave = GROUP_VOLUME;
            dvNew.Name = SkinResourcesUtils.getString("NewDeviceList_Group_volume");
            itemGroup.deviceItem = dvNew;
            itemGroup.bChecked = false;
            itemGroup.canChecked = false;
            currList.add(itemGroup);
        }
    }

    /**
     * Inflates one row per item, in currList order. Setting and join modes use the checkable row;
     * the volume modes use the slider row. Old rows are removed first, so calling this again
     * through show() does not stack duplicates.
     */
    private void addLayoutView() {
        if (vLinearContext != null)
            vLinearContext.removeAllViews();
        int nCount = currList.size();
        for (int i = 0; i < nCount; i++) {
            final ItemInfo item = currList.get(i);

            if (groupType == GROUP_TYPE.SETTING_GROUP || groupType == GROUP_TYPE.JOIN_GROUP) {
                View view = (View) LayoutInflater.from(mContext).inflate(R.layout.item_operate_device, null);
                setOperateNormalItem(view, item);
                vLinearContext.addView(view);
            } else if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP
                    || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {// 设备列表分组采样该音量布局.
                View view = (View) LayoutInflater.from(mContext).inflate(R.layout.item_operate_device_volume, null);
                setOperateVolumeItem(view, item);
                vLinearContext.addView(view);
            }
        }
    }

    /**
     * Wires one slider row. Its listener sends real-device moves straight to sendVolumeToDevice,
     * and group-row moves as a scaled step to the master and every slave.
     */
    private void setOperateVolumeItem(View view, final ItemInfo item) {
        if (null == item)
            return;
        if (null == item.deviceItem)
            return;

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final ImageView iv_volume_icon = (ImageView) view.findViewById(R.id.vvolume_bar);
        final SeekBar seekbar_volume = (SeekBar) view.findViewById(R.id.vseek_vol);
        final ImageView iv_channel = (ImageView) view.findViewById(R.id.vsong_list);


        if (null != tv_title) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(item.deviceItem.Name);
            tv_title.setTextColor(GlobalUIConfig.color_normal);
        }

        ISendVolumeListener listener = new ISendVolumeListener() {
            @Override
            public void sendVolume(final int volume) {
                //Group Volume if send, should caculate other slaves/masters volume.
                if (item.deviceItem.pendSlave.equals(GROUP_VOLUME)) {
                    // Group steps closer than 50 ms to the last accepted one are dropped.
                    // groupDownVolume is not updated for a dropped step, so the next accepted gap
                    // includes its change. Example: baseline 50, a step to 53 dropped at 30 ms,
                    // then 55 accepted at 60 ms, sends a gap of 5.
                    if (System.currentTimeMillis() - sendVolumeDelay < 50) {
                        return;
                    }
                    sendVolumeDelay = System.currentTimeMillis();

                    // The calculation runs later on the uihd looper and reads each member's stored
                    // volume at that time. That includes values written locally by earlier sends.
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            // The gap is measured from groupDownVolume. That is the group slider's
                            // position at drag start or at the last send. The gap is then scaled
                            // per member by calDaltVolume.
                            int gap = volume - groupDownVolume;
                            DeviceItem masterDevice = currDeviceItem;
                            int dealtVolume = calDaltVolume(masterDevice, gap);

                            // The master's target is its stored volume plus the scaled step,
                            // clamped to 0..100. Example: master at 95 with a scaled step of +15
                            // gives 110, clamped to 100.
                            int master_volume = masterDevice.devInfoExt.getDlnaCurrentVolume() + dealtVolume;
                            if (master_volume <= 0) {
                                master_volume = 0;
                            } else if (master_volume >= 100) {
                                master_volume = 100;
                            }

                            if (volume <= 0) {  //Group to 0, so every member should be 0.
                                master_volume = 0;
                                sendVolumeToDevice(masterDevice, master_volume);  //send Master's volume.
                            } else if (volume >= 100) {  // Group All Max, every member should be 100.
                                master_volume = 100;
                                sendVolumeToDevice(masterDevice, master_volume);
                            } else {  // Group volume is between 0~100. every member should be 0~100.
                                sendVolumeToDevice(masterDevice, master_volume);
                            }

                            // Uses the same slave list as calDaltVolume, and every slave gets the
                            // same scaled step added to its own stored volume, clamped the same
                            // way.
                            List<DeviceItem> slaves = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(currDeviceItem.devStatus.uuid);// 从组播列表里取出主从音箱集合
                            if (slaves != null && slaves.size() > 0) {
                                int maSize = slaves.size();
                                for (int i = 0; i < maSize; i++) {
                                    DeviceItem item = slaves.get(i);
                                    if (item == null) {
                                        continue;
                                    }
                                    int each_volume = item.devInfoExt.getDlnaCurrentVolume() + dealtVolume;
                                    if (each_volume <= 0) {
                                        each_volume = 0;
                                    } else if (each_volume >= 100) {
                                        each_volume = 100;
                                    }

                                    if (volume <= 0) {  //Group to 0, so every member should be 0.
                                        each_volume = 0;
                                        sendVolumeToDevice(item, each_volume);  //send slave's volume.
                                    } else if (volume >= 100) {  // Group All Max, every member should be 100.
                                        each_volume = 100;
                                        sendVolumeToDevice(item, each_volume);
                                    } else {  // Group volume is between 0~100. every member should be 0~100.
                                        sendVolumeToDevice(item, each_volume); // change slave's volume.
                                    }

                                }
                                // The icon is only updated when the slave list is non-empty. The
                                // baseline is updated after every send, with or without slaves.
                                if (volume <= 0) {
                                    if (chanvolMute != null) {
                                        iv_volume_icon.setImageDrawable(chanvolMute);
                                    }
                                } else {
                                    if (chanvolNormal != null) {
                                        iv_volume_icon.setImageDrawable(chanvolNormal);
                                    }
                                }

                            }
                            groupDownVolume = volume;
                        }
                    });
                    return;
                }

                //non-group volume cmds.
                sendVolumeToDevice(item.deviceItem, volume);
            }

            // Clears the touch flag and stamps updateVolumeDelayTime, so volume events are ignored
            // for the next 5000 ms. It turns off the device timer's refresh and sends two volume
            // broadcasts.
            @Override
            public void onSeekStop() {
                touchSeekbarVolume = false;
                updateVolumeDelayTime = System.currentTimeMillis();
                DeviceItem deviceItem = item.deviceItem;
                if (deviceItem != null) {
                    deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                    deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
                ZentaliaApplication.me.sendBroadcast(new Intent("volume update "));
                ZentaliaApplication.me.sendBroadcast(new Intent("volume button open and update infos"));
                bOperateVolume = 2;
            }

            // Sets the shared drag flag to 1 and stamps the time, which stops incoming volume
            // events from moving sliders while the finger is down.
            @Override
            public void onSeekStart() {
                bOperateVolume = 1;
                touchSeekbarVolume = true;
                updateVolumeDelayTime = System.currentTimeMillis();
                DeviceItem deviceItem = item.deviceItem;
                if (deviceItem != null) {
                    deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                    deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
                // Records where the group slider was when touched. Example: touched at 50 and
                // dragged to 58 gives a first gap of 8.
                if (deviceItem.pendSlave.equals(GROUP_VOLUME)) {
                    groupDownVolume = seekbar_volume.getProgress();
                }
            }

            // Re-arms the device's delayed-volume timer on every move, so its refresh window keeps
            // restarting while the slider moves.
            @Override
            public void onSeekChanged() {
                DeviceItem deviceItem = item.deviceItem;
                if (deviceItem != null) {
                    deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                    deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
            }
        };

        // VolumeSeekListenerImpl adapts the SeekBar callbacks to the listener above and decides
        // when sendVolume is called during a drag.
        seekbar_volume.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(listener));

        // The slider, its theme and the speaker icon all start from the stored volume; a volume of
        // 0 selects the mute icon and gray thumb.
        updateDeviceVolume(seekbar_volume, item.deviceItem);  //update single device volume.
        updateSeekerTheme(seekbar_volume);
        updateVolumeIcon(iv_volume_icon, item.deviceItem);
        // The channel button appears only in DEVICE_LIST_VOLUME_GROUP and not on the group row.
        // Each tap advances the channel, then redraws the icon from the new stored value.
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP) {
            if (item.deviceItem.pendSlave.equals(GROUP_VOLUME)) {
                iv_channel.setVisibility(View.INVISIBLE);
            } else {
                iv_channel.setVisibility(View.VISIBLE);
                updateChannelIcon(iv_channel, item.deviceItem);
            }

            iv_channel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickChannel(item);
                    updateChannelIcon(iv_channel, item.deviceItem);
                }
            });
        } else if (groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            iv_channel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置组主/从音量，按最大最小比例计算
     *
     * @param parentDevice
     * @param dealtVolume
     * @return 从设备按比例变化的音量
     */
    private int calDaltVolume(DeviceItem parentDevice, int dealtVolume) {
        // Spreads a group slider step over the members that can still move, so members pinned at 0
        // or 100 don't absorb part of the change. rate counts members that can move in the step's
        // direction and total counts every member (master included). Example: master at 40, slaves
        // under it at 0 and 60, step -10. The master and the slave at 60 can move, so rate is 2
        // and total is 3. (3 * -10) / 2 is -15, and adding -0.5 then casting
        // back gives -15. So each movable member drops by 15. If every member is pinned, rate is 0
        // and the step is returned unchanged.
        int rate = 0;
        // Starting at 1 counts the master among the members.
        int total = 1;
        int parent_volume = parentDevice.devInfoExt.getDlnaCurrentVolume();
        if ((parent_volume <= 0 && dealtVolume <= 0) || (parent_volume >= 100 && dealtVolume >= 0)) {
            rate = 0;
        } else {
            rate++;
        }

        List<DeviceItem> slaves = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(parentDevice.devStatus.uuid);// 从组播列表里取出主从音箱集合
        for (int i = 0; slaves != null && i < slaves.size(); i++) {
            DeviceItem item = slaves.get(i);
            // Only slaves routed to parentDevice are counted. The loop stops at the first entry
            // marked "master", so entries after it are not examined.
            if (item.pendSlave.equals("slave") && LPDeviceManagerUtil.getInstance().isSameDevice(item.Router, parentDevice.devStatus.uuid)) {
                int volume = item.devInfoExt.getDlnaCurrentVolume();
                if ((volume <= 0 && dealtVolume <= 0) || (volume >= 100 && dealtVolume >= 0)) {
                } else {
                    rate++;
                }
                total++;
            } else {
                if (item.pendSlave.equals("master")) {
                    break;
                }
            }

        }

        // Worked positive case: total 3, step +7, rate 2 gives 21 / 2 = 10.5, plus 0.5 is 11.0,
        // cast to 11.
        if (rate != 0) {
            // The division is done in floating point, and adding 0.5 away from zero before the
            // cast, which truncates toward zero, rounds to the nearest whole step.
            return (int) ((total * dealtVolume) / (double) rate + ((dealtVolume > 0) ? 0.5 : -0.5));
        } else {
            return dealtVolume;
        }
    }

    /**
     * Cycles the channel 0 to 1 to 2 to 0. Any other value is sent unchanged. A master is set
     * through its DLNA helper. A slave uses its own helper unless the phone is on the device's AP;
     * in that case it goes through its master with SlaveDeviceAction. The slave list copy and the
     * item are updated locally even when no command could be sent.
     */
    private void clickChannel(ItemInfo item) {
        int oldChannel = item.deviceItem.devInfoExt.getDlnaChannel();
        int newChannel = oldChannel;
        if (oldChannel == 0) {
            newChannel = 1;
        } else if (oldChannel == 1) {
            newChannel = 2;
        } else if (oldChannel == 2) {
            newChannel = 0;
        }

        if (item.deviceItem.pendSlave.equals("master")) {
            DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(item.deviceItem.uuid);
            if (dlanHelper != null) {
                dlanHelper.makeDlnaSetChannel(newChannel);
            }
        } else if (item.deviceItem.pendSlave.equals("slave")) {
            if (!ZentaliaApplication.me.isWifiConnectAP) {
                DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(item.deviceItem.uuid);
                if (dlanHelper != null) {
                    dlanHelper.makeDlnaSetChannel(newChannel);
                }
            } else {
                DeviceItem master = WAUpnpDeviceManager.me().getDeviceItemByuuid(item.deviceItem.Router);
                if (master != null) {
                    SlaveDeviceAction.setSlaveChannel(master, item.deviceItem, newChannel);
                }
            }
            DeviceItem slave = WASlaveListDeviceManager.me().getDeviceItemByuuid(item.deviceItem.uuid);
            if (slave != null) {
                slave.devInfoExt.setDlnaChannel(newChannel);
            }

        }
        item.deviceItem.devInfoExt.setDlnaChannel(newChannel);
    }


    /**
     * Uses the same routing as clickChannel. The local volume is written just before the command,
     * and only when a helper or, in AP mode, a master is found. In AP mode the slave send is
     * deferred through uihd and is therefore dropped if dismissDlg runs first.
     */
    private void sendVolumeToDevice(final DeviceItem deviceItem, final int newVolume) {
        String master_router = deviceItem.uuid;
        if (deviceItem == null) {
            return;
        }

        if (deviceItem.pendSlave.equals("master")) {
            DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(master_router);
            if (dlanHelper != null) {

                deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(newVolume);
                dlanHelper.makeDlnaSetVolume(newVolume);
            }
        } else if (deviceItem.pendSlave.equals("slave")) {
            if (!ZentaliaApplication.me.isWifiConnectAP) {
                DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(master_router);
                if (dlanHelper != null) {
                    deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(newVolume);
                    dlanHelper.makeDlnaSetVolume(newVolume);

                }
            } else {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceItem master = WAUpnpDeviceManager.me().getDeviceItemByuuid(deviceItem.Router);
                        if (null != master) {
                            deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(newVolume);
                            SlaveDeviceAction.setSlaveVolume(master, deviceItem, newVolume);

                        }
                    }
                });
            }

            DeviceItem slave = WASlaveListDeviceManager.me().getDeviceItemByuuid(deviceItem.uuid);
            if (slave != null) {
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(newVolume);

            }
        }

        // The broadcast and the row refresh happen whether or not a command was sent.
        ZentaliaApplication.me.sendBroadcast(new Intent("volume update "));
        // Refreshes the row of this device and the group row from the values just stored.
        uihd.post(new Runnable() {
            @Override
            public void run() {
                updateDeviceVolumes(deviceItem);
            }
        });

    }

    /**
     * Rebuilds currList, then pairs it with the existing rows by index. Rows without a channel
     * view are skipped, and pairing stops at the end of the shorter list.
     */
    private void updateDeviceChannel() {
        setDeviceItems();
        for (int i = 0; i < vLinearContext.getChildCount(); i++) {
            View itemView = vLinearContext.getChildAt(i);
            final ImageView iv_channel = (ImageView) itemView.findViewById(R.id.vsong_list);
            if (i < currList.size()) {
                ItemInfo item = currList.get(i);
                DeviceItem deviceItem = item.deviceItem;
                if (iv_channel != null) {
                    updateChannelIcon(iv_channel, deviceItem);
                }
            } else {
                break;
            }
        }
    }

    /**
     * @param editVolume =null 说明要更新全部设备音量, 若!=null 说明只更新指定设备音量.
     * @brief 更新指定设备/所有设备音量到控件上.
     */
    private void updateDeviceVolumes(DeviceItem editVolume) {
        // Rebuilding currList picks up current DeviceItem objects while the existing rows are
        // reused. When a specific device is given, the group row is refreshed as well, and devices
        // are matched by uuid through isSameDevice.
        setDeviceItems();
        for (int i = 0; i < vLinearContext.getChildCount(); i++) {
            View itemView = vLinearContext.getChildAt(i);
            final SeekBar seekbar_volume = (SeekBar) itemView.findViewById(R.id.vseek_vol);
            if (i < currList.size()) {
                ItemInfo item = currList.get(i);
                DeviceItem deviceItem = item.deviceItem;
                if (seekbar_volume != null) {
                    if (editVolume != null) {
                        if (deviceItem.pendSlave.equals(GROUP_VOLUME)) {
                            updateDeviceVolume(seekbar_volume, deviceItem);
                        } else if (LPDeviceManagerUtil.getInstance().isSameDevice(editVolume.uuid, deviceItem.uuid)) {
                            updateDeviceVolume(seekbar_volume, deviceItem);
                        }
                    } else {
                        updateDeviceVolume(seekbar_volume, deviceItem);
                    }
                }
            } else {
                break;
            }
        }
    }

    /**
     * Builds a two-entry thumb tint where the pressed state comes first and the empty state set,
     * which matches every state, comes last. ColorStateList takes the first match, so the order
     * matters. updateDeviceVolume passes true for a volume of 0, which gives gray in both states;
     * false gives gray while pressed and color_normal otherwise.
     */
    private ColorStateList getThumbColors(boolean pressed) {
        int color_enable = 0;
        int color_disable = 0;
        if (pressed) {
            color_enable = GlobalUIConfig.color_gray;
            color_disable = GlobalUIConfig.color_gray;
        } else {
            color_enable = GlobalUIConfig.color_gray;
            color_disable = GlobalUIConfig.color_normal;
        }

        int[] colors = new int[]{
                color_enable,
                color_disable
        };

        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};

        return new ColorStateList(states, colors);
    }

    /**
     * Created lazily from one drawable name tinted gray for mute and color_normal for sound. The
     * same two instances are shared by every row's icon and by the group-slider updates.
     */
    private void initVolumeIcon() {
        //vol
        if (chanvolMute == null) {
            chanvolMute = SkinResourcesUtils.getSingleTintDrawable("devicemanage_devicelist_008_default_an_muzo2", GlobalUIConfig.color_gray);
        }
        if (chanvolNormal == null) {
            chanvolNormal = SkinResourcesUtils.getSingleTintDrawable("devicemanage_devicelist_008_default_an_muzo2", GlobalUIConfig.color_normal);
        }
    }

    /**
     * Applies the thumb tint for the stored volume, then sets the progress unless the user is
     * pressing the slider, so incoming updates do not fight a finger on the bar.
     */
    private void updateDeviceVolume(SeekBar seekbar_volume, DeviceItem item) {

        int volume = item.devInfoExt.getDlnaCurrentVolume();

        if (seekbar_volume == null) {
            return;
        }

        if (volume > 0) {
            ColorStateList csl = getThumbColors(false);
            if (csl != null) {
                seekbar_volume.setThumbTintList(csl);
            }
        } else {
            ColorStateList csl = getThumbColors(true);
            if (csl != null) {
                seekbar_volume.setThumbTintList(csl);
            }
            seekbar_volume.invalidate();
        }

        if (seekbar_volume.isPressed()) {
            return;
        }
        seekbar_volume.setProgress(volume);
    }

    /**
     * Replaces the default progress drawable with three layers: a translucent background, a
     * translucent secondary progress, and a color_hight bar. ScaleDrawable uses gravity 3, the
     * value of Gravity.LEFT, with full width scaling and no height scaling, so the level set by
     * the SeekBar fills the bar from the left. The old bounds are copied because the new drawable
     * has none until the next layout. The touch area is then enlarged.
     */
    private void updateSeekerTheme(SeekBar seekbar_volume) {
        if (null == seekbar_volume)
            return;
        int color = ZentaliaApplication.mResources.getColor(R.color.gray);
        int color12 = ZentaliaApplication.mResources.getColor(R.color.gray);
        int color2 = GlobalUIConfig.color_hight;
        int color4 = ZentaliaApplication.mResources.getColor(R.color.color_transwhite);

        int color41 = ZentaliaApplication.mResources.getColor(R.color.color_transwhite);
        ColorDrawable shape2 = new ColorDrawable(color4);
        ColorDrawable shape3 = new ColorDrawable(color41);
        ColorDrawable shape = new ColorDrawable(color2);
        ScaleDrawable scaledrawable = new ScaleDrawable(shape, 3, 1f, -1);
        LayerDrawable layerlist = new LayerDrawable(new Drawable[]{shape2, shape3, scaledrawable});

        layerlist.setId(0, android.R.id.background);
        layerlist.setId(1, android.R.id.secondaryProgress);
        layerlist.setId(2, android.R.id.progress);
        Rect rect = seekbar_volume.getProgressDrawable().getBounds();
        seekbar_volume.setProgressDrawable(layerlist);
        seekbar_volume.getProgressDrawable().setBounds(rect);
        ViewUtil.expandSeekBarTouchArea(seekbar_volume);
    }


    /**
     * Shows the mute drawable at volume 0 or below and the normal one otherwise, and does nothing
     * if the drawables were not created.
     */
    private void updateVolumeIcon(ImageView iv_volume_icon, DeviceItem itm) {
        if (iv_volume_icon == null) {
            return;
        }

        if (itm.devInfoExt.getDlnaCurrentVolume() > 0) {
            if (chanvolNormal != null) {
                iv_volume_icon.setImageDrawable(chanvolNormal);
            }
        } else {
            if (chanvolMute != null) {
                iv_volume_icon.setImageDrawable(chanvolMute);
            }
        }
    }


    /**
     * Maps channel 0, 1 and 2 to their icons, tinted with color_normal.
     */
    private void updateChannelIcon(ImageView iv_channel, DeviceItem deviceItem) {
        int channel = deviceItem.devInfoExt.getDlnaChannel();
        int channelIcon = 0;
        if (channel == 0) {
            channelIcon = R.drawable.ic_sortview_channel0;
        } else if (channel == 1) {
            channelIcon = R.drawable.ic_sortview_channel1;
        } else if (channel == 2) {
            channelIcon = R.drawable.ic_sortview_channel2;
        }

        Drawable channel_drawable = ZentaliaApplication.mResources.getDrawable(channelIcon);
        if (channel_drawable != null) {
            iv_channel.setImageDrawable(SkinResourcesUtils.getTintDrawable(channel_drawable, GlobalUIConfig.color_normal));
        }
    }

    /**
     * Sets up a checkable or settings row. The name falls back to ssidName and then to an empty
     * string. Locked rows get a gray tint in both states. In JOIN_GROUP they are also drawn half
     * transparent and disabled.
     */
    private void setOperateNormalItem(View view, final ItemInfo item) {

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final ToggleButton btn_check = (ToggleButton) view.findViewById(R.id.btn_check);
        RelativeLayout item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);

        if (null != tv_title) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setTextColor(GlobalUIConfig.color_normal);

            String strName = item.deviceItem.Name;
            if(TextUtils.isEmpty(strName)){
                strName = item.deviceItem.ssidName;
                if(StringUtils.isEmpty(strName)){
                    strName = "";
                }
            }

            tv_title.setText(strName);
        }

        if (null != btn_check) {
            Drawable checkedDrawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0,
                    "select_icon_operate_device_checked");
            Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(checkedDrawable);

            final int color_enable;
            final int color_disable;
            color_enable = GlobalUIConfig.color_btn_normal;
            color_disable = GlobalUIConfig.color_app_theme;

            int color_normal;
            int color_checked;


            if (!item.canChecked) {
                color_normal = GlobalUIConfig.color_gray;
                color_checked = GlobalUIConfig.color_gray;
            } else if (item.bChecked) {
                color_normal = GlobalUIConfig.color_normal;
                color_checked = GlobalUIConfig.color_app_theme;
            } else {
                color_normal = GlobalUIConfig.color_normal;
                color_checked = GlobalUIConfig.color_app_theme;
            }

            ColorStateList csl = SkinResourcesUtils.getCheckedColorStateList(color_normal,
                    color_checked);
            Drawable finalDrawable = SkinResourcesUtils.getTintListDrawable(wrapDrawable, csl);

            if (null != btn_check && null != finalDrawable) {
                btn_check.setBackground(finalDrawable);
            }


            if (groupType == GROUP_TYPE.JOIN_GROUP) {

                btn_check.setChecked(item.bChecked);

                if (!item.canChecked) {
                    btn_check.setAlpha((float) 0.5);
                    btn_check.setEnabled(false);
                } else {
                    btn_check.setEnabled(true);
                }

                btn_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only user taps update bChecked; changes made by setChecked, such as the
                        // row click below, arrive with the button not pressed and are ignored
                        // because the row click has already set bChecked.
                        if (!buttonView.isPressed()) {
                            return;
                        }

                        if (!item.canChecked) {
                            btn_check.setAlpha((float) 0.5);
                            return;
                        }

                        item.bChecked = isChecked;
                    }
                });
            } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
                Drawable wrapDrawable2 = null;
                // In SETTING_GROUP the toggle acts only as a "more" icon and keeps no checked
                // state.
                wrapDrawable2 = SkinResourcesUtils.getSingleTintDrawable("devicelist_settings_more_default", GlobalUIConfig.color_normal);
                if (wrapDrawable2 != null) {
                    wrapDrawable2.setBounds(0, 0, wrapDrawable2.getMinimumWidth(), wrapDrawable2.getMinimumHeight());
                    btn_check.setBackgroundDrawable(wrapDrawable2);
                }
            }


        }


        if (null != item_layout) {
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupType == GROUP_TYPE.JOIN_GROUP) {
                        if (!item.canChecked) {
                            btn_check.setAlpha((float) 0.5);
                            return;
                        }

                        // Tapping anywhere on an unlocked row flips the selection and mirrors it
                        // onto the toggle.
                        item.bChecked = !item.bChecked;
                        btn_check.setChecked(item.bChecked);

                    } else if (groupType == GROUP_TYPE.SETTING_GROUP) {
                        if (null != itemClickedListener) {
                            itemClickedListener.onGroupDeviceItemClickedListener(item.deviceItem);
                        }

                        // Dismissing fires the dismiss listener set in show(), so dismissDlg still
                        // runs its cleanup.
                        mDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread and acted on only in the volume modes. A "volume type" event is
     * ignored while any slider drag is flagged, and for 5000 ms after a seek start or stop;
     * otherwise it refreshes every slider. Example: release at time 0, an event at 3 s is dropped,
     * one at 6 s is applied. A "channel type" event redraws the channel icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupDeviceEvent(MultiDeviceEventItem actionEntity) {
        if (groupType == GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP || groupType == GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            // update volume per slave.
            if (actionEntity.getType().equals("volume type")) {
                if (bOperateVolume == 1) {
                    return;
                }
                if (!touchSeekbarVolume) {
                    if ((System.currentTimeMillis() - updateVolumeDelayTime) < 5000) {
                        return;
                    }
                    updateDeviceVolumes(null);
                }
            } else if (actionEntity.getType().equals("channel type")) {
                updateDeviceChannel();
            }
        }
    }

    // rebuild the dialog when the group's slave set changes.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupVolumeEvent(GroupVolumeEventItem event) {
        // Compares the fresh slave list with the uuidList snapshot. A different size rebuilds the
        // dialog. With equal sizes, the labelled loop looks for a snapshot uuid that is missing
        // from the new list, and the first one found triggers the rebuild. A null or empty new
        // list never triggers a rebuild.
        if (currDeviceItem == null)
            return;
        if (groupType != GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP && groupType != GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP) {
            return;
        }
        List<DeviceItem> list = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(currDeviceItem.devStatus.uuid);// 从组播列表里取出主从音箱集合
        if (uuidList == null) {
            uuidList = new ArrayList<>();
        }
        // Seeds an empty snapshot from the new list, so that event only records membership and the
        // compare below finds no change.
        if (null != uuidList && uuidList.size() == 0 && list != null) {
            for (DeviceItem item : list) {
                uuidList.add(item.devStatus.uuid);
            }
        }
        if (list != null && list.size() != 0) {
            if (uuidList.size() != list.size()) {
                uuidList.clear();
                for (DeviceItem item : list) {
                    uuidList.add(item.devStatus.uuid);
                }
                show();
            } else {
                // Example: snapshot [B, C] and new list [B, D]. B is found and the loop continues
                // with the next uuid; C is not, so the snapshot becomes [B, D] and show() runs.
                OUT:
                for (String uuid : uuidList) {
                    for (DeviceItem item : list) {
                        if (!LPDeviceManagerUtil.getInstance().isSameDevice(uuid, item.devStatus.uuid)) {
                            continue;
                        } else {
                            continue OUT;
                        }
                    }
                    uuidList.clear();
                    for (DeviceItem l : list) {
                        uuidList.add(l.devStatus.uuid);
                    }
                    show();
                    return;
                }
            }
        }
    }


    public DeviceItem getCurrDeviceItem() {
        return currDeviceItem;
    }


    public static class OperateItemParam {

        public GROUP_TYPE type;
    }

    /**
     * Called with "ok" when Done is tapped, before the dialog closes.
     */
    public interface IOnDoneClickedListener {
        public void onDoneClickedListener(String status);
    }

    public DlgOperateGroupDevice setOnDoneClickedListener(IOnDoneClickedListener listener) {
        onDoneClickedListener = listener;
        return this;
    }


    /**
     * Called with the tapped device in SETTING_GROUP mode, just before the dialog is dismissed.
     */
    public interface IOnGroupDeviceItemClickedListener {
        public void onGroupDeviceItemClickedListener(DeviceItem item);
    }

    public DlgOperateGroupDevice setOnGroupDeviceItemClickedListener(IOnGroupDeviceItemClickedListener listener) {
        itemClickedListener = listener;
        return this;
    }

    /**
     * Sets the master whose group is shown. It is required before show(), which reads its
     * devStatus for the slave snapshot.
     */
    public DlgOperateGroupDevice setOperateDevice(DeviceItem item) {
        currDeviceItem = item;
        return this;
    }


    /**
     * Has to be set before show(); the mode is read again on every refresh and every EventBus
     * event.
     */
    public DlgOperateGroupDevice setType(GROUP_TYPE type) {
        groupType = type;
        return this;
    }
}
