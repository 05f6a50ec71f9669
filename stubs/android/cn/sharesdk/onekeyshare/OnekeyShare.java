/*
 * Stand-in for ShareSDK's OnekeyShare module (cn.sharesdk.onekeyshare.OnekeyShare), which is not
 * served here. A small stand-in written for this project: the share service is not rebuilt, so
 * show() opens no share GUI and sends nothing; it records what would be shared, and to which
 * platform, in SHARED.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OnekeyShare {

    /**
     * One map per show() call, oldest first. Keys: platform, title, titleUrl, text, imageUrl,
     * url, comment, site, siteUrl (a value is null when it was not set).
     */
    public static final List<Map<String, String>> SHARED =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final Map<String, String> fields = new LinkedHashMap<>();

    public OnekeyShare() {
        String[] keys = {"platform", "title", "titleUrl", "text", "imageUrl", "url", "comment", "site", "siteUrl"};
        for (String key : keys) {
            fields.put(key, null);
        }
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        fields.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        fields.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        fields.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        fields.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        fields.put("url", url);
    }

    public void setComment(String comment) {
        fields.put("comment", comment);
    }

    public void setSite(String site) {
        fields.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        fields.put("siteUrl", siteUrl);
    }

    public void setPlatform(String platform) {
        fields.put("platform", platform);
    }

    public void show(Context context) {
        SHARED.add(Collections.unmodifiableMap(new LinkedHashMap<>(fields)));
    }
}
