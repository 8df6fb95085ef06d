/*
 * Binds a layout to a MyProductsFragment: the fragment's LiveData values drive an add icon, a
 * header margin, a RecyclerView and three included sub-bindings. Each LiveData is observed in a
 * numbered slot. A change in a slot reaches onFieldChange, which sets that slot's bit in
 * mDirtyFlags, while setFragment and invalidateAll set the two high bits. executeBindings later
 * takes and clears those bits under the object lock, re-reads only the sources whose own bit or a
 * high bit is set, and hands the values to BindingAdapterKt. It then runs the includes' pending
 * bindings. A click on the add icon goes through _internalCallbackOnClick to the fragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.BindingAdapterKt;

public class FragmentMyProductsBindingImpl extends FragmentMyProductsBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Describes three layouts included under view index 0 of an 8-slot bindings array, so
     * mapBindings can put each included binding at a known index.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Include name i goes to the slot at position i of the second array. For example,
        // "include_redirection_container" ends up at bindings[5], which the private constructor
        // casts to IncludeRedirectionContainerBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_my_products_abnormal", "include_redirection_container", "include_mini_players_container"},
            new int[] {4, 5, 6},
            new int[] {com.quavorio.bar.app.R.layout.layout_my_products_abnormal,
                com.quavorio.bar.app.R.layout.include_redirection_container,
                com.quavorio.bar.app.R.layout.include_mini_players_container});
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_brand is found by its view id and stored at bindings[7], the slot passed to the
        // superclass as the second ImageView.
        sViewsWithIds.put(com.quavorio.bar.app.R.id.iv_brand, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds the include at bindings[4]. Unlike the other two includes it is kept here privately,
     * so this class alone forwards invalidation, lifecycle owner and fragment to it.
     */
    @NonNull
    private final com.quavorio.bar.app.databinding.LayoutMyProductsAbnormalBinding mboundView01;
    // listeners
    private final android.view.View.OnClickListener mCallback593;

    /**
     * Used with an already inflated root: mapBindings walks the view tree once and fills an
     * 8-entry array that the private constructor unpacks by fixed index.
     */
    public FragmentMyProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMyProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed up is the number of observable slots, matching cases 0 to 11 in
        // onFieldChange. The remaining arguments take views out of the mapped array by index: 3 is
        // icAdd, 2 is the header and 1 is the RecyclerView.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.quavorio.bar.app.databinding.IncludeMiniPlayersContainerBinding) bindings[6]
            , (com.quavorio.bar.app.databinding.IncludeRedirectionContainerBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the tag mapBindings used to find each view, so the tag no longer carries binding
        // data once the view is bound.
        this.icAdd.setTag(null);
        this.layoutHeader.setTag(null);
        // Marks each include as contained in this binding, so the include's rebind requests are
        // routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.layoutMiniPlayerContainer);
        setContainedBinding(this.layoutRedirectionContainer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.quavorio.bar.app.databinding.LayoutMyProductsAbnormalBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        this.recyclerViewSpeakers.setTag(null);
        // Ties the root view to this binding, so a later lookup from the view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback593 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Runs last in the constructor, after the click callback is created, because the first
        // binding pass installs that callback on icAdd.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this layout and of all three includes, then schedules one pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones starting value of mDirtyFlags.
                // Every mask tested in executeBindings contains 0x2000, so this bit alone makes
                // the next pass re-read every source. It is also the only bit that wires the click
                // listener.
                mDirtyFlags = 0x2000L;
        }
        // Each include gets its own full invalidation, so the executeBindingsOn calls at the end
        // of the next pass rebind them completely.
        mboundView01.invalidateAll();
        layoutRedirectionContainer.invalidateAll();
        layoutMiniPlayerContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any include still has unapplied changes. This binding's own
     * flags are checked under the lock first, then each include in turn, stopping at the first one
     * that is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (layoutRedirectionContainer.hasPendingBindings()) {
            return true;
        }
        if (layoutMiniPlayerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 18, the same id setFragment reports through notifyPropertyChanged.
     * Any other id returns false and stores nothing. A value of the wrong type makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setFragment((com.quavorio.product.list.MyProductsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment and sets bit 0x1000, which every value-reading mask in executeBindings
     * includes. The next pass therefore re-reads every LiveData from the new fragment and
     * re-registers each slot. A null fragment leaves every derived value null, false or 0.
     */
    @Override
    public void setFragment(@Nullable com.quavorio.product.list.MyProductsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(18);
        // Schedules the pass. The field and the bit are set before this call, so the scheduled
        // pass sees the new fragment.
        super.requestRebind();
    }

    /**
     * Passes the same owner to the three includes, so their LiveData observations follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        layoutRedirectionContainer.setLifecycleOwner(lifecycleOwner);
        layoutMiniPlayerContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when the observed object in slot localFieldId changes. Slot numbers are the ones
     * passed to updateLiveDataRegistration in executeBindings, and each case casts to the type
     * registered there. Returns whether a dirty bit was set; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentProductBeans((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeFragmentMyProductsDecoration((androidx.lifecycle.LiveData<com.quavorio.product.list.MyProductsDecoration>) object, fieldId);
            case 2 :
                return onChangeFragmentIsAuraCastEntranceVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeFragmentIsMiniPlayersLayoutVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                // Slots 4 and 5 set bits 0x10 and 0x20. The outer mask 0x3fcf in executeBindings
                // leaves both bits out, and no block there tests them.
                return onChangeLayoutRedirectionContainer((com.quavorio.bar.app.databinding.IncludeRedirectionContainerBinding) object, fieldId);
            case 5 :
                return onChangeLayoutMiniPlayerContainer((com.quavorio.bar.app.databinding.IncludeMiniPlayersContainerBinding) object, fieldId);
            case 6 :
                return onChangeFragmentIsRedirectionLayoutVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeFragmentMiniPlayersLayoutHeight((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeFragmentViewStyle((androidx.lifecycle.LiveData<com.quavorio.product.list.ViewStyle>) object, fieldId);
            case 9 :
                // Slot 9 is the only MutableLiveData; executeBindings passes this object itself,
                // not its value, to measureHeight.
                return onChangeFragmentSpeakersLayoutHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeFragmentRedirectMarginBottom((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeFragmentMyProductsAdapter((androidx.lifecycle.LiveData<com.quavorio.product.list.MyProductsAdapter>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange helper acts only on fieldId 0, a change of the whole observed value. Any other
     * id returns false and leaves mDirtyFlags unchanged. Each helper owns one bit, equal to two
     * raised to its slot number; for example, slot 7 sets 0x80.
     */
    private boolean onChangeFragmentProductBeans(androidx.lifecycle.LiveData FragmentProductBeans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMyProductsDecoration(androidx.lifecycle.LiveData<com.quavorio.product.list.MyProductsDecoration> FragmentMyProductsDecoration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsAuraCastEntranceVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsAuraCastEntranceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsMiniPlayersLayoutVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsMiniPlayersLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRedirectionContainer(com.quavorio.bar.app.databinding.IncludeRedirectionContainerBinding LayoutRedirectionContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMiniPlayerContainer(com.quavorio.bar.app.databinding.IncludeMiniPlayersContainerBinding LayoutMiniPlayerContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentIsRedirectionLayoutVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentIsRedirectionLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMiniPlayersLayoutHeight(androidx.lifecycle.LiveData<java.lang.Integer> FragmentMiniPlayersLayoutHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewStyle(androidx.lifecycle.LiveData<com.quavorio.product.list.ViewStyle> FragmentViewStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentSpeakersLayoutHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> FragmentSpeakersLayoutHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentRedirectMarginBottom(androidx.lifecycle.LiveData<java.lang.Integer> FragmentRedirectMarginBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMyProductsAdapter(androidx.lifecycle.LiveData<com.quavorio.product.list.MyProductsAdapter> FragmentMyProductsAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them in one locked step. A change that arrives
        // during this pass then sets a fresh bit for the next pass instead of being wiped out by a
        // later clear.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass works with the same fragment even if
        // setFragment runs in the meantime.
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        androidx.lifecycle.LiveData<com.quavorio.product.list.ViewStyle> fragmentViewStyle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentSpeakersLayoutHeight = null;
        java.lang.Integer fragmentRedirectMarginBottomGet = null;
        java.lang.Boolean fragmentIsMiniPlayersLayoutVisibleGet = null;
        java.lang.Integer fragmentSpeakersLayoutHeightGet = null;
        com.quavorio.product.list.ViewStyle fragmentViewStyleGetValue = null;
        com.quavorio.product.list.MyProductsDecoration fragmentMyProductsDecorationGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentRedirectMarginBottom = null;
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentMiniPlayersLayoutHeight = null;
        java.lang.Boolean fragmentIsAuraCastEntranceVisibleGet = null;
        androidx.lifecycle.LiveData<com.quavorio.product.list.MyProductsDecoration> fragmentMyProductsDecoration = null;
        androidx.lifecycle.LiveData<com.quavorio.product.list.MyProductsAdapter> fragmentMyProductsAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsRedirectionLayoutVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsMiniPlayersLayoutVisible = null;
        com.quavorio.product.list.MyProductsAdapter fragmentMyProductsAdapterGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentIsAuraCastEntranceVisible = null;
        int fragmentHeaderMarginTop = 0;
        java.lang.Boolean fragmentIsRedirectionLayoutVisibleGet = null;
        int fragmentRedirectMarginBottomGetValue = 0;
        java.lang.Integer fragmentMiniPlayersLayoutHeightGet = null;
        boolean fragmentViewStyleIsProducts = false;
        androidx.lifecycle.LiveData fragmentProductBeans = null;
        java.util.List fragmentProductBeansGetValue = null;

        // 0x3fcf covers bits 0 to 3, bits 6 to 11 and both high bits. When none of them is set, no
        // source is read and no view block below runs, leaving only the includes' passes at the
        // end.
        if ((dirtyFlags & 0x3fcfL) != 0) {


            // Each block's mask is its own bit plus 0x3000. For example, 0x3001 re-reads
            // productBeans when that LiveData changed, when setFragment stored a fragment, or
            // after invalidateAll.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (fragment != null) {
                        // read fragment.productBeans
                        fragmentProductBeans = fragment.getProductBeans();
                    }
                    // Re-registers slot 0 against whatever the fragment returns now, null
                    // included, so later changes of that LiveData arrive at onFieldChange case 0.
                    updateLiveDataRegistration(0, fragmentProductBeans);


                    if (fragmentProductBeans != null) {
                        // read fragment.productBeans.value
                        fragmentProductBeansGetValue = (java.util.List) fragmentProductBeans.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (fragment != null) {
                        // read fragment.myProductsDecoration
                        fragmentMyProductsDecoration = fragment.getMyProductsDecoration();
                    }
                    updateLiveDataRegistration(1, fragmentMyProductsDecoration);


                    if (fragmentMyProductsDecoration != null) {
                        // read fragment.myProductsDecoration.value
                        fragmentMyProductsDecorationGet = fragmentMyProductsDecoration.getValue();
                    }
            }
            // The header margin comes from a plain method call, not a LiveData, so it has no bit
            // of its own. It is re-read only for a new fragment or a full invalidation, and stays
            // 0 when no fragment is set.
            if ((dirtyFlags & 0x3000L) != 0) {



                    if (fragment != null) {
                        // read fragment.getHeaderMarginTop()
                        fragmentHeaderMarginTop = fragment.getHeaderMarginTop();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (fragment != null) {
                        // read fragment.isAuraCastEntranceVisible
                        fragmentIsAuraCastEntranceVisible = fragment.isAuraCastEntranceVisible();
                    }
                    updateLiveDataRegistration(2, fragmentIsAuraCastEntranceVisible);


                    if (fragmentIsAuraCastEntranceVisible != null) {
                        // read fragment.isAuraCastEntranceVisible.value
                        fragmentIsAuraCastEntranceVisibleGet = fragmentIsAuraCastEntranceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (fragment != null) {
                        // read fragment.isMiniPlayersLayoutVisible
                        fragmentIsMiniPlayersLayoutVisible = fragment.isMiniPlayersLayoutVisible();
                    }
                    updateLiveDataRegistration(3, fragmentIsMiniPlayersLayoutVisible);


                    if (fragmentIsMiniPlayersLayoutVisible != null) {
                        // read fragment.isMiniPlayersLayoutVisible.value
                        fragmentIsMiniPlayersLayoutVisibleGet = fragmentIsMiniPlayersLayoutVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (fragment != null) {
                        // read fragment.isRedirectionLayoutVisible
                        fragmentIsRedirectionLayoutVisible = fragment.isRedirectionLayoutVisible();
                    }
                    updateLiveDataRegistration(6, fragmentIsRedirectionLayoutVisible);


                    if (fragmentIsRedirectionLayoutVisible != null) {
                        // read fragment.isRedirectionLayoutVisible.value
                        fragmentIsRedirectionLayoutVisibleGet = fragmentIsRedirectionLayoutVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (fragment != null) {
                        // read fragment.miniPlayersLayoutHeight
                        fragmentMiniPlayersLayoutHeight = fragment.getMiniPlayersLayoutHeight();
                    }
                    updateLiveDataRegistration(7, fragmentMiniPlayersLayoutHeight);


                    if (fragmentMiniPlayersLayoutHeight != null) {
                        // read fragment.miniPlayersLayoutHeight.value
                        fragmentMiniPlayersLayoutHeightGet = fragmentMiniPlayersLayoutHeight.getValue();
                    }
            }
            // The comparison yields false both for a null style and for any style other than
            // PRODUCTS. So the RecyclerView's isVisible adapter receives false when no fragment is
            // set.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (fragment != null) {
                        // read fragment.viewStyle
                        fragmentViewStyle = fragment.getViewStyle();
                    }
                    updateLiveDataRegistration(8, fragmentViewStyle);


                    if (fragmentViewStyle != null) {
                        // read fragment.viewStyle.value
                        fragmentViewStyleGetValue = fragmentViewStyle.getValue();
                    }

                    // read fragment.viewStyle.value == com.quavorio.product.list.ViewStyle.PRODUCTS
                fragmentViewStyleIsProducts = fragmentViewStyleGetValue == com.quavorio.product.list.ViewStyle.PRODUCTS;
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (fragment != null) {
                        // read fragment.speakersLayoutHeight
                        fragmentSpeakersLayoutHeight = fragment.getSpeakersLayoutHeight();
                    }
                    updateLiveDataRegistration(9, fragmentSpeakersLayoutHeight);


                    if (fragmentSpeakersLayoutHeight != null) {
                        // read fragment.speakersLayoutHeight.value
                        fragmentSpeakersLayoutHeightGet = fragmentSpeakersLayoutHeight.getValue();
                    }
            }
            // safeUnbox turns a null Integer into 0, so setRedirectMarginBottom always gets an
            // int; for example, it gets 0 when the fragment or its value is null.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (fragment != null) {
                        // read fragment.redirectMarginBottom
                        fragmentRedirectMarginBottom = fragment.getRedirectMarginBottom();
                    }
                    updateLiveDataRegistration(10, fragmentRedirectMarginBottom);


                    if (fragmentRedirectMarginBottom != null) {
                        // read fragment.redirectMarginBottom.value
                        fragmentRedirectMarginBottomGet = fragmentRedirectMarginBottom.getValue();
                    }


                    // read safeUnbox(fragment.redirectMarginBottom.value)
                    fragmentRedirectMarginBottomGetValue = androidx.databinding.ViewDataBinding.safeUnbox(fragmentRedirectMarginBottomGet);
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (fragment != null) {
                        // read fragment.myProductsAdapter
                        fragmentMyProductsAdapter = fragment.getMyProductsAdapter();
                    }
                    updateLiveDataRegistration(11, fragmentMyProductsAdapter);


                    if (fragmentMyProductsAdapter != null) {
                        // read fragment.myProductsAdapter.value
                        fragmentMyProductsAdapterGetValue = fragmentMyProductsAdapter.getValue();
                    }
            }
        }
        // Only the full-invalidation bit reaches this block, so the click listener is set on the
        // first pass and after invalidateAll, not on every change.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.icAdd.setOnClickListener(mCallback593);
        }
        // The LiveData value may be null here, either when the fragment is null or when the
        // LiveData holds nothing yet.
        if ((dirtyFlags & 0x3004L) != 0) {

            BindingAdapterKt.isVisible(this.icAdd, fragmentIsAuraCastEntranceVisibleGet);
        }
        // For a new fragment or a full invalidation, the header margin is applied and the same
        // fragment, possibly null, is handed to all three includes.
        if ((dirtyFlags & 0x3000L) != 0) {

            BindingAdapterKt.setTopMargin(this.layoutHeader, fragmentHeaderMarginTop);
            this.layoutMiniPlayerContainer.setFragment(fragment);
            this.layoutRedirectionContainer.setFragment(fragment);
            this.mboundView01.setFragment(fragment);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            BindingAdapterKt.isVisible(this.layoutMiniPlayerContainer.getRoot(), fragmentIsMiniPlayersLayoutVisibleGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            BindingAdapterKt.setLayoutHeight(this.layoutMiniPlayerContainer.getRoot(), fragmentMiniPlayersLayoutHeightGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            BindingAdapterKt.isVisible(this.layoutRedirectionContainer.getRoot(), fragmentIsRedirectionLayoutVisibleGet);
        }
        // Uses the unboxed int, so the adapter never receives null for this margin.
        if ((dirtyFlags & 0x3400L) != 0) {

            BindingAdapterKt.setRedirectMarginBottom(this.layoutRedirectionContainer.getRoot(), fragmentRedirectMarginBottomGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // Blocks run in this fixed order whenever several bits are set, so for a new fragment
            // the decoration is applied before the adapter and the list.
            BindingAdapterKt.addItemDecoration(this.recyclerViewSpeakers, fragmentMyProductsDecorationGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            BindingAdapterKt.isVisible(this.recyclerViewSpeakers, fragmentViewStyleIsProducts);
        }
        // Receives the MutableLiveData object itself, not its unwrapped value.
        if ((dirtyFlags & 0x3200L) != 0) {

            BindingAdapterKt.measureHeight(this.recyclerViewSpeakers, fragmentSpeakersLayoutHeight);
        }
        // Runs before the list submission below, so when both bits are set the adapter is applied
        // first and the list second.
        if ((dirtyFlags & 0x3800L) != 0) {

            BindingAdapterKt.setMyProductsAdapter(this.recyclerViewSpeakers, fragmentMyProductsAdapterGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            BindingAdapterKt.submitMultiList(this.recyclerViewSpeakers, fragmentProductBeansGetValue);
        }
        // Runs each include's pending bindings after the fragment was handed to it above, so an
        // include bound in this pass already sees the current fragment.
        executeBindingsOn(mboundView01);
        executeBindingsOn(layoutRedirectionContainer);
        executeBindingsOn(layoutMiniPlayerContainer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quavorio.product.list.MyProductsFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Handles the single click callback, which is installed on icAdd; sourceId is not
        // consulted. The fragment is read once into a local, and a null fragment makes the click
        // do nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.onAuraCastEntranceClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.productBeans
        flag 1 (0x2L): fragment.myProductsDecoration
        flag 2 (0x4L): fragment.isAuraCastEntranceVisible
        flag 3 (0x8L): fragment.isMiniPlayersLayoutVisible
        flag 4 (0x10L): layoutRedirectionContainer
        flag 5 (0x20L): layoutMiniPlayerContainer
        flag 6 (0x40L): fragment.isRedirectionLayoutVisible
        flag 7 (0x80L): fragment.miniPlayersLayoutHeight
        flag 8 (0x100L): fragment.viewStyle
        flag 9 (0x200L): fragment.speakersLayoutHeight
        flag 10 (0x400L): fragment.redirectMarginBottom
        flag 11 (0x800L): fragment.myProductsAdapter
        flag 12 (0x1000L): fragment
        flag 13 (0x2000L): null
    flag mapping end*/
}
