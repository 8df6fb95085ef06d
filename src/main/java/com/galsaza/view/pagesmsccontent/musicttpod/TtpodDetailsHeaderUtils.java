/*
 * Builds wide header images. setHeaderImage scales a source bitmap to a height of two-fifths of
 * the screen width and passes it to createNewBitamp. That method centers the image on a
 * screen-wide canvas and fills the sides with its left and right edge columns, stretched, blurred
 * and darkened. setHeaderImage then recycles the intermediate bitmap and posts the result to the
 * ImageView on the UI thread through the view's Activity. If building or showing the image throws,
 * the view gets the global_banner drawable through BigPictureLoader instead; the two overloads
 * differ only in the scale type applied.
 */
package com.galsaza.view.pagesmsccontent.musicttpod;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.ImageView;

import com.views.view.images.FastBlur;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

public class TtpodDetailsHeaderUtils {
    Handler uihd = new Handler();

    /*
     * Centers bmp on a newWidth x newHeight canvas and fills both sides with
     * blurred, darkened edge strips of the image.
     */
    public static Bitmap createNewBitamp(Bitmap bmp, int newWidth, int newHeight) throws Throwable {
        // Edge columns are cut from the source at most 500 rows tall.
        int hd = bmp.getHeight();
        int wd = bmp.getWidth();
        int sw = newWidth;
        // sw becomes 1 for any positive newWidth, so each edge strip is a single pixel column. A
        // newWidth of zero or less is passed through unchanged, and createBitmap then throws.
        if (1 <= newWidth) sw = 1;
        if (hd > 500) hd = 500;
        Bitmap bbmp_s = Bitmap.createBitmap(bmp, 0, 0, sw, hd);// left edge
        // x = wd - 1 is the source's last column.
        Bitmap bbmp_e = Bitmap.createBitmap(bmp, wd - 1, 0, sw, hd);// right edge
        // The output is also capped at 500 rows, so source rows below that fall outside the canvas
        // when drawn.
        if (newHeight > 500) newHeight = 500;
        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        // This is half the spare width, rounded. With newWidth 1080 and a 576-wide image, (1080 -
        // 576) / 2.0 + 0.5 = 252.5, which truncates to 252. The image then spans x 252 to 828, and
        // each side rectangle is 252 wide.
        int sideWidth = (int) ((newWidth - wd) / 2.0 + 0.5);
        RectF rect_s = new RectF(0, 0, sideWidth, newHeight);
        RectF rect_e = new RectF(newWidth - sideWidth, 0, newWidth, newHeight);

        Bitmap blur_s = FastBlur.doBlur(bbmp_s, 40, false);
        Bitmap blur_e = FastBlur.doBlur(bbmp_e, 40, false);
        // A null source rect stretches the whole blurred column across its side rectangle.
        canvas.drawBitmap(blur_s, null, rect_s, null);
        canvas.drawBitmap(blur_e, null, rect_e, null);
        // darken the blurred sides
        canvas.drawARGB(160, 0, 0, 0);
        canvas.drawARGB(10, 0, 0, 0);

        canvas.drawBitmap(bmp, sideWidth, 0, null);
        // The edge strips and their blurred copies are no longer needed once drawn; only output
        // leaves this method.
        if (!bbmp_s.isRecycled()) {
            bbmp_s.recycle();
        }
        if (!bbmp_e.isRecycled()) {
            bbmp_e.recycle();
        }
        if (!blur_s.isRecycled()) {
            blur_s.recycle();
        }
        if (!blur_e.isRecycled()) {
            blur_e.recycle();
        }
        return output;
    }

