/*
 * Lets a plain ResultCallback act as a ResultHandler: handle() passes each result straight to the
 * callback and ignores the dispatcher, so the result is not dispatched further.
 */
package cn.m4399.operate.flavor.ea.utils.handler.preset;

import android.support.annotation.NonNull;

import cn.m4399.operate.ResultDispatcher;
import cn.m4399.operate.ResultHandler;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

public class ResultHandlerAdapter<T> implements ResultHandler<T> {
    private final ResultCallback<T> handler;

    public ResultHandlerAdapter(@NonNull ResultCallback<T> handler) {
        this.handler = handler;
    }

    @Override
    public void handle(@NonNull AlResult<T> retval, @NonNull ResultDispatcher<T> dispatcher) {
        handler.onResult(retval);
    }
}
