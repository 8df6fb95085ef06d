/*
 * Concrete binding for the legal settings layout that wires the back arrow to the bound fragment.
 * The constructor maps the inflated views into an eight-slot array, hands them to the parent's
 * fields, creates one click callback and marks everything dirty with invalidateAll. setFragment
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those flags under the lock and acts on them. Clicks go through _internalCallbackOnClick
 * to whatever fragment is held at click time.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragmentLegalSettingBindingImpl extends FragmentLegalSettingBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array used by the private constructor. Slots 0
        // and 1, the container and the back arrow, are not listed here; their tags are cleared in
        // the constructor instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 2);
        sViewsWithIds.put(R.id.tv_title_label, 3);
        sViewsWithIds.put(R.id.recycle_view, 4);
        sViewsWithIds.put(R.id.layout_record_number, 5);
        sViewsWithIds.put(R.id.tv_record_number, 6);
        sViewsWithIds.put(R.id.iv_record_number, 7);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback267;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLegalSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count, covering indices 0 to 7 as cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLegalSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.ivBack.setTag(null);
        this.rlContainer.setTag(null);
        // Records this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        // listeners
        mCallback267 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x2 so the first executeBindings installs the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings acts on; plain assignment rather than OR
                // also drops any pending 0x1.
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
        // 18 is the fragment variable's id, the same id setFragment passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (18 == variableId) {
            setFragment((com.galsaza.view.pagesmsccontent.menu_settings.LegalSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.pagesmsccontent.menu_settings.LegalSettingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed, but executeBindings ignores it: flags of just
            // 0x1 after a later setFragment change no view, and the click handler simply reads the
            // new mFragment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a setFragment that races with this pass for
            // the next pass instead of losing it. For example, the first pass after construction
            // plus a setFragment sees 0x3; 0x3 & 0x2 is nonzero, so the listener is set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.pagesmsccontent.menu_settings.LegalSettingFragment fragment = mFragment;
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivBack.setOnClickListener(mCallback267);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.galsaza.view.pagesmsccontent.menu_settings.LegalSettingFragment fragment = mFragment;



        // A click before any fragment is set, or after it is set to null, does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onBackKeyDown();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
