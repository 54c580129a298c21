package example;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.User;

/**
 * The game-platform SDK's start, as a game makes it: build the config, init, ask the version; the
 * calls that need the SDK initialised run once init has answered.
 */
class PlatformDemo {
    /** The game key that the launcher registers with the platform stand-in. */
    static final String GAME_KEY = "demo-game-key";

    static void run(Activity activity, final Runnable afterInit) {
        OperateConfig config = new OperateConfig.Builder(activity)
                .setGameKey(GAME_KEY)
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .setDebugEnabled(false)
                .build();
        OperateCenter center = OperateCenter.getInstance();
        center.setConfig(config);
        center.init(activity, new OperateCenter.OnInitGlobalListener() {
            @Override
            public void onInitFinished(boolean result, User autoLoginAcc) {
                GameActivity.print("platform init finished", result);
                afterInit.run();
            }

            @Override
            public void onSwitchUserAccountFinished(boolean result, User autoLoginAcc) {
                GameActivity.print("platform account switched", result);
            }

            @Override
            public void onUserAccountLogout(boolean result) {
                GameActivity.print("platform account logged out", result);
            }
        });
        GameActivity.print("platform SDK version", OperateCenter.getVersion());
    }
}
