/*
 * Base fragment for the BLE pairing pages that walks the user through location service, runtime
 * permissions and Bluetooth power before any scan starts. The chain begins at openBLEPremission.
 * getGPS either goes on to requestBLEPermison or shows a dialog that can send the user to location
 * settings, whose return arrives in onActivityResult under OPEN_GPS_PAGER. Once the permissions
 * are held, checkBLE runs only while LinkDeviceAddActivity.searchOnce is raised. It verifies BLE
 * support and an adapter, then either asks the system to enable Bluetooth or calls startScanBle.
 * startScanBle and stopScanBle are empty here, so subclasses supply the actual scanning.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.NavigationBarColorHelper;
import com.galsaza.utils.SDKINTVersionUtils;
import com.galsaza.utils.Util;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.DlgLinkWarningNew;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.model.ProductInfo;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;

import config.GlobalUIConfig;

/**
 * Base page for BLE pages, encapsulate some BLE operations
 */
public class FragBLELink3Base extends FragEasyLinkBackBase implements IInitView {
    /**
     * Log tag; public and non-final, so subclasses can reassign it.
     */
    public String TAG = "FragBLELink3Base";
    /**
     * Root view of the page; initUtils hands it to the status-bar padding helper, so subclasses
     * assign it before calling initUtils.
     */
    protected View cview;
    /**
     * Request code for the location settings screen opened from toggleGPS; it differs from
     * REQUEST_ENABLE_BT (1), so onActivityResult can tell the two results apart.
     */
    public static final int OPEN_GPS_PAGER = 0x04eb;
    /**
     * Static, so the chosen product is shared by every page of this flow rather than held per
     * fragment instance.
     */
    public static ProductInfo currProduct;


    public FragBLELink3Base() {
        super();
    }

    /**
     * initiate page style
     */
    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        StatusBarUtils.setCustomStatusBarColor(getActivity(), true, GlobalUIConfig.color_navigationbar_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The colour helper needs a live activity, so it is skipped while the fragment is
        // detached.
        if (this.getActivity() != null) {
            NavigationBarColorHelper.INSTANCE.setNavigationBarColor(this.getActivity());
        }
    }

