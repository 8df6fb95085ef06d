/*
 * Holds the selected device's UUID and the left slide menu's entries, and broadcasts menu and
 * status events to java.util.Observer listeners as MessageMenuObject messages tagged with a
 * MessageMenuType. The single instance comes from me(). setCurrentUUID is the main entry: it
 * decides whether the device is new, unchanged or switched, refreshes the menu bar's PLM and the
 * placeholder flag, and posts the matching events. Menu rebuilds take the visible sources from the
 * application's SDK helper and keep them in mMenuList. They wrap the sources in box, title and
 * service rows and send a freshly built list to observers. Each setChanged and notifyObservers
 * pair runs while notifyLock is held.
 */
package com.galsaza.model.menuslide;

import android.content.Intent;

import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.AlbumInfoAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.menubar.MenuBarConfigure;
import com.galsaza.model.menubar.MenuBarConstantsImpl;
import com.galsaza.service.WAUpnpDeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.locks.ReentrantLock;

public class MenuSlideInstaller extends Observable {

    /**
     * UUID of the selected device; null until the first setCurrentUUID call, and that null is what
     * marks the first-time path.
     */
    private String currentUUID;
    private String lastUUID;
    /**
     * Source entries from the last rebuild; cleared and refilled in place, then copied into a new
     * list for each message, so observers never receive this list itself.
     */
    private List<MenuSlideItem> mMenuList = new ArrayList<>();
    /**
     * Only written by setAllOpen; rebuilds read it solely to check for null.
     */
    private String currentMoreService;
    // 线程锁，控制通知UI
    private ReentrantLock notifyLock = new ReentrantLock();
    /**
     * Package-private; refreshPLM overwrites its PLM from the current device's DLNA play medium
     * whenever the UUID is new or changes.
     */
    MenuBarConfigure menuBarConfigure = new MenuBarConfigure();
    /**
     * Set to true when the device is new or switched and to false when the same UUID is set again.
     */
    private boolean mEnableLoadPlaceHolder = false;

    /**
     * Holder class: the JVM creates the instance on the first me() call, with class-initialisation
     * thread safety and no explicit locking.
     */
    private static class MenuSlideCreator {
        public static MenuSlideInstaller installer = new MenuSlideInstaller();
    }

    public static MenuSlideInstaller me() {
        return MenuSlideCreator.installer;
    }

    private MenuSlideInstaller() {
    }

    /**
     * Example: calls with "A", "A", "B" give first-init, then same-display, then changed. On the
     * first and changed paths TYPE_INTERNET_CHANGED is posted twice, once inside notifyUUIDChanged
     * and once at the end.
     */
    public void setCurrentUUID(String UUID) {
        if (currentUUID == null) {
            currentUUID = UUID;
            lastUUID = currentUUID;
            setEnableLoadPlaceHolder(true);
            refreshPLM();
            notifyUUIDFirstInit();
        } else {
            // Shift the old value into lastUUID before overwriting, so the comparison below sees
            // the previous device.
            lastUUID = currentUUID;
            currentUUID = UUID;
            // lastUUID is non-null here because this branch only runs when currentUUID was
            // non-null; a null argument simply counts as a change.
            if (lastUUID.equals(currentUUID)) {
                setEnableLoadPlaceHolder(false);
                notifyUUIDSameDisplay();
            } else {
                setEnableLoadPlaceHolder(true);
                refreshPLM();
                notifyUUIDChanged();
            }
        }
        // Runs on all three paths, after the path-specific events.
        notifyInternetChanged();
    }

    /**
     * Must run after currentUUID is updated, since it looks up the device by that field.
     */
    private void refreshPLM(){
        WAUpnpDeviceManager upnpDeviceManager = WAUpnpDeviceManager.me();
        DeviceItem deviceItem = upnpDeviceManager.getDeviceItemByuuid(currentUUID);
        // If the device manager does not know the UUID, the previous PLM value is kept.
        if (deviceItem != null) {
            menuBarConfigure.setPLM(MenuBarConstantsImpl.convertMediaType2PLM(deviceItem.devInfoExt.getDlnaPlayMedium()));
        }
    }

