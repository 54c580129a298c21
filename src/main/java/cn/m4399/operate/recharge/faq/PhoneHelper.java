/*
 * Helpers for the customer-service phone number kept in the recharge config: dial opens the dialer
 * with it, and getForwardingText gives a display form of it.
 */
package cn.m4399.operate.recharge.faq;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.m4399.operate.R;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.ToastHelper;

public class PhoneHelper {

    public static void dial(Activity activity) {
        // ACTION_DIAL with a tel: URI fills in the dialer without placing the call.
        final String tel = String.format("tel:%s", getPhoneNumber());

        ToastHelper.startActivity(activity, new Intent(Intent.ACTION_DIAL, Uri.parse(tel)));
    }

    private static String getPhoneNumber() {
        return RechargeManager.getInstance().config().servicePhone;
    }

    public static String getForwardingText() {
        final String forwarding = DensityUtils.getString(R.string.m4399_ope_pay_help_tel_forwarding);
        // Every comma becomes the localized text, so "X,Y" shows as X, that text, then Y.
        return getPhoneNumber().replace(",", forwarding);
    }


}
