/*
 * Gives typed access to the views of the frag_audioplaymode_home layout, whose root is a
 * ScrollView. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * sixteen views by id in a fixed order and stops at the first one that is absent. Only bind calls
 * the private constructor, so every field of a returned instance is non-null. A missing view ends
 * instead in a NullPointerException that names that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAudioplaymodeHomeBinding implements ViewBinding {
  /**
   * Root view given to bind and returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout rlFirstline;

  @NonNull
  public final RelativeLayout rlSecondline;

  @NonNull
  public final TextView txtDevClose;

  @NonNull
  public final TextView txtDevTitle;

  @NonNull
  public final RelativeLayout vbluebox;

  @NonNull
  public final RelativeLayout vcloudbox;

  @NonNull
  public final ImageView vimgBlueplay;

  @NonNull
  public final ImageView vimgCloudplay;

  @NonNull
  public final ImageView vimgLinein;

  @NonNull
  public final ImageView vimgTfcardplay;

  @NonNull
  public final RelativeLayout vlinein;

  @NonNull
  public final RelativeLayout vtfcardbox;

  @NonNull
  public final TextView vtxtBluetoothplay;

  @NonNull
  public final TextView vtxtCloudplay;

  @NonNull
  public final TextView vtxtLinein;

  @NonNull
  public final TextView vtxtTfcardplay;

  /**
   * Reachable only from bind, after each argument has been checked against null; the ScrollView
   * cast is done by the caller, not here.
   */
  private FragAudioplaymodeHomeBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout rlFirstline, @NonNull RelativeLayout rlSecondline,
      @NonNull TextView txtDevClose, @NonNull TextView txtDevTitle,
      @NonNull RelativeLayout vbluebox, @NonNull RelativeLayout vcloudbox,
      @NonNull ImageView vimgBlueplay, @NonNull ImageView vimgCloudplay,
      @NonNull ImageView vimgLinein, @NonNull ImageView vimgTfcardplay,
      @NonNull RelativeLayout vlinein, @NonNull RelativeLayout vtfcardbox,
      @NonNull TextView vtxtBluetoothplay, @NonNull TextView vtxtCloudplay,
      @NonNull TextView vtxtLinein, @NonNull TextView vtxtTfcardplay) {
    this.rootView = rootView;
    this.rlFirstline = rlFirstline;
    this.rlSecondline = rlSecondline;
    this.txtDevClose = txtDevClose;
    this.txtDevTitle = txtDevTitle;
    this.vbluebox = vbluebox;
    this.vcloudbox = vcloudbox;
    this.vimgBlueplay = vimgBlueplay;
    this.vimgCloudplay = vimgCloudplay;
    this.vimgLinein = vimgLinein;
    this.vimgTfcardplay = vimgTfcardplay;
    this.vlinein = vlinein;
    this.vtfcardbox = vtfcardbox;
    this.vtxtBluetoothplay = vtxtBluetoothplay;
    this.vtxtCloudplay = vtxtCloudplay;
    this.vtxtLinein = vtxtLinein;
    this.vtxtTfcardplay = vtxtTfcardplay;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the tree is built detached, and root layout attributes that need a
   * parent to be read are not applied.
   */
  @NonNull
  public static FragAudioplaymodeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so that inflate returns the layout's own
   * root rather than the parent, and bind starts its lookups from that root.
   */
  @NonNull
  public static FragAudioplaymodeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_audioplaymode_home, parent, false);
    // Attaching is done by hand after inflation; a caller passing true must give a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view with a listed id anywhere in the tree satisfies its lookup, nested or not, since
   * findViewById searches the root and all its descendants.
   */
  @NonNull
  public static FragAudioplaymodeHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block and falls through to the throw below,
    // with id still holding the id just tried. Example: if rl_firstline exists but rl_secondline
    // does not, id is left as R.id.rl_secondline, and the message ends with a name of the form
    // package:id/rl_secondline.
    missingId: {
      id = R.id.rl_firstline;
      RelativeLayout rlFirstline = rootView.findViewById(id);
      if (rlFirstline == null) {
        break missingId;
      }

      id = R.id.rl_secondline;
      RelativeLayout rlSecondline = rootView.findViewById(id);
      if (rlSecondline == null) {
        break missingId;
      }

      id = R.id.txt_dev_close;
      TextView txtDevClose = rootView.findViewById(id);
      if (txtDevClose == null) {
        break missingId;
      }

      id = R.id.txt_dev_title;
      TextView txtDevTitle = rootView.findViewById(id);
      if (txtDevTitle == null) {
        break missingId;
      }

      id = R.id.vbluebox;
      RelativeLayout vbluebox = rootView.findViewById(id);
      if (vbluebox == null) {
        break missingId;
      }

      id = R.id.vcloudbox;
      RelativeLayout vcloudbox = rootView.findViewById(id);
      if (vcloudbox == null) {
        break missingId;
      }

      id = R.id.vimg_blueplay;
      ImageView vimgBlueplay = rootView.findViewById(id);
      if (vimgBlueplay == null) {
        break missingId;
      }

      id = R.id.vimg_cloudplay;
      ImageView vimgCloudplay = rootView.findViewById(id);
      if (vimgCloudplay == null) {
        break missingId;
      }

      id = R.id.vimg_linein;
      ImageView vimgLinein = rootView.findViewById(id);
      if (vimgLinein == null) {
        break missingId;
      }

      id = R.id.vimg_tfcardplay;
      ImageView vimgTfcardplay = rootView.findViewById(id);
      if (vimgTfcardplay == null) {
        break missingId;
      }

      id = R.id.vlinein;
      RelativeLayout vlinein = rootView.findViewById(id);
      if (vlinein == null) {
        break missingId;
      }

      id = R.id.vtfcardbox;
      RelativeLayout vtfcardbox = rootView.findViewById(id);
      if (vtfcardbox == null) {
        break missingId;
      }

      id = R.id.vtxt_bluetoothplay;
      TextView vtxtBluetoothplay = rootView.findViewById(id);
      if (vtxtBluetoothplay == null) {
        break missingId;
      }

      id = R.id.vtxt_cloudplay;
      TextView vtxtCloudplay = rootView.findViewById(id);
      if (vtxtCloudplay == null) {
        break missingId;
      }

      id = R.id.vtxt_linein;
      TextView vtxtLinein = rootView.findViewById(id);
      if (vtxtLinein == null) {
        break missingId;
      }

      id = R.id.vtxt_tfcardplay;
      TextView vtxtTfcardplay = rootView.findViewById(id);
      if (vtxtTfcardplay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView, even when every
      // child lookup succeeded.
      return new FragAudioplaymodeHomeBinding((ScrollView) rootView, rlFirstline, rlSecondline,
          txtDevClose, txtDevTitle, vbluebox, vcloudbox, vimgBlueplay, vimgCloudplay, vimgLinein,
          vimgTfcardplay, vlinein, vtfcardbox, vtxtBluetoothplay, vtxtCloudplay, vtxtLinein,
          vtxtTfcardplay);
    }
    // Reached only through a break; turns the numeric id into its resource name so the error names
    // the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
