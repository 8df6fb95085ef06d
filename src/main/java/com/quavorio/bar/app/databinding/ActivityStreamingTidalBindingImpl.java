/*
 * Connects an inflated layout to a TidalConnectActivity host and routes three clicks to it. The
 * constructor maps the layout's views into an 11-slot array and passes the typed views to the
 * superclass. It then creates three click listeners tagged 1 to 3 and calls invalidateAll.
 * invalidateAll sets dirty bit 0x2 and requests a rebind. executeBindings later clears the flags
 * under the lock and attaches the listeners only when 0x2 was set. Each click goes through
 * _internalCallbackOnClick with its tag, which reads the current mActivity and calls the matching
 * handler if one is set.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ActivityStreamingTidalBindingImpl extends ActivityStreamingTidalBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array; only slots 4 to 10 are listed here,
        // and slots 0 to 3 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.layout_items, 7);
        sViewsWithIds.put(R.id.tv_music_streaming_with_tidal_connect_title, 8);
        sViewsWithIds.put(R.id.ic_music_streaming_with_tidal_connect_forward, 9);
        sViewsWithIds.put(R.id.tv_music_streaming_with_tidal_connect_content, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback493;
    @Nullable
    private final android.view.View.OnClickListener mCallback492;
    @Nullable
    private final android.view.View.OnClickListener mCallback494;

    public ActivityStreamingTidalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, one slot for each index from 0 to 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityStreamingTidalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects, so slot numbers must match
        // sViewsWithIds; for example slot 9 must be the view with id
        // ic_music_streaming_with_tidal_connect_forward.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags that marked these views in the layout leaves them with no tag after
        // binding.
        this.icBack.setTag(null);
        this.layoutGoToTidalApp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback493 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback492 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback494 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        // Sets bit 0x2 so the first executeBindings pass attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits, including the all-ones starting
                // value, are replaced by 0x2 alone.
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
        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged, and a non-null object of the wrong type fails the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.quavorio.streaming.TidalConnectActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.streaming.TidalConnectActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 records the new activity, but executeBindings tests only 0x2, so this bit
            // alone attaches nothing; the listeners read mActivity at click time instead.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property id 1 that the activity changed before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock as the setters means a bit set during
        // this pass is kept for the next pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.streaming.TidalConnectActivity activity = mActivity;
        // Example: right after construction dirtyFlags is 0x2, so the listeners are set; after a
        // call to setActivity alone it is 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.icBack.setOnClickListener(mCallback492);
            this.layoutGoToTidalApp.setOnClickListener(mCallback494);
            this.mboundView2.setOnClickListener(mCallback493);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mActivity into a local so the null check and the call use the same
        // reference; with no activity set the click is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.TidalConnectActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {






                    activity.onMusicStreamingWithTidalConnectClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.TidalConnectActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {






                    activity.onBackBtnClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.quavorio.streaming.TidalConnectActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {






                    activity.onGoToTidalAppClick();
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
