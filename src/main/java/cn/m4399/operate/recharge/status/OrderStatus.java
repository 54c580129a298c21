/*
 * Turns a billing status code into a display state and its label, both fixed once when the object
 * is built.
 */
package cn.m4399.operate.recharge.status;

import cn.m4399.operate.R;
import cn.m4399.operate.support.DensityUtils;

/**
 * An order's status as billing answered it, with its text and its state: success, processing (2)
 * or failed.
 */
public class OrderStatus {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int PROCESSING = 2;
    /**
     * The state codes differ from the status codes: PAID (1) maps to STATE_SUCCESS (1), but UNPAID
     * (0) maps to STATE_FAILED (3).
     */
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_PROCESSING = 2;
    public static final int STATE_FAILED = 3;

    public final CharSequence text;
    public final int state;

    public OrderStatus(int status) {
        switch (status) {
            case PAID:
                state = STATE_SUCCESS;
                text = DensityUtils.getString(R.string.m4399_ope_pay_status_paid);
                break;
            case PROCESSING:
                state = STATE_PROCESSING;
                text = DensityUtils.getString(R.string.m4399_ope_pay_status_processing);
                break;
            // UNPAID and any unknown code, such as 5, read as failed with the unpaid text.
            default:
                state = STATE_FAILED;
                text = DensityUtils.getString(R.string.m4399_ope_pay_status_unpaid);
        }
    }
}
