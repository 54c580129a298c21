package cn.m4399.operate.support.component.webview;

/** Told when an AlWebView's page fails to load. */
public interface UrlErrorHandler {
    void onError(int code, String description);
}
