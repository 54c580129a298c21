package cn.m4399.operate;

import cn.m4399.operate.recharge.RechargeManager;

/** What the SDK keeps for the game's session: a recharge started since the coupon page last heard, the game's union. */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private volatile boolean rechargePending;

    public static SessionManager getInstance() {
        return instance;
    }

    public boolean isRechargePending() {
        return rechargePending;
    }

    public void setRechargePending(boolean pending) {
        rechargePending = pending;
    }

    /** The union that the pay config names for the game; null until a recharge has loaded it. */
    public UnionInfo getUnionInfo() {
        PayConfig pay = RechargeManager.getInstance().config();
        return pay == null ? null : new UnionInfo(pay.gameUnion);
    }
}
