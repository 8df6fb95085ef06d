/*
 * Gives typed access to the views of the frag_account_verification layout, whose root must be a
 * LinearLayout. inflate creates the tree and passes its root to bind, which finds a next button, a
 * code field, a logo, two texts and a header, then builds one immutable instance. The header is
 * wrapped by ItemNavigationBarIotBinding.bind. A missing view ends binding with a
 * NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAccountVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountVerificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText editCode, @NonNull ImageView imageLogo, @NonNull TextView txtHint,
      @NonNull TextView txtResend, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editCode = editCode;
    this.imageLogo = imageLogo;
    this.txtHint = txtHint;
    this.txtResend = txtResend;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither inflates into a parent nor attaches; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so the returned View is the layout
    // root; the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_account_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup leaves this block early with id set to the id that failed, so the
    // constructor is skipped.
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

      id = R.id.txt_hint;
      TextView txtHint = (TextView) rootView.findViewById(id);
      if (txtHint == null) {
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
      // Runs only once the header view is known to exist.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountVerificationBinding((LinearLayout) rootView, btnNext, editCode,
          imageLogo, txtHint, txtResend, binding_vheader);
    }
    // Example: if txt_resend is missing, the four earlier lookups pass, id equals R.id.txt_resend,
    // and its full resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
