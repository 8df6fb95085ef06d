/*
 * Binds the sound-tuning layout to a SoundTuningActivity. Six LiveData values from the activity
 * drive the back button, the speaker view, the top and bottom text, a loading style and layout_3,
 * and two click callbacks send back-button and bottom-button clicks to it. Each change sets bits
 * in mDirtyFlags: bits 0x1 to 0x20 for the six LiveData slots, 0x40 for a new activity and 0x100
 * for a full invalidation. executeBindings takes and clears those bits, re-reads only the LiveData
 * they affect, re-registers observers and updates only the views whose masks were hit.
 */
package com.quavorio.bar.app.databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.quavorio.BindingAdapterKt;
import com.quavorio.bar.app.R;
import com.quavorio.bar.app.generated.callback.OnClickListener;
import com.quavorio.hkone.MultiChannelSpeakerView;
import com.quavorio.multichannel.SoundTuningActivity;
import com.quavorio.multichannel.SoundTuningViewModel;

import java.util.List;

public class ActivitySoundtuningBindingImpl extends ActivitySoundtuningBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an ID but no binding expression to a slot in the bindings array;
        // tv_desc gets index 8, which the constructor reads as tvDesc.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc, 8);
    }
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final MultiChannelSpeakerView mboundView2;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback305;
    @Nullable
    private final View.OnClickListener mCallback306;

    public ActivitySoundtuningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array, indexes 0 to 8, from the inflated hierarchy; the casts
        // in the private constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySoundtuningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match the LiveData slots 0 to 5 that updateLiveDataRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 6
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.image.setTag(null);
        this.layout_3.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MultiChannelSpeakerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Source IDs 2 and 1 are the cases in _internalCallbackOnClick: 1 is attached to the
        // back-button view mboundView1 and 2 to the bottom text view mboundView7.
        mCallback306 = new OnClickListener(this, 2);
        mCallback305 = new OnClickListener(this, 1);
        // Schedules the first binding pass with every expression marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: each mask tested in executeBindings contains 0x100, so
                // this one bit makes every branch run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only these two variable IDs are accepted; any other leaves both fields alone and returns
        // false.
        if (1 == variableId) {
            setActivity((SoundTuningActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((SoundTuningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable SoundTuningActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Every mask from 0x141 to 0x168 includes 0x40, so a new activity re-reads all six
            // LiveData values and moves their observers to the new object.
            mDirtyFlags |= 0x40L;
        }
        // Notifies with property ID 1, the same ID that setVariable maps to the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SoundTuningViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and no
        // expression in executeBindings reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that updateLiveDataRegistration registered; slot n sets bit 1
        // << n, so 0x1 for slot 0 up to 0x20 for slot 5. An unknown slot returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityShowBackBtn((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityBottomText((LiveData<CharSequence>) object, fieldId);
            case 2 :
                return onChangeActivityTopText((LiveData<CharSequence>) object, fieldId);
            case 3 :
                return onChangeActivityShowLoading((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeActivityModelNameAndColors((LiveData<List<Pair<String, String>>>) object, fieldId);
            case 5 :
                return onChangeActivityShowMultichannelIcon((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityShowBackBtn(LiveData<Boolean> Activity_ShowBackBtn, int fieldId) {
        // Only fieldId 0 marks the slot dirty; returning true lets the base class schedule a
        // rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityBottomText(LiveData<CharSequence> Activity_BottomText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityTopText(LiveData<CharSequence> Activity_TopText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowLoading(LiveData<Boolean> Activity_ShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelNameAndColors(LiveData<List<Pair<String, String>>> Activity_ModelNameAndColors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowMultichannelIcon(LiveData<Boolean> Activity_ShowMultichannelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock, so bits that a setter sets during this pass stay
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SoundTuningActivity activity = mActivity;
        int activityShowBackBtnViewVISIBLEViewINVISIBLE = 0;
        CharSequence activityBottomTextGetValue = null;
        CharSequence activityTopTextGetValue = null;
        LiveData<Boolean> activityShowLoading = null;
        Boolean activityShowLoadingGetValue = null;
        boolean activityShowLoadingUnboxed = false;
        int activityShowLoadingViewINVISIBLEViewVISIBLE = 0;
        List<Pair<String, String>> activityModelNameAndColorsGetValue = null;
        boolean activityShowMultichannelIconUnboxed = false;
        int activityShowMultichannelIconViewINVISIBLEViewVISIBLE = 0;
        int activityShowMultichannelIconViewVISIBLEViewINVISIBLE = 0;
        boolean noMultichannelIcon = false;
        boolean multichannelIconAndNotLoading = false;
        int mboundView5Visibility = 0;
        int layout3Visibility = 0;

        // 0x17f covers invalidation, the activity bit and all six LiveData bits; nothing in this
        // block runs unless one of them is set.
        if ((dirtyFlags & 0x17fL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                LiveData<Boolean> activityShowBackBtn = null;
                if (activity != null) {
                    // read activity.showBackBtn
                    activityShowBackBtn = activity.getShowBackBtn();
                }
                // Observes the current LiveData in slot 0 in place of the previous one; a null
                // activity gives null here, which unboxes to false and leaves the back button
                // INVISIBLE.
                updateLiveDataRegistration(0, activityShowBackBtn);

                boolean activityShowBackBtnUnboxed = ViewDataBinding.safeUnbox(activityShowBackBtn != null ? activityShowBackBtn.getValue() : null);
                if ((dirtyFlags & 0x141L) != 0) {
                    // The higher bits record which branch was taken; of these, only 0x4000 and
                    // 0x800 are tested again below.
                    dirtyFlags |= activityShowBackBtnUnboxed ? 0x40000L : 0x20000L;
                }
                activityShowBackBtnViewVISIBLEViewINVISIBLE = activityShowBackBtnUnboxed ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData<CharSequence> activityBottomText = null;
                if (activity != null) {
                    // read activity.getBottomText()
                    activityBottomText = activity.getBottomText();
                }
                updateLiveDataRegistration(1, activityBottomText);

                if (activityBottomText != null) {
                    activityBottomTextGetValue = activityBottomText.getValue();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData<CharSequence> activityTopText = null;
                if (activity != null) {
                    // read activity.getTopText()
                    activityTopText = activity.getTopText();
                }
                updateLiveDataRegistration(2, activityTopText);

                if (activityTopText != null) {
                    activityTopTextGetValue = activityTopText.getValue();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                if (activity != null) {
                    // read activity.getShowLoading()
                    activityShowLoading = activity.getShowLoading();
                }
                updateLiveDataRegistration(3, activityShowLoading);

                if (activityShowLoading != null) {
                    activityShowLoadingGetValue = activityShowLoading.getValue();
                }
                activityShowLoadingUnboxed = ViewDataBinding.safeUnbox(activityShowLoadingGetValue);
                if ((dirtyFlags & 0x148L) != 0) {
                    dirtyFlags |= activityShowLoadingUnboxed ? 0x400L : 0x200L;
                }
                // Loading true hides the bottom text view mboundView7; false or a null value shows
                // it.
                activityShowLoadingViewINVISIBLEViewVISIBLE = activityShowLoadingUnboxed ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData<List<Pair<String, String>>> activityModelNameAndColors = null;
                if (activity != null) {
                    // read activity.getModelNameAndColors()
                    activityModelNameAndColors = activity.getModelNameAndColors();
                }
                updateLiveDataRegistration(4, activityModelNameAndColors);

                if (activityModelNameAndColors != null) {
                    activityModelNameAndColorsGetValue = activityModelNameAndColors.getValue();
                }
            }
            // Mask 0x168 also contains the loading bit, so a change in loading alone also re-reads
            // the icon flag that the later block combines with it.
            if ((dirtyFlags & 0x168L) != 0) {
                LiveData<Boolean> activityShowMultichannelIcon = null;
                if (activity != null) {
                    // read activity.getShowMultichannelIcon()
                    activityShowMultichannelIcon = activity.getShowMultichannelIcon();
                }
                updateLiveDataRegistration(5, activityShowMultichannelIcon);

                activityShowMultichannelIconUnboxed = ViewDataBinding.safeUnbox(activityShowMultichannelIcon != null ? activityShowMultichannelIcon.getValue() : null);
                if ((dirtyFlags & 0x168L) != 0) {
                    // 0x4000 marks the icon as shown, and 0x800 below marks noMultichannelIcon as
                    // false, which is the same case; either bit triggers the loading read that
                    // follows.
                    dirtyFlags |= activityShowMultichannelIconUnboxed ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x160L) != 0) {
                    dirtyFlags |= activityShowMultichannelIconUnboxed ? 0x110000L : 0x88000L;
                }
                if ((dirtyFlags & 0x160L) != 0) {
                    // Icon shown makes image INVISIBLE and the speaker view VISIBLE; icon hidden
                    // reverses the two.
                    activityShowMultichannelIconViewINVISIBLEViewVISIBLE = activityShowMultichannelIconUnboxed ? View.INVISIBLE : View.VISIBLE;
                    activityShowMultichannelIconViewVISIBLEViewINVISIBLE = activityShowMultichannelIconUnboxed ? View.VISIBLE : View.INVISIBLE;
                }
                noMultichannelIcon = !activityShowMultichannelIconUnboxed;
                if ((dirtyFlags & 0x168L) != 0) {
                    dirtyFlags |= noMultichannelIcon ? 0x1000L : 0x800L;
                }
            }
        }

        // the loading state is only needed here when the multichannel icon is shown
        if ((dirtyFlags & 0x4800L) != 0) {
            if (activity != null) {
                // Reads and registers slot 3 again, because the 0x148 block runs only when
                // loading, the activity or invalidation is dirty, so after a change to the icon
                // alone activityShowLoading is still null here.
                activityShowLoading = activity.getShowLoading();
            }
            updateLiveDataRegistration(3, activityShowLoading);

            if (activityShowLoading != null) {
                activityShowLoadingGetValue = activityShowLoading.getValue();
            }
            activityShowLoadingUnboxed = ViewDataBinding.safeUnbox(activityShowLoadingGetValue);
            if ((dirtyFlags & 0x148L) != 0) {
                dirtyFlags |= activityShowLoadingUnboxed ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // Set only when 0x4000 shows the icon is shown; with the icon hidden it stays
                // false.
                multichannelIconAndNotLoading = !activityShowLoadingUnboxed;
            }
        }

        // Worked cases: icon hidden gives top text VISIBLE and layout_3 INVISIBLE whatever loading
        // holds; icon shown while loading gives top text VISIBLE and layout_3 INVISIBLE; icon
        // shown and not loading gives top text INVISIBLE and layout_3 VISIBLE.
        if ((dirtyFlags & 0x168L) != 0) {
            // top text: shown while loading or when there is no multichannel icon
            if (noMultichannelIcon) {
                activityShowLoadingUnboxed = true;
            }
            // layout_3: shown only with the multichannel icon and not loading
            if (!activityShowMultichannelIconUnboxed) {
                multichannelIconAndNotLoading = false;
            }
            if ((dirtyFlags & 0x168L) != 0) {
                dirtyFlags |= activityShowLoadingUnboxed ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x168L) != 0) {
                dirtyFlags |= multichannelIconAndNotLoading ? 0x1000000L : 0x800000L;
            }
            // From here activityShowLoadingUnboxed means loading or no icon rather than the raw
            // loading flag; the later loading steps use activityShowLoadingGetValue and
            // activityShowLoadingViewINVISIBLEViewVISIBLE, which were set before it was
            // overwritten.
            mboundView5Visibility = activityShowLoadingUnboxed ? View.VISIBLE : View.INVISIBLE;
            layout3Visibility = multichannelIconAndNotLoading ? View.VISIBLE : View.INVISIBLE;
        }

        // 0x160 leaves out the loading bit, so a change in loading alone leaves image and the
        // speaker view unchanged.
        if ((dirtyFlags & 0x160L) != 0) {
            this.image.setVisibility(activityShowMultichannelIconViewINVISIBLEViewVISIBLE);
            this.mboundView2.setVisibility(activityShowMultichannelIconViewVISIBLEViewINVISIBLE);
        }
        // mboundView5 is the top text view; both visibilities depend on the icon and loading
        // together, so they share mask 0x168.
        if ((dirtyFlags & 0x168L) != 0) {
            this.layout_3.setVisibility(layout3Visibility);
            this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The callbacks never change, so they are attached only on a full invalidation (0x100)
            // and not on each data change.
            this.mboundView1.setOnClickListener(mCallback305);
            this.mboundView7.setOnClickListener(mCallback306);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.mboundView1.setVisibility(activityShowBackBtnViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // setDeviceImages gets the current list, or null when the activity, its LiveData or
            // the LiveData value is null.
            BindingAdapterKt.setDeviceImages(this.mboundView2, activityModelNameAndColorsGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, activityTopTextGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // loadingStyle2 gets the raw Boolean, which can be null, rather than the unboxed
            // value.
            BindingAdapterKt.loadingStyle2(this.mboundView6, activityShowLoadingGetValue);
            // The same loading value sets the style on mboundView6 and hides the bottom text while
            // loading.
            this.mboundView7.setVisibility(activityShowLoadingViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, activityBottomTextGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Dispatches on the source ID given to each callback in the constructor; when mActivity is
        // null, the click is dropped.
        switch(sourceId) {
            case 2: {
                SoundTuningActivity activity1 = mActivity;
                if (activity1 != null) {
                    activity1.onBottomBtnClick();
                }
                break;
            }
            case 1: {
                SoundTuningActivity activity2 = mActivity;
                if (activity2 != null) {
                    activity2.onBackBtnClick();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x100
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
