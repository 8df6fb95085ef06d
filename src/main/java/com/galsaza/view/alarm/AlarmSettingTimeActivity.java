/*
 * Sets the connected device's clock from three PickerScrollView wheels: AM/PM, hour 1–12 and
 * minute 00–59, which start at the phone's current time. Each wheel's select listener writes its
 * choice into an ItemAlarmTime. Done turns those fields into a Calendar, formats it with
 * UTCTimeUtils.getDateStringNoSpace and sends it through DeviceSettingAction.makeDeviceSettingTime
 * while a progress dialog is shown. On success a toast appears and the activity finishes. A null
 * result or a failure shows an error toast, and the screen stays open. Cancel finishes without
 * contacting the device.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.view.alarm.bean.ItemAlarmTime;
import com.galsaza.view.alarm.bean.ItemPicker;
import com.galsaza.view.alarm.util.UTCTimeUtils;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmSettingTimeActivity extends FragmentActivity {

    RelativeLayout vHeaderLayout, picker_rel;
    Resources mResources;
    private PickerScrollView vpickerscrlllview, vpickerscrlllview1, vpickerscrlllview2;
    private List<ItemPicker> mAmPmList, mHoursList, mMinutesList;
    private Button vback, vfinish;
    private TextView tvTitle;
    /**
     * Set to fixed labels in initView; the AM/PM listener compares the shown text with mAMText, so
     * the list entries and this value must stay equal.
     */
    private String mAMText = null, mPMText = null;//am or pm
    /**
     * Created in initData, which must run before any wheel reports a selection, because every
     * listener writes into it.
     */
    private ItemAlarmTime mAlarmTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_time);

        initView();

        addClickListener();

        initData();

        updateTheme();
    }

    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        mAMText = "AM";
        mPMText = "PM";

        tvTitle = (TextView) findViewById(R.id.vtitle);
        vpickerscrlllview = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        vpickerscrlllview1 = (PickerScrollView) findViewById(R.id.pickerscrlllview1);
        vpickerscrlllview2 = (PickerScrollView) findViewById(R.id.pickerscrlllview2);
        vHeaderLayout = (RelativeLayout) findViewById(R.id.vheader);
        picker_rel = (RelativeLayout) findViewById(R.id.picker_rel);

        //设置pickerscrlllview的默认值。
        vpickerscrlllview.setVisibility(View.VISIBLE);
        // Each wheel draws its text between font_20 at most and font_14 at least.
        vpickerscrlllview.setmMaxTextSize(mResources.getDimension(R.dimen.font_20));
        vpickerscrlllview.setmMinTextSize(mResources.getDimension(R.dimen.font_14));

        vpickerscrlllview1.setmMaxTextSize(mResources.getDimension(R.dimen.font_20));
        vpickerscrlllview1.setmMinTextSize(mResources.getDimension(R.dimen.font_14));

        vpickerscrlllview2.setmMaxTextSize(mResources.getDimension(R.dimen.font_20));
        vpickerscrlllview2.setmMinTextSize(mResources.getDimension(R.dimen.font_14));

        //返回和完成按钮
        vback = (Button) findViewById(R.id.vback);
        vfinish = (Button) findViewById(R.id.vmore);

        tvTitle.setText(SkinResourcesUtils.getString("devicelist_Setting_Time"));
        vback.setText(SkinResourcesUtils.getString("alarm_Cancel"));
        vfinish.setText(SkinResourcesUtils.getString("alarm_Done"));

        // With the backgrounds removed, the buttons show only text, which updateNormalViewTheme
        // colors later.
        vback.setBackground(null);
        vfinish.setBackground(null);

        vfinish.setVisibility(View.VISIBLE);
    }

    private void addClickListener() {
        vpickerscrlllview.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int select) {
                // Any entry other than the AM label counts as afternoon.
                if (pickers.getShowContent().equals(mAMText)) {
                    mAlarmTime.setMorning(true);//是上午
                } else {
                    mAlarmTime.setMorning(false);//是下午
                }
            }
        });

        vpickerscrlllview1.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int select) {
                // Hours are stored as two digits, so "7" becomes "07" and "11" stays "11".
                if (pickers.getShowContent().length() == 2) {
                    mAlarmTime.setHours(pickers.getShowContent());
                } else {
                    mAlarmTime.setHours("0" + pickers.getShowContent());
                }
            }
        });

        vpickerscrlllview2.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int select) {
                // The minute entries are already zero-padded in initData, so they are stored as
                // shown.
                mAlarmTime.setMin(pickers.getShowContent());
            }
        });

        vback.setOnClickListener(btnClick);
        vfinish.setOnClickListener(btnClick);
    }

    private void initData() {
        mAmPmList = new ArrayList<>();
        mHoursList = new ArrayList<>();
        mMinutesList = new ArrayList<>();
        mAlarmTime = new ItemAlarmTime();

        // Twelve entries, "1" to "12"; hour h is at index h-1.
        for (int i = 1; i <= 12; i++) {
            mHoursList.add(new ItemPicker(String.valueOf(i)));
        }

        // Entries run from "00" to "59", so a minute's value equals its index, which init relies
        // on.
        for (int i = 0; i < 60; i++) {
            if (i < 10 && i >= 0) {
                mMinutesList.add(new ItemPicker("0" + i));
            } else {
                mMinutesList.add(new ItemPicker("" + i));
            }
        }

        // AM at index 0 and PM at index 1 match Calendar.AM_PM values 0 and 1, so init can pass
        // that value straight through as an index.
        mAmPmList.add(new ItemPicker(mAMText));
        mAmPmList.add(new ItemPicker(mPMText));

        vpickerscrlllview.setData(mAmPmList);
        vpickerscrlllview1.setData(mHoursList);
        vpickerscrlllview2.setData(mMinutesList);

        // Middle entries come first (index 1 = PM, 6 = "7", 30 = "30"), then init moves each wheel
        // to the current time.
        vpickerscrlllview.setSelected(mAmPmList.size() / 2);
        vpickerscrlllview1.setSelected(mHoursList.size() / 2);
        vpickerscrlllview2.setSelected(mMinutesList.size() / 2);

        init();
    }

    private void init() {
        Calendar calendar = Calendar.getInstance();
        // Example: at 14:05, HOUR is 2, AM_PM is 1 and MINUTE is 5, which selects PM, "2" (index
        // 1) and "05" (index 5).
        int hour12 = calendar.get(Calendar.HOUR);
        int min = calendar.get(Calendar.MINUTE);
        int am_tag = calendar.get(Calendar.AM_PM);

        vpickerscrlllview.setSelected(am_tag);
        //Calendar.HOUR is 0..11, the list holds 1..12; hour 0 is shown as 12
        vpickerscrlllview1.setSelected(hour12 == 0 ? mHoursList.size() - 1 : hour12 - 1);
        vpickerscrlllview2.setSelected(min);
    }

    private View.OnClickListener btnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel closes the screen without sending anything.
            if (v == vback) {
                finish();
            } else if (v == vfinish) {
                //保存时间到设备去
                commitTime();
            }
        }
    };

    private void updateNormalViewTheme() {
        if (vHeaderLayout != null)
            vHeaderLayout.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);

        if (picker_rel != null)
            picker_rel.setBackgroundColor(GlobalUIConfig.color_info_content_bg);

        if (tvTitle != null) {
            tvTitle.setTextColor(GlobalUIConfig.color_info_navigationbar_title);
        }

        ColorStateList csl = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
        if (csl != null && vback != null && vfinish != null) {
            vback.setTextColor(csl);
            vfinish.setTextColor(csl);
        }
    }

    private void updateTheme() {
        updateNormalViewTheme();
    }

    private void commitTime() {
        //封装核心数据！
        boolean isMorning = mAlarmTime.getMorning();
        // A field that is not all digits, as checked by StringUtils.isNumDigits, leaves its value
        // at 0.
        int hour = 0;
        int min = 0;

        if (StringUtils.isNumDigits(mAlarmTime.getHours())) {
            hour = Integer.parseInt(mAlarmTime.getHours());
        }

        if (StringUtils.isNumDigits(mAlarmTime.getMin())) {
            min = Integer.parseInt(mAlarmTime.getMin());
        }

        Calendar calendar = Calendar.getInstance();
        LogsUtil.i("MUZO-UI", "ALARM " + "YEAR: " + calendar.get(Calendar.YEAR) + " MONTH: " + calendar.get(Calendar.MONTH));

        // Example: PM with hours "12" gives AM_PM 1 and HOUR 0, i.e. 12:xx in 24-hour time; AM
        // with "12" gives 00:xx; PM with "07" gives 19:xx.
        calendar.set(Calendar.AM_PM, isMorning ? 0 : 1);//0代表上午，1代表下午
        //12 o'clock is hour 0 of its half day
        calendar.set(Calendar.HOUR, hour % 12);
        calendar.set(Calendar.MINUTE, min);
        // Setting the second to its own value keeps the phone's current second; year, month and
        // day stay today's.
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND));

        // This formatted string is the value sent to the device.
        String mAlarmDate = UTCTimeUtils.getDateStringNoSpace(calendar.getTime());
        LogsUtil.i("MUZO-UI", "ALARM date: " + mAlarmDate);

        DeviceItem deviceItem = ZentaliaApplication.me.deviceItem;
        String title = SkinResourcesUtils.getString("alarm_Setting____");
        // The dialog is shown before the request starts, so it covers the whole wait.
        ZentaliaApplication.me.showProgDlg(this, true, title);
        DeviceSettingAction.makeDeviceSettingTime(ZentaliaApplication.me.deviceItem, mAlarmDate, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // A null result goes through onFailure, so the user sees the same failure toast
                // and the screen stays open.
                if (result == null) {
                    onFailure(new Exception("error"));
                    return;
                }

                //设置成功！
                ZentaliaApplication.me.toastMessage(AlarmSettingTimeActivity.this, true, SkinResourcesUtils.getString("alarm_Successfully_Set"));
                // The activity finishes only after a confirmed result; after a failure it stays
                // open so the user can press Done again.
                AlarmSettingTimeActivity.this.finish();
            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
                LogsUtil.i("MUZO-UI", "ALARM 修改失败！");
                ZentaliaApplication.me.toastMessage(AlarmSettingTimeActivity.this, true, SkinResourcesUtils.getString("alarm_Set_fail"));
            }
        });
    }
}
