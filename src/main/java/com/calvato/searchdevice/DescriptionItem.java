/*
 * Holds one description text plus a scan state; the state stays null until setScanType is called.
 */
package com.calvato.searchdevice;

public class DescriptionItem {
	
	public enum ScanType{
		SCANNING,SCANNED,UNKNOWN;
	}
	
	private String description;
	private ScanType scanType;
	
	public DescriptionItem(String description){
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public ScanType getScanType() {
		return scanType;
	}

	public void setScanType(ScanType scanType) {
		this.scanType = scanType;
	}
	
	
	
	
}
