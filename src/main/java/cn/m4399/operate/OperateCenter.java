package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.operate.account.AccountManager;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.support.GameBoxInfo;
import cn.m4399.operate.support.SdkLogger;

import java.util.Map;

/**
 * SDK 功能类
 */
public class OperateCenter {
    private static OperateCenter sInstance;
    private OperateConfig mConfig;
    private OnInitGlobalListener mListener;

    private OperateCenter() {

    }

    /**
     * 获取实例
     *
     * @return 该实例
     */
    public static OperateCenter getInstance() {
        // Creation happens under the class lock so concurrent first calls share one instance.
        synchronized (OperateCenter.class) {
            if (sInstance == null) {
                sInstance = new OperateCenter();
            }
        }
        return sInstance;
    }

    /**
     * SDK 版本号
     *
     * @return SDK 版本号
     */
    public static String getVersion() {
        return ActivityTracker.sdkVersion();
    }

    /**
     * 认证接口
     *
     * @param activity     上下文Activity
     * @param authListener 结果监听
     */
    public void authenticate(Activity activity, OpeResultListener authListener) {
        OperateFacade.authenticate(activity, authListener);
    }

    /**
     * 绑定手机号
     *
     * @param activity     上下文Activity
     * @param listener     结果监听
     */
    public void bindPhone(Activity activity, OpeResultListener listener) {
        OperateFacade.bindPhone(activity, listener);
    }

    /**
     * 检测是否绑定手机号
     *
     * @param listener 监听检测返回的结果
     */
    public void checkBindPhoneState(OpeResultListener listener) {
        OperateFacade.checkBindPhoneState(listener);
    }

    /**
     * 打开游戏评论区界面
     *
     * @param activity 上下文 Activity
     */
    public void comment(Activity activity) {
        OperateFacade.comment(activity);
    }

    /**
     * 携带返回结果检测更新
     *
     * @param activity 上下文 Activity
     * @param listener 返回结果
     */
    public void doCheck(Activity activity, UpgradeProgress<UpgradeInfo> listener) {
        OperateFacade.doCheck(activity, listener);
    }

    /**
     * 下载更新包
     *
     * @param target   更新信息
     * @param listener 回调返回的结果状态
     */
    public void doDownload(UpgradeInfo target, UpgradeProgress<Void> listener) {
        OperateFacade.doDownload(target, listener);
    }

    /**
     * 携带返回结果安装更新包
     *
     * @param target   更新信息
     * @param listener 返回结果
     */
    public void doInstall(UpgradeInfo target, UpgradeProgress<Void> listener) {
        OperateFacade.doInstall(target, listener);
    }

    /**
     * 弹出游戏协议
     *
     * @param activity 上下文Activity
     * @param config   SDK参数
     * @param listener 回调方法
     */
    public void gameProtocol(Activity activity, OperateConfig config, OpeResultListener listener) {
        OperateFacade.gameProtocol(activity, config, listener);
    }

    /**
     * 获取配置
     *
     * @return 配置信息
     */
    public OperateConfig getConfig() {
        // Stays null until setConfig is called.
        return mConfig;
    }

    /**
     * 获取当前账号
     *
     * @return 当前账号
     */
    public User getCurrentAccount() {
        return OperateFacade.getCurrentAccount();
    }

    /**
     * 获取初始化结果监听
     *
     * @return 初始化结果监听
     */
    public final OnInitGlobalListener getOnInitGlobalListener() {
        // Returns the listener from the last init call, or null before any init.
        return mListener;
    }

    /**
     * 初始化
     *
     * @param activity 上下文Activity
     * @param listener 初始化结果回调
     */
    public void init(Activity activity, OnInitGlobalListener listener) {
        // Stored before delegating so it is already available through getOnInitGlobalListener
        // while init runs.
        mListener = listener;
        // Passes whatever setConfig stored. SingleGame.init sets the config first for this reason.
        OperateFacade.init(activity, getConfig(), listener);
    }

    /**
     * 当前是否处于登录状态
     *
     * @return 是否为登录账号
     */
    public boolean isLogin() {
        return OperateFacade.isLogin();
    }

    /**
     * 登录接口
     *
     * @param activity 上下文Activity
     * @param listener 登录结果回调
     */
    public void login(Activity activity, OnLoginFinishedListener listener) {
        OperateFacade.login(activity, listener);
    }

    /**
     * 注销账号
     */
    public void logout() {
        OperateFacade.logout();
    }

    /**
     * 充值入口
     *
     * @param activity  上下文Activity
     * @param money     待充值金额
     * @param cpOrder   订单标识
     * @param extParams 商品描述
     * @param listener  充值结果监听
     */
    public void recharge(Activity activity, int money, String cpOrder, String extParams,
                         OnRechargeFinishedListener listener) {
        // Convenience overload. extParams becomes the order's commodity, and supportExcess comes
        // from the config at the time the Order is built.
        recharge(activity, new Order(money, cpOrder).commodity(extParams), listener);
    }

    /**
     * 游戏举报入口
     *
     * @param activity 上下文Activity
     * @param data     数据
     */
    public void reportViolation(Activity activity, Map<String, String> data) {
        OperateFacade.reportViolation(activity, data);
    }

    /**
     * Call this before init and before building any Order, since both read the config.
     */
    public void setConfig(OperateConfig config) {
        mConfig = config;
    }

