/*
 * Manages one Bluetooth LE device connection: connect posts connectBLE to a main-looper handler,
 * and a successful GATT connection discovers a service and characteristic, creates a RequestManger
 * for writes, then staggers an MTU request, a notify subscription and a device-info command.
 * Connection success is reported to the BLEGattListener only once that device-info write succeeds.
 * Notifications are rebuilt into responses by dataReceived and fanned out to the registered
 * characteristic listeners. writeCommand(int, ...) arms a per-command timeout message on the same
 * handler, which an incoming response with the same code cancels. disconnect and onDisConnected
 * both clear the handler, the request manager and the gatt listener.
 */
package com.raltator.ble.inner;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.raltator.ble.entity.BLECommand;
import com.raltator.ble.entity.BLEResponse;
import com.raltator.ble.entity.HBBluetoothDevice;
import com.raltator.ble.listener.BLECharacteristicChangedListener;
import com.raltator.ble.listener.BLEGattListener;
import com.raltator.ble.listener.HBBLEControlListener;
import com.raltator.ble.model.HBBLEDeviceInfo;
import com.raltator.ble.statistic.BleStatistic;
import com.raltator.ble.statistic.StatisticConstant;
import com.raltator.ble.utils.BLELog;
import com.raltator.ble.utils.BLEUtil;
import com.galsaza.utils.GsonUtil;
import com.raltator.ble.utils.HexUtil;
import com.raltator.clj.fastble.BleManager;
import com.raltator.clj.fastble.callback.BleGattCallback;
import com.raltator.clj.fastble.callback.BleMtuChangedCallback;
import com.raltator.clj.fastble.callback.BleNotifyCallback;
import com.raltator.clj.fastble.callback.BleWriteCallback;
import com.raltator.clj.fastble.data.BleDevice;
import com.raltator.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通过该类可以进行连接、断线、监听通知、写指令、读取返回数据。
 */
public class BLEConnector {
    /**
     * Response being assembled across notification packets; set by a header packet and reset to
     * null as soon as it yields data.
     */
    private BLEResponse mBleResponse;
    /**
     * Rebuilt on each successful connect with the discovered UUIDs; null before that and after
     * release, and writes are skipped while it is null.
     */
    private RequestManger mRequestManager;
    /**
     * Delay in ms (default 15000) for the timeout message that writeCommand(int, ...) arms.
     */
    private long RESPONSETIMEOUT = 15 * 1000L;
    /**
     * Set by connect and cleared by disconnect; writes and isConnected() need it non-null.
     */
    private BleDevice mBleDevice;

    /**
     * Cleared by removeGattListener during teardown, which is why onDisConnected copies it before
     * clearing.
     */
    private BLEGattListener mGattListener;


    private BleConnectStatus connectStatus = BleConnectStatus.IDLE;

    /**
     * Bounds saveWiFi attempts: the index is pre-incremented, so calls 1 and 2 write and call 3
     * returns; with one first call and two failures, at most two writes go out until a success
     * resets the index.
     */
    private final int saveWiFiFailedCount = 2;
    private int saveWiFiFailedIndex = 0;

    /**
     * Filled by discoverService; while either is empty, notify setup, stopNotify and both
     * writeCommand overloads do nothing.
     */
    private String mServiceUUID = "", mCharacteristicUUID = "";
    /**
     * Written by the GATT callbacks; isConnected() asks BleManager instead of reading this field.
     */
    private boolean isConnected = false;
    /**
     * Bound to the main looper; runs all posted connect steps, and its messages carry a command
     * code in what for timeouts.
     */
    private Handler mHandler;


