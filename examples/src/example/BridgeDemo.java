/*
 * Runs the script bridge from the Java side, doing what a script does. SdkStarter gets the
 * Activity first. Then objects and classes are made from JSON descriptions, and their methods and
 * fields are reached through the string handles the factories return. A script listener is wrapped
 * as a Java proxy for a permission request. The code then plays Android's part: it grants the
 * camera and drains the main looper and the game thread so the answer reaches the script. Every
 * handle is released at the end.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import cn.m4399.sdk.cocos.CocosAndroid;
import cn.m4399.sdk.cocos.PermissionActivity;
import cn.m4399.sdk.cocos.PermissionHelper;
import cn.m4399.sdk.cocos.SdkStarter;
import cn.m4399.sdk.cocos.reflect.JavaClass;
import cn.m4399.sdk.cocos.reflect.JavaClassFactory;
import cn.m4399.sdk.cocos.reflect.JavaObject;
import cn.m4399.sdk.cocos.reflect.JavaObjectFactory;
import cn.m4399.sdk.cocos.reflect.JavaProxy;
import cn.m4399.sdk.cocos.reflect.JavaProxyFactory;

/**
 * The script bridge: the game's engine Activity hands itself to {@link SdkStarter}, then this
 * class plays the script's part with the JSON calls a script sends, and Android's part for the
 * permission dialog.
 */
class BridgeDemo {

    /**
     * onCreate declares no checked exceptions, so any bridge error is rethrown unchecked and still
     * stops the host.
     */
    static void run(Activity activity) {
        try {
            script(activity);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void script(Activity activity) throws Exception {
        SdkStarter.init(activity);
        CocosAndroid.setDebuggable(true);
        GameActivity.print("bridge: CocosAndroid.debuggable()", CocosAndroid.debuggable());
        CocosAndroid.toast("hello from the script");
        GameActivity.print("bridge: toast shown", ShadowToast.getTextOfLatestToast());

        // The factory returns a string handle, not the list, and later calls pass that handle
        // back. argClasses picks the constructor and args fills it.
        String list = JavaObjectFactory.createJavaObject("{\"className\":\"java.util.ArrayList\",\"argClasses\":[],\"args\":[]}");
        GameActivity.print("bridge: createJavaObject ArrayList", list);
        // argClasses selects add(Object) over add(int, Object), so the string is appended, and
        // size() then gives 1.
        GameActivity.print("bridge: invoke add(\"sword\")", JavaObject.invoke(list,
                "{\"methodName\":\"add\",\"argClasses\":[\"java.lang.Object\"],\"args\":[\"sword\"]}"));
        GameActivity.print("bridge: invoke size()", JavaObject.invoke(list,
                "{\"methodName\":\"size\",\"argClasses\":[],\"args\":[]}"));

        String point = JavaObjectFactory.createJavaObject(
                "{\"className\":\"android.graphics.Point\",\"argClasses\":[\"int\",\"int\"],\"args\":[3,4]}");
        // Fields are reached by name: after y is set to 7, get gives 7, while x stays 3 from the
        // constructor.
        JavaObject.set(point, "{\"fieldName\":\"y\",\"value\":7}");
        GameActivity.print("bridge: Point(3,4) after set y=7, get y", JavaObject.get(point, "{\"fieldName\":\"y\"}"));

        String math = JavaClassFactory.createJavaClass("{\"className\":\"java.lang.Math\"}");
        // A class handle serves static calls without an instance; the two int classes pick
        // Math.max(int, int), so 2 and 5 give 5.
        GameActivity.print("bridge: invokeStatic Math.max(2,5)", JavaClass.invokeStatic(math,
                "{\"methodName\":\"max\",\"argClasses\":[\"int\",\"int\"],\"args\":[2,5]}"));

        // The script's listener object becomes a Java proxy handed to the permission request
        String helper = JavaClassFactory.createJavaClass("{\"className\":\"cn.m4399.sdk.cocos.PermissionHelper\"}");
        String listener = JavaProxyFactory.createJavaProxy("{\"interfaceClass\":"
                + "\"cn.m4399.sdk.cocos.PermissionHelper$OnRequestPermissionResultListener\",\"jsObject\":\"window.onPermission\"}");
        GameActivity.print("bridge: createJavaProxy", listener);
        GameActivity.print("bridge: checkSelfPermission CAMERA", PermissionHelper.checkSelfPermission(Manifest.permission.CAMERA));
        // The third argument is written as an objectId, so the bridge passes the proxy made above
        // instead of a string. 7 is the request code that comes back in onRequestPermissionsResult
        // below.
        JavaClass.invokeStatic(helper, "{\"methodName\":\"requestPermission\",\"argClasses\":[\"int\",\"java.lang.String\","
                + "\"cn.m4399.sdk.cocos.PermissionHelper$OnRequestPermissionResultListener\"],"
                + "\"args\":[7,\"android.permission.CAMERA\",{\"objectId\":\"" + listener + "\"}]}");

        // Android's part: it shows PermissionActivity and the player allows the camera
        Intent started = shadowOf(activity).getNextStartedActivity();
        // requestPermission started PermissionActivity from the game Activity; building it from
        // that captured intent runs its lifecycle.
        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        // The grant is made before the result arrives, so the later checkSelfPermission sees the
        // camera as granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dialog.onRequestPermissionsResult(7, new String[] { Manifest.permission.CAMERA },
                new int[] { PackageManager.PERMISSION_GRANTED });
        shadowOf(Looper.getMainLooper()).idle();
        // The latch holds this thread until the game thread reaches the queued task, and only then
        // is the script's side read.
        CountDownLatch gameThreadDone = new CountDownLatch(1);
        CocosAndroid.runOnGLThread(gameThreadDone::countDown);
        gameThreadDone.await();
        GameActivity.print("bridge: the script got back", CocosJavascriptJavaBridge.evaluated);
        GameActivity.print("bridge: checkSelfPermission CAMERA", PermissionHelper.checkSelfPermission(Manifest.permission.CAMERA));

        // Each handle is released through the rm of the kind that made it.
        JavaObject.rm(list);
        JavaObject.rm(point);
        JavaClass.rm(math);
        JavaClass.rm(helper);
        JavaProxy.rm(listener);
    }
}
