/*
 * Inflates the dialog_partyband_choose_musician layout and binds its confirm button, pager
 * indicator, content LinearLayout, description text and ViewPager2. The root must be a
 * ConstraintLayout. Both inflate overloads lead to bind, which looks up each view in a fixed order
 * and builds the binding through the private constructor only when all five are found. If one is
 * missing, it throws a NullPointerException that names the missing view's resource.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.HMPagerIndicator;
import com.galsaza.view.component.ComponentButton;

public final class DialogPartybandChooseMusicianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentButton btnConfirm;

  @NonNull
  public final HMPagerIndicator indicator;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Private, so the only instances are those built by bind after every view was found.
   */
  private DialogPartybandChooseMusicianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButton btnConfirm, @NonNull HMPagerIndicator indicator,
      @NonNull LinearLayout llContent, @NonNull TextView tvDesc, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.indicator = indicator;
    this.llContent = llContent;
    this.tvDesc = tvDesc;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartybandChooseMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartybandChooseMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so layout params are resolved from parent,
    // then attaches manually. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_partyband_choose_musician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartybandChooseMusicianBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order btnConfirm, indicator, llContent, tvDesc, vp2. Only the first
    // missing view is reported, because id keeps the value set just before the failed lookup.
    missingId: {
      id = R.id.btnConfirm;
      ComponentButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.indicator;
      HMPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vp2;
      // The result is assigned to ViewPager2, so the view with id vp2 must be a ViewPager2 or this
      // assignment fails with a cast error.
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is any other type fails
      // at this point.
      return new DialogPartybandChooseMusicianBinding((ConstraintLayout) rootView, btnConfirm,
          indicator, llContent, tvDesc, vp2);
    }
    // Example: if indicator is absent, btnConfirm passed first, and the message carries the
    // resource name of R.id.indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
