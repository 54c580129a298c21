/*
 * Static entry points for role friendships. Follow, unfollow, invite, list and search each forward
 * unchanged to the shared FriendshipManager, which reports through the given listener. getPtUser
 * returns the current platform user from PtUserProvider.
 */
package cn.m4399.operate.api;

import android.app.Activity;

import cn.m4399.operate.FriendshipManager;
import cn.m4399.operate.PtUserProvider;

/**
 * 角色好友关系模块
 */
public class Friendship {

    /**
     * Relation type codes numbered 0 to 3. Nothing in this class reads them.
     */
    public static final int FOLLOW = 0;
    public static final int FOLLOWER = 1;
    public static final int MUTUAL = 2;
    public static final int BLACK = 3;

    /**
     * 关注好友
     */
    public static void follow(String roleId, OpeDataListener<Void> listener) {
        FriendshipManager.getInstance().follow(roleId, listener);
    }

    /**
     * 取消关注好友
     */
    public static void unfollow(String roleId, OpeDataListener<Void> listener) {
        FriendshipManager.getInstance().unfollow(roleId, listener);
    }

    /**
     * 邀请关注好友
     */
    public static void invite(Activity activity, String roleId, OpeDataListener<Void> listener) {
        FriendshipManager.getInstance().invite(activity, roleId, listener);
    }

    /**
     * 查询好友列表
     */
    public static void list(int offset, int size, OpeDataListener<FriendshipModel> listener) {
        // offset and size are passed through unchecked, so any range validation is up to the
        // manager.
        FriendshipManager.getInstance().list(offset, size, listener);
    }

    /**
     * 搜索好友
     */
    public static void search(String keyWord, OpeDataListener<FriendshipModel> listener) {
        FriendshipManager.getInstance().search(keyWord, listener);
    }

    /**
     * 获取用户信息
     */
    public static PtUser getPtUser() {
        return PtUserProvider.getPtUser();
    }
}
