/*
 * Tests the Achievement API against two achievements the rule's server holds for "game-1": kills
 * with target 10 and floor with target 5. setUp signs in u1 and inits Achievement for the game;
 * each test inits a role before updating it. The helpers wrap one update or one list call in an
 * Answer and read its data before returning, so assertions see each reply in turn.
 */
package cn.m4399.operate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.m4399.operate.GameStart;
import cn.m4399.operate.GameStart.Answer;
import cn.m4399.operate.PlatformRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);

    @Before
    public void setUp() throws Exception {
        // The order added is the order listed: index 0 is kills and index 1 is floor, both in the
        // game's list and in a role's.
        platform.server.addAchievement("game-1", "kills", "Hunter", 10).addAchievement("game-1", "floor", "Climber", 5);
        GameStart.signIn(platform, GameStart.init(), "u1");
        Achievement.init("game-1");
    }

    @Test
    public void aRoleIsInitedThenItsUpdatesAreListedBesideTheGamesAchievements() throws Exception {
        Answer<List<AchievementDetail>> game = new Answer<>();
        Achievement.getGameAchievement(game);
        assertEquals("Hunter", game.data().get(0).getName());
        assertEquals(5, game.data().get(1).getTarget());

        // False before initRole, so the assertion after it shows that initRole is what changed it.
        assertFalse(Achievement.isRoleInit("game-1", "hero"));
        Answer<Void> init = new Answer<>();
        Achievement.initRole("game-1", "hero", init);
        init.data();
        assertTrue(Achievement.isRoleInit("game-1", "hero"));

        // Setting floor to its target of 5 marks it achieved, while kills, never updated for this
        // role, lists value 0.
        update("hero", Achievement.UpdateMode.UPDATE_SET, "floor", 5);
        List<AchievementDetail> role = list("hero");
        assertEquals(0, role.get(0).getValue());
        assertEquals(5, role.get(1).getValue());
        assertTrue(role.get(1).isAchieved());
    }

    // Roles inited in one test stay inited in this process: each test has a role of its own.
    @Test
    public void updatesAddSetOrKeepTheLargerValue() throws Exception {
        Answer<Void> init = new Answer<>();
        Achievement.initRole("game-1", "r1", init);
        init.data();

        // Worked values: ADD 3 then ADD 4 gives 7; SET 2 replaces it with 2; MAX 6 raises it to 6,
        // and MAX 1 leaves 6.
        update("r1", Achievement.UpdateMode.UPDATE_ADD, "kills", 3);
        update("r1", Achievement.UpdateMode.UPDATE_ADD, "kills", 4);
        assertEquals(7, list("r1").get(0).getValue());
        update("r1", Achievement.UpdateMode.UPDATE_SET, "kills", 2);
        assertEquals(2, list("r1").get(0).getValue());
        update("r1", Achievement.UpdateMode.UPDATE_MAX, "kills", 6);
        update("r1", Achievement.UpdateMode.UPDATE_MAX, "kills", 1);
        assertEquals(6, list("r1").get(0).getValue());
    }

    /**
     * Updates one key of a role of game-1 and reads the answer's data before returning.
     */
    private static void update(String roleId, Achievement.UpdateMode mode, String key, int value) throws InterruptedException {
        Answer<Void> answer = new Answer<>();
        Achievement.updateAchievement("game-1", roleId, mode, key, value, answer);
        answer.data();
    }

    private static List<AchievementDetail> list(String roleId) throws InterruptedException {
        Answer<List<AchievementDetail>> answer = new Answer<>();
        Achievement.getAchievementList("game-1", roleId, answer);
        return answer.data();
    }
}
