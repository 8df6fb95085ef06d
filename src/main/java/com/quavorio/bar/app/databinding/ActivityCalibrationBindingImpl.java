/*
 * Keeps the calibration screen in step with CalibrationBaseActivity: the View held by the
 * activity's childView LiveData is passed to BindingAdapterKt.bindChildView with the container
 * frame, and a tap on the back icon calls onBackBtnClick. setActivity and the LiveData observer
 * only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the object lock and then applies them: 0x1 for a childView change, 0x2 for a new activity
 * and 0x4 for a full invalidation that also installs the click listener.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.calibration.CalibrationBaseActivity;

public class ActivityCalibrationBindingImpl extends ActivityCalibrationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 hold the views with ids only; slots 0 to 2 are the root, the back icon and
        // layoutContainer.
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback117;

    public ActivityCalibrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCalibrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: fragmentContainer comes from slot 5 and
        // layoutContainer from slot 2.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.icBack.setTag(null);
        this.layoutContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback117 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7 mask, so overwriting pending bits loses no work.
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
            setActivity((CalibrationBaseActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable CalibrationBaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered only with the childView LiveData, which makes the cast
                // hold.
                return onChangeActivityChildView((LiveData<View>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityChildView(LiveData<View> ActivityChildView, int fieldId) {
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
            // A change that lands after this clear sets new bits and gets its own pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        CalibrationBaseActivity activity = mActivity;
        LiveData<View> activityChildView = null;
        View activityChildViewGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (activity != null) {
                // read activity.childView
                activityChildView = activity.getChildView();
            }
            // Follows the activity's current LiveData; with no activity null is passed and nothing
            // stays observed.
            updateLiveDataRegistration(0, activityChildView);

            if (activityChildView != null) {
                // read activity.childView.getValue()
                activityChildViewGetValue = activityChildView.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed once; the listener looks up mActivity at tap time.
            this.icBack.setOnClickListener(mCallback117);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any of the three bits leads here, so bindChildView also gets null when there is no
            // activity or no value yet.
            BindingAdapterKt.bindChildView(this.layoutContainer, activityChildViewGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CalibrationBaseActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;

        // The local copy fixes the activity for this call; taps with no activity are ignored.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onBackBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.childView
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
