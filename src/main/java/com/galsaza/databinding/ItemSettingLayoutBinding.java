/*
 * Binds the item_setting_layout layout: a RelativeLayout root with one image and one text view.
 * inflate produces the view tree, adds it to a parent only when attachToParent is true, and passes
 * it to bind. bind requires both children and throws a NullPointerException naming the first one
 * it cannot find.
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

public final class ItemSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id item_setting_image. The type check happens when findViewById's result is
   * assigned in bind.
   */
  @NonNull
  public final ImageView itemSettingImage;

  @NonNull
  public final TextView itemSettingText;

  private ItemSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSettingImage, @NonNull TextView itemSettingText) {
    this.rootView = rootView;
    this.itemSettingImage = itemSettingImage;
    this.itemSettingText = itemSettingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params from layout_* attributes are not created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root rather than the parent. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up before the text, so a layout missing both reports item_setting_image.
    missingId: {
      id = R.id.item_setting_image;
      ImageView itemSettingImage = rootView.findViewById(id);
      if (itemSettingImage == null) {
        break missingId;
      }

      id = R.id.item_setting_text;
      TextView itemSettingText = rootView.findViewById(id);
      if (itemSettingText == null) {
        break missingId;
      }

      // Both children exist here. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemSettingLayoutBinding((RelativeLayout) rootView, itemSettingImage,
          itemSettingText);
    }
    // Turns the stored id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
