/*
 * Binds a redirection container layout to a MyProductsFragment. The fragment's image-URL LiveData
 * drives the device icon through loadImage. Its current-device LiveData drives the device-name
 * text through shortName. A click on the inner container calls the fragment's onRedirect. All
 * pending work is tracked in the bit mask mDirtyFlags: 0x1 image URL changed, 0x2 current device
 * changed, 0x4 fragment replaced, 0x8 full invalidation. Setters and LiveData callbacks set bits
 * and request a rebind, and executeBindings takes and clears the mask under the lock, then touches
 * only the views whose bits are set.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.discover.bean.BaseDevice;
import com.quavorio.product.list.MyProductsFragment;

public class IncludeRedirectionContainerBindingImpl extends IncludeRedirectionContainerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views that have ids but no bound expressions are listed here, at slots 4 and 5 of
        // the bindings array; the constructor clears the tags of the bound views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_nearby, 4);
        sViewsWithIds.put(R.id.iv_forward, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback552;
    private long mDirtyFlags = -1L;

    public IncludeRedirectionContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, matching slots 0 through 5 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeRedirectionContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching localFieldId 0 and 1 in
        // onFieldChange; the casts pick the icon (slot 2), forward arrow (5), outer container (0),
        // name text (3) and nearby text (4).
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.ivDevIcon.setTag(null);
        this.layoutMiniPlayerContainer.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDevName.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; with a single callback
        // the id is not checked there.
        mCallback552 = new OnClickListener(this, 1);

        // Starting with bit 0x8 makes the first pass set the click listener and, since 0x8 is
        // inside both 0xd and 0xe, read both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x8 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 identifies the fragment variable, the same id setFragment reports through
        // notifyPropertyChanged; any other id is left unset and false tells the caller so.
        if (18 == variableId) {
            setFragment((MyProductsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable MyProductsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new fragment re-reads and re-observes both
            // LiveData fields; the click listener needs no rebind because it reads mFragment at
            // click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the slots registered in executeBindings for the image-URL and
        // current-device LiveData; unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentRedirectDeviceImgUrl((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeFragmentCurrentRedirectDevice((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentRedirectDeviceImgUrl(LiveData<String> FragmentRedirectDeviceImgUrl, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole value, marks the icon dirty; other field ids
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFragmentCurrentRedirectDevice(LiveData FragmentCurrentRedirectDevice, int fieldId) {
        switch (fieldId) {
            // Marks only the name text dirty: 0x2 is inside 0xe but not 0xd, so the icon is left
            // alone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> fragmentRedirectDeviceImgUrl = null;
        LiveData fragmentCurrentRedirectDevice = null;
        MyProductsFragment fragment = mFragment;
        String fragmentRedirectDeviceImgUrlGetValue = null;
        BaseDevice fragmentCurrentRedirectDeviceGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1 together. Example: a mask of 0x2 gives 0x2 & 0xd = 0, so the
            // icon is skipped, while 0x2 & 0xe = 0x2 refreshes the name.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (fragment != null) {
                        // read fragment.redirectDeviceImgUrl
                        fragmentRedirectDeviceImgUrl = fragment.getRedirectDeviceImgUrl();
                    }
                // Moves observation of slot 0 to the current fragment's LiveData, or to nothing
                // when the fragment or its LiveData is null, so an earlier fragment's LiveData no
                // longer triggers rebinds.
                updateLiveDataRegistration(0, fragmentRedirectDeviceImgUrl);


                    // read fragment.redirectDeviceImgUrl.getValue()
                    fragmentRedirectDeviceImgUrlGetValue = fragmentRedirectDeviceImgUrl != null ? fragmentRedirectDeviceImgUrl.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragment != null) {
                        // read fragment.currentRedirectDevice
                        fragmentCurrentRedirectDevice = fragment.getCurrentRedirectDevice();
                    }
                // Same switch of observation for slot 1, the current-device LiveData.
                updateLiveDataRegistration(1, fragmentCurrentRedirectDevice);


                    // read fragment.currentRedirectDevice.getValue()
                    fragmentCurrentRedirectDeviceGetValue = fragmentCurrentRedirectDevice != null ? (BaseDevice) fragmentCurrentRedirectDevice.getValue() : null;
            }
        }
        // With no fragment or no value, null is passed on to loadImage.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapterKt.loadImage(this.ivDevIcon, fragmentRedirectDeviceImgUrlGetValue);
        }
        // The listener is attached only on a full invalidation, which the constructor guarantees
        // at least once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback552);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no fragment or no current device, shortName receives null.
            BindingAdapterKt.shortName(this.tvDevName, fragmentCurrentRedirectDeviceGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The fragment is read when the click happens, so a click while none is set does nothing.
        MyProductsFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            fragment.onRedirect();
        }
    }
}
