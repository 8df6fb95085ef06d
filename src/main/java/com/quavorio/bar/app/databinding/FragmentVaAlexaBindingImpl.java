/*
 * Binds the Alexa settings screen's views to a VAAlexaFragment and a VAViewModel. The setters and
 * the LiveData change handlers record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, re-reads only the sources whose bits
 * are set, and re-registers their LiveData observers. It then pushes the results into two
 * switches, a language text view, and the visibility of the content and progress views. Clicks go
 * through eight listener objects that call _internalCallbackOnClick with a source id, which
 * forwards to the fragment or the view model.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.va.EnumViewStyle;
import com.quavorio.va.refactor.VAAlexaFragment;
import com.quavorio.va.refactor.VAViewModel;

/**
 * Implementing the listener interface lets each click listener built in the constructor forward
 * here with its own source id, so one method handles all eight clicks.
 */
public class FragmentVaAlexaBindingImpl extends FragmentVaAlexaBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * Null means the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are put into slots 12 to 19 of the array
        // filled by mapBindings; the constructor casts these slots into the superclass fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 12);
        sViewsWithIds.put(R.id.tv_title_label, 13);
        sViewsWithIds.put(R.id.sv_scrollbox, 14);
        sViewsWithIds.put(R.id.iv_logo, 15);
        sViewsWithIds.put(R.id.ic_more, 16);
        sViewsWithIds.put(R.id.iv_multi_room_more, 17);
        sViewsWithIds.put(R.id.tv_more_features, 18);
        sViewsWithIds.put(R.id.layout_send_optin, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Taken from slot 1 of the bindings array; it carries the back click, source id 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback100;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback99;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback96;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback94;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback98;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback97;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback95;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback93;

    public FragmentVaAlexaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns 20 slots (0 to 19), placing each
        // view in its slot so the private constructor can cast it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentVaAlexaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData slots, ids 0 to 4, that
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags on the views found through binding tags, so that no binding tag stays on
        // these views.
        this.layoutChromecastBuiltIn.setTag(null);
        this.layoutContent.setTag(null);
        this.layoutGoToAlexaApp.setTag(null);
        this.layoutLanguage.setTag(null);
        this.layoutMultiRoomMusic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressbar.setTag(null);
        this.switchEndOfRequest.setTag(null);
        this.switchStartOfRequest.setTag(null);
        this.tvLanguage.setTag(null);
        this.tvLogout.setTag(null);
        // Links this binding to root, so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback100 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 8);
        // The second argument is the source id that _internalCallbackOnClick switches on. The
        // field suffixes do not match the ids: mCallback93 carries id 1 (back) and mCallback100
        // carries id 8 (go to app).
        mCallback99 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallback96 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback94 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback98 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback97 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback95 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback93 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the listeners and reads
        // every source.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, which only this method sets. Every mask tested in
                // executeBindings (0xb9, 0xa1, 0xa8, 0xb0, 0xc6, 0xc2, 0xc4, 0x80) contains it, so
                // a full invalidation recomputes everything. It is also the only time the click
                // listeners are attached. Assigning the flags rather than OR-ing them is enough,
                // because this bit already covers every other bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left. With no included layouts, there are
            // no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 and 41 are the same ids that setFragment and setViewModel pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller that this layout
        // has no such variable.
        if (18 == variableId) {
            setFragment((VAAlexaFragment) variable);
        }
        else if (41 == variableId) {
            setViewModel((VAViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable VAAlexaFragment Fragment) {
        // The field is written outside the lock and only the flag is set inside it. Bit 0x20
        // appears in masks 0xa1, 0xa8 and 0xb0, so a new fragment re-reads and re-observes all
        // three fragment LiveData.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        // Schedules executeBindings; the field itself is not read until that pass runs.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable VAViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 appears in masks 0xc2 and 0xc4, so a new view model re-reads both
            // view-style LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 end tone, 1 detail
        // style, 2 loading style, 3 start tone, 4 voice language. Each handler sets bit 1 << slot,
        // for example slot 3 sets 0x8. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentEndToneConfig((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelViewStyleDetailAlexa((androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle>) object, fieldId);
            case 2 :
                return onChangeViewModelViewStyleLoadingAlexa((androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle>) object, fieldId);
            case 3 :
                return onChangeFragmentStartToneConfig((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeFragmentVoiceLanguage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentEndToneConfig(androidx.lifecycle.LiveData<Boolean> FragmentEndToneConfig, int fieldId) {
        // For LiveData only fieldId 0 signals a value change. Returning false for any other id
        // reports that nothing needs rebinding.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelViewStyleDetailAlexa(androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> ViewModelViewStyleDetailAlexa, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelViewStyleLoadingAlexa(androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> ViewModelViewStyleLoadingAlexa, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeFragmentStartToneConfig(androidx.lifecycle.LiveData<Boolean> FragmentStartToneConfig, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeFragmentVoiceLanguage(androidx.lifecycle.LiveData<String> FragmentVoiceLanguage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a change arriving
            // during this pass sets fresh bits for a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the fragment, view model or LiveData is null.
        // The switches come out unchecked, the language text null, and the content and progress
        // views not shown.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewStyleDetailAlexa = false;
        com.quavorio.va.EnumViewStyle viewStyleDetailAlexaGetValue = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig = null;
        java.lang.String fragmentVoiceLanguageGetValue = null;
        androidx.lifecycle.LiveData<EnumViewStyle> viewModelViewStyleDetailAlexa = null;
        androidx.lifecycle.LiveData<Boolean> androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig1 = null;
        androidx.lifecycle.LiveData<Boolean> androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig1 = null;
        com.quavorio.va.EnumViewStyle viewStyleDetailAlexaGetValue1 = null;
        androidx.lifecycle.LiveData<EnumViewStyle> viewModelViewStyleLoadingAlexa = null;
        androidx.lifecycle.LiveData<String> fragmentVoiceLanguage = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig2 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewStyleDetailAlexa1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig2 = false;
        // Each field is read once, so a setter running at the same time cannot swap objects
        // partway through the pass.
        VAAlexaFragment Fragment = mFragment;
        VAViewModel ViewModel = mViewModel;

        // 0xb9 is 0xa1 | 0xa8 | 0xb0, so all three fragment blocks are skipped when none of their
        // bits is set.
        if ((dirtyFlags & 0xb9L) != 0) {


            // 0xa1 is end tone 0x1, fragment 0x20 and full 0x80. For example, a new end-tone value
            // sets only 0x1. Since 0x1 & 0xa8 and 0x1 & 0xb0 are both 0, only this block and the
            // end switch update.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (Fragment != null) {
                        // read Fragment.endToneConfig
                        androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig1 = Fragment.getEndToneConfig();
                    }
                    // This runs even when Fragment is null, so passing null drops the old observer
                    // in slot 0. A different LiveData replaces the old one, so later changes
                    // arrive through onFieldChange.
                    updateLiveDataRegistration(0, androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig1);


                    // A null LiveData or an unset value leaves null here, and safeUnbox turns a
                    // null Boolean into false.
                    if (androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig1 != null) {
                        // read Fragment.endToneConfig.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig = androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Fragment.endToneConfig.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig2 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig);
            }
            // 0xa8 is start tone 0x8 plus the fragment and full bits. It drives slot 3 and the
            // start switch.
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (Fragment != null) {
                        // read Fragment.startToneConfig
                        androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig1 = Fragment.getStartToneConfig();
                    }
                    updateLiveDataRegistration(3, androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig1);


                    if (androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig1 != null) {
                        // read Fragment.startToneConfig.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig = androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig1.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Fragment.startToneConfig.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig2 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig);
            }
            // 0xb0 is voice language 0x10 plus the fragment and full bits. A null LiveData or
            // value passes null text.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (Fragment != null) {
                        // read Fragment.voiceLanguage
                        fragmentVoiceLanguage = Fragment.getVoiceLanguage();
                    }
                    updateLiveDataRegistration(4, fragmentVoiceLanguage);


                    if (fragmentVoiceLanguage != null) {
                        // read Fragment.voiceLanguage.getValue()
                        fragmentVoiceLanguageGetValue = fragmentVoiceLanguage.getValue();
                    }
            }
        }
        // 0xc6 is 0xc2 | 0xc4, the two view-model blocks.
        if ((dirtyFlags & 0xc6L) != 0) {


            // Content is shown only when the detail style equals SHOW; null or any other constant
            // gives false.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.viewStyleDetailAlexa
                        viewModelViewStyleDetailAlexa = ViewModel.getViewStyleDetailAlexa();
                    }
                    updateLiveDataRegistration(1, viewModelViewStyleDetailAlexa);


                    if (viewModelViewStyleDetailAlexa != null) {
                        // read ViewModel.viewStyleDetailAlexa.getValue()
                        viewStyleDetailAlexaGetValue = viewModelViewStyleDetailAlexa.getValue();
                    }


                    // read com.quavorio.va.EnumViewStyle.SHOW == ViewModel.viewStyleDetailAlexa.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewStyleDetailAlexa = com.quavorio.va.EnumViewStyle.SHOW == viewStyleDetailAlexaGetValue;
            }
            // Despite its DetailAlexa1 name, the result variable holds the loading-style
            // comparison used for the progress bar.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.viewStyleLoadingAlexa
                        viewModelViewStyleLoadingAlexa = ViewModel.getViewStyleLoadingAlexa();
                    }
                    updateLiveDataRegistration(2, viewModelViewStyleLoadingAlexa);


                    if (viewModelViewStyleLoadingAlexa != null) {
                        // read ViewModel.viewStyleLoadingAlexa.getValue()
                        viewStyleDetailAlexaGetValue1 = viewModelViewStyleLoadingAlexa.getValue();
                    }


                    // read com.quavorio.va.EnumViewStyle.SHOW == ViewModel.viewStyleLoadingAlexa.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewStyleDetailAlexa1 = com.quavorio.va.EnumViewStyle.SHOW == viewStyleDetailAlexaGetValue1;
            }
        }
        // The listener objects are final and never change, so attaching them on the full
        // invalidation alone is enough.
        if ((dirtyFlags & 0x80L) != 0) {

            this.layoutChromecastBuiltIn.setOnClickListener(mCallback94);
            this.layoutGoToAlexaApp.setOnClickListener(mCallback100);
            this.layoutLanguage.setOnClickListener(mCallback96);
            this.layoutMultiRoomMusic.setOnClickListener(mCallback95);
            this.mboundView1.setOnClickListener(mCallback93);
            this.switchEndOfRequest.setOnClickListener(mCallback98);
            this.switchStartOfRequest.setOnClickListener(mCallback97);
            this.tvLogout.setOnClickListener(mCallback99);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            BindingAdapterKt.isVisible(this.layoutContent, androidxDatabindingViewDataBindingSafeUnboxViewStyleDetailAlexa);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The same SHOW comparison feeds both adapters on the progress bar.
            BindingAdapterKt.isVisible(this.progressbar, androidxDatabindingViewDataBindingSafeUnboxViewStyleDetailAlexa1);
            BindingAdapterKt.loadingStyle1(this.progressbar, androidxDatabindingViewDataBindingSafeUnboxViewStyleDetailAlexa1);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The switch's checked state comes from the fragment's endToneConfig, while its click
            // goes to the view model (source id 6). The library adapter only changes the state
            // when it differs from the current one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchEndOfRequest, androidxDatabindingViewDataBindingSafeUnboxFragmentEndToneConfig2);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchStartOfRequest, androidxDatabindingViewDataBindingSafeUnboxFragmentStartToneConfig2);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The library adapter leaves the text untouched when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLanguage, fragmentVoiceLanguageGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        VAAlexaFragment Fragment = mFragment;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        VAViewModel ViewModel = mViewModel;



        // Each case checks for null on the copy taken above; a click whose target is null is
        // ignored. Ids 5 and 6 go to the view model, and the rest go to the fragment.
        switch(sourceId) {
            // Source id 1 comes from mCallback93 on mboundView1.
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    Fragment.onBackBtnClick();
                }
                break;
            }
            // Source id 2 comes from mCallback94 on layoutChromecastBuiltIn.
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    Fragment.clickMusicStreamingWithAlexaCast();
                }
                break;
            }
            // Source id 3 comes from mCallback95 on layoutMultiRoomMusic.
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    Fragment.clickMultiRoomMusic();
                }
                break;
            }
            // Source id 4 comes from mCallback96 on layoutLanguage.
            case 4: {
                // fragment != null
                fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    Fragment.clickVoiceLanguage();
                }
                break;
            }
            // Source id 5 comes from mCallback97 on switchStartOfRequest. The switch's shown state
            // is bound from the fragment's startToneConfig, not set here.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    ViewModel.switchStartToneConfig();
                }
                break;
            }
            // Source id 6 comes from mCallback98 on switchEndOfRequest.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    ViewModel.switchEndToneConfig();
                }
                break;
            }
            // Source id 7 comes from mCallback99 on tvLogout.
            case 7: {
                // fragment != null
                fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    Fragment.clickLogout();
                }
                break;
            }
            // Source id 8 comes from mCallback100 on layoutGoToAlexaApp.
            case 8: {
                // fragment != null
                fragmentJavaLangObjectNull = (Fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    Fragment.clickGoToAmazonAlexaApp();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.endToneConfig
        flag 1 (0x2L): viewModel.viewStyleDetailAlexa
        flag 2 (0x4L): viewModel.viewStyleLoadingAlexa
        flag 3 (0x8L): fragment.startToneConfig
        flag 4 (0x10L): fragment.voiceLanguage
        flag 5 (0x20L): fragment
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
