/*
 * Static entry points for the achievement feature, each forwarding its arguments unchanged to the
 * shared AchievementManager, which does the work and reports through the listener. init hands the
 * app key to the shared initializer, and the shown code does not check that it ran first.
 * updateAchievement picks one of three manager calls from its UpdateMode.
 */
package cn.m4399.operate.api;

import android.support.annotation.NonNull;

import cn.m4399.operate.AchievementManager;
import cn.m4399.operate.OperateInitializer;
import cn.m4399.operate.support.ChainedMap;

import java.util.List;

public class Achievement {

    /**
     * 获取成就列表
     */
    public static void getAchievementList(String gameKey, String roleId, @NonNull OpeDataListener<List<AchievementDetail>> listener) {
        AchievementManager.getInstance().getAchievementList(gameKey, roleId, listener);
    }

    /**
     * 获取游戏的成就信息
     */
    public static void getGameAchievement(@NonNull OpeDataListener<List<AchievementDetail>> listener) {
        // The game-level query takes no caller parameters, so it sends a fresh, empty ChainedMap
        // as its parameter set.
        AchievementManager.getInstance().getGameAchievement(new ChainedMap<String, Object>(), listener);
    }

    public static void init(String appKey) {
        OperateInitializer.INSTANCE.init(appKey);
    }

    /**
     * 初始化角色
     */
    public static void initRole(String gameKey, String roleId, @NonNull OpeDataListener<Void> listener) {
        AchievementManager.getInstance().initRole(gameKey, roleId, listener);
    }

    /**
     * 检查角色是否已初始化
     *
     * @return true 已初始化
     */
    public static boolean isRoleInit(String gameKey, String roleId) {
        return AchievementManager.getInstance().isRoleInit(gameKey, roleId);
    }
    /**
     * 成就数据上报
     */
    public static void updateAchievement(String gameKey, String roleId, UpdateMode mode, String key, int value, @NonNull OpeDataListener<Void> listener) {
        // ADD, SET and MAX each go to their own manager method. A null mode matches no branch, so
        // nothing is sent and the listener is never called.
        if(mode == UpdateMode.UPDATE_ADD){
            AchievementManager.getInstance().addAchievement(gameKey,roleId,key,value,listener);
        }else if(mode == UpdateMode.UPDATE_SET){
            AchievementManager.getInstance().setAchievement(gameKey,roleId,key,value,listener);
        }else if(mode == UpdateMode.UPDATE_MAX){
            AchievementManager.getInstance().maxAchievement(gameKey,roleId,key,value,listener);
        }
    }

    public static enum UpdateMode {UPDATE_ADD, UPDATE_SET, UPDATE_MAX}
}
