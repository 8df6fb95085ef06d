/*
 * Hosts the OTA flow. onCreate takes the current device from WAApplication.me and uses the
 * ZENTALIA_OTA_VIEW extra to place either CheckForUpdateFragment or OTA2Fragment in
 * rl_ota_container. Fragments read the device through getDeviceItem and leave through exitOTA.
 * When the flow started from setup, exiting first asks the device whether its name can be changed.
 * For the answer operation not allowed, it then queries Alexa login state before finishing.
 */
package com.zentalia.ota.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.quavorio.bar.app.R;
import com.quavorio.utils.Utils;
import com.zentalia.base.LPActivity;
import com.zentalia.ota.flow2.OTA2Fragment;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.presenter.alexa.AlexaPresenter;
import com.galsaza.presenter.alexa.IAlexaSplash;
import com.galsaza.utils.NavigationBarColorHelper;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

public class DeviceUpgradeActivity extends LPActivity
{
    public static final String ZENTALIA_CHECK_FOR_UPDATE = "ZENTALIA_CHECK_FOR_UPDATE";
    public static final String ZENTALIA_OTA_PROCESS = "ZENTALIA_OTA_PROCESS";
    /**
     * Intent extra key whose string value picks the first page; only ZENTALIA_CHECK_FOR_UPDATE
     * selects the check page.
     */
    public static final String ZENTALIA_OTA_VIEW = "ZENTALIA_OTA_VIEW";
    /**
     * Boolean extra; true routes exitOTA through the rename check instead of finishing at once.
     */
    public static final String ZENTALIA_OTA_FROM_SETUP = "ZENTALIA_OTA_FROM_SETUP";

    private DeviceItem deviceItem;

    private String otaView = ZENTALIA_OTA_PROCESS;

    private boolean fromSetup = false;

    /**
     * True when the intent's target extra equals backup_ota.
     */
    public boolean backupOTA = false;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        this.deviceItem = null;
        // Clears the app-wide upgrading flag whenever the activity is destroyed, whatever path
        // closed it.
        WAApplication.upgrading = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Utils.decorateHarmanWindow(this);
        setContentView(R.layout.act_device_blelink3_upgrade);
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
        // Snapshot of the app-wide device. onDestroy nulls this field, while getDeivceItem keeps
        // reading the global one.
        this.deviceItem = WAApplication.me.deviceItem;
        NavigationBarColorHelper.INSTANCE.setNavigationBarColor(this);

        Intent intent = getIntent();
        // A missing extra gives null, which, like any value other than ZENTALIA_CHECK_FOR_UPDATE,
        // opens OTA2Fragment. The field default is overwritten either way.
        otaView = intent.getStringExtra(ZENTALIA_OTA_VIEW);
        fromSetup = intent.getBooleanExtra(ZENTALIA_OTA_FROM_SETUP, false);
        backupOTA = TextUtils.equals(getIntent().getStringExtra("target"), "backup_ota");

        if (ZENTALIA_CHECK_FOR_UPDATE.equals(otaView))
        {
            navigate(new CheckForUpdateFragment());
        }
        else
        {
            navigate(new OTA2Fragment());
        }
    }

    private void navigate(Fragment fragment)
    {
        // Uses the same container id as BaseOTAFragment.navigate, so the activity and the
        // fragments target one container.
        navigate(fragment, R.id.rl_ota_container);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returns false for every key without calling super, so the activity's default key
        // handling does not run.
        return false;
    }

    /**
     * Called through BaseOTAFragment.exitOTA; outside the setup flow it finishes at once.
     */
    public void exitOTA()
    {
        if (fromSetup)
        {
            getRenameEnableStatus();
        }
        else
        {
            finish();
        }
    }

    private void getRenameEnableStatus()
    {
        DeviceSettingAction.getDeviceNameChangeable(deviceItem, new IOkHttpRequestCallback()
        {
            @Override
            public void onSuccess(Object tag)
            {
                super.onSuccess(tag);
                if (tag != null && tag instanceof OkHttpResponseItem)
                {
                    OkHttpResponseItem item = (OkHttpResponseItem) tag;
                    String status = item.body;
                    LogsUtil.i("FIRMWARE-UPDATE", new StringBuilder("getDeviceNameChangeable:onSuccess:").append(status != null ? status : "").toString());
                    // An empty body, ok, or unknown command, compared in lower case, counts as the
                    // name being changeable and ends through setup.
                    if (TextUtils.isEmpty(status) || TextUtils.equals("ok", status.toLowerCase())
                            || TextUtils.equals("unknown command", status.toLowerCase()))
                    {
                        setup();
                    }
                    else
                    {
                        // Only operation not allowed goes on to the Alexa step; any other body
                        // leaves the activity open.
                        if (TextUtils.equals(status.toLowerCase(), "operation not allowed"))
                        {
                            setupAlea(getDeivceItem());
                        }
                    }
                }
                else
                {
                    // A missing or unexpected tag is handled like the ok answer.
                    setup();
                }
            }

            @Override
            public void onFailure(Exception error)
            {
                super.onFailure(error);
                LogsUtil.i("FIRMWARE-UPDATE", new StringBuilder("getDeviceNameChangeable:onFailure:")
                        .append(error != null ? error.getLocalizedMessage() : "").toString());
                // A failed request also just finishes.
                setup();
            }
        });
    }


    private void setup()
    {
        // Ends the activity and does no other setup work.
        finish();
    }

    private DeviceItem getDeivceItem()
    {
        // Reads the global device, not the field, so it still works after onDestroy clears
        // deviceItem.
        return WAApplication.me.deviceItem;
    }

    private void setupAlea(DeviceItem deviceItem)
    {
        if (deviceItem == null)
        {
            LogsUtil.i("FIRMWARE-UPDATE", "setupAlexa deviceItem is null");
            finish();
            return;
        }

        // Only devices whose status reports Alexa support query the login state; the rest finish
        // at once.
        if (deviceItem != null && deviceItem.devStatus != null && deviceItem.devStatus.isSupportAmazonAlexa())
        {
            // Each callback of getUserInfo calls login with a different flag pair.
            AlexaPresenter.getUserInfo(deviceItem, new IAlexaSplash()
            {
                @Override
                public void zentaliaSplash()
                {
                    login(true, false, null);
                }

                @Override
                public void amazonSplash(AlexaProfileInfo amazonProfile)
                {
                    login(true, false, amazonProfile);
                }

                @Override
                public void userAlreadyLogged()
                {
                    login(true, true, null);
                }

                @Override
                public void onFailure(Exception error)
                {
                    login(false, false, null);
                }
            });
        }
        else
        {
            finish();
        }
    }

    private void login(boolean isZentaliaLogged, boolean isAmazonAlexaLogged, AlexaProfileInfo amazonProfile)
    {
        // Both branches finish, so the flags and profile do not change the outcome.
        if (!isZentaliaLogged)
        {
            finish();
        }
        else
        {
            finish();
        }
    }

    public DeviceItem getDeviceItem()
    {
        // Null before onCreate sets it and after onDestroy clears it.
        return deviceItem;
    }
}
