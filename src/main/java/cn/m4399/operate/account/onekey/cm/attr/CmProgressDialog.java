/*
 * Non-cancelable loading dialog with a rotating icon; apart from code calling dismiss, only a
 * released Back key closes it. The icon resource is given at construction, the layout is set in
 * onCreate, and the icon and its animation are applied when the window focus changes.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.m4399.operate.R;

public class CmProgressDialog extends AlertDialog {

    private final int loadingIconRes;

    public CmProgressDialog(Context context, int loadingIconRes) {
        super(context);
        this.loadingIconRes = loadingIconRes;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A release of Back dismisses the dialog, even though it is not cancelable. Only Back
        // is reported as handled, so other keys still propagate.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dialog.dismiss();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    protected void onCreate(Bundle bd) {
        super.onCreate(bd);
        setContentView(R.layout.umcsdk_loading_alert);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus change, gained or lost, so the image is set again and the rotation
        // restarted each time.
        ImageView iconLoading = findViewById(R.id.ct_account_login_loading);
        iconLoading.setImageResource(loadingIconRes);
        iconLoading.startAnimation(AnimationUtils.loadAnimation(
                this.getContext(), R.anim.ct_account_rotate_anim_iv));
    }
}
