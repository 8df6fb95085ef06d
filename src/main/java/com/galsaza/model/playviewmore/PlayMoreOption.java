/*
 * Singleton observable through which menu actions are broadcast. Each notify method calls
 * setChanged and then sends one message to the registered observers. Artist, playlist, album and
 * the quality action send a MessageMoreObject with an action key and a track source. Queue and
 * index changes send a MessageMoreCurrentObject.
 */
package com.galsaza.model.playviewmore;

import java.util.Observable;

public class PlayMoreOption extends Observable
{
	
	private PlayMoreOption()
	{}
	
	private static PlayMoreOption instance = null;
	public static PlayMoreOption getInstance()
	{
		if (instance == null)
		{
			instance = new PlayMoreOption();
		}
		return instance;
	}
	
	
	
    public void notifyChooseArtist(String trackSource)
    {
    	setChanged();
    	notifyObservers(new MessageMoreObject(MessageMoreType.Action_Show_Artist,trackSource));
    }
    
    
    
    
    public void notifyChoosePlayList(String trackSource)
    {
    	setChanged();
    	notifyObservers(new MessageMoreObject(MessageMoreType.Action_Show_PlayList,trackSource));
    }
    
    
    
    public void notifyChooseAlbum(String trackSource)
    {
    	setChanged();
    	notifyObservers(new MessageMoreObject(MessageMoreType.Action_Show_Album,trackSource));
    }
    
    
    
    public void notifyCurrentQueueChanged()
    {
    	setChanged();
    	// The queue-change message carries only the action key, while the index-change message
    	// also carries the index string.
    	notifyObservers(new MessageMoreCurrentObject(MessageMoreType.ACTION_CURRENT_CHANGE));
    }
        
    
    public void notifyCurrentQueueIndexChanged(String CurrentIndex)
    {
    	setChanged();
    	notifyObservers(new MessageMoreCurrentObject(MessageMoreType.ACTION_INDEX_CHANGE,CurrentIndex));
    }
    
    
    
    public void notifyShowQobuzeQuality()
    {
        setChanged();
    	// The quality action has no track source, so an empty string is passed in its place.
    	notifyObservers(new MessageMoreObject(MessageMoreType.ACTION_Show_Qobuze_quatily,""));
    }
    
    
    
    
    
}
