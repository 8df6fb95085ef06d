/*
 * Holds the shared state of the alarm-setting flow in one activity and shows its fragments in
 * R.id.vfrag. The state is three AlarmContextItem/AlarmInfo pairs (plain, "more" and "preset"),
 * plus an ItemRate, a name and a duration, all reached through getters and setters. onCreate reads
 * two intent extras. A SourceItemBase extra pre-fills the "more" pair. Either extra selects the
 * origin given to FragAlarmLists and marks music as chosen. AlbumMetadataUpdater is observed from
 * onCreate to onDestroy; an alarm-context-changed message stores the new item and sets
 * isCheckedMusic, so the next onResume calls FragTabUtils.popBack once.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.view.alarm.bean.ItemRate;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class AlarmSettingMainActivity extends FragmentActivity implements IInitView, Observer {
    /**
     * Only the plain item is cleared by clearAlarmSettings; the "more" item is filled by
     * setAlarmContent from the intent.
     */
    private AlarmContextItem mAlarmContextItem, mAlarmContextItem_more, mAlarmContextItem_preset;
    ItemRate mItemRate = new ItemRate();//下拉选择闹钟逻辑数据
    /**
     * Each AlarmInfo starts as a new instance, so its getter returns non-null until a setter
     * passes null.
     */
    private AlarmInfo mAlarmInfo = new AlarmInfo(), mAlarmInfo_preset = new AlarmInfo(), mAlarmInfo_more = new AlarmInfo();//设置闹钟核心数据
    /**
     * mAlarmName starts null and duration starts empty; clearAlarmSettings restores both values.
     */
    private String mAlarmName, spotifyClockName, duration = "";//闹钟名字
    private SourceItemBase sourceItemBase;//跳转过来的PresetItem！
    /**
     * Raised by either intent extra or by an observed context change, and cleared by the first
     * onResume that sees it.
     */
    private boolean isCheckedMusic;//是否选中了音乐列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_alarm_activity);

        // The key "sourcItemBase" must match the sender's spelling exactly; a value of another
        // type makes this cast throw ClassCastException.
        sourceItemBase = (SourceItemBase) getIntent().getSerializableExtra("sourcItemBase");
        spotifyClockName = getIntent().getStringExtra("presetalarmItem");

        // Runs before initView so the "more" state is set before the list fragment is added.
        if (sourceItemBase != null) {
            setAlarmContent(sourceItemBase);//设置之前保存的Item数据
        }

        // Because this flag is set during onCreate, the first onResume after launch with either
        // extra calls popBack.
        if (!TextUtils.isEmpty(spotifyClockName))
            isCheckedMusic = true;

        initView();
        bindSlots();
        initUtils();
        // Removed again in onDestroy; otherwise the observer list of the shared updater would keep
        // this finished activity reachable.
        AlbumMetadataUpdater.me().addObserver(this);//事件订阅
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isCheckedMusic) {
            // Cleared before popBack, so each selection causes exactly one pop.
            isCheckedMusic = false;

            FragTabUtils.popBack(this);//返回到上一级布局！
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlbumMetadataUpdater.me().deleteObserver(this);//解除响应!
    }

    @Override
    public void initView() {
        FragAlarmLists fragAlarmLists = new FragAlarmLists();
        // When both extras are present, origin 1 wins; with neither extra, setOrign is not called.
        if (sourceItemBase != null) {
            fragAlarmLists.setOrign(1);
        } else if (!TextUtils.isEmpty(spotifyClockName)) {
            fragAlarmLists.setOrign(2);
        }
        FragTabUtils.replaceFrag(this, R.id.vfrag, fragAlarmLists, false, false);
    }

    @Override
    public void bindSlots() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the back stack is non-empty, the Back key is always consumed and passed to the
        // fragment's onBack. Other keys, or an empty stack, let the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vfrag);
            if (fragment instanceof FragTabAlarmBase) {
                ((FragTabAlarmBase) fragment).onBack();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * clear alarm settings.
     */
    public void clearAlarmSettings() {
        // Only the rates, the plain context item, the plain AlarmInfo, the name and the duration
        // are reset; the "more" and "preset" pairs keep their values.
        mItemRate.setDefaultRates();
        setAlarContextItem(null);
        // A fresh object replaces the old one, so a caller still holding the old AlarmInfo does
        // not see the reset.
        mAlarmInfo = new AlarmInfo();
        mAlarmName = null;
        duration = "";
    }

    /**
     * Obtain the alarm clock service provider.
     **/

    public static DlnaServiceProvider getDlnaAlarmServiceProvider() {
        // Returns the pool's helper for the current device's uuid, or null when no device is
        // selected or the pool has none for it.
        DeviceItem mDeviceItem = ZentaliaApplication.me.deviceItem;
        if (mDeviceItem != null) {
            DlnaServiceProvider dlnaHelper = DlnaServiceProviderPool.me().getDlanHelper(mDeviceItem.uuid);
            if (dlnaHelper != null) {
                return dlnaHelper;
            }
        }

        return null;
    }

    @Override
    public void update(Observable observable, Object data) {

        if (data != null && data instanceof MessageAlbumObject) {
            MessageAlbumObject tmp = (MessageAlbumObject) data;

            // Messages of other types, and context-changed messages whose payload is not an
            // AlarmContextItem, are ignored.
            if (tmp.getType() == MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED) {
                Object obj = tmp.getMessage();
                if (obj != null && obj instanceof AlarmContextItem) {
                    setAlarContextItem((AlarmContextItem) obj);
                    // Makes the next onResume pop back one level after the choice has been stored.
                    isCheckedMusic = true;
                }
            }
        }
    }

    private void setAlarmContent(SourceItemBase sourceItemBase) {
        AlarmContextItem tmp_context = new AlarmContextItem(sourceItemBase.Source, sourceItemBase);
        String contentName = sourceItemBase.Name;
        // Cuts at the first marker, so "Rock_#~3" becomes "Rock"; names without the marker are
        // kept whole. A null Name skips this and becomes the text "null" below.
        if (!TextUtils.isEmpty(contentName) && contentName.contains("_#~")) {
            contentName = contentName.substring(0, contentName.indexOf("_#~"));//选择的图标名字
        }
        tmp_context.setName("" + contentName);

        setAlarContextItem_More(tmp_context);

        AlarmInfo alram = new AlarmInfo();//创建闹钟
        alram.setContext("" + contentName); //history name
        alram.setName("" + contentName); //history name
        // Uses the device's current DLNA volume, or 50 when no device is selected.
        alram.setVolume(ZentaliaApplication.me.deviceItem != null ? ZentaliaApplication.me.deviceItem.devInfoExt.getDlnaCurrentVolume() : 50);//当前音量
        setAlarmInfo_more(alram);
        isCheckedMusic = true;
    }

    public AlarmContextItem getAlarmContextItem() {
        return mAlarmContextItem;
    }

    public void setAlarContextItem(AlarmContextItem item) {
        mAlarmContextItem = item;
    }

    public AlarmContextItem getAlarmContextItem_More() {
        return mAlarmContextItem_more;
    }

    public void setAlarContextItem_More(AlarmContextItem item) {
        mAlarmContextItem_more = item;
    }

    public AlarmContextItem getAlarmContextItem_preset() {
        return mAlarmContextItem_preset;
    }

    public void setAlarContextItem_preset(AlarmContextItem item) {
        mAlarmContextItem_preset = item;
    }

    public AlarmInfo getAlarmInfo() {
        return mAlarmInfo;
    }

    public void setAlarmInfo(AlarmInfo info) {
        mAlarmInfo = info;
    }

    public AlarmInfo getAlarmInfo_preset() {
        return mAlarmInfo_preset;
    }

    public void setAlarmInfo_preset(AlarmInfo pAlarmInfo) {
        mAlarmInfo_preset = pAlarmInfo;
    }

    public AlarmInfo getAlarmInfo_more() {
        return mAlarmInfo_more;
    }

    public void setAlarmInfo_more(AlarmInfo pAlarmInfo_more) {
        mAlarmInfo_more = pAlarmInfo_more;
    }

    public String getAlarmName() {
        return mAlarmName;
    }

    public void setAlarmName(String pAlarmName) {
        mAlarmName = pAlarmName;
    }

    /**
     * @Description: get the duration value.
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @Description: set the duration value.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public ItemRate getItemRate() {
        return mItemRate;
    }

    public void setItemRate(ItemRate mItemRate) {
        this.mItemRate = mItemRate;
    }
}
