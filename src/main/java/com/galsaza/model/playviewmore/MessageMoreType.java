/*
 * String keys for the actions that PlayMoreOption sends to its observers: show an artist, a
 * playlist or an album, the quality action, and changes to the current queue or its index.
 */
package com.galsaza.model.playviewmore;

public class MessageMoreType {
	public static final String Action_Show_Artist = "Action_Show_Artist";
	public static final String ACTION_Show_Qobuze_quatily = "ACTION_Show_Qobuze_quatily";
    
	public static final String Action_Show_PlayList = "Action_Show_PlayList";
	
	
	public static final String Action_Show_Album = "Action_Show_Album";
	
	public static final String ACTION_CURRENT_CHANGE = "Action_Current_Change";
	
	public static final String ACTION_INDEX_CHANGE = "Action_index_change";
  	
}
