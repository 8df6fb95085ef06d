/*
 * Keeps the group auto-popup dialog's views in step with a GroupAutoPopupDialog's image, text and
 * showIconPage LiveData, and routes three button clicks to it. One flag word records what changed:
 * 0x1 image, 0x2 text, 0x4 showIconPage, 0x8 new dialog, 0x10 full rebind. LiveData changes arrive
 * through onFieldChange and the setters through setDialog, and each sets its bit before asking for
 * a rebind. executeBindings then re-reads and reapplies only the groups whose bit is set. Clicks
 * on accept, cancel and the extra button call onContinueClick, onNotNowClick and onGotItClick on
 * the dialog current at click time.
 */
package com.quavorio.bar.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.product.list.GroupAutoPopupDialog;

public class DialogGroupAutoPopupBindingImpl extends DialogGroupAutoPopupBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final RelativeLayout mboundView6;
    @NonNull
    private final Button mboundView7;
    @Nullable
    private final View.OnClickListener mCallback64;
    @Nullable
    private final View.OnClickListener mCallback62;
    @Nullable
    private final View.OnClickListener mCallback63;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 10 hold views with ids but no expressions; the constructor passes them to the
        // base class as txtMsg, btmLayout and txtMsg2.
        sViewsWithIds.put(R.id.txt_msg, 8);
        sViewsWithIds.put(R.id.btm_layout, 9);
        sViewsWithIds.put(R.id.txt_msg2, 10);
    }


    public DialogGroupAutoPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 7 are the root, container, label, image, the three buttons and the
        // inner layout, and 8 to 10 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogGroupAutoPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the three LiveData slots registered in executeBindings and
        // the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (RelativeLayout) bindings[9]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[10]
        );
        this.btnAccept.setTag(null);
        this.btnCancel.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.tvLabel1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback64 = new OnClickListener(this, 3);
        mCallback62 = new OnClickListener(this, 1);
        mCallback63 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask that executeBindings tests, so a full invalidate
            // reapplies the listeners, image, text and both visibilities.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the only one accepted, the same id used in notifyPropertyChanged; the cast
        // fails if the object is not a GroupAutoPopupDialog.
        if (11 == variableId) {
            setDialog((GroupAutoPopupDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable GroupAutoPopupDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // 0x8 is included in the image (0x19), text (0x1a) and visibility (0x1c) masks, so a
            // new dialog reloads all three but does not reattach listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 image, 1 text, 2
        // showIconPage.
        switch (localFieldId) {
            case 0:
                return onChangeDialogImage((LiveData<Drawable>) object, fieldId);
            case 1:
                return onChangeDialogText((LiveData<CharSequence>) object, fieldId);
            case 2:
                return onChangeDialogShowIconPage((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDialogImage(LiveData<Drawable> Dialog, int fieldId) {
        // Only fieldId 0 marks the image dirty; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDialogText(LiveData<CharSequence> Dialog, int fieldId) {
        // Sets only 0x2, so a text change reruns just the 0x1a block and leaves the image and
        // visibilities alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDialogShowIconPage(LiveData<Boolean> Dialog, int fieldId) {
        // Sets only 0x4, which falls only under the 0x1c mask, so just the two visibilities are
        // recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dialogShowIconPageInt4VISIBLEInt8GONE = 0;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> dialogImage = null;
        int dialogShowIconPageInt0VISIBLEInt8GONE = 0;
        androidx.lifecycle.LiveData<java.lang.CharSequence> dialogText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dialogShowIconPage = null;
        com.quavorio.product.list.GroupAutoPopupDialog Dialog = mDialog;
        android.graphics.drawable.Drawable dialogImageGetValue = null;
        java.lang.CharSequence dialogTextGetValue = null;
        java.lang.Boolean dialogShowIconPageGetValue = null;
        boolean dialogShowIconPageInt7 = false;

        // 0x1f covers all five dirty bits; if none is set, no LiveData is read or re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (Dialog != null) {
                    // read Dialog.image
                    dialogImage = Dialog.getImage();
                }
                // Re-registers slot 0 on every run of this block, so after setDialog the observer
                // follows the new dialog's image LiveData.
                updateLiveDataRegistration(0, dialogImage);


                // With a null dialog or a null LiveData, dialogImageGetValue stays null and that
                // null is passed to the image adapter below.
                if (dialogImage != null) {
                    // read Dialog.image.getValue()
                    dialogImageGetValue = dialogImage.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (Dialog != null) {
                    // read Dialog.text
                    dialogText = Dialog.getText();
                }
                // Slot 1 is observed the same way as slot 0; a null dialog leaves
                // dialogTextGetValue null for setText.
                updateLiveDataRegistration(1, dialogText);


                if (dialogText != null) {
                    // read Dialog.text.getValue()
                    dialogTextGetValue = dialogText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (Dialog != null) {
                    // read Dialog.showIconPage
                    dialogShowIconPage = Dialog.getShowIconPage();
                }
                updateLiveDataRegistration(2, dialogShowIconPage);


                if (dialogShowIconPage != null) {
                    // read Dialog.showIconPage.getValue()
                    dialogShowIconPageGetValue = dialogShowIconPage.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing dialog, LiveData or
                // value hides container and shows mboundView6.
                dialogShowIconPageInt7 = ViewDataBinding.safeUnbox(dialogShowIconPageGetValue);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (dialogShowIconPageInt7) {
                        dirtyFlags |= 0x140L;
                    } else {
                        dirtyFlags |= 0xa0L;
                    }
                }


                // read Dialog.showIconPage.getValue() ? View.VISIBLE : View.GONE
                dialogShowIconPageInt4VISIBLEInt8GONE = dialogShowIconPageInt7 ? View.VISIBLE : View.GONE;
                // read Dialog.showIconPage.getValue() ? View.GONE : View.VISIBLE
                dialogShowIconPageInt0VISIBLEInt8GONE = dialogShowIconPageInt7 ? View.GONE : View.VISIBLE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.btnAccept.setOnClickListener(mCallback62);
            // Bound only under 0x10, so the listeners are attached once per full invalidate, not
            // on each data change.
            this.btnCancel.setOnClickListener(mCallback63);
            this.mboundView7.setOnClickListener(mCallback64);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            this.container.setVisibility(dialogShowIconPageInt4VISIBLEInt8GONE);
            this.mboundView6.setVisibility(dialogShowIconPageInt0VISIBLEInt8GONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, dialogImageGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel1, dialogTextGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mDialog into a local before checking it for null, so a dialog cleared in
        // between is never dereferenced.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // Dialog
                GroupAutoPopupDialog Dialog = mDialog;
                // Dialog != null
                boolean DialogJavaLangObjectNull = false;

                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {


                    Dialog.onContinueClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Dialog
                GroupAutoPopupDialog Dialog = mDialog;
                // Dialog != null
                boolean DialogJavaLangObjectNull = false;

                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {


                    Dialog.onNotNowClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Dialog
                GroupAutoPopupDialog Dialog = mDialog;
                // Dialog != null
                boolean DialogJavaLangObjectNull = false;

                DialogJavaLangObjectNull = (Dialog) != (null);
                if (DialogJavaLangObjectNull) {


                    Dialog.onGotItClick();
                }
                break;
            }
        }
    }

}
