/*
 * Gives typed access to the views of the frag_account_forgot_password layout: a button, a text
 * field, a logo image and a nested header binding. Both inflate overloads build the view tree and
 * pass its root to bind, which finds every required child by id and then calls the private
 * constructor. bind also works on a tree inflated elsewhere. All references are final, so each
 * instance stays tied to one view tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAccountForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Stores the binding made from the vheader view rather than the view itself, so the header's
   * contents are reached through that object.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText editName, @NonNull ImageView imageLogo,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editName = editName;
    this.imageLogo = imageLogo;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root detached while parent still supplies layout params. Attaching is done
    // below only on request, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_account_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the first view not found. If
    // both edit_name and image_logo are absent, the error names edit_name.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Requires the root to be a LinearLayout; any other type throws ClassCastException here.
      return new FragAccountForgotPasswordBinding((LinearLayout) rootView, btnNext, editName,
          imageLogo, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
