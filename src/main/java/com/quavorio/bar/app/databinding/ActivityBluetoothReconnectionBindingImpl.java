/*
 * Keeps the Bluetooth reconnection screen in step with its activity: the toggle's checked state
 * follows the activity's isAutoBTReconnectionOn LiveData, and taps on the back icon and the toggle
 * go back to the activity. Changes come in by two paths, setActivity and the LiveData observer in
 * onFieldChange, and both only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object lock and pushes values into the views. Bit 0x1
 * marks a LiveData change, 0x2 a new activity, and 0x4 a full invalidation that also installs the
 * click listeners.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.product.reconnect.BluetoothReconnectionActivity;

public class ActivityBluetoothReconnectionBindingImpl extends ActivityBluetoothReconnectionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 3 to 5; slots 0 to 2 hold
        // the root, the back icon and the toggle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.tv_auto_bt_reconnection_title, 4);
        sViewsWithIds.put(R.id.tv_auto_bt_reconnection_subtitle, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback610;
    private final View.OnClickListener mCallback609;

    public ActivityBluetoothReconnectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBluetoothReconnectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed slot 0, which only ever holds the isAutoBTReconnectionOn
        // LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (ToggleButton) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Tags used to find these views while mapping are cleared once the views are in hand.
        this.icBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switcherAutoBtReconnection.setTag(null);
        setRootTag(root);
        // listeners
        mCallback610 = new OnClickListener(this, 2);
        mCallback609 = new OnClickListener(this, 1);
        // The field initializer has set mDirtyFlags to all ones by now; this call replaces that
        // with 0x4, so the first pass installs listeners and reads the toggle state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 or 0x2 bits, which loses nothing
                // because 0x4 alone passes the 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Any id other than 1 returns false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        // 1 is the variable id of "activity"
        if (1 == variableId) {
            setActivity((BluetoothReconnectionActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BluetoothReconnectionActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 1 is the same bindable id that setVariable accepts for the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because slot 0 is registered only with the LiveData returned by
                // isAutoBTReconnectionOn.
                return onChangeActivityIsAutoBTReconnectionOn((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityIsAutoBTReconnectionOn(LiveData<Boolean> ActivityIsAutoBTReconnectionOn, int fieldId) {
        // 0 is the id for "all fields"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change that lands while
            // views are updating sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean activityIsAutoBTReconnectionOnGetValue = null;
        BluetoothReconnectionActivity activity = mActivity;
        LiveData<Boolean> activityIsAutoBTReconnectionOn = null;
        // safeUnbox turns a null value into false, for example when there is no activity or the
        // LiveData has no value yet, so the toggle then shows unchecked.
        boolean activityIsAutoBTReconnectionOnGetValueBoxedActivityIsAutoBTReconnectionOnGetValue = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if (activity != null) {
                // read activity.isAutoBTReconnectionOn
                activityIsAutoBTReconnectionOn = activity.isAutoBTReconnectionOn();
            }
            // Moves the observer to whatever LiveData the current activity returns; with no
            // activity null is passed and slot 0 is left unobserved.
            updateLiveDataRegistration(0, activityIsAutoBTReconnectionOn);

            if (activityIsAutoBTReconnectionOn != null) {
                // read activity.isAutoBTReconnectionOn.getValue()
                activityIsAutoBTReconnectionOnGetValue = activityIsAutoBTReconnectionOn.getValue();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(activity.isAutoBTReconnectionOn.getValue())
            activityIsAutoBTReconnectionOnGetValueBoxedActivityIsAutoBTReconnectionOnGetValue = ViewDataBinding.safeUnbox(activityIsAutoBTReconnectionOnGetValue);
        }
        // Listeners go on only at full invalidation; they read mActivity at click time, so a new
        // activity needs no re-install.
        if ((dirtyFlags & 0x4L) != 0) {
            this.icBack.setOnClickListener(mCallback609);
            this.switcherAutoBtReconnection.setOnClickListener(mCallback610);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: the LiveData posts true, onFieldChange sets 0x1, and this pass calls
            // setChecked with true.
            CompoundButtonBindingAdapter.setChecked(this.switcherAutoBtReconnection, activityIsAutoBTReconnectionOnGetValueBoxedActivityIsAutoBTReconnectionOnGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BluetoothReconnectionActivity activity = mActivity;
        // The activity is read once into a local, so it cannot change between the null check and
        // the call; a tap with no activity does nothing.
        switch (sourceId) {
            case 1: {
                if (activity != null) {
                    activity.onBackBtnClick();
                }
                break;
            }
            case 2: {
                if (activity != null) {
                    activity.onSwitcherClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.isAutoBTReconnectionOn
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
