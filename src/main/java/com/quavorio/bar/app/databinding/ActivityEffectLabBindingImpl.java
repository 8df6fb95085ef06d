/*
 * Binds the effect-lab screen's views to an activity. The constructor maps the inflated layout
 * into typed view fields, and executeBindings then wires the back button and attaches the
 * activity's global-layout listeners to the two recycler views. Changes are tracked as bits in
 * mDirtyFlags: 0x10 marks a full rebind and 0x4 a new activity. setActivity sets its bit and asks
 * for a rebind, and executeBindings consumes the bits under the object's lock. Of the four
 * variables accepted by setVariable, only the activity drives any binding; the two adapters and
 * the view model are just stored.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class ActivityEffectLabBindingImpl extends ActivityEffectLabBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are merged into this binding, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that only need a field; slots 0 to
     * 3 hold views found through their binding tags, so this table starts at 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_title, 4);
        sViewsWithIds.put(R.id.layout_title_text, 5);
        sViewsWithIds.put(R.id.vtitle_effect_part, 6);
        sViewsWithIds.put(R.id.vtitle_lab_part, 7);
        sViewsWithIds.put(R.id.layout_filter_effect, 8);
        sViewsWithIds.put(R.id.effect_bar_repeater, 9);
        sViewsWithIds.put(R.id.effect_bar_filter, 10);
        sViewsWithIds.put(R.id.effect_bar_gater, 11);
        sViewsWithIds.put(R.id.effect_bar_echo, 12);
        sViewsWithIds.put(R.id.effect_bar_wipeout, 13);
        sViewsWithIds.put(R.id.layout_recycle_view, 14);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;


    /**
     * mapBindings walks the root and fills an array of 15 slots, one for each index 0 to 14 cast
     * below, before the private constructor turns them into fields.
     */
    public ActivityEffectLabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEffectLabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; nothing here is observed, which is why
        // onFieldChange always returns false. Each cast index must match the slot mapBindings gave
        // that view, e.g. the back icon at 1 and the root container at 0.
        super(bindingComponent, root, 0
            , (com.quavorio.widget.DJEffectBar2) bindings[12]
            , (com.quavorio.widget.DJEffectBar2) bindings[10]
            , (com.quavorio.widget.DJEffectBar2) bindings[11]
            , (com.quavorio.widget.DJEffectBar2) bindings[9]
            , (com.quavorio.widget.DJEffectBar2) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags these four views carried for mapBindings now that they are held
        // in fields.
        this.ivBack.setTag(null);
        this.recycleViewDjVoice.setTag(null);
        this.recycleViewSoundTone.setTag(null);
        this.rlContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Forces a first pass so the click listener is attached even before any activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because both masks tested in
                // executeBindings, 0x10 and 0x14, contain 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work means only that some local dirty bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Unknown ids fall through to false so the caller can tell the variable does not
            // belong to this layout.
            if (13 == variableId) {
                setDjVoiceAdapter((com.quavorio.effectlab.DjVoiceAdapter) variable);
            }
            else if (38 == variableId) {
                setSoundToneAdapter((com.quavorio.effectlab.SoundToneAdapter) variable);
            }
            else if (1 == variableId) {
                setActivity((com.quavorio.effectlab.EffectLabActivity) variable);
            }
            else if (41 == variableId) {
                setViewModel((com.quavorio.effectlab.EffectLabViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setDjVoiceAdapter(@Nullable com.quavorio.effectlab.DjVoiceAdapter DjVoiceAdapter) {
        // Stores the adapter without setting a dirty bit or requesting a rebind, because no
        // binding expression reads it; the same holds for the sound-tone adapter and the view
        // model.
        this.mDjVoiceAdapter = DjVoiceAdapter;
    }
    @Override
    public void setSoundToneAdapter(@Nullable com.quavorio.effectlab.SoundToneAdapter SoundToneAdapter) {
        this.mSoundToneAdapter = SoundToneAdapter;
    }
    @Override
    public void setActivity(@Nullable com.quavorio.effectlab.EffectLabActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the activity's layout listeners without
            // re-attaching the click listener; the id passed to notifyPropertyChanged is the one
            // setVariable routes to setActivity.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quavorio.effectlab.EffectLabViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the bits while locked, so a setActivity arriving mid-pass
            // leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        com.quavorio.effectlab.EffectLabActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity.getRecyclerViewEffectVoiceTreeObserver()
        android.view.ViewTreeObserver.OnGlobalLayoutListener activityGetRecyclerViewEffectVoiceTreeObserver = null;
        // activity.getRecyclerViewTreeObserver()
        android.view.ViewTreeObserver.OnGlobalLayoutListener activityGetRecyclerViewTreeObserver = null;

        // Mask 0x14 matches either a new activity (0x4) or a full rebind (0x10). For example,
        // after only setActivity, dirtyFlags is 0x4, so this block runs while the 0x10 block below
        // is skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            activityJavaLangObjectNull = (activity) != (null);
            // With no activity, both listener locals stay null and are handed on as null.
            if (activityJavaLangObjectNull) {


                activityGetRecyclerViewEffectVoiceTreeObserver = activity.getRecyclerViewEffectVoiceTreeObserver();
                activityGetRecyclerViewTreeObserver = activity.getRecyclerViewTreeObserver();
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

            this.ivBack.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Each list gets its own listener: the voice list the effect-voice observer, and the
            // sound-tone list the other one.
            com.quavorio.BindingAdapterKt.addRecyclerViewOnGlobalLayoutListener(this.recycleViewDjVoice, activityGetRecyclerViewEffectVoiceTreeObserver);
            com.quavorio.BindingAdapterKt.addRecyclerViewOnGlobalLayoutListener(this.recycleViewSoundTone, activityGetRecyclerViewTreeObserver);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.quavorio.effectlab.EffectLabActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // sourceId is not checked because only one click proxy exists; a tap while no activity is
        // set does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
