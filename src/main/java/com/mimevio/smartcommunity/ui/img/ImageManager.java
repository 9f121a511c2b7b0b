package com.mimevio.smartcommunity.ui.img;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads remote images into views with Glide.
 */
public class ImageManager {
    public static void loadImage(String url, ImageView view) {
        loadImage(url, view, true);
    }

    /**
     * With cache false the image is fetched again instead of taken from Glide's caches.
     */
    public static void loadImage(String url, ImageView view, boolean cache) {
        Glide.with(view.getContext())
                .load(url)
                .skipMemoryCache(!cache)
                .diskCacheStrategy(cache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .into(view);
    }
}
