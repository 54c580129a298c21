/*
 * A full-screen HTML page that shows the payment FAQ from the recharge config's URL, with a
 * title-bar button that pushes the order history screen. show() builds and starts it from an
 * activity, then records a stat event.
 */
package cn.m4399.operate.recharge.faq;

import android.view.View;

import cn.m4399.operate.R;
import cn.m4399.operate.EventStats;
import cn.m4399.operate.component.HtmlFullScreenFragment;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.recharge.order.history.HistoryFragment;
import cn.m4399.operate.support.app.AbsActivity;
import cn.m4399.operate.support.app.HtmlFragment;

public class FaqFragment extends HtmlFullScreenFragment {

    @Override
    protected void initView() {
        super.initView();

        titleBar.addToolButton(R.layout.m4399_ope_pay_hitory_entry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushFragment(new HistoryFragment(), true);
            }
        });
    }

    public static void show(AbsActivity activity) {
        // The page address is read from the config each time the page is shown, and the stat is
        // recorded right after start is called.
        HtmlFragment.builder()
                .url(RechargeManager.getInstance().config().faqUrl)
                .fragmentClass(FaqFragment.class)
                .style(0)
                .title(R.string.m4399_ope_pay_faq_fragment_title)
                .mode(1)
                .start(activity, true);

        // stat
        EventStats.record(102);
    }
}
