/*
 * Builds, shows and handles the bottom-anchored "more options" popup for tab fragments. In
 * onCreate the fragment builds one of four option lists in moptionList, picked by
 * getSongOptionType(), when the subclass's hasMoreDialog() allows it. Subclasses then toggle item
 * visibility and enablement by list position, and showDlg passes the list to the dialog and
 * installs a click listener for the active type. That listener turns the tapped item's option_Type
 * into a call to one of the option* or songOptionClicked hooks. The next-play handler is the only
 * one with real work: it browses the player's current queue and removes any existing copy of the
 * track before appending it as the next one to play.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.AlbumInfoAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.WifiIPUtil;
import com.galsaza.utils.source.SourceCurrentQueueItem;
import com.galsaza.view.dlg.DlgSongOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**简介：
 *		控制各Tab页中的更多操作对话框
 */
public abstract class FragTabMoreDlgShower extends RUDY_BaseFragment {
    
    /**
     * Option-set codes returned by getSongOptionType and compared with == in initOptionList and
     * showDlg. Any other value, including the default 0, selects the generic song list and its
     * built-in click switch.
     */
    public static final int RHAPSODY_SONG_OPTIONS = 1;
    
    public static final int DEEZER_SONG_OPTIONS = 2;
    public static final int IHEARRADIO_SONG_OPTIONS = 4;
    
    //是否显示对话框
    public boolean bShowDlg = false;
    
    //对话框
    protected DlgSongOptions dlgSongOptions = null;
    
    //ListView数据
    public List<SongOptionItem> moptionList = new ArrayList<SongOptionItem>();
    
    /**保存ListView选项*/
    public String[] strOptions;
    
    /**Tidal选项开关*/
    public boolean bTidalInherit = false;
    
    /**所要添加的歌曲的文件夹名称*/
    private String folderName = null;
    
    /**
     * alubmAction，Favorite操作载体
     */
    protected AlbumInfoAction albumAction;
    
    /**
     * 当前播放队列信息
     */
    protected List<AlbumInfo> currentQueueList = new ArrayList<AlbumInfo>();
    
    /** UI操作Handler
     */
    Handler uihd = new Handler(Looper.getMainLooper());
    
    /**
     * 歌曲选项类型，默认为0
     */
    private int SONG_OPTIONS = 0;
    
    /**
     * The action object, the option list and the dialog are created only when hasMoreDialog() is
     * true. Otherwise albumAction and dlgSongOptions stay null, which is why the option methods
     * below begin with the same guard. The list built here follows getSongOptionType() at this
     * moment, so a subclass must settle its type before this runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        // 如果需要有更多的对话框操作则进行初始化
        if (hasMoreDialog()) {
            albumAction = new AlbumInfoAction();
            initOptionList();
            // 声明选项对话框
            dlgSongOptions = new DlgSongOptions(getActivity());
        }
        
    }
    
    /**
     * 控制是否有更多对话框操作，如果有，则对options选项进行初始化
     *
     * @return 是否包含更多对话框操作，true为包含，false为不包含
     */
    public abstract boolean hasMoreDialog();
    
