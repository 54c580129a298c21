package cn.m4399.operate.component;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.operate.R;
import cn.m4399.operate.support.app.HtmlFragment;
import cn.m4399.operate.support.app.TitleBarBuilder;

/** A full-screen web page under a title bar; HtmlFragment.builder() gives it its url and title. */
public class HtmlFullScreenFragment extends AbsFullScreenFragment {
    protected TitleBarBuilder titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.m4399_ope_html_full_screen_fragment;
    }

    @Override
    protected void initView() {
        titleBar = new TitleBarBuilder(rootView)
                .title(getArguments().getInt(HtmlFragment.KEY_TITLE))
                .onBack(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack();
                    }
                });
        WebView webView = (WebView) findView(R.id.m4399_ope_id_web_view);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(HtmlFragment.KEY_URL));
    }
}
