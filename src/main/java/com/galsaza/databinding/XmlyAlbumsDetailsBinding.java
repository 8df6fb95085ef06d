/*
 * Binds the xmly_albums_details layout, whose root must be a RelativeLayout, to typed fields,
 * including a nested XmlyAlbumDetailHeaderBinding for the view with id header. inflate builds the
 * layout and passes it to bind. bind first resolves the header and delegates to the header
 * binding's own bind, then looks up the fourteen remaining ids in order. A missing view stops
 * binding with a NullPointerException naming it, so either every field is set or no object is
 * returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.solnezo.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.R;

public final class XmlyAlbumsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the header view. Its getRoot() is the view with id header, which must be a
   * LinearLayout for the nested bind to succeed.
   */
  @NonNull
  public final XmlyAlbumDetailHeaderBinding header;

  @NonNull
  public final PullToRefreshLayout refreshView;

  @NonNull
  public final ScrollView xmlyAblumChannelDetailSc;

  @NonNull
  public final TextView xmlyAblumChannelDetailTv;

  @NonNull
  public final RelativeLayout xmlyAblumDetailsList;

  @NonNull
  public final RelativeLayout xmlyAblumDetailsListRl;

  @NonNull
  public final RelativeLayout xmlyAblumSubscirbe;

  @NonNull
  public final ImageView xmlyAblumSubscirbeIv;

  @NonNull
  public final TextView xmlyAblumSubscirbeTv;

  @NonNull
  public final RelativeLayout xmlyAlbumBuyBtnRl;

  @NonNull
  public final LinearLayout xmlyAlbumBuyOlddpriceLl;

  @NonNull
  public final TextView xmlyAlbumBuyOldpriceTv;

  @NonNull
  public final TextView xmlyAlbumBuyPriceTv;

  @NonNull
  public final ImageView xmlyAlbumsDetailsBack;

  @NonNull
  public final PullableListViewWithControl xmlyAlbumsDetailsPlv;

  private XmlyAlbumsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull XmlyAlbumDetailHeaderBinding header, @NonNull PullToRefreshLayout refreshView,
      @NonNull ScrollView xmlyAblumChannelDetailSc, @NonNull TextView xmlyAblumChannelDetailTv,
      @NonNull RelativeLayout xmlyAblumDetailsList, @NonNull RelativeLayout xmlyAblumDetailsListRl,
      @NonNull RelativeLayout xmlyAblumSubscirbe, @NonNull ImageView xmlyAblumSubscirbeIv,
      @NonNull TextView xmlyAblumSubscirbeTv, @NonNull RelativeLayout xmlyAlbumBuyBtnRl,
      @NonNull LinearLayout xmlyAlbumBuyOlddpriceLl, @NonNull TextView xmlyAlbumBuyOldpriceTv,
      @NonNull TextView xmlyAlbumBuyPriceTv, @NonNull ImageView xmlyAlbumsDetailsBack,
      @NonNull PullableListViewWithControl xmlyAlbumsDetailsPlv) {
    this.rootView = rootView;
    this.header = header;
    this.refreshView = refreshView;
    this.xmlyAblumChannelDetailSc = xmlyAblumChannelDetailSc;
    this.xmlyAblumChannelDetailTv = xmlyAblumChannelDetailTv;
    this.xmlyAblumDetailsList = xmlyAblumDetailsList;
    this.xmlyAblumDetailsListRl = xmlyAblumDetailsListRl;
    this.xmlyAblumSubscirbe = xmlyAblumSubscirbe;
    this.xmlyAblumSubscirbeIv = xmlyAblumSubscirbeIv;
    this.xmlyAblumSubscirbeTv = xmlyAblumSubscirbeTv;
    this.xmlyAlbumBuyBtnRl = xmlyAlbumBuyBtnRl;
    this.xmlyAlbumBuyOlddpriceLl = xmlyAlbumBuyOlddpriceLl;
    this.xmlyAlbumBuyOldpriceTv = xmlyAlbumBuyOldpriceTv;
    this.xmlyAlbumBuyPriceTv = xmlyAlbumBuyPriceTv;
    this.xmlyAlbumsDetailsBack = xmlyAlbumsDetailsBack;
    this.xmlyAlbumsDetailsPlv = xmlyAlbumsDetailsPlv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlyAlbumsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlyAlbumsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens on its own below so that bind
    // receives the RelativeLayout root. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.xmly_albums_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlyAlbumsDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id names the lookup in progress, so after a break it holds the first missing id. The header
    // is checked first, so a layout without it fails on R.id.header whatever else is absent.
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If the header lacks one of its own nineteen children,
      // it throws its own NullPointerException naming an id inside the header, such as
      // R.id.tv_order. That exception leaves this method directly rather than through the
      // missingId path below, and a header that is not a LinearLayout gives a ClassCastException
      // here.
      XmlyAlbumDetailHeaderBinding binding_header = XmlyAlbumDetailHeaderBinding.bind(header);

      // From here on, each search covers the whole tree under rootView, including the header's
      // subtree.
      id = R.id.refresh_view;
      PullToRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.xmly_ablum_channel_detail_sc;
      ScrollView xmlyAblumChannelDetailSc = rootView.findViewById(id);
      if (xmlyAblumChannelDetailSc == null) {
        break missingId;
      }

      id = R.id.xmly_ablum_channel_detail_tv;
      TextView xmlyAblumChannelDetailTv = rootView.findViewById(id);
      if (xmlyAblumChannelDetailTv == null) {
        break missingId;
      }

      id = R.id.xmly_ablum_details_list;
      RelativeLayout xmlyAblumDetailsList = rootView.findViewById(id);
      if (xmlyAblumDetailsList == null) {
        break missingId;
      }

      id = R.id.xmly_ablum_details_list_rl;
      RelativeLayout xmlyAblumDetailsListRl = rootView.findViewById(id);
      if (xmlyAblumDetailsListRl == null) {
        break missingId;
      }

      id = R.id.xmly_ablum_subscirbe;
      RelativeLayout xmlyAblumSubscirbe = rootView.findViewById(id);
      if (xmlyAblumSubscirbe == null) {
        break missingId;
      }

      id = R.id.xmly_ablum_subscirbe_iv;
      ImageView xmlyAblumSubscirbeIv = rootView.findViewById(id);
      if (xmlyAblumSubscirbeIv == null) {
        break missingId;
      }

      id = R.id.xmly_ablum_subscirbe_tv;
      TextView xmlyAblumSubscirbeTv = rootView.findViewById(id);
      if (xmlyAblumSubscirbeTv == null) {
        break missingId;
      }

      id = R.id.xmly_album_buy_btn_rl;
      RelativeLayout xmlyAlbumBuyBtnRl = rootView.findViewById(id);
      if (xmlyAlbumBuyBtnRl == null) {
        break missingId;
      }

      id = R.id.xmly_album_buy_olddprice_ll;
      LinearLayout xmlyAlbumBuyOlddpriceLl = rootView.findViewById(id);
      if (xmlyAlbumBuyOlddpriceLl == null) {
        break missingId;
      }

      id = R.id.xmly_album_buy_oldprice_tv;
      TextView xmlyAlbumBuyOldpriceTv = rootView.findViewById(id);
      if (xmlyAlbumBuyOldpriceTv == null) {
        break missingId;
      }

      id = R.id.xmly_album_buy_price_tv;
      TextView xmlyAlbumBuyPriceTv = rootView.findViewById(id);
      if (xmlyAlbumBuyPriceTv == null) {
        break missingId;
      }

      id = R.id.xmly_albums_details_back;
      ImageView xmlyAlbumsDetailsBack = rootView.findViewById(id);
      if (xmlyAlbumsDetailsBack == null) {
        break missingId;
      }

      id = R.id.xmly_albums_details_plv;
      PullableListViewWithControl xmlyAlbumsDetailsPlv = rootView.findViewById(id);
      if (xmlyAlbumsDetailsPlv == null) {
        break missingId;
      }

      // Reached only after the header and all fourteen other lookups pass. Casting rootView to
      // RelativeLayout throws ClassCastException if the layout root is some other type.
      return new XmlyAlbumsDetailsBinding((RelativeLayout) rootView, binding_header, refreshView,
          xmlyAblumChannelDetailSc, xmlyAblumChannelDetailTv, xmlyAblumDetailsList,
          xmlyAblumDetailsListRl, xmlyAblumSubscirbe, xmlyAblumSubscirbeIv, xmlyAblumSubscirbeTv,
          xmlyAlbumBuyBtnRl, xmlyAlbumBuyOlddpriceLl, xmlyAlbumBuyOldpriceTv, xmlyAlbumBuyPriceTv,
          xmlyAlbumsDetailsBack, xmlyAlbumsDetailsPlv);
    }
    // getResourceName gives the package:type/name form of the missing id for the message, and
    // throws Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
