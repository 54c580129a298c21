package example;

import android.app.Activity;

import cn.m4399.operate.OpeResultListener;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

/**
 * The account calls, once the platform SDK is initialised: log in, the current account, a
 * real-name check, the phone-binding state, a switch to another account and a logout. The switch
 * and the logout are also answered to the init listener (PlatformDemo prints those); then the demo
 * after it runs.
 */
class AccountDemo {

    static void run(final Activity activity, final Runnable then) {
        final OperateCenter center = OperateCenter.getInstance();
        center.login(activity, new OperateCenter.OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean result, int code, User acc) {
                GameActivity.print("account login", result + ", " + code + ", " + acc);
                GameActivity.print("account current", center.getCurrentAccount() + ", logged in " + center.isLogin());
                center.setServer("server-1");
                center.authenticate(activity, new OpeResultListener() {
                    @Override
                    public void onResult(int code, String message) {
                        GameActivity.print("account real-name check", code + ", " + message);
                        checkPhoneThenSwitch(activity, center, then);
                    }
                });
            }
        });
    }

    private static void checkPhoneThenSwitch(final Activity activity, final OperateCenter center, final Runnable then) {
        center.checkBindPhoneState(new OpeResultListener() {
            @Override
            public void onResult(int code, String message) {
                GameActivity.print("account phone-binding state", code + ", " + message);
                // On the sign-in page the person now signs in as another account (the launcher
                // gave the stand-in both).
                center.switchAccount(activity, new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean result, int code, User acc) {
                        GameActivity.print("account switch", result + ", " + code + ", " + acc);
                        center.logout();
                        then.run();
                    }
                });
            }
        });
    }
}
