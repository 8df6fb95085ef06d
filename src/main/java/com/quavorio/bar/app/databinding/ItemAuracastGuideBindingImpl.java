/*
 * Implements the guide-item binding: it maps the layout's four views, clears their tags, and
 * writes the model's image resources and text into them. setModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind, and executeBindings later takes and clears those bits and
 * writes the views only if a relevant bit was set. No observable fields are tracked, so changes
 * inside the model reach the views only after another setModel or invalidateAll.
 */
package com.quavorio.bar.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quavorio.BindingAdapterKt;
import com.quavorio.auracast.widget.AuraCastGuideModel;

public class ItemAuracastGuideBindingImpl extends ItemAuracastGuideBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final LinearLayout mboundView0;
	private long mDirtyFlags = -1L;

	public ItemAuracastGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
	                                    @NonNull View root) {
		// The count 4 covers the root LinearLayout at index 0 and the image, imageSub and text
		// views at indices 1 to 3, as unpacked by the constructor below.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ItemAuracastGuideBindingImpl(DataBindingComponent bindingComponent, View root,
	                                     Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (ImageView) bindings[2]
			, (TextView) bindings[3]
		);
		this.image.setTag(null);
		this.imageSub.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.text.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, which drops a pending 0x1 bit. 0x2 alone is still inside
			// the 0x3 mask, so the next executeBindings rewrites every view.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// 24 is the id of the "model" variable
		if (24 == variableId) {
			setModel((AuraCastGuideModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setModel(@Nullable AuraCastGuideModel Model) {
		this.mModel = Model;
		synchronized (this) {
			// Bit 0x1 is enough for executeBindings to refresh the views, since it tests against
			// 0x3.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return false;
			default:
				break;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Flags are copied and reset inside the lock, so a setModel arriving during the writes
			// below marks a fresh rebind instead of being lost.
			mDirtyFlags = 0;
		}
		AuraCastGuideModel model = mModel;

		int modelImage = 0;
		int modelImageSub = 0;
		String modelText = null;
		// A null model leaves modelImage and modelImageSub at 0 and modelText null, and these
		// defaults are still written to the views.
		if ((dirtyFlags & 0x3L) != 0) {
			// read model
			if (model != null) {
				// read model.image
				modelImage = model.getImage();
				// read model.imageSub
				modelImageSub = model.getImageSub();
				// read model.text
				modelText = model.getText();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			BindingAdapterKt.setImgRes(this.image, modelImage);
			BindingAdapterKt.setImgRes(this.imageSub, modelImageSub);
			TextViewBindingAdapter.setText(this.text, modelText);
		}
	}
}
