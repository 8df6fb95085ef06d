/*
 * Wraps the view tree of layout frag_qobuz_main_content in an object with final, typed references
 * to seven required children, including a PTRListView, a FrameLayout container and a nested
 * binding for vheader. Both inflate overloads pass the inflated root to bind, which can also be
 * called directly. Bind looks up each ID in declaration order, builds the header binding as soon
 * as its view is found, and throws on the first missing ID, so no returned instance holds a null
 * field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragQobuzMainContentBinding implements ViewBinding {
  /**
   * Returned by getRoot for the ViewBinding interface; it is the same object bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed FrameLayout here, while other layouts use the same container ID for a RelativeLayout;
   * the declared type must match the view in this layout or the lookup fails with a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layoutSlideMenu;

  @NonNull
  public final LinearLayout tabhostLayout;

  @NonNull
  public final PTRListView vcomboxList;

  @NonNull
  public final TextView vgenreCount;

  /**
   * Holds the binding built from the vheader view, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ImageView vivSlidemenu;

  /**
   * Private, so bind is the only way to create an instance, and only after every null check has
   * passed.
   */
  private FragQobuzMainContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout layoutSlideMenu,
      @NonNull LinearLayout tabhostLayout, @NonNull PTRListView vcomboxList,
      @NonNull TextView vgenreCount, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ImageView vivSlidemenu) {
    this.rootView = rootView;
    this.container = container;
    this.layoutSlideMenu = layoutSlideMenu;
    this.tabhostLayout = tabhostLayout;
    this.vcomboxList = vcomboxList;
    this.vgenreCount = vgenreCount;
    this.vheader = vheader;
    this.vivSlidemenu = vivSlidemenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_qobuz_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzMainContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID and skips
    // all later lookups. If vgenre_count is absent, four lookups succeed, id becomes
    // R.id.vgenre_count, the header is never looked up, and the exception names vgenre_count.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_slide_menu;
      LinearLayout layoutSlideMenu = rootView.findViewById(id);
      if (layoutSlideMenu == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = rootView.findViewById(id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vcombox_list;
      PTRListView vcomboxList = rootView.findViewById(id);
      if (vcomboxList == null) {
        break missingId;
      }

      id = R.id.vgenre_count;
      TextView vgenreCount = rootView.findViewById(id);
      if (vgenreCount == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Kept as a plain View, since only the nested binding built from it is stored.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viv_slidemenu;
      ImageView vivSlidemenu = rootView.findViewById(id);
      if (vivSlidemenu == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type fails with a
      // ClassCastException.
      return new FragQobuzMainContentBinding((RelativeLayout) rootView, container, layoutSlideMenu,
          tabhostLayout, vcomboxList, vgenreCount, binding_vheader, vivSlidemenu);
    }
    // Reached only through a break; getResourceName turns the stored ID into a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
