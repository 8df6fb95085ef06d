/*
 * Binds the header layout of the play control more menu, which has a single text view. inflate
 * creates the tree from R.layout.fragment_play_control_more_menu_header_muzo2_new and hands its
 * root to bind. bind finds that text view by ID and either builds the binding or throws an
 * exception that names the ID.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragmentPlayControlMoreMenuHeaderMuzo2NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playContolDialogHeaderText;

  private FragmentPlayControlMoreMenuHeaderMuzo2NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playContolDialogHeaderText) {
    this.rootView = rootView;
    this.playContolDialogHeaderText = playContolDialogHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayControlMoreMenuHeaderMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayControlMoreMenuHeaderMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case; when attachToParent is true the root is added to
    // parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_control_more_menu_header_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayControlMoreMenuHeaderMuzo2NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the throw below is reached only when play_contol_dialog_header_text is
    // not found under rootView.
    missingId: {
      id = R.id.play_contol_dialog_header_text;
      TextView playContolDialogHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogHeaderText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentPlayControlMoreMenuHeaderMuzo2NewBinding((ConstraintLayout) rootView,
          playContolDialogHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
