/*
 * Keeps the stereo pairing screen in step with BTStereoPairActivity. Whenever the activity or its
 * topFragment LiveData changes, the current Fragment goes to BindingAdapterKt.bindFragment along
 * with the top container, the activity and the "top" string. A tap on the back icon calls the
 * activity's onBackBtnClick. setActivity and the LiveData observer only set bits in mDirtyFlags
 * and request a rebind; executeBindings takes and clears the bits under the object lock and then
 * updates the views, with 0x4 marking a full invalidation that installs the click listener.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.btstereopair.BTStereoPairActivity;

public class ActivityBtStereoPairBindingImpl extends ActivityBtStereoPairBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 hold views with ids but no expressions; slots 0 to 2 are the root, the back
        // icon and the top container.
        sViewsWithIds.put(R.id.layout_header, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback605;

    public ActivityBtStereoPairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBtStereoPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor arguments follow the superclass's parameter order, not slot order:
        // fragmentContainer comes from slot 5 and topFragContainer from slot 2.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[4]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topFragContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback605 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because 0x4 alone passes the 0x7 mask and
                // re-reads everything.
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
        boolean variableSet = true;
        // 1 is the variable id of "activity"
        if (1 == variableId) {
            setActivity((BTStereoPairActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BTStereoPairActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of bindable id 1, the id setVariable maps to the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered only with the topFragment LiveData, so the cast holds.
                return onChangeActivityTopFragment((LiveData<Fragment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTopFragment(LiveData<Fragment> ActivityTopFragment, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change that lands during the view
            // updates triggers a further pass.
            mDirtyFlags = 0;
        }
        BTStereoPairActivity activity = mActivity;
        LiveData<Fragment> activityTopFragment = null;
        Fragment activityTopFragmentGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (activity != null) {
                // read activity.topFragment
                activityTopFragment = activity.getTopFragment();
            }
            // Rebinds the observer to the activity's current LiveData; a null activity leaves slot
            // 0 unobserved.
            updateLiveDataRegistration(0, activityTopFragment);

            if (activityTopFragment != null) {
                // read activity.topFragment.getValue()
                activityTopFragmentGetValue = activityTopFragment.getValue();
            }
        }
        // The listener reads mActivity when tapped, so it is installed once and not after each
        // setActivity.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivBack.setOnClickListener(mCallback605);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so bindFragment also receives a null fragment when
            // there is no activity or the LiveData is empty.
            BindingAdapterKt.bindFragment(this.topFragContainer, activity, "top", activityTopFragmentGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BTStereoPairActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;

        // A local copy keeps the activity from changing between check and call; taps with no
        // activity are dropped.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onBackBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.topFragment
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
