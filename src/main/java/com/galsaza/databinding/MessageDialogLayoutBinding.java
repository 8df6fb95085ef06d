/*
 * Binds the ten child views of the message_dialog_layout layout to typed fields for a dialog with
 * a title, message and buttons. inflate builds the tree and can attach it to a parent, then passes
 * the root to bind. bind looks up each ID in declared order and returns a fully populated instance
 * or throws. No field is optional, so every ID must exist under the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class MessageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMessageDlg;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView message;

  /**
   * Typed only as View because just the base class is needed; any widget under R.id.split
   * satisfies the lookup.
   */
  @NonNull
  public final View split;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vcancel;

  /**
   * vline1 and vline2 are plain Views as well, so their lookups never constrain the widget type.
   */
  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final Button voption;

  private MessageDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMessageDlg, @NonNull LinearLayout layoutTwoBtn,
      @NonNull LinearLayout linearLayout1, @NonNull TextView message, @NonNull View split,
      @NonNull TextView title, @NonNull Button vcancel, @NonNull View vline1, @NonNull View vline2,
      @NonNull Button voption) {
    this.rootView = rootView;
    this.btnMessageDlg = btnMessageDlg;
    this.layoutTwoBtn = layoutTwoBtn;
    this.linearLayout1 = linearLayout1;
    this.message = message;
    this.split = split;
    this.title = title;
    this.vcancel = vcancel;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.voption = voption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource differs from MessageDialogLayoutZoloBinding, but the ID set and lookup order
    // are the same in both classes.
    View root = inflater.inflate(R.layout.message_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // If both message and title were absent, only message would be reported, since its lookup
    // comes first and the break stops further checks.
    missingId: {
      id = R.id.btn_message_dlg;
      Button btnMessageDlg = rootView.findViewById(id);
      if (btnMessageDlg == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = rootView.findViewById(id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // findViewById here is the generic form returning View, so no narrowing to a subclass takes
      // place.
      id = R.id.split;
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = rootView.findViewById(id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.voption;
      Button voption = rootView.findViewById(id);
      if (voption == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root must still be a
      // RelativeLayout for the cast.
      return new MessageDialogLayoutBinding((RelativeLayout) rootView, btnMessageDlg, layoutTwoBtn,
          linearLayout1, message, split, title, vcancel, vline1, vline2, voption);
    }
    // Builds the message from the resource name for id, for example an entry name such as voption
    // in the form package:id/voption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
