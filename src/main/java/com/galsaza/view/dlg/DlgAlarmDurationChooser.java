/*
 * A bottom popup with wheel pickers for hours (0–23) and minutes (0–59) that lets the user pick a
 * duration. Done converts the selection to seconds and hands it to OnDoneClickListener. The
 * constructor inflates and sizes the popup and builds both lists. initView binds the lists to the
 * pickers and sets the starting selection of 0 h 45 min. bindSlots wires the pickers' select
 * callbacks, which update hourPicker and minutePicker, and the two buttons, which read those
 * fields.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.view.alarm.PickerScrollView;
import com.galsaza.view.alarm.bean.ItemPicker;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class DlgAlarmDurationChooser extends PopupWindow {

    private final String TAG = "DlgSleepTimerChooser";
    OnDoneClickListener clickListener;
    private Context context;
    private View cview;
    private TextView btn_done;
    private List<ItemPicker> mHoursList;
    private List<ItemPicker> mMinutesList;
    private PickerScrollView vpickerscrlllviewHour;
    private PickerScrollView vpickerscrlllviewMin;
    private TextView btn_cancel;
    private TextView vhours;
    /**
     * The current selections, seeded in initView to match the pickers' starting positions, so Done
     * has values even if no select callback has run.
     */
    private ItemPicker hourPicker;
    private ItemPicker minutePicker;

    public DlgAlarmDurationChooser(Context context) {
        super();
        this.context = context;
        cview = LayoutInflater.from(context).inflate(R.layout.dlg_sleep_timer_chooser, null);
        setContentView(cview);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not outside-touchable but focusable, so the popup takes focus.
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);
        // The lists are built before initView, which hands them to the pickers.
        mHoursList = getHoursList();
        mMinutesList = getMinutesList();
        this.initView();
        this.bindSlots();
    }

    private void initView() {
        vpickerscrlllviewHour = (PickerScrollView) cview.findViewById(R.id.pickerhours);
        vpickerscrlllviewMin = (PickerScrollView) cview.findViewById(R.id.pickermin);
        btn_cancel = (TextView) cview.findViewById(R.id.btn_cancel);
        btn_done = (TextView) cview.findViewById(R.id.btn_done);
        vhours = (TextView) cview.findViewById(R.id.vhours);
        vpickerscrlllviewHour.setData(mHoursList);
        vpickerscrlllviewMin.setData(mMinutesList);

        vpickerscrlllviewHour.setSelected(0);
        // Index 45 is the item "45", because every item's text equals its index.
        vpickerscrlllviewMin.setSelected(45);

        hourPicker = new ItemPicker("0");
        // These seeds must match the setSelected indexes above, or Done would report a value the
        // wheels do not show.
        minutePicker = new ItemPicker("45");
        vpickerscrlllviewHour.setmMaxTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_20));/** 最大字体 */
        vpickerscrlllviewHour.setmMinTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_17));/** 最小字体 */

        vpickerscrlllviewMin.setmMaxTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_20));/** 最大字体 */
        vpickerscrlllviewMin.setmMinTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_17));/** 最小字体 */

        vpickerscrlllviewHour.setTextColor(GlobalUIConfig.color_normal);
        vpickerscrlllviewMin.setTextColor(GlobalUIConfig.color_normal);

        if (btn_cancel != null) {
            // Button labels come from skin string resources by key, not from the layout.
            btn_cancel.setText(SkinResourcesUtils.getString("alarm_Cancel"));
            btn_cancel.setTextColor(GlobalUIConfig.color_normal);
        }

        if (btn_done != null) {
            btn_done.setText(SkinResourcesUtils.getString("alarm_Done"));
            btn_done.setTextColor(GlobalUIConfig.color_hight);
        }
    }

    private void bindSlots() {
        vpickerscrlllviewHour.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int id) {
                hourPicker = pickers;
                // Parsing relies on every item being a plain decimal integer. Only values above 1
                // get the plural label, so 0 and 1 both show "hour".
                int hour = Integer.parseInt(pickers.getShowContent());
                if (hour > 1) {
                    vhours.setText("hours");
                } else {
                    vhours.setText("hour");
                }
            }
        });

        vpickerscrlllviewMin.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int id) {
                // Minutes need no label update; only the selection is stored.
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
            public void onClick(View view) {
                try {
                    String hh = hourPicker.getShowContent();
                    String mm = minutePicker.getShowContent();

                    // For example, hour "1" and minute "30" give 3600 + 1800 = 5400 seconds. The
                    // default 0 h 45 min gives 2700.
                    int seconds = Integer.parseInt(hh) * 3600 + Integer.parseInt(mm) * 60;

                    if (clickListener != null) {
                        clickListener.onClick(seconds);
                    }

                    // Dismissal comes after the callback, and only when nothing above threw.
                    dismiss();

                } catch (Exception e) {
                    // If anything throws, for example a parse failure, the error is printed, the
                    // listener is not called, and the popup stays open.
                    e.printStackTrace();
                }
            }
        });
    }

    private List<ItemPicker> getHoursList() {
        List<ItemPicker> hoursList = new ArrayList<>();
        // Produces 24 items whose text is the hour number itself, "0" to "23".
        for (int i = 0; i < 24; i++) {
            ItemPicker pickers = new ItemPicker(i + "");
            hoursList.add(pickers);
        }
        return hoursList;
    }

    private List<ItemPicker> getMinutesList() {
        List<ItemPicker> minutesList = new ArrayList<>();
        // Produces 60 items, "0" to "59", so a minute's list index equals its value.
        for (int i = 0; i < 60; i++) {
            ItemPicker pickers = new ItemPicker(i + "");
            minutesList.add(pickers);
        }
        return minutesList;
    }

    public void setOnDoneClickListener(OnDoneClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnDoneClickListener {
        void onClick(int seconds);
    }
}
