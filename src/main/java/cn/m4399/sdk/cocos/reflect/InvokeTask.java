package cn.m4399.sdk.cocos.reflect;

import java.lang.reflect.Method;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tasks to invoke in the UI thread.
 */
class InvokeTask implements Runnable {
    final Method method;
    final Object target;
    final Object[] args;
    final SynchronousQueue queue;

    InvokeTask(JavaClass clazz, Method method, Object target, final Object[] args, SynchronousQueue queue) {
        this.method = method;
        this.target = target;
        this.args = args;
        this.queue = queue;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = new AtomicReference(method.invoke(target, args));
        } catch (Exception e) {
            // The waiting caller throws it, as a call off the UI thread does
            result = e;
        } catch (Throwable t) {
            // Release the waiting caller before rethrowing
            try {
                queue.put(new AtomicReference(null));
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            throw t;
        }
        try {
            queue.put(result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
