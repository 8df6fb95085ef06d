/*
 * Generic host screen that shows one page, chosen by the launching Intent, in
 * R.id.activity_container. onCreate reads either a FRAGMENT_TAG string or a TAG_NEW_FRAGMENT
 * Class. The string is mapped by a chain of equals checks to a concrete fragment, which usually
 * gets a DataFragInfo built from the device named by the "Device_UUID" extra. The Class is
 * instantiated by reflection, with optional arguments taken from KEY_FRAGMENT_BUNDLE. Below the
 * page, a mini player fragment opens AllPlayControlActivity when its footer is tapped. Back
 * presses go to the current page's own onBackKeyDown for several settings and privacy pages, and
 * volume keys go to DeviceVolumeLayerManager.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quavorio.bar.app.R;
import com.quavorio.bean.Data;
import com.quavorio.widget.AppCompatBaseActivity;
import com.zentalia.privacy.FragLicensePrivacy;
import com.zentalia.privacy.FragPrivacyBase;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.offlinedevice.OfflineDeviceManager;
import com.galsaza.utils.AssetsProjectConfigParse;
import com.galsaza.utils.DeviceVolumeLayerManager;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.pagesdevcenter.FragOvrriedVolumeButton;
import com.galsaza.view.pagesdevcenter.devicesetting.FragDevNetworkManagementUI;
import com.galsaza.view.pagesdevcenter.devicesetting.FragDevNetworkStatusUI;
import com.galsaza.view.pagesdevcenter.devicesetting.FragDevSettingBaseUI;
import com.galsaza.view.pagesdevcenter.local.FAQFragment;
import com.galsaza.view.pagesdevcenter.local.LogoFragment;
import com.galsaza.view.pagesmsccontent.calibration.FragCalibrationDesc;
import com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail;
import com.galsaza.view.pagesmsccontent.menu_settings.FragSettingLanguage;
import com.galsaza.view.pagesmsccontent.menu_settings.FragStreamingService;
import com.galsaza.view.pagesmsccontent.menu_settings.LegalSettingFragment;

import config.GlobalConstant;

public class ContainerActivity extends AppCompatBaseActivity {
    /**
     * Extra key for a Bundle that becomes the arguments of a fragment created from
     * TAG_NEW_FRAGMENT.
     */
    public static final String KEY_FRAGMENT_BUNDLE = "data";
    /**
     * Extra key whose value is a Fragment Class; onCreate instantiates it reflectively, but only
     * when FRAGMENT_TAG is absent.
     */
    public static final String TAG_NEW_FRAGMENT = "TAG_NEW_FRAGMENT";
    /**
     * Extra key holding one of the page tag strings declared below. onCreate checks it before
     * TAG_NEW_FRAGMENT, so it wins when both extras are present.
     */
    public static final String FRAGMENT_TAG = "FRAGMENT_TAG";
    public static final String FROM_PAGE = "from page";
    public static final String CALIBRATION = "CALIBRATION";
    public static final String AUDIO_CALIBRATION = "audio calibration";
    public static final String AUDIO_CALIBRATION_PROCESS = "audio calibration process";
    public static final String HDMI_CONTORL = "HDMI_control";
    public static final String SPDIF_STREAM = "SPDIF_STEAM";
    public static final String EQUALIZER_SETTING = "equalizer_setting";
    public static final String EQUALIZER_SETTING_MUZO = "equalizer_setting_muzo";
    public static final String EQUALIZER_SETTING_DEFUNC = "equalizer_setting_defunc";
    public static final String IOT_LIGHT_SETTINGS = "iot_light_settings";
    public static final String CONFIG_DNS = "config_dns";
    public static final String BIT_PERFECT = "bit_perfect";
    public static final String DEWALT_FW_UPDATE_INTRO = "fw_update_intro_page";
    public static final String DEWALT_START_INTRODUCATION = "introduction_page";
    public static final String SILENCE_UPGRADE_FRAGMENT = "silence_upgrade_fragment";
    public static final String SPOTIFY_INSTRUCTIONS = "spotify_instructions";
    public static final String SEND_US_DEEDBACK = "send_us_deedback";
    public static final String FIRST_GUIDE_WIIMHOME = "first_guide_wiimhome";

    public static final String PLACEMENT_DEFUNC = "placement_defunc";
    public static final String PLACEMENT_PANTHEONE = "placement_pantheone";
    public static final String ACCEPT_TERMS = "accept_terms";
    public static final String Audio_Output = "Audio_Output";
    public static final String Audio_Settings = "Audio_Settings";
    public static final String FAQ = "faq";


    /**
     * Tags are compared with equals, so a caller must pass exactly these values, spaces and case
     * included: "stream service" matches, "stream_service" does not.
     */
    public static final String Stream_Service = "stream service";
    public static final String NEED_MORE_HELP = "need more help";
    public static final String HOW_TO_PRESET_SHORTCUS = "how_to_preset_shortcut";
    public static final String DEVICE_SETTINGS = "device_settings";
    public static final String Out_Door = "Out_Door";

    public static final String WiFi_Status = "WiFi_Status";
    public static final String CANNOTCONTORL = "can_not_control";
    public static final String CAN_NOT_SEARCH_BLE = "can_not_search_ble";
    public static final String STANDBY_MODE = "standby_mode";
    public static final String CHECK_INDOOR_MODE = "check_indoor_mode";
    public static final String Overried_Volume_Buttons = "Overried_Volume_Buttons";

    public static final String App_Voice_Assistant = "app voice assistant";
    public static final String App_Pre_Language = "app pre language";
    public static final String App_Pre_Legal = "app pre legal";
    public static final String App_Network_Management = "app network management";
    public static final String App_Pre_FAQ = "app pre FAQ";
    public static final String App_TXT_FAQ = "app txt FAQ";
    public static final String App_Version = "app_version";

    public static final String PRIVACY_DETAILS = "privacy_details";

    public static final String Param1 = "param1";

    public static final String App_EDIT_MOMENT = "edit_moment";
    private long keybackMillis = 0;
    /**
     * Mini player header view, looked up in onCreate; it stays null until then.
     */
    private View bottomPlayerLayout = null;
    private String mFromPage = "from page";
    /**
     * Stays -1 until onActivityResult sees request 1000 with RESULT_OK; nothing in this class sets
     * it back.
     */
    private int requestCode = -1;


    /**
     * Description:  显示或隐藏播放控制
     *
     * @param visible
     */
    public void setBottomPlayerLayout(int visible) {
        // The argument goes straight to View.setVisibility (VISIBLE, INVISIBLE or GONE). A call
        // made before onCreate has found the view is silently ignored.
        if (null != bottomPlayerLayout) {
            bottomPlayerLayout.setVisibility(visible);
        }
    }


    @Override
    protected void onResume() {
        // Any requested orientation other than landscape, including unspecified, is forced to
        // portrait on every resume, while a landscape request is kept.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent call below, and any later one, read the
        // new extras instead of the launch extras.
        setIntent(intent);
        // A missing "fragment_data" extra gives null, and then nothing further happens.
        Data data = (Data) getIntent().getSerializableExtra("fragment_data");
        if (null != data) {
            goMomentEditFragment(data);
        }
    }

    private void goMomentEditFragment(Data data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the fragment currently inside R.id.activity_container is checked. The instanceof
        // tests run in order, and the first match receives the back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.activity_container);
            LogsUtil.d("Device-Setting", "ContainerActivity onKeyDown: KEYCODE_BACK");
            // This null check only guards the log. instanceof is false for null, so with no
            // fragment the press falls through to super.onKeyDown.
            if (null != f) {
                LogsUtil.i("Device-Setting", "ContainerActivity fragment: " + f.getClass().getSimpleName());
            }
            // Returning true consumes the press so the screen does not finish, and the page's
            // onBackKeyDown decides what back means there.
            if (f instanceof FragDevSettingBaseUI) {
                FragDevSettingBaseUI fragDevSettingBaseUI = ((FragDevSettingBaseUI) f);
                fragDevSettingBaseUI.onBackKeyDown();
                return true;
            }
            if (f instanceof FragPrivacyBase) {
                FragPrivacyBase fragPrivacyBase = ((FragPrivacyBase) f);
                fragPrivacyBase.onBackKeyDown();
                return true;
            }
            // FragDevNetworkManagementUI and FragDevNetworkStatusUI are routed like the settings
            // base page. The latter is the page onCreate opens for App_Network_Management.
            if (f instanceof FragDevNetworkManagementUI) {
                FragDevNetworkManagementUI fragDevNetworkManagementUI = ((FragDevNetworkManagementUI) f);
                fragDevNetworkManagementUI.onBackKeyDown();
                return true;
            }
            if (f instanceof FragDevNetworkStatusUI) {
                FragDevNetworkStatusUI fragDevNetworkStatusUI = ((FragDevNetworkStatusUI) f);
                fragDevNetworkStatusUI.onBackKeyDown();
                return true;
            }

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Both volume keys are only logged here with the current step,
            // GlobalConstant.deltaVolume. The actual change is done by the shared manager below.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                LogsUtil.d("Device-Setting", "ContainerActivity KeyEvent: VOLUME_DOWN, deltaVolume: " + GlobalConstant.deltaVolume);
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                LogsUtil.d("Device-Setting", "ContainerActivity KeyEvent: VOLUME_UP, deltaVolume: " + GlobalConstant.deltaVolume);
            }
            // The manager is a singleton obtained with this screen as its context; the step size
            // comes from GlobalConstant.deltaVolume.
            DeviceVolumeLayerManager deviceVolumeLayerManager = DeviceVolumeLayerManager.getInstance(this);
            boolean handled = deviceVolumeLayerManager.adjustDeviceVolume(keyCode, GlobalConstant.deltaVolume, event);
            // The result is returned directly in both cases, so volume keys never reach
            // super.onKeyDown. A false result leaves the event unconsumed for whatever handles it
            // next.
            if (handled) return handled;
            else return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // A null base is passed through as is. Otherwise the context returned by
        // LocaleLanConfigUtil.changeAppLan is attached, so every later resource lookup, including
        // the layout inflated in onCreate, goes through it.
        if (null == newBase) {
            super.attachBaseContext(newBase);
        } else {
            Context mContext = LocaleLanConfigUtil.INSTANCE.changeAppLan(newBase);
            super.attachBaseContext(mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
        // This layout must supply R.id.activity_container, R.id.vminiheader2 and a
        // FragMenuContentCTBottom at R.id.ct_btm_content2, because all three are looked up further
        // down.
        setContentView(R.layout.layout_activity_container);

        Intent intent = getIntent();
        // With neither extra present, no page is added, but the bottom player below is still
        // wired.
        if (intent.hasExtra(FRAGMENT_TAG)) {
            String fragmentTag = intent.getStringExtra(FRAGMENT_TAG);
            LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":getIntent tag:" + fragmentTag);
            // The first equal constant selects the branch. A tag that matches none of them adds no
            // fragment.
            if (fragmentTag.equals(SILENCE_UPGRADE_FRAGMENT)) {
            } else if (fragmentTag.equals(SPOTIFY_INSTRUCTIONS)) {
            } else if (fragmentTag.equals(IOT_LIGHT_SETTINGS)) {
            } else if (fragmentTag.equals(SEND_US_DEEDBACK)) {
            } else if (fragmentTag.equals(App_Version)) { // 版本
                LogoFragment frag = new LogoFragment();
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false, false);


            } else if (fragmentTag.equals(PRIVACY_DETAILS)) {
                FragLicensePrivacy frag = new FragLicensePrivacy();
                // Unlike the pages below, this one has no OfflineDeviceManager fallback, so the
                // fragment receives whatever the online lookup returns for the uuid.
                String uuid = intent.getStringExtra("Device_UUID");
                DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
                DataFragInfo datainfo = new DataFragInfo();
                datainfo.setDeviceItem(device);
                datainfo.setFrameId(R.id.activity_container);
                frag.setDataInfo(datainfo);
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false);
            } else if (fragmentTag.equals(DEVICE_SETTINGS)) {
                String uuid = intent.getStringExtra("Device_UUID");
                DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
                // The online device list is searched first. If it has nothing for this uuid, the
                // offline store supplies the item, so the page can still open for a device known
                // only there.
                if (device == null) {
                    device = OfflineDeviceManager.INSTANCE.get(uuid);
                }
                DataFragInfo datainfo = new DataFragInfo();
                datainfo.setDeviceItem(device);
                datainfo.setFrameId(R.id.activity_container);
                datainfo.setType(intent.getIntExtra("type", 0x02));

            } else if (fragmentTag.equals(Stream_Service)) {
                FragStreamingService frag = new FragStreamingService();
                String uuid = intent.getStringExtra("Device_UUID");
                DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
                if (device == null) {
                    device = OfflineDeviceManager.INSTANCE.get(uuid);
                }
                // Each device page gets the same pairing: the resolved device plus
                // activity_container as its frame id.
                DataFragInfo datainfo = new DataFragInfo();
                datainfo.setDeviceItem(device);
                datainfo.setFrameId(R.id.activity_container);
                frag.setDataInfo(datainfo);
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false);
            } else if (fragmentTag.equals(App_Voice_Assistant)) {
            } else if (fragmentTag.equals(App_Pre_Language)) {
                FragSettingLanguage frag = new FragSettingLanguage();

                String uuid = intent.getStringExtra("Device_UUID");
                DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
                if (device == null) {
                    device = OfflineDeviceManager.INSTANCE.get(uuid);
                }
                DataFragInfo datainfo = new DataFragInfo();
                datainfo.setDeviceItem(device);
                datainfo.setFrameId(R.id.activity_container);
                frag.setDataInfo(datainfo);
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false);

            } else if (fragmentTag.equals(App_Pre_Legal)) {
                LegalSettingFragment frag = new LegalSettingFragment();

                String uuid = intent.getStringExtra("Device_UUID");
                DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
                if (device == null) {
                    device = OfflineDeviceManager.INSTANCE.get(uuid);
                }
                DataFragInfo datainfo = new DataFragInfo();
                datainfo.setDeviceItem(device);
                datainfo.setFrameId(R.id.activity_container);
                frag.setDataInfo(datainfo);
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false);


            } else if (fragmentTag.equals(App_Network_Management)) {
                // App_Network_Management opens the network status page, whose back presses
                // onKeyDown sends to its own onBackKeyDown.
                FragDevNetworkStatusUI frag = new FragDevNetworkStatusUI();
                String uuid = intent.getStringExtra("Device_UUID");
                DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
                if (device == null) {
                    device = OfflineDeviceManager.INSTANCE.get(uuid);
                }
                DataFragInfo datainfo = new DataFragInfo();
                datainfo.setDeviceItem(device);
                datainfo.setFrameId(R.id.activity_container);
                frag.setDataInfo(datainfo);
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false);
            } else if (fragmentTag.equals(App_EDIT_MOMENT)) {
            } else if (fragmentTag.equals(App_Pre_FAQ)) {
                // Title and URL come straight from the "header_title" and "faq_url" extras and are
                // not checked before being set.
                String title = intent.getStringExtra("header_title");
                String FAQUrl = intent.getStringExtra("faq_url");
                FAQFragment frag = new FAQFragment();
                frag.setTitle(title);
                frag.setFAQ_URL(FAQUrl);
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false, false);
            } else if (fragmentTag.equals(App_TXT_FAQ)) {
                FragSettingFAQDetail frag = new FragSettingFAQDetail();
                String title = intent.getStringExtra("header_title");
                // "curr_type" falls back to 0 when the extra is absent.
                int type = intent.getIntExtra("curr_type", 0);
                frag.setMStrTitle(title);
                frag.setCurrType(type);
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false);
            } else if (fragmentTag.equals(HOW_TO_PRESET_SHORTCUS)) {

                // The URL template is read from the project config under
                // "how_to_preset_shortcut_url". String.format fills it with
                // UserPhoneInfo.getUYeseeCustomLanPrefix(): a template "base/%s/page" with prefix
                // "en" becomes "base/en/page". A template without a placeholder ignores the extra
                // argument.
                AssetsProjectConfigParse instance = AssetsProjectConfigParse.Companion.getInstance();
                String value = instance.getValueByKey("how_to_preset_shortcut_url");
                value = String.format(value, UserPhoneInfo.getUYeseeCustomLanPrefix());

                FAQFragment frag = new FAQFragment();
                // This page is shown with an empty title and only the formatted URL.
                frag.setTitle("");
                frag.setFAQ_URL(value);
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false, false);
            } else if (fragmentTag.equals(CALIBRATION)) {
                FragCalibrationDesc frag = new FragCalibrationDesc();
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false, false);
            } else if (fragmentTag.equals(NEED_MORE_HELP)) {
                FAQFragment frag = new FAQFragment();
                String title = intent.getStringExtra("header_title");
                String FAQUrl = intent.getStringExtra("faq_url");
                frag.setTitle(title);
                frag.setFAQ_URL(FAQUrl);
                // This branch differs from App_Pre_FAQ only in turning on the need-for-help flag.
                frag.setbNeedForHelp(true);
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false, false);
            } else if (fragmentTag.equals(Overried_Volume_Buttons)) {
                FragOvrriedVolumeButton frag = new FragOvrriedVolumeButton();
                FragTabUtils.addFrag(this, R.id.activity_container, frag, false, false);
            }

        } else if (intent.hasExtra(TAG_NEW_FRAGMENT)) {
            // Class is Serializable, so it can travel as an extra. Any value that is not a Class
            // is skipped without adding a page.
            Object o = intent.getSerializableExtra(TAG_NEW_FRAGMENT);
            if (o instanceof Class) {
                Class fragClass = (Class) o;
                try {
                    // Class.newInstance needs an accessible no-argument constructor. Any failure
                    // here, including a class that is not a Fragment, is caught and printed, and
                    // the container stays empty.
                    Fragment frag = (Fragment) fragClass.newInstance();
                    Bundle bundle = intent.getBundleExtra(KEY_FRAGMENT_BUNDLE);
                    // Arguments are attached before the fragment is added, because a Fragment
                    // refuses setArguments once its state has been saved.
                    if (null != bundle) frag.setArguments(bundle);
                    FragTabUtils.addFrag(this, R.id.activity_container, frag, false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // setBottomPlayerLayout starts having an effect only once this assignment has run.
        bottomPlayerLayout = findViewById(R.id.vminiheader2);
        // The cast relies on the layout placing a FragMenuContentCTBottom at ct_btm_content2. Any
        // other fragment there would fail the cast here.
        Fragment bt = getSupportFragmentManager().findFragmentById(R.id.ct_btm_content2);
        ((FragMenuContentCTBottom) bt).setViewOnClickListener(new ViewOnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
            }

            @Override
            public void onClickFooter(View v) {
                // Footer taps do nothing while RUDY_IndicatorFragmentActivity.bTabItemClick is
                // false. That static flag is shared across screens, not owned by this one.
                if (!RUDY_IndicatorFragmentActivity.bTabItemClick) return;
                //完整的播放控制
                Intent intent = new Intent(ContainerActivity.this, AllPlayControlActivity.class);
                ContainerActivity.this.startActivity(intent);
                // Slides the play-control screen in from the bottom. The 0 means this screen has
                // no exit animation, and dlg_bottom_out plays when the other screen finishes.
                ContainerActivity.this.overridePendingTransition(com.quavorio.bar.app.R.anim.dlg_bottom_in, 0);
            }

            @Override
            public void onClickSongAlbum(View v) {
            }

            @Override
            public void onClickSongPlay(View v) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with RESULT_OK is recorded; every other result is ignored after super
        // has seen it.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Log.d("onDestroy", ">>>>>>>>>>>onActivityResult" + this.getClass().getSimpleName());
            setRequestCode(1000);
        }
    }


    /**
     * Returns -1 until a 1000/RESULT_OK result has arrived, and 1000 from then on.
     */
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Only logs the class name after the base teardown; this class releases no fragments,
     * listeners or views here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", ">>>>>>>>>>>onDestroy" + this.getClass().getSimpleName());
    }
}
