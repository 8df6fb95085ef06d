/*
 * Binds the views of the enterzip setup layout to typed fields: an entry button, a text field, an
 * image, a skip button, a previous button and a label. Inflating ends in bind, which looks up each
 * child by id in a fixed order and throws, naming the first one not found. When all are present,
 * bind builds the binding around the RelativeLayout root.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragEasySpeakerEnterzipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button enterzipBtn;

  @NonNull
  public final EditText enterzipEdit;

  @NonNull
  public final ImageView enterzipSc;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final TextView vtxtLabel1;

  private FragEasySpeakerEnterzipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button enterzipBtn, @NonNull EditText enterzipEdit, @NonNull ImageView enterzipSc,
      @NonNull Button skipBtn, @NonNull Button veasyLinkPrev, @NonNull TextView vtxtLabel1) {
    this.rootView = rootView;
    this.enterzipBtn = enterzipBtn;
    this.enterzipEdit = enterzipEdit;
    this.enterzipSc = enterzipSc;
    this.skipBtn = skipBtn;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vtxtLabel1 = vtxtLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEasySpeakerEnterzipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root keeps no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEasySpeakerEnterzipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.frag_easy_speaker_enterzip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEasySpeakerEnterzipBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup jumps past the constructor to the error path, with id naming the view that
    // was not found.
    missingId: {
      id = R.id.enterzip_btn;
      Button enterzipBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterzipBtn == null) {
        break missingId;
      }

      id = R.id.enterzip_edit;
      EditText enterzipEdit = ViewBindings.findChildViewById(rootView, id);
      if (enterzipEdit == null) {
        break missingId;
      }

      id = R.id.enterzip_sc;
      ImageView enterzipSc = ViewBindings.findChildViewById(rootView, id);
      if (enterzipSc == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      Button skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel1 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs a RelativeLayout root.
      return new FragEasySpeakerEnterzipBinding((RelativeLayout) rootView, enterzipBtn, enterzipEdit,
          enterzipSc, skipBtn, veasyLinkPrev, vtxtLabel1);
    }
    // getResourceName gives the full name, such as package:id/skip_btn for a missing skip button,
    // so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
