/*
 * Catches network errors. Such a result opens a NetworkErrorDialog whose retry button calls the
 * given RetryCallback. If that dialog is already showing, only a toast is shown, so repeated
 * failures don't stack dialogs. Any other result, success or failure, closes the dialog and goes
 * to the dispatcher.
 */
package cn.m4399.operate.flavor.ea.utils.handler.preset;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import cn.m4399.operate.R;
import cn.m4399.operate.ResultDispatcher;
import cn.m4399.operate.ResultHandler;
import cn.m4399.operate.component.NetworkErrorDialog;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ToastHelper;
import cn.m4399.operate.support.app.AbsDialog;

public class AlResultHandlerNetworkErrorRetry<T> extends NetworkErrorDialog implements ResultHandler<T> {
    public AlResultHandlerNetworkErrorRetry(@NonNull Activity activity, @NonNull final RetryCallback callback) {
        super(activity, new AbsDialog.Options()
                .positive(R.string.m4399_action_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.retry();
                    }
                }));
    }

    @Override
    public void handle(@NonNull AlResult<T> retval, @NonNull ResultDispatcher<T> dispatcher) {
        // Only network errors are held back here, and other failures reach the dispatcher
        // unchanged.
        if (retval.isNetworkError()) {
            if (isShowing())
                ToastHelper.show(R.string.m4399_ope_network_error);
            else
                show();
        } else {
            if (isShowing()) dismiss();

            dispatcher.dispatch(retval);
        }
    }
}
