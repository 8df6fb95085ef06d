/*
 * Gives callers typed access to the views of one inflated dialog layout, a RelativeLayout root
 * with fifteen child views found by id. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up every child in a fixed order and constructs the binding only once
 * all fifteen are found. The instance only stores those references in final fields, so it keeps no
 * other state, and the views stay in the hierarchy they were found in. A missing id ends in an
 * exception, so a half-filled binding is never built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgSongOptionsUnifiledsearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type is RelativeLayout because bind casts the top view to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout cancelBtn;

  @Nullable
  public final TextView vTitleWiim;

  @Nullable
  public final LinearLayout vWiimLl;

  @Nullable
  public final TextView vWiimTxt;

  @NonNull
  public final LinearLayout vgMusicSourceContent;

  @NonNull
  public final LinearLayout vgWiimContent;

  @Nullable
  public final ImageView viconU;

  @Nullable
  public final ImageView viconWiimFavorite;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final LinearLayout vsourceLl;

  @Nullable
  public final ImageView vsourceU;

  @Nullable
  public final TextView vsubtitleU;

  @Nullable
  public final TextView vtitleSource;

  @Nullable
  public final TextView vtitleU;

  /**
   * Private, so bind is the only way to get an instance; it copies the arguments into the final
   * fields without checking them again.
   */
  private DlgSongOptionsUnifiledsearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout cancelBtn, @Nullable TextView vTitleWiim,
      @Nullable LinearLayout vWiimLl, @Nullable TextView vWiimTxt,
      @NonNull LinearLayout vgMusicSourceContent, @NonNull LinearLayout vgWiimContent,
      @Nullable ImageView viconU, @Nullable ImageView viconWiimFavorite, @NonNull ListView vlist,
      @NonNull LinearLayout vsourceLl, @Nullable ImageView vsourceU,
      @Nullable TextView vsubtitleU, @Nullable TextView vtitleSource, @Nullable TextView vtitleU) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cancelBtn = cancelBtn;
    this.vTitleWiim = vTitleWiim;
    this.vWiimLl = vWiimLl;
    this.vWiimTxt = vWiimTxt;
    this.vgMusicSourceContent = vgMusicSourceContent;
    this.vgWiimContent = vgWiimContent;
    this.viconU = viconU;
    this.viconWiimFavorite = viconWiimFavorite;
    this.vlist = vlist;
    this.vsourceLl = vsourceLl;
    this.vsourceU = vsourceU;
    this.vsubtitleU = vsubtitleU;
    this.vtitleSource = vtitleSource;
    this.vtitleU = vtitleU;
  }

  /**
   * Returns the very view that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes get no LayoutParams and nothing is attached,
   * so the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static DlgSongOptionsUnifiledsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so the root's LayoutParams are generated from it,
   * always with attachToRoot false. The view is added by hand afterwards, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static DlgSongOptionsUnifiledsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_song_options_unifiledsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so the views need not be direct
   * children. A root that is not a RelativeLayout fails at the constructor call with
   * ClassCastException.
   */
  @NonNull
  public static DlgSongOptionsUnifiledsearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path with id
    // still set. Example: if btn_cancel is found but cancel_btn is not, id holds R.id.cancel_btn
    // at the break, and the message names that resource.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LinearLayout cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.vTitle_wiim;
      TextView vTitleWiim = rootView.findViewById(id);
      if (vTitleWiim == null) {
        break missingId;
      }

      id = R.id.v_wiim_ll;
      LinearLayout vWiimLl = rootView.findViewById(id);
      if (vWiimLl == null) {
        break missingId;
      }

      id = R.id.v_wiim_txt;
      TextView vWiimTxt = rootView.findViewById(id);
      if (vWiimTxt == null) {
        break missingId;
      }

      id = R.id.vg_music_source_content;
      LinearLayout vgMusicSourceContent = rootView.findViewById(id);
      if (vgMusicSourceContent == null) {
        break missingId;
      }

      id = R.id.vg_wiim_content;
      LinearLayout vgWiimContent = rootView.findViewById(id);
      if (vgWiimContent == null) {
        break missingId;
      }

      id = R.id.vicon_u;
      ImageView viconU = rootView.findViewById(id);
      if (viconU == null) {
        break missingId;
      }

      id = R.id.vicon_wiim_favorite;
      ImageView viconWiimFavorite = rootView.findViewById(id);
      if (viconWiimFavorite == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vsource_ll;
      LinearLayout vsourceLl = rootView.findViewById(id);
      if (vsourceLl == null) {
        break missingId;
      }

      id = R.id.vsource_u;
      ImageView vsourceU = rootView.findViewById(id);
      if (vsourceU == null) {
        break missingId;
      }

      id = R.id.vsubtitle_u;
      TextView vsubtitleU = rootView.findViewById(id);
      if (vsubtitleU == null) {
        break missingId;
      }

      id = R.id.vtitle_source;
      TextView vtitleSource = rootView.findViewById(id);
      if (vtitleSource == null) {
        break missingId;
      }

      id = R.id.vtitle_u;
      TextView vtitleU = rootView.findViewById(id);
      if (vtitleU == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new DlgSongOptionsUnifiledsearchBinding((RelativeLayout) rootView, btnCancel,
          cancelBtn, vTitleWiim, vWiimLl, vWiimTxt, vgMusicSourceContent, vgWiimContent, viconU,
          viconWiimFavorite, vlist, vsourceLl, vsourceU, vsubtitleU, vtitleSource, vtitleU);
    }
    // getResourceName resolves the id against the root's Resources and throws
    // Resources.NotFoundException if they do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
