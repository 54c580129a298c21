package cn.m4399.operate.api;

import android.support.annotation.NonNull;

/**
 * The answer of a call of the api modules (achievements, friends, charts) to the game: the data on
 * success, else a code and a message.
 */
public interface OpeDataListener<T> {
    /** Answered without a call to the platform: the module's init has not been made. */
    int CODE_NOT_INITED = 601;
    /** Answered without a call to the platform: nobody is signed in. */
    int CODE_NOT_LOGGED_IN = 602;

    void onSuccess(T data);

    void onFailure(int code, @NonNull String message);
}
