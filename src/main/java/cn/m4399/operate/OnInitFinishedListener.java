package cn.m4399.operate;

/** An init listener that only hears the end of init; account changes are left out. */
public abstract class OnInitFinishedListener implements OperateCenter.OnInitGlobalListener {
    @Override
    public void onSwitchUserAccountFinished(boolean result, User autoLoginAcc) {
    }

    @Override
    public void onUserAccountLogout(boolean result) {
    }
}
