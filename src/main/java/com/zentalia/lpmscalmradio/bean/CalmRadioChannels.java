/*
 * Turns one category entry into a displayable channel list. getLPPlayMusicList takes a
 * CalmRadioPlayItem that carries channel ids, looks each id up in the channels field through
 * getChannel, and wraps every match as a CalmRadioPlayItem under one CalmRadioHeader with the
 * Channel layout. The channels field must be filled through setChannels before that call, or the
 * result is empty. ChannelsBean holds one channel's fields as plain getters and setters, and
 * getImageUrl turns its relative art paths into full addresses.
 */
package com.zentalia.lpmscalmradio.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the channel catalogue; getLPPlayMusicList and getChannel only read it and never change it.
 */
public class CalmRadioChannels {

    /**
     * Lookup pool for getChannel; when it is null or empty, every conversion returns an empty
     * list.
     */
    private List<ChannelsBean> channels;


    /**
     * Returns a new list holding at most one LPPlayMusicList. It is empty when item is null, item
     * has no channel ids, the catalogue is empty, or none of the ids match a channel.
     * isPlayedChannels is only passed through to the header.
     */
    public List<LPPlayMusicList> getLPPlayMusicList(CalmRadioPlayItem item, boolean isPlayedChannels) {
        List<LPPlayMusicList> lpPlayMusicLists = new ArrayList<>();

        if (null == item)
            return lpPlayMusicLists;

        if (null == item.getChannels() || item.getChannels().isEmpty()) {
            return lpPlayMusicLists;
        }

        if (null == channels || channels.isEmpty())
            return lpPlayMusicLists;

        // The single list that may be returned; its header and items are filled in below.
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();

        CalmRadioHeader header = new CalmRadioHeader();
        // Media source and type are fixed strings on every channel list built here.
        header.setMediaSource("CalmRadio");
        header.setMediaType("RADIO-NETWORK");
        header.setPlayedChannels(isPlayedChannels);
        header.setLayoutType(CalmRadioHeader.CalmRadioLayoutType.LAYOUT_TYPE_CHANNEL);
        // The account is fetched from the LPMSCalmRadioManager singleton at call time, so it is
        // whatever account that manager holds when the list is built.
        lpPlayMusicList.setAccount(LPMSCalmRadioManager.getInstance().getCalmRadioAccount());

        List lpPlayItems = new ArrayList<>();

        // The header title is the track name of the entry passed in.
        header.setHeadTitle(item.getTrackName());

        // Output order follows item.getChannels(), not the catalogue order, and a repeated id
        // yields a repeated entry. Example: ids [7, null, 9, 7] with only 7 in the catalogue give
        // two entries for channel 7.
        for (Integer channel : item.getChannels()) {
            // Skipping null matters: getChannel takes an int, so unboxing a null Integer would
            // throw.
            if (channel == null)
                continue;
            ChannelsBean channelsBean = getChannel(channel);

            // Ids with no catalogue match are dropped without any notice.
            if (null == channelsBean)
                continue;

            CalmRadioPlayItem calmRadioPlayItem = new CalmRadioPlayItem();
            calmRadioPlayItem.setTrackId(String.valueOf(channelsBean.getId()));
            calmRadioPlayItem.setTrackName(channelsBean.getTitle());
            // Tiny square art becomes the track image and landscape art the landscape image; each
            // is turned into a full address, or "" when missing.
            calmRadioPlayItem.setTrackImage(getImageUrl(channelsBean.getTiny_square_art_url()));
            calmRadioPlayItem.setDescription(channelsBean.getDescription());
            calmRadioPlayItem.setLandscapeImage(getImageUrl(channelsBean.getLandscape_art_url()));
            // NullFree is true when the channel's free list is null or empty;
            // CalmRadioPlayItem.isPremium reads this flag.
            calmRadioPlayItem.setNullFree(null == channelsBean.getFree() || channelsBean.getFree().isEmpty());
            calmRadioPlayItem.setItemType(4);
            lpPlayItems.add(calmRadioPlayItem);
        }

        lpPlayMusicList.setHeader(header);
        lpPlayMusicList.setList(lpPlayItems);
        // A list whose ids all failed to match is not returned, so callers get an empty outer list
        // rather than a list with no items.
        if (!lpPlayItems.isEmpty()) {
            lpPlayMusicLists.add(lpPlayMusicList);
        }

        return lpPlayMusicLists;
    }


