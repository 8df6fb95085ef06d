/*
 * Keeps a process-wide map of search results keyed by id, reached through the single instance from
 * me(). Methods that touch searchAudios take the shared lock and return copies as arrays or new
 * lists, so callers can iterate without holding it. The audio size is a separate value guarded by
 * the object monitor, not the lock. getSpecialList and getSingerList work only on the list passed
 * in.
 */
package com.galsaza.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class ContentItemData
{

	/**
	 * Created when the class loads, so me() never returns null.
	 */
	private static ContentItemData me = new ContentItemData();

	private ContentItemData()
	{
		
	}
	
	ReentrantLock mutex = new ReentrantLock();

	public Map<String, String> searchCovers = new HashMap<String, String>();
	public Map<String, AlbumInfo> searchAudios = new HashMap<String, AlbumInfo>();
	
	private int audioSize = 0;

	public synchronized void setAudioSize(int _size)
	{
		audioSize = _size;
	}

	public synchronized  int getAudioSize()
	{ 
		return audioSize;
	}

	public void clear()
	{
		mutex.lock();
		try{
			searchAudios.clear();
		 }finally {
			mutex.unlock();
		 }
		
	}

	public void addItem(String id, AlbumInfo item)
	{
		mutex.lock();
		try{	
				searchAudios.put(id, item);
		 }finally {
			mutex.unlock();
		 }
		
	}

	public String[] getAllAlbumInfoID()
	{
		
		mutex.lock();
		try{		 
			Set<String> set = searchAudios.keySet();
			return set.toArray(new String[] {});
		 }finally {
			mutex.unlock();
		 }
		
	}

	public void removeItem(String id_album_info)
	{
		mutex.lock();
		try{		 
			searchAudios.remove(id_album_info);
		 }finally {
			mutex.unlock();
		 }		
	}

	public List<AlbumInfo> getItems()
	{
		mutex.lock();
		try{		 
			List<AlbumInfo> items = new ArrayList<AlbumInfo>();
			items.addAll(searchAudios.values());
			return items;
		 }finally {
			mutex.unlock();
		 }	
	}
	/**
	 * Keeps the first track for each distinct album, in input order, by scanning the kept list for
	 * each input; e.g. albums A, B, A give the first A track and the B track.
	 */
	public List<AlbumInfo> getSpecialList(List<AlbumInfo> orignList){
		//去重后的数据
		
		List<AlbumInfo> newList = new ArrayList<AlbumInfo>();
		for(int i = 0;i < orignList.size();i++) {

			 //缓存列表中是否已有该专辑，是则不添加
			 int j = 0;
			 for(j=0;j<newList.size();j++) {
				 if( newList.get(j).album.equals(orignList.get(i).album)) {
					 break;
				 }
			 }
			 if(j >=newList.size()) {
				 newList.add(orignList.get(i));
			 }

		}	
		return newList;
	}
	/**
	 * Keeps the first track per artist and counts that artist's tracks in its songCount,
	 * incremented in place on the caller's objects, so counts add to any earlier value; e.g. fresh
	 * items with artists X, Y, X give X with 2 and Y with 1.
	 */
	public List<AlbumInfo> getSingerList(List<AlbumInfo> orignList){
		//去重后的数据
		List<AlbumInfo> newList = new ArrayList<AlbumInfo>();
		
		for(int i = 0;i < orignList.size();i++)
		{
			 //缓存列表中查找,有则加1
			int j = 0;
			for(j=0;j < newList.size();j++)
			{
				 if( newList.get(j).artist.equals(orignList.get(i).artist))
				 {
					 newList.get(j).songCount++;
					 break;
				 }
			}
			
			//没有，添加
			if(j >= newList.size())
			{
				newList.add(orignList.get(i));
				// j equals the old size here, so it indexes the item just added.
				newList.get(j).songCount++;
			}
			
		}
		return newList;
	}
	public List<AlbumInfo> getItemsWithIP(String deviceIP)
	{
		mutex.lock();
		try{		 
			List<AlbumInfo> items = new ArrayList<AlbumInfo>();
			items.addAll(searchAudios.values());
			return items;
		 }finally {
			mutex.unlock();
		 }	
	}
	
	/**
	 * Builds a new map in which every "##" in each cover URL is replaced by deviceIP, leaving
	 * searchCovers unchanged; e.g. "##/a.jpg" with deviceIP "host" becomes "host/a.jpg". This
	 * reads searchCovers without taking the lock.
	 */
	public Map<String, String> queryImgUrlByIP(String deviceIP)
	{
		Map<String, String> searchCoversUrl = new HashMap<String, String>();
		Set<String> set = searchCovers.keySet();
		String[] attr = set.toArray(new String[] {});
		for (String key : attr)
		{			
			String value = searchCovers.get(key);
			value = value.replace("##", deviceIP);
			searchCoversUrl.put(key, value);
		}
		
		return searchCoversUrl;
	}
	
	/**
	 * 获得 ContentItemData 单例
	 */
	public static ContentItemData me()
	{
		return me;
	}

}
