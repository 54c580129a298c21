package app.bridge.ref;

import android.support.annotation.NonNull;

/**
 * <em>Java</em> object owned by {@link WrappedObjectRegistry}
 */
public interface WrappedObject {
    @NonNull
    Object getObject();
}
