/*
 * Stand-in for the ShareSDK platform Wechat (cn.sharesdk.wechat.friends.Wechat), which is not served here.
 * A small stand-in written for this project: only the platform name the app passes to
 * OnekeyShare.setPlatform.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
