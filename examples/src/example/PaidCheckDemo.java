package example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.m4399.operate.R;
import cn.m4399.operate.component.OperateActivity;
import cn.m4399.operate.flavor.pad.PaidCheckFlow;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

import androidx.test.platform.app.InstrumentationRegistry;

import gamebox.GameBoxApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The paid check (the launcher sells the game on the platform stand-in), once offline, once with
 * the game-box app absent and once with the app (its stand-in) answering "not bought": each prints
 * the check screen's three steps; the game's callback hears nothing, as the game may not go on.
 */
class PaidCheckDemo {

    static void run(Activity game) {
        ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        network.setActiveNetworkInfo(null);
        check(game, "offline");
        network.setActiveNetworkInfo(online);
        check(game, "game-box app absent");
        GameBoxApp box;
        try {
            box = new GameBoxApp().install("7.0.0").signIn("1001");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        check(game, "game-box app answering");
        box.uninstall();
    }

    private static void check(Activity game, String when) {
        PaidCheckFlow.saveGamePackage(game);
        PaidCheckFlow.check(game, new ResultCallback<Void>() {
            @Override
            public void onResult(AlResult<Void> result) {
                GameActivity.print("paid check passed", result.success());
            }
        });
        // The check screen, started the way Android starts it
        Intent screen = shadowOf(game).getNextStartedActivity();
        ActivityController<OperateActivity> controller = Robolectric.buildActivity(OperateActivity.class, screen).setup();
        ShadowLooper.idleMainLooper();
        ViewGroup steps = controller.get().findViewById(R.id.m4399_pad_id_ll_item);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < steps.getChildCount(); i++) {
            View step = steps.getChildAt(i);
            TextView action = step.findViewById(R.id.m4399_pad_tv_set_action);
            shown.append(i == 0 ? "" : "; ").append(((TextView) step.findViewById(R.id.m4399_pad_tv_title)).getText())
                    .append(action.getVisibility() == View.VISIBLE ? " [" + action.getText() + "]" : "");
        }
        GameActivity.print("paid check, " + when, shown);
        controller.pause().stop().destroy();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game); // the game is in front again
    }
}
