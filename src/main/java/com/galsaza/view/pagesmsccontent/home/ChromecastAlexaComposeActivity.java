/*
 * Full-screen screen for one device's Chromecast and Alexa setup steps, chosen by three intent
 * extras: a device UUID, a source-type name and an OOBE flag. onCreate resolves the device through
 * the shared device store and asks switchContent for the step named by the source type. Fragments
 * call alexaSwitch with a login result. In the compose flow that result moves the screen on to the
 * Google step after recording the login outcome; otherwise it closes the screen.
 */
package com.galsaza.view.pagesmsccontent.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quavorio.BaseActivity;
import com.quavorio.BaseViewModelFactory;
import com.quavorio.bar.app.R;
import com.quavorio.bean.AuthDevice;
import com.quavorio.discover.DeviceStore;
import com.quavorio.discover.bean.OneDevice;
import com.quavorio.utils.Utils;
import com.zentalia.utils.StatusBarUtils;
import com.galsaza.model.DataFragInfo;

public class ChromecastAlexaComposeActivity extends BaseActivity<ComposeStatusViewModel> {
    private SourceType sourceType;
    private boolean isOObe;

    public enum SourceType {
        TYPE_COMPOSE,
        TYPE_ALEXA,
        TYPE_GOOGLE
    }
    public enum AlexaLoginStatus {
        NOT_LOGIN,
        LOGGED,
        CANCEL,
    }


    private AlexaLoginStatus alexaLoginStatus = AlexaLoginStatus.NOT_LOGIN;


    private AuthDevice authDevice = null;
    private OneDevice oneDevice = null;
    private DataFragInfo dataInfo = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.setFullScreen(this);
        Utils.decorateHarmanWindow(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chromecast_alexa_compose);
        String deviceUuid = getIntent().getStringExtra("Bundle_UUID");
        oneDevice = DeviceStore.INSTANCE.findOne(deviceUuid);
        // valueOf needs the extra to match a constant name exactly, for example "TYPE_ALEXA". A
        // missing extra throws NullPointerException and an unknown name throws
        // IllegalArgumentException, either of which ends onCreate.
        sourceType = SourceType.valueOf(getIntent().getStringExtra("source_type"));
        // An absent extra means false.
        isOObe = getIntent().getBooleanExtra("is_oobe", false);
        switchContent(sourceType);
    }


    @Override
    public void onChanged(Object o) {
    }


    /**
     * In compose mode, 1 records LOGGED and -1 records CANCEL, and both move on to the Google
     * step; any other value closes the screen. In Alexa mode every value closes it, and in Google
     * mode nothing happens. switchContent does not change the sourceType field, so later calls
     * still follow the launch type.
     */
    public void alexaSwitch(int loginIndex) {
        if (sourceType == SourceType.TYPE_COMPOSE) {
            if (loginIndex == 1) { //alexa login ok
                alexaLoginStatus = AlexaLoginStatus.LOGGED;
                switchContent(SourceType.TYPE_GOOGLE);
            } else if (loginIndex == -1) { //cancel
                alexaLoginStatus = AlexaLoginStatus.CANCEL;
                switchContent(SourceType.TYPE_GOOGLE);
            } else {
                finish();
            }
        } else if (sourceType == SourceType.TYPE_ALEXA) {
            finish();
        }
    }

    @Override
    protected ComposeStatusViewModel createViewModel() {
        // The view model is scoped to this activity's ViewModelStore, so the same instance
        // survives configuration changes.
        return new ViewModelProvider(getViewModelStore(), BaseViewModelFactory.getInstance()).get(ComposeStatusViewModel.class);
    }

    public void switchContent(SourceType sourceType) {
        Fragment nextFragment = null;
        switch (sourceType) {
            case TYPE_COMPOSE:
                break;
            case TYPE_ALEXA:
                break;
            case TYPE_GOOGLE:
                break;

        }
        // A transaction is committed only when a fragment was chosen; replace removes whatever
        // fragment currently sits in activity_container.
        if (nextFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, nextFragment).commit();
        }
    }

    /**
     * Returns the type from the launching intent, not the step currently shown.
     */
    public SourceType getSourceType() {
        return sourceType;
    }
}
