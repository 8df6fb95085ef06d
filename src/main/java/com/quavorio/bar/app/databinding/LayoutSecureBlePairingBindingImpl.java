/*
 * Binds a SecureBlePairingDialog to the pairing views through a dirty-bit mask. setDialog raises
 * bit 0x1, invalidateAll resets the mask to 0x2, and both request a rebind. executeBindings later
 * snapshots and clears the mask under the object lock. Either bit makes it read the dialog's
 * device and pass it, possibly null, to the adapters for the auth image and the title. The loading
 * style is applied only on a full invalidation.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavorio.BindingAdapterKt;
import com.quavorio.discover.bean.BaseDevice;
import com.quavorio.oobe.SecureBlePairingDialog;

public class LayoutSecureBlePairingBindingImpl extends LayoutSecureBlePairingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root FrameLayout, slot 0 of the mapped views, is kept only so its tag can be cleared.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public LayoutSecureBlePairingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: 0 the root frame, 1 the title, 2 the auth image, 3 the
        // loading image. Both static tables are null, so there are no includes or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSecureBlePairingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.imgAuthTouch.setTag(null);
        this.ivLoading.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than OR-ed, so it replaces the initial all-ones
                // value. 0x2 still passes the 0x3 tests below, so the device is rebound as well.
                mDirtyFlags = 0x2L;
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
        // Only variable id 11 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (11 == variableId) {
            setDialog((SecureBlePairingDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable SecureBlePairingDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // setDialog alone leaves the mask at 0x1, so the next pass updates the image and title
            // but skips the loading style.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask in one locked step means a setter running during the pass
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SecureBlePairingDialog dialog = mDialog;
        BaseDevice dialogDevice = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (dialog != null) {
                // read dialog.device
                dialogDevice = dialog.getDevice();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapterKt.deviceOOBEAuthDemo(this.imgAuthTouch, dialogDevice);
            BindingAdapterKt.deviceOOBEAuthMessage(this.tvTitle, dialogDevice);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The loading style takes a constant argument, so it needs reapplying only when every
            // view is invalidated.
            BindingAdapterKt.loadingStyle2(this.ivLoading, true);
        }
    }
}
