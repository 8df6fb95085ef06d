/*
 * Static helpers that work on views and contexts the caller passes in. Two listener methods watch
 * the visible window frame and treat a gap of more than a quarter of the root view's height as the
 * keyboard being open. One of them scrolls root; the other translates the target view.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Screen sizes, screenshots and keeping a button above the soft keyboard.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, and 27.5 + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The activity's window as a bitmap; null when it has not been laid out yet.
     */
    public static Bitmap captureScreen(Activity activity) {
        if (activity == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return null;
        }
        // A full-size 4-byte-per-pixel copy that the caller owns.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * When the keyboard covers the bottom of root, root scrolls up so that scrollToView stays
     * visible just above the keyboard.
     */
    public static void controlKeyboardLayout(final View root, final View scrollToView) {
        if (root == null || scrollToView == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int hidden = root.getRootView().getHeight() - rect.bottom;
                // Example: a root view 2000 px tall with rect.bottom at 1200 hides 800 px, which
                // is more than 500, so the keyboard counts as open.
                if (hidden > root.getRootView().getHeight() / 4) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // The current scrollY is added back because getLocationInWindow already
                    // includes the scroll. A view bottom at 1500 with rect.bottom at 1200 and no
                    // scroll gives 300.
                    int scrollHeight = location[1] + scrollToView.getHeight() - rect.bottom + root.getScrollY();
                    root.scrollTo(0, Math.max(0, scrollHeight));
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Like controlKeyboardLayout, but moves scrollToView itself instead of scrolling root.
     */
    public static void controlKeyboardLayout2(final View root, final View scrollToView) {
        if (root == null || scrollToView == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int hidden = root.getRootView().getHeight() - rect.bottom;
                if (hidden > root.getRootView().getHeight() / 4) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // Subtracting the current translation gives the untranslated bottom, so
                    // repeated layout passes don't add up shifts.
                    float bottom = location[1] - scrollToView.getTranslationY() + scrollToView.getHeight();
                    // Capped at 0, so the view only ever moves up: a bottom of 1500 against 1200
                    // gives -300.
                    scrollToView.setTranslationY(Math.min(0, rect.bottom - bottom));
                } else {
                    scrollToView.setTranslationY(0);
                }
            }
        });
    }
}
