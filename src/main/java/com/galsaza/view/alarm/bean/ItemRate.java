/*
 * Keeps seven day flags as "0"/"1" strings and exchanges them as one colon-joined string. setRates
 * rebuilds the list to exactly seven entries and recomputes the once flag, which is true when no
 * day is enabled. The per-day setters change flags without updating that flag.
 */
package com.galsaza.view.alarm.bean;

import java.util.ArrayList;
import java.util.List;

public class ItemRate {
	public final static String DEFALUT_RATES = "0:0:0:0:0:0:0";
	
	private final String FALSE = "0";
	private final String TRUE = "1";
	private final int RATE_SIZE = 7;
	
	private boolean isOnce = true;
	
	private List<String> rateList = new ArrayList<String>();
	
	public ItemRate()
	{
		isOnce = false;
		// setRates recomputes isOnce from the all-zero defaults, so a new instance ends with
		// isOnce true.
		setRates(DEFALUT_RATES);
	}
	
	/**
	 * 
	 * @param index the index of day
	 * @param enable the stat of the day
	 */
	private void setRate(Integer index, String enable)
	{
		// Indexes at or beyond the list size are ignored; after setRates the list holds seven
		// entries.
		if(rateList != null && rateList.size() > index.intValue())
			rateList.set(index, enable);
	}
	
	public void setRateEnabled(Integer index)
	{
		setRate(index, TRUE);
	}
	
	public void setRateDisabled(Integer index)
	{
		setRate(index, FALSE);
	}
	
	public String getRateAt(Integer index)
	{
		if(rateList != null && rateList.size() > index.intValue())
			return rateList.get(index);
		
		return FALSE;
	}
	
	public boolean isRateEnabled(Integer index)
	{
		String rate = getRateAt(index);
		return rate != null && rate.equals(TRUE);
	}
	
	/**
	 * rates like follows:0:0:0:0:0:1:0
	 * @return
	 */
	public String getRates()
	{
		StringBuffer sb = new StringBuffer();
		
		for(int i=0;i<rateList.size();i++)
		{
			sb.append(rateList.get(i) + ":");
		}
		
		// delete the last ':'
		sb.deleteCharAt(sb.length() - 1);
		
		return sb.toString();
	}
	
	public void setRates(String rate_map)
	{		
		rateList = new ArrayList<String>();
		
		// Example: "1:0:1" becomes 1,0,1 followed by four padded "0"; input with more than seven
		// fields keeps only the first seven.
		String[] rates = rate_map.split(":");
		if(rates.length > 0)
		{
			for(String rate : rates)
			{
				rateList.add(rate);
				
				if(rateList.size() >= RATE_SIZE)
					break;
			}
		}
		
		if(rateList.size() < RATE_SIZE)
		{
			for(int i= rateList.size() ;i<RATE_SIZE; i++)
			{
				rateList.add(FALSE);
			}
		}
		
		if(hasOneRateEnabled())
			setOnce(false);
		else
			setOnce(true);
	}
	
	public boolean hasOneRateEnabled()
	{
		for(int i=0; i<rateList.size(); i ++)
		{
			if(isRateEnabled(i))
				return true;
		}
		return false;
	}
	
	public void setDefaultRates()
	{
		setOnce(true);
		setRates(DEFALUT_RATES);
	}
	
	public boolean isAllRateEnabled()
	{
		String tmp = getRates();
		// True only when every flag is exactly "1": "1:1:1:1:1:1:1" strips to an empty string,
		// while any "0" leaves text behind.
		tmp = tmp.replaceAll("1", "");
		tmp = tmp.replaceAll(":", "");
		tmp = tmp.trim();
		
		return tmp.length() == 0;
	}

	public boolean isOnce() {
		return isOnce;
	}

	public void setOnce(boolean isOnce) {
		this.isOnce = isOnce;
	}
	
}
