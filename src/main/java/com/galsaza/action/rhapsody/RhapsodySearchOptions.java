/*
 * Keeps one shared cache of the genre list and the featured tag list. The search methods ask
 * RhapsodyRequestAction for data, store it in the fields from inside the callback, then pass
 * success or failure on to the caller's listener, which may be null. The getters return null until
 * a search callback or a setter has stored a list.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Tag;

import java.util.ArrayList;
import java.util.List;

public class RhapsodySearchOptions {
	
	private List<Genre> allGenres = null;
	private List<Tag> allTag = null;
	
	/**
	 * Created eagerly when the class loads; getInstance returns this one object every time.
	 */
	private static final RhapsodySearchOptions instance = new RhapsodySearchOptions();
	
	
	private RhapsodySearchOptions(){
		
	}
	
	public void searchAllGenres(final RhapsodyRequestListener.RhapsodyListRequestListener listener){
		RhapsodyRequestAction.getAllGenres(new RhapsodyRequestListener.RhapsodyListRequestListener<Genre>(){

			@Override
			public void onSuccess(List<Genre> list) {
				allGenres = list;
				if (listener!=null) {
					listener.onSuccess(list);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if(listener!=null){
					listener.onFailure(e);
				}
			}
			
		});
		
	}

	
	public void searchAllTag(final RhapsodyRequestListener.RhapsodyListRequestListener listener){
		RhapsodyRequestAction.getFeaturedTags(new RhapsodyRequestListener.RhapsodyListRequestListener<Tag>(){

			@Override
			public void onSuccess(List<Tag> list) {
				// the first eight featured tags are skipped
				if ((list!=null) && (list.size()>8)) {
					// subList returns a view backed by the received list, so a change to either
					// shows in the other.
					allTag = list.subList(8, list.size());
				} else {
					// With a null list or eight or fewer tags, allTag becomes an empty list and the
					// listener gets a failure, as there is no tag to show.
					allTag = new ArrayList<Tag>();
					if (listener!=null) {
						listener.onFailure(new Exception("no featured tags"));
					}
					return;
				}
				if (listener!=null) {
					listener.onSuccess(allTag);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if(listener!=null){
					listener.onFailure(e);
				}
			}
			
		});
	}
	
	
	/**
	 * Only non-empty lists are cleared and set to null; an empty list, such as the one stored when
	 * too few tags arrive, stays in place. clear() also empties the same list object that any
	 * earlier getter call returned.
	 */
	public void clearCache(){
		
		if ((allGenres!=null) && (allGenres.size()>0)) {
			allGenres.clear();
			allGenres = null;
		}
		
		if ((allTag!=null) && (allTag.size()>0)) {
			allTag.clear();
			allTag = null;
		}
	}
	
	public static RhapsodySearchOptions getInstance(){
		return instance;
	}
	

	public List<Genre> getAllGenres() {
		return allGenres;
	}

	public List<Tag> getAllTag() {
		return allTag;
	}


	public void setAllGenres(List<Genre> allGenres) {
		this.allGenres = allGenres;
	}


	public void setAllTag(List<Tag> allTag) {
		this.allTag = allTag;
	}
}
