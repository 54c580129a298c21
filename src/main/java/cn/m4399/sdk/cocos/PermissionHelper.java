/*
 * Checks and requests single runtime permissions against the activity running Cocos. The plain
 * request asks on that activity directly, so the answer goes to that activity's own callback. The
 * listener form first registers a local broadcast receiver and then starts PermissionActivity,
 * which asks and broadcasts the outcome back. Registering before startActivity means the receiver
 * is already listening when the result is sent.
 */
package cn.m4399.sdk.cocos;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Helper class to check and request system permissions.
 */
public class PermissionHelper {
    /**
     * Reports granted both when the permission is held and when getCocosActivity() returns null.
     */
    public static boolean checkSelfPermission(@NonNull String permission) {
        return SdkStarter.getCocosActivity() == null
            || ContextCompat.checkSelfPermission(SdkStarter.getCocosActivity(), permission)
            == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Nothing here listens for the answer; it arrives at the Cocos activity's own
     * onRequestPermissionsResult.
     */
    public static void requestPermission(int requestCode, @NonNull String permission) {
        Activity activity = SdkStarter.requiredCocosActivity();
        ActivityCompat.requestPermissions(activity, new String[] { permission }, requestCode);
    }

    public static void requestPermission(final int requestCode, @NonNull String permission,
                                         @Nullable final OnRequestPermissionResultListener listener) {
        final Activity activity = SdkStarter.requiredCocosActivity();

        // Register a broadcast receiver to handle request permission result.
        IntentFilter filter = new IntentFilter();
        filter.addAction(PermissionActivity.ACTION_REQUEST_PERMISSIONS_RESULT);
        // Each call adds its own receiver, and every receiver hears every broadcast with this
        // action.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int resultRequestCode = intent.getIntExtra(PermissionActivity.REQUEST_CODE, 0);
                String permission = intent.getStringExtra(PermissionActivity.PERMISSION);
                boolean grantResult = intent.getBooleanExtra(PermissionActivity.GRANT_RESULT, false);
                if (CocosAndroid.debuggable()) {
                    CocosAndroid.log(String.format("requestPermission BroadcastReceiver onReceive:%s %s %s",
                        resultRequestCode, permission, grantResult));
                }
                // Matching by request code sends each answer to its own listener. For example, a
                // broadcast with code 7 is ignored by a receiver waiting for 3, which stays
                // registered.
                if (resultRequestCode == requestCode) {
                    if (listener != null) {
                        listener.onRequestPermissionResult(resultRequestCode, permission, grantResult);
                    }

                    // Unregisters after the first matching answer, whether or not a listener was
                    // given, so a listener is called at most once.
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
                }
            }
        }, filter);

        Intent intent = new Intent();
        intent.putExtra(PermissionActivity.REQUEST_CODE, requestCode);
        intent.putExtra(PermissionActivity.PERMISSION, permission);
        intent.setClass(activity, PermissionActivity.class);
        // PermissionActivity reads these two extras in onCreate.
        activity.startActivity(intent);
    }

    /**
     * Called from the receiver's onReceive; grantResult is false after a denial, a cancelled
     * request, or PermissionActivity closing without an answer.
     */
    public interface OnRequestPermissionResultListener {
        void onRequestPermissionResult(int requestCode, @NonNull String permission, boolean grantResult);
    }
}
