/*
 * Binds the frag_menu_netradio1 layout, whose list is a PTRListView rather than a plain ListView,
 * along with a content area and a header. inflate and bind work as a pair: inflate builds the
 * tree, and bind resolves the three children by id and throws on the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragMenuNetradio1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRListView vlist;

  /**
   * Private; called from bind only after vcontent, vheader and vlist were all found.
   */
  private FragMenuNetradio1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuNetradio1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation; addView runs only when attachToParent is
   * true and needs a non-null parent then.
   */
  @NonNull
  public static FragMenuNetradio1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_menu_netradio1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuNetradio1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapping the header here means any exception from the nested bind is thrown before vlist
      // is looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragMenuNetradio1Binding((RelativeLayout) rootView, vcontent, binding_vheader,
          vlist);
    }
    // Reached only through a break; getResourceName turns the last assigned id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
