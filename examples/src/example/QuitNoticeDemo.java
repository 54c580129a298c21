/*
 * Drives the SDK's login notice and quit dialog from a background player thread, while every view
 * read and click runs on the main thread through onMain. Each scenario begins with awaitDialog,
 * which makes the SDK call on the main thread and polls until a new dialog is showing; close and
 * press then act on that dialog. Login is run three times before the two quit dialogs, and the
 * left button's quit is checked by advancing the main looper before reading isFinishing. A failure
 * at any step stops the rest and is printed once.
 */
package example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.R;
import cn.m4399.operate.User;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The notice shown after login and the quit-game dialog. The player is a thread of its own: it
 * waits for each dialog, reads it and presses its buttons on the game's main thread. The notice
 * is closed once with "do not show again" ticked and once without; the quit dialog is left once
 * with each button, the last one quitting the game.
 */
class QuitNoticeDemo {

    /**
     * Returns at once; the player must not run on the main thread, because it blocks waiting for
     * tasks that only the main looper can run.
     */
    static void run(final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception, including a 10-second timeout from onMain or awaitDialog,
                    // ends the play here.
                    play(activity);
                } catch (Exception e) {
                    GameActivity.print("quit and notice demo failed", e);
                }
            }
        }, "player").start();
    }

    private static void play(final Activity activity) throws Exception {
        final OperateCenter center = OperateCenter.getInstance();
        close(loginAndAwaitNotice(activity), true);
        GameActivity.print("notice closed", "\"do not show again\" ticked");
        close(loginAndAwaitNotice(activity), false);
        GameActivity.print("notice closed", "not ticked");
        // A third login again waits for its notice; this close is not printed.
        close(loginAndAwaitNotice(activity), false);

        // The right button is the negative one: it does not quit, and the activity it starts is
        // printed by its data string.
        final Dialog stay = awaitDialog(new Runnable() {
            @Override
            public void run() {
                center.shouldQuitGame(activity, answer("right button"));
            }
        });
        press(stay, R.id.m4399_id_tv_negative);
        // The started intent is read on the main thread like every other activity query here.
        GameActivity.print("quit dialog right button opened", onMain(new Callable<Object>() {
            @Override
            public Object call() {
                return Shadows.shadowOf(activity).getNextStartedActivity().getDataString();
            }
        }));
        final Dialog leave = awaitDialog(new Runnable() {
            @Override
            public void run() {
                center.shouldQuitGame(activity, answer("left button"));
            }
        });
        // The left button is the positive one, the one that quits.
        press(leave, R.id.m4399_id_tv_positive);
        onMain(new Callable<Void>() {
            @Override
            public Void call() {
                // Advancing the main looper's clock lets the delayed quit callback run before
                // isFinishing is read.
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the game is told 200 ms later
                return null;
            }
        });
        // Read from the player thread only after the main-thread task above has completed.
        GameActivity.print("game activity finishing", activity.isFinishing());
    }

    /** Closes the notice by its close button, "do not show again" ticked or not. */
    private static void close(final Dialog notice, final boolean tick) throws Exception {
        onMain(new Callable<Void>() {
            @Override
            public Void call() {
                ((CheckBox) notice.findViewById(R.id.m4399_ope_id_cb_select_not_tip)).setChecked(tick);
                // The tick is set first so its state is in place when the close button is clicked.
                notice.findViewById(R.id.m4399_ope_id_base_dialog_iv_close).performClick();
                return null;
            }
        });
    }

    /**
     * Each quit listener prints which button was pressed, so the two dialogs' answers can be told
     * apart.
     */
    private static OperateCenter.OnQuitGameListener answer(final String button) {
        return new OperateCenter.OnQuitGameListener() {
            @Override
            public void onQuitGame(boolean shouldQuit) {
                GameActivity.print("quit dialog " + button + ", game told onQuitGame", shouldQuit);
            }
        };
    }

    /** Shows the quit dialog's title, items and buttons, then presses the button. */
    private static void press(final Dialog dialog, final int button) throws Exception {
        onMain(new Callable<Void>() {
            @Override
            public Void call() {
                StringBuilder items = new StringBuilder();
                LinearLayout list = dialog.findViewById(R.id.m4399_ope_id_ll_quit);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // Each item prints as its icon text with its content in parentheses, items
                    // joined by commas, as in A (B), C (D).
                    items.append(i == 0 ? "" : ", ").append(text(list.getChildAt(i).findViewById(R.id.m4399_ope_id_tv_quit_ic)))
                            .append(" (").append(text(list.getChildAt(i).findViewById(R.id.m4399_ope_id_tv_quit_content))).append(")");
                }
                GameActivity.print("quit dialog shown", text(dialog.findViewById(R.id.m4399_ope_quit_dialog_title))
                        + "; items: " + items + "; buttons: " + text(dialog.findViewById(R.id.m4399_id_tv_positive))
                        + " | " + text(dialog.findViewById(R.id.m4399_id_tv_negative)));
                // The click runs in the same main-thread task as the reads, so the printed texts
                // are those of the dialog being pressed.
                dialog.findViewById(button).performClick();
                return null;
            }
        });
    }

    /**
     * The login listener prints its result whenever it arrives; this method only waits for the
     * dialog that follows the login call.
     */
    private static Dialog loginAndAwaitNotice(final Activity activity) throws Exception {
        final Dialog notice = awaitDialog(new Runnable() {
            @Override
            public void run() {
                OperateCenter.getInstance().login(activity, new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean result, int code, User acc) {
                        GameActivity.print("notice demo login", result + ", " + acc);
                    }
                });
            }
        });
        GameActivity.print("notice shown after login", onMain(new Callable<String>() {
            @Override
            public String call() {
                return text(notice.findViewById(R.id.m4399_ope_id_atv_title)) + ": "
                        + text(notice.findViewById(R.id.m4399_ope_id_atv_message));
            }
        }));
        return notice;
    }

    /** Runs the action on the main thread, then waits for the dialog it leads to. */
    private static Dialog awaitDialog(final Runnable action) throws Exception {
        // The latest dialog is taken before the action runs, so one already on screen is not taken
        // for the new one.
        final Dialog before = onMain(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                action.run();
                return latest;
            }
        });
        // Checks every 20 ms for up to 10 s, each check on the main thread.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Dialog dialog = onMain(new Callable<Dialog>() {
                @Override
                public Dialog call() {
                    Dialog latest = ShadowDialog.getLatestDialog();
                    return latest != before && latest.isShowing() ? latest : null;
                }
            });
            if (dialog != null) {
                return dialog;
            }
        }
        throw new IllegalStateException("no dialog in 10 s");
    }

    private static String text(Object view) {
        // Line breaks become " / " so each printed text stays on one line.
        return ((TextView) view).getText().toString().replace("\n", " / ");
    }

    /**
     * Posts the task to the main looper and blocks this thread up to 10 s for its result; a
     * timeout throws TimeoutException and an exception in the task comes back wrapped in
     * ExecutionException.
     */
    private static <T> T onMain(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        new Handler(Looper.getMainLooper()).post(future);
        return future.get(10, TimeUnit.SECONDS);
    }
}
