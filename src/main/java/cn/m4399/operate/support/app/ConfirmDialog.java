/*
 * Builds a two-button confirm dialog from AbsDialog options and a message resource, filling in a
 * default layout and width when the options leave them at 0.
 */
package cn.m4399.operate.support.app;

import android.app.Activity;

import cn.m4399.operate.R;

/** A title, a message and the two actions of its options. */
public class ConfirmDialog extends AbsDialog {
    private final int message;

    public ConfirmDialog(Activity activity, AbsDialog.Options options, int messageRes) {
        super(activity, options);
        // The defaults apply only when the field is still 0, so any layout or width the caller set
        // is kept.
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
        // The positive and negative labels are string resource ids resolved here, so each must
        // name a real string or getString throws.
        bindAction(R.id.m4399_id_tv_positive, getContext().getString(options.positive), options.positiveListener, BUTTON_POSITIVE);
        bindAction(R.id.m4399_id_tv_negative, getContext().getString(options.negative), options.negativeListener, BUTTON_NEGATIVE);
    }
}
