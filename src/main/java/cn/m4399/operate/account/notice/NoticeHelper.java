/*
 * Drives the notice flow from one shared instance: fetch the notice, show it in a NoticeDialog,
 * and on dismiss optionally ask the server to stop showing it. A coupon refresh follows each
 * dismissal and also the single failure code checked here; any other failure does nothing.
 */
package cn.m4399.operate.account.notice;

import android.content.DialogInterface;
import android.widget.CheckBox;

import cn.m4399.operate.OperateLogger;
import cn.m4399.operate.R;
import cn.m4399.operate.recharge.coupon.CouponManager;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

public class NoticeHelper {

    private static final NoticeHelper INSTANCE = new NoticeHelper();

    private NoticeHelper() {

    }

    public static NoticeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the notice and shows it in a dialog.
     */
    public void showNotice() {
        OperateLogger.track();
        NoticeApi.fetchNotice(new ResultCallback<NoticeApi.NoticeInfo>() {
            @Override
            public void onResult(AlResult<NoticeApi.NoticeInfo> alResult) {
                if (alResult.success()) {
                    // Kept final so the dismiss listener can still read the id after this callback
                    // returns.
                    final NoticeApi.NoticeInfo noticeInfo = alResult.data();
                    NoticeDialog dialog = new NoticeDialog(noticeInfo.title, noticeInfo.content);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // The checkbox lives in the dialog's own layout; when it is ticked,
                            // the id goes to closeNotice, which sends it on its own thread without
                            // waiting.
                            CheckBox checkBox = ((NoticeDialog) dialogInterface)
                                    .findViewById(R.id.m4399_ope_id_cb_select_not_tip);
                            if (checkBox.isChecked()) {
                                NoticeApi.closeNotice(noticeInfo.id);
                            }

                            // Runs on every dismissal, ticked or not.
                            new CouponManager().refresh();
                        }
                    });
                    dialog.show();
                } else if (alResult.code() == 10605) {
                    new CouponManager().refresh();
                }
            }
        });
    }
}
