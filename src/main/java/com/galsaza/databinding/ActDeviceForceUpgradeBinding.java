/*
 * Binds the act_device_force_upgrade layout, holding eleven required views of it in public final
 * fields. An instance is made only by bind, reached either directly or through an inflate overload
 * that inflates the layout first. bind checks the ids one by one and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it casts the root to LinearLayout and hands every
 * view to the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActDeviceForceUpgradeBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it, and it is the view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView forceTip1;

  @NonNull
  public final TextView forceTip2;

  @NonNull
  public final TextView forceTip3;

  @NonNull
  public final LinearLayout statelayout;

  @NonNull
  public final TextView tipUpgrading;

  @NonNull
  public final Button update;

  @NonNull
  public final ImageView vbg;

  @NonNull
  public final RelativeLayout vhintlayout;

  @NonNull
  public final ProgressBar vprogressbar;

  @NonNull
  public final LinearLayout vreboatlayout;

  /**
   * Callable only from bind, so each argument has passed a null check before assignment.
   */
  private ActDeviceForceUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView forceTip1, @NonNull TextView forceTip2,
      @NonNull TextView forceTip3, @NonNull LinearLayout statelayout,
      @NonNull TextView tipUpgrading, @NonNull Button update, @NonNull ImageView vbg,
      @NonNull RelativeLayout vhintlayout, @NonNull ProgressBar vprogressbar,
      @NonNull LinearLayout vreboatlayout) {
    this.rootView = rootView;
    this.background = background;
    this.forceTip1 = forceTip1;
    this.forceTip2 = forceTip2;
    this.forceTip3 = forceTip3;
    this.statelayout = statelayout;
    this.tipUpgrading = tipUpgrading;
    this.update = update;
    this.vbg = vbg;
    this.vhintlayout = vhintlayout;
    this.vprogressbar = vprogressbar;
    this.vreboatlayout = vreboatlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceForceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceForceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned view is the
    // layout root even when a parent is given; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_device_force_upgrade, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceForceUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides the reported id: for example, if both force_tip2 and vbg are absent,
    // the exception names force_tip2 because its break happens first.
    missingId: {
      id = R.id.background;
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.force_tip1;
      TextView forceTip1 = rootView.findViewById(id);
      if (forceTip1 == null) {
        break missingId;
      }

      id = R.id.force_tip2;
      TextView forceTip2 = rootView.findViewById(id);
      if (forceTip2 == null) {
        break missingId;
      }

      id = R.id.force_tip3;
      TextView forceTip3 = rootView.findViewById(id);
      if (forceTip3 == null) {
        break missingId;
      }

      id = R.id.statelayout;
      LinearLayout statelayout = rootView.findViewById(id);
      if (statelayout == null) {
        break missingId;
      }

      id = R.id.tip_upgrading;
      TextView tipUpgrading = rootView.findViewById(id);
      if (tipUpgrading == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      id = R.id.vbg;
      ImageView vbg = rootView.findViewById(id);
      if (vbg == null) {
        break missingId;
      }

      id = R.id.vhintlayout;
      RelativeLayout vhintlayout = rootView.findViewById(id);
      if (vhintlayout == null) {
        break missingId;
      }

      id = R.id.vprogressbar;
      ProgressBar vprogressbar = rootView.findViewById(id);
      if (vprogressbar == null) {
        break missingId;
      }

      id = R.id.vreboatlayout;
      LinearLayout vreboatlayout = rootView.findViewById(id);
      if (vreboatlayout == null) {
        break missingId;
      }

      // Every lookup succeeded here; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ActDeviceForceUpgradeBinding((LinearLayout) rootView, background, forceTip1,
          forceTip2, forceTip3, statelayout, tipUpgrading, update, vbg, vhintlayout, vprogressbar,
          vreboatlayout);
    }
    // id is always set before the break that reaches this line, so it names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
