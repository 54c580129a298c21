/*
 * Drives the SDK's account calls through OperateCenter against a fake server held by PlatformRule,
 * checking init, login, account switching, logout, real-name and phone checks, and refusal before
 * init. Each helper registers a listener that writes a text summary into an AtomicReference and
 * hands that reference to MainLooper.await, so assertions compare strings such as "true 200 1001".
 * The switched and loggedOut fields are filled only by the global listener given in init, so init
 * must run before a test can await them. setUp clears the tracked user and seeds two accounts on
 * the server, signing in as the first.
 */
package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.m4399.operate.account.AccountManager;
import cn.m4399.operate.provider.ActivityTracker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    private final OperateCenter center = OperateCenter.getInstance();
    private final AtomicReference<String> switched = new AtomicReference<>();
    private final AtomicReference<Boolean> loggedOut = new AtomicReference<>();
    private Activity activity;

    @Before
    public void setUp() {
        // Robolectric runs a full Activity lifecycle so each SDK call gets a real Activity as its
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the tracked user makes each test start with nobody signed in, whatever an
        // earlier test left behind.
        ActivityTracker.getInstance().setUser(null);
        platform.server.addAccount("1001", "alice", "Alice", "13800000001", "110101199001011234")
                .addAccount("1002", "bob", "Bob", "", "").signInAs("alice");
    }

    /** Inits the SDK through OperateCenter; the answer is the account signed in from before, or "". */
    private String init() throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        center.setConfig(new OperateConfig.Builder(activity).setGameKey("game-1").build());
        center.init(activity, new OperateCenter.OnInitGlobalListener() {
            @Override
            public void onInitFinished(boolean result, User autoLoginAcc) {
                // The answer is "true" alone when no earlier account is found, or "true" plus the
                // account name, as in "true alice".
                answer.set(result + (autoLoginAcc == null ? "" : " " + autoLoginAcc.getName()));
            }

            @Override
            public void onSwitchUserAccountFinished(boolean result, User autoLoginAcc) {
                // The switch result is kept in a field, not in a local answer, because it arrives
                // through this global init listener while login(true) reads only its own listener.
                switched.set(result + " " + autoLoginAcc.getName());
            }

            @Override
            public void onUserAccountLogout(boolean result) {
                loggedOut.set(result);
            }
        });
        return MainLooper.await(answer);
    }

    private String login(boolean switching) throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        OperateCenter.OnLoginFinishedListener listener = new OperateCenter.OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean result, int code, User acc) {
                // The summary is result, code and uid, as in "true 200 1001"; a failed login has
                // no account, so the uid part reads "null".
                answer.set(result + " " + code + " " + (acc == null ? null : acc.getUid()));
            }
        };
        if (switching) {
            center.switchAccount(activity, listener);
        } else {
            center.login(activity, listener);
        }
        return MainLooper.await(answer);
    }

    private String ask(String call) throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        OpeResultListener listener = new OpeResultListener() {
            @Override
            public void onResult(int code, String message) {
                answer.set(code + " " + message);
            }
        };
        if (call.equals("authenticate")) {
            center.authenticate(activity, listener);
        } else if (call.equals("bindPhone")) {
            center.bindPhone(activity, listener);
        } else {
            center.checkBindPhoneState(listener);
        }
        return MainLooper.await(answer);
    }

    @Test
    public void logsInSwitchesAndLogsOut() throws Exception {
        assertEquals("true", init());
        assertEquals("true 200 1001", login(false));
        assertTrue(center.isLogin());
        assertEquals("Alice", center.getCurrentAccount().getNick());
        // setServer records the server name on the tracked user, which the next line reads back.
        center.setServer("s-7");
        assertEquals("s-7", ActivityTracker.getInstance().getUser().server);

        // Changing the server's signed-in account before login(true) makes the switch end on
        // account 1002.
        platform.server.signInAs("bob");
        assertEquals("true 200 1002", login(true));
        assertEquals("true bob", MainLooper.await(switched));
        assertEquals("1002", center.getCurrentAccount().getUid());

        center.logout();
        assertTrue(MainLooper.await(loggedOut));
        assertFalse(center.isLogin());
        // After logout the current account is not null but empty, with uid "".
        assertEquals("", center.getCurrentAccount().getUid());
    }

    @Test
    public void initAnswersWithTheAccountStillSignedInFromBefore() throws Exception {
        init();
        login(false);
        ActivityTracker.getInstance().setUser(null); // as a new start of the game finds it
        // The second init still finds the account from the first login and answers with its name.
        assertEquals("true alice", init());
        assertEquals("1001", ActivityTracker.getInstance().getUser().uid);
    }

    @Test
    public void realNameAndPhoneAnswerFromTheAccountsData() throws Exception {
        init();
        // Before any login, authenticate answers with NOT_SIGNED_IN.
        assertEquals(AccountManager.NOT_SIGNED_IN + " not signed in", ask("authenticate"));
        login(false);
        assertEquals("200 real name checked", ask("authenticate"));
        assertTrue(center.getCurrentAccount().isIdCheckedReal());
        // Account 1001 has a phone number on file, yet the check answers 10603 until bindPhone has
        // run.
        assertEquals("10603 no phone bound", ask("checkBindPhoneState"));
        assertEquals("200 phone bound", ask("bindPhone"));
        assertEquals("13800000001", center.getCurrentAccount().getPhone());
        assertEquals("200 phone bound", ask("checkBindPhoneState"));
    }

    @Test
    public void refusesAnAccountTheServiceDoesNotKnow() throws Exception {
        init();
        // The server signs in an account never added in setUp, so login fails with code 10401 and
        // no uid.
        platform.server.signInAs("mallory");
        assertEquals("false 10401 null", login(false));
        assertFalse(center.isLogin());
    }

    @Test
    public void logoutWithNobodySignedInAnswersFalse() throws Exception {
        init();
        center.logout();
        // logout still calls the global listener, passing false when nobody is signed in.
        assertFalse(MainLooper.await(loggedOut));
    }

    @Test
    public void callsBeforeInitAreRefused() throws Exception {
        // Reflection clears ActivityTracker's private config field, returning the SDK to its state
        // before init without building another instance.
        Field config = ActivityTracker.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(ActivityTracker.getInstance(), null);

        assertEquals("false " + AccountManager.NOT_READY + " null", login(false));
        assertEquals(AccountManager.NOT_READY + " SDK not initialised", ask("checkBindPhoneState"));
        center.setServer("s-1");
        // setServer before init leaves the user's server empty.
        assertEquals("", ActivityTracker.getInstance().getUser().server);
    }
}
