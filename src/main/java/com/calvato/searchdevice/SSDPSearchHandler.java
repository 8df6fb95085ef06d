/*
 * Wraps a single datagram IO task for one search. The constructor flag picks between the
 * port-18983 variant, which also gets the bssid, and the plain variant. init submits the chosen
 * task to the owning executor's shared pool. stopSearch clears isRunning and stops whichever task
 * was created.
 */
package com.calvato.searchdevice;

import android.content.Context;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;

/**
 * SSDPSearch
 * 
 */
public class SSDPSearchHandler extends Thread implements ISSDPSearch {

	Runnable search_pack239 = null;
	Runnable search_pack229 = null;
	
	DatagramIOImpl packIO;
	
	DatagramIOImplPort18983 packIO18983;
	
	boolean isRunning = true;
	Context context;
	SSDPSearchExecutor ssdpExec;
	private boolean hasPack18938;
	private String bssid;

	
	public SSDPSearchHandler(Context context,SSDPSearchExecutor ssdpExec,boolean hasPack18938) {
		this.context = context;
		this.ssdpExec = ssdpExec;
		this.hasPack18938 = hasPack18938;
	}

	public SSDPSearchHandler(Context context,SSDPSearchExecutor ssdpExec,boolean hasPack18938,String bssid) {
		this.context = context;
		this.ssdpExec = ssdpExec;
		this.hasPack18938 = hasPack18938;
		this.bssid = bssid;
	}
	
	/**
	 * 获取线程池
	 */
	ExecutorService getExecutorService() {
		return ssdpExec.getExec();
	}

	/**
	 * 启动和实始化ssdpsearchHandler
	 */
	public void init(InetAddress inetAddress) {
		
		// Either way the IO object is built before the try block, so stopSearch finds it non-null
		// even if init failed.
		if(hasPack18938){
			packIO18983 = new DatagramIOImplPort18983();
			try {
				packIO18983.init(inetAddress, this);
				packIO18983.setBssid(bssid);
				getExecutorService().execute(packIO18983);
			} catch (Exception e) {
				// A failed init only marks the handler as not running and prints the error.
				isRunning = false;
				e.printStackTrace();
			}

		}else{
			packIO = new DatagramIOImpl();
			try {
				packIO.init(inetAddress, this);
				getExecutorService().execute(packIO);
			} catch (Exception e) {
				isRunning = false;
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public void startSearch() {
	}

	/**
	 * Must be called after init, because it stops the object that init created.
	 */
	@Override
	public void stopSearch() {
		isRunning = false;
		if(hasPack18938){
			packIO18983.stop();
		}else{
			try {
				getPackIO().stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public DatagramIOImpl getPackIO() {
		return packIO;
	}
	
	DatagramIOImplPort18983 getPackIO18983() {
		return packIO18983;
	}

	SSDPSearchExecutor getSSDPSearchExecutor() {
		return ssdpExec;
	}

}
