package cn.m4399.operate.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.m4399.operate.CacheStore;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.network.Request;
import cn.m4399.operate.support.network.Response;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The SDK's state in the game's process: the game's current activity and the SDK config loaded
 * from the platform.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    static final String CONFIG_URL = "https://api.example/openapiv2/sdk-config.html";
    private static final String SDK_VERSION = "1.0.0";
    private static final ActivityTracker instance = new ActivityTracker();
    private WeakReference<Activity> current = new WeakReference<>(null);
    private ConfigModel config;
    private UserModel user = new UserModel();
    private String device;
    private CacheStore cacheStore;
    private final List<Runnable> userWatchers = new CopyOnWriteArrayList<>();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public static String sdkVersion() {
        return SDK_VERSION;
    }

    /** True once the SDK config is loaded. */
    public boolean isReady() {
        return config != null;
    }

    public ConfigModel getConfig() {
        return config;
    }

    /** The signed-in account; an empty one (no uid) when nobody is signed in. */
    public UserModel getUser() {
        return user;
    }

    /** Sets the signed-in account; a change of its uid or state runs the user watchers. */
    public void setUser(UserModel user) {
        UserModel previous = this.user;
        this.user = user == null ? new UserModel() : user;
        if (!previous.uid.equals(this.user.uid) || !previous.state.equals(this.user.state)) {
            for (Runnable watcher : userWatchers) {
                watcher.run();
            }
        }
    }

    /** Runs the watcher on each change of the signed-in user (the cloud saves follow it). */
    public void watchUser(Runnable watcher) {
        userWatchers.add(watcher);
    }

    /** This installation's device id, made once and kept in the SDK's preferences. */
    public String getDevice() {
        if (device == null) {
            SharedPreferences prefs = ContextHolder.getContext().getSharedPreferences("m4399_ope_device", Context.MODE_PRIVATE);
            device = prefs.getString("device", null);
            if (device == null) {
                device = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device", device).apply();
            }
        }
        return device;
    }

    /** The SDK's kept data (the coupon counts that the coupon page syncs). */
    public synchronized CacheStore getCacheStore() {
        if (cacheStore == null) {
            cacheStore = new CacheStore("coupons");
        }
        return cacheStore;
    }

    public Activity currentActivity() {
        return current.get();
    }

    /** Follows the game's activities from this one on: the last one resumed is the current. */
    public void track(Activity activity) {
        current = new WeakReference<>(activity);
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /** The tracker as the lifecycle callbacks that follow the game's activities. */
    public ActivityTracker getLifecycle() {
        return this;
    }

    /** Stops following the game's activities, as the game quits; track starts again. */
    public void release() {
        Activity activity = current.get();
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        current.clear();
    }

    /**
     * Loads the SDK config of the game. The reply holds the sections under "result" and their
     * on/off flags under "switches"; the callback gets the config on the main thread.
     */
    public void loadConfig(String gameKey, final ResultCallback<ConfigModel> callback) {
        Request.get().api(CONFIG_URL).params("game_key", gameKey).execute(new ResultCallback<Response>() {
            @Override
            public void onResult(AlResult<Response> reply) {
                Response response = reply.data();
                AlResult<ConfigModel> result = response == null
                        ? new AlResult<ConfigModel>(reply) : response.interpret(ConfigModel.class);
                if (result.success()) {
                    JSONObject switches = response.json().optJSONObject("switches");
                    result.data().loadSections(switches == null ? new JSONObject() : switches);
                    config = result.data();
                }
                callback.onResult(result);
            }
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current.clear();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
