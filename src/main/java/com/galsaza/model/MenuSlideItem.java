/*
 * Describes one entry of a slide menu: a title, an icon given as an ID or a resource name, a type
 * string and a group that places it in the layout. It can also carry a list of sub-entries and a
 * count. The nested interface lists the type strings and the enum lists the layout groups.
 * Constructors that get no type mark the entry not clickable, and every entry starts in the
 * content group.
 */
package com.galsaza.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class MenuSlideItem implements Serializable {
    public String title = null;
    public String resName;
    public String type;
    public int iconID;
    /**
     * Starts at -1 until a caller assigns a key, so -1 can serve as the unassigned marker.
     */
    public int Key = -1;
    private int counts;

    /**
     * Owned list. The setter refills it in place rather than swapping the reference.
     */
    private LinkedList<MenuSlidePLMItem> devicesources = new LinkedList<MenuSlidePLMItem>();
    public EnumSlideGroup slideGroup = EnumSlideGroup.TYPE_CONTENT_GROUP;

    /**
     * Clears, then copies the given elements, so later changes to the caller's list do not reach
     * this item. A null argument makes addAll throw NullPointerException after the old entries are
     * already cleared.
     */
    public void setDevicesources(List<MenuSlidePLMItem> devicesources) {
        this.devicesources.clear();
        this.devicesources.addAll(devicesources);
    }

    public int getCounts() {
        return counts;
    }

    /**
     * Returns the internal list itself, so edits by the caller change this item's sub-entries
     * directly.
     */
    public List<MenuSlidePLMItem> getDevicesources() {
        return devicesources;
    }

    public String getType() {
        return type;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    /**
     * Type values are matched by exact string. Several contain spaces or mixed case, and some
     * differ from their constant names, so code should always use the constants rather than
     * retyped text.
     */
    public static interface ISlideMenuItemType {
        String About_Us             = "about_us";
        String Add_Music_Service    = "add_musice_service";
        String AldiLifeMusic        = "Aldi Life Muisk";
        String HomeShareMusic       = "homeshareMusic";
        String Music                = "music";
        String ZentaliaRadio        = "Internet Radio";
        String Spotify              = "spotify";
        String Pandora              = "pandora";
        String RecentPlay           = "recentPlay";
        String Tune                 = "TuneIn";
        String TuneInNew            = "newTuneIn";
        String Radionet             = "radiode";
        String Help                 = "help";
        String Favorite             = "favorite";
        String Preset               = "preset";
        String Recently             = "recently";
        String Qobuz                = "Qobuz";
        String TiDal                = "TiDal";
        String LightCtrl            = "light_ctrl";
        String SourceControl        = "SourceControl";
        String downloaded           = "downloaded";// 应用音乐
        String tfcard               = "tfcard";
        String OpenStream          = "OpenStream";
        String Google_Home = "Google_Home";
        String CAN_NOT_CLICK = "can_not_click";//不可点击item
        String Things_To_Try = "things_to_try";
        String BaiduWithXiaodu = "BaiduWithXiaodu";
        String DuerosSkillsStore = "duerosskillsstore";
        String RoonReady = "RoonReady";
        String Settings = "Settings";
        String SoundMachine = "SoundMachine";
        String Prime = "Prime";
        String Deezer = "deezer";
        String ZentaliaSpotify = "Zentalia Spotify";
        String QingTing = "Qingtingfm";
        String Rhapsody = "Rhapsody";
        String Amazon = "Amazon";
        String IOTAccount = "IOTAccount";
        String CalmRadio = "Calm Radio";
        String HymShop = "HymShop";
        String HymMusic = "HymMusic";
        String SoundCloud = "Sound Cloud";
        String BaiduVoice = "baiduvoice";
        String Douban = "douban";
        String IHeartRadio = "IHeartRadio";
        String Ximalaya = "Ximalaya";
        String NetEase = "NetEase";
        String PLM_udisk = "plm_udisk"; //u盘
        String PLM_tfcard = "plm_tfcard";
        String PLM_xlr = "plm_xlr"; //xlr
        String PLM_radio = "plm_radio"; //收音机
        String QQPlayer = "QQPlayer";
        String PLM_ext_usb = "plm_ext_usb";
        String PLM_pc_usb = "plm_pc_usb";
        String PLM_CLOUD_PLAY = "PLM_CLOUD_PLAY";
		String PLM_unknown = "plm_unknown";//未知源
        String TencentTVS = "tencent tvs";
        String PLM_line_in = "plm_line-in";
        String PLM_line_in2 = "plm_line-in2";
        String PLM_PHONO = "plm_phono";

        String PLM_Sperator = "plm_sperator";
        String PLM_bluetooth = "plm_bluetooth";
        String PLM_rca = "plm_rca";
        String PLM_optical = "plm_optical";
        String PLM_optical2 = "plm_optical2";
        String PLM_coaxial = "plm_coaxial";
        String PLM_coaxial2 = "plm_coaxial2";
        String PLM_HDMI = "PLM_HDMI";
        String PLM_CD = "PLM_CD";
        String QQFM = "QQFM";
        String SPEARTOR_COMINGSOON = "sperator_comingsoon";//分割条
        String Search = "search";
    }

    /**
     * With no arguments, the type is CAN_NOT_CLICK and title stays null.
     */
    public MenuSlideItem() {
        type = ISlideMenuItemType.CAN_NOT_CLICK;
    }

    /**
     * Stores the icon as a numeric ID; resName stays null.
     */
    public MenuSlideItem(int id, String strTitle, String type) {
        this.iconID = id;
        title = strTitle;
        this.type = type;
    }

    public MenuSlideItem(String strTitle, String type) {
        title = strTitle;
        this.type = type;
    }

    /**
     * A title-only entry also gets CAN_NOT_CLICK, so it acts as a plain label.
     */
    public MenuSlideItem(String strTitle) {
        title = strTitle;
        type = ISlideMenuItemType.CAN_NOT_CLICK;
    }

    /**
     * Same shape as the two-string constructor, but the extra first string is stored as resName,
     * and iconID stays 0.
     */
    public MenuSlideItem(String resName, String strTitle, String type) {
        this.resName = resName;
        title = strTitle;
        this.type = type;
    }


    public void setSlideGroup(EnumSlideGroup slideGroup) {
        this.slideGroup = slideGroup;
    }

    /**
     * Layout groups for entries; setSlideGroup replaces the default TYPE_CONTENT_GROUP.
     */
    public enum EnumSlideGroup {
        TYPE_SEPERATOR_GROUP, // 分割位
        TYPE_CONTENT_GROUP, // 主栏目
        TYPE_PLM_SWITCHMODE_GROUP,
        TYPE_PLM_COMING_SOON,
        TYPE_SEARCH_ITEM,
        TYPE_BOX_TOP,
        TYPE_BOX_BOTTOM,
        TYPE_BOX_TOP_TITLE,
        TYPE_TOP_TITLE,
        TYPE_PLM_CONTAINER,
        TYPE_BOTTOM_SPILT,
        TYPE_BOX_MANAGE_TOP_TITLE;
    }
}
