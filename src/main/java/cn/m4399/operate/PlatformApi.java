package cn.m4399.operate;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.m4399.operate.api.OpeDataListener;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.UserModel;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.network.Request;
import cn.m4399.operate.support.network.ResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One call of the cloud saves and the api modules (achievements, friends, charts) to the platform.
 * The game key and the user's uid and state go with the params; a reply with code 200 hands its
 * "result" object to the parser and the listener gets the parsed data on the main thread. Without a
 * game key (the module is not inited) or a user, the listener is answered at once, with no call.
 */
public class PlatformApi implements ResponseParser {
    private JSONObject result;

    /** Turns the reply's result object into the data the listener gets. */
    public interface Parser<T> {
        T parse(JSONObject result);
    }

    /** Turns the result's "list" array into a list of items. */
    public abstract static class ListParser<T> implements Parser<List<T>> {
        protected abstract T item(JSONObject item);

        @Override
        public List<T> parse(JSONObject result) {
            List<T> items = new ArrayList<>();
            JSONArray list = result.optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                items.add(item(list.optJSONObject(i)));
            }
            return items;
        }
    }

    /** For the calls whose answer carries no data. */
    public static final Parser<Void> NO_DATA = new Parser<Void>() {
        @Override
        public Void parse(JSONObject result) {
            return null;
        }
    };

    /** A call for the signed-in user. */
    static <T> void call(boolean write, String url, String gameKey, Map<String, String> params,
                         Parser<T> parser, OpeDataListener<T> listener) {
        UserModel user = ActivityTracker.getInstance().getUser();
        call(write, url, gameKey, user.uid, user.state, params, parser, listener);
    }

    /**
     * @param write true sends the params as a POST form, false as the query of a GET
     */
    public static <T> void call(boolean write, String url, String gameKey, String uid, String state,
                                Map<String, String> params, final Parser<T> parser, final OpeDataListener<T> listener) {
        if (TextUtils.isEmpty(gameKey)) {
            listener.onFailure(OpeDataListener.CODE_NOT_INITED, "not inited");
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            listener.onFailure(OpeDataListener.CODE_NOT_LOGGED_IN, "not logged in");
            return;
        }
        params.put("game_key", gameKey);
        params.put("uid", uid);
        params.put("state", state);
        Request request = write ? Request.post().api(url) : Request.get().api(url).params(params);
        if (write) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                request.body(param.getKey(), param.getValue());
            }
        }
        request.execute(PlatformApi.class, new ResultCallback<PlatformApi>() {
            @Override
            public void onResult(AlResult<PlatformApi> reply) {
                if (reply.success()) {
                    listener.onSuccess(parser.parse(reply.data().result));
                } else {
                    listener.onFailure(reply.code(), reply.message());
                }
            }
        });
    }

    @Override
    public boolean isSuccess(int status, JSONObject json) {
        return json.optInt("code") == 200;
    }

    @Override
    public void parse(@NonNull JSONObject json) {
        result = json;
    }
}
