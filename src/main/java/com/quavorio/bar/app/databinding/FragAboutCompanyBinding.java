/*
 * Binds the frag_about_company layout: a RelativeLayout root holding an included header, two text
 * views and an image. bind resolves the included header's root by ID and wraps it in a
 * MenuLightBlueHeaderBinding, so callers reach the header's own views through menuHeaderSet; the
 * other children are plain views. A missing child makes bind throw a NullPointerException with
 * that view's resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragAboutCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included header, not a view; its root is the child with ID
   * menu_header_set.
   */
  @NonNull
  public final MenuLightBlueHeaderBinding menuHeaderSet;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtIntroduction;

  @NonNull
  public final ImageView vimgCompany;

  private FragAboutCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuLightBlueHeaderBinding menuHeaderSet, @NonNull TextView txtCopyright,
      @NonNull TextView txtIntroduction, @NonNull ImageView vimgCompany) {
    this.rootView = rootView;
    this.menuHeaderSet = menuHeaderSet;
    this.txtCopyright = txtCopyright;
    this.txtIntroduction = txtIntroduction;
    this.vimgCompany = vimgCompany;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAboutCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAboutCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to the parent afterwards only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_about_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAboutCompanyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.menu_header_set;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View menuHeaderSet = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderSet == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly instead of passing
      // through the missingId path.
      MenuLightBlueHeaderBinding binding_menuHeaderSet = MenuLightBlueHeaderBinding.bind(menuHeaderSet);

      id = R.id.txt_copyright;
      TextView txtCopyright = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txt_introduction;
      TextView txtIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (txtIntroduction == null) {
        break missingId;
      }

      id = R.id.vimg_company;
      ImageView vimgCompany = ViewBindings.findChildViewById(rootView, id);
      if (vimgCompany == null) {
        break missingId;
      }

      return new FragAboutCompanyBinding((RelativeLayout) rootView, binding_menuHeaderSet,
          txtCopyright, txtIntroduction, vimgCompany);
    }
    // Reached only by a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