    /**
     * The favorites row is always added. The separator is added only when a current device exists,
     * so with no device the result has one entry.
     */
    public List<MenuSlideItem> getDefaultSupportMenus() {
        List<MenuSlideItem> lists = new ArrayList<>();

        final String searchString = SkinResourcesUtils.getString("search_Search");
        final String favoritesString = SkinResourcesUtils.getString("favorite_Favorites");
        final String mymusicString = SkinResourcesUtils.getString("mymusic_My_Music");
        lists.add(new MenuSlideItem(R.drawable.select_icon_menu_favorite, favoritesString, "favorite"));
        if (ZentaliaApplication.me.CurrentDevice == null)
            return lists;
        MenuSlideItem mSlideItem1 = new MenuSlideItem(R.drawable.icon_menu_plm_line, "beautiful_dividing_line", "plm_sperator");
        mSlideItem1.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP);
        lists.add(mSlideItem1);
        return lists;
    }

    /***
     * 预置内容
     */
    private List<MenuSlideItem> getPresetContent() {
        // A boxed group: open-box marker, title row, the preset entry, close-box marker, in that
        // order.
        List<MenuSlideItem> lists = new ArrayList<>();
        final String contentPreset = SkinResourcesUtils.getString("content_Preset");
        final String deviceListPreset = SkinResourcesUtils.getString("devicelist_Preset_Content");

        MenuSlideItem topBox = new MenuSlideItem();
        topBox.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP);
        lists.add(topBox);

        MenuSlideItem contentPresetItem = new MenuSlideItem(contentPreset);
        contentPresetItem.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE);
        lists.add(contentPresetItem);

        lists.add(new MenuSlideItem(R.drawable.icon_browse_muzo2_preset, deviceListPreset, "preset"));

        MenuSlideItem bottomBox = new MenuSlideItem();
        bottomBox.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_BOTTOM);
        lists.add(bottomBox);
        return lists;
    }

    /**
     * 左侧列表改版
     */
    public List<MenuSlideItem> getDefaultSupportMenus_New() {
        // Same box layout as the preset group, with favorites and recently-played inside; building
        // it queries storage for the favorites count each time.
        List<MenuSlideItem> lists = new ArrayList<>();
        final String searchString = SkinResourcesUtils.getString("search_Search");
        final String favoritesString = SkinResourcesUtils.getString("favorite_Favorites");
        final String mymusicString = SkinResourcesUtils.getString("mymusic_My_Music");
        final String mRecentlyPlayed = SkinResourcesUtils.getString("mymusic_Recently_Played");
        final String ShareMusic = SkinResourcesUtils.getString("mymusic_Home_Music_Share");

        // 我的音乐 容器
        MenuSlideItem topBox = new MenuSlideItem();
        topBox.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP);
        lists.add(topBox);

        String NewContent_My_library = SkinResourcesUtils.getString("NewContent_My_library");
        MenuSlideItem tempSource = new MenuSlideItem(NewContent_My_library);
        tempSource.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE);
        lists.add(tempSource);
        MenuSlideItem tempSource1;
        tempSource1 = new MenuSlideItem(R.drawable.icon_browse_muzo2_favorites, favoritesString, "favorite");
        AlbumInfoAction albumInfoAction = new AlbumInfoAction();
        // The count comes from AlbumInfoAction.querySize on a fixed key and is stored on the row.
        tempSource1.setCounts(albumInfoAction.querySize("@Favorite5_@_2_@_0Default"));
        lists.add(tempSource1);
        // 最近播放
        lists.add(new MenuSlideItem(R.drawable.icon_browse_muzo2_recently, mRecentlyPlayed, "recently"));

        MenuSlideItem bottomBox;
        bottomBox = new MenuSlideItem();
        bottomBox.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_BOTTOM);
        lists.add(bottomBox);

        return lists;
    }

    private void NewFun_LoadXmlMusicSource() {
        // Passes null to getVisibleSource and feeds the result straight into the full menu
        // rebuild.
        getMenusSlideList_New(ZentaliaApplication.me.mSDKHelper.getVisibleSource(null));
    }

    private void setAllOpen() {
        currentMoreService = SkinResourcesUtils.getString("NewContent_Manage_Music_services");
    }

    //左侧slide通知
    private void NewFun_getMenusSlideList(List<MenuSlideItem> sourceList) {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        // Clear-then-add keeps the same list object; a null sourceList leaves the menu empty.
        if (mMenuList != null)
            mMenuList.clear();
        if (sourceList != null)
            mMenuList.addAll(sourceList);

        if (deviceItem != null) {
            deviceItem.devStatus.isSupportAmazonAlexa();
        }
        notifySupportMenu1();
    }

    //左侧slide通知
    private void getMenusSlideList_New(List<MenuSlideItem> sourceList) {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        // Taken before mMenuList is touched, so a rebuild never overlaps another rebuild or
        // notification from another thread. The lock is reentrant, so nested calls on the same
        // thread do not block.
        notifyLock.lock();
        if (mMenuList != null)
            mMenuList.clear();
        if (sourceList != null)
            mMenuList.addAll(sourceList);

        // 处理 Alexa
        if (deviceItem != null && deviceItem.devStatus.isSupportAmazonAlexa()) {
            String jbl_Alexa = SkinResourcesUtils.getString("Amazon Alexa");
            MenuSlideItem menusSlideItem = new MenuSlideItem(R.drawable.icon_browse_muzo2_alexa, jbl_Alexa, "Amazon");
            mMenuList.add(menusSlideItem);
        }

        // notifyObservers only delivers while the changed flag is set, and it clears the flag
        // after each delivery.
        setChanged();
        setAllOpen();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_SUPPORT_MENU);
        List<MenuSlideItem> menuSlideItems = new ArrayList<>();
        // 我的音乐 容器
        MenuSlideItem topBox = new MenuSlideItem();
        topBox.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP);
        menuSlideItems.add(topBox);

        String NewContent_My_library = SkinResourcesUtils.getString("jbl_Music___Content");
        MenuSlideItem tempSource = new MenuSlideItem(NewContent_My_library);
        tempSource.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE);
        menuSlideItems.add(tempSource);

        // 加入自定义 menuitem
        MenuSlideItem bottomBox = new MenuSlideItem();
        bottomBox.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_BOX_BOTTOM);

        // 将  my library 的item加入
        if (mMenuList != null) {
            // Order sent: open box, title, sources (plus Alexa if supported), service row, close
            // box.
            menuSlideItems.addAll(mMenuList);
        }

        if (currentMoreService == null) {
            SkinResourcesUtils.getString("NewContent_Manage_Music_services");
        }
        int drawableId = R.drawable.icon_browse_muzo2_add;
        String moreTitle;
        // Example: 2 sources give the edit icon and the manage title; null or 0 sources give the
        // add icon and the add-service title.
        if (sourceList != null && sourceList.size() > 0) {
            drawableId = SkinResourcesID.getDrawableId("icon_browse_muzo2_edit");
            moreTitle = SkinResourcesUtils.getString("jbl_Manage_Services");
        } else {
            moreTitle = SkinResourcesUtils.getString("jbl_Add_Music_Service");
        }
        MenuSlideItem moreItem = new MenuSlideItem(drawableId, moreTitle, "add_musice_service");
        menuSlideItems.add(moreItem);
        menuSlideItems.add(bottomBox);

        // getInputModeSupportMenus returns null here, so the close box is kept and nothing is
        // appended.
        List<MenuSlideItem> inputModeSupportMenus = getInputModeSupportMenus();
        if (inputModeSupportMenus != null && !inputModeSupportMenus.isEmpty()) {
            // When input-mode rows exist, the close box is removed so that those rows follow the
            // service row directly.
            menuSlideItems.remove(bottomBox);
            menuSlideItems.addAll(inputModeSupportMenus);
        }
        msg.setMessage(menuSlideItems);
        notifyObservers(msg);
        notifyLock.unlock();
    }

    public void reloadPlaceHolder() {
        // Nothing is broadcast if the current UUID maps to no known device.
        WAUpnpDeviceManager deviceManager = WAUpnpDeviceManager.me();
        DeviceItem deviceItem = deviceManager.getDeviceItemByuuid(currentUUID);
        if (deviceItem != null) {
            // Plain action-string broadcast with no extras; receivers must register for this exact
            // action.
            Intent intent = new Intent("update load place holder");
            ZentaliaApplication.me.sendBroadcast(intent);
        }
    }

    public void notifySupportMenu() {
        // Public entry for a full rebuild: visible sources are loaded, then getMenusSlideList_New
        // posts TYPE_SUPPORT_MENU.
        NewFun_LoadXmlMusicSource();
    }

    //左侧slide通知
    private void notifySupportMenu1() {
        // Older layout: favorites and optional separator, then sources, then a separator and the
        // add-service row, with no box markers.
        notifyLock.lock();
        setChanged();
        setAllOpen();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_SUPPORT_MENU);
        // Starts from a new list from getDefaultSupportMenus, so adding to it never touches
        // mMenuList.
        List<MenuSlideItem> menuSlideItems = getDefaultSupportMenus();
        if (mMenuList != null) {
            menuSlideItems.addAll(mMenuList);
        }
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        MenuSlideItem mSlideItem2 = new MenuSlideItem(R.drawable.icon_menu_plm_line, "beautiful_dividing_line", "plm_sperator");
        mSlideItem2.setSlideGroup(MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP);
        menuSlideItems.add(mSlideItem2);

        final String edit_Play_modes = SkinResourcesUtils.getString("jbl_Music___Content");
        MenuSlideItem edit_Play_modesSlideItem = new MenuSlideItem(R.drawable.select_icon_menu_add_music_service, edit_Play_modes, "add_musice_service");
        menuSlideItems.add(edit_Play_modesSlideItem);

        List<MenuSlideItem> inputModeSupportMenus = getInputModeSupportMenus();
        // Only a null check here, unlike the newer rebuild; an empty list appends nothing in
        // either case.
        if (inputModeSupportMenus != null) {
            menuSlideItems.addAll(inputModeSupportMenus);
        }
        msg.setMessage(menuSlideItems);
        notifyObservers(msg);
        notifyLock.unlock();
    }

    public void notifySupportPlmChanged() {
        notifySupportMenu();
    }

    private void notifyUUIDFirstInit() {
        notifyUUIDChanged();
    }

    public void notifySourceLogin(int index) {
        // index is sent as the message payload with no range check.
        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_SOURCE_LOGIN);
        msg.message = index;
        notifyObservers(msg);
        notifyLock.unlock();
    }

    private void notifyUUIDChanged() {
        // Order seen by observers: internet changed, then the rebuilt menu, then UUID changed, so
        // the menu is already current when UUID_CHANGED arrives.
        notifyInternetChanged();
        notifySupportMenu(); // 更新侧滑列表

        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_UUID_CHANGED);
        notifyObservers(msg);
        notifyLock.unlock();
    }


    private void notifyUUIDSameDisplay() {
        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_UUID_SAME_DISPLAY);
        notifyObservers(msg);
        notifyLock.unlock();
    }

    /**
     * Public so other components can post this event directly; it carries no payload.
     */
    public void notifyInternetChanged() {
        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_INTERNET_CHANGED);
        notifyObservers(msg);
        notifyLock.unlock();
    }

    public void notifyFragmentHide() {
        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_FRAGMENT_HIDE);
        notifyObservers(msg);

        // Also notifies the media-info observers of the device kit with a metadata change after
        // the menu observers have been called, still under the lock.
        LPNotification.NotifiyBuilder builder = new LPNotification.NotifiyBuilder()
                .setType(LPNotificationType.META_DATA_CHANGED);
        LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(builder.build());
        notifyLock.unlock();
    }

    public void notifyIHeartRadioHide() {
        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_IHEARTRDIO_CHANGED);
        notifyObservers(msg);
        notifyLock.unlock();
    }

    public void notifyMDSChanged() {
        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_MDS_CHANGED);
        notifyObservers(msg);
        notifyLock.unlock();
    }

    public void notifyMusicBars() {
        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_LOC_MUSIC_BARS);
        notifyObservers(msg);
        notifyLock.unlock();
    }

    public void notifyPlayQueueChanged(PlayQueueMessage status) {
        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_PLAYQUEUE_CHANGED);
        // The PlayQueueMessage is attached as the payload object.
        msg.setMessage(status);
        notifyObservers(msg);
        notifyLock.unlock();
    }

    public void notifyCTEmptyViewChanged(boolean isHasDevice) {
        notifyLock.lock();
        setChanged();
        MessageMenuObject msg = new MessageMenuObject(MessageMenuType.TYPE_CT_TMPTY_CHANGED);
        // The boolean is autoboxed into the message payload.
        msg.setMessage(isHasDevice);
        notifyObservers(msg);
        notifyLock.unlock();
    }

    public List<MenuSlideItem> getInputModeSupportMenus() {
        // Always null, so neither rebuild adds input-mode rows.
        return null;
    }

    public MenuBarConfigure getMenuBarConfigure() {
        return menuBarConfigure;
    }

    public boolean isEnableLoadPlaceHolder() {
        return mEnableLoadPlaceHolder;
    }

    /**
     * Callers outside this class can override the value that setCurrentUUID chose.
     */
    public void setEnableLoadPlaceHolder(boolean mEnableLoadPlaceHolder) {
        this.mEnableLoadPlaceHolder = mEnableLoadPlaceHolder;
    }

    /**
     * Integer ranks per music source; the values skip 10, so they are not a dense 0-based index.
     */
    private static class MusicSourceOrder {
        public final static int TTPOD = 0;
        public final static int DOUBAN = 3;
        public final static int PANDORA = 1;
        public final static int NAPSTER = 11;
        public final static int IHEARTRADIO = 4;
        public final static int TUNEIN = 2;
        public final static int XIMALAYA = 5;
        public final static int SPOTIFY = 6;
        public final static int QINGTINGFM = 7;
        public final static int QQMUSIC = 8;
        public final static int TIDAL = 9;
        public final static int QOBUZ = 12;
        public final static int RADIONET = 13;
        public final static int DEEZER = 14;
    }
}
