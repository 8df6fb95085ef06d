/*
 * Shows the alarms stored on the current device, fetched over DLNA, and opens a FragAlarmSetting
 * page to add a new alarm or edit an existing one. onCreateView runs initView, bindSlots and
 * initUtils in that order: views and an empty adapter come first, then listeners that use them,
 * then the first query, whose result is posted to the UI through uiHandler. When orign is 2,
 * adding or tapping an alarm first writes the device's current album into a key-mapping preset
 * slot chosen by alarm name, and only then opens the setting page. Registration with
 * AlbumMetadataUpdater lasts from onCreate to onDestroy, so an alarm-changed message reloads the
 * list.
 */
package com.galsaza.view.alarm;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.MixTextImg;
import com.galsaza.view.alarm.adapter.AlarmsListAdapter;
import com.galsaza.view.alarm.bean.ItemRate;
import com.galsaza.view.alarm.util.UTCTimeUtils;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class FragAlarmLists extends FragTabAlarmBase implements IInitView, Observer {

    private ListView mlist;
    private AlarmsListAdapter adapter;
    /**
     * Starts as an empty list so the adapter has something to show before the first query answers;
     * after that the adapter holds the list from the query.
     */
    private List<AlarmInfo> data;

    /**
     * Every view change made from a DLNA callback is posted through this handler rather than made
     * inside the callback.
     */
    Handler uiHandler = new Handler();

    private Button job_done;
    private Button vmore;
    private View cview;

    private LinearLayout lineEmpty;
    private TextView tvAlarmEmpty;
    private TextView tvAlarmPrompt;
    private TextView tvAlarmListPrompt;

    /**
     * Read from the system clock format in onResume, then handed to the adapter and to each
     * FragAlarmSetting that is opened.
     */
    private boolean b24Hour = false;
    private int orign;// 2 selects the Spotify preset flow
    RelativeLayout vHeaderlayout;
    RelativeLayout vContentLayout;
    private TextView tvTitle, tvAlarmNone;
    private ImageView ivAlarm;
    /**
     * The four default alarm names. Their order sets which free name pickoutDefaultAlarmName
     * returns, and in the preset flow each one maps to its own key slot, from 16 for clock_1 to 19
     * for clock_4.
     */
    public static String[] ALL_ALARM_NAMES = {
            "clock_1",
            "clock_2",
            "clock_3",
            "clock_4",
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by deleteObserver in onDestroy, so update can reload the list for as long as the
        // fragment exists, even while its view is gone.
        AlbumMetadataUpdater.me().addObserver(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so each return to this page reuses it instead of
        // inflating a new one.
        if (cview == null) {
            cview = inflater.inflate(R.layout.set_alarm_main, null);
        } else {
            // A view can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) cview.getParent();
            if (parent != null) {
                parent.removeView(cview);
            }
        }
        // initView builds the adapter that bindSlots and initUtils use, so this order must stay;
        // each pass creates a new adapter and starts a new query.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) cview.findViewById(R.id.vtitle);
        tvAlarmNone = (TextView) cview.findViewById(R.id.tv_alarm_none);
        mlist = (ListView) cview
                .findViewById(R.id.listview_all_alarm);
        job_done = ((Button) cview.findViewById(R.id.vback));
        vmore = (Button) cview.findViewById(R.id.vmore);
        ivAlarm = (ImageView) cview.findViewById(R.id.iv_alarm);
        vmore.setVisibility(View.VISIBLE);
        data = new ArrayList<AlarmInfo>();
        adapter = new AlarmsListAdapter(getActivity(), uiHandler);
        adapter.setAlarmInfos(data);
        mlist.setAdapter(adapter);

        lineEmpty = (LinearLayout) cview.findViewById(R.id.line_empty);
        tvAlarmEmpty = (TextView) cview.findViewById(R.id.tv_alarm_empty);
        tvAlarmPrompt = (TextView) cview.findViewById(R.id.tv_alarm_prompt);
        tvAlarmListPrompt = (TextView) cview.findViewById(R.id.tv_alarm_list_prompt);
        tvAlarmEmpty.setText(Html.fromHtml(MixTextImg.descNoAlarmTip1(), MixTextImg.getImageGetterInstance(getActivity()), null));
        tvAlarmNone.setText(SkinResourcesUtils.getString("alarm_You_haven_t_set_up_any_alarms_yet"));
        tvTitle.setText(SkinResourcesUtils.getString("alarm_Alarm_Clock"));
        tvAlarmPrompt.setText(SkinResourcesUtils.getString("alarm_Automatically_play_music_at_a_specified_time"));
        tvAlarmListPrompt.setText(SkinResourcesUtils.getString("alarm_Automatically_play_music_at_a_specified_time"));
        initPageView(cview);
        vHeaderlayout = (RelativeLayout) cview.findViewById(R.id.vheader);
        vContentLayout = (RelativeLayout) cview.findViewById(R.id.set_alarm_linerlayout);
        // While the adapter is empty, the list hides itself and shows lineEmpty in its place.
        mlist.setEmptyView(lineEmpty);
    }

    @Override
    public void setUserVisibleHint(boolean pIsVisibleToUser) {
        super.setUserVisibleHint(pIsVisibleToUser);
        // adapter is null if this is called before onCreateView, hence the check; a page that
        // becomes hidden closes any opened rows.
        if (!pIsVisibleToUser && adapter != null) {
            adapter.closeAllItems();
        }
    }

    @Override
    public void onPause() {
        // Closes opened rows before the fragment pauses, so none are still open when the user
        // returns.
        if (adapter != null) {
            adapter.closeAllItems();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        AlbumMetadataUpdater.me().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void bindSlots() {
        // Returning true consumes touches on the background once the opened rows are closed.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                adapter.closeAllItems();
                return true;
            }
        });
        vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.closeAllItems();
                // Second guard on the four-alarm limit, besides disabling the button after each
                // reload: with 4 alarms a click only closes opened rows.
                if (adapter.getCount() >= 4) {
                    return;
                }
                // Preset flow: the key mapping must be set up before the setting page opens, so it
                // starts with a fresh alarm query instead of opening the page.
                if (orign == 2) {
                    getTotalAlarmQueue(getActivity());
                } else {
                    FragAlarmSetting frag = new FragAlarmSetting();
                    frag.setAlarmInfoEdited(false);
                    frag.set24Hour(b24Hour);
                    frag.setOrign(orign);
                    AlarmSettingMainActivity act = (AlarmSettingMainActivity) getActivity();
                    // Shared settings are cleared first so values from an earlier edit do not
                    // carry over; the volume and name set below then land on the fresh state.
                    act.clearAlarmSettings();

                    DeviceItem mDeviceItem = ZentaliaApplication.me.deviceItem;
                    // New alarms start at the device's current DLNA volume, or at 50 when no
                    // device is selected.
                    int max = 50;
                    if (mDeviceItem != null) {
                        max = mDeviceItem.devInfoExt.getDlnaCurrentVolume();
                    }

                    act.getAlarmInfo().setVolume(max);
                    // With alarms named clock_1 and clock_2 already present, the new alarm is
                    // named clock_3.
                    act.setAlarmName(pickoutDefaultAlarmName(adapter.getAlarmInfos()));
                    FragTabUtils.addFrag(act, R.id.vfrag,
                            frag, true);
                }

            }
        });

        // Returning false lets the list still scroll and take item clicks after opened rows are
        // closed.
        mlist.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                adapter.closeAllItems();
                return false;
            }
        });

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // While any row is open, a tap only closes it; a second tap is needed to open the
                // alarm.
                if (adapter.hasItemOpened()) {
                    adapter.closeAllItems();
                } else {
                    AlarmInfo alarmInfo = (AlarmInfo) adapter.getAlarmInfos().get(i);
                    if (orign == 2) {
                        doPresetSpotify(getActivity(), alarmInfo.getName(), true, i);
                    } else {
                        AlarmSettingMainActivity act = (AlarmSettingMainActivity) getActivity();

                        // The activity gets the object from deepCopy, while the day rates below
                        // are read from the list entry itself.
                        AlarmInfo ai = alarmInfo.deepCopy();
                        act.setAlarmInfo(ai);

                        ItemRate rate = new ItemRate();
                        rate.setRates(alarmInfo.getDaysSpecial());
                        act.setItemRate(rate);

                        String name = ai.getName();
                        act.setAlarmName(name);//modify alarm name

                        String time = ai.getPlayTime();
                        act.setDuration(time);


                        FragAlarmSetting frag = new FragAlarmSetting();
                        frag.setAlarmInfoEdited(true);
                        frag.set24Hour(b24Hour);
                        frag.setOrign(orign);
                        FragTabUtils.addFrag(getActivity(), R.id.vfrag,
                                frag, true);
                    }
                }
            }
        });
        job_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void initUtils() {
        // The progress dialog opened here is closed by hideDialog when the query succeeds, fails
        // or finds no provider.
        updateTheme();
        ZentaliaApplication.me.showProgDlg(getActivity(), true, null);
        getTotalAlarmQueue();
    }


    private void updateTheme() {
        Drawable d = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_add));
        int nor_title_color = GlobalUIConfig.color_info_navigationbar_title;
        int hover = GlobalUIConfig.color_gray;
        ColorStateList clr = SkinResourcesUtils.getBtnClickColorStateList(nor_title_color, hover);
        d = SkinResourcesUtils.getTintListDrawable(d, clr);
        if (d != null && vmore != null)
            vmore.setBackground(d);

        int color_gray = GlobalUIConfig.color_gray;
        int color_app_theme = GlobalUIConfig.color_app_theme;
        Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.devicemanage_alarmsetting_001_an);
        Drawable acceptDrawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawable, color_app_theme);
        if (ivAlarm != null && acceptDrawable != null) {
            ivAlarm.setImageDrawable(acceptDrawable);
        }

        if (tvAlarmNone != null) {
            tvAlarmNone.setTextColor(GlobalUIConfig.color_info_normal);
        }

        if ( tvAlarmNone != null) {
            tvAlarmNone.setTextColor(GlobalUIConfig.color_normal);
        }

    }

    /**
     * Fetches the alarm list from the provider held by AlarmSettingMainActivity and shows it;
     * called from initUtils and when an alarm-changed message arrives.
     */
    private void getTotalAlarmQueue() {
        LogsUtil.i("VendorALARM", "获取Alarmlist");
        final DlnaServiceProvider alarmProvider = AlarmSettingMainActivity.getDlnaAlarmServiceProvider();
        // Without a provider nothing is queried, but the dialog is still closed so it does not
        // stay open.
        if (alarmProvider == null) {
            LogsUtil.i("VendorALARM", "获取Alarmlist provider为空");
            hideDialog();
            return;
        }
        alarmProvider.makeDlnaGetTotalAlarmQueue(new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                try {
                    // The reply map holds the alarm list under the "AlarmContext" key; the cast is
                    // checked only when elements are read.
                    List<AlarmInfo> alarms = (List<AlarmInfo>) datamap.get("AlarmContext");
                    uiHandler.post(new Runnable() {
                        public void run() {
                            // A null or empty list shows the empty layout and hides the list
                            // prompt; any other list shows the prompt instead.
                            adapter.setAlarmInfos(alarms);
                            if (alarms == null || alarms.size() == 0) {
                                lineEmpty.setVisibility(View.VISIBLE);
                                tvAlarmListPrompt.setVisibility(View.GONE);
                            } else {
                                lineEmpty.setVisibility(View.GONE);
                                tvAlarmListPrompt.setVisibility(View.VISIBLE);
                            }

                            // at most four alarms can be added
                            boolean enable = adapter.getCount() < 4;
                            vmore.setEnabled(enable);
                            int nor_title_color = GlobalUIConfig.color_info_navigationbar_title;
                            int hover = GlobalUIConfig.color_gray;
                            // With 4 alarms the button is disabled and tinted gray in both states,
                            // so it cannot be told apart from its pressed look.
                            int themeColor = enable ? nor_title_color : GlobalUIConfig.color_gray;
                            Drawable d = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_add));
                            ColorStateList clr = SkinResourcesUtils.getBtnClickColorStateList(themeColor, hover);
                            d = SkinResourcesUtils.getTintListDrawable(d, clr);
                            if (d != null && vmore != null)
                                vmore.setBackground(d);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogsUtil.i("VendorALARM", "e=" + e);
                }
                // Runs after the UI update is posted, and also after an exception, so the dialog
                // closes in both cases.
                hideDialog();
            }

            @Override
            public void onFailure(Throwable error) {
                LogsUtil.i("VendorALARM", "e=" + error);
                hideDialog();
            }
        });
    }

    /**
     * Rewrites each alarm's UTC time string in place with its local form from
     * UTCTimeUtils.utc2Local; a null or empty list is left as it is.
     */
    private void utcToLocal(List<AlarmInfo> alarms) {
        if (alarms == null || alarms.isEmpty())
            return;

        for (int i = 0; i < alarms.size(); i++) {
            AlarmInfo alarmInfo = alarms.get(i);
            String utcTime = alarmInfo.getUTCTime();
            alarmInfo.setUTCTime(UTCTimeUtils.utc2Local(utcTime));
            LogsUtil.i("PARTNER-UI", "UTCTIME: " + alarmInfo.getUTCTime());

        }
    }

    private void hideDialog() {
        // Closing is delayed by 500 ms, and getActivity is read only when the delay ends.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 500);
    }

    /**
     * Returns the first name in ALL_ALARM_NAMES that no alarm in aInfos uses. With an empty list
     * it returns clock_1; with clock_1 and clock_3 taken it returns clock_2.
     */
    private String pickoutDefaultAlarmName(List<AlarmInfo> aInfos) {
        String tmpName = ALL_ALARM_NAMES[0];
        for (String tmpName2 : ALL_ALARM_NAMES) {
            boolean different = true;
            for (AlarmInfo ai : aInfos) {
                if (ai.getName().equals(tmpName2)) {
                    different = false;
                    break;
                }
            }
            if (different) {
                return tmpName2;
            }
        }

        // Reached only when all four names are taken, in which case clock_1 is returned again.
        return tmpName;

    }

    /**
     * Only MessageAlbumObject payloads of type TYPE_ALARM_MAIN_CHANGED trigger a reload; every
     * other notification is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageAlbumObject) {
            MessageAlbumObject messageAlbumObject = (MessageAlbumObject) data;
            updateByMessageAlbumObject(messageAlbumObject);
        }
    }

    private void updateByMessageAlbumObject(MessageAlbumObject messageAlbumObject) {
        if (messageAlbumObject.getType() == MessageAlbumType.TYPE_ALARM_MAIN_CHANGED) {
            getTotalAlarmQueue();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so a clock-format change made while away is shown;
        // notifyDataSetChanged redraws the rows with it.
        b24Hour = is24Hour();
        if (adapter != null) {
            adapter.set24Hour(b24Hour);
            adapter.notifyDataSetChanged();
        }
    }

    private boolean is24Hour() {
        return DateFormat.is24HourFormat(getActivity());
    }

    /**
     * Writes the device's current album into the key slot that belongs to clockname, stores it as
     * a preset on the device, and then opens FragAlarmSetting: editing the alarm at position when
     * isedit is true, otherwise adding a new one. position is read only when isedit is true.
     */
    private void doPresetSpotify(final Activity activity, final String clockname, final boolean isedit, final int position)
    {
        final DeviceItem mDeviceItem = ZentaliaApplication.me.CurrentDevice;
        if (mDeviceItem == null) {
            ZentaliaApplication.me.showProgDlg(activity, false, null);
            return;
        }

        MusicPushHelper.getKeyMapping(new MusicPushHelper.OnGetKeyMappingListener() {
            @Override
            public void onSuccess(final List<KeyItem> keyItems) {
                // A missing or empty key mapping ends the flow with a fail toast, and the progress
                // dialog is closed.
                if (keyItems == null || keyItems.size() < 1) {
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("fail"));
                    ZentaliaApplication.me.showProgDlg(activity, false, null);
                    return;
                }
                // Passing 21 gives a list of exactly 20 slots (indices 0 to 19), padded with empty
                // items if needed, so the slot indices 16 to 19 below always exist.
                final List<KeyItem> tmpKeyItems = getKeyItems(keyItems, 21);
                // each alarm name has its own preset slot
                int preset_pos = 0;
                // A name outside ALL_ALARM_NAMES leaves preset_pos at 0, so the first slot is
                // used.
                if (clockname.equals(ALL_ALARM_NAMES[0])) {
                    preset_pos = 16;
                } else if (clockname.equals(ALL_ALARM_NAMES[1])) {
                    preset_pos = 17;
                } else if (clockname.equals(ALL_ALARM_NAMES[2])) {
                    preset_pos = 18;
                } else if (clockname.equals(ALL_ALARM_NAMES[3])) {
                    preset_pos = 19;
                }
                // These writes change the KeyItem objects themselves, which the list returned by
                // getKeyItems shares with keyItems.
                tmpKeyItems.get(preset_pos).Name = mDeviceItem.devInfoExt.albumInfo.subid;
                tmpKeyItems.get(preset_pos).Source = "SPOTIFY";
                tmpKeyItems.get(preset_pos).PicUrl = mDeviceItem.devInfoExt.albumInfo.albumArtURI;
                tmpKeyItems.get(preset_pos).isRadioKey = false;
                final int finalPreset_pos = preset_pos;
                // The device side takes a 1-based preset number, so slot 16 is sent as 17;
                // setPresetIndex below uses the same +1.
                MusicPushHelper.setSpotifyPreset(tmpKeyItems, preset_pos + 1, new IDlnaQueryListener() {
                    @Override
                    public void onSuccess(Map datamap) {
                        // The dialog is closed directly, since this path does not go through
                        // hideDialog.
                        ZentaliaApplication.me.showProgDlg(activity, false, null);
                        uiHandler.post(new Runnable() {
                            public void run() {
                                AlarmContextItem acp = new AlarmContextItem("PresetSongs", "");
                                acp.setName(tmpKeyItems.get(finalPreset_pos).Name);
                                acp.setPresetIndex(finalPreset_pos + 1);
                                //-- go back AlarmSettingFrag
                                final AlarmSettingMainActivity act = (AlarmSettingMainActivity) getActivity();
                                // getActivity returns null once the fragment is detached, so
                                // nothing is opened if the reply arrives after the page has gone.
                                if (act != null) {
                                    act.setAlarContextItem_preset(acp);
                                    AlarmInfo ai_preset = new AlarmInfo();
                                    ai_preset.setContext("" + acp.getName());
                                    ai_preset.setName("" + acp.getName());

                                    // The preset alarm takes the device's current DLNA volume, or
                                    // 50 when deviceItem is null.
                                    int temp_volume = 50;
                                    DeviceItem mDeviceItem = ZentaliaApplication.me.deviceItem;
                                    if (mDeviceItem != null) {
                                        temp_volume = mDeviceItem.devInfoExt.getDlnaCurrentVolume();
                                    }

                                    ai_preset.setVolume(temp_volume);
                                    act.setAlarmInfo_preset(ai_preset);
                                    // For an edit, the list entry at position is loaded into the
                                    // activity, the same way a normal item click does.
                                    if (isedit) {
                                        AlarmInfo alarmInfo = (AlarmInfo) adapter.getAlarmInfos().get(position);

                                        AlarmInfo ai = alarmInfo.deepCopy();
                                        act.setAlarmInfo(ai);

                                        ItemRate rate = new ItemRate();
                                        rate.setRates(alarmInfo.getDaysSpecial());
                                        act.setItemRate(rate);

                                        String name = ai.getName();
                                        act.setAlarmName(name);//modify alarm name

                                        String time = ai.getPlayTime();
                                        act.setDuration(time);


                                        FragAlarmSetting frag = new FragAlarmSetting();
                                        frag.setAlarmInfoEdited(true);
                                        frag.set24Hour(b24Hour);
                                        frag.setOrign(orign);
                                        FragTabUtils.addFrag(getActivity(), R.id.vfrag,
                                                frag, true);
                                    } else {

                                        // For a new alarm, the default name is chosen from the
                                        // adapter's current alarms.
                                        FragAlarmSetting frag = new FragAlarmSetting();
                                        frag.setAlarmInfoEdited(false);
                                        frag.set24Hour(b24Hour);
                                        frag.setOrign(orign);
                                        act.setAlarmName(pickoutDefaultAlarmName(adapter.getAlarmInfos()));
                                        FragTabUtils.addFrag(act, R.id.vfrag,
                                                frag, true);
                                    }

                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ZentaliaApplication.me.showProgDlg(activity, false, null);
                        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("fail"));
                    }
                });

            }

            @Override
            public void onFailed(Throwable error) {
                ZentaliaApplication.me.showProgDlg(activity, false, null);
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("fail"));
            }
        });
    }

    /**
     * Entry point of the preset flow for a new alarm. It queries the alarms again through the
     * provider registered in DlnaServiceProviderPool for the device's uuid, so the default name
     * reflects the device's current list.
     */
    private void getTotalAlarmQueue(final Activity activity)
    {
        DeviceItem mDeviceItem = ZentaliaApplication.me.deviceItem;
        if (mDeviceItem == null)
            return;

        // With no device or no provider the method returns before showing any dialog, so the click
        // has no effect.
        final DlnaServiceProvider alarmProvider = DlnaServiceProviderPool.me().getDlanHelper(mDeviceItem.uuid);
        if (alarmProvider == null) {
            return;
        }
        // This dialog is closed only by the failure branches here or by doPresetSpotify.
        ZentaliaApplication.me.showProgDlg(activity, 15000L, null);
        alarmProvider.makeDlnaGetTotalAlarmQueue(new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                try {
                    List<AlarmInfo> alarms = (List<AlarmInfo>) datamap.get("AlarmContext");
                    // The free name picked here also chooses the preset slot in doPresetSpotify;
                    // -1 is passed as position because it is not read for a new alarm.
                    String name = pickoutDefaultAlarmName(alarms);
                    doPresetSpotify(activity, name, false, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                    ZentaliaApplication.me.showProgDlg(activity, false, null);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                ZentaliaApplication.me.showProgDlg(activity, false, null);
            }
        });
    }

    /**
     * Returns the key items after the first one, cut or padded with empty items
     * to preset_key - 1 entries.
     */
    public static List<KeyItem> getKeyItems(final List<KeyItem> keyItems, final int preset_key) {
        // Returned as it is when preset_key is below 1, so the result is then always empty.
        List<KeyItem> temp_items = new ArrayList<>();
        if (preset_key < 1) {
            return temp_items;
        }
        // With no key items, preset_key - 1 new empty items are made, for example 20 when
        // preset_key is 21.
        if (keyItems.size() == 0) {
            for (int i = 0; i < preset_key - 1; i++) {
                temp_items.add(new KeyItem());
            }
        } else if (keyItems.size() > preset_key) {
            // Drops the first item and keeps items 1 to preset_key - 1, giving preset_key - 1
            // entries. The result is a subList view of keyItems, not a separate list.
            temp_items = keyItems.subList(1, preset_key);
        } else {
            // Also a subList view, so the padding adds below go into keyItems itself, which must
            // therefore allow adding.
            temp_items = keyItems.subList(1, keyItems.size());
            int size = keyItems.size();
            // Adds preset_key - size items to the size - 1 kept items. With size 5 and preset_key
            // 21: 4 kept plus 16 added gives 20; with size 21 the loop adds none.
            for (int i = 0; i <= preset_key - (size + 1); i++) {
                temp_items.add(new KeyItem());
            }
        }
        return temp_items;
    }

    /**
     * Set by the caller before the view is used; 2 selects the preset branch in both the add and
     * item-click handlers, and the value is passed on to each FragAlarmSetting.
     */
    public void setOrign(int orign) {
        this.orign = orign;
    }

}
