/*
 * Gives typed access to the frag_custom_radio_tunein layout: three buttons, a URL edit field, a
 * history list, several layout containers, and a header wrapped in ItemNavigationBarBinding. Both
 * inflate overloads end in bind. bind checks ten ids in a fixed order and wraps the header once
 * its view is found. It then builds the holder with final fields, or throws a NullPointerException
 * naming the first id missing. The root must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragCustomRadioTuneinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnRename;

  /**
   * A nested binding, not a view; its views come from the included header found under
   * custom_radio_header.
   */
  @NonNull
  public final ItemNavigationBarBinding customRadioHeader;

  @NonNull
  public final EditText editUri;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final ListView listHistory;

  @NonNull
  public final RelativeLayout urlLayout;

  private FragCustomRadioTuneinBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnPlay, @NonNull Button btnRename,
      @NonNull ItemNavigationBarBinding customRadioHeader, @NonNull EditText editUri,
      @NonNull LinearLayout endLayout, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull ListView listHistory,
      @NonNull RelativeLayout urlLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPlay = btnPlay;
    this.btnRename = btnRename;
    this.customRadioHeader = customRadioHeader;
    this.editUri = editUri;
    this.endLayout = endLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.listHistory = listHistory;
    this.urlLayout = urlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCustomRadioTuneinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned root detached, and the XML root's layout_ attributes are
    // not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCustomRadioTuneinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching, when asked, happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_custom_radio_tunein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCustomRadioTuneinBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      Button btnRename = rootView.findViewById(id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.custom_radio_header;
      // Kept as a plain View so the null check comes before wrapping. If this id is absent, the
      // three button lookups before it have succeeded and the message names custom_radio_header.
      View customRadioHeader = rootView.findViewById(id);
      if (customRadioHeader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_customRadioHeader = ItemNavigationBarBinding.bind(customRadioHeader);

      id = R.id.edit_uri;
      EditText editUri = rootView.findViewById(id);
      if (editUri == null) {
        break missingId;
      }

      id = R.id.end_layout;
      LinearLayout endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      // The ids layout_1 and layout_2 map to the fields layout1 and layout2; both must be present
      // or bind throws here.
      id = R.id.layout_1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.list_history;
      ListView listHistory = rootView.findViewById(id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.url_layout;
      RelativeLayout urlLayout = rootView.findViewById(id);
      if (urlLayout == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root cast comes last, so a root that is not a
      // RelativeLayout fails only after every child is found.
      return new FragCustomRadioTuneinBinding((RelativeLayout) rootView, btnDelete, btnPlay,
          btnRename, binding_customRadioHeader, editUri, endLayout, layout1, layout2, listHistory,
          urlLayout);
    }
    // getResourceName gives the package:type/entry name that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
