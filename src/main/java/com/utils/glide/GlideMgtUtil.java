/*
 * Turns an ImageLoadConfig into Glide RequestOptions and starts a load, either into an ImageView
 * or into a custom target that hands back a bitmap. Both entry points fall back to defConfig when
 * no config is given. Both report an empty url to the listener as an error without asking Glide.
 * options and diskCache map the config fields onto Glide settings.
 */
package com.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads pictures with Glide as an ImageLoadConfig describes; rounded corners have a radius of 12 px.
 */
public class GlideMgtUtil {

    private static final int ROUNDED_CORNER_PX = 12;

    /** The default that pages copy with ImageLoadConfig.parseBuilder. */
    public static final ImageLoadConfig defConfig = new ImageLoadConfig.Builder()
            .setAsBitmap(true)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build();

    /**
     * Shows the picture at url in the view; an empty url shows the error picture.
     */
    public static void loadStringRes(Context context, ImageView view, String url, ImageLoadConfig config,
                                     BitmapLoadingListener listener) {
        // A missing context or view returns at once, without calling the listener.
        if (context == null || view == null) {
            return;
        }
        if (config == null) {
            config = defConfig;
        }
        // An empty url skips Glide, so the error picture is set here by hand when one is
        // configured.
        if (TextUtils.isEmpty(url)) {
            if (config.errorResId != 0) {
                view.setImageResource(config.errorResId);
            }
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // With asBitmap false Glide decodes to a Drawable; the listener step below turns either
        // kind into a Bitmap.
        RequestBuilder<?> request = config.asBitmap
                ? Glide.with(context).asBitmap().load(url)
                : Glide.with(context).load(url);
        withListener(request.apply(options(config)), listener).into(view);
    }

    private static <T> RequestBuilder<T> withListener(RequestBuilder<T> request, final BitmapLoadingListener listener) {
        if (listener == null) {
            return request;
        }
        return request.listener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                listener.onError();
                // Returning false lets Glide go on to put the error picture or the result into the
                // target as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                // A BitmapDrawable yields its bitmap and a Bitmap is passed as it is; any other
                // resource, such as an animated drawable, reaches onSuccess as null.
                listener.onSuccess(resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap()
                        : resource instanceof Bitmap ? (Bitmap) resource : null);
                return false;
            }
        });
    }

    /**
     * Loads the picture at url as a bitmap and hands it to the listener.
     */
    public static void loadBitmap(Context context, String url, ImageLoadConfig config, final BitmapLoadingListener listener) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // The target is given no size, so unless the config sets one, the bitmap comes back at the
        // source's own size.
        Glide.with(context).asBitmap().load(url).apply(options(config == null ? defConfig : config))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private static RequestOptions options(ImageLoadConfig config) {
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(config.skipMemoryCache)
                .diskCacheStrategy(diskCache(config.diskCacheStrategy));
        // A resource id of 0 means none, so a placeholder or error picture is set only for a
        // non-zero id.
        if (config.placeHolderResId != 0) {
            options = options.placeholder(config.placeHolderResId);
        }
        if (config.errorResId != 0) {
            options = options.error(config.errorResId);
        }
        if (config.size != null) {
            options = options.override(config.size.width, config.size.height);
        }
        // Any cropType other than the two constants, such as the default -1, adds no crop step.
        if (config.cropType == ImageLoadConfig.CENTER_CROP) {
            options = options.centerCrop();
        } else if (config.cropType == ImageLoadConfig.FIT_CENTER) {
            options = options.fitCenter();
        }
        if (config.roundedCorners) {
            // transform replaces the crop set above, so for CENTER_CROP the crop is passed again
            // ahead of the rounding to keep it.
            options = config.cropType == ImageLoadConfig.CENTER_CROP
                    ? options.transform(new CenterCrop(), new RoundedCorners(ROUNDED_CORNER_PX))
                    : options.transform(new RoundedCorners(ROUNDED_CORNER_PX));
        }
        return options;
    }

    private static DiskCacheStrategy diskCache(ImageLoadConfig.DiskCache cache) {
        switch (cache) {
            case NONE:
                return DiskCacheStrategy.NONE;
            // SOURCE keeps the fetched original as DATA and RESULT keeps the decoded, transformed
            // picture as RESOURCE; ALL falls to the default, which keeps both.
            case SOURCE:
                return DiskCacheStrategy.DATA;
            case RESULT:
                return DiskCacheStrategy.RESOURCE;
            default:
                return DiskCacheStrategy.ALL;
        }
    }
}
