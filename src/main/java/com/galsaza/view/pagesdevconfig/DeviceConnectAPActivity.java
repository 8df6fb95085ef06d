/*
 * Shows the Wi-Fi networks a speaker has scanned and lets the user point that speaker at one of
 * them. loadAplist fetches the device's current network and its scan list, then filters and sorts
 * the list before it fills the adapter. A tap on a row goes to connectAp, which asks for a
 * password when the network is encrypted and then sends the choice to the device. Two seconds
 * later the phone checks whether it is on that network and, if not, tries to join it. If that join
 * fails, connectSelf rejoins the device's own network, and onFinish closes the page only when the
 * static showHeader flag is set.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.ApcliConfigAction;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.ApScanAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAApplication;
import com.galsaza.db.LocalWifiPwd;
import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.SysVolumeHelper;
import com.galsaza.utils.WifiConnector;
import com.galsaza.utils.WifiResultsUtil;
import com.galsaza.view.dlg.DlgUpnpPwd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceConnectAPActivity extends Activity implements IInitView {

    /**
     * Static, so it is shared by every instance and keeps its value between launches. It controls
     * both whether the header is visible and whether onFinish closes the activity.
     */
    public static boolean showHeader = false;
    RelativeLayout vheader;
    ImageView vback;
    TextView vtitle;
    TextView vlinkhint;
    Button vrefresh;
    ListView vlist;
    ApScanAdapter adapter;
    LocalWifiPwd pwdProxy;
    DeviceProperty deviceProperty;
    WifiConnector wifiConnector;
    /**
     * Handler on the main thread that runs the delayed connection check and connectSelf; onResume
     * clears everything queued on it.
     */
    Handler uihd = new Handler();

    /**
     * Used while the phone tries to join the network the speaker was just sent to. On success the
     * page finishes; on a disconnect or rejection it falls back to connectSelf.
     */
    private WifiConnector.IConfigResultHandle connectSpeakerHandler = new WifiConnector.IConfigResultHandle() {
        @Override
        public void disconnected(DeviceItem deviceItem) {
            connectSelf();
        }

        @Override
        public void connected(DeviceItem deviceItem) {
            onFinish();
        }

        @Override
        public void connectRejected(DeviceItem deviceItem) {
            connectSelf();
        }
    };

    /**
     * Used for the fallback join to the device's own network; every outcome ends in onFinish, so
     * the flow does not retry.
     */
    private WifiConnector.IConfigResultHandle connectSelfHandler = new WifiConnector.IConfigResultHandle() {
        @Override
        public void disconnected(DeviceItem deviceItem) {
            onFinish();
        }

        @Override
        public void connected(DeviceItem deviceItem) {
            onFinish();
        }

        @Override
        public void connectRejected(DeviceItem deviceItem) {
            onFinish();
        }
    };

    /**
     * Hides the shared progress dialog when run; onResume removes it from the handler queue.
     */
    Runnable progTask = new Runnable() {
        @Override
        public void run() {
            WAApplication.me.showProgDlg(DeviceConnectAPActivity.this, false,
                    null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wifi_config_ap);

        LogsUtil.i("UI",
                "page=" + getClass().getSimpleName() + ":onCreate");

        // Views must be bound before bindSlots attaches listeners, and initUtils creates pwdProxy
        // and wifiConnector, which the click paths use later.
        initView();
        bindSlots();
        initUtils();
    }

    @Override
    public void initView() {
        vlist = (ListView) findViewById(R.id.vlist);
        vtitle = (TextView) findViewById(R.id.vtitle);
        vlinkhint = (TextView) findViewById(R.id.vdevice_select_namedhint);
        vrefresh = (Button) findViewById(R.id.device_add_refresh);
        vheader = (RelativeLayout) findViewById(R.id.vheader);
        vback = (ImageView) findViewById(R.id.vback);

        // Without the header the back button is hidden, so the page can only be left by the system
        // Back key or by onFinish.
        if (showHeader == true)
            vheader.setVisibility(View.VISIBLE);
        else
            vheader.setVisibility(View.GONE);

        vrefresh.setText(SkinResourcesUtils.getString("Refresh"));

        // The title is set only when the layout contains this view.
        if (vtitle != null)
            vtitle.setText(SkinResourcesUtils.getString("Connect App"));
    }

    @Override
    public void bindSlots() {
        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                // Reads the row from the adapter currently attached to the list, which loadAplist
                // replaces on each refresh, so pos indexes the sorted and filtered list.
                ApScanItem item = (ApScanItem) ((ApScanAdapter) vlist
                        .getAdapter()).getDataset().get(pos);
                connectAp(item, DeviceConnectAPActivity.this);
            }
        });
        vrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAplist();
            }
        });
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initUtils() {
        pwdProxy = new LocalWifiPwd(this);
        wifiConnector = new WifiConnector(this);
        SysVolumeHelper.setVolumeStreamTypeInActivity(DeviceConnectAPActivity.this);
    }

    /**
     * Any Encry value other than "NONE" is treated as encrypted. The dialog is prefilled with the
     * password last saved for the decoded SSID, or with an empty string if none was saved.
     */
    private void connectAp(final ApScanItem apitem, final Activity act) {
        boolean encrypt = !apitem.Encry.equals("NONE");
        final DeviceItem deviceItem = WAApplication.me.deviceItem;
        if (encrypt) {
            final String apSsid = ByteIntConverter.convertHex2GBK(apitem.SSID);
            String password = "";
            String readPwd = pwdProxy.readPwd(apSsid);
            if (readPwd != null) {
                password = readPwd;
            }

            final DlgUpnpPwd dlgUpnpPwd = new DlgUpnpPwd(DeviceConnectAPActivity.this, password, deviceItem.Name);
            dlgUpnpPwd
                    .setTitle(SkinResourcesUtils
                            .getString("adddevice_Connect_to_Network")
                            + "\n\n"
                            + SkinResourcesUtils
                            .getString("adddevice_Please_enter_the_password"));
            dlgUpnpPwd
                    .setPasswordCallback(new DlgUpnpPwd.IPasswordCallback() {

                        @Override
                        public void doAlertDismiss() {
                            dlgUpnpPwd.dismiss();
                        }

                        @Override
                        public void doAlertConfirm(boolean needupdate,
                                                   String password) {
                            // Rejects passwords shorter than 5 characters. For example "abcd"
                            // shows a toast, while "abcde" is saved under the SSID and sent. The
                            // dialog is dismissed in both cases, so a rejected entry means tapping
                            // the row again.
                            if (password == null || password.length() == 0
                                    || password.length() < 5) {
                                String msg = SkinResourcesUtils
                                        .getString("adddevice_Password_length_needs_to_be_at_least_5_characters");
                                WAApplication.me.toastMessage(act, true, msg);
                            } else {
                                pwdProxy.writePwd(apSsid, password);
                                connectAp(apitem, password);
                            }
                            dlgUpnpPwd.dismiss();
                        }

                    });
            dlgUpnpPwd.show();
        } else {
            connectAp(apitem, "");
        }
    }

    /**
     * Sends the SSID and password to the device without a result callback. Success is judged
     * afterwards by whether the phone itself ends up on that SSID.
     */
    private void connectAp(final ApScanItem apitem, final String pwd) {
        WAApplication.me.showProgDlg(this, true,
                SkinResourcesUtils.getString("adddevice_Setting____"));

        ApcliConfigAction.connectAp(WAApplication.me.deviceItem, apitem, pwd,
                null);

        // The 2000 ms delay gives the device time to switch networks before the phone's connection
        // is checked.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                WAApplication.me.showProgDlg(DeviceConnectAPActivity.this,
                        false, null);
                String ssid = ByteIntConverter.convertHex2GBK(apitem.SSID);
                // If the phone is already on the chosen SSID, the flow ends here; otherwise the
                // phone is asked to join that SSID, with no password dialog.
                if (WifiConnector.isConnected2SSID(WAApplication.me, ssid)) {
                    WAApplication.me.toastMessage(DeviceConnectAPActivity.this,
                            true, SkinResourcesUtils.getString("adddevice_Success"));
                    onFinish();
                } else {

                    String connpromptcontent = SkinResourcesUtils
                            .getString("adddevice_Please_wait");
                    WAApplication.me.showProgDlg(DeviceConnectAPActivity.this,
                            true, connpromptcontent);
                    wifiConnector.setNeedPwdDlg(false);
                    wifiConnector.setConfigResultHandle(connectSpeakerHandler);
                    // A temporary DeviceItem carrying only the decoded SSID as both ssidName and
                    // Name, because setWifi takes a DeviceItem rather than a bare SSID.
                    DeviceItem deviceItem = new DeviceItem();
                    deviceItem.ssidName = ssid;
                    deviceItem.Name = ssid;

                    wifiConnector.setWifi(deviceItem);
                }
            }
        }, 2000);
    }

    /**
     * Posted to the handler, so it runs on the main thread even when a connector callback arrives
     * elsewhere. It rejoins the network of the app's current deviceItem and allows the password
     * dialog this time.
     */
    private void connectSelf() {
        uihd.post(new Runnable() {
            @Override
            public void run() {
                DeviceItem deviceItem = WAApplication.me.deviceItem;
                String connpromptcontent = SkinResourcesUtils
                        .getString("adddevice_Please_wait");
                WAApplication.me.showProgDlg(DeviceConnectAPActivity.this,
                        true, connpromptcontent);
                wifiConnector.setNeedPwdDlg(true);
                wifiConnector.setConfigResultHandle(connectSelfHandler);
                wifiConnector.setWifi(deviceItem);
            }
        });
    }

    /**
     * When showHeader is false nothing happens, so the page stays open after a successful or
     * failed connection.
     */
    private void onFinish() {
        if (showHeader == true) {
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Uses runOnUiThread because it is called from a network callback. A null or empty name shows
     * the "not connected" text; otherwise the decoded name fills the format string.
     */
    private void updateLinkHint(final String apessid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (apessid == null || apessid.equals("")) {
                    vlinkhint
                            .setText(SkinResourcesUtils
                                    .getString("content_The_device_isn_t_connected_to_the_internet"));
                } else {
                    vlinkhint
                            .setText(String
                                    .format(SkinResourcesUtils
                                                    .getString("adddevice_Device_is_connected_to____successfully"),

                                            apessid));
                }
            }
        });
    }

    private void loadAplist() {
        WAApplication.me.showProgDlg(DeviceConnectAPActivity.this, true,
                SkinResourcesUtils.getString("adddevice_Please_wait"));
        // Clears the previous hint and attaches an empty adapter, so stale results are not shown
        // while the requests run.
        vlinkhint.setText("");

        vlist.setAdapter(new ApScanAdapter(this));

        // 获取 apessid 和 apiplist
        DeviceSettingAction.requestDeviceProperty(WAApplication.me.deviceItem,
                new DeviceSettingAction.IDevicePropertyRequest() {

                    @Override
                    public void onSuccess(String msg,
                                          DeviceProperty deviceProperty) {
                        // Kept in a field for later use; the scan list is requested only after the
                        // property request succeeds, so the two requests run one after the other.
                        DeviceConnectAPActivity.this.deviceProperty = deviceProperty;

                        // 获取 当前设备连接的ApEssid
                        final String apessid = deviceProperty.essid;
                        // Only the decoded name is shown. The raw essid is still used below for
                        // matching, because scan items hold SSIDs in the same undecoded form.
                        String apEssidDecode = ByteIntConverter.convertHex2GBK(apessid);

                        updateLinkHint(apEssidDecode);

                        // 获取设备搜索到得APiplist
                        DeviceSettingAction.requestDeviceAplist(
                                WAApplication.me.deviceItem,
                                new DeviceSettingAction.IDeviceAplistRequest() {

                                    @Override
                                    public void onSuccess(String msg,
                                                          List<ApScanItem> apiplist) {
                                        adapter = new ApScanAdapter(
                                                DeviceConnectAPActivity.this);

                                        // Looks for the current network among the scan results by
                                        // exact match on the undecoded SSID. An empty or null
                                        // essid never matches and never adds an entry.
                                        boolean found = false;
                                        for (int i = 0; i < apiplist.size(); i++) {
                                            if (apessid != null
                                                    && apessid.length() > 0
                                                    && apessid.equals(apiplist
                                                    .get(i).SSID)) {
                                                found = true;
                                                break;
                                            }
                                        }

                                        if (!found && apessid != null
                                                && apessid.length() > 0) { // 已连接的AP不在扫描结果中时补上
                                            ApScanItem apitem = new ApScanItem();
                                            apitem.SSID = apessid;
                                            // A placeholder entry for the current network. Its
                                            // RSSI of 100 sorts it ahead of typical readings, so
                                            // it tends to appear at the top of the list.
                                            apitem.BSSID = "00:00:00:00:00:01";
                                            apitem.RSSI = 100;
                                            apitem.Channel = 1;
                                            apitem.Auth = "OPEN";
                                            apitem.Encry = "";
                                            apiplist.add(apitem);
                                        }

                                        // 过滤掉设备自身的热点
                                        List<ApScanItem> filtered = new ArrayList<ApScanItem>();
                                        for (int i = 0; i < apiplist.size(); i++) {
                                            ApScanItem item = apiplist.get(i);
                                            // Keeps only items whose BSSID
                                            // WifiResultsUtil.isWiimuDevice does not accept; this
                                            // check runs after the placeholder is added, so the
                                            // placeholder's BSSID goes through it too.
                                            if (!WifiResultsUtil.isWiimuDevice(item.BSSID)) {
                                                filtered.add(item);
                                            }
                                        }
                                        ApScanItem[] array = filtered
                                                .toArray(new ApScanItem[0]);
                                        // 按信号强度从强到弱排序
                                        for (int i = 0; i < array.length; i++) {
                                            // Each pass swaps the best remaining item into slot i.
                                            // Higher RSSI comes first, and on equal RSSI the SSID
                                            // that compares greater comes first. Example:
                                            // (40,"A"), (80,"B"), (80,"C") becomes C, B, A after
                                            // the passes for i=0 and i=1.
                                            for (int j = i; j <= array.length - 1;
                                                 j++) {
                                                if (array[i].RSSI < array[j].RSSI) {
                                                    ApScanItem tmp = array[i];
                                                    array[i] = array[j];
                                                    array[j] = tmp;
                                                } else if (array[i].RSSI == array[j].RSSI) {
                                                    if ((array[i].SSID
                                                            .compareTo(array[j].SSID) < 0)) {
                                                        ApScanItem tmp = array[j];
                                                        array[j] = array[i];
                                                        array[i] = tmp;
                                                    }
                                                }
                                            }
                                        }

                                        // A new adapter is attached only once both requests
                                        // succeed. It is also told the current essid, still in its
                                        // undecoded form.
                                        adapter.setDataset(Arrays.asList(array));
                                        adapter.setapEssid(apessid);
                                        vlist.setAdapter(adapter);
                                        WAApplication.me.showProgDlg(
                                                DeviceConnectAPActivity.this,
                                                false, null);
                                    }

                                    @Override
                                    public void onFailed(Throwable error) {
                                        // On either failure the progress dialog is hidden, and the
                                        // list stays on the empty adapter set at the start.
                                        WAApplication.me.showProgDlg(
                                                DeviceConnectAPActivity.this,
                                                false, null);
                                    }
                                });
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        WAApplication.me.showProgDlg(
                                DeviceConnectAPActivity.this, false, null);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when pendSlave differs from "unkown". Clearing the handler first drops a
        // pending two-second check or connectSelf from before the pause, so the reload does not
        // race with them.
        if (!WAApplication.me.deviceItem.pendSlave.equals("unkown")) {
            uihd.removeCallbacksAndMessages(null);
            uihd.removeCallbacks(progTask);
            loadAplist();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key to the default Activity handling unchanged.
        return super.onKeyDown(keyCode, event);
    }
}
