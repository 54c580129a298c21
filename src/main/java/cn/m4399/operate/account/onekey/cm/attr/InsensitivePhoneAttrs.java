/*
 * Reads the phone number view's text size and color from its layout tag; the top margin is a
 * quarter of the screen height, not a layout value.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import util.LogBuilder;

import android.graphics.Color;
import android.support.annotation.NonNull;

import cn.m4399.operate.R;

final class InsensitivePhoneAttrs extends AttrParser {
    int textSize;
    int textColor;
    final int marginTop = screenHeightDp >> 2;

    @Override
    public boolean matchesViewId(int id) {
        return R.id.ct_account_insensitive_phone == id;
    }

    @NonNull
    @Override
    public String toString() {
        return LogBuilder.start("$classname{textSize=")
                .append(textSize)
                .append(", textColor=")
                .append(textColor)
                .append(", marginTop=")
                .append(marginTop)
                .append('}')
                .toString();
    }

    @Override
    void applyAttribute(String name, String value, int resId) {
        if ("textSize".equals(name)) {
            // Falls back to 20 or black only when a present value cannot be parsed; an absent
            // attribute leaves 0.
            textSize = parseSpDimen(value, 20);
        } else if ("textColor".equals(name)) {
            textColor = parseColor(value, Color.BLACK);
        }
    }
}
