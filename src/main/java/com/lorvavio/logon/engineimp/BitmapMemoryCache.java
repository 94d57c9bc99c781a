/*
 * Keeps bitmaps in memory by string key and evicts the least recently used. Both overrides only
 * defer to LruCache, whose default size is one per entry, so maxSize caps the entry count.
 */
package com.lorvavio.logon.engineimp;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapMemoryCache extends LruCache<String, Bitmap> {
	final ImageCache cacheManager;

	BitmapMemoryCache(ImageCache cacheManager, int maxSize) {
		super(maxSize);
		this.cacheManager = cacheManager;
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		super.entryRemoved(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return super.sizeOf(key, value);
	}
}
