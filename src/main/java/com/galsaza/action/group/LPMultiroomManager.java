/*
 * Groups networked speakers into multiroom sets and splits them again: each device gets a
 * JoinGroup or LeaveGroup HTTP request, then a new thread polls its status until the change shows
 * or about 10 seconds pass. deviceMultiroomWithDeviceList picks a master among the checked
 * devices, ungrouping it first if it is a slave, joins the others to it and ungroups its unchecked
 * slaves; deviceMultiroomWithSlaveDeviceList joins or ungroups a given list directly. Each
 * confirmed change is written into the DeviceItem, which moves between the WAUpnpDeviceManager
 * master list and the WASlaveListDeviceManager slave list. Batch progress is kept in counters on
 * the single shared instance.
 */
package com.galsaza.action.group;

import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.ota2.request.ZentaliaRequestAction;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * ZentaLia Multiroom Manager
 *
 * Detail 多房间 管理工具类 处理设备加解组相关动作
 *
 */

public class LPMultiroomManager implements Serializable {

    private static final String TAG = "LPMultiroomManager";

    /***版本号**/
    public String getVersion() {
        return version;
    }

   private String version = "1.0.0";

    /****超时 10s*****/
    private static long GROUP_TIMEOUT = 10 * 1000;


    /**
     * 加组设备
     * @param lpDeviceList
     * @param lpDevice
     * @param listener
     */
    public void deviceMultiroomWithSlaveDeviceList(List<DeviceItem> lpDeviceList, DeviceItem lpDevice,LPMultiroomListener listener) {
        // A null lpDevice makes every listed device leave its group; otherwise every listed device
        // is asked to join lpDevice as its master. Unlike deviceMultiroomWithDeviceList, there is
        // no bChecked filtering and no master selection here.
        if(lpDevice == null) {
            //解组
            privateLeaveSlaveDevice(lpDeviceList,listener);
        }else {
            //加组
           privateAddGroupDevices(lpDevice,lpDeviceList,listener);
        }
    }

    /**
     * Keeps the devices whose devStatus.bChecked is set, in input order; null or empty input gives
     * an empty list rather than null.
     */
    private List<DeviceItem> getCheckedDevices(List<DeviceItem> lpDeviceList){
        List<DeviceItem> list =new ArrayList<>();
        if(lpDeviceList == null|| lpDeviceList.size() == 0)return list;
        for(DeviceItem deviceItem:lpDeviceList){
            if(deviceItem.devStatus.bChecked)list.add(deviceItem);
        }
        return list;
    }

    /**
     * 加组设备 - 这里需要能筛选出 当前的主设备 给主设备进行加组动作
     * @param lpDeviceList
     * @param listener
     */
    public void deviceMultiroomWithDeviceList(List<DeviceItem> lpDeviceList, LPMultiroomListener listener) {

        // Null or empty input fails at once with "no select device", so the rest of the method can
        // assume at least one device.
        if(lpDeviceList == null|| lpDeviceList.size() == 0){
            LogsUtil.i("MUZO-UI","LPMultiroomManager 没有传入设备");
            if(listener !=null)listener.failed(new Exception("no select device"));
            return;
        }

        // From here on only checked devices count; unchecked ones matter only in the
        // nothing-checked branch below.
        List<DeviceItem> lpCheckedDeviceList = getCheckedDevices(lpDeviceList);

        // With nothing checked, each "master" in the input has all of its slaves told to leave.
        // All those slaves leave in one batch, so the listener is called once, and it fails with
        // "slave devices empty" if no master has slaves. If no listed device is a master, the
        // listener is never called.
        if(lpCheckedDeviceList ==null||lpCheckedDeviceList.size() ==0){
            LogsUtil.i("MUZO-UI","LPMultiroomManager 没有选择加组的设备");
            //设备解组，这里把主设备下的子设备全部解组
            List<DeviceItem> leaveDevices = new ArrayList<>();
            boolean hasMaster = false;
            for(DeviceItem deviceItem:lpDeviceList)
                if(deviceItem.pendSlave.equals("master")){
                    hasMaster = true;
                    // A null exclusion list makes the helper return every slave found under this
                    // master's uuid, or null when it has none, hence the null check.
                    List<DeviceItem> slaves = privateGetUnSelectSlaveDevices(deviceItem,null);
                    if(slaves != null) leaveDevices.addAll(slaves);
                }
            if(hasMaster) privateLeaveSlaveDevice(leaveDevices,listener);
            return;
        }

        /**
         * 最终判断主设备条件:
         * 1. 硬件不是 "A28"/"A31" 的设备排在前面
         * 2. 同类设备中，下挂子设备最多的排在前面
         * 3. 排序后第一个为候选主设备，之后只有子设备更多且硬件不是 "A28"/"A31" 的设备才会替换它
         */

           //***** 模型数据服务层本地进行重新封装
           int  size = lpCheckedDeviceList.size();
           // One LPOperateParam per checked device records its hardware, name and slave count,
           // with index pointing back into lpCheckedDeviceList so each sorted entry can still find
           // its device.
           ArrayList<LPOperateParam> params = new ArrayList<LPOperateParam>();
           for(int i = 0; i < size; i++) {
               DeviceItem deviceItem = (DeviceItem)lpCheckedDeviceList.get(i);
               LPOperateParam param = new LPOperateParam();
               param.hardware = deviceItem.devStatus.hardware;
               param.ssid =deviceItem.devStatus.ssid;
                //每一个master与slave个数，index为原始设备列表索引
               if(deviceItem.pendSlave.equals("slave")){
                   param.slave_count =0;
               }else {
                   List<DeviceItem> deviceItemList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceItem.devStatus.uuid);

                   if(deviceItemList == null || deviceItemList.size() == 0) {
                       param.slave_count =0;
                   }else {
                       param.slave_count =deviceItemList.size();
                   }
               }
               param.index =i;
               params.add(param);
           }

