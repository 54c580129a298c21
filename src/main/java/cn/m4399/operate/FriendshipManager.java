package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.operate.api.FriendshipModel;
import cn.m4399.operate.api.OpeDataListener;
import cn.m4399.operate.support.ChainedMap;

import org.json.JSONObject;

/**
 * The signed-in user's relations on the platform, kept by the platform: whom the user follows,
 * who follows the user, and both (friends). The calls go for the game the SDK was set up for.
 */
public class FriendshipManager {
    static final String FOLLOW_URL = "https://api.example/openapiv2/friend-follow.html";
    static final String UNFOLLOW_URL = "https://api.example/openapiv2/friend-unfollow.html";
    static final String INVITE_URL = "https://api.example/openapiv2/friend-invite.html";
    static final String LIST_URL = "https://api.example/openapiv2/friend-list.html";
    static final String SEARCH_URL = "https://api.example/openapiv2/friend-search.html";
    private static final FriendshipManager instance = new FriendshipManager();
    private static final PlatformApi.Parser<FriendshipModel> FRIENDS = new PlatformApi.Parser<FriendshipModel>() {
        @Override
        public FriendshipModel parse(JSONObject result) {
            return new FriendshipModel(result);
        }
    };

    public static FriendshipManager getInstance() {
        return instance;
    }

    public void follow(String roleId, OpeDataListener<Void> listener) {
        PlatformApi.call(true, FOLLOW_URL, gameKey(), new ChainedMap<String, String>().chain("target", roleId),
                PlatformApi.NO_DATA, listener);
    }

    public void unfollow(String roleId, OpeDataListener<Void> listener) {
        PlatformApi.call(true, UNFOLLOW_URL, gameKey(), new ChainedMap<String, String>().chain("target", roleId),
                PlatformApi.NO_DATA, listener);
    }

    /** Asks the platform to invite the user to follow back; the platform delivers the invitation. */
    public void invite(Activity activity, String roleId, OpeDataListener<Void> listener) {
        PlatformApi.call(true, INVITE_URL, gameKey(), new ChainedMap<String, String>().chain("target", roleId),
                PlatformApi.NO_DATA, listener);
    }

    /** A page of the user's follows, followers and friends, each with its relation. */
    public void list(int offset, int size, OpeDataListener<FriendshipModel> listener) {
        PlatformApi.call(false, LIST_URL, gameKey(), new ChainedMap<String, String>()
                .chain("offset", String.valueOf(offset)).chain("size", String.valueOf(size)), FRIENDS, listener);
    }

    /** The platform's users whose uid or name holds the key word, each with its relation to the user. */
    public void search(String keyWord, OpeDataListener<FriendshipModel> listener) {
        PlatformApi.call(false, SEARCH_URL, gameKey(), new ChainedMap<String, String>().chain("keyword", keyWord),
                FRIENDS, listener);
    }

    /** The game key of the config set, null (the call answers "not inited") before. */
    private static String gameKey() {
        OperateConfig config = OperateCenter.getInstance().getConfig();
        return config == null ? null : config.getGameKey();
    }
}
