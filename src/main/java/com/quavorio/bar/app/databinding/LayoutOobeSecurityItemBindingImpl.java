/*
 * Binds one security option row. It shows the item's text in both a selected and an unselected
 * layout, and makes exactly one of those layouts visible depending on whether the view model's
 * current custom security is this very item. Taps on the row go to the flow. Setters and the
 * observed LiveData each set a bit in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. The click handler
 * reads mFlow and mItem at tap time, so a flow set after binding still receives clicks.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutOobeSecurityItemBindingImpl extends LayoutOobeSecurityItemBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to their slots in the bindings
        // array; rb_unselect lands in slot 5 and rb_select in slot 6, and the constructor reads
        // both slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rb_unselect, 5);
        sViewsWithIds.put(R.id.rb_select, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback372;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutOobeSecurityItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a seven-slot array (indexes 0 to 6), which the
        // private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOobeSecurityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the view model's customSecurity
        // LiveData, which executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers used to locate these views during mapping, so the
        // tags are free for other use.
        this.layoutSelected.setTag(null);
        this.layoutUnselected.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSecurityNameSelected.setTag(null);
        this.tvSecurityNameUnselected.setTag(null);
        setRootTag(root);
        // listeners
        mCallback372 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Starts with a full pass (bit 0x10), so the first executeBindings sets every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-pass bit: the view-updating masks 0x1b, 0x12 and 0x10 all
                // include it, so one pass refreshes text, visibility and the listener.
                mDirtyFlags = 0x10L;
        }
        // The views are not touched here; the update happens in a later executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // executeBindings resets mDirtyFlags to 0, so this is true only between a change and
            // the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20, 17 and 41 select item, flow and view model. Any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        if (20 == variableId) {
            setItem((com.galsaza.model.SecurityItem) variable);
        }
        else if (17 == variableId) {
            setFlow((com.quavorio.oobe.wifi.flow.IOOBEFlow) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.oobe.wifi.WiFiOOBEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.galsaza.model.SecurityItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is in masks 0x12 and 0x1b, so a new item refreshes both texts and which
            // layout shows.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setFlow(@Nullable com.quavorio.oobe.wifi.flow.IOOBEFlow Flow) {
        this.mFlow = Flow;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings; the flow is read only when the row is
            // clicked, so the rebind this requests leaves the views unchanged.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.oobe.wifi.WiFiOOBEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in mask 0x1b, so the next pass re-reads customSecurity from the new view
            // model and re-registers its observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the customSecurity LiveData registered in executeBindings; any
                // other local field returns false.
                return onChangeViewModelCustomSecurity((androidx.lifecycle.MutableLiveData<com.galsaza.model.SecurityItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomSecurity(androidx.lifecycle.MutableLiveData<com.galsaza.model.SecurityItem> ViewModelCustomSecurity, int fieldId) {
        // Only field id 0 counts. It sets bit 0x1 so the next pass recomputes visibility, and
        // returning true asks for that rebind.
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
            // Copying and clearing under the lock means a change that arrives while views are
            // being set marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galsaza.model.SecurityItem item = mItem;
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCustomSecurityViewVISIBLEViewGONE = 0;
        boolean viewModelCustomSecurityBoolBoolean0M = false;
        androidx.lifecycle.MutableLiveData<com.galsaza.model.SecurityItem> viewModelCustomSecurity = null;
        com.galsaza.model.SecurityItem viewModelCustomSecurity0V = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCustomSecurityViewGONEViewVISIBLE = 0;
        boolean viewModelCustomSecurityBoolBoolean1M = false;
        com.quavorio.oobe.wifi.WiFiOOBEViewModel viewModel = mViewModel;
        java.lang.String itemValue = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemValueViewModelCustomSecurityV = null;
        boolean itemJavaLangObjectNull = false;

        // Mask 0x1b covers a customSecurity change, a new item, a new view model or a full pass;
        // any of them recomputes which layout shows.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x12L) != 0) {
                    // read item != null
                    itemJavaLangObjectNull = (item) != (null);
                // Bits 0x100 and 0x80 record whether item was non-null; only 0x100 leads to
                // reading item.getValue() below.
                if((dirtyFlags & 0x12L) != 0) {
                    if(itemJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }

                // The LiveData is re-read on each such pass, so a replaced view model or LiveData
                // is picked up and observed in place of the old one.
                if (viewModel != null) {
                    // read viewModel.customSecurity
                    viewModelCustomSecurity = viewModel.getCustomSecurity();
                }
                updateLiveDataRegistration(0, viewModelCustomSecurity);

                if (viewModelCustomSecurity != null) {
                    // read viewModel.customSecurity.getValue()
                    viewModelCustomSecurity0V = viewModelCustomSecurity.getValue();
                }

                // read viewModel.customSecurity.getValue() == item
                viewModelCustomSecurityBoolBoolean0M = (viewModelCustomSecurity0V) == (item);
                // read !(viewModel.customSecurity.getValue() == item)
                viewModelCustomSecurityBoolBoolean1M = !(viewModelCustomSecurityBoolBoolean0M);
            // Bits 0x400 and 0x200, and below 0x40 and 0x20, only record which branch of each
            // condition was taken.
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelCustomSecurityBoolBoolean0M) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelCustomSecurityBoolBoolean1M) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.customSecurity.getValue() == item ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelCustomSecurityViewVISIBLEViewGONE = ((viewModelCustomSecurityBoolBoolean0M) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !(viewModel.customSecurity.getValue() == item) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelCustomSecurityViewGONEViewVISIBLE = ((viewModelCustomSecurityBoolBoolean1M) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x100L) != 0) {
                if ((item) != (null)) {
                    // read item.getValue()
                    itemValue = item.getValue();
                }
        }
        // A null item yields "", so both text views are emptied rather than keeping the previous
        // text.
        if ((dirtyFlags & 0x12L) != 0) {
                // read item != null ? item.getValue() : ""
                androidxDatabindingViewDataBindingSafeUnboxItemValueViewModelCustomSecurityV = ((itemJavaLangObjectNull) ? (itemValue) : (""));
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.layoutSelected.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCustomSecurityViewVISIBLEViewGONE);
            this.layoutUnselected.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCustomSecurityViewGONEViewVISIBLE);
        }
        // The listener is attached only on a full pass, which the constructor's invalidateAll
        // guarantees.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback372);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Both name views get the same string; which one the user sees depends on the
            // visibility set above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecurityNameSelected, androidxDatabindingViewDataBindingSafeUnboxItemValueViewModelCustomSecurityV);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecurityNameUnselected, androidxDatabindingViewDataBindingSafeUnboxItemValueViewModelCustomSecurityV);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flow
        com.quavorio.oobe.wifi.flow.IOOBEFlow flow = mFlow;
        // item
        com.galsaza.model.SecurityItem item = mItem;
        // flow != null
        boolean flowJavaLangObjectNull = false;



        // item may be null here and is passed on as is; with no flow set, the tap does nothing.
        flowJavaLangObjectNull = (flow) != (null);
        if (flowJavaLangObjectNull) {


            flow.onSecurityItemClick(item);
        }
    }
}
