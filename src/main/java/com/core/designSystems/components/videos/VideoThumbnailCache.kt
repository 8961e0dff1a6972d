/*
 * Holds up to 50 bitmaps keyed by video URL in one process-wide LRU cache, dropping the least
 * recently used.
 */
package com.core.designSystems.components.videos

import android.graphics.Bitmap
import android.util.LruCache

object VideoThumbnailCache {
    private val cache = object : LruCache<String, Bitmap>(50) {}

    fun get(videoUrl: String): Bitmap? = cache.get(videoUrl)

    fun put(videoUrl: String, bitmap: Bitmap) {
        cache.put(videoUrl, bitmap)
    }
}
