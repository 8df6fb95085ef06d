/*
 * Shows an on-screen volume ring for the current device and turns its up and down steps into
 * volume commands for that device and its grouped devices. A key press enters through the public
 * adjustDeviceVolume, which seeds the controller with the device's stored volume. The controller
 * then calls back onVolumeUp or onVolumeDown, which route to the private adjustDeviceVolume. That
 * method picks a path by the menu bar's page-content flag and sends the volume over DLNA or a
 * slave action. It records the value locally, restarts the volume delay timers and may post a
 * volume-type event.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.views.view.progress.VolumeController;
import com.galsaza.R;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.multidev.MultiDeviceEventItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.WAUpnpDeviceManager;

import config.GlobalConstant;
import config.GlobalUIConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceVolumeLayerManager {

    /**
     * Created once by getInstance. The context from the first call is kept for the lifetime of the
     * process, and contexts passed later are ignored.
     */
    private static DeviceVolumeLayerManager instance;
    /**
     * Stays null when the first getInstance call passed a null context. In that case the key entry
     * point always returns false.
     */
    protected VolumeController mVolumeController;
    private Context mContext;

    private DeviceVolumeLayerManager(Context cxt) {
        mContext = cxt;
        initVolumeController(mContext);
    }

    /**
     * A null context returns before anything is built, leaving mVolumeController null.
     */
    private void initVolumeController(Context cxt) {
        if (cxt == null) {
            return;
        }
        mVolumeController = new VolumeController(cxt);
        mVolumeController.setUp(R.layout.volume_controller_muzo2,
                R.id.volumeView);
        mVolumeController.getVolumeView().setVolumeStyle(1);
        // parseColor reads this as ARGB, so the background is black with alpha 0xBC.
        mVolumeController.getVolumeView().setBGColor(Color.parseColor("#BC000000"));
        mVolumeController.getVolumeView().setHintTextColor(GlobalUIConfig.color_normal);
        mVolumeController.getVolumeView().setProgressBGColor(GlobalUIConfig.color_normal);

        mVolumeController.getVolumeView().setProgressColor(GlobalUIConfig.color_app_theme);

        if (ZentaliaApplication.me.CurrentDevice!=null){
            String devName = ZentaliaApplication.me.CurrentDevice.Name;
            // The label falls back to the network ssid when the device has no name. The same
            // fallback is applied again on each key press so the label follows the current device.
            if(TextUtils.isEmpty(devName)){
                devName = ZentaliaApplication.me.CurrentDevice.devStatus.ssid;
            }
            mVolumeController.getVolumeView().setTextLing(devName);
        }

        mVolumeController.getVolumeView().setStartAngel(270);
        mVolumeController.getVolumeView().setImageResource(
                R.drawable.icon_ling_muzo2);

        mVolumeController.setOnMusicVolumeChanged(new VolumeController.OnMusicVolumeChanged() {
            @Override
            public boolean onVolumeUp(int lastVolume, int currentVolume) {
                // Up and down both forward the controller's lastVolume, and only the direction
                // flag differs. That flag matters solely for the per-slave step in
                // inDeviceListSetVolume.
                adjustDeviceVolume(lastVolume, false);
                return true;
            }

            @Override
            public boolean onVolumeDown(int lastVolume, int currentVolume) {
                adjustDeviceVolume(lastVolume, true);
                return true;
            }

            @Override
            public boolean onVolumeMute(int lastVolume, int currentVolume) {
                // Mute is consumed without sending anything to any device.
                return true;
            }
        });
    }

    /**
     * Only the context given on the very first call is used to build the controller.
     */
    public static DeviceVolumeLayerManager getInstance(Context cxt) {
        if (null == instance) {
            synchronized (DeviceVolumeLayerManager.class) {
                if (null == instance) {
                    instance = new DeviceVolumeLayerManager(cxt);
                }
            }
        }
        return instance;
    }

    /**
     * Used while the device-list page content is showing. The master's volume is sent over its own
     * DLNA provider. Each slave instead has its own stored volume moved one deltaVolume step and
     * clamped to 0..100, rather than receiving the master's value.
     */
    private void inDeviceListSetVolume(int vol,boolean bDown){
        DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
        if (curDev != null) {
            String currentUuid = curDev.uuid;
            String devType = curDev.pendSlave;
            // pendSlave must be non-null. A role other than master or slave does nothing.
            if (devType.equals("master")) {
                DlnaServiceProvider dlanHelper = DlnaServiceProviderPool
                        .me().getDlanHelper(currentUuid);
                // Without a DLNA provider for the master, neither the master nor its slaves are
                // updated and no event is posted.
                if (dlanHelper != null) {
                    dlanHelper.makeDlnaSetVolume(vol);
                    curDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    curDev.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
                    List<DeviceItem> slaveDeviceList = WASlaveListDeviceManager.
                            me().findSlaveDeviceByRouter(currentUuid);

                    for (int i = 0; i < slaveDeviceList.size(); i++) {
                        DeviceItem tmpDevItem = slaveDeviceList.get(i);
                        if (tmpDevItem != null) {
                            int vlumeTemp = tmpDevItem.devInfoExt.getDlnaCurrentVolume();
                            float diffVolume = 0;
                            // Example: if deltaVolume were 5, a slave at 97 going up becomes 100
                            // and one at 3 going down becomes 0.
                            if (true == bDown) {
                                if ((vlumeTemp - GlobalConstant.deltaVolume) < 0) {
                                    diffVolume = 0;
                                } else {
                                    diffVolume = vlumeTemp - GlobalConstant.deltaVolume;
                                }
                            } else {
                                if ((vlumeTemp + GlobalConstant.deltaVolume) > 100) {
                                    diffVolume = 100;
                                } else {
                                    diffVolume = vlumeTemp + GlobalConstant.deltaVolume;
                                }
                            }

                            // The clamped float is truncated to an int before it is sent and
                            // stored.
                            int vlumeTempintX = (int) diffVolume;

                            // With isWifiConnectAP set, the slave is driven through the master via
                            // SlaveDeviceAction. Otherwise it goes through the slave's own DLNA
                            // provider and is skipped if none is found.
                            if (true == ZentaliaApplication.me.isWifiConnectAP) {
                                tmpDevItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                SlaveDeviceAction.setSlaveVolume(curDev,
                                        tmpDevItem, vlumeTempintX);
                                // The delay timer is restarted both before and after the send, so
                                // its start time ends at the later call.
                                tmpDevItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                tmpDevItem.devInfoExt.setDlnaCurrentVolumeByLocal(vlumeTempintX);
                            } else {
                                DlnaServiceProvider dlanHelper1 = DlnaServiceProviderPool
                                        .me().getDlanHelper(tmpDevItem.uuid);

                                if (dlanHelper1 != null) {
                                    tmpDevItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                    dlanHelper1.makeDlnaSetVolume(vlumeTempintX);
                                    tmpDevItem.devInfoExt.setDlnaCurrentVolumeByLocal(vlumeTempintX);
                                    tmpDevItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                }
                            }
                        }
                    }
                    // Posted once after every slave has been handled, and only on the master
                    // branch.
                    MultiDeviceEventItem refreshDevVol = new MultiDeviceEventItem();
                    refreshDevVol.setType("volume type");
                    EventBus.getDefault().post(refreshDevVol);
                }
            } else if (devType.equals("slave")) {
                // For a slave selected directly without the AP flag, the volume goes over the
                // slave's own DLNA provider. With the flag it goes through its master, found by
                // the Router uuid.
                boolean wifiConnected = ZentaliaApplication.me.isWifiConnectAP;
                if(!wifiConnected){
                    DlnaServiceProvider dlanHelper = DlnaServiceProviderPool
                            .me().getDlanHelper(currentUuid);
                    if (dlanHelper != null) {
                        dlanHelper.makeDlnaSetVolume(vol);
                        curDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        curDev.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
                        curDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }

                } else {
                    DeviceItem masterDev = WAUpnpDeviceManager.me().getDeviceItemByuuid(curDev.Router);
                    LogsUtil.v("MUZO-UI","masterDev="+masterDev);
                    if (masterDev != null) {
                        SlaveDeviceAction.setSlaveVolume(masterDev,
                                curDev, vol);
                    }
                }


                // The slave list manager's entry for this uuid is updated whether or not a send
                // happened above. No event is posted on this path.
                DeviceItem slaveDevItem = WASlaveListDeviceManager.
                        me().getDeviceItemByuuid(curDev.uuid);
                if(slaveDevItem != null){
                    slaveDevItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    slaveDevItem.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
                }
            }
        }

    }

    /**
     * Chooses the device-list path or the regular path by isPageContentRT. On the regular path
     * every slave of a master gets the same absolute vol, and the master's value goes through the
     * current server provider. A selected slave is set over DLNA only when the AP flag is off;
     * with the flag on, nothing is sent.
     */
    private void adjustDeviceVolume(int vol, boolean bDown) {

        if (MenuSlideInstaller.me().getMenuBarConfigure().isPageContentRT()) {
            inDeviceListSetVolume(vol, bDown);
        } else {
            DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
            if (curDev != null) {
                DlnaServiceProvider dlnaProvider = ZentaliaApplication.me
                        .GetCurrentServerProvider();
                String devType = curDev.pendSlave;
                if (devType.equals("master")) {
                    List<DeviceItem> slaveDeviceList = WASlaveListDeviceManager
                            .me().findSlaveDeviceByRouter(curDev.uuid);

                    for (DeviceItem tmp : slaveDeviceList) {

                        SlaveDeviceAction.setSlaveVolume(curDev, tmp, vol);
                        // Slaves are stored with setDlnaCurrentVolume, while the master uses
                        // setDlnaCurrentVolumeByLocal.
                        tmp.devInfoExt.setDlnaCurrentVolume(vol);
                        tmp.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }

                    // Slave commands are sent even when there is no current server provider. Only
                    // the master's own DLNA send is skipped.
                    if (dlnaProvider != null) {
                        dlnaProvider.makeDlnaSetVolume(vol);
                    }

                    curDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    curDev.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
                } else {
                    boolean wifiConnected = ZentaliaApplication.me.isWifiConnectAP;
                    if(!wifiConnected){

                        if (dlnaProvider != null) {
                            dlnaProvider.makeDlnaSetVolume(vol);
                        }

                        curDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        curDev.devInfoExt.setDlnaCurrentVolumeByLocal(vol);
                    }
                }

            }
            // Posted on the regular path even when there is no current device.
            MultiDeviceEventItem refreshDevVol = new MultiDeviceEventItem();
            refreshDevVol.setType("volume type");
            EventBus.getDefault().post(refreshDevVol);
        }
    }

    /**
     * Returns false when there is no current device or no controller. Otherwise it returns the
     * controller's result for the key.
     */
    public boolean adjustDeviceVolume(int keycode,float daltaVolume, KeyEvent paramKeyEvent) {
        DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
        if (curDev != null) {
            int vol = curDev.devInfoExt.getDlnaCurrentVolume();

            if (mVolumeController != null) {
                // Loading the device's stored volume as lastVolume makes the key step start from
                // the device's value, not from the ring's previous state.
                mVolumeController.setLastVolume(vol);
                if (ZentaliaApplication.me.CurrentDevice!=null){
                    String devName = ZentaliaApplication.me.CurrentDevice.Name;
                    if(TextUtils.isEmpty(devName)){
                        devName = ZentaliaApplication.me.CurrentDevice.devStatus.ssid;
                    }
                    mVolumeController.getVolumeView().setTextLing(devName);
                }

                return mVolumeController.onKeyDownBasedLastVolume(keycode,daltaVolume,
                        paramKeyEvent);
            }
        }
        return false;
    }

}
