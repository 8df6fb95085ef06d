package com.raltator.ble.inner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.raltator.ble.config.BleScanConfig;
import com.raltator.ble.config.DeviceFilter;
import com.raltator.ble.entity.HBBluetoothDevice;
import com.raltator.ble.listener.BLEScanListener;
import com.raltator.ble.statistic.BleStatistic;
import com.raltator.ble.statistic.StatisticConstant;
import com.raltator.ble.utils.BLELog;
import com.raltator.ble.utils.BLEUtil;
import com.raltator.ble.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BLEScanner {

    private BLEScanListener mScanListener;

    private boolean mScanning;

    private ScanCallback mScanCallback;

    private static final BLEScanner instance = new BLEScanner();

    private BleScanConfig mScanConfig = new BleScanConfig.Builder().build();

    private DeviceFilter mDeviceFilter = new DeviceFilter() {
        @Override
        public boolean match(HBBluetoothDevice device) {
            return device != null;
        }
    };

    public static BLEScanner getInstance() {
        if (BLEManager.getInstance().getContext() == null) {
            throw new RuntimeException("not call BLEManager.getInstance().init()");
        }
        return instance;
    }

    private BLEScanner() {

    }

    public void startScan(BLEScanListener scanListener) {
        if (BLEManager.getInstance().checkBLE() > 0) {
            return;
        }
        this.mScanListener = scanListener;
        if (mScanning) {
            return;
        }
        BLELog.i("BLEServiceManager", BLELog.logThreadID() + "start BLE Scan");
        mScanning = true;
        BLEManager.getInstance().addModule(StatisticConstant.MODULE_START_SEARCH, StatisticConstant.LEVEL_INFO, BleStatistic.getPayload(System.currentTimeMillis()));
        startScan();
    }

    private void startScan() {
        BluetoothManager bluetoothManager = (BluetoothManager) BLEManager.getInstance().getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + "bluetoothManager null");
            return;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + "bluetoothAdapter null");
            return;
        }
        BluetoothLeScanner btScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (btScanner == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + "bluetoothLeScanner null");
            return;
        }
        if (mScanCallback == null) {
            mScanCallback = getScanCallback();
        }
        BLELog.i("BLEServiceManager", BLELog.logThreadID() + "BleScanConfig.SCAN_MODE " + mScanConfig.getScanMode());
        btScanner.startScan(buildScanFilters(), buildScanSettings(), mScanCallback);
    }

    private ScanCallback getScanCallback() {
        return new ScanCallback() {

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
                BLELog.i("BLEServiceManager", BLELog.logThreadID() + "onBatchScanResults");
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String name = result.getDevice().getName();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                byte[] bytes = result.getScanRecord().getManufacturerSpecificData(0x57);

                if (bytes != null && bytes.length > 0) {
                    //VM
                    HBBluetoothDevice device = VMParser.parse(bytes, result.getDevice());
                    if (mScanListener != null) {
                        mScanListener.onScanResult(device);
                    }
                    return;
                }

                bytes = result.getScanRecord().getManufacturerSpecificData(0x0ecb);

                if (bytes != null && bytes.length > 0) {
                    //party box
                    BLELog.i("BLEServiceManager", "  scanResult partybox test: " + HexUtil.byte2HexStr(bytes) + " " + name);
                    HBBluetoothDevice device = VMParser.parse(bytes, result.getDevice());
                    if (mScanListener != null) {
                        mScanListener.onScanResult(device);
                    }
                    return;
                }

                HBBluetoothDevice device = BarParser.parse(result.getDevice());

                if (device != null) {
                    if (mScanListener != null) {
                        mScanListener.onScanResult(device);
                    }
                    return;
                }
                scanResult("onScanResult", result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                BLELog.e("BLEServiceManager", BLELog.logThreadID() + "onScanFailed:" + errorCode);
            }
        };
    }

    private List<ScanFilter> buildScanFilters() {
        List<ScanFilter> scanFilters = new ArrayList<>();
        if (!TextUtils.isEmpty(mScanConfig.getServiceUUID())) {
            ScanFilter.Builder builder = new ScanFilter.Builder();
            builder.setServiceUuid(new ParcelUuid(UUID.fromString(mScanConfig
                    .getServiceUUID())));
            scanFilters.add(builder.build());
        }
        return scanFilters;
    }

    private ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(mScanConfig.getScanMode());
        return builder.build();
    }

    private void scanResult(final String callbackType, BluetoothDevice device, int rssi,
                            byte[] scanRecord) {
        if (TextUtils.isEmpty(device.getName())) {
            return;
        }
        byte[] bt2 = BLEUtil.getManufacturerSpecificData(scanRecord);
        if (bt2 != null && bt2.length > 0) {
            // BLE protocol 2.0
            HBBluetoothDevice btDevice_b2 = new HBBluetoothDevice.Builder()
                    .setBluetoothDevice(device)
                    .setIdentification(device.getAddress())
                    .setSpecificData(bt2)
                    .build();
            if (btDevice_b2.match() && mDeviceFilter.match(btDevice_b2)) {
                BLELog.i("BLEServiceManager",
                        BLELog.logThreadID() + callbackType + "  BLE protocol 2.0 " + device.getName()
                                + "  " + device.getAddress() + "  " + btDevice_b2.getMac() + "  " + btDevice_b2.getPid()
                                + "  " + HexUtil.byte2HexStr(scanRecord) + "  rssi:" + rssi);
                btDevice_b2.setLastUpdateTimeStamp(System.currentTimeMillis());
                if (mScanListener != null) {
                    mScanListener.onScanResult(btDevice_b2);
                }
                return;
            }

            String bleBrandName = BLEUtil.getBLEBrandName(scanRecord);
            if (!TextUtils.isEmpty(device.getName()) && (bleBrandName.contains("linkp") || bleBrandName.contains("e\u0006inkp"))) {
                HBBluetoothDevice btDevice_19 = new HBBluetoothDevice.Builder()
                        .setBluetoothDevice(device)
                        .setIdentification(device.getAddress())
                        .setScanRecord(scanRecord)
                        .setRssi(rssi)
                        .build();
                BLELog.i("BLEServiceManager",
                        BLELog.logThreadID() + callbackType + "  BLE protocol 1.0 " + device.getName()
                                + "  " + device.getAddress() + device.getAddress() + "  rssi:" + rssi);
                if (mScanListener != null) {
                    mScanListener.onScanResult(btDevice_19);
                }
            } else {
                String mac = BLEUtil.bytesToHexString(bt2);
                if (!TextUtils.isEmpty(mac) && mac.toUpperCase().startsWith(StatisticConstant.specificDataStartCharacter.toUpperCase())) {
                    // BLE protocol 1.0, identified by its manufacturer data
                    HBBluetoothDevice btDevice_19 = new HBBluetoothDevice.Builder()
                            .setBluetoothDevice(device)
                            .setIdentification(mac)
                            .setScanRecord(scanRecord)
                            .setRssi(rssi)
                            .build();
                    BLELog.i("BLEServiceManager",
                            BLELog.logThreadID() + callbackType + "  BLE protocol 1.0 " + device.getName()
                                    + "  " + device.getAddress() + mac + "  rssi:" + rssi);
                    if (mScanListener != null) {
                        mScanListener.onScanResult(btDevice_19);
                    }
                }
            }
        }
    }

    public void stopScan() {
        if (!mScanning) {
            return;
        }
        BLELog.i("BLEServiceManager", BLELog.logThreadID() + "stop BLE Scan");
        mScanning = false;
        scanStop();
    }

    private void scanStop() {
        BluetoothManager bluetoothManager = (BluetoothManager) BLEManager.getInstance().getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + "bluetoothManager null");
            return;
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + "bluetoothAdapter null");
            return;
        }
        BluetoothLeScanner btScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (btScanner == null) {
            BLELog.e("BLEServiceManager", BLELog.logThreadID() + "bluetoothLeScanner null");
            return;
        }
        if (mScanCallback != null) {
            btScanner.stopScan(mScanCallback);
            mScanCallback = null;
            if (mScanListener != null) {
                mScanListener.onScanFinished();
            }
        }
    }

    public void setDeviceFilter(DeviceFilter deviceFilter) {
        if (null == deviceFilter) {
            return;
        }

        this.mDeviceFilter = deviceFilter;
    }

    public void setScanConfig(BleScanConfig scanConfig) {
        if (scanConfig != null) {
            mScanConfig = scanConfig;
        }
    }
}
