package cn.m4399.operate.support;

import android.app.Activity;
import android.os.Process;

/** The game's side of the game-box app: leaving the game for it, or for good. */
public class GameBoxInfo {
    /** Closes the game: its activity, then its process. */
    public static void exit(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
