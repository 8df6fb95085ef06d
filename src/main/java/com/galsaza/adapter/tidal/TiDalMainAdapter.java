/*
 * Backs a list in which each TiDalMainBaseItem is drawn as one of two row kinds. A row flagged
 * bLogitem shows an account image loaded asynchronously from imgUrl, plus a logout label whose
 * clicks go to the listener set through setOnLogoutListener. Every other row shows a gray-tinted
 * local icon and a tinted arrow on the right of its title. Because rows are recycled, getView
 * undoes what the other kind may have left on a reused view, and the image callbacks compare
 * HolderView.boundItem with their own item before touching the view.
 */
package com.galsaza.adapter.tidal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.adapter.ScrollImageBaseAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class TiDalMainAdapter extends ScrollImageBaseAdapter {
    private Context context = null;
    private List<TiDalMainBaseItem> mCurrList = new ArrayList<TiDalMainBaseItem>();
    /**
     * Receives the position of the row whose logout label was clicked; while it is null such
     * clicks do nothing.
     */
    IOnLogoutClickListener Logoutlistener;


    public TiDalMainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup arg2) {
        final int tag = pos;
        View localView = v;
        final HolderView holderView;
        // Inflates only when there is no recycled view; otherwise the cached holder is taken from
        // the view's tag.
        if (localView == null) {
            holderView = new HolderView();
            localView = LayoutInflater.from(context).inflate(R.layout.item_tidal_main, null);
            holderView.vicon = (ImageView) localView.findViewById(R.id.vimg_icon);
            holderView.vtitle = (TextView) localView.findViewById(R.id.vtxt_title);
            holderView.vlogout = (TextView) localView.findViewById(R.id.vlogout);

            localView.setTag(holderView);
        } else
            holderView = (HolderView) localView.getTag();

        final TiDalMainBaseItem item = mCurrList.get(tag);
        // Records which item this holder now shows; the asynchronous image callbacks below use it
        // to drop results that arrive after the view has been recycled for another row.
        holderView.boundItem = item;
        holderView.vicon.setVisibility(View.VISIBLE);
        holderView.vicon.setImageResource(item.img_id);
        if (null != holderView.vlogout) {
            holderView.vlogout.setText(SkinResourcesUtils.getString("tidal_Logout"));
        }
        holderView.vtitle.setText(item.name);
        holderView.vtitle.setTextColor(GlobalUIConfig.color_normal);
        if (item.bLogitem) {
            holderView.vlogout.setVisibility(View.VISIBLE);
            holderView.vlogout.setTextColor(GlobalUIConfig.color_normal);
            // Clears the right-side arrow that a recycled non-login row may have set on the title.
            holderView.vtitle.setCompoundDrawables(null, null, null, null);
            // The account image is requested as a square bitmap of the width_80 dimension, with
            // sourcemanage_tidalhome_001 as placeholder and error image; the result comes back
            // through the listener instead of being placed on the view by the loader.
            int dimen = ZentaliaApplication.mResources.getDimensionPixelSize(R.dimen.width_80);
            ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(dimen, dimen);
            ImageLoadConfig mImageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_001)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_001)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(size).build();
            final ImageView imageView = holderView.vicon;
            GlideMgtUtil.loadBitmap(context, item.imgUrl, mImageLoadConfig, new BitmapLoadingListener() {
                @Override
                public void onSuccess(Bitmap bmp) {
                    final Bitmap bitmap = bmp;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // If the holder was rebound while loading, the bitmap belongs to
                            // another row and is discarded.
                            if (holderView.boundItem != item) {
                                return;
                            }
                            // A null bitmap is treated like an error: the default account icon,
                            // tinted gray, is shown instead.
                            if (bitmap == null) {
                                int themeColor = GlobalUIConfig.color_gray;
                                Drawable draw = ZentaliaApplication.mResources.getDrawable(R.drawable.sourcemanage_tidalhome_001);
                                draw = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, draw, themeColor);
                                if (draw != null) {
                                    draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                                    imageView.setImageDrawable(draw);
                                }
                            } else {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

                @Override
                public void onError() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // Same stale-row check as in onSuccess, so a failed load never
                            // overwrites a row that now shows another item.
                            if (holderView.boundItem != item) {
                                return;
                            }
                            int themeColor = GlobalUIConfig.color_gray;
                            Drawable draw = ZentaliaApplication.mResources.getDrawable(R.drawable.sourcemanage_tidalhome_001);
                            draw = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, draw, themeColor);
                            if (draw != null) {
                                draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                                imageView.setImageDrawable(draw);
                            }
                        }
                    });
                }
            });

            // Set on every bind, replacing the listener from any earlier bind, so the click
            // reports this row's pos; with no listener registered the click is ignored.
            holderView.vlogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Logoutlistener != null) {
                        Logoutlistener.onItemClicked(pos);
                    }
                }
            });
        } else {
            Drawable draw = null;
            // An img_id of 0 is not a valid Android resource id, so the generic icon
            // sourcemanage_tidalhome_010 is used; the same icon also covers a lookup that yields
            // null.
            if (item.img_id == 0) {
                draw = ZentaliaApplication.mResources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
            } else {
                draw = ZentaliaApplication.mResources.getDrawable(item.img_id);
            }

            if (draw == null) {
                draw = ZentaliaApplication.mResources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
            }
            int themeColor = GlobalUIConfig.color_gray;
            // If tinting returns null the icon keeps the image already set from img_id by
            // setImageResource earlier in this method.
            draw = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, draw, themeColor);
            if (draw != null) {
                draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                holderView.vicon.setImageDrawable(draw);
            }
            // Hides the logout label that a recycled login row may have made visible.
            holderView.vlogout.setVisibility(View.GONE);
            draw = ZentaliaApplication.mResources.getDrawable(R.drawable.select_icon_menu_local_more);
            if (draw != null) {
                draw = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, draw, GlobalUIConfig.color_normal);
                // Bounds are set from the drawable's minimum size because setCompoundDrawables
                // draws a drawable only within the bounds it already has.
                draw.setBounds(0, 0, draw.getMinimumWidth(),
                        draw.getMinimumHeight());
                holderView.vtitle.setCompoundDrawables(null, null, draw, null);
            }
        }

        return localView;
    }

    public List<TiDalMainBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<TiDalMainBaseItem> mCurrList) {
        // Kept by reference with no change notification sent here.
        this.mCurrList = mCurrList;
    }

    public interface IOnLogoutClickListener {
        void onItemClicked(int pos);
    }

    public void setOnLogoutListener(IOnLogoutClickListener listener) {
        this.Logoutlistener = listener;
    }

    /**
     * Cached child views plus the item last bound to them, which the image callbacks check for
     * staleness.
     */
    static class HolderView {
        public TextView vtitle = null;
        public ImageView vicon = null;
        public TextView vlogout = null;
        public TiDalMainBaseItem boundItem = null;

    }
}
