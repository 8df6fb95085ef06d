/*
 * Keeps a dialog layout with three vertical seek-bar elements, a title and a close button in step
 * with the LiveData values exposed by a CustomMomentElementsDialog. Setting the dialog or the
 * element listener, or any observed LiveData changing, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later reads those bits, re-fetches and re-registers only the LiveData
 * whose bits are set, and pushes their current values into the views through BindingAdapterKt
 * helpers. mDirtyFlags is shared between the setters, the LiveData change handlers and
 * executeBindings, and every access to it holds the object's monitor. Clicks on the close icon
 * reach _internalCallbackOnClick, which forwards to the dialog's onCloseBtnClick.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implements the click-callback Listener so that the single close-button callback built in the
 * constructor can call back into this object with its source id.
 */
public class DialogCustomMomentElementsBindingImpl extends DialogCustomMomentElementsBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * No nested layouts are included, so the include table passed to mapBindings is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that are looked up only by id and
        // carry no expressions; these are the five slots 15 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers 15 to 19 must match the indexes the private constructor reads
        // (bindings[15] is the title container, bindings[16] the elements container,
        // bindings[17..19] the three seek-bar wrappers).
        sViewsWithIds.put(R.id.layout_title, 15);
        sViewsWithIds.put(R.id.layout_elements, 16);
        sViewsWithIds.put(R.id.sb_element_one_wrapper, 17);
        sViewsWithIds.put(R.id.sb_element_two_wrapper, 18);
        sViewsWithIds.put(R.id.sb_element_three_wrapper, 19);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final com.quavorio.widget.HmCustomVerticalSeekBar mboundView11;
    /**
     * The fields from mboundView3 to mboundView11 form three groups of three, one per element: a
     * bar View whose height is set, an ImageView thumb whose image and bottom margin are set, and
     * an HmCustomVerticalSeekBar that gets the progress data and the change listener. Views 3 to 5
     * are element one, 6 to 8 element two, and 9 to 11 element three (with mboundView10 and
     * mboundView11 declared above).
     */
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final com.quavorio.widget.HmCustomVerticalSeekBar mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final com.quavorio.widget.HmCustomVerticalSeekBar mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback537;

    /**
     * Public entry point: it finds the views under root, then hands the resulting array to the
     * private constructor, which casts each slot to its view type.
     */
    public DialogCustomMomentElementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is the size of the bindings array, one slot per index from 0 to 19; every index
        // the private constructor reads has to be below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogCustomMomentElementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of observable local fields, matching the LiveData slots 0 to 16
        // that onFieldChange dispatches on and that executeBindings registers with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 17
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each bound view's tag removes the marker used to find the view while mapping,
        // so the tag is free for other use after construction.
        this.ivClose.setTag(null);
        this.layoutContent.setTag(null);
        // Views without an id are only reachable through their bindings slot, so each is cast and
        // kept in its own field here.
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.quavorio.widget.HmCustomVerticalSeekBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.quavorio.widget.HmCustomVerticalSeekBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.quavorio.widget.HmCustomVerticalSeekBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.tvElementOne.setTag(null);
        this.tvElementThree.setTag(null);
        this.tvElementTwo.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view to this binding so the binding can later be found from the root.
        setRootTag(root);
        // listeners
        mCallback537 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // The close-button callback is built just above with source id 1 before invalidateAll
        // runs, because the first binding pass installs mCallback537 on ivClose and would install
        // null if it ran earlier.
        invalidateAll();
    }

    /**
     * Marks the whole layout for rebinding and schedules a pass; the constructor relies on this
     * for the first bind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only flag 19 is set, yet it is enough because every
                // mask tested in executeBindings except 0xfffff includes 0x80000, so every
                // LiveData is fetched and every view set. For example, 0x80000 & 0xc0020 is
                // non-zero, so tvElementOne gets its text on the first pass.
                mDirtyFlags = 0x80000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, meaning a change has been recorded but
     * executeBindings has not yet consumed it; the lock gives a consistent read of flags written
     * from other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a layout variable by its numeric id: 15 routes to the element data listener and 11 to
     * the dialog. Any other id leaves this binding unchanged and returns false, so callers can
     * tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setElementDataChangeListener((com.quavorio.moment.IMomentElementDataListener) variable);
        }
        else if (11 == variableId) {
            setDialog((com.quavorio.moment.CustomMomentElementsDialog) variable);
        }
        else {
            // An unknown id is not an error here; the caller just gets false back.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks flag 17 and schedules a rebind. In executeBindings the 0x20000
     * bit only matches the 0xe0004, 0xe0040 and 0xe1000 masks, so a new listener re-attaches the
     * listener on the three seek bars without resetting their progress.
     */
    @Override
    public void setElementDataChangeListener(@Nullable com.quavorio.moment.IMomentElementDataListener ElementDataChangeListener) {
        this.mElementDataChangeListener = ElementDataChangeListener;
        synchronized(this) {
            // The field is written before the flag so that a pass which sees this bit also sees
            // the new listener.
            mDirtyFlags |= 0x20000L;
        }
        // Tells property observers that the variable with id 15 changed, the same id setVariable
        // uses for this listener.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Stores the dialog, marks flag 18 and schedules a rebind. Every per-field mask includes
     * 0x40000, so a new dialog makes executeBindings re-fetch all seventeen LiveData, move the
     * observers over to them and rewrite every view.
     */
    @Override
    public void setDialog(@Nullable com.quavorio.moment.CustomMomentElementsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // With a null dialog the next pass gets null for every LiveData, which drops all the
            // observers and passes null values to the view helpers.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes, with the slot it was registered under in
     * executeBindings. Each slot has its own handler that sets one dirty bit: slot n sets bit 1 <<
     * n, for example slot 5 (element one name) sets 0x20.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogElementThreeThumbHeight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDialogElementOneThumbRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeDialogElementOneData((androidx.lifecycle.LiveData<com.quavorio.moment.ProgressBarData>) object, fieldId);
            case 3 :
                return onChangeDialogDialogBgResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeDialogElementTwoThumbRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeDialogElementOneName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeDialogElementTwoData((androidx.lifecycle.LiveData<com.quavorio.moment.ProgressBarData>) object, fieldId);
            case 7 :
                return onChangeDialogTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeDialogElementTwoBarHeight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeDialogElementThreeThumbRes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeDialogElementOneBarHeight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeDialogElementThreeBarHeight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeDialogElementThreeData((androidx.lifecycle.LiveData<com.quavorio.moment.ProgressBarData>) object, fieldId);
            case 13 :
                return onChangeDialogElementThreeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeDialogElementTwoThumbHeight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeDialogElementTwoName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeDialogElementOneThumbHeight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // A slot outside 0 to 16 is not observed by this binding, so false means no rebind is
        // needed.
        return false;
    }
    /**
     * Each of the seventeen handlers below follows the same pattern. For fieldId 0, which is the
     * id reported for a change of the LiveData value itself, it sets the slot's bit under the lock
     * and returns true so the change leads to a rebind. For any other fieldId it returns false and
     * leaves the flags alone.
     */
    private boolean onChangeDialogElementThreeThumbHeight(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        // Element three's thumb height uses bit 0x1, which executeBindings turns into a new bottom
        // margin on mboundView10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementOneThumbRes(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The element data bits (0x4, 0x40, 0x1000) drive both the progress and the listener binding
     * of their seek bar, because each test mask for either includes the data bit.
     */
    private boolean onChangeDialogElementOneData(androidx.lifecycle.LiveData<com.quavorio.moment.ProgressBarData> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The background resource bit 0x8 only affects layoutContent.
     */
    private boolean onChangeDialogDialogBgResId(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementTwoThumbRes(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementOneName(androidx.lifecycle.LiveData<String> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementTwoData(androidx.lifecycle.LiveData<com.quavorio.moment.ProgressBarData> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The title bit 0x80 only affects tvTitle.
     */
    private boolean onChangeDialogTitle(androidx.lifecycle.LiveData<String> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementTwoBarHeight(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementThreeThumbRes(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementOneBarHeight(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementThreeBarHeight(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementThreeData(androidx.lifecycle.LiveData<com.quavorio.moment.ProgressBarData> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementThreeName(androidx.lifecycle.LiveData<String> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementTwoThumbHeight(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogElementTwoName(androidx.lifecycle.LiveData<String> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 is the highest one; its bit 0x10000 is the last LiveData bit, and bits 17 to 19 come
     * from the setters and invalidateAll instead.
     */
    private boolean onChangeDialogElementOneThumbHeight(androidx.lifecycle.LiveData<Integer> Dialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: it takes and clears the dirty flags, reads each LiveData whose bit or
     * a parent bit is set, and applies the values to the views. Each LiveData mask combines its
     * own bit with 0x40000 (dialog changed) and 0x80000 (full rebind), and the three element data
     * masks also add 0x20000 (listener changed). For example, if only element two's name changed,
     * the flags are 0x8000, so only the 0xc8000 block runs and only tvElementTwo's text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and causes another pass, instead of being cleared along with this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so a setter running on another thread cannot
        // swap the dialog or listener halfway through the pass.
        com.quavorio.moment.IMomentElementDataListener elementDataChangeListener = mElementDataChangeListener;
        com.quavorio.moment.CustomMomentElementsDialog dialog = mDialog;
        // All LiveData and value locals start null. A block whose mask does not match leaves them
        // null, and the later view updates that use them are guarded by the same or a narrower
        // mask, so a null from a skipped block is never written to a view.
        androidx.lifecycle.LiveData<java.lang.Integer> dialogElementThreeThumbHeight = null;
        java.lang.Integer dialogElementThreeThumbHeightValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogElementOneThumbRes = null;
        java.lang.Integer dialogElementOneThumbResValue = null;
        androidx.lifecycle.LiveData<com.quavorio.moment.ProgressBarData> dialogElementOneData = null;
        com.quavorio.moment.ProgressBarData dialogElementOneDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogDialogBgResId = null;
        java.lang.Integer dialogDialogBgResIdValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogElementTwoThumbRes = null;
        java.lang.Integer dialogElementTwoThumbResValue = null;
        androidx.lifecycle.LiveData<java.lang.String> dialogElementOneName = null;
        java.lang.String dialogElementOneNameValue = null;
        androidx.lifecycle.LiveData<com.quavorio.moment.ProgressBarData> dialogElementTwoData = null;
        com.quavorio.moment.ProgressBarData dialogElementTwoDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> dialogTitle = null;
        java.lang.String dialogTitleValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogElementTwoBarHeight = null;
        java.lang.Integer dialogElementTwoBarHeightValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogElementThreeThumbRes = null;
        java.lang.Integer dialogElementThreeThumbResValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogElementOneBarHeight = null;
        java.lang.Integer dialogElementOneBarHeightValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogElementThreeBarHeight = null;
        java.lang.Integer dialogElementThreeBarHeightValue = null;
        androidx.lifecycle.LiveData<com.quavorio.moment.ProgressBarData> dialogElementThreeData = null;
        com.quavorio.moment.ProgressBarData dialogElementThreeDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> dialogElementThreeName = null;
        java.lang.String dialogElementThreeNameValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogElementTwoThumbHeight = null;
        java.lang.Integer dialogElementTwoThumbHeightValue = null;
        androidx.lifecycle.LiveData<java.lang.String> dialogElementTwoName = null;
        java.lang.String dialogElementTwoNameValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> dialogElementOneThumbHeight = null;
        java.lang.Integer dialogElementOneThumbHeightValue = null;

        // 0xfffff covers bits 0 to 19, so the fetch section is skipped only when no bit at all was
        // set.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // The fetch for slot 0 runs when its own value changed, the dialog changed or a full
            // rebind was asked for.
            if ((dirtyFlags & 0xc0001L) != 0) {
                // A null dialog leaves the LiveData null, which the next line turns into removing
                // any observer on slot 0.
                if (dialog != null) {
                    dialogElementThreeThumbHeight = dialog.getElementThreeThumbHeight();
                }
                // Points slot 0's observer at the current LiveData, letting go of the previous
                // one, so later value changes come back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, dialogElementThreeThumbHeight);
                // A LiveData whose value has not yet been set gives null here, which is passed on
                // to the view helper as is.
                if (dialogElementThreeThumbHeight != null) {
                    dialogElementThreeThumbHeightValue = dialogElementThreeThumbHeight.getValue();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                if (dialog != null) {
                    dialogElementOneThumbRes = dialog.getElementOneThumbRes();
                }
                updateLiveDataRegistration(1, dialogElementOneThumbRes);
                if (dialogElementOneThumbRes != null) {
                    dialogElementOneThumbResValue = dialogElementOneThumbRes.getValue();
                }
            }
            // The 0x20000 bit is in this mask because the listener binding below needs the
            // element's current data value along with the new listener.
            if ((dirtyFlags & 0xe0004L) != 0) {
                if (dialog != null) {
                    dialogElementOneData = dialog.getElementOneData();
                }
                updateLiveDataRegistration(2, dialogElementOneData);
                if (dialogElementOneData != null) {
                    dialogElementOneDataValue = dialogElementOneData.getValue();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                if (dialog != null) {
                    dialogDialogBgResId = dialog.getDialogBgResId();
                }
                updateLiveDataRegistration(3, dialogDialogBgResId);
                if (dialogDialogBgResId != null) {
                    dialogDialogBgResIdValue = dialogDialogBgResId.getValue();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                if (dialog != null) {
                    dialogElementTwoThumbRes = dialog.getElementTwoThumbRes();
                }
                updateLiveDataRegistration(4, dialogElementTwoThumbRes);
                if (dialogElementTwoThumbRes != null) {
                    dialogElementTwoThumbResValue = dialogElementTwoThumbRes.getValue();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                if (dialog != null) {
                    dialogElementOneName = dialog.getElementOneName();
                }
                updateLiveDataRegistration(5, dialogElementOneName);
                if (dialogElementOneName != null) {
                    dialogElementOneNameValue = dialogElementOneName.getValue();
                }
            }
            if ((dirtyFlags & 0xe0040L) != 0) {
                if (dialog != null) {
                    dialogElementTwoData = dialog.getElementTwoData();
                }
                updateLiveDataRegistration(6, dialogElementTwoData);
                if (dialogElementTwoData != null) {
                    dialogElementTwoDataValue = dialogElementTwoData.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                if (dialog != null) {
                    dialogTitle = dialog.getTitle();
                }
                updateLiveDataRegistration(7, dialogTitle);
                if (dialogTitle != null) {
                    dialogTitleValue = dialogTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                if (dialog != null) {
                    dialogElementTwoBarHeight = dialog.getElementTwoBarHeight();
                }
                updateLiveDataRegistration(8, dialogElementTwoBarHeight);
                if (dialogElementTwoBarHeight != null) {
                    dialogElementTwoBarHeightValue = dialogElementTwoBarHeight.getValue();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                if (dialog != null) {
                    dialogElementThreeThumbRes = dialog.getElementThreeThumbRes();
                }
                updateLiveDataRegistration(9, dialogElementThreeThumbRes);
                if (dialogElementThreeThumbRes != null) {
                    dialogElementThreeThumbResValue = dialogElementThreeThumbRes.getValue();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                if (dialog != null) {
                    dialogElementOneBarHeight = dialog.getElementOneBarHeight();
                }
                updateLiveDataRegistration(10, dialogElementOneBarHeight);
                if (dialogElementOneBarHeight != null) {
                    dialogElementOneBarHeightValue = dialogElementOneBarHeight.getValue();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                if (dialog != null) {
                    dialogElementThreeBarHeight = dialog.getElementThreeBarHeight();
                }
                updateLiveDataRegistration(11, dialogElementThreeBarHeight);
                if (dialogElementThreeBarHeight != null) {
                    dialogElementThreeBarHeightValue = dialogElementThreeBarHeight.getValue();
                }
            }
            if ((dirtyFlags & 0xe1000L) != 0) {
                if (dialog != null) {
                    dialogElementThreeData = dialog.getElementThreeData();
                }
                updateLiveDataRegistration(12, dialogElementThreeData);
                if (dialogElementThreeData != null) {
                    dialogElementThreeDataValue = dialogElementThreeData.getValue();
                }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                if (dialog != null) {
                    dialogElementThreeName = dialog.getElementThreeName();
                }
                updateLiveDataRegistration(13, dialogElementThreeName);
                if (dialogElementThreeName != null) {
                    dialogElementThreeNameValue = dialogElementThreeName.getValue();
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                if (dialog != null) {
                    dialogElementTwoThumbHeight = dialog.getElementTwoThumbHeight();
                }
                updateLiveDataRegistration(14, dialogElementTwoThumbHeight);
                if (dialogElementTwoThumbHeight != null) {
                    dialogElementTwoThumbHeightValue = dialogElementTwoThumbHeight.getValue();
                }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                if (dialog != null) {
                    dialogElementTwoName = dialog.getElementTwoName();
                }
                updateLiveDataRegistration(15, dialogElementTwoName);
                if (dialogElementTwoName != null) {
                    dialogElementTwoNameValue = dialogElementTwoName.getValue();
                }
            }
            // Element one's thumb height is slot 16, so its mask is 0xd0000 (0x10000 | 0x40000 |
            // 0x80000).
            if ((dirtyFlags & 0xd0000L) != 0) {
                if (dialog != null) {
                    dialogElementOneThumbHeight = dialog.getElementOneThumbHeight();
                }
                updateLiveDataRegistration(16, dialogElementOneThumbHeight);
                if (dialogElementOneThumbHeight != null) {
                    dialogElementOneThumbHeightValue = dialogElementOneThumbHeight.getValue();
                }
            }
        }

        // The close-button listener is set only on a full rebind. It does not depend on the dialog
        // because the callback reads mDialog at click time.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.ivClose.setOnClickListener(mCallback537);
        }
        // Each view update uses the same mask as the fetch of the value it needs, so a view is
        // written only when its source may have changed.
        if ((dirtyFlags & 0xc0008L) != 0) {
            com.quavorio.BindingAdapterKt.setBackgroundResource(this.layoutContent, dialogDialogBgResIdValue);
        }
        // Element three's thumb is mboundView10: its bottom margin follows the thumb height and
        // its image follows the thumb resource, each under its own mask.
        if ((dirtyFlags & 0xc0001L) != 0) {
            com.quavorio.BindingAdapterKt.marginBottom(this.mboundView10, dialogElementThreeThumbHeightValue);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            com.quavorio.BindingAdapterKt.setImgRes(this.mboundView10, dialogElementThreeThumbResValue);
        }
        // This mask, 0xc1000, leaves out the listener bit, so a new listener alone does not reset
        // the progress of mboundView11.
        if ((dirtyFlags & 0xc1000L) != 0) {
            com.quavorio.BindingAdapterKt.setProgressByMomentElement(this.mboundView11, dialogElementThreeDataValue);
        }
        // This mask does include the listener bit: the seek bar's listener is refreshed when the
        // data, the dialog or the listener changes, and it is given the data value together with
        // the listener.
        if ((dirtyFlags & 0xe1000L) != 0) {
            com.quavorio.BindingAdapterKt.setElementProgressBarListener(this.mboundView11, dialogElementThreeDataValue, elementDataChangeListener);
        }
        // mboundView3 is element one's bar; its height follows elementOneBarHeight, just as
        // mboundView6 and mboundView9 follow the bars of elements two and three.
        if ((dirtyFlags & 0xc0400L) != 0) {
            com.quavorio.BindingAdapterKt.setLayoutHeight(this.mboundView3, dialogElementOneBarHeightValue);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            com.quavorio.BindingAdapterKt.marginBottom(this.mboundView4, dialogElementOneThumbHeightValue);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            com.quavorio.BindingAdapterKt.setImgRes(this.mboundView4, dialogElementOneThumbResValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            com.quavorio.BindingAdapterKt.setProgressByMomentElement(this.mboundView5, dialogElementOneDataValue);
        }
        // Element one repeats the same split for mboundView5: progress under 0xc0004, listener
        // under 0xe0004.
        if ((dirtyFlags & 0xe0004L) != 0) {
            com.quavorio.BindingAdapterKt.setElementProgressBarListener(this.mboundView5, dialogElementOneDataValue, elementDataChangeListener);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            com.quavorio.BindingAdapterKt.setLayoutHeight(this.mboundView6, dialogElementTwoBarHeightValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            com.quavorio.BindingAdapterKt.marginBottom(this.mboundView7, dialogElementTwoThumbHeightValue);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            com.quavorio.BindingAdapterKt.setImgRes(this.mboundView7, dialogElementTwoThumbResValue);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            com.quavorio.BindingAdapterKt.setProgressByMomentElement(this.mboundView8, dialogElementTwoDataValue);
        }
        if ((dirtyFlags & 0xe0040L) != 0) {
            com.quavorio.BindingAdapterKt.setElementProgressBarListener(this.mboundView8, dialogElementTwoDataValue, elementDataChangeListener);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            com.quavorio.BindingAdapterKt.setLayoutHeight(this.mboundView9, dialogElementThreeBarHeightValue);
        }
        // Element names go to their text views through the standard TextViewBindingAdapter; the
        // text views are declared in the order one, three, two, which is why the blocks below read
        // in that order.
        if ((dirtyFlags & 0xc0020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvElementOne, dialogElementOneNameValue);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvElementThree, dialogElementThreeNameValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvElementTwo, dialogElementTwoNameValue);
        }
        // The title is the last view update; every update in this method depends only on locals
        // filled in the fetch section above.
        if ((dirtyFlags & 0xc0080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dialogTitleValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.moment.CustomMomentElementsDialog dialog = mDialog;
        // dialog != null
        boolean dialogJavaLangObjectNull = false;



        // mDialog is read once into a local before the check, so the dialog that passes the null
        // check is the same one that gets called.
        dialogJavaLangObjectNull = (dialog) != (null);
        // Only one click callback exists, so sourceId is not checked; with no dialog set, a click
        // does nothing.
        if (dialogJavaLangObjectNull) {


            // Closing is left entirely to the dialog; this binding keeps no state of its own about
            // being closed.
            dialog.onCloseBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.elementThreeThumbHeight
        flag 1 (0x2L): dialog.elementOneThumbRes
        flag 2 (0x4L): dialog.elementOneData
        flag 3 (0x8L): dialog.dialogBgResId
        flag 4 (0x10L): dialog.elementTwoThumbRes
        flag 5 (0x20L): dialog.elementOneName
        flag 6 (0x40L): dialog.elementTwoData
        flag 7 (0x80L): dialog.title
        flag 8 (0x100L): dialog.elementTwoBarHeight
        flag 9 (0x200L): dialog.elementThreeThumbRes
        flag 10 (0x400L): dialog.elementOneBarHeight
        flag 11 (0x800L): dialog.elementThreeBarHeight
        flag 12 (0x1000L): dialog.elementThreeData
        flag 13 (0x2000L): dialog.elementThreeName
        flag 14 (0x4000L): dialog.elementTwoThumbHeight
        flag 15 (0x8000L): dialog.elementTwoName
        flag 16 (0x10000L): dialog.elementOneThumbHeight
        flag 17 (0x20000L): elementDataChangeListener
        flag 18 (0x40000L): dialog
        flag 19 (0x80000L): null
    flag mapping end*/
}
