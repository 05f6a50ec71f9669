/*
 * Stand-in for the ShareSDK platform QQ (cn.sharesdk.tencent.qq.QQ), which is not served here.
 * A small stand-in written for this project: only the platform name the app passes to
 * OnekeyShare.setPlatform.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
