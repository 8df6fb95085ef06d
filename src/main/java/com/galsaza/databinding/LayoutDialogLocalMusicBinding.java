/*
 * Gives typed access to the four child views of R.layout.layout_dialog_local_music, whose root is
 * a RelativeLayout. Both inflate overloads inflate the layout and hand its root to bind. bind
 * finds check, linearLayout1, title and tv_ok in that order under the root and calls the private
 * constructor only after all four are found, so no instance exists with a null field. A missing
 * view ends binding with a NullPointerException naming its resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutDialogLocalMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOk;

  private LayoutDialogLocalMusicBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
      @NonNull LinearLayout linearLayout1, @NonNull TextView title, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.check = check;
    this.linearLayout1 = linearLayout1;
    this.title = title;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself rather than parent, and parent
    // only supplies layout params; attaching happens in addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLocalMusicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block with id still naming that view: if check and
    // linearLayout1 are found but title is not, the message is built from R.id.title, and tv_ok is
    // never searched.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      return new LayoutDialogLocalMusicBinding((RelativeLayout) rootView, check, linearLayout1,
          title, tvOk);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the error text
    // shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
