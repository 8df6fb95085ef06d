/*
 * Holds the options for one image load. The defaults add no placeholder and no crop, and use full
 * disk caching. A Builder owns one instance and fills it through setters. parseBuilder starts a
 * Builder from a copy of an existing config, so changes to the copy leave the source untouched.
 */
package com.utils.glide;

/**
 * How GlideMgtUtil loads one image: placeholder and error pictures, caching, size and crop.
 * Copies are made through parseBuilder, so a shared default stays unchanged.
 */
public class ImageLoadConfig {

    /**
     * GlideMgtUtil.diskCache maps these values to Glide disk cache settings.
     */
    public enum DiskCache {
        NONE, SOURCE, RESULT, ALL
    }

    /**
     * Its fields are final, so copies made by parseBuilder can share one instance without one
     * changing another.
     */
    public static class OverrideSize {
        public final int width;
        public final int height;

        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Crop types of setCropType. */
    public static final int CENTER_CROP = 0;
    public static final int FIT_CENTER = 1;

    boolean skipMemoryCache = false;
    boolean asBitmap = false;
    int placeHolderResId = 0;
    int errorResId = 0;
    DiskCache diskCacheStrategy = DiskCache.ALL;
    OverrideSize size = null;
    /**
     * -1 matches neither CENTER_CROP nor FIT_CENTER, so by default no crop is applied.
     */
    int cropType = -1;
    boolean roundedCorners = false;

    public static Builder parseBuilder(ImageLoadConfig config) {
        Builder builder = new Builder();
        // A null config gives a builder with the plain defaults.
        if (config != null) {
            builder.config.skipMemoryCache = config.skipMemoryCache;
            builder.config.asBitmap = config.asBitmap;
            builder.config.placeHolderResId = config.placeHolderResId;
            builder.config.errorResId = config.errorResId;
            builder.config.diskCacheStrategy = config.diskCacheStrategy;
            builder.config.size = config.size;
            builder.config.cropType = config.cropType;
            builder.config.roundedCorners = config.roundedCorners;
        }
        return builder;
    }

    public static class Builder {
        /**
         * build returns this same object, not a copy, so setters called after build change a
         * config that was already handed out.
         */
        private final ImageLoadConfig config = new ImageLoadConfig();

        public Builder setSkipMemoryCache(boolean skip) {
            config.skipMemoryCache = skip;
            return this;
        }

        public Builder setAsBitmap(boolean asBitmap) {
            config.asBitmap = asBitmap;
            return this;
        }

        public Builder setPlaceHolderResId(int resId) {
            config.placeHolderResId = resId;
            return this;
        }

        public Builder setErrorResId(int resId) {
            config.errorResId = resId;
            return this;
        }

        public Builder setDiskCacheStrategy(DiskCache strategy) {
            config.diskCacheStrategy = strategy;
            return this;
        }

        public Builder setSize(OverrideSize size) {
            config.size = size;
            return this;
        }

        public Builder setCropType(int cropType) {
            config.cropType = cropType;
            return this;
        }

        public Builder setRoundedCorners(boolean roundedCorners) {
            config.roundedCorners = roundedCorners;
            return this;
        }

        public ImageLoadConfig build() {
            return config;
        }
    }
}
