/*
 * Turns seek bar drags into volume sends to an ISendVolumeListener. onStartTrackingTouch records
 * the starting progress and starts a Timer whose task samples mProgress every 100 ms; through
 * sendVolume, it queues sendVolumeTask on the executor when the value has moved by at least 2.
 * onProgressChanged handles at most one change per 150 ms and limits the first handled change of a
 * drag to a single GlobalConstant.deltaVolume step. onStopTrackingTouch cancels the timer and,
 * unless the drag was refused, sends the final progress after a 50 ms delay.
 */
package com.galsaza.service.delayvolume;

import android.widget.SeekBar;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.WASlaveListDeviceManager;

import config.GlobalConstant;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VolumeSeekListenerImpl implements SeekBar.OnSeekBarChangeListener {

	private final long MAX_DEST_TIME = 150;
	private final int MAX_VOLUME_DEVISION = 2;

	/**
	 * mVolume is the last value handed to sendVolumeTask, which reads it back through getVolume.
	 * mProgress is the latest progress: the UI thread writes it and the timer thread reads it.
	 */
	private volatile int mVolume = 0;
	private volatile int mProgress = 0;
	private int MAX_VOLUME = 100;
	private int MIN_VOLUME = 0;
	ISendVolumeListener sendVolumeListener;

	ExecutorService exec = Executors.newCachedThreadPool();

	private TimerTask myTask;
	private Timer timer;

	private int iSeekBarStart = 0;
	private int iSeekBarProcess = 0;
	private boolean bStartDrag = false;
	private boolean bProcessDrag = false;
	/**
	 * bDragWrong marks a drag that was refused because the current device has slave devices. The
	 * bar is then pinned to iSeekBarStart until the touch ends.
	 */
	private boolean bDragWrong = false;

	Runnable sendVolumeTask = new Runnable() {

		@Override
		public void run() {
			int volume = getVolume();
			if (sendVolumeListener != null)
				sendVolumeListener.sendVolume(volume);
		}

	};

	private boolean isShowDlg = false;
	private String uuid = "";

	public VolumeSeekListenerImpl() {
		super();

	}

	public VolumeSeekListenerImpl(ISendVolumeListener sendVolumeListener) {
		super();
		this.sendVolumeListener = sendVolumeListener;
	}

	public VolumeSeekListenerImpl(boolean bShowDlg, String puuid, ISendVolumeListener listener) {
		isShowDlg = bShowDlg;
		uuid = puuid;
		this.sendVolumeListener = listener;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} catch (Exception error) {
		}
		super.finalize();
	}

	private String getCurrentDeviceUUID() {
		String uuid = "";

		DeviceItem devItem = ZentaliaApplication.me.CurrentDevice;
		if (devItem != null) {
			DeviceProperty prop = devItem.devStatus;
			if (prop != null)
				uuid = prop.uuid;
		}

		return uuid;
	}

	long startSetVolume = 0;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (!fromUser)
			return;

		// In dialog mode, a device that has slave devices keeps its volume. The bar snaps back to
		// the start position and the drag is marked as refused.
		if (isShowDlg) {
			List<DeviceItem> listSlaveDev = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(getCurrentDeviceUUID());
			if (listSlaveDev != null && listSlaveDev.size() > 0) {
				seekBar.setProgress(iSeekBarStart);
				bDragWrong = true;
				bProcessDrag = true;

				return;
			}
		}

		long nowSet = System.currentTimeMillis();
		long dest = nowSet - startSetVolume;
		// Changes that arrive within 150 ms of the last handled one are dropped.
		// onStartTrackingTouch zeroes startSetVolume, so the first change of a drag always passes.
		if (dest <= MAX_DEST_TIME)
			return;

		startSetVolume = System.currentTimeMillis();

		iSeekBarProcess = seekBar.getProgress();

		// Only the first handled change of a drag is limited to one step. For example, starting at
		// 40 and jumping to 70 moves the bar to 40 plus deltaVolume, clamped to 0..100. Once
		// bProcessDrag is set, later changes pass through unchanged.
		if (bStartDrag && !bProcessDrag) {
			if (iSeekBarProcess <= iSeekBarStart) {
				iSeekBarStart -= GlobalConstant.deltaVolume;
			} else {
				iSeekBarStart += GlobalConstant.deltaVolume;
			}

			if (iSeekBarStart >= 100)
				iSeekBarStart = 100;
			else if (iSeekBarStart < 0)
				iSeekBarStart = 0;

			seekBar.setProgress(iSeekBarStart);
		}
		bProcessDrag = true;
		if (bDragWrong) {
			seekBar.setProgress(iSeekBarStart);
		}

		mProgress = seekBar.getProgress();
		if (sendVolumeListener != null)
			sendVolumeListener.onSeekChanged();

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		iSeekBarStart = seekBar.getProgress();
		bStartDrag = true;

		startSetVolume = 0;

		if (sendVolumeListener != null)
			sendVolumeListener.onSeekStart();

		// For a refused device no timer is started, so nothing is sampled or sent during the drag.
		if (isShowDlg) {
			List<DeviceItem> listSlaveDev = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(getCurrentDeviceUUID());
			if (listSlaveDev != null && listSlaveDev.size() > 0) {
				return;
			}
		}

		// Any timer left from an earlier drag is cancelled before a fresh one is scheduled, so
		// only one sampling task runs at a time.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timer == null) {
			timer = new Timer();
			runStart();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		bStartDrag = false;
		bProcessDrag = false;
		if (bDragWrong) {
			seekBar.setProgress(iSeekBarStart);
			bDragWrong = false;

			return;
		}

		bDragWrong = false;

		int progress = seekBar.getProgress();
		mProgress = progress;

		sendVolumeAtEnd(progress);

		if (sendVolumeListener != null)
			sendVolumeListener.onSeekStop();
	}

	// volume为0-100之间
	private synchronized void sendVolume(int volume) {
		// A difference of at least 2 already implies the values differ. For example, from 40 a
		// progress of 41 is skipped and 42 is sent.
		if (mVolume != volume && Math.abs(mVolume - volume) >= MAX_VOLUME_DEVISION) {
			mVolume = volume;
			exec.execute(sendVolumeTask);
		}
	}

	// volume为0-100之间
	private synchronized void sendVolumeAtEnd(final int volume) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// The 50 ms pause runs off the UI thread. The final value then takes the same
					// lock and executor as the periodic sends, but it bypasses the threshold of 2.
					sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				synchronized (VolumeSeekListenerImpl.this) {
					mVolume = volume;
					exec.execute(sendVolumeTask);
				}
			}
		};
		thread.start();
	}

	class MyTask extends TimerTask {
		@Override
		public void run() {
			sendVolume(mProgress);
		}
	}

	public void runStart() {
		myTask = new MyTask();
		// Samples immediately and then every 100 ms until the timer is cancelled. The timer must
		// be non-null here, which onStartTrackingTouch ensures.
		timer.scheduleAtFixedRate(myTask, 0, 100);
	}

	public int getVolume() {
		return mVolume;
	}

	public void setSendVolumeListener(ISendVolumeListener sendVolumeListener) {
		this.sendVolumeListener = sendVolumeListener;
	}

}
