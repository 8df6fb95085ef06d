/*
 * Gives typed references to the views of the act_change_color_content layout: two buttons, a radio
 * group holding three radio buttons, and a title. inflate builds the tree and passes it to bind,
 * which looks up the seven views by ID in order and throws a NullPointerException naming the first
 * one not found. The radio buttons are looked up from the root, not from the group, so each is
 * found by ID anywhere in the tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActChangeColorContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button vbtnBack;

  @NonNull
  public final Button vbtnFinish;

  @NonNull
  public final RadioButton vradiobtnBlack;

  @NonNull
  public final RadioGroup vradiobtnGroup;

  @NonNull
  public final RadioButton vradiobtnViolet;

  @NonNull
  public final RadioButton vradiobtnWrite;

  @NonNull
  public final TextView vtxtTitle;

  private ActChangeColorContentBinding(@NonNull RelativeLayout rootView, @NonNull Button vbtnBack,
      @NonNull Button vbtnFinish, @NonNull RadioButton vradiobtnBlack,
      @NonNull RadioGroup vradiobtnGroup, @NonNull RadioButton vradiobtnViolet,
      @NonNull RadioButton vradiobtnWrite, @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.vbtnBack = vbtnBack;
    this.vbtnFinish = vbtnFinish;
    this.vradiobtnBlack = vradiobtnBlack;
    this.vradiobtnGroup = vradiobtnGroup;
    this.vradiobtnViolet = vradiobtnViolet;
    this.vradiobtnWrite = vradiobtnWrite;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeColorContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeColorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the view is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_change_color_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeColorContentBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.vbtn_back;
      Button vbtnBack = rootView.findViewById(id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vbtn_finish;
      Button vbtnFinish = rootView.findViewById(id);
      if (vbtnFinish == null) {
        break missingId;
      }

      id = R.id.vradiobtn_black;
      RadioButton vradiobtnBlack = rootView.findViewById(id);
      if (vradiobtnBlack == null) {
        break missingId;
      }

      // Order matters only for reporting: if both the group and the violet button are missing,
      // only the group's ID appears in the message.
      id = R.id.vradiobtn_group;
      RadioGroup vradiobtnGroup = rootView.findViewById(id);
      if (vradiobtnGroup == null) {
        break missingId;
      }

      id = R.id.vradiobtn_violet;
      RadioButton vradiobtnViolet = rootView.findViewById(id);
      if (vradiobtnViolet == null) {
        break missingId;
      }

      id = R.id.vradiobtn_write;
      RadioButton vradiobtnWrite = rootView.findViewById(id);
      if (vradiobtnWrite == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActChangeColorContentBinding((RelativeLayout) rootView, vbtnBack, vbtnFinish,
          vradiobtnBlack, vradiobtnGroup, vradiobtnViolet, vradiobtnWrite, vtxtTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