    /**
     * Writes a fixed JSON flag to a fixed characteristic under the given service, retrying itself
     * on write failure within the saveWiFiFailedCount bound.
     */
    private void saveWiFi(BleDevice bleDevice, String mServiceUUID) {
        if (++saveWiFiFailedIndex > saveWiFiFailedCount) {
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                mServiceUUID,
                "147c6160-fab2-11e4-9fbb-0002a5d5c51b",
                "{\"keep_hotspot_until_connected\":true}".getBytes(),
                false,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        BLELog.i("BLEServiceManager", getDeviceName() + "write kSetupAttrSaveWifi:{\"keep_hotspot_until_connected\":true}");
                        // Reset so a later call gets its full set of attempts again.
                        saveWiFiFailedIndex = 0;
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        BLELog.e("BLEServiceManager", getDeviceName() + "write kSetupAttrSaveWifi failed:" + exception.getDescription());
                        saveWiFi(bleDevice, mServiceUUID);
                    }
                }
        );
    }

    /**
     * 释放RequestManager
     */
    private void releaseRequestManager() {
        // Nulling after release makes later writes skip, and the caller chain is logged for
        // diagnosis.
        if (mRequestManager != null) {
            mRequestManager.release();
            mRequestManager = null;
            printStackTrace(Thread.currentThread());
        }
    }

    /**
     * Logs one line per frame of the given thread's stack, tagged with the releasing method's
     * name.
     */
    private void printStackTrace(Thread currentThread) {
        for (StackTraceElement element : currentThread.getStackTrace()) {
            BLELog.i("BLEServiceManager", element + " releaseRequestManager");
        }
    }

    /**
     * 手动调用断开连接
     */
    public void disconnect() {
        // Order matters: the handler is cleared (cancelling pending setup steps and timeouts) and
        // the gatt listener is dropped before BleManager disconnects, so a disconnection callback
        // arriving afterwards finds no listener to forward to.
        unRegisterCharacteristicListener(bleCharacteristicChangedListener);
        connectStatus = BleConnectStatus.IDLE;
        releaseRequestManager();
        removeCallbacksAndMessages();
        removeGattListener();
        if (mBleDevice != null) {
            // stopNotify runs while the discovered UUIDs are still set; disconnect does not clear
            // them.
            disableNotify(mBleDevice);
            BLELog.i("BLEServiceManager", BLELog.logThreadID() + "disConnect");
            BleManager.getInstance().disconnect(mBleDevice);
            mBleDevice = null;
        }
    }

    /**
     * 是否已经连接好
     *
     * @return
     */
    public boolean isConnected() {
        // Both objects are required; the live state then comes from BleManager rather than the
        // isConnected field.
        if (mBleDevice == null || mBluetoothDevice == null) {
            BLELog.i("BLEServiceManager", BLELog.logThreadID() + "isConnected:mBleDevice or mBluetoothDevice is null");
            return false;
        }

        boolean connected = BleManager.getInstance().isConnected(mBleDevice);
        BLELog.i("BLEServiceManager", BLELog.logThreadID() + "isConnected: " + connected);
        return connected;
    }

    /**
     * Log prefix such as "[name] ", or empty when no platform device is attached.
     */
    private String getDeviceName() {
        if (mBluetoothDevice == null || mBluetoothDevice.getBluetoothDevice() == null) {
            return "";
        }
        return "[" + mBluetoothDevice.getBluetoothDevice().getName() + "] ";
    }

    private String getAddress() {
        if (mBluetoothDevice == null || mBluetoothDevice.getBluetoothDevice() == null) {
            return "";
        }
        return "[" + mBluetoothDevice.getBluetoothDevice().getAddress() + "] ";
    }

    /**
     * Non-null for the object's whole life because the constructor rejects null.
     */
    private HBBluetoothDevice mBluetoothDevice;


    /**
     * Every message reaching handleMessage is a response timeout whose what is the command code,
     * forwarded to onResponseTimeout of each registered listener; posted runnables bypass
     * handleMessage.
     */
    public BLEConnector(HBBluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            throw new IllegalArgumentException("device must not be null");
        }
        mBluetoothDevice = bluetoothDevice;
        saveWiFiFailedIndex = 0;
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                BLELog.i("BLEServiceManager", "mHandler handleMessage " + what);
                // A snapshot array is iterated so listeners may unregister during dispatch.
                Object[] listeners = collectCharacteristicListeners();
                if (listeners != null) {
                    for (int i = 0; i < listeners.length; i++) {
                        ((BLECharacteristicChangedListener) listeners[i]).onResponseTimeout(what);
                    }
                }
            }
        };
    }

    /**
     * 连接蓝牙
     */
    public void connect(BLEGattListener gattListener) {
        // BLEManager must be initialised first, otherwise this throws instead of returning.
        if (BLEManager.getInstance().getContext() == null) {
            throw new RuntimeException("not call BLEManager.getInstance().init()");
        }
        if (getDevice() == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "mBluetoothDevice null");
            return;
        }
        BleDevice bleDevice = null;
        bleDevice = BleManager.getInstance().convertBleDevice(getDevice().getBluetoothDevice());
        // Conversion failure is reported through onFailed with ERROR_CONVERT_DEVICE and no
        // connection is attempted.
        if (bleDevice == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "convertBleDevice is null, return.");
            if (gattListener != null) {
                gattListener.onFailed(BLEGattListener.ERROR_CONVERT_DEVICE, "convertBleDevice null, return.");
            }
            return;
        }
        // Stored before posting so connectBLE, which runs later on the main thread, sees them.
        mBleDevice = bleDevice;
        mGattListener = gattListener;
        post(new Runnable() {
            @Override
            public void run() {
                connectBLE();
            }
        });
    }

    /**
     * Counts failed connect attempts for the retry limit; reset at the start of each connectBLE.
     */
    AtomicInteger atomicInteger = new AtomicInteger(0);

    private void connectBLE() {
        if (mBleDevice == null) {
            return;
        }
        atomicInteger.set(0);
        // Records a connect-start statistic with the current time.
        BLEManager.getInstance().addModule(StatisticConstant.MODULE_START_CONECT_BLE, StatisticConstant.LEVEL_INFO, BleStatistic.getPayload(System.currentTimeMillis()));
        BleManager.getInstance().connect(mBleDevice, new BleGattCallback() {
            // Trace: failures 1 to 3 each schedule a retry 500 ms later, and the 4th failure
            // reports onConnectFail, giving at most four attempts per connectBLE.
            private final int CONNECT_LIMIT = 3;

            @Override
            public void onStartConnect() {
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + getAddress() + " onStartConnect");
                isConnected = false;
                connectStatus = BleConnectStatus.Connecting;
                if (mGattListener != null) {
                    mGattListener.onStartConnect();
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "onConnectFail:" + exception.getDescription());
                isConnected = false;
                connectStatus = BleConnectStatus.ConnectFail;
                BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "BLE connection failed");
                if (atomicInteger.addAndGet(1) <= CONNECT_LIMIT) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reuses this same callback object, so retries keep counting against
                            // the shared atomicInteger.
                            BleManager.getInstance().connect(bleDevice, getBleGattCallback());
                        }
                    }, 500);
                } else {
                    if (mGattListener != null) {
                        mGattListener.onConnectFail(new Exception(exception.getDescription()));
                    }
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + " " + bleDevice.getMac() + "onConnectSuccess:" + status);
                isConnected = true;
                connectStatus = BleConnectStatus.Connected;
                // Discovery failure is already reported through onFailed; no request manager is
                // created and status stays Connected.
                boolean result = discoverService(gatt);
                if (!result) {
                    BLELog.i("BLEServiceManager", BLELog.logThreadID() + mGattListener + getDeviceName() + "onConnectSuccess discover service is null");
                    return;
                }

                // 释放之前的requestManager，一切从零开始
                releaseRequestManager();

                // Bound to the UUIDs discoverService just stored.
                mRequestManager = new RequestManger(bleDevice, mServiceUUID, mCharacteristicUUID);
                // Setup is staggered on the handler: MTU at 500 ms, notify at 1000 ms, device info
                // at 2000 ms; clearing the handler cancels any step not yet run.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BLELog.i("BLEServiceManager", BLELog.logThreadID() + mGattListener + getDeviceName() + "onConnectSuccess setMtu");
                        setMtu(bleDevice);
                    }
                }, 500);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BLELog.i("BLEServiceManager", BLELog.logThreadID() + mGattListener + getDeviceName() + "onConnectSuccess enableNotify");
                        enableNotify(bleDevice);
                    }
                }, 1000);

                // 发送获取设备信息指令，写入成功后才触发连接成功回调
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Empty payload; this write arms its own timeout, and its reply is parsed
                        // in onCharacteristicChanged, but the connect-success callback depends
                        // only on the write succeeding.
                        writeCommand(StatisticConstant.LP_GET_DEVICEINFO_CMD, "", new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                BLELog.i("BLEServiceManager", "LP_GET_DEVICEINFO_CMD Success");
                                BLELog.i("BLEServiceManager", BLELog.logThreadID() + mGattListener + getDeviceName() + "onConnectSuccess callback");
                                if (mGattListener != null) {
                                    mGattListener.onConnectSuccess(gatt, status);
                                }
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                BLELog.i("BLEServiceManager", "LP_GET_DEVICEINFO_CMD Failed: " + exception.getDescription());
                                if (mGattListener != null) {
                                    mGattListener.onConnectFail(new Exception(exception.getDescription()));
                                }
                                // A failed device-info write tears the link down after the failure
                                // is reported.
                                disconnect();
                            }
                        });
                    }
                }, 2000);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "onDisConnected isActiveDisConnected:" + isActiveDisConnected + "  status:" + status);
                isConnected = false;
                connectStatus = BleConnectStatus.Disconnected;
                // Copied because removeGattListener below nulls the field before the listener is
                // notified.
                BLEGattListener gatt1 = mGattListener;
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "BLEGattListener: " + (mGattListener != null ? mGattListener : ""));
                releaseRequestManager();

                // Cancels pending setup steps, connect retries and response timeouts.
                removeCallbacksAndMessages();
                removeGattListener();
                disableNotify(device);

                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "BLEGattListener: " + (mGattListener != null ? mGattListener : ""));
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "BLEGattListener: " + (gatt1 != null ? gatt1 : ""));

                if (gatt1 != null) {
                    gatt1.onDisConnected(isActiveDisConnected, gatt, status);
                }
            }

            // Returns the anonymous callback itself so the delayed retry can pass it back to
            // BleManager.
            private BleGattCallback getBleGattCallback() {
                return this;
            }
        });
    }

    /**
     * Clears both UUIDs first, so any failure leaves the characteristic empty and blocks notify
     * and writes. Picks the first present entry of StatisticConstant.serviceUUID and, within it,
     * of characteristicWriteUID; a miss logs all UUIDs the device offers, calls onFailed with the
     * matching error code, records a statistic and returns false.
     */
    private boolean discoverService(BluetoothGatt gatt) {
        mServiceUUID = "";
        mCharacteristicUUID = "";
        BluetoothGattService service = getBluetoothGattService(gatt);
        if (service == null) {
            String str = getAllServiceUUID(gatt);
            BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + str);
            BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "service == null, return;");
            if (mGattListener != null) {
                mGattListener.onFailed(BLEGattListener.ERROR_REQUEST_SERVICE, "service == null");
            }
            BLEManager.getInstance().addModule(StatisticConstant.MODULE_NO_BLE_SERVICE, StatisticConstant.LEVEL_ERROR, BleStatistic.getPayload(System.currentTimeMillis()));
            return false;
        } else {
            mServiceUUID = service.getUuid().toString();
        }
        BluetoothGattCharacteristic characteristic = getBluetoothGattCharacteristic(service);
        if (characteristic == null) {
            String str = getAllCharacterUUID(service);
            BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + str);
            BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "characteristic == null, return;");
            if (mGattListener != null) {
                mGattListener.onFailed(BLEGattListener.ERROR_REQUEST_CHARACTERISTIC, "characteristic == null");
            }
            BLEManager.getInstance().addModule(StatisticConstant.MODULE_NO_BLE_CHARACTERISTICS, StatisticConstant.LEVEL_ERROR, BleStatistic.getPayload(System.currentTimeMillis()));
            return false;
        } else {
            mCharacteristicUUID = characteristic.getUuid().toString();
        }

        return true;
    }

    /**
     * Candidates are tried in list order and the first present one wins; null when gatt is null or
     * none match.
     */
    private BluetoothGattService getBluetoothGattService(BluetoothGatt gatt) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = null;

        for (String serviceUUID : StatisticConstant.serviceUUID) {
            service = gatt.getService(UUID.fromString(serviceUUID));
            if (service != null) {
                break;
            }
        }

        return service;
    }

    /**
     * Same first-match search as the service lookup, over the characteristic candidates.
     */
    private BluetoothGattCharacteristic getBluetoothGattCharacteristic(BluetoothGattService service) {
        if (service == null) {
            return null;
        }
        BluetoothGattCharacteristic characteristic = null;

        for (String uuid : StatisticConstant.characteristicWriteUID) {
            characteristic = service.getCharacteristic(UUID.fromString(uuid));
            if (characteristic != null) {
                break;
            }
        }

        return characteristic;
    }

    /**
     * Example output: two services give "[uuid1  uuid2  ]" and none give "[service is empty", used
     * only for logging.
     */
    private String getAllServiceUUID(BluetoothGatt gatt) {
        if (gatt == null) {
            return null;
        }
        List<BluetoothGattService> services = gatt.getServices();
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        if (services != null && services.size() > 0) {
            for (BluetoothGattService service : services) {
                sb.append(service.getUuid() + "  ");
            }
            sb.append("]");
        } else {
            sb.append("service is empty");
        }
        return sb.toString();
    }

    /**
     * Same log format as getAllServiceUUID, for the characteristics of one service.
     */
    private String getAllCharacterUUID(BluetoothGattService service) {
        if (service == null) {
            return null;
        }
        List<BluetoothGattCharacteristic> list = service.getCharacteristics();
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        if (list != null && list.size() > 0) {
            for (BluetoothGattCharacteristic characteristic : list) {
                sb.append(characteristic.getUuid() + "  ");
            }
            sb.append("]");
        } else {
            sb.append("characteristic is empty");
        }
        return sb.toString();
    }

    /**
     * Subscribes on the same characteristic used for writes, so it only works after discovery.
     * Depending on mBluetoothDevice.match(), each packet either goes through dataReceived
     * reassembly or is dispatched whole as a string with code 0 through the overload that skips
     * timeout removal.
     */
    private void enableNotify(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        if (TextUtils.isEmpty(mServiceUUID) || TextUtils.isEmpty(mCharacteristicUUID)) {
            return;
        }
        BleManager.getInstance().notify(
                bleDevice,
                mServiceUUID,
                mCharacteristicUUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "onNotifySuccess");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "onNotifyFailure:" + exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "onCharacteristicChanged:" + HexUtil.byte2HexStr(data));
                        if (mBluetoothDevice.match()) {
                            dataReceived(data);
                        } else {
                            BLEConnector.this.onCharacteristicChanged(0, new String(data), true);
                        }
                    }
                });
    }

    /**
     * 禁用notify，不关心执行结果。
     *
     * @param bleDevice
     */
    private void disableNotify(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        if (TextUtils.isEmpty(mServiceUUID) || TextUtils.isEmpty(mCharacteristicUUID)) {
            return;
        }
        BleManager.getInstance().stopNotify(bleDevice, mServiceUUID, mCharacteristicUUID);
    }

    /**
     * Payload size per write packet; stays 20 unless an MTU change is reported.
     */
    private int mMtu = 20;

    /**
     * Requests 512 and subtracts the 3-byte ATT header from the granted MTU, with a floor of 20:
     * 512 gives 509, and 23 or less gives 20. The result is set as the split size on the shared
     * BleManager instance; on failure it is only logged and the split size is unchanged.
     */
    private void setMtu(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        BleManager.getInstance().setMtu(bleDevice, 512, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "onSetMTUFailure:" + exception.getDescription());
            }

            @Override
            public void onMtuChanged(int mtu) {
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "onMtuChanged:" + mtu);

                mMtu = mtu - 3;
                if (mMtu <= 20) {
                    mMtu = 20;
                }
                BleManager.getInstance().setSplitWriteNum(mMtu);
            }
        });
    }

    /**
     * 解析设备返回的数据包，拼装完整的响应后分发给监听。
     *
     * @param result
     */
    private void dataReceived(byte[] result) {
        byte[] firstbyte = BLEUtil.extractBytes(result, 0, 2);
        byte[] statusbyte = BLEUtil.extractBytes(result, 2, 2);

        // Same bytes as the status, so packageId always equals status.
        byte[] packageIdbyte = statusbyte;
        int packageId = BLEUtil.byteToInt(packageIdbyte);
        int status = BLEUtil.byteToInt(statusbyte);
        int header = BLEUtil.byteToInt(firstbyte);

        if (header == StatisticConstant.LP_COMMAND_HEADER_TAG && status == 0x8000) {
            //--- 一个response的第一包 --- 解析包
            if (result.length < 12) {
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "response command format error! return.");
                return;
            }
            byte[] cmdType = BLEUtil.extractBytes(result, 6, 2);
            byte[] dataLength = BLEUtil.extractBytes(result, 8, 2);
            byte[] CRC16 = BLEUtil.extractBytes(result, 4, 2);
            byte[] responseCode = BLEUtil.extractBytes(result, 10, 2);

            int cmdtype = BLEUtil.byteToInt(cmdType);
            int datalength = BLEUtil.byteToInt(dataLength);
            int crc16 = BLEUtil.byteToInt(CRC16);
            int responsecode = BLEUtil.byteToInt(responseCode);

            byte[] packageData = BLEUtil.extractBytes(result, 12, result.length - 12);

            mBleResponse = new BLEResponse.Builder(datalength, cmdtype, responsecode).build();
            mBleResponse.pushData(packageData);
            // BLEResponse yielding non-null data marks it complete; it is then dispatched and
            // cleared, otherwise it waits for continuation packets.
            if (mBleResponse != null && mBleResponse.getResponseData() != null) {
                onCharacteristicChanged(mBleResponse.getResponsedCode(), mBleResponse.getResponseData());
                mBleResponse = null;
            }
        } else if (header == StatisticConstant.LP_COMMAND_HEADER_TAG) {
            //--- response的其他包 --- 解析包头，准备新接收
            if (result.length < 6) {
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "response command format error! return.");
                return;
            }

            int packageIdint = packageId;
            byte[] responseCode = BLEUtil.extractBytes(result, 4, 2);
            int responsecode = BLEUtil.byteToInt(responseCode);
            byte[] packageData = BLEUtil.extractBytes(result, 6, result.length - 6);

            // Bytes 2-3 go into the command-type slot and data length is passed as 0.
            mBleResponse = new BLEResponse.Builder(0, packageIdint, responsecode).build();
            mBleResponse.pushData(packageData);
            if (mBleResponse != null && mBleResponse.getResponseData() != null) {
                onCharacteristicChanged(mBleResponse.getResponsedCode(), mBleResponse.getResponseData());
                mBleResponse = null;
            }
        } else {
            //--- response的其他包  --- 直接传数据
            if (mBleResponse == null) {
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "dataReceived mBleResponse is null");
                return;
            }
            mBleResponse.pushData(result);
            if (mBleResponse != null && mBleResponse.getResponseData() != null) {
                onCharacteristicChanged(mBleResponse.getResponsedCode(), mBleResponse.getResponseData());
                mBleResponse = null;
            }
        }
    }

    private String intToHex(int i) {
        // Pads to four hex digits with zeros: 26 formats as "0x  1a", which becomes "0x001a".
        return String.format("0x%4x", i).replace(" ", "0");
    }

    /**
     * 将结果分发给所有已注册的监听，可以多个。
     *
     * @param responsedCode
     * @param result
     */
    private void onCharacteristicChanged(int responsedCode, String result) {
        // Cancels every pending timeout whose what equals this response code; a response only
        // matches a command when the codes are equal. For a device-info response, the JSON is
        // stored on the device, and a protocol version whose digits without dots form a number
        // below 104 marks the request manager splitCompatible: "1.0.3" gives 103 and sets it,
        // while "1.0.4" gives 104 and does not. Parse errors are logged and listeners are still
        // called.
        mHandler.removeMessages(responsedCode);
        BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "ble command onCharacteristicChanged 1 responsedCode:"
                + intToHex(responsedCode) + "     result:" + result);

        // 获取设备信息指令的响应
        if (responsedCode == StatisticConstant.LP_GET_DEVICEINFO_CMD) {
            try {
                HBBLEDeviceInfo bleDeviceInfo = GsonUtil.parseJsonToBean(result, HBBLEDeviceInfo.class);
                mBluetoothDevice.setHBBLEDeviceInfo(bleDeviceInfo);
                String protocolVersion = bleDeviceInfo.getCommonInfo().getProtocolVersion();
                BLELog.e("BLEServiceManager", "protocolVersion:" + protocolVersion);
                if (!TextUtils.isEmpty(protocolVersion)) {
                    protocolVersion = protocolVersion.replaceAll("\\.", "");
                    if (TextUtils.isDigitsOnly(protocolVersion) && Integer.parseInt(protocolVersion) < 104) {
                        if (mRequestManager != null) {
                            mRequestManager.splitCompatible = true;
                        }
                    }
                }

            } catch (Exception e) {
                BLELog.e("BLEServiceManager", "protocolVersion Exception: " + e.getLocalizedMessage() + "    " + result);
            }
        }
        Object[] listeners = collectCharacteristicListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ((BLECharacteristicChangedListener) listeners[i]).onCharacteristicChanged(responsedCode, result);
            }
        }
    }


    /**
     * Used for raw packets; when dummy is true the timeout cancellation is skipped. The
     * device-info parsing here has no try block, so an exception from it leaves the method before
     * listeners are called.
     */
    private void onCharacteristicChanged(int responsedCode, String result, boolean dummy) {
        if (!dummy) {
            mHandler.removeMessages(responsedCode);
        }
        BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "ble command onCharacteristicChanged 2 responsedCode:"
                + intToHex(responsedCode) + "     result:" + result);

        // 获取设备信息指令的响应
        if (responsedCode == StatisticConstant.LP_GET_DEVICEINFO_CMD) {
            HBBLEDeviceInfo bleDeviceInfo = GsonUtil.parseJsonToBean(result, HBBLEDeviceInfo.class);
            mBluetoothDevice.setHBBLEDeviceInfo(bleDeviceInfo);
            String protocolVersion = bleDeviceInfo.getCommonInfo().getProtocolVersion();
            if (!TextUtils.isEmpty(protocolVersion)) {
                String version = protocolVersion.replaceAll("[.]", "");
                BLELog.e("BLEServiceManager", "protocolVersion:" + protocolVersion);
                if (TextUtils.isDigitsOnly(version) && Integer.parseInt(version) < 104) {
                    if (mRequestManager != null) {
                        mRequestManager.splitCompatible = true;
                    }
                }
            }
        }
        Object[] listeners = collectCharacteristicListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                ((BLECharacteristicChangedListener) listeners[i]).onCharacteristicChanged(responsedCode, result);
            }
        }
    }


    /**
     * Guarded by synchronizing on the list itself and kept free of duplicates.
     */
    private ArrayList<BLECharacteristicChangedListener> mCharacteristicChangedListeners = new ArrayList<>();

    /**
     * 注册对状态变量的变化的监听
     *
     * @param listener
     */
    public void registerCharacteristicListener(BLECharacteristicChangedListener listener) {
        synchronized (mCharacteristicChangedListeners) {
            // Keeps each listener once, so repeated addControlListener calls register the internal
            // bridge only once.
            if (!mCharacteristicChangedListeners.contains(listener)) {
                mCharacteristicChangedListeners.add(listener);
            }
        }
    }

    public void unRegisterCharacteristicListener(BLECharacteristicChangedListener listener) {
        synchronized (mCharacteristicChangedListeners) {
            mCharacteristicChangedListeners.remove(listener);
        }
    }

    public void unRegisterAllCharacteristicListener() {
        synchronized (mCharacteristicChangedListeners) {
            mCharacteristicChangedListeners.clear();
        }
    }

    /**
     * Returns a copy, or null when empty, so dispatch runs outside the lock.
     */
    private Object[] collectCharacteristicListeners() {
        synchronized (mCharacteristicChangedListeners) {
            return mCharacteristicChangedListeners.size() > 0 ? mCharacteristicChangedListeners.toArray() : null;
        }
    }

    /**
     * One control listener per command code; adding another for the same code replaces the first.
     * disconnect does not clear it.
     */
    private Map<Integer, HBBLEControlListener> controlListenerMap = new LinkedHashMap<>();

    /**
     * Bridges responses and timeouts to controlListenerMap by code; codes with no entry are
     * ignored.
     */
    BLECharacteristicChangedListener bleCharacteristicChangedListener = new BLECharacteristicChangedListener() {
        @Override
        public void onCharacteristicChanged(int responsedCode, String result) {
            if (controlListenerMap.get(responsedCode) != null) {
                controlListenerMap.get(responsedCode).onSuccess(responsedCode, result);
            }
        }

        @Override
        public void onResponseTimeout(int commandCode) {
            if (controlListenerMap.get(commandCode) != null) {
                controlListenerMap.get(commandCode).onResponseTimeout(commandCode);
            }
        }
    };

    /**
     * 传入的命令，返回的结果。上层使用方便。
     *
     * @param controlListener
     */
    public void addControlListener(int command, HBBLEControlListener controlListener) {
        controlListenerMap.put(command, controlListener);
        // disconnect unregisters the bridge, and the next addControlListener registers it again.
        registerCharacteristicListener(bleCharacteristicChangedListener);
    }

    /**
     * 直接写入字符串指令
     *
     * @param cmd
     * @param callback
     */
    public void writeCommand(String cmd, BleWriteCallback callback) {
        if (mBleDevice == null
                || !isConnected()
                || TextUtils.isEmpty(mServiceUUID)
                || TextUtils.isEmpty(mCharacteristicUUID)) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "writeCommand return");
            return;
        }
        byte[] bCmd = cmd.getBytes();
        BLELog.i("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "  cmd:" + cmd);

        if (mRequestManager != null) {
            mRequestManager.write(bCmd, callback);
        }
    }


    /**
     * 向蓝牙设备发送指令
     */
    public void writeCommand(int commandId, String data, BleWriteCallback callback) {
        // isConnected() also requires the HBBluetoothDevice and a live BleManager connection.
        if (mBleDevice == null
                || !isConnected()
                || TextUtils.isEmpty(mServiceUUID)
                || TextUtils.isEmpty(mCharacteristicUUID)) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "mBleDevice:" + mBleDevice + " !isConnected():" + !isConnected()
                    + " mServiceUUID:" + mServiceUUID + " mCharacteristicUUID:" + mCharacteristicUUID);
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "writeCommand return");
            return;
        }

        byte[] cmd = BLECommand.commandToByte(commandId, data);
        if (cmd == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "cmd error: " + commandId + "  " + data);
            return;
        }

        if (mRequestManager != null) {
            // The timeout is armed before the write so a fast reply can cancel it. Sending the
            // same command code twice arms two messages, and a single matching response removes
            // both.
            mHandler.sendEmptyMessageDelayed(commandId, RESPONSETIMEOUT);
            mRequestManager.write(cmd, callback);
        } else {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "mRequestManager == null " + commandId + "  " + data);
        }
    }

    /**
     * 删除handler的消息及回调
     */
    private void removeCallbacksAndMessages() {
        if (mHandler != null) {
            // A null token removes every runnable and message: pending connects, retries, setup
            // steps and response timeouts.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 主线程中执行
     *
     * @param runnable
     */
    private void post(Runnable runnable) {
        // Runs the runnable on the main looper; null input or a missing handler is ignored.
        if (runnable == null) {
            return;
        }
        if (mHandler == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "mainHandler is null, return.");
            return;
        }
        mHandler.post(runnable);
    }

    /**
     * 主线程中执行
     *
     * @param runnable
     * @param delay    延迟的毫秒数
     */
    private void postDelayed(Runnable runnable, long delay) {
        // Same as post, delayed by the given milliseconds.
        if (runnable == null) {
            return;
        }
        if (mHandler == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + getDeviceName() + "handler is null, return.");
            return;
        }
        mHandler.postDelayed(runnable, delay);
    }

    private void removeGattListener() {
        mGattListener = null;
    }

    public BleConnectStatus getConnectStatus() {
        return connectStatus;
    }

    public HBBluetoothDevice getDevice() {
        return mBluetoothDevice;
    }

    public void setResponseTimeout(long timeout) {
        // Applies only to commands sent afterwards; timeouts already armed keep their original
        // delay.
        RESPONSETIMEOUT = timeout;
    }
}
