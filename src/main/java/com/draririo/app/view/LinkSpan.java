/*
 * A clickable span that colors and underlines text and, on tap, opens its URL in the in-app web
 * view screen. One fixed marker value in place of a URL hands off to an external app launcher
 * instead. The color-only constructor leaves the activity and URL null, so such spans style text
 * but ignore taps.
 */
package com.draririo.app.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;

import com.draririo.app.R;
import com.draririo.app.ui.set.activity.WebviewActivity;
import com.draririo.app.util.ExternalAppLauncher;
import com.draririo.app.util.UiUtils;

public class LinkSpan extends ClickableSpan {

    private Activity activity;
    private String linkTitle;
    private String url;
    @ColorRes
    private int colorRes = 0;

    /**
     * 不设置颜色，则默认使用字体颜色  rx_ffd43b
     */
    public LinkSpan(Activity activity, String linkTitle, String url) {
        this.activity = activity;
        this.linkTitle = linkTitle;
        this.url = url;
    }

    /**
     * 可自定义颜色
     */
    public LinkSpan(Activity activity, String linkTitle, String url, @ColorRes int colorRes) {
        this.activity = activity;
        this.linkTitle = linkTitle;
        this.url = url;
        this.colorRes = colorRes;
    }

    /**
     * 仅设置颜色，点击无跳转
     */
    public LinkSpan(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(View widget) {
        // Covers the color-only constructor and spans built with a null or empty URL.
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        // This exact marker string is a command rather than a URL; it goes to ExternalAppLauncher
        // and not to the web view.
        if ("购买ZAI定位器".equals(url)) {
            ExternalAppLauncher.openTaobaoItem(activity);
        } else {
            // The title and url extras carry what the web view screen needs.
            WebviewActivity.start(activity, new Intent()
                    .putExtra("title", linkTitle)
                    .putExtra("url", url));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Without a color resource, the fixed default color is used; this method does not call
        // super.
        if (colorRes == 0) {
            ds.setColor(UiUtils.getColor(R.color.rx_ffd43b));
        } else {
            ds.setColor(UiUtils.getColor(colorRes));
        }
        ds.setUnderlineText(true);
    }
}
