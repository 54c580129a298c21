/*
 * Builds the configuration for the one-tap login page from the app's login layout. buildPage first
 * lets AttrTagResolver fill the attribute holders from that layout. It then copies their values
 * into one AuthPageConfig, in order: phone number, login button and slogan, loading dialog,
 * privacy area and web view title. inflateExtendView reuses that config and the button values to
 * place an optional extra view below the button. buildPage should run first, since buttonAttrs
 * stays zero until the layout is resolved.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import cn.m4399.operate.OneKeyConfig;
import cn.m4399.operate.PrivacyConfig;
import cn.m4399.operate.R;
import cn.m4399.operate.ViewUtil;
import cn.m4399.operate.support.DensityUtils;

import auth.AuthConfig.AuthPageConfig;
import auth.LoadingListener;

import org.json.JSONObject;

public class CmAuthPageBuilder {
    /**
     * Each holder is filled from the layout during buildPage and read afterwards by the apply
     * methods and inflateExtendView.
     */
    final InsensitivePhoneAttrs insensitivePhoneAttrs = new InsensitivePhoneAttrs();
    final ButtonAttrs buttonAttrs = new ButtonAttrs();
    final TextAttrs textAttrs = new TextAttrs();
    final PrivacyCheckBoxAttrs privacyCheckBoxAttrs = new PrivacyCheckBoxAttrs();
    final PrivacyTextAttrs privacyTextAttrs = new PrivacyTextAttrs();
    final WebViewTitleAttrs titleAttrs = new WebViewTitleAttrs();
    final LoadingAttrs loadingAttrs = new LoadingAttrs();
    private final AttrTagResolver attrTagResolver = new AttrTagResolver();
    /**
     * One config is filled in place and returned by inflateExtendView; building again writes over
     * the same object.
     */
    private final AuthPageConfig authPageConfig = new AuthPageConfig();

    public void buildPage(OneKeyConfig operateConfig) {
        // Only these six holders are filled from the login layout; titleAttrs reads its own XML in
        // applyWebViewTitleStyle.
        attrTagResolver.resolve(operateConfig.layout(),
                insensitivePhoneAttrs, buttonAttrs, textAttrs, loadingAttrs,
                privacyCheckBoxAttrs, privacyTextAttrs);

        authPageConfig.fullScreen = true;

        authPageConfig.setImmersive(true);
        authPageConfig.setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        authPageConfig.setStatusBarColor(3355443, true);

        applyPhoneStyle(authPageConfig);
        applyLoginButtonStyle(authPageConfig);
        addLoadingDialog(authPageConfig);
        applyPrivacyStyle(authPageConfig, operateConfig.isPrivacyChecked(), operateConfig.privacyConfig());
        applyWebViewTitleStyle(authPageConfig, operateConfig.webTitleXml());
    }

    /**
     * Each show creates a new dialog and reads loadingAttrs at that moment, not when the listener
     * is set. dismiss does nothing when no dialog is showing, and it clears the reference after
     * closing.
     */
    void addLoadingDialog(AuthPageConfig config) {
        config.setLoadingListener(new LoadingListener() {
            CmProgressDialog dialog;

            @Override
            public void show(Context context, JSONObject extra) {
                dialog = new CmProgressDialog(context, loadingAttrs.iconRes);
                dialog.show();
            }

            @Override
            public void dismiss(Context context, JSONObject extra) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    void applyPhoneStyle(AuthPageConfig config) {
        config.setNumberTextSize(insensitivePhoneAttrs.textSize, true);
        config.setNumberTextColor(insensitivePhoneAttrs.textColor);

        // The slogan shares the phone number's top margin, a quarter of the screen height.
        config.setNumberMarginTop(insensitivePhoneAttrs.marginTop);
        config.setSloganMarginTop(insensitivePhoneAttrs.marginTop);
    }

    void applyLoginButtonStyle(AuthPageConfig config) {
        config.setSloganTextColor(textAttrs.textColor);

        // Set the background of 'one tap login' login button.
        config.setLoginButtonBackground(buttonAttrs.background);

        // Set the style of 'one tap login' string.
        config.setSloganText(textAttrs.text, textAttrs.textColor, textAttrs.textSize, false);

        // The same marginTop serves as both margin and Y position; the width fills the parent and
        // the height comes from the layout.
        config.setLoginButtonMarginTop(buttonAttrs.marginTop);
        config.setLoginButtonY(buttonAttrs.marginTop);
        config.setLoginButtonSize(ViewGroup.LayoutParams.MATCH_PARENT, buttonAttrs.height);

        // The button's and the login text's margins are added, e.g. 20 and 10 give 30 on each
        // side.
        config.setLoginButtonHorizontalMargin(
                buttonAttrs.marginLeft + textAttrs.marginLeft,
                buttonAttrs.marginRight + textAttrs.marginRight);
    }

    void applyPrivacyStyle(AuthPageConfig config, boolean isChecked, PrivacyConfig privacyConfig) {
        config.setPrivacyCheckedImage(privacyCheckBoxAttrs.imgChecked);
        config.setPrivacyUncheckedImage(privacyCheckBoxAttrs.imgUnchecked);
        // Checked and unchecked images are set one by one and again as a pair, at a fixed 16 by 16
        // size.
        config.setPrivacyCheckBoxImages(privacyCheckBoxAttrs.imgChecked,
                privacyCheckBoxAttrs.imgUnchecked,
                16, 16);

        config.setPrivacyChecked(isChecked);

        // Must run before the getters below, since it fills the pairs and the op and ap colors
        // they read. Four name and URL slots are always passed, and missing pairs come back as
        // empty strings.
        privacyTextAttrs.applyPrivacyConfig(privacyConfig);
        config.setPrivacyText(privacyTextAttrs.text,
                privacyTextAttrs.getPrivacyName(0), privacyTextAttrs.getPrivacyUrl(0),
                privacyTextAttrs.getPrivacyName(1), privacyTextAttrs.getPrivacyUrl(1),
                privacyTextAttrs.getPrivacyName(2), privacyTextAttrs.getPrivacyUrl(2),
                privacyTextAttrs.getPrivacyName(3), privacyTextAttrs.getPrivacyUrl(3));
        // The op color falls back to the tag color when no operator item set one.
        config.setPrivacyTextStyle(privacyTextAttrs.textSize,
                privacyTextAttrs.textColor, privacyTextAttrs.getOpColor(), false, false);
        config.setPrivacyTextColors(privacyTextAttrs.textColor, privacyTextAttrs.getApColor());

        config.setPrivacyPadding(16, 16);
        config.setPrivacyMarginTop(24);
        config.setPrivacyGap(0);

        // Toast shown when the privacy box is not checked.
        config.setUncheckedToast(DensityUtils.getString(R.string.umcsdk_privacy_unchecked_toast));

        config.setPrivacyAutoCheck(false);
    }

    void applyWebViewTitleStyle(AuthPageConfig config, int titleXmlRes) {
        // An XML that fails to parse is only logged, leaving the title's size and color at 0.
        titleAttrs.parseXmlQuietly(titleXmlRes);

        config.setTitleLayout(R.layout.umcsdk_title_layout, "ct_account_webview_return");
        config.setTitleTextSize(titleAttrs.textSize);
        config.setTitleTextColor(titleAttrs.textColor);
    }

    public AuthPageConfig inflateExtendView(Activity activity, OneKeyConfig loginConfig) {
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflated without a parent, only to take the extend container out of it; the rest of the
        // layout is dropped.
        ViewGroup layout = (ViewGroup) inflater.inflate(loginConfig.layout(), null);

        // Find the extend view container.
        final FrameLayout container =
                layout.findViewById(R.id.ct_account_extend_view_container);
        // Without a container the config is returned with no extend view.
        if (container == null) {
            return authPageConfig;
        }

        // A view can have only one parent, so the container must leave the inflated tree before
        // the config can attach it elsewhere.
        ViewParent parent = container.getParent();
        if (parent instanceof ViewGroup) {
            // Detach the container from the inflated layout.
            ((ViewGroup) parent).removeView(container);
        }

        if (!ViewUtil.applyVisibility(container, loginConfig.isExtendVisible())) {
            return authPageConfig;
        }

        // Place the container below the login button.
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // The top margin is the button's top plus its height plus a 24 dp gap, e.g. 284 + 42 + 24
        // = 350 dp, converted to pixels. Params that are not margin params leave the container
        // unattached.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin =
                    DensityUtils.dpToPx(buttonAttrs.marginTop + buttonAttrs.height + 24);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(lp);

            authPageConfig.setExtendView(container);
        }

        return authPageConfig;
    }
}
