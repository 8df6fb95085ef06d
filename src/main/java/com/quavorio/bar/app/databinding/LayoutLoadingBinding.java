/*
 * Wraps the loading layout: a LinearLayout root holding an ImageView and a TextView, both fetched
 * once by id and kept as fields. The inflate overloads funnel into the three-argument form. That
 * form inflates detached, adds the root to the parent only if asked, and then calls bind. bind
 * verifies each required child in turn and throws a NullPointerException with the resource name of
 * the first one it cannot find.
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
 * View binding for layout_loading.xml
 */
public final class LayoutLoadingBinding implements ViewBinding {
   @NonNull private final android.widget.LinearLayout rootView;


   @NonNull 
   public final ImageView imageView;
   @NonNull 
   public final TextView textView;
   private LayoutLoadingBinding(@NonNull android.widget.LinearLayout rootView
                            , @NonNull ImageView imageView
                            , @NonNull TextView textView
                            ) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.textView = textView;
  }

   @Override
   @NonNull 
   public android.widget.LinearLayout getRoot() {
      return this.rootView;
  }


   // The binding inflate using the layoutInflater.

@NonNull
public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {  
// Inflates with no parent and does not attach.
return inflate(inflater, null, false);
}

   // The binding inflate using the layoutInflater, the rootView parent usually is a ViewGroup, the attachToRoot is boolean.

@NonNull
public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootParent, boolean attachToRoot) {
      // Inflated with attach set to false so that the layout root, not the parent, is what bind
      // receives.
      final View rootView = inflater.inflate(R.layout.layout_loading, rootParent, false);
      if (attachToRoot) {
          // The parent is only used here when attachToRoot is true, and then it must not be null.
          rootParent.addView(rootView);
      }
      return bind(rootView);
  }

@NonNull
   public static LayoutLoadingBinding bind(@NonNull View rootView) {

            // The same id variable is reused for each lookup and feeds the error message on
            // failure.
            int id;
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            // imageView is checked before textView, so if both are missing the error names the
            // image view.
            if (imageView == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
      // The root is cast to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new LayoutLoadingBinding((android.widget.LinearLayout) rootView, imageView, textView);
   }

}
