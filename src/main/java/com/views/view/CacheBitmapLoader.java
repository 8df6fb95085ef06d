/*
 * Loads an image from an http or https URL together with a blurred copy, and keeps both in a map
 * of soft references keyed by the URL plus a suffix. loadBitmap answers from the map on the
 * caller's thread when both bitmaps are still alive. Otherwise it queues a download on one worker
 * thread, which decodes, blurs (reusing a live cached blur), caches and reports through
 * ImageCallback on that worker. The lock object guards the map.
 */
package com.views.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class CacheBitmapLoader {
	/**图片缓存*/
	private HashMap<String,SoftReference<Bitmap>> imageCache;
	/**
	 * Counts map entries, not URLs, and each loaded URL adds two. After five distinct URLs there
	 * are 10 entries, the sixth load brings this to 12, and the clear runs at the start of the
	 * seventh.
	 */
	final int MaxCacheSize = 10;
	/** 线程池 */
	ExecutorService loaderPool;
	Context context;
	private Object lock;
	/**
	 * The suffixes give the blurred and the original bitmap separate keys for the same URL.
	 */
	final String PREFEX_BLUR= "_blur";
	final String PREFEX_BM= "_bm";

	public CacheBitmapLoader(Context ctx) {
		// One core thread, so downloads run one at a time in submission order.
		this.loaderPool = Executors.newScheduledThreadPool(1);
		this.imageCache = new HashMap<String,SoftReference<Bitmap>>();
		this.lock = new Object();
		this.context = ctx;
	}

	/**
	 * 加载图片
	 */
	public void loadBitmap(final String imageUrl, final ImageCallback imageCallback) {
		String urlKey = imageUrl + PREFEX_BM;
		String blurKey = imageUrl + PREFEX_BLUR;

		// 如果缓存中存在，则直接返回
		synchronized (lock) {
			// A hit needs both entries, and both bitmaps must be alive and not recycled. Garbage
			// collection can clear the soft references and tryClearCache recycles bitmaps; either
			// case leads to a fresh download.
			if (imageCache.containsKey(urlKey) && imageCache.containsKey(blurKey)) {

				SoftReference<Bitmap> sbur = imageCache.get(blurKey);
				SoftReference<Bitmap> sbim = imageCache.get(urlKey);

				Bitmap bmBlur = sbur.get();
				Bitmap bmImg = sbim.get();


				if(bmBlur != null && bmImg != null && !bmBlur.isRecycled() && !bmImg.isRecycled())
				{
					imageCallback.imageLoaded(imageUrl, bmImg,bmBlur);
					LOG(" query image from memery cache ok ");
					return;
				}
				else
				{
					LOG(" query image from memery cache failed :" + (bmBlur == null) + "," + (bmImg == null));


					if(bmBlur != null)
						LOG(" query image from memery cache failed : bmBlur.isRecycled:" + bmBlur.isRecycled());
					if(bmImg != null)
						LOG(" query image from memery cache failed : bmImg.isRecycled:" + bmImg.isRecycled());
					// 从网络获取图片并且存入缓存

					loadBitmapFromNet(imageUrl, imageCallback);
					return;
				}
			} else {
				LOG(" query image from memery cache ,has not imageurl");

				// 从网络获取图片并且存入缓存
				loadBitmapFromNet(imageUrl, imageCallback);
			}
		}
	}

	private void loadBitmapFromNet(final String imageUrl, final ImageCallback callback) {
		loaderPool.execute(new Thread() {
			@Override
			public void run() {

				// Only "http:" and "https:" URLs are accepted. When callback is null, the failure is
				// not reported to anyone.
				if (imageUrl == null || !(imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) || callback == null) {
					LOG("loadBitmapFromNet exception：ImageCallback is null or image url is invalid=="+imageUrl);
					if (callback != null)
						callback.onFailure(new IllegalArgumentException("ImageCallback is null or image url is invalid=="+imageUrl));
					return;

				}
				// The size check runs before each download, so the map grows at most two entries
				// past the limit before it is emptied.
				tryClearCache();

				DefaultHttpClient httpclient = new DefaultHttpClient();
				HttpParams params = httpclient.getParams();
				params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
				HttpGet httpget = new HttpGet(imageUrl);
				try {
					HttpResponse httpResponse = httpclient.execute(httpget);

					// Any status other than 200, including other 2xx codes, is reported through
					// onFailure.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity httpEntity = httpResponse.getEntity();
						final Options optionsInJustSize = new Options();
						optionsInJustSize.inJustDecodeBounds = true;
						InputStream is  = new URL(imageUrl).openStream();
						BitmapFactory.decodeStream(is, null, optionsInJustSize);
						is.close();
						int w = optionsInJustSize.outWidth;
						int h = optionsInJustSize.outHeight ;
						int maxLongSide = 300;
						int longSide = 0;

						if (w > h) {
							longSide = w;
						} else {
							longSide = h;
						}

						// 将长边减半到不足两倍上限为止
						while (longSide / 2 >= maxLongSide) {
							longSide /= 2;
						}


						Options Opts = new Options();
						String key = imageUrl + PREFEX_BM;
						String blurKey = imageUrl + PREFEX_BLUR;


						// If the body cannot be decoded, decodeStream returns null and the blur
						// step throws, which the catch below turns into onFailure.
						Bitmap bitmap= BitmapFactory.decodeStream(httpEntity.getContent(),null,Opts);
						cacheBitmapRef(imageCache, key, bitmap);


						Bitmap bmBlur = null;
						SoftReference<Bitmap> refBlur = imageCache.get(blurKey);

						if(refBlur != null)
							bmBlur = refBlur.get();


						// A cached blur for this URL is reused only if its reference is alive and
						// the bitmap is not recycled; otherwise it is recomputed from the new
						// bitmap.
						if(refBlur == null || refBlur.get() == null || bmBlur.isRecycled())
						{
							LOG(" restart Blur which is wasting");
							Bitmap src = bitmap;
							bmBlur = BitmapBlur.BoxBlurFilter(src);
							cacheBitmapRef(imageCache, blurKey, bmBlur);
						}
						else
						{
							LOG(" Blur cache enbled");
						}


						callback.imageLoaded(imageUrl, bitmap,bmBlur);
						LOG(" from net download image and cache ok");

					}
					else {
						LOG("loadBitmapFromNet exception: Response Code is " + httpResponse.getStatusLine().getStatusCode());
						callback.onFailure( new IllegalArgumentException(" Response Code is " + httpResponse.getStatusLine().getStatusCode()));

					}

				} catch (Exception e) {
					LOG("loadBitmapFromNet exception"+e);
					callback.onFailure( e);
					e.printStackTrace();
				} finally {
					// Shutting down the connection manager releases the connection whether the
					// request succeeded or threw.
					httpclient.getConnectionManager().shutdown();
				}
			}
		});
	}

	/**
	 * 缓存Bitmap
	 */
	private void cacheBitmapRef(HashMap<String,SoftReference<Bitmap>> map, String url, Bitmap bitmap) {
		synchronized (lock) {

			map.put(url, new SoftReference<Bitmap>(bitmap));
		}
	}

	/**
	 * 完全清空缓存
	 */
	private void tryClearCache() {
		synchronized (lock) {
			// Once over the limit, every entry is removed and its bitmap recycled, not only the
			// oldest, including bitmaps already handed to callbacks.
			if (imageCache.size() > MaxCacheSize) {
				String[] keys = imageCache.keySet().toArray( new String[0]);
				for (int i = 0; i < keys.length; i++) {
					SoftReference<Bitmap> ref = imageCache.remove(keys[i]);

					if (ref != null) {
						Bitmap bmp = ref.get();
						if(bmp != null && !bmp.isRecycled())
							bmp.recycle();
					}
				}
				imageCache.clear();
				System.gc();
				LOG( "try clear imagecache , gc ok");
			}
		}
	}
	/**
	 * When true, messages go to Log.w, tagged with the class's simple name.
	 */
	private boolean DEBUG = true;
	private void LOG(String msg)
	{
		if(DEBUG)
		{
			Log.w(getClass().getSimpleName(), msg);

		}
	}

	/**
	 * imageLoaded receives the original and the blurred bitmap. For cache hits it runs on the
	 * thread that called loadBitmap; for downloads it runs on the worker thread, as does
	 * onFailure.
	 */
	public interface ImageCallback {
		void imageLoaded(String imageUrl, Bitmap imageBitmap,Bitmap blurBm);
		void onFailure(Throwable ex);
	}
}
