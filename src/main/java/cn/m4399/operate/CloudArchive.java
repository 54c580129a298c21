/*
 * Gives the game per-user cloud save slots through one static ApiCloudArchive shared by every
 * instance. Each CloudArchive binds the current user's uid, state and level into a
 * CloudUserSession and passes it with every get, list and save call. When the API reports a user
 * change, the shared instance is replaced: with a fresh archive while logged in, or with null
 * otherwise. The init listener then receives the previous and current archives.
 */
package cn.m4399.operate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.m4399.operate.cloud.archive.ApiCloudArchive;
import cn.m4399.operate.cloud.archive.CloudUserSession;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.UserModel;

import java.util.List;

public class CloudArchive {
    private static final ApiCloudArchive api = new ApiCloudArchive();
    private static CloudArchive instance;

    /**
     * Captured once at construction, so an archive keeps the user it was built for even after the
     * account changes; the new user arrives through onUserChanged.
     */
    private final CloudUserSession session;

    private CloudArchive() {
        final UserModel user = ActivityTracker.getInstance().getUser();
        session = new CloudUserSession(user.uid, user.state, user.level);
    }

    @Nullable
    private static CloudArchive createIfLoggedIn() {
        return OperateCenter.getInstance().isLogin() ? new CloudArchive() : null;
    }

    @NonNull
    public static CloudArchive getCloudArchive() {
        // The field is read once into a local, so the null check and the return see the same value
        // even if onUserChanged swaps it in between. Until a user change is reported, each call
        // builds a new archive for the current user without storing it.
        final CloudArchive archive = instance;
        return archive == null ? new CloudArchive() : archive;
    }

    public static void init(@NonNull String gameKey, @Nullable final InitListener listener) {
        // One InitListener serves as both the success and the failure callback, since it extends
        // both listener interfaces.
        api.init(gameKey, listener, listener,
                new ApiCloudArchive.OnUserChangedListener() {
                    @Override
                    public void onUserChanged() {
                        final CloudArchive previous = instance;
                        final CloudArchive current = createIfLoggedIn();
                        instance = current;
                        if (listener != null) {
                            listener.onUserChanged(previous, current);
                        }
                    }
                });
    }

    public static boolean isInited() {
        return api.isInited();
    }

    public void get(int index, @Nullable GetListener listener) {
        api.get(session, index, listener, listener);
    }

    public void list(@Nullable ListListener listener) {
        api.list(session, listener, listener);
    }

    public void save(@NonNull Archive archive, @Nullable SaveListener listener) {
        api.save(session, archive, listener, listener);
    }

    public interface InitListener extends ApiCloudArchive.OnSuccessNoDataListener,
            ApiCloudArchive.OnFailureListener {
        void onUserChanged(@Nullable CloudArchive previous,
                           @Nullable CloudArchive current);

        @Override
        void onSuccess();

        @Override
        void onFailure(int code, @NonNull String msg);
    }

    public interface GetListener extends ApiCloudArchive.OnSuccessHaveDataListener<Archive>,
            ApiCloudArchive.OnFailureListener {

        void onSuccess(@NonNull Archive result);

        @Override
        void onFailure(int code, @NonNull String msg);
    }

    public interface SaveListener extends ApiCloudArchive.OnSuccessNoDataListener,
            ApiCloudArchive.OnFailureListener {
        @Override
        void onSuccess();

        @Override
        void onFailure(int code, @NonNull String msg);
    }

    public interface ListListener extends ApiCloudArchive.OnSuccessHaveDataListener<List<Archive>>,
            ApiCloudArchive.OnFailureListener {

        void onSuccess(@NonNull List<Archive> result);

        @Override
        void onFailure(int code, @NonNull String msg);
    }
}
