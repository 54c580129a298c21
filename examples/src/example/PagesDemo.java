/*
 * Opens each platform page and checks where it landed, first without and then with the game-box
 * app installed. Then it drives OperateSdk's init, gated pages, billing and real-name check, and
 * last the cloud-game coupon view. After each call, landed takes the next intent the Activity
 * started. If that intent is for the SDK's web screen, landed builds the screen and reads its
 * title and page heading; otherwise it prints the intent. Replies are kept in AtomicReferences and
 * waited on through UpgradeDemo.await. The coupon page's script calls are replayed by reflection
 * on its JavaScript interface.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.m4399.operate.ExclusiveAgent;
import cn.m4399.operate.OpeResultListener;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.OperateSdk;
import cn.m4399.operate.R;
import cn.m4399.operate.User;
import cn.m4399.operate.api.CloudGameCouponViewProvider;
import cn.m4399.operate.component.OperateActivity;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import gamebox.GameBoxApp;

/**
 * The page openers (without and with the game-box app), OperateSdk's gated calls, and the
 * cloud-game coupon view with its page's bridge calls, as a game calls them after the platform init.
 */
class PagesDemo {
    static void run(final Activity activity) {
        final OperateCenter center = OperateCenter.getInstance();
        // Each open is followed at once by landed, which takes the started intent off the queue.
        // Without it, the next landed would report this call's intent.
        center.showGameForum(activity);
        landed(activity, "showGameForum");
        center.showGameForumDetail(activity, 42);
        landed(activity, "showGameForumDetail");
        center.showGift(activity);
        landed(activity, "showGift");
        center.showActivityDetail(activity, 1, "activity");
        landed(activity, "showActivityDetail");
        center.showCoupon(activity);
        landed(activity, "showCoupon");
        center.showGameDetail(activity);
        landed(activity, "showGameDetail");
        center.showGameCommentArea(activity);
        landed(activity, "showGameCommentArea");
        center.startGameBox(activity);
        landed(activity, "startGameBox");
        center.reportViolation(activity, Collections.singletonMap("role", "hero"));
        landed(activity, "reportViolation");
        // The reference is never read here; the listener only prints the reply.
        center.gameProtocol(activity, center.getConfig(), listener("gameProtocol answer", new AtomicReference<String>()));
        landed(activity, "gameProtocol");
        center.share(activity);
        // share starts a chooser, not a page, so the shared text is read from the intent wrapped
        // in its EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        GameActivity.print("share", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        center.showBall(activity);
        // showBall only puts the entry view in the window; the tap on it is what starts the page
        // that landed reports.
        activity.getWindow().getDecorView().findViewById(R.id.m4399_ope_id_entry).performClick();
        landed(activity, "showBall, entry tapped");

        GameBoxApp box = new GameBoxApp();
        try {
            // With the game box installed the same calls are repeated so their landings can be
            // compared with the first round. It is uninstalled afterwards, so the calls that
            // follow see it absent.
            box.install("7.0.0");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        center.showGameForumDetail(activity, 42);
        landed(activity, "showGameForumDetail, game box installed");
        center.showGift(activity);
        landed(activity, "showGift, game box installed");
        center.comment(activity);
        landed(activity, "comment, game box installed");
        center.startGameBox(activity);
        landed(activity, "startGameBox, game box installed");
        box.uninstall();

        sdk(activity);
        coupons(activity);
    }

    private static void sdk(Activity activity) {
        OperateSdk sdk = OperateSdk.getInstance();
        // Read before init so it can be compared with the flags printed after it.
        GameActivity.print("OperateSdk before init: coupon enabled", sdk.isCouponEnabled());
        // inited stays null until onInitFinished sets it, and await is given its getter.
        final AtomicReference<Boolean> inited = new AtomicReference<>();
        sdk.init(activity, new OperateConfig.Builder(activity).setGameKey(PlatformDemo.GAME_KEY).build(),
                new ExclusiveAgent.OnInitGlobalListener() {
                    @Override
                    public void onInitFinished() {
                        inited.set(true);
                    }
                });
        UpgradeDemo.await(inited::get);
        GameActivity.print("OperateSdk init (exclusive switch on): user centre, gift, coupon, forum, strategy enabled",
                sdk.isUserCenterEnabled() + ", " + sdk.isGiftEnabled() + ", " + sdk.isCouponEnabled() + ", "
                        + sdk.isForumEnabled() + ", " + sdk.isStrategyEnabled());
        sdk.openPage(activity, "coupon");
        landed(activity, "OperateSdk openPage coupon");
        sdk.openPage(activity, "strategy");
        landed(activity, "OperateSdk openPage strategy");
        sdk.openCenter(activity, "wallet");
        landed(activity, "OperateSdk openCenter wallet");
        sdk.showDetail(activity);
        landed(activity, "OperateSdk showDetail");
        sdk.showToolbar(activity);
        activity.getWindow().getDecorView().findViewById(R.id.m4399_ope_id_entry).performClick();
        landed(activity, "OperateSdk showToolbar, entry tapped");

        // pay and recharge come after a sign-in; signedIn is set in the login callback and awaited
        // before them.
        final AtomicReference<Boolean> signedIn = new AtomicReference<>();
        OperateCenter.getInstance().login(activity, new OperateCenter.OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean result, int code, User acc) {
                GameActivity.print("pages demo login", result + ", " + acc);
                signedIn.set(true);
            }
        });
        UpgradeDemo.await(signedIn::get);
        String product = "{\"money\":6,\"commodity\":\"60 gold\"}";
        // Each billing call has its own reference, so every await waits for that call's reply and
        // not an earlier one.
        AtomicReference<String> paid = new AtomicReference<>();
        sdk.pay(product, "sdk-order-1", listener("OperateSdk pay (billing)", paid));
        UpgradeDemo.await(paid::get);
        AtomicReference<String> recharged = new AtomicReference<>();
        sdk.recharge(product, "13800000001", listener("OperateSdk recharge (billing)", recharged));
        UpgradeDemo.await(recharged::get);
        final AtomicReference<String> realName = new AtomicReference<>();
        // checkRealName answers through ResultCallback, so its result is kept as text, and await
        // hands that text back for printing.
        sdk.checkRealName(activity, new ResultCallback<Void>() {
            @Override
            public void onResult(AlResult<Void> result) {
                realName.set(result.toString());
            }
        });
        GameActivity.print("OperateSdk checkRealName", UpgradeDemo.await(realName::get));
    }

    private static void coupons(Activity activity) {
        final CloudGameCouponViewProvider provider = new CloudGameCouponViewProvider();
        AtomicReference<String> kicked = new AtomicReference<>();
        AtomicReference<String> verified = new AtomicReference<>();
        // One listener serves the kick-out and one the phone verification; each fills its own
        // reference so the flow can wait on it.
        View view = provider.getView(activity, "box-token-1", listener("coupon view kickOut listener", kicked),
                listener("coupon view verify listener", verified));
        ShadowWebView web = Shadows.shadowOf((WebView) view.findViewById(R.id.m4399_webview_parent));
        GameActivity.print("coupon view loads", web.getLastLoadedUrl());
        // Robolectric's web view runs no script: the page's own bridge calls are made here, as its script makes them.
        Object bridge = web.getJavascriptInterface("opeNativeApi");
        // The loaded page is fetched and every opeNativeApi call in its text is matched. Group 1
        // is the method, and group 3 is the quoted argument, or null without one. For example, a()
        // gives a and null, and b('x') gives b and x. invoke uses that null to choose the
        // overload.
        Matcher call = Pattern.compile("opeNativeApi\\.(\\w+)\\(('([^']*)')?\\)").matcher(fetch(web.getLastLoadedUrl()));
        while (call.find()) {
            GameActivity.print("coupon page calls opeNativeApi." + call.group(1), invoke(bridge, call.group(1), call.group(3)));
        }
        // The kick-out is driven directly with a code and toast, and the flow waits until the
        // kick-out listener holds the message.
        invoke(bridge, "kickOut", "{\"code\":3,\"toast\":\"signed in on another device\"}");
        UpgradeDemo.await(kicked::get);
        invoke(bridge, "bindPhone", "coupon");
        // The main looper is idled so any dialog posted by bindPhone is showing before
        // getLatestDialog looks it up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.m4399_ope_id_btn_coupon_verify_confirm).performClick();
        // Waits until the verify listener has been answered after the confirm tap.
        UpgradeDemo.await(verified::get);
        provider.refreshCouponView();
        // The last loaded URL is read again after the refresh.
        GameActivity.print("coupon view refreshed, last call to the page", web.getLastLoadedUrl());
    }

    /** Where the last call landed: the SDK's web-page screen (its title and the page's heading), or an intent to another app. */
    private static void landed(Activity activity, String call) {
        // getNextStartedActivity removes the intent it returns, so each started Activity is
        // reported once; null means the call started nothing.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            GameActivity.print(call, "nothing opened");
        } else if (intent.getComponent() != null && intent.getComponent().getClassName().equals(OperateActivity.class.getName())) {
            // setup runs the screen's lifecycle, and idling the looper lets its web view load
            // before the URL is read.
            OperateActivity screen = Robolectric.buildActivity(OperateActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            String url = Shadows.shadowOf((WebView) screen.findViewById(R.id.m4399_ope_id_web_view)).getLastLoadedUrl();
            // The page is fetched over its URL to read the first h1; ? is printed when there is
            // none.
            Matcher heading = Pattern.compile("<h1>(.*?)</h1>").matcher(fetch(url));
            GameActivity.print(call, "web-page screen \"" + ((TextView) screen.findViewById(R.id.m4399_ope_id_title_bar_title)).getText()
                    + "\" at " + url + " (page: " + (heading.find() ? heading.group(1) : "?") + ")");
        } else {
            // Any other intent is printed as its URI.
            GameActivity.print(call, "app intent " + intent.toUri(0));
        }
    }

    private static OpeResultListener listener(final String what, final AtomicReference<String> answer) {
        return new OpeResultListener() {
            @Override
            public void onResult(int code, String message) {
                GameActivity.print(what, code + ", " + message);
                // Only the message is kept, and setting it is what ends a wait on this reference.
                answer.set(message);
            }
        };
    }

    private static Object invoke(Object bridge, String method, String arg) {
        try {
            // A null argument selects the no-argument method, and anything else the one taking a
            // single String. setAccessible lets the call go through when the bridge's class is not
            // public. Any failure, a missing method included, is rethrown unchecked.
            Method m = arg == null ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            return arg == null ? m.invoke(bridge) : m.invoke(bridge, arg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String fetch(String url) {
        // The whole response is read as UTF-8 and the stream is closed. Errors are rethrown
        // unchecked, so callers need no handling.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
