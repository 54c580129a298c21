/*
 * Tests ranking in GameChart: chart 7 of game-1 is added on the server, u1 signs in, and two roles
 * post scores that are then read by rank range and around one role.
 */
package cn.m4399.operate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.m4399.operate.GameStart;
import cn.m4399.operate.GameStart.Answer;
import cn.m4399.operate.PlatformRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameChartTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);

    @Test
    public void scoresOfTwoRolesAreRankedBestFirst() throws Exception {
        platform.server.addChart("game-1", 7, "Distance");
        GameStart.signIn(platform, GameStart.init(), "u1");
        GameChart.init("game-1");
        Answer<List<ChartDescriptor>> charts = new Answer<>();
        GameChart.getGameChart(charts);
        assertEquals("Distance", charts.data().get(0).getName());

        // r2 with 300 outranks r1 with 100, so the range lists r2 first and r1's score of 100
        // second.
        assertTrue(update("r1", 100));
        assertTrue(update("r2", 300));

        Answer<List<ChartItem>> range = new Answer<>();
        GameChart.getChartByRange("game-1", 7, 1, 10, range);
        assertEquals(2, range.data().size());
        assertEquals("r2", range.data().get(0).getRoleId());
        assertEquals(100f, range.data().get(1).getScore(), 0);
        Answer<List<ChartItem>> around = new Answer<>();
        // Around r1 with the arguments 0 and 1, the answer is a single item with rank 2, the place
        // r1 holds below r2.
        GameChart.getChartAroundRole("game-1", 7, "r1", 0, 1, around);
        assertEquals(1, around.data().size());
        assertEquals(2, around.data().get(0).getRank());
    }

    /**
     * Posts one score for the role under "group 1" and returns the Boolean held by the answer.
     */
    private static boolean update(String roleId, float score) throws InterruptedException {
        Answer<Boolean> answer = new Answer<>();
        GameChart.updateByRole("game-1", 7, roleId, "name of " + roleId, "group 1", score, answer);
        return answer.data();
    }
}
