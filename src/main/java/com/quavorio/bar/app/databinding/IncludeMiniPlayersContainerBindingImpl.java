/*
 * Binds a mini-player container layout to a MyProductsFragment. The fragment's LiveData properties
 * drive visibility, padding, and the RecyclerView's adapter, list, decoration and touch handling,
 * and they supply three items to an included single-mini-player binding. Each observed LiveData
 * has a local field id from 0 to 10. When one changes, the matching bit is set in mDirtyFlags and
 * a rebind is scheduled; setFragment sets bit 0x800 and invalidateAll sets bit 0x1000.
 * executeBindings takes and clears those bits under the object lock, re-reads only the properties
 * whose masks they hit, and re-registers observers on the LiveData it reads. It then pushes the
 * values into views through BindingAdapterKt and finally runs the included binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IncludeMiniPlayersContainerBindingImpl extends IncludeMiniPlayersContainerBinding {

    /**
     * Describes the one include in this layout: binding slot 1, the ConstraintLayout kept as
     * mboundView1, contains layout_single_mini_player, and that layout's binding goes into slot 5
     * of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 is the size of the bindings array that mapBindings fills, and it must equal the count
        // passed in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_single_mini_player"},
            new int[] {5},
            new int[] {com.quavorio.bar.app.R.layout.layout_single_mini_player});
        // Null means mapBindings has no id-to-slot table to consult for this layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public IncludeMiniPlayersContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns the 6-slot array, which the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeMiniPlayersContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable local fields, ids 0 to 10 as dispatched in onFieldChange.
        // Each cast must match the object at its slot; slot 5 holds the included binding rather
        // than a View.
        super(bindingComponent, root, 11
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.quavorio.bar.app.databinding.LayoutSingleMiniPlayerBinding) bindings[5]
            );
        // Each setTag(null) removes the binding marker that mapBindings read to locate the view,
        // so the tag is free once mapping is done.
        this.layoutDragger.setTag(null);
        this.layoutMiniPlayerContainer.setTag(null);
        this.layoutTopPanel.setTag(null);
        // Slot 1 is kept privately here, and executeBindings applies the fragment's horizontal
        // padding to it.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerViewMinis.setTag(null);
        // Links the included binding to this one as its container, so rebind requests from the
        // child go through this binding.
        setContainedBinding(this.singleMiniPlayer);
        // Tags the root with this binding so that DataBindingUtil.getBinding on the root returns
        // it.
        setRootTag(root);
        // Comes after every field above is assigned, because it sets the full-rebind flag and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x1000 (each includes 0x1800).
                // Assigning this value instead of OR-ing it therefore still forces every property
                // to be re-read and every view to be updated on the next pass.
                mDirtyFlags = 0x1000L;
        }
        // Invalidates the included binding as well, so a full rebind also refreshes everything
        // that binding shows.
        singleMiniPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // ends by running it.
        if (singleMiniPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 18 is the only id this binding accepts, and it is the same id setFragment
        // passes to notifyPropertyChanged. Any other id leaves all state untouched and returns
        // false.
        if (18 == variableId) {
            setFragment((com.quavorio.product.list.MyProductsFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.product.list.MyProductsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Every mask in executeBindings contains bit 0x800, so a new fragment makes every
            // property be re-read and every LiveData observer be re-registered against the new
            // fragment's objects.
            mDirtyFlags |= 0x800L;
        }
        // Notifies observers of this binding's bindable fragment property, using id 18, before the
        // rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner. Without a lifecycle owner, data binding reads
        // LiveData values but does not observe their changes.
        singleMiniPlayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 and 5 to 10 match the ids passed to updateLiveDataRegistration in
        // executeBindings, and slot 4 is the included binding. Each case must use the same number
        // and cast as its registration, and an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSingleMiniPlayerItem((androidx.lifecycle.LiveData<com.quavorio.music.mini.MusicPlayerItem>) object, fieldId);
            case 1 :
                return onChangeFragmentMiniPlayerItems((androidx.lifecycle.LiveData<java.util.List<com.quavorio.music.mini.AbsPlayerItem>>) object, fieldId);
            case 2 :
                return onChangeFragmentMiniPlayersLayoutHorizontalPadding((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeFragmentMiniPlayerListPanelCoverHeight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeSingleMiniPlayer((com.quavorio.bar.app.databinding.LayoutSingleMiniPlayerBinding) object, fieldId);
            case 5 :
                return onChangeFragmentMiniPlayersAdapter((androidx.lifecycle.LiveData<com.quavorio.music.mini.MiniPlayersAdapter>) object, fieldId);
            case 6 :
                return onChangeFragmentSingleMiniRadioItem((androidx.lifecycle.LiveData<com.quavorio.music.mini.RadioPlayerItem>) object, fieldId);
            case 7 :
                return onChangeFragmentIsSingleMiniPlayerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeFragmentSingleMiniMomentItem((androidx.lifecycle.LiveData<com.quavorio.music.mini.MomentPlayerItem>) object, fieldId);
            case 9 :
                return onChangeFragmentMiniPlayerDecoration((androidx.lifecycle.LiveData<com.quavorio.music.mini.MiniPlayersGroupDecoration>) object, fieldId);
            case 10 :
                return onChangeFragmentDraggerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed, which is how LiveData updates are reported.
     * Setting bit 0x1 and returning true makes the caller schedule a rebind that re-runs only the
     * 0x1801 blocks.
     */
    private boolean onChangeFragmentSingleMiniPlayerItem(androidx.lifecycle.LiveData<com.quavorio.music.mini.MusicPlayerItem> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Every handler below follows the same pattern: only fieldId 0 sets that handler's bit (0x2
     * here, up to 0x400 for slot 10), and any other fieldId is ignored and returns false.
     */
    private boolean onChangeFragmentMiniPlayerItems(androidx.lifecycle.LiveData<java.util.List<com.quavorio.music.mini.AbsPlayerItem>> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMiniPlayersLayoutHorizontalPadding(androidx.lifecycle.LiveData<java.lang.Integer> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMiniPlayerListPanelCoverHeight(androidx.lifecycle.LiveData<java.lang.Integer> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is absent from the 0x1fef read mask and from every apply mask. A change reported by
     * the included binding therefore re-reads no fragment property; it only causes a pass to be
     * scheduled, and that pass ends in executeBindingsOn.
     */
    private boolean onChangeSingleMiniPlayer(com.quavorio.bar.app.databinding.LayoutSingleMiniPlayerBinding SingleMiniPlayer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMiniPlayersAdapter(androidx.lifecycle.LiveData<com.quavorio.music.mini.MiniPlayersAdapter> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSingleMiniRadioItem(androidx.lifecycle.LiveData<com.quavorio.music.mini.RadioPlayerItem> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsSingleMiniPlayerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSingleMiniMomentItem(androidx.lifecycle.LiveData<com.quavorio.music.mini.MomentPlayerItem> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMiniPlayerDecoration(androidx.lifecycle.LiveData<com.quavorio.music.mini.MiniPlayersGroupDecoration> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentDraggerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Fragment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. Any change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null, 0 or false and is filled only when its mask matches. A null
        // fragment leaves the LiveData references null, and registering null for a slot drops any
        // earlier observer on it.
        int fragmentMiniPlayersLayoutHorizontalPaddingSafeUnbox = 0;
        androidx.lifecycle.LiveData<com.quavorio.music.mini.MiniPlayersAdapter> fragmentMiniPlayersAdapter = null;
        java.util.List<com.quavorio.music.mini.AbsPlayerItem> fragmentMiniPlayerItemsGetValue = null;
        androidx.lifecycle.LiveData<com.quavorio.music.mini.MiniPlayersGroupDecoration> fragmentMiniPlayerDecoration = null;
        com.quavorio.music.mini.MiniPlayersGroupDecoration fragmentMiniPlayerDecorationGetValue = null;
        java.lang.Integer fragmentMiniPlayerListPanelCoverHeightGetValue = null;
        java.lang.Integer fragmentMiniPlayersLayoutHorizontalPaddingGetValue = null;
        com.quavorio.music.mini.MomentPlayerItem fragmentSingleMiniMomentItemGetValue = null;
        com.quavorio.music.mini.RadioPlayerItem fragmentSingleMiniRadioItemGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentMiniPlayersLayoutHorizontalPadding = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsSingleMiniPlayerVisible = null;
        int fragmentMiniPlayerListPanelCoverHeightSafeUnbox = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentDraggerVisible = null;
        boolean fragmentIsSingleMiniPlayerVisibleGetValueInverseViewGONE = false;
        androidx.lifecycle.LiveData<com.quavorio.music.mini.MusicPlayerItem> fragmentSingleMiniPlayerItem = null;
        com.quavorio.music.mini.MusicPlayerItem fragmentSingleMiniPlayerItemGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentMiniPlayerListPanelCoverHeight = null;
        androidx.lifecycle.LiveData<com.quavorio.music.mini.MomentPlayerItem> fragmentSingleMiniMomentItem = null;
        androidx.lifecycle.LiveData<java.util.List<com.quavorio.music.mini.AbsPlayerItem>> fragmentMiniPlayerItems = null;
        androidx.lifecycle.LiveData<com.quavorio.music.mini.RadioPlayerItem> fragmentSingleMiniRadioItem = null;
        java.lang.Boolean fragmentIsSingleMiniPlayerVisibleGetValue = null;
        com.quavorio.music.mini.MiniPlayersAdapter fragmentMiniPlayersAdapterGetValue = null;
        java.lang.Boolean fragmentDraggerVisibleGetValue = null;
        com.quavorio.product.list.MiniPlayersDragTouchListener fragmentMiniPlayersDragTouchListener = null;
        // Reads mFragment once, so every block in this pass works from the same fragment even if
        // setFragment runs during the pass.
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;

        // 0x1fef covers every bit except 0x10, so the read phase is skipped only when no bit other
        // than 0x10 is set.
        if ((dirtyFlags & 0x1fefL) != 0) {


            if ((dirtyFlags & 0x1801L) != 0) {

                if (fragment != null) {
                    // read fragment.singleMiniPlayerItem
                    fragmentSingleMiniPlayerItem = fragment.getSingleMiniPlayerItem();
                }
                // Re-subscribes slot 0 to whichever LiveData the fragment returns now and
                // unregisters the previous one, so later changes reach
                // onChangeFragmentSingleMiniPlayerItem.
                updateLiveDataRegistration(0, fragmentSingleMiniPlayerItem);


                if (fragmentSingleMiniPlayerItem != null) {
                    // read fragment.singleMiniPlayerItem.getValue()
                    fragmentSingleMiniPlayerItemGetValue = fragmentSingleMiniPlayerItem.getValue();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                if (fragment != null) {
                    // read fragment.miniPlayerItems
                    fragmentMiniPlayerItems = fragment.getMiniPlayerItems();
                }
                updateLiveDataRegistration(1, fragmentMiniPlayerItems);


                if (fragmentMiniPlayerItems != null) {
                    // read fragment.miniPlayerItems.getValue()
                    fragmentMiniPlayerItemsGetValue = fragmentMiniPlayerItems.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                if (fragment != null) {
                    // read fragment.miniPlayersLayoutHorizontalPadding
                    fragmentMiniPlayersLayoutHorizontalPadding = fragment.getMiniPlayersLayoutHorizontalPadding();
                }
                updateLiveDataRegistration(2, fragmentMiniPlayersLayoutHorizontalPadding);


                // If the LiveData or its value is null, the safeUnbox below yields 0. For example,
                // a null value leads to miniPlayerPaddingHorizontal(mboundView1, 0) instead of an
                // unboxing failure.
                if (fragmentMiniPlayersLayoutHorizontalPadding != null) {
                    // read fragment.miniPlayersLayoutHorizontalPadding.getValue()
                    fragmentMiniPlayersLayoutHorizontalPaddingGetValue = fragmentMiniPlayersLayoutHorizontalPadding.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.miniPlayersLayoutHorizontalPadding.getValue())
                fragmentMiniPlayersLayoutHorizontalPaddingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(fragmentMiniPlayersLayoutHorizontalPaddingGetValue);
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                if (fragment != null) {
                    // read fragment.miniPlayerListPanelCoverHeight
                    fragmentMiniPlayerListPanelCoverHeight = fragment.getMiniPlayerListPanelCoverHeight();
                }
                updateLiveDataRegistration(3, fragmentMiniPlayerListPanelCoverHeight);


                // As with the padding, a null cover height becomes 0 through safeUnbox before it
                // is applied as top padding on recyclerViewMinis.
                if (fragmentMiniPlayerListPanelCoverHeight != null) {
                    // read fragment.miniPlayerListPanelCoverHeight.getValue()
                    fragmentMiniPlayerListPanelCoverHeightGetValue = fragmentMiniPlayerListPanelCoverHeight.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(fragment.miniPlayerListPanelCoverHeight.getValue())
                fragmentMiniPlayerListPanelCoverHeightSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(fragmentMiniPlayerListPanelCoverHeightGetValue);
            }

            if ((dirtyFlags & 0x1820L) != 0) {

                if (fragment != null) {
                    // read fragment.miniPlayersAdapter
                    fragmentMiniPlayersAdapter = fragment.getMiniPlayersAdapter();
                }
                updateLiveDataRegistration(5, fragmentMiniPlayersAdapter);


                if (fragmentMiniPlayersAdapter != null) {
                    // read fragment.miniPlayersAdapter.getValue()
                    fragmentMiniPlayersAdapterGetValue = fragmentMiniPlayersAdapter.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                if (fragment != null) {
                    // read fragment.singleMiniRadioItem
                    fragmentSingleMiniRadioItem = fragment.getSingleMiniRadioItem();
                }
                updateLiveDataRegistration(6, fragmentSingleMiniRadioItem);


                if (fragmentSingleMiniRadioItem != null) {
                    // read fragment.singleMiniRadioItem.getValue()
                    fragmentSingleMiniRadioItemGetValue = fragmentSingleMiniRadioItem.getValue();
                }
            }
            // Two opposite visibility inputs come from one Boolean. For true, recyclerViewMinis
            // gets false and the single player's root gets true. For false or null, the list gets
            // true and the root gets the raw value, false or null.
            if ((dirtyFlags & 0x1880L) != 0) {

                if (fragment != null) {
                    // read fragment.isSingleMiniPlayerVisible
                    fragmentIsSingleMiniPlayerVisible = fragment.isSingleMiniPlayerVisible();
                }
                updateLiveDataRegistration(7, fragmentIsSingleMiniPlayerVisible);


                if (fragmentIsSingleMiniPlayerVisible != null) {
                    // read fragment.isSingleMiniPlayerVisible.getValue()
                    fragmentIsSingleMiniPlayerVisibleGetValue = fragmentIsSingleMiniPlayerVisible.getValue();
                }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(fragment.isSingleMiniPlayerVisible.getValue())
                fragmentIsSingleMiniPlayerVisibleGetValueInverseViewGONE = !androidx.databinding.ViewDataBinding.safeUnbox(fragmentIsSingleMiniPlayerVisibleGetValue);
            }
            // The drag touch listener comes from a plain getter, not LiveData, so nothing is
            // registered for it. It is re-read only when the fragment is replaced or everything is
            // invalidated (mask 0x1800).
            if ((dirtyFlags & 0x1800L) != 0) {

                if (fragment != null) {
                    // read fragment.miniPlayersDragTouchListener
                    fragmentMiniPlayersDragTouchListener = fragment.getMiniPlayersDragTouchListener();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                if (fragment != null) {
                    // read fragment.singleMiniMomentItem
                    fragmentSingleMiniMomentItem = fragment.getSingleMiniMomentItem();
                }
                updateLiveDataRegistration(8, fragmentSingleMiniMomentItem);


                if (fragmentSingleMiniMomentItem != null) {
                    // read fragment.singleMiniMomentItem.getValue()
                    fragmentSingleMiniMomentItemGetValue = fragmentSingleMiniMomentItem.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                if (fragment != null) {
                    // read fragment.miniPlayerDecoration
                    fragmentMiniPlayerDecoration = fragment.getMiniPlayerDecoration();
                }
                updateLiveDataRegistration(9, fragmentMiniPlayerDecoration);


                if (fragmentMiniPlayerDecoration != null) {
                    // read fragment.miniPlayerDecoration.getValue()
                    fragmentMiniPlayerDecorationGetValue = fragmentMiniPlayerDecoration.getValue();
                }
            }
            // The dragger flag uses mask 0x1c00, so it is re-read on its own LiveData change
            // (0x400), on a fragment change or on a full rebind.
            if ((dirtyFlags & 0x1c00L) != 0) {

                if (fragment != null) {
                    // read fragment.draggerVisible
                    fragmentDraggerVisible = fragment.getDraggerVisible();
                }
                updateLiveDataRegistration(10, fragmentDraggerVisible);


                if (fragmentDraggerVisible != null) {
                    // read fragment.draggerVisible.getValue()
                    fragmentDraggerVisibleGetValue = fragmentDraggerVisible.getValue();
                }
            }
        }
        // Apply phase: each block uses the same mask as its read block, so a view is set only from
        // a local that was read in this pass. layoutDragger and layoutTopPanel both receive the
        // same raw Boolean.
        if ((dirtyFlags & 0x1c00L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutDragger, fragmentDraggerVisibleGetValue);
            com.quavorio.BindingAdapterKt.isVisible(this.layoutTopPanel, fragmentDraggerVisibleGetValue);
        }
        // Runs only on a fragment change or a full invalidation. The drag listener becomes the
        // touch listener of layoutDragger and recyclerViewMinis and is also passed to
        // setLayoutManager. The fragment itself becomes the included binding's listener.
        if ((dirtyFlags & 0x1800L) != 0) {

            com.quavorio.BindingAdapterKt.setOnTouchListener(this.layoutDragger, fragmentMiniPlayersDragTouchListener);
            com.quavorio.BindingAdapterKt.setLayoutManager(this.recyclerViewMinis, fragmentMiniPlayersDragTouchListener);
            com.quavorio.BindingAdapterKt.setOnTouchListener(this.recyclerViewMinis, fragmentMiniPlayersDragTouchListener);
            this.singleMiniPlayer.setListener(fragment);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            com.quavorio.BindingAdapterKt.miniPlayerPaddingHorizontal(this.mboundView1, fragmentMiniPlayersLayoutHorizontalPaddingSafeUnbox);
        }
        // The list and the single player are switched in the same block, so their visibility is
        // updated from one value read in one pass.
        if ((dirtyFlags & 0x1880L) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.recyclerViewMinis, fragmentIsSingleMiniPlayerVisibleGetValueInverseViewGONE);
            com.quavorio.BindingAdapterKt.isVisible(this.singleMiniPlayer.getRoot(), fragmentIsSingleMiniPlayerVisibleGetValue);
        }
        // Runs whenever bit 0x200 or a full rebind is set, including with a null decoration when
        // the LiveData or its value is null.
        if ((dirtyFlags & 0x1a00L) != 0) {

            com.quavorio.BindingAdapterKt.addItemDecoration(this.recyclerViewMinis, fragmentMiniPlayerDecorationGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            com.quavorio.BindingAdapterKt.miniPlayerPaddingTop(this.recyclerViewMinis, fragmentMiniPlayerListPanelCoverHeightSafeUnbox);
        }
        // Receives null when miniPlayerItems or its current value is null.
        if ((dirtyFlags & 0x1802L) != 0) {

            com.quavorio.BindingAdapterKt.submitMultiList(this.recyclerViewMinis, fragmentMiniPlayerItemsGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            com.quavorio.BindingAdapterKt.setMultiAdapter(this.recyclerViewMinis, fragmentMiniPlayersAdapterGetValue, java.lang.Integer.valueOf(1));
        }
        // The three item setters feed the included binding separately. Each setter runs only when
        // its own bit, the fragment bit or the full-rebind bit is set, and each may pass null.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.singleMiniPlayer.setPlayerItem(fragmentSingleMiniPlayerItemGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.singleMiniPlayer.setMomentItem(fragmentSingleMiniMomentItemGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            this.singleMiniPlayer.setRadioItem(fragmentSingleMiniRadioItemGetValue);
        }
        // Runs the included binding's pending work after the setters above, so the items and
        // listener just set take effect in this same pass.
        executeBindingsOn(singleMiniPlayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.singleMiniPlayerItem
        flag 1 (0x2L): fragment.miniPlayerItems
        flag 2 (0x4L): fragment.miniPlayersLayoutHorizontalPadding
        flag 3 (0x8L): fragment.miniPlayerListPanelCoverHeight
        flag 4 (0x10L): singleMiniPlayer
        flag 5 (0x20L): fragment.miniPlayersAdapter
        flag 6 (0x40L): fragment.singleMiniRadioItem
        flag 7 (0x80L): fragment.isSingleMiniPlayerVisible
        flag 8 (0x100L): fragment.singleMiniMomentItem
        flag 9 (0x200L): fragment.miniPlayerDecoration
        flag 10 (0x400L): fragment.draggerVisible
        flag 11 (0x800L): fragment
        flag 12 (0x1000L): null
    flag mapping end*/
}
