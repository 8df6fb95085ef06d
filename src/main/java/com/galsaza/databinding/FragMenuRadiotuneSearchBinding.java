/*
 * Binds the frag_menu_radiotune_search layout, which holds a search icon, a hint area, a content
 * area, an empty-state text, a header, a PTRListView, a search header box, a message text, a toast
 * area and a search box. Two of these, the header and the search box, are included layouts wrapped
 * in their own bindings. The inflate overloads build the tree and call bind. bind resolves all ten
 * children in a fixed order and throws on the first one missing, so a returned binding never has a
 * null field.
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

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragMenuRadiotuneSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so another root type raises
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RelativeLayout relayoutHint;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final TextView vemptyHint;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRListView vlist;

  @NonNull
  public final LinearLayout vsearchHeaderbox;

  @NonNull
  public final TextView vsearchMsg;

  @NonNull
  public final RelativeLayout vsearchToast;

  @NonNull
  public final ItemTtpodSearchBoxBinding vsearchbox;

  /**
   * Private so instances come only from bind, with every argument already checked for null.
   */
  private FragMenuRadiotuneSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSearchIcon, @NonNull RelativeLayout relayoutHint,
      @NonNull RelativeLayout vcontent, @NonNull TextView vemptyHint,
      @NonNull ItemNavigationBarBinding vheader, @NonNull PTRListView vlist,
      @NonNull LinearLayout vsearchHeaderbox, @NonNull TextView vsearchMsg,
      @NonNull RelativeLayout vsearchToast, @NonNull ItemTtpodSearchBoxBinding vsearchbox) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.relayoutHint = relayoutHint;
    this.vcontent = vcontent;
    this.vemptyHint = vemptyHint;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vsearchHeaderbox = vsearchHeaderbox;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
    this.vsearchbox = vsearchbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuRadiotuneSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for its layout params but leaves attaching to the explicit addView.
   * That call runs only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static FragMenuRadiotuneSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_menu_radiotune_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuRadiotuneSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run top to bottom and stop at the first null; breaking out skips the constructor and
    // leaves id pointing at the failed one.
    missingId: {
      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.relayout_hint;
      RelativeLayout relayoutHint = rootView.findViewById(id);
      if (relayoutHint == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = rootView.findViewById(id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header's nested bind runs partway through the sequence, so an exception from it comes
      // before vlist and the search views are checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vsearch_headerbox;
      LinearLayout vsearchHeaderbox = rootView.findViewById(id);
      if (vsearchHeaderbox == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = rootView.findViewById(id);
      if (vsearchMsg == null) {
        break missingId;
      }

      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = rootView.findViewById(id);
      if (vsearchToast == null) {
        break missingId;
      }

      id = R.id.vsearchbox;
      View vsearchbox = rootView.findViewById(id);
      if (vsearchbox == null) {
        break missingId;
      }
      // The search box is wrapped last, so a layout missing both vsearch_msg and vsearchbox
      // reports vsearch_msg.
      ItemTtpodSearchBoxBinding binding_vsearchbox = ItemTtpodSearchBoxBinding.bind(vsearchbox);

      return new FragMenuRadiotuneSearchBinding((RelativeLayout) rootView, ivSearchIcon,
          relayoutHint, vcontent, vemptyHint, binding_vheader, vlist, vsearchHeaderbox, vsearchMsg,
          vsearchToast, binding_vsearchbox);
    }
    // Converts the remembered id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
