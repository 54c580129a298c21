package cn.m4399.operate.support.component.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The SDK's web view: scripts on, pages that call the SDK through JS objects, links that interceptors may take. */
public class AlWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public AlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJsInterface(Object bridge, String name) {
        addJavascriptInterface(bridge, name);
    }

    /** Loads the page; the handler hears when it fails, and the interceptors see each link first. */
    public void loadUrl(String url, final UrlErrorHandler errorHandler, final UrlInterceptor[] interceptors) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                for (UrlInterceptor interceptor : interceptors) {
                    if (interceptor.intercept(request.getUrl().toString())) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    errorHandler.onError(error.getErrorCode(), String.valueOf(error.getDescription()));
                }
            }
        });
        loadUrl(url);
    }

    /** Calls the page's global function name (a dotted path) with no arguments. */
    public void invokeJsMethod(String name) {
        loadUrl("javascript:" + name + "();");
    }
}
