/*
 * Binds the stereo-pair rename layout to a BTStereoPairRenameFragment and a BTStereoPairViewModel
 * using AndroidX data binding. The setters and the LiveData change callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits, clears
 * them, and pushes to the EditText etName and the button only the values whose bits are set. The
 * fragment supplies the text watcher, focus listener, input filters, editor-action handler, cursor
 * drawable LiveData and done-click handler. The view model supplies the group name, which is used
 * as both text and hint.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public class FragmentBtStereoPairRenameBindingImpl extends FragmentBtStereoPairRenameBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression get fixed slots here: slot 3 is the
        // item root layout and slot 4 is the image. mapBindings fills them into the array by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_root_layout, 3);
        sViewsWithIds.put(R.id.image, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Button at slot 2; its only binding is the click listener attached on the first pass.
     */
    @NonNull
    private final com.galsaza.view.component.ComponentButton mboundView2;
    // listeners
    private FragmentBtStereoPairRenameBindingImpl.OnEditorActionListenerImpl mFragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener;

    // OnClickListener Listeners fields
    private final android.view.View.OnClickListener mCallback531;

    public FragmentBtStereoPairRenameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 5-slot array. Slots 0 to 2 are the tagged bound
        // views (root, EditText, button), and slots 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBtStereoPairRenameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: one LiveData slot, slot 0, used for
        // fragment.image.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Tags are cleared once mapping is done, so the bound views keep no leftover tag.
        this.etName.setTag(null);
        // initialize mboundView0
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.galsaza.view.component.ComponentButton) bindings[2];
        this.mboundView2.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallback531 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings runs every section, including
        // the one-time click-listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x8 rather than OR-ing it in. Bit 0x8 is contained in every mask
                // that executeBindings tests (0xb, 0xa, 0xc and 0x8), so this single bit forces a
                // full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter, a LiveData change or invalidateAll, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 selects the fragment and 41 the view model. Any other id changes nothing and returns
        // false.
        if (18 == variableId) {
            setFragment((com.quavorio.btstereopair.BTStereoPairRenameFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.btstereopair.BTStereoPairViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.quavorio.btstereopair.BTStereoPairRenameFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Flag 1 (0x2) lies in masks 0xb and 0xa, so a new fragment rereads the image and all
            // the listeners, but not the group name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.quavorio.btstereopair.BTStereoPairViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) lies only in mask 0xc, so a new view model reruns only the text and
            // hint update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot registered for fragment.image through
        // updateLiveDataRegistration(0, ...). Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentImage((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentImage(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> FragmentImage, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 dirties flag 0 (0x1). Returning true tells the base class that a
            // rebind is needed; other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed inside the lock, so a change arriving while bindings run
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidGetCurrentGroupNameViewModelValue = null;
        com.quavorio.btstereopair.BTStereoPairRenameFragment fragment = mFragment;
        android.graphics.drawable.Drawable fragmentImageGetValue = null;
        boolean buildSdkIntVar21int21 = false;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> fragmentImage = null;
        com.quavorio.bar.app.databinding.FragmentBtStereoPairRenameBindingImpl.OnEditorActionListenerImpl fragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
        android.text.InputFilter[] fragmentEtFilters = null;
        com.quavorio.btstereopair.BTStereoPairViewModel viewModel = mViewModel;
        android.view.View.OnFocusChangeListener fragmentOnFocusChangeListener = null;
        android.graphics.drawable.Drawable fragmentImageGetValueAndroidWidgetEditTextSetTextCursorDrawableDrawableNull = null;
        android.text.TextWatcher fragmentTextWatcher = null;

        // 0xb means fragment.image changed (0x1), the fragment changed (0x2) or everything was
        // invalidated (0x8).
        if ((dirtyFlags & 0xbL) != 0) {



                if (fragment != null) {
                    // read fragment.image
                    fragmentImage = fragment.getImage();
                }
                // Registration runs even when the fragment is null, in which case null is passed,
                // so slot 0 always tracks the current fragment's LiveData.
                updateLiveDataRegistration(0, fragmentImage);


                if (fragmentImage != null) {
                    // read fragment.image.getValue()
                    fragmentImageGetValue = fragmentImage.getValue();
                }


                // read androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 29
                buildSdkIntVar21int21 = androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 29;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

                // One listener instance is reused across passes and repointed at the current
                // fragment. When the fragment is null, the local stays null and etName later gets
                // a null editor-action listener.
                if (fragment != null) {
                    // read (fragment::onEditorAction)
                    fragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener = (((mFragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mFragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new FragmentBtStereoPairRenameBindingImpl.OnEditorActionListenerImpl()) : mFragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener).setValue(fragment));
                    // read fragment.textWatcher
                    fragmentTextWatcher = fragment.getTextWatcher();
                    // read fragment.etFilters
                    fragmentEtFilters = fragment.getEtFilters();
                    // read fragment.onFocusChangeListener
                    fragmentOnFocusChangeListener = fragment.getOnFocusChangeListener();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // Below API 29 the drawable local stays null, and the setter is skipped anyway.
                if (buildSdkIntVar21int21) {
                        fragmentImageGetValueAndroidWidgetEditTextSetTextCursorDrawableDrawableNull = fragmentImageGetValue;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.groupName
                    androidGetCurrentGroupNameViewModelValue = viewModel.getGroupName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Text and hint both take the group name; both become null when no view model is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, androidGetCurrentGroupNameViewModelValue);
            this.etName.setHint(androidGetCurrentGroupNameViewModelValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // When no fragment is set, all four of these setters receive null.
            com.quavorio.BindingAdapterKt.bindAfterTextChanged(this.etName, fragmentTextWatcher);
            com.quavorio.BindingAdapterKt.bindOnFocusChangeListener(this.etName, fragmentOnFocusChangeListener);
            com.quavorio.BindingAdapterKt.setFilters(this.etName, fragmentEtFilters);
            this.etName.setOnEditorActionListener(fragmentOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            if (buildSdkIntVar21int21) {
                // An empty image LiveData gives a null drawable here.
                this.etName.setTextCursorDrawable(fragmentImageGetValueAndroidWidgetEditTextSetTextCursorDrawableDrawableNull);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on passes that include flag 3, such as the initial invalidateAll. The
            // callback object never changes, so it does not need resetting.
            this.mboundView2.setOnClickListener(mCallback531);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quavorio.btstereopair.BTStereoPairRenameFragment fragment = mFragment;



        // mFragment is read at click time, so a click with no fragment set does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onDoneClick();
        }
    }
    /**
     * Forwards editor actions from etName to the fragment's onEditorAction and returns the
     * fragment's result.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.quavorio.btstereopair.BTStereoPairRenameFragment value;
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // instead of this for a null fragment.
            return this.value.onEditorAction(arg0, arg1, arg2); }

        public OnEditorActionListenerImpl setValue(com.quavorio.btstereopair.BTStereoPairRenameFragment value) {
            this.value = value;
            // Example: setValue(null) returns null, so the caller installs no listener rather than
            // one that would fail on first use.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.image
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
