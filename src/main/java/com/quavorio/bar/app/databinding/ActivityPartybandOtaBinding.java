/*
 * Holds direct references to the views of the activity_partyband_ota layout, so callers reach them
 * without doing their own id lookups. The inflate methods build the view tree and pass its root to
 * bind, and bind can also be called on a tree that already exists. bind looks up sixteen required
 * ids beneath the root in a fixed order. It stops at the first one it cannot find and throws with
 * that id's resource name, and it constructs the binding only when every lookup succeeds. getRoot
 * returns the LinearLayout that is placed on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;
import com.galsaza.view.component.ComponentTextProgressBar;

/**
 * Every field is final and is set once. The constructor is private and bind calls it only after
 * all lookups succeed, so no field is ever null.
 */
public final class ActivityPartybandOtaBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout whose root has another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the nested binding returned by ViewAppbarBinding.bind, not the raw view found under
   * R.id.appbar.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ComponentButton btnMain;

  @NonNull
  public final ComponentButton btnSecond;

  /**
   * A ConstraintLayout Group. One visibility change on it applies to each view it references in
   * the layout.
   */
  @NonNull
  public final Group gNewVersion;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final LinearLayout llControlTip;

  @NonNull
  public final ComponentTextProgressBar pb;

  @NonNull
  public final TextView tvControlTip;

  @NonNull
  public final TextView tvMainDesc;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNewVersionDesc;

  @NonNull
  public final TextView tvNewVersionDescLearnMore;

  /**
   * Private, so an instance can only be obtained through bind or through the inflate methods that
   * call it.
   */
  private ActivityPartybandOtaBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull ComponentButton btnMain,
      @NonNull ComponentButton btnSecond, @NonNull Group gNewVersion, @NonNull ImageView imgDevice,
      @NonNull ImageView ivAlert, @NonNull LinearLayout layoutControl,
      @NonNull ConstraintLayout layoutDevice, @NonNull LinearLayout llControlTip,
      @NonNull ComponentTextProgressBar pb, @NonNull TextView tvControlTip,
      @NonNull TextView tvMainDesc, @NonNull TextView tvMainTitle, @NonNull TextView tvNewVersion,
      @NonNull TextView tvNewVersionDesc, @NonNull TextView tvNewVersionDescLearnMore) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnMain = btnMain;
    this.btnSecond = btnSecond;
    this.gNewVersion = gNewVersion;
    this.imgDevice = imgDevice;
    this.ivAlert = ivAlert;
    this.layoutControl = layoutControl;
    this.layoutDevice = layoutDevice;
    this.llControlTip = llControlTip;
    this.pb = pb;
    this.tvControlTip = tvControlTip;
    this.tvMainDesc = tvMainDesc;
    this.tvMainTitle = tvMainTitle;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionDesc = tvNewVersionDesc;
    this.tvNewVersionDescLearnMore = tvNewVersionDescLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartybandOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartybandOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. Passing parent still
    // lets the inflater create layout params for it. Attaching happens separately below, so bind
    // always receives this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_partyband_ota, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartybandOtaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves this labeled block with id still holding the id that failed.
    // Example: if appbar and btnMain are found but btnSecond is not, the block exits with id equal
    // to R.id.btnSecond, and the error names that view.
    missingId: {
      id = R.id.appbar;
      // The search covers the children of rootView and their descendants, not rootView itself. A
      // root that is not a ViewGroup yields null for every id.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.btnMain;
      // The lookup result is generic. A view that has this id but a different class fails with
      // ClassCastException at the assignment instead of producing null.
      ComponentButton btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnSecond;
      ComponentButton btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.gNewVersion;
      Group gNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (gNewVersion == null) {
        break missingId;
      }

      id = R.id.img_device;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_device;
      ConstraintLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.llControlTip;
      LinearLayout llControlTip = ViewBindings.findChildViewById(rootView, id);
      if (llControlTip == null) {
        break missingId;
      }

      id = R.id.pb;
      ComponentTextProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvControlTip;
      TextView tvControlTip = ViewBindings.findChildViewById(rootView, id);
      if (tvControlTip == null) {
        break missingId;
      }

      id = R.id.tvMainDesc;
      TextView tvMainDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDesc == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvNewVersion;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tvNewVersionDesc;
      TextView tvNewVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionDesc == null) {
        break missingId;
      }

      id = R.id.tvNewVersionDescLearnMore;
      TextView tvNewVersionDescLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionDescLearnMore == null) {
        break missingId;
      }

      return new ActivityPartybandOtaBinding((LinearLayout) rootView, binding_appbar, btnMain,
          btnSecond, gNewVersion, imgDevice, ivAlert, layoutControl, layoutDevice, llControlTip, pb,
          tvControlTip, tvMainDesc, tvMainTitle, tvNewVersion, tvNewVersionDesc,
          tvNewVersionDescLearnMore);
    }
    // getResourceName returns a name of the form package:id/entry, which goes into the message.
    // Reaching this line always ends in the throw, so no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
