/*
 * Binds the queue dialog layout to a QueueDialog whose four LiveData properties drive the views:
 * adapter, viewStyle, runLoading and songList. Each LiveData has its own dirty bit from 0x1 to
 * 0x8, the dialog has 0x10 and full invalidation 0x20. executeBindings re-reads and re-registers
 * only the properties whose bit, the dialog bit or the full bit is set. It then pushes those
 * values into the loading icon, the two visibilities, the adapter and the list. Observer callbacks
 * arrive through onFieldChange, which sets the matching bit, and a click on mboundView1 dismisses
 * the current dialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogQueueBindingImpl extends DialogQueueBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tv_loading has an id but no expressions, so it takes slot 5.
        sViewsWithIds.put(R.id.tv_loading, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback164;

    public DialogQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, mboundView1 and mboundView2 at 1 and 2, then ivLoading, the song
        // list and tv_loading at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one observer slot per LiveData, indexed 0 to 3 as in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find these views; setRootTag then ties this binding
        // to the root.
        this.ivLoading.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recycleViewSongList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback164 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone gives a full pass. Every property mask below (0x31, 0x32, 0x34, 0x38)
                // contains it, so all four LiveData are read and registered and the click listener
                // is attached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the dialog variable id; other ids return false.
        if (11 == variableId) {
            setDialog((com.quavorio.music.more.QueueDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.music.more.QueueDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x10 is in every property mask, so a new dialog makes the next pass read all four
            // LiveData again. That pass also moves each observer slot from the old dialog's
            // LiveData to the new one's.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so 0 to 3 are adapter,
        // viewStyle, runLoading and songList. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAdapter((androidx.lifecycle.LiveData<com.quavorio.music.more.QueueAdapter>) object, fieldId);
            case 1 :
                return onChangeDialogViewStyle((androidx.lifecycle.LiveData<com.quavorio.music.more.QueueDialog.EnumViewStyle>) object, fieldId);
            case 2 :
                return onChangeDialogRunLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDialogSongList((androidx.lifecycle.LiveData<java.util.List<com.quavorio.music.more.ItemQueue>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAdapter(androidx.lifecycle.LiveData<com.quavorio.music.more.QueueAdapter> DialogAdapter, int fieldId) {
        // Only fieldId 0, a change of the whole value, is handled. Any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogViewStyle(androidx.lifecycle.LiveData<com.quavorio.music.more.QueueDialog.EnumViewStyle> DialogViewStyle, int fieldId) {
        // Sets 0x2, so the next pass recomputes both visibility flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogRunLoading(androidx.lifecycle.LiveData<java.lang.Boolean> DialogRunLoading, int fieldId) {
        // Sets 0x4, so only the loading style is applied again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogSongList(androidx.lifecycle.LiveData<java.util.List<com.quavorio.music.more.ItemQueue>> DialogSongList, int fieldId) {
        // Sets 0x8, so only the song list is submitted again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a LiveData change arriving mid-pass
        // keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.quavorio.music.more.ItemQueue> dialogSongListGetValue = null;
        java.lang.Boolean dialogRunLoadingGetValue = null;
        com.quavorio.music.more.QueueDialog dialog = mDialog;
        com.quavorio.music.more.QueueAdapter dialogAdapterGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.music.more.QueueDialog.EnumViewStyle> dialogViewStyle = null;
        com.quavorio.music.more.QueueDialog.EnumViewStyle dialogViewStyleGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.music.more.ItemQueue>> dialogSongList = null;
        androidx.lifecycle.LiveData<com.quavorio.music.more.QueueAdapter> dialogAdapter = null;
        boolean dialogViewStyleIsCommon = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> dialogRunLoading = null;
        boolean dialogViewStyleIsLoading = false;

        // 0x3f covers every defined bit. Each view update below uses a subset of it, so when this
        // is false nothing is read and nothing is updated.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Example: a songList change alone leaves 0x8, so 0x31 is zero and the adapter is
                // neither re-read nor re-registered.
                if ((dirtyFlags & 0x31L) != 0) {
                    if(dialog != null) {
                        // read dialog.adapter
                        dialogAdapter = dialog.getAdapter();
                    }
                    // Registration runs even when dialogAdapter is null, so a missing dialog or
                    // property drops any earlier observer in slot 0.
                    updateLiveDataRegistration(0, dialogAdapter);


                    if (dialogAdapter != null) {
                        // read dialog.adapter.getValue()
                        dialogAdapterGetValue = dialogAdapter.getValue();
                    }
                }
                // Both booleans come from one value. A null style or any style other than COMMON
                // and LOADING makes both false, and both isVisible calls below receive false.
                if ((dirtyFlags & 0x32L) != 0) {
                    if(dialog != null) {
                        // read dialog.viewStyle
                        dialogViewStyle = dialog.getViewStyle();
                    }
                    updateLiveDataRegistration(1, dialogViewStyle);


                    if (dialogViewStyle != null) {
                        // read dialog.viewStyle.getValue()
                        dialogViewStyleGetValue = dialogViewStyle.getValue();
                    }

                    // read dialog.viewStyle.getValue() == COMMON
                    dialogViewStyleIsCommon = com.quavorio.music.more.QueueDialog.EnumViewStyle.COMMON == dialogViewStyleGetValue;

                    // read dialog.viewStyle.getValue() == LOADING
                    dialogViewStyleIsLoading = com.quavorio.music.more.QueueDialog.EnumViewStyle.LOADING == dialogViewStyleGetValue;

                }
                // The value stays null when the dialog, the LiveData or its current value is
                // missing, and loadingStyle2 receives that null.
                if ((dirtyFlags & 0x34L) != 0) {
                    if(dialog != null) {
                        // read dialog.runLoading
                        dialogRunLoading = dialog.getRunLoading();
                    }
                    updateLiveDataRegistration(2, dialogRunLoading);


                    if (dialogRunLoading != null) {
                        // read dialog.runLoading.getValue()
                        dialogRunLoadingGetValue = dialogRunLoading.getValue();
                    }
                }
                // As with the other properties, a missing dialog clears the observer in slot 3 and
                // leaves the list value null.
                if ((dirtyFlags & 0x38L) != 0) {
                    if(dialog != null) {
                        // read dialog.songList
                        dialogSongList = dialog.getSongList();
                    }
                    updateLiveDataRegistration(3, dialogSongList);


                    if (dialogSongList != null) {
                        // read dialog.songList.getValue()
                        dialogSongListGetValue = dialogSongList.getValue();
                    }
                }
        }
        // The view updates reuse the read masks above, so each view is touched only when its value
        // was just recomputed.
        if ((dirtyFlags & 0x34L) != 0) {

            com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, dialogRunLoadingGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on full invalidation, because the listener object never changes.
            this.mboundView1.setOnClickListener(mCallback164);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The loading container and the song list use opposite style checks. With LOADING,
            // mboundView2 gets true and the list gets false; with COMMON it is the reverse.
            com.quavorio.BindingAdapterKt.isVisible(this.mboundView2, dialogViewStyleIsLoading);
            com.quavorio.BindingAdapterKt.isVisible(this.recycleViewSongList, dialogViewStyleIsCommon);
        }
        // In a pass where both 0x1 and 0x8 apply, setMultiAdapter runs before submitMultiList.
        if ((dirtyFlags & 0x31L) != 0) {

            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recycleViewSongList, dialogAdapterGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.quavorio.BindingAdapterKt.submitMultiList(this.recycleViewSongList, dialogSongListGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        com.quavorio.music.more.QueueDialog dialog = mDialog;


        // There is no switch on sourceId because this binding creates only one listener. Any click
        // it delivers dismisses the dialog if one is set, and is ignored otherwise.
        dialogJavaLangObjectNull = (dialog) != (null);
        if (dialogJavaLangObjectNull) {



            dialog.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags  = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.adapter
        flag 1 (0x2L): dialog.viewStyle
        flag 2 (0x4L): dialog.runLoading
        flag 3 (0x8L): dialog.songList
        flag 4 (0x10L): dialog
        flag 5 (0x20L): null
    flag mapping end*/
}
