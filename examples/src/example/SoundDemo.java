/*
 * Drives the media engine's sound plug from start to finish and prints every call's result with
 * GameActivity.print. It fills the engine's creation parameters with ids and log settings, then
 * creates the engine with a handler that prints each callback. It fetches the plug, initializes
 * it, sets range, own id, own pose and two other users' positions, then passes one frame through
 * process for a placed and an unplaced user. After destroy it calls setRange once more on the plug
 * it still holds, then prints the engine's log file line by line.
 */
package example;

import android.app.Activity;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameSoundPlug;
import com.huawei.game.gmme.model.EngineCreateParams;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The spatial-audio sound plug, reached through the media engine: the host creates the engine
 * with its log settings, then places itself and two other players and hands over their voices.
 */
class SoundDemo {

    static void run(Activity activity) {
        EngineCreateParams params = new EngineCreateParams();
        params.setOpenId("sound-demo-open-id");
        params.setPlayerId("sound-demo-player");
        params.setLogEnable(true);
        params.setLogPath(activity.getFilesDir().getPath());
        params.setLogLevel(2);
        params.setLogSize(1024 * 1024);
        params.setLogFileCount(2);
        // A dynamic proxy sends every method of the handler interface, whatever its name, to this
        // one lambda, which prints the method name and its arguments and returns null.
        IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(
            IGameMMEEventHandler.class.getClassLoader(), new Class<?>[] {IGameMMEEventHandler.class},
            (proxy, method, args) -> {
                GameActivity.print("sound: " + method.getName(), Arrays.toString(args));
                return null;
            });
        GameActivity.print("sound: GameMediaEngine.create", GameMediaEngine.create(params, handler));

        GameSoundPlug plug = GameMediaEngine.getSoundPlug();
        GameActivity.print("sound: init(3, false, 20, range 100)", plug.init(3, false, 20, 100));
        GameActivity.print("sound: setRange(200)", plug.setRange(200));
        // Zero is passed as an edge case so its answer can be seen beside the 200 just set.
        GameActivity.print("sound: setRange(0)", plug.setRange(0));
        GameActivity.print("sound: setSelfId(1)", plug.setSelfId(1));
        // The own player is described by one int triple and three float triples; here the float
        // triples are unit vectors along different axes.
        GameActivity.print("sound: updateSelfPosition",
            plug.updateSelfPosition(new int[] {10, 0, 5}, new float[] {0, 0, 1},
                new float[] {1, 0, 0}, new float[] {0, 1, 0}));
        // Parallel arrays, one entry per user id: user 2 takes the first value of each int array
        // and user 3 the second.
        GameActivity.print("sound: updateUsersPosition(2, 3)",
            plug.updateUsersPosition(new long[] {2, 3}, new int[] {90, 270}, new int[] {15, 40},
                new int[] {30, 30}));
        // Four ids with zero-filled arrays of the same length four.
        GameActivity.print("sound: updateUsersPosition(4 users)",
            plug.updateUsersPosition(new long[] {2, 3, 4, 5}, new int[4], new int[4], new int[4]));
        byte[] frame = {1, 2, 3, 4, 5, 6, 7, 8};
        GameActivity.print("sound: process(user 2)", plug.process(2, frame));
        // Printed after the call, so it shows whether process changed the caller's bytes in place.
        GameActivity.print("sound: process(user 2) frame", Arrays.toString(frame));
        // User 9 was never placed, so this shows how process answers for an unknown user.
        GameActivity.print("sound: process(user 9)", plug.process(9, frame));

        GameMediaEngine.destroy();
        // The plug reference was taken before destroy, so this shows how it answers once the
        // engine is gone.
        GameActivity.print("sound: after destroy, setRange(200)", plug.setRange(200));
        // Resolved under the files directory, the same directory that was given as the log path at
        // create.
        File log = new File(activity.getFilesDir(), "AEM/aem-sdk.log");
        try {
            for (String line : Files.readAllLines(log.toPath())) {
                GameActivity.print("sound: " + log.getName(), line);
            }
        } catch (IOException e) {
            // A missing or unreadable log is printed, not thrown, so the rest of the run goes on.
            GameActivity.print("sound: " + log.getName(), e);
        }
    }
}
