/*
 * Holds the game's SDK settings, created through Builder. The builder starts from defaults
 * (landscape, debug off, overdraft off, first pop logo style, left edge, smEnable and checkEnable
 * on, login orientation -1 for unset). Setters adjust those values, and build copies each one into
 * the config, where all fields are final except supportExcess. Orientation is not simply read
 * back: getOrientation asks ActivityTracker for the current activity on every call and pins cloud
 * games to portrait, so isPortrait can change while the game runs. getLoginOrientation falls back
 * to the stored orientation when no login orientation was set.
 */
package cn.m4399.operate;

import util.LogBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;

import cn.m4399.operate.provider.ActivityTracker;

/**
 * 游戏配置参数，通过 {@link Builder} 创建。
 */
public class OperateConfig {

    /**
     * The application context taken by Builder, not the Context passed in, so the config does not
     * hold an activity.
     */
    private final Context appContext;

    private final boolean debugEnabled;

    /**
     * Fallback used by getOrientation when no activity is tracked; a cloud game ignores it.
     */
    private final int orientation;

    /**
     * -1 means unset, and getLoginOrientation then returns orientation instead.
     */
    private final int loginOrientation;

    /**
     * Not final, unlike the other fields, so same-package code can change it after build; Order
     * reads it through isSupportExcess as the default for each new order.
     */
    boolean supportExcess;

    private final String gameKey;

    /**
     * When true, getOrientation returns portrait whatever the activity requests.
     */
    private final boolean forCloud;

    private final PopLogoStyle popLogoStyle;

    private final PopWinPosition popWinPosition;

    private final boolean smEnable;

    private final boolean compatNotch;

    private final boolean checkEnable;

    /**
     * Copies every builder field, so later setter calls on the builder do not change this config.
     */
    public OperateConfig(Builder builder) {
        appContext = builder.appContext;
        debugEnabled = builder.debugEnabled;
        orientation = builder.orientation;
        loginOrientation = builder.loginOrientation;
        supportExcess = builder.supportExcess;
        gameKey = builder.gameKey;
        forCloud = builder.forCloud;
        popLogoStyle = builder.popLogoStyle;
        popWinPosition = builder.popWinPosition;
        smEnable = builder.smEnable;
        checkEnable = builder.checkEnable;
        compatNotch = builder.compatNotch;
    }

    public boolean compatNotch() {
        return compatNotch;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getGameKey() {
        return gameKey;
    }

    public int getLoginOrientation() {
        // Example: with loginOrientation left at -1 and orientation landscape, login screens use
        // landscape, and setLoginOrientation with portrait overrides only the login screens. The
        // fallback is the stored orientation, not the live value from getOrientation.
        return loginOrientation == -1 ? orientation : loginOrientation;
    }

    /**
     * 动态获取当前的屏幕方向。云游戏固定为竖屏；没有获取到 Activity 时使用默认值。
     *
     * @return 屏幕方向
     */
    public int getOrientation() {
        final Activity activity = ActivityTracker.getInstance().currentActivity();
        if (isForCloud()) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            // Once the game changes the orientation at run time, the activity's request can differ
            // from the configured value. It can also be SCREEN_ORIENTATION_UNSPECIFIED (-1) if the
            // activity never requested one.
            return activity == null ? orientation : activity.getRequestedOrientation();
        }
    }

    /**
     * 浮层样式
     *
     * @return 浮层样式序号，从 0 开始
     */
    public int getPopLogoStyle() {
        // Maps the enum to a zero-based index, from ONE to 0 up to FOUR to 3; the default branch
        // also gives 0.
        switch (popLogoStyle) {
            case POPLOGOSTYLE_ONE:
                return 0;
            case POPLOGOSTYLE_TWO:
                return 1;
            case POPLOGOSTYLE_THREE:
                return 2;
            case POPLOGOSTYLE_FOUR:
                return 3;
            default:
                return 0;
        }
    }