    /**
     * Returns "" for a null or empty path, otherwise the fixed art host followed by the path
     * unchanged. No separator is added, so the path must carry its own leading slash.
     */
    private String getImageUrl(String url) {
        if (TextUtils.isEmpty(url))
            return "";

        return "https://arts.calmradio.com" + url;
    }

    /**
     * 根据id获取频道详情
     */
    private ChannelsBean getChannel(int id) {
        // Linear scan: null beans are skipped, the first bean with a matching id wins, and null
        // comes back when nothing matches.
        if (channels == null || channels.isEmpty())
            return null;

        for (ChannelsBean bean : channels) {
            if (null == bean)
                continue;

            if (id == bean.getId())
                return bean;
        }
        return null;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }


    /**
     * One channel as parsed; field names mirror the source keys, snake case included. Only id,
     * title, description, tiny square art, landscape art and free are read in this file.
     */
    public static class ChannelsBean {
        private int category;
        private String description;
        private String hd_landscape_art_url;
        private String hd_portrait_art_url;
        private String hd_square_art_url;
        private int id;
        private String landscape_art_url;
        private String md_description;
        private String portrait_art_url;
        private String square_art_url;
        private boolean story;
        private String tiny_square_art_url;
        private String title;
        /**
         * free, free_alexa and vip hold CalmRadioPlayBean lists; only whether free is null or
         * empty is used here.
         */
        private List<CalmRadioPlayBean> free;
        private List<CalmRadioPlayBean> free_alexa;
        private List<CalmRadioPlayBean> vip;

        public int getCategory() {
            return category;
        }

        public String getDescription() {
            return description;
        }

        public String getHd_landscape_art_url() {
            return hd_landscape_art_url;
        }

        public String getHd_portrait_art_url() {
            return hd_portrait_art_url;
        }

        public String getHd_square_art_url() {
            return hd_square_art_url;
        }

        public int getId() {
            return id;
        }

        public String getLandscape_art_url() {
            return landscape_art_url;
        }

        public String getMd_description() {
            return md_description;
        }

        public String getPortrait_art_url() {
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

        public List<CalmRadioPlayBean> getFree() {
            return free;
        }

        public List<CalmRadioPlayBean> getFree_alexa() {
            return free_alexa;
        }

        public List<CalmRadioPlayBean> getVip() {
            return vip;
        }

        public boolean isStory() {
            return story;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHd_landscape_art_url(String hd_landscape_art_url) {
            this.hd_landscape_art_url = hd_landscape_art_url;
        }

        public void setHd_portrait_art_url(String hd_portrait_art_url) {
            this.hd_portrait_art_url = hd_portrait_art_url;
        }

        public void setHd_square_art_url(String hd_square_art_url) {
            this.hd_square_art_url = hd_square_art_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLandscape_art_url(String landscape_art_url) {
            this.landscape_art_url = landscape_art_url;
        }

        public void setMd_description(String md_description) {
            this.md_description = md_description;
        }

        public void setPortrait_art_url(String portrait_art_url) {
            this.portrait_art_url = portrait_art_url;
        }

        public void setSquare_art_url(String square_art_url) {
            this.square_art_url = square_art_url;
        }

        public void setStory(boolean story) {
            this.story = story;
        }

        public void setTiny_square_art_url(String tiny_square_art_url) {
            this.tiny_square_art_url = tiny_square_art_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFree(List<CalmRadioPlayBean> free) {
            this.free = free;
        }

        public void setFree_alexa(List<CalmRadioPlayBean> free_alexa) {
            this.free_alexa = free_alexa;
        }

        public void setVip(List<CalmRadioPlayBean> vip) {
            this.vip = vip;
        }

    }
}
