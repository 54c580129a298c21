/*
 * Tests the JSON-string reflection bridge that lets script code build Java objects and class
 * handles by class name. Each call returns a string id, and later requests use that id to call
 * methods and read or write fields. Every test first runs SdkStarter.init with a set-up
 * Robolectric activity. It then sends hand-built JSON requests, or ones built by call(), and
 * asserts on the `{"ret":...}` answers or on the exception type thrown. Non-primitive results come
 * back as an objectId and className, and rm makes an id unusable.
 */
package cn.m4399.sdk.cocos.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;

import cn.m4399.sdk.cocos.CocosAndroid;
import cn.m4399.sdk.cocos.SdkStarter;

@RunWith(RobolectricTestRunner.class)
public class JavaObjectTest {

    /**
     * Static target for the class-handle test: a package-private field and a private method show
     * that non-public statics are reachable. The test sets best to 2 before adding, so its result
     * does not depend on earlier runs.
     */
    public static class Score {
        static int best;

        /**
         * Returns the new total, so with best at 2, add(3) stores and returns 5.
         */
        private static int add(int points) {
            best += points;
            return best;
        }
    }

    /**
     * argClasses and args are pasted in raw, so callers pass already-quoted JSON, and empty
     * strings give empty arrays. For example, call("add", "\"int\"", "3", false) gives
     * {"methodName":"add","argClasses":["int"],"args":[3],"uiThread":false}.
     */
    private static String call(String method, String argClasses, String args, boolean uiThread) {
        return "{\"methodName\":\"" + method + "\",\"argClasses\":[" + argClasses + "],\"args\":[" + args + "],\"uiThread\":" + uiThread + "}";
    }

