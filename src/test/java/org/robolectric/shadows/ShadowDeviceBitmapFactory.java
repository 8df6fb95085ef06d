package org.robolectric.shadows;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric, the app's host here, throws from BitmapFactory.decodeResource when the resource is no file (a color),
 * where a device's BitmapFactory catches what opening and decoding throw and answers null. This stand-in is
 * Robolectric's ShadowBitmapFactory with that answer; with native graphics Robolectric's own native one stays.
 * Installed through src/test/resources/robolectric.properties.
 */
@Implements(value = BitmapFactory.class, shadowPicker = ShadowDeviceBitmapFactory.Picker.class)
public class ShadowDeviceBitmapFactory extends ShadowBitmapFactory {

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowDeviceBitmapFactory.class, ShadowNativeBitmapFactory.class);
        }
    }

    @Implementation
    protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
        try {
            return ShadowBitmapFactory.decodeResource(res, id, options);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
