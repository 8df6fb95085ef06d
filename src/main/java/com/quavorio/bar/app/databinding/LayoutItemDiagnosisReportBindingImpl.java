/*
 * Binds one diagnosis-report list row: executeBindings copies values from the bean into the row's
 * views, and three click areas send taps to the view model. Each setter records its change as a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock and updates only what they cover. Bit 0x1 is the bean, 0x4 the view model and 0x8 a
 * full invalidation; higher bits are set locally during one pass to record which branch a bean
 * flag took. Clicks read mBean and mViewModel at tap time, so they see the current values.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.bar.app.R;

public class LayoutItemDiagnosisReportBindingImpl extends LayoutItemDiagnosisReportBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iv_diagnosis_report_copy is found by its id and placed in slot 9, which the constructor
        // passes to the superclass; executeBindings never touches it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_diagnosis_report_copy, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback233;
    /**
     * Set on the root layout; its source id 1 selects onClickItem in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback231;
    /**
     * Set on the generate-report click area; its source id 2 selects onGenerateReportId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback232;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root into a 10-slot array: slots 0 to 8 hold tagged views, slot 9 the
     * view found through sViewsWithIds.
     */
    public LayoutItemDiagnosisReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutItemDiagnosisReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is also why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag on each mapped view now that mapBindings has read it.
        this.clickAreaToCopyReportId.setTag(null);
        this.clickAreaToGenerateReportId.setTag(null);
        this.ivDeviceIcon.setTag(null);
        this.ivGenerateReport.setTag(null);
        this.ivLoading.setTag(null);
        this.layoutIdCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvDiagnosisReportId.setTag(null);
        // Stores this binding on the root view so a later lookup from that view can find it.
        setRootTag(root);
        // listeners
        mCallback233 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        // Each listener carries a source id (3 copy area, 1 root, 2 generate area), which
        // _internalCallbackOnClick switches on.
        mCallback231 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback232 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x8, so the first pass reads the bean and
        // attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: a pending 0x1 or 0x4 is dropped, but 0x8 already
                // falls inside the 0x9 mask that drives every view update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including 0x4 from setViewModel, which no view
        // depends on.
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
        // Id 5 selects the bean, 1 the activity and 41 the view model. Any other id changes
        // nothing and returns false; a value of the wrong type throws ClassCastException from the
        // cast.
        if (5 == variableId) {
            setBean((com.quavorio.customer.service.DiagnosisReportProductUIBean) variable);
        }
        else if (1 == variableId) {
            setActivity((com.quavorio.customer.service.DiagnosisReportActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((com.quavorio.customer.service.DiagnosisReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls in the 0x9 mask, so the next pass re-reads every bean value and redraws the
     * row but leaves the click listeners as they are.
     */
    public void setBean(@Nullable com.quavorio.customer.service.DiagnosisReportProductUIBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the reference: neither executeBindings nor the click handler reads mActivity, so
     * no dirty bit or rebind follows.
     */
    public void setActivity(@Nullable com.quavorio.customer.service.DiagnosisReportActivity Activity) {
        this.mActivity = Activity;
    }
    /**
     * Bit 0x4 lies outside both masks executeBindings tests (0x9 and 0x8), so a new view model
     * redraws nothing; it takes effect at the next tap, which reads mViewModel then.
     */
    public void setViewModel(@Nullable com.quavorio.customer.service.DiagnosisReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * With no observable fields registered, there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock means a setter running during this pass
        // leaves fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once into locals keeps one pass on a single bean even if a setter
        // runs meanwhile.
        com.quavorio.customer.service.DiagnosisReportProductUIBean bean = mBean;
        com.quavorio.customer.service.DiagnosisReportViewModel viewModel = mViewModel;
        java.lang.String beanImgUrl = null;
        boolean beanHasValidReportID = false;
        java.lang.String beanReportId = null;
        java.lang.String beanDeviceName = null;
        boolean beanLoading = false;
        boolean beanWiFiOnline = false;
        boolean beanSupportDiagnosisReport = false;
        boolean reportSupported = false;
        boolean notBeanLoading = false;
        boolean generateReportVisible = false;
        // With a null bean every value keeps these defaults, so the loading spinner and both
        // generate-report views come out GONE and the texts are set to null.
        int ivLoadingVisibility = 0;
        int generateReportVisibility = 0;

        // Bean values are needed when the bean changed (0x1) or everything was invalidated (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                if (bean != null) {
                    // read bean.hasValidReportID
                    beanHasValidReportID = bean.getHasValidReportID();
                    // read bean.imgUrl
                    beanImgUrl = bean.getImgUrl();
                    // read bean.loading
                    beanLoading = bean.getLoading();
                    // read bean.reportId
                    beanReportId = bean.getReportId();
                    // read bean.deviceName
                    beanDeviceName = bean.getDeviceName();
                    // read bean.WiFiOnline
                    beanWiFiOnline = bean.isWiFiOnline();
                }

            // Records the loading branch as 0x80 or 0x40; neither bit is tested later in this
            // pass.
            if((dirtyFlags & 0x9L) != 0) {
                if(beanLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Bit 0x20 marks the device as WiFi online and gates the supportDiagnosisReport lookup
            // below; 0x10 is not tested again.
            if((dirtyFlags & 0x9L) != 0) {
                if(beanWiFiOnline) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read bean.loading ? View.VISIBLE : View.GONE
                ivLoadingVisibility = ((beanLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Offline, supportDiagnosisReport is never read and stays false; the ternary below ignores
        // it in that case anyway.
        if ((dirtyFlags & 0x20L) != 0) {

                if (bean != null) {
                    // read bean.supportDiagnosisReport
                    beanSupportDiagnosisReport = bean.getSupportDiagnosisReport();
                }
        }

        // Example: online and supported gives reportSupported true and bit 0x200; offline gives
        // false and 0x100 whatever the support flag says.
        if ((dirtyFlags & 0x9L) != 0) {

                // read bean.WiFiOnline ? bean.supportDiagnosisReport : false
                reportSupported = ((beanWiFiOnline) ? (beanSupportDiagnosisReport) : (false));
            if((dirtyFlags & 0x9L) != 0) {
                if(reportSupported) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // Outside 0x200, notBeanLoading stays false, which does no harm because it is only used
        // when reportSupported is true.
        if ((dirtyFlags & 0x200L) != 0) {

                // read !bean.loading
                notBeanLoading = !beanLoading;
        }

        // Example: online, supported and not loading gives VISIBLE for the generate icon and its
        // click area. Loading, offline or unsupported each give GONE, and while loading ivLoading
        // is VISIBLE instead.
        if ((dirtyFlags & 0x9L) != 0) {

                // read reportSupported ? !bean.loading : false
                generateReportVisible = ((reportSupported) ? (notBeanLoading) : (false));
            if((dirtyFlags & 0x9L) != 0) {
                if(generateReportVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read generateReportVisible ? View.VISIBLE : View.GONE
                generateReportVisibility = ((generateReportVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only under 0x8 (the constructor's invalidateAll or a later one).
        // Bean changes don't need them again because the handler reads the fields at tap time.
        if ((dirtyFlags & 0x8L) != 0) {

                this.clickAreaToCopyReportId.setOnClickListener(mCallback233);
                this.clickAreaToGenerateReportId.setOnClickListener(mCallback232);
                this.mboundView0.setOnClickListener(mCallback231);
        }
        // reportIcon and customerServiceTextColor receive the whole bean, possibly null, rather
        // than a single property; layoutIdCode's visibility follows hasValidReportID.
        if ((dirtyFlags & 0x9L) != 0) {

                this.clickAreaToGenerateReportId.setVisibility(generateReportVisibility);
                com.quavorio.BindingAdapterKt.loadImage(this.ivDeviceIcon, beanImgUrl);
                this.ivGenerateReport.setVisibility(generateReportVisibility);
                com.quavorio.BindingAdapterKt.reportIcon(this.ivGenerateReport, bean);
                this.ivLoading.setVisibility(ivLoadingVisibility);
                com.quavorio.BindingAdapterKt.loadingStyle2(this.ivLoading, beanLoading);
                com.quavorio.BindingAdapterKt.isVisible(this.layoutIdCode, beanHasValidReportID);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, beanDeviceName);
                com.quavorio.BindingAdapterKt.customerServiceTextColor(this.tvDeviceName, bean);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiagnosisReportId, beanReportId);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quavorio.customer.service.DiagnosisReportViewModel viewModel1 = null;
        // viewModel
        com.quavorio.customer.service.DiagnosisReportViewModel viewModel2 = null;
        // viewModel
        com.quavorio.customer.service.DiagnosisReportViewModel viewModel = null;



        // An unknown source id does nothing. In every case a null view model makes the tap a
        // no-op.
        switch(sourceId) {
            // Copy area: the current bean, possibly null, goes to onCopy.
            case 3: {
                // localize variables for thread safety
                // bean
                com.quavorio.customer.service.DiagnosisReportProductUIBean bean_3 = mBean;
                // viewModel
                viewModel1 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.onCopy(bean)
                    viewModel1.onCopy(bean_3);
                }
                break;
            }
            // Generate-report area, shown only when online, supported and not loading.
            case 2: {
                // localize variables for thread safety
                // bean
                com.quavorio.customer.service.DiagnosisReportProductUIBean bean_2 = mBean;
                // viewModel
                viewModel2 = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.onGenerateReportId(bean)
                    viewModel2.onGenerateReportId(bean_2);
                }
                break;
            }
            // A tap anywhere on the root row goes to onClickItem.
            case 1: {
                // localize variables for thread safety
                // bean
                com.quavorio.customer.service.DiagnosisReportProductUIBean bean_1 = mBean;
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.onClickItem(bean)
                    viewModel.onClickItem(bean_1);
                }
                break;
            }
        }
    }
}