    /**
     * 对选项进行初始化，让ListView能够正常显示各配置字符中断内容
     */
    public void initOptionList() {
        // The method is public and may be called again after onCreate, so it repeats the guard
        // that keeps it away from a fragment without a dialog.
        if (!hasMoreDialog()) {
            return;
        }
        
        // Each service builder replaces strOptions and moptionList and then returns. The generic
        // array below is therefore read only for types other than 1, 2 and 4.
        if (getSongOptionType() == RHAPSODY_SONG_OPTIONS) {
            initOptionListRhapsody();
            return;
        } else if (getSongOptionType() == DEEZER_SONG_OPTIONS) {
            initOptionListDeezer();
            return;
        } else if (getSongOptionType() == IHEARRADIO_SONG_OPTIONS) {
            initOptionListIHeartRadio();
            return;
        }
        
        // The skin array holds resource keys, not display text, and each entry is resolved again
        // through getString below. A null array sets strOptions to null but leaves moptionList as
        // it was.
        strOptions = SkinResourcesUtils.getStringArray("song_options");
        
        if (strOptions == null) {
            return;
        }
        
        // Clearing before refilling lets the list be rebuilt without duplicate entries.
        if (moptionList != null) {
            moptionList.clear();
        }
        
        // The array position decides each item's type, and for every handled index option_Type
        // equals that index, so the setters' moptionList.get(n) reaches the item of type n.
        // Indices 1 and 2 and anything above 9 fall to the default branch: hidden, disabled, type
        // -1 and no icon, which the click switch ignores. A ten-entry array, for example, yields
        // the types 0, -1, -1, 3, 4, 5, 6, 7, 8, 9.
        for (int i = 0; i < strOptions.length; i++) {
            
            SongOptionItem item = new SongOptionItem();
            item.strTitle = SkinResourcesUtils.getString(strOptions[i]);
            switch (i) {
                // Delete默认状态
                case 0:
                    // Delete starts hidden, and setDelOption is what reveals it.
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 0;
                    item.icon_ID = R.drawable.icon_option0;
                    break;
                case 3:
                    item.bVisible = true;
                    item.bEnable = true;
                    item.option_Type = (byte) 3;
                    item.icon_ID = R.drawable.icon_option1;
                    break;
                case 4:
                    item.bVisible = true;
                    item.bEnable = true;
                    item.option_Type = (byte) 4;
                    item.icon_ID = R.drawable.icon_option2;
                    break;
                case 5:
                    item.bVisible = true;
                    item.bEnable = true;
                    item.option_Type = (byte) 5;
                    item.icon_ID = R.drawable.icon_option3;
                    break;
                
                // Tidal
                case 6:
                    // The singer and album entries (6 and 7) are visible only if bTidalInherit was
                    // already true when this list was built. setSingerOption and setAlbumOption
                    // apply the same rule later.
                    item.bVisible = true;
                    item.bEnable = true;
                    if (!bTidalInherit) {
                        item.bVisible = false;
                    }
                    item.option_Type = (byte) 6;
                    item.icon_ID = R.drawable.icon_option4;
                    break;
                
                // Tidal
                case 7:
                    item.bVisible = true;
                    item.bEnable = true;
                    if (!bTidalInherit) {
                        item.bVisible = false;
                    }
                    item.option_Type = (byte) 7;
                    item.icon_ID = R.drawable.icon_option5;
                    break;
                
                // 添加删除收藏
                case 8:
                    // Entries 8 and 9 start hidden, and no named setter in this class targets
                    // them; only the index-based visibility setters can reveal them.
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 8;
                    item.icon_ID = R.drawable.icon_option7_an;
                    break;
                // 添加预置
                case 9:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 9;
                    item.icon_ID = R.drawable.icon_option6_an;
                    break;
                
                default:
                    item.bVisible = false;
                    item.bEnable = false;
                    item.option_Type = -1;
                    item.icon_ID = 0;
                    break;
            }
            
            moptionList.add(item);
        }
    }
    
    /**
     * 对option数据进行初始化，让ListView能够正确得到各选项内容
     */
    private void initOptionListRhapsody() {
        
        // In the RHAPSODY_SONG_OPTIONS list every recognised entry, 0 to 14, starts hidden but
        // enabled. The subclass must reveal the entries it wants, for example through
        // setSongOptinoVisibilityRhapsody, before showDlg runs. As in the generic list,
        // option_Type equals the array index.
        strOptions = SkinResourcesUtils.getStringArray("napster_song_options_array");
        
        if (strOptions == null) {
            return;
        }
        
        if (moptionList != null) {
            moptionList.clear();
        }
        
        for (int i = 0; i < strOptions.length; i++) {
            
            SongOptionItem item = new SongOptionItem();
            item.strTitle = SkinResourcesUtils.getString(strOptions[i]);
            switch (i) {
                case 0:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 0;
                    item.icon_ID = R.drawable.icon_option_save_playlist;
                    break;
                
                case 1:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 1;
                    item.icon_ID = R.drawable.icon_option0;
                    break;
                case 2:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 2;
                    item.icon_ID = R.drawable.icon_option2;
                    break;
                case 3:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 3;
                    item.icon_ID = R.drawable.icon_option0;
                    break;
                case 4:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 4;
                    item.icon_ID = R.drawable.icon_option_12;
                    break;
                case 5:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 5;
                    item.icon_ID = R.drawable.icon_option_12;
                    break;
                case 6:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 6;
                    item.icon_ID = R.drawable.icon_option3;
                    break;
                case 7:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 7;
                    item.icon_ID = R.drawable.icon_option1;
                    break;
                case 8:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 8;
                    item.icon_ID = R.drawable.icon_option0;
                    break;
                
                case 9:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 9;
                    item.icon_ID = R.drawable.icon_option5_an;
                    break;
                case 10:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 10;
                    item.icon_ID = R.drawable.icon_option_play_track_radio;
                    break;
                case 11:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 11;
                    item.icon_ID = R.drawable.icon_option_play_track_radio;
                    break;
                case 12:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 12;
                    item.icon_ID = R.drawable.icon_option_play_track_radio;
                    break;
                case 13:
                    
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 13;
                    item.icon_ID = R.drawable.icon_option8;
                    break;
                case 14:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = (byte) 14;
                    item.icon_ID = R.drawable.icon_option0;
                    break;
                
                default:
                    item.bVisible = false;
                    item.bEnable = false;
                    item.option_Type = -1;
                    item.icon_ID = 0;
                    break;
            }
            
            moptionList.add(item);
        }
        
    }
    
