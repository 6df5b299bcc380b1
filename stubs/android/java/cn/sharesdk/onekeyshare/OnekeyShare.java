package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's OnekeyShare (the share service is not served): show() lists the
 * platforms and the caller's own entries in a plain dialog. Choosing a platform runs the caller's
 * ShareContentCustomizeCallback on the content and then reports that sharing is not available
 * here; choosing a caller's entry runs its click listener.
 */
public class OnekeyShare {

    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"};
    private static final String[] PLATFORM_LABELS = {"微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博"};

    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private final ArrayList<String> customerLabels = new ArrayList<String>();
    private final ArrayList<View.OnClickListener> customerListeners = new ArrayList<View.OnClickListener>();
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    /** Adds an entry of the caller's own (its logo is not drawn by this stand-in). */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLabels.add(label);
        customerListeners.add(listener);
    }

    public void show(final Context context) {
        final int platformCount = PLATFORMS.length;
        String[] items = new String[platformCount + customerLabels.size()];
        for (int i = 0; i < platformCount; i++) {
            items[i] = PLATFORM_LABELS[i];
        }
        for (int i = 0; i < customerLabels.size(); i++) {
            items[platformCount + i] = customerLabels.get(i);
        }
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= platformCount) {
                            customerListeners.get(which - platformCount).onClick(null);
                            return;
                        }
                        Platform.ShareParams shareParams = new Platform.ShareParams(params);
                        if (customizeCallback != null) {
                            customizeCallback.onShare(new Platform(PLATFORMS[which]), shareParams);
                        }
                        // Unlike ShareSDK's OnekeyShare, which passes the content to the chosen
                        // platform, this stub never sends it anywhere and only shows this toast.
                        Toast.makeText(context, PLATFORM_LABELS[which] + "分享暂不可用", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
