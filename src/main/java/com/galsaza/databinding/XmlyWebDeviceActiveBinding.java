/*
 * Gives typed access to the three children of the xmly_web_device_active layout: a back ImageView,
 * a ProgressBar and a WebView. inflate builds the tree and delegates to bind, which looks each
 * child up by id and builds the binding around a root cast to LinearLayout. bind throws if any
 * child is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class XmlyWebDeviceActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView xmlyWebDeviceActiveBack;

  @NonNull
  public final ProgressBar xmlyWebDeviceActivePb;

  @NonNull
  public final WebView xmlyWebDeviceActiveWv;

  private XmlyWebDeviceActiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView xmlyWebDeviceActiveBack, @NonNull ProgressBar xmlyWebDeviceActivePb,
      @NonNull WebView xmlyWebDeviceActiveWv) {
    this.rootView = rootView;
    this.xmlyWebDeviceActiveBack = xmlyWebDeviceActiveBack;
    this.xmlyWebDeviceActivePb = xmlyWebDeviceActivePb;
    this.xmlyWebDeviceActiveWv = xmlyWebDeviceActiveWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlyWebDeviceActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlyWebDeviceActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent; when
    // attaching is asked for, addView does it.
    View root = inflater.inflate(R.layout.xmly_web_device_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlyWebDeviceActiveBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so breaking out leaves the missing one for the
    // message. For example, a layout lacking xmly_web_device_active_pb breaks after finding the
    // back button, with id set to that progress bar's id.
    missingId: {
      id = R.id.xmly_web_device_active_back;
      ImageView xmlyWebDeviceActiveBack = rootView.findViewById(id);
      if (xmlyWebDeviceActiveBack == null) {
        break missingId;
      }

      id = R.id.xmly_web_device_active_pb;
      ProgressBar xmlyWebDeviceActivePb = rootView.findViewById(id);
      if (xmlyWebDeviceActivePb == null) {
        break missingId;
      }

      id = R.id.xmly_web_device_active_wv;
      WebView xmlyWebDeviceActiveWv = rootView.findViewById(id);
      if (xmlyWebDeviceActiveWv == null) {
        break missingId;
      }

      return new XmlyWebDeviceActiveBinding((LinearLayout) rootView, xmlyWebDeviceActiveBack,
          xmlyWebDeviceActivePb, xmlyWebDeviceActiveWv);
    }
    // Only reached through a break; the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
