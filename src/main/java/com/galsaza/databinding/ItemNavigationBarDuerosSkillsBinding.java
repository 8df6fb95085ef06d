/*
 * Binds item_navigation_bar_dueros_skills, a RelativeLayout header with back and close areas,
 * their buttons, a more button and a title. bind looks up the six children by ID in field order
 * and reuses the root as vheader, then builds the immutable holder. Any absent child ends in a
 * NullPointerException naming that ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemNavigationBarDuerosSkillsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final Button vback;

  @NonNull
  public final Button vclose;

  /**
   * Same instance as the root view, so getRoot and this field return the same object.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vtitle;

  private ItemNavigationBarDuerosSkillsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlClose, @NonNull Button vback,
      @NonNull Button vclose, @NonNull RelativeLayout vheader, @NonNull Button vmore,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.rlClose = rlClose;
    this.vback = vback;
    this.vclose = vclose;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationBarDuerosSkillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationBarDuerosSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root even when a parent is supplied. The
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.item_navigation_bar_dueros_skills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationBarDuerosSkillsBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the constructor and falls to the error path. For
    // instance, if rl_close is absent, the message names rl_close, because id was set to it just
    // before the check.
    missingId: {
      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vclose;
      Button vclose = rootView.findViewById(id);
      if (vclose == null) {
        break missingId;
      }

      // Taken straight from the root, so the header cannot be missing and is not checked.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vmore;
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemNavigationBarDuerosSkillsBinding((RelativeLayout) rootView, rlBack, rlClose,
          vback, vclose, vheader, vmore, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