    /**
     * 对option数据进行初始化，让ListView能够正确得到各选项内容
     */
    private void initOptionListDeezer() {
        
        // In the DEEZER_SONG_OPTIONS list, entries 0 to 8 start hidden and enabled, with
        // option_Type equal to their index. Any array entry past index 8 becomes a hidden,
        // disabled type -1 item.
        strOptions = SkinResourcesUtils.getStringArray("deezer_song_options_array");
        
        if (strOptions == null) {
            return;
        }
        
        if (moptionList != null) {
            moptionList.clear();
        }
        
        for (int i = 0; i < strOptions.length; i++) {
            
            SongOptionItem item = new SongOptionItem();
            item.strTitle = SkinResourcesUtils.getString(strOptions[i]);
            
            switch (i) {
            
            case 0:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 0;
                item.icon_ID = R.drawable.icon_option1;
                break;
            case 1:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 1;
                item.icon_ID = R.drawable.icon_option0;
                break;
            case 2:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 2;
                item.icon_ID = R.drawable.icon_option2;
                break;
            case 3:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 3;
                item.icon_ID = R.drawable.icon_option0;
                break;
            case 4:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 4;
                item.icon_ID = R.drawable.icon_option0;
                break;
            case 5:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 5;
                item.icon_ID = R.drawable.icon_option3;
                break;
            case 6:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 6;
                item.icon_ID = R.drawable.icon_option4;
                break;
            case 7:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 7;
                item.icon_ID = R.drawable.icon_option5_an;
                break;
            
            //////////////////////添加预置////////////////////////
            case 8:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 8;
                item.icon_ID = R.drawable.icon_option6_an;
                break;
            //////////////////////////////////////////////////////////
            
            default:
                item.bVisible = false;
                item.bEnable = false;
                item.option_Type = -1;
                item.icon_ID = 0;
                break;
            }
            
            moptionList.add(item);
        }
        
    }
    
    /**
     * 对option数据进行初始化，让ListView能够正确得到各选项内容
     */
    private void initOptionListIHeartRadio() {
        
        // The IHEARRADIO_SONG_OPTIONS list has only three typed entries. Any further array items
        // become hidden, disabled type -1 items that the listener ignores.
        strOptions = SkinResourcesUtils.getStringArray("iheartradio_song_options_array");
        
        if (strOptions == null) {
            return;
        }
        
        if (moptionList != null) {
            moptionList.clear();
        }
        
        for (int i = 0; i < strOptions.length; i++) {
            
            SongOptionItem item = new SongOptionItem();
            item.strTitle = SkinResourcesUtils.getString(strOptions[i]);
            switch (i) {
            case 0:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 0;
                item.icon_ID = R.drawable.icon_option7_an;
                break;
            case 1:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 1;
                item.icon_ID = R.drawable.icon_option1;
                break;
            case 2:
                item.bVisible = false;
                item.bEnable = true;
                item.option_Type = (byte) 2;
                item.icon_ID = R.drawable.icon_option6_an;
                break;
            default:
                item.bVisible = false;
                item.bEnable = false;
                item.option_Type = -1;
                item.icon_ID = 0;
                break;
            }
            
            moptionList.add(item);
        }
        
    }
    
    /**
     * 控制是否显示对话框
     *
     * @param albumInfos
     * @param pos
     */
    protected void showDlg(View parent, List<AlbumInfo> albumInfos, int pos) {
        // Unlike the single-argument overload, this one passes the tapped album list and position
        // to the dialog before showing it.
        setAlbumInfos(albumInfos, pos);
        showDlg(parent);
        
    }
    
    protected void setAlbumInfos(List<AlbumInfo> albumInfos, int pos) {
        if (!hasMoreDialog()) {
            return;
        }
        
        dlgSongOptions.setOptionAlbumInfo(albumInfos, pos);
    }
    
