/*
 * Process-wide observable that broadcasts play-all and pause-all events as PlayingStatusItem
 * messages. Observers can tell the two apart with isPlayingAll.
 */
package com.galsaza.model.playstatus;

import java.util.Observable;

public class PlayingStatusController extends Observable {
	private PlayingStatusController()
	{
		
	}
	
	/**
	 * The instance is created when this holder class is first loaded, on the first call to me().
	 * Class loading makes that creation happen only once.
	 */
	private static class CREATOR
	{
		static PlayingStatusController mCtrlInstance = new PlayingStatusController();
	}
	
	public static PlayingStatusController me()
	{
		return CREATOR.mCtrlInstance;
	}
	
	
	
    /*
    * notify for all device
    */
    
    
    public void notifyPlayingAllDevice() {
        // setChanged must come first, because Observable skips notifyObservers while the changed
        // flag is clear.
        setChanged();
        notifyObservers(new PlayingStatusItem(PlayingStatusItem.TYPE_PLAYING_ALL));
    }

    public void notifyPauseAllDevice() {
        setChanged();
        notifyObservers(new PlayingStatusItem(PlayingStatusItem.TYPE_PAUSE_ALL));
    }
  

}