           //****** dev排序 这里重要的参数为 slave子设备的个数数量
           int paramsSize =params.size();
           // Insertion sort: each param goes before the first entry it beats, or at the end. Ties
           // never move a device forward because the comparisons are strict, so equal devices keep
           // their checked-list order.
           ArrayList<LPOperateParam> resultArrays = new ArrayList<LPOperateParam>();
           for(int i = 0; i < paramsSize; i++){
               LPOperateParam deviceParam =params.get(i);
               int position =resultArrays.size();
               for(int j = 0; j < resultArrays.size(); j++){
                   LPOperateParam temParam = (LPOperateParam)resultArrays.get(j);
                   // A device whose hardware is neither "A28" nor "A31" beats any "A28"/"A31"
                   // entry and any other entry with fewer slaves; an "A28"/"A31" device only beats
                   // "A28"/"A31" entries with fewer slaves, so it lands after every other
                   // hardware. Example: d0 "A31" with 3 slaves, d1 other with 1, d2 other with 2
                   // sort as [d2, d1, d0].
                   if(!TextUtils.equals(deviceParam.hardware, "A28") && !TextUtils.equals(deviceParam.hardware, "A31"))
                   {
                       if(TextUtils.equals(temParam.hardware, "A28") || TextUtils.equals(temParam.hardware, "A31")){
                           position = j;
                           break;
                       }else if(deviceParam.slave_count > temParam.slave_count){
                           position = j;
                           break;
                       }
                   }else if(TextUtils.equals(temParam.hardware, "A28") || TextUtils.equals(temParam.hardware, "A31")){
                       if(deviceParam.slave_count > temParam.slave_count){
                           position = j;
                           break;
                       }
                    }
               }
               resultArrays.add(position, deviceParam);
           }

           //****** 循环筛选主设备****
           int slave_count = 0;
           int mostCount = 0;
           int index = -1;
           // With the sorted example [d2, d1, d0], d2 sets mostCount 2 and index 2; d1 has 1, not
           // more, so it is skipped; d0 has 3 but is "A31", so it cannot take over, and d2 becomes
           // the master.
           for(int i = 0; i < resultArrays.size(); i++){
               LPOperateParam deviceParam =resultArrays.get(i);
               slave_count = deviceParam.slave_count;
               LogsUtil.i("MUZO-UI","LPMultiroomManager 每项组网配置参数 名称: "+deviceParam.ssid+", index: "+deviceParam.index +", slave count: "+slave_count);
               if(i == 0){
                   mostCount =slave_count;
                   index =deviceParam.index;
               }else if (mostCount >= slave_count)
               {
                   continue;
               }else if(!(TextUtils.equals(deviceParam.hardware, "A28") || TextUtils.equals(deviceParam.hardware, "A31"))){
                   mostCount =slave_count;
                   index =deviceParam.index;
               }
           }

