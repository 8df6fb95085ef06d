/*
 * Shows a popup with hour and minute wheels for a custom sleep delay, converts the pick to seconds
 * and sends it to the current device. The hour and minute lists are built before initView because
 * initView hands them to the pickers. The select listeners keep hourPicker and minutePicker as the
 * latest choice, and Done reads them. When the device answers, on success or failure, both this
 * popup and the DlgSleepTimer that opened it are dismissed. Cancel closes only this one.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.alarm.PickerScrollView;
import com.galsaza.view.alarm.bean.ItemPicker;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class DlgSleepTimerChooser extends PopupWindow {
    private Context context;
    private final String TAG = "DlgSleepTimerChooser";
    private View cview;
    private PickerScrollView vpickerscrlllviewHour;
    private PickerScrollView vpickerscrlllviewMin;
    private List<ItemPicker> mHoursList;
    private List<ItemPicker> mMinutesList;
    private TextView btn_cancel;
    private TextView btn_done;
    /**
     * Latest selected hour and minute entries, read by Done. Only their shown text is used.
     */
    private ItemPicker hourPicker;
    private ItemPicker minutePicker;
    private RelativeLayout pop_layout;
    private TextView vhours;
    private TextView vmin;
    /**
     * The list popup that opened this one, dismissed together with it after the request.
     */
    private DlgSleepTimer dlgSleepTimer;

    public DlgSleepTimerChooser(DlgSleepTimer parent, Context context) {
        super();
        this.context = context;
        dlgSleepTimer = parent;
        cview = LayoutInflater.from(context).inflate(R.layout.dlg_sleep_timer_chooser, null);
        setContentView(cview);
        setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        mHoursList = getHoursList();
        mMinutesList = getMinutesList();
        initView();
        bindSlots();
        updateTheme();
    }

    private void initView() {
        vpickerscrlllviewHour = (PickerScrollView) cview.findViewById(R.id.pickerhours);
        vpickerscrlllviewMin = (PickerScrollView) cview.findViewById(R.id.pickermin);
        btn_cancel = (TextView) cview.findViewById(R.id.btn_cancel);
        btn_done = (TextView) cview.findViewById(R.id.btn_done);
        pop_layout = (RelativeLayout) cview.findViewById(R.id.pop_layout);
        vhours = (TextView) cview.findViewById(R.id.vhours);
        vmin = (TextView) cview.findViewById(R.id.vmin);
        vpickerscrlllviewHour.setData(mHoursList);
        vpickerscrlllviewMin.setData(mMinutesList);
        // The wheels start at index 0 and 1, which are "0" hours and "1" minute because each index
        // equals its value.
        vpickerscrlllviewHour.setSelected(0);
        vpickerscrlllviewMin.setSelected(1);
        // These start values match the initial wheel positions, so pressing Done without scrolling
        // sends 60 s.
        hourPicker = new ItemPicker("0");
        minutePicker = new ItemPicker("1");
        vpickerscrlllviewHour.setmMaxTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_20));
        vpickerscrlllviewHour.setmMinTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_17));
        vpickerscrlllviewMin.setmMaxTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_20));
        vpickerscrlllviewMin.setmMinTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_17));

        if (btn_cancel != null)
            btn_cancel.setText(SkinResourcesUtils.getString("setting_Cancel"));
        if (btn_done != null)
            btn_done.setText(SkinResourcesUtils.getString("setting_Done"));
        vhours.setText(SkinResourcesUtils.getString("NewPlayView_hour"));
        vmin.setText(SkinResourcesUtils.getString("NewPlayView_min"));
    }

    private void bindSlots() {
        vpickerscrlllviewHour.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int id) {
                hourPicker = pickers;
                // The hour label switches to the plural form only above 1. Both 0 and 1 keep the
                // singular form, and the minute label never changes.
                if (Integer.parseInt(pickers.getShowContent()) > 1) {
                    vhours.setText(SkinResourcesUtils.getString("NewPlayView_hours"));
                } else {
                    vhours.setText(SkinResourcesUtils.getString("NewPlayView_hour"));
                }
            }
        });
        vpickerscrlllviewMin.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int id) {
                minutePicker = pickers;
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String hour = hourPicker.getShowContent();
                    String min = minutePicker.getShowContent();
                    // For example, 1 h 30 min gives 3600 + 1800 = 5400. The largest pick, 23 h 59
                    // min, gives 86340, and 0 h 0 min sends 0 as is.
                    int sec = Integer.parseInt(hour) * 3600 + Integer.parseInt(min) * 60;
                    setShutDownAtTime(sec);
                } catch (Exception e) {
                    // If parsing throws, the stack trace is printed and nothing is sent, so the
                    // popup stays open.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gives "0" through "23", with each list index equal to its value.
     */
    private List<ItemPicker> getHoursList() {
        List<ItemPicker> list = new ArrayList<ItemPicker>();
        int i;
        for (i = 0; i < 24; i++) {
            list.add(new ItemPicker(i + ""));
        }
        return list;
    }

    /**
     * Gives "0" through "59", with each list index equal to its value.
     */
    private List<ItemPicker> getMinutesList() {
        List<ItemPicker> list = new ArrayList<ItemPicker>();
        int i;
        for (i = 0; i < 60; i++) {
            list.add(new ItemPicker(i + ""));
        }
        return list;
    }

    /**
     * Works like DlgSleepTimer's version but also dismisses the parent list. The context must be
     * an Activity for these casts.
     */
    private void setShutDownAtTime(int sec) {
        DeviceItem nowdevice = ZentaliaApplication.me.CurrentDevice;
        ZentaliaApplication.me.showProgDlg((Activity) context, 15000L, "");
        DeviceSettingAction.makeDeviceShutdownAt(nowdevice, sec, new DeviceSettingAction.IDeviceShutdownCallback() {
            @Override
            public void onSuccess(String content) {
                ZentaliaApplication.me.showProgDlg((Activity) context, false, "");
                dismiss();
                if (dlgSleepTimer != null)
                    dlgSleepTimer.dismiss();
            }

            @Override
            public void onFailure(Throwable error) {
                ZentaliaApplication.me.showProgDlg((Activity) context, false, "");
                dismiss();
                if (dlgSleepTimer != null)
                    dlgSleepTimer.dismiss();
            }
        });
    }

    /**
     * Paints the background gradient from the GlobalUIConfig dialog colours. If the layout has no
     * background, it returns before any text colour is set.
     */
    private void updateTheme() {
        GradientDrawable drawable = (GradientDrawable) pop_layout.getBackground();
        if (drawable == null)
            return;
        drawable.setColors(new int[]{
                GlobalUIConfig.dlg_bg_start_color,
                GlobalUIConfig.dlg_bg_center_color,
                GlobalUIConfig.dlg_bg_end_color
        });
        pop_layout.setBackground(drawable);
        btn_cancel.setTextColor(GlobalUIConfig.color_normal);
        // Done uses color_hight, while Cancel and both unit labels use color_normal.
        btn_done.setTextColor(GlobalUIConfig.color_hight);
        vhours.setTextColor(GlobalUIConfig.color_normal);
        vmin.setTextColor(GlobalUIConfig.color_normal);
    }
}
