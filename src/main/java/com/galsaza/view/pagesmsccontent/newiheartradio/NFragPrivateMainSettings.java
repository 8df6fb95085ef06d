/*
 * Shows the settings page for the radio account as a pull-to-refresh list, filled with the items
 * passed to setData before the view is built, plus a back button. A tapped row is matched by its
 * title against four localized strings. The match either opens a logout confirmation or the
 * explicit-content page, or opens the terms or privacy web page in an external viewer. Confirming
 * logout sets the self-logout flag and shows a progress dialog, then sends a logout request for
 * the alarm or current device. On success the stored user info is cleared and the back stack is
 * replaced by the index page; on failure a toast is shown and the flag is reset.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.adapter.newiheartradio.IHeartRadioSettingsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHeartRadioLoginBaseItem;
import com.galsaza.model.newiheartradio.NSettingsItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.DlgLinkWarningNew;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;

import config.GlobalUIConfig;
import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class NFragPrivateMainSettings extends IHeartRadioBase {

    /**
     * Holds the inflated layout so later onCreateView calls return the same view without inflating
     * and wiring it again.
     */
    private View cview = null;
    private PTRListView vlist;
    private IHeartRadioSettingsAdapter adapter;
    //MessageBox
    private MessageDialog messageDialog = null;
    View headerView;
    /**
     * Holds the same list the adapter shows, so a tap position can be turned into an index here.
     */
    private List<NSettingsItem> mItems;
    /**
     * Back|More
     */
    private Button vback;
    private TextView vtitle;
    private Button vmore;
    private DlgLinkWarningNew dlgLinkWarningNew;
    /**
     * Handles the result of the logout request sent from onLogout; both outcomes first hide the
     * progress dialog that onLogout showed.
     */
    private NIHeartRadioLoginRequest.IUserLoginListener logoutListener = new NIHeartRadioLoginRequest.IUserLoginListener() {

        @Override
        public void onSuccess(NIHeartRadioLoginBaseItem result) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            // Clears the stored user info before the page switch, so the logout is recorded even
            // if the handler check below returns early.
            IHeartRadioSharedPreference.getInstance().saveUserInfo(null, "");
            if (uihd == null) return;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    // Clears the whole stack and shows the index page, passing on the same item
                    // info so the sign-up and log-in flows can use it.
                    NFragTabIndexPage page = new NFragTabIndexPage();
                    page.setIHeartItem(mIHeartItemInfo);
                    FragmentTabUtils.addFragmentWithClearStack(NFragPrivateMainSettings.this, page, true);
                }
            });
        }

        @Override
        public void onFailure(Throwable error) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Log_out_failed"));
            // Clears the flag that clickOption set, because this logout did not go through.
            IHeartRadioConstants.bLogoutBySelf = false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call, including when the cached view is returned.
        showContentView(true);
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_iheartradio_settings_layout, null);
            // initView must run first, because bindSlots and initUtils use the views it looks up.
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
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
        headerView = cview.findViewById(R.id.vheader);
        vlist = (PTRListView) cview.findViewById(R.id.vlist);
        vlist.setMode(PullToRefreshBase.Mode.BOTH);
        vlist.setJustScrolling(true);

        adapter = new IHeartRadioSettingsAdapter(getActivity());
        // Items reach the adapter only if setData ran before the view was built; otherwise the
        // list starts empty.
        if (mItems != null) {
            adapter.setmItems(mItems);
        }
        vlist.setAdapter(adapter);

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);

        vmore = (Button) cview.findViewById(R.id.vmore);
        vtitle.setText(
                SkinResourcesUtils.getString("iheartradio_Settings")
        );// 设置 / Settings
        // INVISIBLE hides the button but keeps its space in the header, so the title stays where
        // it is.
        vmore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(v -> FragmentTabUtils.popBack(this));

        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // These strings are resolved once, when the listener is created. Rows are told apart
            // only by comparing their titles with these strings.
            String item1 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Logged_In_As");
            String item2 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Explicit_Content");
            String item3 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Terms_of_Use");
            String item4 = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Privacy_Policy");

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is one ahead of the mItems index. Position 0 gives -1 and is
                // ignored, and position 1 maps to mItems index 0.
                int p = position - 1;
                if (p < 0) {
                    return;
                }
                int type = adapter.getItemViewType(p);
                // Rows that the adapter reports as view type 0 ignore taps.
                if (type == 0) {
                    return;
                }
                final NSettingsItem item = (NSettingsItem) mItems.get(p);
                // A row whose title matches none of the four strings does nothing.
                if (item.title.equals(item1)) {// 注销 / Logout...
                    showLogoutDlg();
                } else if (item.title.equals(item2)) {// 设置Explicit FLAG /高级模式
                    setExplicitContent();
                } else if (item.title.equals(item3)) {// 使用条例
                    showTermOfUse();
                } else if (item.title.equals(item4)) {// 隐私政策
                    showPrivacyPolicy();
                }
            }
        });
    }

    private void setExplicitContent() {
        NFragExplicitContent fragexplicit = new NFragExplicitContent();
        // Gives the explicit-content page a reference to this fragment and marks it as opened from
        // settings, so it can reach back into this page.
        fragexplicit.setFragSetting(this);
        fragexplicit.setFromSettings(true);
        FragmentTabUtils.addFragment(this, fragexplicit, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open logout dialog as the fragment goes away, so it does not outlive its
        // activity.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    private void showPrivacyPolicy() {
        // The ACTION_VIEW intent with a web address lets the system choose the app that opens the
        // page.
        Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        action.setData(Uri.parse("https://www.iheart.com/content/privacy-and-cookie-notice/"));
        startActivity(action);
    }

    private void showTermOfUse() {
        Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        action.setData(Uri.parse("https://www.iheart.com/content/terms-of-use/"));
        startActivity(action);
    }


    private void showLogoutDlg() {
        // Any earlier dialog is closed first, so at most one logout dialog is open at a time.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
        messageDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        messageDialog.show();
        messageDialog.setTitle(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Logout"));
        messageDialog.setMessage(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Would_you_like_to_log_out_"));
        int color;
        // Both buttons use the same checked color.
        color  = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
        messageDialog.setCancelText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Cancel"), color);
        messageDialog.setOptionText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Log_Out"), color);
        messageDialog.setDoubleVisible(true);
        // The dialog can only be closed through its two buttons.
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setOnClickListener(new MessageDialog.MessageDlgClickListener() {

            @Override
            public void clickOption() {
                // The flag is set before the request is sent; the failure callback sets it back to
                // false.
                IHeartRadioConstants.bLogoutBySelf = true;
                onLogout();
                messageDialog.dismiss();
            }

            @Override
            public void clickCancel() {
                messageDialog.dismiss();
            }
        });
    }


    @Override
    public void initUtils() {
        // Pads the page top for the status bar and applies the navigation-bar and page colors.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        headerView.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
        cview.setBackgroundColor(IHeartRadioUIConfig.DEFAULT_BACKGROUND);

        Drawable goBack = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(R.drawable.select_icon_menu_back));
        // The back icon is tinted with a state list built from white and gray, and is applied only
        // when tinting produced a drawable.
        Drawable tintListDrawable = SkinResourcesUtils.getTintListDrawable(goBack, SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(R.color.white), mResources.getColor(R.color.gray)));

        if (vback != null && tintListDrawable != null) {
            vback.setBackground(tintListDrawable);
        }
    }

    @Override
    protected int getDefaultBackGroud() {
        return IHeartRadioUIConfig.DEFAULT_BACKGROUND;
    }

    @Override
    protected boolean showBlurBackground() {
        return false;
    }

    /**
     * Stores the list reference as given. It must be called before the view is built for the
     * adapter to receive it, since initView copies it only then.
     */
    public void setData(List<NSettingsItem> ssItem) {
        this.mItems = ssItem;
    }

    private void onLogout() {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Logging_out___"));
        // A delayed hide closes the progress dialog after 20000 ms (20 s) even if neither callback
        // ever runs.
        uihd.postDelayed(() -> ZentaliaApplication.me.showProgDlg(getActivity(), false, null), 20000);

        // In alarm mode the request uses the application's deviceItem; otherwise it uses
        // CurrentDevice.
        DeviceItem device = bAlarmMode ? ZentaliaApplication.me.deviceItem : ZentaliaApplication.me.CurrentDevice;

        NIHeartRadioLoginRequest.getInstance().getUserLogout(device, "iHeartRadio", logoutListener);
    }

    public void flushView() {
        // Reads the stored explicit setting. A null or empty value leaves the row as it is, "0"
        // shows Off, "1" shows On, and any other value shows empty text.
        String explicit = IHeartRadioSharedPreference.getInstance().getLocalExplicit();
        if (TextUtils.isEmpty(explicit)) return;
        String show = "";
        if (explicit.equals("0")) {
            show = SkinResourcesUtils.getString("iheartradio_Off");
        } else if (explicit.equals("1")) {
            show = SkinResourcesUtils.getString("iheartradio_On");
        }
        adapter.setExplicit(show);
        // Redraws the list so the explicit row shows the new text.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void userLogoutOptions() {
        super.userLogoutOptions();
        // After the base class handles a logout, any open logout dialog here is closed as well.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }
}
