/*
 * Binds the dlg_preset_key_new layout, whose RelativeLayout root holds a SwipeMenuListView,
 * TextViews, layout containers, and an included view at vheader. That included view is wrapped in
 * its own ItemNavigationBarBinding. inflate builds the tree and delegates to bind. bind looks up
 * the seven IDs in order, binds the included view as soon as it is found, and constructs this
 * binding only when everything is present. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.swipemenulistview.SwipeMenuListView;
import com.galsaza.R;

public final class DlgPresetKeyNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linePresetInfo;

  /**
   * A nested binding rather than a View: the included view's root and children are reached through
   * it.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final SwipeMenuListView vlist;

  @NonNull
  public final TextView vpresetDesc;

  @NonNull
  public final RelativeLayout vpresetLayout;

  @NonNull
  public final TextView vpresetName;

  @NonNull
  public final RelativeLayout vviewLayout;

  private DlgPresetKeyNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linePresetInfo, @NonNull ItemNavigationBarBinding vheader,
      @NonNull SwipeMenuListView vlist, @NonNull TextView vpresetDesc,
      @NonNull RelativeLayout vpresetLayout, @NonNull TextView vpresetName,
      @NonNull RelativeLayout vviewLayout) {
    this.rootView = rootView;
    this.linePresetInfo = linePresetInfo;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vpresetDesc = vpresetDesc;
    this.vpresetLayout = vpresetLayout;
    this.vpresetName = vpresetName;
    this.vviewLayout = vviewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPresetKeyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so LayoutParams from the XML root's layout_ attributes are not created
    // until the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPresetKeyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView only when attachToParent is true; in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dlg_preset_key_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPresetKeyNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID goes into id before its lookup, so a break reports the first one absent. If
    // line_preset_info and vheader are found but vlist is not, the message names vlist and the
    // remaining four IDs are skipped.
    missingId: {
      id = R.id.line_preset_info;
      LinearLayout linePresetInfo = rootView.findViewById(id);
      if (linePresetInfo == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View because the nested binding, not this class, types the included
      // layout's children.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs right after vheader is found and before vlist is checked, so anything this call
      // raises comes before the later IDs are examined.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      SwipeMenuListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vpreset_desc;
      TextView vpresetDesc = rootView.findViewById(id);
      if (vpresetDesc == null) {
        break missingId;
      }

      id = R.id.vpreset_layout;
      RelativeLayout vpresetLayout = rootView.findViewById(id);
      if (vpresetLayout == null) {
        break missingId;
      }

      id = R.id.vpreset_name;
      TextView vpresetName = rootView.findViewById(id);
      if (vpresetName == null) {
        break missingId;
      }

      id = R.id.vview_layout;
      RelativeLayout vviewLayout = rootView.findViewById(id);
      if (vviewLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after
      // every lookup has passed.
      return new DlgPresetKeyNewBinding((RelativeLayout) rootView, linePresetInfo,
          binding_vheader, vlist, vpresetDesc, vpresetLayout, vpresetName, vviewLayout);
    }
    // Converts the int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
