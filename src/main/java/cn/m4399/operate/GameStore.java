package cn.m4399.operate;

import cn.m4399.operate.provider.ActivityTracker;

/** The platform's game store: the game-box app, or its download page where the app is absent. */
public class GameStore {
    public void open() {
        OperateFacade.startGameBox(ActivityTracker.getInstance().currentActivity());
    }
}
