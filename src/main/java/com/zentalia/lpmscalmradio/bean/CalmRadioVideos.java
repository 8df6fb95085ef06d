/*
 * Holds the parsed list of background videos and turns it into an LPPlayMusicList for the player.
 * getLPPlayMusicList builds a video-layout header, attaches the Calm Radio account, sorts the
 * videos by their position field through VideosBean.compareTo, and maps each non-null video to a
 * CalmRadioPlayItem. While mapping, it reads the downloaded-video map kept by
 * CalmRadioVideoManager, so items already stored on the device are flagged as local and carry
 * whether they are the selected one. VideosBean is a plain Gson-mapped record whose field names
 * match the JSON keys.
 */
package com.zentalia.lpmscalmradio.bean;

import com.google.gson.annotations.SerializedName;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmscalmradio.utils.CalmRadioVideoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CalmRadioVideos {

    /**
     * Filled by Gson from the "videos" key. It stays null if the JSON lacks that key, which
     * getLPPlayMusicList treats the same as an empty list.
     */
    private List<VideosBean> videos;

    /**
     * The header title is the only value the caller supplies. The returned list always has a
     * header and an account, and its item list is empty rather than null when there are no videos.
     */
    public LPPlayMusicList getLPPlayMusicList(String headTitle) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        CalmRadioHeader calmRadioHeader = new CalmRadioHeader();
        calmRadioHeader.setMediaSource("CalmRadio");
        calmRadioHeader.setMediaType("CalmRadio");
        calmRadioHeader.setLayoutType("Video");
        calmRadioHeader.setHeadTitle(headTitle);
        playMusicList.setHeader(calmRadioHeader);
        playMusicList.setAccount(LPMSCalmRadioManager.getInstance().getCalmRadioAccount());

        // Holds only CalmRadioPlayItem objects, in the sorted video order.
        List list = new ArrayList<>();
        // Read from shared preferences once per call. It maps a video id to whether that
        // downloaded video is the selected one, and the null check below covers the case where no
        // map is stored.
        HashMap<Integer, Boolean> localVideos = CalmRadioVideoManager.getInstance().getLocalVideos();
        if (videos != null && !videos.isEmpty()) {
            // Sorts the field in place, so getVideos() also returns this order afterwards. Order
            // is by ascending position: positions 3, 1, 2 become 1, 2, 3. Null entries go last.
            Collections.sort(videos, new Comparator<VideosBean>() {
                @Override
                public int compare(VideosBean a, VideosBean b) {
                    if (a == null || b == null) {
                        // When both are null this returns 0, and because Collections.sort is
                        // stable such entries keep their relative order.
                        return a == null ? (b == null ? 0 : 1) : -1;
                    }
                    return a.compareTo(b);
                }
            });
            for (VideosBean videosBean : videos) {
                // Null entries survive the sort at the end of the list and are skipped here, so
                // the item count can be smaller than videos.size().
                if (videosBean != null) {
                    CalmRadioPlayItem lpPlayItem = new CalmRadioPlayItem();
                    lpPlayItem.setTrackName(videosBean.getName());
                    // Only the mobile thumbnail and the HD mobile video are used; the desktop and
                    // TV fields are carried but not read by this method.
                    lpPlayItem.setTrackImage(videosBean.getMobile_thumbnail());
                    // The track id is the numeric video id as text, so 42 becomes "42". The same
                    // int is the key looked up in localVideos.
                    lpPlayItem.setTrackId(String.valueOf(videosBean.getId()));
                    lpPlayItem.setTrackUrl(videosBean.getHd_mobile_video());
                    // For videos absent from the map, neither local-video setter is called.
                    if (localVideos != null && localVideos.containsKey(videosBean.getId())) {
                        lpPlayItem.setLocalVideo(true);
                        // The map value says whether this download is the chosen one.
                        // CalmRadioVideoManager's add and select calls leave at most one value
                        // true.
                        lpPlayItem.setSelectedVideo(localVideos.get(videosBean.getId()));
                    }
                    list.add(lpPlayItem);
                }
            }
        }
        playMusicList.setList(list);
        return playMusicList;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * Comparable by position alone, so two videos with equal positions compare as equal regardless
     * of id.
     */
    public static class VideosBean implements Comparable<VideosBean> {

        private int category_id;
        /**
         * Maps the JSON key "default", which is a Java keyword and cannot be used as a field name.
         */
        @SerializedName("default")
        private boolean defaultX;
        private String hd_desktop_thumbnail;
        private String hd_desktop_video;
        private String hd_desktop_video_frame;
        private String hd_mobile_thumbnail;
        private String hd_mobile_video;
        private String hd_mobile_video_frame;
        private String hd_tv_thumbnail;
        private String hd_tv_video;
        private String hd_tv_video_frame;
        /**
         * Fields typed Object accept any JSON value, and Gson fills them with whatever structure
         * that value has. getLPPlayMusicList does not read them.
         */
        private Object hd_video;
        private Object hd_video_frame;
        private int id;
        private Object image;
        private String link;
        private Object medium_video;
        private Object medium_video_frame;
        private String mobile_thumbnail;
        private String mobile_video;
        private String mobile_video_frame;
        private String name;
        private int position;
        private Object small_thumbnail;
        private Object thumbnail;
        private int updated_at;
        private Object video;
        private Object video_frame;

        @Override
        public int compareTo(VideosBean o) {
            // The result is negative when this video comes earlier: positions 2 and 5 give -3, so
            // position 2 sorts first.
            return position - o.position;
        }

        public int getCategory_id() {
            return category_id;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public String getHd_desktop_thumbnail() {
            return hd_desktop_thumbnail;
        }

        public String getHd_desktop_video() {
            return hd_desktop_video;
        }

        public String getHd_desktop_video_frame() {
            return hd_desktop_video_frame;
        }

        public String getHd_mobile_thumbnail() {
            return hd_mobile_thumbnail;
        }

        public String getHd_mobile_video() {
            return hd_mobile_video;
        }

        public String getHd_mobile_video_frame() {
            return hd_mobile_video_frame;
        }

        public String getHd_tv_thumbnail() {
            return hd_tv_thumbnail;
        }

        public String getHd_tv_video() {
            return hd_tv_video;
        }

        public String getHd_tv_video_frame() {
            return hd_tv_video_frame;
        }

        public Object getHd_video() {
            return hd_video;
        }

        public Object getHd_video_frame() {
            return hd_video_frame;
        }

        public int getId() {
            return id;
        }

        public Object getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public Object getMedium_video() {
            return medium_video;
        }

        public Object getMedium_video_frame() {
            return medium_video_frame;
        }

        public String getMobile_thumbnail() {
            return mobile_thumbnail;
        }

        public String getMobile_video() {
            return mobile_video;
        }

        public String getMobile_video_frame() {
            return mobile_video_frame;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public Object getSmall_thumbnail() {
            return small_thumbnail;
        }

        public Object getThumbnail() {
            return thumbnail;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public Object getVideo() {
            return video;
        }

        public Object getVideo_frame() {
            return video_frame;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public void setHd_desktop_thumbnail(String hd_desktop_thumbnail) {
            this.hd_desktop_thumbnail = hd_desktop_thumbnail;
        }

        public void setHd_desktop_video(String hd_desktop_video) {
            this.hd_desktop_video = hd_desktop_video;
        }

        public void setHd_desktop_video_frame(String hd_desktop_video_frame) {
            this.hd_desktop_video_frame = hd_desktop_video_frame;
        }

        public void setHd_mobile_thumbnail(String hd_mobile_thumbnail) {
            this.hd_mobile_thumbnail = hd_mobile_thumbnail;
        }

        public void setHd_mobile_video(String hd_mobile_video) {
            this.hd_mobile_video = hd_mobile_video;
        }

        public void setHd_mobile_video_frame(String hd_mobile_video_frame) {
            this.hd_mobile_video_frame = hd_mobile_video_frame;
        }

        public void setHd_tv_thumbnail(String hd_tv_thumbnail) {
            this.hd_tv_thumbnail = hd_tv_thumbnail;
        }

        public void setHd_tv_video(String hd_tv_video) {
            this.hd_tv_video = hd_tv_video;
        }

        public void setHd_tv_video_frame(String hd_tv_video_frame) {
            this.hd_tv_video_frame = hd_tv_video_frame;
        }

        public void setHd_video(Object hd_video) {
            this.hd_video = hd_video;
        }

        public void setHd_video_frame(Object hd_video_frame) {
            this.hd_video_frame = hd_video_frame;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMedium_video(Object medium_video) {
            this.medium_video = medium_video;
        }

        public void setMedium_video_frame(Object medium_video_frame) {
            this.medium_video_frame = medium_video_frame;
        }

        public void setMobile_thumbnail(String mobile_thumbnail) {
            this.mobile_thumbnail = mobile_thumbnail;
        }

        public void setMobile_video(String mobile_video) {
            this.mobile_video = mobile_video;
        }

        public void setMobile_video_frame(String mobile_video_frame) {
            this.mobile_video_frame = mobile_video_frame;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSmall_thumbnail(Object small_thumbnail) {
            this.small_thumbnail = small_thumbnail;
        }

        public void setThumbnail(Object thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        public void setVideo(Object video) {
            this.video = video;
        }

        public void setVideo_frame(Object video_frame) {
            this.video_frame = video_frame;
        }
    }
}
