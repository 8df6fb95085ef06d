/*
 * Binds the frag_rhapsody_search layout. Under a RelativeLayout root it holds an ImageView,
 * RelativeLayouts with ids layout_search_hint, layout_searching and layout_search_result, an
 * ObserveScrollView with id main_view, three TextViews and a nested binding for search_head. bind
 * resolves the nine ids in order and returns only when all are found. The inflate overloads
 * inflate the layout and pass the root to bind.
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
import com.galsaza.view.custom_view.ObserveScrollView;

public final class FragRhapsodySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout layoutSearchHint;

  @NonNull
  public final RelativeLayout layoutSearchResult;

  @NonNull
  public final RelativeLayout layoutSearching;

  @NonNull
  public final ObserveScrollView mainView;

  @NonNull
  public final LayoutSearchHeadBinding searchHead;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSearchIcon;

  @NonNull
  public final TextView vtxt1;

  /**
   * Takes nine views plus the root, in the same order bind finds them. It is private so no
   * instance exists with a null field.
   */
  private FragRhapsodySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoading, @NonNull RelativeLayout layoutSearchHint,
      @NonNull RelativeLayout layoutSearchResult, @NonNull RelativeLayout layoutSearching,
      @NonNull ObserveScrollView mainView, @NonNull LayoutSearchHeadBinding searchHead,
      @NonNull TextView tvLoading, @NonNull TextView tvSearchIcon, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.layoutSearchHint = layoutSearchHint;
    this.layoutSearchResult = layoutSearchResult;
    this.layoutSearching = layoutSearching;
    this.mainView = mainView;
    this.searchHead = searchHead;
    this.tvLoading = tvLoading;
    this.tvSearchIcon = tvSearchIcon;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters at this point. Attachment is the addView
    // below, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_rhapsody_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_search_hint;
      RelativeLayout layoutSearchHint = (RelativeLayout) rootView.findViewById(id);
      if (layoutSearchHint == null) {
        break missingId;
      }

      id = R.id.layout_search_result;
      RelativeLayout layoutSearchResult = (RelativeLayout) rootView.findViewById(id);
      if (layoutSearchResult == null) {
        break missingId;
      }

      id = R.id.layout_searching;
      RelativeLayout layoutSearching = (RelativeLayout) rootView.findViewById(id);
      if (layoutSearching == null) {
        break missingId;
      }

      id = R.id.main_view;
      // ObserveScrollView comes from this app's own custom_view package, so the main_view element
      // in the layout must be that class or the cast fails.
      ObserveScrollView mainView = (ObserveScrollView) rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.search_head;
      View searchHead = rootView.findViewById(id);
      if (searchHead == null) {
        break missingId;
      }
      // LayoutSearchHeadBinding.bind runs right after search_head is found, before the remaining
      // three TextViews are checked.
      LayoutSearchHeadBinding binding_searchHead = LayoutSearchHeadBinding.bind(searchHead);

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_search_icon;
      TextView tvSearchIcon = (TextView) rootView.findViewById(id);
      if (tvSearchIcon == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here, after all lookups, so a wrong root type shows up
      // as a ClassCastException rather than the missing-view message.
      return new FragRhapsodySearchBinding((RelativeLayout) rootView, ivLoading, layoutSearchHint,
          layoutSearchResult, layoutSearching, mainView, binding_searchHead, tvLoading,
          tvSearchIcon, vtxt1);
    }
    // Because id is reassigned before each lookup, it names the first absent view. A tree holding
    // everything except tv_search_icon yields a message ending in tv_search_icon's resource name,
    // and vtxt1 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
