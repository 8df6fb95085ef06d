/*
 * Serializable holder for a FragmentActivity, an integer fragment id and an integer where value.
 * They are set either by the three-argument constructor or by the setters, and the class does no
 * checking on any of them.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.utils;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public class IHeartItemInfo implements Serializable {

	public static final int MUSIC =0;
	public static final int ALEXA_CLOCK =1;
	public static final int LOCAL_CLOCK =2;

	private FragmentActivity fragmentActivity ;
	/**
	 * When the no-argument constructor is used, fragId stays -1 and where stays 0, which equals
	 * the MUSIC constant.
	 */
	private int fragId=-1;
	private int where=0;

	public IHeartItemInfo() {
	}
	public IHeartItemInfo(FragmentActivity fragmentActivity, int fragId, int where) {
		super();
		this.fragmentActivity = fragmentActivity;
		this.fragId = fragId;
		this.where = where;
	}
	public int getFragId() {
		return fragId;
	}
	public FragmentActivity getFragmentActivity() {
		return fragmentActivity;
	}
	public int getWhere() {
		return where;
	}
	public void setFragId(int fragId) {
		this.fragId = fragId;
	}
	public void setFragmentActivity(FragmentActivity fragmentActivity) {
		this.fragmentActivity = fragmentActivity;
	}
	public void setWhere(int where) {
		this.where = where;
	}

}
