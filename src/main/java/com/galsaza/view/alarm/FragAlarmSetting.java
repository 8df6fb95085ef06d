/*
 * Drives the alarm editor screen for one networked playback device: hour, minute and AM/PM wheels,
 * a repeat switch with seven day boxes, a volume slider, a duration row, a music row and a delete
 * row. On creation it starts periodic UPnP media-server searches and registers with
 * AlbumMetadataUpdater so that rate or music picks made on child screens refresh the labels here.
 * The host AlarmSettingMainActivity supplies the alarm being edited, the chosen content item, the
 * repeat rate and the duration, and the value passed to setOrign picks which of its alternate
 * sources are read. On Done the wheels are turned into a 24-hour time and the device's own clock
 * is fetched. A playback queue description is then built from the chosen content type, optionally
 * backed up on the device, and finally an AlarmInfo is sent through the activity's DLNA alarm
 * provider.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.tunein.LPMSTuneInAction;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlarmInstance;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.BackupQueueConstants;
import com.galsaza.utils.PlayQueueXmlCreator;
import com.galsaza.view.MyScrollView;
import com.galsaza.view.alarm.bean.ItemAlarmTime;
import com.galsaza.view.alarm.bean.ItemPicker;
import com.galsaza.view.alarm.bean.ItemRate;
import com.galsaza.view.dlg.DlgPresetKey;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import config.GlobalUIConfig;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

/**
 * Alarm create/edit screen that also observes AlbumMetadataUpdater messages. set24Hour and
 * setAlarmInfoEdited must be called before the view is created, because the wheel lists, title and
 * delete row are all built from those flags in onCreateView.
 */
public class FragAlarmSetting extends FragTabAlarmBase implements IInitView, View.OnClickListener, Observer {
    /**
     * Bound to the looper of the thread that constructs the fragment. It posts UI work and the
     * delayed tasks that close the progress dialog.
     */
    Handler uihd = new Handler();
    /**
     * Root view, inflated once and reused when onCreateView runs again.
     */
    private View cview;
    private RelativeLayout vHeaderLayout;
    private RelativeLayout vContentView;

    private LinearLayout ll_mid;
    private RelativeLayout picker_group;
    private RelativeLayout ll_repeat;
    private CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7;

    private RelativeLayout picker_relative;
    private Button vfinish, vback;
    private TextView vtitle, vmusicShower, vvolumeShower, vrateShower;
    private RelativeLayout vchooseMusic, vchooseRate,rl_duration,rl_del;
    private PickerScrollView vpickerscrlllviewHour;
    private PickerScrollView vpickerscrlllviewMin;
    /**
     * Current wheel selections. The wheel listeners set them, and so do showHour, showMin and
     * showAmPm when an existing alarm is loaded. setAlarmTime reads them without a null check.
     */
    private ItemPicker hourPicker;
    private ItemPicker minutePicker;
    /**
     * on/off switch.
     */
    private Switch vonOff;
    
    private ImageView vVolumeIcon;

    private SeekBar valarmSeekbar;
    private PickerScrollView vpickerscrlllviewAmPm;
    private ItemPicker ampmPicker;
    TextView textView11;
    TextView alarm_rate_text;
    TextView vtxt_volume;
    TextView vtxt_duration;
    private TextView tv_del;
    View v_line_1,v_line_2;
    View vlin6;
    private MyScrollView alarm_setting_sc;
    private RelativeLayout repeat_rl;
    private TextView duration_text;
    private RelativeLayout relative_pinglu;
    /**
     * Item lists given to the three wheels. A wheel's selection index is a position in these
     * lists, so the hour index mapping in getSelectedHourIndex depends on their order.
     */
    private List<ItemPicker> mAmPmList;
    private List<ItemPicker> mHoursList;
    private List<ItemPicker> mMinutesList;
    /**
     * Holds the chosen local hour and minute as strings; resetAlarmQueue converts it to UTC using
     * currentDevTime.
     */
    private ItemAlarmTime mAlarmTime;

    /**
     * Localized AM/PM labels. setAlarmTime and showAmPm compare picker text against them to tell
     * the halves apart.
     */
    private String mAMText = null;
    private String mPMText = null;
    private String backupQueueContext;
    /**
     * Queue XML that is backed up on the device before the alarm is set. When it is null, set()
     * skips the backup step and sets the alarm directly.
     */
    String tBackupQueueContext = null;

    /**
     * Device date and time as "date time", filled from the device property reply just before
     * commitAlarmSetting runs.
     */
    private String currentDevTime = "";
    /**
     * Chooses the alarm source: 1 reads the activity's "_more" getters, 2 reads the "_preset"
     * getters, and any other value uses the default getters.
     */
    private int orign;

    /**
     * Localized weekday resource array. initRate uses its length as a loop bound but caps the
     * index at 6.
     */
    private String[] weeks = null;
    /**
     * Changes the hour list and whether the AM/PM wheel is used. It only takes effect if called
     * before onCreateView, since getHoursList and initView read it there.
     */
    public void set24Hour(boolean b24Hour) {
        this.b24Hour = b24Hour;
    }

    private boolean b24Hour = false;

    /**
     * Registers as an observer first so that context and rate messages sent while the screen is
     * open reach update(). It then starts the media-server discovery timers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumMetadataUpdater.me().addObserver(this);
        searchDMS();
    }

    CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Runs two discovery schedules on the io scheduler: an initial burst of five searches one
     * second apart (ticks at 0 to 4 s), then one search every 15 seconds. Each tick is dropped
     * unless the app is in the foreground, Wi-Fi is connected and the UPnP service exists. clear()
     * disposes earlier subscriptions, so calling this again restarts the schedule instead of
     * stacking a second one.
     */
    public void searchDMS() {
        mDisposable.clear();
        // intervalRange(0, 5, 0, 1, s) emits 0..4 with no initial delay, giving five quick
        // searches right after the screen opens.
        mDisposable.add(Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .filter(i -> AppUtils.isAppForeground())
                .filter(i -> NetworkUtils.isWifiConnected())
                .filter(i -> ZentaliaApplication.me.upnpservice != null)
                .subscribe(i -> ZentaliaApplication.me.upnpservice.getControlPoint().searchDMS()));
        // Starts after 15 s, which is after the five-second burst has ended, and then repeats
        // every 15 s until the fragment is destroyed.
        mDisposable.add(Flowable.interval(15, 15, TimeUnit.SECONDS, Schedulers.io())
                .filter(i -> AppUtils.isAppForeground())
                .filter(i -> NetworkUtils.isWifiConnected())
                .filter(i -> ZentaliaApplication.me.upnpservice != null)
                .subscribe(i -> ZentaliaApplication.me.upnpservice.getControlPoint().searchDMS()));
    }

    /**
     * Reuses the cached root view across calls. Each call still re-finds the child views, rebinds
     * listeners, reloads wheel data and alarm values through initUtils, and reapplies the theme.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_alarm_picker_layout_new, null);
        } else {
            // A View can have only one parent. A cached root still attached to an old container is
            // detached before being returned again.
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        // The order matters: initView finds the widgets, bindSlots attaches listeners to them, and
        // initUtils fills the wheels and loads alarm values. Because init runs after the listeners
        // exist, setting the repeat switch there triggers its listener.
        initView();
        bindSlots();
        initUtils();

        updateTheme();

        return cview;
    }

    /**
     * Unregisters from AlbumMetadataUpdater so that later messages no longer reach this fragment,
     * then stops both discovery timers.
     */
    @Override
    public void onDestroy() {
        AlbumMetadataUpdater.me().deleteObserver(this);
        super.onDestroy();
        if(!mDisposable.isDisposed())
        mDisposable.dispose();
    }

