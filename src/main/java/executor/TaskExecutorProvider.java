/*
 * Process-wide singleton that forwards isMainThread and postToMainThread to a DefaultTaskExecutor
 * delegate, so every caller shares one main-thread Handler.
 */
package executor;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class TaskExecutorProvider extends TaskExecutor {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile TaskExecutorProvider instance;
    @NonNull
    private TaskExecutor delegate = new DefaultTaskExecutor();

    private TaskExecutorProvider() {
    }

    /**
     * 外部获取 TaskExecutorProvider 实例
     * @return TaskExecutorProvider 单例
     */
    @NonNull
    public static TaskExecutorProvider getInstance() {
        // Once the instance exists this path skips locking; the second null check under the lock
        // stops two racing threads from creating two instances.
        if (instance != null) {
            return instance;
        }

        synchronized (TaskExecutorProvider.class) {
            if (instance == null) {
                instance = new TaskExecutorProvider();
            }
        }

        return instance;
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }

}
