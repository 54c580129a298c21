/*
 * Lists the locally stored payment orders. Each resume runs loadHistory, which shows a progress
 * dialog, locks the refresh button for five seconds and lets OrderHistory handle abnormal orders.
 * It then toasts how many orders were repaired and fills the list or a placeholder.
 * RefreshCountdown swaps the refresh icon for ticking text, driven by a Handler, until the count
 * ends. The order delivery queue is cleared when the view is built and dispatched when the view is
 * destroyed, bracketing the screen's life.
 */
package cn.m4399.operate.recharge.order.history;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.m4399.operate.R;
import cn.m4399.operate.EventStats;
import cn.m4399.operate.HolderListAdapter;
import cn.m4399.operate.ListItemHolder;
import cn.m4399.operate.component.AbsFullScreenFragment;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.recharge.status.OrderStatus;
import cn.m4399.operate.support.CharSequenceUtil;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.ToastHelper;
import cn.m4399.operate.support.app.ProgressDialog;
import cn.m4399.operate.support.app.TitleBarBuilder;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoryFragment extends AbsFullScreenFragment {

    /**
     * Built in initView after the title bar, because its fields look up the refresh views when the
     * object is constructed.
     */
    RefreshCountdown refreshCountdown;

    @Override
    protected int getLayoutId() {
        return R.layout.m4399_ope_pay_history_fragment;
    }

    @Override
    protected void initView() {
        new TitleBarBuilder(rootView)
                .title(R.string.m4399_ope_pay_history_title)
                .onBack(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack();
                    }
                })
                .addTool(R.layout.m4399_ope_pay_history_fragment_tools, new TitleBarBuilder.ToolItem(R.id.m4399_ope_pay_history_refresh_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same icon is hidden while the countdown runs, so this fires again
                        // only after the five seconds have passed.
                        loadHistory();
                    }
                }));

        // Pairs with dispatchOrders in onDestroyView: the queue is emptied when the view is built
        // and dispatched when it goes away.
        OrderDeliveryQueue.clearQueryQueue();
        refreshCountdown = new RefreshCountdown();

        // stat
        EventStats.record(103);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        OrderDeliveryQueue.dispatchOrders();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on first show and on every return to this screen, so the list is rebuilt each time.
        loadHistory();
    }

    private void loadHistory() {
        final ProgressDialog dialog =
                ProgressDialog.show(getActivity(), R.string.m4399_ope_pay_history_refresh_process);

        // The lock starts before anything loads, so the refresh button stays hidden for the full
        // count even if loading ends early or exits.
        refreshCountdown.setRefreshing(false);

        final OrderHistory history = RechargeManager.getInstance().orderHistory();
        // The list stays hidden while loading; only showRecords makes it visible again.
        setViewVisible(R.id.m4399_ope_pay_history_record_list, false);
        if (history == null) {
            // No order history available.
            dialog.dismiss();
            exit();
        } else {
            history.handleAbnormal(new OrderHistory.OnAbnormalHandledListener() {
                @Override
                public void onHandled(int repaired) {
                    // Zero picks the no-record text; otherwise the count fills the format string,
                    // so 2 repaired orders give that message with 2 in it.
                    final String msg = repaired == 0 ?
                            DensityUtils.getString(R.string.m4399_ope_pay_history_refresh_no_record) :
                            DensityUtils.getString(
                                    R.string.m4399_ope_pay_history_refresh_result_fmt, new Object[]{repaired});
                    ToastHelper.show(msg);

                    // List all history.
                    final OrderDbModel[] records = history.listAll();
                    // An empty result shows the placeholder instead of an empty ListView with only
                    // a footer.
                    if (records.length == 0) {
                        showPlaceholder();
                    } else {
                        showRecords(records);
                    }
                    // Dismissed only after the list or placeholder is in place, so the dialog
                    // covers the whole handling and listing.
                    dialog.dismiss();
                }
            });
        }
    }

    private void showPlaceholder() {
        setViewVisible(R.id.m4399_ope_pay_history_record_list, false);
        setViewVisible(R.id.m4399_ope_pay_history_placeholder, true);
        setViewVisible(R.id.m4399_ope_pay_history_refresh_indicator, false);
    }

    private void showRecords(final OrderDbModel[] records) {
        setViewVisible(R.id.m4399_ope_pay_history_record_list, true);
        setViewVisible(R.id.m4399_ope_pay_history_placeholder, false);
        setViewVisible(R.id.m4399_ope_pay_history_refresh_indicator, true);

        if (records.length == 0) {
            return;
        }

        ArrayList<OrderDbModel> list = new ArrayList<>(Arrays.asList(records));
        final ListView listView = rootView.findViewById(R.id.m4399_ope_pay_history_record_list);
        // A new adapter on each load replaces whatever rows the previous load showed.
        listView.setAdapter(new HolderListAdapter(listView, list,
                HistoryRecordHolder.class, R.layout.m4399_ope_pay_history_record_item));
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView,
                                           View view,
                                           int i, long l) {
                // The footer row has no record behind it.
                if (i >= records.length) {
                    return false;
                }
                // No header is added to this list, so position i maps straight to records[i].
                // Returning false leaves the long click unconsumed.
                CharSequenceUtil.copyToClipboard(records[i].payId);
                ToastHelper.show(R.string.m4399_ope_pay_history_editor_paste_toast);
                return false;
            }
        });

        // showRecords runs on every reload, so this check keeps the list at a single footer.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(ContextHolder.inflate(R.layout.m4399_ope_pay_history_record_footer));
        }
    }

    /**
     * Binds one OrderDbModel to a row: views are looked up once in bindViews and refilled in
     * bindRecord for each record shown.
     */
    public static class HistoryRecordHolder extends ListItemHolder<OrderDbModel> {

        private static final long DAY_MILLIS = 24 * 60 * 60 * 1000;

        private ImageView iconView;
        private TextView createTimeView;
        private TextView pidView;
        private TextView payableView;
        private TextView stateView;

        @Override
        protected void bindViews(View v) {
            createTimeView = v.findViewById(R.id.m4399_ope_pay_history_tv_create);
            pidView = v.findViewById(R.id.m4399_ope_pay_history_tv_pid);
            payableView = v.findViewById(R.id.m4399_ope_pay_history_tv_payable);
            stateView = v.findViewById(R.id.m4399_ope_pay_history_tv_state);
            iconView = v.findViewById(R.id.m4399_ope_pay_history_record_item_ic);
        }

        @Override
        protected void bindRecord(int position, OrderDbModel record) {
            // createAt holds the number fromPayment stored as decimal text; any non-numeric value
            // would throw NumberFormatException here.
            long time = Long.parseLong(record.createAt);
            final String format = DensityUtils.getString(R.string.m4399_ope_pay_history_time_formatter);
            createTimeView.setText(CharSequenceUtil.formatDate(time, format));
            pidView.setText(record.payId);
            // For example payable 6 shows as 6 followed by the currency-unit string.
            String payable = record.payable + DensityUtils.getString(R.string.m4399_ope_yuan);
            payableView.setText(payable);

            OrderStatus status = new OrderStatus(record.status);
            stateView.setText(status.text);
            // Only the processing state gets its own icon; every other status value shows the
            // failed one.
            final int icId = status.state == OrderStatus.STATE_PROCESSING ?
                    R.drawable.m4399_ope_pay_history_record_processing_ic :
                    R.drawable.m4399_ope_pay_history_record_failed_ic;
            iconView.setImageResource(icId);
        }
    }

    /**
     * Five-second lock on refreshing. setRefreshing(false) shows the countdown text and hides the
     * icon, and setRefreshing(true) does the reverse. Its fields call findView as the object is
     * built, so the root view must already exist.
     */
    private class RefreshCountdown {

        private final TextView refreshTv = (TextView) findView(R.id.m4399_ope_pay_history_refresh_tv);

        private final ImageView refreshIv = (ImageView) findView(R.id.m4399_ope_pay_history_refresh_iv);

        private int remainingSeconds = 0;

        private static final int MSG_TICK = 0;

        private static final int COUNTDOWN_SECONDS = 5;

        private static final int TICK_INTERVAL_MS = 1000;

        /**
         * Built without an explicit Looper, so ticks run on the thread that creates the countdown,
         * the one running initView.
         */
        private final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what != MSG_TICK) {
                    return false;
                }

                // Starting from 5, the text reads 5, 4, 3, 2, 1 a second apart; the tick after 1,
                // five seconds in, finds 0 and brings the icon back.
                if (remainingSeconds > 0) {
                    String text = DensityUtils.getString(
                            R.string.m4399_ope_pay_history_refresh_remain_time,
                            new Object[]{remainingSeconds});
                    refreshTv.setText(text);
                    --remainingSeconds;
                    handler.sendEmptyMessageDelayed(MSG_TICK, TICK_INTERVAL_MS);
                } else {
                    // Time's up, can refresh once again.
                    setRefreshing(true);
                }
                return false;
            }
        });

        RefreshCountdown() {
        }

        void setRefreshing(boolean refreshing) {
            refreshTv.setEnabled(refreshing);
            if (refreshing) {
                refreshIv.setVisibility(View.VISIBLE);
                refreshTv.setVisibility(View.GONE);
                remainingSeconds = 0;
            } else {
                refreshTv.setVisibility(View.VISIBLE);
                refreshIv.setVisibility(View.GONE);
                // Disable refresh for 5s
                remainingSeconds = COUNTDOWN_SECONDS;
                // The first tick is sent at once, so the full count shows without a one-second
                // gap; a tick still pending from an earlier count is dropped.
                handler.removeMessages(MSG_TICK);
                handler.sendEmptyMessage(MSG_TICK);
            }
        }
    }
}
