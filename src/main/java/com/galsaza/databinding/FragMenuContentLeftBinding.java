/*
 * Binds the frag_menu_content_left layout, rooted at a RelativeLayout, to typed fields. inflate
 * builds the tree, and bind finds each required child by id, null-checks it and passes the full
 * set to the private constructor. Two children use project or library widget classes, a
 * pull-to-refresh scroll view and an expandable list, so those casts work only if the layout
 * declares exactly those classes. A missing child stops binding with a NullPointerException naming
 * its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragMenuContentLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTRScrollView scrollviewContent;

  /**
   * The id vlist is also used in the pure-left and placeholder layouts, where it names a
   * RecyclerView and a ListView; here the cast expects an ExpendListView.
   */
  @NonNull
  public final ExpendListView vlist;

  @NonNull
  public final LinearLayout vmenuHeaderbox;

  @NonNull
  public final ImageView vmenuImg;

  @NonNull
  public final TextView vmenuInternet;

  @NonNull
  public final Button vsetLocal;

  @NonNull
  public final RelativeLayout vsettingsBar;

  private FragMenuContentLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull PTRScrollView scrollviewContent, @NonNull ExpendListView vlist,
      @NonNull LinearLayout vmenuHeaderbox, @NonNull ImageView vmenuImg,
      @NonNull TextView vmenuInternet, @NonNull Button vsetLocal,
      @NonNull RelativeLayout vsettingsBar) {
    this.rootView = rootView;
    this.scrollviewContent = scrollviewContent;
    this.vlist = vlist;
    this.vmenuHeaderbox = vmenuHeaderbox;
    this.vmenuImg = vmenuImg;
    this.vmenuInternet = vmenuInternet;
    this.vsetLocal = vsetLocal;
    this.vsettingsBar = vsettingsBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the call returns the layout root rather than parent; attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.frag_menu_content_left, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this fixed order, so when several children are missing the error names
    // the earliest: with vmenu_img and vset_local both absent, the message names vmenu_img.
    missingId: {
      id = R.id.scrollview_content;
      PTRScrollView scrollviewContent = (PTRScrollView) rootView.findViewById(id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.vlist;
      ExpendListView vlist = (ExpendListView) rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmenu_headerbox;
      LinearLayout vmenuHeaderbox = (LinearLayout) rootView.findViewById(id);
      if (vmenuHeaderbox == null) {
        break missingId;
      }

      id = R.id.vmenu_img;
      ImageView vmenuImg = (ImageView) rootView.findViewById(id);
      if (vmenuImg == null) {
        break missingId;
      }

      id = R.id.vmenu_internet;
      TextView vmenuInternet = (TextView) rootView.findViewById(id);
      if (vmenuInternet == null) {
        break missingId;
      }

      id = R.id.vset_local;
      Button vsetLocal = (Button) rootView.findViewById(id);
      if (vsetLocal == null) {
        break missingId;
      }

      id = R.id.vsettings_bar;
      RelativeLayout vsettingsBar = (RelativeLayout) rootView.findViewById(id);
      if (vsettingsBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // RelativeLayout, even when every child was found.
      return new FragMenuContentLeftBinding((RelativeLayout) rootView, scrollviewContent, vlist,
          vmenuHeaderbox, vmenuImg, vmenuInternet, vsetLocal, vsettingsBar);
    }
    // id still holds the value set just before the failing break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
