/*
 * Wraps the platform's achievement calls for a game role. Each public method builds a map of
 * string params and passes it to PlatformApi.call, together with an endpoint, a parser and the
 * caller's listener. The single shared instance keeps the roles whose init succeeded, so
 * isRoleInit answers from memory without a network call. The add, set and max methods differ only
 * in the mode string they send.
 */
package cn.m4399.operate;

import android.support.annotation.NonNull;

import cn.m4399.operate.api.AchievementDetail;
import cn.m4399.operate.api.OpeDataListener;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.ChainedMap;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The achievements of the game and the progress of a role, kept by the platform. A role is inited
 * once before its progress is read or updated; an update adds to the progress, sets it, or keeps
 * the larger of it and the value, as the platform applies the mode sent.
 */
public class AchievementManager {
    static final String GAME_URL = "https://api.example/openapiv2/achievement-game.html";
    static final String INIT_URL = "https://api.example/openapiv2/achievement-init.html";
    static final String LIST_URL = "https://api.example/openapiv2/achievement-list.html";
    static final String UPDATE_URL = "https://api.example/openapiv2/achievement-update.html";
    /**
     * The one shared instance. Because initedRoles lives on it, every caller sees the same set.
     */
    private static final AchievementManager instance = new AchievementManager();
    /**
     * Shared by the list call and the game call. Each JSON item the list parser hands over becomes
     * an AchievementDetail built from that item.
     */
    private static final PlatformApi.Parser<List<AchievementDetail>> DETAILS = new PlatformApi.ListParser<AchievementDetail>() {
        @Override
        protected AchievementDetail item(JSONObject item) {
            return new AchievementDetail(item);
        }
    };
    /** The roles inited in this process, as uid/game key/role id. */
    private final Set<String> initedRoles = new HashSet<>();

    public static AchievementManager getInstance() {
        return instance;
    }

    public void getAchievementList(String gameKey, String roleId, @NonNull OpeDataListener<List<AchievementDetail>> listener) {
        PlatformApi.call(false, LIST_URL, OperateInitializer.INSTANCE.inited(gameKey),
                new ChainedMap<String, String>().chain("role_id", roleId), DETAILS, listener);
    }

    /** The game's achievements, with the extra params given. */
    public void getGameAchievement(ChainedMap<String, Object> params, @NonNull OpeDataListener<List<AchievementDetail>> listener) {
        // Each value is turned to text with String.valueOf, so an Integer 5 is sent as "5" and a
        // null value as "null".
        Map<String, String> query = new ChainedMap<>();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            query.put(param.getKey(), String.valueOf(param.getValue()));
        }
        // Unlike the other calls, this one passes the app key instead of a game key, so it takes
        // no game key argument.
        PlatformApi.call(false, GAME_URL, OperateInitializer.INSTANCE.appKey(), query, DETAILS, listener);
    }

    public void initRole(final String gameKey, final String roleId, @NonNull final OpeDataListener<Void> listener) {
        // The key is built before the request goes out, so it uses the uid that was signed in when
        // init started.
        final String role = roleKey(gameKey, roleId);
        PlatformApi.call(true, INIT_URL, OperateInitializer.INSTANCE.inited(gameKey),
                new ChainedMap<String, String>().chain("role_id", roleId), PlatformApi.NO_DATA, new OpeDataListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The role is recorded only on success. A failure leaves the set
                        // unchanged, so isRoleInit stays false. Adding the same role twice keeps
                        // one entry.
                        initedRoles.add(role);
                        listener.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, @NonNull String message) {
                        listener.onFailure(code, message);
                    }
                });
    }

    /** Whether the signed-in user inited the role in this process. */
    public boolean isRoleInit(String gameKey, String roleId) {
        // This reads only the in-memory set, built with the current uid. After a user switch, a
        // role that another user inited reads false, and a new process starts empty.
        return initedRoles.contains(roleKey(gameKey, roleId));
    }

    public void addAchievement(String gameKey, String roleId, String key, int value, @NonNull OpeDataListener<Void> listener) {
        update("add", gameKey, roleId, key, value, listener);
    }

    public void setAchievement(String gameKey, String roleId, String key, int value, @NonNull OpeDataListener<Void> listener) {
        update("set", gameKey, roleId, key, value, listener);
    }

    public void maxAchievement(String gameKey, String roleId, String key, int value, @NonNull OpeDataListener<Void> listener) {
        update("max", gameKey, roleId, key, value, listener);
    }

    /**
     * For uid 123, game key g1 and role r9, the key is "123/g1/r9".
     */
    private static String roleKey(String gameKey, String roleId) {
        return ActivityTracker.getInstance().getUser().uid + "/" + gameKey + "/" + roleId;
    }

    /**
     * The value is sent as decimal text. The mode comes from the caller: "add", "set" or "max".
     */
    private void update(String mode, String gameKey, String roleId, String key, int value, OpeDataListener<Void> listener) {
        PlatformApi.call(true, UPDATE_URL, OperateInitializer.INSTANCE.inited(gameKey), new ChainedMap<String, String>()
                .chain("role_id", roleId).chain("key", key).chain("value", String.valueOf(value)).chain("mode", mode),
                PlatformApi.NO_DATA, listener);
    }
}
