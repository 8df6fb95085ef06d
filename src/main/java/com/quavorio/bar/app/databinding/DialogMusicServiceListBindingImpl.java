/*
 * Concrete binding for the music service list dialog. It sets the adapter on the RecyclerView,
 * feeds it the current list from the view model's musicSources LiveData, and forwards close-icon
 * clicks to the dialog. One observed slot, slot 0, holds musicSources; it is registered through
 * updateLiveDataRegistration, so a new LiveData value sets dirty bit 0x1 in onFieldChange and a
 * rebind follows. Bits 0x2, 0x4 and 0x8 mark adapter, dialog and view model changes, and 0x10
 * marks a full pass. executeBindings takes the bits under the lock and touches only the views
 * whose masks match.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogMusicServiceListBindingImpl extends DialogMusicServiceListBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is found by id; slots 0 to 2 are tagged views that carry bindings.
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback544;

    public DialogMusicServiceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, ivClose, recycleView and tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMusicServiceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, the musicSources LiveData held in local slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback544 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone drives a full pass because it sits in every mask executeBindings
                // tests: 0x19, 0x10 and 0x12.
                mDirtyFlags = 0x10L;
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
        // Ids 2, 11 and 41 select the adapter, dialog and view model, matching the ids the setters
        // pass to notifyPropertyChanged. Any other id returns false.
        if (2 == variableId) {
            setAdapter((com.quavorio.BaseAdapter) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.music.service.AbsServiceListDialog) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.music.service.MusicServiceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.quavorio.BaseAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setDialog(@Nullable com.quavorio.music.service.AbsServiceListDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings, so setDialog only changes which
            // dialog later clicks reach.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.music.service.MusicServiceListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of mask 0x19, so a new view model makes the next pass re-read and
            // re-register its musicSources.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so no other id reaches a handler and those
                // return false.
                return onChangeViewModelMusicSources((androidx.lifecycle.LiveData<java.util.List<com.galsaza.model.local_music.MainItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMusicSources(androidx.lifecycle.LiveData<java.util.List<com.galsaza.model.local_music.MainItem>> ViewModelMusicSources, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true; any other id returns false and
        // requests no rebind.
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
            // Reads and clears the flags in one locked step, so a LiveData change arriving during
            // the view updates is kept for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.quavorio.BaseAdapter adapter = mAdapter;
        com.quavorio.music.service.AbsServiceListDialog dialog = mDialog;
        java.util.List<com.galsaza.model.local_music.MainItem> viewModelMusicSourcesGetValue = null;
        com.quavorio.music.service.MusicServiceListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.galsaza.model.local_music.MainItem>> viewModelMusicSources = null;

        // 0x19 is 0x10 | 0x8 | 0x1: a full pass, a new view model or a new musicSources value. For
        // example, when the LiveData holds a new list, onChangeViewModelMusicSources sets 0x1;
        // since 0x1 & 0x19 is non-zero, the list is read and resubmitted while the adapter block
        // (0x12) is skipped.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.musicSources
                    viewModelMusicSources = viewModel.getMusicSources();
                }
                // Runs even when viewModel is null or its LiveData is null, so slot 0 always
                // tracks the current LiveData and any earlier one stops being watched.
                updateLiveDataRegistration(0, viewModelMusicSources);


                // If there is no LiveData, the value stays null and null is what gets submitted to
                // the list.
                if (viewModelMusicSources != null) {
                    // read viewModel.musicSources.getValue()
                    viewModelMusicSourcesGetValue = viewModelMusicSources.getValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivClose.setOnClickListener(mCallback544);
        }
        // 0x12 matches a new adapter (0x2) or a full pass (0x10).
        if ((dirtyFlags & 0x12L) != 0) {

            com.quavorio.BindingAdapterKt.setMusicServiceListAdapter(this.recycleView, adapter);
        }
        // Comes after the adapter block, so in a pass that sets both, the adapter is installed on
        // recycleView before the list is submitted.
        if ((dirtyFlags & 0x19L) != 0) {

            com.quavorio.BindingAdapterKt.submitListMainItem(this.recycleView, viewModelMusicSourcesGetValue);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.music.service.AbsServiceListDialog _dialog = mDialog;
        // dialog != null
        boolean _dialogJavaLangObjectNull = false;



        // A click with no dialog set is ignored.
        _dialogJavaLangObjectNull = (_dialog) != (null);
        if (_dialogJavaLangObjectNull) {


            _dialog.onCloseBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.musicSources
        flag 1 (0x2L): adapter
        flag 2 (0x4L): dialog
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
