/*
 * Binds item_option_header_info, whose LinearLayout root holds one ImageView and two TextViews.
 * inflate produces the view and passes it to bind. bind finds each child by ID, in the order
 * vicon, vname, vtitle, and builds the binding, or throws a NullPointerException naming the first
 * child it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemOptionHeaderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vname;

  @NonNull
  public final TextView vtitle;

  private ItemOptionHeaderInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView vicon,
      @NonNull TextView vname, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vname = vname;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done separately by addView.
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_option_header_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionHeaderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing vicon stops the block before vname and vtitle are looked up, and the message then
    // names vicon.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = rootView.findViewById(id);
      if (vname == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemOptionHeaderInfoBinding((LinearLayout) rootView, vicon, vname, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
