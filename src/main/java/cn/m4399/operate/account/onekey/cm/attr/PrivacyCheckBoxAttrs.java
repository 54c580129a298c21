/*
 * Reads the privacy checkbox's size and its checked and unchecked image names from its layout tag.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import util.LogBuilder;

import android.support.annotation.NonNull;

import cn.m4399.operate.BuilderHelper;
import cn.m4399.operate.R;
import cn.m4399.operate.account.FieldFormatter;

final class PrivacyCheckBoxAttrs extends AttrParser {
    int width;
    int height;
    String imgUnchecked;
    String imgChecked;

    @Override
    boolean matchesViewId(int id) {
        return R.id.ct_auth_privacy_checkbox == id;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = LogBuilder.start("PrivacyCheckBox{width=");
        builder.append(width);
        builder.append(", height=");
        builder.append(height);
        builder.append(", imgUnchecked='");
        BuilderHelper.appendDelimited(builder, imgUnchecked, '\'', ", imgChecked='");
        return FieldFormatter.finish(builder, imgChecked, '\'', '}');
    }

    @Override
    void applyAttribute(final String name, String value, int resId) {
        if ("layout_width".equals(name)) {
            // Width and height fall back to 14 only when a present value cannot be parsed.
            width = parseDipDimen(value, 14);
        } else if ("layout_height".equals(name)) {
            height = parseDipDimen(value, 14);
        } else if ("button".equals(name)) {
            // CheckImages.resolve gets the button resource id and two names, unchecked first, and
            // its two results are copied out.
            CheckImages checkImages = new CheckImages();
            checkImages.resolve(resId, "ct_account_auth_privacy_uncheck",
                    "ct_account_auth_privacy_checked");
            imgUnchecked = checkImages.unchecked;
            imgChecked = checkImages.checked;
        }
    }

}
