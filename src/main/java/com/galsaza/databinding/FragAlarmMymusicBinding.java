/*
 * Binds the frag_alarm_mymusic layout: a playlist label, the vcontent4 container, the vlist4 list
 * and a nested navigation-bar binding for vheader. Callers either use inflate, which builds the
 * view tree and then calls bind, or call bind directly on an existing root. In both cases all four
 * children must exist, or bind throws NullPointerException naming the absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAlarmMymusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPlaylistLabel4;

  @NonNull
  public final RelativeLayout vcontent4;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist4;

  private FragAlarmMymusicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPlaylistLabel4, @NonNull RelativeLayout vcontent4,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist4) {
    this.rootView = rootView;
    this.tvPlaylistLabel4 = tvPlaylistLabel4;
    this.vcontent4 = vcontent4;
    this.vheader = vheader;
    this.vlist4 = vlist4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmMymusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmMymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params for
    // that parent. The root is added afterwards only if requested.
    View root = inflater.inflate(R.layout.frag_alarm_mymusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmMymusicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup exit through one shared error path instead of
    // repeating the throw four times.
    missingId: {
      id = R.id.tv_playlist_label4;
      TextView tvPlaylistLabel4 = (TextView) rootView.findViewById(id);
      if (tvPlaylistLabel4 == null) {
        break missingId;
      }

      id = R.id.vcontent4;
      RelativeLayout vcontent4 = (RelativeLayout) rootView.findViewById(id);
      if (vcontent4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound only after its view is found, and the nested binding's fields are then
      // reached as vheader's members.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist4;
      ListView vlist4 = (ListView) rootView.findViewById(id);
      if (vlist4 == null) {
        break missingId;
      }

      return new FragAlarmMymusicBinding((RelativeLayout) rootView, tvPlaylistLabel4, vcontent4,
          binding_vheader, vlist4);
    }
    // Example: if tv_playlist_label4 is absent, the first check breaks with id equal to
    // R.id.tv_playlist_label4, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
