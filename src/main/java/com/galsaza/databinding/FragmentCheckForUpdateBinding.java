/*
 * Holds typed references to the views of the fragment_check_for_update layout so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up nine required children by id in a fixed order and builds the binding only when all of
 * them are found. The root is cast to RelativeLayout, so bind needs a RelativeLayout root. An
 * absent child ends in a NullPointerException naming the first missing id, and every field is
 * final and set once in the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragmentCheckForUpdateBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final ProgressBar checkProgress;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvChecking;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView vtxtTitle;

  private FragmentCheckForUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull ProgressBar checkProgress,
      @NonNull RelativeLayout container, @NonNull ImageView ivDeviceLogo, @NonNull TextView tvCheck,
      @NonNull TextView tvChecking, @NonNull TextView tvHint, @NonNull TextView tvToast,
      @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.checkProgress = checkProgress;
    this.container = container;
    this.ivDeviceLogo = ivDeviceLogo;
    this.tvCheck = tvCheck;
    this.tvChecking = tvChecking;
    this.tvHint = tvHint;
    this.tvToast = tvToast;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckForUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckForUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is forced to false, so the inflater can build layout
    // parameters from the parent without adding the view. The addView below attaches it only on
    // request, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_for_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckForUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // id is assigned before each findViewById call, so on any break it already names the view that
    // was not found. For example, if only tv_hint is absent, the six earlier lookups succeed and
    // the exception reports tv_hint.
    missingId: {
      id = R.id.btm_layout;
      RelativeLayout btmLayout = rootView.findViewById(id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.check_progress;
      ProgressBar checkProgress = rootView.findViewById(id);
      if (checkProgress == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = rootView.findViewById(id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_checking;
      TextView tvChecking = rootView.findViewById(id);
      if (tvChecking == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. The cast assumes the layout's
      // root is a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentCheckForUpdateBinding((RelativeLayout) rootView, btmLayout, checkProgress,
          container, ivDeviceLogo, tvCheck, tvChecking, tvHint, tvToast, vtxtTitle);
    }
    // Turns the numeric id into its full resource name for the message, so the error states which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
