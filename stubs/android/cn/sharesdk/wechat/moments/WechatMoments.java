/*
 * Stand-in for the ShareSDK platform WechatMoments (cn.sharesdk.wechat.moments.WechatMoments), which is not served here.
 * A small stand-in written for this project: only the platform name the app passes to
 * OnekeyShare.setPlatform.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
