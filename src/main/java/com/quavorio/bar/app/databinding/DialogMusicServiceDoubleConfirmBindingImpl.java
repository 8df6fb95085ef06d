/*
 * Concrete binding for the double-confirm layout. It keeps four views by slot and passes the
 * device to BindingAdapterKt.decoRemoveMusicService for the text view at slot 1. It routes the two
 * ComponentButton clicks to onRemoveBtnClick and onCancelBtnClick of the dialog in mDialog. The
 * dirty word uses 0x1 for the dialog, 0x2 for the device and 0x4 for a full pass. The setters and
 * invalidateAll set these bits, and executeBindings consumes them under the object lock, updating
 * only the views whose masks match.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogMusicServiceDoubleConfirmBindingImpl extends DialogMusicServiceDoubleConfirmBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so every view is found by its binding tag and none by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView2;
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback207;
    @Nullable
    private final android.view.View.OnClickListener mCallback208;

    public DialogMusicServiceDoubleConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one for each view cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMusicServiceDoubleConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galsaza.view.component.ComponentButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.galsaza.view.component.ComponentButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback207 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback208 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Called after the callbacks exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full pass: it sits in both masks tested by
                // executeBindings, 0x6 and 0x4.
                mDirtyFlags = 0x4L;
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
        // 11 selects the dialog and 10 the device, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (11 == variableId) {
            setDialog((com.quavorio.music.service.MusicServiceDoubleConfirmDialog) variable);
        }
        else if (10 == variableId) {
            setDevice((com.quavorio.discover.bean.OneDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.music.service.MusicServiceDoubleConfirmDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // ORed in under the lock so a concurrent clear in executeBindings cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setDevice(@Nullable com.quavorio.discover.bean.OneDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            // The device bit is the only variable bit with view work of its own, through the 0x6
            // mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
            // Takes and clears the flags atomically, so a change made while the views update waits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.quavorio.music.service.MusicServiceDoubleConfirmDialog dialog = mDialog;
        com.quavorio.discover.bean.OneDevice device = mDevice;

        // 0x6 matches a device change (0x2) or a full pass (0x4). For example, calling setDevice
        // after the first pass leaves 0x2, so the text is refreshed but the listeners are not
        // reattached. A dialog change (0x1) hits neither block.
        if ((dirtyFlags & 0x6L) != 0) {

            // device may be null here and is passed on as is.
            com.quavorio.BindingAdapterKt.decoRemoveMusicService(this.mboundView1, device);
        }
        // Listeners are attached only on a full pass; they read mDialog at click time, so a new
        // dialog needs no reattaching.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback207);
            this.mboundView3.setOnClickListener(mCallback208);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 comes from the button at slot 2 and source 2 from the button at slot 3; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quavorio.music.service.MusicServiceDoubleConfirmDialog _dialog = mDialog;


                boolean _dialogJavaLangObjectNull = false;

                // A click that arrives before a dialog is set is ignored.
                _dialogJavaLangObjectNull = (_dialog) != (null);
                if (_dialogJavaLangObjectNull) {


                    _dialog.onRemoveBtnClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quavorio.music.service.MusicServiceDoubleConfirmDialog _dialog = mDialog;


                boolean _dialogJavaLangObjectNull = false;

                _dialogJavaLangObjectNull = (_dialog) != (null);
                if (_dialogJavaLangObjectNull) {


                    _dialog.onCancelBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): device
        flag 2 (0x4L): null
    flag mapping end*/
}
