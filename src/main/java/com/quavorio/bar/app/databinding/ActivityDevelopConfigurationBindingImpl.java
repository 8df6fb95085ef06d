/*
 * Binds the activity_develop_configuration layout, whose only job is routing clicks. Four views
 * get click listeners with source ids 1 to 4, and each id calls one handler on the activity
 * current at the time of the click. There are no observable fields. mDirtyFlags only decides when
 * the listeners are attached: invalidateAll sets the full-refresh bit, and executeBindings
 * attaches all four listeners when it finds that bit.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ActivityDevelopConfigurationBindingImpl extends ActivityDevelopConfigurationBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 30 are views located by resource id; slots 0 to 4 are the root plus the four
        // tagged click targets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.cb_show_customer_service, 8);
        sViewsWithIds.put(R.id.tv_show_customer_service, 9);
        sViewsWithIds.put(R.id.cb_show_close_all_oobe_popups, 10);
        sViewsWithIds.put(R.id.tv_show_cb_show_oobe_popups, 11);
        sViewsWithIds.put(R.id.debug_activity_entrance, 12);
        sViewsWithIds.put(R.id.cb_allow_circle_upgrade, 13);
        sViewsWithIds.put(R.id.debug_hybrid_dashboard, 14);
        sViewsWithIds.put(R.id.tv_hybrid_dashboard_custom, 15);
        sViewsWithIds.put(R.id.et_ip_and_port, 16);
        sViewsWithIds.put(R.id.tv_open, 17);
        sViewsWithIds.put(R.id.cb_remote_dashboard_url, 18);
        sViewsWithIds.put(R.id.tv_hybrid_auracast_assistant_custom, 19);
        sViewsWithIds.put(R.id.et_auracast_assistant, 20);
        sViewsWithIds.put(R.id.tv_open_auracast_assistant, 21);
        sViewsWithIds.put(R.id.cb_auracast_assistant, 22);
        sViewsWithIds.put(R.id.cb_force_report, 23);
        sViewsWithIds.put(R.id.tv_navigation_demo_ip_host, 24);
        sViewsWithIds.put(R.id.et_navigation_demo_ip_host, 25);
        sViewsWithIds.put(R.id.et_version, 26);
        sViewsWithIds.put(R.id.btn_select_file, 27);
        sViewsWithIds.put(R.id.btn_check_update, 28);
        sViewsWithIds.put(R.id.btn_go_update, 29);
        sViewsWithIds.put(R.id.fragment_container, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback227;
    @Nullable
    private final android.view.View.OnClickListener mCallback225;
    @Nullable
    private final android.view.View.OnClickListener mCallback228;
    @Nullable
    private final android.view.View.OnClickListener mCallback226;

    public ActivityDevelopConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 31-slot array, one more than the highest slot index, 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityDevelopConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is registered, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[27]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Tags used to locate the bound views are cleared once captured; setRootTag then links the
        // root to this binding.
        this.btLaunchNavigationDemo.setTag(null);
        this.debugOneCloudAnalytics.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This button has no public field; it is reachable only here, where it gets the
        // source-id-3 listener.
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.openWifiOobeDebugPercentDialog.setTag(null);
        setRootTag(root);
        // listeners
        mCallback227 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback225 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback228 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback226 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Placed last so the first rebind finds all four listeners created and attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and the only bit executeBindings tests, so every
                // pass that follows it reattaches all four listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id setActivity passes to notifyPropertyChanged; any other id returns
        // false to show it was not handled.
        if (1 == variableId) {
            setActivity((com.galsaza.app.debug.DevelopConfigurationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.galsaza.app.debug.DevelopConfigurationActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings; setting the activity only changes where
            // later clicks go, so the rebind it requests updates no views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every field change is reported as not requiring a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock so bits set during this pass start a new
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.app.debug.DevelopConfigurationActivity activity = mActivity;

        // Example: after invalidateAll the bits are 0x2, this test passes, and all four listeners
        // are attached; after a setActivity alone the bits are 0x1 and nothing is done.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btLaunchNavigationDemo.setOnClickListener(mCallback228);
            this.debugOneCloudAnalytics.setOnClickListener(mCallback225);
            this.mboundView3.setOnClickListener(mCallback227);
            this.openWifiOobeDebugPercentDialog.setOnClickListener(mCallback226);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener that fired; ids other than 1 to 4 fall through without
        // any action.
        switch(sourceId) {
            case 1: {
                com.galsaza.app.debug.DevelopConfigurationActivity activity = mActivity;
                if (activity != null) {

                    // The activity is read fresh on each click, so a click before setActivity, or
                    // after it is set to null, is ignored.
                    activity.onOneCloudAnalyticsLogClick();
                }
                break;
            }
            case 2: {
                com.galsaza.app.debug.DevelopConfigurationActivity activity = mActivity;
                if (activity != null) {

                    // activity.onWiFiOOBEPercentDebugDialogButtonClick()
                    activity.onWiFiOOBEPercentDebugDialogButtonClick();
                }
                break;
            }
            case 3: {
                com.galsaza.app.debug.DevelopConfigurationActivity activity = mActivity;
                if (activity != null) {

                    // Source ids 2 and 3 lead to the same handler, so
                    // openWifiOobeDebugPercentDialog and mboundView3 act the same when tapped.
                    activity.onWiFiOOBEPercentDebugDialogButtonClick();
                }
                break;
            }
            case 4: {
                com.galsaza.app.debug.DevelopConfigurationActivity activity = mActivity;
                if (activity != null) {

                    // activity.launchCampaignHybridActivity()
                    activity.launchCampaignHybridActivity();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
