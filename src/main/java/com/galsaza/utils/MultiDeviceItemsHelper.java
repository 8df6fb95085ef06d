/*
 * Drives the multiroom grouping dialog for a device. clickGroupBtn opens a DlgOperateGroupDevice
 * in join mode, and its Done callback makes that device current and runs addGroup. addGroup works
 * out which existing slaves must leave and which checked devices must join, then sends the exit
 * and connect requests. A repeating Timer then polls the device managers every 3 s until each
 * pending device shows up in its new place, or until 45 s pass, and then hides the progress dialog
 * and notifies the menu. The context, the open dialog and the exit flag are static and shared, and
 * each new dialog call replaces them.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zentalia.mrm.CompatibleMultiRoomManager;
import com.zentalia.mrm.MultilRoomMRM4ProtocolListener;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.ApcliConfigAction;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.group.LPMultiroomListener;
import com.galsaza.action.group.LPMultiroomManager;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;
import com.galsaza.view.dlg.DlgOperateGroupDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MultiDeviceItemsHelper {

    /**
     * Context from the last click method. It is cast to Activity for progress dialogs and toasts,
     * so callers must pass an Activity.
     */
    private static Context mContext;
    /**
     * Bound to the looper of the thread that first initialises this class; used for the delayed
     * hide and for the notifications posted after grouping.
     */
    private static Handler uihd = new Handler();
    /**
     * Hides the progress dialog; multilRoom schedules it as the 35 s fallback.
     */
    private static final Runnable hideProgDlgRunnable = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg((Activity) mContext, false, "");
        }
    };
    /**
     * Result codes returned by getAllOnlineDeviceStatus.
     */
    private static final int All_42_Device = 0;
    private static final int All_Not_42_Devices = 1;
    private static final int Has_42_40_20_Devices = 2;
    private static final int Other_Status = 3;


    /**
     * Clicks within 1000 ms of the previous one are ignored by isFastClick. On Done, the device
     * becomes CurrentDevice, and its pooled DLNA provider, if one exists, becomes the current
     * server provider before grouping starts.
     */
    public static void clickGroupBtn(Context context, final DeviceItem deviceItem) {
        if (LPMSCommonUtils.isFastClick(1000)) return;
        mContext = context;
        // Replaces any earlier dialog so that isShowingDlg, dismissDlg and the grouping methods
        // all act on this one.
        groupDevice = null;
        groupDevice = new DlgOperateGroupDevice(mContext);
        groupDevice.build().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle(SkinResourcesUtils.getString("NewDeviceList_No_Music_Select"))
                .setSubTitle(SkinResourcesUtils.getString("NewDeviceList_To_play_synchronized"))
                .setDoneText(SkinResourcesUtils.getString("devicelist_Done"))
                .setOperateDevice(deviceItem)
                .setType(DlgOperateGroupDevice.GROUP_TYPE.JOIN_GROUP)
                .setOnDoneClickedListener(new DlgOperateGroupDevice.IOnDoneClickedListener() {
                    @Override
                    public void onDoneClickedListener(String deviceItem_all) {
                        ZentaliaApplication.me.CurrentDevice = deviceItem;

                        DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(ZentaliaApplication.me.CurrentDevice.uuid);
                        if (dlanHelper != null) {
                            ZentaliaApplication.me.SetCurrentServerProvider(dlanHelper);
                        }
                        addGroup();
                    }
                }).show();
    }

    /**
     * Opens the same dialog for group volume using the caller's type; both listeners here do
     * nothing.
     */
    public static void clickGroupVolume(Context context, final DeviceItem deviceItem, DlgOperateGroupDevice.OperateItemParam param) {
        mContext = context;
        groupDevice = null;
        groupDevice = new DlgOperateGroupDevice(mContext);
        groupDevice.build().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle(SkinResourcesUtils.getString(""))
                .setSubTitle(SkinResourcesUtils.getString("content_Volume"))
                .setDoneText(SkinResourcesUtils.getString("setting_Done"))
                .setOperateDevice(deviceItem)
                .setType(param.type)
                .setOnGroupDeviceItemClickedListener(new DlgOperateGroupDevice.IOnGroupDeviceItemClickedListener() {
                    @Override
                    public void onGroupDeviceItemClickedListener(DeviceItem oper) {

                    }
                }).setOnDoneClickedListener(new DlgOperateGroupDevice.IOnDoneClickedListener() {
                    @Override
                    public void onDoneClickedListener(String deviceItem_all) {
                    }
                }).show();
    }

    /**
     * Set while exit requests are sent and cleared when a joiner's password request succeeds; it
     * decides whether the single-room or the multi-room success toast is shown.
     */
    private static boolean isExitGroup = false;
    private static DlgOperateGroupDevice groupDevice = null;

    /**
     * False until a dialog has been created.
     */
    public static boolean isShowingDlg() {
        if (groupDevice != null) {
            return groupDevice.isShowingDlg();
        }
        return false;
    }

    public static void dismissDlg() {
        if (groupDevice != null) {
            groupDevice.dismissDlg();
        }
    }

    /**
     * Start joining the group
     */
    private static void multilRoom() {

        // Clears the wait dialog after 35000 ms as a fallback, unless the group timer takes over
        // clearing it.
        LogsUtil.i("MUZO-UI", "开始加组++");

        DlgOperateGroupDevice deviceItemAll = groupDevice;

        List<DeviceItem> selectDevices = deviceItemAll.getSelectDevices();

        ZentaliaApplication.me.showProgDlg((Activity) mContext, true, SkinResourcesUtils.getString("content_Please_wait"));

        uihd.removeCallbacks(hideProgDlgRunnable);
        uihd.postDelayed(hideProgDlgRunnable, 35000);

        isExitGroup = false;

        // The dialog's current device is the master, and the checked devices are the wanted
        // members.
        DeviceItem toItemMaster = deviceItemAll.getCurrDeviceItem();
        List<DeviceItem> checkedDevices = deviceItemAll.getCheckedDevices();
        List<DeviceItem> exitGroupList = new ArrayList<>();
        List<DeviceItem> joinGroupList = new ArrayList<>();

        exitGroupList = getExitDevices(toItemMaster, checkedDevices);
        joinGroupList = getJoinDevices(toItemMaster, checkedDevices);
        // Nothing to change: the checked set already matches the master's slaves, so the wait
        // dialog is hidden at once.
        if ((exitGroupList == null || exitGroupList.size() == 0)
                && (joinGroupList == null || joinGroupList.size() == 0)) {
            ZentaliaApplication.me.showProgDlg((Activity) mContext, false, "");
            return;
        }
        // The fallback is cancelled because joinGroupNormal's timer hides the dialog itself, on
        // success or after 45 s.
        uihd.removeCallbacks(hideProgDlgRunnable);
        joinGroupNormal(toItemMaster, exitGroupList, joinGroupList);



    }

    /**
     * MRM4.2 joint networking
     */
    private static void multilRoomMRM42Protocol() {
        // Passes the master and the checked devices to the 4.2 protocol call; the progress dialog
        // is hidden when it reports completion, and the result is only logged.
        ZentaliaApplication.me.showProgDlg((Activity) mContext, true, SkinResourcesUtils.getString("content_Please_wait"));
        CompatibleMultiRoomManager compatibleMultiRoomManager = CompatibleMultiRoomManager.INSTANCE;
        compatibleMultiRoomManager.multilRoomMRM4Protocol(groupDevice.getCurrDeviceItem(),
                groupDevice.getCheckedDevices(), new MultilRoomMRM4ProtocolListener() {
                    @Override
                    public void onCompleted(String ret) {
                        LogsUtil.i("MUZO-UI", "组网完成 result: " + ret);
                        ZentaliaApplication.me.showProgDlg((Activity) mContext, false, "");
                    }
                });
    }

    /**
     * MRM4.0 networking
     */
    private static void multilRoomMRM40Protocol() {
        // Same flow as the 4.2 path through manageMultilRoom, whose completion only hides the
        // progress dialog.
        ZentaliaApplication.me.showProgDlg((Activity) mContext, true, SkinResourcesUtils.getString("content_Please_wait"));
        CompatibleMultiRoomManager compatibleMultiRoomManager = CompatibleMultiRoomManager.INSTANCE;
        compatibleMultiRoomManager.manageMultilRoom(groupDevice.getCurrDeviceItem(),
                groupDevice.getCheckedDevices(), new CompatibleMultiRoomManager.MultiRoomListener() {
                    @Override
                    public void onCompleted() {
                        ZentaliaApplication.me.showProgDlg((Activity) mContext, false, "");
                    }
                });
    }

    /**
     * Classifies the checked devices by their multiroom protocol version
     *
     * @return 0 All 4.2 or newer, 1 All older than 4.2, 2 Mixture, 3 No checked devices
     */
    private static int getAllOnlineDeviceStatus() {
        // Example: checked {A at "4.2", B at "4.0"} with neither routed to the master. A sets
        // isAll_42_Devices, then B sees that flag set and returns Has_42_40_20_Devices.
        List<DeviceItem> selectDevices = groupDevice.getCheckedDevices();
        DeviceItem toItemMaster = groupDevice.getCurrDeviceItem();
        boolean isAll_42_Devices = false;
        boolean isAll_Not_42_Devices = false;
        if (selectDevices != null && selectDevices.size() > 0) {
            for (DeviceItem item : selectDevices) {
                // Does not participate in calculation
                if (LPDeviceManagerUtil.getInstance().isSameDevice(item.Router, toItemMaster.uuid)) continue;
                if (item.devStatus.wmrm_version.compareToIgnoreCase("4.2") >= 0) {
                    // 4.2 or newer
                    if (!isAll_Not_42_Devices) {
                        isAll_42_Devices = true;
                        continue;
                    } else {
                        return Has_42_40_20_Devices;
                    }

                } else if (item.devStatus.wmrm_version.compareToIgnoreCase("4.2") < 0) {// Older than 4.2
                    if (!isAll_42_Devices) {
                        isAll_Not_42_Devices = true;
                        continue;
                    } else {
                        return Has_42_40_20_Devices;
                    }
                }

            }
            // If every checked device was skipped, both flags stay false and the result is
            // All_Not_42_Devices.
            if (isAll_42_Devices && !isAll_Not_42_Devices) {

                return All_42_Device;
            } else if (isAll_42_Devices && isAll_Not_42_Devices) {
                return Has_42_40_20_Devices;
            }
            return All_Not_42_Devices;

        }
        // A null or empty checked list gives Other_Status.
        return Other_Status;
    }

    private static void addGroup() {
        multilRoom();
    }

    /**
     * Slaves now routed to the master that are not checked must leave. Example: slaves {A, B} and
     * checked {M, A} give exit {B}. With no checked devices, every slave leaves.
     */
    private static List<DeviceItem> getExitDevices(DeviceItem toItemMaster, List<DeviceItem> checkedDevices) {
        List<DeviceItem> exitGroupList = new ArrayList<>();
        List<DeviceItem> slaveList = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(toItemMaster.uuid);
        if (slaveList == null) return exitGroupList;

        if (checkedDevices == null || checkedDevices.size() == 0) return slaveList;
        // The labelled continue skips a slave as soon as a checked device matches it.
        list:
        for (DeviceItem itemSlave : slaveList) {
            for (DeviceItem deviceItem : checkedDevices) {
                if (LPDeviceManagerUtil.getInstance().isSameDevice(itemSlave.uuid, deviceItem.uuid)) {
                    continue list;
                }
            }
            exitGroupList.add(itemSlave);
        }
        return exitGroupList;
    }

    /**
     * Checked devices that are neither the master nor already its slaves must join. Example:
     * slaves {A} and checked {M, A, C} give join {C}.
     */
    private static List<DeviceItem> getJoinDevices(DeviceItem toItemMaster, List<DeviceItem> checkedDevices) {
        List<DeviceItem> checkedDeviceLists = new ArrayList<>();
        List<DeviceItem> slaveList = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(toItemMaster.uuid);
        if (checkedDevices == null || checkedDevices.size() == 0) return checkedDeviceLists;
        for (DeviceItem deviceItem : checkedDevices) {
            boolean isContain = false;
            if (slaveList != null) {
                for (DeviceItem itemSlave : slaveList) {
                    if (LPDeviceManagerUtil.getInstance().isSameDevice(itemSlave.uuid, deviceItem.uuid)) {
                        isContain = true;
                        break;
                    }
                }
            }
            //Not yourself
            if (!LPDeviceManagerUtil.getInstance().isSameDevice(deviceItem.uuid, toItemMaster.uuid) && !isContain) {
                checkedDeviceLists.add(deviceItem);
            }
        }
        return checkedDeviceLists;
    }

    /**
     * Both lists come non-null from getExitDevices and getJoinDevices. The timer below shrinks
     * them as devices reach their new places, and it uses their emptiness as the completion test.
     */
    private static void joinGroupNormal(final DeviceItem toItemMaster, final List<DeviceItem> exitGroupList, final List<DeviceItem> joinGroupList) {
        // Captured before the timer empties joinGroupList, so the slave-added notification still
        // fires after a join.
        boolean bJoinGroup = (joinGroupList != null) && (joinGroupList.size()>0);
        List<DeviceItem> slaveList = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(toItemMaster.uuid);
        // Every slave leaves and nobody joins
        final boolean bTotalExit = (exitGroupList!=null && slaveList!=null && exitGroupList.size()==slaveList.size()) && (joinGroupList==null || joinGroupList.size()==0);

        // First remove the devices leaving the group
        if (!exitGroupList.isEmpty()){
            for (int i =0; i < exitGroupList.size(); i++){
                isExitGroup = true;
                SlaveDeviceAction.exitGroup(toItemMaster, exitGroupList.get(i).IP, null);
            }
        }
        // Then add members to this group
        if (!joinGroupList.isEmpty()){
            for (int i = 0; i < joinGroupList.size(); i++){
                final DeviceItem fromItem = joinGroupList.get(i);
                // Fetch the master's security mode and password before connecting
                SlaveDeviceAction.getDevicePwdAndSecuremode(toItemMaster, new SlaveDeviceAction.ISlavePwdRequest() {
                    @Override
                    public void onSucess(GetNetWorkItems value) {
                        // Credentials are copied into the master's status only if at least one is
                        // non-empty, so an empty reply keeps the previous values.
                        if (!TextUtils.isEmpty(value.secureMode) || !TextUtils.isEmpty(value.pwd)) {
                            toItemMaster.devStatus.psk = value.pwd;
                            toItemMaster.devStatus.securemode = value.secureMode;
                        }
                        isExitGroup = false;
                        // A joiner that is already a slave elsewhere is connected through its
                        // current master, looked up by its Router. If that master is not in the
                        // device list, no connect is sent.
                        if (fromItem.pendSlave.equals("slave")){
                            DeviceItem temp = WAUpnpDeviceManager.me().getDeviceItemByuuid(fromItem.Router);
                            if (temp!=null) ApcliConfigAction.connect(fromItem, temp, toItemMaster);
                        } else {
                            ApcliConfigAction.connect(fromItem, toItemMaster);
                        }
                    }
                    // A failed request leaves the joiner in joinGroupList, so the flow ends only
                    // by the 45 s timeout.
                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
            }
        }

        // Control the next operation by this timer
        final long startTime = System.currentTimeMillis();
        // Runs on its own thread, first after 3 s and then every 3 s. Each tick checks for
        // timeout, then for completion, then prunes the lists, so success is reported one tick
        // after the last prune. Example: both lists empty after the 6 s tick gives success at 9 s.
        final Timer groupTimer = new Timer();
        String strTips = SkinResourcesUtils.getString("devicelist_Please_wait");
        ZentaliaApplication.me.showProgDlg((Activity) mContext, true, strTips);
        groupTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // On timeout, CurrentDevice is cleared and a device-added notification is sent so
                // that the menu reloads.
                if (System.currentTimeMillis()-startTime > 45000) {
                    // Emptied when a timeout occurs
                    ZentaliaApplication.me.mSDKHelper.setFragMenuContentRTExitGrouping(false);
                    ZentaliaApplication.me.showProgDlg((Activity)mContext, false, null);
                    ZentaliaApplication.me.toastMessage((Activity)mContext, true, SkinResourcesUtils.getString("devicelist_Multi_room_mode_timed_out__refresh_system"));
                    groupTimer.cancel();
                    ZentaliaApplication.me.CurrentDevice = null;
                    MenuRightFragInstaller.getInstance().notifyDevice_Added();

                    return;
                }

                if (exitGroupList.isEmpty() && joinGroupList.isEmpty()) {
                    ZentaliaApplication.me.mSDKHelper.setFragMenuContentRTExitGrouping(false);
                    ZentaliaApplication.me.showProgDlg((Activity)mContext, false, null);
                    if (isExitGroup) {
                        ZentaliaApplication.me.toastMessage((Activity)mContext, true, SkinResourcesUtils.getString("devicelist_Single_room_mode_successful"));
                    } else {
                        ZentaliaApplication.me.toastMessage((Activity)mContext, true, SkinResourcesUtils.getString("devicelist_Multi_room_mode_successful"));
                    }

                    groupTimer.cancel();

                    // Then a new group was added
                    if (bJoinGroup) {
                        // Clearing CurrentDevice and notifying slave-added are posted 200 ms later
                        // through the UI handler.
                        uihd.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ZentaliaApplication.me.CurrentDevice = null;
                                MenuRightFragInstaller.getInstance().notifySalave_Added();
                            }
                        }, 200);
                    }
                    // When the final operation is over
                    if (bTotalExit) {
                        // Every slave was removed and none added, so the master itself is told to
                        // ungroup.
                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                DeviceSettingAction.setUnGroup(toItemMaster, null);
                            }
                        });
                    }
                    return;
                }

                // Take out the information one by one that is not processed
                if (!exitGroupList.isEmpty()){
                    // Iterates backwards so that removing by index does not shift entries not yet
                    // visited.
                    for (int i = exitGroupList.size()-1; i >=0 ; i--) {
                        DeviceItem item = WAUpnpDeviceManager.me().getDeviceItemByuuid(exitGroupList.get(i).uuid);
                        // Back in the device list means it has left the group
                        if (item != null) exitGroupList.remove(i);
                    }
                }
                if (!joinGroupList.isEmpty()){
                    // Also iterates backwards; a joiner counts only once it appears in the slave
                    // list with the master as its Router.
                    for (int i = joinGroupList.size()-1; i>=0; i--){
                        DeviceItem item = WASlaveListDeviceManager.me().getDeviceItemByuuid(joinGroupList.get(i).uuid);
                        // Listed as a slave of this master means it has joined
                        if (item != null && LPDeviceManagerUtil.getInstance().isSameDevice(item.Router, toItemMaster.uuid)) joinGroupList.remove(i);
                    }
                }
            }
        }, 3000, 3000);
    }


    /**
     * Groups the devices through LPMultiroomManager. On success, the progress dialog is hidden,
     * and 200 ms later CurrentDevice is cleared and slave-added is notified. On failure, the
     * dialog is only hidden and the error logged.
     */
    private static void joinGroupA98(final List<DeviceItem> selectDevices) {
        LPMultiroomManager.getInstance().deviceMultiroomWithDeviceList(selectDevices,new LPMultiroomListener() {
            @Override
            public void success(String result) {
                ZentaliaApplication.me.showProgDlg((Activity) mContext, false, "");
                uihd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.CurrentDevice = null;
                        MenuRightFragInstaller.getInstance().notifySalave_Added();
                    }
                }, 200);

                LogsUtil.i("MUZO-UI", "开始加组 addGroup Success: "+result);
            }

            @Override
            public void failed(Exception e) {
                ZentaliaApplication.me.showProgDlg((Activity) mContext, false, "");
                LogsUtil.i("MUZO-UI", "开始加组 addGroup Failed: "+e.getLocalizedMessage());
            }
        });
    }


    /**
     * Averages the master's DLNA volume with that of each listed slave routed to it, using integer
     * division. Example: a master at 30 and slaves at 50 and 41 give 121 / 3 = 40. A null item
     * gives 0, and the scan stops at the first entry marked master.
     */
    public static int getGroupVolume(DeviceItem item){

        if (item == null){
            return 0;
        }
        List<DeviceItem> serverlist = new ArrayList<>();
        serverlist.addAll(WASlaveListDeviceManager.me().findSlaveDeviceByRouter(item.uuid));

        int ret = item.devInfoExt.getDlnaCurrentVolume();
        int count = 1;
        for (int index =0; index < serverlist.size(); index++){
            DeviceItem innerItem = serverlist.get(index);
            String master_routeruuid = item.uuid;//uuid of the master
            if (innerItem.pendSlave.equals("slave") && LPDeviceManagerUtil.getInstance().isSameDevice(innerItem.Router, master_routeruuid)) {
                ret += innerItem.devInfoExt.getDlnaCurrentVolume();
                count++;
            } else if (innerItem.pendSlave.equals("master")) {
                break;
            }
        }

        ret  = ret/count;
        return ret;
    }
}
