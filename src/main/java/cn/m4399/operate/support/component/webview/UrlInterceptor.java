package cn.m4399.operate.support.component.webview;

/** May take over a link that an AlWebView's page opens; true when it did. */
public interface UrlInterceptor {
    boolean intercept(String url);
}
