/*
 * Stand-in for the ShareSDK platform QZone (cn.sharesdk.tencent.qzone.QZone), which is not served here.
 * A small stand-in written for this project: only the platform name the app passes to
 * OnekeyShare.setPlatform.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
