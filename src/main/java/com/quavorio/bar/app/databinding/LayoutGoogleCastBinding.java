/*
 * Base binding for the outer cast dialog layout. It holds the container, the close and logo
 * images, the title text, three nested bindings for layouts included within it, and a bindable
 * IGoogleCastDialog. The nested fields are bindings rather than views, so callers reach inside an
 * included layout through them, for example layoutAvailable.btnDone. Instances come from the
 * static inflate and bind methods for R.layout.layout_google_cast, and the concrete subclass
 * implements setIGoogleCast.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.streaming.google.IGoogleCastDialog;

public abstract class LayoutGoogleCastBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView icLogo;

  /**
   * Each nested binding keeps its own bindable state; LayoutGoogleCastAvailableBinding, for one,
   * has an mIGoogleCast field distinct from this class's.
   */
  @NonNull
  public final LayoutGoogleCastAvailableBinding layoutAvailable;

  @NonNull
  public final LayoutGoogleCastHelpImproveBinding layoutHelpImprove;

  @NonNull
  public final LayoutGoogleCastYouAreReadyToStartBinding layoutYouAreReadyToStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written through the abstract setIGoogleCast; getIGoogleCast returns it unchanged and may
   * return null.
   */
  @Bindable
  protected IGoogleCastDialog mIGoogleCast;

  protected LayoutGoogleCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView icClose, ImageView icLogo,
      LayoutGoogleCastAvailableBinding layoutAvailable,
      LayoutGoogleCastHelpImproveBinding layoutHelpImprove,
      LayoutGoogleCastYouAreReadyToStartBinding layoutYouAreReadyToStart, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icClose = icClose;
    this.icLogo = icLogo;
    this.layoutAvailable = layoutAvailable;
    this.layoutHelpImprove = layoutHelpImprove;
    this.layoutYouAreReadyToStart = layoutYouAreReadyToStart;
    this.tvTitle = tvTitle;
  }

  public abstract void setIGoogleCast(@Nullable IGoogleCastDialog iGoogleCast);

  @Nullable
  public IGoogleCastDialog getIGoogleCast() {
    return mIGoogleCast;
  }

  @NonNull
  public static LayoutGoogleCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoogleCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoogleCastBinding>inflateInternal(inflater, R.layout.layout_google_cast, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoogleCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoogleCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached, and the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<LayoutGoogleCastBinding>inflateInternal(inflater, R.layout.layout_google_cast, null, false, component);
  }

  public static LayoutGoogleCastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoogleCastBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only if the view comes from
    // layout_google_cast.
    return (LayoutGoogleCastBinding)bind(component, view, R.layout.layout_google_cast);
  }
}
