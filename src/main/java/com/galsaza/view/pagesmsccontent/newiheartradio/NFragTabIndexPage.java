/*
 * Shows the radio service's entry page, with a sign-up button and a log-in button. Each button
 * pushes its page and passes on the same item info and login callback. Sign-up first fetches
 * location config under a 15-second progress dialog, then opens the sign-up page whether the fetch
 * succeeds or fails. If a change-login callback was set before the view is built, back pops the
 * page and reports an error to it; otherwise the base class wires the back button. On each build
 * the page registers the client, unless a stored preference shows that a registration already
 * succeeded.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LPMSChangeLoginCallback;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.NIHRClientItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

public class NFragTabIndexPage extends IHeartRadioBase implements
        IInitView {

    /**
     * 返回
     */
    private Button vback;
    /**
     * 功能
     */
    private Button vmore;
    /**
     * 标题
     */
    private TextView vTitle;

    private Button vLogin = null;
    private Button vSignIn;

    /**
     * bindSlots reads this once, so it must be set before the view is built to change the back
     * behavior. The sign-up and log-in handlers read it when clicked.
     */
    private LPMSChangeLoginCallback mChangeLoginCallback;

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 第一次启动app
     */
    private final static int FIRST_OPEN_APP = 0;
    /**
     * 非第一次启动app
     */
    private final static int NOT_FIRST_OPEN_APP = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is built only once; later calls return the cached view.
        if (cview == null) {
            // Any exception during setup is only printed. If inflation itself failed, null is
            // returned.
            try {
                cview = inflater.inflate(R.layout.frag_niheartradio_index_page,
                        null);
                initView();
                bindSlots();
                initUtils();
                initPageView(cview);
                // Runs after the views are set up; it sends a request only until one succeeds.
                ResiterIHRClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initView() {

        // Clears the header background and title, so the header shows only the back button.
        cview.findViewById(R.id.vheader).setBackground(null);
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vTitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        vTitle.setText("");
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.INVISIBLE);
        vSignIn = (Button) cview.findViewById(R.id.btn_sign_in);
        vLogin = (Button) cview.findViewById(R.id.btn_log_in);
        vSignIn.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Sign_Up"));
        vLogin.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Have_an_account__Log_in"));
    }

    @Override
    public void bindSlots() {
        if (mChangeLoginCallback != null) {
            // Pops this page, then tells the callback that the login flow ended without success,
            // using an exception with an empty message.
            vback.setOnClickListener(view -> {
                FragmentTabUtils.popBack(this);
                mChangeLoginCallback.onError(new Exception(""));
            });
        } else bindSlotsForBackView(vback);

        vSignIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Shows a progress dialog with a 15000 ms (15 s) limit while the location config
                // is fetched.
                ZentaliaApplication.me.showProgDlg(getActivity(), 15000L, null);
                IHeartRadioRequestAction.getLocationConfigSignUp(new NIHeartRadioLoginRequest.IGetUserInfoListener() {
                    @Override
                    public void onSuccess(NIHeartRadioGetUserInfoItem loginItem) {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        NFragTabSignUp fraghiRadio = new NFragTabSignUp();
                        fraghiRadio.setIHeartItem(mIHeartItemInfo);
                        fraghiRadio.setChangeLoginCallback(mChangeLoginCallback);
                        FragmentTabUtils.addFragment(NFragTabIndexPage.this, fraghiRadio, true);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        LogsUtil.i("MUZO-UI", "getLocationConfig Signup onFailure: " + error.getMessage());
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        NFragTabSignUp fraghiRadio = new NFragTabSignUp();
                        fraghiRadio.setIHeartItem(mIHeartItemInfo);
                        fraghiRadio.setChangeLoginCallback(mChangeLoginCallback);
                        FragmentTabUtils.addFragment(NFragTabIndexPage.this, fraghiRadio, true);
                    }
                });
            }
        });
        vLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Log-in needs no pre-fetch and pushes its page right away.
                NFragTabLoginRequestPage fraghiRadio = new NFragTabLoginRequestPage();
                fraghiRadio.setIHeartItem(mIHeartItemInfo);
                fraghiRadio.setChangeLoginCallback(mChangeLoginCallback);
                FragmentTabUtils.addFragment(NFragTabIndexPage.this,
                        fraghiRadio, true);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        Drawable goBack = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(R.drawable.select_icon_menu_back));
        Drawable tintListDrawable = SkinResourcesUtils.getTintListDrawable(goBack, SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(R.color.white), mResources.getColor(R.color.gray)));

        if (vback != null && tintListDrawable != null) {
            vback.setBackground(tintListDrawable);
        }
    }
    @Override
    protected void refreshBlurBackground() {

    }

    public void setChangeLoginCallback(LPMSChangeLoginCallback back) {
        mChangeLoginCallback = back;
    }

    @Override
    protected boolean showBlurBackground() {
        return false;
    }

    /**
     * 第一次启动app，注册client
     */
    private void ResiterIHRClient() {

        // Reads the "index" preferences file, which is private to the app. A missing key reads as
        // FIRST_OPEN_APP.
        SharedPreferences share = mContext.getSharedPreferences("index",
                Context.MODE_PRIVATE);
        final int opertiontype = share.getInt("index", FIRST_OPEN_APP);

        if (opertiontype != FIRST_OPEN_APP) {
            return;
        }
        // The flag is written only once registration succeeds, so a failed attempt is tried
        // again the next time the page is built.
        IHeartRadioRequestAction.RegisterRadioClient(new IHeartRadioRequestAction.IHRRegsiterClientResponseListener() {
            @Override
            public void onFailure(Throwable cause) {
            }

            @Override
            public void onSuccess(NIHRClientItem response) {
                SharedPreferences.Editor edit = share.edit();
                edit.putInt("index", NOT_FIRST_OPEN_APP);
                // commit writes the flag at once, on the callback's thread.
                edit.commit();
            }
        });
    }

}
