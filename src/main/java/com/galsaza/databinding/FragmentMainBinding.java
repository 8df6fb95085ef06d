/*
 * Binds fragment_main, whose root is a LinearLayout holding one Button and three EditTexts.
 * inflate creates the tree and passes it to bind. bind finds the four children in order and
 * returns a binding only when all of them exist; otherwise it throws a NullPointerException naming
 * the first missing id. Here the root is cast to LinearLayout rather than RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button vcommitEg2;

  @NonNull
  public final EditText vinpwdApEg2;

  @NonNull
  public final EditText vinssidEg2;

  @NonNull
  public final EditText vinssidPrefix;

  private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull Button vcommitEg2,
      @NonNull EditText vinpwdApEg2, @NonNull EditText vinssidEg2,
      @NonNull EditText vinssidPrefix) {
    this.rootView = rootView;
    this.vcommitEg2 = vcommitEg2;
    this.vinpwdApEg2 = vinpwdApEg2;
    this.vinssidEg2 = vinssidEg2;
    this.vinssidPrefix = vinssidPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If only vinssid_prefix is missing, the three earlier lookups succeed, id ends as
    // R.id.vinssid_prefix and the message reports that name.
    missingId: {
      id = R.id.vcommit_eg2;
      Button vcommitEg2 = rootView.findViewById(id);
      if (vcommitEg2 == null) {
        break missingId;
      }

      id = R.id.vinpwd_ap_eg2;
      EditText vinpwdApEg2 = rootView.findViewById(id);
      if (vinpwdApEg2 == null) {
        break missingId;
      }

      id = R.id.vinssid_eg2;
      EditText vinssidEg2 = rootView.findViewById(id);
      if (vinssidEg2 == null) {
        break missingId;
      }

      id = R.id.vinssid_prefix;
      EditText vinssidPrefix = rootView.findViewById(id);
      if (vinssidPrefix == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the field's type; a root of any other type throws
      // ClassCastException here.
      return new FragmentMainBinding((LinearLayout) rootView, vcommitEg2, vinpwdApEg2, vinssidEg2,
          vinssidPrefix);
    }
    // Converts the failing id to its resource name so the exception text identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
