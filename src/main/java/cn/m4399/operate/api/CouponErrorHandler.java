/*
 * When the coupon page fails to load, replaces the web view's content with a short HTML message.
 * The message holds the error description and a retry link to the same address, unless the owning
 * activity is finishing.
 */
package cn.m4399.operate.api;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import cn.m4399.operate.R;
import cn.m4399.operate.support.component.webview.AlWebView;
import cn.m4399.operate.support.component.webview.UrlErrorHandler;

/** Shows in the coupon view why its page did not load, with a link that loads it again. */
class CouponErrorHandler implements UrlErrorHandler {
    private final AlWebView webView;
    private final String url;
    private final Activity owner;

    CouponErrorHandler(CloudGameCouponViewProvider provider, View document, AlWebView webView, String url, Activity owner) {
        this.webView = webView;
        this.url = url;
        this.owner = owner;
    }

    @Override
    public void onError(int code, String description) {
        // A finishing activity is left as it is, since its views are going away.
        if (owner.isFinishing()) {
            return;
        }
        // The message text and the url are both HTML-escaped, so their characters cannot break the
        // built markup.
        String page = "<p>" + Html.escapeHtml(owner.getString(R.string.m4399_ope_could_game_coupon_error, description))
                + "</p><p><a href=\"" + Html.escapeHtml(url) + "\">" + owner.getString(R.string.m4399_action_retry) + "</a></p>";
        webView.loadDataWithBaseURL(url, page, "text/html", "utf-8", null);
    }
}
