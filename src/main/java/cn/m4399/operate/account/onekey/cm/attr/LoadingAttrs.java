/*
 * Picks the loading icon resource from the loading view's src attribute.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import cn.m4399.operate.R;

class LoadingAttrs extends AttrParser {
    int iconRes;

    @Override
    boolean matchesViewId(int id) {
        return R.id.ct_account_login_loading == id;
    }

    @Override
    void applyAttribute(String name, String value, int resId) {
        if ("src".equals(name)) {
            iconRes = resId;
        }
        // Checked after each attribute, so a src that is not a resource reference still ends with
        // the built-in icon.
        if (0 == iconRes) {
            iconRes = R.drawable.ct_account_login_loading_icon;
        }
    }
}
