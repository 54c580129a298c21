package cn.m4399.operate.account;

import android.content.Context;
import android.content.SharedPreferences;

import cn.m4399.operate.ResultChecker;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.UserModel;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.network.Request;
import cn.m4399.operate.support.network.Response;

/**
 * The account part: signs the player in and out at the platform's sign-in service (its sign-in
 * page picks the account) and asks it about the signed-in account. The signed-in account is
 * ActivityTracker's user; its state token is also kept in the SDK's preferences, so that the next
 * start finds the player still signed in. Callbacks come on the main thread.
 */
public class AccountManager {
    static final String LOGIN_URL = "https://api.example/openapiv2/user-login.html";
    static final String CHECK_URL = "https://api.example/openapiv2/user-check.html";
    static final String LOGOUT_URL = "https://api.example/openapiv2/user-logout.html";
    static final String SERVER_URL = "https://api.example/openapiv2/user-server.html";
    public static final String REAL_NAME_URL = "https://api.example/openapiv2/user-realname.html";
    public static final String BIND_PHONE_URL = "https://api.example/openapiv2/user-bind-phone.html";
    public static final String PHONE_STATE_URL = "https://api.example/openapiv2/user-phone.html";
    /** Answer code of a call made before the SDK is initialised. */
    public static final int NOT_READY = 10001;
    /** Answer code of a call that needs a signed-in account when there is none (the service's too). */
    public static final int NOT_SIGNED_IN = 10403;

    /** Signs a player in; on success the account becomes the current user. */
    public static void login(ResultCallback<UserModel> callback) {
        if (refused(callback, false)) {
            return;
        }
        Request.get().api(LOGIN_URL).params("game_key", ActivityTracker.getInstance().getConfig().gameKey)
                .params("device", ActivityTracker.getInstance().getDevice()).execute(UserModel.class, keep(callback));
    }

    /** Signs in again the account kept from before, when the service still knows its state token. */
    public static void restore(ResultCallback<UserModel> callback) {
        String state = prefs().getString("state", "");
        if (state.isEmpty()) {
            callback.onResult(new AlResult<UserModel>(NOT_SIGNED_IN, false, "not signed in"));
            return;
        }
        Request.get().api(CHECK_URL).params("state", state).execute(UserModel.class, keep(callback));
    }

    /**
     * Asks the service on one of the signed-in account's pages (real name, phone); the account in
     * its answer becomes the current user.
     */
    public static void ask(String url, ResultCallback<UserModel> callback) {
        if (refused(callback, true)) {
            return;
        }
        Request.get().api(url).params("state", ActivityTracker.getInstance().getUser().state)
                .execute(UserModel.class, keep(callback));
    }

    /** Signs the current account out, here at once and then at the service. */
    public static void logout(final ResultCallback<Void> callback) {
        if (refused(callback, true)) {
            return;
        }
        String state = ActivityTracker.getInstance().getUser().state;
        ActivityTracker.getInstance().setUser(null);
        prefs().edit().remove("state").apply();
        Request.get().api(LOGOUT_URL).params("state", state).execute(new ResultCallback<Response>() {
            @Override
            public void onResult(AlResult<Response> reply) {
                Response response = reply.data();
                boolean done = response != null && new ResultChecker().expect(200, "code").check(response.json());
                callback.onResult(done ? new AlResult<Void>(AlResult.OK) : new AlResult<Void>(reply));
            }
        });
    }

    /** The game server the player plays on: kept with the current user and told to the service. */
    public static void setServer(String serverId) {
        UserModel user = ActivityTracker.getInstance().getUser();
        user.server = serverId;
        if (user.isSignedIn()) {
            Request.get().api(SERVER_URL).params("state", user.state).params("server", serverId).commit();
        }
    }

    /** Answers the callback at once when the SDK is not initialised or, if one is needed, nobody is signed in. */
    private static <T> boolean refused(ResultCallback<T> callback, boolean needsAccount) {
        if (!ActivityTracker.getInstance().isReady()) {
            callback.onResult(new AlResult<T>(NOT_READY, false, "SDK not initialised"));
            return true;
        }
        if (needsAccount && !ActivityTracker.getInstance().getUser().isSignedIn()) {
            callback.onResult(new AlResult<T>(NOT_SIGNED_IN, false, "not signed in"));
            return true;
        }
        return false;
    }

    /** Makes the account of a successful answer the current user and keeps its state token. */
    private static ResultCallback<UserModel> keep(final ResultCallback<UserModel> callback) {
        return new ResultCallback<UserModel>() {
            @Override
            public void onResult(AlResult<UserModel> result) {
                if (result.success()) {
                    ActivityTracker.getInstance().setUser(result.data());
                    prefs().edit().putString("state", result.data().state).apply();
                }
                callback.onResult(result);
            }
        };
    }

    private static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences("m4399_ope_account", Context.MODE_PRIVATE);
    }
}
