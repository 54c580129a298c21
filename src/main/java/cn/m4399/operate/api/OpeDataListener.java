package cn.m4399.operate.api;

import android.support.annotation.NonNull;

import cn.m4399.operate.account.AccountManager;

/**
 * The answer of a call of the api modules (achievements, friends, charts) to the game: the data on
 * success, else a code and a message.
 */
public interface OpeDataListener<T> {
    /** Answered without a call to the platform: the module's init has not been made. */
    int CODE_NOT_INITED = AccountManager.NOT_READY;
    /** Answered without a call to the platform: nobody is signed in (the platform's code too). */
    int CODE_NOT_LOGGED_IN = AccountManager.NOT_SIGNED_IN;

    void onSuccess(T data);

    void onFailure(int code, @NonNull String message);
}
