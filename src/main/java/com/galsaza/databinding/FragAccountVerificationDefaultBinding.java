/*
 * Gives typed access to the views of the frag_account_verification_default layout, whose root must
 * be a RelativeLayout. Both inflate overloads end in bind, which looks up a next button, a code
 * field, a logo, a line image, three texts and a header in a fixed order, then fills one immutable
 * instance. The header is held as the binding from ItemNavigationBarIotBinding.bind. If a view is
 * absent, binding stops with a NullPointerException that names the id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAccountVerificationDefaultBinding implements ViewBinding {
  /**
   * Root of the tree, typed as RelativeLayout because bind casts the given view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtHint2;

  @NonNull
  public final TextView txtResend;

  /**
   * Stored as a nested binding rather than a View, so the header's own children are reachable
   * through it.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountVerificationDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText editCode, @NonNull ImageView imageLogo,
      @NonNull ImageView ivLine1, @NonNull TextView txtHint, @NonNull TextView txtHint2,
      @NonNull TextView txtResend, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editCode = editCode;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.txtHint = txtHint;
    this.txtHint2 = txtHint2;
    this.txtResend = txtResend;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountVerificationDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountVerificationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root pick up layout params from
    // parent without being added; addView below attaches it only on request.
    View root = inflater.inflate(R.layout.frag_account_verification_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountVerificationDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id left at that view's id, so exactly one id, the first
    // missing in order, reaches the message.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = (EditText) rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.iv_line1;
      ImageView ivLine1 = (ImageView) rootView.findViewById(id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = (TextView) rootView.findViewById(id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_hint2;
      TextView txtHint2 = (TextView) rootView.findViewById(id);
      if (txtHint2 == null) {
        break missingId;
      }

      id = R.id.txt_resend;
      TextView txtResend = (TextView) rootView.findViewById(id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The root cast assumes the layout's top element is a RelativeLayout; another type throws
      // ClassCastException.
      return new FragAccountVerificationDefaultBinding((RelativeLayout) rootView, btnNext, editCode,
          imageLogo, ivLine1, txtHint, txtHint2, txtResend, binding_vheader);
    }
    // Example: if txt_hint2 is absent, id holds R.id.txt_hint2 and the exception text ends with
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
