/*
 * Checks that repeated failures against one host move later requests to the next host in its
 * group, that the switch is saved to a record file that a new instance reads back, and that a
 * probe of the check API restores the first host. The listener collects each switch as "from->to".
 * Moving the main looper's clock forward fires the delayed probe.
 */
package cn.m4399.operate.support.network.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.m4399.operate.MainLooper;
import cn.m4399.operate.PlatformRule;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.network.NetworkContext;
import cn.m4399.operate.support.network.Request;
import cn.m4399.operate.support.network.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DomainRecoveryTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(false);
    private File workspace;
    private final List<String> changes = new ArrayList<>();
    /**
     * Records each switch as a "from->to" string, so the whole history can be compared with a
     * single toString.
     */
    private final DomainRecovery.Listener listener = (from, to) -> changes.add(from + "->" + to);

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app, false);
        workspace = app.getFilesDir();
    }

    private static void send(String url) throws InterruptedException {
        final AtomicReference<AlResult<Response>> answer = new AtomicReference<>();
        Request.get().api(url).execute(new ResultCallback<Response>() {
            @Override
            public void onResult(AlResult<Response> result) {
                answer.set(result);
            }
        });
        MainLooper.await(answer);
    }

    @Test
    public void threeFailuresSwitchToTheNextHostWhichIsRememberedUntilTheProbeRestoresTheFirst() throws Exception {
        int port = Integer.parseInt(platform.server.url().replaceAll(".*:", ""));
        // One group of two names for the same server, so both the first host and its replacement
        // answer.
        String[][] hosts = {{"127.0.0.1", "localhost"}};
        String[] checkApis = {"http://127.0.0.1:" + port + "/openapiv2/sdk-config.html"};
        // The check API points at the first host's config page, which answers, so a probe of that
        // host can succeed.
        NetworkContext.init(RuntimeEnvironment.getApplication(), hosts, checkApis, workspace.getPath(), listener);
        String url = "http://127.0.0.1:" + port + "/broken";

        send(url);
        send(url);
        // After two failures, lookup still returns the URL unchanged; the third failure brings the
        // switch.
        assertEquals(url, NetworkContext.recovery().lookup(url));
        send(url);

        assertEquals("[127.0.0.1->localhost]", changes.toString());
        assertEquals("http://localhost:" + port + "/broken", NetworkContext.recovery().lookup(url));
        assertTrue(new File(workspace, DomainRecovery.RECORD_FILE_NAME).length() > 0);
        // A new instance, registered with the same workspace and no check APIs, reads the saved
        // switch from the record file.
        DomainRecovery restarted = new DomainRecovery();
        restarted.register(hosts, new String[0], workspace.getPath(), listener);
        assertEquals("http://localhost:" + port + "/broken", restarted.lookup(url));

        // An hour on, the probe of the first host answers and the cycle goes back to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // The probe answers on another thread, so the loop idles the main looper and sleeps, up to
        // 500 times 10 ms, until lookup gives back the first host.
        for (int i = 0; i < 500 && !url.equals(NetworkContext.recovery().lookup(url)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(url, NetworkContext.recovery().lookup(url));
    }
}
