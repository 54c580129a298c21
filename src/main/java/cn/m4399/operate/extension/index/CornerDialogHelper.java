/*
 * Builds a close action for the HTML dialog from a fixed prefix and the configured game key, sends
 * it together with the other close broadcasts, and gives receivers a filter for it. It also pads a
 * dialog container so that in portrait the content starts below a top band and in landscape it
 * leaves room on the right. The two paddings are cached in static fields and recomputed only when
 * the orientation differs from the one they were computed for.
 */
package cn.m4399.operate.extension.index;

import text.LogBuilder;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.R;
import cn.m4399.operate.aga.anti.ScreenOrientation;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.NetworkUtils;

/**
 * 圆角布局辅助。
 */
public class CornerDialogHelper {
    /**
     * Computed once for the orientation in paddingPortrait, and again when the orientation changes.
     */
    private static int viceWidthPadding;
    private static int topPadding;
    private static boolean paddingPortrait;
    /**
     * The action is built when the class is initialised, so OperateCenter and its config must
     * already exist then. Including the game key means only receivers built with the same key
     * match.
     */
    private static final String closeHtmlAction = LogBuilder.create("close.user.center.html.dialog")
            .append(OperateCenter.getInstance().getConfig().getGameKey()).toString();

    /**
     * 发送关闭网页对话框的广播，并关闭其他窗口。
     */
    public static void sendCloseHtmlBroadcast(Activity activity) {
        activity.sendBroadcast(new Intent(closeHtmlAction));
        // After the HTML close action, the user-center and vice actions are also sent, so windows
        // listening on any of the three close.
        DialogLayoutHelper.sendCloseBroadcasts(activity);
    }

    // 构建关闭网页对话框的广播过滤器。
    public static IntentFilter buildCloseHtmlFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(closeHtmlAction);
        return filter;
    }

    /**
     * 设置窗口内容的布局。
     *
     * @param dialog        窗口所在的 Activity。
     * @param container     窗口容器。
     * @param hasCloseBtn   为 false 时按屏幕尺寸设置容器内边距。
     */
    public static void applyLayoutPadding(Activity dialog, View container, boolean hasCloseBtn) {
        // 内容区域消费点击事件。
        final CornerLinearLayout contentContainer =
                container.findViewById(R.id.m4399_ope_id_ll_container);
        // The empty listener makes the content area clickable, so taps inside it are consumed here
        // and do not trigger a click handler on an enclosing view.
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        contentContainer.setCornerMode(hasCloseBtn);

        if (!hasCloseBtn && NetworkUtils.isAvailable(dialog)) {
            boolean isPortrait = ScreenOrientation.isPortrait();
            // A topPadding of 0 means nothing has been cached yet. The values are recomputed on
            // first use and after any orientation switch.
            if (topPadding == 0 || paddingPortrait != isPortrait) {
                paddingPortrait = isPortrait;
                int w = DensityUtils.screenWidth();
                int h = DensityUtils.screenHeight();
                // For a 1080x2340 screen in landscape, mWidth is 2340 and mHeight is 1080, so
                // topPadding is 1080*3/16 = 202 after integer division.
                int mWidth = isPortrait ? Math.min(w, h) : Math.max(w, h);
                int mHeight = isPortrait ? Math.max(w, h) : Math.min(w, h);
                // The right padding is whatever screen width is left over beyond the vice window
                // width.
                viceWidthPadding = mWidth - DialogLayoutHelper.getLayoutMetric(dialog.getWindow(),
                        "viceWidth");
                topPadding = mHeight * 3 / 16;
            }
            // Only one side is padded: the top in portrait, the right in landscape.
            container.setPadding(0,
                    isPortrait ? topPadding : 0,
                    isPortrait ? 0 : viceWidthPadding,
                    0);
        }
    }
}
