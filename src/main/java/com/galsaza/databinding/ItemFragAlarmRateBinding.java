/*
 * Binds the two children of the item_frag_alarm_rate layout, an image and a text view, to typed
 * fields. The inflate overloads end in bind, which requires both views and a RelativeLayout root.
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

public final class ItemFragAlarmRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemRateImage;

  @NonNull
  public final TextView itemRateText;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private ItemFragAlarmRateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemRateImage, @NonNull TextView itemRateText) {
    this.rootView = rootView;
    this.itemRateImage = itemRateImage;
    this.itemRateText = itemRateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragAlarmRateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragAlarmRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_frag_alarm_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragAlarmRateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If item_rate_image is found but item_rate_text is not, id still holds R.id.item_rate_text
    // when the break runs, and that name goes into the error.
    missingId: {
      id = R.id.item_rate_image;
      ImageView itemRateImage = rootView.findViewById(id);
      if (itemRateImage == null) {
        break missingId;
      }

      id = R.id.item_rate_text;
      TextView itemRateText = rootView.findViewById(id);
      if (itemRateText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. A root of any other type throws
      // ClassCastException.
      return new ItemFragAlarmRateBinding((RelativeLayout) rootView, itemRateImage, itemRateText);
    }
    // The resource name of the failing ID, not its number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
