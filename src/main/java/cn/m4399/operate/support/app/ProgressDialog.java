package cn.m4399.operate.support.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import cn.m4399.operate.R;

/** A dialog with a spinner and a message, which the player cannot cancel; its caller dismisses it. */
public class ProgressDialog extends Dialog {

    private ProgressDialog(Activity activity) {
        super(activity);
    }

    public static ProgressDialog show(Activity activity, int message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.m4399_ope_progress_dialog);
        ((TextView) dialog.findViewById(R.id.m4399_ope_id_progress_message)).setText(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
