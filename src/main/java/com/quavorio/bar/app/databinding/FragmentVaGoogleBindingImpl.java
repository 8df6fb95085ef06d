/*
 * Binds the Google voice assistant screen to a VAGoogleFragment: it shows the content area and the
 * progress bar according to two LiveData view-style values the fragment exposes, and sends six
 * click targets to fragment methods. Each change sets a bit in mDirtyFlags (bit 0 loading
 * LiveData, bit 1 detail LiveData, bit 2 fragment, bit 3 full rebind), and requestRebind later
 * runs executeBindings, which takes and clears those bits and updates only the views they affect.
 * Listeners are built once in the constructor and attached on the first full bind, and each
 * forwards a source id to _internalCallbackOnClick.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

/**
 * Implementing the callback Listener lets one method, _internalCallbackOnClick, serve all six
 * click listeners, told apart by the source id each one was built with.
 */
public class FragmentVaGoogleBindingImpl extends FragmentVaGoogleBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9–16 of the 17-slot bindings array, for views that carry an id
        // but no binding expression; slots 0–8 are the views the private constructor reads as
        // bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 9);
        sViewsWithIds.put(R.id.tv_title_label, 10);
        sViewsWithIds.put(R.id.sv_scrollbox, 11);
        sViewsWithIds.put(R.id.ic_more, 12);
        sViewsWithIds.put(R.id.iv_multi_room_more, 13);
        sViewsWithIds.put(R.id.tv_more_features, 14);
        sViewsWithIds.put(R.id.iv_assistant_more, 15);
        sViewsWithIds.put(R.id.tv_go_to_google_app_desc, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final View.OnClickListener mCallback148;
    /**
     * Each listener wraps this binding with a source id from 1 to 6; a click calls
     * _internalCallbackOnClick with that id.
     */
    private final View.OnClickListener mCallback152;
    private final View.OnClickListener mCallback150;
    private final View.OnClickListener mCallback149;
    private final View.OnClickListener mCallback147;
    private final View.OnClickListener mCallback151;

    public FragmentVaGoogleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 17 views, indices 0–16,
        // which the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentVaGoogleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two LiveData slots (0 loading, 1 detail)
        // used by updateLiveDataRegistration and onFieldChange; the casts must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to find these views, so the tags do not stay on
        // the views.
        this.layoutChromecastBuiltIn.setTag(null);
        this.layoutContent.setTag(null);
        this.layoutGoToGoogleApp.setTag(null);
        this.layoutMultiRoomMusic.setTag(null);
        this.layoutMyAssistantFragment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressbar.setTag(null);
        this.tvLogout.setTag(null);
        // Records this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback148 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback152 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback150 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback149 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback147 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback151 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        // Runs last, after all six listeners exist, so the first bind pass attaches real listeners
        // and reads both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3, yet every branch in executeBindings still runs, because 0x8 is
                // inside each mask: 0x8 & 0xd = 0x8 and 0x8 & 0xe = 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the fragment variable, the same id setFragment passes to notifyPropertyChanged;
        // any other id returns false so the caller knows this layout has no such variable.
        if (18 == variableId) {
            setFragment((com.quavorio.va.refactor.VAGoogleFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.quavorio.va.refactor.VAGoogleFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 2 (0x4) lies in both masks 0xd and 0xe, so a new fragment makes executeBindings
            // read both view-style LiveData values again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration, 0 for loading and 1
        // for detail; unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentViewStyleLoading((androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle>) object, fieldId);
            case 1 :
                return onChangeFragmentViewStyleDetail((androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewStyleLoading(androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> FragmentViewStyleLoading, int fieldId) {
        // Field id 0 reports a change of the LiveData value itself; only then is bit 0 set, and
        // returning true reports the change so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewStyleDetail(androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> FragmentViewStyleDetail, int fieldId) {
        // Same as the loading case, but it sets bit 1 so that only the detail branch and the
        // content visibility are redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while the views are
            // updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fragmentViewStyleLoadingObjectShow = false;
        androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> fragmentViewStyleLoading = null;
        boolean fragmentViewStyleDetailObjectShow = false;
        androidx.lifecycle.LiveData<com.quavorio.va.EnumViewStyle> fragmentViewStyleDetail = null;
        com.quavorio.va.refactor.VAGoogleFragment fragment = mFragment;
        com.quavorio.va.EnumViewStyle fragmentViewStyleLoadingObject = null;
        com.quavorio.va.EnumViewStyle fragmentViewStyleDetailObject = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is bits 0, 2 and 3: loading value changed, new fragment, or full rebind; if
            // only the detail value changed, dirty is 0x2 and 0x2 & 0xd = 0, so this read is
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragment != null) {
                        // read fragment.viewStyleLoading
                        fragmentViewStyleLoading = fragment.getViewStyleLoading();
                    }
                    // Observes the current loading LiveData in slot 0 so its value changes reach
                    // onFieldChange; with no fragment, null is passed here.
                    updateLiveDataRegistration(0, fragmentViewStyleLoading);


                    // A null LiveData or a null value leaves the object null, so the SHOW
                    // comparison below yields false.
                    if (fragmentViewStyleLoading != null) {
                        // read fragment.viewStyleLoading.getValue()
                        fragmentViewStyleLoadingObject = fragmentViewStyleLoading.getValue();
                    }


                    // read com.quavorio.va.EnumViewStyle.SHOW == fragment.viewStyleLoading.getValue()
                    fragmentViewStyleLoadingObjectShow = (com.quavorio.va.EnumViewStyle.SHOW) == (fragmentViewStyleLoadingObject);
            }
            // Mask 0xe is bits 1, 2 and 3: detail value changed, new fragment, or full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragment != null) {
                        // read fragment.viewStyleDetail
                        fragmentViewStyleDetail = fragment.getViewStyleDetail();
                    }
                    updateLiveDataRegistration(1, fragmentViewStyleDetail);


                    // As with loading, a missing LiveData or value ends in a false SHOW flag.
                    if (fragmentViewStyleDetail != null) {
                        // read fragment.viewStyleDetail.getValue()
                        fragmentViewStyleDetailObject = fragmentViewStyleDetail.getValue();
                    }


                    // read com.quavorio.va.EnumViewStyle.SHOW == fragment.viewStyleDetail.getValue()
                    fragmentViewStyleDetailObjectShow = (com.quavorio.va.EnumViewStyle.SHOW) == (fragmentViewStyleDetailObject);
            }
        }
        // Listeners are attached only on a full rebind; setFragment alone does not reattach them,
        // since each click reads mFragment at that moment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutChromecastBuiltIn.setOnClickListener(mCallback148);
            this.layoutGoToGoogleApp.setOnClickListener(mCallback152);
            this.layoutMultiRoomMusic.setOnClickListener(mCallback149);
            this.layoutMyAssistantFragment.setOnClickListener(mCallback150);
            this.mboundView1.setOnClickListener(mCallback147);
            this.tvLogout.setOnClickListener(mCallback151);
        }
        // The content layout follows only the detail value, and is passed true just when that
        // value is SHOW.
        if ((dirtyFlags & 0xeL) != 0) {

            com.quavorio.BindingAdapterKt.isVisible(this.layoutContent, fragmentViewStyleDetailObjectShow);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The progress bar's visibility and loading style both take the same loading SHOW
            // flag.
            com.quavorio.BindingAdapterKt.isVisible(this.progressbar, fragmentViewStyleLoadingObjectShow);
            com.quavorio.BindingAdapterKt.loadingStyle1(this.progressbar, fragmentViewStyleLoadingObjectShow);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.quavorio.va.refactor.VAGoogleFragment fragment = mFragment;



        // Source ids match the listeners attached in executeBindings: 1 back image, 2 Chromecast
        // built-in, 3 multi-room music, 4 assistant, 5 logout, 6 go to Google app; with no
        // fragment set, a click does nothing.
        switch(sourceId) {
            case 2: {
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.clickChromecastBuildIn();
                }
                break;
            }
            case 6: {
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.clickGoToGoogleApp();
                }
                break;
            }
            case 4: {
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.clickMyAssistantActivity();
                }
                break;
            }
            case 3: {
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.clickMultiRoomMusic();
                }
                break;
            }
            case 1: {
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onBackBtnClick();
                }
                break;
            }
            case 5: {
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.clickLogout();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.viewStyleLoading
        flag 1 (0x2L): fragment.viewStyleDetail
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
