/*
 * Lays out the dialog windows and their close buttons using sizes derived from the current
 * activity's visible display frame. Taps on the buttons and on blank areas are turned into close
 * broadcasts, and receivers that cancel a dialog or finish its activity are registered for those
 * broadcasts. There are two close actions, user-center and vice, each suffixed with the game key;
 * sendCloseBroadcasts fires both, and buildCloseFilter picks one by type. Screen size, the
 * orientation flags, the last touch time and the cutout size are static and shared by every
 * dialog. getLayoutMetric re-measures only when nothing is cached, after checkOrientationChanged
 * has reported a change, or after setNeedRefresh(true).
 */
package cn.m4399.operate.extension.index;

import util.LogBuilder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;
import cn.m4399.operate.R;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.ResultCallback;

import java.util.List;

/**
 * 对话框布局工具。
 */
public class DialogLayoutHelper {
    /**
     * Cached screen width in pixels, read by every metric. It is replaced only when a new
     * measurement differs by more than 50dp.
     */
    private static int screenWidth;
    /**
     * Cached screen height in pixels, updated under the same 50dp rule as the width.
     */
    private static int screenHeight;
    /**
     * Set by checkOrientationChanged and read by getLayoutMetric to force a re-measure. It stays
     * true until the next checkOrientationChanged call.
     */
    private static boolean orientationChanged;
    /**
     * One-shot request to re-measure, cleared by getLayoutMetric once it has measured.
     */
    private static boolean needRefresh;
    /**
     * Static and shared by both touch listeners, so a press on one view followed by a release on
     * the other is still timed as one tap.
     */
    private static long lastTouchTime;
    private static final String userCenterAction = LogBuilder.start("new.handler.close.user.center")
            .append(OperateCenter.getInstance().getConfig().getGameKey()).toString();
    private static final String viceAction = LogBuilder.start("new.handler.close.vice")
            .append(OperateCenter.getInstance().getConfig().getGameKey()).toString();
    /**
     * Starting at -1 makes the first check report a change, unless the config orientation is
     * itself -1.
     */
    private static int lastOrientation = -1;
    /**
     * A value of 0 means the cutout has not been measured. Once it is non-zero, it is returned
     * without measuring again.
     */
    private static int cutoutHeight = 0;

