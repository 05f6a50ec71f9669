/*
 * Holds app-wide settings in static fields. Some are final: server addresses, page links, limits
 * and grant-type names. Others, such as the coordinates, tab state, sales-stop text and
 * gift-package flags, are mutable and are overwritten at run time. The two base addresses come
 * from system properties when the class loads, with fixed defaults, so a property has to be set
 * before Constant is first used.
 */
package com.solrodor.easyclientaa.common;

import android.os.Environment;

/**
 * 类描述：常量类
 */
public class Constant {
    public static final double MONEY = 0.00;
    public static final double BUYMONEY = 100.0;
    public static final int LOCKCOUNT = 5;

    /**
     * Read once at class load; the error-log path is appended to whichever base the property or
     * the default supplies.
     */
    public static final String ERROR_URL = System.getProperty("easyclient.log.url", "http://applog.client.example") + "/api/applogs/recordapperrorlogs";
    /**
     * App.onCreate compares this with the stored address, so changing it clears user data and logs
     * everyone out on the next launch. The system property easyclient.url points it at another
     * server (runs and tests use the replacement server on 127.0.0.1).
     */
    public static final String APP_URL = System.getProperty("easyclient.url", "https://api.client.example");

    /**
     * The HTML_ links below repeat this host as literals instead of building on H5_URL, so
     * changing this field leaves them unchanged.
     */
    public static final String H5_URL = "https://www.client.example";

    public static final String HTML_ABOUTUS = "https://www.client.example/H5/aboutUs.html";
    public static final String HTML_DEBT = "https://www.client.example/H5/debt.html";
    public static final String HTML_SAFETY = "https://www.client.example/h5_native/companyInfo.html";
    public static final String HTML_FAQ = "https://www.client.example/h5_native/faq.html";
    public static final String HTML_BUYAGREE = "https://www.client.example/h5_native/buyAgreeMent.html"; //产品协议
    public static final String HTML_AGREEMENT = "https://www.client.example/h5_native/agreeMent.html";
    public static final String HTML_MONTHLY = "https://www.client.example/h5_native/monthly.html";
    public static final String HTML_FIRST = "https://www.client.example/h5_native/safety01.html?safety=first&device=0";
    public static final String HTML_SAFETY02 = "https://www.client.example/h5_native/safety02.html?device=android";
    public static final String HTML_BANKLIMIT = "https://www.client.example/h5_native/bankLimit.html";  //银行卡限制

    /**
     * The value is in milliseconds, hence 60000.
     */
    public static final int VILIDATE_TIME = 60000;   //验证码时间60s
    public static final int PAGE_SIZE = 20;

    //    此参数表示需要进行登录验证的固定资产类产品购买方式，0：正常登陆，1：模拟测试，2 线上测试，3：sdk对接
    public static final int PAY_CLIENT = 0; //正常登陆
    public static final int PAY_API = 1;   //模拟测试
    public static final int PAY_ONLINE = 2; //线上测试
    public static final int PAY_SDK = 3; //sdk对接

    public static final String Terminal = "4"; //Android终端

    /*获取Token*/
    public static final String GRANT_TYPE_PASSWORD = "password";
    public static final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";

    /**
     * Holds CLIENTID and CLIENTPWD joined by a colon, so changing either one means updating this
     * string as well.
     */
    public static String Authorization = "android:CLIENT_SECRET_PLACEHOLDER";  //上送
    public static String CLIENTID = "android";
    public static String CLIENTPWD = "CLIENT_SECRET_PLACEHOLDER";

    /**
     * Built once when the class loads, from the external storage root at that moment.
     */
    public static final String DownloadPatch = Environment.getExternalStorageDirectory() + "/easydownload";
    public static final int RefreshTime = 2000;
    /**
     * Mutable and shared by the whole process; tabPosition starts at the first tab, 0.
     */
    public static boolean isChangeTab = false;
    public static int tabPosition = 0;  //首页tab标签位置

    /**
     * Both start at 0 and are replaced in App.onCreate with the values saved in the user store.
     */
    public static double Longitude = 0;
    public static double Latitude = 0;

    public static String StopTime = "23:30";
    public static String StopMsg = "每晚23:30-0:00资产清算暂停销售,0:00后即恢复购买";
    public static String ZhuanMsg = "用户购买理财后,中途可赎回退出.退出的部分即转让出来,供其他用户继续购买";

    public static String RegisterPageTitle = "新用户注册";
    public static String RegisterPageBtnText = "确认注册";

    /**
     * These texts start as null, and readers must allow for null until something assigns them.
     */
    public static String ExpMoneyExplainDialog = null;  //体验金说明
    public static String GiftPackageTabRedPackageDesc = null;   //红包说明
    public static String GiftPackageTabExpMoneyDesc = null; //体验金说明
    public static String GiftPackageTabInterestCouponDesc = null;   //加息券说明

    public static String NotLoginActivityDialog = null;
    public static String NotLoginActivityDialogLink = null;
    public static String NotLoginActivityDialogTitle = null;


    public static boolean HasGiftPackage = false;
    public static Integer GiftPackageType = null;
    public static Integer GiftPackageId = null;

    public static final Integer RedeemPushType = 1; //当前指定赎回提醒类型


}
