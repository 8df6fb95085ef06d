/*
 * Wraps the view tree of layout frag_qobuz_login in an object with final, typed references to nine
 * required children: two EditText fields, a Button, text and image views, two containers and a
 * nested binding for vheader. Both inflate overloads inflate the layout and pass the root to bind,
 * which can also be called directly. Bind looks up each ID once in declaration order and throws on
 * the first one it cannot find, so a returned instance never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragQobuzLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot for the ViewBinding interface; it is the same object bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pwVisibility;

  @NonNull
  public final TextView signUpTip;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final EditText veditname;

  @NonNull
  public final EditText veditpwd;

  /**
   * Holds the binding built from the view with ID vheader, not the view itself; the header's
   * children are reached through that object.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final LinearLayout vsecondcontainer;

  @NonNull
  public final TextView vsignup;

  /**
   * Private, so bind is the only way to build an instance and every argument has passed its null
   * check first.
   */
  private FragQobuzLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pwVisibility,
      @NonNull TextView signUpTip, @NonNull Button vconfirm, @NonNull RelativeLayout vcontainer,
      @NonNull EditText veditname, @NonNull EditText veditpwd, @NonNull ItemNavigationBarBinding vheader,
      @NonNull LinearLayout vsecondcontainer, @NonNull TextView vsignup) {
    this.rootView = rootView;
    this.pwVisibility = pwVisibility;
    this.signUpTip = signUpTip;
    this.vconfirm = vconfirm;
    this.vcontainer = vcontainer;
    this.veditname = veditname;
    this.veditpwd = veditpwd;
    this.vheader = vheader;
    this.vsecondcontainer = vsecondcontainer;
    this.vsignup = vsignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_qobuz_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a check breaks out of this block it still holds the ID
    // of the missing view. If veditpwd is absent, the first five lookups succeed, id becomes
    // R.id.veditpwd and the exception names veditpwd; vheader and the later views are never looked
    // up.
    missingId: {
      id = R.id.pw_visibility;
      ImageView pwVisibility = rootView.findViewById(id);
      if (pwVisibility == null) {
        break missingId;
      }

      id = R.id.sign_up_tip;
      TextView signUpTip = rootView.findViewById(id);
      if (signUpTip == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = rootView.findViewById(id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.veditname;
      EditText veditname = rootView.findViewById(id);
      if (veditname == null) {
        break missingId;
      }

      id = R.id.veditpwd;
      EditText veditpwd = rootView.findViewById(id);
      if (veditpwd == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Found as a plain View because only the nested binding built from it is stored.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built as soon as the header view is found; if one of the two later lookups fails, this
      // binding is dropped along with everything else and the method throws.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsecondcontainer;
      LinearLayout vsecondcontainer = rootView.findViewById(id);
      if (vsecondcontainer == null) {
        break missingId;
      }

      id = R.id.vsignup;
      TextView vsignup = rootView.findViewById(id);
      if (vsignup == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type fails with a
      // ClassCastException rather than the missing-ID error.
      return new FragQobuzLoginBinding((RelativeLayout) rootView, pwVisibility, signUpTip, vconfirm,
          vcontainer, veditname, veditpwd, binding_vheader, vsecondcontainer, vsignup);
    }
    // Reached only through a break; the stored ID becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