    /**
     * 设置窗口容器的布局，以及关闭按钮的尺寸和点击事件。
     *
     * @param dialog 窗口所在的 Activity。
     */
    public static void layoutCloseButtons(final Activity dialog) {
        if (dialog == null) {
            return;
        }

        final View rlMainContainer = dialog.findViewById(R.id.m4399_ope_id_container);
        final View mainCloseBtn = dialog.findViewById(R.id.m4399_ope_id_iv_close);
        final View placeholderContainer = dialog.findViewById(R.id.m4399_ope_id_placeholder_container);
        final View placeHolderCloseBtn = dialog.findViewById(R.id.m4399_ope_id_iv_placeholder_close);

        // Both values are 0 in portrait, because getLayoutMetric reads the same config
        // orientation.
        final int left = getLayoutMetric(dialog.getWindow(), "left");
        final int right = getLayoutMetric(dialog.getWindow(), "right");
        final boolean isPortrait = OperateCenter.getInstance().getConfig().isPortrait();

        // In portrait the window fills the screen, sits at the bottom, and closes on a blank tap.
        // In landscape only the side paddings are applied.
        if (isPortrait) {
            final Window window = dialog.getWindow();
            View parent = dialog.findViewById(R.id.m4399_ope_id_parent);
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 竖屏时点击空白处关闭窗口。
                    DialogLayoutHelper.sendCloseBroadcasts(dialog);
                }
            });
            // 竖屏时，窗口铺满并靠底部显示。
            WindowManager.LayoutParams wmlp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams lp = rlMainContainer.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The container is 13/16 of the screen height plus 20dp; with a 2340px height that is
            // 1901px plus 20dp.
            lp.height = getLayoutMetric(window, "height") + DensityUtils.dpToPx(20.0F);
            rlMainContainer.setLayoutParams(lp);
        } else {
            rlMainContainer.setPadding(left, 0, right, 0);
            placeholderContainer.setPadding(left, 0, right, 0);
        }
        // 设置关闭按钮点击事件。
        mainCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLayoutHelper.sendCloseBroadcasts(dialog);
            }
        });
        dialog.findViewById(R.id.m4399_ope_id_iv_placeholder_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLayoutHelper.sendCloseBroadcasts(dialog);
            }
        });
        // 设置关闭按钮的点击区域。
        ViewGroup.LayoutParams lp = placeHolderCloseBtn.getLayoutParams();
        lp.width = DensityUtils.dpToPx(isPortrait ? 64.0F : 16.0F);
        lp.height = DensityUtils.dpToPx(isPortrait ? 20.0F : 48.0F);
        mainCloseBtn.setLayoutParams(lp);
        placeHolderCloseBtn.setLayoutParams(lp);
    }

    /**
     * Reads the default display's rotation through the application context, independent of any
     * dialog window.
     */
    private static int getDisplayRotation() {
        return ((WindowManager) ContextHolder.getContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    /**
     * 判断屏幕方向是否发生变化。
     */
    public static boolean checkOrientationChanged() {
        OperateCenter opCenter = OperateCenter.getInstance();
        // If the center or its config is missing, the method returns false and leaves the cached
        // orientation and flag untouched.
        if (opCenter == null) return false;
        OperateConfig config = opCenter.getConfig();
        if (config == null) return false;

        int curOrientation = config.getOrientation();
        // A change is reported once. Later calls return false until the config orientation changes
        // again.
        if (lastOrientation == curOrientation) {
            orientationChanged = false;
        } else {
            lastOrientation = curOrientation;
            orientationChanged = true;
        }
        return orientationChanged;
    }

    /**
     * 占位图展示或隐藏。
     */
    public static void setPlaceholderVisibility(Dialog dialog, int visibility) {
        View placeholder = dialog.findViewById(R.id.m4399_ope_id_placeholder_parent);
        // A layout without the placeholder is simply left alone.
        if (placeholder != null) {
            placeholder.setVisibility(visibility);
        }
    }

    public static void sendViceBroadcast(Activity dialog) {
        // Sends only the vice close action; sendCloseBroadcasts also sends the user-center one.
        dialog.sendBroadcast(new Intent(viceAction));
    }

    /**
     * 设置窗口内 view 的布局。
     *
     * @param dialog 已经初始化的窗口。
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void layoutDialogViews(final Dialog dialog) {
        final View rlMainContainer = dialog.findViewById(R.id.m4399_ope_id_container);
        final View mainCloseBtn = dialog.findViewById(R.id.m4399_ope_id_iv_close);
        final View rlMainPlaceholderContainer = dialog.findViewById(R.id.m4399_ope_id_placeholder_container);
        final View placeHolderCloseBtn = dialog.findViewById(R.id.m4399_ope_id_iv_placeholder_close);
        final boolean isPortrait = OperateCenter.getInstance().getConfig().isPortrait();
        final Window window = dialog.getWindow();

        // If either container is missing, nothing is changed. The later null check on the
        // placeholder params returns after the main container has already been resized.
        if (rlMainContainer == null || rlMainPlaceholderContainer == null) {
            return;
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlMainContainer.getLayoutParams();
        if (lp == null) {
            return;
        }
        // In landscape the width is the left metric plus 16dp; with a 2340px width that is
        // 2340*11/32 = 804px plus 16dp. In portrait the width is full and the height is 13/16 of
        // the screen plus 20dp.
        lp.width = isPortrait ? ViewGroup.LayoutParams.MATCH_PARENT
                : getLayoutMetric(window, "left") + DensityUtils.dpToPx(16.0F);
        lp.height = isPortrait ? getLayoutMetric(window, "height") + DensityUtils.dpToPx(20.0F)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        rlMainContainer.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) rlMainPlaceholderContainer.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = isPortrait ? ViewGroup.LayoutParams.MATCH_PARENT
                : getLayoutMetric(window, "left") + DensityUtils.dpToPx(16.0F);
        lp.height = isPortrait ? getLayoutMetric(window, "height") + DensityUtils.dpToPx(20.0F)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        rlMainPlaceholderContainer.setLayoutParams(lp);

        // 点击空白区域时关闭窗口。
        dialog.findViewById(R.id.m4399_ope_id_parent).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 按下与抬起间隔小于 200ms 视为点击。
                        if (System.currentTimeMillis() - lastTouchTime < 200) {
                            // The close broadcasts are sent through the dialog's owner activity
                            // rather than the dialog itself.
                            DialogLayoutHelper.sendCloseBroadcasts(dialog.getOwnerActivity());
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
        // Same tap detection for the placeholder parent, sharing the static press time.
        dialog.findViewById(R.id.m4399_ope_id_placeholder_parent).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 按下与抬起间隔小于 200ms 视为点击。
                        if (System.currentTimeMillis() - lastTouchTime < 200) {
                            DialogLayoutHelper.sendCloseBroadcasts(dialog.getOwnerActivity());
                        }
                        break;
                }
                return false;
            }
        });

        // 调整关闭按钮的点击区域。
        ViewGroup.LayoutParams closeLp = placeHolderCloseBtn.getLayoutParams();
        closeLp.width = DensityUtils.dpToPx(isPortrait ? 64.0F : 16.0F);
        closeLp.height = DensityUtils.dpToPx(isPortrait ? 20.0F : 48.0F);
        mainCloseBtn.setLayoutParams(closeLp);
        placeHolderCloseBtn.setLayoutParams(closeLp);
    }

    private static void sendUserCenterBroadcast(Activity context) {
        context.sendBroadcast(new Intent(userCenterAction));
    }

    public static void applyNotchLayout(Window dialogWindow) {
        if (dialogWindow == null) {
            return;
        }
        View notchView = dialogWindow.findViewById(R.id.m4399_ope_id_notch);
        if (notchView == null) {
            return;
        }
        boolean isPortrait = OperateCenter.getInstance().getConfig().isPortrait();
        // This only runs on API 28 and above in landscape; otherwise the window and notch view are
        // left as they are.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) && !isPortrait) {
            try {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Short-edges mode lets the window draw into the cutout area. Any exception from
                // setting it is ignored.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                dialogWindow.setAttributes(lp);
            } catch (Exception ignore) {
            }
            View decorView = dialogWindow.getDecorView();
            // Only ROTATION_90 extends the layout under the system bars. Other rotations clear
            // just those two flags and keep any other flags.
            if (getDisplayRotation() == Surface.ROTATION_90) {//旋转 90 度时
                //布局延伸到状态栏区域
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // The notch view is shown only at ROTATION_90 and removed from layout otherwise.
            if (getDisplayRotation() == Surface.ROTATION_90) {//旋转 90 度时
                notchView.setVisibility(View.VISIBLE);
            } else {
                notchView.setVisibility(View.GONE);
            }
            // The callback can run twice: immediately with the cached size (0 if unknown), then
            // again once the cutout is measured. Each run sets the notch width to that size.
            DialogLayoutHelper.queryCutoutHeight(dialogWindow, new ResultCallback<Integer>() {
                @Override
                public void onResult(AlResult<Integer> result) {
                    ViewGroup.LayoutParams params = notchView.getLayoutParams();
                    params.width = result.data();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    notchView.setLayoutParams(params);
                }
            });
        }
    }

    public static void unregisterDisplayListener(Activity dialog, DisplayChangeListener listener) {
        if (dialog == null) {
            return;
        }
        // Either argument being null is a no-op, so this can be called when registration never
        // happened.
        if (listener == null) {
            return;
        }
        ((DisplayManager) dialog.getSystemService(Context.DISPLAY_SERVICE))
                .unregisterDisplayListener(listener);
    }

    @SuppressLint("RtlHardcoded")
    public static void applyDialogWindow(final Dialog dialog, final boolean viceWindow, final boolean viceOnTop) {
        final Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            final boolean isPortrait = OperateCenter.getInstance().getConfig().isPortrait();
            // Portrait dialogs anchor to the bottom, landscape dialogs to the left edge.
            params.gravity = isPortrait ? Gravity.BOTTOM : Gravity.LEFT;
            final View mainCloseBtn = dialog.findViewById(R.id.m4399_ope_id_iv_close);
            final View placeHolderCloseBtn = dialog.findViewById(R.id.m4399_ope_id_iv_placeholder_close);
            // The callback may run twice; each run re-applies the flags, offsets and size using
            // the latest cutout value.
            DialogLayoutHelper.queryCutoutHeight(window, new ResultCallback<Integer>() {
                @Override
                public void onResult(AlResult<Integer> result) {
                    // The cutout size shifts the window only in landscape at ROTATION_90;
                    // otherwise no shift is applied.
                    int widthPadding = (getDisplayRotation() == Surface.ROTATION_90 && !isPortrait) ? result.data() : 0;
                    if (viceWindow) {
                        // Not-touch-modal lets touches outside the vice window reach windows
                        // behind it. Watch-outside-touch still reports those touches to this
                        // window.
                        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
                        // For example, a left metric of 804 and a cutout of 80 give x = 884.
                        params.x = getLayoutMetric(window, "left") + widthPadding;
                    } else {
                        View line = dialog.findViewById(R.id.m4399_ope_id_line);
                        if (line != null) {
                            line.setVisibility(View.GONE);
                        }
                        View lineTwo = dialog.findViewById(R.id.m4399_ope_id_placeholder_line);
                        if (lineTwo != null) {
                            lineTwo.setVisibility(View.GONE);
                        }
                        // 关闭按钮内容横向偏移 0.5dp。
                        mainCloseBtn.scrollTo(DensityUtils.dpToPx(0.5f), 0);
                        placeHolderCloseBtn.scrollTo(DensityUtils.dpToPx(0.5f), 0);
                    }

                    // The landscape width is the viceWidth metric, plus 0.5dp on API 26 and above.
                    // If screenWidth is 2340 and 16dp is 48px, viceWidth is 2340 - 804 - 537 =
                    // 999.
                    params.width = isPortrait ? WindowManager.LayoutParams.MATCH_PARENT : getLayoutMetric(window, "viceWidth") +
                            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? DensityUtils.dpToPx(0.5f) : 0);
                    params.height = isPortrait ? getLayoutMetric(window, "height") + DensityUtils.dpToPx(20.0F)
                            : WindowManager.LayoutParams.MATCH_PARENT;
                    // Any exception from applying the attributes is ignored, leaving the previous
                    // window attributes in place.
                    try {
                        window.setAttributes(params);
                    } catch (Exception e) {
                    }
                }
            });

            // 适配关闭按钮的点击区域。
            ViewGroup.LayoutParams lp = placeHolderCloseBtn.getLayoutParams();
            lp.width = DensityUtils.dpToPx(isPortrait ? 64.0F : 16.0F);
            lp.height = DensityUtils.dpToPx(isPortrait ? 20.0F : 48.0F);
            mainCloseBtn.setLayoutParams(lp);
            placeHolderCloseBtn.setLayoutParams(lp);

            // An alpha of 0 only makes the buttons invisible; they keep their layout space and
            // their click listeners.
            mainCloseBtn.setAlpha(viceOnTop ? 1 : 0);
            placeHolderCloseBtn.setAlpha(viceOnTop ? 1 : 0);

            mainCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogLayoutHelper.sendCloseBroadcasts(dialog.getOwnerActivity());
                }
            });

            // A tap on the main container also closes, in addition to the two buttons.
            dialog.findViewById(R.id.m4399_ope_id_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogLayoutHelper.sendCloseBroadcasts(dialog.getOwnerActivity());
                }
            });

            placeHolderCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogLayoutHelper.sendCloseBroadcasts(dialog.getOwnerActivity());
                }
            });
        }
    }

    @SuppressLint("AnnotateVersionCheck")
    private static boolean hasCutoutApi() {
        // DisplayCutout and getRootWindowInsets().getDisplayCutout() exist only from API 28, which
        // this gate guards.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static void setCloseVisibility(final Dialog dialog, final int type) {
        final View rlMainPlaceholderContainer = dialog.findViewById(R.id.m4399_ope_id_placeholder_container);
        // A type above 99 removes the placeholder and shows the main close button. For example,
        // 100 gives GONE and VISIBLE, while 99 gives VISIBLE and INVISIBLE, so the main button
        // keeps its space.
        if (rlMainPlaceholderContainer != null)
            rlMainPlaceholderContainer.setVisibility(type > 99 ? View.GONE :
                    View.VISIBLE);
        final View mainCloseBtn = dialog.findViewById(R.id.m4399_ope_id_iv_close);
        if (mainCloseBtn != null)
            mainCloseBtn.setVisibility(type > 99 ? View.VISIBLE : View.INVISIBLE);
    }

    public static int getLayoutMetric(Window dialogWindow, String metric) {
        // 以当前 Activity 窗口的可见区域计算尺寸。
        Activity activity = ActivityTracker.getInstance().currentActivity();
        // Every metric is 0 when there is no current activity, window or decor view, so callers
        // get zero sizes instead of an exception.
        if (activity == null || dialogWindow == null) {
            return 0;
        }
        Window activityWindow = activity.getWindow();
        if (activityWindow == null) {
            return 0;
        }
        View rootView = activityWindow.getDecorView();
        if (rootView == null) {
            return 0;
        }
        final Rect rect = new Rect();
        // The visible frame is the part of the window area not covered by system decorations, in
        // screen coordinates.
        rootView.getWindowVisibleDisplayFrame(rect);
        final int left = rect.left;
        final int right = rect.right;

        View dialogView = dialogWindow.getDecorView();
        Rect dialogRect = new Rect();
        dialogView.getWindowVisibleDisplayFrame(dialogRect);
        final int dialogRight = dialogRect.right;

        // The measurement is skipped unless nothing is cached, a change was flagged, or a refresh
        // was requested.
        if (screenWidth == 0 || orientationChanged || needRefresh) {
            int width = right;
            // Before API 28 the width is right - left, and on API 26 the dialog's right edge is
            // used instead of the activity's. From API 28 the activity frame's right edge is used
            // directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    width = dialogRight;
                }
                width = Math.abs(width) - left;
            }
            // A new width under 50dp away from the cached one is ignored. From an initial 0, any
            // measurement wider than 50dp is stored.
            if (Math.abs(width - screenWidth) > DensityUtils.dpToPx(50.0F)) {
                screenWidth = width;
            }

            int height = DensityUtils.screenHeight();
            if (Math.abs(height - screenHeight) > DensityUtils.dpToPx(50.0F)) {
                screenHeight = height;
            }

            // Only needRefresh is cleared here; orientationChanged stays true until
            // checkOrientationChanged runs again.
            needRefresh = false;
        }

        final boolean isPortrait = OperateCenter.getInstance().getConfig().isPortrait();
        // 云端竖屏时保证宽度不大于高度。
        if (OperateCenter.getInstance().getConfig().isForCloud() && isPortrait
                && screenWidth > screenHeight) {
            int tmpWidth = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tmpWidth;
        }
        // Landscape example, assuming screenWidth is 2340 and 16dp is 48px: left = 804, right =
        // 585 - 48 = 537, width = 1803, viceWidth = 999, mainRight = 2340 - 804 - 48 = 1488. In
        // portrait, left and right are 0 and viceWidth is the full width.
        int leftPadding = isPortrait ? 0 : screenWidth * 11 / 32;
        int rightPadding = isPortrait ? 0 : screenWidth / 4 - DensityUtils.dpToPx(16.0F);
        switch (metric) {
            case "left":
                return leftPadding;
            case "right":
                return rightPadding;
            case "width":
                return screenWidth - rightPadding;
            case "viceWidth":
                return screenWidth - leftPadding - rightPadding;
            case "height":
                // With screenHeight 1080 this gives 14040/16 = 877. The heightPadding case gives
                // 202 minus 20dp.
                return screenHeight * 13 / 16;
            case "heightPadding":
                return screenHeight * 3 / 16 - DensityUtils.dpToPx(20.0F);
            case "mainRight":
                return isPortrait ? 0 : screenWidth - leftPadding - DensityUtils.dpToPx(16.0F);
            // An unrecognised metric name yields 0.
            default:
                return 0;
        }
    }

    public static void setNeedRefresh(boolean needRefresh) {
        // Forces the next getLayoutMetric call to re-measure the screen regardless of the
        // orientation flag.
        DialogLayoutHelper.needRefresh = needRefresh;
    }

    public static void sendCloseBroadcasts(Activity context) {
        // Fires both the user-center and vice actions, so dialogs registered for either type
        // close.
        sendUserCenterBroadcast(context);
        sendViceBroadcast(context);
    }

    /**
     * 注册窗口关闭广播。
     *
     * @return 广播接收者。
     */
    public static BroadcastReceiver registerCloseReceiver(final Activity dialogContext,
                                                          final Dialog dialog,
                                                          final String closeType) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A receiver registered without a dialog finishes the activity; otherwise it only
                // cancels the dialog. Any Throwable is printed and swallowed.
                try {
                    if (dialog == null) {
                        dialogContext.finish();
                    } else {
                        dialog.cancel();
                    }
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
            }
        };
        // The receiver is registered on the Application, so it stays registered until
        // unregisterCloseReceiver is called with this same instance.
        dialogContext.getApplication().registerReceiver(receiver, buildCloseFilter(closeType));
        return receiver;
    }

    public static void unregisterCloseReceiver(Activity dialogContext, BroadcastReceiver receiver) {
        if (dialogContext == null || receiver == null) {
            return;
        }
        // Unregistering a receiver that is not registered throws; the exception is printed and
        // ignored.
        try {
            dialogContext.getApplication().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static IntentFilter buildCloseFilter(String closeType) {
        IntentFilter filter = new IntentFilter();
        // Any type other than userCenter or vice yields a filter with no actions, which matches
        // nothing. A null type throws from the string switch.
        switch (closeType) {
            case "userCenter":
                filter.addAction(userCenterAction);
                break;
            case "vice":
                filter.addAction(viceAction);
                break;
        }
        return filter;
    }

    // 获取刘海区域的尺寸，先回调当前值，取到刘海尺寸后再回调一次。
    public static void queryCutoutHeight(final Window window, final ResultCallback<Integer> callback) {
        // Below API 28 or without a window, the cached value (0 if never measured) is reported
        // once and nothing is measured.
        if (!hasCutoutApi() || window == null) {
            callback.onResult(new AlResult<>(AlResult.OK, cutoutHeight));
            return;
        }
        // Once a cutout has been measured, it is reported once without posting any work.
        if (cutoutHeight != 0) {
            callback.onResult(new AlResult<>(AlResult.OK, cutoutHeight));
            return;
        }
        final View decorView = window.getDecorView();
        // Posting delays the read until the decor view has run its pending work, when root insets
        // can be available. If no insets, cutout or bounding rect is found, no second callback
        // follows.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = decorView.getRootWindowInsets();
                if (insets == null) {
                    return;
                }
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout == null) {
                    return;
                }
                List<Rect> rect = displayCutout.getBoundingRects();
                if (rect == null || rect.size() <= 0) {
                    // 非刘海屏。
                    return;
                }
                // Only the first bounding rect is used: its height in portrait, its width in
                // landscape.
                cutoutHeight = OperateCenter.getInstance().getConfig().isPortrait() ? rect.get(0).bottom - rect.get(0).top :
                        rect.get(0).right - rect.get(0).left;
                callback.onResult(new AlResult<>(AlResult.OK, cutoutHeight));
            }
        });
        // This immediate report carries the value as it stands before the posted read, normally 0,
        // so callers must handle a 0 first and a possible second call.
        callback.onResult(new AlResult<>(AlResult.OK, cutoutHeight));
    }


    public static void setNavigationBarTransparent(final Window dialogWindow) {
        if (dialogWindow == null) {
            return;
        }
        boolean isPortrait = OperateCenter.getInstance().getConfig().isPortrait();
        // In landscape the window draws its own bar backgrounds and sets the navigation bar color
        // to 0, which is fully transparent. In portrait it uses the translucent-navigation flag.
        if (!isPortrait) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setNavigationBarColor(0);
        } else {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // From API 29 the system contrast scrims behind the status and navigation bars are turned
        // off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dialogWindow.setStatusBarContrastEnforced(false);
            dialogWindow.setNavigationBarContrastEnforced(false);
        }

    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a Looper
     * thread. Unregister with unregisterDisplayListener.
     */
    public static void registerDisplayListener(Activity dialog, DisplayChangeListener listener) {
        ((DisplayManager) dialog.getSystemService(Context.DISPLAY_SERVICE))
                .registerDisplayListener(listener, new Handler());
    }

    /**
     * All three callbacks are empty, so subclasses override only the display events they need.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static class DisplayChangeListener implements DisplayManager.DisplayListener {
        @Override
        public void onDisplayAdded(int displayId) {

        }

        @Override
        public void onDisplayRemoved(int displayId) {

        }

        @Override
        public void onDisplayChanged(int displayId) {

        }
    }
}
