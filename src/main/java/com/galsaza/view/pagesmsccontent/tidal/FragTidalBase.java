/*
 * Base for the Tidal content pages, handling shared list setup, the song-option menu, track
 * actions and login warnings. On every resume it configures whichever pull-to-refresh views a
 * subclass has set. It builds the song-option list and, for the "next play" option, asks the
 * current DLNA device for its queue, removes any copy of the chosen track, and appends it again.
 * It adds a track to favorites through TiDalRequestAction, guarded by a 15 s timeout. When an
 * observable login-status message says the user is logged out, it shows a warning that leads to
 * the login fragment. Callbacks post their UI work to the shared handler uihd, which also carries
 * the favorites timeout.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlarmInstance;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.tidal.obervable.DataItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.CustomDialogUtils;
import com.galsaza.utils.WifiIPUtil;
import com.galsaza.utils.source.SourceCurrentQueueItem;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dlg.DlgLinkWarning;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class FragTidalBase extends FragTabBackBase implements IInitView {
    protected PTRListView mPTRListView;
    protected GridView mGridView;
    protected PTRGridView mPTRGridView;
    protected PTRScrollView mPTRScrollView;
    protected ListView mListView;
    /**
     * Static and shared by every instance; while it is true, showLoginStatus shows no warning at
     * all.
     */
    public static boolean isMeLogout = false;
    /**
     * Bound to the thread that constructs the fragment; network callbacks post UI work here, and
     * the favorites timeout is queued on it so removeCallbacks can cancel it.
     */
    private Handler uihd = new Handler();
    /**
     * Reused by dismissMusicSourceSpecialDialog, which rebuilds it if it has been set to null.
     */
    public CusDialogProgItem progItem = new CusDialogProgItem();
    /**
     * Static, so one warning dialog is reused across fragments. It is recreated when the
     * fragment's Activity is not the one it was created with.
     */
    private static DlgLinkWarning dlgWarning;
    /**
     * Only closes the progress dialog, and does nothing once the fragment has no Activity.
     */
    private Runnable addFavoritesTimeout = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null)
                return;
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };

    @Override
    public void initPageView(View view) {
        super.initPageView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Runs on every resume, so views assigned in initPageView are configured before the page
        // is used.
        applyScrollListener();
    }

    protected boolean isPauseOnScroll() {
        return false;
    }

    protected boolean isPauseOnFling() {
        return false;
    }
    
    @Override
   public void optionNextPlay()
   {
	   // Index 5 is the entry that initOptionList builds with option_Type 5, so this checks that
	   // option's enabled flag before doing any work.
	   if(moptionList.get(5).bEnable == false)
			return;
	   
	   // The track acted on is the one the options dialog was opened for, at position pos in its
	   // operateList.
	   AlbumInfo track = dlgSongOptions.operateList.get(dlgSongOptions.pos);
	   String localAdd = null;
	   // Tracks from the ExtLocalQueue source are paired with this phone's IPv4 address, and
	   // MusicPushHelper.getLocalAlbumInfo returns the track that replaces the selection.
	   if(track.sourceType.equals(IPlayQueueTypeImpl.ExtLocalQueue) )
   {
		localAdd = WifiIPUtil.makeIPV4IP(ZentaliaApplication.me);
	}
   
   if(localAdd != null)
   {
	   	track = MusicPushHelper.getLocalAlbumInfo(track.sourceType, localAdd, track);
	  
   }
	   
	   DeviceItem device = ZentaliaApplication.me.CurrentDevice;
	   
	   // With no current device, nothing is sent and the "unable to append" message is shown.
	   if(device == null)
	   {
		   ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("txt_msg_unable_append"));
	   }
	   else
	   {
		   // Queuing is attempted only when the device's play medium contains SONGLIST-NETWORK or
		   // SONGLIST-LOCAL; any other medium gets the same "unable to append" message as a
		   // missing device.
		   if(device.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK")||device.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))
		   {
			   final AlbumInfo albumInfo = track;
			   AlbumInfo playingSong = ZentaliaApplication.me.CurrentDevice.devInfoExt.getAlbumInfo();
			// A track whose title, album and artist all equal the now-playing track only triggers
			// a toast, and the queue is left unchanged.
			boolean isSame = playingSong.title.equals(albumInfo.title) && playingSong.album.equals(albumInfo.album)&& playingSong.artist.equals(albumInfo.artist);
    		if(isSame)
    		{
    			ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_The_music_is_playing"));
    			
    		}
    		else
    		{
    			// This progress dialog stays up until one of the success or failure callbacks
    			// below closes it.
    			ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Please_wait"));
    				   
    		// Fetches the device's current queue; on success currentQueueList is refilled from
    		// csItem, then searched for the chosen track.
    		MusicPushHelper.browseCurrentQueue(new DlnaServiceProvider.IQueryCurrentQueue() {
	    			
	    			@Override
	    			public void onSuccess(SourceCurrentQueueItem csItem) {
	    				
	    				if(currentQueueList!=null)
	    				{
	    					currentQueueList.clear();
	    				}
	    				
	    				for(int i = 0;i<csItem.tracksList.size();i++)
	   					 {
	    					AlbumInfo ai = csItem.tracksList.get(i);
	    					// A track with both creator and artist empty or null gets "<unknown>"
	    					// in both, so the field comparisons in the search below have values
	    					// for it.
	    					if(TextUtils.isEmpty(ai.creator) && TextUtils.isEmpty(ai.artist))
	    					{
		    					ai.creator = "<unknown>";
		    					ai.artist = ai.creator;
	    					}
	    					currentQueueList.add(ai);
	   					 }
	    				
	    				if(currentQueueList!=null && currentQueueList.size()> 0)
	   					 {
	    					 // Walks the queue with a 1-based index. The first track that has the
	    					 // same title and album, and the same artist or creator, counts as a
	    					 // match.
	    					 Iterator<AlbumInfo> it=currentQueueList.iterator();
		   					 
	    					 // queue positions are 1-based
	    					 int index = 1;
	    					 boolean isContains = false;
	    					 while(it.hasNext()) {
	    						 AlbumInfo a=(AlbumInfo)it.next();
	    						 // Example: the queue is [A, B, C] and the chosen track matches B.
	    						 // The match happens at index 2, so removeTracksInQueue(2, 2)
	    						 // removes just that entry before it is appended again.
	    						 if(a.title.equals(albumInfo.title) && a.album.equals(albumInfo.album) && (a.artist.equals(albumInfo.artist)||a.creator.equals(albumInfo.creator))) {
	    							 
	    							 isContains = true;
	    							 }
	    							if(isContains)
	    							 {
	    								 
	    								// already queued: remove it, then append it again as next track
	    								MusicPushHelper.removeTracksInQueue(index, index, new IDlnaQueryListener() {
	    									
	    									@Override
	    									public void onSuccess(Map result) {
												
		    									// Uses the same queue descriptor as the not-found
		    									// branch below: Name "CurrentQueue", empty Source
		    									// and SearchUrl, not radio, Quality "2". Keep both
		    									// in step when changing either.
		    									SourceItemBase playlistSourceItem = new SourceItemBase();
		    	    							playlistSourceItem.Name = "CurrentQueue";
		    	    							playlistSourceItem.Source = "";
		    	    							playlistSourceItem.SearchUrl = "";
		    	    							
		    	    								playlistSourceItem.isRadio = false;
		    	    							playlistSourceItem.Quality = "2";
	    										
		    	    							MusicPushHelper.appendTracksInQueueEx(playlistSourceItem,albumInfo, 1, new IDlnaQueryListener() {
	    											
	    											@Override
	    											public void onSuccess(Map result) {
	    												
		    	    									String strMsg = SkinResourcesUtils.getString("tidal_Next_To_Play")+ " "+albumInfo.title;
	    												ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		    	   										ZentaliaApplication.me.toastMessage(getActivity(), true, strMsg);
	    											}
	    											
	    											@Override
	    											public void onFailure(Throwable error) {
	    												ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		    													
		    	   										ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_failed"));
	    											}
	    										});
															}
	    									
	    									@Override
	    									public void onFailure(Throwable error) {
	    										// A failed removal is reported on the handler's
	    										// thread, closing the progress dialog and showing
	    										// "added failed"; nothing is appended.
	    										uihd.post(new Runnable()
	    				    					{
	    				    						@Override
	    				    						public void run()
	    				    						{
	    				    							ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
	    						    				ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_failed"));
	    							
	    				    						}
	    				    					});
																
		    	   								
	    									}
	    								}
	    								 );

	    								// Stops at the first match, so only one entry is removed.
	    								// isContains stays true, which skips the direct append
	    								// below.
	    								break;
	    							 }
	    						 index++;
	    					 }
    						// The track is not queued yet, so it is appended without a removal
    						// step.
    						if(! isContains)
    						{
    							SourceItemBase playlistSourceItem = new SourceItemBase();
    	    							playlistSourceItem.Name = "CurrentQueue";
    	    							playlistSourceItem.Source = "";
    	    							playlistSourceItem.SearchUrl = "";
    	    							
    	    								playlistSourceItem.isRadio = false;
    	    							playlistSourceItem.Quality = "2";
    	    							
    									
    	    						MusicPushHelper.appendTracksInQueueEx(playlistSourceItem,albumInfo, 1, new IDlnaQueryListener() {
    	    							
    	    							@Override
    	    							public void onSuccess(Map result) {
    	    									String strMsg = SkinResourcesUtils.getString("tidal_Next_To_Play")+ " "+albumInfo.title;
    										ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    				    					ZentaliaApplication.me.toastMessage(getActivity(), true, strMsg);
    										
    	    							}
    	    							
    	    							@Override
    	    							public void onFailure(Throwable error) {
    	    								ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    				    					ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_failed"));
    										
    	    							}
    	    						});
    						}
    					
    				}
	   					 }
	    			
	    			@Override
	    			public void onFailure(Throwable error) {
	    				// If the queue cannot be read, the dialog is closed and the failure is
	    				// shown; no queue change is attempted.
	    				uihd.post(new Runnable()
    					{
    						@Override
    						public void run()
    						{
    							ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				    					
		    					ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_failed"));
     						}
    					});
	    					
	    				
	    			}
	    		});
	    				    
				   // The options dialog is dismissed as soon as the queue request is sent, before
				   // any result arrives.
				   dlgSongOptions.dismiss();
				   }
    	}
		   else {
			   ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("txt_msg_unable_append"));
		   }
	   }
   }
    
    @Override
    public void initOptionList() {
        // The string array holds resource names, and each name is resolved again to the option
        // title. When the array is missing, the existing option list is left unchanged.
        strOptions = SkinResourcesUtils.getStringArray("tidal_songs_options");
        if (strOptions == null) {
            return;
        }

        // Cleared first so that rebuilding does not append a second set of options.
        if (moptionList != null)
            moptionList.clear();

        for (int i = 0; i < strOptions.length; i++) {
            SongOptionItem model = new SongOptionItem();
            model.strTitle = SkinResourcesUtils.getString(strOptions[i]);

            // Per index: 0, 8 and 9 are hidden but enabled; 3, 4 and 5 are visible; 6 and 7 are
            // visible only when bTidalInherit is set. Indices 1, 2 and anything above 9 fall to
            // default: hidden, disabled, type -1 and no icon. For example, a 10-name array gives
            // entries 1 and 2 the default values.
            switch (i) {
                case 0:
                    model.bVisible = false;
                    model.bEnable = true;
                    model.option_Type = 0;
                    model.icon_ID = R.drawable.icon_option0;
                    break;

                case 3:
                    model.bVisible = true;
                    model.bEnable = true;
                    model.option_Type = 3;
                    model.icon_ID = R.drawable.icon_option1;
                    break;
                case 4:
                    model.bVisible = true;
                    model.bEnable = true;
                    model.option_Type = 4;
                    model.icon_ID = R.drawable.icon_option2;
                    break;
                case 5:
                    model.bVisible = true;
                    model.bEnable = true;
                    model.option_Type = 5;
                    model.icon_ID = R.drawable.icon_option3;
                    break;

                case 6:
                    model.bVisible = true;
                    model.bEnable = true;
                    model.option_Type = 6;
                    model.icon_ID = R.drawable.icon_option4;
                    if(!bTidalInherit)
                        model.bVisible = false;

                    break;
                case 7:
                    model.bVisible = true;
                    model.bEnable = true;
                    model.option_Type = 7;
                    model.icon_ID = R.drawable.icon_option5;
                    if(!bTidalInherit)
                        model.bVisible = false;

                    break;

                case 8:
                    model.bVisible = false;
                    model.bEnable = true;
                    model.option_Type = 8;
                    model.icon_ID = R.drawable.icon_option7_an;
                    break;
                case 9:
                    model.bVisible = false;
                    model.bEnable = true;
                    model.option_Type = 9;
                    model.icon_ID = R.drawable.icon_option6_an;
                    break;

                default:
                    model.bVisible = false;
                    model.bEnable = false;
                    model.option_Type = -1;
                    model.icon_ID = 0;
                    break;
            }
            // Items are added in array order, so the list position equals i. That is what lets
            // optionNextPlay find option 5 with get(5).
            moptionList.add(model);
        }
    }

    @Override
    public void addTidalFavorites() {
        super.addTidalFavorites();

        // The delayed close below is cancelled when a response arrives. Otherwise it runs 15 s
        // later.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Add____"));

        // hide the progress dialog after a timeout in case no response arrives
        uihd.removeCallbacks(addFavoritesTimeout);
        // Removing before posting keeps a single pending timeout per fragment, counted from the
        // latest request. 15 * 1000 is 15000 ms.
        uihd.postDelayed(addFavoritesTimeout, 15 * 1000);

        AlbumInfo info = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        String userId = TiDalSharedPrefer.getInstance().getUserInfo().userId;
        String sessionid = TiDalSharedPrefer.getInstance().getUserInfo().sessionId;
        // Sends the favorite as type "tracks" with key "trackId", using the selected track's
        // song_id as a string, plus the stored user id and session id.
        TiDalRequestAction.getAddFavorites(userId, "tracks", "trackId", "" + info.song_id, sessionid, addfavoritesListener);
    }

    /**
     * Both outcomes post to uihd. There the pending timeout is cancelled, so it cannot fire later,
     * the dialog is closed, and a success or failure toast is shown.
     */
    private TiDalRequestAction.IOnTiDalRequestStatusListener addfavoritesListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {

        @Override
        public void onSuccess(String msg) {
            if (uihd == null)
                return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    uihd.removeCallbacks(addFavoritesTimeout);
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_successfully"));
                }
            });
        }

        @Override
        public void onFailed(Throwable error) {
            if (uihd == null)
                return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    uihd.removeCallbacks(addFavoritesTimeout);
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_failed"));
                }
            });
        }
    };

    /**
     * Each view is configured only if a subclass has assigned it. All three get Mode.BOTH and
     * setJustScrolling(true). The grid and list also color their end loading layout with
     * percent_40_white, and the list sets its loading text size to 14.
     */
    private void applyScrollListener() {
        if (mPTRGridView != null) {
            mPTRGridView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.percent_40_white));
            mPTRGridView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRGridView.setJustScrolling(true);
        }

        if (mPTRListView != null) {
            mPTRListView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRListView.setJustScrolling(true);
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.percent_40_white));
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }

        if (mPTRScrollView != null) {
            mPTRScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRScrollView.setJustScrolling(true);
        }

    }

    private void showLoginStatus(final DataItem item) {
        if (uihd == null)
            return;
        // The whole check runs on the handler's thread, so isMeLogout and the dialog state are
        // read at display time rather than when the message arrives.
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (isMeLogout)
                    return;
                if (item.bLogin)
                    return;

                // The static dialog is rebuilt whenever it is missing or owned by a different
                // Activity than this fragment's current one.
                if (dlgWarning == null || dlgWarning.getOwnerActivity() != getActivity()) {
                    dlgWarning = new DlgLinkWarning(getActivity());
                    dlgWarning.setOwnerActivity(getActivity());
                }

                // Repeated logout messages do not stack; a dialog that is already visible is left
                // as it is.
                if (dlgWarning.isShowing())
                    return;

                dlgWarning.setConfirmText(SkinResourcesUtils.getString("tidal_I_got_it"));
                dlgWarning.showCancelButton(false);

                // bLogin is false by this point because of the return above, so the logout hint is
                // the text that gets set.
                if (item.bLogin) {
                    dlgWarning.setDlgHinter("");
                } else {
                    dlgWarning.setDlgHinter(SkinResourcesUtils.getString("tidal_Tidal_account_has_logout"));
                }

                dlgWarning.setLinkWarningListener(new DlgLinkWarning.ILinkWarningListener() {
                    @Override
                    public void onConfirm(Dialog dlg) {
                        dlg.dismiss();

                        if (uihd == null)
                            return;
                        // After the dialog is dismissed, the container R.id.vfrag is replaced with
                        // the login fragment.
                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                FragTiDalLogin frag = new FragTiDalLogin();
                                FragTabUtils.replaceFrag(getActivity(), R.id.vfrag, frag, false);
                            }
                        });
                    }

                    @Override
                    public void onCancel(Dialog dlg) {
                        dlg.dismiss();
                    }
                });
                dlgWarning.show();
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only MessageItem data of type Type_Tidal_Login_Status is handled here; every other
        // update is left to the superclass call above.
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            MessageType type = item.getType();
            if (type == MessageType.Type_Tidal_Login_Status) {
                showLoginStatus(item.getMessage());
            }
        }
    }

    protected void showDlg(View view) {
        if (dlgSongOptions != null) {
            // The cancel label is set before the superclass shows the dialog, so it is in place
            // when the dialog appears.
            dlgSongOptions.setCancelText(SkinResourcesUtils.getString("tidal_Cancel"));
        }
        super.showDlg(view);
    }

    /**
     * Rotates the list so that the item at pos comes first and the items
     * before pos move to the end.
     *
     * @param oldinfos
     * @param pos
     * @return
     */
    protected List<AlbumInfo> sortAlbuminfos(final List<AlbumInfo> oldinfos, int pos) {
        // Returns the input list itself, not a copy, when it is null or empty, or when pos is 0.
        if (oldinfos == null || oldinfos.size() == 0 || pos == 0)
            return oldinfos;

        // pos must lie within 0..size, or subList throws. Example: five items [a, b, c, d, e] with
        // pos 2 give [c, d, e, a, b].
        List<AlbumInfo> newList = new ArrayList<AlbumInfo>();
        newList.addAll(oldinfos.subList(pos, oldinfos.size()));
        newList.addAll(oldinfos.subList(0, pos));

        return newList;
    }


    /**
     * Hands the selected tracks, starting at pos, to the alarm music selection.
     *
     * @param sourceItemBase
     * @param list
     * @param pos
     */
    protected void setAlarm(SourceItemBase sourceItemBase, final List<AlbumInfo> list, int pos) {
        // Rotating puts the chosen track first in the alarm playlist, with the earlier tracks
        // wrapped to the end.
        List<AlbumInfo> alarminfos = sortAlbuminfos(list, pos);
        AlarmInstance alarmInstance = new AlarmInstance(sourceItemBase, alarminfos);
        AlarmContextItem contextItem = new AlarmContextItem("Tidal", alarmInstance);
        contextItem.setName(sourceItemBase.Name);
        // The host Activity must be an AlarmMusicSelectActivity; any other host makes this cast
        // throw ClassCastException.
        AlarmMusicSelectActivity selActivity = (AlarmMusicSelectActivity) getActivity();
        selActivity.setAlarContextItem(contextItem);
    }

    @Override
    public void showMusicSourceSpecialLoadingDialog(CusDialogProgItem item) {
        super.showMusicSourceSpecialLoadingDialog(item);
        // Besides the superclass handling, the item's visibility is also passed to
        // CustomDialogUtils.
        CustomDialogUtils.getInstance().setSourceDialogVisible(item);
    }

    @Override
    public void dismissMusicSourceSpecialDialog() {
        super.dismissMusicSourceSpecialDialog();
        // Closes the dialog by sending an item with visible set to false and an empty message
        // through showMusicSourceSpecialLoadingDialog. The item is rebuilt if it is null and bound
        // to the current Activity.
        if (progItem == null) {
            progItem = new CusDialogProgItem();
        }
        progItem.cxt = getActivity();
        progItem.message = "";
        progItem.visible = false;
        progItem.bNavigationBackClick = true;
        progItem.bAutoDefineDialog = true;
        showMusicSourceSpecialLoadingDialog(progItem);
    }
}
