/*
 * Wraps rhapsody_homepage_listener_network, a RelativeLayout root that is also exposed as
 * listenerNetwork, with an ImageView, an ImageButton and two TextViews inside it. Both inflate
 * overloads inflate without attaching, add the view to parent only on request, and finish in bind.
 * bind takes the root as-is and resolves the four children in declaration order. It returns an
 * immutable binding or throws a NullPointerException naming the first absent child.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RhapsodyHomepageListenerNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listenerNetwork;

  @NonNull
  public final ImageView listenerNetworkImg;

  @NonNull
  public final ImageButton listenerNetworkPlay;

  @NonNull
  public final TextView listenerNetworkTitle;

  @NonNull
  public final TextView tvListenerNetwork;

  private RhapsodyHomepageListenerNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listenerNetwork, @NonNull ImageView listenerNetworkImg,
      @NonNull ImageButton listenerNetworkPlay, @NonNull TextView listenerNetworkTitle,
      @NonNull TextView tvListenerNetwork) {
    this.rootView = rootView;
    this.listenerNetwork = listenerNetwork;
    this.listenerNetworkImg = listenerNetworkImg;
    this.listenerNetworkPlay = listenerNetworkPlay;
    this.listenerNetworkTitle = listenerNetworkTitle;
    this.tvListenerNetwork = tvListenerNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageListenerNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater cannot derive layout params from a container, and the root
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageListenerNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's RelativeLayout root, which bind
    // casts. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rhapsody_homepage_listener_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageListenerNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as listenerNetwork, so getRoot() and this field are the same object. It
      // is not searched for and so never appears in the missing-view message.
      RelativeLayout listenerNetwork = (RelativeLayout) rootView;

      // Each id is set before its search. If listener_network_title and tv_listener_network were
      // both absent, listener_network_title is reported, because the lookups stop at the first
      // failure.
      id = R.id.listener_network_img;
      ImageView listenerNetworkImg = (ImageView) rootView.findViewById(id);
      if (listenerNetworkImg == null) {
        break missingId;
      }

      id = R.id.listener_network_play;
      // The cast requires an ImageButton. A plain ImageView with this id throws ClassCastException
      // rather than taking the missing-view path.
      ImageButton listenerNetworkPlay = (ImageButton) rootView.findViewById(id);
      if (listenerNetworkPlay == null) {
        break missingId;
      }

      id = R.id.listener_network_title;
      TextView listenerNetworkTitle = (TextView) rootView.findViewById(id);
      if (listenerNetworkTitle == null) {
        break missingId;
      }

      id = R.id.tv_listener_network;
      TextView tvListenerNetwork = (TextView) rootView.findViewById(id);
      if (tvListenerNetwork == null) {
        break missingId;
      }

      return new RhapsodyHomepageListenerNetworkBinding((RelativeLayout) rootView,
          listenerNetwork, listenerNetworkImg, listenerNetworkPlay, listenerNetworkTitle,
          tvListenerNetwork);
    }
    // The leftover id is expanded to its full resource name, for example ending in
    // id/listener_network_play, and appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
