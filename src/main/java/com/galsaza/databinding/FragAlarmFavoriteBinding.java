/*
 * Connects the frag_alarm_favorite layout to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by ID, wraps the vheader subtree
 * in its own navigation-bar binding, and returns an instance whose public fields expose the views.
 * A missing child makes bind throw rather than return a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAlarmFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout vcontent1;

  @NonNull
  public final RelativeLayout vcontent2;

  /**
   * Holds a nested binding rather than a View, so the header's own children are reached through
   * vheader's fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist1;

  private FragAlarmFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout vcontent1,
      @NonNull RelativeLayout vcontent2, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist1) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.vcontent1 = vcontent1;
    this.vcontent2 = vcontent2;
    this.vheader = vheader;
    this.vlist1 = vlist1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attaching is
    // left to the addView below, so bind always receives the layout's own root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.frag_alarm_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as rlContainer, so it is cast without a lookup or null check, and
      // rlContainer and getRoot() return the same view.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.vcontent1;
      RelativeLayout vcontent1 = (RelativeLayout) rootView.findViewById(id);
      if (vcontent1 == null) {
        break missingId;
      }

      id = R.id.vcontent2;
      RelativeLayout vcontent2 = (RelativeLayout) rootView.findViewById(id);
      if (vcontent2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist1;
      ListView vlist1 = (ListView) rootView.findViewById(id);
      if (vlist1 == null) {
        break missingId;
      }

      return new FragAlarmFavoriteBinding((RelativeLayout) rootView, rlContainer, vcontent1,
          vcontent2, binding_vheader, vlist1);
    }
    // id still holds the last ID tried when a lookup breaks out of the block. For example, if
    // vcontent2 is absent, id is R.id.vcontent2, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
