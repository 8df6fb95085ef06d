/*
 * Gives typed access to the twelve views of layout frag_my_radio, whose root is a LinearLayout.
 * Both inflate overloads end in bind, which checks each ID in field order. bind stops at the first
 * absent ID and throws with that ID's resource name. The constructor runs only after all twelve
 * views are found. Nothing here wraps an included layout, so every field is a plain widget
 * reference.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMyRadioBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headpic;

  @NonNull
  public final RelativeLayout line1;

  @NonNull
  public final RelativeLayout line2;

  @NonNull
  public final RelativeLayout line3;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView vMore1;

  @NonNull
  public final ImageView vMore2;

  @NonNull
  public final ImageView vMore3;

  @NonNull
  public final TextView vName1;

  @NonNull
  public final TextView vName2;

  @NonNull
  public final TextView vName3;

  @NonNull
  public final TextView vName4;

  private FragMyRadioBinding(@NonNull LinearLayout rootView, @NonNull ImageView headpic,
      @NonNull RelativeLayout line1, @NonNull RelativeLayout line2, @NonNull RelativeLayout line3,
      @NonNull TextView login, @NonNull ImageView vMore1, @NonNull ImageView vMore2,
      @NonNull ImageView vMore3, @NonNull TextView vName1, @NonNull TextView vName2,
      @NonNull TextView vName3, @NonNull TextView vName4) {
    this.rootView = rootView;
    this.headpic = headpic;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.login = login;
    this.vMore1 = vMore1;
    this.vMore2 = vMore2;
    this.vMore3 = vMore3;
    this.vName1 = vName1;
    this.vName2 = vName2;
    this.vName3 = vName3;
    this.vName4 = vName4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, so the caller must
    // supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the root is attached only by the explicit addView below.
    // That call throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.frag_my_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyRadioBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headpic;
      // findViewById searches rootView and all of its descendants, so these IDs may sit at any
      // depth in the layout. The first match found is the one used.
      ImageView headpic = rootView.findViewById(id);
      if (headpic == null) {
        break missingId;
      }

      id = R.id.line1;
      RelativeLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      RelativeLayout line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      RelativeLayout line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.vMore1;
      ImageView vMore1 = rootView.findViewById(id);
      if (vMore1 == null) {
        break missingId;
      }

      id = R.id.vMore2;
      ImageView vMore2 = rootView.findViewById(id);
      if (vMore2 == null) {
        break missingId;
      }

      id = R.id.vMore3;
      ImageView vMore3 = rootView.findViewById(id);
      if (vMore3 == null) {
        break missingId;
      }

      id = R.id.vName1;
      TextView vName1 = rootView.findViewById(id);
      if (vName1 == null) {
        break missingId;
      }

      id = R.id.vName2;
      TextView vName2 = rootView.findViewById(id);
      if (vName2 == null) {
        break missingId;
      }

      id = R.id.vName3;
      TextView vName3 = rootView.findViewById(id);
      if (vName3 == null) {
        break missingId;
      }

      id = R.id.vName4;
      TextView vName4 = rootView.findViewById(id);
      if (vName4 == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned non-null. The cast requires
      // frag_my_radio's root to be a LinearLayout.
      return new FragMyRadioBinding((LinearLayout) rootView, headpic, line1, line2, line3, login,
          vMore1, vMore2, vMore3, vName1, vName2, vName3, vName4);
    }
    // id holds whichever lookup broke out. For example, if vMore2 were missing, vMore1 and earlier
    // had passed, and the message would end in id/vMore2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
