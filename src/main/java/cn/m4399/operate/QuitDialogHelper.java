/*
 * Shows the quit-game dialog. show takes the quit config from a static cache or, when the cache is
 * empty, fetches it from EXIT_URL with the user's state and device; showDialog then builds an
 * ActionDialog whose positive button quits and whose negative button stays, in either an empty
 * layout or a list layout whose rows addItems builds. Every path through the dialog's buttons and
 * close icon calls the listener's onQuitGame: true after quitting, false on staying or closing.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.GameBoxInfo;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.app.AbsDialog;
import cn.m4399.operate.support.app.ActionDialog;
import cn.m4399.operate.support.network.HttpClient;
import cn.m4399.operate.support.network.ResponseParser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class QuitDialogHelper {
    private static final String EXIT_URL = "https://api.example/openapiv2/exit-index.html";
    /**
     * One row per item type 1 to 5: the icon drawable, the row's background shape, and the event
     * id passed to EventStats.record when that row is clicked.
     */
    private static final int[][] ITEM_ICONS = new int[][]{
            {
                    R.drawable.m4399_ope_quit_dialog_item_forum,
                    R.drawable.m4399_ope_shape_quit_dialog_item_forum,
                    30/*论坛*/
            },
            {
                    R.drawable.m4399_ope_quit_dialog_item_gift,
                    R.drawable.m4399_ope_shape_quit_dialog_item_gift,
                    32/*游戏礼包*/
            },
            {
                    R.drawable.m4399_ope_quit_dialog_item_coupon,
                    R.drawable.m4399_ope_shape_quit_dialog_item_coupon,
                    120/*游戏代金券*/
            },
            {
                    R.drawable.m4399_ope_quit_dialog_item_strategy,
                    R.drawable.m4399_ope_shape_quit_dialog_item_strategy,
                    31/*攻略*/
            },
            {
                    R.drawable.m4399_ope_quit_dialog_item_activitys,
                    R.drawable.m4399_ope_shape_quit_dialog_item_activitys,
                    121/*我的活动*/
            }
    };
    /**
     * Shared across instances and only written by a fetch response. A null result leaves it null,
     * so the next show fetches again.
     */
    private static QuitConfig cachedConfig;

    void show(final Activity activity, final OperateCenter.OnQuitGameListener listener) {
        // The static is read once, so the null check and the later use see the same config.
        final QuitConfig config = cachedConfig;
        if (config == null) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("state", ActivityTracker.getInstance().getUser().state);
            params.put("device", ActivityTracker.getInstance().getDevice());
            HttpClient.create().url(EXIT_URL)
                    .params(params)
                    .execute(QuitConfig.class, new ResultCallback<QuitConfig>() {
                        @Override
                        public void onResult(AlResult<QuitConfig> response) {
                            cachedConfig = response.data();
                            // The dialog is shown whether or not the fetch worked; with null data
                            // it falls back to the string resources and the empty layout.
                            showDialog(activity, listener, response.data());
                        }
                    });
        } else {
            showDialog(activity, listener, config);
        }
    }

    private void showDialog(final Activity activity,
                            final OperateCenter.OnQuitGameListener listener, final QuitConfig config) {
        // The list layout needs a config that is not flagged isEmpty and whose list has at least
        // one entry; every other case, a null config included, uses the empty layout.
        final boolean emptyVariant = config == null || config.isEmpty || config.list.length() == 0;

        // Button labels come from the names in left_button and right_button, or from string
        // resources when there is no config.
        new ActionDialog(activity,
                new AbsDialog.Builder()
                        .width(R.dimen.m4399_dialog_width_304)
                        .positive(config == null ?
                                        DensityUtils.getString(R.string.m4399_ope_quit_game) :
                                        config.leftButton.optString("name"),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Quitting runs in this order: record the event, run
                                        // ExitHandler.onExit, release the tracked lifecycle,
                                        // dismiss, then report true to the listener 200 ms later
                                        // on the main thread.
                                        EventStats.record(118);

                                        ExitHandler.onExit();

                                        ActivityTracker.getInstance().getLifecycle().release();

                                        dialog.dismiss();

                                        new Handler(Looper.getMainLooper())
                                                .postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        listener.onQuitGame(true);
                                                        // The process is ended only when a config exists and
                                                        // its left button's func is kill_process; otherwise
                                                        // the listener is the only one told.
                                                        if (config != null && "kill_process"
                                                                .equals(config.leftButton
                                                                        .optString("func"))) {
                                                            GameBoxInfo.exit(activity);
                                                        }
                                                    }
                                                }, 200L);
                                    }
                                })
                        .negative(config == null ?
                                        DensityUtils.getString(R.string.m4399_ope_quit_stay_at_game) :
                                        config.rightButton.optString("name"),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventStats.record(119);
                                        // Staying dismisses and reports false at once, with no
                                        // delay.
                                        dialog.dismiss();

                                        listener.onQuitGame(false);
                                        // When the right button's func equals this literal, the
                                        // button object itself is parsed into ActionParams and
                                        // performed from the activity.
                                        if (config != null && "4399game".equals(config.rightButton.optString("func"))) {
                                            ActionRouter.ActionParams jump = new ActionRouter.ActionParams();
                                            jump.parse(config.rightButton);
                                            ActionRouter.perform(activity, jump);
                                        }
                                    }
                                })
                        .theme(R.style.m4399_Operate_Theme_Dialog_Content_Translucent)
                        .cancelable(true)
                        .layout(emptyVariant ?
                                R.layout.m4399_ope_quit_dialog_empty :
                                R.layout.m4399_ope_quit_dialog)
        ) {
            @Override
            protected void initView() {
                // Html.fromHtml renders markup in the title; the empty layout shows empty_title
                // and the list layout shows title, while without a config the layout's own title
                // stays.
                if (config != null) {
                    setText(R.id.m4399_ope_quit_dialog_title,
                            Html.fromHtml(emptyVariant ? config.emptyTitle : config.title));
                }

                if (emptyVariant) {
                    // Only the empty layout has this close icon, and closing counts as staying, so
                    // it reports false.
                    setOnClick(R.id.m4399_ope_quit_dialog_iv_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventStats.record(124);

                            dismiss();

                            listener.onQuitGame(false);
                        }
                    });
                } else {
                    RelativeLayout rl = findViewById(R.id.m4399_ope_quit_dialog_title_bg);
                    // Clips the title background to 10 dp rounded corners, computed from the
                    // view's current size.
                    rl.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                                    DensityUtils.dpToPx(10.0f));
                        }
                    });
                    rl.setClipToOutline(true);
                    LinearLayout ll = findViewById(R.id.m4399_ope_id_ll_quit);
                    // config cannot be null here, because emptyVariant is false.
                    addItems(activity, ll, config);
                }
            }
        }.show();
    }

    private void addItems(final Activity activity, LinearLayout container, final QuitConfig config) {
        for (int i = 0; i < config.list.length(); i++) {
            // The row is inflated before its entry is checked, so the view of a skipped entry is
            // dropped.
            View subItem = ContextHolder.inflate(R.layout.m4399_ope_quit_item);
            final JSONObject item = config.list.optJSONObject(i);
            // A null entry ends the loop, so entries after it are never shown, whereas an
            // out-of-range type is only skipped; types 2 and 9, then a null entry, then 3 give a
            // single row.
            if (item == null) {
                return;
            }
            // type must be 1 to 5; for example, type 3 picks ITEM_ICONS[2]. Other types are left out.
            final int index = item.optInt("type") - 1;
            if (index < 0 || index >= ITEM_ICONS.length) {
                continue;
            }
            subItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is final per iteration, so each row records the event of its own type.
                    EventStats.record(ITEM_ICONS[index][2]);
                    ActionRouter.ActionParams jump = new ActionRouter.ActionParams();
                    // The whole list entry is parsed as the router's action parameters.
                    jump.parse(item);
                    ActionRouter.perform(activity, jump);
                }
            });
            // The row is added before its fields are set, so the child count read below already
            // includes it.
            container.addView(subItem);
            ((TextView) subItem.findViewById(R.id.m4399_ope_id_tv_quit_ic)).setText(item.optString("title"));
            ((TextView) subItem.findViewById(R.id.m4399_ope_id_tv_quit_content)).setText(item.optString("desc"));
            ((ImageView) subItem.findViewById(R.id.m4399_ope_quit_item_iv)).setImageDrawable(DensityUtils.getDrawable(ITEM_ICONS[index][0]));
            RelativeLayout rl = subItem.findViewById(R.id.m4399_ope_quit_dialog_rl_bg);
            rl.setBackgroundResource(ITEM_ICONS[index][1]);
            // The first row placed in the container gets a top margin of 0, and later rows keep
            // the layout's margin; this relies on the container starting with no children.
            if (container.getChildCount() == 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
                params.topMargin = 0;
                rl.setLayoutParams(params);
            }
        }
    }

    /**
     * Holds the parsed exit response: title and list serve the list layout, emptyTitle the empty
     * one, and the two button objects the dialog's buttons.
     */
    private static class QuitConfig implements ResponseParser {
        boolean isEmpty;
        String title;
        String emptyTitle;
        JSONArray list;
        JSONObject leftButton;
        JSONObject rightButton;

        @Override
        public boolean isSuccess(int code, JSONObject content) {
            // Uses the same acceptance rule as PopupConfig: code 200 with result as the data key.
            return new ResultChecker().expect(200, "code")
                    .dataKey("result")
                    .check(content);
        }

        @Override
        public void parse(JSONObject content) {
            title = content.optString("title");
            emptyTitle = content.optString("empty_title");
            // A missing isEmpty counts as 1, so the empty layout is the default.
            isEmpty = content.optInt("isEmpty", 1) == 1;
            list = content.optJSONArray("list");
            leftButton = content.optJSONObject("left_button");
            rightButton = content.optJSONObject("right_button");
        }
    }

}
