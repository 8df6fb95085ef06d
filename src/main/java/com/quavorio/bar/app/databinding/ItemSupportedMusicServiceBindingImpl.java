/*
 * Binds one list row to a MainItem and a MusicServiceListDialog. The item supplies the name text,
 * a description derived from its Key, and the data for two images and btnSwitcher, which binding
 * adapters set. The dialog receives the row's clicks. Setters record each change as a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and updates
 * only the views the set bits cover. A click callback is built once in the constructor and
 * attached on the first full bind.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.music.Tools;

/**
 * Serves as the target of its own OnClickListener callback, which forwards clicks back to
 * _internalCallbackOnClick.
 */
public class ItemSupportedMusicServiceBindingImpl extends ItemSupportedMusicServiceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped for this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the layout_contents id to slot 6 of the bindings array, so mapBindings finds that
        // view by its id.
        sViewsWithIds.put(R.id.layout_contents, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback195;

    public ItemSupportedMusicServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root ConstraintLayout, 1 to 5 are the bound images and
        // texts, and 6 is layout_contents.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSupportedMusicServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches; there are none, which is
        // why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate the bound views once they have been mapped.
        this.btnSwitcher.setTag(null);
        this.icMusicService.setTag(null);
        this.icSub.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMusicServiceDesc.setTag(null);
        this.tvMusicServiceName.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // listeners
        mCallback195 = new OnClickListener(this, 1);
        // Replaces the initial all-ones value with only bit 0x4, so the first pass sets every view
        // and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 alone already enters every branch of
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls can share
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setDialog, even though no view
            // depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id. For example, setVariable(11, d) calls setDialog(d) and
        // returns true, while setVariable(5, x) changes nothing and returns false.
        if (11 == variableId) {
            // The cast throws ClassCastException if the object does not match the type for that
            // id; null passes through.
            setDialog((com.quavorio.music.service.MusicServiceListDialog) variable);
        }
        else if (23 == variableId) {
            setMainItem((com.galsaza.model.local_music.MainItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.quavorio.music.service.MusicServiceListDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x1 is outside both masks in executeBindings, so a new dialog updates no view.
            // It takes effect through the click handler, which reads mDialog when the click
            // happens.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's property-change observers that variable 11 changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setMainItem(@Nullable com.galsaza.model.local_music.MainItem MainItem) {
        this.mMainItem = MainItem;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next pass refreshes all five item views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a setter that runs during this pass
            // sets fresh bits for another rebind instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavorio.music.service.MusicServiceListDialog dialog = mDialog;
        com.galsaza.model.local_music.MainItem mainItem = mMainItem;
        // These defaults hold when mainItem is null: key 0 and no name.
        int mainItemKey = 0;
        java.lang.String mainItemIntValueInt = null;
        java.lang.String mainItemName = null;

        if ((dirtyFlags & 0x6L) != 0) {

                if (mainItem != null) {
                    // read mainItem.Key
                    mainItemKey = mainItem.Key;
                    // read mainItem.Name
                    mainItemName = mainItem.Name;
                }
                // Runs even for a null item, so the description becomes Tools.toDesc(0) and not
                // null.
                mainItemIntValueInt = Tools.INSTANCE.toDesc(mainItemKey);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The adapters receive mainItem itself, possibly null, and set their views from it.
            com.quavorio.BindingAdapterKt.musicServiceSwitcher(this.btnSwitcher, mainItem);
            com.quavorio.BindingAdapterKt.musicServiceIc(this.icMusicService, mainItem);
            com.quavorio.BindingAdapterKt.musicServiceSubIc(this.icSub, mainItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicServiceDesc, mainItemIntValueInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicServiceName, mainItemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidate sets 0x4, so the listener is attached once and not on every
            // item change.
            this.mboundView0.setOnClickListener(mCallback195);
        }
    }

    /**
     * The only callback this binding creates has source id 1, so sourceId goes unchecked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mainItem
        com.galsaza.model.local_music.MainItem mainItem = mMainItem;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;
        // dialog
        com.quavorio.music.service.MusicServiceListDialog dialog = mDialog;

        // The fields are read when the click happens. With no dialog set, the click is ignored,
        // while a null item is still passed on.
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
