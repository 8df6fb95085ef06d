/*
 * Implements the Google Cast reminder binding. Its one piece of view logic is a click listener on
 * btnGotIt that calls onGotItClick on whatever dialog is bound when the click happens. The
 * listener is created once in the constructor and attached on the first binding pass. Later dialog
 * changes only mark a flag, because the listener reads mDialog at click time. Dirty bits are set
 * and cleared under the object's lock.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.GoogleCastReminderDialog;

public class DialogGoogleCastReminderBindingImpl extends DialogGoogleCastReminderBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps tv_title_1 to slot 2 of the bindings array. The root and the button fill slots 0
        // and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_1, 2);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback590;

    public DialogGoogleCastReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: 0 is the LinearLayout root, 1 is the button, and 2 is the title
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogGoogleCastReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quavorio.widget.RoundCornerButton) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.btnGotIt.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick. The id is not checked there,
        // because this is the only callback.
        mCallback590 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Runs last so the first pass already sees the listener built above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which is the bit that attaches the click
                // listener.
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
        // 11 is the only id this binding accepts. Any other id returns false.
        if (11 == variableId) {
            setDialog((GoogleCastReminderDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable GoogleCastReminderDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // This bit alone never re-attaches the listener. A new dialog takes effect on the next
            // click.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoogleCastReminderDialog dialog = mDialog;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x2L) != 0) {
                // Runs only on a full rebind, such as the constructor's invalidateAll. For
                // example, after setDialog alone the flags equal 0x1, so the outer test passes but
                // this one fails.
                this.btnGotIt.setOnClickListener(mCallback590);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current dialog at click time, not the one present when the listener was
        // attached.
        GoogleCastReminderDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        dialogJavaLangObjectNull = (dialog) != (null);
        // With no dialog bound, the click is ignored instead of throwing.
        if (dialogJavaLangObjectNull) {


            dialog.onGotItClick();
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