           // index stays -1 only if resultArrays is empty; the bounds check turns such a result
           // into the "-1003" failure instead of an exception from get.
           if ((index < 0) || (index >= lpCheckedDeviceList.size())){
               LogsUtil.i("MUZO-UI","LPMultiroomManager "+"选择设备异常.");
               if(listener !=null)listener.failed(new Exception("other errors "+"-1003"));
                return;
           }

            //****找到最佳主设备*****
           DeviceItem masterDevice =lpCheckedDeviceList.get(index);
            final String masterDeviceName =masterDevice.devStatus.ssid;
           LogsUtil.i("MUZO-UI","LPMultiroomManager 最终选择的主设备名称: "+masterDeviceName);
           LogsUtil.i("MUZO-UI","LPMultiroomManager 开始加解组操作+++");
           // An existing master is kept as is; a slave must first leave its current group before
           // others can join it.
           if(masterDevice.pendSlave.equals("master")){
               LogsUtil.i("MUZO-UI","LPMultiroomManager 当前设备是主设备: "+masterDevice.ssidName);
               privateOperateMasterDevice(masterDevice,lpCheckedDeviceList,listener);
           }else {
               LogsUtil.i("MUZO-UI","LPMultiroomManager 当前设备是子设备，先解组: "+masterDevice.ssidName);
               privateOperateSlaveDevice(masterDevice,lpCheckedDeviceList,listener);
           }
    }

    /***选出的主设备当前是子设备，先解组再进行加组操作*****/
    private void privateOperateSlaveDevice(final DeviceItem masterDevice,List<DeviceItem> devices,final LPMultiroomListener listener){
        // Every other checked device, matched by DeviceItem.uuid, is to join once the chosen
        // device is free.
        int size =devices.size();
        final List<DeviceItem> addGroupDeivces =new ArrayList<>();
        for(int i = 0; i < size; i++){
            DeviceItem deviceItem =devices.get(i);
            if(masterDevice.uuid.equals(deviceItem.uuid))continue;
            addGroupDeivces.add(devices.get(i));
        }
        //此处为 首先 子设备与现有组网进行解组 然后进行加组操作
        deviceLeaveGroup(masterDevice, new LPMultiroomListener() {
            @Override
            public void success(String msg) {
                LogsUtil.i("MUZO-UI","LPMultiroomManager " +"当前设备是子设备，解组成功: "+masterDevice.devStatus.ssid);
                //解组成功 ，属性变更 包括上一级关系，主从关系，由子设备变回之前的主设备
                masterDevice.devStatus.group =0;
                masterDevice.Router ="";
                masterDevice.devStatus.master_uuid="";
                masterDevice.pendSlave ="master";

                WASlaveListDeviceManager.me().removeDeviceItemByuuid(masterDevice.uuid);
                WAUpnpDeviceManager.me().addDeviceItemByUuid(masterDevice.uuid, masterDevice);
                privateAddGroupDevices(masterDevice,addGroupDeivces,listener);
            }

            @Override
            public void failed(Exception exception) {
                LogsUtil.i("MUZO-UI","LPMultiroomManager "+"当前设备是子设备，解组失败: "+masterDevice.ssidName+" failed: "+exception.getLocalizedMessage());
                // A failed leave ends the whole operation with the "-1000" error; none of the
                // other devices is asked to join.
                if(listener !=null)listener.failed(new Exception("slave device change master failed -1000. "+exception.getLocalizedMessage()));
            }
        });
    }

    /**
     * 用户选择了主设备
     * @param masterDevice
     * @param listener
     */
    private void privateOperateMasterDevice(final DeviceItem masterDevice,final List<DeviceItem> devices,final LPMultiroomListener listener){
        int size = devices.size();
        List<DeviceItem> notMasterDevices = new ArrayList<>();
        List<DeviceItem> notSelectDevices = new ArrayList<>();
        // Other masters, and devices whose master_uuid differs from this master's devStatus.uuid,
        // must join; the rest already sit under this master and are collected as ones to keep.
        for(int i = 0; i < size; i++){
            DeviceItem deviceItem =devices.get(i);
            if(deviceItem.uuid.equals(masterDevice.uuid))continue;
            //需要进行加组定义动作
            if(deviceItem.pendSlave.equals("master")){
                notMasterDevices.add(deviceItem);
            }else if(!deviceItem.devStatus.master_uuid.equals(masterDevice.devStatus.uuid)){
                notMasterDevices.add(deviceItem);
            }else {
                notSelectDevices.add(deviceItem);
            }
        }

        //主设备下未被用户选择的子设备进行解组，其余设备进行加组操作
        final List<DeviceItem> unSelectSlaveDevice = privateGetUnSelectSlaveDevices(masterDevice, notSelectDevices);
        if(unSelectSlaveDevice!= null&&unSelectSlaveDevice.size()>0){
            LogsUtil.i("MUZO-UI","LPMultiroomManager " +"有设备开始需要解组--");
            // Passing no listener means this leave batch reports nothing; it runs alongside the
            // joins below, which use their own counters.
            privateLeaveSlaveDevice(unSelectSlaveDevice,null);
        }
        // When every other checked device already belongs to this master, the caller still gets
        // success, with "add group devices is empty" as the message.
        if(notMasterDevices.size()==0){
            LogsUtil.i("MUZO-UI","LPMultiroomManager "+"当前要加组的设备为空");

            if(listener !=null)listener.success("add group devices is empty");
            return;
        }

        privateAddGroupDevices(masterDevice,notMasterDevices,listener);
    }

    /**
     * Returns the master's slaves, found by its uuid, that are not in notSelectDevices. Null means
     * nothing to ungroup: either the master has no slaves, or the kept list has as many entries as
     * the slave list, which is decided by count alone. A null or empty kept list returns every
     * slave found.
     */
    private List<DeviceItem> privateGetUnSelectSlaveDevices(DeviceItem masterDevuce,List<DeviceItem> notSelectDevices){
        final List<DeviceItem> slaveDeviceList = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(masterDevuce.uuid);
        List<DeviceItem> unSelectSlaveDevices = new ArrayList<>();
        if(slaveDeviceList == null || slaveDeviceList.size()==0){
            return null;
        }
        if(notSelectDevices == null || notSelectDevices.size()==0){
            return slaveDeviceList;
        }
        if(notSelectDevices.size() ==slaveDeviceList.size()){
            return null;
        }

        for(int i = 0; i < slaveDeviceList.size(); i++){
            DeviceItem deviceItem =slaveDeviceList.get(i);
            boolean isMatch =false;
            // A slave counts as kept when any entry in notSelectDevices has the same
            // DeviceItem.uuid.
            for(int j = 0; j < notSelectDevices.size(); j++){
                DeviceItem temItem =notSelectDevices.get(j);
                if(deviceItem.uuid.equals(temItem.uuid)){
                    isMatch =true;
                    break;
                }
            }
            if(!isMatch){
                unSelectSlaveDevices.add(deviceItem);
            }
        }
        return unSelectSlaveDevices;
    }

    /**
     * Sends one join per device to masterDevice and reports once the batch settles: success when
     * the last result arrives with no failure before it, failure as soon as the first join fails.
     * A null or empty list fails with "add group devices is empty".
     */
    private void privateAddGroupDevices(final DeviceItem masterDevice,List<DeviceItem> addGroupDeivces,final LPMultiroomListener listener){
        if(addGroupDeivces!=null&&addGroupDeivces.size()>0){
            int count = addGroupDeivces.size();
            // These counters belong to the shared instance, so starting another join batch before
            // this one settles resets the counts both batches use.
            joinGroupCount =count;
            joinGroupIndex =0;
            isJoinGroupFailed =false;
            for(int i = 0; i < count; i++){
                deviceJoinGroup(addGroupDeivces.get(i), masterDevice, new LPMultiroomListener() {
                    @Override
                    public void success(String msg) {
                        // Results can come from different threads, since each device's timeout is
                        // reported on its own poll thread, so the counters are only touched while
                        // holding the manager's lock.
                        synchronized (LPMultiroomManager.this) {
                        joinGroupIndex++;
                        if(isJoinGroupFailed){
                            LogsUtil.i("MUZO-UI","LPMultiroomManager "+"deviceJoinGroup success isJoinGroupFailed : "+msg);
                            return;
                        }
                        LogsUtil.i("MUZO-UI","LPMultiroomManager "+"deviceJoinGroup success joinGroupIndex = "+joinGroupIndex +" , joinGroupCount= "+joinGroupCount);
                        // With three devices, the first two successes only raise joinGroupIndex to
                        // 1 and 2; the third makes it 3, equal to joinGroupCount, and only then is
                        // the caller told.
                        if(joinGroupIndex<joinGroupCount){
                            return;
                        }
                        if(listener !=null)listener.success(msg);
                        }
                    }

                    @Override
                    public void failed(Exception exception) {
                        synchronized (LPMultiroomManager.this) {

                        joinGroupIndex++;
                        if(isJoinGroupFailed){
                            LogsUtil.i("MUZO-UI","LPMultiroomManager "+"deviceJoinGroup failed isJoinGroupFailed : "+exception.getLocalizedMessage());
                            return;
                        }
                        // The first failure latches isJoinGroupFailed, so later results,
                        // successful or not, are counted but never reported.
                        isJoinGroupFailed = true;
                        if(listener !=null)listener.failed(new Exception("current device add group failed "+"-1001."+exception.getLocalizedMessage()));
                        }
                    }
                });
            }
        }else {
            if(listener !=null)listener.failed(new Exception("add group devices is empty"));
        }
    }

    /**
     * Returns the one shared instance; all callers share its batch counters and checkThread.
     */
    public static LPMultiroomManager getInstance() {
        return instance;
    }

    private static final LPMultiroomManager instance = new LPMultiroomManager();

    private LPMultiroomManager() {

    }


    /**
     * Progress of the current join batch: how many results are expected, how many have arrived,
     * and whether one has already failed.
     */
    private int joinGroupCount =0;
    private int joinGroupIndex=0;
    private boolean isJoinGroupFailed=false;

    /**
     * Asks source to join target's group, then waits on checkoutJoinResult before marking source
     * as target's slave. The listener must be non-null for the early checks;
     * privateAddGroupDevices always passes one.
     */
    private void deviceJoinGroup(final DeviceItem source, final DeviceItem target,final LPMultiroomListener listener) {
        if(source == null || target == null){
            listener.failed(new Exception("source and target can not be null."));
            return;
        }

        // A target already in a group (group above 0) cannot become a master, so the join is
        // refused before any request is sent.
        if(target.devStatus == null || target.devStatus.group > 0){
            listener.failed(new Exception("target can not be Master"));
            return;
        }

        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = source.IP;
        param.security = source.devStatus.security;
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(source);
        String targetIP = target.IP;
        String targetUUID = target.devStatus.uuid;
        // The request goes to source, addressed from its IP and security, and names the target by
        // IP and devStatus.uuid.
        String url = HttpRequestUtils.getRequestPrefix(param) + "multiroom:JoinGroup:IP=" + targetIP + ":uuid=" + targetUUID;
        LogsUtil.i("MUZO-UI","LPMultiroomManager masterDevice: "+target.ssidName+" slaveDevice: "+ source.devStatus.ssid+"joinGroup url:" + url);
        httpRequestUtils.get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);

                // A null body is routed through onFailure, so the caller gets failed rather than
                // no answer.
                if(response == null){
                    onFailure(new Exception("error response empty"));
                    return;
                }

                // Local state and registries switch source to a slave once polling confirms it.
                //轮询确认是否加组成功
                checkoutJoinResult(source, target, new LPMultiroomListener() {
                    @Override
                    public void success(String msg) {
                        // Setting group to 1 makes a later deviceLeaveGroup send a real LeaveGroup
                        // request and makes deviceJoinGroup refuse this device as a target.
                        String masterUUID = target.devStatus.uuid;
                        source.devStatus.group = 1;
                        source.devStatus.master_uuid = masterUUID;
                        source.Router = source.devStatus.master_uuid;
                        source.pendSlave = "slave";
                        WAUpnpDeviceManager.me().removeDeviceItemByuuid(source.uuid);
                        WASlaveListDeviceManager.me().addDeviceItemByuuid(source.uuid, source);
                        if(listener !=null)listener.success(msg);
                    }

                    @Override
                    public void failed(Exception exception) {
                        // Poll failures, including the timeout, are passed on unchanged;
                        // privateAddGroupDevices then wraps the first one with "-1001".
                        if(listener !=null)listener.failed(exception);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if(listener !=null)listener.failed(e);
            }
        });
    }

    /***请求加组后 还需要循环判断是否真的加组成功****/
    Thread checkThread;
    /**
     * Polls getStatusEx about once per second on a new thread. It stops when source reports group
     * above 0 with master_uuid equal to the target uuid, or after GROUP_TIMEOUT (10 000 ms,
     * roughly ten polls). A failed poll is only logged, and polling goes on until success or the
     * timeout.
     */
    private void checkoutJoinResult(final DeviceItem source, final DeviceItem target,final LPMultiroomListener listener) {
        // The listener must be non-null for this check; deviceJoinGroup always passes one.
        if(source == null || target ==null){
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        // The 10-second window starts when the join response arrives, not when the request was
        // sent.
        final long startTime = System.currentTimeMillis();
        checkThread = new Thread(new Runnable() {
            // running makes the report happen once: the timeout and a matching poll each flip it
            // with compareAndSet, and only the one that flips it from true reports; the loop then
            // ends at its next check.
            final AtomicBoolean running = new AtomicBoolean(true);

            @Override
            public void run() {
                DeviceInfoParam param = new DeviceInfoParam();
                param.IP = source.IP;
                param.security = source.devStatus.security;
                while (running.get()) {
                    if (System.currentTimeMillis() - startTime > GROUP_TIMEOUT) {
                        LogsUtil.i("MUZO-UI","LPMultiroomManager "+"join group time out");
                        if(running.compareAndSet(true, false) && listener !=null)listener.failed(new Exception("time out"));
                        return;
                    }

                    ZentaliaRequestAction.getInstance().getStatusEx(source, new ZentaliaRequestAction.IDeviceItemStatusListener() {
                        @Override
                        public void onSuccess(DeviceProperty deviceItemStatus) {
                            // The polled status replaces source.devStatus even when it does not
                            // show the join yet, so the match below and the fields set after
                            // success use the fresh object.
                            source.devStatus = deviceItemStatus;
                            LogsUtil.i("MUZO-UI","LPMultiroomManager checkoutJoinResult:"+ deviceItemStatus.toString() +" group: "+source.devStatus.group+"  source uuid: "+source.devStatus.uuid +" source Name: "+source.devStatus.ssid+"  target uuid: "+target.devStatus.uuid +" target Name: "+target.devStatus.ssid);

                            if (source != null && source.devStatus.group > 0 && target.devStatus.uuid.equals(source.devStatus.master_uuid)) {
                                //更新设备属性
                                DeviceItem deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(source.uuid);
                                if (deviceItem != null) {
                                    deviceItem.devStatus = deviceItemStatus;
                                }
                                if(listener !=null&&running.compareAndSet(true, false)){
                                    LogsUtil.i("MUZO-UI","LPMultiroomManager 加组成功");
                                    listener.success("join group success");
                                }
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            LogsUtil.i("MUZO-UI","LPMultiroomManager checkoutJoinResult poll failed: "+e.getLocalizedMessage());
                        }
                    });
                    try {
                        // One poll per second; an interrupt only prints a trace and the loop goes
                        // on, so the thread ends only on success or timeout.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        checkThread.start();
    }

    /***解组操作 只处理一个设备解组 *****/
    private void deviceLeaveGroup(final DeviceItem source,final LPMultiroomListener listener){
        // The listener must be non-null for this check; both callers in this class pass one.
        if(source == null ){
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        // A device with no status or with group 0 counts as already out of any group and succeeds
        // at once, with no request, on the calling thread.
        if(source.devStatus == null || source.devStatus.group == 0){
            listener.success("leave group success");
            return;
        }
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = source.IP;
        param.security = source.devStatus.security;
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(source);
        // LeaveGroup is sent to the slave itself; its master is not contacted.
        String url = HttpRequestUtils.getRequestPrefix(param) + "multiroom:LeaveGroup";
        httpRequestUtils.get(url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                if(response == null){
                    onFailure(new Exception("err"));
                    return;
                }
                //轮询确认是否解组成功
                checkoutLeaveResult(source,listener);
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                if(listener !=null)listener.failed(e);
            }
        });
    }


    /**
     * Same polling as checkoutJoinResult, but it waits for source to report group 0; a timeout
     * fails with "time out" and, unlike the join poll, is not logged.
     */
    private void checkoutLeaveResult(final DeviceItem source,final LPMultiroomListener listener) {
        if (source == null) {
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        final long startTime = System.currentTimeMillis();
        checkThread = new Thread(new Runnable() {
            final AtomicBoolean running = new AtomicBoolean(true);

            @Override
            public void run() {
                DeviceInfoParam param = new DeviceInfoParam();
                param.IP = source.IP;
                param.security = source.devStatus.security;
                while (running.get()) {
                    if (System.currentTimeMillis() - startTime > GROUP_TIMEOUT) {
                        if(running.compareAndSet(true, false) && listener!=null)listener.failed(new Exception("time out"));
                        return;
                    }
                    ZentaliaRequestAction.getInstance().getStatusEx(source, new ZentaliaRequestAction.IDeviceItemStatusListener() {
                        @Override
                        public void onSuccess(DeviceProperty status) {
                            source.devStatus = status;
                            // Any polled status with group 0 counts as left, whichever group the
                            // device was in before.
                            if (source.devStatus != null && source.devStatus.group == 0) {
                                //更新设备属性
                                DeviceItem deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(source.uuid);
                                if (deviceItem != null) {
                                    deviceItem.devStatus = status;
                                }
                                if(listener !=null&&running.compareAndSet(true, false)){
                                    LogsUtil.i("MUZO-UI","LPMultiroomManager leave group success device: "+source.ssidName);
                                    listener.success("leave group success");
                                }
                            }

                        }

                        @Override
                        public void onFailed(Throwable e) {
                            LogsUtil.i("MUZO-UI","LPMultiroomManager checkoutLeaveResult poll failed: "+e.getLocalizedMessage());
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        checkThread.start();
    }


    /**
     * Progress of the current leave batch; unlike the join counters, these are updated without
     * taking the manager's lock.
     */
    int leaveGroupCount =0;
    int leaveGroupIndex=0;
    boolean leaveGroupFailed=false;

    /**
     * Ungroups each listed device and reports once the batch settles: success after the last leave
     * with no failure before it, or failure with "-1002" on the first failed leave. Null or empty
     * input fails with "slave devices empty".
     */
    private void privateLeaveSlaveDevice(List<DeviceItem> lpLeaveSlaveDevices,final LPMultiroomListener listener){
        if(lpLeaveSlaveDevices == null || lpLeaveSlaveDevices.size() ==0){
            if(listener !=null)listener.failed(new Exception("slave devices empty"));
            return;
        }
        leaveGroupCount =lpLeaveSlaveDevices.size();
        leaveGroupIndex=0;
        leaveGroupFailed = false;
        for(int i = 0; i < lpLeaveSlaveDevices.size(); i++){
            final DeviceItem slaveDevice = lpLeaveSlaveDevices.get(i);
            deviceLeaveGroup(slaveDevice, new LPMultiroomListener() {
                @Override
                public void success(String msg) {
                    leaveGroupIndex++;
                    LogsUtil.i("MUZO-UI","LPMultiroomManager slaveDevice leave Group success: "+slaveDevice.ssidName);
                    // After a failure, later successful leaves are counted but return here, so
                    // those devices keep their old slave state locally.
                    if(leaveGroupFailed){
                        LogsUtil.i("MUZO-UI","LPMultiroomManager deviceLeaveGroup success leaveGroupFailed : "+msg);
                        return;
                    }
                    //更新本地的设备状态
                    slaveDevice.devStatus.group =0;
                    slaveDevice.Router ="";
                    slaveDevice.devStatus.master_uuid="";
                    //此处更新设备主从关系
                    slaveDevice.pendSlave ="master";
                    //重新放入master设备列表
                    WASlaveListDeviceManager.me().removeDeviceItemByuuid(slaveDevice.uuid);
                    WAUpnpDeviceManager.me().addDeviceItemByUuid(slaveDevice.uuid, slaveDevice);

                    // With two devices, the first success leaves leaveGroupIndex at 1 and returns;
                    // the second makes it 2 and reports success with that device's message.
                    if(leaveGroupIndex<leaveGroupCount){
                        return;
                    }

                    if(listener != null) listener.success(msg);
                }

                @Override
                public void failed(Exception exception) {
                    leaveGroupIndex++;
                    LogsUtil.i("MUZO-UI","LPMultiroomManager slaveDevice leave Group failed: "+slaveDevice.ssidName);
                    if(leaveGroupFailed){
                        LogsUtil.i("MUZO-UI","LPMultiroomManager "+"slaveDevice leave Group failed leaveGroupFailed : "+exception.getLocalizedMessage());
                        return;
                    }
                    // The first failed leave latches leaveGroupFailed, so the caller hears only
                    // that one failure.
                    leaveGroupFailed =true;
                    if(listener !=null)listener.failed(new Exception("leave group failed "+"-1002. "+exception.getLocalizedMessage()));
                }
            });
        }
    }
}
