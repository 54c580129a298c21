/*
 * Default TaskExecutor backed by Android's main Looper: isMainThread compares the calling thread
 * with the main looper's thread, and postToMainThread queues runnables on a main-thread Handler
 * created on first use.
 */
package executor;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public  class DefaultTaskExecutor extends TaskExecutor {
    private ExecutorService mExecutor=Executors.newFixedThreadPool(2);
    private final Object mlock=new Object();
    @Nullable
    private volatile Handler mMainHandler;

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Only callers arriving before the Handler exists take the lock; the inner check stops two
        // racing threads from each creating one.
        if(mMainHandler==null){
            synchronized (mlock){
                if(mMainHandler==null){
                    mMainHandler= new Handler(Looper.getMainLooper());
                }
            }
        }
        mMainHandler.post(runnable);
    }
}
