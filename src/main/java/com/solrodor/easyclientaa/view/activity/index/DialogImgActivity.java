/*
 * A full-screen image viewer: it reads an image URL from intent extra "0" and loads it with
 * Universal Image Loader into a zoomable PhotoView. The close button finishes the activity.
 */
package com.solrodor.easyclientaa.view.activity.index;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dialog_image)
public class DialogImgActivity extends BaseActivity {
    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor exists only from Lollipop on, so older devices keep the theme's
            // status bar.
            window.setStatusBarColor(0xFF04183A);
        }

        url = getIntent().getStringExtra("0");
        //设置默认的ImageLoader配置参数
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                .createDefault(this);
        //Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(configuration);
        // Shows one placeholder while loading and a failure image both when the URL is empty and
        // when loading fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.img_onloading)
                .showImageForEmptyUri(R.mipmap.img_onfail)
                .showImageOnFail(R.mipmap.img_onfail).build();
        // Zooming is turned on and the zoom limit raised to 100 before the image is loaded.
        img.enable();
        img.setMaxScale(100);
        // findViewById returns the same view that is injected as img.
        ImageLoader.getInstance().displayImage(url, (ImageView) findViewById(R.id.img), options);
    }

    @Override
    protected void initListener() {

    }

    @Event(value = R.id.close_ll)
    private void closeClick(View view) {
        finish();
    }

    @ViewInject(R.id.img)
    private PhotoView img;
    private String url;
}
