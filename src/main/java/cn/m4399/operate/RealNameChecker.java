/*
 * Calls back success at once when the current user is already marked as real-name checked.
 * Otherwise it asks the sign-in service's real-name page, and succeeds only when the account in
 * the answer is marked checked.
 */
package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.operate.account.AccountManager;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.UserModel;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

/** Whether the signed-in player's real name is checked; if not yet, the sign-in service's real-name page checks it. */
class RealNameChecker {
    static void check(Activity activity, final ResultCallback<Void> callback) {
        if (ActivityTracker.getInstance().getUser().idCheckedReal) {
            callback.onResult(AlResult.OK);
            return;
        }
        AccountManager.ask(AccountManager.REAL_NAME_URL, new ResultCallback<UserModel>() {
            @Override
            public void onResult(AlResult<UserModel> result) {
                // A successful answer whose account is still unchecked becomes a failure that
                // keeps that answer's code and message.
                callback.onResult(result.success() && result.data().idCheckedReal
                        ? AlResult.OK : new AlResult<Void>(result.code(), false, result.message()));
            }
        });
    }
}
