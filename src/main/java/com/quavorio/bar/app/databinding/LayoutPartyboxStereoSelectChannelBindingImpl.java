/*
 * Binds the stereo channel-select layout to PartyBoxTwsActivity. Clicks on the left and right
 * channel views call onChannelSelected with STEREO_LEFT or STEREO_RIGHT, and the tips text is
 * decorated through BindingAdapterKt.decoPartyBoxTwsSelectChannel with the current activity.
 * Pending work is kept in mDirtyFlags, which setActivity and invalidateAll raise under the object
 * lock and executeBindings consumes. The view model is stored but not read here.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class LayoutPartyboxStereoSelectChannelBindingImpl extends LayoutPartyboxStereoSelectChannelBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the channels container is found by id, into slot 4; slots 0 to 3 are the root, the
        // tips and the two channel views, found by binding tag.
        sViewsWithIds.put(R.id.layout_channels, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback417;
    private final android.view.View.OnClickListener mCallback418;

    public LayoutPartyboxStereoSelectChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPartyboxStereoSelectChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The root of this layout is a FrameLayout, distinct from the ConstraintLayout exposed as
        // layoutChannels.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLeftChannel.setTag(null);
        this.tvRightChannel.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback417 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback418 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x4 drops any earlier bits, but 0x4 alone passes both masks in
                // executeBindings, so no binding is skipped.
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
        if (1 == variableId) {
            setActivity((com.quavorio.partybox.PartyBoxTwsActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.partybox.PartyBoxTwsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.partybox.PartyBoxTwsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 re-runs only the tips decoration. For example, setActivity after the first
            // pass leaves the flags at 0x1: 0x1 & 0x4 is 0, so the listeners are left as they are,
            // and 0x1 & 0x5 is 1, so the tips are redrawn with the new activity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.partybox.PartyBoxTwsViewModel ViewModel) {
        // Stores the reference only; it raises no flag and executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are taken, so the decoration below sees a single activity
        // value, which may be null.
        com.quavorio.partybox.PartyBoxTwsActivity Activity = mActivity;
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full invalidate; they read mActivity on each click,
            // so they need no update when the activity changes.
            this.tvLeftChannel.setOnClickListener(mCallback417);
            this.tvRightChannel.setOnClickListener(mCallback418);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.quavorio.BindingAdapterKt.decoPartyBoxTwsSelectChannel(this.tvTips, Activity);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quavorio.partybox.PartyBoxTwsActivity Activity = mActivity;

                boolean ActivityJavaLangObjectNull = false;
                // A null activity means the click is ignored; the local copy keeps the check and
                // the call on the same reference.
                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {
                    Activity.onChannelSelected(com.quavorio.discover.info.AudioChannel.STEREO_LEFT);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quavorio.partybox.PartyBoxTwsActivity Activity = mActivity;

                boolean ActivityJavaLangObjectNull = false;
                ActivityJavaLangObjectNull = (Activity) != (null);
                if (ActivityJavaLangObjectNull) {
                    Activity.onChannelSelected(com.quavorio.discover.info.AudioChannel.STEREO_RIGHT);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
