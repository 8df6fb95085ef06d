/*
 * Binds a small RelativeLayout-rooted layout holding a username text view and a menu image.
 * inflate creates it, and bind looks up both ids, returning a holder or throwing
 * NullPointerException naming the missing id.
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

public final class FragRhapsodyContentTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loginUsername;

  /**
   * The ImageView found under slide_menu. Because it is typed as ImageView, a view of another
   * class under that id makes bind fail with ClassCastException.
   */
  @NonNull
  public final ImageView slideMenu;

  private FragRhapsodyContentTopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loginUsername, @NonNull ImageView slideMenu) {
    this.rootView = rootView;
    this.loginUsername = loginUsername;
    this.slideMenu = slideMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyContentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: no parent and nothing added, leaving the caller to place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyContentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_content_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyContentTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.login_username;
      TextView loginUsername = rootView.findViewById(id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.slide_menu;
      ImageView slideMenu = rootView.findViewById(id);
      if (slideMenu == null) {
        break missingId;
      }

      return new FragRhapsodyContentTopBinding((RelativeLayout) rootView, loginUsername,
          slideMenu);
    }
    // Reached only by a break, so id is always the lookup that came back null. For example, a
    // missing slide_menu gives a message ending in id/slide_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
