/*
 * Binds one cell layout of the play control more menu to its two image views and two text views.
 * inflate creates the view tree from R.layout.fragment_play_control_more_menu_cell_muzo2_new and
 * passes the root to bind. bind finds the four views by ID in a fixed order and throws on the
 * first one it cannot find before the private constructor runs, so all four public fields of a
 * returned object are non-null.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragmentPlayControlMoreMenuCellMuzo2NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playContolDialogCellIcon;

  @NonNull
  public final ImageView playContolDialogCellRightIcon;

  @NonNull
  public final TextView playContolDialogCellSubTitle;

  @NonNull
  public final TextView playContolDialogCellTitle;

  private FragmentPlayControlMoreMenuCellMuzo2NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playContolDialogCellIcon,
      @NonNull ImageView playContolDialogCellRightIcon,
      @NonNull TextView playContolDialogCellSubTitle, @NonNull TextView playContolDialogCellTitle) {
    this.rootView = rootView;
    this.playContolDialogCellIcon = playContolDialogCellIcon;
    this.playContolDialogCellRightIcon = playContolDialogCellRightIcon;
    this.playContolDialogCellSubTitle = playContolDialogCellSubTitle;
    this.playContolDialogCellTitle = playContolDialogCellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayControlMoreMenuCellMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds root to parent itself when attachToParent is true, so
   * parent must be non-null in that case; passing a parent with false still lets it supply layout
   * params.
   */
  @NonNull
  public static FragmentPlayControlMoreMenuCellMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_play_control_more_menu_cell_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayControlMoreMenuCellMuzo2NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup the break leaves this block with id holding that view's ID, and the code
    // after the block reports it.
    missingId: {
      id = R.id.play_contol_dialog_cell_icon;
      ImageView playContolDialogCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCellIcon == null) {
        break missingId;
      }

      // Lookups run in the order of the constructor's parameters, so if both icons are absent only
      // play_contol_dialog_cell_icon is named in the exception.
      id = R.id.play_contol_dialog_cell_right_icon;
      ImageView playContolDialogCellRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCellRightIcon == null) {
        break missingId;
      }

      id = R.id.play_contol_dialog_cell_sub_title;
      TextView playContolDialogCellSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCellSubTitle == null) {
        break missingId;
      }

      id = R.id.play_contol_dialog_cell_title;
      TextView playContolDialogCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (playContolDialogCellTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the given root is another view
      // type.
      return new FragmentPlayControlMoreMenuCellMuzo2NewBinding((ConstraintLayout) rootView,
          playContolDialogCellIcon, playContolDialogCellRightIcon, playContolDialogCellSubTitle,
          playContolDialogCellTitle);
    }
    // getResourceName gives the full name of the first ID not found, and that name is added to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
