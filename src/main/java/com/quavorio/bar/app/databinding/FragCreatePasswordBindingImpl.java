/*
 * Concrete binding for the create-password screen that sends three kinds of click to the fragment
 * stored in mFragment. The constructor maps eleven views into an array and hands nine to the
 * parent class. It then creates three listeners tagged 1–3 and calls invalidateAll, so the next
 * executeBindings attaches them to the root, the back image and the continue button. Each click
 * reaches _internalCallbackOnClick, which switches on the tag and calls the matching fragment
 * method. mFragment is read at click time, so changing the fragment later needs no new binding
 * pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class FragCreatePasswordBindingImpl extends FragCreatePasswordBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * This layout includes no other layouts, so no include table is built.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids listed here fill slots 3–10 of the bindings array. Slots 0–2 hold the root, the back
        // image and btnContinue, which are located by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.tv_title_label, 4);
        sViewsWithIds.put(R.id.custom_text_input_layout, 5);
        sViewsWithIds.put(R.id.tv_character, 6);
        sViewsWithIds.put(R.id.iv_character, 7);
        sViewsWithIds.put(R.id.tv_pattern, 8);
        sViewsWithIds.put(R.id.iv_pattern, 9);
        sViewsWithIds.put(R.id.iv_brand_logo, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback442;
    private final android.view.View.OnClickListener mCallback441;
    private final android.view.View.OnClickListener mCallback443;

    /**
     * Bit 0x1 marks a fragment change and bit 0x2 a full rebind. invalidateAll in the constructor
     * overwrites the all-ones start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragCreatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, covering indexes 0 through 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragCreatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galsaza.view.component.ComponentButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.galsaza.view.account.CustomTextInputLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // The tags that located these views are cleared once the views are held in fields.
        this.btnContinue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding object so the runtime can look the binding up from
        // the view later.
        setRootTag(root);
        // listeners
        mCallback442 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback441 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback443 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        // Placed last so the listeners already exist when the scheduled binding pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which is the bit executeBindings uses to attach listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, so a setFragment call alone also reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is handled, and it must hold a CreatePasswordFragment or the cast
        // fails. Every other id returns false.
        if (18 == variableId) {
            setFragment((com.galsaza.view.account.CreatePasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galsaza.view.account.CreatePasswordFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets bit 0x1 without touching 0x2, so the rebind it requests does not attach
            // listeners again.
            mDirtyFlags |= 0x1L;
        }
        // The same id 18 that setVariable accepts is reported to property observers.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can invalidate this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a concurrent setFragment from being lost:
            // its bit lands after the reset and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.view.account.CreatePasswordFragment fragment = mFragment;
        // True only after invalidateAll. At that point the three listeners are attached to their
        // views.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnContinue.setOnClickListener(mCallback443);
            // The root gets its own listener, so a tap on the background that no child consumes
            // reaches the fragment as sourceId 1.
            this.mboundView0.setOnClickListener(mCallback441);
            this.mboundView1.setOnClickListener(mCallback442);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mFragment into a local first, so the null check and the call use the
        // same reference.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galsaza.view.account.CreatePasswordFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.clickWholeView();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galsaza.view.account.CreatePasswordFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onBackKeyDown();
                }
                break;
            }
            // Example: pressing btnContinue sends sourceId 3 and calls clickContinue if a fragment
            // is set, and otherwise nothing happens.
            case 3: {
                // localize variables for thread safety
                com.galsaza.view.account.CreatePasswordFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.clickContinue();
                }
                break;
            }
        }
    }
}
