/*
 * Tests where OperateCenter's openers send the user, as decided by the config that init loads from
 * the platform server. A page opens either in the SDK's web-page screen or, when the game box app
 * is installed, as an intent to that app. landedOn takes the next intent Robolectric recorded. For
 * the SDK's screen it starts that screen and reads its title and loaded path; for any other intent
 * it describes package, action, data and the "tid" extra. Other tests cover the floating entry,
 * share text, switches that turn openers off, and openers doing nothing while the tracker has no
 * config.
 */
package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.m4399.operate.component.OperateActivity;
import cn.m4399.operate.provider.ActivityTracker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import gamebox.GameBoxApp;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    /**
     * A singleton, so config and state set through it persist across tests in this JVM.
     */
    private final OperateCenter center = OperateCenter.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void init() throws Exception {
        final AtomicReference<Boolean> done = new AtomicReference<>();
        // init loads the config for the key set here.
        center.setConfig(new OperateConfig.Builder(activity).setGameKey("game-1").build());
        center.init(activity, new OnInitFinishedListener() {
            @Override
            public void onInitFinished(boolean result, User user) {
                done.set(result);
            }
        });
        MainLooper.await(done);
    }

    /** Where the last call landed: "<title> <url>" of the SDK's web-page screen, or the intent sent to another app. */
    static String landedOn(Activity activity, PlatformRule platform) {
        // getNextStartedActivity removes the intent it returns. Each call therefore sees only
        // intents started since the last one, and gets null when there are none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent with no component, or one aimed at another class, is described as going to
        // another app.
        if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(OperateActivity.class.getName())) {
            // The package comes from the component if set, else from the intent. "tid" reads 0
            // when absent, and there is an empty tail when there are no extras. For example,
            // "circle null 42" is action circle, no data, tid 42.
            return intent == null ? null : (intent.getComponent() == null ? intent.getPackage()
                    : intent.getComponent().getPackageName()) + " " + intent.getAction() + " " + intent.getData()
                    + " " + (intent.getExtras() == null ? "" : intent.getExtras().getInt("tid"));
        }
        // Starting the screen with the intent makes it load its page; idling the main looper lets
        // that load run.
        OperateActivity screen = Robolectric.buildActivity(OperateActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = screen.findViewById(R.id.m4399_ope_id_web_view);
        TextView title = screen.findViewById(R.id.m4399_ope_id_title_bar_title);
        // Removing the server's base URL leaves only the path in the expected strings.
        return title.getText() + " " + shadowOf(web).getLastLoadedUrl().replace(platform.server.url(), "");
    }

    @Test
    public void openersLandOnTheirPagesWithoutTheGameBox() throws Exception {
        init();
        center.showGameForum(activity);
        assertEquals("Forum /box/circle.html", landedOn(activity, platform));
        // Without the box, a forum detail with id 42 lands on the same forum page.
        center.showGameForumDetail(activity, 42);
        assertEquals("Forum /box/circle.html", landedOn(activity, platform));
        center.showGift(activity);
        assertEquals("Gifts /box/gift.html", landedOn(activity, platform));
        center.showActivityDetail(activity, 1, "activity");
        assertEquals("Activity /dujia/activity.html", landedOn(activity, platform));
        center.showCoupon(activity);
        assertEquals("My coupons /coupon/my.html", landedOn(activity, platform));
        center.showGameDetail(activity);
        assertEquals("Game box /box/download.html", landedOn(activity, platform));
        center.startGameBox(activity);
        assertEquals("Game box /box/download.html", landedOn(activity, platform));
        // The role value "r 1" appears URL-encoded as r%201 in the query.
        center.reportViolation(activity, Collections.singletonMap("role", "r 1"));
        assertEquals("Customer service /openapiv2/customer.html?role=r%201", landedOn(activity, platform));
        final AtomicReference<String> protocol = new AtomicReference<>();
        // The answer is asserted without waiting, so the listener must have been called by the
        // time gameProtocol returns.
        center.gameProtocol(activity, center.getConfig(), new OpeResultListener() {
            @Override
            public void onResult(int code, String message) {
                protocol.set(code + " " + message.replace(platform.server.url(), ""));
            }
        });
        assertEquals("0 /openapiv2/protocol.html", protocol.get());
        assertEquals("Game protocol /openapiv2/protocol.html", landedOn(activity, platform));
    }

    @Test
    public void openersGoToTheGameBoxWhenItIsInstalled() throws Exception {
        // Installed for this test only; the finally block removes it so later tests see no box.
        GameBoxApp box = new GameBoxApp().install("7.0.0");
        try {
            init();
            center.showGameForumDetail(activity, 42);
            // The forum id 42 travels as the "tid" extra of the box's circle action.
            assertEquals("com.m4399.gamecenter circle null 42", landedOn(activity, platform));
            center.showGift(activity);
            assertEquals("com.m4399.gamecenter gift null 0", landedOn(activity, platform));
            // comment opens a VIEW intent to the game's detail in the box, keyed by this app's
            // package.
            center.comment(activity);
            assertEquals("com.m4399.gamecenter android.intent.action.VIEW m4399://gameDetail?package="
                    + activity.getPackageName() + " ", landedOn(activity, platform));
            center.startGameBox(activity);
            assertEquals("com.m4399.gamecenter android.intent.action.MAIN null ", landedOn(activity, platform));
            center.showCoupon(activity); // the config gives the box no coupon page
            assertEquals("My coupons /coupon/my.html", landedOn(activity, platform));
        } finally {
            box.uninstall();
        }
    }

    @Test
    public void floatingEntryAndShareFollowTheirSwitches() throws Exception {
        init();
        center.showBall(activity);
        View first = activity.getWindow().getDecorView().findViewById(R.id.m4399_ope_id_entry);
        center.showBall(activity);
        // The second showBall detaches the first entry, so the decor view holds one entry.
        assertNull(first.getParent()); // one entry: the later call takes its place
        activity.getWindow().getDecorView().findViewById(R.id.m4399_ope_id_entry).performClick();
        assertEquals("Assistant /openapiv2/assist.html", landedOn(activity, platform));
        center.share(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // share starts a chooser; the send intent it wraps carries the game name followed by the
        // download page URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Game One " + platform.server.url() + "/box/download.html", send.getStringExtra(Intent.EXTRA_TEXT));

        // Turning both switches off and calling init again reloads the config, after which the
        // forum and coupon openers start nothing.
        platform.server.setSwitch("gamebox", false).setSwitch("coupon", false);
        init();
        center.showGameForum(activity);
        center.showCoupon(activity);
        assertNull(landedOn(activity, platform));
    }

    @Test
    public void openersDoNothingBeforeInit() throws Exception {
        Field config = ActivityTracker.class.getDeclaredField("config");
        config.setAccessible(true);
        // With no config the tracker is as before init, so no opener below starts anything or adds
        // the entry.
        config.set(ActivityTracker.getInstance(), null);
        center.showGift(activity);
        center.showBall(activity);
        center.share(activity);
        assertNull(landedOn(activity, platform));
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.m4399_ope_id_entry));
    }
}
