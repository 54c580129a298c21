/*
 * Fills a local platform server with a game, two accounts, an achievement, a chart, coupons, a
 * switch, notices and the paid flag. It publishes the server's URL in a system property, runs the
 * example host through JUnit, and exits with 0 only when every test passed.
 */
package example;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import platform.PlatformServer;

/** Runs the example host under Robolectric, the Android host of this build. */
public class Launcher {

    public static void main(String[] args) throws Exception {
        PlatformServer platform = PlatformServer.start().addGame(PlatformDemo.GAME_KEY, "Demo Game", "example");
        platform.addAccount("1001", "alice", "Alice", "13800000001", "110101199001011234")
                .addAccount("1002", "bob", "Bob", "", "").signInAs("alice", "bob"); // bob at the switch
        platform.addAchievement(PlatformDemo.GAME_KEY, CloudDemo.ACHIEVEMENT, "Dragon slayer", 10)
                .addChart(PlatformDemo.GAME_KEY, CloudDemo.BOARD, "Best score");
        platform.addCoupon("1002", "welcome", "5 yuan off", 5, 10).addCoupon("1002", "big", "20 yuan off", 20, 50);
        platform.setSwitch("dujia", true); // the exclusive edition's calls (PagesDemo)
        platform.notices.add(new String[]{"1", "Welcome", "Have fun in the Demo Game."});
        platform.notices.add(new String[]{"2", "Maintenance", "Servers rest at 2:00.\r\nBack at 4:00."});
        platform.paidGame(PlatformDemo.GAME_KEY); // the paid check runs for it (PaidCheckDemo)
        // Set before any test starts, so code run by the tests can find the server.
        System.setProperty("operate.platform.server", platform.url());
        Result result = JUnitCore.runClasses(Run.class);
        // Each failure's trace is printed before exiting, so a nonzero status still shows the
        // cause.
        for (Failure failure : result.getFailures()) {
            System.out.println("[example] failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
