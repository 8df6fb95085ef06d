/*
 * Binds an item layout with a RelativeLayout root and eight required children: two
 * RelativeLayouts, three TextViews, two ImageViews and a MarqueeTextView. The inflate overloads
 * build the tree and delegate to bind, which resolves the ids in declaration order and constructs
 * the binding only once all eight are found. The first id that does not resolve is reported by
 * resource name in a NullPointerException, and the fields never change after construction.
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
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemKeyPresetViewAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RelativeLayout indexLayout;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ImageView vpresetImg;

  @NonNull
  public final ImageView vpresetImg1;

  @NonNull
  public final TextView vpresetIndex;

  /**
   * Declared as MarqueeTextView, so the view under vpreset_name must be of that type; a view of
   * another type there throws ClassCastException in bind.
   */
  @NonNull
  public final MarqueeTextView vpresetName;

  @NonNull
  public final TextView vsourceName;

  private ItemKeyPresetViewAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconLayout, @NonNull RelativeLayout indexLayout,
      @NonNull TextView tvNum, @NonNull ImageView vpresetImg, @NonNull ImageView vpresetImg1,
      @NonNull TextView vpresetIndex, @NonNull MarqueeTextView vpresetName,
      @NonNull TextView vsourceName) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.indexLayout = indexLayout;
    this.tvNum = tvNum;
    this.vpresetImg = vpresetImg;
    this.vpresetImg1 = vpresetImg1;
    this.vpresetIndex = vpresetIndex;
    this.vpresetName = vpresetName;
    this.vsourceName = vsourceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyPresetViewAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyPresetViewAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns this layout's root, not parent, which is the view bind
    // needs; parent, when given, still sets the root's layout params.
    View root = inflater.inflate(R.layout.item_key_preset_view_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyPresetViewAudioproBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.icon_layout;
      RelativeLayout iconLayout = rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.index_layout;
      RelativeLayout indexLayout = rootView.findViewById(id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vpreset_img;
      ImageView vpresetImg = rootView.findViewById(id);
      if (vpresetImg == null) {
        break missingId;
      }

      // If vpreset_img resolves but vpreset_img1 does not, id holds R.id.vpreset_img1 at the break
      // and the message names it, leaving later ids such as vsource_name unchecked.
      id = R.id.vpreset_img1;
      ImageView vpresetImg1 = rootView.findViewById(id);
      if (vpresetImg1 == null) {
        break missingId;
      }

      id = R.id.vpreset_index;
      TextView vpresetIndex = rootView.findViewById(id);
      if (vpresetIndex == null) {
        break missingId;
      }

      id = R.id.vpreset_name;
      MarqueeTextView vpresetName = rootView.findViewById(id);
      if (vpresetName == null) {
        break missingId;
      }

      id = R.id.vsource_name;
      TextView vsourceName = rootView.findViewById(id);
      if (vsourceName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must also be a RelativeLayout or
      // this cast throws ClassCastException.
      return new ItemKeyPresetViewAudioproBinding((RelativeLayout) rootView, iconLayout,
          indexLayout, tvNum, vpresetImg, vpresetImg1, vpresetIndex, vpresetName, vsourceName);
    }
    // getResourceName expands the stored int into the package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
