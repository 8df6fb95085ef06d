/*
 * Concrete binding for the home pages layout that routes clicks on the two tab icons to the
 * activity. The constructor resolves the views, creates two click callbacks with ids 1 and 2, and
 * calls invalidateAll. A later executeBindings consumes the dirty flags and attaches the
 * callbacks. Each click comes back through _internalCallbackOnClick and goes to whichever activity
 * is stored at that moment. mDirtyFlags is the shared state, and every method that touches it does
 * so under the instance lock.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ActivityHomePagesBindingImpl extends ActivityHomePagesBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only pager and layout_tabs are found by id, into slots 3 and 4. mapBindings fills slots
        // 0 to 2 from the layout itself, which makes up the five slots requested in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.layout_tabs, 4);
    }
    /**
     * Bit 0x8 marks a full rebind and bit 0x2 a new activity. The all-ones start value is replaced
     * by 0x8 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback599;
    private final android.view.View.OnClickListener mCallback600;

    public ActivityHomePagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHomePagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because no observable objects are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabHome.setTag(null);
        this.tabSettings.setTag(null);
        setRootTag(root);
        // listeners
        mCallback599 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback600 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // This must run after both callbacks exist, because the first executeBindings it schedules
        // sets them on the tab views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by the
                // full-rebind bit alone.
                mDirtyFlags = 0x8L;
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
        // Ids 2, 1 and 41 select the adapter, activity and view model. Any other id changes
        // nothing and returns false, so the caller learns the variable is not part of this layout.
        if (2 == variableId) {
            setAdapter((com.quavorio.home.HomeTabAdapter) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.home.HomePagesActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.home.HomePagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.quavorio.home.HomeTabAdapter Adapter) {
        // Only stores the field. No dirty bit or rebind is requested, and executeBindings never
        // reads the adapter.
        this.mAdapter = Adapter;
    }
    @Override
    public void setActivity(@Nullable com.quavorio.home.HomePagesActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Example: with the flags at 0, this sets them to 0x2, so hasPendingBindings turns
            // true. The next executeBindings then clears the flags without touching the listeners,
            // since only bit 0x8 attaches them.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.home.HomePagesViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter running during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.home.HomePagesActivity activity = mActivity;
        // Listeners are attached only on a full rebind. A later activity change needs no
        // re-attach, because the callbacks read mActivity at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tabHome.setOnClickListener(mCallback599);
            this.tabSettings.setOnClickListener(mCallback600);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId other than 1 or 2 matches no case, so the click does nothing.
        switch(sourceId) {
            case 1: {
                // activity.onSelectTabHome()
                com.quavorio.home.HomePagesActivity activity = mActivity;
                // Because the field is read at click time, the click goes to the activity set
                // last, and it is dropped while none is set.
                if (activity != null) {
                    activity.onSelectTabHome();
                }
                break;
            }
            case 2: {
                // activity.onSelectTabSettings()
                com.quavorio.home.HomePagesActivity activity = mActivity;
                if (activity != null) {
                    activity.onSelectTabSettings();
                }
                break;
            }
        }
    }
}