    public PopWinPosition getPopWinPosition() {
        return popWinPosition;
    }

    /**
     * 判断是否启动魔盾
     *
     * @return 是否启动
     */
    public boolean getSMEnable() {
        return smEnable;
    }

    /**
     * 是否弹出更新检测
     *
     * @return 是否弹出更新检测
     */
    public boolean isCheckEnable() {
        return checkEnable;
    }

    /**
     * 是否启动debug模式
     *
     * @return 是否启动debug模式
     */
    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isForCloud() {
        return forCloud;
    }

    /**
     * 是否是竖屏状态，因为涉及到动态改变屏幕方向，不能在初始化的时候获取方向
     *
     * @return 是否是竖屏
     */
    public boolean isPortrait() {
        int ori = getOrientation();
        // Sensor portrait counts as portrait as well; any other value, including reverse portrait
        // or an unspecified request, counts as not portrait.
        return ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || ori == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    public boolean isSupportExcess() {
        return supportExcess;
    }

    @NonNull
    @Override
    public String toString() {
        // gameKey is the only value wrapped in quotes, and appContext is left out of the text.
        final StringBuilder sb = LogBuilder.start("OperateConfig{mDebugEnabled=");
        sb.append(debugEnabled);
        sb.append(", mOrientation=");
        sb.append(orientation);
        sb.append(", mGameKey='");
        BuilderHelper.appendDelimited(sb, gameKey, '\'', ", mForCloud=");
        return sb.append(forCloud).append(", mPopLogoStyle=").append(popLogoStyle)
                .append(", mPopWinPosition=").append(popWinPosition)
                .append(", mSMEnable=").append(smEnable)
                .append(", mCheckEnable=").append(checkEnable)
                .append(", mLoginOrientation=").append(loginOrientation)
                .append(", mCompatNotch=").append(compatNotch)
                .append(", mSupportExcess=").append(supportExcess)
                .append('}').toString();
    }

    /**
     * 配置 builder
     */
    public static class Builder {

        /**
         * 悬浮球图标样式
         */
        PopLogoStyle popLogoStyle;
        boolean debugEnabled;
        PopWinPosition popWinPosition;
        boolean supportExcess;
        boolean smEnable;
        boolean checkEnable;
        /**
         * -1 marks unset; none of the four values setLoginOrientation accepts equals it, so once
         * set it cannot be returned to unset.
         */
        int loginOrientation = -1;
        Context appContext;
        int orientation;
        String gameKey;
        boolean forCloud;
        boolean compatNotch;

        public Builder(Context context) {
            // The application context is kept, so neither the builder nor the config holds the
            // calling activity.
            appContext = context.getApplicationContext();
            initDefault();
        }

        /**
         * Called only from the constructor, so each new builder starts from these values.
         * compatNotch, forCloud, gameKey and loginOrientation keep their field initial values:
         * false, false, null and -1.
         */
        private void initDefault() {
            // 默认不打开 debug 模式
            debugEnabled = false;
            // 默认横屏
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            // 默认不支持透支
            supportExcess = false;
            // 默认浮层样式
            popLogoStyle = PopLogoStyle.POPLOGOSTYLE_ONE;
            // 默认浮层位置
            popWinPosition = PopWinPosition.POS_LEFT;
            // 默认开启魔盾
            smEnable = true;
            // 默认弹出更新检测
            checkEnable = true;
        }

        public OperateConfig build() {
            return new OperateConfig(this);
        }

        /**
         * 展开窗口适配刘海屏， 使游戏内部的布局，不踩入异形显示区域。
         * 游戏设置使用刘海屏模式必须设置该参数为 true。
         *
         * @param compatNotch 是否适配刘海屏。
         * @return Self for configuring.
         */
        public Builder compatNotch(boolean compatNotch) {
            this.compatNotch = compatNotch;
            return this;
        }

        /**
         * 是否弹出更新检测
         *
         * @param checkEnable 是否弹出更新检测
         * @return Builder
         */
        public Builder setCheckEnable(boolean checkEnable) {
            this.checkEnable = checkEnable;
            return this;
        }

        /**
         * 是否启动debug模式,默认不开启
         *
         * @param debug 是否启动debug模式
         * @return Builder
         */
        public Builder setDebugEnabled(boolean debug) {
            this.debugEnabled = debug;
            return this;
        }

        /**
         * 设置是否为云游戏
         *
         * @param isForCloud forCloud
         * @return Builder
         */
        public Builder setForCloud(boolean isForCloud) {
            // A cloud game is forced to portrait. A later setOrientation replaces this, and calling
            // this with true after setOrientation discards that value.
            this.forCloud = isForCloud;
            // 不能动态改变屏幕方向
            if (isForCloud) {
                this.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            return this;
        }

        /**
         * 设置单机游戏id
         *
         * @param gameKey 游戏id
         * @return Builder
         */
        public Builder setGameKey(String gameKey) {
            this.gameKey = gameKey;
            return this;
        }

        /**
         * 设置登录页面时的横竖屏样式
         *
         * @param loginOrientation 样式
         * @return Builder
         */
        public Builder setLoginOrientation(int loginOrientation) {
            // A value outside the four accepted orientations is ignored, and the previous value
            // stays.
            if (isValidOrientation(loginOrientation)) {
                this.loginOrientation = loginOrientation;
            }
            return this;
        }

        /**
         * 允许设置首个界面的默认方向，可动态修改
         *
         * @param orientation 首个界面的默认方向
         * @return Builder
         */
        public Builder setOrientation(int orientation) {
            // Invalid values are ignored; e.g. SCREEN_ORIENTATION_UNSPECIFIED (-1) leaves the
            // default landscape in place.
            if (isValidOrientation(orientation)) {
                this.orientation = orientation;
            }
            return this;
        }

        /**
         * 悬浮球显示样式,默认为POPLOGOSTYLE_ONE 即 简约样式
         *
         * @param popLogoStyle 样式
         * @return Builder
         */
        public Builder setPopLogoStyle(PopLogoStyle popLogoStyle) {
            this.popLogoStyle = popLogoStyle;
            return this;
        }

        /**
         * 设置浮层于边缘的位置,默认左侧
         *
         * @param position 位置
         * @return Builder
         */
        public Builder setPopWinPosition(PopWinPosition position) {
            this.popWinPosition = position;
            return this;
        }

        /**
         * 是否启动魔盾,默认为true 即启动魔盾
         *
         * @param enable 是否
         * @return Builder
         */
        public Builder setSMEnable(boolean enable) {
            this.smEnable = enable;
            return this;
        }

        /**
         * 是否支持透支
         *
         * @param support 是否支持
         * @return Builder
         */
        public Builder setSupportExcess(boolean support) {
            this.supportExcess = support;
            return this;
        }

        /**
         * Accepts only fixed and sensor landscape or portrait; reverse, user and full-sensor modes
         * are rejected.
         */
        private boolean isValidOrientation(int orientation) {
            return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
                    orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
    }

    /**
     * 悬浮球样式
     */
    public enum PopLogoStyle {
        /**
         * 浮层图标样式为简约
         */
        POPLOGOSTYLE_ONE,
        /**
         * 2
         */
        POPLOGOSTYLE_TWO,
        /**
         * 3
         */
        POPLOGOSTYLE_THREE,
        /**
         * 4
         */
        POPLOGOSTYLE_FOUR
    }

    /**
     * 悬浮球位置
     */
    public enum PopWinPosition {
        /**
         * 左
         */
        POS_LEFT,
        /**
         * 下
         */
        POS_BOTTOM,
        /**
         * 右
         */
        POS_RIGHT,
        /**
         * 上
         */
        POS_TOP
    }
}
