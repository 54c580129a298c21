/*
 * Exercises the GameSoundPlug returned by GameMediaEngine.getSoundPlug, checking which argument
 * values it accepts and that each refusal surfaces as AEM_INNER_ERR. setUp initialises the plug
 * with a user number of 2 before each test, and tearDown destroys it, so each test starts from a
 * fresh session.
 */
package com.huawei.game.gmme.sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.internal.api.GameSoundPlug;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.Rtn;

import errors.GmmeErrorMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The sound plug as the host reaches it: loading its class registers it with GameMediaEngine, and
 * its calls go to the native stand-in libspatialaudio.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSoundPlugImplTest {
    /**
     * Each refused call in these tests returns this one code, whatever the native reason. The
     * reason itself shows up in the log or in GmmeErrorMap messages.
     */
    private static final int AEM_INNER_ERR = GmmeErrCode.AEM_INNER_ERR.getCode();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GameSoundPlug plug;

    @Before
    public void setUp() throws Exception {
        Class.forName("com.huawei.game.gmme.sound.GameSoundPlugImpl");
        plug = GameMediaEngine.getSoundPlug();
        // The first argument is the user number. With 2, updateUsersPosition accepts two ids but
        // not three.
        assertEquals(0, plug.init(2, false, 20, 50));
    }

    @After
    public void tearDown() {
        plug.doDestroy();
    }

    @Test
    public void initChecksTheUserNumberAndDestroyEndsTheSession() {
        // A user number of 0 is refused.
        assertEquals(AEM_INNER_ERR, plug.init(0, false, 20, 50));
        // Destroying the engine ends the plug's session as well. setRange fails until init runs
        // again, and init then succeeds even with 0 as its last argument.
        GameMediaEngine.destroy();
        assertEquals(AEM_INNER_ERR, plug.setRange(80));
        assertEquals(0, plug.init(2, false, 20, 0));
        assertEquals(0, plug.setRange(80));
    }

    @Test
    public void rangeMustBePositive() {
        // A range of 0 is refused. The logging test shows the native code behind this refusal,
        // -112.
        assertEquals(AEM_INNER_ERR, plug.setRange(0));
        assertEquals(0, plug.setRange(80));
    }

    @Test
    public void selfIdAndPositionAreChecked() {
        // Id 0 is refused and 7 is accepted. A position needs three coordinates, so a position
        // with two fails.
        assertEquals(AEM_INNER_ERR, plug.setSelfId(0));
        assertEquals(0, plug.setSelfId(7));
        float[] axis = {0, 0, 1};
        assertEquals(AEM_INNER_ERR,
            plug.updateSelfPosition(new int[] {1, 2}, axis, axis, axis));
        assertEquals(0, plug.updateSelfPosition(new int[] {1, 2, 3}, axis, axis, axis));
    }

    @Test
    public void usersPositionIsCheckedAgainstTheUserNumber() {
        int[] three = new int[3];
        // Three ids exceed the user number of 2.
        assertEquals(AEM_INNER_ERR, plug.updateUsersPosition(new long[] {2, 3, 4}, three, three,
            three));
        // Two ids fit, but the three-element arrays do not match the id count.
        assertEquals(AEM_INNER_ERR, plug.updateUsersPosition(new long[] {2, 3}, three, three,
            three));
        // The lengths match, but -3 is a negative id.
        assertEquals(AEM_INNER_ERR, plug.updateUsersPosition(new long[] {2, -3}, new int[2],
            new int[2], new int[2]));
        assertEquals(0, plug.updateUsersPosition(new long[] {2, 3}, new int[] {90, 180},
            new int[] {10, 20}, new int[] {30, 30}));
    }

    @Test
    public void processPassesTheFrameOfAPlacedUserThrough() {
        byte[] frame = {1, 2, 3, 4};
        assertEquals(AEM_INNER_ERR, plug.process(2, frame));
        // Places user 2 so that process has a known user. The return value is not checked because
        // the next line proves the placement took effect.
        plug.updateUsersPosition(new long[] {2}, new int[1], new int[1], new int[1]);
        assertEquals(0, plug.process(2, frame));
        // The frame comes back unchanged, and an empty frame is refused.
        assertArrayEquals(new byte[] {1, 2, 3, 4}, frame);
        assertEquals(AEM_INNER_ERR, plug.process(2, new byte[0]));
    }

    @Test
    public void logConfigWritesTheAemLogAtTheMappedLevel() throws Exception {
        EngineCreateParams params = new EngineCreateParams();
        params.setLogEnable(true);
        params.setLogPath(folder.getRoot().getPath());
        // At level 6 a failing call is written to the log and a successful one is not, as the two
        // setRange checks below show.
        params.setLogLevel(6);
        params.setLogSize(4096);
        params.setLogFileCount(1);
        assertEquals(0, plug.setLogConfig(params));
        plug.setRange(0);
        plug.setRange(80);
        // The log is written to AEM/aem-sdk.log inside the configured path.
        List<String> lines = Files.readAllLines(new File(folder.getRoot(), "AEM/aem-sdk.log")
            .toPath());
        assertTrue(lines.contains("setRange: -112"));
        assertFalse(lines.contains("setRange: 0"));

        // A log size of 0, or no params at all, makes setLogConfig fail.
        params.setLogSize(0);
        assertEquals(AEM_INNER_ERR, plug.setLogConfig(params));
        assertEquals(AEM_INNER_ERR, plug.setLogConfig(null));
    }

    @Test
    public void nativeCodesMapToAemInnerErrorWithTheirName() {
        // -112 is a known code, so its name appears in the message. -1 is not known, and its
        // message falls back to AEM_INNER_ERR plus the source code.
        Rtn range = GmmeErrorMap.lookup(-112);
        assertEquals(AEM_INNER_ERR, range.getCode());
        assertEquals("INVALID_RANGE Reason: -112", range.getMsg());
        Rtn unknown = GmmeErrorMap.lookup(-1);
        assertEquals(AEM_INNER_ERR, unknown.getCode());
        assertEquals("AEM_INNER_ERR, srcCode: -1", unknown.getMsg());
    }
}
