/*
 * Binds a list of alarm records to swipeable rows, where each row shows the alarm's local time,
 * content name, repeat text and an enable toggle, and swiping a row open exposes a delete button.
 * Turning the toggle first requests the device property. It then rebuilds the alarm's UTC time
 * from the row's hour and minute and the device's date and time, and queues the enable change with
 * the DLNA alarm service provider. Deleting queues the alarm's name with the same provider. Both
 * DLNA callbacks end in notifyAlarmEnableChanged, which posts a list refresh to the UI handler and
 * hides the progress dialog 500 ms later. mList is shared state: setAlarmInfos replaces it,
 * fillValues reads it by position, and a successful delete removes from it.
 */
package com.galsaza.view.alarm.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalsabex.SkinResourcesUtils;
import com.views.view.swipelayout.BaseSwipeAdapter;
import com.views.view.swipelayout.SimpleSwipeListener;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.alarm.FragAlarmSetting;
import com.galsaza.view.alarm.bean.ItemAlarmTime;
import com.galsaza.view.alarm.bean.ItemRate;
import com.galsaza.view.alarm.util.UTCTimeUtils;

import config.GlobalUIConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class AlarmsListAdapter extends BaseSwipeAdapter {
    /**
     * Holds the caller's list by reference, not a copy, so getAlarmInfos returns this same object
     * and deletions here show up in it.
     */
    List<AlarmInfo> mList = new ArrayList<AlarmInfo>();
    private Context context;
    private Handler uiHandler;
    /**
     * Chooses between 24-hour and 12-hour text in fillValues, and sets how the displayed hour is
     * turned back into a 24-hour value for the toggle.
     */
    private boolean b24Hour = true;

    public AlarmsListAdapter(Context c, Handler handler) {
        context = c;
        uiHandler = handler;
    }

    /**
     * A null list makes getCount throw, because mList.size() is called without a check.
     */
    public void setAlarmInfos(List<AlarmInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the AlarmInfo; callers needing the alarm read it from
        // getAlarmInfos.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same id, and fillValues also uses it as the tag key that marks a
        // layout whose swipe listener is already attached.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflating with a null root means the layout root's own layout params are not applied.
        return LayoutInflater.from(context).inflate(R.layout.item_allalarms_swipelayout, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {

        TextView vTime = (TextView) convertView.findViewById(R.id.valarm_time);
        TextView vName = (TextView) convertView.findViewById(R.id.valarm_name);
        TextView vTrigger = (TextView) convertView.findViewById(R.id.valarm_trigger);
        final ToggleButton vToggle = (ToggleButton) convertView.findViewById(R.id.valarm_enable);
        final Button vDelBtn = (Button) convertView.findViewById(R.id.valarm_delete);
        vDelBtn.setText(SkinResourcesUtils.getString("alarm_Delete"));
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        final AlarmInfo alarm = mList.get(position);

        // The UTC string is trimmed and converted to local text in "yyyy-MM-dd HH:mm:ss" form. If
        // the result is null or fails to parse, the time text stays empty and hour and minute stay
        // 0, so a later toggle would send 0:00.
        String allTime = AlarmInfo.utc2Local(alarm.getUTCTime().trim());
        String timeStr = "";
        String timeAP = "";
        int time_h = 0, time_m = 0;

        if (allTime != null) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(allTime);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                time_m = c.get(Calendar.MINUTE);
                // "%2s" pads to width two with a space, which the replace turns into a zero, so
                // minute 5 becomes "05".
                String str_m = String.format("%2s", time_m).replace(" ", "0");

                time_h = c.get(Calendar.HOUR_OF_DAY);
                if (!b24Hour) {
                    // 12-hour display: 0 shows as 12 AM, 13..23 as 1..11 PM
                    timeAP = SkinResourcesUtils.getString("alarm_AM");
                    if (time_h < 12) {
                        if (time_h == 0) {
                            time_h = 12;
                        }
                    } else {
                        timeAP = SkinResourcesUtils.getString("alarm_PM");
                        if (time_h != 12) {
                            time_h -= 12;
                        }
                    }
                    // In 12-hour mode time_h is rewritten here; for 13:05 it becomes 1 and the
                    // text is "01:05" plus the PM label, which is why tmpHour must undo it.
                    timeStr = String.format("%2s", time_h).replace(" ", "0") + ":" + str_m + " " + timeAP;
                } else {
                    timeStr = String.format("%2s", time_h).replace(" ", "0") + ":" + str_m;
                }
            } catch (Exception e) {
                timeStr = "";
            }
        }

        vTime.setText(timeStr);
        // Preset alarms show the preset label before the content. Other alarms strip every
        // "clock_" plus a digit and an optional underscore, so "clock_3_Morning" shows as
        // "Morning".
        if (AlarmInfo.AlarmMethod.PlayKeyMap == alarm.getMethod()) {
            vName.setText(SkinResourcesUtils.getString("alarm_Preset_Content") + ":" + alarm.getContext());
        } else {
            vName.setText(!TextUtils.isEmpty(alarm.getContext()) ? alarm.getContext().replaceAll("clock_\\d[_]?", "") : "");
        }

        // The repeat days are wrapped in an ItemRate so FragAlarmSetting's rate text can be reused
        // for the row.
        ItemRate item = new ItemRate();
        item.setRates(alarm.getDaysSpecial());
        vTrigger.setText(FragAlarmSetting.getRateText(item));

        vToggle.setChecked(alarm.getEnable() == AlarmInfo.AlarmEnable.Enable ? true : false);

        vTime.setTextColor(GlobalUIConfig.color_normal);
        vTrigger.setTextColor(GlobalUIConfig.color_info_gray);
        vName.setTextColor(GlobalUIConfig.color_info_gray);

        // back to 24-hour form: 12 AM is 0, 12 PM is 12
        final int tmpHour = !b24Hour
                ? time_h % 12 + (timeAP.equals(SkinResourcesUtils.getString("alarm_PM")) ? 12 : 0)
                : time_h;
        // Copied into finals so the click listener sees this row's values. For 1 PM, tmpHour is 1
        // % 12 + 12 = 13.
        final int tmpMin = time_m;

        vToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read inside the click, after the toggle has already flipped, so this is the
                // state being requested, not the old one.
                final boolean isChecked = vToggle.isChecked();
                final ItemAlarmTime mAlarmTime = new ItemAlarmTime();
                mAlarmTime.setHours(String.valueOf(tmpHour));
                mAlarmTime.setMin(String.valueOf(tmpMin));
                // The device's current date and time are needed because the UTC alarm time is
                // computed against the device clock rather than the phone's.
                DeviceSettingAction.requestDeviceProperty(ZentaliaApplication.me.deviceItem,
                        new DeviceSettingAction.IDevicePropertyRequest() {

                            @Override
                            public void onSuccess(final String result, final DeviceProperty deviceProperty) {

                                // Date and time are joined with one space before being passed to
                                // ItemAlarmTime, whose format is not shown here.
                                String sendTime = mAlarmTime.getUtcAlarmTime(ZentaliaApplication.me, deviceProperty.date + " " + deviceProperty.time);
                                LogsUtil.i("MUZO-UI", "ALARM sendTime: " + sendTime);
                                // The shared AlarmInfo is changed in place, so the list row also
                                // carries the new UTC time.
                                alarm.setUTCTime(sendTime);
                                makeAlarmEnable(alarm, isChecked);
                            }

                            @Override
                            public void onFailed(final Throwable error) {
                                // If the device property cannot be read, the enable change is
                                // still sent, but with the alarm's existing UTC time.
                                makeAlarmEnable(alarm, isChecked);
                            }
                        });
            }
        });

        // Row views are reused, so the tag keeps the swipe listener from being added again each
        // time the same layout is filled.
        if (swipeLayout.getTag(R.id.swipe) == null) {
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onClose(SwipeLayout layout) {
                    super.onClose(layout);
                    enableChildMain(layout, true);
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    super.onOpen(layout);
                    enableChildMain(layout, false);
                }

                private void enableChildMain(SwipeLayout layout, boolean enabled) {
                    // Disables the child at index 1 and all of its descendants while the row is
                    // open, and enables them again on close.
                    enabledView(layout.getChildAt(1), enabled);
                }
            });
            swipeLayout.setTag(R.id.swipe, Boolean.TRUE);
        }

        // Set on every fill so a reused button deletes the alarm now shown at this position.
        vDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeAlarmDelete(alarm);
            }
        });
    }

    /**
     * Parses the device time with colons in the date ("yyyy:MM:dd HH:mm:ss"), sets the alarm's
     * hour and minute on that day, and moves it forward a day if it is earlier. It returns the UTC
     * text, or "" on failure. Integer.valueOf runs before the try, so a non-numeric hour or minute
     * throws instead of returning "".
     */
    public String getUtcAlarmTime(String device_time, String alarm_hour, String alarm_minute) {
        SimpleDateFormat sdf2 = null;
        int int_alarm_hour = Integer.valueOf(alarm_hour);
        int int_alarm_minute = Integer.valueOf(alarm_minute);
        Date dt = null;
        Date dt2 = null;
        try {

            sdf2 = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH);

            dt = sdf2.parse(device_time);
            Calendar device_date = Calendar.getInstance();
            device_date.setTime(dt);

            // Parsed a second time so the alarm gets its own Date; the setters below then act in
            // the local time zone.
            dt2 = sdf2.parse(device_time);
            dt2.setHours(int_alarm_hour);
            dt2.setMinutes(int_alarm_minute);
            dt2.setSeconds(0);

            Calendar alarm_date = Calendar.getInstance();
            alarm_date.setTime(dt2);

            // Both times are compared in local time on the 24-hour field. The alarm is moved one
            // day ahead when it falls before the device time by hour, then by minute.
            if (alarm_date.get(Calendar.HOUR_OF_DAY) < device_date.get(Calendar.HOUR_OF_DAY)) {
                // With the device at 08:30, an alarm of 07:15 has hour 7 < 8 and moves to the next
                // day.
                alarm_date.add(Calendar.DATE, 1);
            } else if (alarm_date.get(Calendar.HOUR_OF_DAY) == device_date.get(Calendar.HOUR_OF_DAY)) {
                if (alarm_date.get(Calendar.MINUTE) < device_date.get(Calendar.MINUTE)) {
                    // An alarm of 08:10 against 08:30 has the same hour and minute 10 < 30, so it
                    // also moves ahead. An alarm of exactly 08:30 stays on the same day.
                    alarm_date.add(Calendar.DATE, 1);
                }
            }
            Calendar alarm_utc = UTCTimeUtils.convertCalendarToUTC(alarm_date);
            System.out.println(alarm_utc);
            return UTCTimeUtils.covertCalendarToString(alarm_utc);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Applies the state to the view and, recursively, to every descendant; a null view ends the
     * walk.
     */
    private void enabledView(View v, boolean b) {

        if (v == null) {
            return;
        }

        v.setEnabled(b);
        if (v instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) v;

            for (int i = 0; i < vGroup.getChildCount(); i++) {
                enabledView(vGroup.getChildAt(i), b);
            }
        }
    }

    /**
     * Does nothing at all, with no dialog and no state change, when the provider is null.
     */
    private void makeAlarmEnable(final AlarmInfo alarmInfo, final boolean isEnabled) {

        DlnaServiceProvider dlnaAlarmServiceProvider = AlarmSettingMainActivity.getDlnaAlarmServiceProvider();
        if (dlnaAlarmServiceProvider != null) {
            String strTitle = SkinResourcesUtils.getString("alarm_Successfully_Set");
            ZentaliaApplication.me.showProgDlg((Activity) context, true, strTitle);
            AlarmInfo.AlarmEnable enable = isEnabled ? AlarmInfo.AlarmEnable.Enable : AlarmInfo.AlarmEnable.Disable;
            // The old state is kept because the new one is set on the shared object before the
            // request, and the failure callback restores it.
            final AlarmInfo.AlarmEnable tOld = alarmInfo.getEnable();
            alarmInfo.setEnable(enable);
            LogsUtil.i("MUZO-UI", "makeAlarmEnable: " + alarmInfo.toString());

            IDlnaQueryListener dlnaQueryAlarmListener = new IDlnaQueryListener() {
                @Override
                public void onSuccess(Map datamap) {
                    notifyAlarmEnableChanged();
                }

                @Override
                public void onFailure(Throwable excp) {
                    String str = SkinResourcesUtils.getString("alarm_Set_fail");
                    ZentaliaApplication.me.toastMessage((Activity) context, true, str);
                    alarmInfo.setEnable(tOld);
                    notifyAlarmEnableChanged();
                }
            };
            // The change is queued with the provider; the listener refreshes the list whether it
            // succeeds or fails.
            dlnaAlarmServiceProvider.makeDlnaSetAlarmQueue(alarmInfo, dlnaQueryAlarmListener);
        }
    }

    /**
     * As with enabling, nothing happens when the provider is null.
     */
    private void makeAlarmDelete(final AlarmInfo alarmInfo) {

        DlnaServiceProvider dlnaAlarmServiceProvider = AlarmSettingMainActivity.getDlnaAlarmServiceProvider();
        if (dlnaAlarmServiceProvider != null) {
            final String str = SkinResourcesUtils.getString("alarm_Deleting____");
            ZentaliaApplication.me.showProgDlg((Activity) context, true, str);
            IDlnaQueryListener dlnaQueryAlarumListener = new IDlnaQueryListener() {
                @Override
                public void onSuccess(Map datamap) {
                    String str = SkinResourcesUtils.getString("alarm_Delete_success");
                    ZentaliaApplication.me.toastMessage((Activity) context, true, str);
                    // The row leaves mList only after the device confirms. List.remove(Object)
                    // matches by equals, not by position.
                    mList.remove(alarmInfo);
                    notifyAlarmEnableChanged();
                    AlbumMetadataUpdater.me().notifyAlarmMainChanged();
                }

                @Override
                public void onFailure(Throwable excp) {
                    String s = SkinResourcesUtils.getString("alarm_Delete_fail");
                    ZentaliaApplication.me.toastMessage((Activity) context, true, s);
                    notifyAlarmEnableChanged();
                }
            };

            // Only the alarm's name is sent, so the device identifies the alarm to delete by name.
            dlnaAlarmServiceProvider.makeDlnaDeleteAlarmQueue(alarmInfo.getName(), dlnaQueryAlarumListener);
        }
    }

    /**
     * With no handler it returns before hideDialogDelayed, so the refresh and the dialog hiding
     * both depend on uiHandler.
     */
    private void notifyAlarmEnableChanged() {

        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                // Closing all items after the refresh puts every row back into its closed swipe
                // state.
                closeAllItems();
            }
        });
        hideDialogDelayed();
    }

    private void hideDialogDelayed() {

        // The progress dialog is dismissed 500 ms after the refresh is posted, on the handler's
        // thread.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg((Activity) context, false, null);
            }
        }, 500);
    }

    public List<AlarmInfo> getAlarmInfos() {
        return mList;
    }

    class HolderView {
        public TextView vContent;
        public TextView vName;
        public ToggleButton vToggle;

    }

    /**
     * Does not refresh the list itself; rows take the new format only when fillValues runs again.
     */
    public void set24Hour(boolean b24Hour) {
        this.b24Hour = b24Hour;
    }
}
