/*
 * Broadcasts skin changes through java.util.Observable. Observers registered on the single
 * instance returned by me() each receive a SkinMessageObject of type SKIN_CHANGED, with a null
 * status, whenever notifySkinChanged runs.
 */
package com.galsaza.action.skin;

import java.util.Observable;

public class SkinInstaller extends Observable{
	
	private SkinInstaller(){
		
	}
	
	/**
	 * The nested holder delays creating the instance until me() is first called, and class
	 * initialization creates it only once.
	 */
	static class ISKINBINDER{
		public static SkinInstaller instance = new SkinInstaller();
	}
	
	public static SkinInstaller me(){
		
		return ISKINBINDER.instance;
	}
	
	public void notifySkinChanged(){
		// setChanged must come first; without it notifyObservers reaches no observer.
		setChanged();
		notifyObservers( new SkinMessageObject( SkinMessageType.SKIN_CHANGED , null ));
	}
	
	public static enum SkinMessageType{
		SKIN_CHANGED;
	}
	
	public static class SkinMessageObject{
		SkinMessageType skinMessageType;
		private String status;
		public SkinMessageObject( SkinMessageType messageType, String status ){
			this.skinMessageType = messageType;
			this.status = status;
		}
		
		public SkinMessageType getSkinMessageType(){
			return skinMessageType;
		}
		
		public String getStatus(){
			return status;
		}
	}

}