    /**
     * 设置服务器 ID
     *
     * @param serverId 服务器 ID
     */
    public void setServer(String serverId) {
        // Ignored with a warning, not an exception, when there is no config yet or the tracker is
        // not ready.
        if (getInstance().getConfig() == null || !ActivityTracker.getInstance().isReady()) {
            SdkLogger.warn("not init or sdk process is killed,method:setServer()");
            return;
        }
        AccountManager.setServer(serverId);
    }

    /**
     * 分享入口
     *
     * @param activity 上下文 Activity
     */
    public void share(Activity activity) {
        OperateFacade.share(activity);
    }

    /**
     * 判断是否需要弹出退出游戏框
     *
     * @param activity 上下文 Activity
     * @param listener 监听框架完成事件
     */
    public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
        OperateFacade.shouldQuitGame(activity, listener);
    }

    /**
     * 游戏活动详细页面，活动ID为 adID
     *
     * @param activity 上下文 Activity
     * @param adID     活动 ID
     * @param action   动作参数
     */
    public void showActivityDetail(Activity activity, int adID, String action) {
        OperateFacade.showActivityDetail(activity, adID, action);
    }

    /**
     * 显示悬浮球
     *
     * @param activity 上下文 Activity
     */
    public void showBall(Activity activity) {
        OperateFacade.showBall(activity);
    }

    /**
     * 显示卡券管理
     *
     * @param activity 上下文 Activity
     */
    public void showCoupon(Activity activity) {
        OperateFacade.showCoupon(activity);
    }

    /**
     * 打开评论界面
     *
     * @param activity 上下文 Activity
     */
    public void showGameCommentArea(Activity activity) {
        OperateFacade.showGameCommentArea(activity);
    }

    /**
     * 游戏详情界面
     *
     * @param activity 上下文 Activity
     */
    public void showGameDetail(Activity activity) {
        OperateFacade.showGameDetail(activity);
    }

    /**
     * 游戏论坛界面
     *
     * @param activity 上下文 Activity
     */
    public void showGameForum(Activity activity) {
        OperateFacade.showGameForum(activity);
    }

    /**
     * 执行打开论坛贴子
     *
     * @param activity 上下文 Activity
     * @param threadId 目标贴子 ID
     */
    public void showGameForumDetail(Activity activity, int threadId) {
        OperateFacade.showGameForumDetail(activity, threadId);
    }

    /**
     * 礼包中心
     *
     * @param activity 上下文 Activity
     */
    public void showGift(Activity activity) {
        OperateFacade.showGift(activity);
    }

    /**
     * 启动盒子
     *
     * @param activity 上下文 Activity
     */
    public void startGameBox(Activity activity) {
        OperateFacade.startGameBox(activity);
    }

    /** Whether the platform's game store (the game-box app) is installed. */
    public boolean hasGameStore() {
        return GameBoxInfo.isInstalled();
    }

    /** The platform's game store, which the cloud-game coupon page opens. */
    public GameStore getGameStore() {
        return new GameStore();
    }

    /**
     * 切换账号
     *
     * @param activity 上下文 Activity
     * @param listener 切换账号的结果监听
     */
    public void switchAccount(Activity activity, final OnLoginFinishedListener listener) {
        OperateFacade.switchAccount(activity, listener);
    }

    /**
     * 详细充值
     *
     * @param activity 上下文 Activity
     * @param order    订单信息
     * @param listener 充值结果回调
     */
    public void recharge(Activity activity, Order order,
                         OnRechargeFinishedListener listener) {
        // Orders go straight to RechargeManager, while the map overload below goes through
        // OperateFacade.
        RechargeManager.getInstance().recharge(activity, order, listener);
    }

    /**
     * 充值入口
     *
     * @param activity    上下文Activity
     * @param orderData   充值带的参数
     * @param listener    充值结果回调
     */
    public void recharge(Activity activity, Map<String, String> orderData,
                         OnRechargeFinishedListener listener) {
        OperateFacade.recharge(activity, orderData, listener);
    }

    /**
     * SDK初始化结果监听
     */
    public interface OnInitGlobalListener {
        /**
         * 初始化结果回调
         *
         * @param result       是否有登录成功账号
         * @param autoLoginAcc 登录成功的账号
         */
        void onInitFinished(boolean result, User autoLoginAcc);

        /**
         * 切换账号完成
         *
         * @param result       是否切换成功
         * @param autoLoginAcc 登录成功的账号
         */
        void onSwitchUserAccountFinished(boolean result, User autoLoginAcc);

        /**
         * 账号退出登录时的回调
         *
         * @param result 是否注销成功
         */
        void onUserAccountLogout(boolean result);
    }

    /**
     * Login result callback. code carries the returned status alongside the boolean result.
     */
    public interface OnLoginFinishedListener {
        /**
         * 登录结果
         *
         * @param result 是否登录成功
         * @param code   登录返回码
         * @param acc    账号数据
         */
        void onLoginFinished(boolean result, int code, User acc);
    }

    /**
     * 充值结束监听
     */
    public interface OnRechargeFinishedListener {
        /**
         * 充值返回结果
         *
         * @param result 是否充值成功
         * @param action 充值结果码
         * @param msg    充值结果信息
         */
        void onRechargeFinished(boolean result, int action, String msg);
    }

    /**
     * 退出游戏监听
     */
    public interface OnQuitGameListener {
        /**
         * 是否弹窗
         *
         * @param quitGame 是否执行退出游戏
         */
        void onQuitGame(boolean quitGame);
    }
}
