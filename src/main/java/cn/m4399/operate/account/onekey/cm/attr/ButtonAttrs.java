/*
 * Holds the login button's height, margins and background entry name, read from its layout
 * attributes.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import util.LogBuilder;

import android.support.annotation.NonNull;

import cn.m4399.operate.R;
import cn.m4399.operate.account.FieldFormatter;
import cn.m4399.operate.support.DensityUtils;

class ButtonAttrs extends AttrParser {
    int height;
    int marginTop;
    int marginLeft;
    int marginRight;
    String background;

    @Override
    public boolean matchesViewId(int id) {
        return R.id.ct_account_login_btn == id;
    }

    @NonNull
    @Override
    public String toString() {
        return FieldFormatter.finish(LogBuilder.start("$classname{height=")
                .append(height)
                .append(", marginTop=")
                .append(marginTop)
                .append(", marginLeft=")
                .append(marginLeft)
                .append(", marginRight=")
                .append(marginRight)
                .append(", background='"), background, '\'', '}');
    }

    @Override
    void applyAttribute(String name, String value, int resId) {
        if ("layout_height".equals(name)) {
            // Falls back to 42 only when a present value cannot be parsed; an absent attribute
            // leaves 0.
            height = parseDipDimen(value, 42);
        } else if ("background".equals(name)) {
            // Stores the drawable's entry name, or the named selector when the attribute is not a
            // resolvable resource.
            background = resourceEntryName(resId, "ct_account_auth_login_btn_selector");
        } else if ("layout_marginTop".equals(name)) {
            int margin = parseDipDimen(value, DensityUtils.dimenPx(R.dimen.ct_margin_top_app_logo));
            // A quarter of the screen height plus the layout margin plus 48: on an 800 dp screen
            // with a 36 dp margin, 200 + 36 + 48 = 284.
            marginTop = (screenHeightDp >> 2) + margin + 48;
        } else if ("layout_marginLeft".equals(name)) {
            marginLeft = parseDipDimen(value, 20);
        } else if ("layout_marginRight".equals(name)) {
            marginRight = parseDipDimen(value, 20);
        }

        // Runs after every attribute, so a button tag without a marginTop still ends with a
        // quarter of the screen plus 84, e.g. 284 on an 800 dp screen.
        if (0 == marginTop) {
            marginTop = ((screenHeightDp >> 2) + 84);
        }
    }
}
