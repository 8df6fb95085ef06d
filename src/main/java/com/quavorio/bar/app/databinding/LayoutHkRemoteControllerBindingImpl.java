/*
 * Turns taps on the thirteen remote-control FrameLayouts into EnumRemoteControllerCmd values,
 * which are sent to the click listener of the bound RemoteControllerActivity. It also gives both
 * volume buttons the touch listener that this click listener supplies. The constructor finds the
 * views through mapBindings, makes one callback per button whose id equals that view's slot in the
 * bindings array, and calls invalidateAll. executeBindings then attaches the callbacks on a full
 * invalidate and reapplies the touch listener whenever the activity changes. Taps return through
 * _internalCallbackOnClick, which looks up the activity and its click listener on every tap, so
 * nothing is sent while either is null.
 */
package com.quavorio.bar.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavorio.BindingAdapterKt;

/**
 * Implements the callback Listener interface so that each button's OnClickListener can route back
 * into this binding by its numeric id.
 */
public class LayoutHkRemoteControllerBindingImpl extends LayoutHkRemoteControllerBinding implements com.quavorio.bar.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped beyond the layout's binding tags, so every slot in the bindings array
        // is filled from those tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public LayoutHkRemoteControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the ScrollView at 0 and the thirteen buttons at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutHkRemoteControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, layoutAtmos gets bindings[10], layoutOnoff gets bindings[1] and layoutTv gets
        // bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the tag that mapBindings used to locate each button.
        this.layoutAtmos.setTag(null);
        this.layoutBass.setTag(null);
        this.layoutBv.setTag(null);
        this.layoutCalibr.setTag(null);
        this.layoutClickVolumeDown.setTag(null);
        this.layoutClickVolumeUp.setTag(null);
        this.layoutHdmi.setTag(null);
        this.layoutMoment.setTag(null);
        this.layoutMute.setTag(null);
        this.layoutOnoff.setTag(null);
        this.layoutPlayPause.setTag(null);
        this.layoutSurround.setTag(null);
        this.layoutTv.setTag(null);
        // Assigned after the super call because this field belongs to this class. The cast assumes
        // the layout root is a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 11);
        mCallback7 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 13);
        mCallback10 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 10);
        mCallback6 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 8);
        mCallback12 = new com.quavorio.bar.app.generated.callback.OnClickListener(this, 12);
        // Leaves the flags at 0x2, so the first executeBindings attaches every click listener and
        // also reads the touch listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1 bit. The activity work still runs, because
            // executeBindings tests that part with mask 0x3, which includes 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setActivity or from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled. Other ids return false and change nothing.
        if (1 == variableId) {
            setActivity((com.quavorio.control.controller.RemoteControllerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.quavorio.control.controller.RemoteControllerActivity Activity) {
        // The field is stored before the flag is set, so a pass triggered by this call reads the
        // new activity.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 alone makes executeBindings refresh the touch listeners without reattaching
            // the click listeners. The click listeners need no refresh because they read mActivity
            // on each tap.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change of the bindable activity property, using the same id that setVariable
        // checks.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base constructor received a local field
        // count of 0. So no field change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setActivity call during this pass
            // sets a new bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so the whole pass works with one activity even if setActivity runs
        // meanwhile.
        com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
        // Stays null unless both the activity and its click listener exist. In that case null is
        // what both volume buttons are given.
        android.view.View.OnTouchListener activityClickListenerTouchListener = null;
        com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;

        // Mask 0x3 covers both a new activity (0x1) and a full invalidate (0x2). For example,
        // after setActivity the flags are 0x1: 0x1 & 0x3 is nonzero, so the touch listener is read
        // again, while 0x1 & 0x2 is zero, so the click-listener block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // Before any setActivity call the activity is null, and this guard leaves
                // activityClickListener null as well.
                if (activity != null) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                }

                // The touch listener is read once here, at bind time. If the activity's click
                // listener returns a different object later and setActivity is not called again,
                // the volume buttons keep the one read here.
                if (activityClickListener != null) {
                    // read activity.clickListener.touchListener
                    activityClickListenerTouchListener = activityClickListener.getTouchListener();
                }
        }
        // The callback objects are final and never replaced, so attaching them when 0x2 is set
        // covers every later tap.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layoutAtmos.setOnClickListener(mCallback10);
            this.layoutBass.setOnClickListener(mCallback8);
            this.layoutBv.setOnClickListener(mCallback3);
            this.layoutCalibr.setOnClickListener(mCallback12);
            this.layoutClickVolumeDown.setOnClickListener(mCallback6);
            this.layoutClickVolumeUp.setOnClickListener(mCallback5);
            this.layoutHdmi.setOnClickListener(mCallback4);
            this.layoutMoment.setOnClickListener(mCallback9);
            this.layoutMute.setOnClickListener(mCallback7);
            this.layoutOnoff.setOnClickListener(mCallback1);
            this.layoutPlayPause.setOnClickListener(mCallback13);
            this.layoutSurround.setOnClickListener(mCallback11);
            this.layoutTv.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the two volume buttons receive a touch listener, and both get the same instance
            // from the same read.
            BindingAdapterKt.setOnTouchListener(this.layoutClickVolumeDown, activityClickListenerTouchListener);
            BindingAdapterKt.setOnTouchListener(this.layoutClickVolumeUp, activityClickListenerTouchListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when the callback was created, which is also the tapped view's
        // bindings slot. Every case applies the same two guards, so no command is sent while
        // mActivity or its click listener is null.
        switch(sourceId) {
            // layoutSurround, slot 11, sends SURROUND.
            case 11: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.SURROUND);
                    }
                }
                break;
            }
            // layoutMute, slot 7, sends MUTE.
            case 7: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.MUTE);
                    }
                }
                break;
            }
            // layoutBv, slot 3, sends BT.
            case 3: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.BT);
                    }
                }
                break;
            }
            // layoutOnoff, slot 1, sends POWER_ON_OFF.
            case 1: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.POWER_ON_OFF);
                    }
                }
                break;
            }
            // layoutMoment, slot 9, sends FAVOURITE.
            case 9: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.FAVOURITE);
                    }
                }
                break;
            }
            // layoutClickVolumeUp, slot 5, sends VOLUME_UP. This view also has the touch listener
            // set in executeBindings.
            case 5: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.VOLUME_UP);
                    }
                }
                break;
            }
            // layoutPlayPause, slot 13, sends PAUSE.
            case 13: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.PAUSE);
                    }
                }
                break;
            }
            // layoutAtmos, slot 10, sends ATMOS.
            case 10: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.ATMOS);
                    }
                }
                break;
            }
            // layoutClickVolumeDown, slot 6, sends VOLUME_DOWN. Like volume up, it also has the
            // touch listener.
            case 6: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.VOLUME_DOWN);
                    }
                }
                break;
            }
            // layoutHdmi, slot 4, sends HDMI.
            case 4: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.HDMI);
                    }
                }
                break;
            }
            // layoutTv, slot 2, sends TV.
            case 2: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.TV);
                    }
                }
                break;
            }
            // layoutBass, slot 8, sends BASS.
            case 8: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.BASS);
                    }
                }
                break;
            }
            // layoutCalibr, slot 12, sends CALIBR.
            case 12: {
                // activity
                com.quavorio.control.controller.RemoteControllerActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activityClickListener
                com.quavorio.control.controller.IRemoteControllerClickListener activityClickListener = null;
                // activityClickListener != null
                boolean activityClickListenerJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // read activity.clickListener
                    activityClickListener = activity.getClickListener();
                    activityClickListenerJavaLangObjectNull = (activityClickListener) != (null);
                    if (activityClickListenerJavaLangObjectNull) {
                        activityClickListener.onClick(com.quavorio.control.controller.EnumRemoteControllerCmd.CALIBR);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
