/*
 * Binds the looper bars layout: a LinearLayout root with a RecyclerView list and a title TextView,
 * both resolved once by id. inflate always inflates detached and adds the root to the parent only
 * when attachToRoot is true, then delegates to bind. bind checks the list first and the title
 * second, throwing a NullPointerException that names the first missing id, so a returned binding
 * always has both views set.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * View binding for layout_looper_bars.xml
 */
public final class LayoutLooperBarsBinding implements ViewBinding {
   @NonNull private final android.widget.LinearLayout rootView;


   @NonNull 
   public final RecyclerView rvList;
   @NonNull 
   public final TextView tvTitle;
   private LayoutLooperBarsBinding(@NonNull android.widget.LinearLayout rootView
                            , @NonNull RecyclerView rvList
                            , @NonNull TextView tvTitle
                            ) {
      this.rootView = rootView;
      this.rvList = rvList;
      this.tvTitle = tvTitle;
  }

   @Override
   @NonNull 
   public android.widget.LinearLayout getRoot() {
      return this.rootView;
  }


   // The binding inflate using the layoutInflater.

@NonNull
public static LayoutLooperBarsBinding inflate(@NonNull LayoutInflater inflater) {  
// No parent is given, so parent-dependent layout parameters on the root are not resolved.
return inflate(inflater, null, false);
}

   // The binding inflate using the layoutInflater, the rootView parent usually is a ViewGroup, the attachToRoot is boolean.

@NonNull
public static LayoutLooperBarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup rootParent, boolean attachToRoot) {
      // The parent is used only for layout parameters here; attaching happens separately below.
      final View rootView = inflater.inflate(R.layout.layout_looper_bars, rootParent, false);
      if (attachToRoot) {
          // rootParent must be non-null when attachToRoot is true.
          rootParent.addView(rootView);
      }
      return bind(rootView);
  }

@NonNull
   public static LayoutLooperBarsBinding bind(@NonNull View rootView) {

            // id tracks the lookup in progress so a failure can report its resource name.
            int id;
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                 final String missingId = rootView.getResources().getResourceName(id);
                 throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutLooperBarsBinding((android.widget.LinearLayout) rootView, rvList, tvTitle);
   }

}
