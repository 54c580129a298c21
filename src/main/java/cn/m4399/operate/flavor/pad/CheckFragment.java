/*
 * Shows the paid check as three rows: network connected, game box installed at a high enough
 * version, and the purchase check itself. On each resume refreshStatus() reads the network and box
 * state into the shared steps table, and updateStep() redraws a row from its entry. Putting row
 * three in progress launches PaidCheckFlow.startPaidCheck, whose answer arrives in
 * onActivityResult. A report result starts PlayDurationReporter and the success animation, which
 * hands AlResult.OK to PaidCheckFlow.callback and closes the fragment. Other results turn row
 * three into a failed row whose button opens login, the game page or a recheck.
 */
package cn.m4399.operate.flavor.pad;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.m4399.operate.R;
import cn.m4399.operate.BoxInfoStore;
import cn.m4399.operate.LegacyCleaner;
import cn.m4399.operate.aga.anti.ScreenMode;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.GameBoxInfo;
import cn.m4399.operate.support.NetworkUtils;
import cn.m4399.operate.support.ToastHelper;
import cn.m4399.operate.support.app.AbsFragment;

public class CheckFragment extends AbsFragment {
    // Each step: {number, title, action text, state}; state -1 idle, 0 done, 3 failed, otherwise in progress
    private static int[][] steps;

    /**
     * Outcome of the last paid check: NONE before any answer and again after each onPause,
     * otherwise the STEP_* code from onActivityResult. It decides what row three's button does and
     * whether refreshStatus starts a new check.
     */
    private int resultCode = PaidCheckFlow.NONE;

    private NetworkCheck networkCheck;
    /**
     * Makes one in-progress update start at most one spinner and one check launch.
     * onActivityResult clears it so the next in-progress update can launch another check.
     */
    private boolean rotateStarted;

