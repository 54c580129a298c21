/*
 * Reads the login text view's margins, text, size and color; CmAuthPageBuilder uses them for the
 * slogan and adds the margins to the login button's.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import util.LogBuilder;

import android.graphics.Color;
import android.support.annotation.NonNull;

import cn.m4399.operate.BuilderHelper;
import cn.m4399.operate.R;

final class TextAttrs extends AttrParser {
    int marginLeft;
    int marginRight;
    String text;
    int textSize;
    int textColor;

    @Override
    public boolean matchesViewId(int id) {
        return R.id.ct_account_login_text == id;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = LogBuilder.start("$classname{, marginLeft=");
        builder.append(marginLeft);
        builder.append(", marginRight=");
        builder.append(marginRight);
        builder.append(", text='");
        BuilderHelper.appendDelimited(builder, text, '\'', ", textColor=");
        return builder.append(textColor)
                .append('}')
                .toString();
    }

    @Override
    void applyAttribute(String name, String value, int resId) {
        if ("layout_marginLeft".equals(name)) {
            // Margins fall back to 10, size to 16 and color to white, but only for values that
            // cannot be parsed.
            marginLeft = parseDipDimen(value, 10);
        } else if ("layout_marginRight".equals(name)) {
            marginRight = parseDipDimen(value, 10);
        } else if ("text".equals(name)) {
            // Literal text is kept; a failed resource lookup falls back to the built-in one-tap
            // login label.
            text = parseString(value, R.string.ct_account_label_login_one_tap);
        } else if ("textSize".equals(name)) {
            textSize = parseSpDimen(value, 16);
        } else if ("textColor".equals(name)) {
            textColor = parseColor(value, Color.WHITE);
        }
    }
}
