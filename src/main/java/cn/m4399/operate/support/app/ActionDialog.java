package cn.m4399.operate.support.app;

import android.app.Activity;
import android.view.View;

import cn.m4399.operate.R;

/**
 * A dialog of the builder's layout whose two buttons (m4399_id_tv_positive, m4399_id_tv_negative)
 * show the builder's texts and call its listeners; initView sets up the rest.
 */
public class ActionDialog extends AbsDialog {
    private final Builder builder;

    public ActionDialog(Activity activity, Builder builder) {
        super(activity, builder);
        this.builder = builder;
    }

    @Override
    protected void initFrame() {
        bindAction(R.id.m4399_id_tv_positive, builder.positive, options.positiveListener, BUTTON_POSITIVE);
        bindAction(R.id.m4399_id_tv_negative, builder.negative, options.negativeListener, BUTTON_NEGATIVE);
    }

    protected void setText(int id, CharSequence text) {
        setViewText(id, text);
    }

    protected void setOnClick(int id, View.OnClickListener listener) {
        bindClick(id, listener);
    }
}
