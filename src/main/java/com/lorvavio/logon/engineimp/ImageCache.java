package com.lorvavio.logon.engineimp;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader's memory cache: keeps up to maxEntries bitmaps in a BitmapMemoryCache (LRU).
 */
public class ImageCache implements ImageLoader.ImageCache {

	private final BitmapMemoryCache cache;

	public ImageCache(int maxEntries) {
		cache = new BitmapMemoryCache(this, maxEntries);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
