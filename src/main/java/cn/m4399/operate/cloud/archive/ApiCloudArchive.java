/*
 * Wraps the platform's cloud-save calls for one game: reading one slot, listing all slots and
 * saving one slot. init stores the game key, which is what isInited tests. On its first successful
 * call, init also registers a watcher with ActivityTracker that forwards user changes to whichever
 * OnUserChangedListener is held at that moment. get, list and save all go through call, which adds
 * the session's level and passes the game key with the session's uid and state to
 * PlatformApi.call.
 */
package cn.m4399.operate.cloud.archive;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.m4399.operate.Archive;
import cn.m4399.operate.PlatformApi;
import cn.m4399.operate.api.OpeDataListener;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.ChainedMap;

import java.util.List;

import org.json.JSONObject;

/**
 * The cloud saves of a game, kept by the platform per user and slot. A session names the user the
 * calls go for; without init (or after an init without a game key) the calls answer "not inited",
 * without a signed-in session "not logged in". Each change of the signed-in user reaches the listener given to init.
 */
public class ApiCloudArchive {
    static final String GET_URL = "https://api.example/openapiv2/cloud-archive-get.html";
    static final String LIST_URL = "https://api.example/openapiv2/cloud-archive-list.html";
    static final String SAVE_URL = "https://api.example/openapiv2/cloud-archive-save.html";
    private String gameKey;
    private OnUserChangedListener userChangedListener;

    public void init(String gameKey, final OnSuccessNoDataListener success, OnFailureListener failure,
                     OnUserChangedListener userChanged) {
        // A null or empty key also clears the key of an earlier init, so isInited turns false
        // again.
        if (TextUtils.isEmpty(gameKey)) {
            this.gameKey = null;
            if (failure != null) {
                failure.onFailure(OpeDataListener.CODE_NOT_INITED, "no game key");
            }
            return;
        }
        // The watcher reads the field each time it runs, so a later init that replaces the
        // listener redirects it without registering a second watcher.
        if (userChangedListener == null) {
            ActivityTracker.getInstance().watchUser(new Runnable() {
                @Override
                public void run() {
                    userChangedListener.onUserChanged();
                }
            });
        }
        // The key and the listener are stored only once the key has passed the check above.
        this.gameKey = gameKey;
        userChangedListener = userChanged;
        if (success != null) {
            success.onSuccess();
        }
    }

    public boolean isInited() {
        return gameKey != null;
    }

    public void get(CloudUserSession session, int index, OnSuccessHaveDataListener<Archive> success, OnFailureListener failure) {
        // The slot index travels as a string param, and the reply's result object becomes one
        // Archive.
        call(false, GET_URL, session, new ChainedMap<String, String>().chain("index", String.valueOf(index)),
                new PlatformApi.Parser<Archive>() {
                    @Override
                    public Archive parse(JSONObject result) {
                        return new Archive(result);
                    }
                }, success, null, failure);
    }

    public void list(CloudUserSession session, OnSuccessHaveDataListener<List<Archive>> success, OnFailureListener failure) {
        // The overridden item method turns each entry of the reply's list into an Archive.
        call(false, LIST_URL, session, new ChainedMap<String, String>(), new PlatformApi.ListParser<Archive>() {
            @Override
            protected Archive item(JSONObject item) {
                return new Archive(item);
            }
        }, success, null, failure);
    }

    public void save(CloudUserSession session, Archive archive, OnSuccessNoDataListener success, OnFailureListener failure) {
        // save is the only call sent as a write. Its summary and data go as params, and with
        // NO_DATA as the parser only the no-data listener hears success.
        call(true, SAVE_URL, session, new ChainedMap<String, String>().chain("index", String.valueOf(archive.getIndex()))
                .chain("summary", archive.getSummary()).chain("data", archive.getData()), PlatformApi.NO_DATA, null, success, failure);
    }

    /** Sends the call for the session's user; the answer goes to whichever of the listeners are given. */
    private <T> void call(boolean write, String url, CloudUserSession session, ChainedMap<String, String> params,
                          PlatformApi.Parser<T> parser, final OnSuccessHaveDataListener<T> data,
                          final OnSuccessNoDataListener noData, final OnFailureListener failure) {
        // This mutates the params map, which each public method builds fresh for its call.
        params.chain("level", String.valueOf(session.level));
        PlatformApi.call(write, url, gameKey, session.uid, session.state, params, parser, new OpeDataListener<T>() {
            @Override
            public void onSuccess(T result) {
                // The data listener takes precedence. get and list give only a data listener and
                // save only a no-data one, so exactly one can be set; if it is null, the success
                // is dropped.
                if (data != null) {
                    data.onSuccess(result);
                } else if (noData != null) {
                    noData.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, @NonNull String message) {
                if (failure != null) {
                    failure.onFailure(code, message);
                }
            }
        });
    }

    public interface OnSuccessNoDataListener {
        void onSuccess();
    }

    public interface OnSuccessHaveDataListener<T> {
        void onSuccess(T data);
    }

    public interface OnFailureListener {
        void onFailure(int code, @NonNull String msg);
    }

    /** Hears each change of the signed-in user (sign-in, switch, sign-out). */
    public interface OnUserChangedListener {
        void onUserChanged();
    }
}
