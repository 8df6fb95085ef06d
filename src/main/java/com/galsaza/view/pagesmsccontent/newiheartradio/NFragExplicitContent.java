/*
 * Shows a page with one checkbox that turns explicit content on or off. The box starts from the
 * locally stored value. When the user taps it, the new value goes to the server through
 * IHeartRadioRequestAction. On success the value is stored locally, a linked settings fragment is
 * refreshed and, when explicit content was turned off, current non-live iHeartRadio playback is
 * stopped. On failure the box is turned back.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;

import config.GlobalUIConfig;
import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

public class NFragExplicitContent extends IHeartRadioBase implements IInitView {
    View headerView;
    private View cview;

    private Button vBack;
    private Button vMore;
    private TextView vTitle;

    private CheckBox cbExplicit;
    private TextView tvLabel1, tvLabel2;

    private boolean fromSettings = false;
    private NFragPrivateMainSettings settingFrag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.showContentView(true);
        // The view is inflated and wired only on the first call and kept in cview, so later calls
        // return the same view without binding listeners again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_explicit_content, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        vBack = (Button) cview.findViewById(R.id.vback);
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vTitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        vMore = (Button) cview.findViewById(R.id.vmore);

        cbExplicit = (CheckBox) cview.findViewById(R.id.btn_explicit);
        tvLabel1 = (TextView) cview.findViewById(R.id.tv_label1);
        tvLabel2 = (TextView) cview.findViewById(R.id.tv_label2);

        tvLabel1.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Custom_Radio_may_contain_explicit_content__which_may_be_inappropriate_for_users_under_th"));
        tvLabel2.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Explicit"));
        vMore.setVisibility(View.INVISIBLE);
        vTitle.setText(SkinResourcesUtils.getString("iheartradio_Explicit_Content"));
        // The stored value "0" leaves the box unchecked, and any other stored value checks it.
        if (IHeartRadioSharedPreference.getInstance().getLocalExplicit().equals("0"))
            cbExplicit.setChecked(false);
        else
            cbExplicit.setChecked(true);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(view -> {
            FragmentTabUtils.popBack(this);
        });

        // The box's checked state changes at once, before the server answers, and is only turned
        // back if the request fails.
        cbExplicit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean check) {
                // Only react to changes made by the user, not programmatic ones
                if (!compoundButton.isPressed()) return;
                // A checked box sends "1" and an unchecked box sends "0", the same encoding the
                // local preference is read with.
                final String values = (check == true) ? "1" : "0";
                IHeartRadioRequestAction.savePreferences(selectedUUID, values, new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        LogsUtil.i("MUZO-UI", "IHEART_NEW Set Explicit Success value = " + values);
                        // The local copy is written only after the server accepts the change, so a
                        // failed request leaves the stored value as it was.
                        IHeartRadioSharedPreference.getInstance().saveLocalExplicit(values);
                        // Only turning explicit content off stops playback; turning it on keeps
                        // whatever is playing.
                        if (values.equals("0")) {
                            LogsUtil.i("MUZO-UI", "IHEART_NEW Explicit Content界面设置不可用");
                            makePlayStop();
                        }
                        // The settings fragment is refreshed only when one was passed in through
                        // setFragSetting; if none was passed, nothing is refreshed.
                        if (settingFrag != null) {
                            settingFrag.flushView();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogsUtil.i("MUZO-UI", "IHEART_NEW Set Explicit Error = " + e.getMessage());
                        // This reverses the state the user just set. The isPressed check in
                        // onCheckedChanged keeps this call from sending another request.
                        cbExplicit.setChecked(!check);
                    }
                });
            }
        });
    }

    /**
     * The method stops the current device's playback, but only if it plays iHeartRadio content
     * that is not a live station.
     */
    private void makePlayStop() {
        DeviceItem device = ZentaliaApplication.me.CurrentDevice;
        // Without a current device there is nothing to stop.
        if (device == null) return;
        DeviceInfoExt info = device.devInfoExt;

        if (info.getDlnaTrackSource().equals("iHeartRadio")) {
            if (info.albumInfo instanceof IHeartRadioAlbumInfo) {
                // The station type is upper-cased before the comparison, so "live" or "Live" also
                // counts as a live station and keeps playing.
                if (!((IHeartRadioAlbumInfo) info.albumInfo).stationType.toUpperCase().equals("LIVE")) {
                    info.getDlnaPlayStatus();
                    ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaStop();
                    // The play status is set to "STOPPED" locally right after the stop request,
                    // without waiting for the device to report it.
                    info.setDlnaPlayStatusByLocal("STOPPED");
                }
            }
        }
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        headerView.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This fragment is the one whose flushView is called after a successful save.
     */
    public void setFragSetting(NFragPrivateMainSettings settingFrag) {
        this.settingFrag = settingFrag;
    }

    /**
     * The flag is only stored here.
     */
    public void setFromSettings(boolean fromSettings) {
        this.fromSettings = fromSettings;
    }

}
