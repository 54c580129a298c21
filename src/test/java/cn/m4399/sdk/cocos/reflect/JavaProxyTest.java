/*
 * Tests proxies that implement a Java interface for a script object named by the jsObject path.
 * Java calls on the proxy become script text that is evaluated on the game thread, and the tests
 * read that text from the bridge's evaluated list. The proxy answers hashCode, equals and toString
 * itself, with no script, and rm drops its registry entry.
 */
package cn.m4399.sdk.cocos.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import app.bridge.ref.WrappedObjectRegistry;
import cn.m4399.sdk.cocos.CocosAndroid;
import cn.m4399.sdk.cocos.SdkStarter;

@RunWith(RobolectricTestRunner.class)
public class JavaProxyTest {

    public interface Listener {
        boolean onResult(int code, String text, Object data);
    }

    /**
     * Calls the listener synchronously and returns its answer, so the result of invokeStatic shows
     * what the proxy handed back to Java.
     */
    public static class Game {
        public static boolean finish(Listener listener) {
            return listener.onResult(1, "won", new ArrayList<>());
        }
    }

    @Before
    public void start() {
        SdkStarter.init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Queues a countdown on the game thread and blocks until it runs. The tests use this so that
     * scripts queued before it are in the evaluated list when they read it.
     */
    private static void drainGameThread() throws InterruptedException {
        CountDownLatch gameThreadDone = new CountDownLatch(1);
        CocosAndroid.runOnGLThread(gameThreadDone::countDown);
        gameThreadDone.await();
    }

    @Test
    public void javaCallbackBecomesScriptOnTheGameThread() throws Exception {
        String listener = JavaProxyFactory.createJavaProxy(
                "{\"interfaceClass\":\"" + Listener.class.getName() + "\",\"jsObject\":\"window.cb\"}");
        String game = JavaClassFactory.createJavaClass("{\"className\":\"" + Game.class.getName() + "\"}");

        // a primitive answer that the script cannot give is its default
        assertEquals("{\"ret\":false}", JavaClass.invokeStatic(game, "{\"methodName\":\"finish\",\"argClasses\":[\""
                + Listener.class.getName() + "\"],\"args\":[{\"objectId\":\"" + listener + "\"}]}"));
        drainGameThread();
        // The latest evaluated script is the one produced by the onResult call.
        String script = CocosJavascriptJavaBridge.evaluated.get(CocosJavascriptJavaBridge.evaluated.size() - 1);
        // The script has the form jsObject.method([args]);. The int and String arguments appear as
        // JSON values, while the ArrayList appears as a numeric objectId plus its className.
        assertTrue(script, script.matches(
                "window\\.cb\\.onResult\\(\\[1,\"won\",\\{\"objectId\":\"\\d+\",\"className\":\"java.util.ArrayList\"}]\\);"));
    }

    @Test
    public void proxyAnswersObjectMethodsItself() throws Exception {
        String id = JavaProxyFactory.createJavaProxy("{\"interfaceClass\":\"" + Listener.class.getName() + "\",\"jsObject\":\"window.cb\"}");
        // The registry holds the proxy instance behind the id returned by createJavaProxy.
        Object proxy = WrappedObjectRegistry.require(id).getObject();
        int scripts = CocosJavascriptJavaBridge.evaluated.size();

        // HashSet membership uses hashCode and equals, and toString gives the jsObject path. All
        // three are answered without queuing a script, which the unchanged evaluated count
        // confirms after the drain.
        Set<Object> listeners = new HashSet<>();
        listeners.add(proxy);
        assertTrue(listeners.contains(proxy));
        assertNotEquals(proxy, new Object());
        assertEquals("window.cb", proxy.toString());
        drainGameThread();
        assertEquals(scripts, CocosJavascriptJavaBridge.evaluated.size());

        // rm removes the registry entry, so looking the id up afterwards yields null.
        JavaProxy.rm(id);
        assertEquals(null, WrappedObjectRegistry.get(id));
    }
}
