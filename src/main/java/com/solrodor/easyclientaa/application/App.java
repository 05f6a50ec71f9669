/*
 * Application subclass that sets up process-wide state once at launch. It starts xUtils and the
 * image loader, opens the user store into the static userDao, resets and reloads URLSession, and
 * copies the saved coordinates into Constant. It then applies the channel from the manifest
 * meta-data and clears the stored user whenever the saved server address differs from
 * Constant.APP_URL. Other code reaches mContext and userDao through static fields that are
 * assigned only in onCreate.
 */
package com.solrodor.easyclientaa.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.session.URLSession;
import com.solrodor.easyclientaa.session.UserDao;
import com.solrodor.easyclientaa.session.UserSession;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.UniversalImageLoader;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 类描述：Application
 */
public class App extends Application {

    private static App instance;
    public static Context mContext;
    public static UserDao userDao;

    public static ImageOptions imageOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so getInstance can return this object; getInstance returns null until the framework
        // has called onCreate.
        instance = this;
        mContext = getApplicationContext();

        x.Ext.init(this);  //xUtils
        x.Ext.setDebug(true);

        UniversalImageLoader.getInstance().init(this);  //初始化图片

        // userDao must be set here, before the coordinate and address steps below, because they
        // all read from it.
        userDao = UserSession.getInstance(mContext);  //本地存储 初始化

        URLSession.getInstance(mContext).clear();
        URLSession.getInstance(mContext).init();  //存储基本信息
        Constant.Longitude = userDao.getLongitude();  //设置经纬度
        Constant.Latitude = userDao.getLatitude();

        // 获取AndroidManifest中添加的meta-data信息(友盟信息)
        try {
            ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The value is handed to CommonUtil.selChannel; if the UMENG_CHANNEL key is missing
            // from the bundle, getString yields null.
            String appChannel = ai.metaData.getString("UMENG_CHANNEL");
            CommonUtil.selChannel(appChannel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 地址变更时清除本地用户信息并退出登录
        if (userDao.getAppUrl() == null) {
            userDao.setAppUrl(Constant.APP_URL);
            userDao.clearPersonMessage();
            userDao.logout();
        } else {
            if (!userDao.getAppUrl().equals(Constant.APP_URL)) {
                userDao.setAppUrl(Constant.APP_URL);
                userDao.clearPersonMessage();
                userDao.logout();
            }
        }
    }

    public static App getInstance() {
        return instance;
    }

}
