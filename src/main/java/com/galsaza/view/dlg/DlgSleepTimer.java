/*
 * Shows a bottom popup of sleep-timer choices for the current device and sends the chosen delay to
 * it. The constructor inflates the layout, fills the list with fixed presets through
 * DlgSleepTimerAdapter, wires the clicks and then applies theme colours. That order matters
 * because bindSlots and updateTheme use views that initView looks up. A tap on Off or a preset
 * calls setShutDownAtTime, which shows a progress dialog, asks DeviceSettingAction to schedule the
 * shutdown and dismisses the popup when the device answers. A tap on Custom opens
 * DlgSleepTimerChooser over parentView, and that chooser dismisses this popup itself once its own
 * request returns.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem;

import java.util.ArrayList;
import java.util.List;

public class DlgSleepTimer extends PopupWindow {
    /**
     * Cast to Activity for every progress-dialog call, so it must be an Activity context or those
     * casts throw.
     */
    private Context context;
    private final String TAG = "DlgSleepTimer";
    /**
     * Anchor view that the custom chooser is shown over. It is kept only for that purpose.
     */
    private View parentView;
    private RecyclerView vlist;
    private TextView btn_cancel;
    private DlgSleepTimerAdapter adapter;
    private LinearLayout vbottom;
    private RelativeLayout pop_layout;
    private View vspilt1;
    private View vspilt;
    private View cview = null;
    private TextView top_title_tv;
    private TextView top_title_sub_tv;

    public DlgSleepTimer(Context context, View parent) {
        super();
        this.context = context;
        this.parentView = parent;
        cview = LayoutInflater.from(context).inflate(R.layout.dlg_sleep_timer, null);
        setContentView(cview);
        initView();
        bindSlots();
        setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        updateTheme();
    }

    /**
     * Builds eight entries in display order: one type 0 (Off), six type 1 presets that carry their
     * delay in seconds, and one type 2 (Custom). The click handler branches on type, so the 0
     * seconds stored on Off and Custom are never sent.
     */
    private List<PlayMoreSleepTimerItem> getitems() {
        List<PlayMoreSleepTimerItem> list = new ArrayList<>();
        PlayMoreSleepTimerItem i = new PlayMoreSleepTimerItem();
        i.setTitle(SkinResourcesUtils.getString("NewPlayView_Off"));
        i.setSeconds(0);
        i.setType(0);
        list.add(i);
        i = new PlayMoreSleepTimerItem();
        // Each title is the number plus a localized unit string. For example, "5 " plus the
        // minutes string gives 300 s, which is 5 × 60.
        i.setTitle("5 " + SkinResourcesUtils.getString("NewPlayView_mins"));
        i.setSeconds(300);
        i.setType(1);
        list.add(i);
        i = new PlayMoreSleepTimerItem();
        i.setTitle("10 " + SkinResourcesUtils.getString("NewPlayView_mins"));
        i.setSeconds(600);
        i.setType(1);
        list.add(i);
        i = new PlayMoreSleepTimerItem();
        i.setTitle("15 " + SkinResourcesUtils.getString("NewPlayView_mins"));
        i.setSeconds(900);
        i.setType(1);
        list.add(i);
        i = new PlayMoreSleepTimerItem();
        i.setTitle("30 " + SkinResourcesUtils.getString("NewPlayView_mins"));
        i.setSeconds(1800);
        i.setType(1);
        list.add(i);
        i = new PlayMoreSleepTimerItem();
        i.setTitle("45 " + SkinResourcesUtils.getString("NewPlayView_mins"));
        i.setSeconds(2700);
        i.setType(1);
        list.add(i);
        i = new PlayMoreSleepTimerItem();
        // One hour is the largest preset, 3600 s. Longer delays go through Custom, up to 23 h 59
        // min.
        i.setTitle("1 " + SkinResourcesUtils.getString("NewPlayView_hour"));
        i.setSeconds(3600);
        i.setType(1);
        list.add(i);

        i = new PlayMoreSleepTimerItem();
        i.setTitle(SkinResourcesUtils.getString("NewPlayView_Custom"));
        i.setSeconds(0);
        i.setType(2);
        list.add(i);
        return list;
    }

    /**
     * Looks up every view from cview. The null checks below guard only the text setters, while
     * updateTheme later uses these same views without checks.
     */
    private void initView() {
        btn_cancel = (TextView) cview.findViewById(R.id.btn_cancel);
        adapter = new DlgSleepTimerAdapter(context);
        vlist = (RecyclerView) cview.findViewById(R.id.vlist);
        vbottom = (LinearLayout) cview.findViewById(R.id.vbottom);
        pop_layout = (RelativeLayout) cview.findViewById(R.id.pop_layout);
        vspilt1 = cview.findViewById(R.id.vspilt1);
        vspilt = cview.findViewById(R.id.vspilt);
        top_title_tv = (TextView) cview.findViewById(R.id.top_title_tv);
        top_title_sub_tv = (TextView) cview.findViewById(R.id.top_title_sub_tv);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        vlist.setLayoutManager(lm);
        // Data is set before the adapter is attached, because setData sends no change notification
        // and the first layout reads the list as it is.
        adapter.setData(getitems());
        vlist.setAdapter(adapter);
        if (btn_cancel != null)
            btn_cancel.setText(SkinResourcesUtils.getString("setting_Cancel"));
        if (top_title_tv != null)
            top_title_tv.setText(SkinResourcesUtils.getString("NewPlayView_Sleep_Timer"));
        if (top_title_sub_tv != null)
            top_title_sub_tv.setText(SkinResourcesUtils.getString("NewPlayView_Stop_audio_in"));
    }

    private void bindSlots() {
        // Dispatches on item type rather than on seconds, because Off and Custom both store 0
        // seconds.
        adapter.setOnItemClickListener(item -> {
            if (item.getType() == 0) {
                // Off sends -1 to the device, not the item's stored 0.
                setShutDownAtTime(-1);
            } else if (item.getType() == 2) {
                // Passes this popup in so the chooser can dismiss it after its request answers.
                // This popup stays open underneath until then.
                DlgSleepTimerChooser c = new DlgSleepTimerChooser(this, context);
                c.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                // Sends the preset's seconds directly. For example, 15 mins sends 900.
                setShutDownAtTime(item.getSeconds());
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the popup and sends nothing to the device.
                dismiss();
            }
        });
    }

    /**
     * Reads the application's CurrentDevice at tap time, not when the popup was built. The
     * progress dialog is opened with 15000L before the request and closed with false in both
     * callbacks. The popup is dismissed whether the request succeeds or fails, and no error is
     * shown.
     */
    private void setShutDownAtTime(int sec) {
        DeviceItem nowdevice = ZentaliaApplication.me.CurrentDevice;
        ZentaliaApplication.me.showProgDlg((Activity) context, 15000L, "");
        DeviceSettingAction.makeDeviceShutdownAt(nowdevice, sec, new DeviceSettingAction.IDeviceShutdownCallback() {
            @Override
            public void onSuccess(String content) {
                ZentaliaApplication.me.showProgDlg((Activity) context, false, "");
                dismiss();
            }

            @Override
            public void onFailure(Throwable error) {
                ZentaliaApplication.me.showProgDlg((Activity) context, false, "");
                dismiss();
            }
        });
    }

    /**
     * Repaints the popup with the app's browse colours. If the layout has no background, it
     * returns before any text or divider colour is set.
     */
    private void updateTheme() {
        GradientDrawable drawable = (GradientDrawable) pop_layout.getBackground();
        if (drawable == null)
            return;
        int bgcolor = LPMSConfig.sResources.getColor(R.color.browse_background);
        // All three gradient colours are the same, which gives a flat fill.
        drawable.setColors(new int[]{
                bgcolor,
                bgcolor,
                bgcolor
        });
        pop_layout.setBackground(drawable);
        vbottom.setBackgroundColor(bgcolor);
        top_title_tv.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title));
        top_title_sub_tv.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_subtitle));
        btn_cancel.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_subtitle));
        // Both dividers use the title colour passed through getColorWithAlpha with 0.2f, so they
        // follow the title colour.
        vspilt.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.2f, LPMSConfig.sResources.getColor(R.color.browse_main_title)));
        vspilt1.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.2f, LPMSConfig.sResources.getColor(R.color.browse_main_title)));
    }
}
