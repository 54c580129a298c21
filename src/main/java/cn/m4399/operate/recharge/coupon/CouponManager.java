/*
 * Fetches the coupons a payment amount can use from a payment endpoint and keeps the parsed result
 * in a static CouponListData shared by every CouponManager instance. fetchCoupons records the
 * amount and posts it with an account state value. On success it swaps in the new list, then calls
 * back. refresh repeats the fetch for the recorded amount. findCoupon and hasCoupons read only the
 * usable list of whatever was stored last.
 */
package cn.m4399.operate.recharge.coupon;

import android.text.TextUtils;

import cn.m4399.operate.account.AccountParams;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.network.HttpClient;
import cn.m4399.operate.support.network.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the coupon list from the last successful fetch; a failed fetch leaves the previous list in
 * place. The list is one for all instances, so that refresh() of any of them renews it.
 */
public class CouponManager {
    private static final String COUPON_LIST_URL = "https://m.payment-api.example/openapiv2/pay-couponList.html";
    public static CouponListData couponList = new CouponListData();
    // The amount of the last fetch, which refresh() fetches the coupons for again.
    private static int lastMoney;

    public void fetchCoupons(final int money, final ResultCallback<Void> callback) {
        // Stored before the request, so refresh() uses the amount of the latest call even when
        // that call failed.
        lastMoney = money;
        final HashMap<String, String> params = new HashMap<>();
        // The state value is read from what AccountParams.append returns for this same map and the
        // "device" key.
        params.put("state", AccountParams.append(params, "device").state);
        params.put("money", String.valueOf(money));
        HttpClient.create().url(COUPON_LIST_URL).params(params).execute(CouponListData.class, new ResultCallback<CouponListData>() {
            @Override
            public void onResult(AlResult<CouponListData> result) {
                // The whole object is replaced, not merged, so a caller still holding the old
                // CouponListData keeps seeing the old lists.
                if (result.success()) {
                    couponList = result.data();
                }
                // Runs on success and failure alike, so callback must not be null. It gets the
                // outcome but no data and has to read the list through getCouponList.
                callback.onResult(new AlResult<>(result));
            }
        });
    }

    /** Fetches the coupons anew for the amount of the last fetch (after a notice may have given some). */
    public void refresh() {
        // The result is dropped; a renewed list shows only through couponList.
        fetchCoupons(lastMoney, new ResultCallback<Void>() {
            @Override
            public void onResult(AlResult<Void> result) {
            }
        });
    }

    public CouponListData getCouponList() {
        return couponList;
    }


    /**
     * Searches the usable coupons only, best one first, and returns the first id match or null.
     * TextUtils.equals treats two nulls as equal, so a null id matches a coupon whose id is null.
     */
    public Coupon findCoupon(String couponId) {
        for (Coupon c : couponList.usableCoupons) {
            if (TextUtils.equals(couponId, c.id)) {
                return c;
            }
        }
        return null;
    }


    /**
     * The best coupon counts here too, since parse puts it into usableCoupons.
     */
    public boolean hasCoupons() {
        return couponList.usableCoupons.size() > 0;
    }

    /**
     * parse only appends to the two lists and never clears them, so each instance is meant to be
     * filled once.
     */
    public static class CouponListData implements ResponseParser {
        public List<Coupon> usableCoupons = new ArrayList<>();
        public List<Coupon> unusableCoupons = new ArrayList<>();

        /**
         * Success depends only on the JSON code: callStatus is ignored, and a missing code reads
         * as 0, which fails.
         */
        @Override
        public boolean isSuccess(int callStatus, JSONObject json) {
            // Check code.
            return json.optInt("code") == 200;
        }

        @Override
        public void parse(JSONObject json) {
            if (json == null) {
                return;
            }

            // 先取最优优惠券.
            JSONObject best = json.optJSONObject("best");
            // When present, the best coupon goes in first, so it sits at index 0, ahead of the
            // ordinary and then the member entries.
            if (best != null) {
                Coupon coupon = new Coupon();
                coupon.parse(best);
                usableCoupons.add(coupon);
            }

            JSONArray use = json.optJSONArray("useAbleList");
            if (use != null && use.length() > 0) {
                for (int i = 0; i < use.length(); ++i) {
                    Coupon coupon = new Coupon();
                    coupon.parse(use.optJSONObject(i));
                    usableCoupons.add(coupon);
                }
            }

            // 会员充值
            JSONArray vipUse = json.optJSONArray("vipUseAbleList");
            if (vipUse != null && vipUse.length() > 0) {
                for (int i = 0; i < vipUse.length(); ++i) {
                    Coupon coupon = new Coupon();
                    coupon.parse(vipUse.optJSONObject(i));
                    usableCoupons.add(coupon);
                }
            }

            // Unusable coupons are kept apart, so findCoupon and hasCoupons never see them.
            JSONArray unUse = json.optJSONArray("unUseAbleList");
            if (unUse != null && unUse.length() > 0) {
                for (int i = 0; i < unUse.length(); ++i) {
                    Coupon coupon = new Coupon();
                    coupon.parse(unUse.optJSONObject(i));
                    unusableCoupons.add(coupon);
                }
            }
        }
    }
}
