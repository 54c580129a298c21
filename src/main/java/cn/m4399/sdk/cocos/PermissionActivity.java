/*
 * Shows a layout, asks the system for the one permission named in its starting intent, then
 * reports the outcome as a local broadcast and finishes. The request code and permission come in
 * under REQUEST_CODE and PERMISSION, and the answer goes out under the same keys plus
 * GRANT_RESULT. PermissionHelper registers a receiver for that broadcast before it starts this
 * activity and matches the result by request code. A result is sent once, from the system callback
 * or else from onDestroy.
 */
package cn.m4399.sdk.cocos;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Activity to request system permissions.
 */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Extra keys shared by the starting intent and the result broadcast; PermissionHelper reads
     * the same keys.
     */
    public static final String REQUEST_CODE = "requestCode";
    public static final String PERMISSION = "permission";
    public static final String GRANT_RESULT = "grantResult";

    /**
     * Action of the local result broadcast; PermissionHelper's receiver filters on it.
     */
    public static final String ACTION_REQUEST_PERMISSIONS_RESULT = "cn.m4399.sdk.cocos.ACTION_REQUEST_PERMISSIONS_RESULT";

    /**
     * True once a result has been broadcast, so onDestroy does not send a second one.
     */
    private boolean answered;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission);

        Intent intent = getIntent();
        // A missing extra gives request code 0.
        int requestCode = intent.getIntExtra(REQUEST_CODE, 0);
        String permission = intent.getStringExtra(PERMISSION);
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("requestPermission:%s %s", requestCode, permission));
        }
        // The system answers through onRequestPermissionsResult on this activity.
        ActivityCompat.requestPermissions(this, new String[] { permission }, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions,
                                           @NonNull int[] grantResults) {
        // A cancelled request gives empty arrays: the permission is then not granted
        final String permission = permissions.length > 0 ? permissions[0] : getIntent().getStringExtra(PERMISSION);
        // Example: grantResults {PERMISSION_GRANTED} gives true, while a denial or an empty array
        // gives false.
        final boolean grantResult = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("onRequestPermissionsResult:%s %s %s", requestCode,
                permission, grantResult));
        }

        // Send the result back to the requester
        answered = true;
        Intent intent = new Intent();
        intent.setAction(ACTION_REQUEST_PERMISSIONS_RESULT);
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.putExtra(PERMISSION, permission);
        intent.putExtra(GRANT_RESULT, grantResult);
        // A local broadcast stays inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // Because answered is already true, the onDestroy that follows sends nothing more.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finished without an answer: the requester hears a refusal, so that its receiver goes
        if (isFinishing() && !answered) {
            // With empty arrays the permission falls back to the intent extra and the grant result
            // becomes false.
            onRequestPermissionsResult(getIntent().getIntExtra(REQUEST_CODE, 0), new String[0], new int[0]);
        }
    }
}
