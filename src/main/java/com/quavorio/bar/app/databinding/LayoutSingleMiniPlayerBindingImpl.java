/*
 * Drives the mini player's three included bindings from four variables, using a dirty bitmask laid
 * out in the flag mapping at the end of the class. Each setter sets its bit, notifies its property
 * id and requests a rebind. executeBindings snapshots the mask, shows each sub-layout only when
 * its item is non-null and hands it that item. It then gives all three the listener and runs the
 * children's own pending bindings in the same pass. invalidateAll and the lifecycle owner are
 * passed down to the three children.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.music.mini.IMiniPlayerEventListener;
import com.quavorio.music.mini.MomentPlayerItem;
import com.quavorio.music.mini.MusicPlayerItem;
import com.quavorio.music.mini.RadioPlayerItem;

public class LayoutSingleMiniPlayerBindingImpl extends LayoutSingleMiniPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. View 0, the root, contains the includes at slots 1, 2 and
        // 3, each listed with its tag name and layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_mini_player", "item_mini_moment", "item_mini_radio"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_mini_player,
                R.layout.item_mini_moment,
                R.layout.item_mini_radio});
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutSingleMiniPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSingleMiniPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields are the child bindings, with ids 0 for the player, 1 for the
        // radio and 2 for the moment, matching onFieldChange. The array slots follow sIncludes:
        // slot 2 is the moment item, slot 1 the player and slot 3 the radio.
        super(bindingComponent, root, 3
            , (ItemMiniMomentBinding) bindings[2]
            , (ItemMiniPlayerBinding) bindings[1]
            , (ItemMiniRadioBinding) bindings[3]
            );
        // Links each child to this binding, so a child's rebind request is routed through this
        // one.
        setContainedBinding(this.layoutMiniMoment);
        setContainedBinding(this.layoutMiniPlayer);
        setContainedBinding(this.layoutMiniRadio);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings (0x88, 0x90, 0xa0, 0xc0),
                // so a full invalidation reruns every branch.
                mDirtyFlags = 0x80L;
        }
        // The children keep their own masks, so they must be invalidated separately.
        layoutMiniPlayer.invalidateAll();
        layoutMiniMoment.invalidateAll();
        layoutMiniRadio.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here too.
        if (layoutMiniPlayer.hasPendingBindings()) {
            return true;
        }
        if (layoutMiniMoment.hasPendingBindings()) {
            return true;
        }
        if (layoutMiniRadio.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Four variable ids are accepted; an unlisted id returns false and sets nothing.
        if (32 == variableId) {
            setRadioItem((RadioPlayerItem) variable);
        }
        else if (25 == variableId) {
            setMomentItem((MomentPlayerItem) variable);
        }
        else if (29 == variableId) {
            setPlayerItem((MusicPlayerItem) variable);
        }
        else if (21 == variableId) {
            setListener((IMiniPlayerEventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRadioItem(@Nullable RadioPlayerItem RadioItem) {
        this.mRadioItem = RadioItem;
        synchronized(this) {
            // For example, setting only a radio item gives mask 0x8. 0x8 & 0x88 is non-zero while
            // 0x90, 0xa0 and 0xc0 give zero, so only the radio sub-layout is updated.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setMomentItem(@Nullable MomentPlayerItem MomentItem) {
        this.mMomentItem = MomentItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPlayerItem(@Nullable MusicPlayerItem PlayerItem) {
        this.mPlayerItem = PlayerItem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable IMiniPlayerEventListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so their bindings observe data under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutMiniPlayer.setLifecycleOwner(lifecycleOwner);
        layoutMiniMoment.setLifecycleOwner(lifecycleOwner);
        layoutMiniRadio.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the player child, 1 the radio child and 2 the moment child, as
        // registered in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMiniPlayer((ItemMiniPlayerBinding) object, fieldId);
            case 1 :
                return onChangeLayoutMiniRadio((ItemMiniRadioBinding) object, fieldId);
            case 2 :
                return onChangeLayoutMiniMoment((ItemMiniMomentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMiniPlayer(ItemMiniPlayerBinding LayoutMiniPlayer, int fieldId) {
        // Only fieldId 0 marks the child dirty and reports the change as handled; any other field
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMiniRadio(ItemMiniRadioBinding LayoutMiniRadio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMiniMoment(ItemMiniMomentBinding LayoutMiniMoment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        // The variables are read once, after the mask snapshot, and the same values are used for
        // the whole pass.
        RadioPlayerItem radioItem = mRadioItem;
        MomentPlayerItem momentItem = mMomentItem;
        MusicPlayerItem playerItem = mPlayerItem;
        IMiniPlayerEventListener listener = mListener;
        // These stay false when their branch is skipped; the value is then unused, because the
        // same mask guards the write below.
        boolean radioItemIsVisible = false;
        boolean momentItemIsVisible = false;
        boolean playerItemIsVisible = false;

        if ((dirtyFlags & 0x88L) != 0) {
            // read radioItem != null
            radioItemIsVisible = (radioItem) != (null);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // read momentItem != null
            momentItemIsVisible = (momentItem) != (null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // read playerItem != null
            playerItemIsVisible = (playerItem) != (null);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // A null item hides the moment view and is still passed on, so the child does not keep
            // its old item.
            BindingAdapterKt.isVisible(this.layoutMiniMoment.getRoot(), momentItemIsVisible);
            this.layoutMiniMoment.setItem(momentItem);
        }
        // 0xc0 covers the listener bit and a full invalidation; the same listener goes to all
        // three children.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.layoutMiniMoment.setListener(listener);
            this.layoutMiniPlayer.setListener(listener);
            this.layoutMiniRadio.setListener(listener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            BindingAdapterKt.isVisible(this.layoutMiniPlayer.getRoot(), playerItemIsVisible);
            this.layoutMiniPlayer.setItem(playerItem);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            BindingAdapterKt.isVisible(this.layoutMiniRadio.getRoot(), radioItemIsVisible);
            this.layoutMiniRadio.setItem(radioItem);
        }
        // Runs each child's pending bindings now, so the items set above appear in this same pass.
        executeBindingsOn(layoutMiniPlayer);
        executeBindingsOn(layoutMiniMoment);
        executeBindingsOn(layoutMiniRadio);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMiniPlayer
        flag 1 (0x2L): layoutMiniRadio
        flag 2 (0x4L): layoutMiniMoment
        flag 3 (0x8L): radioItem
        flag 4 (0x10L): momentItem
        flag 5 (0x20L): playerItem
        flag 6 (0x40L): listener
        flag 7 (0x80L): null
    flag mapping end*/
}
