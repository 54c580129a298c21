/*
 * Turns a result into a retry prompt. A failed AlResult shows a confirm dialog that cannot be
 * cancelled, and its retry button calls the given RetryCallback. A successful result closes the
 * dialog if it is showing and forwards the result to the dispatcher. Because the dialog cannot be
 * dismissed by the user, retry() is the only way past a failure.
 */
package cn.m4399.operate.flavor.ea.utils.handler.preset;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import cn.m4399.operate.R;
import cn.m4399.operate.ResultDispatcher;
import cn.m4399.operate.ResultHandler;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.app.AbsDialog;
import cn.m4399.operate.support.app.ConfirmDialog;

public class AlResultHandlerFailureRetry<T> extends ConfirmDialog implements ResultHandler<T> {
    public AlResultHandlerFailureRetry(@NonNull Activity activity, @NonNull final RetryCallback callback) {
        super(activity, new AbsDialog.Options()
                .width(R.dimen.m4399_dialog_width_304)
                .title(R.string.m4399_ea_al_result_handler_failure_dialog_title)
                .cancelable(false)
                .positive(R.string.m4399_action_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.retry();
                    }
                }), R.string.m4399_ea_al_result_handler_failure_dialog_message);
    }

    @Override
    public void handle(@NonNull AlResult<T> retval, @NonNull ResultDispatcher<T> dispatcher) {
        // Failed results are never dispatched, so the dialog stays up until a later call brings a
        // success.
        if (!retval.success()) {
            show();
        } else {
            if (isShowing()) dismiss();
            dispatcher.dispatch(retval);
        }
    }
}
