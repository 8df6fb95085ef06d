/*
 * Provides a base fragment for the steps of a wizard hosted by LinkDeviceAddActivity. Subclasses
 * inflate a layout with prev and next buttons, a title text and a bottom bar, then call these
 * helpers to set texts, colours, drawables and visibility; each helper looks its view up by id on
 * every call. bindSlots4StepPrevNext routes the two buttons to onClickPrev and onClickNext, which
 * are empty here for subclasses to override. In fullscreen mode it also defers
 * LinkDeviceAddActivity.translateHeaderMenu until the view is laid out. Other helpers read static
 * state on LinkDeviceAddActivity, WAUpnpDeviceManager and WifiResultsUtil to delete the selected
 * network's configuration or to decide where cancelling leads.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.Util;
import com.galsaza.utils.WifiAdmin;
import com.galsaza.utils.WifiResultsUtil;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.WiFiActionStatusImpl;

import config.GlobalUIConfig;

public class FragEasyLinkBackBase extends Fragment implements IPrevOrNextListener, WiFiActionStatusImpl {
    /**
     * Created lazily with the application context on the first deleteWifiConfiguration call, then
     * reused by later calls on this fragment.
     */
    WifiAdmin wifiAdmin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() gives the runtime subclass, so each wizard page logs under its own name.
        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
    }

    /**
     * Unlike the colour helpers below, there is no null check here or in setNextTitle: contentView
     * must contain the button, or a NullPointerException is thrown.
     */
    public void setPrevTitle(View contentView, String prevTitle) {
        Button btnPrev = contentView.findViewById(R.id.veasy_link_prev);
        btnPrev.setText(prevTitle);
    }

    public void setNextTitle(View contentView, String nextTitle) {
        Button btnNext = contentView.findViewById(R.id.veasy_link_next);
        btnNext.setText(nextTitle);
    }

    public void setNextBtnTextColor(View contentView, ColorStateList tx) {
        Button btnNext = contentView.findViewById(R.id.veasy_link_next);
        // A missing button or a null colour list leaves the current text colour untouched.
        if (btnNext == null || tx == null) {
            return;
        }

        btnNext.setTextColor(tx);
    }

    public void setNextBtnBackground(View contentView, Drawable bkg) {
        Button btnNext = contentView.findViewById(R.id.veasy_link_next);
        if (btnNext == null) {
            return;
        }
        // A null drawable clears the background instead of being skipped, unlike
        // setNextViewBackground, which returns early on null.
        if (bkg != null) {
            btnNext.setBackground(bkg);
        } else {
            btnNext.setBackground(null);
        }
    }

    /**
     * Makes the next button text only: it sets the text, gives a right padding of the width_10
     * dimension, and removes every compound drawable, such as one added by setNextViewBackground.
     * The button must exist in contentView.
     */
    public void setNextOnlyText(View contentView, String next) {
        Button btnNext = contentView.findViewById(R.id.veasy_link_next);
        btnNext.setText(next);
        int right = getContext().getResources().getDimensionPixelSize(R.dimen.width_10);
        btnNext.setPadding(0, 0, right, 0);
        btnNext.setCompoundDrawables(null, null, null, null);
    }

    public void setHeaderTitle(View contentView, String headerTitle) {
        TextView container = contentView.findViewById(R.id.vtxt_title);
        if (container != null) {
            container.setText(headerTitle);
            // Passing the current typeface keeps its family and only adds bold.
            container.setTypeface(container.getTypeface(), Typeface.BOLD);
        }
    }

    public void setHeaderTitleColor(View contentView, int color) {
        TextView container = contentView.findViewById(R.id.vtxt_title);
        if (container != null) {
            container.setTextColor(color);
        }
    }

    /**
     * Call once after inflating a step's layout. Either button may be absent from the layout, and
     * is then skipped without error.
     */
    public void bindSlots4StepPrevNext(final View cview) {

        if (isTranslateHeaderMenuEnabled()) {
            cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Removing the listener on its first callback runs translateHeaderMenu once,
                    // after the view has its layout, rather than again on every later layout pass.
                    cview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinkDeviceAddActivity.translateHeaderMenu(cview);
                }
            });
        }

        View btnPrev = cview.findViewById(R.id.veasy_link_prev);
        if (btnPrev != null) {
            btnPrev.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickPrev();
                }

            });
        }

        View btnNext = cview.findViewById(R.id.veasy_link_next);
        if (btnNext != null) {
            btnNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickNext();
                }

            });
        }

    }


    public void setHeaderBackGroud(View contentView, Drawable hb) {
        // This id comes from com.galsaza.R, while the other views use com.quavorio.bar.app.R. A
        // null drawable is passed straight through and removes the background.
        View container = contentView.findViewById(com.galsaza.R.id.easy_link_step_btm);
        if (container != null) {
            container.setBackground(hb);
        }
    }

    /**
     * Empty defaults that subclasses override to react to the buttons wired in
     * bindSlots4StepPrevNext.
     */
    @Override
    public void onClickPrev() {

    }

    @Override
    public void onClickNext() {

    }


    private void updateNavigationPrevBtnColor(View contentView) {

        Button btnPrev = contentView.findViewById(R.id.veasy_link_prev);
        if (btnPrev == null) {
            return;
        }
        // Builds the svg_icon_rect_back drawable from skin resources, with separate default and
        // selected tints from GlobalUIConfig. A null result leaves the button as it is.
        Drawable db = SkinResourcesUtils.getTintDrawable(WAApplication.me, "svg_icon_rect_back", GlobalUIConfig.color_ez_navigationbar_back_default,
                "svg_icon_rect_back", GlobalUIConfig.color_ez_navigationbar_back_select);
        if (db != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are first
            // set to its minimum size; otherwise the bounds would be empty and nothing would be
            // drawn.
            db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
            btnPrev.setCompoundDrawables(db, null, null, null);
        }
    }

    /**
     * Hides the vline view when the layout has one.
     */
    public void updateEZContentViewTheme(View contentView) {

        View vline = contentView.findViewById(R.id.vline);
        if (vline != null)
            vline.setVisibility(View.GONE);

        contentView.findViewById(com.galsaza.R.id.easy_link_step_btm);

        TextView container2 = contentView.findViewById(R.id.vtxt_title);
    }

    /**
     * The Gone helpers use GONE, which frees the view's space in the layout. The InVisible helpers
     * use INVISIBLE, which keeps that space. All of them ignore a view missing from contentView.
     */
    public void showPrevViewGone(View contentView, boolean isShow) {
        View btnPrev = contentView.findViewById(R.id.veasy_link_prev);
        showView(btnPrev, isShow);
    }

    public void showNextViewGone(View contentView, boolean isShow) {
        View btnNext = contentView.findViewById(R.id.veasy_link_next);
        showView(btnNext, isShow);
    }

    public void showHeaderTitleView(View contentView, boolean isShow) {
        View btnNext = contentView.findViewById(R.id.vtxt_title);
        showView(btnNext, isShow);
    }

    public void showPrevViewInVisible(View contentView, boolean isShow) {
        View btnPrev = contentView.findViewById(R.id.veasy_link_prev);
        showInVisibleView(btnPrev, isShow);
    }

    public void showNextViewInVisible(View contentView, boolean isShow) {
        View btnNext = contentView.findViewById(R.id.veasy_link_next);
        showInVisibleView(btnNext, isShow);
    }

    /**
     * Places bkg at its minimum size as the right-hand compound drawable of the next button. A
     * null drawable returns early and leaves the button unchanged.
     */
    public void setNextViewBackground(View contentView, Drawable bkg) {

        if (bkg == null) {
            return;
        }

        bkg.setBounds(0, 0, bkg.getMinimumWidth(), bkg.getMinimumHeight());

        Button btnNext = contentView.findViewById(R.id.veasy_link_next);
        if (btnNext != null) {
            btnNext.setCompoundDrawables(null, null, bkg, null);
        }
    }


    private void showInVisibleView(View view, boolean isShow) {
        if (view == null) {
            return;
        }

        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }

    }

    private void showView(View view, boolean isShow) {
        if (view == null) {
            return;
        }
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * True only when LinkDeviceAddActivity reports fullscreen mode; subclasses may override this
     * to change whether the header is translated.
     */
    protected boolean isTranslateHeaderMenuEnabled() {

        if (!LinkDeviceAddActivity.isFullscreen()) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Reads the static LinkDeviceAddActivity.mSelectWiFi. When it is null nothing happens;
     * otherwise its SSID is passed to WifiAdmin.delNetwork.
     */
    public void deleteWifiConfiguration() {
        if (wifiAdmin == null) {
            wifiAdmin = new WifiAdmin(WAApplication.me);
        }

        ScanResult scanResult = LinkDeviceAddActivity.mSelectWiFi;

        if (scanResult != null) {
            LogsUtil.i("MUZO-UI", "Delete WifiConfiguration " + scanResult.SSID);
            wifiAdmin.delNetwork(scanResult.SSID);
        }

    }

    /**
     * With no UPnP devices known, shows the LINK_DEVICES_SEARCH step. With devices, a direct
     * device that has internet, or a non-direct device, finishes the activity. Example: devices
     * present and a direct device without internet, so the search step is shown. With no activity
     * attached nothing happens, and the casts assume the host is a LinkDeviceAddActivity.
     */
    protected void setCancelAll() {

        if (!WAUpnpDeviceManager.me().hasDevices() && getActivity() != null) {
            ((LinkDeviceAddActivity) getActivity()).makeLinkWizardPage(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
        } else {
            if (getActivity() != null) {
                if (WifiResultsUtil.isDirectDevice()) {
                    if (WifiResultsUtil.isDirectDeviceInternetEnable()) {
                        getActivity().finish();
                    } else {
                        ((LinkDeviceAddActivity) getActivity()).makeLinkWizardPage(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
                    }
                } else {
                    getActivity().finish();
                }

            }
        }
    }

    protected boolean isGpsEnabled(Context cxt) {

        return Util.isGpsEnabled(cxt);
    }

    /**
     * Returns the runtime simple name followed by one space. An anonymous subclass has an empty
     * simple name, so the result is then a single space.
     */
    public String getClassName() {
        if (getClass() == null) {
            return " ";
        }

        if (getClass().getSimpleName() == null) {
            return " ";
        } else {
            return getClass().getSimpleName() + " ";
        }

    }

    /**
     * Empty Wi-Fi status callbacks for subclasses to override.
     */
    @Override
    public void wifiContented() {
    }

    @Override
    public void wifiDiscontented() {
    }

    @Override
    public void wifiChanged() {
    }

    public void wifiConnectTimeout() {
    }

    /**
     * Does nothing when detached from an activity, when no input method service is returned, or
     * when no input method is active. HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
     * SHOW_FORCED. who must be non-null, since its window token picks the window whose keyboard is
     * hidden.
     */
    protected void hideInputMethod(final View who) {
        if (getActivity() == null)
            return;
        final InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (imm.isActive()) {

            imm.hideSoftInputFromWindow(who.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
