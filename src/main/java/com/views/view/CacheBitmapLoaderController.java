/*
 * Forwards loads to a CacheBitmapLoader but skips a request whose URL equals the last one
 * forwarded; an invalid URL resets that memory and fails at once on the calling thread.
 */
package com.views.view;

public class CacheBitmapLoaderController {
	CacheBitmapLoader cacheLoader;
	private String cacheImageUrl = null;

	public CacheBitmapLoaderController(CacheBitmapLoader ldr)
	{
		this.cacheLoader = ldr;
	}
	public void   loadBitmap(String imageUrl, CacheBitmapLoader.ImageCallback cb)
	{

		if(imageUrl  == null || !(imageUrl.startsWith("http:") || imageUrl.startsWith("https:")))
		{
			cacheImageUrl = null;
			cb.onFailure( new IllegalArgumentException("image url is unusable==" + imageUrl) );
			return;

		}


		// The URL is remembered even if its load later fails, so a retry is ignored until
		// clearImageUrl runs.
		if(cacheImageUrl != null && cacheImageUrl.equals(imageUrl) )
		{
			return;
		}
		else
		{
			cacheImageUrl = imageUrl;
		}

		cacheLoader.loadBitmap(imageUrl, cb);
	}

	public void 	clearImageUrl()
	{
		this.cacheImageUrl = null;
	}
}
