/*
 * Binds a panel layout that has a RelativeLayout root containing three nested RelativeLayouts, a
 * Button, two ImageViews and two TextViews, all resolved once by id. inflate inflates detached,
 * adds the root to the parent only on request, and then delegates to bind. bind looks up the eight
 * views in a fixed order and throws a NullPointerException naming the first missing one, so a
 * successfully built binding has every field non-null. The fields are final and public, so callers
 * read them directly to set text, listeners or visibility.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * View binding for layout_moment_unloack_feature_view.xml
 */
public final class LayoutMomentUnloackFeatureViewBinding implements ViewBinding {
   /**
    * The root itself is not looked up by id; it is the inflated view passed to bind.
    */
   @NonNull private final android.widget.RelativeLayout rootView;


   /**
    * btmLayout, container and headerLayout are separate RelativeLayouts found below the root; each
    * has its own id, distinct from the root.
    */
   @NonNull 
   public final android.widget.RelativeLayout btmLayout;
   @NonNull 
   public final Button btnEnable;
   @NonNull 
   public final android.widget.RelativeLayout container;
   @NonNull 
   public final android.widget.RelativeLayout headerLayout;
   @NonNull 
   public final ImageView ivClose;
   @NonNull 
   public final ImageView ivLogo;
   @NonNull 
   public final TextView tvLabel1;
   @NonNull 
   public final TextView tvTitle;
   /**
    * Private: instances are only built by bind, after every lookup has succeeded.
    */
   private LayoutMomentUnloackFeatureViewBinding(@NonNull android.widget.RelativeLayout rootView
                            , @NonNull android.widget.RelativeLayout btmLayout
                            , @NonNull Button btnEnable
                            , @NonNull android.widget.RelativeLayout container
                            , @NonNull android.widget.RelativeLayout headerLayout
                            , @NonNull ImageView ivClose
                            , @NonNull ImageView ivLogo
                            , @NonNull TextView tvLabel1
                            , @NonNull TextView tvTitle
                            ) {
      this.rootView = rootView;
      this.btmLayout = btmLayout;
      this.btnEnable = btnEnable;
      this.container = container;
      this.headerLayout = headerLayout;
      this.ivClose = ivClose;
      this.ivLogo = ivLogo;
      this.tvLabel1 = tvLabel1;
      this.tvTitle = tvTitle;
  }

   /**
    * Returns the RelativeLayout root that was given to bind.
    */
   @Override
   @NonNull 
   public android.widget.RelativeLayout getRoot() {
      return this.rootView;
  }


   // The binding inflate using the layoutInflater.

@NonNull
public static LayoutMomentUnloackFeatureViewBinding inflate(@NonNull LayoutInflater inflater) {  
// Inflates with no parent and without attaching; parent-dependent layout parameters on the root
// are not applied.
return inflate(inflater, null, false);
}

   // The binding inflate using the layoutInflater, the rootView parent usually is a ViewGroup, the attachToRoot is boolean.

@NonNull
public static LayoutMomentUnloackFeatureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootParent, boolean attachToRoot) {
      // Always inflates with attach set to false, so the view returned is the layout root, which
      // bind expects.
      final View rootView = inflater.inflate(R.layout.layout_moment_unloack_feature_view, rootParent, false);
      if (attachToRoot) {
          // Attaching is done here instead; rootParent must be non-null when attachToRoot is true.
          rootParent.addView(rootView);
      }
      return bind(rootView);
  }

@NonNull
   public static LayoutMomentUnloackFeatureViewBinding bind(@NonNull View rootView) {

            // The lookups run in the order btm_layout, btn_enable, container, header_layout,
            // iv_close, iv_logo, tv_label_1, tv_title. If several views are missing, only the
            // first in that order is reported.
            int id;
            id = R.id.btm_layout;
            // findChildViewById searches the root's descendants rather than the root itself and
            // returns null when nothing matches, which the check below turns into an exception.
            android.widget.RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
            if (btmLayout == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            id = R.id.btn_enable;
            Button btnEnable = ViewBindings.findChildViewById(rootView, id);
            if (btnEnable == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // The view with id container is a child found under the root, not the root view.
            id = R.id.container;
            android.widget.RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            id = R.id.header_layout;
            android.widget.RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            id = R.id.tv_label_1;
            TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel1 == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // tv_title is the last required view; once it passes, all eight references are
            // non-null.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
      // The root is cast to RelativeLayout; a different root type in the layout throws
      // ClassCastException here.
      return new LayoutMomentUnloackFeatureViewBinding((android.widget.RelativeLayout) rootView, btmLayout, btnEnable, container, headerLayout, ivClose, ivLogo, tvLabel1, tvTitle);
   }

}
