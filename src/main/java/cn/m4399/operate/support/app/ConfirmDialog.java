package cn.m4399.operate.support.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import cn.m4399.operate.R;

/** A title, a message and the two actions of its options. */
public class ConfirmDialog extends AbsDialog {
    private final int message;

    public ConfirmDialog(Activity activity, AbsDialog.Options options, int messageRes) {
        super(activity, options);
        if (options.layout == 0) {
            options.layout(R.layout.m4399_support_dialog_confirm);
        }
        if (options.width == 0) {
            options.width(R.dimen.m4399_dialog_width_medium);
        }
        message = messageRes;
    }

    @Override
    protected void initView() {
        setViewText(R.id.m4399_id_tv_title, options.title);
        setViewText(R.id.m4399_id_tv_message, message);
        bindAction(R.id.m4399_id_tv_positive, options.positive, options.positiveListener, BUTTON_POSITIVE);
        bindAction(R.id.m4399_id_tv_negative, options.negative, options.negativeListener, BUTTON_NEGATIVE);
    }

    private void bindAction(int id, int text, final DialogInterface.OnClickListener listener, final int which) {
        setViewText(id, text);
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ConfirmDialog.this, which);
            }
        });
    }
}
