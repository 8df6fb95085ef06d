/*
 * Keeps a multichannel type row's views in step with its inputs, tracking which inputs changed in
 * a dirty-flag bit set. Each setter stores its value, ORs in its own bit under the object lock and
 * requests a rebind. executeBindings later takes and clears the bits and updates only the views
 * that depend on them. A click on tvSetup goes through one callback object that forwards the
 * current row model to the current listener at click time. Bit 0x8 marks a full refresh and is the
 * only bit that attaches the click listener.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class McTypeListItemBindingImpl extends McTypeListItemBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only bottom_container is found by id and lands in slot 7; slots 0 to 6 come from the
        // views marked for binding in the layout, giving the 8 entries that mapBindings is asked
        // for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_container, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback253;

    public McTypeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once to collect the 8 views, then hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private McTypeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.quavorio.hkone.MultiChannelSpeakerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags removes the markers used to find the views; setRootTag then ties the
        // root view to this binding.
        this.container.setTag(null);
        this.goView.setTag(null);
        this.jblIconAtmosLogo.setTag(null);
        // The status text view has no field in the base class, so it is kept here and receives the
        // status text and its visibility.
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mcView.setTag(null);
        this.tvChannelType.setTag(null);
        this.tvSetup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback253 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // The click callback, source id 1, has just been created above; this call then leaves only
        // the full-refresh bit set, so the first pass fills every view and attaches that callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since bit 0x8 is in every update mask used by
                // executeBindings (0xe, 0xa and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including a listener-only change (0x1) that
            // updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type for a known id fails its cast with
        // ClassCastException.
        if (21 == variableId) {
            setListener((com.quavorio.multichannel.IMultichannelTypeClickListener) variable);
        }
        else if (26 == variableId) {
            setMultichannelTypeUIModel((com.quavorio.multichannel.MultichannelTypeUIModel) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.multichannel.MultichannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.quavorio.multichannel.IMultichannelTypeClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view block in executeBindings tests bit 0x1, because the click callback reads
            // mListener only when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setMultichannelTypeUIModel(@Nullable com.quavorio.multichannel.MultichannelTypeUIModel MultichannelTypeUIModel) {
        this.mMultichannelTypeUIModel = MultichannelTypeUIModel;
        synchronized(this) {
            // Bit 0x2 is in both 0xe (go image) and 0xa (texts, visibility, logo, speaker view and
            // tvSetup style).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.multichannel.MultichannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is only in 0xe, so a new view model reloads the go image but leaves texts
            // and tvSetup styling unchanged.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so field changes never cause a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter running during this pass
            // sets fresh bits that cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String multichannelTypeUIModelTypeListTitle = null;
        java.lang.String viewModelGoModelImagePathMultichannelTypeUIModelData = null;
        boolean multichannelTypeUIModelData = false;
        boolean multichannelTypeUIModelEnable = false;
        // Fields are copied into locals once so every read in this pass sees the same objects.
        com.quavorio.multichannel.MultichannelTypeUIModel multichannelTypeUIModel = mMultichannelTypeUIModel;
        com.quavorio.multichannel.MultichannelViewModel viewModel = mViewModel;
        int multichannelTypeUIModelEnableTvSetupAndroidContentResColor = 0;
        android.graphics.drawable.Drawable multichannelTypeUIModelEnableTvSetupAndroidXCoreContentContextCompatGetDrawableTvSetupAndroidContentContextR1 = null;
        java.lang.String multichannelTypeUIModelStatusText = null;
        com.ralteto.one.configuration.model.CombinationItem multichannelTypeUIModelData1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMultichannelTypeUIModelEnable = false;
        int multichannelTypeUIModelVisibleInt = 0;

        if ((dirtyFlags & 0xeL) != 0) {



                // Example: after only setViewModel, dirtyFlags is 0x4; 0x4 & 0xe is nonzero so
                // data and the image path are read, 0x4 & 0xa is zero so no text or style is
                // touched, and 0x4 & 0x8 is zero so the listener is not reattached.
                if (multichannelTypeUIModel != null) {
                    // read multichannelTypeUIModel.data
                    multichannelTypeUIModelData1 = multichannelTypeUIModel.getData();
                }
                // getGoModelImagePath is still called when the row model is null, and then
                // receives null data.
                if (viewModel != null) {
                    // read viewModel.getGoModelImagePath(multichannelTypeUIModel.data)
                    viewModelGoModelImagePathMultichannelTypeUIModelData = viewModel.getGoModelImagePath(multichannelTypeUIModelData1);
                }


                // The 0xa blocks run only for a row model change or a full refresh; with a null
                // model or data the defaults above remain: null strings, false flags and
                // visibility 0, which is View.VISIBLE.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (multichannelTypeUIModelData1 != null) {
                        // read multichannelTypeUIModel.data.supportDolby()
                        multichannelTypeUIModelData = multichannelTypeUIModelData1.supportDolby();
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (multichannelTypeUIModel != null) {
                        // read multichannelTypeUIModel.typeListTitle
                        multichannelTypeUIModelTypeListTitle = multichannelTypeUIModel.getTypeListTitle();
                        // read multichannelTypeUIModel.enable()
                        multichannelTypeUIModelEnable = multichannelTypeUIModel.enable();
                        // read multichannelTypeUIModel.statusText
                        multichannelTypeUIModelStatusText = multichannelTypeUIModel.getStatusText();
                        // read multichannelTypeUIModel.visibleInt()
                        multichannelTypeUIModelVisibleInt = multichannelTypeUIModel.visibleInt();
                    }


                    // setup button background and text color follow multichannelTypeUIModel.enable()
                    androidxDatabindingViewDataBindingSafeUnboxMultichannelTypeUIModelEnable = androidx.databinding.ViewDataBinding.safeUnbox(multichannelTypeUIModelEnable);
                if((dirtyFlags & 0xaL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxMultichannelTypeUIModelEnable) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    // Enabled rows get radius_round_bg_inverse and disabled rows
                    // radius_round_bg_disable, both loaded with tvSetup's own context.
                    multichannelTypeUIModelEnableTvSetupAndroidXCoreContentContextCompatGetDrawableTvSetupAndroidContentContextR1 = androidxDatabindingViewDataBindingSafeUnboxMultichannelTypeUIModelEnable?androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSetup.getContext(), R.drawable.radius_round_bg_inverse):androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSetup.getContext(), R.drawable.radius_round_bg_disable);
                    }




                        // read multichannelTypeUIModel.enable() ? @color/fg_inverse : @color/fg_disabled
                        multichannelTypeUIModelEnableTvSetupAndroidContentResColor = getColorFromResource(tvSetup, androidxDatabindingViewDataBindingSafeUnboxMultichannelTypeUIModelEnable ?
                         R.color.fg_inverse : R.color.fg_disabled);






                }

        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for a row model change, a view model change or a full refresh, and passes the
            // path even when it is null.
            com.quavorio.BindingAdapterKt.loadImage(this.goView, viewModelGoModelImagePathMultichannelTypeUIModelData);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The logo's visibility follows supportDolby() on the data, which stays false when the
            // model or its data is null.
            com.quavorio.BindingAdapterKt.isVisible(this.jblIconAtmosLogo, multichannelTypeUIModelData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, multichannelTypeUIModelStatusText);
            // visibleInt() is used directly as the visibility value, so it must be one of the View
            // visibility constants.
            this.mboundView5.setVisibility(multichannelTypeUIModelVisibleInt);
            com.quavorio.BindingAdapterKt.setMultichannelImages(this.mcView, multichannelTypeUIModelData1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelType, multichannelTypeUIModelTypeListTitle);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSetup, multichannelTypeUIModelEnableTvSetupAndroidXCoreContentContextCompatGetDrawableTvSetupAndroidContentContextR1);
            // Takes a resolved color int, not a resource id, which is why the color is looked up
            // above.
            this.tvSetup.setTextColor(multichannelTypeUIModelEnableTvSetupAndroidContentResColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full refresh; later setter calls need no reattachment because the
            // callback reads the current fields when clicked.
            this.tvSetup.setOnClickListener(mCallback253);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.quavorio.multichannel.IMultichannelTypeClickListener listener = mListener;
        // multichannelTypeUIModel
        com.quavorio.multichannel.MultichannelTypeUIModel multichannelTypeUIModel = mMultichannelTypeUIModel;


        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId is not checked because this binding has a single callback, id 1.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {













            // The row model is passed even when null; with no listener set, the click does
            // nothing.
            listener.onClick(multichannelTypeUIModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): multichannelTypeUIModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
