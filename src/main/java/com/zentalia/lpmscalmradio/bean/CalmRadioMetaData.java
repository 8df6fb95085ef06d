/*
 * Builds the top-level browse list from parsed metadata. getLPPlayMusicList sorts metadata.rows by
 * position, turns each row that lists category ids into a CalmRadioPlayItem, and attaches to it a
 * nested LPPlayMusicList of category items, found by matching those ids against
 * metadata.categories. Each category item carries its channel id list, which
 * CalmRadioChannels.getLPPlayMusicList can resolve into channels. The nested beans mirror the
 * source JSON field by field. The sort happens in place, so rows stay reordered after the call.
 */
package com.zentalia.lpmscalmradio.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CalmRadioMetaData {

    /**
     * When metadata is null, or its rows are null or empty, the result is a list with a header and
     * no items.
     */
    private MetadataBean metadata;

    /**
     * Returns a non-null list whose header uses the Browse layout and the given title. Rows are
     * emitted in ascending position, each at most once.
     */
    public LPPlayMusicList getLPPlayMusicList(String title) {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();

        CalmRadioHeader header = new CalmRadioHeader();
        header.setMediaSource("CalmRadio");
        header.setMediaType("CalmRadio");
        header.setLayoutType(CalmRadioHeader.CalmRadioLayoutType.LAYOUT_TYPE_BROWSE);
        header.setHeadTitle(title);
        lpPlayMusicList.setHeader(header);
        // Only this outer list gets the account; the nested category lists built below are not
        // given one.
        lpPlayMusicList.setAccount(LPMSCalmRadioManager.getInstance().getCalmRadioAccount());

        List lpPlayItems = new ArrayList<>();
        // Nothing is cached: each call rebuilds every item from the current metadata.
        if (null != metadata && null != metadata.rows && !metadata.rows.isEmpty()) {
            // Sorting changes metadata.rows itself, so getMetadata().getRows() shows the new order
            // afterwards. A row list that cannot be modified would throw here.
            Collections.sort(metadata.rows, new Comparator<MetadataBean.RowsBean>() {
                @Override
                public int compare(MetadataBean.RowsBean a, MetadataBean.RowsBean b) {
                    // Nulls sort after every real row. A null a returns 1 (later), a null b
                    // returns -1, and two nulls tie. Example: [null, pos 2, pos 1] becomes [pos 1,
                    // pos 2, null].
                    if (a == null || b == null)
                        return a == null ? (b == null ? 0 : 1) : -1;
                    // Non-null rows fall back to RowsBean.compareTo, which orders by ascending
                    // position.
                    return a.compareTo(b);
                }
            });
            for (MetadataBean.RowsBean rowsBean : metadata.rows) {
                // Null rows, which the sort pushed to the end, are skipped.
                if (rowsBean == null)
                    continue;

                // A row with no category ids produces no item at all, even if it has a title and
                // art.
                if (null == rowsBean.getCategories() || rowsBean.getCategories().isEmpty())
                    continue;

                CalmRadioPlayItem calmRadioPlayItem = new CalmRadioPlayItem();
                // The row id becomes the track id as text, and the row's background art becomes
                // the track image.
                calmRadioPlayItem.setTrackId(String.valueOf(rowsBean.getId()));
                calmRadioPlayItem.setTrackName(rowsBean.getTitle());
                calmRadioPlayItem.setTrackImage(getImageUrl(rowsBean.getBackground_art_url()));

                // Without a top-level category list the row is still added, but with no nested
                // categories attached.
                if (null != metadata.getCategories() && !metadata.getCategories().isEmpty()) {
                    LPPlayMusicList lpPlayMusicListItem = new LPPlayMusicList();

                    // Each nested list gets its own Browse header, titled with the row's title.
                    CalmRadioHeader headerItem = new CalmRadioHeader();
                    headerItem.setMediaSource("CalmRadio");
                    headerItem.setMediaType("CalmRadio");
                    headerItem.setLayoutType(CalmRadioHeader.CalmRadioLayoutType.LAYOUT_TYPE_BROWSE);
                    headerItem.setHeadTitle(rowsBean.getTitle());
                    lpPlayMusicListItem.setHeader(headerItem);

                    List lpPlayItemsItem = new ArrayList<>();
                    // Nested order follows the row's category ids. For each id, every category
                    // with that id is added, so a repeated id in the row or a duplicated category
                    // id yields repeated entries. Example: row ids [5, 8] where only 8 exists give
                    // one item for category 8.
                    for (Integer category : rowsBean.getCategories()) {
                        if (null == category)
                            continue;

                        // The pool is scanned in full for each id, so cost grows with ids times
                        // categories.
                        for (MetadataBean.CategoriesBean categoriesBean : metadata.getCategories()) {
                            if (null == categoriesBean)
                                continue;

                            // category is an Integer compared with an int, so it is unboxed; the
                            // null check above keeps that from throwing.
                            if (category == categoriesBean.getId()) {
                                // Category items get a title, a full art address, the category's
                                // channel ids and the category flag, but no track id.
                                CalmRadioPlayItem calmRadioPlayItem0 = new CalmRadioPlayItem();
                                calmRadioPlayItem0.setTrackName(categoriesBean.getTitle());
                                calmRadioPlayItem0.setTrackImage(getImageUrl(categoriesBean.getBackground_art_url()));
                                // The same List object is stored, not a copy, so changes to it
                                // show up on both the bean and the item.
                                calmRadioPlayItem0.setChannels(categoriesBean.getChannels());
                                calmRadioPlayItem0.setCategoryItem(true);
                                lpPlayItemsItem.add(calmRadioPlayItem0);
                            }
                        }
                    }
                    // The nested list is attached even if no ids matched, which leaves the row
                    // with an empty categories list.
                    lpPlayMusicListItem.setList(lpPlayItemsItem);
                    calmRadioPlayItem.setCategories(lpPlayMusicListItem);
                }
                // Added whether or not categories were attached, so rows without a category pool
                // still appear as plain items.
                lpPlayItems.add(calmRadioPlayItem);
            }
        }

        // The outer list is set even when empty.
        lpPlayMusicList.setList(lpPlayItems);

        return lpPlayMusicList;
    }

    /**
     * Same rule as in CalmRadioChannels: "" for a null or empty path, otherwise the art host with
     * the path appended unchanged.
     */
    private String getImageUrl(String art_url) {
        if (TextUtils.isEmpty(art_url))
            return "";

        return "https://arts.calmradio.com" + art_url;
    }

    public MetadataBean getMetadata() {
        return metadata;
    }

    /**
     * Replacing metadata changes what the next getLPPlayMusicList call builds.
     */
    public void setMetadata(MetadataBean metadata) {
        this.metadata = metadata;
    }

    /**
     * Top-level container: categories is the lookup pool, and rows are the ordered entries that
     * reference it by id.
     */
    public static class MetadataBean {
        private java.util.List<CategoriesBean> categories;
        private java.util.List<RowsBean> rows;

        public java.util.List<CategoriesBean> getCategories() {
            return categories;
        }

        public java.util.List<RowsBean> getRows() {
            return rows;
        }

        public void setCategories(java.util.List<CategoriesBean> categories) {
            this.categories = categories;
        }

        public void setRows(java.util.List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One category; its id is what each row's category ids are matched against.
         */
        public static class CategoriesBean {
            private String background_art_url;
            /**
             * Several art and video fields are typed Object, so they accept whatever value the
             * parser produces; none of them is read in this file.
             */
            private Object hd_landscape_art_url;
            private Object hd_portrait_art_url;
            private String hd_square_art_url;
            private int id;
            private boolean is_atmospheric;
            private Object landscape_art_url;
            private Object portrait_art_url;
            private String square_art_url;
            private String tiny_square_art_url;
            private String title;
            private Object video_id;
            /**
             * channels holds the channel ids that end up on category items; similar_categories is
             * not read here.
             */
            private java.util.List<Integer> channels;
            private java.util.List<Integer> similar_categories;

            public String getBackground_art_url() {
                return background_art_url;
            }

            public Object getHd_landscape_art_url() {
                return hd_landscape_art_url;
            }

            public Object getHd_portrait_art_url() {
                return hd_portrait_art_url;
            }

            public String getHd_square_art_url() {
                return hd_square_art_url;
            }

            public int getId() {
                return id;
            }

            public Object getLandscape_art_url() {
                return landscape_art_url;
            }

            public Object getPortrait_art_url() {
                return portrait_art_url;
            }

            public String getSquare_art_url() {
                return square_art_url;
            }

            public String getTiny_square_art_url() {
                return tiny_square_art_url;
            }

            public String getTitle() {
                return title;
            }

            public Object getVideo_id() {
                return video_id;
            }

            public java.util.List<Integer> getChannels() {
                return channels;
            }

            public java.util.List<Integer> getSimilar_categories() {
                return similar_categories;
            }

            public boolean isIs_atmospheric() {
                return is_atmospheric;
            }

            public void setBackground_art_url(String background_art_url) {
                this.background_art_url = background_art_url;
            }

            public void setHd_landscape_art_url(Object hd_landscape_art_url) {
                this.hd_landscape_art_url = hd_landscape_art_url;
            }

            public void setHd_portrait_art_url(Object hd_portrait_art_url) {
                this.hd_portrait_art_url = hd_portrait_art_url;
            }

            public void setHd_square_art_url(String hd_square_art_url) {
                this.hd_square_art_url = hd_square_art_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_atmospheric(boolean is_atmospheric) {
                this.is_atmospheric = is_atmospheric;
            }

            public void setLandscape_art_url(Object landscape_art_url) {
                this.landscape_art_url = landscape_art_url;
            }

            public void setPortrait_art_url(Object portrait_art_url) {
                this.portrait_art_url = portrait_art_url;
            }

            public void setSquare_art_url(String square_art_url) {
                this.square_art_url = square_art_url;
            }

            public void setTiny_square_art_url(String tiny_square_art_url) {
                this.tiny_square_art_url = tiny_square_art_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideo_id(Object video_id) {
                this.video_id = video_id;
            }

            public void setChannels(java.util.List<Integer> channels) {
                this.channels = channels;
            }

            public void setSimilar_categories(java.util.List<Integer> similar_categories) {
                this.similar_categories = similar_categories;
            }
        }

        /**
         * One browse row. Its categories hold ids matched against MetadataBean.categories, and
         * position sets its place in the sort.
         */
        public static class RowsBean implements Comparable<RowsBean>{
            private String app_art_url;
            private String art_url;
            private String background_art_url;
            private int category;
            private ColorsBean colors;
            private int id;
            private String kind;
            private int position;
            private String roku_art_url;
            private String sonos_art_url;
            private String title;
            private Object video_id;
            private String web_art_url;
            private java.util.List<Integer> categories;

            // Rows are ordered ascending by position
            @Override
            public int compareTo(RowsBean o) {
                // The sign of the difference orders by position. Example: 3 against 1 returns 2,
                // which puts the position-3 row after the position-1 row.
                return this.position - o.position;
            }

            public String getApp_art_url() {
                return app_art_url;
            }

            public String getArt_url() {
                return art_url;
            }

            public String getBackground_art_url() {
                return background_art_url;
            }

            public int getCategory() {
                return category;
            }

            public ColorsBean getColors() {
                return colors;
            }

            public int getId() {
                return id;
            }

            public String getKind() {
                return kind;
            }

            public int getPosition() {
                return position;
            }

            public String getRoku_art_url() {
                return roku_art_url;
            }

            public String getSonos_art_url() {
                return sonos_art_url;
            }

            public String getTitle() {
                return title;
            }

            public Object getVideo_id() {
                return video_id;
            }

            public String getWeb_art_url() {
                return web_art_url;
            }

            public java.util.List<Integer> getCategories() {
                return categories;
            }

            public void setApp_art_url(String app_art_url) {
                this.app_art_url = app_art_url;
            }

            public void setArt_url(String art_url) {
                this.art_url = art_url;
            }

            public void setBackground_art_url(String background_art_url) {
                this.background_art_url = background_art_url;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public void setColors(ColorsBean colors) {
                this.colors = colors;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setRoku_art_url(String roku_art_url) {
                this.roku_art_url = roku_art_url;
            }

            public void setSonos_art_url(String sonos_art_url) {
                this.sonos_art_url = sonos_art_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideo_id(Object video_id) {
                this.video_id = video_id;
            }

            public void setWeb_art_url(String web_art_url) {
                this.web_art_url = web_art_url;
            }

            public void setCategories(java.util.List<Integer> categories) {
                this.categories = categories;
            }

            /**
             * Gradient start and end colours as raw strings; not read in this file.
             */
            public static class ColorsBean {
                private String gradient_end;
                private String gradient_start;

                public String getGradient_end() {
                    return gradient_end;
                }

                public String getGradient_start() {
                    return gradient_start;
                }

                public void setGradient_end(String gradient_end) {
                    this.gradient_end = gradient_end;
                }

                public void setGradient_start(String gradient_start) {
                    this.gradient_start = gradient_start;
                }
            }
        }
    }
}
