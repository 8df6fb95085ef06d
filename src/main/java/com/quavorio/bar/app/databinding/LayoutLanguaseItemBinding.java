/*
 * Keeps direct references to a RelativeLayout root and its TextView and ImageView children for one
 * language item layout. The children are resolved once by resource id. inflate inflates without
 * attaching, optionally adds the view to the given parent, and then calls bind. bind throws a
 * NullPointerException naming the resource as soon as a required child is missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * View binding for layout_languase_item.xml
 */
public final class LayoutLanguaseItemBinding implements ViewBinding {
   @NonNull private final android.widget.RelativeLayout rootView;


   @NonNull 
   public final TextView name;
   @NonNull 
   public final ImageView vimg;
   private LayoutLanguaseItemBinding(@NonNull android.widget.RelativeLayout rootView
                            , @NonNull TextView name
                            , @NonNull ImageView vimg
                            ) {
      this.rootView = rootView;
      this.name = name;
      this.vimg = vimg;
  }

   @Override
   @NonNull 
   public android.widget.RelativeLayout getRoot() {
      return this.rootView;
  }


   // The binding inflate using the layoutInflater.

@NonNull
public static LayoutLanguaseItemBinding inflate(@NonNull LayoutInflater inflater) {  
// With no parent, the root's layout parameters from the XML are not applied.
return inflate(inflater, null, false);
}

   // The binding inflate using the layoutInflater, the rootView parent usually is a ViewGroup, the attachToRoot is boolean.

@NonNull
public static LayoutLanguaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootParent, boolean attachToRoot) {
      // attachToRoot is passed as false on purpose; adding the view manually below lets the method
      // always hand bind the layout's own root.
      final View rootView = inflater.inflate(R.layout.layout_languase_item, rootParent, false);
      if (attachToRoot) {
          // rootParent must be non-null whenever attachToRoot is true.
          rootParent.addView(rootView);
      }
      return bind(rootView);
  }

@NonNull
   public static LayoutLanguaseItemBinding bind(@NonNull View rootView) {

            // Holding the current id lets the failure message report exactly which child lookup
            // failed.
            int id;
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            // Checks run in order name then vimg, so when both are missing only name is reported.
            if (name == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            id = R.id.vimg;
            ImageView vimg = ViewBindings.findChildViewById(rootView, id);
            if (vimg == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new LayoutLanguaseItemBinding((android.widget.RelativeLayout) rootView, name, vimg);
   }

}