    protected void setWiiMFavorite(boolean isshow) {
        if (!hasMoreDialog()) {
            return;
        }
        
        // Forwards the flag straight to the dialog and leaves moptionList unchanged.
        dlgSongOptions.setWiiMFavoriteVisable(isshow);
    }
    
    protected void showDlg(View parent) {
        // Shows the dialog with no dismiss listener argument.
        showDlg(parent, null);
    }
    
    protected void showDlg(View parent, PopupWindow.OnDismissListener dismissListener) {
        if (!hasMoreDialog()) {
            return;
        }
        // Next-play enablement is recomputed from the current device on every show, but never for
        // type 1. With the base getSongOptionType the inner test compares SONG_OPTIONS with itself
        // and is always true. Only an override of getSongOptionType can make it false.
        if ((getSongOptionType() != RHAPSODY_SONG_OPTIONS)) {
            if (getSongOptionType() == SONG_OPTIONS) {
                setNextPlayOptionStatus();
            }
        }
        // Passes moptionList to the dialog, including every visibility and enable change the
        // setters made since the last show, before the dialog appears at the bottom centre of
        // parent.
        dlgSongOptions.refreshOptionList(moptionList);
        dlgSongOptions.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Cancel is routed to the optionCancel hook, which has an empty body here.
        dlgSongOptions.setOnCancelItemClickListener(this::optionCancel);
        
        // A null listener leaves the dialog's dismiss listener untouched by this call.
        if (dismissListener != null) {
            dlgSongOptions.setOnDismissListener(dismissListener);
        }
        
        // A new click listener matching the active type is installed on every show. Each listener
        // dispatches on the tapped item's option_Type rather than on its position.
        if (getSongOptionType() == RHAPSODY_SONG_OPTIONS) {
            dlgSongOptions.setOnItemClickListener(new RhapsodySongItemClickListener());
        } else if (getSongOptionType() == DEEZER_SONG_OPTIONS) {
            dlgSongOptions.setOnItemClickListener(new DeezerSongItemClickListener());
        } else if (getSongOptionType() == IHEARRADIO_SONG_OPTIONS) {
            dlgSongOptions.setOnItemClickListener(new IHeartRadioSongItemClickListener());
        } else {
            dlgSongOptions.setOnItemClickListener(new DlgSongOptions.onItemClickListener() {
                
                @Override
                public void onItemClick(int pos, List<SongOptionItem> operateList) {
                    // Types 1, 2 and -1 match no case, so tapping them does nothing.
                    byte type = operateList.get(pos).option_Type;
                    switch (type) {
                    case 0:
                        optionDel();
                        break;
                    
                    case 3:
                        optionFavorite();
                        break;
                    
                    case 4:
                        optionCustomList();
                        break;
                    
                    case 5:
                        optionNextPlay();
                        break;
                    
                    case 6:
                        optionSinger();
                        break;
                    
                    case 7:
                        optionAlbum();
                        break;
                    case 8:
                        optionUnfavorite();
                        break;

                    case 9:
                        optionPreset();
                        break;

                    default:
                        break;
                    }
                }
                
            });
        }
        
    }
    
    /**
     * 对Del选项进行的操作
     */
    public void optionDel() {
        // The handler needs a dialog holding the item list and a valid pos. The selected item's
        // sourceType must not be null, because equals is called on it.
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo info = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        
        // Items whose sourceType is "Tidal" go to the delTidalFavorites hook. Every other item is
        // removed through albumAction from folderName, or from the fixed default folder key when
        // no folder name was set.
        if (info.sourceType.equals("Tidal")) {
            delTidalFavorites();
        } else {
            if (folderName == null) {
                albumAction.removeAlubmInfo(info, "@Favorite5_@_2_@_0Default");
            } else {
                albumAction.removeAlubmInfo(info, folderName);
            }
        }
        
        // The dialog closes in both branches.
        dlgSongOptions.dismiss();
    }
    
    /**
     * 对Favorite选项进行的操作
     */
    public void optionFavorite() {
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo info = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        
        if (info.sourceType.equals("Tidal")) {
            addTidalFavorites();
        } else {
            // An item that is already collected is not added again; the user gets the failure
            // message instead, and the dialog still closes.
            if (!albumAction.isCollectedToFavorite(info)) {
                albumAction.addAlbumInfo(info, "@Favorite5_@_2_@_0Default");
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Added_successfully"));
            } else {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Added_failed"));
            }
        }
        dlgSongOptions.dismiss();
    }
    
