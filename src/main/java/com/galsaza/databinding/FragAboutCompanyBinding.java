/*
 * Binds the frag_about_company layout: two text views, an image view and a header section wrapped
 * in a nested MenuLightBlueHeaderBinding. Inflation always goes through bind, which resolves the
 * header first and then the remaining views in order. The first ID that is not found makes bind
 * throw a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAboutCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the header's own binding, so the header's children are reached through its fields rather
   * than through this class.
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
    // With false, the inflater returns the layout root rather than the parent. When attachToParent
    // is true, a null parent makes the addView call fail.
    View root = inflater.inflate(R.layout.frag_about_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAboutCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_header_set;
      // Checked for null before wrapping, because the nested bind receives this view directly.
      View menuHeaderSet = rootView.findViewById(id);
      if (menuHeaderSet == null) {
        break missingId;
      }
      // Failures inside the nested bind propagate unchanged, so they do not pass through the
      // missing-ID message below.
      MenuLightBlueHeaderBinding binding_menuHeaderSet = MenuLightBlueHeaderBinding.bind(menuHeaderSet);

      id = R.id.txt_copyright;
      TextView txtCopyright = rootView.findViewById(id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txt_introduction;
      TextView txtIntroduction = rootView.findViewById(id);
      if (txtIntroduction == null) {
        break missingId;
      }

      id = R.id.vimg_company;
      ImageView vimgCompany = rootView.findViewById(id);
      if (vimgCompany == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout.
      return new FragAboutCompanyBinding((RelativeLayout) rootView, binding_menuHeaderSet,
          txtCopyright, txtIntroduction, vimgCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
