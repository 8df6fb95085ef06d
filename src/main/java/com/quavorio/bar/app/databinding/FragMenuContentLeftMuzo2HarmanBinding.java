/*
 * Binds the frag_menu_content_left_muzo2_harman layout, exposing one included subtree as its own
 * binding object rather than as a raw view. The inflate overloads build the tree and pass it to
 * bind, which resolves eight required ids in order and throws a NullPointerException naming the
 * first one absent. The view_favorite subtree is found like the others and then handed to
 * ViewSearchFavoriteBinding.bind, and the resulting nested binding is stored in place of the view.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragMenuContentLeftMuzo2HarmanBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as the same RelativeLayout bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTRScrollView scrollviewContent;

  @NonNull
  public final TextView tvBrowse;

  /**
   * Holds the binding built from the view_favorite subtree, not the View itself, so callers reach
   * that subtree through this object.
   */
  @NonNull
  public final ViewSearchFavoriteBinding viewFavorite;

  @NonNull
  public final ExpendListView vlist;

  @NonNull
  public final LinearLayout vmenuHeaderbox;

  @NonNull
  public final TextView vmenuInternet;

  @NonNull
  public final Button vsetLocal;

  @NonNull
  public final RelativeLayout vsettingsBar;

  /**
   * Private, so instances are only created by bind after every lookup has succeeded.
   */
  private FragMenuContentLeftMuzo2HarmanBinding(@NonNull RelativeLayout rootView,
      @NonNull PTRScrollView scrollviewContent, @NonNull TextView tvBrowse,
      @NonNull ViewSearchFavoriteBinding viewFavorite, @NonNull ExpendListView vlist,
      @NonNull LinearLayout vmenuHeaderbox, @NonNull TextView vmenuInternet,
      @NonNull Button vsetLocal, @NonNull RelativeLayout vsettingsBar) {
    this.rootView = rootView;
    this.scrollviewContent = scrollviewContent;
    this.tvBrowse = tvBrowse;
    this.viewFavorite = viewFavorite;
    this.vlist = vlist;
    this.vmenuHeaderbox = vmenuHeaderbox;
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
  public static FragMenuContentLeftMuzo2HarmanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without resolved layout parameters until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftMuzo2HarmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below, so bind always sees the layout's own
    // root.
    View root = inflater.inflate(R.layout.frag_menu_content_left_muzo2_harman, parent, false);
    // Precondition: parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftMuzo2HarmanBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the value being searched, so a break leaves id naming the
    // first absent view, and the lookups after it never run.
    missingId: {
      id = R.id.scrollview_content;
      PTRScrollView scrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContent == null) {
        break missingId;
      }

      id = R.id.tv_browse;
      TextView tvBrowse = ViewBindings.findChildViewById(rootView, id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.view_favorite;
      // Found as a plain View, since only its presence is checked here; the typed wrapper comes
      // from the nested bind call below.
      View viewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (viewFavorite == null) {
        break missingId;
      }
      // Runs as soon as view_favorite is found and before vlist is looked up, so anything this
      // call throws surfaces ahead of a missing-id error for a later view. Only the returned
      // binding reaches the constructor.
      ViewSearchFavoriteBinding binding_viewFavorite = ViewSearchFavoriteBinding.bind(viewFavorite);

      id = R.id.vlist;
      ExpendListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmenu_headerbox;
      LinearLayout vmenuHeaderbox = ViewBindings.findChildViewById(rootView, id);
      if (vmenuHeaderbox == null) {
        break missingId;
      }

      id = R.id.vmenu_internet;
      TextView vmenuInternet = ViewBindings.findChildViewById(rootView, id);
      if (vmenuInternet == null) {
        break missingId;
      }

      id = R.id.vset_local;
      Button vsetLocal = ViewBindings.findChildViewById(rootView, id);
      if (vsetLocal == null) {
        break missingId;
      }

      id = R.id.vsettings_bar;
      RelativeLayout vsettingsBar = ViewBindings.findChildViewById(rootView, id);
      if (vsettingsBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown even with all children present.
      return new FragMenuContentLeftMuzo2HarmanBinding((RelativeLayout) rootView, scrollviewContent,
          tvBrowse, binding_viewFavorite, vlist, vmenuHeaderbox, vmenuInternet, vsetLocal,
          vsettingsBar);
    }
    // getResourceName converts the failing id into a package:id/name string, for example one
    // ending in id/vset_local when that button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
