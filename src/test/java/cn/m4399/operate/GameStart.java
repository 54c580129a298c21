package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.m4399.operate.api.OpeDataListener;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/** The game's start for the tests of the cloud saves and the api modules, and their answers. */
public final class GameStart {
    /** A game's Activity after OperateCenter's init against the stand-in ("game-1"). */
    public static Activity init() throws InterruptedException {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<Boolean> inited = new AtomicReference<>();
        // The crash handler that init installs is left out of these tests.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        OperateCenter.getInstance().setConfig(new OperateConfig.Builder(activity).setGameKey("game-1").build());
        OperateCenter.getInstance().init(activity, new OnInitFinishedListener() {
            @Override
            public void onInitFinished(boolean result, User autoLoginAcc) {
                inited.set(result);
            }
        });
        assertTrue(MainLooper.await(inited));
        Thread.setDefaultUncaughtExceptionHandler(handler);
        return activity;
    }

    /** Signs the account in through the platform's sign-in (the stand-in gets the account first). */
    public static void signIn(PlatformRule platform, Activity activity, String uid) throws InterruptedException {
        platform.server.addAccount(uid, "name of " + uid, uid, "", "").signInAs("name of " + uid);
        final AtomicReference<Boolean> signedIn = new AtomicReference<>();
        OperateCenter.getInstance().login(activity, new OperateCenter.OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean result, int code, User acc) {
                signedIn.set(result);
            }
        });
        assertTrue(MainLooper.await(signedIn));
    }

    public static void signOut() {
        OperateCenter.getInstance().logout();
    }

    /** Keeps what reaches an OpeDataListener: the data, or the failure's code. */
    public static class Answer<T> implements OpeDataListener<T> {
        private final AtomicReference<Object[]> got = new AtomicReference<>();

        @Override
        public void onSuccess(T data) {
            got.set(new Object[]{true, data});
        }

        @Override
        public void onFailure(int code, @NonNull String message) {
            got.set(new Object[]{false, code});
        }

        /** The data of a success. */
        @SuppressWarnings("unchecked")
        public T data() throws InterruptedException {
            Object[] answer = MainLooper.await(got);
            assertEquals("a success, not code " + answer[1], true, answer[0]);
            return (T) answer[1];
        }

        /** The code of a failure. */
        public int code() throws InterruptedException {
            Object[] answer = MainLooper.await(got);
            assertEquals("a failure", false, answer[0]);
            return (Integer) answer[1];
        }
    }
}