    @Before
    public void start() {
        // Runs before every test with a freshly created, fully set-up activity, so each test's
        // bridge calls start from an initialized SDK.
        SdkStarter.init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void scriptCreatesObjectsCallsThemAndGetsObjectsBackAsIds() throws Exception {
        // a constructor request has no method name
        String list = JavaObjectFactory.createJavaObject("{\"className\":\"java.util.ArrayList\",\"argClasses\":[],\"args\":[]}");
        // The two "int" entries in argClasses pick the Point(int, int) constructor, and 3 and 4
        // are passed to it.
        String point = JavaObjectFactory.createJavaObject(
                "{\"className\":\"android.graphics.Point\",\"argClasses\":[\"int\",\"int\"],\"args\":[3,4]}");

        // An argument written as {"objectId":id} reaches the method as the registered object
        // itself. ArrayList.add answers true, which comes back as {"ret":true}.
        assertEquals("{\"ret\":true}", JavaObject.invoke(list, call("add", "\"java.lang.Object\"", "{\"objectId\":\"" + point + "\"}", false)));
        // Writes the public field y of the same Point the list now holds, so the read through the
        // returned id must see 7.
        JavaObject.set(point, "{\"fieldName\":\"y\",\"value\":7}");
        // A non-primitive return value arrives as a JSON object holding className and objectId,
        // not as the value's content.
        JSONObject first = new JSONObject(JavaObject.invoke(list, call("get", "\"int\"", "0", false))).getJSONObject("ret");
        assertEquals("android.graphics.Point", first.getString("className"));
        // the id that comes back is the same object that went in
        assertEquals("{\"ret\":7}", JavaObject.get(first.getString("objectId"), "{\"fieldName\":\"y\"}"));
        // a script's fractional numbers reach float parameters and fields
        String pointF = JavaObjectFactory.createJavaObject("{\"className\":\"android.graphics.PointF\",\"argClasses\":[],\"args\":[]}");
        // A void method answers with an empty JSON object rather than a ret entry.
        assertEquals("{}", JavaObject.invoke(pointF, call("set", "\"float\",\"float\"", "1.5,2.25", false)));
        JavaObject.set(pointF, "{\"fieldName\":\"y\",\"value\":0.75}");
        // 1.5, 2.25 and 0.75 are exact in binary float, so the float round trip prints back as the
        // same decimal text.
        assertEquals("{\"ret\":1.5}", JavaObject.get(pointF, "{\"fieldName\":\"x\"}"));
        assertEquals("{\"ret\":0.75}", JavaObject.get(pointF, "{\"fieldName\":\"y\"}"));

        // After rm the id no longer resolves, so any later access through it throws.
        JavaObject.rm(point);
        assertThrows(RuntimeException.class, () -> JavaObject.get(point, "{\"fieldName\":\"y\"}"));
    }

    @Test
    public void scriptUsesTheStaticsOfAClass() throws Exception {
        // The id names the class itself, and setStatic, invokeStatic and getStatic act on its
        // static members.
        String score = JavaClassFactory.createJavaClass("{\"className\":\"" + Score.class.getName() + "\"}");
        JavaClass.setStatic(score, "{\"fieldName\":\"best\",\"value\":2}");
        // a private method is reached as a private field is
        assertEquals("{\"ret\":5}", JavaClass.invokeStatic(score, call("add", "\"int\"", "3", false)));
        // Reading best back gives 2 + 3 = 5, which shows the private add changed the field itself.
        assertEquals("{\"ret\":5}", JavaClass.getStatic(score, "{\"fieldName\":\"best\"}"));

        JavaClass.rm(score);
        // A removed class id fails with the message "not find object " followed by the id.
        RuntimeException unknown = assertThrows(RuntimeException.class, () -> JavaClass.getStatic(score, "{\"fieldName\":\"best\"}"));
        assertEquals("not find object " + score, unknown.getMessage());
    }

    @Test
    public void uiThreadCallRunsOnTheActivityUiThread() throws Exception {
        String thread = JavaClassFactory.createJavaClass("{\"className\":\"java.lang.Thread\"}");
        // The request asks for uiThread true but is issued from the game thread, so the answer
        // only arrives once the UI-thread part has run.
        FutureTask<String> script = new FutureTask<>(() -> JavaClass.invokeStatic(thread, call("currentThread", "", "", true)));
        CocosAndroid.runOnGLThread(script);
        // Under Robolectric the main looper runs posted work only when idled, so the loop keeps
        // idling it until the script's task completes.
        while (!script.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The Thread returned by currentThread comes back as an id. Calling getName on it and
        // comparing with the main looper thread's name proves where the call ran.
        String ranOn = new JSONObject(script.get()).getJSONObject("ret").getString("objectId");
        assertEquals("{\"ret\":\"" + Looper.getMainLooper().getThread().getName() + "\"}",
                JavaObject.invoke(ranOn, call("getName", "", "", false)));
    }

    @Test
    public void badRequestsFail() throws Exception {
        // Unknown class names fail with ClassNotFoundException, both for the target class and for
        // a name in argClasses.
        assertThrows(ClassNotFoundException.class, () -> JavaClassFactory.createJavaClass("{\"className\":\"no.such.Game\"}"));
        assertThrows(ClassNotFoundException.class,
                () -> JavaObjectFactory.createJavaObject("{\"className\":\"no.such.Game\",\"argClasses\":[],\"args\":[]}"));
        assertThrows(ClassNotFoundException.class,
                () -> JavaObjectFactory.createJavaObject("{\"className\":\"java.util.ArrayList\",\"argClasses\":[\"no.such.Arg\"],\"args\":[1]}"));

        String list = JavaObjectFactory.createJavaObject("{\"className\":\"java.util.ArrayList\",\"argClasses\":[],\"args\":[]}");
        // A missing method, a missing field, an argument of the wrong type ("ten" for int) and an
        // unknown id each raise their own exception type.
        assertThrows(NoSuchMethodException.class, () -> JavaObject.invoke(list, call("fly", "", "", false)));
        assertThrows(NoSuchFieldException.class, () -> JavaObject.get(list, "{\"fieldName\":\"wings\"}"));
        assertThrows(IllegalArgumentException.class, () -> JavaObject.invoke(list, call("ensureCapacity", "\"int\"", "\"ten\"", false)));
        assertThrows(RuntimeException.class, () -> JavaObject.invoke("no-such-id", call("size", "", "", false)));
    }
}