    /**
     * Looks up every widget from cview and sets the localized labels. Null checks guard the views
     * that may be missing from a skin's layout; the wheels, buttons and title are used directly
     * and must exist.
     */
    @Override
    public void initView() {
        mAMText = SkinResourcesUtils.getString("alarm_AM");
        mPMText = SkinResourcesUtils.getString("alarm_PM");

        textView11=(TextView)cview.findViewById(R.id.textView11);
        if(null!=textView11)
            textView11.setText(SkinResourcesUtils.getString("alarm_Music"));

        alarm_rate_text=(TextView)cview.findViewById(R.id.alarm_rate_text);

        if(null!=alarm_rate_text)
            alarm_rate_text.setText(SkinResourcesUtils.getString("alarm_Rate"));
        vtxt_volume=(TextView)cview.findViewById(R.id.vtxt_volume);
        vtxt_duration=(TextView)cview.findViewById(R.id.textView16);
        if(null!=vtxt_volume){
            vtxt_volume.setText(SkinResourcesUtils.getString("alarm_Volume"));
        }
        if(null!=vtxt_duration){
            vtxt_duration.setText(SkinResourcesUtils.getString("alarm_Duration"));
        }

        vVolumeIcon = (ImageView) cview.findViewById(R.id.vdevice_select_volimg1);
        vpickerscrlllviewAmPm = (PickerScrollView) cview.findViewById(R.id.pickerscrlllview);
        vpickerscrlllviewAmPm.setClickable(false);
        vpickerscrlllviewHour = (PickerScrollView) cview.findViewById(R.id.pickerscrlllview1);
        vpickerscrlllviewMin = (PickerScrollView) cview.findViewById(R.id.pickerscrlllview2);

        vfinish = (Button) cview.findViewById(R.id.vmore);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        duration_text = (TextView) cview.findViewById(R.id.duration_text);
        vback.setText(SkinResourcesUtils.getString("alarm_Cancel"));
        vfinish.setText(SkinResourcesUtils.getString("alarm_Done"));
        vfinish.setVisibility(View.VISIBLE);
        alarm_setting_sc = (MyScrollView)cview.findViewById(R.id.alarm_setting_sc);
        picker_group = (RelativeLayout)cview.findViewById(R.id.picker_group);
        if(null!=alarm_setting_sc)
        if(null!=picker_group){
            alarm_setting_sc.setListView(picker_group);
        }
        v_line_1=cview.findViewById(R.id.v_line_1);
        v_line_2=cview.findViewById(R.id.v_line_2);
        vlin6 = cview.findViewById(R.id.vlin6);

        cb1 = (CheckBox) cview.findViewById(R.id.rb_one);
        cb2 = (CheckBox) cview.findViewById(R.id.rb_two);
        cb3 = (CheckBox) cview.findViewById(R.id.rb_thr);
        cb4 = (CheckBox) cview.findViewById(R.id.rb_four);
        cb5 = (CheckBox) cview.findViewById(R.id.rb_fiv);
        cb6 = (CheckBox) cview.findViewById(R.id.rb_six);
        cb7 = (CheckBox) cview.findViewById(R.id.rb_seven);
        weeks = SkinResourcesUtils.getStringArray("alarm_Rate_Weeks");
        picker_relative = (RelativeLayout)cview.findViewById(R.id.picker_relative);
        ll_repeat = (RelativeLayout) cview.findViewById(R.id.ll_repeat);
        repeat_rl = (RelativeLayout) cview.findViewById(R.id.repeat_rl);
        ll_mid = (LinearLayout) cview.findViewById(R.id.ll_mid);
        vonOff = (Switch) cview.findViewById(R.id.onOff);

        // The title depends on isAlarmInfoEdited, so setAlarmInfoEdited must be called before the
        // view is created.
        if (!isAlarmInfoEdited) {
            vtitle.setText(SkinResourcesUtils.getString("alarm_New_Clock"));
        } else
            vtitle.setText(SkinResourcesUtils.getString("alarm_Edit_clock"));
        initPageView(cview);
        vback.setBackground(null);
        vfinish.setBackground(null);
        vchooseMusic = (RelativeLayout) cview.findViewById(R.id.relative_music);
        vchooseRate = (RelativeLayout) cview.findViewById(R.id.relative_pinglu);
        rl_duration = (RelativeLayout) cview.findViewById(R.id.rl_duration);
        rl_del=(RelativeLayout) cview.findViewById(R.id.rl_del);
        tv_del=(TextView)cview.findViewById(R.id.tv_del);
        if(null!=tv_del)
            tv_del.setText(SkinResourcesUtils.getString("alarm_setting_delete"));

        vvolumeShower = (TextView) cview.findViewById(R.id.alarm_volume_text);
        valarmSeekbar = (SeekBar) cview.findViewById(R.id.vdevice_select_volseeker1);
        vrateShower = (TextView) cview.findViewById(R.id.choos_music_text1);
        vmusicShower = (TextView) cview.findViewById(R.id.choos_music_text);
        // The delete row is only made visible when editing an existing alarm; otherwise it keeps
        // its visibility from the layout.
        if(isAlarmInfoEdited){
            if(rl_del!=null) {
                rl_del.setVisibility(View.VISIBLE);
            }
        }

        // The AM/PM wheel is only made visible in 12-hour mode; in 24-hour mode its visibility
        // comes from the layout.
        if (!b24Hour) {
            vpickerscrlllviewAmPm.setVisibility(View.VISIBLE);
        }
        vpickerscrlllviewAmPm.setmMaxTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_20));
        vpickerscrlllviewAmPm.setmMinTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_14));
        vpickerscrlllviewHour.setmMaxTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_20));
        vpickerscrlllviewHour.setmMinTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_14));
        vpickerscrlllviewMin.setmMaxTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_20));
        vpickerscrlllviewMin.setmMinTextSize(ZentaliaApplication.me.getResources().getDimension(R.dimen.font_14));

        vHeaderLayout = (RelativeLayout)cview.findViewById(R.id.vheader);
        vContentView = (RelativeLayout)cview.findViewById(R.id.picker_rel);
    }

    /**
     * Wires click, switch, wheel, seek bar and back-button handlers. The individual day boxes have
     * no side effects here; their checked state is read only when the alarm is sent.
     */
    @Override
    public void bindSlots() {
        if (null != cb1) {
            cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }
        if (null != cb2) {
            cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }
        if (null != cb3) {
            cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }
        if (null != cb4) {
            cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }
        if (null != cb5) {
            cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }
        if (null != cb6) {
            cb6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }
        if (null != cb7) {
            cb7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        }

        vfinish.setOnClickListener(this);
        vchooseMusic.setOnClickListener(this);
        vchooseRate.setOnClickListener(this);
        if (null != rl_duration) {
            rl_duration.setOnClickListener(this);
        }
        if (null != rl_del)
            rl_del.setOnClickListener(this);

        // Turning repeat on shows the day row and checks all seven boxes; turning it off hides the
        // row and clears them. So a "once" alarm is always sent with every day disabled. The boxes
        // change only when repeat_rl exists.
        if (null != vonOff) {
            vonOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (null != repeat_rl) {
                            repeat_rl.setVisibility(View.VISIBLE);
                            cb1.setChecked(true);
                            cb2.setChecked(true);
                            cb3.setChecked(true);
                            cb4.setChecked(true);
                            cb5.setChecked(true);
                            cb6.setChecked(true);
                            cb7.setChecked(true);
                        }

                    } else {
                        if (null != repeat_rl) {
                            repeat_rl.setVisibility(View.GONE);
                            cb1.setChecked(false);
                            cb2.setChecked(false);
                            cb3.setChecked(false);
                            cb4.setChecked(false);
                            cb5.setChecked(false);
                            cb6.setChecked(false);
                            cb7.setChecked(false);
                        }
                    }
                }
            });
        }
        // Returning true consumes any touch that no child handled, so it does not pass through to
        // views underneath this fragment.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Each wheel reports the picked item here, which keeps ampmPicker, hourPicker and
        // minutePicker in step with what the user scrolls to.
        vpickerscrlllviewAmPm.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers,int id) {
                ampmPicker = pickers;
            }
        });
        vpickerscrlllviewHour.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int id) {
                hourPicker = pickers;
            }
        });
        vpickerscrlllviewMin.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int id) {
                minutePicker = pickers;
            }
        });

        // The percentage label is refreshed only when the finger lifts, not during dragging.
        // resetAlarmQueue reads the slider's progress directly, not this label.
        valarmSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                vvolumeShower.setText("" + sb.getProgress() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {

            }

            @Override
            public void onProgressChanged(SeekBar sb, int process, boolean arg2) {

            }
        });

        // Cancel discards the pending alarm settings held by the activity before leaving, so the
        // next open starts clean. The cast assumes the host is AlarmSettingMainActivity.
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
                activity.clearAlarmSettings();
                FragTabUtils.popBack(activity);
            }
        });
    }

    /**
     * Fills the wheels, preselects their middle entries as defaults, then calls init to overwrite
     * those with the stored alarm's values where they are available.
     */
    @Override
    public void initUtils() {
        mAmPmList = getAmPmList();
        mHoursList = getHoursList();
        mMinutesList = getMinutesList();
        mAlarmTime = new ItemAlarmTime();
        vpickerscrlllviewAmPm.setData(mAmPmList);
        vpickerscrlllviewHour.setData(mHoursList);
        vpickerscrlllviewMin.setData(mMinutesList);
        // size()/2 gives defaults of index 1 (PM) on the AM/PM wheel and minute 30. On the hour
        // wheel it gives index 6 ("7") with 12 hours, or index 12 ("12") with 24 hours.
        vpickerscrlllviewAmPm.setSelected(mAmPmList.size() / 2);
        vpickerscrlllviewHour.setSelected(mHoursList.size() / 2);
        vpickerscrlllviewMin.setSelected(mMinutesList.size() / 2);
        init();
    }

    /**
     * In 24-hour mode it builds "00".."23"; in 12-hour mode it builds "1".."12" with no padding.
     * So in 12-hour mode the index is the hour minus 1, and "12" is at index 11.
     */
    private List<ItemPicker> getHoursList() {
        List<ItemPicker> tList = new ArrayList<>();
        if (b24Hour) {
            for (int i = 0; i < 24; i++) {
                // "%2s" right-aligns in two characters and the space is then replaced by a zero,
                // so 7 becomes " 7" and then "07".
                String tStr = String.format("%2s", i);
                tStr = tStr.replace(" ", "0");
                tList.add(new ItemPicker(tStr));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                tList.add(new ItemPicker(String.valueOf(i)));
            }
        }
        return tList;
    }

    /**
     * Builds "00".."59". The index equals the minute value, which showMin relies on when it
     * selects by the number.
     */
    private List<ItemPicker> getMinutesList() {
        List<ItemPicker> tList = new ArrayList<ItemPicker>();
        for (int i = 0; i < 60; i++) {
            if (i < 10 && i >= 0) {
                String tStr = "0" + i;
                tList.add(new ItemPicker(tStr));
            } else {
                String tStr = "" + i;
                tList.add(new ItemPicker(tStr));
            }
        }
        return tList;
    }

    /**
     * AM is at index 0 and PM at index 1; showAmPm selects by these positions.
     */
    private List<ItemPicker> getAmPmList() {
        List<ItemPicker> tList = new ArrayList<ItemPicker>();
        tList.add(new ItemPicker(mAMText));
        tList.add(new ItemPicker(mPMText));
        return tList;
    }

    /**
     * Tints the "more" arrow with the info color and puts it at the right end of the rate and
     * music labels.
     */
    private void updateArrowIconTintColor() {
        Drawable drawable = SkinResourcesUtils.getDrawable("devicelist_settings_more_default");
        ColorStateList tintColor = ColorStateList.valueOf(GlobalUIConfig.color_info_normal);
        Drawable f = SkinResourcesUtils.getTintListDrawable(drawable, tintColor);

        vrateShower.setCompoundDrawablesWithIntrinsicBounds(null, null, f, null);
        vmusicShower.setCompoundDrawablesWithIntrinsicBounds(null, null, f, null);
    }

    /**
     * Applies the skin colors to the volume icon, labels, wheels, seek bar, arrows and divider
     * lines. Label colors are set twice, and the later color_normal calls decide the final color.
     */
    private void updateTheme() {
        Drawable icon = ZentaliaApplication.me.getResources().getDrawable(R.drawable.devicemanage_alarmsetting_002_an);
        Drawable iconUsing = SkinResourcesUtils.getWrapDrawable(icon);
        // The same theme color is given for both the checked and the normal state, so the volume
        // icon looks the same in either state.
        ColorStateList myList = SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_app_theme, GlobalUIConfig.color_app_theme);

        Drawable volIcon = SkinResourcesUtils.getTintListDrawable(iconUsing, myList);
        if (vVolumeIcon != null && volIcon != null) {
        	vVolumeIcon.setImageDrawable(volIcon);
        }
        if (null != textView11) {
            textView11.setTextColor(GlobalUIConfig.color_info_normal);
        }
        if (null != alarm_rate_text) {
            alarm_rate_text.setTextColor(GlobalUIConfig.color_info_normal);
        }

        if (null != vtxt_volume) {
            vtxt_volume.setTextColor(GlobalUIConfig.color_info_normal);
        }
        if (null != vtxt_duration) {
            vtxt_duration.setTextColor(GlobalUIConfig.color_info_normal);
        }

        updateVolSeekerStyle();
        updateArrowIconTintColor();

        View v_empty_1 = cview.findViewById(R.id.v_empty_1);
        if (null != v_empty_1)
            v_empty_1.setBackgroundColor(Color.TRANSPARENT);
        if(null!=vpickerscrlllviewHour){
            vpickerscrlllviewHour.setTextColor(GlobalUIConfig.color_normal);
        }
        if(null!=vpickerscrlllviewMin){
            vpickerscrlllviewMin.setTextColor(GlobalUIConfig.color_normal);
        }
        if(null!=vpickerscrlllviewAmPm){
            vpickerscrlllviewAmPm.setTextColor(GlobalUIConfig.color_normal);
        }
        if (null != textView11) {
            textView11.setTextColor(GlobalUIConfig.color_normal);
        }
        if (null != alarm_rate_text) {
            alarm_rate_text.setTextColor(GlobalUIConfig.color_normal);
        }

        if (null != vtxt_volume) {
            vtxt_volume.setTextColor(GlobalUIConfig.color_normal);
        }
        if (null != vtxt_duration) {
            vtxt_duration.setTextColor(GlobalUIConfig.color_normal);
        }


        // Adds the same tinted arrow to the duration label as well as the rate and music labels.
        Drawable tDraw = SkinResourcesUtils.getDrawable("devicelist_settings_more_default");
        ColorStateList tintColor = ColorStateList.valueOf(GlobalUIConfig.color_info_normal);
        Drawable f = SkinResourcesUtils.getTintListDrawable(tDraw, tintColor);
        vrateShower.setCompoundDrawablesWithIntrinsicBounds(null, null, f, null);
        vmusicShower.setCompoundDrawablesWithIntrinsicBounds(null, null, f, null);
        if (null != duration_text) {
            duration_text.setCompoundDrawablesWithIntrinsicBounds(null, null, f, null);
        }
        v_line_1.setBackgroundColor(ZentaliaApplication.mResources.getColor(R.color.color_9B9B9B));
        v_line_2.setBackgroundColor(ZentaliaApplication.mResources.getColor(R.color.color_9B9B9B));
        if (null != vlin6) {
            vlin6.setBackgroundColor(ZentaliaApplication.mResources.getColor(R.color.color_9B9B9B));
        }
    }

    /**
     * Safety timeout that closes the progress dialog if no reply arrives. set() posts it with a
     * 12-second delay, and each reply path removes it.
     */
    private Runnable mCloseDialogTask = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
        }
    };

    /**
     * Replaces the seek bar's track with a gray background, a gray secondary layer and a
     * theme-colored progress layer.
     */
    private void updateVolSeekerStyle() {

        if (valarmSeekbar == null) {
            return;
        }

        ColorDrawable colorDrawable1 = new ColorDrawable(ZentaliaApplication.mResources.getColor(R.color.gray));

        ColorDrawable colorDrawable2 = new ColorDrawable(ZentaliaApplication.mResources.getColor(R.color.gray));

        ColorDrawable colorDrawable3 = new ColorDrawable(GlobalUIConfig.color_hight);

        // Horizontal scaling from the left edge, driven by the drawable level, makes the progress
        // layer grow with the value. The negative vertical scale leaves the height unscaled.
        ScaleDrawable scaleDrawable1 = new ScaleDrawable(colorDrawable3, Gravity.LEFT, 1.0f, -1.0f);
        LayerDrawable b = new LayerDrawable(
                new Drawable[]{colorDrawable1, colorDrawable2, scaleDrawable1});
        // SeekBar finds its layers by these standard ids; without them the progress would not be
        // drawn as a partial fill.
        b.setId(0, android.R.id.background);
        b.setId(1, android.R.id.secondaryProgress);
        b.setId(2, android.R.id.progress);
        // A newly made drawable has empty bounds until layout, so the old bounds are copied over
        // to keep the track visible right away.
        Rect localRect = valarmSeekbar.getProgressDrawable().getBounds();
        valarmSeekbar.setProgressDrawable(b);
        valarmSeekbar.getProgressDrawable().setBounds(localRect);
    }

    /**
     * True when editing an existing alarm. It controls the title, the delete row, preset-name
     * lookup, and whether a missing content item is accepted on save.
     */
    private boolean isAlarmInfoEdited = false;
    /**
     * Queue name taken from the alarm context with the "clock_<digit>" part removed; it is also
     * published to ZentaliaApplication.
     */
    private String queueName;


    /**
     * Handles the Done, rate, duration and delete rows. Rate and duration open child fragments in
     * R.id.vfrag that report back through the activity or a listener.
     */
    @Override
    public void onClick(View v) {
        final AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
        if (v == vfinish) {
            // The wheels are converted into mAlarmTime before the device's clock is requested, so
            // a later wheel change does not affect this save.
            setAlarmTime();

            DeviceItem item = ZentaliaApplication.me.deviceItem;
            if (null == item) {
                return;
            }

            // The device's own date and time are needed for the UTC conversion. Saving only
            // continues once this request succeeds; on failure only a toast is shown.
            DeviceSettingAction.requestDeviceProperty(item, new DeviceSettingAction.IDevicePropertyRequest() {

                @Override
                public void onSuccess(String path, DeviceProperty deviceProperty) {
                    // Kept as "date time" for mAlarmTime.getUtcAlarmTime, which commitAlarmSetting
                    // triggers right after.
                    currentDevTime = deviceProperty.date + " " + deviceProperty.time;
                    commitAlarmSetting();
                }

                @Override
                public void onFailed(Throwable error) {
                    ZentaliaApplication.me.toastMessage(null, true, SkinResourcesUtils.getString("alarm_Set_fail"));
                }
            });

        } else if (v == vchooseMusic) {
            return;
        } else if (v == vchooseRate) {
            if (activity == null) {
                return;
            }
            // The chooser edits the activity's ItemRate. The label here is refreshed later when an
            // ItemRate message arrives through update().
            FragAlarmRateChooser fragAlarmRateList = new FragAlarmRateChooser();
            fragAlarmRateList.setItemRate(activity.getItemRate());
            FragTabUtils.addFrag(activity, R.id.vfrag, fragAlarmRateList, true);
        } else if (v == rl_duration) {
            if (activity == null) {
                return;
            }
            FragAlarmDuration frg = new FragAlarmDuration();
            // The callback stores the chosen seconds and redraws the label, with 0 or less shown
            // as "no limit". The value is only sent when the alarm is saved.
            frg.setOnDoneListener(new FragAlarmDuration.OnDoneListener() {
                @Override
                public void onBack(int second) {
                    mySeconds = second;
                    if (duration_text != null) {
                        if (second > 0) {
                            duration_text.setText(toTimeString(mySeconds));
                        } else {
                            duration_text.setText(SkinResourcesUtils.getString("alarm_No_limit"));
                        }
                    }
                }
            });
            // Opens the duration chooser with the current value preselected.
            frg.setSeconds(mySeconds);
            FragTabUtils.addFrag(activity, R.id.vfrag, frg, true);
        } else if (v == rl_del) {
            final AlarmSettingMainActivity activity_1 = (AlarmSettingMainActivity) getActivity();
            if (activity_1 == null) {
                return;
            }
            // Deletes the alarm the activity holds by default, not the orign-specific one.
            AlarmInfo alarmInfo = activity_1.getAlarmInfo();
            makeAlarmDelete(alarmInfo);
        }

    }

    /**
     * Formats seconds as hours and minutes and drops leftover seconds. For example 300 gives "5
     * min", 3725 gives "1 hour 2 min", and 7200 gives "2 hours 0 min". 0 or less gives the "no
     * limit" text.
     */
    private String toTimeString(long seconds) {
        if (seconds <= 0) {
            return SkinResourcesUtils.getString("alarm_No_limit");
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        if (hour <= 0) {
            return minute + " " + "min";
        }
        return hour + " " + "hour" + (hour > 1 ? "s" : "") + " " + minute + " " + "min";
    }

    /**
     * Alarm play duration in seconds. 0 or less means no limit. It is sent as the alarm's play
     * time.
     */
    private int mySeconds;

    /**
     * Converts the wheel picks to a 24-hour hour. In 12-hour mode, "12" AM becomes 0, "12" PM
     * stays 12, and other PM hours gain 12, so "7" PM becomes 19. Integer.valueOf accepts
     * zero-padded text such as "07".
     */
    private void setAlarmTime() {
        int hour = Integer.valueOf(hourPicker.getShowContent());
        int minute = Integer.valueOf(minutePicker.getShowContent());
        if (!b24Hour) {
            String ampm = ampmPicker.getShowContent();
            // The halves are told apart by comparing label text, so the AM/PM wheel items must be
            // exactly mAMText and mPMText.
            if (ampm.equals(mAMText)) {
                if (hour == 12) {
                    hour = 0;
                }
            } else {
                if (hour == 12) {
                    hour = 12;
                } else {
                    hour += 12;
                }
            }
        }

        LogsUtil.i("MUZO-UI", "ALARM hour: " + hour + "  minute:" + minute);
        mAlarmTime.setHours(String.valueOf(hour));
        mAlarmTime.setMin(String.valueOf(minute));
    }

    /**
     * Loads the alarm being shown into the widgets: rate text, volume, duration, music name, queue
     * name and wheel time. It then restores the repeat switch and day boxes through initRate. If
     * the activity is missing, nothing is loaded and the wheel defaults remain.
     */
    private void init() {
        AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
        if (activity == null) {
            return;
        }
        AlarmInfo alarmInfo = activity.getAlarmInfo();

        // Replaces the default alarm with the one from the source chosen by setOrign; any other
        // orign keeps the default.
        if(orign ==1){
            AlarmInfo getAlarminfoToEdit =  activity.getAlarmInfo_more();
            alarmInfo = getAlarminfoToEdit;
        }else if(orign == 2){
            AlarmInfo getAlarmInfoToEdit_preset = activity.getAlarmInfo_preset();
            alarmInfo = getAlarmInfoToEdit_preset;
        }

        // Any failure while reading the alarm, such as a null context, shows one "alarm fail"
        // toast instead of crashing. Fields after the failing step keep their previous values.
        try {
            vrateShower.setText(getRateText(activity.getItemRate()));
            int vol = getVolume(alarmInfo);
            vvolumeShower.setText(vol + "%");
            valarmSeekbar.setProgress(vol);

            // The activity's duration string is parsed as seconds. Unparsable text keeps the
            // previous mySeconds, which starts at 0 (no limit).
            if (!TextUtils.isEmpty(activity.getDuration())) {
                try {
                    mySeconds = Integer.parseInt(activity.getDuration());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (duration_text != null) {
                if (mySeconds > 0) {
                    duration_text.setText(toTimeString(mySeconds));
                } else {
                    duration_text.setText(SkinResourcesUtils.getString("alarm_No_limit"));
                }
            }

            // Removes "clock_", one digit and an optional underscore for display, so
            // "clock_3_Jazz" shows "Jazz". subMusicName then cuts any "_#~" suffix.
            vmusicShower.setText(subMusicName(alarmInfo.getContext().replaceAll("clock_\\d[_]?","")));

            // Unlike the display text, the underscore is kept here, so "clock_3_Jazz" gives the
            // queue name "_Jazz".
            queueName = alarmInfo.getContext().replaceAll("clock_\\d","");
            ZentaliaApplication.queueName = queueName;
            LogsUtil.i("MUZO-UI","current queueName= "+queueName);
            // Fetches the device's stored queue for this name and caches its XML in
            // ZentaliaApplication under the queue name. Failure is only logged.
            MusicPushHelper.browseQueue(ZentaliaApplication.me.deviceItem, queueName, new MusicPushHelper.OnBrowseQueueListener() {
                @Override
                public void onSuccess(String queueContext) {
                    ZentaliaApplication.queueName_queueContext.put(queueName,queueContext);
                    LogsUtil.i("MUZO-UI","save queueName   queueContext = "+queueName+"    ");
                }
                @Override
                public void onFailed(Throwable e) {
                    e.printStackTrace();
                    LogsUtil.i("MUZO-UI","queueName_queueContext browseQueue   onFailed  "+e.getMessage());
                }
            });

            // The local time is expected as "<date> HH:MM..." separated by a space. Only the part
            // after the first space is read, so "x 07:30:00" selects hour "07" and minute "30".
            String sLocTime = alarmInfo.getLocalTime();
            LogsUtil.i("MUZO-UI", "ALARM locTime: " + sLocTime);
            String tSep = String.valueOf(' ');
            if (sLocTime != null && sLocTime.contains(tSep)) {
                if (sLocTime.contains(":")) {
                    // split(" ")[1] is the second space-separated token; the hour and minute are
                    // its first two colon-separated parts.
                    sLocTime = sLocTime.split(tSep)[1];
                    String hourString = sLocTime.split(":")[0];
                    showHour(hourString);
                    String minuteString = sLocTime.split(":")[1];
                    showMin(minuteString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZentaliaApplication.me.toastMessage(null,true,SkinResourcesUtils.getString("alarm_Fail"));
        }
        // When editing, a context of two characters or fewer holds a preset key number instead of
        // a queue name, so the preset's display name is looked up on the device.
        if(isAlarmInfoEdited){

              if(alarmInfo.getContext() !=null && alarmInfo.getContext().length()<=2){
                getPresetName(alarmInfo);

            }
        }
        // Runs outside the try block, so the repeat switch and day boxes are restored even if
        // loading the other values failed.
        initRate();

    }

    /**
     * Shows a progress dialog while reading the device's preset key map, then shows the name of
     * the preset numbered by the alarm context in the music label.
     */
    private void getPresetName(final AlarmInfo pAlarmInfo) {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, null);
        // Fallback that closes the dialog after 10 seconds if neither callback arrives.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 10000);
        MusicPushHelper.getKeyMapping(ZentaliaApplication.me.deviceItem, new MusicPushHelper.OnGetKeyMappingListener() {
            @Override
            public void onSuccess(final List<KeyItem> keyItems) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                if (uihd == null)
                    return;
                // Clears every pending task on uihd, including the 10-second fallback, before
                // posting the label update.
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // The number of presets considered is taken from the device status and
                        // capped at 11.
                        int preset_key_num = ZentaliaApplication.me.deviceItem.devStatus.preset_key;
                        if (preset_key_num > 11) {
                            preset_key_num = 11;
                        }
                        List<KeyItem> list = DlgPresetKey.getKeyItems(keyItems, preset_key_num);
                        try {
                            // The context holds a 1-based preset number. "3" selects list index 2,
                            // and 0 or negative values fall back to index 0. A bad number or an
                            // index out of range is ignored, and the label stays unchanged.
                            int context = Integer.parseInt(pAlarmInfo.getContext()) -1;
                            if(context<0){
                                context =0;
                            }
                            KeyItem item = list.get(context);
                            String itemName = DlgPresetKey.getKeyItemName(item.Name);
                            vmusicShower.setText(subMusicName(itemName));
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void onFailed(Throwable e) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                uihd.removeCallbacksAndMessages(null);
            }
        });
    }

    private void showChannelIcon(int channel) {
        int id = 0;
        if (channel == 0) {
            id = R.drawable.ic_sortview_channel0;
        } else if (channel == 1) {
            id = R.drawable.ic_sortview_channel1;
        } else if (channel == 2) {
            id = R.drawable.ic_sortview_channel2;
        }
    }

    /**
     * Uses the device's current DLNA volume when a device is known, but a parsable volume stored
     * in the alarm takes priority. With neither available the result is 0.
     */
    private int getVolume(AlarmInfo ainfo) {
        int vol = 0;
        DeviceItem deviceItem = ZentaliaApplication.me.deviceItem;
        if (deviceItem != null) {
            vol = deviceItem.devInfoExt.getDlnaCurrentVolume();
        }
        try {
            vol = Integer.parseInt(ainfo.getVolume());
        } catch (Exception e) {
        }
        return vol;
    }


    /**
     * Builds the repeat text: "Once", "Everyday", or a space-separated list of enabled day names.
     * Rate index i is shown with weeks[i + 1] for i < 6 and weeks[0] for i == 6. So rates 0 and 6
     * enabled give weeks[1] followed by weeks[0]. Each array entry is used as a key for another
     * string lookup.
     */
    public static String getRateText(ItemRate itemRate) {
        StringBuffer sb = new StringBuffer();
        if (itemRate.isOnce()) {
            sb.append(SkinResourcesUtils.getString("alarm_Once"));//"Once"
        } else if (itemRate.isAllRateEnabled()) {
            sb.append(SkinResourcesUtils.getString("alarm_Everyday"));//"Everyday"
        } else {
            String[] weeks = SkinResourcesUtils.getStringArray("alarm_Rate_Weeks");
            for (int i = 0; i < weeks.length; i++) {
                if (itemRate.isRateEnabled(i)) {
                    // The rate indexes and the weeks array are offset by one: rate 6 maps to the
                    // first array entry and the others shift up by one.
                    if (i < 6) {
                        sb.append(SkinResourcesUtils.getString(weeks[i + 1]) + " ");
                    } else {
                        sb.append(SkinResourcesUtils.getString(weeks[0]) + " ");
                    }
                }
            }
            // Removes the trailing space left after the last day. This relies on at least one day
            // being enabled when the rate is neither once nor everyday.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Chooses the content item, builds the alarm context string, and sets tBackupQueueContext for
     * the content type before calling set. A matched type whose extras are absent or of another
     * class never reaches set, so nothing is sent and no dialog is shown. The time and
     * currentDevTime must already be set by the Done click path.
     */
    private void commitAlarmSetting() {
        // Removes any timeout left from an earlier attempt before a new one may be posted in
        // set().
        uihd.removeCallbacks(mCloseDialogTask);
        msgSettingFailure = SkinResourcesUtils.getString("alarm_Set_fail");

        AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
        if (activity == null) {
            return;
        }
        AlarmContextItem ali = activity.getAlarmContextItem();
        // The default content item takes priority; the orign-specific item is used only when the
        // default is null.
        if(orign == 1){
            if(ali ==null){
                AlarmContextItem ali_more = activity.getAlarmContextItem_More();
                ali = ali_more;
            }
        }else if(orign == 2){
            if(ali ==null){
                AlarmContextItem ali_more_preset = activity.getAlarmContextItem_preset();
                ali = ali_more_preset;
            }
        }
        tAlarmName = activity.getAlarmName();
        String name = "";
        // Drops the first eight characters of names beginning with "clock_". "clock_2_Morning"
        // becomes "Morning"; a name of eight characters or fewer is kept whole.
        if (ali != null && !TextUtils.isEmpty(ali.getName())) {
            name = ali.getName();
            if (name.startsWith("clock_") && name.length() > 8)
                name = name.substring(8);
        }
        // When editing without a newly chosen item, the stored context is reused unchanged. A new
        // alarm without an item is rejected with a toast. Otherwise the context is
        // "<alarmName>_<name>", for example "clock_1_Morning".
        boolean isEdit = isAlarmInfoEdited();
        if (isEdit) {
            if (ali == null) {
                String name_1 = activity.getAlarmInfo().getContext();
                tAlarmContext = name_1;
            } else
                tAlarmContext = tAlarmName + "_" + name;
        } else {
            if (ali == null) {
                String msg = SkinResourcesUtils.getString("alarm_Content_is_empty__please_choose_a_valid_music");
                ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                return;
            }
            tAlarmContext = tAlarmName + "_" + name;
        }
        // The backup queue is named after the alarm context, so the alarm can later find its queue
        // by that name.
        tBackupQueueName = tAlarmContext;

        String tstype = null;
        if (ali != null)
            tstype = ali.getType();
        if (tstype != null) {
            // For items from the "more" source, the SourceItemBase from the extras is renamed to
            // the backup queue name and marked as a custom list before its XML is built. Its Name
            // field is changed in place.
            if (orign == 1 && ali.getExtras() != null && ali.getExtras() instanceof SourceItemBase) //if 'more' item
            {
                SourceItemBase baseItem = (SourceItemBase) ali.getExtras();
                baseItem.Name = tBackupQueueName;
                // For Tidal, or newTuneIn items that were not already custom lists, the album list
                // is dropped so that the XML carries only the item's source data.
                if (tstype.equalsIgnoreCase("Tidal") || (tstype.equalsIgnoreCase("newTuneIn")&&!baseItem.bCustomList))
                    baseItem.albumInfos = null;

                baseItem.bCustomList = true;
                // CalmRadio replaces the generic "more" XML with its own backup-queue format.
                tBackupQueueContext = PlayQueueXmlCreator.createXml4MoreAlarm(baseItem);
                if(tstype.equalsIgnoreCase("CalmRadio")){
                    tBackupQueueContext = PlayQueueXmlCreator.createXml4CalmRadioBackQueue(baseItem);
                }
                set(false);
            } else if (tstype.equals(IPlayQueueType.ExtTTPodSearch)) {
                // The extras are cast to a list of AlbumInfo without checking the element type;
                // the search URL becomes the queue's list address.
                String searchUrl = ali.getSearchUrl();
                List<AlbumInfo> listInfos = null;
                if (ali.getExtras() != null) {
                    listInfos = (List<AlbumInfo>) ali.getExtras();
                    ListInfoItem listInfoItem = new ListInfoItem(tBackupQueueName, IPlayQueueType.ExtTTPodSearch, searchUrl);
                    tBackupQueueContext = BackupQueueConstants.getTTPODBackupQueueContext(listInfoItem, listInfos);
                    set(false);
                }
            } else if (tstype.equals("MyFavouriteQueue")) {
                // A single favourite track becomes a one-entry custom queue whose address is that
                // track's play URI.
                if (ali.getExtras() instanceof AlbumInfo) {
                    AlbumInfo albumInfo = (AlbumInfo) ali.getExtras();
                    List<AlbumInfo> listInfos = new ArrayList<AlbumInfo>();
                    listInfos.add(albumInfo);
                    ListInfoItem listInfoItem = new ListInfoItem(tBackupQueueName, "MyFavouriteQueue", albumInfo.playUri);
                    tBackupQueueContext = BackupQueueConstants.getOtherCustomBackupQueueContext(listInfoItem, listInfos);
                    set(false);
                }
            } else if (tstype.equals("PresetSongs")) {
                // Presets need no backup queue. The context becomes the preset index, and
                // set(true) makes the alarm play from the key map.
                tBackupQueueContext = null;
                tAlarmContext = String.valueOf(ali.getPresetIndex());
                set(true);
            } else if (tstype.equals("iHeartRadio")) {
                // The radio queue carries the iHeartRadio user name stored for this device's uuid.
                if (ali.getExtras() instanceof IHeartRadioAlbumInfo) {
                    IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) ali.getExtras();
                    ListInfoItem listInfoItem_1 = new ListInfoItem(tBackupQueueName, "iHeartRadio", albumInfo.presetSearchUrl);
                    listInfoItem_1.loginUserName = IHeartRadioSharedPreference.getInstance().getUserInfo(ZentaliaApplication.me.deviceItem.uuid).name;

                    tBackupQueueContext = BackupQueueConstants.getBackupQueueContextForRadio(listInfoItem_1);
                    set(false);
                }
            } else if (tstype.equals("TuneIn")) {
                // The list of TuneIn stations becomes a radio queue that starts at index 0.
                if (ali.getExtras() != null && ali.getExtras() instanceof ArrayList) {
                    List<AlbumInfo> listInfos = (List<AlbumInfo>) ali.getExtras();
                    SourceItemBase baseItem = new SourceItemBase();
                    baseItem.Name = tAlarmContext;
                    baseItem.Source = "TuneIn";
                    baseItem.SearchUrl = ali.getSearchUrl();
                    baseItem.isRadio = true;
                    baseItem.bCustomList = true;

                    tBackupQueueContext = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, listInfos, 0);
                    set(false);
                }
            } else if (tstype.equals("newTuneIn")) {
                // Unlike the TuneIn branch, this builds the queue even without an album list
                // (listInfos may be null) and with an empty search URL.
                SourceItemBase baseItem = new SourceItemBase();
                baseItem.Name = tAlarmContext;
                baseItem.Source = "newTuneIn";
                String searchUrl = ali.getSearchUrl() != null ? ali.getSearchUrl() : "";

                // When the device reports A31 play support, the leading "https" of the URL is
                // rewritten to "http".
                if (LPMSTuneInAction.INSTANCE.isSupportA31Play() && searchUrl.startsWith("https")) {
                    searchUrl = "http" + searchUrl.substring("https".length());
                }
                List<AlbumInfo> listInfos = null;
                if (ali.getExtras() instanceof ArrayList) {
                    listInfos = (List<AlbumInfo>) ali.getExtras();
                }
                baseItem.SearchUrl = searchUrl;
                baseItem.bCustomList = true;

                tBackupQueueContext = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, listInfos, 0);

                set(false);
            } else if (tstype.equals("Qobuz")) {
                // Qobuz reuses the stored SourceItemBase, renamed to the context and marked
                // non-custom, and builds Qobuz-specific XML.
                if (ali.getExtras() != null && ali.getExtras() instanceof AlarmInstance) {
                    AlarmInstance alarmInstance = (AlarmInstance) ali.getExtras();
                    SourceItemBase baseItem = alarmInstance.baseItem;
                    baseItem.Name = tAlarmContext;
                    baseItem.bCustomList = false;
                    tBackupQueueContext = PlayQueueXmlCreator.createXml4CreateQobuzQueue(baseItem, true, -1);
                    set(false);
                }
            } else if (tstype.equals("Qingtingfm")) {
                if (ali.getExtras() != null && ali.getExtras() instanceof AlarmInstance) {
                    AlarmInstance alarmInstance = (AlarmInstance) ali.getExtras();
                    SourceItemBase baseItem = alarmInstance.baseItem;
                    baseItem.Name = tAlarmContext;
                    baseItem.bCustomList = true;
                    tBackupQueueContext = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, alarmInstance.albumInfos, 0);
                    set(false);
                }
            } else if (tstype.equals("Douban")) {
                // Douban sends no backup queue and uses the item's own name as the alarm context,
                // played as a queue.
                tBackupQueueContext = null;
                tAlarmContext = ali.getName();
                set(false);
            } else if (tstype.equals("Rhapsody")) {
                // The stored ListInfoItem is renamed, tagged with the source and the Rhapsody user
                // name for this device, and marked custom.
                if (ali.getExtras() != null && ali.getExtras() instanceof ListInfoItem) {
                    ListInfoItem listInfoItem = (ListInfoItem) ali.getExtras();
                    listInfoItem.Name = tBackupQueueName;
                    listInfoItem.Source = "Rhapsody";

                    listInfoItem.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(ZentaliaApplication.me.deviceItem.uuid, "Rhapsody").username;
                    listInfoItem.iscustom = true;
                    tBackupQueueContext = BackupQueueConstants.getBackupQueueContextRhapsody(listInfoItem, null);
                    set(false);
                }
            } else if (tstype.equalsIgnoreCase("Tidal")) {
                // Tidal follows the Rhapsody pattern with the account user name from
                // LPMSTidalManager.
                if (ali.getExtras() != null && ali.getExtras() instanceof ListInfoItem) {
                    ListInfoItem listInfoItem = (ListInfoItem) ali.getExtras();
                    listInfoItem.Name = tBackupQueueName;
                    listInfoItem.Source = "Tidal";
                    listInfoItem.loginUserName = LPMSTidalManager.getInstance().getTidalAccount().getUserName();
                    listInfoItem.iscustom = true;
                    tBackupQueueContext = BackupQueueConstants.getTidalBackupQueueContext(listInfoItem, null);
                    set(false);
                }
            } else if (tstype.equalsIgnoreCase("Ximalaya") || tstype.equalsIgnoreCase("QQFM")) {
                // Ximalaya and QQFM queues keep their album list and start at index 0.
                if (ali.getExtras() != null && ali.getExtras() instanceof AlarmInstance) {
                    AlarmInstance alarmInstance = (AlarmInstance) ali.getExtras();
                    SourceItemBase baseItem = alarmInstance.baseItem;
                    baseItem.Name = tAlarmContext;
                    baseItem.bCustomList = true;
                    tBackupQueueContext = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, alarmInstance.albumInfos, 0);
                    set(false);
                }
            } else if (tstype.equalsIgnoreCase("Prime")) {
                // Prime reuses the stored base item, marked non-custom, with Prime-specific XML.
                if (ali.getExtras() != null && ali.getExtras() instanceof AlarmInstance) {
                    AlarmInstance alarmInstance = (AlarmInstance) ali.getExtras();
                    SourceItemBase baseItem = alarmInstance.baseItem;
                    baseItem.Name = tAlarmContext;
                    baseItem.bCustomList = false;
                    tBackupQueueContext = PlayQueueXmlCreator.createXml4CreatePrimeQueue(baseItem);
                    set(false);
                }
            } else if (tstype.equalsIgnoreCase("CalmRadio")) {
                // Note that a CalmRadio item from the "more" source never reaches this branch,
                // because the first branch handles it.
                if (ali.getExtras() != null && ali.getExtras() instanceof AlarmInstance) {
                    AlarmInstance alarmInstance = (AlarmInstance) ali.getExtras();
                    SourceItemBase baseItem = alarmInstance.baseItem;
                    baseItem.Name = tAlarmContext;
                    baseItem.bCustomList = false;
                    tBackupQueueContext = PlayQueueXmlCreator.createXml4CalmRadioBackQueue(baseItem);
                    set(false);
                }
            } else if (tstype.equalsIgnoreCase("UPnPServer")) {
                // The UPnP server queue keeps its own name, prefixed with the alarm name, and
                // starts playback at the stored preset index.
                if (ali.getExtras() != null && ali.getExtras() instanceof AlarmInstance) {
                    AlarmInstance alarmInstance = (AlarmInstance) ali.getExtras();
                    SourceItemBase baseItem = alarmInstance.baseItem;
                    baseItem.Name = tAlarmName + "_" + baseItem.Name;
                    baseItem.bCustomList = true;
                    // The same index is written both as the last play index and as the creation
                    // start index, so playback resumes on the chosen track.
                    baseItem.LastPlayIndex = String.valueOf(ali.getPresetIndex());
                    tBackupQueueContext = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, alarmInstance.albumInfos, ali.getPresetIndex());
                    set(false);
                }
            }
        } else {
            boolean isPresetQueue;
            // Without a type, which happens when editing and keeping the stored context, a context
            // of at most two characters is treated as a preset number. Otherwise it is a queue
            // name.
            if (tAlarmContext == null || tAlarmContext.length() > 2) {
                isPresetQueue = false;
            } else {
                isPresetQueue = true;
            }
            set(isPresetQueue);
        }
    }

    /**
     * Shared state between commitAlarmSetting and set: the alarm name from the activity, the
     * context string sent to the device, the backup queue name, and the failure text.
     */
    String tAlarmName = null;
    String tAlarmContext = null;
    String tBackupQueueName = null;
    String msgSettingFailure;

    /**
     * Shows the progress dialog with a 12-second auto-close. When a backup XML exists, the queue
     * is uploaded first and the alarm set afterwards; otherwise the alarm is set directly. A
     * synchronous exception shows a failure toast, closes the screen, and still notifies alarm
     * listeners.
     */
    private void set(boolean isPresetQueue) {
        DlnaServiceProvider provider = AlarmSettingMainActivity.getDlnaAlarmServiceProvider();
        // Posted before the request, so the dialog closes even if a reply never comes.
        uihd.postDelayed(mCloseDialogTask, 12 * 1000);
        ZentaliaApplication.me.showProgDlg(getActivity(), true, null);
        try {
            // isPresetQueue is used only on the direct path; after a backup the alarm always plays
            // as a queue.
            if (tBackupQueueContext == null) {
                resetAlarmQueue(provider, tAlarmName, tAlarmContext, isPresetQueue, msgSettingFailure);
            } else
                backupAlarmPlayQueue(provider, tBackupQueueContext, tAlarmName, tAlarmContext, msgSettingFailure);
        } catch (Exception e) {
            // The 12-second timeout is not removed here; it will run later and close the already
            // closed dialog again.
            ZentaliaApplication.me.toastMessage(getActivity(), true, msgSettingFailure);
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            FragTabUtils.popBack(getActivity());
            AlbumMetadataUpdater.me().notifyAlarmMainChanged();
        }
    }

    /**
     * Uploads the backup queue XML, then on success sets the alarm with queue playback. On failure
     * the timeout is cancelled, the dialog is closed and a toast is shown, but the screen stays
     * open.
     */
    private void backupAlarmPlayQueue(final DlnaServiceProvider provider, String queueContext,
                                      final String alarmName, final String alarmContext, final String settingFailureMessage) {
        provider.makeDlnaBackUpQueue(queueContext, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map dataMap) {
                resetAlarmQueue(provider, alarmName, alarmContext, false, settingFailureMessage);
            }

            @Override
            public void onFailure(Throwable error) {
                ZentaliaApplication.me.toastMessage(null, true, settingFailureMessage);
                uihd.removeCallbacks(mCloseDialogTask);
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        });
    }

    /**
     * Uploads a queue XML and only logs the result; no dialog or screen change follows.
     */
    private void saveLastAlarmPlayQueue(final DlnaServiceProvider provider, String queueContext, final String settingFailureMessage) {
        provider.makeDlnaBackUpQueue(queueContext, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map dataMap) {
                LogsUtil.i("MUZO-UI","makeDlnaBackUpQueue success ");
            }

            @Override
            public void onFailure(Throwable error) {
                LogsUtil.i("MUZO-UI","makeDlnaBackUpQueue failure ");
            }
        });
    }

    /**
     * Assembles the AlarmInfo from the widgets and shared state, then sends it. A preset uses
     * key-map playback and everything else uses queue playback. On success or failure the dialog
     * closes, a toast is shown and the screen is popped; only success notifies alarm listeners. If
     * the activity is gone, nothing is sent and the dialog stays until the timeout.
     */
    private void resetAlarmQueue(final DlnaServiceProvider provider, String alarmName, String alarmContext, boolean isPresetQueue, final String settingFailureMessage) {
        AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
        if(activity == null){
            return;
        }
        AlarmInfo alarmInfo = new AlarmInfo();

        alarmInfo.setName(alarmName);
        if (isPresetQueue) {
            alarmInfo.setMethod(AlarmInfo.AlarmMethod.PlayKeyMap);
        } else {
            alarmInfo.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
        }
        int vol = valarmSeekbar.getProgress();
        LogsUtil.i("MUZO-UI", "ALARM Progress: " + vol);
        // A slider at 0 is sent as 50, so an alarm is never stored silent through this screen.
        alarmInfo.setVolume(vol == 0 ? 50 : vol);
        alarmInfo.setPlayTime("" + mySeconds);
        alarmInfo.setEnable(AlarmInfo.AlarmEnable.Enable);
        alarmInfo.setContext(alarmContext);
        ItemRate itemRate = new ItemRate();
        //one time.
        boolean flgOnce = vonOff.isChecked() == false;

        // The switch off means a once alarm; on means a repeating trigger whose days come from the
        // boxes below.
        if (flgOnce) {
            alarmInfo.setTrigger(AlarmInfo.AlarmTrigger.Once);

        } else {
            alarmInfo.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
        }
        // cb1..cb7 map to rate indexes 0..6, matching the order initRate uses to restore them.
        if (cb7.isChecked()) {
            itemRate.setRateEnabled(6);
        } else {
            itemRate.setRateDisabled(6);
        }

        if (cb6.isChecked()) {
            itemRate.setRateEnabled(5);
        } else {
            itemRate.setRateDisabled(5);
        }
        if (cb5.isChecked()) {
            itemRate.setRateEnabled(4);
        } else {
            itemRate.setRateDisabled(4);
        }

        if (cb4.isChecked()) {
            itemRate.setRateEnabled(3);
        } else {
            itemRate.setRateDisabled(3);
        }

        if (cb3.isChecked()) {
            itemRate.setRateEnabled(2);
        } else {
            itemRate.setRateDisabled(2);
        }

        if (cb2.isChecked()) {
            itemRate.setRateEnabled(1);
        } else {
            itemRate.setRateDisabled(1);
        }

        if (cb1.isChecked()) {
            itemRate.setRateEnabled(0);
        } else {
            itemRate.setRateDisabled(0);
        }

        // Only the days field is sent; this ItemRate is separate from the activity's rate object.
        alarmInfo.setDaysSpecial(itemRate.getRates());

        // Converts the local picked time to UTC using the device's reported clock, not the
        // phone's, so the alarm fires at the device's local time.
        String sendTime = mAlarmTime.getUtcAlarmTime(ZentaliaApplication.me, currentDevTime);
        LogsUtil.i("MUZO-UI", "ALARM sendTime: " + sendTime);
        alarmInfo.setUTCTime(sendTime);

        // Without a provider the request is never sent; the dialog is closed and a failure toast
        // is shown.
        if (provider != null)
            provider.makeDlnaSetAlarmQueue(alarmInfo, new IDlnaQueryListener() {
                @Override
                public void onSuccess(Map dataMap) {
                    uihd.removeCallbacks(mCloseDialogTask);
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    String msg = SkinResourcesUtils.getString("alarm_Successfully_Set");
                    ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                    FragTabUtils.popBack(getActivity());
                    AlbumMetadataUpdater.me().notifyAlarmMainChanged();
                }

                @Override
                public void onFailure(Throwable error) {
                    error.printStackTrace();
                    uihd.removeCallbacks(mCloseDialogTask);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, settingFailureMessage);
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    FragTabUtils.popBack(getActivity());
                }
            });
        else {
            uihd.removeCallbacks(mCloseDialogTask);
            ZentaliaApplication.me.toastMessage(getActivity(), true, settingFailureMessage);
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }

    /**
     * Receives AlbumMetadataUpdater broadcasts and acts only on album message objects.
     */
    @Override
    public void update(Observable arg0, Object arg1) {
        if (arg1 instanceof MessageAlbumObject) {
            updateByMessageAlbumObject((MessageAlbumObject) arg1);
        }
    }

    /**
     * Context-changed messages refresh the labels. An ItemRate payload redraws the rate text from
     * the activity's rate rather than the payload itself. An AlarmContextItem payload shows its
     * name in the music label.
     */
    private void updateByMessageAlbumObject(MessageAlbumObject arg1) {
        if (cview == null) {
            return;
        }
        MessageAlbumObject obj = (MessageAlbumObject) arg1;
        MessageAlbumType type = obj.getType();
        if (type == MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED) {
            final Object obj_0 = obj.getMessage();
            if (obj_0 == null) {
                return;
            }
            // Ignored until the view exists, because the label and activity are needed.
            if (obj_0 instanceof ItemRate) {
                if (null != vrateShower) {
                    AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
                    if (activity != null) {
                        vrateShower.setText(getRateText(activity.getItemRate()));
                    }
                }
            } else if (obj_0 instanceof AlarmContextItem) {
                // Posted to uihd so that the music label is changed on the handler's thread.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        AlarmContextItem item = (AlarmContextItem) obj_0;
                        String itemName = DlgPresetKey.getKeyItemName(item.getName());
                        vmusicShower.setText(subMusicName(itemName));
                    }
                });
            }
        }
    }

    /**
     * Selects the hour wheel position from a 24-hour value and rebuilds hourPicker with matching
     * text. In 12-hour mode it also selects AM for 0..11 and PM for 12..23.
     */
    private void showHour(String hourString) {
        int hour = Integer.valueOf(hourString);
        // For example 19 gives index 6 and PM with text "7"; 0 gives index 11 and AM with text
        // "12".
        int index = getSelectedHourIndex(hour);
        vpickerscrlllviewHour.setSelected(index);
        if (b24Hour) {
            // Keeps the text as passed, such as "07", which matches the zero-padded 24-hour list.
            hourPicker = new ItemPicker(String.valueOf(hourString));
        } else {
            hourPicker = getHourPicker(hour);
            if (hour >= 12) {
                showAmPm(1);
            } else {
                showAmPm(0);
            }
        }
    }

    /**
     * Turns a 24-hour value into 12-hour text: 0 becomes "12", 12 stays "12", 13 becomes "1", and
     * 9 stays "9".
     */
    private ItemPicker getHourPicker(int intHour) {
        String hour;
        if (intHour >= 12) {
            hour = intHour == 12 ? "12" : String.valueOf(intHour - 12);
        } else {
            hour = intHour == 0 ? "12" : String.valueOf(intHour);
        }
        return new ItemPicker(hour);
    }

    /**
     * Minutes select their own index because the minute list is "00".."59". The text is padded the
     * same way, so "5" becomes "05".
     */
    private void showMin(String minuteString) {
        int min = Integer.valueOf(minuteString);
        vpickerscrlllviewMin.setSelected(min);
        String tStr = String.format("%2s", minuteString);
        tStr = tStr.replace(" ", "0");
        minutePicker = new ItemPicker(tStr);
    }

    /**
     * 0 selects AM and 1 selects PM, matching the order in getAmPmList.
     */
    private void showAmPm(int i) {
        vpickerscrlllviewAmPm.setSelected(i);
        String str = i == 0 ? mAMText : mPMText;
        ampmPicker = new ItemPicker(str);
    }

    /**
     * Must be set before the view is created, because init reads it when loading the alarm;
     * commitAlarmSetting reads it again on save.
     */
    public void setOrign(int origin) {
        this.orign = origin;
    }

    /**
     * Sizes the seven day boxes as equal squares in one row. The second through seventh boxes get
     * a left margin of width_15.
     */
    private void updateRepeat() {
        // Available width is the screen width minus two width_24 and two width_12 edges and six
        // width_15 gaps. Dividing by 7 gives each box's side.
        int width = getResources().getDisplayMetrics().widthPixels - 2 * getResources().getDimensionPixelSize(R.dimen.width_24) - 6 * getResources().getDimensionPixelSize(R.dimen.width_15) - 2 * getResources().getDimensionPixelSize(R.dimen.width_12);
        int l = width / 7;
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(l, l);
        layoutParams1.gravity = Gravity.CENTER_VERTICAL;
        cb1.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(l, l);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        layoutParams2.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        cb2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(l, l);
        layoutParams3.gravity = Gravity.CENTER_VERTICAL;
        layoutParams3.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        cb3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(l, l);
        layoutParams4.gravity = Gravity.CENTER_VERTICAL;
        layoutParams4.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        cb4.setLayoutParams(layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(l, l);
        layoutParams5.gravity = Gravity.CENTER_VERTICAL;
        layoutParams5.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        cb5.setLayoutParams(layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(l, l);
        layoutParams6.gravity = Gravity.CENTER_VERTICAL;
        layoutParams6.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        cb6.setLayoutParams(layoutParams6);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(l, l);
        layoutParams7.gravity = Gravity.CENTER_VERTICAL;
        layoutParams7.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        cb7.setLayoutParams(layoutParams7);
    }

    /**
     * Restores the repeat switch and day boxes from the activity's ItemRate, or disables the
     * switch when there is no activity.
     */
    public void initRate() {

        final AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
        if (activity != null) {
            // The switch is re-enabled here because the no-activity case disables it.
            vonOff.setEnabled(true);
            ItemRate tItemRate = activity.getItemRate();
            if (tItemRate.isOnce()) {
                vonOff.setChecked(false);
                repeat_rl.setVisibility(View.GONE);
            } else {
                // Checking the switch may trigger its listener, which checks every box. The loop
                // below then sets each box to its stored state, so it must run after this call.
                vonOff.setChecked(true);
                repeat_rl.setVisibility(View.VISIBLE);
                // The loop is bounded by the weeks array, but indexes above 6 are skipped because
                // only seven boxes exist.
                for (int i = 0; i < weeks.length; i++) {
                    if(i<=6){
                        if (tItemRate.isRateEnabled(i)) {
                            if (i == 0) {
                                cb1.setChecked(true);
                            }
                            if (i == 1) {
                                cb2.setChecked(true);
                            }
                            if (i == 2) {
                                cb3.setChecked(true);
                            }
                            if (i == 3) {
                                cb4.setChecked(true);
                            }
                            if (i == 4) {
                                cb5.setChecked(true);
                            }
                            if (i == 5) {
                                cb6.setChecked(true);
                            }
                            if (i == 6) {
                                cb7.setChecked(true);
                            }
                        } else {
                            if (i == 0) {
                                cb1.setChecked(false);
                            }
                            if (i == 1) {
                                cb2.setChecked(false);
                            }
                            if (i == 2) {
                                cb3.setChecked(false);
                            }
                            if (i == 3) {
                                cb4.setChecked(false);
                            }
                            if (i == 4) {
                                cb5.setChecked(false);
                            }
                            if (i == 5) {
                                cb6.setChecked(false);
                            }
                            if (i == 6) {
                                cb7.setChecked(false);
                            }
                        }
                    }

                }
            }
        } else {
            // Without a host activity there is no rate to show, so the switch cannot be changed.
            vonOff.setEnabled(false);
        }
    }

    /**
     * Deletes the alarm on the device by its name while a progress dialog is shown. Without a
     * provider, nothing happens and no message is shown.
     */
    private void makeAlarmDelete(final AlarmInfo info) {
        DlnaServiceProvider provider = AlarmSettingMainActivity.getDlnaAlarmServiceProvider();
        if (provider != null) {
            String msg = SkinResourcesUtils.getString("alarm_Deleting____");
            ZentaliaApplication.me.showProgDlg(getActivity(), true, msg);
            // On success, alarm listeners are notified, the activity's pending settings are
            // cleared and the screen is popped. On failure only a toast is shown.
            provider.makeDlnaDeleteAlarmQueue(info.getName(), new IDlnaQueryListener() {
                @Override
                public void onSuccess(Map dataMap) {
                    String msg = SkinResourcesUtils.getString("alarm_Delete_success");
                    ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                    AlbumMetadataUpdater.me().notifyAlarmMainChanged();
                    AlarmSettingMainActivity aty = (AlarmSettingMainActivity) getActivity();
                    aty.clearAlarmSettings();
                    FragTabUtils.popBack(aty);
                }

                @Override
                public void onFailure(Throwable error) {
                    String msg = SkinResourcesUtils.getString("alarm_Delete_fail");
                    ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                }
            });
        }

    }

    /**
     * Returns the text before the first "_#~", or the whole string when the marker is absent. For
     * example "Jazz_#~abc" becomes "Jazz". A null name throws.
     */
    private String subMusicName(String musicName) {
        int l = musicName.indexOf("_#~");
        String subName;
        if (musicName.contains("_#~")) {
            subName = musicName.substring(0, l);
            return subName;
        }
        return musicName;
    }

    /**
     * Maps a 24-hour value to a wheel index. In 24-hour mode the index is the hour. In 12-hour
     * mode the list is "1".."12", so both 0 and 12 map to index 11 ("12"), 9 maps to 8, and 13
     * maps to 0 ("1").
     */
    private int getSelectedHourIndex(int intHour) {
        if (b24Hour) {
            return intHour;
        }
        if (intHour >= 12) {
            // PM hours other than 12 become hour − 12 on the wheel, at index hour − 13; for
            // example 23 gives 10, the "11" entry.
            return intHour == 12 ? 11 : intHour - 13;
        } else {
            return intHour == 0 ? 11 : intHour - 1;
        }
    }

    private boolean isAlarmInfoEdited() {
        return isAlarmInfoEdited;
    }

    /**
     * Must be called before onCreateView, since initView reads the flag for the title and the
     * delete row.
     */
    public void setAlarmInfoEdited(boolean alarmInfoEdited) {
        isAlarmInfoEdited = alarmInfoEdited;
    }
}