    /**
     * Shows the framed bitmap with CENTER scaling, and falls back to the default banner on any
     * failure.
     */
    public static void setHeaderImage(final ImageView vimg, Bitmap bmp) {
        Bitmap bmp_cutted = null;
        Bitmap clipBmp = null;
        try {
            int screenWidth = ZentaliaApplication.me.PhoneScreenWidth;
            // Height is two-fifths of the screen width in integer math, so a width of 1080 gives
            // 432.
            int newHeight = ZentaliaApplication.me.PhoneScreenWidth * 2 / 5;
            int newWidth = ZentaliaApplication.me.PhoneScreenWidth;
            // Keeps the source aspect ratio at the new height: an 800 x 600 bitmap at height 432
            // becomes 432 * 800 / 600 = 576 wide. A zero-height source divides by zero and goes to
            // the catch.
            int showWidth = newHeight * bmp.getWidth() / bmp.getHeight();
            clipBmp = Bitmap.createScaledBitmap(bmp, showWidth, newHeight, true);

            bmp_cutted = createNewBitamp(clipBmp, newWidth, newHeight);

            // createScaledBitmap can return the source itself when no resize is needed, so the
            // identity check keeps the caller's bitmap from being recycled.
            if (clipBmp != null && clipBmp != bmp && !clipBmp.isRecycled()) {
                clipBmp.recycle();
                clipBmp = null;
            }

            // With no view, the bitmap is built but not shown. The view's context must be an
            // Activity, because runOnUiThread is reached through that cast.
            if (vimg == null) return;
            final Bitmap destOutBmp = bmp_cutted;

            ((Activity) vimg.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any failure while applying the bitmap falls back to the default banner.
                    try {
                        if (destOutBmp != null) {
                            vimg.setScaleType(ImageView.ScaleType.CENTER);
                            vimg.setImageBitmap(destOutBmp);
                        } else {
                            int imgDefault = R.drawable.global_banner;
                            BigPictureLoader.loadImage(vimg, null, imgDefault);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        int imgDefault = R.drawable.global_banner;
                        BigPictureLoader.loadImage(vimg, null, imgDefault);
                    }

                }
            });
        } catch (Throwable e) {
            // Any failure above, such as a zero-height source or a bitmap creation error, still
            // updates the view. If bmp_cutted was built before the failure it is shown; otherwise
            // the default banner is loaded.
            try {
                e.printStackTrace();
            } finally {
                if (vimg == null) return;
                final Bitmap destOutBmp = bmp_cutted;

                ((Activity) vimg.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (destOutBmp != null) {
                                vimg.setScaleType(ImageView.ScaleType.CENTER);
                                vimg.setImageBitmap(destOutBmp);
                            } else {
                                int imgDefault = R.drawable.global_banner;
                                BigPictureLoader.loadImage(vimg, null, imgDefault);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            int imgDefault = R.drawable.global_banner;
                            BigPictureLoader.loadImage(vimg, null, imgDefault);
                        }
                    }
                });
            }

        }

    }

    /**
     * Same steps as the two-argument overload, but applies sc instead of CENTER when the built
     * bitmap is shown.
     */
    public static void setHeaderImage(final ImageView vimg, Bitmap bmp, final ImageView.ScaleType sc) {
        Bitmap bmp_cutted = null;
        Bitmap clipBmp = null;
        try {
            int screenWidth = ZentaliaApplication.me.PhoneScreenWidth;
            int newHeight = ZentaliaApplication.me.PhoneScreenWidth * 2 / 5;
            int newWidth = ZentaliaApplication.me.PhoneScreenWidth;
            int showWidth = newHeight * bmp.getWidth() / bmp.getHeight();
            clipBmp = Bitmap.createScaledBitmap(bmp, showWidth, newHeight, true);

            bmp_cutted = createNewBitamp(clipBmp, newWidth, newHeight);

            // The identity check keeps the caller's bitmap from being recycled when scaling
            // returned it unchanged.
            if (clipBmp != null && clipBmp != bmp && !clipBmp.isRecycled()) {
                clipBmp.recycle();
                clipBmp = null;
            }

            if (vimg == null) return;
            final Bitmap destOutBmp = bmp_cutted;

            ((Activity) vimg.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (destOutBmp != null) {
                            vimg.setScaleType(sc);
                            vimg.setImageBitmap(destOutBmp);
                        } else {
                            int imgDefault = R.drawable.global_banner;
                            BigPictureLoader.loadImage(vimg, null, imgDefault);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        int imgDefault = R.drawable.global_banner;
                        BigPictureLoader.loadImage(vimg, null, imgDefault);
                    }

                }
            });
        } catch (Throwable e) {
            // Same fallback as the other overload, applying sc when a built bitmap exists.
            try {
                e.printStackTrace();
            } finally {
                if (vimg == null) return;
                final Bitmap destOutBmp = bmp_cutted;

                ((Activity) vimg.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (destOutBmp != null) {
                                vimg.setScaleType(sc);
                                vimg.setImageBitmap(destOutBmp);
                            } else {
                                int imgDefault = R.drawable.global_banner;
                                BigPictureLoader.loadImage(vimg, null, imgDefault);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            int imgDefault = R.drawable.global_banner;
                            BigPictureLoader.loadImage(vimg, null, imgDefault);
                        }
                    }
                });
            }

        }

    }
}
