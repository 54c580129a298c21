/*
 * Describes a recharge request: a fixed amount and a caller mark, plus chainable setters for
 * commodity text, pass-through data and the overdraft flag. The overdraft flag takes its default
 * from the current OperateConfig. toString renders all five fields for logging.
 */
package cn.m4399.operate;

import util.LogBuilder;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 充值入参
 */
public class Order {
    public static String MARK_CHARSETS =
            "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM_|-";
    public static int MARK_MAX_LENGTH = 32;

    protected final int money;
    protected final String mark;

    protected String commodity;// 商品描述
    protected String passthrough;// 透传参数
    protected boolean supportExcess; // 是否支持透支

    public Order(int money, String mark) {
        this.commodity = "";
        // Starts as an empty JSON object string, so pass-through data is not null unless
        // passthrough is called with null.
        this.passthrough = "{}";
        this.money = money;
        this.mark = mark;
        OperateConfig config = OperateCenter.getInstance().getConfig();
        // Without a config set on OperateCenter, overdraft defaults to false;
        // supportExcess(boolean) can still override it per order.
        supportExcess = config != null && config.isSupportExcess();
    }

    public Order commodity(String commodity) {
        this.commodity = commodity;
        return this;
    }

    public boolean hasCommodity() {
        // TextUtils.isEmpty treats both null and an empty string as no commodity.
        return !TextUtils.isEmpty(commodity);
    }

    public String mark() {
        return mark;
    }

    public int money() {
        return money;
    }

    public Order passthrough(String passthrough) {
        this.passthrough = passthrough;
        return this;
    }

    public Order supportExcess(boolean supportExcess) {
        this.supportExcess = supportExcess;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = LogBuilder.start("Order{mMoney=");
        sb.append(money);
        sb.append(", mMark='");
        BuilderHelper.appendDelimited(sb, mark, '\'', ", mCommodity='");
        BuilderHelper.appendDelimited(sb, commodity, '\'', ", mPassthrough='");
        BuilderHelper.appendDelimited(sb, passthrough, '\'', ", mSupportExcess=");
        return sb.append(supportExcess).append('}').toString();
    }

    public String commodity() {
        return commodity;
    }

    public String passthrough() {
        return passthrough;
    }

    public boolean supportExcess() {
        return supportExcess;
    }
}