    /**
     * Rebuilds the table with every row idle and no action text, then inflates one row per step in
     * the order 1, 2, 3. addStep and bindStep rely on that order when they look rows up by index.
     */
    private void initSteps() {
        steps = new int[][]{
                {PaidCheckFlow.STEP_LOGIN, R.string.m4399_pad_connect_network, 0, PaidCheckFlow.NONE},
                {PaidCheckFlow.STEP_PURCHASE, R.string.m4399_pad_install_game_box, 0, PaidCheckFlow.NONE},
                {PaidCheckFlow.STEP_REPORT, R.string.m4399_pad_purchased, 0, PaidCheckFlow.NONE},
        };

        addStep(steps[0], new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkCheck.openSettings(getContext());
            }
        });
        addStep(steps[1], new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshStatus sets the upgrade text only when the installed box is too old, so
                // the action text tells an upgrade from a fresh install.
                boolean upgrade = steps[1][2] == R.string.m4399_pad_upgrade_now;
                new BoxInfoStore().install(getActivity(), upgrade);
            }
        });
        addStep(steps[2], new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected()) {
                    // resultCode picks the remedy from the last check: log in, open the game's
                    // page, or after a check that returned no data, put the row back in progress.
                    // That relaunches the check, because onActivityResult cleared rotateStarted.
                    if (resultCode == PaidCheckFlow.STEP_LOGIN) {
                        PaidCheckFlow.openLogin(getContext());
                    } else if (resultCode == PaidCheckFlow.STEP_PURCHASE) {
                        PaidCheckFlow.openGameDetail(getContext());
                    } else if (resultCode == PaidCheckFlow.STEP_INSTALL) {
                        steps[2][3] = 2;
                        updateStep(steps[2]);
                    }
                } else {
                    ToastHelper.show(R.string.m4399_network_error_no_connection);
                }
            }
        });
    }

    private void playSuccessAnimation() {
        final RelativeLayout verifyLayout = (RelativeLayout) findView(R.id.m4399_pad_verify_layout);

        int curHeight = verifyLayout.getMeasuredHeight();
        // Uses the fragment's display density when attached and a fixed fallback value otherwise.
        float density = isAdded() ? getResources().getDisplayMetrics().density : 2.162162f;
        // Target height is 74 dp rounded to pixels; at density 2.0 that is (int)(148 + 0.5) = 148
        // px.
        final int finalHeight = (int) (74 * density + 0.5f);
        ValueAnimator heightAnimator = ValueAnimator.ofInt(curHeight, finalHeight);
        heightAnimator.setDuration(500);
        heightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisible(R.id.m4399_pad_verify_container, false);
                setVisible(R.id.m4399_pad_success, true);
                setVisible(R.id.m4399_pad_tv_verify_pass_tip, true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeps the success state on screen for 800 ms before reporting OK to the stored
                // callback and closing.
                verifyLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PaidCheckFlow.callback.onResult(AlResult.OK);
                        finish();
                    }
                }, 800);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the layout params, so the box resizes
                // in place.
                ViewGroup.LayoutParams layoutParams = verifyLayout.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                verifyLayout.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m4399_pad_flow_fragment;
    }

    @Override
    protected void setupViews() {
        RelativeLayout verifyLayout = (RelativeLayout) findView(R.id.m4399_pad_verify_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) verifyLayout.getLayoutParams();
        // Width is 308 dp in narrow or portrait mode and 407 dp otherwise, and is set only while
        // the activity is alive.
        if (NetworkUtils.isAlive(getActivity())) {
            layoutParams.width = DensityUtils.dpToPx((ScreenMode.isNarrow() || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ? 308.0f : 407.0f);
        }
        verifyLayout.setLayoutParams(layoutParams);

        initSteps();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Package broadcasts carry package: data URIs, so the filter needs that scheme to match
        // them. These and connectivity changes are the events NetworkCheck receives.
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        networkCheck = new NetworkCheck(this);
        // Both filters go to the same receiver, and only while the activity is alive; onDestroy
        // unregisters it.
        if (NetworkUtils.isAlive(getActivity())) {
            getActivity().registerReceiver(networkCheck, intentFilter);
            getActivity().registerReceiver(networkCheck, packageFilter);
        }
    }

    @Override
    public boolean onBackPressed() {
        GameBoxInfo.exit(ActivityTracker.getInstance().currentActivity());
        return true;
    }

    /**
     * When offline, marks row one failed and stops, leaving the other rows as they are. When
     * online, marks row one done, then sets row two from the box version. A version of at least
     * MIN_BOX_VERSION is done; an empty one shows an install button; a lower one asks for an
     * upgrade. Both failure cases put row three back to idle.
     */
    void refreshStatus() {
        if (!NetworkUtils.isConnected()) {
            steps[0][1] = R.string.m4399_pad_un_connect_network;
            steps[0][3] = 3;
            updateStep(steps[0]);
            return;
        }
        steps[0][1] = R.string.m4399_pad_connected_network;
        steps[0][3] = 0;
        updateStep(steps[0]);

        String gameBoxVersion = GameBoxInfo.version();
        if (!TextUtils.isEmpty(gameBoxVersion) && PaidCheckFlow.compareVersion(gameBoxVersion, PaidCheckFlow.MIN_BOX_VERSION) >= 0) {
            steps[1][1] = R.string.m4399_pad_installed_game_box;
            steps[1][3] = 0;
            updateStep(steps[1]);

            // State 2 is the in-progress state that makes updateStep launch the check.
            // onActivityResult runs before onResume and sets resultCode, so the resume after an
            // answer skips this.
            if (resultCode == PaidCheckFlow.NONE) {
                steps[2][3] = 2;
                updateStep(steps[2]);
            }

        } else if (TextUtils.isEmpty(gameBoxVersion)) {
            steps[1][1] = R.string.m4399_pad_not_installed_game_box;
            steps[1][2] = R.string.m4399_pad_install_now;
            steps[1][3] = 3;
            updateStep(steps[1]);

            steps[2][1] = R.string.m4399_pad_purchased;
            steps[2][3] = PaidCheckFlow.NONE;
            updateStep(steps[2]);
        } else {
            steps[1][1] = R.string.m4399_pad_game_box_version_is_lower;
            steps[1][2] = R.string.m4399_pad_upgrade_now;
            steps[1][3] = 3;
            updateStep(steps[1]);

            steps[2][1] = R.string.m4399_pad_purchased;
            steps[2][3] = PaidCheckFlow.NONE;
            updateStep(steps[2]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the next in-progress update launch a fresh check.
        rotateStarted = false;
        switch (requestCode) {
            case PaidCheckFlow.REQUEST_CODE:
                steps[2][1] = R.string.m4399_pad_failure;
                steps[2][2] = R.string.m4399_pad_retry;
                steps[2][3] = 3;
                if (data == null) {
                    this.resultCode = PaidCheckFlow.STEP_INSTALL;
                    updateStep(steps[2]);
                    return;
                }
                // A missing extra reads as 0, which matches no step and leaves the retry row.
                int payCheckResult = data.getIntExtra("result", 0);
                this.resultCode = payCheckResult;
                if (payCheckResult == PaidCheckFlow.STEP_REPORT) {
                    startVerifying(
                            data.getStringExtra("report_url"),
                            data.getStringExtra("uid"));
                    return;
                }

                if (payCheckResult == PaidCheckFlow.STEP_LOGIN) {
                    steps[2][1] = R.string.m4399_pad_un_login;
                    steps[2][2] = R.string.m4399_pad_login_now;
                } else if (payCheckResult == PaidCheckFlow.STEP_PURCHASE) {
                    steps[2][1] = R.string.m4399_pad_un_purchase;
                    steps[2][2] = R.string.m4399_pad_purchase_now;
                }
                steps[2][3] = 3;
                updateStep(steps[2]);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty version means no box, which skips this; only an installed box older than
        // MIN_PAY_VERSION leads to result code 1 and the cleanup.
        if (!TextUtils.isEmpty(GameBoxInfo.version()) && PaidCheckFlow.compareVersion(GameBoxInfo.version(), PaidCheckFlow.MIN_PAY_VERSION) < 0) {
            setResultCode(1);
            LegacyCleaner.clean(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(networkCheck);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing this makes a plain return to the screen start a fresh check in refreshStatus.
        // An activity result, which arrives before onResume, sets it again.
        this.resultCode = PaidCheckFlow.NONE;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatus();
    }

    /**
     * Marks row three done, then after 500 ms starts the periodic playtime reports and the success
     * animation, which ends the flow.
     */
    private void startVerifying(String reportUrl, String uid) {
        final PlayDurationReporter reporter = new PlayDurationReporter();
        reporter.setReportUrl(reportUrl);
        reporter.setUid(uid);

        steps[2][1] = R.string.m4399_pad_purchased_this_game;
        steps[2][3] = 0;
        updateStep(steps[2]);

        findView(R.id.m4399_pad_verify_layout).postDelayed(new Runnable() {
            @Override
            public void run() {
                reporter.startReporting(getContext());
                playSuccessAnimation();
            }
        }, 500);
    }

    /**
     * Maps a row's state to colors and visibilities. Failed (3) is red with the action button and
     * no spinner; done (0) uses the primary color with the check mark; idle (NONE) has grey text.
     * Any other value counts as in progress, with a grey badge and a spinner.
     */
    private void updateStep(int[] step) {
        int bgColor = R.color.m4399_pad_color_white_dedede;
        int textColor = R.color.m4399_pad_color_black_000000;
        int rbVisibility = View.GONE;
        int progressVisibility = View.VISIBLE;
        int okVisibility = View.VISIBLE;
        if (step[3] == 3) {
            okVisibility = View.GONE;
            progressVisibility = View.GONE;
            bgColor = R.color.m4399_pad_color_red_ff5746;
            textColor = R.color.m4399_pad_color_red_ff5746;
            rbVisibility = View.VISIBLE;
        } else if (step[3] == 0) {
            okVisibility = View.VISIBLE;
            progressVisibility = View.GONE;
            bgColor = R.color.m4399_ope_color_primary;
            textColor = R.color.m4399_ope_color_primary;
        } else if (step[3] == PaidCheckFlow.NONE) {
            okVisibility = View.VISIBLE;
            progressVisibility = View.GONE;
            textColor = R.color.m4399_pad_color_gray_40000000;
        }

        View v = bindStep((LinearLayout) findView(R.id.m4399_pad_id_ll_item), step);
        GradientDrawable gradientDrawable = (GradientDrawable) v.findViewById(R.id.m4399_pad_tv_step).getBackground();
        gradientDrawable.setColor(this.getResources().getColor(bgColor));
        TextView title = v.findViewById(R.id.m4399_pad_tv_title);
        title.setTextColor(this.getResources().getColor(textColor));
        v.findViewById(R.id.m4399_pad_tv_set_action).setVisibility(rbVisibility);
        View rotateAnim = v.findViewById(R.id.m4399_pad_progress);
        rotateAnim.setVisibility(progressVisibility);
        // Idle rows leave the check mark as it was, and done or failed rows set it and stop the
        // spinner. An in-progress row starts the spinner and the paid check only once until
        // rotateStarted is cleared.
        if (step[3] == PaidCheckFlow.NONE) {
            // Do nothing.
        } else if (progressVisibility == View.GONE) {
            v.findViewById(R.id.m4399_pad_iv_ok).setVisibility(okVisibility);
            rotateAnim.clearAnimation();
        } else {
            if (!rotateStarted) {
                rotateAnim.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.m4399_ope_rotate_refresh));
                PaidCheckFlow.startPaidCheck(this);
                rotateStarted = true;
            }
        }
    }

    /**
     * Appends a row, binds it and wires its action button. For the last step, STEP_REPORT, it
     * hides the m4399_ope_id_view_line view on that step's own row, child 3 - 1 = 2.
     */
    private void addStep(int[] step, View.OnClickListener listener) {
        LinearLayout layout = (LinearLayout) findView(R.id.m4399_pad_id_ll_item);
        View v = ContextHolder.inflate(R.layout.m4399_pad_flow_item);
        layout.addView(v);
        bindStep(layout, step).findViewById(R.id.m4399_pad_tv_set_action).setOnClickListener(listener);
        if (step[0] == PaidCheckFlow.STEP_REPORT)
            layout.getChildAt(step[0] - 1).findViewById(R.id.m4399_ope_id_view_line).setVisibility(View.GONE);
    }

    /**
     * Finds the row at child index step[0] - 1, so step 3 is child 2. The title width is capped at
     * 126 dp in narrow or portrait mode and 172 dp otherwise. An action text of 0 leaves the
     * button's current text, and the m4399_pad_line view is hidden only for idle rows.
     */
    private View bindStep(LinearLayout layout, int[] step) {
        View v = layout.getChildAt(step[0] - 1);
        ((TextView) v.findViewById(R.id.m4399_pad_tv_step)).setText(String.valueOf(step[0]));

        TextView title = v.findViewById(R.id.m4399_pad_tv_title);
        title.setMaxWidth(DensityUtils.dpToPx((ScreenMode.isNarrow() || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ? 126.0f : 172.0f));
        title.setText(step[1]);
        TextView action = v.findViewById(R.id.m4399_pad_tv_set_action);
        if (step[2] != 0) {
            action.setText(step[2]);
        }

        if (step[3] == PaidCheckFlow.NONE) {
            layout.getChildAt(step[0] - 1).findViewById(R.id.m4399_pad_line).setVisibility(View.GONE);
        } else {
            layout.getChildAt(step[0] - 1).findViewById(R.id.m4399_pad_line).setVisibility(View.VISIBLE);
        }
        return v;
    }
}
