/*
 * Holds fixed references to the root ConstraintLayout of one list-item layout and to its ImageView
 * and TextView children, which are looked up once by id. Both inflate overloads end in bind. The
 * two-argument form inflates without attaching, adds the view to the parent itself when asked, and
 * then passes the result to bind. bind fails fast with a NullPointerException that names the first
 * required view it cannot find.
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
 * View binding for layout_item_with_checkbox.xml
 */
public final class LayoutItemWithCheckboxBinding implements ViewBinding {
   @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;


   @NonNull 
   public final ImageView rbSelect;
   @NonNull 
   public final TextView tvContent;
   private LayoutItemWithCheckboxBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView
                            , @NonNull ImageView rbSelect
                            , @NonNull TextView tvContent
                            ) {
      this.rootView = rootView;
      this.rbSelect = rbSelect;
      this.tvContent = tvContent;
  }

   @Override
   @NonNull 
   public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return this.rootView;
  }


   // The binding inflate using the layoutInflater.

@NonNull
public static LayoutItemWithCheckboxBinding inflate(@NonNull LayoutInflater inflater) {  
// Inflates with no parent and no attach, so layout parameters that need a parent are not applied
// to the root.
return inflate(inflater, null, false);
}

   // The binding inflate using the layoutInflater, the rootView parent usually is a ViewGroup, the attachToRoot is boolean.

@NonNull
public static LayoutItemWithCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootParent, boolean attachToRoot) {
      // Passes the parent for layout parameters but always attaches manually, so the returned view
      // is the layout root and not the parent.
      final View rootView = inflater.inflate(R.layout.layout_item_with_checkbox, rootParent, false);
      if (attachToRoot) {
          // When attachToRoot is true, rootParent must be non-null.
          rootParent.addView(rootView);
      }
      return bind(rootView);
  }

@NonNull
   public static LayoutItemWithCheckboxBinding bind(@NonNull View rootView) {

            // id is reassigned before each lookup so the error message can name the resource that
            // failed.
            int id;
            id = R.id.rbSelect;
            // Returns null if the view is missing, which the check below turns into an exception.
            ImageView rbSelect = ViewBindings.findChildViewById(rootView, id);
            if (rbSelect == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutItemWithCheckboxBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, rbSelect, tvContent);
   }

}
