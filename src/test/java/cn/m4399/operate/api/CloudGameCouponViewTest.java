/*
 * Tests the view CloudGameCouponViewProvider builds for a signed-in user: the page its WebView
 * loads, the JavaScript bridge registered as opeNativeApi, and the refresh that tells the page
 * about a pending recharge. The bridge's methods are called by reflection with String arguments
 * only, the way a page script would call them. The kick-out and verification listener results are
 * kept as "code message" strings.
 */
package cn.m4399.operate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import cn.m4399.operate.GameStart;
import cn.m4399.operate.MainLooper;
import cn.m4399.operate.OpeResultListener;
import cn.m4399.operate.PlatformRule;
import cn.m4399.operate.R;
import cn.m4399.operate.SessionManager;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CloudGameCouponViewTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    private final AtomicReference<String> kickedOut = new AtomicReference<>();
    private final AtomicReference<String> verified = new AtomicReference<>();

    /**
     * Stores each result as the code, a space, then the message, so a single string comparison
     * checks both.
     */
    private OpeResultListener keep(final AtomicReference<String> into) {
        return new OpeResultListener() {
            @Override
            public void onResult(int code, String message) {
                into.set(code + " " + message);
            }
        };
    }

    /** Calls the bridge method as the page's script does. */
    private static Object call(Object bridge, String method, String... args) throws Exception {
        // Every parameter is taken to be a String, so getMethod finds a method only if its
        // parameter count matches args and each of its types is String.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        // Lets invoke reach a public method even when the bridge's own class is not public.
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void couponPageLoadsAndItsBridgeAnswersFromTheSdk() throws Exception {
        Activity activity = GameStart.init();
        GameStart.signIn(platform, activity, "u7");
        CloudGameCouponViewProvider provider = new CloudGameCouponViewProvider();
        View view = provider.getView(activity, "box-token", keep(kickedOut), keep(verified));
        ShadowWebView web = shadowOf((WebView) view.findViewById(R.id.m4399_webview_parent));
        assertEquals(platform.server.url() + "/coupon/my2.html", web.getLastLoadedUrl());

        Object bridge = web.getJavascriptInterface("opeNativeApi");
        JSONObject game = new JSONObject((String) call(bridge, "game"));
        assertEquals("game-1", game.getString("key"));
        assertEquals(2, game.getInt("forumId"));
        assertFalse(new JSONObject((String) call(bridge, "gameBox")).getBoolean("installed"));
        // sync merges what it is given: after {"7":2} and then {"8":1}, the answer holds both
        // keys, so the state lasts between calls.
        call(bridge, "sync", "{\"7\":2}");
        assertEquals(new JSONObject("{\"7\":2,\"8\":1}").toString(), call(bridge, "sync", "{\"8\":1}"));

        // kickOut passes the code and toast to the kick-out listener, which records "3 signed in
        // elsewhere".
        call(bridge, "kickOut", "{\"code\":3,\"toast\":\"signed in elsewhere\"}");
        assertEquals("3 signed in elsewhere", MainLooper.await(kickedOut));
        // bindPhone opens a dialog; its confirm button makes the verify listener answer code 0 and
        // dismisses the dialog.
        call(bridge, "bindPhone", "coupon");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.m4399_ope_id_btn_coupon_verify_confirm).performClick();
        assertTrue(MainLooper.await(verified).startsWith("0 "));
        assertFalse(dialog.isShowing());

        // With a recharge pending, refresh loads a script URL that calls the page's onRecharge and
        // clears the pending flag.
        SessionManager.getInstance().setRechargePending(true);
        provider.refreshCouponView();
        assertEquals("javascript:opeApi.onRecharge();", web.getLastLoadedUrl());
        assertFalse(SessionManager.getInstance().isRechargePending());
    }
}
