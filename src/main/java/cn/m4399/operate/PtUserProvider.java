package cn.m4399.operate;

import android.support.annotation.NonNull;

import cn.m4399.operate.api.PtUser;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.UserModel;

/** The signed-in user as the api modules show it; an empty uid when nobody is signed in. */
public class PtUserProvider {
    @NonNull
    public static PtUser getPtUser() {
        UserModel user = ActivityTracker.getInstance().getUser();
        return new PtUser(user.uid, user.name);
    }
}
