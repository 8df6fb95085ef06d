/*
 * Concrete binding for dialog_music_player_moment that wires the close icon and the text view at
 * index 2 to the MusicPlayerMomentDialog in mDialog. The constructor resolves nine views with
 * mapBindings, creates two click callbacks with source ids 1 and 2, and then calls invalidateAll
 * so the first executeBindings installs them. A 64-bit dirty word records changes: setDialog sets
 * 0x1 and invalidateAll sets 0x2, and executeBindings takes and clears the word under the object
 * lock. Clicks come back through _internalCallbackOnClick, which reads mDialog at click time, so
 * swapping the dialog needs no listener rework.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class DialogMusicPlayerMomentBindingImpl extends DialogMusicPlayerMomentBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, each mapped to its slot in the bindings
        // array; slots 0 to 2 are left for the tagged views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.tv_customize_moment, 4);
        sViewsWithIds.put(R.id.layout_control, 5);
        sViewsWithIds.put(R.id.layout_volume_control, 6);
        sViewsWithIds.put(R.id.ic_volume, 7);
        sViewsWithIds.put(R.id.sb_volume, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback446;
    @Nullable
    private final android.view.View.OnClickListener mCallback445;

    public DialogMusicPlayerMomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogMusicPlayerMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to find this view.
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the root can be traced back to it.
        setRootTag(root);
        // listeners
        mCallback446 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback445 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Must run after both callbacks exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the bit executeBindings checks before attaching the click
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the id this binding accepts for the dialog. Any other id leaves the binding
        // untouched and returns false, so the caller can tell the value was not applied.
        if (11 == variableId) {
            setDialog((com.quavorio.music.player.MusicPlayerMomentDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.quavorio.music.player.MusicPlayerMomentDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // ORed in under the lock so the bit is not lost if executeBindings is reading and
            // clearing the word at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            // Reads and clears in one locked step, so a bit set during the view updates below
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.quavorio.music.player.MusicPlayerMomentDialog dialog = mDialog;

        // Only 0x2 reattaches listeners; a dialog change alone (0x1) needs no view work because
        // the callbacks look up mDialog on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(mCallback445);
            this.mboundView2.setOnClickListener(mCallback446);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match those given to the callbacks in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.quavorio.music.player.MusicPlayerMomentDialog _dialog = mDialog;


                boolean _dialogJavaLangObjectNull = false;

                // With no dialog set, the click is dropped.
                _dialogJavaLangObjectNull = (_dialog) != (null);
                if (_dialogJavaLangObjectNull) {


                    _dialog.onStopBtnClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.quavorio.music.player.MusicPlayerMomentDialog _dialog = mDialog;


                boolean _dialogJavaLangObjectNull = false;

                _dialogJavaLangObjectNull = (_dialog) != (null);
                if (_dialogJavaLangObjectNull) {


                    _dialog.onCloseBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
