/*
 * Started service that downloads the file named by the "url" extra into the Constant.DownloadPatch
 * directory with xUtils, then opens the system package installer on it through a FileProvider URI.
 * Each start stops itself with its own startId once the download finishes, whether it succeeded or
 * failed.
 */
package com.solrodor.easyclientaa.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.utils.ToastUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 类描述：下载新版安装包（extra "url"）到 Constant.DownloadPatch，下载完成后交给系统安装
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        // A missing or empty URL downloads nothing, and only this start is stopped at once.
        if (url == null || url.equals("")) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        File dir = new File(Constant.DownloadPatch);
        dir.mkdirs();
        // The saved name is the URL's last path segment, e.g. ".../app/v2.apk" is saved as v2.apk;
        // a URL with no path segment falls back to update.apk.
        String name = Uri.parse(url).getLastPathSegment();
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(new File(dir, name == null ? "update.apk" : name).getAbsolutePath());
        // Auto-rename is off, so the saved file keeps exactly this name.
        params.setAutoRename(false);
        ToastUtil.show(this, "正在下载新版本");
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                install(file);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show(DownloadService.this, "下载失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void install(File file) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider"; the read-permission flag lets the installer open the content URI, and
        // NEW_TASK is required because a Service has no task of its own.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