    @Override
    protected void hideInputMethod(View v) {
        // Without a view there is no window token to name the input window, so nothing is hidden.
        if (v == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly opened it.
        if (manager != null && manager.isActive())
            manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void updateContainerViewBackground() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void bindSlots() {

    }

    public void updateFont() {

    }

    protected void openBLEPremission() {
        // Starts the location, permission and Bluetooth chain; later steps continue asynchronously
        // through onActivityResult and onRequestPermissionsResult.
        getGPS(getActivity());
    }

    /**
     * True only with an attached activity, a Bluetooth adapter and the radio switched on; it also
     * refreshes mBluetoothAdapter through initBT.
     */
    public boolean isBLEEnable() {
        if (null == getActivity()) {
            return false;
        }
        initBT();
        if (null == mBluetoothAdapter) {
            return false;
        }
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Set by initBT; it is null on devices without Bluetooth, which isBLEEnable, checkBLE and
     * checkBTEnable all treat as unavailable.
     */
    private BluetoothAdapter mBluetoothAdapter;

    private void initBT() {
        BluetoothManager mBluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
    }

    /**
     * Shows a failure toast when the device lacks BLE or has no adapter; otherwise it hands over
     * to checkBTEnable, which either prompts to enable Bluetooth or starts scanning.
     */
    private void checkBLE() {
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            WAApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Fail"));
            return;
        }
        initBT();
        if (null == mBluetoothAdapter) {
            WAApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Fail"));
            return;
        }
        checkBTEnable();
    }

    public void startScanBle() {

    }

    public void stopScanBle() {

    }

    /**
     * check Location service permission, system setting
     */
    private void getGPS(Context context) {
        if (null == getActivity()) {
            return;
        }
        // Location services must be on before permissions are requested; otherwise toggleGPS
        // offers the settings screen, and its result re-enters through OPEN_GPS_PAGER.
        if (Util.isGpsEnabled(context)) {
            requestBLEPermison();
        } else {
            toggleGPS();
        }
    }

    /**
     * Permission request code; it shares the value 1 with REQUEST_ENABLE_BT, but the two never
     * meet in one switch, because permission results and activity results come through separate
     * callbacks.
     */
    private final static int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;

    /**
     * Starts true and is cleared in onRequestPermissionsResult when a denial comes back with no
     * rationale to show.
     */
    public boolean isShowRequestLocationRationale = true;

    /**
     * check Location service permission, APP
     */
    private void requestBLEPermison() {
        // On Android 12 (S) and later, scanning needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT; if
        // either is missing, both are requested together.
        if (SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()
                && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)) {
                shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT);
            }
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_CODE_ACCESS_COARSE_LOCATION);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            LogsUtil.i("Location", "FragBLELink3Base:requestBLEPermison: notDetermined ");
            // Below S, ACCESS_FINE_LOCATION is requested instead, under the same request code, so
            // one result handler serves both branches.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ACCESS_COARSE_LOCATION);
        } else if (getActivity() != null && LinkDeviceAddActivity.searchOnce) {
            checkBLE();
            LinkDeviceAddActivity.searchOnce =false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ACCESS_COARSE_LOCATION) {
            // Only the first entry is inspected: BLUETOOTH_SCAN on S and later,
            // ACCESS_FINE_LOCATION below. An empty array, as when the request is interrupted,
            // counts as denied.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                LogsUtil.i("Location", "FragBLELink3Base:onRequestPermissionsResult: authorized");
                // Same one-shot guard on searchOnce as in requestBLEPermison, so granting and the
                // already-granted path start checkBLE at most once between raises of the flag.
                if (getActivity() != null && LinkDeviceAddActivity.searchOnce)
                {
                    checkBLE();
                    LinkDeviceAddActivity.searchOnce =false;
                }
            } else {
                LogsUtil.i("Location", "FragBLELink3Base:onRequestPermissionsResult: denied");
                if (SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()) {
                    // After a denial, a false rationale result for either Bluetooth permission is
                    // enough to clear isShowRequestLocationRationale.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)
                            || !shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                        isShowRequestLocationRationale = false;
                    }
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        isShowRequestLocationRationale = false;
                    }
                }
            }
        } else {
            // Other request codes belong to the parent class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the system enable-Bluetooth prompt started by checkBTEnable.
            case REQUEST_ENABLE_BT:    //  Activate the Bluetooth request results
                // Bluetooth is on now, so scanning is posted to the UI thread and runs through the
                // subclass's startScanBle.
                if (resultCode == Activity.RESULT_OK) {
                    //start to scan BLE device in list fragment
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may be detached before the posted runnable runs;
                            // scanning is skipped then.
                            if (getActivity() == null) return;
                            startScanBle();
                        }
                    });
                } else {  //RESULT_CANCELED
                    // Declining to enable Bluetooth leaves the flow by popping this page off the
                    // back stack.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            // Back from the location settings screen opened in toggleGPS: the flow continues to
            // permissions if location is now on, otherwise it leaves the page through onClickPrev.
            case OPEN_GPS_PAGER:
                if (gpsIsOpen(getActivity())) {
                    requestBLEPermison();
                } else {
                    onClickPrev();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A missing activity counts as location off, which sends the OPEN_GPS_PAGER branch to
     * onClickPrev.
     */
    private boolean gpsIsOpen(Context context) {
        if (null == getActivity()) {
            return false;
        }
        return Util.isGpsEnabled(context);
    }

    private static final int REQUEST_ENABLE_BT = 1;

    /**
     * Does nothing without an adapter; checkBLE has already rejected that case before calling
     * here.
     */
    private void checkBTEnable() {
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The user's answer arrives in onActivityResult under REQUEST_ENABLE_BT.
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                startScanBle();
            }
        }
    }

    /**
     * Asks the user to turn on location. onConfirm leaves the page through onClickPrev, while
     * onCancel opens the system location settings and expects a result under OPEN_GPS_PAGER.
     */
    public void toggleGPS() {
        final DlgLinkWarningNew dlwn = new DlgLinkWarningNew(getActivity());
        dlwn.removeDlgTitle();
        dlwn.setDlgHinter(SkinResourcesUtils.getString("adddevice_Allow_to_access_your_location_while_you_are_using_the_app_"));
        dlwn.setBtnText(SkinResourcesUtils.getString("adddevice_Allow"), SkinResourcesUtils.getString("adddevice_Don_t_Allow"));
        dlwn.setLinkWarningListener(new DlgLinkWarningNew.ILinkWarningListener() {

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                onClickPrev();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, OPEN_GPS_PAGER);
            }
        });
        dlwn.show();
    }
}
