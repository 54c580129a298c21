/*
 * Sends requests to the test server's config page and other addresses, and checks how each answer
 * becomes an AlResult carrying a success flag, a code, a message and parsed data. The callback
 * form runs through HttpClient and is awaited on the main looper. The blocking form runs through
 * Request and returns directly. Failures come from a missing page, a port with nothing listening
 * and a table of Volley error kinds, each mapped to its own code and message.
 */
package cn.m4399.operate.support.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.m4399.operate.MainLooper;
import cn.m4399.operate.PlatformRule;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.ResultCallback;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(false);
    private String configUrl;

    @Before
    public void setUp() {
        // The config page answers success for "game-1" and a refusal for unknown keys; the tests
        // use it for both.
        configUrl = platform.server.url() + "/openapiv2/sdk-config.html";
        Application app = RuntimeEnvironment.getApplication();
        // Both contexts are set up before any request, because the clients below depend on them.
        ContextHolder.init(app, false);
        NetworkContext.init(app);
    }

    /**
     * Sends the game key as the single parameter, then parses the reply into the given model type
     * and waits on the main looper until the callback hands back the result.
     */
    private static <T extends ResponseParser> AlResult<T> typed(String url, String gameKey, Class<T> type) throws Exception {
        final AtomicReference<AlResult<T>> answer = new AtomicReference<>();
        HttpClient.create().url(url).params(Collections.singletonMap("game_key", gameKey))
                .execute(type, new ResultCallback<T>() {
                    @Override
                    public void onResult(AlResult<T> result) {
                        answer.set(result);
                    }
                });
        return MainLooper.await(answer);
    }

    @Test
    public void typedAnswerIsParsedIntoItsModel() throws Exception {
        AlResult<ConfigModel> result = typed(configUrl, "game-1", ConfigModel.class);

        assertTrue(result.success());
        assertEquals(200, result.code());
        assertEquals("ok", result.message());
        assertTrue(result.data().toString().contains("Game One"));
    }

    @Test
    public void typedAnswerRefusedByTheModelCheckCarriesTheReplyCodeAndMessage() throws Exception {
        AlResult<ConfigModel> result = typed(configUrl, "unknown", ConfigModel.class);

        assertFalse(result.success());
        // The model check fails, and the result keeps the code and message from the server's reply
        // instead of a network code.
        assertEquals(10404, result.code());
        assertEquals("unknown game key", result.message());
    }

    @Test
    public void failuresOfTheQueuedRequestsGiveTheCodeAndMessageOfTheirKind() throws Exception {
        AlResult<ConfigModel> missing = typed(platform.server.url() + "/no-such-page", "game-1", ConfigModel.class);
        // On this queued path, a missing page gives 182, while the blocking path further down
        // gives 188 for the same 404.
        assertEquals(182, missing.code());
        assertEquals("The request was refused", missing.message());

        int closedPort;
        // Binding port 0 gets a free port from the system, and closing the socket leaves it with
        // no listener, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AlResult<ConfigModel> unreachable = typed("http://127.0.0.1:" + closedPort + "/x", "game-1", ConfigModel.class);
        assertEquals(184, unreachable.code());
        assertEquals("No network connection", unreachable.message());

        // Each row pairs a Volley error with the code and message expected for it; the plain
        // VolleyError row gives the result for any kind without its own entry.
        Object[][] kinds = {
                {new AuthFailureError(), 181, "Authentication failed"},
                {new NetworkError(), 183, "Network error"},
                {new ParseError(), 185, "The reply could not be read"},
                {new ServerError(), 186, "Server error"},
                {new TimeoutError(), 187, "The request timed out"},
                {new VolleyError(), 188, "The request failed"}};
        for (Object[] kind : kinds) {
            AlResult<?> result = VolleyModelRequest.errorResult(false, (VolleyError) kind[0]);
            assertEquals(kind[1], result.code());
            assertEquals(kind[2], result.message());
        }
    }

    @Test
    public void blockingRequestsAnswerOnTheCallingThread() throws Exception {
        // The typed blocking call runs on a worker thread, and get() waits for its result and
        // passes on any exception the call throws.
        AlResult<ConfigModel> typed = Executors.newSingleThreadExecutor().submit(
                () -> Request.get().api(configUrl).params("game_key", "game-1").execute(ConfigModel.class)).get();
        assertTrue(typed.success());

        Response missing = Request.get().api(platform.server.url() + "/no-such-page").execute();
        assertEquals(404, missing.code());
        assertFalse(missing.success());
        // Interpreting a raw 404 response as a model gives 188, not the 182 that the queued
        // request produced.
        assertEquals(188, missing.interpret(ConfigModel.class).code());
    }
}
