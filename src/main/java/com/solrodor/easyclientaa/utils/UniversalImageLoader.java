/*
 * Eager singleton around the global Universal Image Loader. init configures the library with
 * defaults and builds the shared display options. displayImage depends on init having run first.
 */
package com.solrodor.easyclientaa.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solrodor.easyclientaa.R;

/**
 * Universal Image Loader 的封装：App 启动时 init，之后 displayImage 显示网络图片（加载中/失败用占位图）。
 */
public class UniversalImageLoader {

    private static final UniversalImageLoader instance = new UniversalImageLoader();

    private DisplayImageOptions options;

    private UniversalImageLoader() {
    }

    public static UniversalImageLoader getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Uses the library's default configuration, built from the application context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        // A null or empty URL shows the same fail image as a failed load. Loaded images are cached
        // both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.img_onloading)
                .showImageForEmptyUri(R.mipmap.img_onfail)
                .showImageOnFail(R.mipmap.img_onfail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public void displayImage(String url, ImageView imageView) {
        // Before init, options is still null.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
