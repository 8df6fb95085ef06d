/*
 * Holds the process-wide settings for the BLE layer: the application context, the pause used
 * between packages of split writes, and an optional statistics callback. init must run first; it
 * stores the context once and initialises the fastble BleManager, and checkBLE throws until it
 * has. checkBLE reports Bluetooth readiness as a code that isBluetoothEnable reduces to a boolean.
 * addModule forwards statistics only while a callback is set.
 */
package com.raltator.ble.inner;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.raltator.ble.listener.StatisticCallback;
import com.raltator.clj.fastble.BleManager;

public class BLEManager {

    /**
     * Milliseconds; the starting value of the interval that RequestManger passes to each split
     * write.
     */
    private static final int DEFAULT_INTERVAL_BETWEEN_TWO_PACKAGES = 200;

    private Context context;

    private int intervalBetweenTwoPackage = DEFAULT_INTERVAL_BETWEEN_TWO_PACKAGES;

    private static final BLEManager instance = new BLEManager();

    private StatisticCallback statisticCallback;

    public void init(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("init application null");
        }
        // A second init is ignored, so the first application context is kept and the library is
        // initialised only once.
        if (this.context != null) {
            return;
        }
        this.context = application;
        BleManager.getInstance().init(application);
    }

    public void destroy(){
        BleManager.getInstance().destroy();
        setStatisticCallback(null);
    }

    /**
     * Returns 0 only when BLE is supported, the Bluetooth service exists and the adapter is
     * present and enabled; otherwise 1, 2 or 3 names the first of those checks that failed, in
     * that order.
     */
    int checkBLE() {
        if (getContext() == null) {
            throw new RuntimeException("not call BLEManager.getInstance().init()");
        }
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return 1;
        } else {
            BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return 2;
            } else {
                BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    return 0;
                } else {
                    return 3;
                }
            }
        }
    }

    public boolean isBluetoothEnable(){
        return checkBLE()==0;
    }

    public void addModule(String moduleName, String category, String data){
        if (statisticCallback!=null){
            statisticCallback.addModule(moduleName, category, data);
        }
    }

    public static BLEManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public int getIntervalBetweenTwoPackage() {
        return intervalBetweenTwoPackage;
    }

    /**
     * Zero or negative values are ignored, so the interval stays at its current value.
     */
    public void setIntervalBetweenTwoPackages(int interval) {
        if (interval > 0) {
            this.intervalBetweenTwoPackage = interval;
        }
    }

    public void setStatisticCallback(StatisticCallback statisticCallback) {
        this.statisticCallback = statisticCallback;
    }
}
