/*
 * Concrete binding for the queue dialog row. It stores item and dialog, observes the dialog's
 * selectedItem LiveData, and pushes values into the cover image, two TextViews and the root's
 * click listener. Each setter, and each LiveData change, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes the flags under the lock and updates only the views whose
 * inputs changed, following the flag mapping at the end. A click on the root goes through
 * mCallback1 to _internalCallbackOnClick, which hands the current item to the dialog. After
 * construction, every read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDialogQueueBindingImpl extends ItemDialogQueueBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings finds views only by their binding tags, with no included
        // layouts and no views mapped by ID alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Every bit is set until invalidateAll in the constructor narrows the value to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDialogQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 matches bindings[0] through bindings[3]: the root LinearLayout, the cover
        // image at index 1, and the TextViews at indexes 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDialogQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the local field count, a single observable slot, index 0, used for
        // dialog.selectedItem.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tag that mapBindings used to find this view. Each bound view below gets the
        // same treatment.
        this.ivAlbumCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root view to this binding so later lookups from that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone forces a full pass, because the masks 0xf and 0xa both contain bit 0x8
                // in executeBindings. Every branch therefore runs, including the click-listener
                // branch, which needs 0x8 itself.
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
        // 20 and 11 are the variable IDs for item and dialog, the same numbers the setters pass to
        // notifyPropertyChanged. Any other ID returns false, which tells the caller this layout
        // has no such variable.
        if (20 == variableId) {
            setItem((com.quavorio.music.more.ItemQueue) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.music.more.QueueDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.quavorio.music.more.ItemQueue Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks item as changed. In executeBindings that bit reruns the title,
            // subtitle and cover updates and the text colour.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setDialog(@Nullable com.quavorio.music.more.QueueDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x4 marks dialog as changed. It reruns only the 0xf branches, so the LiveData
            // observer moves to the new dialog and the colour is recomputed, but titles are
            // untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogSelectedItem((androidx.lifecycle.LiveData<com.quavorio.music.more.ItemQueue>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogSelectedItem(androidx.lifecycle.LiveData<com.quavorio.music.more.ItemQueue> DialogSelectedItem, int fieldId) {
        // fieldId 0 is a change of the whole observed value. It sets bit 0x1 and returns true so
        // that the base class schedules a rebind.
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
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.music.more.ItemQueue item = mItem;
        com.quavorio.music.more.QueueDialog dialog = mDialog;
        java.lang.String itemTitle = null;
        androidx.lifecycle.LiveData<com.quavorio.music.more.ItemQueue> dialogSelectedItem = null;
        java.lang.String itemSubTitle = null;
        com.quavorio.music.more.ItemQueue dialogSelectedItemValue = null;

        // Runs for any of the four bits. It re-reads selectedItem and re-registers slot 0 each
        // time, so a new dialog moves the observer to its LiveData, and a null dialog registers
        // null and stops observing.
        if ((dirtyFlags & 0xfL) != 0) {



                if (dialog != null) {
                    // read dialog.selectedItem
                    dialogSelectedItem = dialog.getSelectedItem();
                }
                updateLiveDataRegistration(0, dialogSelectedItem);


                if (dialogSelectedItem != null) {
                    // read dialog.selectedItem.getValue()
                    dialogSelectedItemValue = dialogSelectedItem.getValue();
                }
        }
        // 0xa is the item bit 0x2 plus the full-refresh bit 0x8. A change to the dialog or the
        // LiveData alone skips reading title and subtitle.
        if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }
        }
        // Same 0xa mask: the cover and both texts are rewritten only when item changed or on a
        // full refresh, and they are set to null text when item is null.
        if ((dirtyFlags & 0xaL) != 0) {

            com.quavorio.BindingAdapterKt.loadAlbumCover(this.ivAlbumCover, item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSubTitle);
        }
        // Only a full refresh attaches the listener, since mCallback1 is final and never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // The colour depends on both item and the selected value, so it reruns for any bit. After
        // a LiveData change (0x1), only the re-read above and this line run.
        if ((dirtyFlags & 0xfL) != 0) {

            com.quavorio.BindingAdapterKt.decoSelectedTextColor(this.mboundView2, item, dialogSelectedItemValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.quavorio.music.more.ItemQueue item = mItem;
        // dialog
        com.quavorio.music.more.QueueDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // The fields are read at click time, so the click uses whatever item and dialog were last
        // set. With no dialog the click does nothing, while a null item is still passed to
        // onItemClick.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {


            dialog.onItemClick(item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): dialog.selectedItem
        flag 1 (0x2L): item
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
