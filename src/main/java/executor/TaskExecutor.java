/*
 * Abstract contract for checking whether the caller runs on the main thread and for posting work
 * onto that thread.
 */
package executor;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class TaskExecutor {
    public abstract boolean isMainThread();
    public abstract void postToMainThread(@NonNull Runnable runnable);
}
