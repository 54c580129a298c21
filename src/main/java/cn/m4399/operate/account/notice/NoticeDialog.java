/*
 * Shows a notice title and message in a dialog on the currently tracked activity, with a close
 * button and clickable labels inside the message. initViews fills the title and message views, and
 * initListeners binds the close button. Label clicks in the message come back through onResult,
 * which passes the clicked label's data to TextRenderer.
 */
package cn.m4399.operate.account.notice;

import android.view.View;

import cn.m4399.operate.R;
import cn.m4399.operate.component.AlignTextView;
import cn.m4399.operate.component.MaxHeightScrollView;
import cn.m4399.operate.component.TextRenderer;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.CharSequenceUtil;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.app.AbsDialog;

public class NoticeDialog extends AbsDialog implements ResultCallback<String> {
    private final String title;
    private String message;

    /**
     * Either string may be null or empty; initViews then leaves the matching view as the layout
     * defines it.
     */
    public NoticeDialog(String title, String message) {
        super(ActivityTracker.getInstance().currentActivity(), new Builder()
                // Dialog style
                .width(R.dimen.m4399_dialog_width_medium)
                .layout(R.layout.m4399_ope_notice_main_dialog)
                .style(R.style.m4399_Operate_Theme_Dialog_Content_Translucent));

        this.title = title;
        this.message = message;
    }

    /**
     * Rendering uses the activity that is current at click time, which need not be the one the
     * dialog was built on.
     */
    @Override // ALabel's onClick.
    public void onResult(AlResult<String> alResult) {
        TextRenderer.render(ActivityTracker.getInstance().currentActivity(), this, alResult.data());
    }

    @Override
    protected void initListeners() {
        bindClick(R.id.m4399_ope_id_base_dialog_iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // initData runs only after the close listener is in place.
        initData();
    }

    @Override
    protected void initViews() {
        MaxHeightScrollView scrollView = findViewById(R.id.m4399_ope_id_scroll_tip_text);
        // Caps the scroll area so a long message scrolls instead of growing the dialog.
        scrollView.setMaxHeight(R.dimen.m4399_operate_notice_dialog_max_height);

        AlignTextView textTitle = findViewById(R.id.m4399_ope_id_atv_title);
        if (CharSequenceUtil.isNotEmpty(title)) {
            textTitle.setAlignedText(title, R.color.m4399_ope_color_333333, 4.0f, 16);
        }
        if (CharSequenceUtil.isNotEmpty(message)) {
            // CRLF pairs are turned into <br/> tags before display; the field itself is
            // overwritten, so the original text is not kept.
            message = message.replace("\r\n", "<br/>");
            AlignTextView textview = findViewById(R.id.m4399_ope_id_atv_message);
            textview.setAlignedText(message, R.color.m4399_ope_color_666666, 3.0f, 14);
            // The label listener is set only when a message is shown, and it routes label clicks
            // to onResult.
            textview.setOnALabelClick(this);
        }
    }
}
