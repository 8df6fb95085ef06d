/*
 * Loads bitmaps for URLs starting with "http" through three tiers: a soft-reference map in memory,
 * JPEG files in a cache directory, then an HTTP GET. loadDrawable answers at once from memory, or
 * submits work to a pool whose queue runs the newest task first. Workers try disk, then network,
 * store the result through addImage and post it to a Handler, so the callback runs on the thread
 * that created the loader. setEnableImageLoad(false) pauses position-based requests on a shared
 * monitor. Once resumed, they load only positions inside the range given to submitVisibleIndex,
 * until resetLock returns to loading everything.
 */
package com.views.view.images.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class AsyncImageLoader {

	private static final String TAG = "AsyncImageLoader";
	/**
	 * Running estimate in bytes of bitmaps added through addImage, compared against MaxCacheSize.
	 */
	final AtomicInteger cacheSize = new AtomicInteger(0);

	/**
	 * Volatile so pool threads see changes made on the calling thread; while false, position-based
	 * tasks wait in doLock.
	 */
	private volatile boolean enableImageLoad = true;// 停止移动时加载图片

	ExecutorService executePool;
	Context context;
	/**
	 * While true, position-based tasks load regardless of the visible range;
	 * setEnableImageLoad(false) turns it off.
	 */
	private boolean isFirstInit = true;
	/**
	 * Monitor that paused tasks wait on and that doUnlock notifies.
	 */
	private Object lock = new Object();

	/**
	 * One eighth of the heap limit; e.g. a 64 MB limit gives 8388608 bytes.
	 */
	final int MaxCacheSize;// 最大缓存

	/**
	 * Inclusive bounds of the positions that still load once isFirstInit is false.
	 */
	private int mLoadIndexStart = 0;// 加载可视区域
	private int mLoadIndexEnd = 0;// 加载可视区域

	FileUtil fileUtil = new FileUtil();

	/**
	 * The handler field binds to the thread running this constructor, so that thread needs a
	 * Looper.
	 */
	public AsyncImageLoader(Context context) {
		this.context = context;
		MaxCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
		
		Logv("MaxCacheSize is " + MaxCacheSize);
		// offer pushes to the head, so workers take the most recently submitted request first.
		BlockingDeque<Runnable> taskQueue = new LIFOLinkedBlockingDeque<Runnable>();
		// The deque has no capacity limit, so offers never fail and the executor stays at its 10
		// core threads; the maximum of 20 is not reached.
		executePool = new ThreadPoolExecutor(10, 20, 0,
				TimeUnit.MILLISECONDS, taskQueue, new AsyncThreadFactoryLocal());
	}

	/**
	 * Returns to unrestricted loading and wakes every task blocked in doLock; mLoadIndexEnd keeps
	 * its last value.
	 */
	public void resetLock() {
		mLoadIndexStart = 0;
		isFirstInit = true;
		enableImageLoad = true;
		doUnlock();
	}

	/**
	 * Blocks the calling pool thread until doUnlock is called; an interrupt is logged and the task
	 * carries on.
	 */
	private void doLock() {
		try {
			synchronized (lock) {
				if (!enableImageLoad) {
					lock.wait();
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void doUnlock() {
		try {
			synchronized (lock) {
				lock.notifyAll();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Enabling wakes waiting tasks; disabling also ends the first-init phase, so range checks
	 * apply from then on.
	 */
	public void setEnableImageLoad(boolean enableLoad) {
		enableImageLoad = enableLoad;
		if (enableLoad) {
			doUnlock();
		} else {
			isFirstInit = false;
		}
	}

	/**
	 * 软引用map
	 */
	private HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * 加载图片
	 * 
	 * @param position
	 *            列表位置
	 * @param imageUrl
	 *            图像url地址
	 * @param callback
	 *            回调接口
	 * @return 返回内存中缓存的图像，第一次加载返回null
	 */
	public synchronized Bitmap loadDrawable(final int position, final String imageUrl,
			final ImageCallback callback) {
		// Non-http URLs get neither a result nor a callback.
		if (imageUrl == null || !imageUrl.startsWith("http")) {
			return null;
		}
		if (imageCache.containsKey(imageUrl)) {
			Logv("img in softrefrence cache");
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			Bitmap drawable = softReference.get();// 取出图片内存
			// A cleared soft reference falls through to a fresh load; the stale entry stays until
			// addImage replaces it.
			if (drawable != null) {
				Logv("query cache ok");
				callback.imageLoaded(imageUrl, drawable);
				return drawable;
			} else {
				Logv("query cache failed");
			}
		}
		// 提交任务
		executePool.submit(new Runnable() {

			@Override
			public void run() {
				if (!enableImageLoad) {
					doLock();
				}
				if (isFirstInit)
					// 进入下一步
					loadImageFromCache(position, imageUrl, callback);
				else {
					// After waking, the task ends without any callback if loading was paused again
					// or the position left the range; with range 5..12, position 3 is dropped.
					if (position > mLoadIndexEnd || position < mLoadIndexStart
							|| !enableImageLoad) {
						Logv("return cancel : " 
								+ mLoadIndexStart + " , " + position + " , "
								+ mLoadIndexEnd);
						return;
					} else
						// 进入下一步
						loadImageFromCache(position, imageUrl, callback);
				}
			}
		});
		// Null means the result arrives later through the callback, unless the task is dropped.
		return null;
	}

	/**
	 * Unlike the positional overload, this one always calls back, with null for a non-http URL,
	 * and ignores pause state and visible range.
	 */
	public synchronized void loadDrawable(final String imageUrl, final ImageCallback callback) {
		if (imageUrl == null || !imageUrl.startsWith("http")) {
			callback.imageLoaded(imageUrl, null);
			return;
		}
		if (imageCache.containsKey(imageUrl)) {
			Logv("img in softrefrence cache");
			SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
			Bitmap drawable = softReference.get();// 取出图片内存
			if (drawable != null) {
				Logv("query cache ok");
				callback.imageLoaded(imageUrl, drawable);
				return;
			} else {
				Logv("query cache failed");
			}
		}
		Logv("img no softrefrence cache:network:" + imageUrl);
		executePool.submit(new Runnable() {
			public void run() {
				// loadImageFromCache does not use the position, so any value works here.
				loadImageFromCache(Integer.MAX_VALUE, imageUrl, callback);
			}
		});

		return;
	}

	/**
	 * Runs on a pool thread. A disk hit goes into memory without being saved again, and a network
	 * result is also written to disk. The callback is posted even when both fail, with a null
	 * bitmap.
	 */
	private void loadImageFromCache(final int position, final String imageUrl,
			final ImageCallback callback) {
		/**
		 * 根据图片名获取
		 */
		// 缓存存在
		Bitmap drawable = fileUtil.getImage(imageUrl);
		if (drawable != null&&drawable.getByteCount()>0) {
			Logv("img no softrefrence cache: query local image ok");
			addImage(imageUrl, drawable, false);
			sendMessageCallback(imageUrl, drawable, callback);
			return;
		} else {
			Logv("img no softrefrence cache: query local image failed");
		}
		
		Bitmap bitmap = loadImageFromNet(imageUrl);
		
		if (bitmap != null) {
			addImage(imageUrl, bitmap, true);
		}
		sendMessageCallback(imageUrl, bitmap, callback);

	}

	/**
	 * Posting through handler moves the callback from the worker onto the handler's thread.
	 */
	private void sendMessageCallback(String imageUrl, Bitmap drawable,
			ImageCallback callback) {
		Message msg = handler.obtainMessage(0, new MessageCallback(imageUrl,
				drawable, callback));// 传回图片地址、图片和回调
		handler.sendMessage(msg);
	}

	/**
	 * Carries URL, bitmap and callback from a worker to the handler in one message object.
	 */
	private static final class MessageCallback {
		public String imageUrl;
		public Bitmap drawable;
		public ImageCallback callback;

		public MessageCallback(String imageUrl, Bitmap drawable,
				ImageCallback callback) {
			this.imageUrl = imageUrl;
			this.drawable = drawable;
			this.callback = callback;
		}
	}

	/**
	 * Blocking request; returns null for a non-http URL, a status other than 200, any exception,
	 * or data BitmapFactory cannot decode.
	 */
	public Bitmap loadImageFromNet(String imageUrl){
		if (imageUrl == null || !imageUrl.startsWith("http")) {
			Logv("img loadImageFromNet url :" + imageUrl);
			return null;
		}
		Bitmap bitmap = null;
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// The 8000 ms value limits connecting only.
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 8000); // 设置超时时间
			HttpGet httpget = new HttpGet(imageUrl);
			HttpResponse response = httpclient.execute(httpget);
			if (response.getStatusLine().getStatusCode() == 200) {
				Logv("img loadImageFromNet connect ok  ");
				HttpEntity entity = response.getEntity();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// A sample size of 1 decodes at full resolution.
				opts.inSampleSize = 1;
				bitmap = BitmapFactory.decodeStream(entity.getContent(), null,
						opts);
			}

		} catch (Exception e) {
			Logv("img loadImageFromNet exception :" + e.getMessage());
			return null;
		} finally {
			// Releases the client's connections on every path, including the return inside the
			// catch.
			httpclient.getConnectionManager().shutdown();
		}
		return bitmap;
	}

	/**
	 * Synchronized like loadDrawable and clearCache, which share imageCache. The size is counted
	 * before the duplicate check, so re-adding a present URL still raises cacheSize.
	 */
	public synchronized void addImage(String imageUrl, Bitmap drawable,
			boolean needSaveDrawable) {
		Bitmap addImageBitmap = drawable;
		int bitmapSize = getBitmapSize(imageUrl, addImageBitmap);
		int nowCacheSize = cacheSize.addAndGet(bitmapSize);

		Logv("add image  : cacheSize" + nowCacheSize + " >~ " + MaxCacheSize);
		// Overflow empties the whole map and restarts the count at the new bitmap: with an 8 MB
		// limit, 7.5 MB used and a 1 MB bitmap, 8.5 MB exceeds it, the map is cleared and
		// cacheSize becomes 1 MB.
		if (nowCacheSize > MaxCacheSize) {
			imageCache.clear();
			cacheSize.set(bitmapSize);
			try {
				System.gc();
			} catch (Exception e) {
			}
		}

		// Only a missing or cleared entry is replaced, and only then is the file written, so a
		// live cached bitmap is kept.
		if (imageCache.get(imageUrl) == null || imageCache.get(imageUrl).get() == null) {
			// 不存在缓存创建办法缓存
			SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(
					addImageBitmap);
			imageCache.put(imageUrl, softReference);// 添加一个内存缓存
			if (needSaveDrawable) fileUtil.saveImage(imageUrl,addImageBitmap );
		}

	}

	/**
	 * 自定义的估算函数 子类可以覆盖
	 * 
	 * @param imageUrl
	 * @param addImageBitmap
	 * @return 图片占用的字节数
	 */
	public int getBitmapSize(String imageUrl, Bitmap addImageBitmap) {
		// Bytes per row times rows; a 100x50 ARGB_8888 bitmap has 400 row bytes, giving 20000.
		return addImageBitmap.getRowBytes() * addImageBitmap.getHeight();
	}

	public interface ImageCallback {
		void imageLoaded(String imageUrl, Bitmap drawable);
	}

	/**
	 * Expects params[0] to hold the URL at index 0 and the Bitmap at index 1, and saves through
	 * fileUtil on a background thread.
	 */
	class TaskFileSave extends AsyncTask<Object[], Integer, Integer> {

		@Override
		protected Integer doInBackground(Object[]... params) {
			Object[] args = params[0];
			fileUtil.saveImage(args[0].toString(), (Bitmap) args[1]);
			return null;
		}

	}

	/**
	 * 按需加载
	 */
	private class DownImageTask extends Thread {
		/**
		 * Set by cancelDownload and checked after the response arrives and again after decoding.
		 */
		boolean isDownloadCancelled = false;
		ImageCallback callback;
		String imageUrl;

		/**
		 * Same disk-then-network order as loadImageFromCache, but every outcome, including cancel
		 * and failure, posts a callback, so setCallback must be called before start.
		 */
		private void loadImageBitmap(String imageUrl) {
			if (imageUrl == null || !imageUrl.startsWith("http")) {
				Logv("img loadImageFromNet url :" + imageUrl);
				sendMessageCallback(imageUrl, null, callback);
				return;
			}
			/**
			 * 根据图片名获取
			 */
			// 缓存存在
			Bitmap drawable = fileUtil.getImage(imageUrl);
			if (drawable != null && drawable.getByteCount()>0) {
				Logv("img no softrefrence cache: query local image ok");
				addImage(imageUrl, drawable, false);
				sendMessageCallback(imageUrl, drawable, callback);
				return;
			} else {
				Logv("img no softrefrence cache: query local image failed");
			}

			Bitmap bitmap = null;
			try {
				HttpClient httpclient = new DefaultHttpClient();
				httpclient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 8000); // 设置超时时间
				HttpGet httpget = new HttpGet(imageUrl);
				HttpResponse response = httpclient.execute(httpget);
				if (response.getStatusLine().getStatusCode() == 200) {
					Logv("img loadImageFromNet connect ok  ");
					// A cancel noticed here skips reading and decoding the body.
					if (isDownloadCancelled()) {
						sendMessageCallback(imageUrl, null, callback);
						return;
					}
					HttpEntity entity = response.getEntity();
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 1;
					bitmap = BitmapFactory.decodeStream(entity.getContent(),
							null, opts);
				}

			} catch (Exception e) {
				Logv("img loadImageFromNet exception :" + e.getMessage());
				bitmap = null;
			}

			if (bitmap != null) {
				// A cancelled download discards the decoded bitmap instead of caching it.
				if (isDownloadCancelled()) {
					sendMessageCallback(imageUrl, null, callback);
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
					return;
				}
				// The callback is posted before caching, so it may run before addImage finishes.
				sendMessageCallback(imageUrl, bitmap, callback);
				addImage(imageUrl, bitmap, true);
			} else {
				sendMessageCallback(imageUrl, null, callback);
			}

		}

		public DownImageTask(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void run() {
			loadImageBitmap(imageUrl);
		}

		public void cancelDownload() {
			isDownloadCancelled = true;
		}

		public boolean isDownloadCancelled() {
			return isDownloadCancelled;
		}

		public void setCallback(ImageCallback callback) {
			this.callback = callback;
		}

		
	}

	/**
	 * Copies the keys first so entries can be removed without iterating the live key set.
	 */
	public synchronized void clearCache() {

		if (imageCache.size() > 0) {
			String[] caches = imageCache.keySet().toArray(new String[0]);
			for (int i = 0; i < caches.length; i++) {
				SoftReference<Bitmap> sf = imageCache.remove(caches[i]);
				if (sf != null) {

					Bitmap bitmap = sf.get();
					if (bitmap != null) {
						if (bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				}
			}
			System.gc();
		}
	}

	/**
	 * Built during field initialisation, so it uses the Looper of the constructing thread; every
	 * message it handles carries a MessageCallback.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MessageCallback mcb = (MessageCallback) msg.obj;
			mcb.callback.imageLoaded(mcb.imageUrl, mcb.drawable);

		}
	};

	class FileUtil {
		/**
		 * Directory path from FileUtils.getCacheDir(); mkdir below creates only its last level.
		 */
		public String fpath = FileUtils.getCacheDir();

		public void saveImage(String url, Bitmap d) {

			if (d == null) {
				return;
			}

			File docDir = new File(fpath);
			if (!docDir.exists()) {
				docDir.mkdir();
			}
			String fName = getImageName(url);
			File file = new File(fpath + "/" + fName);
			// An existing file is never overwritten, so the first saved copy for a URL stays.
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				FileOutputStream fileOutputStream = null;
				try {
					fileOutputStream = new FileOutputStream(file);
					// Re-encodes as JPEG at quality 100 whatever the source format was, so
					// transparency is not kept.
					d.compress(Bitmap.CompressFormat.JPEG, 100,
							fileOutputStream);
					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		public Bitmap getImage(String url) {
			Bitmap mp = null;

			String fName = getImageName(url);
			File file = new File(fpath + "/" + fName);
			// Empty files count as missing; decodeFile yields null for data it cannot decode.
			if (file.exists() && file.length() != 0) {
				Logv("img no softrefrence cache: but exists in local:" + fName);
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					mp = BitmapFactory.decodeFile(file.getPath(), options);
					System.out.println("local image:" + mp);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				return mp;
			} else {
				return null;
			}
		}

		private String getImageName(String url) {
			return URLDecoder.decode(url).replace(":", "").replace("/", "")
					.replace("\\", "");
		}
	}

	private static void Logv(String msg) {
		Log.v(TAG, msg);
	}

	/**
	 * Makes non-daemon threads; a Runnable that is itself a Thread is returned as is instead of
	 * being wrapped.
	 */
	private class AsyncThreadFactoryLocal implements ThreadFactory {
		@Override
		public Thread newThread(Runnable r) {
			if (r instanceof Thread) {
				((Thread) r).setDaemon(false);
				return ((Thread) r);
			}
			Thread t = new Thread(r);
			t.setDaemon(false);
			return t;
		}
	}

	/**
	 * Only offer and remove are redirected; take and poll already read from the head, so tasks run
	 * in reverse order of submission.
	 */
	private class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {
		@Override
		public boolean offer(T e) {
			return super.offerFirst(e);
		}

		@Override
		public T remove() {
			return super.removeFirst();
		}
	}

	private boolean isEnableImageLoad() {
		return enableImageLoad;
	}

	/**
	 * Equal or reversed bounds such as (7, 7) or (9, 4) are ignored, and the previous range stays.
	 */
	public void submitVisibleIndex(int first, int second) {
		if (first < second) {
			mLoadIndexStart = first;
			mLoadIndexEnd = second;
		}

	}
}
