/*
 * Builds a WebView page that shows the coupon screen and gives its scripts a native bridge.
 * getView inflates the layout, registers a JsInterface as opeNativeApi, and loads the coupon URL
 * from the tracked config with a CouponErrorHandler and no URL interceptors. It keeps the WebView
 * for refreshCouponView, so a refresh before getView does nothing. Bridge methods read shared
 * session, config and tracker state to answer the page with JSON strings, or pass work to the UI
 * thread: opening the store, firing the kick-out listener, or showing CouponVerifyDialog, whose
 * confirm button reports to the verify listener.
 */
package cn.m4399.operate.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.Button;

import cn.m4399.operate.ActionRouter;
import cn.m4399.operate.CacheStore;
import cn.m4399.operate.OpeResultListener;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.ScreenRecorder;
import cn.m4399.operate.SessionManager;
import cn.m4399.operate.UnionInfo;
import cn.m4399.operate.extension.index.DialogLayoutHelper;
import cn.m4399.operate.component.AlignTextView;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.provider.UserModel;
import cn.m4399.operate.support.AlContext;
import cn.m4399.operate.support.App;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.Device;
import cn.m4399.operate.support.GameBoxInfo;
import cn.m4399.operate.support.Res;
import cn.m4399.operate.support.app.AbsDialog;
import cn.m4399.operate.support.component.webview.AlWebView;
import cn.m4399.operate.support.component.webview.UrlErrorHandler;
import cn.m4399.operate.support.component.webview.UrlInterceptor;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class CloudGameCouponViewProvider {

    View couponView;
    /**
     * Set by each getView call and null until then, which is the case refreshCouponView checks
     * for.
     */
    private AlWebView webView;

    @SuppressLint("InflateParams")
    public View getView(Activity activity,
                        String gameBoxToken,
                        OpeResultListener kickOutListener,
                        OpeResultListener verifyListener) {
        // Inflated with no parent root, which is the case the suppressed InflateParams lint
        // warning is about.
        View v = activity.getLayoutInflater().inflate(Res.layout("m4399_ope_support_fragment_html"), null);
        webView = v.findViewById(Res.id("m4399_webview_parent"));
        // Page scripts reach every @JavascriptInterface method below through the global name
        // opeNativeApi. The token and both listeners are captured here, so each getView call binds
        // its own set.
        webView.addJsInterface(new JsInterface(activity, gameBoxToken, kickOutListener, verifyListener), "opeNativeApi");

        String url = ActivityTracker.getInstance().getConfig().coupon.myEnterUrlV2;
        webView.loadUrl(url, createErrorHandler(activity, v, webView, url), noInterceptors());
        return v;
    }

    /**
     * Asks the loaded page to re-render its coupons. If a recharge was flagged in the session, it
     * also tells the page and then clears the flag, so a later refresh does not repeat the notice.
     */
    public void refreshCouponView() {
        if (null != webView) {
            webView.loadUrl("javascript:window.couponRenderRefresh();");
            if (SessionManager.getInstance().isRechargePending()) {
                webView.invokeJsMethod("opeApi.onRecharge");
                SessionManager.getInstance().setRechargePending(false);
            }
        }
    }

    private UrlErrorHandler createErrorHandler(Activity owner, View document,
                                               final AlWebView webView, String url) {
        return new CouponErrorHandler(this, document, webView, url, owner);
    }

    /**
     * An empty array rather than null, so the load runs with no URL interception.
     */
    private UrlInterceptor[] noInterceptors() {
        return new UrlInterceptor[0];
    }

    /**
     * Kept through code shrinking because its methods are reached only by name from page scripts.
     * Android calls bridge methods on a WebView background thread, so each method that touches
     * views or dialogs posts its work through activity.runOnUiThread.
     */
    @Keep
    private static class JsInterface {
        private final Activity activity;
        private final String gameBoxToken;
        private final OpeResultListener kickOutListener;
        private final OpeResultListener verifyListener;

        public JsInterface(Activity activity,
                           String gameBoxToken,
                           OpeResultListener kickOutListener,
                           OpeResultListener verifyListener) {
            this.activity = activity;
            this.gameBoxToken = gameBoxToken;
            this.kickOutListener = kickOutListener;
            this.verifyListener = verifyListener;
        }

        /**
         * Returns the game identity as a JSON object. A missing union session becomes an empty
         * string instead of null.
         */
        @JavascriptInterface
        public String game() throws JSONException {
            UnionInfo union = SessionManager.getInstance().getUnionInfo();
            final ConfigModel sdkConfig = ActivityTracker.getInstance().getConfig();
            final ConfigModel.GameBox box = sdkConfig.gamebox;
            final ConfigModel.Basic basic = sdkConfig.basic;
            final OperateConfig config = OperateCenter.getInstance().getConfig();

            return new JSONStringer()
                    .object()
                    .key("union").value(null == union ? "" : union.union)
                    .key("key").value(config.getGameKey())
                    .key("pkgName").value(ContextHolder.getContext().getPackageName())
                    .key("clientId").value(basic.clientId)
                    .key("boxId").value(box.boxId)
                    .key("forumId").value(box.forumsId)
                    .key("circleId").value(box.circleId)
                    .key("orientation").value(config.getOrientation())
                    .key("team").value(basic.team)
                    .endObject()
                    .toString();
        }

        @JavascriptInterface
        public void openGameStore() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OperateCenter.getInstance().getGameStore().open();
                }
            });
        }

        @JavascriptInterface
        public boolean hasGameStore() {
            return OperateCenter.getInstance().hasGameStore();
        }

        /**
         * Shows the verification dialog on the UI thread. The dialog's confirm button is what
         * later reports to verifyListener.
         */
        @JavascriptInterface
        public void bindPhone(String from) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new CouponVerifyDialog(activity, verifyListener).show();
                }
            });
        }

        /**
         * Replaces the tracker's current user with one parsed from the page's JSON. Malformed JSON
         * throws JSONException before the user is touched.
         */
        @JavascriptInterface
        public void refreshUser(String data) throws JSONException {
            JSONObject json = new JSONObject(data);
            UserModel user = new UserModel();
            user.parse(json);
            ActivityTracker.getInstance().setUser(user);
        }

        /**
         * Parses an action description sent by the page and hands it to ActionRouter along with
         * this activity.
         */
        @JavascriptInterface
        public void performAction(String data) throws JSONException {
            JSONObject json = new JSONObject(data);
            ActionRouter.ActionParams action = new ActionRouter.ActionParams();
            action.parse(json);
            ActionRouter.perform(activity, action);
        }

        /**
         * The JSON is parsed on the calling bridge thread, so bad input throws there. The listener
         * then runs on the UI thread, getting code 0 and an empty toast when those fields are
         * absent, as optInt and optString default.
         */
        @JavascriptInterface
        public void kickOut(String data) throws JSONException {
            final JSONObject json = new JSONObject(data);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kickOutListener.onResult(json.optInt("code"), json.optString("toast"));
                }
            });
        }

        @JavascriptInterface
        public String gameBox() throws JSONException {
            return new JSONStringer()
                    .object()
                    .key("installed").value(GameBoxInfo.isInstalled())
                    .key("udid").value(ActivityTracker.getInstance().getDevice())
                    .key("versionName").value(GameBoxInfo.version())
                    .key("versionCode").value(GameBoxInfo.versionCode())
                    .endObject()
                    .toString();
        }

        /**
         * Gives the page the game box token captured at getView time, with the account type fixed
         * to 4399.
         */
        @JavascriptInterface
        public String user() throws JSONException {
            return new JSONStringer()
                    .object()
                    .key("gameBoxToken").value(gameBoxToken)
                    .key("accountType").value("4399")
                    .endObject()
                    .toString();
        }

        @JavascriptInterface
        public String device() throws JSONException {
            return new JSONStringer()
                    .object()
                    .key("model").value(Build.MODEL)
                    .key("version").value(Device.SystemVersion)
                    .key("api").value(Build.VERSION.SDK_INT)
                    .key("network").value(Device.networkType())
                    .endObject()
                    .toString();
        }

        /**
         * Describes the SDK environment and the window layout. Only the two portrait constants
         * count as portrait: SCREEN_ORIENTATION_SENSOR_PORTRAIT gives true, while reverse portrait
         * or any landscape value gives false.
         */
        @JavascriptInterface
        public String sdk() throws JSONException {
            final int orientation = activity.getRequestedOrientation();
            final boolean isPort = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            final CharSequence source = Res.getString(Res.string("m4399_ope_could_game_coupon_general"));

            JSONStringer stringer = new JSONStringer()
                    .object()
                    .key("isPortrait").value(isPort)
                    .key("forCloud").value(OperateCenter.getInstance().getConfig().isForCloud())
                    .key("source").value(source)
                    .key("device").value(ActivityTracker.getInstance().getDevice())
                    .key("env").value(OperateCenter.getInstance().getConfig().isDebugEnabled() ? "debug" : "online")
                    .key("versionName").value(App.versionName())
                    .key("versionCode").value(App.versionCode())
                    .key("ua").value(AlContext.options().userAgent())
                    .key("screenRecordSupport").value(ScreenRecorder.isSupported())
                    .key("cid").value("");

            Window win = activity.getWindow();
            // Each window metric is doubled before px2dip converts it, so a reported width of 180
            // is converted as 360 pixels. closeWidth and closeHeight are always sent as 0.
            int screenWidth = Res.px2dip(DialogLayoutHelper.getLayoutMetric(win, "width") * 2);
            int screenHeight = Res.px2dip(DialogLayoutHelper.getLayoutMetric(win, "height") * 2);
            int left = Res.px2dip(DialogLayoutHelper.getLayoutMetric(win, "left") * 2);
            int viceWidth = Res.px2dip(DialogLayoutHelper.getLayoutMetric(win, "viceWidth") * 2);

            stringer.key("width").value(screenWidth)
                    .key("height").value(screenHeight)
                    .key("mainWidth").value(left)
                    .key("viceWidth").value(viceWidth)
                    .key("closeWidth").value(0)
                    .key("closeHeight").value(0);

            return stringer.endObject().toString();
        }

        /**
         * Stores each coupon count from the page under a key made of the current uid, a dash and
         * the coupon id, saving after every entry, then returns the whole cache with that prefix
         * stripped. Example: uid 123 and input {"7":2} store "123-7" as 2 and return {"7":2}
         * alongside any other cached entries. Entries under other uids keep their prefix. A value
         * getInt cannot read as an int throws JSONException, and earlier entries stay saved.
         */
        @JavascriptInterface
        public String sync(String json) throws JSONException {
            CacheStore cache = ActivityTracker.getInstance().getCacheStore();
            JSONObject coupons = new JSONObject(json);
            for (Iterator<String> iterator = coupons.keys(); iterator.hasNext(); ) {
                String id = iterator.next();
                cache.getData().put(ActivityTracker.getInstance().getUser().uid + "-" + id, coupons.getInt(id));
                cache.save();
            }

            String result = cache.getData().toString();
            result = result.replaceAll(ActivityTracker.getInstance().getUser().uid + "-", "");
            return result;
        }
    }

    /**
     * Verification prompt shown by bindPhone. It can be cancelled with back but not by touching
     * outside it, and the close button dismisses it without calling the listener.
     */
    private static class CouponVerifyDialog extends AbsDialog {

        private final OpeResultListener resultListener;

        public CouponVerifyDialog(@NonNull Activity owner, OpeResultListener listener) {
            super(owner, new Options()
                    .layout(Res.layout("m4399_ope_coupon_verify_dialog"))
                    .cancelable(true)
                    .width(Res.dimen("m4399_dialog_width_304"))
            );

            setCanceledOnTouchOutside(false);
            setOwnerActivity(owner);
            resultListener = listener;
        }

        @Override
        protected void initView() {
            findViewById(Res.id("m4399_ope_id_iv_close"))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });

            AlignTextView title = findViewById(Res.id("m4399_ope_id_atv_coupon_verify_title"));
            AlignTextView content = findViewById(Res.id("m4399_ope_id_atv_coupon_verify_content"));
            Button button = findViewById(Res.id("m4399_ope_id_btn_coupon_verify_confirm"));
            title.setAlignedText(Res.getString(Res.string("m4399_ope_could_game_coupon_verify_title")),
                    Res.color("m4399_ope_color_333333"), 4.5f, 16);
            content.setAlignedText(Res.getString(Res.string("m4399_ope_could_game_coupon_verify_content")),
                    Res.color("m4399_ope_color_666666"), 2f, 14);
            button.setText(Res.string("m4399_ope_could_game_coupon_verify_button"));
            // Confirm reports code 0 with the content text to the listener, then dismisses the
            // dialog.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultListener.onResult(0, Res.getString(Res.string("m4399_ope_could_game_coupon_verify_content")));
                    dismiss();
                }
            });
        }
    }
}
