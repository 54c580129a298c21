/*
 * Builds the privacy statement text and its link colors for the login page. Size, color and a tag
 * color come from the layout's privacy text view. applyPrivacyConfig turns the app's privacy items
 * into labels, a formatted text and a list of name and URL pairs. The getters then return pairs by
 * index and the op and ap colors, falling back to the tag color when no item set its own.
 */
package cn.m4399.operate.account.onekey.cm.attr;

import util.LogBuilder;

import android.support.annotation.NonNull;

import cn.m4399.operate.BuilderHelper;
import cn.m4399.operate.PrivacyConfig;
import cn.m4399.operate.R;
import cn.m4399.operate.support.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PrivacyTextAttrs extends AttrParser {
    /**
     * A color equal to this value counts as unset in the op and ap getters.
     */
    private static final int DEFAULT_COLOR = android.R.color.transparent;

    String text;
    int textSize;
    int textColor;
    private int tagColor;
    private final List<PrivacyConfig.PrivacyPair> privacyPairs = new ArrayList<>();
    private int opColor = DEFAULT_COLOR;
    private int apColor = DEFAULT_COLOR;

    @Override
    boolean matchesViewId(int id) {
        return R.id.ct_auth_privacy_text == id;
    }

    /**
     * Uses the tag color from the layout when no pair item set a color.
     */
    int getApColor() {
        return apColor == DEFAULT_COLOR ? tagColor : apColor;
    }

    int getOpColor() {
        return opColor == DEFAULT_COLOR ? tagColor : opColor;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = LogBuilder.start("CmPrivacyAttr{text='");
        BuilderHelper.appendDelimited(builder, text, '\'', ", textSize=");
        return builder.append(textSize)
                .append(", textColor=")
                .append(textColor)
                .append(", opColor=")
                .append(opColor)
                .append(", tagColor=")
                .append(tagColor)
                .append(", apColor=")
                .append(apColor)
                .append(", privacyPairs=")
                .append(Arrays.toString(privacyPairs.toArray()))
                .append('}')
                .toString();
    }

    @Override
    void applyAttribute(String name, String value, int resId) {
        if ("textColor".equals(name)) {
            textColor = parseColor(value, 0x66000000);
        } else if ("textSize".equals(name)) {
            textSize = parseSpDimen(value, 12);
        } else if ("tag".equals(name)) {
            // The tag attribute is read as a color and serves as the fallback for op and ap.
            tagColor = parseColor(value, 0xFF0090FF);
        }
    }

    /**
     * An out-of-range index, negatives included, gives an empty string, so callers can ask for
     * four pairs whatever the list holds.
     */
    String getPrivacyUrl(int id) {
        if (id > -1 && id < privacyPairs.size()) {
            return privacyPairs.get(id).getUrl();
        }
        return "";
    }

    String getPrivacyName(int id) {
        if (id > -1 && id < privacyPairs.size()) {
            return privacyPairs.get(id).getLabel();
        }
        return "";
    }

    /**
     * Each item fills one label slot, in order. An operator item gets a fixed placeholder instead
     * of its label and sets opColor. A pair item sets apColor and joins privacyPairs, so with
     * several pairs the last color wins. Other item types keep their label but add no pair.
     */
    public void applyPrivacyConfig(PrivacyConfig config) {
        PrivacyConfig.PrivacyItem[] items = config.getItems();
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            PrivacyConfig.PrivacyItem item = items[i];

            final boolean isOperatorLabel = item instanceof PrivacyConfig.OperatorPrivacy;
            labels[i] = isOperatorLabel ? "$$\u8fd0\u8425\u5546\u6761\u6b3e$$" : item.getLabel();
            if (isOperatorLabel) {
                opColor = item.getColor();
            } else if (item instanceof PrivacyConfig.PrivacyPair) {
                apColor = item.getColor();
                privacyPairs.add(((PrivacyConfig.PrivacyPair) item));
            }
        }

        // A non-null format string takes the labels as String.format arguments, e.g. "Agree to %s
        // and %s" with two labels; otherwise the template goes to DensityUtils.format.
        if (config.getFormat() != null) {
            text = String.format(config.getFormat(), labels);
        } else {
            text = DensityUtils.format(config.getTemplate(), labels);
        }
    }
}
