/*
 * Holds the four size tokens that the parser looks for inside image URLs, plus the callback
 * interfaces through which request results or failures are reported.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.model.rhapsody.NapsterFavoriteResult;

import java.util.List;
import java.util.Map;

public class RhapsodyRequestListener {
	/**
	 * Each token is matched as a substring of an image URL and also serves as the map key in
	 * parseArtistImages.
	 */
	public static final String SUPER_QUALITY  = "1500x1000";
	public static final String HIGH_QUALITY   = "356x237";
	public static final String NORMAL_QUALITY = "150x100";
	public static final String LOW_QUALITY    = "70x47";
	
	public static interface RhapsodyListRequestListener<T> {
		  void onSuccess(List<T> list);
		  void onFailure(Throwable e);
	 }
	 
	 public static interface RhapsodyListRequestListener1<T> {
		  void onSuccess(T t);
		  void onFailure(Throwable e);
	}
	  
	 /**
	  * The second type parameter is passed to both onSuccess and onFailure, so a reply can be
	  * matched to its request on either path.
	  */
	 public static interface RhapsodyListRequestListener2<T, T1> {
		  void onSuccess(T t, T1 t1);
		  void onFailure(Throwable e, T1 t1);
	}
	 
	 public static interface RhapsodyListRequestListener3<T> {
		  void onSuccess(List<T> list, String num, String datasetId);
		  void onFailure(Throwable e, String datasetId);
	 }

     public interface ArtistImageListner {
         void onSuccess(Map<String, String> urls);
         void onFailure(Throwable e);
     }

    public static interface LPNapsterFavoriteDataCallback {
        void onSuccess(NapsterFavoriteResult napsterFavoriteResult);
        void onFail(Exception e);
    }
}
