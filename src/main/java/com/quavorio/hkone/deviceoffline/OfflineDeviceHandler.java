/*
 * Keeps device and group data offline in a two-tier string-keyed cache, with a memory cache in
 * front of a disk cache. Every typed read checks memory first, then falls back to disk and copies
 * a disk hit into memory. Every write and delete goes to both tiers, and disk entries expire after
 * CACHE_TIME. Known devices are a comma-joined CRC string under CRC_LIST, which the list helpers
 * read, edit and rewrite whole; AuthDevice objects sit under the bare CRC. get() must run first,
 * since it creates the shared static caches.
 */
package com.quavorio.hkone.deviceoffline;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.quavorio.bean.AuthDevice;
import com.quavorio.hkone.model.HttpGroupInfo;
import com.quavorio.hkone.newmultichannel.GroupParameter;
import com.raltator.ble.model.HBCommonInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class OfflineDeviceHandler {
    private static final String TAG = OfflineDeviceHandler.class.getSimpleName();
    /**
     * These are shared by all callers and assigned only inside get(), so every other method
     * depends on get() having run at least once.
     */
    private static CacheMemoryUtils cacheMemoryUtils;
    private static CacheDiskUtils cacheDiskUtils;
    private static ExecutorService cachedThreadPool;

    /**
     * Volatile, so a thread that sees a non-null instance also sees the caches assigned before it
     * inside the lock.
     */
    private static volatile OfflineDeviceHandler instance;
    /**
     * Group keys are built by prefixing an id, so group id "42" is stored under "group_key_42".
     */
    private static final String GROUP_INFO_KEY_PREV = "group_key_";
    private static final String GROUP_KEY_LIST = "group_key_list";
    private static final String GROUP_PARAMETER_KEY_PREV = "group_parameter_key_";
    private static final String BATTERY_KEY_PREV = "battery_key_";
    private static final String GROUP_CRC_PREV = "crc_";
    private static final String UUIDS = "uuids";
    /**
     * Holds the known device CRCs as one comma-joined string, e.g. "A1,B2", so a CRC containing a
     * comma would be split apart on read.
     */
    private static final String CRC_LIST = "crc_list";
    /** 配置文件默认保存7天 */
    private static long CACHE_TIME = TimeUnit.DAYS.toSeconds(7);

    private OfflineDeviceHandler(){ }

    /**
     * Double-checked locking: the first caller creates the memory cache (capacity
     * Integer.MAX_VALUE entries), the disk cache and the thread pool, and only then publishes the
     * instance.
     */
    public static OfflineDeviceHandler get(){
        if(instance == null){
            synchronized (OfflineDeviceHandler.class){
                if(instance == null){
                    cacheMemoryUtils = CacheMemoryUtils.getInstance(Integer.MAX_VALUE);
                    cacheDiskUtils = CacheDiskUtils.getInstance();
                    cachedThreadPool = Executors.newCachedThreadPool();
                    instance = new OfflineDeviceHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 获取所有设备信息
     */
    @Deprecated
    public List<AuthDevice> getAuthDeviceList(){
        // Looks up each registered CRC and drops those with no AuthDevice in either tier.
        List<String> crcList = deviceCRCList();
        if(crcList.size() == 0){
            return new ArrayList<>();
        }
        return crcList.stream().map(crc -> {
            return getAuthDeviceByCrc(crc);
        }).filter(authDevice -> Objects.nonNull(authDevice)).collect(Collectors.toList());
    }

    @Deprecated
    public AuthDevice getAuthDeviceByCrc(String crc){
        // The bare CRC is the key, so whatever is stored under it is cast to AuthDevice; a memory
        // hit returns at once, and a disk hit is copied into memory first.
        Object obj = cacheMemoryUtils.get(crc);
        if(obj == null && cacheDiskUtils != null){
            AuthDevice object = (AuthDevice) cacheDiskUtils.getSerializable(crc);
            if(object != null){
                cacheMemoryUtils.put(crc, object);
                return object;
            }else {
                return null;
            }
        }
        return (AuthDevice) obj;
    }

    private GroupParameter getGroupParameterByKey(String key){
        // This and the two lookups below repeat the memory-then-disk pattern of
        // getAuthDeviceByCrc, each cast to its own type.
        Object obj = cacheMemoryUtils.get(key);
        if(obj == null && cacheDiskUtils != null){
            GroupParameter object = (GroupParameter) cacheDiskUtils.getSerializable(key);
            if(object != null){
                cacheMemoryUtils.put(key, object);
                return object;
            }else {
                return null;
            }
        }
        return (GroupParameter) obj;
    }

    private HttpGroupInfo getHttpGroupInfoByKey(String key){
        Object obj = cacheMemoryUtils.get(key);
        if(obj == null && cacheDiskUtils != null){
            HttpGroupInfo object = (HttpGroupInfo) cacheDiskUtils.getSerializable(key);
            if(object != null){
                cacheMemoryUtils.put(key, object);
                return object;
            }else {
                return null;
            }
        }
        return (HttpGroupInfo) obj;
    }

    private HBCommonInfo getHBCommonInfoByKey(String key){
        Object obj = cacheMemoryUtils.get(key);
        if(obj == null && cacheDiskUtils != null){
            HBCommonInfo object = (HBCommonInfo) cacheDiskUtils.getSerializable(key);
            if(object != null){
                cacheMemoryUtils.put(key, object);
                return object;
            }else {
                return null;
            }
        }
        return (HBCommonInfo) obj;
    }

    private String getStringByKey(String key){
        if(cacheMemoryUtils == null){
            if(cacheDiskUtils != null){
                String object = (String) cacheDiskUtils.getSerializable(key);
                if(object != null){
                    cacheMemoryUtils.put(key, object);
                    return object;
                }
            }
            return null;
        }
        // Normal path: memory first, then disk, promoting a disk hit into memory; a key missing
        // from both gives null.
        Object obj = cacheMemoryUtils.get(key);
        if(obj == null && cacheDiskUtils != null){
            String object = (String) cacheDiskUtils.getSerializable(key);
            if(object != null){
                cacheMemoryUtils.put(key, object);
                return object;
            }else {
                return null;
            }
        }
        return (String) obj;
    }

    /**
     * 获取所有BLE设备信息
     */
    public List<AuthDevice> getAuthBleDeviceList(){
        List<String> crcList = deviceCRCList();
        if(crcList.size() == 0){
            return new ArrayList<>();
        }
        // Same lookup as getAuthDeviceList, then keeps only devices whose isBLEDevice is true.
        return crcList.stream().map(crc -> {
            return getAuthDeviceByCrc(crc);
        }).filter(authDevice -> Objects.nonNull(authDevice))
                .filter(AuthDevice::isBLEDevice)
                .collect(Collectors.toList());
    }

    /**
     * Writes memory first, then disk; the disk copy expires after CACHE_TIME seconds (7 days =
     * 604800, cast to int), while the memory copy is given no expiry here.
     */
    private void put(String key, Serializable obj){
        cacheMemoryUtils.put(key, obj);
        cacheDiskUtils.put(key, obj, (int) CACHE_TIME);
    }

    /**
     * Clears both tiers so a later read cannot bring the entry back from disk.
     */
    private void remove(String key){
        cacheMemoryUtils.remove(key);
        cacheDiskUtils.remove(key);
    }

    public GroupParameter getGroupParameter(String groupId){
        if(TextUtils.isEmpty(groupId)) return null;
        return getGroupParameterByKey(getGroupParameterKey(groupId));
    }

    /**
     * When needDeleteSpeaker is set, the member CRCs are read from the stored group before the
     * group key is removed; reversing that order would lose the member list. Each member goes
     * through deleteDevice.
     */
    public void deleteGroup(String groupId, boolean needDeleteSpeaker){
        if(needDeleteSpeaker) {
            List<String> list = getCrcListByGroup(groupId);
            if (list != null && !list.isEmpty()) {
                for (String crc : list) {
                    deleteDevice(crc);
                }
            }
        }
        String groupKey = getGroupKey(groupId);
        if(TextUtils.isEmpty(groupKey)) return;
        remove(groupKey);
    }

    /**
     * Returns null when the group is not cached, which deleteGroup treats as having no members.
     */
    private List<String> getCrcListByGroup(String groupId){
        HttpGroupInfo groupInfo = getGroup(groupId);
        if(groupInfo == null){
            return null;
        }
        return groupInfo.getMemberCrcList();
    }

    public HttpGroupInfo getGroup(String groupId){
        if(TextUtils.isEmpty(groupId)) return null;
        String groupKey = getGroupKey(groupId);
        if(TextUtils.isEmpty(groupKey)) return null;
        return getHttpGroupInfoByKey(groupKey);
    }

    private String getGroupKey(String groupId){
        return GROUP_INFO_KEY_PREV + groupId;
    }

    private String getGroupParameterKey(String groupId){
        return GROUP_PARAMETER_KEY_PREV + groupId;
    }

    private String getBatteryKey(String crc){
        return BATTERY_KEY_PREV + crc;
    }

    /**
     * Unregisters the CRC from CRC_LIST, then drops the AuthDevice stored under the bare CRC. The
     * entry under crc + "HBCommonInfo" is left in place.
     */
    public void deleteDevice(String crc){
        deleteDeviceCRC(crc);
        remove(crc);
    }

    @Deprecated
    public AuthDevice getDevice(String crc){
        if(crc == null || crc.isEmpty()){
            return null;
        }
        if(!deviceCRCList().contains(crc)) {
            return null;
        }
        return getAuthDeviceByCrc(crc);
    }

    @Deprecated
    public void addDeviceCRC(String uuid){
        if(uuid == null || uuid.isEmpty()){
            return;
        }
        List<String> uuidList = deviceCRCList();
        if(!uuidList.contains(uuid)) {
            uuidList.add(uuid);
            put(CRC_LIST, uuidList.stream().collect(Collectors.joining(",")));
        }
    }

    @Deprecated
    public void deleteDeviceCRC(String crc){
        if(crc == null || crc.isEmpty()){
            return;
        }
        List<String> crcList = deviceCRCList();
        if(crcList.contains(crc)){
            crcList.remove(crc);
            put(CRC_LIST, crcList.stream().collect(Collectors.joining(",")));
        }
    }

    @Deprecated
    public List<String> deviceUUIDList(){
        String uuids = getStringByKey(UUIDS);
        if(uuids == null || uuids.isEmpty()){
            return new ArrayList<>();
        }
        String[] deviceUUIDS = uuids.split(",");
        if(deviceUUIDS == null || deviceUUIDS.length == 0){
            return new ArrayList<>();
        }

        return Arrays.stream(deviceUUIDS).collect(Collectors.toList());
    }

    @Deprecated
    public List<String> deviceCRCList(){
        // Builds a new list on each call, so the cached string changes only when a caller writes
        // it back with put. Split drops trailing empty parts, so "A1,B2," gives [A1, B2].
        String crcs = getStringByKey(CRC_LIST);
        if(crcs == null || crcs.isEmpty()){
            return new ArrayList<>();
        }
        String[] deviceCrcS = crcs.split(",");
        return Arrays.stream(deviceCrcS).collect(Collectors.toList());
    }

    /**
     * Inserts a colon after every two characters except the last pair: "AABBCCDDEEFF" becomes
     * "AA:BB:CC:DD:EE:FF". Input must have an even length, since chars[i + 1] is read for each
     * pair; null or empty input gives null.
     */
    public String getMac(String mac){
        if(mac == null || mac.length() == 0){
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        char[] chars = mac.toCharArray();
        for(int i = 0; i < chars.length; i = i + 2){
            buffer.append(chars[i]).append(chars[i + 1]);
            if(i != chars.length -2){
                buffer.append(":");
            }
        }
        Log.i("mac:", buffer.toString());
        return buffer.toString();
    }

    /**
     * Instance overload, separate from the static get(): reads the HBCommonInfo stored under the
     * CRC plus the suffix "HBCommonInfo", e.g. "A1HBCommonInfo".
     */
    public HBCommonInfo get(String crc){
        return getHBCommonInfoByKey(crc + "HBCommonInfo");
    }

    /**
     * Stores under the same suffixed key that get(String) reads, in both tiers.
     */
    public void save(String crc, HBCommonInfo hbCommonInfo){
        put(crc + "HBCommonInfo", hbCommonInfo);
    }
}
