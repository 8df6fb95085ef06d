/*
 * Holds typed references to the views of dialog_fragment_set_up_va_add, whose ConstraintLayout
 * root has sixteen required descendants: one Button, three ImageViews, three ConstraintLayouts, a
 * RelativeLayout, a NestedScrollView and seven TextViews. Unlike the other dialog bindings
 * alongside it, it has no viewTouchOutside field. bind resolves all sixteen in field order before
 * the private constructor runs. A single absent ID aborts the whole binding with a
 * NullPointerException naming it.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogFragmentSetUpVaAddBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivAlexaSelectHook;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoogleSelectHook;

  @NonNull
  public final ConstraintLayout layoutAlexa;

  @NonNull
  public final ConstraintLayout layoutAlexaAndGoogle;

  @NonNull
  public final ConstraintLayout layoutGoogle;

  /**
   * Typed as RelativeLayout, so if the view carrying layout_new_label is of another class, the
   * assignment in bind fails with ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final RelativeLayout layoutNewLabel;

  /**
   * bind still finds views nested inside this scroll view, because each lookup searches the root's
   * whole subtree rather than only its direct children.
   */
  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final TextView tvAlexa;

  @NonNull
  public final TextView tvAlexaAndGoogle;

  @NonNull
  public final TextView tvGoogleAssistant;

  @NonNull
  public final TextView tvGoogleAssistantDesc;

  @NonNull
  public final TextView tvGoogleChromecast;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus sixteen views in field order. It is private, so only bind can call it, and
   * bind checks each view for null first.
   */
  private DialogFragmentSetUpVaAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivAlexaSelectHook,
      @NonNull ImageView ivBack, @NonNull ImageView ivGoogleSelectHook,
      @NonNull ConstraintLayout layoutAlexa, @NonNull ConstraintLayout layoutAlexaAndGoogle,
      @NonNull ConstraintLayout layoutGoogle, @NonNull RelativeLayout layoutNewLabel,
      @NonNull NestedScrollView scrollLayout, @NonNull TextView tvAlexa,
      @NonNull TextView tvAlexaAndGoogle, @NonNull TextView tvGoogleAssistant,
      @NonNull TextView tvGoogleAssistantDesc, @NonNull TextView tvGoogleChromecast,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivAlexaSelectHook = ivAlexaSelectHook;
    this.ivBack = ivBack;
    this.ivGoogleSelectHook = ivGoogleSelectHook;
    this.layoutAlexa = layoutAlexa;
    this.layoutAlexaAndGoogle = layoutAlexaAndGoogle;
    this.layoutGoogle = layoutGoogle;
    this.layoutNewLabel = layoutNewLabel;
    this.scrollLayout = scrollLayout;
    this.tvAlexa = tvAlexa;
    this.tvAlexaAndGoogle = tvAlexaAndGoogle;
    this.tvGoogleAssistant = tvGoogleAssistant;
    this.tvGoogleAssistantDesc = tvGoogleAssistantDesc;
    this.tvGoogleChromecast = tvGoogleChromecast;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_* attributes stay unapplied until the
   * caller places the view in a container.
   */
  @NonNull
  public static DialogFragmentSetUpVaAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because attaching would make it return parent
   * instead of the layout root that bind needs. The view is added by hand when attachToParent is
   * true, and parent must then be non-null or addView throws.
   */
  @NonNull
  public static DialogFragmentSetUpVaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_set_up_va_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSetUpVaAddBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and its ID is reported.
    int id;
    // The first absent ID wins: if both iv_back and tv_tips are missing, iv_back is checked
    // earlier and is the one reported.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_alexa_select_hook;
      ImageView ivAlexaSelectHook = ViewBindings.findChildViewById(rootView, id);
      if (ivAlexaSelectHook == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_google_select_hook;
      ImageView ivGoogleSelectHook = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleSelectHook == null) {
        break missingId;
      }

      id = R.id.layout_alexa;
      ConstraintLayout layoutAlexa = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlexa == null) {
        break missingId;
      }

      id = R.id.layout_alexa_and_google;
      ConstraintLayout layoutAlexaAndGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlexaAndGoogle == null) {
        break missingId;
      }

      id = R.id.layout_google;
      ConstraintLayout layoutGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogle == null) {
        break missingId;
      }

      id = R.id.layout_new_label;
      RelativeLayout layoutNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewLabel == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.tv_alexa;
      TextView tvAlexa = ViewBindings.findChildViewById(rootView, id);
      if (tvAlexa == null) {
        break missingId;
      }

      id = R.id.tv_alexa_and_google;
      TextView tvAlexaAndGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlexaAndGoogle == null) {
        break missingId;
      }

      id = R.id.tv_google_assistant;
      TextView tvGoogleAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAssistant == null) {
        break missingId;
      }

      id = R.id.tv_google_assistant_desc;
      TextView tvGoogleAssistantDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAssistantDesc == null) {
        break missingId;
      }

      id = R.id.tv_google_chromecast;
      TextView tvGoogleChromecast = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleChromecast == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all sixteen lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new DialogFragmentSetUpVaAddBinding((ConstraintLayout) rootView, btnContinue,
          ivAlexaSelectHook, ivBack, ivGoogleSelectHook, layoutAlexa, layoutAlexaAndGoogle,
          layoutGoogle, layoutNewLabel, scrollLayout, tvAlexa, tvAlexaAndGoogle, tvGoogleAssistant,
          tvGoogleAssistantDesc, tvGoogleChromecast, tvTips, tvTitle);
    }
    // id holds the failed lookup, and getResourceName expands it to package:id/entry, so a missing
    // scroll_layout gives a message ending in id/scroll_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
