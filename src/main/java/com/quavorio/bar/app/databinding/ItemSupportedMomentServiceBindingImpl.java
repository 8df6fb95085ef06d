/*
 * Implements the moment-service item binding. It maps the layout's seven views, tracks which
 * variables changed in a bit mask, and applies only the affected updates when ViewDataBinding runs
 * executeBindings. A new mainItem redraws the icons, switcher, name and description, while the
 * dialog is read only when the root is clicked. The root click goes through a single generated
 * OnClickListener callback into _internalCallbackOnClick, which forwards the current mainItem to
 * dialog.onItemClick. The setters mark dirty bits under the object's lock and request a rebind, so
 * the view updates happen on the later executeBindings pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class ItemSupportedMomentServiceBindingImpl extends ItemSupportedMomentServiceBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // layout_contents has no binding expression and is found by its ID rather than a binding
        // tag; mapBindings stores it at index 6 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_contents, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback85;

    public ItemSupportedMomentServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array. Slot 0 holds the root ConstraintLayout, slots 1 to 5
        // hold the bound views in the order passed to super below, and slot 6 holds
        // layout_contents.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSupportedMomentServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which observes no fields. The
        // index-to-field pairing must match the array mapBindings filled, for example slot 5 to
        // btnSwitcher.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tags are cleared once the views have been mapped; the root is then re-tagged with
        // this binding through setRootTag.
        this.btnSwitcher.setTag(null);
        this.icMusicService.setTag(null);
        this.icSub.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMusicServiceDesc.setTag(null);
        this.tvMusicServiceName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback85 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // This runs last, after the callback exists, so the first executeBindings sees flag 0x4
        // and both sets the click listener and binds the item views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed: 0x4 marks a full refresh and already
                // selects every block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any flag is set, including right after construction before the first
            // executeBindings has cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numeric variable IDs route to the typed setters. Any other ID leaves both variables
        // untouched and returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.music.service.MomentServiceListDialog) variable);
        }
        else if (23 == variableId) {
            setMainItem((com.galsaza.model.local_music.MainItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.music.service.MomentServiceListDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings tests only 0x6 and 0x4, so changing the
            // dialog alone redraws no views. The new dialog takes effect at the next click,
            // because the click handler reads mDialog then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setMainItem(@Nullable com.galsaza.model.local_music.MainItem MainItem) {
        this.mMainItem = MainItem;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask. After the first bind, setMainItem leaves the mask
            // at 0x2, so the text and icons are rebound and the click listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the binding observes no fields, so no field change ever
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is read and cleared together under the lock. A setter that runs after this
            // point sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.quavorio.music.service.MomentServiceListDialog dialog = mDialog;
        com.galsaza.model.local_music.MainItem mainItem = mMainItem;
        java.lang.String mainItemNameToDesc = null;
        java.lang.String mainItemName = null;
        int mainItemKey = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null mainItem leaves name null and key 0. toDesc is still called with 0, and
                // the adapters receive the null item and null name.
                if (mainItem != null) {
                    // read mainItem.Name
                    mainItemName = mainItem.Name;
                    // read mainItem.Key
                    mainItemKey = mainItem.Key;
                }


                // read Tools.toDesc(mainItem.Key)
                mainItemNameToDesc = com.quavorio.music.Tools.INSTANCE.toDesc(mainItemKey);
        }
        // The same 0x6 test applies the values computed above, so a full refresh (0x4) and a
        // mainItem change (0x2) both reach the views.
        if ((dirtyFlags & 0x6L) != 0) {

            com.quavorio.BindingAdapterKt.momentServiceSwitcher(this.btnSwitcher, mainItem);
            com.quavorio.BindingAdapterKt.musicServiceIc(this.icMusicService, mainItem);
            com.quavorio.BindingAdapterKt.musicServiceSubIc(this.icSub, mainItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicServiceDesc, mainItemNameToDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicServiceName, mainItemName);
        }
        // Only a full refresh sets the root click listener, because the listener reads the
        // variables at click time and does not need to be replaced when they change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback85);
        }
    }
    /**
     * sourceId is not checked; only one callback is created, with ID 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainItem
        com.galsaza.model.local_music.MainItem mainItem = mMainItem;
        // dialog
        com.quavorio.music.service.MomentServiceListDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // Both fields are copied into locals first so that each is read once. A null dialog makes
        // the click do nothing, while a null mainItem is still passed to onItemClick.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



            dialog.onItemClick(mainItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): mainItem
        flag 2 (0x4L): null
    flag mapping end*/
}
