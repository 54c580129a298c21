/*
 * Holds the shared state and entry points of the paid check. saveGamePackage() records which game
 * to check. check() either passes at once or stores the callback and opens CheckFragment. That
 * fragment then uses startPaidCheck(), openLogin() and openGameDetail() to reach the game box
 * through intents. The STEP_* values serve both as row numbers in CheckFragment and as the codes
 * read from the check activity's result extra, and compareVersion() gates features on the box
 * version.
 */
package cn.m4399.operate.flavor.pad;

import util.LogBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.PrefsStore;
import cn.m4399.operate.component.OperateActivity;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.GameBoxInfo;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.app.AbsActivity;

public class PaidCheckFlow {
    static final int STEP_LOGIN = 1;
    static final int STEP_PURCHASE = 2;
    static final int STEP_REPORT = 3;
    static final int STEP_INSTALL = 4;
    static final int NONE = -1;
    static final int REQUEST_CODE = 2;
    static final String MIN_BOX_VERSION = "3.8.1";
    static final String MIN_PAY_VERSION = "6.3.0.37";
    static String gamePackage;
    static ResultCallback<Void> callback;

    public static void saveGamePackage(Activity activity) {
        // Remembers the game's package name, defaulting to this app's package.
        gamePackage = PrefsStore.getString("game_package_name_key", activity.getPackageName());
    }

    static void openLogin(Context context) {
        Intent intent = new Intent("com.m4399.gamecenter.action.ROUTER");
        intent.putExtra("intent.from", "pay_sdk");
        intent.putExtra("routerUrl", "login");
        context.startActivity(intent);
    }

    /**
     * Stays off until saveGamePackage() has run and the config's fufei switch is on.
     */
    public static boolean isEnabled() {
        return gamePackage != null
                && ActivityTracker.getInstance().getConfig().fufei.switched;
    }

    public static void check(Activity activity, ResultCallback<Void> cb) {
        // When disabled, the caller gets OK at once. Otherwise CheckFragment later hands
        // AlResult.OK to the stored callback once the check passes.
        if (!isEnabled()) {
            cb.onResult(AlResult.OK);
            return;
        }
        callback = cb;

        AbsActivity.with(activity, OperateActivity.class)
                .fragment(CheckFragment.class)
                .start();
    }

    static void startPaidCheck(Fragment fragment) {
        final Intent intent = new Intent();
        intent.setAction("com.m4399.gamecenter.action.CHECK_GAME_PAID");
        intent.putExtra("game_package", gamePackage);
        // Landscape is requested only for landscape games, and only from a box at MIN_PAY_VERSION
        // or newer.
        if (!OperateCenter.getInstance().getConfig().isPortrait()
                && compareVersion(GameBoxInfo.version(), MIN_PAY_VERSION) >= 0) {
            intent.putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The answer returns to the fragment's onActivityResult under REQUEST_CODE.
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Compares two versions part by part as numbers ("3.10.0" is above "3.8.1"); a missing part counts 0. */
    static int compareVersion(String version, String other) {
        String[] parts = version.split("\\."), otherParts = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int diff = Integer.compare(part(parts, i), part(otherParts, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Keeps only the leading digits, so "37b" reads 37. A part with no leading digit
            // becomes empty, fails to parse and returns 0.
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void openGameDetail(Context context) {
        Intent intent = new Intent();
        // Opens the saved game's detail page through the m4399 scheme.
        intent.setData(Uri.parse(LogBuilder.start("m4399://gameDetail?package=").append(gamePackage).toString()));
        context.startActivity(intent);
    }
}