    /**
     * 对Custom_Play_List选项进行的操作
     */
    public void optionCustomList() {
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo info = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        dlgSongOptions.dismiss();
    }
    
    /**
     * 对Buffer_Next选项进行的操作
     */
    public void optionNextPlay() {
        if (!hasMoreDialog()) {
            return;
        }
        // setNextPlayOptionStatus clears bEnable on entry 5 when no song list is playing. A
        // disabled entry turns the tap into a silent no-op and leaves the dialog open.
        if (!moptionList.get(5).bEnable) {
            return;
        }
        AlbumInfo info = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        
        String ipAddress = null;
        
        // Only items from the local external queue have their media address rewritten, using this
        // phone's IPv4 address. If that address comes back null, the item is pushed unchanged.
        if (info.sourceType.equals(IPlayQueueTypeImpl.ExtLocalQueue)) {
            ipAddress = WifiIPUtil.makeIPV4IP(ZentaliaApplication.me);
        }
        
        if (ipAddress != null) {
            // 进行媒体资源地址的转见操作
            info = MusicPushHelper.getLocalAlbumInfo(info.sourceType, ipAddress, info);
        }
        //判断当前播放器中所需添加的曲目是否都一样来进行操作的执行，如果是就不执行
        final DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        // If there is no current device, or its play medium is neither a network nor a local song
        // list, control falls through to the "unable to complete" toast at the end.
        if (item != null) {
            //判断当前Play_Medium是否为歌单（网络或本地）
            if (item.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || item.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL")) {
                //判断曲目是否相同来进行加歌操作，如果相同则提示
                AlbumInfo albumInfo = ZentaliaApplication.me.CurrentDevice.devInfoExt.getAlbumInfo();
                // Queuing the track that is already playing is refused with a toast. The dialog
                // stays open, because this return skips dismiss.
                if ((albumInfo.title.equals(info.title)) && (albumInfo.album.equals(info.album)) && (albumInfo.artist.equals(info.artist))) {
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_The_music_is_playing"));
                    return;
                }
                // 取当前播放队列信息，查找是否有相同曲目，如果有先删除原曲目，再找到添加的选项操作，没有就直接添加进播放队列
                ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("content_Please_wait"));
                // info is reassigned above, so the anonymous listeners cannot capture it; they use
                // this final copy instead.
                final AlbumInfo albumInfo2 = info;
                // The queue browse is asynchronous, and the dialog is dismissed right after it
                // starts, before any callback runs.
                MusicPushHelper.browseCurrentQueue(new DlnaServiceProvider.IQueryCurrentQueue() {
                    
                    @Override
                    public void onSuccess(SourceCurrentQueueItem scqi) {
                        // The shared currentQueueList is rebuilt from scratch on each successful
                        // browse, so it reflects only the latest queue read.
                        if (currentQueueList != null) {
                            currentQueueList.clear();
                        }
                        
                        // 防止创建者信息一直显示为<unknow>
                        for (int i = 0; i < scqi.tracksList.size(); i++) {
                            AlbumInfo albums = scqi.tracksList.get(i);
                            
                            // Tracks with both creator and artist empty or null get "<unknown>" in
                            // both fields before being stored.
                            if (TextUtils.isEmpty(albums.creator) && TextUtils.isEmpty(albums.artist)) {
                                albums.creator = "<unknown>";
                                albums.artist = "<unknown>";
                            }
                            
                            currentQueueList.add(albums);
                        }
                        
                        // With an empty queue, the loop finds no match and the track is appended directly.
                        if (currentQueueList != null) {
                            
                            // Queue positions count from 1. A match in the third list slot gives
                            // pos 3, and removeTracksInQueue(3, 3) removes just that track.
                            int i = 1;
                            for (AlbumInfo albums : currentQueueList) {
                                // A match needs an equal title and album plus either an equal
                                // artist or an equal creator. The queued entry's title, album and
                                // artist must not be null here, because equals is called on them.
                                if (albums.title.equals(albumInfo2.title) && albums.album.equals(albumInfo2.album) && (albums.artist.equals(albumInfo2.artist) || albums.creator.equals(albumInfo2.creator))) {
                                    final int pos = i;
                                    // delete当前Track并且将歌曲添加为下一首播放
                                    MusicPushHelper.removeTracksInQueue(pos, pos, new IDlnaQueryListener() {
                                        
                                        @Override
                                        public void onSuccess(Map datamap) {
                                            // Describes the target of the append: the current
                                            // queue, not a radio source, with an empty source and
                                            // search URL.
                                            SourceItemBase item = new SourceItemBase();
                                            item.Name = "CurrentQueue";
                                            item.Source = "";
                                            item.SearchUrl = "";
                                            item.isRadio = false;
                                            item.Quality = "2";
                                            // 添加下一曲操作
                                            MusicPushHelper.appendTracksInQueueEx(item, albumInfo2, 1, new IDlnaQueryListener() {
                                                
                                                @Override
                                                public void onSuccess(Map datamap) {
                                                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Next_To_Play") + " " + albumInfo2.title);
                                                }
                                                
                                                @Override
                                                public void onFailure(Throwable error) {
                                                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Added_failed"));
                                                }
                                            });
                                        }
                                        
                                        @Override
                                        public void onFailure(Throwable error) {
                                            uihd.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Added_failed"));
                                                }
                                            });
                                        }
                                    });
                                    
                                    // Returning after the first match means at most one existing
                                    // copy is removed and the direct append below is skipped.
                                    return;
                                }
                                
                                i++;
                            }
                            
                            // 不存在重复歌曲 直接 添加到下曲
                            SourceItemBase item = new SourceItemBase();
                            item.Name = "CurrentQueue";
                            item.Source = "";
                            item.SearchUrl = "";
                            item.isRadio = false;
                            item.Quality = "2";
                            // 添加下一曲操作
                            MusicPushHelper.appendTracksInQueueEx(item, albumInfo2, 1, new IDlnaQueryListener() {
                                
                                @Override
                                public void onSuccess(Map datamap) {
                                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Next_To_Play") + " " + albumInfo2.title);
                                }
                                
                                @Override
                                public void onFailure(Throwable error) {
                                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Added_failed"));
                                }
                            });
                        }
                        
                    }
                    
                    @Override
                    public void onFailure(Throwable error) {
                        // The failure is posted to uihd, which runs on the main looper, so the
                        // progress dialog and toast are touched on the UI thread.
                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Added_failed"));
                            }
                        });
                    }
                });
                
                dlgSongOptions.dismiss();
                return;
            }
        }
        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("content_Unable_to_complete_this_operation"));
        
    }
    
    /**
     * This hook is reached from type 9 in the generic list and type 8 in the Deezer list. Its body
     * is empty here, so a subclass must override it for either tap to have an effect.
     */
    public void optionPreset() {

    }
    
    /**
     * 对Delete可进行处理，即是否该选项可使用
     */
    public void setDelOption(boolean bShow) {
        if (!hasMoreDialog()) {
            return;
        }
        // Only entry 0's visibility changes, and the change reaches the screen at the next
        // showDlg, which passes moptionList to the dialog.
        if (true == bShow) {
            moptionList.get(0).bVisible = true;
        } else {
            moptionList.get(0).bVisible = false;
        }
    }
    
    /**
     * 对Favorites进行处理，即查询在声音下是否已存在该选项
     */
    public void setFavoriteOption() {
        if (!hasMoreDialog()) {
            return;
        }
        // The dialog must already hold the item list and pos. The Favorite entry, index 3, is
        // hidden when the selected item is already collected and shown otherwise.
        if (true == albumAction.isCollectedToFavorite(dlgSongOptions.operateList.get(dlgSongOptions.pos))) {
            moptionList.get(3).bVisible = false;
        } else {
            moptionList.get(3).bVisible = true;
        }
    }
    
    /**
     * 对Tidal的艺术家进行处理，即查询选项是否可使用
     */
    public void setSingerOption(boolean bShow) {
        if (!hasMoreDialog()) {
            return;
        }
        // While the Tidal flag is off, bShow is ignored and the singer entry stays hidden.
        if (!bTidalInherit) {
            moptionList.get(6).bVisible = false;
        } else {
            if (true == bShow) {
                moptionList.get(6).bVisible = true;
            } else {
                moptionList.get(6).bVisible = false;
            }
        }
        
    }
    
    /**
     * 对Tidal的专辑进行处理，即查询选项是否可使用
     */
    public void setAlbumOption(boolean bShow) {
        if (!hasMoreDialog()) {
            return;
        }
        // The same rule as the singer entry applies: with the flag off, the album entry stays
        // hidden whatever bShow says.
        if (!bTidalInherit) {
            moptionList.get(7).bVisible = false;
        } else {
            if (true == bShow) {
                moptionList.get(7).bVisible = true;
            } else {
                moptionList.get(7).bVisible = false;
            }
        }
    }
    
    /**
     * 对Custom_Play_List疏忽处理，即查询该选项是否可使用
     */
    public void setCustomListOption(boolean bShow) {
        if (!hasMoreDialog()) {
            return;
        }
        // Index 4 is the custom-list entry only in the generic list. For the other option sets,
        // this changes whatever item sits at position 4.
        moptionList.get(4).bVisible = bShow;
    }
    
    /**
     * 对Next_Play进行处理，即查询该选项是否可使用
     */
    public void setNextPlayOptionStatus() {
        if (!hasMoreDialog()) {
            return;
        }
        // This uses the same song-list test as optionNextPlay, so an entry enabled here passes
        // that method's bEnable check as long as the device's medium has not changed in between.
        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        
        if (item != null) {
            if (item.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || item.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL")) {
                moptionList.get(5).bEnable = true;
            } else {
                moptionList.get(5).bEnable = false;
            }
        } else {
            moptionList.get(5).bEnable = false;
        }
    }
    
    /**
     * 对Next_Play进行处理，即查询该选项是否可使用
     */
    public void setNextPlayOptionStatus(boolean bShow) {
        if (!hasMoreDialog()) {
            return;
        }
        // This overload changes visibility, while the no-argument one changes bEnable. A visible
        // but disabled entry still ignores taps in optionNextPlay.
        if (bShow) {
            moptionList.get(5).bVisible = true;
        } else {
            moptionList.get(5).bVisible = false;
        }
    }
    
    /**
     * 设置特定option的可操作性
     *
     * @param option
     *            要设置的option
     * @param bEnable
     *            是否可操作
     */
    public void setSongOptionEnableRhapsody(int option, boolean bEnable) {
        if (!hasMoreDialog()) {
            return;
        }
        // option is a list position, not an option_Type, though the two coincide for every
        // recognised entry in the lists built here. An index at or above the list size throws
        // IndexOutOfBoundsException.
        moptionList.get(option).bEnable = bEnable;
    }
    
    /**
     * 设置特定option的显示状态
     *
     * @param option
     *            要设置的option
     * @param bShow
     *            是否显示
     */
    public void setSongOptinoVisibilityRhapsody(int option, boolean bShow) {
        if (!hasMoreDialog()) {
            return;
        }
        moptionList.get(option).bVisible = bShow;
    }
    
    /**
     * 设置多个option的显示状态
     *
     * @param bShow
     * @param options
     */
    public void setSongOptinoVisibilityRhapsody(boolean bShow, int... options) {
        if (!hasMoreDialog()) {
            return;
        }
        
        // With no options given the loop does nothing, and a repeated index simply sets the same
        // flag again.
        int i = 0;
        while (i < options.length) {
            moptionList.get(options[i]).bVisible = bShow;
            i++;
        }
        
    }
    
    /**
     * Maps each of the fifteen type-1 option types to its own hook. Every hook has an empty body
     * in this class, so a tap does nothing unless a subclass overrides that hook.
     */
    class RhapsodySongItemClickListener implements DlgSongOptions.onItemClickListener {
        
        @Override
        public void onItemClick(int pos, List<SongOptionItem> operateList) {
            byte type = operateList.get(pos).option_Type;
            switch (type) {
            case 0:
                optionSavePlaylistRhapsody();
                break;
            
            case 1:
                optionDeletePlaylistRhapsody();
                break;
            case 2:
                optionAddToPlaylistRhapsody();
                break;
            case 3:
                optionRemoveFromPlaylistRhapsody();
                break;
            case 4:
                optionAddToMyMusicRhapsody();
                break;
            case 5:
                optionRemoveFromMyMusicRhapsody();
                break;
            case 6:
                optionNextToPlayRhapsody();
                break;
            case 7:
                optionAddToFavoritesRhapsody();
                break;
            
            case 8:
                optionRemoveFromFavoritesRhapsody();
                break;
            
            case 9:
                optionViewAlbumRhapsody();
                break;
            case 10:
                optionPlayTrackRadioRhapsody();
                break;
            case 11:
                optionAddToMyStationsRhapsody();
                break;
            case 12:
                optionRemoveFromMyStationsRhapsody();
                break;
            case 13:
                optionAddAllToMyMusicRhapsody();
                break;
            case 14:
                optionRemoveAllFromMyMusicRhapsody();
                break;
            
            default:
                break;
            }
        }
        
    }
    
    /**
     * Forwards types 0 to 2 unchanged to songOptionClicked; type -1 items fall to the default
     * branch and are ignored.
     */
    class IHeartRadioSongItemClickListener implements DlgSongOptions.onItemClickListener {
        
        @Override
        public void onItemClick(int pos, List<SongOptionItem> operateList) {
            byte type = operateList.get(pos).option_Type;
            switch (type) {
            case 0:
                songOptionClicked(0);
                break;
            
            case 1:
                songOptionClicked(1);
                break;
            case 2:
                songOptionClicked(2);
                break;

            default:
                break;
            }
        }
        
    }
    
    /**
     * Types 0 to 7 go unchanged to songOptionClicked, while type 8 goes to optionPreset instead.
     */
    class DeezerSongItemClickListener implements DlgSongOptions.onItemClickListener {
        
        @Override
        public void onItemClick(int pos, List<SongOptionItem> operateList) {
            byte type = operateList.get(pos).option_Type;
            switch (type) {
            case 0:
                songOptionClicked(0);
                break;
            
            case 1:
                songOptionClicked(1);
                break;
            case 2:
                songOptionClicked(2);
                break;
            
            case 3:
                songOptionClicked(3);
                break;
            
            case 4:
                songOptionClicked(4);
                break;
            
            case 5:
                songOptionClicked(5);
                break;
            
            case 6:
                songOptionClicked(6);
                break;
            case 7:
                songOptionClicked(7);
                break;
            case 8:
                optionPreset();
                break;
            
            default:
                break;
            }
        }
        
    }
    
    /**
     * empty related action
     */
    public void optionSavePlaylistRhapsody() {
        
    }
    
    public void optionDeletePlaylistRhapsody() {
        
    }
    
    public void optionAddToPlaylistRhapsody() {
        
    }
    
    public void optionRemoveFromPlaylistRhapsody() {
        
    }
    
    public void optionAddToMyMusicRhapsody() {
        
    }
    
    public void optionRemoveFromMyMusicRhapsody() {
        
    }
    
    public void optionNextToPlayRhapsody() {
        
    }
    
    public void optionAddToFavoritesRhapsody() {
        
    }
    
    public void optionRemoveFromFavoritesRhapsody() {
        
    }
    
    public void optionViewAlbumRhapsody() {
        
    }
    
    public void optionPlayTrackRadioRhapsody() {
        
    }
    
    public void optionAddToMyStationsRhapsody() {
        
    }
    
    public void optionRemoveFromMyStationsRhapsody() {
        
    }
    
    public void optionAddAllToMyMusicRhapsody() {
        
    }
    
    public void optionRemoveAllFromMyMusicRhapsody() {
        
    }
    
    /**
     * Invoked through the cancel listener installed in showDlg; the body is empty here.
     */
    public void optionCancel() {
        
    }

    public void optionUnfavorite() {

    }

    /**
     * 加入Tidal收藏
     */
    public void addTidalFavorites() {
        
    }
    
    /**
     * 删除Tidal收藏
     */
    public void delTidalFavorites() {
        
    }
    
    private void optionAlbum() {
        
    }
    
    private void optionSinger() {
        
    }
    
    /**
     * The flag affects only lists built afterwards and later calls to setSingerOption and
     * setAlbumOption. Items 6 and 7 already in moptionList keep their visibility until one of
     * those runs.
     */
    public void setTidalInherit(boolean bTidal) {
        bTidalInherit = bTidal;
    }
    
    /**
     * Receives the tapped item's option_Type from the Deezer and iHeartRadio listeners; the body
     * is empty here.
     */
    protected void songOptionClicked(int option) {
        
    }
    
    /**
     * Overriding this changes which list initOptionList builds and which listener showDlg
     * installs. If SONG_OPTIONS is left at 0, showDlg's next-play refresh then runs only when the
     * override returns 0.
     */
    protected int getSongOptionType() {
        return SONG_OPTIONS;
    }
    
    public String getFolderName() {
        return folderName;
    }
    
    /**
     * In this class optionDel is what reads the folder name, and null makes it fall back to the
     * default folder key.
     */
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
    
    /**
     * Changing the type after onCreate does not rebuild moptionList. Call initOptionList again, or
     * showDlg will pair the new type's click listener with the old list.
     */
    protected void setSONG_OPTIONS(int sONG_OPTIONS) {
        SONG_OPTIONS = sONG_OPTIONS;
    }
}
